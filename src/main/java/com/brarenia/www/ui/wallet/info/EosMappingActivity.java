/*
 * Screen that generates and shows a mapping key pair for an Ethereum wallet and sends the mapping
 * transaction through its presenters. start() passes a Wallet and a Coin as extras, and
 * handleIntent reads them. initData loads the EthWallet, and loadEthWalletSuccess then asks the
 * mapping presenter to check the mapping status. The other methods are View callbacks: key results
 * fill the success panels, and requireTradePwd opens a password dialog whose confirmation fetches
 * gas prices. getGasPriceSuccess then picks the best fee before startEosMapping. Every failure
 * callback except generateMappingFail ends in mappingFail, which shows a message on the shared
 * LoadingView.
 */
package com.brarenia.www.ui.wallet.info;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.common.widget.LoadingView;
import com.brarenia.www.model.btc.db.entity.FeesBean;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.eth.network.entity.GetGasPriceResponse;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.eth.EthWalletMvpPresenter;
import com.brarenia.www.presenter.eth.EthWalletMvpView;
import com.brarenia.www.ui.widget.dialog.pwd.PwdDialogFragment;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements both view interfaces, so one activity answers both the mapping presenter and the
 * Ethereum wallet presenter.
 */
public class EosMappingActivity extends BaseToolbarActivity<EosMappingMvpPresenter> implements
        EosMappingMvpView, EthWalletMvpView {

    /**
     * Main presenter, returned by getMvpPresenter() and used for every mapping step.
     */
    @Inject
    EosMappingMvpPresenter<EthModel, EosMappingMvpView> mEosMappingMvpPresenter;
    @BindView(R.id.ll_mapping_status)
    LinearLayout mLlMappingStatus;

    @BindView(R.id.ll_mapping_bottom)
    LinearLayout mLlMappingBottom;
    @BindView(R.id.tv_eos_mapping_pub)
    TextView mTvEosMappingPub;
    @BindView(R.id.tv_eos_mapping_private_center)
    TextView mTvEosMappingPrivateCenter;
    @BindView(R.id.btn_copy_private_key)
    Button mBtnCopyPrivateKey;
    @BindView(R.id.tv_copy_private_key)
    TextView mTvCopyPrivateKey;
    @BindView(R.id.lv_loading)
    LoadingView mLoadingView;
    @BindString(R.string.loading_mapping)
    String mLoadingMappingText;
    @BindDrawable(R.drawable.ic_loading)
    Drawable mLoadingMappingDrawable;
    @BindView(R.id.ll_mapping_success)
    LinearLayout mLlMappingSuccess;
    @BindView(R.id.tv_eos_mapping_pub_center)
    TextView mTvEosMappingPubCenter;
    @BindString(R.string.text_mapping_other_device)
    String mMappingOtherText;
    @BindDrawable(R.drawable.ic_mapping_other)
    Drawable mMappingOtherDrawable;

    @BindString(R.string.text_mapping_tx_sent)
    String mMappingTxSent;
    @BindDrawable(R.drawable.ic_mapping_tx_sent)
    Drawable mMappingTxSentDrawable;
    @BindView(R.id.tv_eos_erc20_address)
    TextView mTvEosErc20Address;

    /**
     * Built once in initView; showPwdDialog does nothing while it is still null.
     */
    private PwdDialogFragment mPwdDialogFragment;
    private EthWallet mEthWallet;
    @Inject
    EthWalletMvpPresenter<EthModel, EthWalletMvpView> mEthWalletMvpPresenter;
    private Wallet mWallet;
    private String mPublicKey;
    /**
     * Set by the key callbacks; the copy handlers read these and skip copying while they are
     * empty.
     */
    private String mPrivateKey;
    /**
     * Fee options from the last gas price response, sorted by time in getGasPriceSuccess.
     */
    private List<FeesBean> mEthFees;
    private long mFeeTime;
    /**
     * Fee of the option marked best, or 0; getGasPrice() scales it by 1.5.
     */
    private long mFeePrice;
    /**
     * Nonce from the gas price response; 0 until that response arrives.
     */
    private long mNonce;
    private Coin mCoin;

    /**
     * These extra keys must match the ones handleIntent reads; Wallet and Coin are read back with
     * getSerializableExtra and cast.
     */
    public static void start(Context context, Wallet wallet, Coin coin) {
        Intent intent = new Intent(context, EosMappingActivity.class);
        intent.putExtra("extra_wallet", wallet);
        intent.putExtra("extra_tab_coin", coin);
        context.startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.complete_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        if (item.getItemId() == R.id.action_complete) {
            finish();
            completeAction();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void handleIntent(Intent intent) {
        //get wallet from intent.
        Wallet wallet = (Wallet) getIntent().getSerializableExtra("extra_wallet");
        mWallet = wallet;
        if (mWallet != null) {
            mWallet.__setDaoSession(getApp().getDaoSession());
            mEthWallet = mWallet.getEthWallet();
        }
        mCoin = (Coin) getIntent().getSerializableExtra("extra_tab_coin");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_eos_mapping;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_activity_eos_mapping;
    }

    @Override
    public EosMappingMvpPresenter getMvpPresenter() {
        return mEosMappingMvpPresenter;
    }

    @Override
    public void injectComponent() {
        // Injection must run before addPresenter; otherwise mEthWalletMvpPresenter would still be
        // null when it is registered.
        getActivityComponent().inject(this);
        addPresenter(mEthWalletMvpPresenter);
    }

    @Override
    public void onBeforeSetContentLayout() {

    }

    @Override
    public void initView() {
        // getWallet() returns whatever handleIntent stored, so the dialog is tied to the wallet
        // from the intent.
        mPwdDialogFragment = PwdDialogFragment.newInstance(
                getString(R.string.dialog_title_wallet_pwd),
                getWallet());
        mPwdDialogFragment.setOnPwdValidatedListener(new PwdDialogFragment.OnPwdValidatedListener() {
            @Override
            public void onPwdConfirmed(String pwd) {
                // A confirmed password starts the send step: the loading view appears and the
                // presenter fetches gas prices, answered by getGasPriceSuccess or getGasPriceFail.
                mLoadingView.showLoading(mLoadingMappingText, mLoadingMappingDrawable);
                getMvpPresenter().getGasPrice();
            }

            @Override
            public void onDialogCanceled() {

            }

            @Override
            public void onPwdFail() {

            }
        });
    }

    @Override
    public void initData() {
        // Starts the chain: loading the EthWallet leads to loadEthWalletSuccess, which asks for
        // the mapping status.
        mEthWalletMvpPresenter.loadEthWallet();
    }

    @Override
    public String getEthAddress() {
        // Null while no EthWallet has been read from the intent or loaded.
        return mEthWallet != null ? mEthWallet.getAddress() : null;
    }


    @Override
    public void generateMappingKeyPairsSuccess(String publicKey, String privateKey) {
        hideLoading();
        mPublicKey = publicKey;
        mPrivateKey = privateKey;

        mLlMappingSuccess.setVisibility(View.VISIBLE);

        mLlMappingStatus.setVisibility(View.GONE);
        mLlMappingBottom.setVisibility(View.GONE);

        mTvEosMappingPrivateCenter.setText(privateKey);
        mTvEosMappingPubCenter.setText(publicKey);
    }

    @Override
    public void mappingSuccessed(String publicKey, String privateKey) {
        hideLoading();
        mPublicKey = publicKey;
        mPrivateKey = privateKey;

        mLlMappingSuccess.setVisibility(View.VISIBLE);

        mLlMappingStatus.setVisibility(View.VISIBLE);
        mLlMappingBottom.setVisibility(View.VISIBLE);

        mTvEosMappingPrivateCenter.setText(privateKey);
        mTvEosMappingPubCenter.setText(publicKey);

        String pub = String.format(getString(R.string.text_eos_mapping_public_key), publicKey);
        mTvEosMappingPub.setText(pub);

        if (mCoin != null) {
            String erc20AddressText = String.format(getString(R.string.text_eos_erc20_address), getEthAddress());
            mTvEosErc20Address.setText(erc20AddressText);
        }
    }

    @Override
    public void mappingFail(String msg) {
        mLoadingView.showFail(StringUtils.isNotEmpty(msg) ? msg
                : getString(R.string.fail_mapping_eos));
    }

    @Override
    public Wallet getWallet() {
        return mWallet;
    }

    @Override
    public void getGasPriceSuccess(GetGasPriceResponse response) {
        mNonce = response.getNonce();

        //按确认时间从短到长排序
        mEthFees = response.getFree();
        // For example, options with times 60, 30 and 180 end up as 30, 60, 180. The best-option
        // lookups below return the first entry flagged best in that order.
        Collections.sort(mEthFees, (o1, o2) -> (int) (o1.getTime() - o2.getTime()));
        mFeePrice = getEthBestFeePrice();
        mFeeTime = getEthBestTime();

        // Runs after fee, time and nonce are stored, so getGasPrice() and getNonce() already
        // return this response's values when startEosMapping runs.
        getMvpPresenter().startEosMapping();
    }

    /**
     * Returns the time of the first fee option flagged best, or 0 when StringUtils reports the
     * list empty or no option is flagged.
     */
    public long getEthBestTime() {
        if (StringUtils.isEmpty(mEthFees)) {
            return 0;
        }

        for (FeesBean feesBean : mEthFees) {
            if (feesBean.isBest()) {
                return feesBean.getTime();
            }
        }
        return 0;
    }

    /**
     * Same search as getEthBestTime, but returns that option's fee; a 0 here also makes
     * getGasPrice() return 0.
     */
    public long getEthBestFeePrice() {
        if (StringUtils.isEmpty(mEthFees)) {
            return 0;
        }

        for (FeesBean feesBean : mEthFees) {
            if (feesBean.isBest()) {
                return feesBean.getFee();
            }
        }
        return 0;
    }

    @Override
    public void getGasPriceFail() {
        mappingFail(null);
    }

    @Override
    public void generateMappingFail(String msg) {
        mLoadingView.showFail(getString(R.string.fail_generate_eos_mapping));
    }

    @Override
    public void checkEosMappingStatusFail(String msg) {
        mappingFail(msg);
    }

    @Override
    public void getWalletFail() {
        mappingFail(null);
    }

    @Override
    public String getEosPublicKey() {
        return mPublicKey;
    }

    @Override
    public Coin getCoin() {
        return mCoin;
    }

    @Override
    public void requireEthToAddress() {
        mappingFail(null);
    }

    @Override
    public Long getNonce() {
        // Autoboxes mNonce, so the result is 0, not null, before any gas price response.
        return mNonce;
    }

    /**
     * The cast truncates toward zero: a fee price of 7 gives 10.5 and is returned as 10, while 20
     * gives 30.
     */
    @Override
    public Long getGasPrice() {
        //EOS 映射多设置 50% 手续费
        return (long) (mFeePrice * 1.5);
    }

    @Override
    public Long getGasLimit() {
        // Fixed gas limit, the same whichever fee option is chosen.
        return 120000L;
    }

    @Override
    public String getEthToAddress() {
        // Fixed address returned as the transaction target on every call.
        return "0xd0a6E6C54DbC68Db5db3A091B171A77407Ff7ccf";
    }

    @Override
    public void requireTradePwd() {
        // The presenter asks for the password through here; the confirmation handler set up in
        // initView continues the flow.
        showPwdDialog();
    }

    private void showPwdDialog() {
        // Skipped if initView has not built the dialog yet.
        if (mPwdDialogFragment != null) {
            mPwdDialogFragment.show(getSupportFragmentManager(), "PwdDialogFragment");
        }
    }

    private void hidePwdDialog() {
        mPwdDialogFragment.dismissDialog("PwdDialogFragment");
    }

    @Override
    public void checkGasLimitFail() {
        mappingFail(null);
    }

    @Override
    public void requireContractAddress() {
        mappingFail(null);
    }

    @Override
    public void checkNonceFail() {
        mappingFail(null);
    }

    @Override
    public void checkGasPriceFail() {
        mappingFail(null);
    }

    @Override
    public EthWallet getEthWallet() {
        return mEthWallet;
    }

    @OnClick({R.id.btn_copy_private_key, R.id.tv_eos_mapping_pub,
            R.id.tv_eos_mapping_pub_center, R.id.tv_eos_mapping_private_center,
            R.id.tv_eos_erc20_address})
    public void onViewClicked(View view) {
        // Each branch copies only when its value is non-empty. The ERC20 address also needs a
        // Coin, matching the cases where that line is filled in.
        switch (view.getId()) {
            case R.id.btn_copy_private_key:
            case R.id.tv_eos_mapping_private_center:
                if (StringUtils.isNotEmpty(mPrivateKey)) {
                    UIHelper.copy(EosMappingActivity.this, mPrivateKey);
                    showMessage(
                            R.string.copy_eos_mapping_private_key);
                }
                break;
            case R.id.tv_eos_erc20_address:
                if (mCoin != null && StringUtils.isNotEmpty(getEthAddress())) {
                    UIHelper.copy(EosMappingActivity.this, getEthAddress());
                    showMessage(
                            R.string.copy_eos_erc20_address);
                }
                break;
            case R.id.tv_eos_mapping_pub:
            case R.id.tv_eos_mapping_pub_center:
                if (StringUtils.isNotEmpty(mPublicKey)) {
                    UIHelper.copy(EosMappingActivity.this, mPublicKey);
                    showMessage(
                            R.string.copy_eos_mapping_public_key);
                }
                break;


        }
    }

    @Override
    public void showLoading() {
        mLoadingView.showLoading();
    }

    @Override
    public void hideLoading() {
        mLoadingView.hideLoading();
    }

    @Override
    public void mapingTxSended(String txHash) {
        // Inflated without a parent and bound by its own holder, then handed to the LoadingView as
        // a custom status below the sent-transaction text and icon.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_mapping_txhash, null);
        MappingTxHashViewHolder mappingTxHashViewHolder = new MappingTxHashViewHolder(view);

        String mappingHash = String.format(getString(R.string.text_eos_mapping_hash), txHash);
        mappingTxHashViewHolder.mTvEosMappingHashLoading.setText(mappingHash);
        // The listener captures txHash, so the copied hash is the one shown.
        mappingTxHashViewHolder.mTvEosMappingHashLoading.setOnClickListener(v -> {
            if (StringUtils.isNotEmpty(txHash)) {
                UIHelper.copy(EosMappingActivity.this, txHash);
                showMessage(
                        R.string.copy_eos_mapping_tx_hash);
            }
        });
        mLoadingView.showCustomStatus(mMappingTxSent, mMappingTxSentDrawable, view,
                Gravity.BOTTOM);
    }

    @Override
    public void mappingInOtherDevice(String publicKey) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_mapping_keys, null);
        MappingKeysViewHolder mappingKeysViewHolder = new MappingKeysViewHolder(view);

        if (mCoin != null) {
            String erc20AddressText = String.format(getString(R.string.text_eos_erc20_address), getEthAddress());
            mappingKeysViewHolder.mTvEosErc20AddressLoading.setText(erc20AddressText);
            mappingKeysViewHolder.mTvEosErc20AddressLoading.setOnClickListener(v -> {
                if (StringUtils.isNotEmpty(getEthAddress())) {
                    UIHelper.copy(EosMappingActivity.this, getEthAddress());
                    showMessage(
                            R.string.copy_eos_erc20_address);
                }
            });
        }

        String pub = String.format(getString(R.string.text_eos_mapping_public_key), publicKey);
        mappingKeysViewHolder.mTvEosMappingPubLoading.setText(pub);
        mappingKeysViewHolder.mTvEosMappingPubLoading.setOnClickListener(v -> {
            if (StringUtils.isNotEmpty(publicKey)) {
                UIHelper.copy(EosMappingActivity.this, publicKey);
                showMessage(
                        R.string.copy_eos_mapping_public_key);
            }
        });

        mLoadingView.showCustomStatus(mMappingOtherText, mMappingOtherDrawable, view,
                Gravity.BOTTOM);
    }

    protected void completeAction() {
        finish();
    }

    @Override
    public void loadEthWalletSuccess(EthWallet ethWallet) {
        this.mEthWallet = ethWallet;
        getMvpPresenter().checkEosMappingStatus();
    }

    @Override
    public void loadEthWalletFail() {
        // A wallet that cannot be loaded shows the generic mapping failure, since null is passed.
        mappingFail(null);
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    /**
     * Holds the views of layout_mapping_keys; ButterKnife.bind fills the fields, so they are
     * usable right after construction.
     */
    static class MappingKeysViewHolder {
        @BindView(R.id.tv_eos_erc20_address_loading)
        TextView mTvEosErc20AddressLoading;
        @BindView(R.id.tv_eos_mapping_pub_loading)
        TextView mTvEosMappingPubLoading;
        @BindView(R.id.ll_loading_bottom)
        LinearLayout mLlLoadingBottom;

        MappingKeysViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Same pattern for layout_mapping_txhash, used by mapingTxSended.
     */
    static class MappingTxHashViewHolder {
        @BindView(R.id.tv_eos_mapping_hash_loading)
        TextView mTvEosMappingHashLoading;
        @BindView(R.id.ll_loading_bottom)
        LinearLayout mLlLoadingBottom;

        MappingTxHashViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
