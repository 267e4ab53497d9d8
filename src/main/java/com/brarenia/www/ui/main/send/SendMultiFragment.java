/*
 * Builds a send screen for one coin that pays several recipients, either as a plain transaction or
 * as a multisig transaction. The list holds recipient rows (SendMultiItem) ahead of one trailing
 * remark row (SendRemarkItem). Only row 0 is editable, and the add button inserts a fresh empty
 * row at index 0. Both the add button and next() validate row 0, then resolve its address through
 * a contact, a server lookup or the address-validation presenter, and all of them end in
 * validateAddress(boolean), where gotoSend decides between adding a row and sending. In the
 * multisig case, sending continues with the password, the unspent outputs and the fee, and then
 * send(). The presenters read the fragment's state back through the getters, so those fields must
 * be set before each presenter call.
 */
package com.brarenia.www.ui.main.send;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.BaseListFragment;
import com.brarenia.www.common.theme.helpers.MarioResourceHelper;
import com.brarenia.www.common.utils.CheckButtonUtil;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.AmountEditText;
import com.brarenia.www.common.widget.DrawableEditText;
import com.brarenia.www.common.widget.dialog.CompleteDialog;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.btc.db.entity.FeesBean;
import com.brarenia.www.model.btc.network.entity.GetTxElementResponse;
import com.brarenia.www.model.btc.network.entity.GetXmrTxElementResponse;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.contact.db.entity.Contact;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.wallet.network.entity.GetMempoolInfoResponse;
import com.brarenia.www.presenter.ValidateAddressMvpPresenter;
import com.brarenia.www.presenter.ValidateAddressMvpView;
import com.brarenia.www.ui.camera.QrCodeNewActivity;
import com.brarenia.www.ui.main.contact.ContactFragment;
import com.brarenia.www.ui.main.contact.ContactSelectActivity;
import com.brarenia.www.ui.main.send.base.SendConfirmActivity;
import com.brarenia.www.ui.main.send.offline.OfflineSignQRCodeActivity;
import com.brarenia.www.ui.multisig.MsSendUtxoMvpPresenter;
import com.brarenia.www.ui.multisig.MsSendUtxoMvpView;
import com.brarenia.www.ui.multisig.MsTxDetailActivity;
import com.brarenia.www.ui.multisig.MsTxRecordItem;
import com.brarenia.www.ui.multisig.SendMsMvpView;
import com.brarenia.www.ui.widget.HintView;
import com.brarenia.www.ui.widget.dialog.pwd.PwdDialogFragment;
import com.brarenia.www.ui.widget.dialog.select.GeneralIntLevel;
import com.brarenia.www.ui.widget.dialog.select.SelectGeneralIntLevelDailog;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the list fragment, as the item view delegate that binds recipient rows (isForViewType
 * and convert), and as the view for several presenters and the password dialog.
 */
public class SendMultiFragment extends BaseListFragment<SendItem, SendMultiMvpPresenter>
        implements SendMultiMvpView, SendMvpView, ValidateAddressMvpView, SendMsMvpView, MsSendUtxoMvpView, PwdDialogFragment.OnPwdValidatedListener {

    private static final String TAG = "SendMultiFragment";
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    /**
     * Main list presenter, returned by getMvpPresenter; the other three injected presenters are
     * registered in injectComponent.
     */
    @Inject
    SendMultiMvpPresenter<BtcModel, SendMultiMvpView> mSendMultiMvpPresenter;
    @Inject
    SendMvpPresenter<ContactModel, SendMvpView> mSendMvpPresenter;
    @Inject
    ValidateAddressMvpPresenter<BtcModel, ValidateAddressMvpView> mValidateAddressMvpPresenter;
    @Inject
    MsSendUtxoMvpPresenter<BtcModel, MsSendUtxoMvpView> mMsSendUtxoMvpPresenter;
    /**
     * 是否是批量输入地址
     */
    private boolean batchInput = false;
    private Coin mCoin;
    private Wallet mWallet;
    /**
     * Chooses what a successful validateAddress does: true when reached from next() (continue to
     * sending), false when reached from the add button (insert a new row).
     */
    private boolean gotoSend;
    /**
     * Contact for row 0; it decides which of the three address routes is taken and is cleared when
     * the typed text stops matching its label or after a row has been added.
     */
    private Contact mSendContact;
    /**
     * Resolved receiving address that the presenters read through getAddress.
     */
    private String mSendAddress;
    /**
     * Available balance as a decimal string; the total of all rows is compared against it in
     * next(), onViewClicked and isValidAmount.
     */
    private String mCoinAmount;
    private PwdDialogFragment mPwdDialogFragment;
    private GeneralIntLevel currentMinerFeeLevel;
    private SelectGeneralIntLevelDailog mSelectMinerFeeDialog;
    /**
     * Unspent outputs stored by getTxElementSuccess and returned by getUnspentList.
     */
    private List<GetTxElementResponse.UtxoBean> mUnspentList;
    /**
     * Fee string from refreshFeeSuccess, converted with getApp().getCoinAmount before it is
     * subtracted from amounts.
     */
    private String mFee;
    /**
     * Fee entries, sorted ascending by time in getTxElementSuccess; getMaxFeeByte reads the first
     * entry and getMinFeeByte the last.
     */
    private List<FeesBean> mFees;
    /**
     * Base rate that initSelectMinerFeeDialog scales for each fee level's description.
     */
    private long mFeePriceBackup;
    /**
     * Focus is cleared from this container just before next() runs.
     */
    @BindView(R.id.ll_bottom)
    LinearLayout llTopView;
    @BindView(R.id.ll_add)
    LinearLayout mLlAdd;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.mu_bm_textnote)
    TextView mBMTextnote;
    @BindView(R.id.mu_bm_hintview)
    HintView mBMHintView;
    @BindView(R.id.mu_bm_text)
    EditText mBMText;
    private CoinStrategy mCoinStrategy;
    /**
     * Set from getMaxFeeByte once fees arrive and returned by getFeePrice.
     */
    private long mFeePrice;
    /**
     * True when the rows add up to exactly the balance; updateSendAmount and getMinimumAmount then
     * treat the last recipient as taking what is left after the fee.
     */
    private boolean mIsSendAll = false;
    /**
     * When non-null in a multisig wallet, validateAddress takes the multisig path; its address is
     * also the change address and the self-send check.
     */
    private MultiSigEntity multiSigEntity;


    /**
     * Packs the arguments under the keys that onBeforeSetContentLayout reads back; the fee price
     * is stored as a boxed Long.
     */
    public static SendMultiFragment newInstance(Coin coin, Wallet wallet, String coinAmount, MultiSigEntity multiSigEntity, long feePriceBackup) {
        Bundle args = new Bundle();
        args.putSerializable("arg_tab_coin", coin);
        args.putSerializable("arg_wallet", wallet);
        args.putSerializable("arg_coin_amount", coinAmount);
        args.putSerializable("arg_parameter_general_1", multiSigEntity);
        args.putSerializable("arg_parameter_general_2", feePriceBackup);
        SendMultiFragment fragment = new SendMultiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();

        // Reads back each value that newInstance stored, so mCoin, mWallet and the rest are set
        // before initView and initCoinStrategy use them.
        mCoin = (Coin) getArguments().getSerializable("arg_tab_coin");
        mWallet = (Wallet) getArguments().getSerializable("arg_wallet");
        // The amount was stored with putSerializable but is read with getString, which returns it
        // because the stored object is a String.
        mCoinAmount = getArguments().getString("arg_coin_amount");
        multiSigEntity = (MultiSigEntity) getArguments().getSerializable("arg_parameter_general_1");
        // Cast to Long and then unboxed, so a bundle without this key would throw here.
        mFeePriceBackup = (Long) getArguments().getSerializable("arg_parameter_general_2");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_send_multi;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_send_multi;
    }

    @Override
    public SendMultiMvpPresenter getMvpPresenter() {
        return mSendMultiMvpPresenter;
    }

    /**
     * Injection must come first, because addPresenter receives the fields that inject just filled.
     */
    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
        addPresenter(mSendMvpPresenter);
        addPresenter(mValidateAddressMvpPresenter);
        addPresenter(mMsSendUtxoMvpPresenter);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The coin strategy is built from mCoin, so this needs the arguments already read and the
        // presenters already injected.
        initCoinStrategy();
    }

    @Override
    public void initView() {
        super.initView();
        // The add button starts disabled; convert and the watchers enable it only when row 0 has a
        // positive amount and a non-empty address.
        mLlAdd.setEnabled(false);
        setAddViewColor();

        // The batch-input widgets stay hidden until batchModeSwitch shows them.
        mBMHintView.setVisibility(View.GONE);
        mBMText.setVisibility(View.GONE);
        mBMTextnote.setVisibility(View.GONE);

        // ETH and ERC20 get their own batch-mode note text.
        if (mCoin.getCoinType() == CoinType.ETH || mCoin.getCoinType() == CoinType.ERC20)
            mBMTextnote.setText(getString(R.string.hint_multisend_textnote_eth));

        // Clicks go through NoDoubleClickListener, so a rapid second tap does not start next()
        // twice.
        mBtnNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                llTopView.clearFocus();
                next();
            }
        });
    }

    /**
     * 切换批量输入模式
     */
    public void batchModeSwitch() {
        // Each call flips the mode, swapping the recipient list and add row for the batch hint,
        // text box and note, or back.
        batchInput = !batchInput;
        mLlAdd.setVisibility(batchInput ? View.GONE : View.VISIBLE);
        mList.setVisibility(batchInput ? View.GONE : View.VISIBLE);

        mBMHintView.setVisibility(batchInput ? View.VISIBLE : View.GONE);
        mBMText.setVisibility(batchInput ? View.VISIBLE : View.GONE);
        mBMTextnote.setVisibility(batchInput ? View.VISIBLE : View.GONE);
    }

    /**
     * Checks row 0 and the balance, marks the flow as a send (gotoSend true), then resolves the
     * address; the result comes back in validateAddress or in the contact-lookup callbacks.
     */
    public void next() {
        if (batchInput) {
            // TODO: 处理大量地址输入的情况
            return;
        }

        // Fails only when the data list is empty.
        if (!isValidSendMultiData()) {
            return;
        }

        // Only row 0 is checked here; the older rows were already checked when the add button
        // accepted them.
        SendMultiItem multiItem = (SendMultiItem) getItem(0);
        if (multiItem.getSendContact() != null || !StringUtils.isEmpty(multiItem.getSendAddress())) {
            String sendAmount = multiItem.getSendAmount();

            // Invalid.
            if (!DecimalUtils.isPositive(sendAmount)) {
                postError(R.string.msg_input_gt_zero_amount);
                return;
            }

            // dust amount
            if (DecimalUtils.compare(sendAmount, getCoin().getCoinType().getMinSendAmount()) < 0) {
                onError(String.format(getString(R.string.msg_input_gt_dust_amount),
                        getCoin().getCoinType().getMinSendAmount()));
                return;
            }

            // Invalid.
            if (!DecimalUtils.isPositive(mCoinAmount)) {
                postError(R.string.msg_balance_not_enough);
                return;
            }

            // 输入的总额不能大于可用余额
            if (DecimalUtils.compare(mCoinAmount, getTotalSendAmount()) < 0) {
                postError(R.string.msg_balance_not_enough);
                return;
            }

            // Example: balance 1.0 with rows 0.4 and 0.6 compare equal, so the send is treated as
            // send-all.
            mIsSendAll = DecimalUtils.compare(mCoinAmount, getTotalSendAmount()) == 0;
            // Tells validateAddress to continue to sending rather than add a row.
            gotoSend = true;

            // The loading indicator is hidden again in validateAddress or in the failure
            // callbacks.
            showLoading();

            // Three routes: a contact that already has an address is validated directly; a contact
            // with only a wallet id is looked up on the server; otherwise the text typed into row
            // 0 is used.
            if (mSendContact != null && StringUtils.isNotEmpty(mSendContact.getAddress())) {
                mSendAddress = mSendContact.getAddress();
                mValidateAddressMvpPresenter.validateAddress();
            } else if (mSendContact != null && StringUtils.isNotEmpty(mSendContact.getWalletId())) {
                mSendMvpPresenter.getContactAddressFromServer();
            } else {
                // 手动或扫码输入
                String address = multiItem.getSendAddress();
                // Because && binds tighter than ||, text of 1 to 20 characters, or any text
                // containing a dot, is treated as a label or wallet name; for example, "abc" goes
                // to the server lookup, while a 34-character string without a dot is validated as
                // an address.
                if (address.length() >= 1 && address.length() <= 20 || address.indexOf(".") != -1) {
                    // 直接输入的标签或钱包名
                    mSendContact = new Contact(0L, address, "", "", address, "", "");
                    multiItem.setSendContact(mSendContact);
                    mSendMvpPresenter.getContactAddressFromServer();
                } else {
                    // 直接的钱包地址
                    mSendAddress = address;
                    mValidateAddressMvpPresenter.validateAddress();
                }
            }
        } else {
            // Reached when row 0 has neither a contact nor an address.
            postError(R.string.hint_input_receive_address);
        }
    }
    /**
     * Colours the add label and icon blue when the row is enabled and in the theme's fourth text
     * colour when it is not; it must be called again after every setEnabled change.
     */
    private void setAddViewColor(){
        mTvAdd.setTextColor(mLlAdd.isEnabled() ? getResources().getColor(R.color.blue) : MarioResourceHelper.getInstance(getContext()).getColorByAttr(R.attr.custom_attr_fourth_text_color));
        mIvAdd.setBackgroundColor(mLlAdd.isEnabled() ? getResources().getColor(R.color.blue) : MarioResourceHelper.getInstance(getContext()).getColorByAttr(R.attr.custom_attr_fourth_text_color));
    }

    /**
     * Only checks that the list is not empty; after initData, the list holds at least the remark
     * row.
     */
    private boolean isValidSendMultiData() {
        if (ListUtils.isEmpty(mDatas)) {
            onError(R.string.fail_please_add_multi_item);
            return false;
        }
        return true;
    }


    /**
     * Registers the remark-row delegate and this fragment as the delegate for recipient rows; each
     * item's class picks the delegate through isForViewType.
     */
    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        MultiItemTypeAdapter multiItemTypeAdapter = (MultiItemTypeAdapter) adapter;
        multiItemTypeAdapter.addItemViewDelegate(new SendRemarkItemDelagate());
        multiItemTypeAdapter.addItemViewDelegate(this);
        super.setAdapter(multiItemTypeAdapter);
    }

    /**
     * Recipient rows are bound by this fragment's convert.
     */
    @Override
    public boolean isForViewType(SendItem item, int position) {
        return item instanceof SendMultiItem;
    }

    /**
     * Starts with one empty recipient row followed by the remark row; new recipient rows are
     * inserted at index 0, so the remark row stays last.
     */
    @Override
    public void initData() {
        List<SendItem> items = new ArrayList<>();
        items.add(new SendMultiItem(""));
        items.add(new SendRemarkItem(""));
        setDatas(items);
    }

    @Override
    public RecyclerView.ItemDecoration getDecoration() {
        return null;
    }


    /**
     * Handler for the add button: it checks row 0 the same way next() does, but requires the
     * balance to be strictly greater than the total and sets gotoSend to false.
     */
    @OnClick(R.id.ll_add)
    public void onViewClicked() {
        // Ignores taps that come too quickly after the previous one.
        if (CheckButtonUtil.isCheckFast()) {
            return;
        }

        // Stops if position 0 does not hold a recipient row.
        if (!(mDatas.get(0) instanceof SendMultiItem)) {
            return;
        }
        SendMultiItem multiItem = (SendMultiItem) mDatas.get(0);

        if (multiItem.getSendContact() != null || !StringUtils.isEmpty(multiItem.getSendAddress())) {
            String sendAmount = multiItem.getSendAmount();

            // Invalid.
            if (!DecimalUtils.isPositive(sendAmount)) {
                postError(R.string.msg_input_gt_zero_amount);
                return;
            }

            // dust amount
            if (DecimalUtils.compare(sendAmount, getCoin().getCoinType().getMinSendAmount()) < 0) {
                onError(String.format(getString(R.string.msg_input_gt_dust_amount),
                        getCoin().getCoinType().getMinSendAmount()));
                return;
            }

            // Unlike next(), equality is not enough here. For example, with a balance of 1.0, a
            // row of 0.6 passes and a row of 1.0 falls through to the insufficient-remaining
            // message, since nothing would be left for a further row.
            if (DecimalUtils.isPositive(mCoinAmount)) {
                // 输入的总额要小于余额
                if (DecimalUtils.compare(mCoinAmount, getTotalSendAmount()) > 0) {
                    // With gotoSend false, a successful validateAddress inserts a new empty row
                    // instead of sending.
                    gotoSend = false;

                    showLoading();

                    if (mSendContact != null && StringUtils.isNotEmpty(mSendContact.getAddress())) {
                        mSendAddress = mSendContact.getAddress();
                        mValidateAddressMvpPresenter.validateAddress();
                    } else if (mSendContact != null && StringUtils.isNotEmpty(mSendContact.getWalletId())) {
                        mSendMvpPresenter.getContactAddressFromServer();
                    } else {
                        // 手动或扫码输入
                        String address = multiItem.getSendAddress();
                        if (address.length() >= 1 && address.length() <= 20 || address.indexOf(".") != -1) {
                            // 直接输入的标签或钱包名
                            mSendContact = new Contact(0L, address, "", "", address, "", "");
                            multiItem.setSendContact(mSendContact);
                            mSendMvpPresenter.getContactAddressFromServer();
                        } else {
                            // 直接的钱包地址
                            mSendAddress = address;
                            mValidateAddressMvpPresenter.validateAddress();
                        }
                    }
                    // 延迟一下收起键盘
                    mView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideKeyboard();
                        }
                    }, 100);
                    // Returns so the insufficient-remaining error below is skipped.
                    return;
                }
            }
            // Reached when the balance is not positive or the total is at least the balance.
            postError(R.string.insufficient_remaining_amount);
        } else {
            postError(R.string.hint_input_receive_address);
        }
    }

    /**
     * Binds a recipient row. Row 0 gets editable fields, the usable-amount shortcut and the
     * contact picker; older rows are shown read-only.
     */
    @Override
    public void convert(ViewHolder holder, SendItem item, int position) {
        SendMultiItem multiItem = (SendMultiItem) item;
        // Rows at other positions are previous entries moved down by the add button.
        boolean isFirstRow = position == 0;

        final AmountEditText etSendAmount = (AmountEditText) holder.getView(R.id.et_send_amount);
        // Limits amount input to 8 decimal places.
        etSendAmount.setDecimal(8);
        // Views are recycled, so the watcher from the previous binding, kept in the view tag, is
        // removed before setText; otherwise it would write this row's text into the old item.
        if (etSendAmount.getTag() instanceof TextWatcher) {
            etSendAmount.removeTextChangedListener((TextWatcher) etSendAmount.getTag());
        }

        etSendAmount.setEnabled(isFirstRow);
        // An empty or zero amount is shown as the hint "0" with empty text, so the user types over
        // nothing.
        String amount = StringUtils.isEmpty(multiItem.getSendAmount()) ? "0" : multiItem.getSendAmount();
        if (DecimalUtils.isZero(amount)) {
            etSendAmount.setHint("0");
            etSendAmount.setText("");
        } else {
            etSendAmount.setText(amount);
        }
        // The cancel icon shows only with more than two items, that is, at least two recipient
        // rows plus the remark row.
        holder.setVisible(R.id.iv_cancel, ListUtils.isNotEmpty(mDatas) && mDatas.size() > 2);
        holder.setText(R.id.tv_coin_symbol, StringUtils.shortSymbol(getCoin().getTransactionSymbol()));

        final DrawableEditText etSendAddress = (DrawableEditText) holder.getView(R.id.et_send_address);
        etSendAddress.setHint((getCoin().getCoinType() == CoinType.ETH || getCoin().getCoinType() == CoinType.ERC20)
                ? R.string.hint_receiver_address_eth : R.string.hint_receiver_address);

        final TextView tvBtcValue = (TextView) holder.getView(R.id.tv_btc_value);
        TextView tvUseable = (TextView) holder.getView(R.id.tv_useable);
        StringUtils.setAmountTypeface(getBaseActivity(), tvBtcValue);
        StringUtils.setValueTypeface(getBaseActivity(), tvUseable);

        // Shows the value of the row's current amount, recomputed by the amount watcher as the
        // user types.
        tvBtcValue.setText(getApp().getCoinValueByAmount(getCoin(), multiItem.getSendAmount()));
        TextView tvUseAmount = (TextView) holder.getView(R.id.tv_use_amount);

        if (isFirstRow) {
            etSendAmount.setSelection(etSendAmount.getText().length());
            tvUseable.setVisibility(View.VISIBLE);
            ((LinearLayout) tvUseAmount.getParent()).setVisibility(View.VISIBLE);
            // Remaining = balance minus the total of all rows, row 0 included. Example: balance
            // 1.0, row 0 at 0.3 and another row at 0.2 gives 0.5. Tapping the usable-amount area
            // puts this value, as captured when the row was bound, into row 0.
            final String remainingAmount = DecimalUtils.sub(mCoinAmount, getTotalSendAmount());
            tvUseAmount.setText(new StringBuffer().append(StringUtils.getFormatedAmount(remainingAmount)).append(" ").
                    append(StringUtils.shortSymbol(mCoin.getTransactionSymbol())).toString());
            ((LinearLayout) tvUseable.getParent()).setOnClickListener(v -> {
                if (CheckButtonUtil.isCheckFast()) return;
                etSendAmount.setText(remainingAmount);
                etSendAmount.setSelection(remainingAmount.length());
                multiItem.setSendAmount(remainingAmount);
            });
        } else {
            tvUseable.setVisibility(View.GONE);
            ((LinearLayout) tvUseAmount.getParent()).setVisibility(View.GONE);
        }

        // The address field shows a contact's label when the contact has an address, otherwise the
        // raw address, otherwise nothing.
        Contact sendContact = multiItem.getSendContact();
        if (etSendAddress.getTag() instanceof TextWatcher) {
            etSendAddress.removeTextChangedListener((TextWatcher) etSendAddress.getTag());
        }

        etSendAddress.setEnabled(isFirstRow);
        if (sendContact != null && StringUtils.isNotEmpty(sendContact.getAddress())) {
            etSendAddress.setText(StringUtils.buildContactLabel(sendContact));
        } else if (StringUtils.isNotEmpty(multiItem.getSendAddress())) {
            etSendAddress.setText(multiItem.getSendAddress());
        } else {
            etSendAddress.setText("");
        }

        // Tapping the address field clears its text and the contact; the new address watcher,
        // attached below, then updates the item.
        etSendAddress.setOnClickListener(v -> {
            etSendAddress.setText("");
            multiItem.setSendContact(null);
        });

        // Sets the add button's state from row 0's values at bind time; the watchers keep it in
        // step afterwards.
        if (isFirstRow) {
            mLlAdd.setEnabled(DecimalUtils.isPositive(etSendAmount.getText().toString()) &&
                    StringUtils.isNotEmpty(etSendAddress.getText()));
            setAddViewColor();
        }

        etSendAmount.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Tapping a zero amount empties the field and its hint so that typing starts clean.
        etSendAmount.setOnClickListener(v -> {
            // 若输入数量为零则点击后清零
            if (DecimalUtils.isZero(etSendAmount.getText().toString())) {
                etSendAmount.setText("");
                etSendAmount.setHint("");
            }
        });

        etSendAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // 若输入数量为零则点击后清零
                if (hasFocus) {
                    if (DecimalUtils.isZero(etSendAmount.getText().toString())) {
                        etSendAmount.setText("");
                        etSendAmount.setHint("");
                    }
                }
            }
        });

        // Each edit to the amount updates the value display, updates the add button for row 0 and
        // stores the text in the item; getTotalSendAmount and the validations read that stored
        // value.
        TextWatcher sendAmountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A null Editable is stored as "0".
                final String sendAmount = s == null ? "0" : s.toString();
                // Update value display.
                if (tvBtcValue != null) {
                    String amount = getApp().getCoinValueByAmount(getCoin(), sendAmount);
                    tvBtcValue.setText(amount);
                }

                if (isFirstRow) {
                    mLlAdd.setEnabled(DecimalUtils.isPositive(sendAmount)
                            && StringUtils.isNotEmpty(etSendAddress.getText()));
                    setAddViewColor();
                }

                multiItem.setSendAmount(sendAmount);
            }
        };
        // The watcher is also kept in the tag so the next binding of this view can remove it.
        etSendAmount.addTextChangedListener(sendAmountWatcher);
        etSendAmount.setTag(sendAmountWatcher);

        // 收款地址输入监听
        TextWatcher addressWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mLlAdd.setEnabled(DecimalUtils.isPositive(etSendAmount.getText().toString()) &&
                        StringUtils.isNotEmpty(etSendAddress.getText()));
                setAddViewColor();

                // Text that no longer equals the contact's label means the user edited it, so the
                // contact and both addresses are dropped, and next() then treats the text as typed
                // input.
                if (multiItem.getSendContact() != null &&
                        !StringUtils.buildContactLabel(multiItem.getSendContact()).equals(s.toString())) {
                    multiItem.setSendContact(null);
                    multiItem.setSendAddress(null);
                    mSendContact = null;
                    mSendAddress = null;
                }

                // 如果是联系人，则取出他的地址；否则手动输入的直接取地址 s
                if (multiItem.getSendContact() != null && StringUtils.isNotEmpty(multiItem.getSendContact().getAddress())) {
                    // For a contact, the stored address comes from the contact rather than from
                    // its display label.
                    multiItem.setSendAddress(multiItem.getSendContact().getAddress());
                } else {
                    multiItem.setSendAddress(s.toString());
                }
            }
        };
        etSendAddress.addTextChangedListener(addressWatcher);
        // The tag holds the watcher for removal when the view is bound again.
        etSendAddress.setTag(addressWatcher);

        // Only row 0 offers the contact picker; the chosen contact comes back through
        // onActivityResult.
        if (isFirstRow) {
            etSendAddress.setOnRightDrawableClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    ContactSelectActivity.startForResult(SendMultiFragment.this, getCoin());
                }
            });
        } else {
            etSendAddress.setOnRightDrawableClickListener(null);
        }

        // Acts only while more than two items exist. After notifying the adapter, if two items
        // remain, it hides the cancel icon of the first visible child directly.
        holder.getView(R.id.iv_cancel).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (ListUtils.isNotEmpty(mDatas) && mDatas.size() > 2) {
                    notifyItemRemoved(position);
                    notifyDataSetChanged();
                    if (mDatas.size() == 2) {
                        View view = getRecyclerView().getChildAt(0);
                        if (view != null) {
                            View ivCancel = view.findViewById(R.id.iv_cancel);
                            if (ivCancel != null) {
                                ivCancel.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Adds up the amounts of the recipient rows as decimal strings, counting empty amounts as 0
     * and skipping the remark row. Example: "0.3", "" and "0.2" give "0.5".
     */
    private String getTotalSendAmount() {
        String result = "0";
        if (ListUtils.isEmpty(getDatas())) {
            return result;
        }
        for (SendItem sendItem : getDatas()) {
            if (sendItem instanceof SendMultiItem) {
                String amount = ((SendMultiItem) sendItem).getSendAmount();
                amount = StringUtils.isEmpty(amount) ? "0" : amount;
                result = DecimalUtils.add(result, amount);
            }
        }
        return result;
    }

    /**
     * Posts the error to the fragment view's queue, so it is shown after the current work
     * finishes.
     */
    private void postError(final int errorMessageResId) {
        mView.post(new Runnable() {
            @Override
            public void run() {
                onError(errorMessageResId);
            }
        });
    }

    // ------- SendMvpView ----------

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == ContactFragment.RESULT_SELECT_CONTACT) {
            if (data != null) {
                setSendContact((Contact) data.getSerializableExtra("extra_contact"));
            } else {
                // A contact result without data clears the current contact.
                mSendContact = null;
            }
        } else if (requestCode == QrCodeNewActivity.REQUEST_SCAN_PURPOSE) {
            if (resultCode == QrCodeNewActivity.RESULT_SCAN_PURPOSE) {
                if (data != null) {
                    mSendAddress = data.getStringExtra("extra_scan_address");
                    Coin coin = (Coin) data.getSerializableExtra("extra_scan_coin");
                    // A scanned address for a different coin type is rejected before it reaches
                    // row 0.
                    if (mCoin.getCoinType() != coin.getCoinType()) {
                        postError(R.string.not_a_valid_address);
                        return;
                    }

                    ((SendMultiItem) getItem(0)).setSendAddress(mSendAddress);

                    RecyclerView recyclerView = getRecyclerView();
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
                    if (holder != null) {
                        ViewHolder viewholder = (ViewHolder) holder;

                        viewholder.setText(R.id.et_send_address, mSendAddress);

                        EditText editText = (EditText) viewholder.getView(R.id.et_send_amount);
                        String amount = editText.getText().toString();
                        // When no amount has been entered yet, the amount field is focused and the
                        // keyboard shown after 200 ms.
                        if (amount.equals("")) {
                            editText.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    editText.requestFocus();
                                    showKeyboard();
                                }
                            }, 200);
                        }
                    }
                } else {
                    onError(R.string.not_a_valid_address);
                }
            }
        }
    }

    /**
     * Shows the server's message when there is one, otherwise a default message formatted with the
     * coin symbol.
     */
    private void setSendContactFail(String message) {
        onError(StringUtils.isNotEmpty(message) ? message :
                String.format(getString(R.string.fail_get_contact_last_address), getCoin().getSymbol()));
    }

    /**
     * Watch wallets skip the password dialog and continue at onPwdConfirmed with an empty
     * password; other wallets go through showPwdDialog, whose listener also lands in
     * onPwdConfirmed.
     */
    private void preSendMs() {
        if (mWallet.isWatchWallet()) {
            // 如果是观察钱包，直接不需要输入密码
            onPwdConfirmed("");
        } else {
            showPwdDialog();
        }
    }

    // ------- SendMultiMvpView ----------

    @Override
    public void validateAddress(boolean isValid) {
        hideLoading();
        if (isValid) {
            if (gotoSend) {
                ArrayList<SendMultiItem> sendMultiItems = getSendMultiItems();

                // The multisig path checks every recipient against the wallet's own address and
                // against the others before signing.
                if (BrareniaApp.get().isMsWallet(getWallet()) && multiSigEntity != null) {
                    //检查地址是否和自己一样
                    for (SendMultiItem item : sendMultiItems) {
                        if (StringUtils.equals(getMsEntity().getAddress(), item.getSendAddress())) {
                            onError(R.string.error_receive_send_consistent);
                            return;
                        }
                    }

                    // 检查是否有重复的地址  首先声明一个不重复索引为-1
                    int j = -1;
                    for (SendMultiItem item : sendMultiItems) {
                        j++;
                        int k = -1; //第二层循环索引
                        for (SendMultiItem compare : sendMultiItems) {
                            k++;
                            if (StringUtils.equals(item.getSendAddress(), compare.getSendAddress()) && j != k) {
                                onError(String.format(getString(R.string.the_same_address_for_multisend), item.getSendAddress()));
                                return;
                            }
                        }
                    }

                    // BTC goes through showSelectMinerFeeDialog, which sets a fee level and then
                    // calls preSendMs; other coins call preSendMs directly.
                    if (getCoin().getCoinType() == CoinType.BTC) {
                        // 使用默认打包优先级后预发送
                        showSelectMinerFeeDialog();
                    } else {
                        //直接去签名发送
                        preSendMs();
                    }

                } else {
                    // Outside multisig, the recipients (oldest first), the available amount, the
                    // wallet, the coin and the remark are passed to the confirmation screen.
                    String sendRemark = getSendRemark();
                    SendConfirmActivity.start(getBaseActivity(), isSendAll(), sendMultiItems,
                            getApp().getCoinAvailableAmount(mCoin, mCoinAmount), null, mWallet, mCoin, sendRemark,
                            CoinType.useUnconfirmedFundSupported(mCoin.getCoinType()),false, false);
                }
            } else {
                // Inserting at index 0 pushes the row just checked to position 1, where convert
                // makes it read-only, and gives the user a fresh editable row 0.
                mDatas.add(0, new SendMultiItem(""));

                mLlAdd.setEnabled(false);
                setAddViewColor();

                notifyDataSetChanged();
                // The contact belonged to the row just added, so it is cleared before the next
                // entry.
                mSendContact = null;
                // Scrolls back to the new row 0 after 100 ms.
                getRecyclerView().postDelayed(() -> getRecyclerView().scrollToPosition(0), 100);
            }
        } else {
            onError(R.string.fail_invalid_address);
        }
    }

    /**
     * Returns the text of the first remark row, or null when the list is empty or has no remark
     * row.
     */
    private String getSendRemark() {
        if (!isDataEmpty()) {
            for (SendItem item : getDatas()) {
                if (item instanceof SendRemarkItem) {
                    return ((SendRemarkItem) item).getRemark();
                }
            }
        }
        return null;
    }

    @Override
    public ArrayList<SendMultiItem> getSendMultiItems() {
        ArrayList<SendMultiItem> itemArrayList = new ArrayList<>();
        if (!isDataEmpty()) {
            for (SendItem item : getDatas()) {
                if (item instanceof SendMultiItem) {
                    itemArrayList.add((SendMultiItem) item);
                }
            }
        }
        Collections.reverse(itemArrayList);// 列表反转
        return itemArrayList;
    }

    @Override
    public void requireAddress() {
        onError(R.string.hint_input_receive_address);
    }

    @Override
    public void addressIsConsistent() {
        onError(R.string.error_receive_send_consistent);
    }

    /**
     * One more than the number of recipients. Example: three recipients give 4; with no recipients
     * the result is 1 for send-all and 2 otherwise.
     */
    @Override
    public int getOutputCount() {
        List<SendMultiItem> sendMultiItems = getSendMultiItems();
        return ListUtils.isNotEmpty(sendMultiItems) ? 1 + sendMultiItems.size() : (isSendAll() ? 1 : 2);
    }

    @Override
    public String getOpHex() {
        return "";
    }

    @Override
    public Coin getCoin() {
        return mCoin;
    }

    @Override
    public void getCoinFail() {
        onError(R.string.fail_get_wallet_info);
    }

    @Override
    public Wallet getWallet() {
        return mWallet;
    }

    @Override
    public void getWalletFail() {
        onError(R.string.fail_get_wallet_info);
    }

    @Override
    public String getAddress() {
        return mSendAddress;
    }

    @Override
    public Contact getSendContact() {
        return mSendContact;
    }

    @Override
    public void initCoinStrategy() {
        mCoinStrategy = CoinStrategyManager.of(getCoin());
        mValidateAddressMvpPresenter.setCoinStrategy(mCoinStrategy);

        mMsSendUtxoMvpPresenter.setCoinStrategy(mCoinStrategy);
    }

    @Override
    public CoinStrategy getCoinStrategy() {
        return mCoinStrategy;
    }

    @Override
    public boolean isValidCoinStrategy() {
        if (getCoinStrategy() == null) {
            getCoinFail();
            return false;
        }
        return true;
    }

    /**
     * Uses the multisig entity's address, so it needs multiSigEntity to be set.
     */
    @Override
    public String getChangeAddress() {
        return getMsEntity().getAddress();
    }

    /**
     * Returns the fee of the first entry, or 0 when there are no fees.
     */
    @Override
    public long getMaxFeeByte() {
        if (StringUtils.isEmpty(mFees)) {
            return 0L;
        }
        return mFees.get(0).getFee();
    }

    /**
     * Returns the fee of the last entry, or 0 when there are no fees.
     */
    @Override
    public long getMinFeeByte() {
        if (StringUtils.isEmpty(mFees)) {
            return 0L;
        }
        return mFees.get(mFees.size() - 1).getFee();
    }

    @Override
    public long getFeePrice() {
        return mFeePrice;
    }

    @Override
    public void requireTradePwd() {
        showPwdDialog();
    }

    @Override
    public MultiSigEntity getMsEntity() {
        return multiSigEntity;
    }

    @Override
    public void getMsEntityFail() {
        onError(R.string.fail_get_ms_entity);
    }

    @Override
    public GeneralIntLevel getCurrentMinerFeeLevel() {
        return currentMinerFeeLevel;
    }

    /**
     * Stores the unspent outputs and the fees. An empty fee list goes to getTxElementFail.
     * Otherwise the fees are sorted ascending by time, the fee price is taken from the first
     * entry, and refreshFee is asked for a fee, which arrives in refreshFeeSuccess.
     */
    @Override
    public void getTxElementSuccess(ArrayList<GetTxElementResponse.UtxoBean> unspentList, List<FeesBean> fees) {
        mUnspentList = unspentList;
        mFees = fees;
        if (StringUtils.isEmpty(mFees)) {
            getTxElementFail();
            return;
        }
        // 按时间升序排序
        Collections.sort(mFees, (o1, o2) ->
                (int) ((o1).getTime() - (o2).getTime()));

        mFeePrice = getMaxFeeByte();
        mMsSendUtxoMvpPresenter.refreshFee();
    }

    @Override
    public void refreshFeeSuccess(String fee) {
        mFee = fee;
        updateSendAmount();

        if (!isValidAmount()) {
            return;
        }

        mMsSendUtxoMvpPresenter.send();
    }

    @Override
    public void refreshFeeSuccess(long fee) {
        refreshFeeSuccess(String.valueOf(fee));
    }

    /**
     * On closing the success dialog, the record's detail screen opens when a record exists, and
     * the hosting activity finishes in either case.
     */
    @Override
    public void sendMsTxSuccess(MsTxRecordItem txRecordItem) {
        hideLoading();
        CompleteDialog.newInstance(getString(R.string.success_sent_ms_tx)).
                setCompleteListener(() -> {
                    if (txRecordItem != null) {
                        MsTxDetailActivity.start(getBaseActivity(), getWallet(), txRecordItem, null);
                    }
                    getBaseActivity().finish();
                }).show(getChildFragmentManager());
    }

    @Override
    public void getTxElementFail() {
        hideLoading();
        onError(R.string.fail_get_wallet_info);
    }

    /**
     * Shows the signing string as a QR code on a separate screen.
     */
    @Override
    public void offlineSignJsonStrSuccess(String string) {
        hideLoading();
        OfflineSignQRCodeActivity.start(getBaseActivity(), string, 1);
    }

    @Override
    public void offlineSignJsonStrFail() {
        onError(R.string.offline_sign_jsonstr_fail);
    }

    @Override
    public boolean isMnemonicWallet() {
        return getApp().isMnemonicWallet(getWallet());
    }

    @Override
    public List<GetTxElementResponse.UtxoBean> getUnspentList() {
        return mUnspentList;
    }

    /**
     * For send-all, sets the last recipient to the sum of the selected inputs minus the fee minus
     * every other recipient. Example: inputs 60,000,000 and 40,000,000 give 100,000,000, converted
     * with 8 decimals to 1.0; with a fee of 0.0001 and others at 0.3, the last becomes 0.6999. A
     * negative result leaves the amount unchanged.
     */
    private void updateSendAmount() {
        if (mIsSendAll) {
            // Returns without changes when the presenter reports no selected inputs.
            ArrayList<GetTxElementResponse.UtxoBean> selectedUnspents = mMsSendUtxoMvpPresenter.getSelectedInputs();
            if(selectedUnspents != null) {
                ArrayList<SendMultiItem> sendItems = getSendMultiItems();
                long sumSendAmount = 0;
                for (GetTxElementResponse.UtxoBean unspent : selectedUnspents) {
                    sumSendAmount += unspent.getSumOutAmount();
                }
                // 最后一项金额 = 输入总额 - 手续费 - 其余各项金额
                String fee = getApp().getCoinAmount(getCoin(), mFee);
                String amount = DecimalUtils.sub(DecimalUtils.sub(StringUtils.balance2Amount("" + sumSendAmount, 8), fee), getMinimumAmount());
                if (!DecimalUtils.isNegative(amount)) {
                    sendItems.get(sendItems.size() - 1).setSendAmount(amount);
                }
            }
        }
    }

    /**
     * Each recipient must be positive and at least the coin's minimum. ETH and ERC20 skip the
     * balance check; other coins need balance minus fee to cover the total. Example: balance 1.0,
     * fee 0.001 and total 1.0 leave 0.999 against 1.0, which fails.
     */
    @Override
    public boolean isValidAmount() {
        // 输入的金额不能为 0
        for (SendMultiItem item : getSendMultiItems()) {
            String sendAmount = item.getSendAmount();
            // Invalid.
            if (!DecimalUtils.isPositive(sendAmount)) {
                System.out.println("xxxxx2");
                onError(R.string.msg_input_gt_zero_amount);
                return false;
            }

            // dust amount
            if (DecimalUtils.compare(sendAmount, getCoin().getCoinType().getMinSendAmount()) < 0) {
                onError(String.format(getString(R.string.msg_input_gt_dust_amount),
                        getCoin().getCoinType().getMinSendAmount()));
                return false;
            }
        }

        if (getCoin().getCoinType() == CoinType.ETH || getCoin().getCoinType() == CoinType.ERC20) {
            return true;
        }
        String minerFeeAmount = getApp().getCoinAmount(getCoin(), mFee);
        if (!DecimalUtils.isPositive(getCoinAmount()) ||
                DecimalUtils.compare(DecimalUtils.sub(getCoinAmount(), minerFeeAmount), getSendAmount()) < 0) {
            amountNoEnough();
            return false;
        }
        return true;
    }

    /**
     * Hides the loading indicator and posts the fee-shortfall message.
     */
    @Override
    public void amountNoEnough() {
        hideLoading();
        postError(R.string.insufficient_funds_for_transaction_fee);
    }

    @Override
    public void sendTransactionFail(String message) {
        if (StringUtils.isEmpty(message)) {
            onError(R.string.fail_send_transaction);
        } else {
            onError(message);
        }
    }

    @Override
    public boolean isSendAll() {
        return mIsSendAll;
    }

    /**
     * Sums the recipient amounts in entry order starting from "0"; unlike getTotalSendAmount,
     * empty amounts are not turned into "0" first.
     */
    @Override
    public String getSendAmount() {
        String sendAmount = "0";
        for (SendMultiItem sendMultiItem : getSendMultiItems()) {
            sendAmount = DecimalUtils.add(sendAmount, sendMultiItem.getSendAmount());
        }
        return sendAmount;
    }

    /**
     * For send-all, returns the sum of every recipient except the last, which is the part
     * updateSendAmount subtracts. Example: 0.3, 0.2 and 0.5 give 0.5 (0.3 + 0.2). Otherwise it
     * returns the full total.
     */
    protected String getMinimumAmount() {
        if (mIsSendAll) {
            ArrayList<SendMultiItem> sendMultiItems = getSendMultiItems();
            int index = 0;
            String minimumAmount = "0";
            for (SendMultiItem sendMultiItem : sendMultiItems) {
                if (index != sendMultiItems.size() - 1) {
                    minimumAmount = DecimalUtils.add(minimumAmount, sendMultiItem.getSendAmount());
                }
                ++index;
            }
            return minimumAmount;
        } else {
            return getSendAmount();
        }
    }

    @Override
    public void requireSendAddress() {
        requireAddress();
    }

    /**
     * Dismisses the password dialog when one exists, ignoring any failure while closing it, then
     * requests unspent outputs; the reply arrives in getTxElementSuccess and continues the fee and
     * send chain.
     */
    @Override
    public void onPwdConfirmed(String password) {
        try {
            if (mPwdDialogFragment != null) {
                mPwdDialogFragment.dismissDialog("PwdDialogFragment");
            }
        } catch (Exception ignore) {
        }

        showLoading();
        System.out.println("xxxx9");
        mMsSendUtxoMvpPresenter.requestListUnspent(getUseUnconfirmedFund());
    }

    @Override
    public void onDialogCanceled() {
    }

    @Override
    public void onPwdFail() {
    }

    /**
     * This and the members below it up to getGasPriority either return fixed defaults (0, null or
     * an empty string) or have empty bodies, except the getters noted separately.
     */
    @Override
    public long getFeeTime() {
        return 0;
    }

    @Override
    public String getFormatFeeTime() {
        return null;
    }

    @Override
    public String getReceiveContactId() {
        return "";
    }

    @Override
    public String getSendAddress() {
        return null;
    }

    @Override
    public String getRemark() {
        return getSendRemark();
    }

    @Override
    public long getLocktime() {
        return 0;
    }

    @Override
    public String getContactWalletId() {
        // Null when no contact is selected.
        return mSendContact == null ? null : mSendContact.getWalletId();
    }

    @Override
    public String getSendContactId() {
        // Returns the wallet's name, not a contact id.
        return getWallet().getName();
    }

    @Override
    public String getFee() {
        return mFee;
    }

    @Override
    public String getCoinAmount() {
        return mCoinAmount;
    }

    @Override
    public ArrayList<GetXmrTxElementResponse.XmrOutput> getXmrOutputList() {
        return null;
    }

    @Override
    public String getTxAccelerationHash() {
        return null;
    }

    @Override
    public void setFeeHint(String feeHint, String feeHintDetail) {
    }

    /**
     * Fills the message with the coin's fee symbol, or with an empty string when there is no coin.
     */
    @Override
    public String getBalanceNotEnoughMsg() {
        return String.format(getString(R.string.msg_dialog_amount_not_enough_with_symbol),
                getCoin() == null ? "" : CoinType.getCoinFeeSymbol(getCoin()));
    }

    @Override
    public void getXmrTxElementSuccess(ArrayList<GetXmrTxElementResponse.XmrOutput> outputList, List<FeesBean> feeList) {
    }

    @Override
    public void mempoolFetchSuccess(GetMempoolInfoResponse response) {
    }

    @Override
    public void mempoolFetchFail(String message) {
    }

    @Override
    public void validateAddressForXMR(boolean isValid, String toAddress) {
    }

    @Override
    public void resolveFederationNameSuccess(String address) {
    }

    @Override
    public void resolveFederationNameFail() {
    }

    @Override
    public void checkEosAccountFail(String message) {
    }

    @Override
    public void eosAccountAlreadyExists(String account) {
    }

    @Override
    public void eosAccountNotExists(String account) {
    }

    @Override
    public long getGasPriority() {
        return 0;
    }

    @Override
    public void sendTransactionSuccess(String txHash) {
    }

    /**
     * Only BTC and BCH request unconfirmed funds when unspent outputs are listed.
     */
    private boolean getUseUnconfirmedFund() {
        return mCoin.getCoinType() == CoinType.BTC || mCoin.getCoinType() == CoinType.BCH ;
    }

    @Override
    public void onListItemClick(SendItem data, int position) {
    }

    /**
     * Stores the contact and its address in the fields and in row 0 before setting the field text.
     * The address watcher then finds that the text equals the contact's label and keeps the
     * contact. A null contact shows the default failure message.
     */
    public void setSendContact(Contact contact) {
        if (contact == null) {
            setSendContactFail(null);
            return;
        }
        mSendContact = contact;
        mSendAddress = mSendContact.getAddress();
        ((SendMultiItem) getItem(0)).setSendContact(mSendContact);
        ((SendMultiItem) getItem(0)).setSendAddress(mSendAddress);

        RecyclerView recyclerView = getRecyclerView();
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
        // The holder is null when row 0 is not laid out; the item still carries the data for the
        // next bind.
        if (holder != null) {
            ViewHolder viewholder = (ViewHolder) holder;

            viewholder.setText(R.id.et_send_address, StringUtils.buildContactLabel(mSendContact));

            EditText editText = (EditText) viewholder.getView(R.id.et_send_amount);
            String amount = editText.getText().toString();
            // When no amount has been typed yet, the amount field is focused and the keyboard
            // shown after 200 ms.
            if (amount.equals("")) {
                editText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        editText.requestFocus();
                        showKeyboard();
                    }
                }, 200);
            }
        }
    }

    /**
     * A missing wallet id gets the same default failure message as a missing contact.
     */
    @Override
    public void requireWalletId() {
        setSendContactFail(null);
    }

    /**
     * When mSendContact is null the loading indicator is hidden and nothing else happens.
     * Otherwise the resolved address is stored on the contact and in row 0, and the flow continues
     * at validateAddress(true) without calling the validation presenter, so gotoSend still decides
     * between sending and adding a row.
     */
    @Override
    public void getContactAddressFromServerSuccess(String address) {
        if (mSendContact == null) {
            hideLoading();
            return;
        }
        mSendAddress = address;
        mSendContact.setAddress(mSendAddress);
        ((SendMultiItem) getItem(0)).setSendAddress(mSendAddress);
        validateAddress(true);
    }

    @Override
    public void setWalletContainsUSDT(Boolean result) {
    }

    /**
     * Passes the server's message on to setSendContactFail.
     */
    @Override
    public void getContactAddressFromServerFail(String message) {
        setSendContactFail(message);
    }

    /**
     * Shows no dialog: it sets currentMinerFeeLevel to a fixed GeneralIntLevel and continues
     * straight to preSendMs.
     */
    private void showSelectMinerFeeDialog() {
        currentMinerFeeLevel = new GeneralIntLevel(true, 0, 0);
        preSendMs();
    }

    /**
     * Builds a five-choice fee dialog whose descriptions show mFeePriceBackup scaled by 1.8, 1.2,
     * 0.8, 0.4 and 0.2 and truncated. Example: a base of 10 gives 18, 12, 8, 4 and 2 sat/B.
     * Picking a choice stores it as the current level and calls preSendMs.
     */
    private void initSelectMinerFeeDialog() {
        ArrayList<GeneralIntLevel> intLevels = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<String> descriptions = new ArrayList<>();

        intLevels.add(new GeneralIntLevel(false, 1, 0));
        intLevels.add(new GeneralIntLevel(true, 2, 1));
        intLevels.add(new GeneralIntLevel(false, 3, 2));
        intLevels.add(new GeneralIntLevel(false, 4, 3));
        intLevels.add(new GeneralIntLevel(false, 5, 4));

        titles.add(getString(R.string.miner_fee_level_superfast));
        titles.add(getString(R.string.miner_fee_level_fast));
        titles.add(getString(R.string.miner_fee_level_normal));
        titles.add(getString(R.string.miner_fee_level_economy));
        titles.add(getString(R.string.miner_fee_level_supereconomy));

        descriptions.add(getString(R.string.miner_fee_strategy_superfast_description) + " (" + (long) (mFeePriceBackup * 1.8) + " sat/B)");
        descriptions.add(getString(R.string.miner_fee_strategy_fast_description) + " (" + (long) (mFeePriceBackup * 1.2) + " sat/B)");
        descriptions.add(getString(R.string.miner_fee_strategy_normal_description) + " (" + (long) (mFeePriceBackup * 0.8) + " sat/B)");
        descriptions.add(getString(R.string.miner_fee_strategy_economy_description) + " (" + (long) (mFeePriceBackup * 0.4) + " sat/B)");
        descriptions.add(getString(R.string.miner_fee_strategy_supereconomy_description) + " (" + (long) (mFeePriceBackup * 0.2) + " sat/B)");

        mSelectMinerFeeDialog = SelectGeneralIntLevelDailog.newInstance(
                intLevels, titles, descriptions, new GeneralIntLevel(false, -1, -1),
                getString(R.string.title_miner_fee_strategy));
        mSelectMinerFeeDialog.setOnListItemClickListener((data, position) -> {
            currentMinerFeeLevel = data;
            preSendMs();
        });
    }

    /**
     * Gives an empty subtitle when there is no level or the level is not above 0; otherwise it
     * shows the fee strategy title and the level's name.
     */
    private String getMsPwdDialogSub() {
        StringBuilder stringBuilder = new StringBuilder();
        if (currentMinerFeeLevel != null && currentMinerFeeLevel.getLevel() > 0) {
            stringBuilder.append(getString(R.string.title_miner_fee_strategy)
                    + ": " + getMinerFeeStragety(currentMinerFeeLevel.getLevel()));
        }
        return stringBuilder.toString();
    }

    /**
     * Levels 1 to 5 map to the five fee-level names; any other value gives an empty string.
     */
    private String getMinerFeeStragety(int type) {
        String msg = "";
        switch (type) {
            case 1: {
                msg = getString(R.string.miner_fee_level_superfast);
                break;
            }
            case 2: {
                msg = getString(R.string.miner_fee_level_fast);
                break;
            }
            case 3: {
                msg = getString(R.string.miner_fee_level_normal);
                break;
            }
            case 4: {
                msg = getString(R.string.miner_fee_level_economy);
                break;
            }
            case 5: {
                msg = getString(R.string.miner_fee_level_supereconomy);
                break;
            }
        }
        return msg;
    }

    /**
     * Posts the dialog 500 ms later on the fragment's view and keeps it in mPwdDialogFragment so
     * onPwdConfirmed can dismiss it; a validated password calls onPwdConfirmed on this fragment.
     */
    protected void showPwdDialog() {
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPwdDialogFragment = PwdDialogFragment
                        .newInstance(getString(R.string.dialog_title_wallet_pwd),
                                getMsPwdDialogSub(),
                                getWallet());
                mPwdDialogFragment.setOnPwdValidatedListener(SendMultiFragment.this);
                mPwdDialogFragment.show(getChildFragmentManager(), "PwdDialogFragment");
            }
        }, 500);
    }

    /**
     * Dismisses the dialog only when it exists and is showing.
     */
    private void hidePwdDialog() {
        if (mPwdDialogFragment != null && mPwdDialogFragment.isShowing()) {
            mPwdDialogFragment.dismissDialog("PwdDialogFragment");
        }
    }

    /**
     * Binds the remark row and writes each edit into its SendRemarkItem, which getSendRemark and
     * getRemark read. The view tag holds the watcher so it can be removed when a recycled view is
     * bound again.
     */
    private class SendRemarkItemDelagate implements ItemViewDelegate<SendItem> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_send_remark;
        }

        @Override
        public boolean isForViewType(SendItem item, int position) {
            return item instanceof SendRemarkItem;
        }

        @Override
        public void convert(ViewHolder holder, SendItem item, int position) {
            final EditText etRemark = (EditText) holder.getView(R.id.et_send_remark);
            if (etRemark.getTag() instanceof TextWatcher) {
                etRemark.removeTextChangedListener((TextWatcher) etRemark.getTag());
            }

            final SendRemarkItem remarkItem = (SendRemarkItem) item;
            etRemark.setText(remarkItem.getRemark());
            TextWatcher remarkWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    remarkItem.setRemark(s.toString());
                }
            };
            etRemark.addTextChangedListener(remarkWatcher);
            etRemark.setTag(remarkWatcher);
        }

    }

}
