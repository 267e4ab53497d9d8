/*
 * Shows the receive screen for one multisig account: its address as text and as a QR code, the
 * network it belongs to, and notes on which assets it accepts. The entity arrives in the Intent,
 * and handleIntent caches its address and coin. init then picks a coin strategy from that coin,
 * initView fills the labels and icons, and initData starts the address work. The receive presenter
 * and the QR presenter call back into this class. For the listed chain types the address is first
 * turned into checksum form and stored in mAddress, then turned into a QR string and finally a
 * bitmap. Failures while building the QR code end in an error message.
 */
package com.brarenia.www.ui.multisig;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.AppConstants;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.model.entity.IndexedAddressBalance;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.common.widget.dialog.base.BaseConfirmDialog;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.QrcodeMvpPresenter;
import com.brarenia.www.presenter.QrcodeMvpView;
import com.brarenia.www.ui.main.receive.ReceiveMvpPresenter;
import com.brarenia.www.ui.main.receive.ReceiveMvpView;
import com.brarenia.www.ui.widget.SelectWalletView;

import java.util.List;

import javax.inject.Inject;

public class MsReceiveActivity extends BaseToolbarActivity<ReceiveMvpPresenter> implements ReceiveMvpView, QrcodeMvpView {

    /**
     * Handles checksum conversion, QR string building and the receiver permission check, and
     * getMvpPresenter returns it.
     */
    @Inject
    ReceiveMvpPresenter<AppModel, ReceiveMvpView> mReceiveMvpPresenter;
    /**
     * Renders a QR string into a bitmap; injectComponent registers it through addPresenter.
     */
    @Inject
    QrcodeMvpPresenter<AppModel, QrcodeMvpView> mQrcodeMvpPresenter;

    /**
     * Used in initView to look up the raw base-chain coin whose icon sits beside the network hint.
     */
    @Inject
    CoinModel mCoinModel;
    @BindView(R.id.iv_coin_logo_big)
    ImageView ivCoinLogoBig;
    @BindView(R.id.tv_coin_label)
    TextView tvCoinLabel;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_select_coin)
    TextView tvSelectCoin;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_hintImg)
    ImageView tvHintImg;
    @BindView(R.id.tv_hint_deposit)
    TextView tvHintDeposit;
    @BindView(R.id.ms_address_note)
    TextView msAddressNote;
    @BindView(R.id.tv_ms_label)
    TextView tvMsLabel;
    @BindView(R.id.wv_select)
    SelectWalletView wvSelect;
    @BindView(R.id.ic_erc20_checkapprove)
    ImageView icErc20CheckApprove;

    private CoinStrategy mCoinStrategy;

    /**
     * Starts as the entity's stored address and is replaced by the checksum form in
     * toCheckSumSuccess; getLastAddress, the copy action and the QR code all read it.
     */
    private String mAddress;
    /**
     * The entity's coin, captured once in handleIntent; getCoin returns this cached value, so the
     * later type checks through getCoin all see it.
     */
    private Coin mCoin;

    /**
     * Shared by the address text and the QR image, so tapping either one copies the same address.
     */
    private NoDoubleClickListener mAddressClickLisener;

    private MultiSigEntity mMultiSigEntity;

    /**
     * The key string must match the one handleIntent reads, and MultiSigEntity must be
     * Serializable for getSerializableExtra to return it.
     */
    public static void start(Context context, MultiSigEntity multiSigEntity) {
        Intent intent = new Intent(context, MsReceiveActivity.class);
        intent.putExtra("extra_multi_sig", multiSigEntity);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mMultiSigEntity = (MultiSigEntity) getIntent().getSerializableExtra("extra_multi_sig");
        // When the entity is null, this shows an error and returns before mAddress and mCoin are
        // set, so both stay null.
        if (isInValidMsEntity()) {
            return;
        }
        // Attaches the app's DAO session to the entity before getCoin() is read from it.
        mMultiSigEntity.__setDaoSession(getApp().getDaoSession());
        mAddress = mMultiSigEntity.getAddress();
        mCoin = mMultiSigEntity.getCoin();
    }

    @Override
    public ReceiveMvpPresenter getMvpPresenter() {
        return mReceiveMvpPresenter;
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
        // The QR presenter field is filled only by inject, so addPresenter has to come after it;
        // in the reverse order a null would be registered.
        addPresenter(mQrcodeMvpPresenter);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The strategy is chosen from getCoin(), so mCoin must already be set by handleIntent.
        initCoinStrategy();
    }


    @Override
    public void initView() {
        tvSelectCoin.setText(mCoin.getTransactionSymbol());
        initAddress();
        tvMsLabel.setText(getApp().getMsLabel(mMultiSigEntity));
        // coinName labels the network in the hint text, and coin supplies the hint icon. Token
        // types map to their base chain: a BSC20 coin, for example, gives the BSC symbol and the
        // raw BSC coin. BTC and any type not listed keep the entity's own coin.
        String coinName;
        Coin coin;
        if(mMultiSigEntity.getCoin().getCoinType() == CoinType.BSC || mMultiSigEntity.getCoin().getCoinType() == CoinType.BSC20){
            coinName = CoinType.BSC.getSymbol();
            coin = mCoinModel.getCoinRawByType(CoinType.BSC);
        }else if (mMultiSigEntity.getCoin().getCoinType() == CoinType.AVAX || mMultiSigEntity.getCoin().getCoinType() == CoinType.AVAX20){//Polygon avax
            coinName = "Polygon";
            coin = mCoinModel.getCoinRawByType(CoinType.AVAX);
        }else if (mMultiSigEntity.getCoin().getCoinType() == CoinType.ARB || mMultiSigEntity.getCoin().getCoinType() == CoinType.ARB20){//Arbitrum arb
            coinName = "Arbitrum";
            coin = mCoinModel.getCoinRawByType(CoinType.ARB);
        }else if (mMultiSigEntity.getCoin().getCoinType() == CoinType.OP || mMultiSigEntity.getCoin().getCoinType() == CoinType.OP20){//Optimism op
            coinName = "Optimism";
            coin = mCoinModel.getCoinRawByType(CoinType.OP);
        } else {
            if(mMultiSigEntity.getCoin().getCoinType() == CoinType.ETH || mMultiSigEntity.getCoin().getCoinType() == CoinType.ERC20){
                coinName = "Ethereum";
                coin = mCoinModel.getCoinRawByType(CoinType.ETH);
            }else if(mMultiSigEntity.getCoin().getCoinType() == CoinType.TRX || mMultiSigEntity.getCoin().getCoinType() == CoinType.TRC20){
                coinName = "Tron";
                coin = mCoinModel.getCoinRawByType(CoinType.TRX);
            }else if(mMultiSigEntity.getCoin().getCoinType() == CoinType.BTC){
                coinName = "Bitcoin";
                coin = getCoin();
            }else{
                coinName = mMultiSigEntity.getCoin().getCoinType().getSymbol();
                coin = getCoin();
            }
        }
        tvHint.setText(String.format(getString(R.string.ms_receive_warning),coinName));


        wvSelect.setWalletName(mMultiSigEntity.getAlias(),null);
        // Copies the current mAddress, which after checksum conversion is the converted form; with
        // an empty address a tap does nothing.
        mAddressClickLisener = new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(StringUtils.isEmpty(getLastAddress())){
                    return;
                }
                UIHelper.copy(MsReceiveActivity.this, getLastAddress());
                showMessage(R.string.copy_address);
            }
        };
        tvAddress.setOnClickListener(mAddressClickLisener);
        ivQrcode.setOnClickListener(mAddressClickLisener);
        // The large logo shows the entity's own coin, while the hint icon further down shows the
        // base-chain coin chosen above.
        String coinIcon = getApp().getCoinIcon(getCoin());
        getApp().loadIcon(ivCoinLogoBig, coinIcon, getCoin());

        String coinIcon2 = getApp().getCoinIcon(coin);
        // Icon paths ending in a combined name are rewritten to the plain network icon, for
        // example .../ic_etharb.png becomes .../ic_arb.png; String.replace swaps every occurrence
        // of the fragment.
        if(coinIcon2.endsWith("ic_etharb.png")){
            coinIcon2 = coinIcon2.replace("ic_etharb","ic_arb");
        }else if(coinIcon2.endsWith("ic_ethop.png")){
            coinIcon2 = coinIcon2.replace("ic_ethop","ic_op");
        }else if(coinIcon2.endsWith("ic_ethbase.png")){
            coinIcon2 = coinIcon2.replace("ic_ethbase","ic_base");
        }
        getApp().loadIcon(tvHintImg, coinIcon2, coin);
        // A non-empty coin tag shrinks the logo to dp_38 and shows the tag label; with no tag the
        // logo is dp_46 and the label is gone.
        if (StringUtils.isNotEmpty(BrareniaApp.getCoinTag((getCoin())))) {
            ivCoinLogoBig.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.dp_38);
            ivCoinLogoBig.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.dp_38);
            BrareniaApp.get().setCoinTagTextAndAppearence(tvCoinLabel, getCoin());
            tvCoinLabel.setVisibility(View.VISIBLE);
        } else {
            ivCoinLogoBig.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.dp_46);
            ivCoinLogoBig.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.dp_46);
            tvCoinLabel.setVisibility(View.GONE);
        }
        if(getCoin().isERC721() || getCoin().isERC1155()){//721,1155使用透明背景
            ivCoinLogoBig.setBackgroundResource(android.R.color.transparent);
        }


        tvHintDeposit.setText(String.format(getString(R.string.please_deposit_xxx_only),getCoin().getSymbol()));


        //ms
        if (mMultiSigEntity.getVersion() != null && mMultiSigEntity.getVersion() >= 6) {
            // Reached only for entity version 6 or above; the null check comes first because
            // comparing a null Integer with >= would throw while unboxing. Each listed chain
            // family gets a note joined from three strings (supported assets, the only network to
            // use, and the loss warning), and any other type leaves msAddressNote untouched here.
            if (mMultiSigEntity.getCoin().getCoinType() == CoinType.BSC || mMultiSigEntity.getCoin().getCoinType() == CoinType.BSC20) {
                msAddressNote.setText(getString(R.string.bsc_supports_bnb_bep20) + getString(R.string.only_bsc_network) + getString(R.string.multisig_assets_lost_in_wrong_network));
                msAddressNote.setVisibility(View.VISIBLE);
            } else if (mMultiSigEntity.getCoin().getCoinType() == CoinType.ARB || mMultiSigEntity.getCoin().getCoinType() == CoinType.ARB20) {
                msAddressNote.setText(getString(R.string.arb_supports_erc20_nft) + getString(R.string.only_arbitrum_network) + getString(R.string.multisig_assets_lost_in_wrong_network));
                msAddressNote.setVisibility(View.VISIBLE);
            }  else if (mMultiSigEntity.getCoin().getCoinType() == CoinType.OP || mMultiSigEntity.getCoin().getCoinType() == CoinType.OP20) {
                msAddressNote.setText(getString(R.string.op_supports_erc20_nft) + getString(R.string.only_optimism_network) + getString(R.string.multisig_assets_lost_in_wrong_network));
                msAddressNote.setVisibility(View.VISIBLE);
            } else if (mMultiSigEntity.getCoin().getCoinType() == CoinType.BASE || mMultiSigEntity.getCoin().getCoinType() == CoinType.BASE20) {
                msAddressNote.setText(getString(R.string.base_supports_erc20_nft) + getString(R.string.only_base_network) + getString(R.string.multisig_assets_lost_in_wrong_network));
                msAddressNote.setVisibility(View.VISIBLE);
            } else if (mMultiSigEntity.getCoin().getCoinType() == CoinType.AVAX || mMultiSigEntity.getCoin().getCoinType() == CoinType.AVAX20) {//Polygon avax
                msAddressNote.setText(getString(R.string.avax_supports_erc20_nft) + getString(R.string.only_avalanche_network) + getString(R.string.multisig_assets_lost_in_wrong_network));
                msAddressNote.setVisibility(View.VISIBLE);
            } else if (mMultiSigEntity.getCoin().getCoinType() == CoinType.ETH || mMultiSigEntity.getCoin().getCoinType() == CoinType.ERC20) {
                msAddressNote.setText(getString(R.string.eth_supports_erc20_721_1155) + getString(R.string.only_erc20_network) + getString(R.string.multisig_assets_lost_in_wrong_network));
                msAddressNote.setVisibility(View.VISIBLE);
            }
        }

        //tron, sol
        if(mMultiSigEntity.getCoin().getCoinType() == CoinType.TRX || mMultiSigEntity.getCoin().getCoinType() == CoinType.TRC20){
            // This check runs for every version, and since TRX, TRC20, SOL and SPL20 match none of
            // the branches above, it never overwrites one of those notes.
            msAddressNote.setText(getString(R.string.trx_supports_trx_trc20));
            msAddressNote.setVisibility(View.VISIBLE);
        }
        else if(mMultiSigEntity.getCoin().getCoinType() == CoinType.SOL || mMultiSigEntity.getCoin().getCoinType() == CoinType.SPL20){
            msAddressNote.setText(getString(R.string.sol_supports_sol_spl20));
            msAddressNote.setVisibility(View.VISIBLE);
        }


        // addressPermissionChanged prepends to msAddressNote's current text, so the note must
        // already be set when the TRX check is started here.
        doSomethingForSomeCoins();
    }

    private void initAddress() {
        tvAddress.setText(getLastAddress());
    }

    private void doSomethingForSomeCoins() {
        // Only ETC gets the alert, and only TRX or TRC20 starts the permission check, which always
        // passes CoinType.TRX, even for a TRC20 token.
        if (getCoin().getCoinType() == CoinType.ETC) {
            etcAlert();
        }else if(getCoin().getCoinType() == CoinType.TRX || getCoin().getCoinType() == CoinType.TRC20){//检查接受者权限
            getMvpPresenter().checkAddressPermission(CoinType.TRX);
        }
    }

    private void etcAlert() {
        // Posted on the content view with a 500 ms delay instead of being shown at once.
        mContentView.postDelayed(() -> {
            MessageConfirmDialog messageConfirmDialog = MessageConfirmDialog.newInstance(getString(R.string.security_tip),
                    getString(R.string.etc_ms_alert),
                    getString(R.string.dialog_btn_known),
                    R.color.red, true);

            messageConfirmDialog.setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // On the positive button the ETC marker is appended to the app-wide done
                    // string; the contains check keeps a second confirm from adding it twice.
                    if (which == R.id.dialog_btn_positive) {
                        String generalDoneStr = BrareniaApp.get().getAppModel().getGeneralDoneStr();
                        if (!generalDoneStr.contains(AppConstants.GENERAL_DONE_etc_ms_alert)) {
                            BrareniaApp.get().getAppModel().setGeneralDoneStr(generalDoneStr
                                    + AppConstants.GENERAL_DONE_etc_ms_alert);
                        }
                    }
                }
            });
            messageConfirmDialog.show(getSupportFragmentManager(), "MessageConfirmDialog");
        }, 500);

    }

    @Override
    public void initData() {
        // The listed types, ETC, ETH, BSC, ARB, OP, AVAX and their token types, get a checksum
        // address first, and toCheckSumSuccess then builds the QR code. An ERC20 coin, for
        // example, goes through toCheckSumAddress, while TRX or BTC build the QR string straight
        // from the stored address.
        if (mCoin.getCoinType() == CoinType.ETC || mCoin.getCoinType() == CoinType.ETH || mCoin.getCoinType() == CoinType.ERC20
                || mCoin.getCoinType() == CoinType.BSC || mCoin.getCoinType() == CoinType.BSC20
                || mCoin.getCoinType() == CoinType.ARB || mCoin.getCoinType() == CoinType.ARB20
                || mCoin.getCoinType() == CoinType.OP || mCoin.getCoinType() == CoinType.OP20
                || mCoin.getCoinType() == CoinType.AVAX  || mCoin.getCoinType() == CoinType.AVAX20) {
            getMvpPresenter().toCheckSumAddress();
        } else {//不需要转换大小写
            getMvpPresenter().buildQrcodeString(getLastAddress());
        }
    }

    public MultiSigEntity getMultiSigEntity() {
        return mMultiSigEntity;
    }

    @Override
    public void createQrcodeSuccess(Bitmap qrcodeBitmap) {
        // Last step of the QR chain, and it also ends the loading state.
        ivQrcode.setImageBitmap(qrcodeBitmap);
        hideLoading();
    }

    @Override
    public void createQrcodeFail() {
        onError(R.string.fail_create_address_qrcode);
    }

    @Override
    public void qrcodeIsEmpty() {
        // Shows the same message as createQrcodeFail, so an empty QR string and a failed render
        // look alike to the user.
        onError(R.string.fail_create_address_qrcode);
    }

    @Override
    public String getLastAddress() {
        return mAddress;
    }

    @Override
    public Coin getCoin() {
        return mCoin;
    }

    @Override
    public void getCoinFail() {
        hideLoading();
        onError(R.string.fail_get_coin_info);
    }

    @Override
    public void buildQrcodeSuccess(String qrcode) {
        // The QR string from the receive presenter goes to the QR presenter to be rendered into a
        // bitmap.
        mQrcodeMvpPresenter.createQrcode(qrcode);
    }

    @Override
    public void buildQrcodeFail() {
        createQrcodeFail();
    }

    @Override
    public void toCheckSumSuccess(String address) {
        // Replaces the stored address so that the text, the copy action and the QR code all use
        // the checksum form; the QR code is built from this address, not the original.
        mAddress = address;
        initAddress();
        getMvpPresenter().buildQrcodeString(address);
    }

    @Override
    public void toCheckSumFail() {

    }

    private boolean isInValidMsEntity() {
        if (mMultiSigEntity == null) {
            getMsEntityFail();
            return true;
        }
        return false;
    }

    public void getMsEntityFail() {
        onError(R.string.fail_get_ms_entity);
    }

    @Override
    public void initCoinStrategy() {
        // The presenter gets the same instance that getCoinStrategy later returns.
        mCoinStrategy = CoinStrategyManager.of(getCoin());
        getMvpPresenter().setCoinStrategy(mCoinStrategy);
    }

    @Override
    public CoinStrategy getCoinStrategy() {
        return mCoinStrategy;
    }

    @Override
    public boolean isValidCoinStrategy() {
        // A null strategy is reported through getCoinFail, which hides loading and shows the
        // coin-info error, and then false is returned.
        if (mCoinStrategy == null) {
            getCoinFail();
            return false;
        }
        return true;
    }

    @Override
    public void requireAddress() {

    }

    @Override
    public void getWalletFail() {

    }

    @Override
    public Wallet getWallet() {
        return null;
    }

    @Override
    public void getEthOrTrxBalancesFail(String address) {

    }

    @Override
    public void getEthOrTrxBalancesSuccess(List<IndexedAddressBalance> balances, String address) {

    }

    @Override
    public void refreshETHAddressFail(CoinType type, String address) {

    }

    @Override
    public void refreshETHAddressSuccess(CoinType type, String address) {

    }

    @Override
    public void addressPermissionChanged(boolean hasUsdtIsAvaliable,boolean isAllowUsdt,boolean isInUsdtBlankList) {
        // Only isInUsdtBlankList is read. Both branches put the check label and " | " in front of
        // the current note, which turns the TRX note into "label | TRX note". A blacklisted
        // address also gets the rejected icon and, after 500 ms, a dialog naming the address; any
        // other address gets the added icon.
        if(isInUsdtBlankList){
            msAddressNote.setText(getString(R.string.tron_usdt_blacklist_check) + " | " + msAddressNote.getText());
            icErc20CheckApprove.setImageDrawable(getResources().getDrawable(R.drawable.ic_owner_rejected));
            icErc20CheckApprove.setVisibility(View.VISIBLE);
            mContentView.postDelayed(() -> {
                MessageConfirmDialog messageConfirmDialog = MessageConfirmDialog.newInstance(getString(R.string.tron_usdt_blacklisted_title),
                        String.format(getString(R.string.tron_usdt_blacklisted_content),getLastAddress()),
                        getString(R.string.dialog_btn_known),
                        R.color.red, true);

                messageConfirmDialog.setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                messageConfirmDialog.show(getSupportFragmentManager(), "MessageConfirmDialog");
            }, 500);
        }else{
            msAddressNote.setText(getString(R.string.tron_usdt_blacklist_check) + " | " + msAddressNote.getText());
            icErc20CheckApprove.setImageDrawable(getResources().getDrawable(R.drawable.ic_owner_added));
            icErc20CheckApprove.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addressHasApproval(boolean hasApproval) {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_ms_receive;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_receive;
    }
}
