/*
 * Shows a coin tab's receive address as text and as a QR code, and lets the user copy it, refresh
 * or switch to another derived address, toggle CashAddr for BCH, open SegWit options for BTC, and
 * see per-chain hints and address security checks. Data flows from setWalletCoinBalance through
 * the BTC loaders or the presenter's loadAddressSuccess into loadAddressIntoUI, which sets the
 * base address and asks the presenter for a QR string; buildQrcodeSuccess then hands that string
 * to the QR presenter, and createQrcodeSuccess draws the bitmap. After an address loads, the
 * backup prompt runs and then doSomethingForSomeCoins, whose presenter checks report back through
 * addressPermissionChanged or addressHasApproval. Shared state includes mLastAddress from the base
 * class, lastAddressPlain, cashAddrEnabled and the cached ethOrTrxBalances list.
 */
package com.brarenia.www.ui.main.receive;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.AppConstants;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.model.entity.IndexedAddressBalance;
import com.brarenia.www.common.base.view.CoinWalletTabsFragment;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.common.widget.dialog.base.BaseConfirmDialog;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.common.widget.dialog.list.DialogMenuItem;
import com.brarenia.www.common.widget.dialog.list.ListMenuDialog;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.btc.db.entity.Address;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.AddressMvpPresenter;
import com.brarenia.www.presenter.AddressMvpView;
import com.brarenia.www.presenter.QrcodeMvpPresenter;
import com.brarenia.www.presenter.QrcodeMvpView;
import com.brarenia.www.presenter.coin.CoinsMvpPresenter;
import com.brarenia.www.presenter.coin.CoinsMvpView;
import com.brarenia.www.ui.main.send.WalletCoinBalance;
import com.brarenia.www.ui.main.send.WalletCoinBalanceMvpPresenter;
import com.brarenia.www.ui.main.send.WalletCoinBalanceMvpView;
import com.brarenia.www.ui.wallet.backup.BackupWalletActivity;
import com.brarenia.www.ui.wallet.coins.eth.ManageErc20ApproveActivity;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrc20ApproveActivity;
import com.brarenia.www.ui.wallet.manage.ExportPrivatekeyMvpPresenter;
import com.brarenia.www.ui.wallet.manage.ExportPrivatekeyMvpView;
import com.brarenia.www.ui.wallet.manage.SegWitOptionActivity;
import com.brarenia.www.ui.wallet.manage.SegWitOptionPresenter;
import com.brarenia.www.ui.widget.SelectWalletView;
import com.brarenia.www.ui.widget.dialog.BackupDialog;
import com.brarenia.www.ui.widget.dialog.input.GeneralOneInputDialogFragment;
import com.brarenia.www.ui.widget.dialog.select.GeneralIntLevel;
import com.brarenia.www.ui.widget.dialog.select.SelectAddressHistoryDailog;
import com.brarenia.www.ui.widget.dialog.select.SelectGeneralIntLevelDailog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * Receive tab for one coin; besides its own presenter it registers five helper presenters and acts
 * as the view for QR generation and private-key address loading.
 */
public class ReceiveFragment extends CoinWalletTabsFragment<ReceiveMvpPresenter>
    implements ReceiveMvpView, QrcodeMvpView, ExportPrivatekeyMvpView {

  private static final String TAG = "ReceiveFragment";

  /**
   * wallet
   */
  @BindView(R.id.wv_select)
  SelectWalletView mSelectWalletView;

  /**
   * Tapping the QR image copies the current address, through the same listener as tvAddress.
   */
  @BindView(R.id.iv_qrcode)
  ImageView ivQrcode;

  @BindView(R.id.tv_address)
  TextView tvAddress;

  /**
   * Opens SpecificReceiveActivity; setLastAddress hides it for an invalid wallet or when the app
   * is offline with only cold wallets.
   */
  @BindView(R.id.tv_receive_amount)
  Button tvReceiveAmount;

  /**
   * Visible only while the selected wallet reports it is not backed up; see initBackupLayout.
   */
  @BindView(R.id.ll_hint_back_up)
  LinearLayout mBackupHintLayout;

  @BindView(R.id.ll_no_wallet)
  LinearLayout mNoWalletLayout;

  @BindView(R.id.iv_coin_logo_big)
  ImageView ivCoinLogoBig;
  @BindView(R.id.tv_coin_label)
  TextView tvCoinLabel;
  /**
   * Despite its name, this line holds the hint text for every chain family, and the security check
   * callbacks prefix their results to whatever text it already holds.
   */
  @BindView(R.id.no_segwit_for_bch)
  TextView noSegWitForBCH;
  /**
   * Result icon for the permission, blacklist or approval checks; refreshETHAddressSuccess hides
   * it until the checks run again for the new address.
   */
  @BindView(R.id.ic_erc20_checkapprove)
  ImageView icErc20CheckApprove;

  @Inject
  ReceiveMvpPresenter<AppModel, ReceiveMvpView> mReceiveMvpPresenter;

  @Inject
  QrcodeMvpPresenter<AppModel, QrcodeMvpView> mQrcodeMvpPresenter;

  @Inject
  WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView> mWalletCoinBalanceMvpPresenter;

  @Inject
  CoinsMvpPresenter<CoinModel, CoinsMvpView> mCoinsMvpPresenter;

  /**
   * Used by refreshAddress for non-account chains; its result arrives in refreshAddressSuccess or
   * refreshAddressFail.
   */
  @Inject
  AddressMvpPresenter<CoinModel, AddressMvpView> mAddressMvpPresentder;

  /**
   * Loads every address of the chosen UTXO coin; loadAddressForBtc starts it and
   * loadAllAddressesSuccess stores the result.
   */
  @Inject
  ExportPrivatekeyMvpPresenter<BtcModel, ExportPrivatekeyMvpView> mExportPrivatekeyMvpPresenter;

  @Inject
  CoinModel mCoinModel;

  @Inject
  EthModel mEthModel;

  /**
   * Created lazily on the first prompt and reused afterwards, so its listeners are attached only
   * once.
   */
  private BackupDialog mBackupDialog;
  /**
   * Set when the user picks backup now; onResume clears it and runs the per-coin checks once the
   * user comes back from the backup screen.
   */
  private boolean mBackupWalletClicked = false;

  private NoDoubleClickListener mOnAddressClickListener;

  private SelectAddressHistoryDailog mSelectAddressHistoryDialog;

  /**
   * Kept as a field so the confirm callback can show an error or dismiss this same dialog
   * instance.
   */
  private GeneralOneInputDialogFragment inputAddressIndexDialogFragment;

  /**
   * Filled by loadAllAddressesSuccess with the addresses of the coin chosen in loadAddressForBtc.
   */
  private List<Address> addressListForUtxo;

  /**
   * Stores coin and wallet in the arguments under the keys that onBeforeSetContentLayout reads
   * back, so both survive fragment recreation; mWallet is also set directly for immediate use.
   */
  public static ReceiveFragment newInstance(Coin coin, Wallet mWallet) {
    Bundle args = new Bundle();
    ReceiveFragment fragment = new ReceiveFragment();
    fragment.mWallet = mWallet;
    args.putSerializable("arg_tab_coin", coin);
    args.putSerializable("arg_wallet", mWallet);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.more_menu, menu);
  }

  /**
   * The more action opens a list dialog whose item ids select the handler: 1001 refreshes or
   * switches the address and 1002 opens SegWit options or toggles CashAddr.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_more) {

      ArrayList<DialogMenuItem> menuItems = new ArrayList<>();

      // Refresh and switch entries are offered only for mnemonic wallets.
      if (getApp().isMnemonicWallet(mWalletCoinBalance.getWallet())) {
        // UTXO-style coins get a refresh entry; BTC drops it when its CA status is on, and every
        // other coin in this branch keeps it.
        if (mCoin.getCoinType() != CoinType.ETH && mCoin.getCoinType() != CoinType.ERC20
            && mCoin.getCoinType() != CoinType.BSC && mCoin.getCoinType() != CoinType.BSC20
            && mCoin.getCoinType() != CoinType.ARB && mCoin.getCoinType() != CoinType.ARB20
            && mCoin.getCoinType() != CoinType.AVAX && mCoin.getCoinType() != CoinType.AVAX20
            && mCoin.getCoinType() != CoinType.OP && mCoin.getCoinType() != CoinType.OP20
            && mCoin.getCoinType() != CoinType.BASE && mCoin.getCoinType() != CoinType.BASE20
            && mCoin.getCoinType() != CoinType.TRX && mCoin.getCoinType() != CoinType.TRC20
        ) {
          boolean isCaOn;
          if (mCoin.getCoinType() == CoinType.BTC){
            EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(getWallet().getId());
            isCaOn = ethWallet != null && ethWallet.getCaStatusBTC() > 0;
          }else{
            isCaOn= false;
          }
          if(!isCaOn)
            menuItems.add(new DialogMenuItem(1001,
                getString(R.string.title_receive_address_refresh), 0));
        } else {
          // Account chains get a switch entry; only the ETH, BSC and TRX families read a CA flag,
          // so ARB, AVAX, OP and BASE always keep the entry here.
          boolean isCaOn;
          if (mCoin.getCoinType() == CoinType.ETH || mCoin.getCoinType() == CoinType.ERC20){
            EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(getWallet().getId());
            isCaOn = ethWallet != null && ethWallet.getCaStatusETH() > 0;
          }else
          if (mCoin.getCoinType() == CoinType.BSC|| mCoin.getCoinType() == CoinType.BSC20){
            EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(getWallet().getId());
            isCaOn = ethWallet != null && ethWallet.getCaStatusBSC() > 0;
          }else
          if (mCoin.getCoinType() == CoinType.TRX || mCoin.getCoinType() == CoinType.TRC20){
            EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(getWallet().getId());
            isCaOn = ethWallet != null && ethWallet.getCaStatusTRX() > 0;
          }else{
            isCaOn= false;
          }
          if(!isCaOn)
          menuItems.add(new DialogMenuItem(1001,
              getString(R.string.title_receive_address_switch), 0));
        }
      }

      // BCH always gets the CashAddr toggle; BTC gets SegWit only for non-mnemonic wallets that
      // pass showSegWitOption.
      if(getCoin().getCoinType()== CoinType.BCH){
        menuItems.add(new DialogMenuItem(1002, "CashAddr", 0));
      } else if (getCoin().getCoinType() == CoinType.BTC
          && !getApp().isMnemonicWallet(mWalletCoinBalance.getWallet()) && showSegWitOption()) {
        menuItems.add(new DialogMenuItem(1002, "SegWit", 0));
      }

      ListMenuDialog.newInstance(menuItems)
          .setOnListItemClickListener((menuItem, position) -> {
            switch (menuItem.getMenuId()) {
              case 1001:
                // The follow-up dialog is posted 200 ms later on the view's queue instead of
                // opening inside the list click callback.
                getView().postDelayed(() -> showRefreshAddressDialog(), 200);
                break;
              case 1002:
                getView().postDelayed(()-> actionForSegWitOrCashAddr(), 200);
                break;
            }
          })
          .show(getChildFragmentManager(), "ListMenuDialog");

      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Asks for a derivation index and switches the receive address to it. The current index comes
   * from the TRX coin wallet for the TRX family and from the EthWallet record otherwise, and every
   * non-TRX coin is passed on as ETH.
   */
  private void showInputAddressIndexDialog(){
    EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(getWallet().getId());
    if (ethWallet == null) return;
    // Upper bound for the typed index: 999 for normal wallets and 99999 for merchant wallets.
    long maxIndexNo = 999;
    if(getWallet().isMerchant())
      maxIndexNo = 99999;
    CoinType coinType = CoinType.ETH;
    long indexNo = ethWallet.getIndexNo();
    if( getCoin().getCoinType()==CoinType.TRX || getCoin().getCoinType()==CoinType.TRC20 ){
      coinType = CoinType.TRX;
      CoinStrategy strategy = CoinStrategyManager.of(mCoinModel.getCoinRawByType(CoinType.TRX));
      CoinWallet coinWallet = strategy.getCoinWallet(mWallet);
      // Without a TRX coin wallet there is no current index to show, so no dialog opens.
      if(coinWallet==null) return;
      indexNo = coinWallet.getLastAddressIndex();
    }
    // Effectively final copies so the anonymous listener below can capture them.
    long maxEthIndexNo = maxIndexNo;
    CoinType fCoinType = coinType;
    inputAddressIndexDialogFragment =
        GeneralOneInputDialogFragment.newInstance(getString(R.string.title_receive_address_switch)
              ,   String.format(getString(R.string.next_address_tips), fCoinType.getSymbol(), "" +indexNo)
            ,String.format(getString(R.string.address_index_tips), "" +maxEthIndexNo),1)
            .setOnDialogFinishListener(new GeneralOneInputDialogFragment.OnDialogFinishListener() {
          @Override
          public void onConfirmClicked(String iv) {
              // Starts at -1, so text that fails to parse is rejected by the range check below;
              // with the 999 limit, "abc" and "1500" both show the error, while "12" switches to
              // index 12.
              long indexNo = -1;
              try {
                indexNo = Long.parseLong(iv);
              }catch (Exception e) {}
              if(indexNo<0 || indexNo>maxEthIndexNo ){
                inputAddressIndexDialogFragment.showErrorMsg(
                    String.format(getString(R.string.address_index_tips), "" +maxEthIndexNo));
              }else {
                // Dismissed by hand because auto-dismiss is turned off below, which keeps the
                // dialog open to show the error on invalid input.
                inputAddressIndexDialogFragment.dismissDialog(null);
                getMvpPresenter().refreshETHAddress(fCoinType, indexNo);
              }
          }

          @Override
          public void onDialogCanceled() {

          }
        });
    inputAddressIndexDialogFragment.setAutoDismiss(false);
    inputAddressIndexDialogFragment.show(getChildFragmentManager());
  }

  /**
   * Account chains go to the index input dialog; all other coins get a yes/no confirm that calls
   * refreshAddress.
   */
  private void showRefreshAddressDialog() {
    if( mCoin.getCoinType() == CoinType.ETH || mCoin.getCoinType() == CoinType.ERC20
        || mCoin.getCoinType() == CoinType.ARB || mCoin.getCoinType() == CoinType.ARB20
        || mCoin.getCoinType() == CoinType.OP || mCoin.getCoinType() == CoinType.OP20
        || mCoin.getCoinType() == CoinType.BASE || mCoin.getCoinType() == CoinType.BASE20
        || mCoin.getCoinType() == CoinType.AVAX || mCoin.getCoinType() == CoinType.AVAX20
        || mCoin.getCoinType() == CoinType.BSC || mCoin.getCoinType() == CoinType.BSC20
        || mCoin.getCoinType() == CoinType.TRX || mCoin.getCoinType() == CoinType.TRC20){
      showInputAddressIndexDialog();
      return;
    }
    MessageConfirmDialog.newInstance(getString(R.string.title_receive_address_refresh),
        getString(R.string.msg_dialg_refresh_address), false)
        .setConfirmDialogClickListener((dialogInterface, which) -> {
          if (which == R.id.dialog_btn_positive) {
            refreshAddress();
          }
        })
        .show(getChildFragmentManager(), "MessageConfirmDialog");

  }

  /**
   * BTC opens the SegWit option screen; BCH flips the CashAddr flag, saves it through the
   * presenter and re-renders from lastAddressPlain, so each toggle converts the original address
   * and not an already converted one.
   */
  private void actionForSegWitOrCashAddr(){
    if(getCoin().getCoinType()==CoinType.BTC)
    SegWitOptionActivity.start(getBaseActivity(), getWallet());
    else
    if(getCoin().getCoinType()==CoinType.BCH){
      cashAddrEnabled = !cashAddrEnabled;
      mReceiveMvpPresenter.setCashAddrEnabled(cashAddrEnabled);
      loadAddressIntoUI(lastAddressPlain);
    }
  }

  @Override
  public void requireAddress() {
  }

  @Override
  protected boolean isSend() {
    return false;
  }

  @Override
  public ReceiveMvpPresenter getMvpPresenter() {
    return mReceiveMvpPresenter;
  }

  /**
   * inject must run first because the presenter fields are null until it fills them; the helper
   * presenters are then registered with the base fragment.
   */
  @Override
  public void injectComponent() {
    getActivityComponent().inject(this);

    addPresenter(mCoinsMvpPresenter);
    addPresenter(mQrcodeMvpPresenter);
    addPresenter(mWalletCoinBalanceMvpPresenter);
    addPresenter(mAddressMvpPresentder);
    addPresenter(mExportPrivatekeyMvpPresenter);
  }

  @Override
  protected CoinsMvpPresenter<CoinModel, CoinsMvpView> getCoinMvpPresenter() {
    return mCoinsMvpPresenter;
  }

  @Override
  public WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView> getWalletCoinBalanceMvpPresenter() {
    return mWalletCoinBalanceMvpPresenter;
  }

  @Override
  protected AddressMvpPresenter<CoinModel, AddressMvpView> getAddressMvpPresenter() {
    return mAddressMvpPresentder;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_receive;
  }

  @Override
  public void init(Bundle savedInstanceState) {
  }

  @Override
  public void initCoinStrategy() {
    super.initCoinStrategy();
  }

  /**
   * Reads the arguments written by newInstance, so mCoin and mWallet are set before any view code
   * uses them.
   */
  @Override
  public void onBeforeSetContentLayout() {
    mCoin = (Coin) getArguments().getSerializable("arg_tab_coin");
    mWallet = (Wallet) getArguments().getSerializable("arg_wallet");
  }

  @Override
  public void initView() {
    super.initView();

    // Tapping the wallet row opens the indexed-address selector; it returns at once when
    // getCoinTypeForMultiAddr gives null.
    mSelectWalletView.setOnWalletClickListener((v, walletView) -> {
        showSelectIndexedAddressDialog();
    });

    tvReceiveAmount.setOnClickListener(new NoDoubleClickListener() {
      @Override
      public void onNoDoubleClick(View v) {
        // Does nothing until a valid wallet is selected.
        if(isInValidWallet()) return;
        SpecificReceiveActivity
            .start(getBaseActivity(), getLastAddress(), mWalletCoinBalance.getWallet(), mCoin);
      }
    });

    // One no-double-click listener shared by the QR image and the address text; it copies only
    // when an address has been loaded.
    mOnAddressClickListener = new NoDoubleClickListener() {
      @Override
      public void onNoDoubleClick(View v) {
        if (StringUtils.isEmpty(getLastAddress())) {
          return;
        }
        UIHelper.copy(getBaseActivity(), getLastAddress());
        showMessage(R.string.msg_copy_address_success);
      }
    };

    ivQrcode.setOnClickListener(mOnAddressClickListener);
    tvAddress.setOnClickListener(mOnAddressClickListener);

    // Restores the CashAddr preference saved by actionForSegWitOrCashAddr.
    cashAddrEnabled = mReceiveMvpPresenter.isCashAddrEnabled();
  }

  @Override
  public void initData() {
    // Starts the load chain: the coin list leads to the wallet balances and then to
    // setWalletCoinBalance.
    mCoinsMvpPresenter.loadCoinsforTab();
  }

  /**
   * Decides whether the options menu is shown at all. Non-mnemonic wallets get it only for BCH, or
   * for BTC when showSegWitOption passes. Mnemonic wallets lose it for XMR or when CA is on, get
   * it for account chains that hold an extended public key, and otherwise fall through to the
   * config, wallet-type and BTC-style checks.
   */
  private boolean hasMoreRefreshAddressOptionMenu() {
    if (!(mWalletCoinBalance != null)) return false;
    Wallet wallet = mWalletCoinBalance.getWallet();

    if (wallet == null) return false;

    if (!getApp().isMnemonicWallet(mWalletCoinBalance.getWallet())) {
      if(getCoin().getCoinType()==CoinType.BCH ){
        return true;
      }
      if(getCoin().getCoinType()==CoinType.BTC){
        return showSegWitOption();
      }
      return false;
    }
    if(getCoin().getCoinType() == CoinType.XMR) return false;
    if(isCaOn()) return false;
    if ((getCoin().getCoinType() == CoinType.ETH || getCoin().getCoinType() == CoinType.ERC20
        || getCoin().getCoinType() == CoinType.BSC || getCoin().getCoinType() == CoinType.BSC20
        || getCoin().getCoinType() == CoinType.ARB || getCoin().getCoinType() == CoinType.ARB20
        || getCoin().getCoinType() == CoinType.OP || getCoin().getCoinType() == CoinType.OP20
        || getCoin().getCoinType() == CoinType.BASE || getCoin().getCoinType() == CoinType.BASE20
        || getCoin().getCoinType() == CoinType.AVAX || getCoin().getCoinType() == CoinType.AVAX20
        || getCoin().getCoinType() == CoinType.TRX || getCoin().getCoinType() == CoinType.TRC20)) {

      EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(wallet.getId());
      if (ethWallet != null && StringUtils.isNotEmpty(ethWallet.getExtPubKey())) {
        return true;
      }
    }

    // Substring lookup in the local address-strategy config: for wallet id 7 it searches for
    // "|7-1", and a match hides the menu.
    if (BrareniaApp.addressStrategyLocalConfig.indexOf("|" + wallet.getId() + "-1") != -1) {
      return false;
    }
    if (AppConstants.WalletType.isCM1(wallet.getWalletType())) {
      return false;
    }
    // Remaining mnemonic cases show the menu only for coins using BTC-style transactions in
    // wallets that are not old cold wallets.
    return getCoin().getCoinType().isBtcTx() && !mWalletCoinBalance.getWallet().isOldColdWallet();
  }

  @Override
  public String getLastAddress() {
    return mLastAddress;
  }

  /**
   * Visibility is updated before the null check, so setLastAddress(null) still toggles the
   * no-wallet layout without changing the address text.
   */
  @Override
  protected void setLastAddress(String address) {
    if(isInValidWallet()){
      mNoWalletLayout.setVisibility(View.VISIBLE);
      tvReceiveAmount.setVisibility(View.GONE);
    }else{
      ivQrcode.setVisibility(View.VISIBLE);
      mNoWalletLayout.setVisibility(View.GONE);
      tvReceiveAmount.setVisibility(getApp().isOfflineAndAllColdWallets()?View.GONE:View.VISIBLE);
    }

    if(address==null) return;
    super.setLastAddress(address);

    if(tvAddress!=null)
    tvAddress.setText(address);

    // The cached per-index balances belong to the previous address, so they are dropped and the
    // next selector opening fetches again.
    ethOrTrxBalances = null;

    // show the wallet name
    CoinType ethCoinType = getCoinTypeForMultiAddr();
    // Only multi-address coins show an index suffix, for example "Wallet (Address 3)", and get the
    // right arrow that opens the selector.
    if( ethCoinType != null){
      if(ethCoinType==CoinType.TRX){
        CoinStrategy strategy = CoinStrategyManager.of(mCoinModel.getCoinRawByType(CoinType.TRX));
        CoinWallet coinWallet = strategy.getCoinWallet(mWallet);
        if(coinWallet != null){
          long indexNo = coinWallet.getLastAddressIndex();
          mSelectWalletView.setWalletName(mWallet.getName(), " (" + getString(R.string.Address) + " "+ indexNo + ")");
        }
      }else{
        EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(getWallet().getId());
        if (ethWallet != null) {
          long indexNo = ethWallet.getIndexNo();
          mSelectWalletView.setWalletName(mWallet.getName(), " (" + getString(R.string.Address) + " "+ indexNo + ")");
        }
      }
      mSelectWalletView.hideRightArrow(false);
    }else {
      mSelectWalletView.hideRightArrow(true);
    }

    // BTC and USDT show no hint line; each account and memo chain family sets its own hint text
    // and makes the line visible.
    if (mCoin.getCoinType() == CoinType.BTC || mCoin.getCoinType() == CoinType.USDT) {
      if (address.startsWith("3")) {
        noSegWitForBCH.setVisibility(View.GONE);
      } else {
        noSegWitForBCH.setVisibility(View.GONE);
      }
    } else if (mCoin.getCoinType() == CoinType.ETH || mCoin.getCoinType() == CoinType.ERC20) {
      noSegWitForBCH.setText(getString(R.string.eth_supports_erc20_721_1155));
      noSegWitForBCH.setVisibility(View.VISIBLE);
    } else if (mCoin.getCoinType() == CoinType.BSC || mCoin.getCoinType() == CoinType.BSC20) {
      noSegWitForBCH.setText(getString(R.string.bsc_supports_bnb_bep20));
      noSegWitForBCH.setVisibility(View.VISIBLE);
    } else if (mCoin.getCoinType() == CoinType.ARB || mCoin.getCoinType() == CoinType.ARB20) {
      noSegWitForBCH.setText(getString(R.string.arb_supports_erc20_nft));
      noSegWitForBCH.setVisibility(View.VISIBLE);
    } else if (mCoin.getCoinType() == CoinType.OP || mCoin.getCoinType() == CoinType.OP20) {
      noSegWitForBCH.setText(getString(R.string.op_supports_erc20_nft));
      noSegWitForBCH.setVisibility(View.VISIBLE);
    } else if (mCoin.getCoinType() == CoinType.BASE || mCoin.getCoinType() == CoinType.BASE20) {
      noSegWitForBCH.setText(getString(R.string.base_supports_erc20_nft));
      noSegWitForBCH.setVisibility(View.VISIBLE);
    } else if (mCoin.getCoinType() == CoinType.AVAX || mCoin.getCoinType() == CoinType.AVAX20) {
      noSegWitForBCH.setText(getString(R.string.avax_supports_erc20_nft));
      noSegWitForBCH.setVisibility(View.VISIBLE);
    } else if (mCoin.getCoinType() == CoinType.TRX || mCoin.getCoinType() == CoinType.TRC20) {
      noSegWitForBCH.setText(getString(R.string.trx_supports_trx_trc20));
      noSegWitForBCH.setVisibility(View.VISIBLE);
    } else if (mCoin.getCoinType() == CoinType.SOL || mCoin.getCoinType() == CoinType.SPL20) {
      noSegWitForBCH.setText(getString(R.string.sol_supports_sol_spl20));
      noSegWitForBCH.setVisibility(View.VISIBLE);
    } else if (mCoin.getCoinType() == CoinType.TON || mCoin.getCoinType() == CoinType.TON20) {
      noSegWitForBCH.setText(getString(R.string.ton_supports_ton_jetton));
      noSegWitForBCH.setVisibility(View.VISIBLE);
    } else if (mCoin.getCoinType() == CoinType.LUNA || mCoin.getCoinType() == CoinType.CW20
          || mCoin.getCoinType() == CoinType.BNB || mCoin.getCoinType() == CoinType.BEP20
          || mCoin.getCoinType() == CoinType.XRP
          || mCoin.getCoinType() == CoinType.XLM
          || mCoin.getCoinType() == CoinType.STX
          || mCoin.getCoinType() == CoinType.ATOM
            ) {
      noSegWitForBCH.setText(getString(R.string.no_memo_required));
      noSegWitForBCH.setVisibility(View.VISIBLE);
    } else {
      noSegWitForBCH.setVisibility(View.GONE);
    }

    // The " /Inheritable/" marker is appended only when missing, so repeated setLastAddress calls
    // don't stack it.
    if(isCaOn()){
      String str = ""+noSegWitForBCH.getText();
      if(!str.contains("/Inheritable/")){
        str = str+ " /Inheritable/";
        noSegWitForBCH.setText(str);
        noSegWitForBCH.setVisibility(View.VISIBLE);
      }else{
        noSegWitForBCH.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Reads the CA status for the current chain family from the wallet's EthWallet record: positive
   * means on, and a missing record means off. Coins outside the ETH, BSC, BTC and TRX families
   * always count as off.
   */
  private boolean isCaOn() {
    boolean isCaOn;
    if (mCoin.getCoinType() == CoinType.ETH || mCoin.getCoinType() == CoinType.ERC20){
      EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(getWallet().getId());
      isCaOn = ethWallet != null && ethWallet.getCaStatusETH() > 0;
    }else
    if (mCoin.getCoinType() == CoinType.BSC || mCoin.getCoinType() == CoinType.BSC20){
      EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(getWallet().getId());
      isCaOn = ethWallet != null && ethWallet.getCaStatusBSC() > 0;
    }else
    if (mCoin.getCoinType() == CoinType.BTC){
      EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(getWallet().getId());
      isCaOn = ethWallet != null && ethWallet.getCaStatusBTC() > 0;
    }else
    if (mCoin.getCoinType() == CoinType.TRX || mCoin.getCoinType() == CoinType.TRC20){
      EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(getWallet().getId());
      isCaOn = ethWallet != null && ethWallet.getCaStatusTRX() > 0;
    }else  {
      isCaOn = false;
    }
    return isCaOn;
  }

  @Override
  protected void switchToCoin(Coin coin) {
    super.switchToCoin(coin);

    // Whether the menu exists depends on the coin, so it is recomputed on every coin switch.
    setHasOptionsMenu(hasMoreRefreshAddressOptionMenu());
  }

  private void initBackupLayout() {
    if(isInValidWallet()) return;
    mBackupHintLayout
        .setVisibility(getWallet().getIsBackuped() ? View.GONE : View.VISIBLE);
  }

  /**
   * On the first resume after backup now was picked, the per-coin checks skipped by the backup
   * prompt run here.
   */
  @Override
  public void onResume() {
    super.onResume();
    if (mBackupWalletClicked) {
      // back up now clicked
      mBackupWalletClicked = false;
      doSomethingForSomeCoins();
    }

    if (mCoin != null && mWallet != null) {
      StringUtils.isEmpty(mLastAddress);
    }
  }

  /**
   * Only BTC and USDT can show SegWit, and never for Electrum standard or SegWit wallets. A
   * private-key wallet needs both the BTC_SW_D and BTC_SW_P coin wallets to have ids, while any
   * other wallet type qualifies.
   */
  private boolean showSegWitOption(){
    if(mCoin.getCoinType() != CoinType.BTC && mCoin.getCoinType()!=CoinType.USDT) return false;

    if (AppConstants.WalletType.isElectrumStd(mWallet.getWalletType())
        || AppConstants.WalletType.isElectrumSw(mWallet.getWalletType())
    ) return false;

    if(mWallet.isPrivatekeyWallet()){
      Coin btc_sw_d = mCoinModel.getCoinRawByType(CoinType.BTC_SW_D);
      Coin btc_sw_p = mCoinModel.getCoinRawByType(CoinType.BTC_SW_P);

      CoinStrategy swdStrategy = CoinStrategyManager.of(btc_sw_d);
      CoinStrategy swpStrategy = CoinStrategyManager.of(btc_sw_p);

      CoinWallet sw_d = swdStrategy.getCoinWallet(mWallet);
      CoinWallet sw_p = swpStrategy.getCoinWallet(mWallet);

      if ( sw_d.getId()!=null && sw_p.getId()!=null ) return true;
    }else{
      return true;
    }

    return false;
  }

  /**
   * Runs only for BTC; a CA address, when present, takes precedence over the normal SegWit-based
   * address.
   */
  private void initCoinForSegwit(){
    if(mWallet==null) return;

    if(mCoin.getCoinType() != CoinType.BTC) return;

    if(loadAddressForBtcCa()) return;
    loadAddressForBtc();
  }
  /**
   * Returns true only when it displayed the BTC CA address, which tells callers to skip the normal
   * address load.
   */
  private boolean loadAddressForBtcCa(){
    boolean isCaOn;
    if (mCoin.getCoinType() == CoinType.BTC){
      EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(getWallet().getId());
      isCaOn = ethWallet != null && ethWallet.getCaStatusBTC() > 0;
      if(isCaOn) {
        if (ethWallet != null) {
          loadAddressIntoUI(ethWallet.getCaAddressBTC());
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Picks the BTC address matching the wallet's SegWit type, using the public address for
   * private-key wallets and the last derived address otherwise. usdCoin records which coin's
   * address list is loaded afterwards.
   */
  private void loadAddressForBtc(){
    if(this.mCoin == null) return;
    if(mWallet==null) return;

    CoinStrategy btcStrategy;
    CoinStrategy swdStrategy;
    CoinStrategy swpStrategy;

    Coin btc = mCoinModel.getCoinRawByType(CoinType.BTC);
    Coin btc_sw_d = mCoinModel.getCoinRawByType(CoinType.BTC_SW_D);
    Coin btc_sw_p = mCoinModel.getCoinRawByType(CoinType.BTC_SW_P);

    btcStrategy = CoinStrategyManager.of(btc);
    swdStrategy = CoinStrategyManager.of(btc_sw_d);
    swpStrategy = CoinStrategyManager.of(btc_sw_p);

    CoinWallet coinWallet = btcStrategy.getCoinWallet(mWallet);
    CoinWallet sw_d = swdStrategy.getCoinWallet(mWallet);
    CoinWallet sw_p = swpStrategy.getCoinWallet(mWallet);

    String segWitType = SegWitOptionPresenter.getSegWitTypeByWallet(mCoinModel, mWallet);
    Coin usdCoin = btc;
    // For "p2shp2wpkh" or "p2wpkh", the SegWit coin wallet is used when it has an id; if it
    // doesn't, no address is shown here and the address list is loaded for the current coin.
    if( "p2shp2wpkh".equals(segWitType) ){
      if(sw_p.getId()!=null) {
        loadAddressIntoUI(mWallet.isPrivatekeyWallet() ? sw_p.getPubAddress():sw_p.getLastAddress());
        usdCoin = btc_sw_p;
      } else {
        usdCoin = mCoin;
      }
    }else if("p2wpkh".equals(segWitType)) {
      if(sw_d.getId()!=null) {
        loadAddressIntoUI(mWallet.isPrivatekeyWallet() ? sw_d.getPubAddress():sw_d.getLastAddress());
        usdCoin = btc_sw_d;
      } else {
        usdCoin = mCoin;
      }
    }else{
      // Any other SegWit type falls back to the plain BTC coin wallet.
      loadAddressIntoUI(mWallet.isPrivatekeyWallet() ? coinWallet.getPubAddress():coinWallet.getLastAddress());
    }

    mExportPrivatekeyMvpPresenter.loadAllAddressesForUTXOCoin(usdCoin);
  }

  /**
   * Runs the per-coin checks at once for backed-up wallets. Otherwise it shows the backup prompt
   * 250 ms later, unless it is already showing; dismissing it runs the checks, and backup now
   * defers them to onResume.
   */
  private void showBackupDialog() {
    if (! isAttatched() ) return;
    if (isInValidWallet()) return;
    if( getWallet().getIsBackuped() ) {
      doSomethingForSomeCoins();
      return;
    }

    getView().postDelayed(() -> {
      if (mBackupDialog != null && mBackupDialog.isShowing()) {
        return;
      }

      if (mBackupDialog == null) {
        mBackupDialog = BackupDialog.newInstance(getString(R.string.title_dialog_receive_backup),
            getString(R.string.msg_dialog_receive_backup))
            .setOnBackupDialogDismissListener(new BackupDialog.OnBackupDialogDismissListener() {
              @Override
              public void onDismiss() {
                doSomethingForSomeCoins();
              }

              @Override
              public void onBackupNow() {
                BackupWalletActivity.start(getContext(), getWallet(), false);
                mBackupWalletClicked = true;
              }
            });
      }

      mBackupDialog.show(getChildFragmentManager(), "BackupDialog");
    }, 250);

  }

  /**
   * BCH gets the no-SegWit notice, the TRX family gets a permission check answered in
   * addressPermissionChanged, and the ETH and BSC families get an approval check answered in
   * addressHasApproval; other coins get nothing.
   */
  private void doSomethingForSomeCoins(){
    if(getCoin().getCoinType()==CoinType.BCH ){
      noSegWitAlertForBCHandBSV();
    }else if (getCoin().getCoinType()==CoinType.TRX || getCoin().getCoinType() == CoinType.TRC20) {
      getMvpPresenter().checkAddressPermission(CoinType.TRX);
    } else
    if(getCoin().getCoinType()==CoinType.ETH ||  getCoin().getCoinType()==CoinType.ERC20
        || getCoin().getCoinType()==CoinType.BSC ||  getCoin().getCoinType()==CoinType.BSC20 ){
      getMvpPresenter().checkAddressApproval();

    }
  }

  /**
   * Shown until the user confirms once; confirming appends a marker to the app's general done
   * string, and the indexOf test above skips the notice whenever that marker is present.
   */
  private void noSegWitAlertForBCHandBSV() {
    if(BrareniaApp.get().getAppModel().getGeneralDoneStr().indexOf(AppConstants.GENERAL_DONE_no_segwit_for_bch_bsv) != -1)
      return;

    getView().postDelayed(()->
    MessageConfirmDialog.newInstance(getString(R.string.security_tip),
        getString(R.string.bch_no_segwit_alert),
        getString(R.string.dialog_btn_known), R.color.red, false)
        .setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int which) {
            if(which == R.id.dialog_btn_positive) {
              String str = BrareniaApp.get().getAppModel().getGeneralDoneStr();
              str += AppConstants.GENERAL_DONE_no_segwit_for_bch_bsv;
              BrareniaApp.get().getAppModel().setGeneralDoneStr(str);
            }
          }
        })
        .show(getChildFragmentManager(), "MessageConfirmDialog"), 500);
  }


  @Override
  public void checkedAddress(boolean needApprove) {

  }

  /**
   * Results are handled in priority order: permission changed (ignored while CA is on), then
   * blacklisted, then approval required, then all clear. Each branch prefixes its label to the
   * current hint text with " | ".
   */
  @Override
  public void addressPermissionChanged(boolean permissionChanged, boolean requireApproval, boolean isRedList) {
    if(permissionChanged && ! isCaOn()){
      // The address text and the QR are replaced with this warning string, so the QR no longer
      // encodes a usable address.
      String errStr = "" + getLastAddress() +"-Permission changed (Probably hacked), Please check!";
      if(tvAddress!=null)
      tvAddress.setText(errStr);
      noSegWitForBCH.setText(getString(R.string.tron_address_check) +" | " + noSegWitForBCH.getText());
      icErc20CheckApprove.setImageDrawable(getResources().getDrawable(R.drawable.ic_owner_rejected));
      icErc20CheckApprove.setVisibility(View.VISIBLE);
      getMvpPresenter().buildQrcodeString(errStr);
      getView().postDelayed(() ->
          MessageConfirmDialog.newInstance(getString(R.string.address_is_hacked),
              getString(R.string.trx_security_check_permission_changed),
              getString(R.string.dialog_btn_known), R.color.red, true)
              .setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                }
              })
              .show(getChildFragmentManager(), "MessageConfirmDialog"), 500);
    } else if (isRedList) {
      noSegWitForBCH.setText(getString(R.string.tron_usdt_blacklist_check) + " | " + noSegWitForBCH.getText());
      icErc20CheckApprove.setImageDrawable(getResources().getDrawable(R.drawable.ic_owner_rejected));
      icErc20CheckApprove.setVisibility(View.VISIBLE);
      getView().postDelayed(() ->
          MessageConfirmDialog.newInstance(getString(R.string.tron_usdt_blacklisted_title),
              String.format(getString(R.string.tron_usdt_blacklisted_content), getLastAddress()),
              getString(R.string.dialog_btn_known), R.color.red, true)
              .setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                }
              })
              .show(getChildFragmentManager(), "MessageConfirmDialog"), 500);
    } else
    if(requireApproval){
      noSegWitForBCH.setText(getString(R.string.approve_check_title_trx)+" | "+noSegWitForBCH.getText());
      icErc20CheckApprove.setImageDrawable(getResources().getDrawable(R.drawable.ic_owner_rejected));
      icErc20CheckApprove.setVisibility(View.VISIBLE);
      getView().postDelayed(()->MessageConfirmDialog.newInstance(getString(R.string.dialog_title_tips)
          , getString(R.string.approve_check_content)
          ,getString(R.string.approve_check_title_trx)
          ,false)
          .setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
              if(which == R.id.dialog_btn_positive) {
                // The positive button opens the TRC20 approval manager for this wallet and coin.
                ManageTrc20ApproveActivity.start(getActivity(), mWallet, getCoin());
              }
            }
          })
          .show(getChildFragmentManager(), "MessageConfirmDialog"), 500);
    }else{
      noSegWitForBCH.setText(getString(R.string.tron_address_check) +" + "
         + getString(R.string.tron_usdt_blacklist_check)
          +" | " + noSegWitForBCH.getText());
      icErc20CheckApprove.setImageDrawable(getResources().getDrawable(R.drawable.ic_owner_added));
      icErc20CheckApprove.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Shows the same approval label either way; only the icon and the warning dialog depend on
   * whether an approval exists.
   */
  @Override
  public void addressHasApproval(boolean has) {
    if(has){
      noSegWitForBCH.setText(getString(R.string.approve_check_title)+" | "+noSegWitForBCH.getText());
      icErc20CheckApprove.setImageDrawable(getResources().getDrawable(R.drawable.ic_owner_rejected));
      icErc20CheckApprove.setVisibility(View.VISIBLE);
      getView().postDelayed(()->MessageConfirmDialog.newInstance(getString(R.string.dialog_title_tips)
            , getString(R.string.approve_check_content)
            ,getString(R.string.approve_check_title)
            ,false)
            .setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
              @Override
              public void onClick(DialogInterface dialogInterface, int which) {
                if(which == R.id.dialog_btn_positive) {
                  ManageErc20ApproveActivity.start(getActivity(), mWallet, getCoin());
                }
              }
            })
            .show(getChildFragmentManager(), "MessageConfirmDialog"), 500);
    }else{
      noSegWitForBCH.setText(getString(R.string.approve_check_title)+" | "+noSegWitForBCH.getText());
      icErc20CheckApprove.setImageDrawable(getResources().getDrawable(R.drawable.ic_owner_added));
      icErc20CheckApprove.setVisibility(View.VISIBLE);
    }
  }

  /**
   * The coin logo and label are updated before the null check, so they change even when no balance
   * entry is given. A coin with a tag gets a 38 dp logo and a visible label, and one without gets
   * 46 dp and no label.
   */
  @Override
  public void setWalletCoinBalance(final WalletCoinBalance mWalletCoinBalance) {
    super.setWalletCoinBalance(mWalletCoinBalance);

    String url;
    url = getApp().getCoinIcon(mCoin);
    //获取完币种信息，顺带load一下资源
    getApp().loadIcon(ivCoinLogoBig,url, mCoin);
    if(StringUtils.isNotEmpty(BrareniaApp.getCoinTag(mCoin))){
      ivCoinLogoBig.getLayoutParams().height=getResources().getDimensionPixelOffset(R.dimen.dp_38);
      ivCoinLogoBig.getLayoutParams().width=getResources().getDimensionPixelOffset(R.dimen.dp_38);
      BrareniaApp.get().setCoinTagTextAndAppearence(tvCoinLabel, mCoin);
      tvCoinLabel.setVisibility(View.VISIBLE);
    }else{
      ivCoinLogoBig.getLayoutParams().height=getResources().getDimensionPixelOffset(R.dimen.dp_46);
      ivCoinLogoBig.getLayoutParams().width=getResources().getDimensionPixelOffset(R.dimen.dp_46);
      tvCoinLabel.setVisibility(View.GONE);
    }
    if(mCoin.isERC721() || mCoin.isERC1155()){
      ivCoinLogoBig.setBackgroundResource(android.R.color.transparent);
    }


    // Past this point the wallet is stored, the BTC address is loaded, and the options menu and
    // backup hint are refreshed, in that order.
    if (mWalletCoinBalance == null) {
      return;
    }
    mSelectWalletView.setWalletCoinBalance(mWalletCoinBalance);
    if( isInValidWallet() ) {
      // Clears the address display and shows the no-wallet layout through setLastAddress's null
      // handling.
      setLastAddress(null);
      return;
    }

    this.mWalletCoinBalance = mWalletCoinBalance;
    mWallet = mWalletCoinBalance.getWallet();

    initCoinForSegwit();

    setHasOptionsMenu(hasMoreRefreshAddressOptionMenu());

    initBackupLayout();
  }

  /**
   * Refreshes the address through the address presenter, with loading shown first; the result
   * arrives in refreshAddressSuccess or refreshAddressFail.
   */
  public void refreshAddress() {
    showLoading();
    if(isInValidCoin()) return;
    mAddressMvpPresentder.refreshAddress(false);

  }

  /**
   * Address before any CashAddr conversion, kept so the CashAddr toggle can re-render from the
   * original form.
   */
  private String lastAddressPlain="";
  @Override
  public void createQrcodeSuccess(Bitmap bitmap) {
    ivQrcode.setImageBitmap(bitmap);

    hideLoading();
  }

  /**
   * Whether BCH addresses are shown in CashAddr form; initView loads it from the presenter and the
   * toggle updates it.
   */
  private boolean cashAddrEnabled=false;
  @Override
  public void createQrcodeFail() {
    onError(R.string.fail_create_address_qrcode);
  }

  @Override
  public void qrcodeIsEmpty() {
    onError(R.string.fail_create_address_qrcode);
  }

  @Override
  protected void resetAddress() {
    super.resetAddress();
    // Also clears the QR bitmap so a stale code is not left next to an empty address.
    ivQrcode.setImageBitmap(null);
  }

  @Override
  public void getWalletCoinBalanceSuccess(List<WalletCoinBalance> list) {
    super.getWalletCoinBalanceSuccess(list);
  }


  /**
   * With a valid wallet, it re-finds that wallet's entry in the fresh list. Otherwise it prefers
   * the entry for mWallet, and failing that the first non-null entry.
   */
  @Override
  protected void initDefaultSelectWallet() {
    if(!isInValidWallet()){
      for (WalletCoinBalance wcb : mWalletCoinBalanceList) {
        if (getWalletCoinBalance().getWallet().equals(wcb.getWallet())) {
          mWalletCoinBalance = wcb;
          break;
        }
      }
    }else{
      if(mWallet != null) {
        for (WalletCoinBalance wcb : mWalletCoinBalanceList) {
          if (mWallet.equals(wcb.getWallet())) {
            mWalletCoinBalance = wcb;
            return;
          }
        }
      }
      for (WalletCoinBalance wcb : mWalletCoinBalanceList) {
        if (wcb != null) {
          mWalletCoinBalance = wcb;
          break;
        }
      }
    }
  }

  @Override
  public void refreshAddressFail(boolean needsCheckSum, boolean autoRefresh) {
    onError(R.string.fail_refresh_address);
  }

  /**
   * The confirmation message is shown only for refreshes the user started; automatic refreshes
   * update the address silently.
   */
  @Override
  public void refreshAddressSuccess(String address, boolean needsCheckSum, boolean autoRefresh) {
    if(!autoRefresh)
      showMessage(R.string.msg_refreshed_address);
    loadAddressIntoUI(address);
  }

  @Override
  public void reachAddressIndexLimit(boolean needsCheckSum) {
    onError(R.string.fail_reach_address_index_limit);
  }

  /**
   * For BTC with CA on, the CA address replaces the loaded one; the backup prompt, and the checks
   * after it, run in both cases.
   */
  @Override
  public void loadAddressSuccess(String address) {
    if(!loadAddressForBtcCa()) {
      loadAddressIntoUI(address);
    }
    showBackupDialog();
  }

  /**
   * For BCH, addresses starting with "3" or "bc1" are replaced by the text "error address". With
   * CashAddr on, conversion runs asynchronously through the bchJs helper, and any failed or empty
   * result leaves the previous display unchanged.
   */
  private void loadAddressIntoUI(String address){
    if(mCoin.getCoinType() == CoinType.BCH){
      if(address.startsWith("3") || address.startsWith("bc1")){
        address = "error address";
      }
    }
    lastAddressPlain = address;
    if( getCoin().getCoinType()==CoinType.BCH && cashAddrEnabled){
      BrareniaApp.bchJs.toCashaddr(address, (result, obj) -> {
          if( obj == null ) return;

          if(obj.status != 0) return;
          String[] strDatas = obj.getData();
          if( strDatas==null || strDatas.length==0 ) return;
          String data = strDatas[0];
          // drop the "prefix:" part of the cash address
          int idx = data.indexOf(":");
          if(idx != -1) data = data.substring(idx+1);

          // super here refers to the fragment's base class, because a lambda does not introduce
          // its own scope for super.
          super.loadAddressSuccess(data);
          getMvpPresenter().buildQrcodeString(data);
      });

    }else {
      super.loadAddressSuccess(address);
      getMvpPresenter().buildQrcodeString(address);
    }

  }

  @Override
  public void buildQrcodeSuccess(String qrcodeString) {
    // Second step of the QR chain: the built string goes to the QR presenter, which answers in
    // createQrcodeSuccess or createQrcodeFail.
    mQrcodeMvpPresenter.createQrcode(qrcodeString);
  }

  @Override
  public void buildQrcodeFail() {
    createQrcodeFail();
  }

  @Override
  public void toCheckSumSuccess(String address) {
    // Re-applies the address already held in mLastAddress, which recomputes visibility and hint
    // text; the address argument is not used.
    setLastAddress(mLastAddress);
  }

  @Override
  public void toCheckSumFail() {

  }

  @Override
  public void loadAllAddressesSuccess(List<Address> addresses) {
    addressListForUtxo = addresses;
  }

  @Override
  public void loadAllAddressesFail() {

  }

  @Override
  public void refreshETHAddressSuccess(CoinType coinType, String address) {
    // Shows the new address, hides the check icon left from the old one and then runs the per-coin
    // checks again for the new address.
    loadAddressIntoUI(address);
    showMessage(R.string.msg_refreshed_address);
    icErc20CheckApprove.setVisibility(View.GONE);
    doSomethingForSomeCoins();
  }

  @Override
  public void refreshETHAddressFail(CoinType coinType, String errorMsg) {
    if( errorMsg!=null) onError(errorMsg);
    else onError(R.string.error_api_server);
  }

  @Override
  public void getCoinFail() {
    onError(R.string.fail_get_coin_info);
  }

  @Override
  public void updateCoinsSuccess(List<Coin> result, boolean showMessage) {

  }

  @Override
  public void updateCoinsFail() {

  }

  @Override
  public void getEthOrTrxBalancesSuccess(List<IndexedAddressBalance> indexedAddressBalances, String coinType) {
    hideLoading();

    // Caches the fetched balances so reopening the selector skips the network call until
    // setLastAddress or a refresh clears the cache.
    ethOrTrxBalances=indexedAddressBalances;
    doShowSelectIndexedAddressDialog();
  }

  @Override
  public void getEthOrTrxBalancesFail(String coinType) {
    onError(coinType);
  }

  /**
   * Returns the chain used for the multi-address selector, or null when the selector is off: for
   * private-key wallets, new cold wallets without network, CA-enabled coins and coins outside the
   * TRX, ETH and BSC families.
   */
  private CoinType getCoinTypeForMultiAddr(){
    if(mWallet==null) return null;

    if( mWallet.isPrivatekeyWallet() ) return null;

    if( mWallet.isNewColdWallet() && !BrareniaApp.hasNetworkForApp())
      return null;

    if(isCaOn()) return null;

    if( mCoin.getCoinType()==CoinType.TRX || mCoin.getCoinType()==CoinType.TRC20 )
      return CoinType.TRX;

    if( mCoin.getCoinType()==CoinType.ETH || mCoin.getCoinType()==CoinType.ERC20 )
      return CoinType.ETH;

    if( mCoin.getCoinType()==CoinType.BSC || mCoin.getCoinType()==CoinType.BSC20 ) return CoinType.BSC;

    return null;
  }

  /**
   * Per-index balances for the selector; null or empty means they must be fetched again.
   */
  private List<IndexedAddressBalance> ethOrTrxBalances;

  /**
   * Opens the selector from the cache, or fetches balances first. Tokens pass a contract key:
   * "trx_" plus the contract for TRC20, the bare contract for a real ERC20 and "bsc_" plus the
   * contract for a real BSC20; native coins pass an empty string. The fetch result comes back
   * through getEthOrTrxBalancesSuccess.
   */
  private void showSelectIndexedAddressDialog() {
    CoinType coinType = getCoinTypeForMultiAddr();
    if( coinType == null) return;
    if(ethOrTrxBalances==null || ethOrTrxBalances.size()==0 ){
      showLoading();
      String contractAddr="";
      if(mCoin.getCoinType()==CoinType.TRC20){
        contractAddr = "trx_"+mCoin.getContractAddress();
      }else
      if(mCoin.getCoinType()==CoinType.ERC20 && mCoin.isRealERC20()){
        contractAddr = mCoin.getContractAddress();
      }else
      if(mCoin.getCoinType()==CoinType.BSC20 && mCoin.isRealERC20()){
        contractAddr = "bsc_"+mCoin.getContractAddress();
      }
      getMvpPresenter().getEthOrTrxBalancesForAllAddr(coinType, contractAddr, true);
    }else
    doShowSelectIndexedAddressDialog();
  }

  /**
   * Builds one row per known index with its formatted balance and address, marks the current
   * address by case-insensitive match, and adds a new address row at the first unused index.
   */
  private void doShowSelectIndexedAddressDialog() {
    if(ethOrTrxBalances==null || ethOrTrxBalances.size()==0 ) return;

    List<GeneralIntLevel> intLevels = new ArrayList<>();
    List<String> priceList = new ArrayList<>();
    List<String> textList = new ArrayList<>();
    GeneralIntLevel defaultIntLevel = null;
    long indexForRefresh = -1;
    long curSelectAddressNo = -1;
    boolean isSelect;
    for (IndexedAddressBalance balance : ethOrTrxBalances) {
      // Indexes of 20000 or more are left out of the rows, though they still go into the
      // used-index set below.
      if(balance.getIndex()>= 20000) continue;
      String price = getApp().getCoinAmountFormat(mCoin, balance.getBalance())
          +" "+mCoin.getSymbol();
      String address = getString(R.string.Address) + " "+balance.getIndex() +": "+ balance.getAddress();

      isSelect = mLastAddress != null && mLastAddress.equalsIgnoreCase(balance.getAddress());
      if(isSelect) curSelectAddressNo = balance.getIndex();
      priceList.add(price);
      textList.add(address);
      intLevels.add(new GeneralIntLevel(isSelect, (int) balance.getIndex(), (int) balance.getIndex()));
    }

    // first unused index, offered as the "new address" entry
    Set<Long> addressNoSet = new HashSet<>();
    for (IndexedAddressBalance balance : ethOrTrxBalances) {
      addressNoSet.add(balance.getIndex());
    }
    // Scans 0 to 999 for the first index missing from the set; for used indexes {0, 1, 3} the
    // result is 2. It stays -1 when all of them are used.
    for(long i=0; i<=999; i++){
      if(!addressNoSet.contains(i)){
        indexForRefresh = i;
        break;
      }
    }
    // The new address row is added only for an index above 0, so it is absent when index 0 is
    // unused or when no free index was found.
    if(indexForRefresh>0){
      priceList.add(getString(R.string.title_receive_address_refresh));
      textList.add(getString(R.string.refresh_address_description));
      intLevels.add( new GeneralIntLevel(false, (int)indexForRefresh, (int)indexForRefresh) );
    }

    // curSelectAddressNo stays -1 when no row matches the current address.
    defaultIntLevel = new GeneralIntLevel(false, (int)curSelectAddressNo, (int)curSelectAddressNo);

    SelectGeneralIntLevelDailog selectGeneralIntLevelDailog = SelectGeneralIntLevelDailog
        .newInstance(intLevels, priceList, textList,
            defaultIntLevel, getString(R.string.title_select_address));
    long finalIndexForRefresh = indexForRefresh;
    selectGeneralIntLevelDailog.setOnListItemClickListener((intLevel, position) -> {
      int index = intLevel.getLevel();
      CoinType coinType1 = CoinType.ETH;
      if( getCoin().getCoinType()==CoinType.TRX || getCoin().getCoinType()==CoinType.TRC20 )
        coinType1 = CoinType.TRX;
      // Choosing the new address row asks for confirmation first; any other row switches to that
      // index at once.
      if(index==finalIndexForRefresh){
        CoinType fCoinType = coinType1;
        getView().postDelayed(new Runnable() {
          @Override
          public void run() {
            MessageConfirmDialog.newInstance(getString(R.string.title_receive_address_refresh),
                getString(R.string.msg_dialg_refresh_address), false)
                .setConfirmDialogClickListener((dialogInterface, which) -> {
                  if (which == R.id.dialog_btn_positive) {
                    // The cache is cleared because the new index will add a row the cached list
                    // doesn't hold.
                    ethOrTrxBalances=null;
                    getMvpPresenter().refreshETHAddress(fCoinType, index);
                  }
                })
                .show(getChildFragmentManager(), "MessageConfirmDialog");
          }
        },300);
        return;
      }
      getMvpPresenter().refreshETHAddress(coinType1, index);
    });
    selectGeneralIntLevelDailog.show(getChildFragmentManager(),"SelectGeneralIntLevelDailog");
  }

}
