/*
 * Shows a QR code that configures a watch wallet for a chosen coin type. Arguments supply the
 * wallet and a symbol, and the symbol defaults to BTC. initData loads mainnet coins, and
 * loadCoinsSuccess filters them into mList with BTC first. initLoadQRCode then asks the config
 * presenter for a QR string. getQRCodeStrSuccess passes that string to the QR presenter, and
 * createQrcodeSuccess shows the resulting bitmap. Picking an entry in the selection dialog repeats
 * the fetch for that coin type, so each step is driven by the previous presenter callback.
 */
package com.brarenia.www.ui.wallet.manage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.CoinTabsFragment;
import com.brarenia.www.common.base.view.WebActivity;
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
import com.brarenia.www.ui.widget.HintView;
import com.brarenia.www.ui.widget.dialog.select.SelectWatchWalletQRCodeTypeDailog;
import com.brarenia.www.ui.widget.dialog.select.SelectableCoinType;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ConfigWatchWalletFragment extends CoinTabsFragment<CoinsMvpPresenter>
  implements ConfigWatchWalletMvpView, QrcodeMvpView {
  @BindView(R.id.iv_qrcode)
  ImageView mQRCode;
  @BindView(R.id.tv_hint_view)
  HintView tvHintView;
  /**
   * Last QR string returned by the presenter, kept by getQRCodeStrSuccess.
   */
  private String qrstr = "";
  private String symbol = "";

  @BindView(R.id.hint_what_is_a_watch_wallet)
  LinearLayout mHintWhatIsAWatchWallet;
  @Inject
  CoinsMvpPresenter<CoinModel, CoinsMvpView> mCoinsMvpPresenter;
  @Inject
  ConfigWatchWalletPresenter<BtcModel, ConfigWatchWalletMvpView>
    mConfigWatchWalletPresenter;
  @Inject
  QrcodeMvpPresenter<AppModel, QrcodeMvpView> mQrcodeMvpPresenter;
  @BindView(R.id.tv_qrcode_type)
  EditTextWapper tvSelectQRCodeType;
  private SelectWatchWalletQRCodeTypeDailog mSelectWatchWalletQRCodeTypeDailog;
  /**
   * Selectable coin types, with BTC at index 0. The list is null until loadCoinsSuccess runs.
   */
  ArrayList<SelectableCoinType> mList;

  public ConfigWatchWalletFragment() {

  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_wallet_config_watch_wallet;
  }

  /**
   * These argument keys must match the ones read in onBeforeSetContentLayout.
   */
  public static ConfigWatchWalletFragment newInstance(Wallet mWallet, String symbol) {
    Bundle args = new Bundle();
    args.putSerializable("arg_wallet", mWallet);
    args.putSerializable("arg_parameter_general_1", symbol);
    ConfigWatchWalletFragment fragment = new ConfigWatchWalletFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public CoinsMvpPresenter getMvpPresenter() {
    // The coins presenter is the primary presenter; the other two are registered through
    // addPresenter in injectComponent.
    return mCoinsMvpPresenter;
  }

  @Override
  protected CoinsMvpPresenter<CoinModel, CoinsMvpView> getCoinMvpPresenter() {
    return mCoinsMvpPresenter;
  }

  @Override
  public void init(Bundle savedInstanceState) {

  }

  @Override
  public void injectComponent() {
    // Injection has to come first, or the two presenters passed to addPresenter would still be
    // null.
    getActivityComponent().inject(this);
    addPresenter(mConfigWatchWalletPresenter);
    addPresenter(mQrcodeMvpPresenter);
  }

  @Override
  public void onBeforeSetContentLayout() {
    mWallet = (Wallet) getArguments().getSerializable("arg_wallet");
    symbol = (String) getArguments().getSerializable("arg_parameter_general_1");
    // A null or empty symbol becomes BTC, so later symbol.equals calls never hit null.
    if (symbol == null || symbol.equals("")) {
      symbol = "BTC";
    }
  }

  @Override
  public void initData() {
    // When the app's isMsWallet check holds, no coins are fetched, and mList ends up holding only
    // the BTC entry.
    if (getApp().isMsWallet(mWallet)) {
      loadCoinsSuccess(new ArrayList<>());
    } else {
      getCoinMvpPresenter().loadMainnetCoinsByWallet();
    }
  }

  @Override
  public void initView() {
    super.initView();

    // Tints the selector's right icon with white_40 in the night theme and bg_night_40 otherwise.
    getResourceHelper().setTintImageDrawable(tvSelectQRCodeType.getRightDrawableImageView(),
      tvSelectQRCodeType.getRightDrawable(), getResources().
        getColorStateList(getApp().isThemeNight() ? R.color.white_40 : R.color.bg_night_40));

    tvSelectQRCodeType.setOnEditClickListener(new NoDoubleClickListener() {
      @Override
      public void onNoDoubleClick(View v) {
        showSelectQRCodeTypeDialog();
      }
    });

    new NoDoubleClickListener() {
      @Override
      public void onNoDoubleClick(View v) {
        if (null == qrstr || qrstr.length() <= 20) {
          return;
        }
        openWatchWalletForConfigByScheme(qrstr);
      }
    };

    mHintWhatIsAWatchWallet.setOnClickListener(new NoDoubleClickListener() {
      @Override
      public void onNoDoubleClick(View v) {
        WebActivity.start(getBaseActivity(), getString(R.string.url_what_is_a_watch_wallet),
          getString(R.string.what_is_a_watch_wallet), true);
      }
    });
  }

  private void openWatchWalletForConfigByScheme(String url) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    Uri uri = Uri.parse(url);
    intent.setData(uri);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // Checks for a handler first because startActivity throws ActivityNotFoundException when
    // nothing resolves the URI; in that case an error message is shown instead.
    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
      startActivity(intent);
    } else {
      onError(R.string.error_msg_no_normal_version_on_this_device);
    }
  }

  @Override
  public void loadCoinsSuccess(List<Coin> coins) {
    // Skip the listed coin types; BTC is always added as the first entry below
    List<Coin> newcoins = new ArrayList<>();
    for (Coin coin : coins) {
      if (coin.getCoinType() != CoinType.USDT
              && coin.getCoinType() != CoinType.ETH
              && coin.getCoinType() != CoinType.ETC
              && coin.getCoinType() != CoinType.BSC
              && coin.getCoinType() != CoinType.ARB
              && coin.getCoinType() != CoinType.OP
              && coin.getCoinType() != CoinType.BASE
              && coin.getCoinType() != CoinType.AVAX
              && coin.getCoinType() != CoinType.GO
              && coin.getCoinType() != CoinType.POA
              && coin.getCoinType() != CoinType.BTC
              && coin.getCoinType() != CoinType.BCH
              && coin.getCoinType() != CoinType.BSV
              && coin.getCoinType() != CoinType.XMR
              && coin.getCoinType() != CoinType.XTZ
              && coin.getCoinType() != CoinType.DOT
              && coin.getCoinType() != CoinType.KSM
              && coin.getCoinType() != CoinType.EOS
              && coin.getCoinType() != CoinType.NEO
              && coin.getCoinType() != CoinType.GAS
              && coin.getCoinType() != CoinType.ONG
              && coin.getCoinType() != CoinType.VET
              && coin.getCoinType() != CoinType.VTHO
              && coin.getCoinType() != CoinType.ZIL
              && coin.getCoinType() != CoinType.ZKS
              && coin.getCoinType() != CoinType.SOL
              && coin.getCoinType() != CoinType.TRX) {
          newcoins.add(coin);
      }
    }
    // Each entry is marked selected when its symbol equals the current symbol. Indexes are
    // consecutive, e.g. BTC 0 and two kept coins 1 and 2.
    mList = new ArrayList<>();
    mList.add(new SelectableCoinType(CoinType.BTC, symbol.equals(CoinType.BTC.getSymbol()), 0));
    int i = 1;
    for (Coin coin :
      newcoins) {
      mList.add(new SelectableCoinType(coin.getCoinType(),
        symbol.equals(coin.getCoinType().getSymbol()), i));
      i++;
    }

    // The QR load waits until mList exists, so the title can show the real list size.
    initLoadQRCode();
  }

  @Override
  public Coin getCoin() {
    return super.getCoin();
  }

  @Override
  public void updateCoinsSuccess(List<Coin> coins, boolean requireTip) {
  }

  @Override
  public void updateCoinsFail() {
  }

  private void initLoadQRCode() {
    CoinType coinType = CoinType.getCoinTypeBySymbol(symbol);
    // An unknown symbol falls back to BTC.
    coinType = coinType == null ? CoinType.BTC : coinType;

    // Position is 1 here; with four entries the title reads "(1/4)".
    updateUIByCoinType(coinType, 1);

    mConfigWatchWalletPresenter.fetchQRCodeStrByCoinType(coinType);
  }

  @Override
  public void getQRCodeStrSuccess(String qrcodestr) {
    this.qrstr = qrcodestr;
    // The string is stored before rendering so qrstr always holds the code last requested for
    // display.
    mQrcodeMvpPresenter.createQrcode(qrcodestr);
  }

  @Override
  public void getCoinFail() {
    onError(R.string.fail_get_coin_info);
  }

  private void showSelectQRCodeTypeDialog() {
    // The dialog is built once on the first tap and reused, so it keeps the mList and symbol it
    // was built with.
    if (null == mSelectWatchWalletQRCodeTypeDailog) {
      initSelectQRCodeTypeDialog();
    }
    mSelectWatchWalletQRCodeTypeDailog.show(getFragmentManager(),
      "SelectWatchWalletQRCodeTypeDailog");
  }

  private void updateUIByCoinType(CoinType coinType, int postion) {
    // The title is shown as position/size, and a null list counts as size 1. BTC gets its own
    // label; other coins get their symbol formatted into a shared label.
    tvSelectQRCodeType.setTvTitle(getString(R.string.operation_type) + " (" + postion + "/"
      + (mList == null ? 1 : mList.size()) + ")");
    tvSelectQRCodeType.setText(coinType == CoinType.BTC ? getString(R.string.cold_wallet_qrcode_type_btc) :
      String.format(getString(R.string.cold_wallet_qrcode_type_others), coinType.getSymbol()));
  }

  private void initSelectQRCodeTypeDialog() {
    mSelectWatchWalletQRCodeTypeDailog = SelectWatchWalletQRCodeTypeDailog.newInstance(mList,
      getString(R.string.operation_type), symbol);
    // n is zero-based, so picking the third entry shows "(3/N)" and then fetches a new QR string
    // for that coin.
    mSelectWatchWalletQRCodeTypeDailog.setOnListItemClickListener((item, n) -> {
      CoinType coinType = item.getCoinType();
      updateUIByCoinType(coinType, n + 1);

      mConfigWatchWalletPresenter.fetchQRCodeStrByCoinType(coinType);
    });

  }

  @Override
  public void createQrcodeSuccess(Bitmap qrcode_bitmap) {
    mQRCode.setImageBitmap(qrcode_bitmap);
    // Loading is hidden only once the bitmap is shown.
    hideLoading();
  }

  @Override
  public void createQrcodeFail() {
    onError(R.string.fail_create_qrcode);
  }

  @Override
  public void qrcodeIsEmpty() {
    onError(R.string.fail_create_qrcode);
  }
}
