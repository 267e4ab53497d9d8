/*
 * Lets the user split a wallet's balance into several outputs, for a coin spent from unspent
 * outputs, and sends all of them to one address fetched from the wallet. A list shows one amount
 * row per output. Above it a header shows the balance and an add control, and below it a footer
 * shows the fee. Only the top row is editable, and the bottom row always receives the balance
 * minus the fee minus the other rows. The fragment is the view for two presenters: one loads
 * unspent outputs and fees and sends, the other supplies the address. Sending runs the password
 * dialog, then the address lookup, then the send.
 */
package com.brarenia.www.ui.main.send;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarenia.www.R;
import com.brarenia.www.common.app.AppManager;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.BaseListFragment;
import com.brarenia.www.common.theme.helpers.MarioResourceHelper;
import com.brarenia.www.common.utils.CheckButtonUtil;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.NetworkUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.dialog.CompleteDialog;
import com.brarenia.www.common.widget.dialog.base.BaseConfirmDialog;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.common.widget.dialog.spring.SpringTitleMsgDialog;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.btc.db.entity.FeesBean;
import com.brarenia.www.model.btc.network.entity.GetTxElementResponse;
import com.brarenia.www.model.btc.network.entity.GetXmrTxElementResponse;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.eventbus.SendTransactionSuccessEvent;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.AddressMvpPresenter;
import com.brarenia.www.presenter.AddressMvpView;
import com.brarenia.www.ui.main.MainActivity;
import com.brarenia.www.ui.main.send.offline.OfflineSignQRCodeActivity;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmMvpPresenter;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmMvpView;
import com.brarenia.www.ui.widget.dialog.UtxoListDialog;
import com.brarenia.www.ui.widget.dialog.pwd.PwdDialogFragment;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.EventBus;

/**
 * Items in mDatas are ZeroOneAmountItem rows kept newest first. The add control inserts at index
 * 0, so index 0 is the editable row and the last index is the remainder row.
 */
public class ZeroOneFragment extends BaseListFragment<ZeroOneItem, UtxoSendConfirmMvpPresenter> implements UtxoSendConfirmMvpView,
  AddressMvpView , PwdDialogFragment.OnPwdValidatedListener,
  BaseConfirmDialog.ConfirmDialogClickListener {
  private static final String TAG = "ZeroOneFragment";
  private Coin mCoin;
  protected Wallet mWallet;
  /**
   * mFeePrice is the fee rate taken from the first sorted fee entry and read by the presenter.
   * mFee is the total fee the presenter reports; it is converted with getCoinAmount before being
   * subtracted from mCoinAmount.
   */
  private long mFeePrice, mFee;
  private ArrayList<SendMultiItem> mSendMultiItems;
  private BaseConfirmDialog mBalanceNotEnoughDialog;
  /**
   * Address returned by the address presenter after the password is accepted. It is both the
   * change address and the destination of every row, and stays null until the first lookup
   * succeeds.
   */
  protected String mLastAddress;
  @Inject
  UtxoSendConfirmMvpPresenter<BtcModel, UtxoSendConfirmMvpView> mSendConfirmMvpPresenter;
  @Inject
  AddressMvpPresenter<CoinModel, AddressMvpView> mAddressMvpPresenter;
  @BindView(R.id.tv_hint_zero_one)
  TextView mTvHintZeroOne;
  private HeaderViewHolder mHeaderViewHolder;
  private FooterViewHolder mFooterViewHolder;
  @BindView(R.id.btn_next)
  Button mBtnNext;
  protected PwdDialogFragment mPwdDialogFragment;
  /**
   * Balance passed in through newInstance. It is shown in the header and is the total that the
   * rows plus the fee must fit into.
   */
  private String mCoinAmount;
  /**
   * Filled by getTxElementSuccess and sorted largest sumOutAmount first. Sending, adding rows and
   * the header's output list are blocked while it is null or empty.
   */
  private List<GetTxElementResponse.UtxoBean> mUnspentList;
  private List<FeesBean> mFees;

  private CoinStrategy mCoinStrategy;
  @Inject
  EthModel mEthModel;

  /**
   * The three values travel in the arguments Bundle and are read back in onBeforeSetContentLayout,
   * not set on fields directly.
   */
  public static ZeroOneFragment newInstance(Coin coin, Wallet wallet, String coinAmount) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("arg_tab_coin", coin);
    bundle.putSerializable("arg_wallet", wallet);
    bundle.putSerializable("arg_coin_amount", coinAmount);
    ZeroOneFragment f = new ZeroOneFragment();
    f.setArguments(bundle);
    return f;
  }

  @Override
  public void onBeforeSetContentLayout() {
    super.onBeforeSetContentLayout();
    mCoin = (Coin) getArguments().getSerializable("arg_tab_coin");
    mWallet = (Wallet) getArguments().getSerializable("arg_wallet");
    mCoinAmount = getArguments().getString("arg_coin_amount");
  }

  @Override
  public void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);

    initCoinStrategy();
  }

  @Override
  public void initCoinStrategy() {
    // The strategy chosen for the coin is shared with both presenters. isValidCoinStrategy reports
    // a coin failure when none was found.
    mCoinStrategy = CoinStrategyManager.of(getCoin());
    getMvpPresenter().setCoinStrategy(mCoinStrategy);
    mAddressMvpPresenter.setCoinStrategy(mCoinStrategy);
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

  @Override
  public void injectComponent() {
    getActivityComponent().inject(this);
    // Injection must run first, or addPresenter would receive a null field.
    addPresenter(mAddressMvpPresenter);
  }

  @Override
  public UtxoSendConfirmMvpPresenter getMvpPresenter() {
    return mSendConfirmMvpPresenter;
  }

  public AddressMvpPresenter<CoinModel, AddressMvpView> getAddressMvpPresenter() {
    return mAddressMvpPresenter;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_zero_one;
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.item_zero_one_amount;
  }

  @Override
  public void setAdapter(RecyclerView.Adapter adapter) {
    // The incoming adapter must be a MultiItemTypeAdapter. This fragment registers itself as the
    // delegate for amount rows, then wraps the adapter so the header sits at adapter position 0
    // and the footer follows the last row. Both holders must already exist, which initRecyclerView
    // ensures.
    MultiItemTypeAdapter oneAdapter = (MultiItemTypeAdapter) adapter;
    oneAdapter.addItemViewDelegate(R.layout.item_zero_one_amount, this);
    HeaderAndFooterWrapper wrapper = new HeaderAndFooterWrapper(oneAdapter);
    wrapper.addHeaderView(mHeaderViewHolder.getView());
    wrapper.addFootView(mFooterViewHolder.getView());
    super.setAdapter(wrapper);
  }

  @Override
  public void initView() {
    super.initView();
    initPwdDialog();
    mTvHintZeroOne.setOnClickListener(new NoDoubleClickListener() {
      @Override
      public void onNoDoubleClick(View v) {
        SpringTitleMsgDialog.newInstance(getString(R.string.dialog_title_zero_one),
          getSplitMergeDialogMsg()).show(getChildFragmentManager());
      }
    });

    mBtnNext.setOnClickListener(new NoDoubleClickListener() {
      @Override
      public void onNoDoubleClick(View v) {
        doNext();
      }
    });
    // For BTC, if the wallet's linked EthWallet record has a caStatusBTC above zero, the next
    // button is disabled and this method never enables it again.
    if (mCoin.getCoinType() == CoinType.BTC) {
      EthWallet emWallet = mEthModel.getEthWalletRawByWalletId(getWallet().getId());
      if (emWallet != null && emWallet.getCaStatusBTC() > 0) {
        mBtnNext.setEnabled(false);
      }
    }
  }

  protected String getSplitMergeDialogMsg() {
    return getString(R.string.dialog_msg_zero_one);
  }

  /**
   * Checks, in order, the wallet, the unspent outputs, the balance against fee and rows, and then
   * the typed amount. Only after all of them pass does it ask for the password; each failure shows
   * its own message and stops.
   */
  private void doNext() {
    if (mWallet == null) {
      getWalletFail();
      return;
    }
    // utxo list
    if (ListUtils.isEmpty(mUnspentList)) {
      getTxElementFail();
      return;
    }
    if (!isValidAmount()) {
      amountNoEnough();
      return;
    }

    // With the header at adapter position 0, position 1 is the first row, which is the only editable one.
    RecyclerView.ViewHolder firstRow = getRecyclerView().findViewHolderForAdapterPosition(1);
    // A null holder means the editable row is not currently laid out. That case is reported with
    // the unspent-output failure message.
    EditText etAmount = firstRow == null ? null : (EditText) firstRow.itemView.findViewById(R.id.et_send_amount);
    if (etAmount == null) {
      onError(R.string.fail_get_utxo);
      return;
    }
    String inputAmount = etAmount.getText().toString();
    if (!DecimalUtils.isPositive(inputAmount)) {
      onError(R.string.msg_input_gt_zero_amount);
      return;
    }
    //zero-one tx Less than the dust threshold
    if (DecimalUtils.compare(inputAmount, getCoin().getCoinType().getMinSendAmount()) < 0) {
      onError(String.format(getString(R.string.msg_input_gt_dust_amount), getCoin().getCoinType().getMinSendAmount()));
      return;
    }

    // The validated text is written back to index 0, so getSendMultiItems builds its outputs from
    // what is on screen.
    if (mDatas.get(0) instanceof ZeroOneAmountItem) {
      ZeroOneAmountItem zeroOneAmountItem = (ZeroOneAmountItem) mDatas.get(0);
      zeroOneAmountItem.setAmount(inputAmount);
    }

    showPwdDialog();
  }

  private void initPwdDialog() {
    mPwdDialogFragment = PwdDialogFragment.newInstance(
      getString(R.string.dialog_title_wallet_pwd), getWallet());
    mPwdDialogFragment.setOnPwdValidatedListener(this);
  }

  /**
   * Dismisses the dialog, then starts the address step. Mnemonic BTC wallets first ask whether the
   * wallet holds USDT, and setWalletContainsUSDT picks the address from the answer; the address
   * then reaches loadAddressSuccess, which triggers the send.
   */
  @Override
  public void onPwdConfirmed(String pwd) {
    mPwdDialogFragment.dismissDialog("PwdDialogFragment");

    if (!isValidCoin()) return;

    showLoading();
    if (isMnemonicWallet() && CoinType.BTC.equals(getCoin().getCoinType())) {
      getMvpPresenter().checkWalletContainUSDTorNot();
    } else {
      getAddressMvpPresenter().getChangeAddressForSend();
    }
  }

  @Override
  public void setWalletContainsUSDT(Boolean containUsdt) {
    if (containUsdt) {
      getAddressMvpPresenter().getAddressByIndex(0L);
    } else {
      getAddressMvpPresenter().getChangeAddressForSend();
    }
  }

  /**
   * Runs the task 100 ms later on the fragment's root view; it is used for focus and keyboard
   * changes.
   */
  private void postDelay(Runnable runnable) {
    mView.postDelayed(runnable, 100);
  }

  /**
   * Posts the work to run 300 ms later, re-creates the dialog if the field is null, and skips
   * showing it when it is already up, so repeated requests open at most one dialog.
   */
  private void showPwdDialog() {
    getView().postDelayed(new Runnable() {
      @Override
      public void run() {
        if (mPwdDialogFragment == null) {
          initPwdDialog();
        }
        if (!mPwdDialogFragment.isShowing()) {
          mPwdDialogFragment.show(getChildFragmentManager(), "PwdDialogFragment");
        }
      }
    }, 300);
  }

  private void hidePwdDialog() {
    mPwdDialogFragment.dismissDialog("PwdDialogFragment");
  }

  @Override
  public void initRecyclerView() {
    initHeaderAndFooterView();
    super.initRecyclerView();
    // Shows a zero fee in the footer until the presenter reports a real one. This call needs
    // mFooterViewHolder, which is built on the first line.
    refreshFeeSuccess("0");
    // avoids flashing when the keyboard and data update
    SimpleItemAnimator itemAnimator = (SimpleItemAnimator) getRecyclerView().getItemAnimator();
    itemAnimator.setSupportsChangeAnimations(false);
  }

  /**
   * Inflates the header and footer without attaching them, because the adapter wrapper adds them.
   * The header shows the balance and symbol, and the add control starts enabled.
   */
  private void initHeaderAndFooterView() {
    View headerView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.header_zero_one,
      getRecyclerView(), false);
    mHeaderViewHolder = new HeaderViewHolder(headerView);
    StringUtils.setAmountTypeface(getBaseActivity(), mHeaderViewHolder.mTvSendAmount);
    mHeaderViewHolder.mTvCoinSymbolTop.setText(getCoin().getSymbol());
    mHeaderViewHolder.mTvSendAmount.setText(mCoinAmount);

    mHeaderViewHolder.mLlAdd.setEnabled(true);
    setAddViewColor();
    mHeaderViewHolder.mLlAdd.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Taps repeated too quickly are dropped before any check runs.
        if (CheckButtonUtil.isCheckFast()) return;

        if (mWallet == null) {
          getWalletFail();
          return;
        }

        // utxo list
        if (ListUtils.isEmpty(mUnspentList)) {
          getTxElementFail();
          return;
        }

        if (!isValidAmount()) {
          amountNoEnough();
          return;
        }

        //zero-one tx Less than the dust threshold
        if (DecimalUtils.compare(((ZeroOneAmountItem) mDatas.get(0)).getAmount(), getCoin().getCoinType().getMinSendAmount()) < 0) {
          onError(String.format(getString(R.string.msg_input_gt_dust_amount), getCoin().getCoinType().getMinSendAmount()));
          return;
        }

        // Inserting at index 0 makes the new blank row the editable top row and pushes the
        // previous one down as read-only. The blank amount makes convert disable the add control.
        mDatas.add(0, new ZeroOneAmountItem(""));

        if (mDatas.size() == 1) {
          mHeaderViewHolder.mTvAdd.setText(getString(R.string.btn_add));
        } else {
          mHeaderViewHolder.mTvAdd.setText(getString(R.string.btn_add_continue));
        }
        // The row count changed, so the fee is requested again; refreshFeeSuccess(long) then
        // recomputes the remainder row.
        notifyDataSetChanged();
        getMvpPresenter().refreshFee();
      }
    });

    mHeaderViewHolder.mSendAmountLayout.setOnClickListener(new NoDoubleClickListener() {
      @Override
      public void onNoDoubleClick(View v) {
        // Does nothing until unspent outputs have loaded.
        if (ListUtils.isEmpty(mUnspentList)) return;

        UtxoListDialog.newInstance(getString(R.string.title_zero_one), (ArrayList<GetTxElementResponse.UtxoBean>) mUnspentList, getCoin())
          .show(getChildFragmentManager(), "UtxoListDialog");
      }
    });

    View footerView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.footer_zero_one,
      getRecyclerView(), false);
    mFooterViewHolder = new FooterViewHolder(footerView);
  }

  /**
   * Starts with a single row holding the full balance, then loads unspent outputs. Whether
   * unconfirmed funds count is decided by the coin type.
   */
  @Override
  public void initData() {
    mDatas.clear();
    mDatas.add(new ZeroOneAmountItem(mCoinAmount));

    getMvpPresenter().requestListUnspent(CoinType.useUnconfirmedFundSupported(getCoin().getCoinType()));
  }

  @Override
  public boolean isForViewType(ZeroOneItem item, int position) {
    return item instanceof ZeroOneAmountItem;
  }

  /**
   * Binds one amount row. The position is treated as one-based over mDatas, so item i sits at
   * position i+1: position 1 is the editable top row and position mDatas.size() is the remainder
   * row. For example, three items map positions 1, 2 and 3 to indexes 0, 1 and 2.
   */
  @Override
  public void convert(ViewHolder holder, ZeroOneItem t, int position) {
    if ((t instanceof ZeroOneAmountItem == false)) return;

    boolean isLast = mDatas.size() == position;
    // With a single item, that row counts as last rather than first, so it is read-only and shows
    // the whole remainder.
    boolean isFirst = !isLast && position == 1;
    ZeroOneAmountItem item = (ZeroOneAmountItem) t;

    holder.setText(R.id.tv_coin_symbol, getCoin().getSymbol());

    EditText etSendAmount = holder.getView(R.id.et_send_amount);

    // An item holding exactly the empty string, as a freshly added row does, disables the add
    // control and takes focus. Typing a positive amount re-enables the control through
    // initInputAmount, unless the remainder goes negative.
    if ("".equals(item.getAmount())) {
      mHeaderViewHolder.mLlAdd.setEnabled(false);
      setAddViewColor();

      etSendAmount.requestFocus();
    }

    // Holders are recycled, so the watcher attached at the previous bind is removed first.
    // Otherwise edits would also update the item this holder showed before.
    if (etSendAmount.getTag() instanceof TextWatcher) {
      etSendAmount.removeTextChangedListener((TextWatcher) etSendAmount.getTag());
    }

    String amount = "";
    if (StringUtils.isEmpty(item.getAmount())) {
      // An empty top row shows a blank field for typing, while any other empty row shows 0.
      amount = isFirst ? "" : "0";
    } else {
      amount = item.getAmount();
    }

    etSendAmount.setText(amount);
    etSendAmount.setEnabled(isFirst);

    if (isFirst) {
      if (DecimalUtils.isPositive(item.getAmount())) {
        etSendAmount.setSelection(amount.length());
      }
      // Focus and the keyboard are requested after a short delay each time the top row is bound.
      postDelay(() -> {
        etSendAmount.requestFocus();
        showKeyboard();
      });
    }
    TextView tvBtcValue = holder.getView(R.id.tv_btc_value);
    StringUtils.setAmountTypeface(getBaseActivity(), tvBtcValue);
    String value = getApp().getCoinValueByAmount(getCoin(), item.getAmount());
    tvBtcValue.setText(value);
    etSendAmount.setImeOptions(EditorInfo.IME_ACTION_DONE);
    etSendAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          mHeaderViewHolder.mLlAdd.performClick();
          return true;
        }
        return false;
      }
    });

    etSendAmount.setOnClickListener(view -> {
      // Tapping or focusing a field that holds zero clears it, so typing does not append to the 0.
      if (DecimalUtils.isZero(etSendAmount.getText().toString())) {
        etSendAmount.setText("");
      }
    });

    etSendAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && DecimalUtils.isZero(etSendAmount.getText().toString())) {
          etSendAmount.setText("");
        }
      }
    });

    TextWatcher tw = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        String amount = s.toString();

        if (tvBtcValue != null) {
          String value = getApp().getCoinValueByAmount(getCoin(), amount);
          tvBtcValue.setText(value);
        }

        // Only positive input is stored, and it then triggers initInputAmount to update the
        // remainder row. Zero, empty or other non-positive text leaves the item's amount as an
        // empty string.
        if (DecimalUtils.isPositive(amount)) {
          item.setAmount(amount);
          initInputAmount();
        } else {
          item.setAmount("");
        }
      }
    };
    etSendAmount.addTextChangedListener(tw);
    // The tag keeps this watcher so the next bind of the same field can remove it.
    etSendAmount.setTag(tw);

    // The remainder row has no remove button, so at least one row always remains.
    holder.setVisible(R.id.iv_cancel, !isLast);
    holder.getView(R.id.iv_cancel).setOnClickListener(new NoDoubleClickListener() {
      @Override
      public void onNoDoubleClick(View v) {
        if (ListUtils.isEmpty(mDatas)) return;

        // Removes index position - 1, using the position captured when this row was bound.
        // notifyDataSetChanged rebinds every row, so later clicks use fresh positions.
        mDatas.remove(position - 1);
        notifyDataSetChanged();

        if (mDatas.size() == 1) {
          mHeaderViewHolder.mTvAdd.setText(getString(R.string.btn_add));
          postDelay(() -> {
            hideKeyboard();
          });
        } else {
          mHeaderViewHolder.mTvAdd.setText(getString(R.string.btn_add_continue));
        }
        // After a removal the fee is refreshed and the add control is re-enabled, since the
        // removed row may have been the blank one.
        getMvpPresenter().refreshFee();

        mHeaderViewHolder.mLlAdd.setEnabled(true);
        setAddViewColor();
      }
    });
  }

  @Override
  public boolean isMnemonicWallet() {
    return getApp().isMnemonicWallet(mWallet);
  }

  /**
   * Rebuilds the reused list on each call, with one output per row carrying the row's amount and
   * mLastAddress. When mDatas is empty the list is left as it was, and it is null if it was never
   * built.
   */
  @Override
  public List<SendMultiItem> getSendMultiItems() {
    if (ListUtils.isNotEmpty(mDatas)) {
      if (mSendMultiItems == null) {
        mSendMultiItems = new ArrayList<>();
      }
      mSendMultiItems.clear();
      for (ZeroOneItem zeroOneItem : mDatas) {
        if (zeroOneItem instanceof ZeroOneAmountItem) {
          ZeroOneAmountItem amountItem = (ZeroOneAmountItem) zeroOneItem;
          SendMultiItem sendItem = new SendMultiItem(amountItem.getAmount());
          sendItem.setSendAddress(getChangeAddress());
          mSendMultiItems.add(sendItem);
        }
      }
    }
    return mSendMultiItems;
  }

  @Override
  public Wallet getWallet() {
    return mWallet;
  }

  @Override
  public void sendTransactionFail(String errorMsg) {
    if (StringUtils.isEmpty(errorMsg)) {
      onError(R.string.fail_send_transaction);
    } else {
      onError(errorMsg);
    }
  }

  /**
   * Shows a completion dialog; only its confirmation returns to the main screen and closes the
   * send flow.
   */
  @Override
  public void sendTransactionSuccess(String txHash) {
    hideLoading();
    if (getBaseActivity() != null) {
      CompleteDialog.newInstance(getResources().getString(R.string.title_activity_send_success))
        .setCompleteListener(() -> {
          MainActivity.start(getBaseActivity());

          sendSuccess();

        }).show(getChildFragmentManager());
    }
  }

  /**
   * The event is posted as sticky, so a subscriber that registers later still receives it. The
   * three send-flow activities and the host activity are then finished.
   */
  private void sendSuccess() {

    if (!isAttatched()) return;

    EventBus.getDefault().postSticky(new SendTransactionSuccessEvent(mWallet));
    AppManager.get().finishActivity(SendActivity.class);
    AppManager.get().finishActivity(SendAmountActivity.class);
    AppManager.get().finishActivity(ScanResultActivity.class);
    getBaseActivity().finish();
  }

  @Override
  public long getFeePrice() {
    return mFeePrice;
  }

  /**
   * Sums the amounts of all rows. Example: rows of 0.3 and 0.6999 give 0.9999.
   */
  @Override
  public String getSendAmount() {
    String outputTotal = "0";
    if (ListUtils.isNotEmpty(getSendMultiItems())) {
      for (SendMultiItem m : getSendMultiItems()) {
        outputTotal = DecimalUtils.add(outputTotal, m.getSendAmount());
      }
    }
    return outputTotal;
  }

  @Override
  public String getSendAddress() {
    return mLastAddress;
  }

  @Override
  public void requireSendAddress() {
    getWalletFail();
  }

  @Override
  public void requireTradePwd() {
    showPwdDialog();
  }

  @Override
  public void getWalletFail() {
    onError(R.string.fail_get_wallet_info);
  }

  @Override
  public long getMaxFeeByte() {
    return 0;
  }

  @Override
  public long getMinFeeByte() {
    return 0;
  }

  @Override
  public String getCoinAmount() {
    return mCoinAmount;
  }

  @Override
  public void onPwdFail() {
    // Do Nothing
  }

  @Override
  public void onDialogCanceled() {

  }

  @Override
  public void refreshFeeSuccess(String feeAmount) {
    // The hint joins the converted fee, the coin symbol and the fee's value; BTC uses its own
    // template string.
    String feeHint = getApp().getCoinAmount(getCoin(), feeAmount) + " " + getCoin().getSymbol() + " ≈ " + getApp().getCoinValueString(getCoin(), feeAmount);
    if (getCoin().getCoinType() == CoinType.BTC) {
      mFooterViewHolder.mTvFeeHint.setText(String.format(getString(R.string.hint_bottom_fee_for_btc), feeHint));
    } else {
      mFooterViewHolder.mTvFeeHint.setText(String.format(getString(R.string.hint_bottom_fee), feeHint));
    }
  }

  @Override
  public void refreshAddressFail(boolean isChange, boolean isUsdt) {
    sendTransactionFail(getString(R.string.fail_refresh_change_address));
  }

  @Override
  public void refreshAddressSuccess(String address, boolean isChange, boolean isUsdt) {
    loadAddressSuccess(address);
  }

  @Override
  public void reachAddressIndexLimit(boolean isChange) {
    onError(R.string.fail_reach_address_index_limit);
  }

  @Override
  public void loadAddressSuccess(String address) {
    mLastAddress = address;
    getMvpPresenter().send();
  }

  @Override
  public void loadAddressFail(String errorMsg) {
    sendTransactionFail(getString(R.string.fail_refresh_change_address));
  }

  @Override
  public void getTxElementFail() {
    onError(R.string.fail_get_utxo);
  }

  @Override
  public void getXmrTxElementSuccess(ArrayList<GetXmrTxElementResponse.XmrOutput> unspent, List<FeesBean> fees) {

  }

  /**
   * Stores the outputs and fees, sorting the outputs by sumOutAmount from largest down. Fees are
   * sorted by getTime descending for BTC and ascending for other coins, so getBestFeeByte takes
   * the entry with the largest time for BTC and the smallest otherwise. When there are no fees,
   * the fee rate and the footer stay unchanged.
   */
  @Override
  public void getTxElementSuccess(ArrayList<GetTxElementResponse.UtxoBean> unspent, List<FeesBean> fees) {
    mFees = fees;
    mUnspentList = unspent;
    Collections.sort(mUnspentList, (utxo1, utxo2) -> Long.compare(utxo2.getSumOutAmount(), utxo1.getSumOutAmount()));

    if (mFees != null && !StringUtils.isEmpty(mFees)) {
      if (getCoin().getCoinType() == CoinType.BTC) {
        Collections.sort(mFees, (FeesBean feesBean1, FeesBean feesBean2) -> (int) (feesBean2.getTime() - feesBean1.getTime()));
      } else {
        Collections.sort(mFees, (FeesBean feesBean1, FeesBean feesBean2) -> (int) (feesBean1.getTime() - feesBean2.getTime()));
      }
      mFeePrice = getBestFeeByte();
      getMvpPresenter().refreshFee();
    }
  }

  /**
   * Returns 0 when no fees are loaded.
   */
  public long getBestFeeByte() {
    if (StringUtils.isEmpty(mFees)) return 0;
    return mFees.get(0).getFee();
  }

  @Override
  public long getGasPriority() {
    return 0;
  }

  @Override
  public String getChangeAddress() {
    return mLastAddress;
  }

  @Override
  public List<GetTxElementResponse.UtxoBean> getUnspentList() {
    return mUnspentList;
  }

  /**
   * Stores the total fee, updates the footer, and then pushes the new fee into the remainder row.
   */
  @Override
  public void refreshFeeSuccess(long fee) {
    mFee = fee;
    refreshFeeSuccess(String.valueOf(fee));
    initInputAmount();
  }

  /**
   * Recomputes the remainder row. It returns early when there is no wallet or no rows.
   */
  private void initInputAmount() {
    if (mWallet == null) return;
    String feeValue = getApp().getCoinAmount(getCoin(), String.valueOf(mFee));
    if (ListUtils.isEmpty(mDatas)) return;

    // sum of all amount items except the last one, which takes the remainder
    String inputTotal = "0";
    for (int i = 0; i < mDatas.size(); i++) {
      if (i != mDatas.size() - 1 && mDatas.get(i) instanceof ZeroOneAmountItem) {
        inputTotal = DecimalUtils.add(inputTotal, ((ZeroOneAmountItem) mDatas.get(i)).getAmount());
      }
    }
    // Example: a balance of 1.0, a fee of 0.0001 and one other row of 0.3 give 1.0 - 0.0001 - 0.3
    // = 0.6999 for the last row. A negative result is still stored; the shortfall dialog then
    // opens and the add control is left as it was.
    String remainBalance = DecimalUtils.sub(DecimalUtils.sub(mCoinAmount, feeValue), inputTotal);
    ((ZeroOneAmountItem) mDatas.get(mDatas.size() - 1)).setAmount(remainBalance);
    if (DecimalUtils.isNegative(remainBalance)) {
      amountNoEnough();
      return;
    }

    mHeaderViewHolder.mLlAdd.setEnabled(true);
    setAddViewColor();
    // With the header at position 0, the last row sits at adapter position mDatas.size(); with
    // three rows that is position 3.
    notifyItemChanged(mDatas.size());
  }

  @Override
  public boolean isValidAmount() {
    // A zero or negative balance is never valid. Otherwise the balance minus the fee must cover
    // all rows: with a balance of 1.0 and a fee of 0.0001, rows summing to 0.9999 pass and rows
    // summing to 1.0 fail.
    if (!DecimalUtils.isPositive(mCoinAmount)) return false;
    String feeValue = getApp().getCoinAmount(getCoin(), String.valueOf(mFee));
    String remainBalance = DecimalUtils.sub(mCoinAmount, feeValue);
    return DecimalUtils.compare(remainBalance, getSendAmount()) >= 0;
  }

  @Override
  public void amountNoEnough() {
    hideLoading();
    // Built once and reused. Its confirm button clears the top row when there is a positive
    // balance, so the user can type again, and closes the screen when the balance is not positive.
    if (mBalanceNotEnoughDialog == null) {
      mBalanceNotEnoughDialog = MessageConfirmDialog.newInstance(getBalanceNotEnoughMsg(),
        true)
        .setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            if (which == R.id.dialog_btn_positive) {
              if (DecimalUtils.isPositive(mCoinAmount)) {
                RecyclerView.ViewHolder firstRow = getRecyclerView().findViewHolderForAdapterPosition(1);
                if (firstRow != null) {
                  EditText etAmount = (EditText) firstRow.itemView.findViewById(R.id.et_send_amount);
                  if (etAmount != null) {
                    etAmount.setText("");
                  }
                }
              } else {
                if (isAttatched()) getBaseActivity().finish();
              }
            }
          }
        });
    }
    if (!mBalanceNotEnoughDialog.isShowing()) {
      mBalanceNotEnoughDialog.show(getChildFragmentManager(), "MessageConfirmDialog");
    }
  }

  @Override
  public String getBalanceNotEnoughMsg() {
    return getString(R.string.msg_dialog_amount_not_enough);
  }

  @Override
  public Coin getCoin() {
    return mCoin;
  }

  public boolean isValidCoin() {
    if (getCoin() == null) {
      getCoinFail();
      return false;
    }
    return true;
  }

  @Override
  public void getCoinFail() {
    onError(R.string.fail_get_coin_info);
  }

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
    return null;
  }

  @Override
  public void setFeeHint(String hintStr, String fee) {
    return;
  }

  @Override
  public long getLocktime() {
    return 0;
  }

  @Override
  public String getTxAccelerationHash() {
    return null;
  }

  /**
   * Uses the wallet's name, or an empty string when there is no wallet.
   */
  @Override
  public String getSendContactId() {
    return mWallet == null ? "" : mWallet.getName();
  }

  @Override
  public boolean isSendAll() {
    // Returns true; the remainder row keeps the rows summing to the balance minus the fee.
    return true;
  }

  @Override
  public ArrayList<GetXmrTxElementResponse.XmrOutput> getXmrOutputList() {
    return null;
  }

  @Override
  public String getFee() {
    return String.valueOf(mFee);
  }

  @Override
  public String getRemark() {
    return "";
  }

  @Override
  public RecyclerView.ItemDecoration getDecoration() {
    return null;
  }

  @Override
  public void onListItemClick(ZeroOneItem item, int position) {

  }

  private void postError(final int strId) {
    mView.post(new Runnable() {
      @Override
      public void run() {
        onError(strId);
      }
    });
  }

  /**
   * Uses blue while the add control is enabled and the theme's fourth text color otherwise, for
   * both the label and the icon background.
   */
  private void setAddViewColor() {
    mHeaderViewHolder.mTvAdd.setTextColor(mHeaderViewHolder.mLlAdd.isEnabled() ? getResources().getColor(R.color.blue) : MarioResourceHelper.getInstance(getContext()).getColorByAttr(R.attr.custom_attr_fourth_text_color));
    mHeaderViewHolder.mIvAdd.setBackgroundColor(mHeaderViewHolder.mLlAdd.isEnabled() ? getResources().getColor(R.color.blue) : MarioResourceHelper.getInstance(getContext()).getColorByAttr(R.attr.custom_attr_fourth_text_color));
  }

  /**
   * Listener for the error dialogs opened by onError; it closes the activity when there is no
   * network connection.
   */
  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (!NetworkUtils.isNetworkConnected(getActivity())) getActivity().finish();
  }

  /**
   * Does nothing once the fragment is detached. It hides loading before checking the message, and
   * an empty message shows no dialog.
   */
  @Override
  public void onError(String error) {
    if (!isAttatched()) return;

    hideLoading();
    if (StringUtils.isEmpty(error)) return;
    MessageConfirmDialog dialog = MessageConfirmDialog.newInstance(error, true);
    dialog.setConfirmDialogClickListener(this);
    dialog.show(getChildFragmentManager());
  }

  @Override
  public void checkedAddress(boolean inputAddress) {
    // Do Nothing
  }

  @Override
  public void offlineSignJsonStrSuccess(String jsonStr) {
    OfflineSignQRCodeActivity.start(getContext(), jsonStr, 0);
  }

  @Override
  public void offlineSignJsonStrFail() {
    onError(R.string.offline_sign_jsonstr_fail);
  }

  /**
   * Counts one output per row plus one. Example: three rows give 4. Without rows it returns 1, or
   * 2 when not sending all.
   */
  @Override
  public int getOutputCount() {
    List<SendMultiItem> multiItems = getSendMultiItems();
    boolean isMultiTx = ListUtils.isNotEmpty(multiItems);
    int outputCount = 1;
    if (isMultiTx) {
      outputCount += multiItems.size();
    } else {
      if (!isSendAll()) {
        outputCount++;
      }
    }

    return outputCount;
  }

  @Override
  public String getOpHex() {
    return "";
  }

  /**
   * Holds the footer's fee hint; the constructor binds it through
   * ZeroOneFragment$FooterViewHolder_ViewBinding.
   */
  static class FooterViewHolder {
    private final View mView;
    @BindView(R.id.tv_fee_hint)
    TextView mTvFeeHint;

    FooterViewHolder(View view) {
      ButterKnife.bind(this, view);
      mView = view;
    }

    public View getView() {
      return mView;
    }

  }

  /**
   * Holds the header views; the click listeners set in initHeaderAndFooterView act on mLlAdd and
   * mSendAmountLayout.
   */
  static class HeaderViewHolder {
    private View mView;
    @BindView(R.id.tv_send_amount)
    AutofitTextView mTvSendAmount;
    @BindView(R.id.tv_coin_symbol_top)
    TextView mTvCoinSymbolTop;
    @BindView(R.id.fl_send_amount)
    View mSendAmountLayout;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.ll_add)
    LinearLayout mLlAdd;

    HeaderViewHolder(View view) {
      ButterKnife.bind(this, view);
      mView = view;
    }

    public View getView() {
      return mView;
    }
  }
}
