/*
 * Shows a wallet's extended public key for one coin at a time, with a choosable derivation path, a
 * QR code and tap-to-copy. Mainnet coins are loaded first and filtered to those that have an xpub.
 * Switching coins rebuilds the path list, shows its first entry and asks the xpub presenter to
 * read that path. Read results are shown only after the hosting activity sets pwdDialogOk through
 * SetPwdDialogOk, and each shown xpub is turned into a QR image by the QR presenter. The path
 * dialog is built lazily from the current list and dropped on every coin change.
 */
package com.brarenia.www.ui.wallet.manage;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.AppConstants;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.CoinTabsFragment;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.QrcodeMvpPresenter;
import com.brarenia.www.presenter.QrcodeMvpView;
import com.brarenia.www.presenter.coin.CoinsMvpPresenter;
import com.brarenia.www.presenter.coin.CoinsMvpView;
import com.brarenia.www.ui.widget.dialog.select.SelectCoinDialog;
import com.brarenia.www.ui.widget.dialog.select.SelectXpubPathDailog;
import com.brarenia.www.ui.widget.dialog.select.XpubPath;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ExportXpubFragment extends CoinTabsFragment<CoinsMvpPresenter>
        implements ExportXpubMvpView, QrcodeMvpView {

    /**
     * The coins presenter also serves as the main presenter returned by getMvpPresenter.
     */
    @Inject
    CoinsMvpPresenter<CoinModel, CoinsMvpView> mCoinsMvpPresenter;
    @Inject
    ExportXpubMvpPresenter<BtcModel, ExportXpubMvpView> mExportXpubMvpPresenter;
    @Inject
    QrcodeMvpPresenter<AppModel, QrcodeMvpView> mQrcodeMvpPresenter;

    @BindView(R.id.tv_xpub_copynote)
    TextView mTvXpubCopynote;
    @BindView(R.id.tv_export_xpub)
    TextView mTvExportXpub;
    @BindView(R.id.iv_qrcode)
    ImageView mQRCode;
    @BindView(R.id.tv_select_xpubpath)
    EditTextWapper tvSelectXpubPath;

    private ArrayList<XpubPath> mXpubPathList;
    private SelectXpubPathDailog mSelectXpubPathDialog;

    /**
     * Set only from outside through SetPwdDialogOk; while false, readXpubSuccess shows nothing.
     */
    private boolean pwdDialogOk = false;

    public static ExportXpubFragment newInstance(Wallet wallet) {
        Bundle args = new Bundle();
        // The arg_wallet key must match the one onBeforeSetContentLayout reads.
        args.putSerializable("arg_wallet", wallet);
        ExportXpubFragment fragment = new ExportXpubFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wallet_export_xpub;
    }

    @Override
    public CoinsMvpPresenter getMvpPresenter() {
        return mCoinsMvpPresenter;
    }

    @Override
    protected CoinsMvpPresenter<CoinModel, CoinsMvpView> getCoinMvpPresenter() {
        return mCoinsMvpPresenter;
    }

    @Override
    public void injectComponent() {
        (getActivityComponent()).inject(this);
        // Registered after inject so the fields are non-null when passed in.
        addPresenter(mExportXpubMvpPresenter);
        addPresenter(mQrcodeMvpPresenter);
    }

    @Override
    public void onBeforeSetContentLayout() {
        // mWallet is inherited; it is set here, before the layout, so the later path building can
        // read the wallet.
        mWallet = (Wallet) getArguments().getSerializable("arg_wallet");
    }

    @Override
    public void initData() {
        // The result comes back in loadCoinsSuccess, which picks the coin to show.
        getCoinMvpPresenter().loadMainnetCoinsByWallet();
    }

    @Override
    public void initView() {
        super.initView();
        // Tints the path field's arrow light in the night theme and dark otherwise.
        getResourceHelper()
                .setTintImageDrawable(
                        tvSelectXpubPath.getRightDrawableImageView(),
                        tvSelectXpubPath.getRightDrawable(),
                        getResources()
                                .getColorStateList(
                                        getApp().isThemeNight() ?
                                                R.color.white_40 : R.color.bg_night_40));

        tvSelectXpubPath.setOnEditClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                showSelectXpubPathDialog();
            }
        });

        NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                String xpub = mTvExportXpub.getText().toString();
                // Only text longer than 30 characters is copied; shorter text gets neither a copy
                // nor the success message.
                if (xpub != null && xpub.length() > 30) {
                    UIHelper.copy(getBaseActivity(), xpub);
                    showMessage(R.string.msg_copy_xpub_success);
                }

            }
        };

        // 点击导出的Xpub剪切到ClipboardManager。
        mTvExportXpub.setOnClickListener(noDoubleClickListener);
        mTvXpubCopynote.setOnClickListener(noDoubleClickListener);
        mQRCode.setOnClickListener(noDoubleClickListener);
    }

    @Override
    protected void switchToCoin(Coin coin) {
        super.switchToCoin(coin);
        initDataWhenCoinChanged();
    }

    public void initDataWhenCoinChanged() {
        initDataForCurrentCoin();
        // Dropping the dialog forces showSelectXpubPathDialog to rebuild it from the new
        // mXpubPathList.
        mSelectXpubPathDialog = null; // clear data
    }

    private void initDataForCurrentCoin() {
        // Second level of the m/44' path. Coins without a case here, including BTC, BCH and BSV,
        // keep 0. For example, LTC gives m/44'/2'/0'.
        int coinPath = 0;
        if (getCoin().getCoinType() == CoinType.LTC) {
            coinPath = 2;
        } else if (getCoin().getCoinType() == CoinType.DASH) {
            coinPath = 5;
        } else if (getCoin().getCoinType() == CoinType.ZEC) {
            coinPath = 133;
        } else if (getCoin().getCoinType() == CoinType.DOGE) {
            coinPath = 3;
        } else if (getCoin().getCoinType() == CoinType.DGB) {
            coinPath = 20;
        } else if (getCoin().getCoinType() == CoinType.RVN) {
            coinPath = 175;
        } else if (getCoin().getCoinType() == CoinType.ZEN) {
            coinPath = 121;
        } else if (getCoin().getCoinType() == CoinType.DCR) {
            coinPath = 42;
        } else if (getCoin().getCoinType() == CoinType.XZC) {
            coinPath = 136;
        }

        // 初始化mXpubPathList
        mXpubPathList = new ArrayList<>();
        if (getCoin().getCoinType() == CoinType.EOS) {
            // EOS uses one fixed full path instead of coinPath.
            mXpubPathList.add(new XpubPath(true, 0, "m/44'/194'/0'/0/0"));
        } else if (getCoin().getCoinType() == CoinType.BTC) {
            // A seed type path starting with m replaces every standard option and is shown with a
            // customized-path label.
            if (StringUtils.isNotEmpty(mWallet.getSeedTypePath())
                    && mWallet.getSeedTypePath().startsWith("m")) {  //导入时自定义path
                String path = mWallet.getSeedTypePath() + " (" + getString(R.string.customized_path) + ")";
                mXpubPathList.add(new XpubPath(true, 0, path));
            } else {
                // Electrum standard and Electrum segwit wallets each get a single path, and other
                // BTC wallets get the three m/44', m/49' and m/84' options. The int argument
                // equals the label's option number minus one, and only the first entry is flagged
                // true.
                if (AppConstants.WalletType.isElectrumStd(mWallet.getWalletType())) {
                    mXpubPathList.add(new XpubPath(true, 0, "m/0" + " (" + getString(R.string.segwit_option_1) + ")"));
                } else if (AppConstants.WalletType.isElectrumSw(mWallet.getWalletType())) {
                    mXpubPathList.add(new XpubPath(true, 2, "m/0'/0" + " (" + getString(R.string.segwit_option_3) + ")"));
                } else {
                    mXpubPathList.add(new XpubPath(true, 0, "m/44'/" + coinPath + "'/0'" + " (" + getString(R.string.segwit_option_1) + ")"));
                    mXpubPathList.add(new XpubPath(false, 1, "m/49'/0'/0'" + " (" + getString(R.string.segwit_option_2) + ")"));
                    mXpubPathList.add(new XpubPath(false, 2, "m/84'/0'/0'" + " (" + getString(R.string.segwit_option_3) + ")"));
                }
            }
        } else if (getCoin().getCoinType() == CoinType.BCH ||
                getCoin().getCoinType() == CoinType.BSV) {
            if (StringUtils.isNotEmpty(mWallet.getSeedTypePath())
                    && mWallet.getSeedTypePath().startsWith("m")) {
                String path = mWallet.getSeedTypePath() + " (" + getString(R.string.customized_path) + ")";
                mXpubPathList.add(new XpubPath(true, 0, path));
            } else {
                // Seed type 1 uses the short m/0 path; any other seed type uses m/44' with
                // coinPath 0.
                if (mWallet.getSeedType() == 1) {
                    mXpubPathList.add(new XpubPath(true, 0, "m/0" + " (" + getString(R.string.segwit_option_1) + ")"));
                } else {
                    mXpubPathList.add(new XpubPath(true, 0, "m/44'/" + coinPath + "'/0'" + " (" + getString(R.string.segwit_option_1) + ")"));
                }
            }
        } else {
            mXpubPathList.add(new XpubPath(true, 0, "m/44'/" + coinPath + "'/0'" + " (" + getString(R.string.segwit_option_1) + ")"));
        }

        // Every branch adds at least one entry, so index 0 always exists; that entry is shown and
        // read immediately.
        tvSelectXpubPath.setText(mXpubPathList.get(0).toString());
        // The read result arrives in readXpubSuccess, which drops it while pwdDialogOk is false.
        mExportXpubMvpPresenter.readXpubPathFromCoinWallet(mXpubPathList.get(0));
    }

    @Override
    public void updateCoinsFail() {
    }

    @Override
    public void updateCoinsSuccess(List<Coin> coinList, boolean z) {
    }

    @Override
    public void loadCoinsSuccess(List<Coin> coinList) {
        // An empty list leaves the coins and the current coin untouched.
        if (StringUtils.isEmpty(coinList)) {
            return;
        }

        List<Coin> coins = new ArrayList<>();
        // 只保留可以导出xpub的币种
        for (Coin coin : coinList) {
            if (coin.getCoinType() == CoinType.BTC
                    || coin.getCoinType() == CoinType.BCH
                    || coin.getCoinType() == CoinType.LTC
                    || coin.getCoinType() == CoinType.DCR
                    || coin.getCoinType() == CoinType.DASH
                    || coin.getCoinType() == CoinType.DOGE
                    || coin.getCoinType() == CoinType.DGB
                    || coin.getCoinType() == CoinType.ZEN
                    || coin.getCoinType() == CoinType.RVN
                    || coin.getCoinType() == CoinType.XZC
                    || coin.getCoinType() == CoinType.BSV
                    || coin.getCoinType() == CoinType.ZEC
                    || coin.getCoinType() == CoinType.EOS) {
                coins.add(coin);
            }
        }

        mCoins = coins;

        // A coin that is already chosen is kept; otherwise the first exportable coin is taken.
        if (mCoin == null && coins.size() > 0) {
            mCoin = mCoins.get(0);
        }

        if (mCoin == null) {
            // 最后把coin设置为coinList.get(0)
            mCoin = coinList.get(0);
            // The path field is hidden, and the xpub text shows a no-coin message instead.
            tvSelectXpubPath.setVisibility(View.GONE);
            mTvExportXpub
                    .setText(getString(R.string.export_xpub_nocoin));
        } else {
            tvSelectXpubPath.setVisibility(View.VISIBLE);
        }

        // Rebuilt on every load from the filtered list; picking a coin runs switchToCoin, which
        // reloads the paths.
        mSelectCoinDailog =
                SelectCoinDialog.newInstance(
                        (ArrayList<Coin>) mCoins,
                        getString(R.string.dialog_title_select_coin),
                        false);

        mSelectCoinDailog.setOnListItemClickListener((coin, position) -> switchToCoin(coin));

        if (mCoin != null) {
            switchToCoin(mCoin);
        } else {
            switchToFirst();
        }
    }

    @Override
    public Coin getCoin() {
        return super.getCoin();
    }

    @Override
    public void readXpubSuccess(String xpub) {
        // Results that arrive before the password is confirmed are dropped, not queued.
        if (!pwdDialogOk) {
            return;
        }
        // The QR image view is made visible before the bitmap arrives in createQrcodeSuccess.
        mQRCode.setVisibility(View.VISIBLE);
        mTvExportXpub.setText(xpub);
        // 根据xpub创建QR码
        mQrcodeMvpPresenter.createQrcode(xpub);
    }

    @Override
    public void getCoinFail() {
        onError(R.string.fail_get_coin_info);
    }

    private void showSelectXpubPathDialog() {
        // Built on the first open after each coin change.
        if (mSelectXpubPathDialog == null) {
            initSelectXpubPathDialog();
        }
        mSelectXpubPathDialog.show(getFragmentManager(), "SelectXpubPathDailog");
    }

    private void initSelectXpubPathDialog() {
        mSelectXpubPathDialog = SelectXpubPathDailog.newInstance(
                mXpubPathList, getString(R.string.title_select_xpubpath));

        mSelectXpubPathDialog.setOnListItemClickListener((path, position) -> {
            // The chosen path replaces the field text and triggers a new read, which again passes
            // through readXpubSuccess.
            tvSelectXpubPath.setText(path.toString());
            // 读取所选路径的xpub
            mExportXpubMvpPresenter.readXpubPathFromCoinWallet(path);
        });
    }

    public void SetPwdDialogOk(boolean pwdDialogOk) {
        this.pwdDialogOk = pwdDialogOk;
    }

    @Override
    public void createQrcodeSuccess(Bitmap qrcodeBm) {
        mQRCode.setImageBitmap(qrcodeBm);
        // Loading is hidden only on success; the failure callbacks show an error instead.
        hideLoading();
    }

    @Override
    public void createQrcodeFail() {
        onError(R.string.fail_create_qrcode);
    }

    @Override
    public void qrcodeIsEmpty() {
        // An empty input and a failed build show the same error.
        onError(R.string.fail_create_qrcode);
    }
}
