/*
 * Lets the user choose a wallet's address type from p2pkh, p2shp2wpkh and p2wpkh using three radio
 * buttons. start passes the wallet as a serializable intent extra, which init reads back. Each
 * click goes through tryToSelectSegWitType, which switches the type, adds the matching coin
 * wallet, or first asks for the wallet password. After each attempt the buttons are redrawn by
 * setSegWitUI from the type stored for the wallet, so a click that changes nothing leaves the old
 * selection shown.
 */
package com.brarenia.www.ui.wallet.manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.dialog.base.BaseDialog;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.widget.dialog.pwd.PwdDialogFragment;

import javax.inject.Inject;

public class SegWitOptionActivity extends BaseToolbarActivity<SegWitOptionMvpPresenter> implements SegWitOptionMvpView {

    @Inject
    SegWitOptionMvpPresenter<WalletModel, SegWitOptionMvpView> mSegWitOptionMvpPresenter;
    @BindView(R.id.rb_selector1)
    RadioButton mRbSelector1;
    @BindView(R.id.rb_selector2)
    RadioButton mRbSelector2;
    @BindView(R.id.rb_selector3)
    RadioButton mRbSelector3;
    @BindView(R.id.ll_item1)
    LinearLayout ll_item1;
    @BindView(R.id.ll_item2)
    LinearLayout ll_item2;
    @BindView(R.id.ll_item3)
    LinearLayout ll_item3;
    private Wallet mWallet;
    private BaseDialog pwdDialogFragment;
    @Inject
    CoinModel mCoinModel;
    /**
     * Starts empty and is set only by p2shp2wpkh or p2wpkh attempts. onPwdConfirmed replays this
     * value, so if it is still empty, a confirmed password does nothing.
     */
    private String tryingToSet = "";// segwit type waiting for password confirmation

    public static void start(Context context, Wallet wallet) {
        Intent intent = new Intent(context, SegWitOptionActivity.class);
        // The key "arg_wallet" must match the one init reads, or the screen will get a null
        // wallet.
        intent.putExtra("arg_wallet", wallet);
        context.startActivity(intent);
    }

    @Override
    public SegWitOptionMvpPresenter getMvpPresenter() {
        return mSegWitOptionMvpPresenter;
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    public void init(Bundle bundle) {
        // getWallet returns this field, and initView and every click path use it, so a missing
        // extra would leave all of them working on null.
        mWallet = (Wallet) getIntent().getSerializableExtra("arg_wallet");
    }

    @Override
    public void initData() {

    }

    @Override
    public void selectSegWitTypeSuccess(String value) {
        // Maps the type string onto the buttons: "p2shp2wpkh" checks the second, "p2wpkh" the
        // third, and any other value the first. value must be non-null because equals is called on
        // it.
        if (value.equals("p2shp2wpkh")) {
            mRbSelector1.setChecked(false);
            mRbSelector2.setChecked(true);
            mRbSelector3.setChecked(false);
        } else if (value.equals("p2wpkh")) {
            mRbSelector1.setChecked(false);
            mRbSelector2.setChecked(false);
            mRbSelector3.setChecked(true);
        } else {
            mRbSelector1.setChecked(true);
            mRbSelector2.setChecked(false);
            mRbSelector3.setChecked(false);
        }
    }

    @Override
    public void selectSegWitTypeFail() {
        onError(R.string.segwit_option_error);
    }

    @Override
    public void initView() {
        ll_item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryToSelectSegWitType("p2pkh");
            }
        });
        mRbSelector1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryToSelectSegWitType("p2pkh");
            }
        });
        // This row's listener is empty, so tapping the second row starts no attempt, unlike the
        // other two rows.
        ll_item2.setOnClickListener(new View.OnClickListener() {//p2shp2wpkh
            @Override
            public void onClick(View v) {

            }
        });
        mRbSelector2.setOnClickListener(new View.OnClickListener() {//p2shp2wpkh
            @Override
            public void onClick(View v) {
                tryToSelectSegWitType("p2shp2wpkh");
            }
        });
        ll_item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryToSelectSegWitType("p2wpkh");
            }
        });
        mRbSelector3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryToSelectSegWitType("p2wpkh");
            }
        });

        // The dialog is built once here with the wallet's name and then reused by every attempt
        // that needs the password. init must already have set the wallet before this runs.
        pwdDialogFragment = PwdDialogFragment.newInstance(getString(R.string.dialog_title_wallet_pwd),
                getWallet().getName(),
                getWallet()).setOnPwdValidatedListener(new PwdDialogFragment.OnPwdValidatedListener() {
            @Override
            public void onPwdConfirmed(String password) {
                // Confirming reruns the pending attempt and does not pass the password on. If the
                // wallet's seed is still empty on that rerun, the dialog is shown again.
                if (tryingToSet.equals("p2shp2wpkh")) {
                    tryToSelectSegWitType("p2shp2wpkh");
                } else if (tryingToSet.equals("p2wpkh")) {
                    tryToSelectSegWitType("p2wpkh");
                }
            }

            @Override
            public void onPwdFail() {
            }

            @Override
            public void onDialogCanceled() {
                // Cancelling redraws from the stored type, which undoes the check mark the user's
                // tap left on the button.
                setSegWitUI();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // Redrawn on every resume so the buttons match the stored type when the user comes back to
        // the screen.
        setSegWitUI();
    }

    /**
     * 设置界面显示
     */
    private void setSegWitUI() {
        // A null or unknown value falls through to p2pkh.
        String segWitType = SegWitOptionPresenter.getSegWitTypeByWallet(mCoinModel, getWallet());

        if ("p2shp2wpkh".equals(segWitType)) {
            mRbSelector1.setChecked(false);
            mRbSelector2.setChecked(true);
            mRbSelector3.setChecked(false);
        } else if ("p2wpkh".equals(segWitType)) {
            mRbSelector1.setChecked(false);
            mRbSelector2.setChecked(false);
            mRbSelector3.setChecked(true);
        } else {//default
            mRbSelector1.setChecked(true);
            mRbSelector2.setChecked(false);
            mRbSelector3.setChecked(false);
        }

        // The button is disabled on every redraw, so while the screen is shown, tapping it does
        // not start a p2shp2wpkh attempt.
        mRbSelector2.setEnabled(false);
    }

    /**
     * For example, choosing "p2wpkh" on a seed wallet with is_sw_d_added false and no cached seed
     * sets tryingToSet and shows the password dialog. If the seed is cached, it calls
     * addCoinWallet_sw_d instead. Once that wallet has been added, a later choice just calls
     * updateSegWitType("p2wpkh").
     */
    private void tryToSelectSegWitType(String chooseType) {
        if (chooseType.equals("p2shp2wpkh")) {
            if (!getMvpPresenter().is_sw_p_added()) {
                // A watch wallet cannot take this path, so the buttons are redrawn and a tip is
                // shown. The return skips the final redraw because it has already happened.
                if (getWallet().isWatchWallet()) {
                    setSegWitUI();
                    onError(R.string.segwit_option_watch_wallet_tips);
                    return;
                }

                tryingToSet = "p2shp2wpkh";

                // For a private-key wallet, nothing is requested here, and only tryingToSet
                // changes before the redraw.
                if (!getWallet().isPrivatekeyWallet()) {
                    // seed not available yet, ask for the wallet password first
                    if (StringUtils.isEmpty(getWallet().getSeedHex())) {
                        pwdDialogFragment.show(getSupportFragmentManager(), "PwdDialogFragment");
                    } else {
                        getMvpPresenter().addCoinWallet_sw_p();
                    }
                }
            } else {
                getMvpPresenter().updateSegWitType("p2shp2wpkh");
            }
        } else if (chooseType.equals("p2wpkh")) {
            if (!getMvpPresenter().is_sw_d_added()) {
                if (getWallet().isWatchWallet()) {
                    setSegWitUI();
                    onError(R.string.segwit_option_watch_wallet_tips);
                    return;
                }

                tryingToSet = "p2wpkh";

                if (!getWallet().isPrivatekeyWallet()) {
                    // seed not available yet, ask for the wallet password first
                    if (StringUtils.isEmpty(getWallet().getSeedHex())) {
                        pwdDialogFragment.show(getSupportFragmentManager(), "PwdDialogFragment");
                    } else {
                        getMvpPresenter().addCoinWallet_sw_d();
                    }
                }
            } else {
                getMvpPresenter().updateSegWitType("p2wpkh");
            }
        } else {
            // Any other string, including "p2pkh", needs no added coin wallet and is stored
            // directly.
            getMvpPresenter().updateSegWitType("p2pkh");
        }

        // Reads the stored type as it is at this moment. selectSegWitTypeSuccess can set the
        // buttons again when the presenter reports back.
        setSegWitUI();
    }

    @Override
    public Wallet getWallet() {
        return mWallet;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_segwit_option;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.segwit_option;
    }
}
