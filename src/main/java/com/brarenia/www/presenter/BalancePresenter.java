/*
 * Keeps a wallet balance screen in step with local storage and the balance server, reporting each
 * wallet's BTC-equivalent total plus separate sums for multisig and ordinary wallets. loadBalance
 * only recomputes from stored rows, while getBalance starts a delayed GetBalanceWorker that
 * fetches fresh balances, parses the JSON into per-chain tables (parseWalletBalance, then the
 * multisig or common parser) and then recomputes. Token contracts the device does not know yet go
 * through a symbol search (query*Symbols), which inserts Coin rows and then calls saveConfigFor*
 * to extend the wallet's coin config and post EventBus events. Timestamp ids kept in the
 * lastBalanceEventWorkerId and lastGetBalance* fields are shared with two worker threads, which
 * drop work that a newer call has replaced.
 */
package com.brarenia.www.presenter;

import com.androidnetworking.error.ANError;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.BalanceUtils;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.JsonUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.arb.db.entity.ARB20Token;
import com.brarenia.www.model.avax.db.entity.AVAX20Token;
import com.brarenia.www.model.base.db.entity.BASE20Token;
import com.brarenia.www.model.bnb.db.entity.BEP20Token;
import com.brarenia.www.model.bsc.db.entity.BSC20Token;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.eos.db.entity.EOS20Token;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.ERC20Token;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.eth.network.entity.QuerySymbolRequest;
import com.brarenia.www.model.eth.network.entity.QuerySymbolResponse;
import com.brarenia.www.model.eventbus.BalanceRefreshedEvent;
import com.brarenia.www.model.eventbus.QueryCoinPriceEvent;
import com.brarenia.www.model.eventbus.UpdateWalletCoinsEvent;
import com.brarenia.www.model.luna.db.entity.CW20Token;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.multisig.db.entity.OwnerEntity;
import com.brarenia.www.model.multisig.network.entity.GetMsBalanceRequest;
import com.brarenia.www.model.op.db.entity.OP20Token;
import com.brarenia.www.model.sol.db.entity.SPL20Token;
import com.brarenia.www.model.ton.db.entity.TON20Token;
import com.brarenia.www.model.trx.db.entity.TRC20Token;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.wallet.network.entity.GetBalanceRequest;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.model.zks.db.entity.ZKS20Token;
import com.brarenia.www.ui.main.asset.WalletBalance;
import com.brarenia.www.ui.main.asset.allocation.AllocationCalculator;
import com.brarenia.www.ui.wallet.info.CoinItem;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 通过 接口 访问数据，presenter里面拿到的model是接口类型
// 通过 注入 来实例化presenter，实例化时将实现类 填入到接口里面
@PerActivity
public class BalancePresenter<M extends WalletModel, V extends BalanceMvpView>
    extends ModelPresenter<M, V> implements BalanceMvpPresenter<M, V> {

  /**
   * Source of coin definitions and per-wallet CoinWallet rows, the table that holds balances for
   * coins without a dedicated token table.
   */
  @Inject CoinModel mCoinModel;
  /**
   * Holds EthWallet rows and the ERC20, BSC20, ARB20, OP20, BASE20 and AVAX20 token tables, and
   * serves the contract symbol search used by every query*Symbols method.
   */
  @Inject EthModel mEthModel;
  /**
   * Multisig entities, read by wallet name or by address plus coin id, and the owner records that
   * isMsOwner checks.
   */
  @Inject MultiSigModel mMultiSigModel;
    /**
     * Used to reload a wallet by id when its coin config string is needed; the balance request and
     * wallet list go through getModelManager() instead.
     */
    @Inject
    WalletModel mWalletModel;
    /**
     * Holds the BEP20, TRC20, ZKS20, SPL20, TON20, EOS20 and CW20 token tables and the asset-id
     * transaction relink used for BEP20.
     */
    @Inject
    XrpModel mXrpModel;

  /**
   * Timestamp of the most recently scheduled BalanceEventWorker; an older worker compares its own
   * id with this after sleeping and stays silent when they differ.
   */
  private long lastBalanceEventWorkerId = 0;
  /**
   * Wallet of the latest getBalance call; GetBalanceWorker compares it by name with its own wallet
   * to decide whether an older request still has to run.
   */
  private Wallet lastGetBalanceSelectedWallet;
  /**
   * Symbol of the latest getBalance call, compared with each worker's symbol in the same check.
   */
  private String lastGetBalanceSymbol;
  /**
   * Millisecond timestamp used as the id of the latest getBalance call; a worker whose id matches
   * is always allowed to run.
   */
  private long lastGetBalanceWorkerId;

  // 通过构造函数注入 modelManager、SchedulerProvider、CompositeDisposable
  @Inject
  public BalancePresenter(
      M modelManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    // All wiring is done by the base class; the injected fields above are filled by the injector
    // after construction.
    super(modelManager, schedulerProvider, compositeDisposable);
  }

  /**
   * Builds the subscriber both load paths share. computeCoinBalance is true only on the network
   * path from GetBalanceWorker, where stored rows have just changed, so per-coin totals get
   * recomputed and a refresh event is scheduled; loadBalance passes false.
   */
  private BaseSubcriber<List<WalletBalance>> createBalanceSubscriber(boolean computeCoinBalance) {
    return new BaseSubcriber<List<WalletBalance>>() {

      @Override
      public void onNext(List<WalletBalance> walletBalances) {
        // A null or empty list reaches the view as nothing at all, since neither getBalanceSuccess
        // nor getBalanceFail is called.
        if (ListUtils.isNotEmpty(walletBalances)) {

          // Running totals are decimal strings, and each wallet adds confirmed plus unconfirmed
          // BTC. Example: ordinary wallet with 0.5 and 0.1 pending, multisig wallet with 0.2 and 0
          // gives cmBtcTotal "0.6" and msBtcTotal "0.2".
          String cmBtcTotal = "0";
          String msBtcTotal = "0";
          for (WalletBalance walletBalance : walletBalances) {
            if (getApp().isMsWallet(walletBalance.getWallet())) {
              msBtcTotal =
                  DecimalUtils.add(
                      DecimalUtils.add(msBtcTotal, walletBalance.getBtcAmount()),
                      walletBalance.getBtcUnconfirm());
            } else {
              cmBtcTotal =
                  DecimalUtils.add(
                      DecimalUtils.add(cmBtcTotal, walletBalance.getBtcAmount()),
                      walletBalance.getBtcUnconfirm());
            }
          }
          // Coin totals run as a separate asynchronous job, so the event below can fire before
          // that job has written them.
          if (computeCoinBalance) {
            computeCoinBalance();
            // 避免BalanceRefreshedEvent发送太频繁
            long nowMs = System.currentTimeMillis();
            // Each batch overwrites the id, so only the worker started last posts. Example:
            // batches at t=1000 and t=1300 start workers that wake at 1600 and 1900; the first
            // sees 1300, not 1000, and skips, so one event goes out. Two batches in the same
            // millisecond share an id and both post.
            lastBalanceEventWorkerId = nowMs;
            BalancePresenter.BalanceEventWorker eventWorker =
                new BalancePresenter.BalanceEventWorker(lastBalanceEventWorkerId);
            eventWorker.start();
          }

          // The view gets the per-wallet list together with both totals in one call.
          getMvpView().getBalanceSuccess(walletBalances, cmBtcTotal, msBtcTotal);
        }
      }

      @Override
      public void onError(Throwable e) {
        // Base handling runs first; after that nothing touches the view once it has been detached.
        super.onError(e);
        if (!isViewAttached()) {
          return;
        }

        // With network available, any ANError goes to handleApiError. Offline, only a plain
        // connection failure (error code 0 and detail "connectionError") falls through to
        // getBalanceFail; other ANErrors still go to handleApiError. Errors of any other class
        // always end in getBalanceFail.
        if (e instanceof ANError) {
          if (!BrareniaApp.hasNetworkForApp()) {
            ANError loginError = (ANError) e;
            if (loginError.getErrorCode() != 0 ||
                    !loginError.getErrorDetail().equals("connectionError")) {
              handleApiError(loginError);
              return;
            }
          } else {
            handleApiError((ANError) e);
            return;
          }
        }
        getMvpView().getBalanceFail();

      }
    };
  }

  /**
   * Local-only refresh: sums what is already stored for every wallet without calling the server,
   * and asks for no coin totals and no refresh event.
   */
  @Override
  public void loadBalance() {
    // isValidWallets also tells the view through getWalletFail when no wallet exists, so returning
    // here needs no further signal.
    if (!isValidWallets()) return;
    try {
      getCompositeDisposable()
          .add(
              loadWalletBalanceObservable(getWallets())
                  .compose(applyScheduler())
                  .subscribeWith(createBalanceSubscriber(false)));
    } catch (Exception e) {
      // Errors while wiring the chain are only printed; the view is not told.
      System.err.println(e);
    }
  }

  /**
   * Computes each wallet's balance in list order from stored rows and emits them as one list. Any
   * error in the chain becomes an empty completion, so the subscriber gets neither onNext nor
   * onError.
   */
  private Observable<List<WalletBalance>> loadWalletBalanceObservable(List<Wallet> wallets) {
    return Observable.fromIterable(wallets)
        .map(
            wallet -> computeWalletBalance(wallet))
        .toList()
        .toObservable()
        .onErrorResumeNext(Observable.empty());
  }

  /**
   * Needs either an explicit wallet or at least one known wallet. The method does no work itself;
   * it records this request as the latest and leaves it to the worker to decide, after its delay,
   * whether the request still has to run.
   */
  @Override
  public void getBalance(Wallet selectedWallet, String symbol) {
    if (selectedWallet != null || isValidWallets()) {
      // The current time in milliseconds becomes the request id read by GetBalanceWorker.
      long nowMs = System.currentTimeMillis();
      lastGetBalanceWorkerId = nowMs;
      lastGetBalanceSelectedWallet = selectedWallet;
      lastGetBalanceSymbol = symbol;
        // The worker gets its own copies of id, wallet and symbol, so later calls that overwrite
        // the fields do not change what this worker compares.
        GetBalanceWorker getBalanceWorker = new GetBalanceWorker(lastGetBalanceWorkerId, lastGetBalanceSelectedWallet, lastGetBalanceSymbol);
        getBalanceWorker.start();
    }
  }

  /**
   * concatMap runs the wallets one after another and keeps their order in the final list. With a
   * selected wallet, only that wallet is fetched and the others are just recomputed from storage;
   * with none, every wallet in the list is fetched.
   */
  private Observable<List<WalletBalance>> getWalletBalanceObservable(
      List<Wallet> wallets, Wallet selectedWallet, String symbol) {
    return Observable.fromIterable(wallets)
        .concatMap(
            wallet -> {
              // Wallets other than the selected one skip the network and show their last stored
              // balance.
              if (selectedWallet != null && !wallet.equals(selectedWallet)) {
                return Observable.just(computeWalletBalance(wallet));
              }

              // The response is parsed and saved before recomputing, so computeWalletBalance reads
              // the rows just written. The fallback passed to onErrorReturnItem is computed while
              // this lambda runs, before the request, so a failed request shows the balance as
              // stored beforehand.
              return getRequestBalanceObservable(wallet)
                  .map(
                      response -> {
                            // The response data is turned back into a string because
                            // parseWalletBalance works on JSON text; unsuccessful or empty
                            // responses leave storage untouched.
                            if (response != null && response.isSuccess() && response.getData() != null) {
                                parseWalletBalance(wallet, String.valueOf(response.getData()), symbol);
                            }
                        return computeWalletBalance(wallet);
                      })
                  .onErrorReturnItem(computeWalletBalance(wallet));
            })
        .toList()
        .toObservable()
        .onErrorResumeNext(Observable.empty());
  }

  /**
   * Builds the balance request for one wallet. Public keys are sent as MD5 hashes, never raw.
   * Multisig wallets send only the extended key hash; ordinary wallets also send the BTC key hash,
   * mainnet coin names and a token list built from the wallet's coins.
   */
  private Observable<ApiResponse> getRequestBalanceObservable(Wallet wallet) {
    String extendedPublicKeyMd5 = EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());
    if (getApp().isMsWallet(wallet)) {
      return mMultiSigModel.getMsBalance(new GetMsBalanceRequest(extendedPublicKeyMd5));
    } else {
      String btcPublicKeyMd5 = EncryptUtils.encryptMD5ToString(wallet.getBtcPublicKey());
      List<Coin> coinList = mCoinModel.getCoinsRawByWallet(wallet);
      List<String> mainnetCoins = StringUtils.buildMainnetCoinList(coinList);
      List<String> erc20XTokens = StringUtils.buildErc20XTokenList(coinList);
      EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(wallet.getId());
      // 根据各链的 caStatus 追加对应的标记地址
      if (ethWallet != null) {
        // For each of the four chains exactly one of two fixed marker entries is appended, picked
        // by whether that chain's caStatus is above 0. With no EthWallet row, no marker is added
        // at all.
        if (ethWallet.getCaStatusETH() > 0) {
          erc20XTokens.add("0x8888888888888888888888888888888888888888");
        } else {
          erc20XTokens.add("0x9999999999999999999999999999999999999999");
        }
        if (ethWallet.getCaStatusBSC() > 0) {
          erc20XTokens.add("bsc_0x8888888888888888888888888888888888888888");
        } else {
          erc20XTokens.add("bsc_0x9999999999999999999999999999999999999999");
        }
        if (ethWallet.getCaStatusTRX() > 0) {
          erc20XTokens.add("trx_0x8888888888888888888888888888888888888888");
        } else {
          erc20XTokens.add("trx_0x9999999999999999999999999999999999999999");
        }
        if (ethWallet.getCaStatusBTC() > 0) {
          erc20XTokens.add("btc_0x8888888888888888888888888888888888888888");
        } else {
          erc20XTokens.add("btc_0x9999999999999999999999999999999999999999");
        }
      }
      // The request takes lists, but one wallet's request always carries one hash in each.
      List<String> exPublicKeys = new ArrayList<>();
      exPublicKeys.add(extendedPublicKeyMd5);
      List<String> btcPublicKeys = new ArrayList<>();
      btcPublicKeys.add(btcPublicKeyMd5);
      return getModelManager().getBalancex(
          new GetBalanceRequest(exPublicKeys, btcPublicKeys, mainnetCoins, erc20XTokens));
    }
  }

  /**
   * Prefers the wallets the view already holds and falls back to every stored wallet when the view
   * has none.
   */
  private List<Wallet> getWallets() {
    return ListUtils.isNotEmpty(getMvpView().getWallets())
        ? getMvpView().getWallets()
        : getModelManager().getRawWallets();
  }

  /**
   * Unlike getWallets, this reads only the view's list and has no fallback, so it returns an empty
   * list when the view holds nothing; multisig wallets are dropped. GetBalanceWorker uses it when
   * no wallet is selected.
   */
  private List<Wallet> geNonMstWallets() {

    List<Wallet> nonMstWallets = new ArrayList<>();
    if (ListUtils.isNotEmpty(getMvpView().getWallets())) {
      for (Wallet wallet : getMvpView().getWallets()) {
        if (!getApp().isMsWallet(wallet)) {
          nonMstWallets.add(wallet);
        }
      }
    }
    return nonMstWallets;
  }

  /**
   * Multisig wallets are summed from their MultiSigEntity rows, all others from the per-coin
   * tables.
   */
  private WalletBalance computeWalletBalance(Wallet wallet) {
    if (getApp().isMsWallet(wallet)) {
        return computeMsWalletBalance(wallet);
    } else {
        WalletBalance walletBalance = computeCmWalletBalance(wallet);
        return walletBalance;
    }
  }

  /**
   * Turns one raw amount into BTC through getApp().getBtcAmount and adds it to current. Only
   * positive amounts also go into coinBtcMap, keyed by the normalized transaction symbol. Example:
   * current "0.1", amount worth 0.02 BTC for ETH, map {ETH: "0.03"} returns "0.12" and leaves
   * {ETH: "0.05"}.
   */
  private String addCoinBtc(String current, Coin coin, String rawBalance,
                            Map<String, String> coinBtcMap) {
    String btcAmount = getApp().getBtcAmount(coin, rawBalance);
    // A null map or coin, or a zero or negative amount, leaves the map alone; the returned total
    // still includes the amount.
    if (coinBtcMap != null && coin != null && DecimalUtils.isPositive(btcAmount)) {
      // Symbols that normalize to empty never enter the map, though their value still counts in
      // the total.
      String symbol = AllocationCalculator.normalizeSymbol(coin.getTransactionSymbol());
      if (StringUtils.isNotEmpty(symbol)) {
        String prev = coinBtcMap.get(symbol);
        coinBtcMap.put(symbol, prev == null ? btcAmount : DecimalUtils.add(prev, btcAmount));
      }
    }
    return DecimalUtils.add(current, btcAmount);
  }

  /**
   * Walks the wallet's coins and reads each balance from the table that matches its coin type.
   * Pending amounts go into btcUnconfirm only for BTC and for the generic CoinWallet case; the
   * ATOM and EOS branches add both of their parts to btcBalance. The per-symbol map always
   * combines confirmed and pending value.
   */
  private WalletBalance computeCmWalletBalance(Wallet wallet) {
    String btcBalance = "0";
    String btcUnconfirm = "0";
    Map<String, String> coinBtcMap = new HashMap<>();
        // Loaded once for the whole loop; when it is null, ETH and ERC20 coins add nothing.
        EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(wallet.getId());

    List<Coin> coins = mCoinModel.getCoinsRawByWallet(wallet);
    if (ListUtils.isNotEmpty(coins)) {
      CoinWallet coinWallet;
      for (Coin coin : coins) {

        // 1、遍历到BTC，直接从Wallet中取
        if (CoinType.BTC.equals(coin.getCoinType())) {

          // BTC is stored on the Wallet row itself. Both amounts are also merged under one symbol
          // in coinBtcMap.
          btcBalance = addCoinBtc(btcBalance, coin, String.valueOf(wallet.getBalance()), coinBtcMap);
          btcUnconfirm = addCoinBtc(btcUnconfirm, coin, String.valueOf(wallet.getUnconfirm()), coinBtcMap);
        } else if (CoinType.ETH.equals(coin.getCoinType())) {
          // 2、遍历到ETH，直接从EthWallet的wei中取
          if (ethWallet != null) {
            // ETH reads the EthWallet's wei field, which parseCmWalletCoinBalance writes after
            // processBalance.
            btcBalance = addCoinBtc(btcBalance, coin, String.valueOf(ethWallet.getWei()), coinBtcMap);
          }
        } else if (CoinType.ERC20.equals(coin.getCoinType())) {
          // ERC20 rows are keyed by the EthWallet id, while the other token tables below are keyed
          // by the Wallet id.
          if (ethWallet != null) {
            // 从ERC20Token表中取
            ERC20Token erc20Token =
                mEthModel.getERC20TokenRawByEthWalletIdAndCoinId(
                    ethWallet.getId(), coin.getId());
            if (erc20Token != null) {
              btcBalance =
                  addCoinBtc(btcBalance, coin, String.valueOf(erc20Token.getBalance()), coinBtcMap);
            }
          }
        } else if (CoinType.BSC20.equals(coin.getCoinType())) {

          // 从BSC20Token表中取
          BSC20Token bep20Token =
              mEthModel.getBSC20TokenRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
          // A missing token row means the coin adds nothing, and no row is created here. The
          // ARB20, OP20, BASE20 and AVAX20 branches below follow the same pattern on mEthModel
          // tables.
          if (bep20Token != null) {
            btcBalance = addCoinBtc(btcBalance, coin, String.valueOf(bep20Token.getBalance()), coinBtcMap);
          }
        } else if (CoinType.ARB20.equals(coin.getCoinType())) {

          // 从ARB20Token表中取
          ARB20Token bep20Token =
              mEthModel.getARB20TokenRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
          if (bep20Token != null) {
            btcBalance = addCoinBtc(btcBalance, coin, String.valueOf(bep20Token.getBalance()), coinBtcMap);
          }
        } else if (CoinType.OP20.equals(coin.getCoinType())) {

          // 从OP20Token表中取
          OP20Token bep20Token =
              mEthModel.getOP20TokenRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
          if (bep20Token != null) {
            btcBalance = addCoinBtc(btcBalance, coin, String.valueOf(bep20Token.getBalance()), coinBtcMap);
          }
        } else if (CoinType.BASE20.equals(coin.getCoinType())) {

          // 从BASE20Token表中取
          BASE20Token bep20Token =
              mEthModel.getBASE20TokenRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
          if (bep20Token != null) {
            btcBalance = addCoinBtc(btcBalance, coin, String.valueOf(bep20Token.getBalance()), coinBtcMap);
          }
        } else if (CoinType.AVAX20.equals(coin.getCoinType())) {

          // 从AVAX20Token表中取
          AVAX20Token bep20Token =
              mEthModel.getAVAX20TokenRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
          if (bep20Token != null) {
            btcBalance = addCoinBtc(btcBalance, coin, String.valueOf(bep20Token.getBalance()), coinBtcMap);
          }
        } else if (CoinType.BEP20.equals(coin.getCoinType())) {

          // 从BEP20Token表中取
          BEP20Token bep20Token =
              mXrpModel.getBEP20TokenRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
          // BEP20 and the branches after it, up to EOS20, read their token rows from mXrpModel
          // instead of mEthModel.
          if (bep20Token != null) {
            btcBalance = addCoinBtc(btcBalance, coin, String.valueOf(bep20Token.getBalance()), coinBtcMap);
          }
        } else if (CoinType.TRC20.equals(coin.getCoinType())) {

          // 从TRC20Token表中取
          TRC20Token trc20Token =
              mXrpModel.getTRC20TokenRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
          if (trc20Token != null) {
            btcBalance = addCoinBtc(btcBalance, coin, String.valueOf(trc20Token.getBalance()), coinBtcMap);
          }
        } else if (CoinType.ZKS20.equals(coin.getCoinType())) {
          // 从ZKS20Token表中取
          ZKS20Token zks20Token =
              mXrpModel.getZKS20TokenRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
          if (zks20Token != null) {
            btcBalance = addCoinBtc(btcBalance, coin, String.valueOf(zks20Token.getBalance()), coinBtcMap);
          }

        }else if (CoinType.SPL20.equals(coin.getCoinType())) {
          // 从SPL20Token表中取
          SPL20Token solToken =
              mXrpModel.getSPL20TokenRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
          if (solToken != null) {
            btcBalance = addCoinBtc(btcBalance, coin, String.valueOf(solToken.getBalance()), coinBtcMap);
          }

        }else if (CoinType.TON20.equals(coin.getCoinType())) {
          // 从TON20Token表中取
          TON20Token tonToken =
              mXrpModel.getTON20TokenRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
          if (tonToken != null) {
            btcBalance = addCoinBtc(btcBalance, coin, String.valueOf(tonToken.getBalance()), coinBtcMap);
          }
        }else if (CoinType.EOS20.equals(coin.getCoinType())) {
          // 从EOS20Token表中取
          EOS20Token tonToken =
              mXrpModel.getEOS20TokenRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
          if (tonToken != null) {
            btcBalance = addCoinBtc(btcBalance, coin, String.valueOf(tonToken.getBalance()), coinBtcMap);
          }
        } else {
          // 其它币种，从CoinWallet中取
          coinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
          // A coin with no CoinWallet row for this wallet adds nothing.
          if (coinWallet != null) {
            // USDT keeps a JSON object of string amounts as its balance, and the values are
            // summed. Example: {"a":"1.5","b":"2"} gives "3.5". Unparseable JSON is logged with
            // the wallet and coin names and counts as 0.
            if (CoinType.USDT.equals(coin.getCoinType())) {
              String json = coinWallet.getBalance();
              Map<String, String> usdtMap = null;
              try {
                usdtMap =
                    JsonUtils.deserialize(
                        json, new TypeToken<Map<String, String>>() {}.getType());
              } catch (JsonSyntaxException e) {
                System.err.println(
                    "json: " + json + ", innerWallet: " + wallet.getName() + ", coin: " +
                        coin.getName());
                e.printStackTrace();
              }
              String usdt = "0";
              if (usdtMap != null) {
                for (String key : usdtMap.keySet()) {
                  usdt = DecimalUtils.add(usdt, usdtMap.get(key));
                }
              }
              btcBalance = addCoinBtc(btcBalance, coin, usdt, coinBtcMap);
            } else if (CoinType.ATOM.equals(coin.getCoinType())) {
              // For ATOM the unConfirm column holds delegation plus undelegating plus rewards (see
              // the ATOM case in parseCmWalletCoinBalance), so both columns count as held value in
              // btcBalance.
              btcBalance =
                  addCoinBtc(btcBalance, coin, String.valueOf(coinWallet.getBalance()), coinBtcMap);
              btcBalance =
                  addCoinBtc(btcBalance, coin, String.valueOf(coinWallet.getUnConfirm()),
                      coinBtcMap);
            } else if (CoinType.EOS.equals(coin.getCoinType())) {
              // The EOS balance string is parsed by BalanceUtils.EosBalance; the available and
              // refunding parts both count as held.
              BalanceUtils.EosBalance eosBalance =
                  new BalanceUtils.EosBalance(coinWallet.getBalance());
              btcBalance = addCoinBtc(btcBalance, coin, "" + eosBalance.available, coinBtcMap);
              btcBalance = addCoinBtc(btcBalance, coin, "" + eosBalance.refunding, coinBtcMap);
            } else {
              // Generic coins split confirmed and pending between the two totals, but both go
              // under one symbol in the map.
              btcBalance =
                  addCoinBtc(btcBalance, coin, String.valueOf(coinWallet.getBalance()), coinBtcMap);
              btcUnconfirm =
                  addCoinBtc(btcUnconfirm, coin, String.valueOf(coinWallet.getUnConfirm()),
                      coinBtcMap);
            }
          }
        }
      }
    }

    // The three-argument constructor carries no CoinItem list; only multisig balances build one.
    WalletBalance walletBalance = new WalletBalance(btcBalance, btcUnconfirm, wallet);
    walletBalance.setCoinBtcMap(coinBtcMap);
    return walletBalance;
  }

  /**
   * Sums the wallet's multisig entities, found by wallet name. Beyond the totals it builds one
   * CoinItem per UTXO coin that has positive pending funds, ordered by Coin's own compareTo.
   */
  private WalletBalance computeMsWalletBalance(Wallet wallet) {
    String msBalance = "0";
    String msUnconfirm = "0";
    Map<Coin, String> msCoinMap = null;
        Map<String, String> coinBtcMap = new HashMap<>();
    List<MultiSigEntity> msEntities =
        mMultiSigModel.getMultiSigEntitysRawByWalletName(wallet.getName());
    if (ListUtils.isNotEmpty(msEntities)) {
      msCoinMap = new HashMap<>();
      for (MultiSigEntity msEntity : msEntities) {
        // Attaches the DAO session before getCoin, which resolves the related Coin through that
        // session.
        msEntity.__setDaoSession(getApp().getDaoSession());
        Coin coin = msEntity.getCoin();
        msBalance = addCoinBtc(msBalance, coin, msEntity.getBalance(), coinBtcMap);
        String msEntityUnConfirm = msEntity.getUnConfirm();
        msUnconfirm = addCoinBtc(msUnconfirm, coin, msEntityUnConfirm, coinBtcMap);
        // Pending amounts are collected per coin only for UTXO coin types. Example: two BTC
        // entities pending 0.1 and 0.2 give one entry of "0.3".
        if (coin.getCoinType().isUtxo() && DecimalUtils.isPositive(msEntityUnConfirm)) {
          String sum = msCoinMap.get(coin);
          if (StringUtils.isEmpty(sum)) sum = "0";
          msCoinMap.put(coin, DecimalUtils.add(sum, msEntityUnConfirm));
        }
      }
    }

    // Stays empty when the wallet has no entities or nothing is pending.
    List<CoinItem> items = new ArrayList<>();
    if (msCoinMap != null) {
      for (Coin coin : msCoinMap.keySet()) {
        String amount = msCoinMap.get(coin);
        if (DecimalUtils.isPositive(amount)) {
          // The item's confirmed column is fixed at "0"; it reports only the pending amount.
          CoinItem item = new CoinItem(coin.getId(), coin.getName(), "0", amount, coin);
          items.add(item);
        }
      }
      // Sorting gives a display order that does not depend on HashMap iteration.
      Collections.sort(items, (v1, v2) -> v1.getCoin().compareTo(v2.getCoin()));
    }

    WalletBalance walletBalance = new WalletBalance(msBalance, msUnconfirm, wallet, items);
    walletBalance.setCoinBtcMap(coinBtcMap);
    return walletBalance;
  }

  /**
   * A coin counts toward a wallet only if the wallet exists, is not multisig, and the wallet's
   * coin config (reloaded by id) contains the coin id.
   */
  private boolean isValidWalletCoin(Wallet wallet, Coin coin) {
    return wallet != null
        && !getApp().isMsWallet(wallet)
        && StringUtils.isConfigContainsCoinId(
            mWalletModel.getWalletRawById(wallet.getId()), coin.getId());
  }

  /**
   * Recomputes every coin's total balance across all wallets from stored rows and saves the totals
   * through updateCoinsBalanceRaw. Totals are in each coin's stored units, not BTC, and only
   * wallets passing isValidWalletCoin count. The subscriber only does base handling of the result.
   */
  private void computeCoinBalance() {
    getCompositeDisposable()
        .add(
            Observable.fromCallable(
                    () -> {
                      List<Wallet> wallets = getModelManager().getRawWallets();
                      List<Coin> coins = mCoinModel.getCoinsRawByAllWallet(wallets);
                      // With no coins nothing is summed, but updateCoinsBalanceRaw is still called
                      // with the result.
                      if (ListUtils.isNotEmpty(coins)) {
                        for (Coin coin : coins) {
                          // BTC adds each valid wallet's balance and unconfirm fields. With no
                          // wallets the coin keeps its earlier total.
                          if (CoinType.BTC.equals(coin.getCoinType())) {
                            String totalBalance = "0";
                            if (ListUtils.isNotEmpty(wallets)) {
                              for (Wallet wallet : wallets) {
                                if (isValidWalletCoin(wallet, coin)) {
                                  totalBalance =
                                      DecimalUtils.add(
                                          DecimalUtils.add(
                                              totalBalance, String.valueOf(wallet.getBalance())),
                                          String.valueOf(wallet.getUnconfirm()));
                                }
                              }
                              coin.setTotalBalance(totalBalance);
                            }
                          } else if (CoinType.ETH.equals(coin.getCoinType())) {
                            // 从EthWallet表中取
                            List<EthWallet> ethWallets = mEthModel.getAllEthWalletRaw();
                            // When the list is empty the earlier total is kept, because
                            // setTotalBalance is never reached; every token branch below behaves
                            // the same way.
                            if (!StringUtils.isEmpty(ethWallets)) {
                              String ethTotalBalance = "0";
                              for (EthWallet ethWallet : ethWallets) {
                                // The session must be attached before getWallet, which resolves
                                // the related Wallet through it.
                                ethWallet.__setDaoSession(getApp().getDaoSession());
                                if (isValidWalletCoin(ethWallet.getWallet(), coin)) {
                                  ethTotalBalance =
                                      DecimalUtils.add(ethTotalBalance, ethWallet.getWei());
                                }
                              }
                              coin.setTotalBalance(ethTotalBalance);
                            }
                          } else if (CoinType.ERC20.equals(coin.getCoinType())) {
                            // 从ERC20Token表中取
                            List<ERC20Token> erc20Tokens =
                                mEthModel.getERC20TokensByCoinIdRaw(coin.getId());
                            if (!StringUtils.isEmpty(erc20Tokens)) {
                              String erc20TotalBalance = "0";
                              for (ERC20Token erc20Token : erc20Tokens) {
                                // ERC20 rows reach their Wallet through the EthWallet; rows whose
                                // EthWallet cannot be resolved are skipped.
                                EthWallet ethWallet = erc20Token.getEthWallet();
                                if (ethWallet == null) continue;
                                ethWallet.__setDaoSession(getApp().getDaoSession());
                                if (isValidWalletCoin(ethWallet.getWallet(), coin)) {
                                  erc20TotalBalance =
                                      DecimalUtils.add(erc20TotalBalance, erc20Token.getBalance());
                                }
                              }
                              coin.setTotalBalance(erc20TotalBalance);
                            }
                          } else if (CoinType.BSC20.equals(coin.getCoinType())) {
                            // 从BSC20Token表中取
                            List<BSC20Token> bep20Tokens =
                                mEthModel.getBSC20TokensByCoinIdRaw(coin.getId());
                            if (!StringUtils.isEmpty(bep20Tokens)) {
                              String bep20TotalBalance = "0";
                              for (BSC20Token bep20Token : bep20Tokens) {
                                // These token rows link straight to a Wallet; unresolved links are
                                // skipped, not counted.
                                Wallet innerWallet = bep20Token.getWallet();
                                if (innerWallet == null) continue;
                                if (isValidWalletCoin(innerWallet, coin)) {
                                  bep20TotalBalance =
                                      DecimalUtils.add(bep20TotalBalance, bep20Token.getBalance());
                                }
                              }
                              coin.setTotalBalance(bep20TotalBalance);
                            }
                          } else if (CoinType.ARB20.equals(coin.getCoinType())) {
                            // 从ARB20Token表中取
                            List<ARB20Token> bep20Tokens =
                                mEthModel.getARB20TokensByCoinIdRaw(coin.getId());
                            if (!StringUtils.isEmpty(bep20Tokens)) {
                              String bep20TotalBalance = "0";
                              for (ARB20Token bep20Token : bep20Tokens) {
                                Wallet innerWallet = bep20Token.getWallet();
                                if (innerWallet == null) continue;
                                if (isValidWalletCoin(innerWallet, coin)) {
                                  bep20TotalBalance =
                                      DecimalUtils.add(bep20TotalBalance, bep20Token.getBalance());
                                }
                              }
                              coin.setTotalBalance(bep20TotalBalance);
                            }
                          } else if (CoinType.OP20.equals(coin.getCoinType())) {
                            // 从OP20Token表中取
                            List<OP20Token> bep20Tokens =
                                mEthModel.getOP20TokensByCoinIdRaw(coin.getId());
                            if (!StringUtils.isEmpty(bep20Tokens)) {
                              String bep20TotalBalance = "0";
                              for (OP20Token bep20Token : bep20Tokens) {
                                Wallet innerWallet = bep20Token.getWallet();
                                if (innerWallet == null) continue;
                                if (isValidWalletCoin(innerWallet, coin)) {
                                  bep20TotalBalance =
                                      DecimalUtils.add(bep20TotalBalance, bep20Token.getBalance());
                                }
                              }
                              coin.setTotalBalance(bep20TotalBalance);
                            }
                          } else if (CoinType.BASE20.equals(coin.getCoinType())) {
                            // 从BASE20Token表中取
                            List<BASE20Token> bep20Tokens =
                                mEthModel.getBASE20TokensByCoinIdRaw(coin.getId());
                            if (!StringUtils.isEmpty(bep20Tokens)) {
                              String bep20TotalBalance = "0";
                              for (BASE20Token bep20Token : bep20Tokens) {
                                Wallet innerWallet = bep20Token.getWallet();
                                if (innerWallet == null) continue;
                                if (isValidWalletCoin(innerWallet, coin)) {
                                  bep20TotalBalance =
                                      DecimalUtils.add(bep20TotalBalance, bep20Token.getBalance());
                                }
                              }
                              coin.setTotalBalance(bep20TotalBalance);
                            }
                          } else if (CoinType.AVAX20.equals(coin.getCoinType())) {
                            // 从AVAX20Token表中取
                            List<AVAX20Token> bep20Tokens =
                                mEthModel.getAVAX20TokensByCoinIdRaw(coin.getId());
                            if (!StringUtils.isEmpty(bep20Tokens)) {
                              String bep20TotalBalance = "0";
                              for (AVAX20Token bep20Token : bep20Tokens) {
                                Wallet innerWallet = bep20Token.getWallet();
                                if (innerWallet == null) continue;
                                if (isValidWalletCoin(innerWallet, coin)) {
                                  bep20TotalBalance =
                                      DecimalUtils.add(bep20TotalBalance, bep20Token.getBalance());
                                }
                              }
                              coin.setTotalBalance(bep20TotalBalance);
                            }
                          }  else if (CoinType.BEP20.equals(coin.getCoinType())) {
                            // 从BEP20Token表中取
                            List<BEP20Token> bep20Tokens =
                                mXrpModel.getBEP20TokensByCoinIdRaw(coin.getId());
                            if (!StringUtils.isEmpty(bep20Tokens)) {
                              String bep20TotalBalance = "0";
                              for (BEP20Token bep20Token : bep20Tokens) {
                                Wallet innerWallet = bep20Token.getWallet();
                                if (innerWallet == null) continue;
                                if (isValidWalletCoin(innerWallet, coin)) {
                                  bep20TotalBalance =
                                      DecimalUtils.add(bep20TotalBalance, bep20Token.getBalance());
                                }
                              }
                              coin.setTotalBalance(bep20TotalBalance);
                            }
                          } else if (CoinType.TRC20.equals(coin.getCoinType())) {
                            // 从TRC20Token表中取
                            List<TRC20Token> trc20Tokens =
                                mXrpModel.getTRC20TokensByCoinIdRaw(coin.getId());
                            if (!StringUtils.isEmpty(trc20Tokens)) {
                              String trc20TotalBalance = "0";
                              for (TRC20Token trc20Token : trc20Tokens) {
                                Wallet innerWallet = trc20Token.getWallet();
                                if (innerWallet == null) continue;
                                if (isValidWalletCoin(innerWallet, coin)) {
                                  trc20TotalBalance =
                                      DecimalUtils.add(trc20TotalBalance, trc20Token.getBalance());
                                }
                              }
                              coin.setTotalBalance(trc20TotalBalance);
                            }
                          } else if (CoinType.ZKS20.equals(coin.getCoinType())) {
                            // 从ZKS20Token表中取
                            List<ZKS20Token> zks20Tokens =
                                mXrpModel.getZKS20TokensByCoinIdRaw(coin.getId());
                            if (!StringUtils.isEmpty(zks20Tokens)) {
                              String zks20TotalBalance = "0";
                              for (ZKS20Token token : zks20Tokens) {
                                Wallet innerWallet = token.getWallet();
                                if (innerWallet == null) continue;
                                if (isValidWalletCoin(innerWallet, coin)) {
                                  zks20TotalBalance =
                                      DecimalUtils.add(zks20TotalBalance, token.getBalance());
                                }
                              }
                              coin.setTotalBalance(zks20TotalBalance);
                            }
                          }  else if (CoinType.SPL20.equals(coin.getCoinType())) {
                            // 从SPL20Token表中取
                            List<SPL20Token> splTokens =
                                mXrpModel.getSPL20TokensByCoinIdRaw(coin.getId());
                            if (!StringUtils.isEmpty(splTokens)) {
                              String splTotalBalance = "0";
                              for (SPL20Token token : splTokens) {
                                Wallet innerWallet = token.getWallet();
                                if (innerWallet == null) continue;
                                if (isValidWalletCoin(innerWallet, coin)) {
                                  splTotalBalance =
                                      DecimalUtils.add(splTotalBalance, token.getBalance());
                                }
                              }
                              coin.setTotalBalance(splTotalBalance);
                            }
                          } else if (CoinType.TON20.equals(coin.getCoinType())) {
                            // 从TON20Token表中取
                            List<TON20Token> tonTokens =
                                mXrpModel.getTON20TokensByCoinIdRaw(coin.getId());
                            if (!StringUtils.isEmpty(tonTokens)) {
                              String tonTotalBalance = "0";
                              for (TON20Token token : tonTokens) {
                                Wallet innerWallet = token.getWallet();
                                if (innerWallet == null) continue;
                                if (isValidWalletCoin(innerWallet, coin)) {
                                  tonTotalBalance =
                                      DecimalUtils.add(tonTotalBalance, token.getBalance());
                                }
                              }
                              coin.setTotalBalance(tonTotalBalance);
                            }
                          } else if (CoinType.EOS20.equals(coin.getCoinType())) {
                            // 从EOS20Token表中取
                            List<EOS20Token> tonTokens =
                                mXrpModel.getEOS20TokensByCoinIdRaw(coin.getId());
                            if (!StringUtils.isEmpty(tonTokens)) {
                              String tonTotalBalance = "0";
                              for (EOS20Token token : tonTokens) {
                                Wallet innerWallet = token.getWallet();
                                if (innerWallet == null) continue;
                                if (isValidWalletCoin(innerWallet, coin)) {
                                  tonTotalBalance =
                                      DecimalUtils.add(tonTotalBalance, token.getBalance());
                                }
                              }
                              coin.setTotalBalance(tonTotalBalance);
                            }
                          } else {
                            // 其它币种，从CoinWallet中取
                            List<CoinWallet> coinWallets =
                                mCoinModel.getAllCoinWalletsRawByCoinId(coin.getId());
                            // With no CoinWallet rows the coin is skipped and keeps its earlier
                            // total.
                            if (ListUtils.isEmpty(coinWallets)) continue;
                            // USDT totals sum the values of every valid wallet's JSON balance map,
                            // the same way computeCmWalletBalance does for one wallet.
                            if (CoinType.USDT.equals(coin.getCoinType())) {
                              String usdt = "0";
                              for (CoinWallet cw : coinWallets) {
                                cw.__setDaoSession(getApp().getDaoSession());
                                if (isValidWalletCoin(cw.getWallet(), coin)) {
                                  String json = cw.getBalance();
                                  Map<String, String> usdtMap = null;
                                  try {
                                    usdtMap =
                                        JsonUtils.deserialize(
                                            json, new TypeToken<Map<String, String>>() {}.getType());
                                  } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                  }
                                  if (usdtMap != null) {
                                    for (String key : usdtMap.keySet()) {
                                      usdt = DecimalUtils.add(usdt, usdtMap.get(key));
                                    }
                                  }
                                }
                              }
                              coin.setTotalBalance(usdt);
                            } else if (CoinType.EOS.equals(coin.getCoinType())) {
                              // EOS totals add the available and refunding parts parsed from each
                              // balance string.
                              String eosBalance = "0";
                              for (CoinWallet cw : coinWallets) {
                                cw.__setDaoSession(getApp().getDaoSession());
                                if (isValidWalletCoin(cw.getWallet(), coin)) {
                                  BalanceUtils.EosBalance eosbal =
                                      new BalanceUtils.EosBalance(cw.getBalance());
                                  eosBalance = DecimalUtils.add(eosBalance, "" + eosbal.available);
                                  eosBalance = DecimalUtils.add(eosBalance, "" + eosbal.refunding);
                                }
                              }
                              coin.setTotalBalance(eosBalance);
                            } else {
                              // Other coins add confirmed and pending columns together into one
                              // total.
                              String totalBalance = "0";
                              for (CoinWallet cw : coinWallets) {
                                cw.__setDaoSession(getApp().getDaoSession());
                                if (isValidWalletCoin(cw.getWallet(), coin)) {
                                  totalBalance =
                                      DecimalUtils.add(
                                          DecimalUtils.add(totalBalance, cw.getBalance()),
                                          cw.getUnConfirm());
                                }
                              }
                              coin.setTotalBalance(totalBalance);
                            }
                          }
                        }
                      }
                      // The Boolean returned by the model becomes the single emitted value.
                      return mCoinModel.updateCoinsBalanceRaw(coins);
                    })
                .compose(applyScheduler())
                .subscribeWith(
                    new BaseSubcriber<Boolean>() {
                      @Override
                      public void onNext(Boolean rc) {
                        super.onNext(rc);
                      }

                      @Override
                      public void onError(Throwable e) {
                        super.onError(e);
                      }
                    }));
  }

  /**
   * The response text is a JSON object keyed by wallet name. If the text is not JSON, or this
   * wallet's entry is missing or not an object, nothing is parsed or saved.
   */
  private void parseWalletBalance(Wallet wallet, String msg, String symbol) {

    JSONObject json = null;
    try {
      json = new JSONObject(msg);
      json = json.optJSONObject(wallet.getName());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (json != null) {
      Map<String, Object> map =
          JsonUtils.deserialize(json.toString(), new TypeToken<Map<String, Object>>() {}.getType());

      // A null result from deserialization also stops here with nothing saved.
      if (map == null) return;

      if (getApp().isMsWallet(wallet)) {
        parseMsWalletBalance(wallet, json, map);
      } else {
        parseCmWalletBalance(wallet, json, map, symbol);
      }
    }
  }

  /**
   * Counts as owner only when an owner row exists for this entity id and wallet name and its
   * update time is after the epoch; an owner row with time 0 does not count.
   */
  private boolean isMsOwner(MultiSigEntity msEntity, Wallet wallet) {
    if (msEntity != null && wallet != null) {
      OwnerEntity owerEntity =
          mMultiSigModel.getOwnerEntityRawByLocalMsIdAndWalletName(
              msEntity.getId(), wallet.getName());
      if (owerEntity != null && owerEntity.getUpdateTime().getTime() > 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Routes each response key by its form: a key starting with "T" goes to TRX/TRC20; the prefixes
   * "sol_", "bsc_", "arb_", "op_", "base_" and "avax_" go to their chains; hex keys or any other
   * key with "_" go to ETH/ERC20; the rest are symbol keys ending in confirm or unconfirm. Only
   * entities owned by this wallet are updated. Their BTC values are summed and saved to the wallet
   * in satoshi.
   */
  private void parseMsWalletBalance(Wallet wallet, JSONObject json, Map<String, Object> map) {

    String msBalance = "0";
    String msUnconfirm = "0";
    for (String key : map.keySet()) {

      // The check order matters: any key beginning with uppercase "T" is taken here before the
      // prefix and hex checks below are tried.
      if (key.startsWith("T")) { // 匹配trx, tether等trc20 coins
        Coin msCoin = mCoinModel.getCoinRawByType(CoinType.TRX);

        String caddress = "";
        String address = key;

        // 从key中写出coin对应的合约地址
        if (key.indexOf("_") != -1) {
          // Example: "Tabc_Txyz" gives address "Tabc" and contract "Txyz", so the coin is looked
          // up as TRC20. A split into any other count leaves the whole key as the address and
          // keeps the native TRX coin.
          String[] ss = key.split("_");
          if (ss.length == 2) {
            address = ss[0];
            caddress = ss[1];
          }
        }

        if (caddress.length() > 0) {
          msCoin = mCoinModel.getCoinRawByContractAddress(CoinType.TRC20, caddress);
        }

        // A contract unknown on this device, or no TRX coin, skips the key.
        if (msCoin == null) continue;

        // amountOrZero handles null or "null" values; the integer string is then scaled by
        // processBalance for the coin.
        String bal = StringUtils.processBalance(msCoin,
            DecimalUtils.toBigIntegerString(amountOrZero(map.get(key))));

        MultiSigEntity msEntity =
            mMultiSigModel.getMultiSigEntityRawByAddress(address, msCoin.getId());
        // The entity may be null or owned by another wallet; isMsOwner returns false for both, so
        // nothing is saved or counted.
        if (isMsOwner(msEntity, wallet)) {
          msEntity.setBalance(bal);
          mMultiSigModel.updateMultiSigEntityBalanceRaw(msEntity);
          String btcBal = getApp().getBtcAmount(msCoin, bal);
          msBalance = DecimalUtils.add(msBalance, btcBal);
        }
      } else if (key.startsWith("sol_")) { // 匹配sol及spl20 coins
        // Strips "sol_" (four characters) before taking the address and optional contract apart.
        String noSolSymbol = key.substring(4);
        Coin msCoin = mCoinModel.getCoinRawByType(CoinType.SOL);

        String caddress = "";
        String address = noSolSymbol;

        // 从key中写出coin对应的合约地址
        if (noSolSymbol.indexOf("_") != -1) {
          // Only a two-part split is read here, unlike the EVM branches below that also accept
          // three parts.
          String[] ss = noSolSymbol.split("_");
          if (ss.length == 2) {
            address = ss[0];
            caddress = ss[1];
          }
        }

        if (caddress.length() > 0) {
          msCoin = mCoinModel.getCoinRawByContractAddress(CoinType.SPL20, caddress);
        }

        if (msCoin == null) continue;

        String bal = StringUtils.processBalance(msCoin,
            DecimalUtils.toBigIntegerString(amountOrZero(map.get(key))));

        MultiSigEntity msEntity =
            mMultiSigModel.getMultiSigEntityRawByAddress(address, msCoin.getId());
        if (isMsOwner(msEntity, wallet)) {
          msEntity.setBalance(bal);
          mMultiSigModel.updateMultiSigEntityBalanceRaw(msEntity);
          String btcBal = getApp().getBtcAmount(msCoin, bal);
          msBalance = DecimalUtils.add(msBalance, btcBal);
        }
      } else if (key.startsWith("bsc_")) { // 匹配bsc, tether等bep20 coins
        // Strips "bsc_". A contract containing an underscore produces a three-part split that is
        // joined again: "bsc_0xA_foo_bar" gives address "0xA" and contract "foo_bar". Four or more
        // parts leave the whole remainder as the address.
        String noBscPrefUsdt = key.substring(4);
        Coin msCoin = mCoinModel.getCoinRawByType(CoinType.BSC);

        String caddress = "";
        String address = noBscPrefUsdt;

        // 从key中写出coin对应的合约地址
        if (noBscPrefUsdt.indexOf("_") != -1) {
          String[] ss = noBscPrefUsdt.split("_");
          if (ss.length == 2) {
            address = ss[0];
            caddress = ss[1];
          } else if (ss.length == 3) {
            address = ss[0];
            caddress = ss[1] + "_" + ss[2];
          }
        }
        if (caddress.length() > 0) {
          msCoin = mCoinModel.getCoinRawByContractAddress(CoinType.BSC20, caddress);
        }

        if (msCoin == null) continue;

        String bal = StringUtils.processBalance(msCoin,
            DecimalUtils.toBigIntegerString(amountOrZero(map.get(key))));

        MultiSigEntity msEntity =
            mMultiSigModel.getMultiSigEntityRawByAddress(address, msCoin.getId());
        if (isMsOwner(msEntity, wallet)) {
          msEntity.setBalance(bal);
          mMultiSigModel.updateMultiSigEntityBalanceRaw(msEntity);
          String btcBal = getApp().getBtcAmount(msCoin, bal);
          msBalance = DecimalUtils.add(msBalance, btcBal);
        }

      } else if (key.startsWith("arb_")) { // 匹配arb及arb20 coins
        // Same address and contract handling as the bsc_ branch, for keys with the four-character
        // "arb_" prefix.
        String noBscPrefUsdt = key.substring(4);
        Coin msCoin = mCoinModel.getCoinRawByType(CoinType.ARB);

        String caddress = "";
        String address = noBscPrefUsdt;

        // 从key中写出coin对应的合约地址
        if (noBscPrefUsdt.indexOf("_") != -1) {
          String[] ss = noBscPrefUsdt.split("_");
          if (ss.length == 2) {
            address = ss[0];
            caddress = ss[1];
          } else if (ss.length == 3) {
            address = ss[0];
            caddress = ss[1] + "_" + ss[2];
          }
        }
        if (caddress.length() > 0) {
          msCoin = mCoinModel.getCoinRawByContractAddress(CoinType.ARB20, caddress);
        }

        if (msCoin == null) continue;

        String bal = StringUtils.processBalance(msCoin,
            DecimalUtils.toBigIntegerString(amountOrZero(map.get(key))));

        MultiSigEntity msEntity =
            mMultiSigModel.getMultiSigEntityRawByAddress(address, msCoin.getId());
        if (isMsOwner(msEntity, wallet)) {
          msEntity.setBalance(bal);
          mMultiSigModel.updateMultiSigEntityBalanceRaw(msEntity);
          String btcBal = getApp().getBtcAmount(msCoin, bal);
          msBalance = DecimalUtils.add(msBalance, btcBal);
        }

      } else if (key.startsWith("op_")) { // 匹配op及op20 coins
        // The "op_" prefix is three characters, hence substring(3).
        String noPrefUsdt = key.substring(3);
        Coin msCoin = mCoinModel.getCoinRawByType(CoinType.OP);

        String caddress = "";
        String address = noPrefUsdt;

        // 从key中写出coin对应的合约地址
        if (noPrefUsdt.indexOf("_") != -1) {
          String[] ss = noPrefUsdt.split("_");
          if (ss.length == 2) {
            address = ss[0];
            caddress = ss[1];
          } else if (ss.length == 3) {
            address = ss[0];
            caddress = ss[1] + "_" + ss[2];
          }
        }
        if (caddress.length() > 0) {
          msCoin = mCoinModel.getCoinRawByContractAddress(CoinType.OP20, caddress);
        }

        if (msCoin == null) continue;

        String bal = StringUtils.processBalance(msCoin,
            DecimalUtils.toBigIntegerString(amountOrZero(map.get(key))));

        MultiSigEntity msEntity =
            mMultiSigModel.getMultiSigEntityRawByAddress(address, msCoin.getId());
        if (isMsOwner(msEntity, wallet)) {
          msEntity.setBalance(bal);
          mMultiSigModel.updateMultiSigEntityBalanceRaw(msEntity);
          String btcBal = getApp().getBtcAmount(msCoin, bal);
          msBalance = DecimalUtils.add(msBalance, btcBal);
        }

      } else if (key.startsWith("base_")) { // 匹配base及base20 coins
        // The "base_" prefix is five characters.
        String noPrefUsdt = key.substring(5);
        Coin msCoin = mCoinModel.getCoinRawByType(CoinType.BASE);
        String caddress = "";
        String address = noPrefUsdt;

        // 从key中写出coin对应的合约地址
        if (noPrefUsdt.indexOf("_") != -1) {
          String[] ss = noPrefUsdt.split("_");
          if (ss.length == 2) {
            address = ss[0];
            caddress = ss[1];
          } else if (ss.length == 3) {
            address = ss[0];
            caddress = ss[1] + "_" + ss[2];
          }
        }
        if (caddress.length() > 0) {
          msCoin = mCoinModel.getCoinRawByContractAddress(CoinType.BASE20, caddress);
        }

        if (msCoin == null) continue;

        String bal = StringUtils.processBalance(msCoin,
            DecimalUtils.toBigIntegerString(amountOrZero(map.get(key))));

        MultiSigEntity msEntity =
            mMultiSigModel.getMultiSigEntityRawByAddress(address, msCoin.getId());
        if (isMsOwner(msEntity, wallet)) {
          msEntity.setBalance(bal);
          mMultiSigModel.updateMultiSigEntityBalanceRaw(msEntity);
          String btcBal = getApp().getBtcAmount(msCoin, bal);
          msBalance = DecimalUtils.add(msBalance, btcBal);
        }

      } else if (key.startsWith("avax_")) { // 匹配avax及avax20 coins
        // The "avax_" prefix is five characters.
        String noPrefUsdt = key.substring(5);
        Coin msCoin = mCoinModel.getCoinRawByType(CoinType.AVAX);

        String caddress = "";
        String address = noPrefUsdt;

        // 从key中写出coin对应的合约地址
        if (noPrefUsdt.indexOf("_") != -1) {
          String[] ss = noPrefUsdt.split("_");
          if (ss.length == 2) {
            address = ss[0];
            caddress = ss[1];
          } else if (ss.length == 3) {
            address = ss[0];
            caddress = ss[1] + "_" + ss[2];
          }
        }
        if (caddress.length() > 0) {
          msCoin = mCoinModel.getCoinRawByContractAddress(CoinType.AVAX20, caddress);
        }

        if (msCoin == null) continue;

        String bal = StringUtils.processBalance(msCoin,
            DecimalUtils.toBigIntegerString(amountOrZero(map.get(key))));

        MultiSigEntity msEntity =
            mMultiSigModel.getMultiSigEntityRawByAddress(address, msCoin.getId());
        if (isMsOwner(msEntity, wallet)) {
          msEntity.setBalance(bal);
          mMultiSigModel.updateMultiSigEntityBalanceRaw(msEntity);
          String btcBal = getApp().getBtcAmount(msCoin, bal);
          msBalance = DecimalUtils.add(msBalance, btcBal);
        }

      } else if (StringUtils.isValidHexData(key) || key.indexOf("_") != -1) {
        // Catches hex keys and every other key with an underscore that no earlier prefix matched;
        // without a contract part the coin stays native ETH.
        Coin msCoin = mCoinModel.getCoinRawByType(CoinType.ETH);

        String caddress = "";
        String address = key;

        // 从key中写出coin对应的合约地址
        if (key.indexOf("_") != -1) {
          String[] ss = key.split("_");
          if (ss.length == 2) {
            address = ss[0];
            caddress = ss[1];
          } else if (ss.length == 3) {
            address = ss[0];
            caddress = ss[1] + "_" + ss[2];
          }
        }

        if (caddress.length() > 0) {
          msCoin = mCoinModel.getCoinRawByContractAddress(CoinType.ERC20, caddress);
        }

        if (msCoin == null) continue;

        String bal = StringUtils.processBalance(msCoin,
            DecimalUtils.toBigIntegerString(amountOrZero(map.get(key))));

        MultiSigEntity msEntity =
            mMultiSigModel.getMultiSigEntityRawByAddress(address, msCoin.getId());
        if (isMsOwner(msEntity, wallet)) {
          msEntity.setBalance(bal);
          mMultiSigModel.updateMultiSigEntityBalanceRaw(msEntity);
          String btcBal = getApp().getBtcAmount(msCoin, bal);
          msBalance = DecimalUtils.add(msBalance, btcBal);
        }
      } else {
        // Symbol-style keys such as "LTCconfirm" name the coin; a symbol with no multisig coin
        // type, or no Coin row, skips the key.
        CoinType mstCoinType = CoinType.getMsCoinTypeBySymbol(getMsSymbolByBalanceKey(key));
        if (mstCoinType == null) continue;
        Coin msCoin = mCoinModel.getCoinRawByType(mstCoinType);
        if (msCoin == null) continue;

        // "unconfirm" is tested first because it also ends in "confirm"; in the other order,
        // pending amounts would be saved as balances.
        if (key.toLowerCase().endsWith("unconfirm")) {
          // The value is a nested object mapping addresses to amounts; a value that is not an
          // object skips the key.
          JSONObject ouJson = json.optJSONObject(key);
          if (ouJson == null) continue;
          Map<String, Object> ouMap =
              JsonUtils.deserialize(ouJson.toString(), new TypeToken<Map<String, Object>>() {}.getType());
          for (String address : ouMap.keySet()) {
            String cntstr = amountOrZero(ouMap.get(address));
            MultiSigEntity msEntity =
                mMultiSigModel.getMultiSigEntityRawByAddress(address, msCoin.getId());
            if (msEntity == null || !isMsOwner(msEntity, wallet)) continue;
            // Amounts on this path are saved as received, without the processBalance scaling the
            // account-chain branches use.
            msEntity.setUnConfirm(cntstr);
            mMultiSigModel.updateMultiSigEntityBalanceRaw(msEntity);
            String btcBal = getApp().getBtcAmount(msCoin, cntstr);
            msUnconfirm = DecimalUtils.add(msUnconfirm, btcBal);
          }
        } else if (key.toLowerCase().endsWith("confirm")) {
          JSONObject balJson = json.optJSONObject(key);
          if (balJson == null) continue;
          Map<String, Object> balMap =
              JsonUtils.deserialize(balJson.toString(), new TypeToken<Map<String, Object>>() {}.getType());
          for (String address : balMap.keySet()) {
            String cntstr = amountOrZero(balMap.get(address));
            MultiSigEntity msEntity =
                mMultiSigModel.getMultiSigEntityRawByAddress(address, msCoin.getId());
            if (msEntity == null || !isMsOwner(msEntity, wallet)) continue;
            msEntity.setBalance(cntstr);
            mMultiSigModel.updateMultiSigEntityBalanceRaw(msEntity);
            String btcBal =
                getApp().getBtcAmount(msCoin, String.valueOf(cntstr));
            msBalance = DecimalUtils.add(msBalance, btcBal);
          }
        }
      }
    }
    // The BTC totals become satoshi and are stored on the wallet row; computeMsWalletBalance later
    // recomputes its own figures from the entity rows.
    getModelManager().updateWalletBalance(wallet, StringUtils.btc2Satoshi(msBalance),
        StringUtils.btc2Satoshi(msUnconfirm));
  }

  /** Avoid returning literal "null" for empty JSON string fields. */
  private static String orEmptyIfJsonNull(String optDefaultEmpty) {
    // Turns the text "null" (any case, spaces trimmed) and Java null into "", so the emptiness
    // checks in the callers treat them as no value. Example: " NULL " becomes "".
    if (optDefaultEmpty == null || "null".equalsIgnoreCase(optDefaultEmpty.trim())) return "";
    return optDefaultEmpty;
  }

  private String getMsSymbolByBalanceKey(String msKey) {
    // Empty keys map to null, which getMsCoinTypeBySymbol is then handed.
    if (StringUtils.isEmpty(msKey)) return null;

    // Every occurrence of "unconfirm" is removed before "confirm", leaving the bare symbol.
    // Example: "ltcUnconfirm" becomes "ltc" and returns "LTC".
    String token = msKey.toLowerCase().replace("unconfirm", "").replace("confirm", "");
    // A bare "confirm" or "unconfirm" key strips to empty and stands for BTC.
    if (StringUtils.isEmpty(token)) return CoinType.BTC.getSymbol();
    return token.toUpperCase();
  }

  /**
   * Each key must be a known coin symbol whose value is a JSON object. A try per key lets one bad
   * coin fail without stopping the others.
   */
  private void parseCmWalletBalance(
      Wallet wallet, JSONObject json, Map<String, Object> map, String symbol) {
    for (String key : map.keySet()) {
      try {
        CoinType type = CoinType.getCoinTypeBySymbol(key);
        JSONObject coinJson = json.optJSONObject(key);
        // Objects of seven characters or fewer are skipped. Example: "{}" (2) and {"a":1} (7) are
        // ignored, while {"ab":1} (8) is parsed.
        if (type == null || coinJson == null || coinJson.toString().length() <= 7) continue;
        parseCmWalletCoinBalance(wallet, type, coinJson, symbol);
      } catch (Exception e) {
        System.err.print(e);
      }
    }
  }

  /**
   * Saves one coin's server balance into the table that coin type uses. Account chains also bring
   * token balances keyed by contract: known tokens are updated at once, new rows for known coins
   * are collected, and unknown contracts are joined with "|" for a symbol search. The symbol
   * argument decides whether tokens are added to the wallet's coin config.
   */
  private void parseCmWalletCoinBalance(
      Wallet wallet, CoinType coinType, JSONObject coinJson, String symbol) {
    Coin coin = mCoinModel.getCoinRawByType(coinType);
    // A coin type with no Coin row on this device is ignored.
    if (coin == null) return;
    if (CoinType.BTC.equals(coinType)) {
      String balance = orEmptyIfJsonNull(coinJson.optString("balance"));
      String unconfirm = orEmptyIfJsonNull(coinJson.optString("unconfirm"));
      // BTC needs both fields; one missing leaves the stored values unchanged. Both are parsed to
      // long and saved on the wallet row.
      if (!StringUtils.isBlank(balance) && !StringUtils.isBlank(unconfirm)) {
        wallet.setBalance(DecimalUtils.parseLong(balance));
        wallet.setUnconfirm(DecimalUtils.parseLong(unconfirm));
        getModelManager().updateWalletBalance(wallet,
            wallet.getBalance(),
            wallet.getUnconfirm());
      }
    } else if (CoinType.ETH.equals(coinType)) { // 解析ETH和ERC20的余额
      // 1、取出ethwallet
      EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(wallet.getId());
      // Without an EthWallet row neither ETH nor any ERC20 balance is saved.
      if (ethWallet == null) return;

      // 2、取eth余额
      String balance = orEmptyIfJsonNull(coinJson.optString("balance"));
      // The ETH amount is scaled by processBalance before being stored as wei.
      if (StringUtils.isNotEmpty(balance)) {
        ethWallet.setWei(StringUtils.processBalance(coin, DecimalUtils.toBigIntegerString(balance)));
        mEthModel.updateEthWalletRaw(ethWallet);
      }

      // 3、取erc20余额
      // 将json转换为map
      Map<String, String> map =
          JsonUtils.deserialize(
              coinJson.toString(), new TypeToken<Map<String, String>>() {}.getType());
      if (map != null) {
        String missErc20ContractAddress = "";
        List<ERC20Token> missErc20Coins = new ArrayList<>();
        for (String key : map.keySet()) {
          // Only keys that are valid contract addresses count, which leaves out "balance" and
          // other fields of the same object.
          if (StringUtils.isValidCA(key)) {
            // 判断key这个合约地址作为erc20币是否已经存在
            Coin erc20Coin = mCoinModel.getCoinRawByContractAddress(CoinType.ERC20, key);

            // Token amounts here are scaled with the ETH coin, the same way as the ETH balance
            // above.
            String cntstr = StringUtils.processBalance(coin, DecimalUtils.toBigIntegerString(
                amountOrZero(map.get(key))));

            // 如果这个erc20 coin已经存在，则认为它的balance有变化
            if (erc20Coin != null) {
              // Known coin: update the row if present, else collect a new row; collected rows are
              // inserted later by saveConfigForERC20Tokens, and only for the types it accepts.
              ERC20Token erc20Token =
                  mEthModel.getERC20TokenRawByEthWalletIdAndCoinId(
                      ethWallet.getId(), erc20Coin.getId());
              // 如果这个token也已经存在，直接设置最新的Balance
              if (erc20Token != null) {
                erc20Token.setBalance(cntstr);
                // 修改token信息
                mEthModel.updateERC20TokenRaw(erc20Token);
              } else {
                // 否则，需要创建该token，并在后面的步骤保存它
                erc20Token =
                    new ERC20Token(
                        null,
                        cntstr,
                        ethWallet.getId(),
                        erc20Coin.getId());
                missErc20Coins.add(erc20Token);
              }
            } else {
              // Unknown contracts build a pipe-joined list. Example: "0xa" then "0xb" gives
              // "0xa|0xb".
              if (StringUtils.isNotEmpty(missErc20ContractAddress))
                missErc20ContractAddress += "|"; // 用分隔符进行拼接
              missErc20ContractAddress += key;
            }
          }
        }

        // 如果存在不存在的erc20ca
        queryERC20Symbols(
            missErc20ContractAddress,
            wallet,
            ethWallet.getId(),
            map,
            missErc20Coins,
            StringUtils.isNotEmpty(symbol) && symbol.equals("ETH"));
      }
    } else if (CoinType.BSC.equals(coinType)) {

      // 1、取出CoinWallet,bsc直接放到CoinWallet中
      CoinWallet coinWallet =
          mCoinModel.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
      // Without the BSC CoinWallet row, no BSC20 balance is saved either. queryBSC20Symbols below
      // runs with addLocalSymbol true only when the requested symbol is "BSC".
      if (coinWallet == null) return;

      // 2、取bsc余额
      String balance = orEmptyIfJsonNull(coinJson.optString("balance"));
      if (StringUtils.isNotEmpty(balance)) {
        // The native BSC balance is stored as received, without processBalance.
        coinWallet.setBalance(balance);
        mCoinModel.updateCoinWalletRaw(coinWallet);
      }

      // 3、取bsc20余额
      // 将json转换为map
      Map<String, String> map =
          JsonUtils.deserialize(
              coinJson.toString(), new TypeToken<Map<String, String>>() {}.getType());
      if (map != null) {
        String missBep20ContractAddress = "";
        List<BSC20Token> missBep20Coins = new ArrayList<>();
        for (String key : map.keySet()) {

          // Every non-empty key except "balance" is taken as a BSC20 contract.
          if (StringUtils.isNotEmpty(key) && !key.equals("balance")) {
            // 判断key这个合约地址对应的代币是否已经存在
            Coin bep20Coin = mCoinModel.getCoinRawByContractAddress(CoinType.BSC20, key);

            // Token amounts are stored as received; null or "null" become "0".
            String cntstr = amountOrZero(map.get(key));

            // 如果这个代币已经存在，则认为它的balance有变化
            if (bep20Coin != null) {
              // Known coin: update the stored row or collect a new one for the save step after the
              // symbol query.
              BSC20Token bep20Token =
                  mEthModel.getBSC20TokenRawByWalletIdAndCoinId(wallet.getId(), bep20Coin.getId());
              // 如果这个token也已经存在，直接设置最新的Balance
              if (bep20Token != null) {
                bep20Token.setBalance(cntstr);
                // 修改token信息
                mEthModel.updateBSC20TokenRaw(bep20Token);
              } else {
                // 否则，需要创建该token，并在后面的步骤保存它
                bep20Token =
                    new BSC20Token(null, cntstr, wallet.getId(), bep20Coin.getId());
                missBep20Coins.add(bep20Token);
              }
            } else {
              if (StringUtils.isNotEmpty(missBep20ContractAddress))
                missBep20ContractAddress += "|"; // 用分隔符进行拼接
              missBep20ContractAddress += key;
            }
          }
        }

        // 如果存在未知的合约地址，查询其币种信息
        queryBSC20Symbols(
            missBep20ContractAddress,
            wallet,
            map,
            missBep20Coins,
            StringUtils.isNotEmpty(symbol) && symbol.equals("BSC"));
      }
    } else if (CoinType.ARB.equals(coinType)) {

      // 1、取出CoinWallet,arb直接放到CoinWallet中
      CoinWallet coinWallet =
          mCoinModel.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
      // ARB repeats the BSC steps on the ARB20 tables; its query gets addLocalSymbol true only
      // when the requested symbol is "ARB".
      if (coinWallet == null) return;

      // 2、取arb余额
      String balance = orEmptyIfJsonNull(coinJson.optString("balance"));
      if (StringUtils.isNotEmpty(balance)) {
        coinWallet.setBalance(balance);
        mCoinModel.updateCoinWalletRaw(coinWallet);
      }

      // 3、取arb20余额
      // 将json转换为map
      Map<String, String> map =
          JsonUtils.deserialize(
              coinJson.toString(), new TypeToken<Map<String, String>>() {}.getType());
      if (map != null) {
        String missBep20ContractAddress = "";
        List<ARB20Token> missBep20Coins = new ArrayList<>();
        for (String key : map.keySet()) {

          // Every non-empty key except "balance" is taken as an ARB20 contract.
          if (StringUtils.isNotEmpty(key) && !key.equals("balance")) {
            // 判断key这个合约地址对应的代币是否已经存在
            Coin bep20Coin = mCoinModel.getCoinRawByContractAddress(CoinType.ARB20, key);

            String cntstr = amountOrZero(map.get(key));

            // 如果这个代币已经存在，则认为它的balance有变化
            if (bep20Coin != null) {
              ARB20Token bep20Token =
                  mEthModel.getARB20TokenRawByWalletIdAndCoinId(wallet.getId(), bep20Coin.getId());
              // 如果这个token也已经存在，直接设置最新的Balance
              if (bep20Token != null) {
                bep20Token.setBalance(cntstr);
                // 修改token信息
                mEthModel.updateARB20TokenRaw(bep20Token);
              } else {
                // 否则，需要创建该token，并在后面的步骤保存它
                bep20Token =
                    new ARB20Token(null, cntstr, wallet.getId(), bep20Coin.getId());
                missBep20Coins.add(bep20Token);
              }
            } else {
              if (StringUtils.isNotEmpty(missBep20ContractAddress))
                missBep20ContractAddress += "|"; // 用分隔符进行拼接
              missBep20ContractAddress += key;
            }
          }
        }

        // 如果存在未知的合约地址，查询其币种信息
        queryARB20Symbols(
            missBep20ContractAddress,
            wallet,
            map,
            missBep20Coins,
            StringUtils.isNotEmpty(symbol) && symbol.equals("ARB"));
      }
    } else if (CoinType.OP.equals(coinType)) {

      // 1、取出CoinWallet,op直接放到CoinWallet中
      CoinWallet coinWallet =
          mCoinModel.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
      // OP repeats the same steps on the OP20 tables, with "OP" as the symbol that enables adding
      // tokens locally.
      if (coinWallet == null) return;

      // 2、取op余额
      String balance = orEmptyIfJsonNull(coinJson.optString("balance"));
      if (StringUtils.isNotEmpty(balance)) {
        coinWallet.setBalance(balance);
        mCoinModel.updateCoinWalletRaw(coinWallet);
      }

      // 3、取op20余额
      // 将json转换为map
      Map<String, String> map =
          JsonUtils.deserialize(
              coinJson.toString(), new TypeToken<Map<String, String>>() {}.getType());
      if (map != null) {
        String missBep20ContractAddress = "";
        List<OP20Token> missBep20Coins = new ArrayList<>();
        for (String key : map.keySet()) {

          if (StringUtils.isNotEmpty(key) && !key.equals("balance")) {
            // 判断key这个合约地址对应的代币是否已经存在
            Coin bep20Coin = mCoinModel.getCoinRawByContractAddress(CoinType.OP20, key);

            String cntstr = amountOrZero(map.get(key));

            // 如果这个代币已经存在，则认为它的balance有变化
            if (bep20Coin != null) {
              OP20Token bep20Token =
                  mEthModel.getOP20TokenRawByWalletIdAndCoinId(wallet.getId(), bep20Coin.getId());
              // 如果这个token也已经存在，直接设置最新的Balance
              if (bep20Token != null) {
                bep20Token.setBalance(cntstr);
                // 修改token信息
                mEthModel.updateOP20TokenRaw(bep20Token);
              } else {
                // 否则，需要创建该token，并在后面的步骤保存它
                bep20Token =
                    new OP20Token(null, cntstr, wallet.getId(), bep20Coin.getId());
                missBep20Coins.add(bep20Token);
              }
            } else {
              if (StringUtils.isNotEmpty(missBep20ContractAddress))
                missBep20ContractAddress += "|"; // 用分隔符进行拼接
              missBep20ContractAddress += key;
            }
          }
        }

        // 如果存在未知的合约地址，查询其币种信息
        queryOP20Symbols(
            missBep20ContractAddress,
            wallet,
            map,
            missBep20Coins,
            StringUtils.isNotEmpty(symbol) && symbol.equals("OP"));
      }
    } else if (CoinType.BASE.equals(coinType)) {

      // 1、取出CoinWallet,base直接放到CoinWallet中
      CoinWallet coinWallet =
          mCoinModel.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
      // BASE repeats the same steps on the BASE20 tables, with "BASE" as the enabling symbol.
      if (coinWallet == null) return;

      // 2、取base余额
      String balance = orEmptyIfJsonNull(coinJson.optString("balance"));
      if (StringUtils.isNotEmpty(balance)) {
        coinWallet.setBalance(balance);
        mCoinModel.updateCoinWalletRaw(coinWallet);
      }

      // 3、取base20余额
      // 将json转换为map
      Map<String, String> map =
          JsonUtils.deserialize(
              coinJson.toString(), new TypeToken<Map<String, String>>() {}.getType());
      if (map != null) {
        String missBep20ContractAddress = "";
        List<BASE20Token> missBep20Coins = new ArrayList<>();
        for (String key : map.keySet()) {

          if (StringUtils.isNotEmpty(key) && !key.equals("balance")) {
            // 判断key这个合约地址对应的代币是否已经存在
            Coin bep20Coin = mCoinModel.getCoinRawByContractAddress(CoinType.BASE20, key);

            String cntstr = amountOrZero(map.get(key));

            // 如果这个代币已经存在，则认为它的balance有变化
            if (bep20Coin != null) {
              BASE20Token bep20Token =
                  mEthModel.getBASE20TokenRawByWalletIdAndCoinId(wallet.getId(), bep20Coin.getId());
              // 如果这个token也已经存在，直接设置最新的Balance
              if (bep20Token != null) {
                bep20Token.setBalance(cntstr);
                // 修改token信息
                mEthModel.updateBASE20TokenRaw(bep20Token);
              } else {
                // 否则，需要创建该token，并在后面的步骤保存它
                bep20Token =
                    new BASE20Token(null, cntstr, wallet.getId(), bep20Coin.getId());
                missBep20Coins.add(bep20Token);
              }
            } else {
              if (StringUtils.isNotEmpty(missBep20ContractAddress))
                missBep20ContractAddress += "|"; // 用分隔符进行拼接
              missBep20ContractAddress += key;
            }
          }
        }

        // 如果存在未知的合约地址，查询其币种信息
        queryBASE20Symbols(
            missBep20ContractAddress,
            wallet,
            map,
            missBep20Coins,
            StringUtils.isNotEmpty(symbol) && symbol.equals("BASE"));
      }
    } else if (CoinType.AVAX.equals(coinType)) {

      // 1、取出CoinWallet,avax直接放到CoinWallet中
      CoinWallet coinWallet =
          mCoinModel.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
      // AVAX repeats the same steps on the AVAX20 tables; the call below compares the symbol with
      // "MATIC".
      if (coinWallet == null) return;

      // 2、取avax余额
      String balance = orEmptyIfJsonNull(coinJson.optString("balance"));
      if (StringUtils.isNotEmpty(balance)) {
        coinWallet.setBalance(balance);
        mCoinModel.updateCoinWalletRaw(coinWallet);
      }

      // 3、取avax20余额
      // 将json转换为map
      Map<String, String> map =
          JsonUtils.deserialize(
              coinJson.toString(), new TypeToken<Map<String, String>>() {}.getType());
      if (map != null) {
        String missBep20ContractAddress = "";
        List<AVAX20Token> missBep20Coins = new ArrayList<>();
        for (String key : map.keySet()) {

          if (StringUtils.isNotEmpty(key) && !key.equals("balance")) {
            // 判断key这个合约地址对应的代币是否已经存在
            Coin bep20Coin = mCoinModel.getCoinRawByContractAddress(CoinType.AVAX20, key);

            String cntstr = amountOrZero(map.get(key));

            // 如果这个代币已经存在，则认为它的balance有变化
            if (bep20Coin != null) {
              AVAX20Token bep20Token =
                  mEthModel.getAVAX20TokenRawByWalletIdAndCoinId(wallet.getId(), bep20Coin.getId());
              // 如果这个token也已经存在，直接设置最新的Balance
              if (bep20Token != null) {
                bep20Token.setBalance(cntstr);
                // 修改token信息
                mEthModel.updateAVAX20TokenRaw(bep20Token);
              } else {
                // 否则，需要创建该token，并在后面的步骤保存它
                bep20Token =
                    new AVAX20Token(null, cntstr, wallet.getId(), bep20Coin.getId());
                missBep20Coins.add(bep20Token);
              }
            } else {
              if (StringUtils.isNotEmpty(missBep20ContractAddress))
                missBep20ContractAddress += "|"; // 用分隔符进行拼接
              missBep20ContractAddress += key;
            }
          }
        }

        // 如果存在未知的合约地址，查询其币种信息
        queryAVAX20Symbols(
            missBep20ContractAddress,
            wallet,
            map,
            missBep20Coins,
            StringUtils.isNotEmpty(symbol) && symbol.equals("MATIC"));
      }
    } else if (CoinType.BNB.equals(coinType)) {

      // 1、取出CoinWallet,bep2直接放到CoinWallet中
      CoinWallet coinWallet =
              mCoinModel.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
      // BNB repeats the same steps, but its tokens live in the BEP20 tables of mXrpModel; its
      // query is enabled by symbol "BNB".
      if (coinWallet == null) return;

      // 2、取bnb余额
      String balance = orEmptyIfJsonNull(coinJson.optString("balance"));
      if (StringUtils.isNotEmpty(balance)) {
        coinWallet.setBalance(balance);
        mCoinModel.updateCoinWalletRaw(coinWallet);
      }

      // 3、取bep20余额
      // 将json转换为map
      Map<String, String> map =
              JsonUtils.deserialize(
                      coinJson.toString(), new TypeToken<Map<String, String>>() {}.getType());
      if (map != null) {
        String missBep20ContractAddress = "";
        List<BEP20Token> missBep20Coins = new ArrayList<>();
        for (String key : map.keySet()) {

          if (StringUtils.isNotEmpty(key) && !key.equals("balance")) {
            // 判断key这个合约地址对应的代币是否已经存在
            Coin bep20Coin = mCoinModel.getCoinRawByContractAddress(CoinType.BEP20, key);

            String cntstr = amountOrZero(map.get(key));

            // 如果这个bep20 coin已经存在，则认为它的balance有变化
            if (bep20Coin != null) {
              BEP20Token bep20Token =
                      mXrpModel.getBEP20TokenRawByWalletIdAndCoinId(wallet.getId(), bep20Coin.getId());
              // 如果这个token也已经存在，直接设置最新的Balance
              if (bep20Token != null) {
                bep20Token.setBalance(cntstr);
                // 修改token信息
                mXrpModel.updateBEP20TokenRaw(bep20Token);
              } else {
                // 否则，需要创建该token，并在后面的步骤保存它
                bep20Token =
                        new BEP20Token(null, cntstr, wallet.getId(), bep20Coin.getId());
                missBep20Coins.add(bep20Token);
              }
            } else {
              if (StringUtils.isNotEmpty(missBep20ContractAddress))
                missBep20ContractAddress += "|"; // 用分隔符进行拼接
              missBep20ContractAddress += key;
            }
          }
        }

        // 如果存在未知的合约地址，查询其币种信息
        queryBEP20Symbols(
            missBep20ContractAddress,
            wallet,
            map,
            missBep20Coins,
            StringUtils.isNotEmpty(symbol) && symbol.equals("BNB"));
      }
    } else if (CoinType.TRX.equals(coinType)) {

      // 1、取出CoinWallet,trx直接放到CoinWallet中
      CoinWallet coinWallet =
              mCoinModel.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
      if (coinWallet == null) return;

      // 2、取trx余额
      String balance = orEmptyIfJsonNull(coinJson.optString("balance"));
      if (StringUtils.isNotEmpty(balance)) {
        coinWallet.setBalance(balance);
        mCoinModel.updateCoinWalletRaw(coinWallet);
      }

      // 3、取trc20余额
      // 将json转换为map
      Map<String, String> map =
              JsonUtils.deserialize(
                      coinJson.toString(), new TypeToken<Map<String, String>>() {}.getType());
      if (map != null) {
        String missBep20ContractAddress = "";
        List<TRC20Token> missBep20Coins = new ArrayList<>();
        for (String key : map.keySet()) {
          // TRC10 assets arrive as "t_" plus an id; the prefix is dropped for the coin lookup, but
          // the amount is still read with the original key. Example: "t_abc" is looked up as
          // contract "abc".
          String cacKey = key;
          // 若是trc10， 则在此伪装成合约地址返回
          if (cacKey.startsWith("t_")) {
            // 将trc10的前缀"t_"剥离
            cacKey = cacKey.substring(2);
          }
          if (StringUtils.isNotEmpty(cacKey) && !cacKey.equals("balance")) {
            // 判断key这个合约地址对应的代币是否已经存在
            Coin bep20Coin = mCoinModel.getCoinRawByContractAddress(CoinType.TRC20, cacKey);

            String cntstr = amountOrZero(map.get(key));

            // 如果这个trc20 coin已经存在，则认为它的balance有变化
            if (bep20Coin != null) {
              TRC20Token bep20Token =
                      mXrpModel.getTRC20TokenRawByWalletIdAndCoinId(wallet.getId(), bep20Coin.getId());
              // 如果这个token也已经存在，直接设置最新的Balance
              if (bep20Token != null) {
                bep20Token.setBalance(cntstr);
                // 修改token信息
                mXrpModel.updateTRC20TokenRaw(bep20Token);
              } else {
                // 否则，需要创建该token，并在后面的步骤保存它
                bep20Token =
                        new TRC20Token(null, cntstr, wallet.getId(), bep20Coin.getId());
                missBep20Coins.add(bep20Token);
              }
            } else {
              if (StringUtils.isNotEmpty(missBep20ContractAddress))
                missBep20ContractAddress += "|"; // 用分隔符进行拼接
              missBep20ContractAddress += cacKey;
            }
          }
        }

        // TRX has no symbol search; unknown contracts are collected but not used, and known tokens
        // are added to the config only when the requested symbol is "TRX".
        if (StringUtils.isNotEmpty(symbol) && symbol.equals("TRX")) {
          saveConfigForTRC20Tokens(wallet, map, missBep20Coins);
        }
      }
    } else if (CoinType.ZKS.equals(coinType)) {
      // 1、取出CoinWallet,zks直接放到CoinWallet中
      CoinWallet coinWallet =
              mCoinModel.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
      // ZKS handles ZKS20 tokens like TRX, without a symbol search, saving config only when the
      // symbol is "ZKETH".
      if (coinWallet == null) return;

      // 2、取zks余额
      String balance = orEmptyIfJsonNull(coinJson.optString("balance"));
      if (StringUtils.isNotEmpty(balance)) {
        coinWallet.setBalance(balance);
        mCoinModel.updateCoinWalletRaw(coinWallet);
      }

      // 3、取zks20余额
      // 将json转换为map
      Map<String, String> map =
              JsonUtils.deserialize(
                      coinJson.toString(), new TypeToken<Map<String, String>>() {}.getType());
      if (map != null) {
        String missBep20ContractAddress = "";
        List<ZKS20Token> missBep20Coins = new ArrayList<>();
        for (String key : map.keySet()) {

          if (StringUtils.isNotEmpty(key) && !key.equals("balance")) {
            // 判断key这个合约地址对应的代币是否已经存在
            Coin bep20Coin = mCoinModel.getCoinRawByContractAddress(CoinType.ZKS20, key);

            String cntstr = amountOrZero(map.get(key));

            // 如果这个zks20 coin已经存在，则认为它的balance有变化
            if (bep20Coin != null) {
              ZKS20Token bep20Token =
                      mXrpModel.getZKS20TokenRawByWalletIdAndCoinId(wallet.getId(), bep20Coin.getId());
              // 如果这个token也已经存在，直接设置最新的Balance
              if (bep20Token != null) {
                bep20Token.setBalance(cntstr);
                // 修改token信息
                mXrpModel.updateZKS20TokenRaw(bep20Token);
              } else {
                // 否则，需要创建该token，并在后面的步骤保存它
                bep20Token =
                        new ZKS20Token(null, cntstr, wallet.getId(), bep20Coin.getId());
                missBep20Coins.add(bep20Token);
              }
            } else {
              if (StringUtils.isNotEmpty(missBep20ContractAddress))
                missBep20ContractAddress += "|"; // 用分隔符进行拼接
              missBep20ContractAddress += key;
            }
          }
        }

        if (StringUtils.isNotEmpty(symbol) && symbol.equals("ZKETH")) {
          saveConfigForZKS20Tokens(wallet, map, missBep20Coins);
        }
      }
    } else if (CoinType.SOL.equals(coinType)) {
      // 1、取出CoinWallet,Sol直接放到CoinWallet中
      CoinWallet coinWallet =
              mCoinModel.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
      // SOL has no symbol search or config step.
      if (coinWallet == null) return;

      // 2、取sol余额
      String balance = orEmptyIfJsonNull(coinJson.optString("balance"));
      if (StringUtils.isNotEmpty(balance)) {
        coinWallet.setBalance(balance);
        mCoinModel.updateCoinWalletRaw(coinWallet);
      }

      // 3、取spl20余额
      // 将json转换为map
      Map<String, String> map =
              JsonUtils.deserialize(
                      coinJson.toString(), new TypeToken<Map<String, String>>() {}.getType());
      if (map != null) {
        String missBep20ContractAddress = "";
        List<SPL20Token> missBep20Coins = new ArrayList<>();
        for (String key : map.keySet()) {

          if (StringUtils.isNotEmpty(key) && !key.equals("balance")) {
            // 判断key这个合约地址对应的代币是否已经存在
            Coin bep20Coin = mCoinModel.getCoinRawByContractAddress(CoinType.SPL20, key);

            String cntstr = amountOrZero(map.get(key));

            // 如果这个spl20 coin已经存在，则认为它的balance有变化
            if (bep20Coin != null) {
              SPL20Token bep20Token =
                      mXrpModel.getSPL20TokenRawByWalletIdAndCoinId(wallet.getId(), bep20Coin.getId());
              // 如果这个token也已经存在，直接设置最新的Balance
              if (bep20Token != null) {
                bep20Token.setBalance(cntstr);
                // 修改token信息
                mXrpModel.updateSPL20TokenRaw(bep20Token);
              } else {
                // 否则，需要创建该token，并在后面的步骤保存它
                bep20Token =
                        new SPL20Token(null, cntstr, wallet.getId(), bep20Coin.getId());
                missBep20Coins.add(bep20Token);
              }
            } else {
              if (StringUtils.isNotEmpty(missBep20ContractAddress))
                missBep20ContractAddress += "|"; // 用分隔符进行拼接
              missBep20ContractAddress += key;
            }
          }
        }

        // New SPL20 rows for known coins are inserted right away, whatever the requested symbol.
        if (missBep20Coins.size() > 0) mXrpModel.insertSPL20TokensRaw(missBep20Coins);
      }

    } else if (CoinType.TON.equals(coinType)) {
      // 1、取出CoinWallet,Ton直接放到CoinWallet中
      CoinWallet coinWallet =
              mCoinModel.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
      // TON works like SOL: known TON20 tokens are updated or inserted directly.
      if (coinWallet == null) return;

      // 2、取Ton余额
      String balance = orEmptyIfJsonNull(coinJson.optString("balance"));
      if (StringUtils.isNotEmpty(balance)) {
        coinWallet.setBalance(balance);
        mCoinModel.updateCoinWalletRaw(coinWallet);
      }

      // 3、取ton20余额
      // 将json转换为map
      Map<String, String> map =
              JsonUtils.deserialize(
                      coinJson.toString(), new TypeToken<Map<String, String>>() {}.getType());
      if (map != null) {
        String missBep20ContractAddress = "";
        List<TON20Token> missBep20Coins = new ArrayList<>();
        for (String key : map.keySet()) {

          if (StringUtils.isNotEmpty(key) && !key.equals("balance")) {
            // 判断key这个合约地址对应的代币是否已经存在
            Coin bep20Coin = mCoinModel.getCoinRawByContractAddress(CoinType.TON20, key);

            String cntstr = amountOrZero(map.get(key));

            // 如果这个ton20 coin已经存在，则认为它的balance有变化
            if (bep20Coin != null) {
              TON20Token bep20Token =
                      mXrpModel.getTON20TokenRawByWalletIdAndCoinId(wallet.getId(), bep20Coin.getId());
              // 如果这个token也已经存在，直接设置最新的Balance
              if (bep20Token != null) {
                bep20Token.setBalance(cntstr);
                // 修改token信息
                mXrpModel.updateTON20TokenRaw(bep20Token);
              } else {
                // 否则，需要创建该token，并在后面的步骤保存它
                bep20Token =
                        new TON20Token(null, cntstr, wallet.getId(), bep20Coin.getId());
                missBep20Coins.add(bep20Token);
              }
            } else {
              if (StringUtils.isNotEmpty(missBep20ContractAddress))
                missBep20ContractAddress += "|"; // 用分隔符进行拼接
              missBep20ContractAddress += key;
            }
          }
        }

        // New TON20 rows are inserted without touching the wallet's coin config.
        if (missBep20Coins.size() > 0) mXrpModel.insertTON20TokensRaw(missBep20Coins);
      }

    }else if (CoinType.LUNA.equals(coinType)) {
      // 1、取出CoinWallet,Luna直接放到CoinWallet中
      CoinWallet coinWallet =
              mCoinModel.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
      // LUNA works like SOL and TON, on CW20 token rows.
      if (coinWallet == null) return;

      // 2、取Luna余额
      String balance = orEmptyIfJsonNull(coinJson.optString("balance"));
      if (StringUtils.isNotEmpty(balance)) {
        coinWallet.setBalance(balance);
        mCoinModel.updateCoinWalletRaw(coinWallet);
      }

      // 3、取cw20余额
      // 将json转换为map
      Map<String, String> map =
              JsonUtils.deserialize(
                      coinJson.toString(), new TypeToken<Map<String, String>>() {}.getType());
      if (map != null) {
        String missBep20ContractAddress = "";
        List<CW20Token> missBep20Coins = new ArrayList<>();
        for (String key : map.keySet()) {

          if (StringUtils.isNotEmpty(key) && !key.equals("balance")) {
            // 判断key这个合约地址对应的代币是否已经存在
            Coin bep20Coin = mCoinModel.getCoinRawByContractAddress(CoinType.CW20, key);

            String cntstr = amountOrZero(map.get(key));

            // 如果这个cw20 coin已经存在，则认为它的balance有变化
            if (bep20Coin != null) {
              CW20Token bep20Token =
                      mXrpModel.getCW20TokenRawByWalletIdAndCoinId(wallet.getId(), bep20Coin.getId());
              // 如果这个token也已经存在，直接设置最新的Balance
              if (bep20Token != null) {
                bep20Token.setBalance(cntstr);
                // 修改token信息
                mXrpModel.updateCW20TokenRaw(bep20Token);
              } else {
                // 否则，需要创建该token，并在后面的步骤保存它
                bep20Token =
                        new CW20Token(null, cntstr, wallet.getId(), bep20Coin.getId());
                missBep20Coins.add(bep20Token);
              }
            } else {
              if (StringUtils.isNotEmpty(missBep20ContractAddress))
                missBep20ContractAddress += "|"; // 用分隔符进行拼接
              missBep20ContractAddress += key;
            }
          }
        }

        // New CW20 rows are inserted right away; unknown contracts are dropped.
        if (missBep20Coins.size() > 0) mXrpModel.insertCW20TokensRaw(missBep20Coins);
      }

    }
    else if (CoinType.EOS.equals(coinType)) {
      // 1、取出CoinWallet,Eos直接放到CoinWallet中
      CoinWallet coinWallet =
              mCoinModel.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
      // Without an EOS CoinWallet row, neither EOS nor EOS20 balances are saved.
      if (coinWallet == null) return;

      // 2、取eos余额
      String balance = orEmptyIfJsonNull(coinJson.optString("balance"));
      // "_account" carries the account name; optString returns "" when it is absent.
      String account = coinJson.optString("_account");
      BalanceUtils.EosBalance eosBalance = new BalanceUtils.EosBalance(balance);
      // The EOS balance is saved only when the parsed RAM total is above 0. The account name fills
      // pubAddress only when none is stored, so an existing address is never overwritten.
      if (eosBalance.ramTotalBytes > 0) {
        if (StringUtils.isNotEmpty(account) && StringUtils.isEmpty(coinWallet.getPubAddress())) {
          coinWallet.setPubAddress(account);
        }
        coinWallet.setBalance(balance);
        mCoinModel.updateCoinWalletRaw(coinWallet);
      }
      // 3、取eos20余额
      // 将json转换为map
      Map<String, String> map =
              JsonUtils.deserialize(
                      coinJson.toString(), new TypeToken<Map<String, String>>() {}.getType());
      if (map != null) {
        String missBep20ContractAddress = "";
        List<EOS20Token> missBep20Coins = new ArrayList<>();
        for (String key : map.keySet()) {

          // "_account" shares the object with the token contracts, so it is skipped along with
          // "balance".
          if (StringUtils.isNotEmpty(key) && !key.equals("balance") && !key.equals("_account")) {
            // 判断key这个合约地址对应的代币是否已经存在
            Coin bep20Coin = mCoinModel.getCoinRawByContractAddress(CoinType.EOS20, key);

            String cntstr = amountOrZero(map.get(key));

            // 如果这个eos20 coin已经存在，则认为它的balance有变化
            if (bep20Coin != null) {
              EOS20Token bep20Token =
                      mXrpModel.getEOS20TokenRawByWalletIdAndCoinId(wallet.getId(), bep20Coin.getId());
              // 如果这个token也已经存在，直接设置最新的Balance
              if (bep20Token != null) {
                bep20Token.setBalance(cntstr);
                // 修改token信息
                mXrpModel.updateEOS20TokenRaw(bep20Token);
              } else {
                // 否则，需要创建该token，并在后面的步骤保存它
                bep20Token =
                        new EOS20Token(null, cntstr, wallet.getId(), bep20Coin.getId());
                missBep20Coins.add(bep20Token);
              }
            } else {
              if (StringUtils.isNotEmpty(missBep20ContractAddress))
                missBep20ContractAddress += "|"; // 用分隔符进行拼接
              missBep20ContractAddress += key;
            }
          }
        }

        // Known EOS20 tokens reach the config only when the requested symbol is "EOS".
        if (StringUtils.isNotEmpty(symbol) && symbol.equals("EOS")) {
          saveConfigForEOS20Tokens(wallet, map, missBep20Coins);
        }
      }

    }
    else if (CoinType.USDT.equals(coinType)) {

      if (coin == null) return;

      CoinWallet coinWallet =
          mCoinModel.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
      // USDT keeps the whole JSON object as its balance string; computeCmWalletBalance later sums
      // its values.
      String json = coinJson.toString();

      if (!StringUtils.isBlank(json)) {

        // A missing row is created with this JSON as balance and "0" pending, so USDT appears even
        // before a CoinWallet exists.
        if (coinWallet != null) {
          coinWallet.setBalance(json);
          mCoinModel.updateCoinWalletRaw(coinWallet);
        } else {
          coinWallet =
              new CoinWallet(
                  null,
                  json,
                  "0",
                  wallet.getId(),
                  coin.getId(),
                  Long.valueOf(0),
                  Long.valueOf(-1),
                  null,
                  null,
                  null,
                  null,
                  null,
                  null);
          mCoinModel.insertCoinWalletRaw(coinWallet);
        }
      }
    } else if (CoinType.XMR.equals(coinType)) {
      // XMR balance is total received minus outputs known to be spent. Spent outputs listed by the
      // server are checked against key images computed on the device, and spent output ids build
      // up in an app-wide list. getString and getJSONArray throw on missing fields, and the outer
      // catch ends processing.
      try {
        CoinWallet coinWallet =
            mCoinModel.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
        if (coinWallet == null) return;
        String total_received = coinJson.getString("total_received");
        String total_sent = coinJson.getString("total_sent");
        JSONArray spentOutputsJson = coinJson.getJSONArray("spent_outputs");
        long balance = Long.parseLong(total_received);
        // lastChangeAddress is reused to store "-1:received:sent" from the last finished
        // computation. Example: "-1:500:200".
        String lastChangeAddress = coinWallet.getLastChangeAddress();
        String[] infos = null;
        if (lastChangeAddress != null) {
          infos = lastChangeAddress.split(":");
        }

        String spentChangeTotalReceived = "";
        String spentChangeTotalSent = "";
        // Anything but three parts leaves both strings empty, so the early-return check below
        // cannot match.
        if (infos != null && infos.length == 3) {
          String identificationString = infos[0];
          spentChangeTotalReceived = infos[1];
          spentChangeTotalSent = infos[2];
        }

        // 已支出信息没有任何变化
        if (spentChangeTotalReceived.equals(total_received)
            && spentChangeTotalSent.equals(total_sent)) return;

        // 扣除已记录为已支出的输出，其余输出留待计算key image
        JSONArray filteredSpentOutputs = new JSONArray();
        // Colon-joined ids handled in this call, so one output listed twice is subtracted once.
        String filterdKeySet = "";
        for (int i = 0; i < spentOutputsJson.length(); i++) {
          JSONObject spentOutput = spentOutputsJson.getJSONObject(i);
          long amount = spentOutput.getLong("amount");
          String outPubKey = spentOutput.getString("tx_pub_key");
          String outOutIndex = spentOutput.getString("out_index");
          // The trailing "_" ends the id, so "abc_1_" does not match inside "abc_12_".
          String outPubKeyIndex = outPubKey + "_" + outOutIndex + "_";
          // Outputs already in the app-wide spent list are subtracted now; the rest wait for key
          // images. Example: received 1000, output A of 200 listed, output B of 300 not: balance
          // 800, B goes to the filtered list.
          if (BrareniaApp.get().getAppModel().getXmrSpentPubKeys().indexOf(outPubKeyIndex) != -1) {
            // 已经过滤过了，就不要过滤了
            if (filterdKeySet.indexOf(outPubKeyIndex) == -1) {
              // 以前处理过的输出
              balance = balance - amount;
              filterdKeySet = filterdKeySet + ":" + outPubKeyIndex;
            }
          } else {
            filteredSpentOutputs.put(spentOutput);
          }
        }

        // With nothing left to check, the result and marker are saved at once with pending "0".
        if (filteredSpentOutputs.length() == 0) {
          String purebalance = balance + "";
          String spentChangeTotal = "-1" + ":" + total_received + ":" + total_sent;
          coinWallet.setBalance(purebalance);
          coinWallet.setUnConfirm("0");
          coinWallet.setLastChangeAddress(spentChangeTotal);
          mCoinModel.updateCoinWalletRaw(coinWallet);
          return;
        }

        String pubAddress = coinWallet.getPubAddress();
        String walletPublicKey = coinWallet.getPublicKey();
        String extPublicKey = coinWallet.getExtentedPublicKey();
        // The stored public key is encrypted and is decrypted with the default XMR password before
        // use.
        String pubKey = WalletEncryptUtils.decryptByPwd(walletPublicKey,
            EncryptUtils.getDefaultXmrPassword());
        // Copied to a local that is never reassigned so the callback can read it.
        long filteredBalance = balance;
        // Key images come back through an asynchronous callback; the result is saved there, after
        // this method has returned.
        BrareniaApp.xmrJs
            .computeXmrKeyImages(pubAddress, pubKey, extPublicKey, filteredSpentOutputs, (t, data) -> {
              long remainingBalance = filteredBalance;
              try {
                if (data == null) return;
                // A null result, a non-zero status or no key images returns early, leaving balance
                // and marker as they were, so the next refresh tries again.
                if (data.status != 0) return;

                String[] keyImages = data.getData();
                if (keyImages == null || keyImages.length == 0) return;

                // An output whose key_image matches any returned image (case-insensitive) is
                // subtracted once and added to the spent list. Continuing the example: if B
                // matches, 800 - 300 = 500.
                for (int i = 0; i < filteredSpentOutputs.length(); i++) {
                  JSONObject spentOutput = filteredSpentOutputs.getJSONObject(i);
                  String keyImage = spentOutput.getString("key_image");
                  long amount = spentOutput.getLong("amount");
                  for (String ec : keyImages) {
                    if (ec.equalsIgnoreCase(keyImage)) {
                      remainingBalance = remainingBalance - amount;
                      String outPubKey = spentOutput.getString("tx_pub_key");
                      String outOutIndex = spentOutput.getString("out_index");
                      String outPubKeyIndex = outPubKey + "_" + outOutIndex + "_";
                      String spentKeys = BrareniaApp.get().getAppModel().getXmrSpentPubKeys();
                      if (spentKeys.indexOf(outPubKeyIndex) == -1) {
                        spentKeys = spentKeys + ":" + outPubKeyIndex;
                        BrareniaApp.get().getAppModel().setXmrSpentPubKeys(spentKeys);
                      }
                      break;
                    }
                  }
                }

                // Saving the marker lets an identical response be skipped next time.
                String identificationString = "-1";
                String spentChangeTotal = identificationString + ":" + total_received + ":" + total_sent;
                String purebalance = remainingBalance + "";
                coinWallet.setBalance(purebalance);
                coinWallet.setUnConfirm("0");
                coinWallet.setLastChangeAddress(spentChangeTotal);
                mCoinModel.updateCoinWalletRaw(coinWallet);
              } catch (Exception e) {
                System.err.print(e);
              }
            });
      } catch (Exception e) {
        System.err.print(e);
      }
    } else {
      // Generic account coins: balance and pending are scaled by processBalance. A missing row is
      // created only for BCH, BSV and ETC; any other coin without a row is left unsaved.
      final CoinWallet coinWallet =
          mCoinModel.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), coin.getId());

      String balance = orEmptyIfJsonNull(coinJson.optString("balance"));
      String unconfirm = orEmptyIfJsonNull(coinJson.optString("unconfirm"));

      if (CoinType.ATOM.equals(coinType)) {
        long delegation = 0, undelegating = 0, rewards = 0;
        try {
          // Fields are read in order and the first missing one aborts the rest. Example:
          // delegation 5, undelegating missing gives unconfirm "5" even if rewards exists.
          delegation = delegation + coinJson.getLong("delegation");
          undelegating = undelegating + coinJson.getLong("undelegating");
          rewards = rewards + coinJson.getLong("rewards");
        }catch(Exception e) {

        }
        unconfirm = "" + (delegation + undelegating + rewards);
      }

      // Pending defaults to "0" so processBalance always gets a number.
      if (StringUtils.isBlank(unconfirm)) unconfirm = "0";

      // Without a balance nothing is saved, whatever the pending amount.
      if (!StringUtils.isBlank(balance)) {
        balance = StringUtils.processBalance(coin, DecimalUtils.toBigIntegerString(balance));
        unconfirm = StringUtils.processBalance(coin, DecimalUtils.toBigIntegerString(unconfirm));
          if (coinWallet != null) {
          coinWallet.setBalance(balance);
          coinWallet.setUnConfirm(unconfirm);
          mCoinModel.updateCoinWalletRaw(coinWallet);
        } else if (CoinType.BCH.equals(coinType)
            || CoinType.BSV.equals(coinType)
            || CoinType.ETC.equals(coinType)) {
          CoinWallet coinWalletNew = new CoinWallet(
              null,
              balance,
              unconfirm,
              wallet.getId(),
              coin.getId(),
              0L,
              -1L,
              null,
              null,
              null,
              null,
              null,
              null);
          mCoinModel.insertCoinWalletRaw(coinWalletNew);
        }
      }
    }
  }

  /**
   * Normalizes a loosely typed JSON amount. Examples: null gives "0", " null " gives "0", " 12.5 "
   * gives "12.5".
   */
  private static String amountOrZero(Object amount) {
    if (amount == null) return "0";
    String s = String.valueOf(amount).trim();
    if (s.isEmpty() || "null".equalsIgnoreCase(s)) return "0";
    return s;
  }

  /**
   * Resolves unknown ERC20 contracts through the symbol search, then saves config. Unlike the
   * other chains, it saves config even when addLocalSymbol is false and nothing is missing; that
   * pass adds only ERC721 and ERC1155 coins.
   */
  private void queryERC20Symbols(
      String erc20ContractAddress,
      Wallet wallet,
      Long ethWalletId,
      Map<String, String> map,
      List<ERC20Token> erc20Coins,
      boolean addLocalSymbol) {

    if (wallet == null) return;
    // 如果不存在新的的合约地址，需要判断是否需要添加本地

    if (StringUtils.isEmpty(erc20ContractAddress)) {
      saveConfigForERC20Tokens(wallet, map, erc20Coins, addLocalSymbol);
    } else {
      // Each valid result creates a Coin under the lower-cased contract, inserts it for all
      // wallets if new, relinks stored ETH transactions to its id, and sets this wallet's token
      // balance. An empty result list is filtered out, so onNext and the save step never run.
      getCompositeDisposable()
          .add(
              mEthModel
                  .searchSymbol(new QuerySymbolRequest(erc20ContractAddress, CoinType.ETH.getSymbol()))
                  .map(apiResp -> apiResp.getData())
                  .map(searchSymbolResp -> searchSymbolResp.getList())
                  .filter(r -> ListUtils.isNotEmpty(r))
                  .map(
                      r -> {
                        // 将合约地址转换为ct币
                          for (QuerySymbolResponse querySymbolResponse : r) {
                          // Invalid responses and ones without a contract address are skipped.
                          if (StringUtils.isValidQuerySymbolResponse(querySymbolResponse)) {
                            if (StringUtils.isEmpty(querySymbolResponse.getContractAddress())) continue;
                            String localCa =
                                StringUtils.toLower(querySymbolResponse.getContractAddress());
                            Coin coin =
                                new Coin(
                                    null,
                                    CoinType.ERC20,
                                    localCa,
                                    querySymbolResponse.getTokenDecimals(),
                                    querySymbolResponse.getIcon(),
                                    Integer.valueOf(-1),
                                    Boolean.valueOf(false),
                                    querySymbolResponse.getId(),
                                    querySymbolResponse.getCnName(),
                                    querySymbolResponse.getEnName(),
                                    querySymbolResponse.getCnftName(),
                                    querySymbolResponse.getRuName(),
                                    querySymbolResponse.getJaName(),
                                    querySymbolResponse.getKoName(),
                                    querySymbolResponse.getSymbol(),
                                    "0",
                                    Double.valueOf(0),
                                    Double.valueOf(0),
                                    null,
                                    Integer.valueOf(-1),
                                    querySymbolResponse.getErcType(),
                                    querySymbolResponse.getErcDescription());
                            // When the coin already exists the flag stays -1 and its balance is
                            // not touched here; known coins were already handled in
                            // parseCmWalletCoinBalance.
                            Coin mGetCoin = mCoinModel.getCoinRawByContractAddress(CoinType.ERC20, localCa);
                            Long insertBTFlag = Long.valueOf(-1);
                            if (mGetCoin == null) {
                              // The new coin's index is the current count, which places it after
                              // every existing coin.
                              coin.setCoinIndex((int) mCoinModel.getCoinCount());
                              insertBTFlag = mCoinModel.insertCoinAndTokens4AllWalletsRaw(coin);
                              // A non-negative result is the new coin id; transactions stored by
                              // contract address are then pointed at it.
                              if (insertBTFlag >= 0) {
                                mEthModel.updateAllEthTxCoinIdForContractAddress(
                                    CoinType.ERC20, localCa, insertBTFlag);
                              }
                            }
                            if (insertBTFlag != null && insertBTFlag >= 0) {
                              for (String key : map.keySet()) {
                                // Response keys are matched case-insensitively against the
                                // lower-cased contract, so mixed-case keys still get their
                                // balance.
                                if (key.equalsIgnoreCase(localCa)) {
                                  Coin getCoin =
                                      mCoinModel.getCoinRawByContractAddress(CoinType.ERC20, localCa);
                                  // 处理balance
                                  String cntstr =
                                      StringUtils.processBalance(
                                          coin,
                                          DecimalUtils.toBigIntegerString(
                                              map.get(key)));
                                  // A key whose coin cannot be read back, or whose amount is null,
                                  // is skipped.
                                  if (cntstr == null || getCoin == null) continue;
                                  ERC20Token erc20Token =
                                      mEthModel.getERC20TokenRawByEthWalletIdAndCoinId(
                                          ethWalletId, getCoin.getId());
                                  if (erc20Token != null) {
                                    erc20Token.setBalance(cntstr);
                                    mEthModel.updateERC20Token(erc20Token);
                                  } else {
                                    erc20Token =
                                        new ERC20Token(
                                            null,
                                            cntstr,
                                            ethWalletId,
                                            getCoin.getId());
                                    // New rows join the list from parseCmWalletCoinBalance and are
                                    // inserted by saveConfigForERC20Tokens.
                                    erc20Coins.add(erc20Token);
                                  }
                                }
                              }
                            }
                          }
                        }
                        return true;
                      })
                  .compose(applyScheduler())
                  .subscribeWith(
                      new BaseSubcriber<Boolean>() {
                        @Override
                        public void onNext(Boolean rc) {
                          super.onNext(rc);
                          // Runs only after the map step finished, so rows collected during the
                          // search are included.
                          saveConfigForERC20Tokens(wallet, map, erc20Coins, addLocalSymbol);
                        }

                        @Override
                        public void onError(Throwable e) {
                          super.onError(e);
                        }
                      }));
    }
  }

  /**
   * Three cases: nothing missing and addLocalSymbol false does nothing; nothing missing with the
   * flag saves config at once; otherwise the search runs with the BNB symbol. BEP20 coins are
   * keyed by asset id, stored with no icon, and their transactions are relinked by asset id.
   */
  private void queryBEP20Symbols(
      String bep20ContractAddress,
      Wallet wallet,
      Map<String, String> map,
      List<BEP20Token> bep20Coins,
      boolean addLocalSymbol) {
    if (wallet == null) return;
    // 如果不存在新的的合约地址，需要判断是否需要添加本地
    if (StringUtils.isEmpty(bep20ContractAddress) && !addLocalSymbol) {
      return;
    }

    if (StringUtils.isEmpty(bep20ContractAddress) && addLocalSymbol) {
      saveConfigForBEP20Tokens(wallet, map, bep20Coins);
      return;
    }

    getCompositeDisposable()
            .add(
                    mEthModel
                            .searchSymbol(new QuerySymbolRequest(bep20ContractAddress, CoinType.BNB.getSymbol()))
                            .map(apiResp -> apiResp.getData())
                            .map(searchSymbolResp -> searchSymbolResp.getList())
                            .filter(r -> ListUtils.isNotEmpty(r))
                            .map(
                                    r -> {
                                      // 将合约地址转换为ct币
                                      for (QuerySymbolResponse querySymbolResponse : r) {
                                        // Responses with no asset id are skipped because that id
                                        // is the coin's key.
                                        if (StringUtils.isValidQuerySymbolResponse(querySymbolResponse)) {
                                          if (StringUtils.isEmpty(querySymbolResponse.getAssetId())) continue;
                                          Coin coin =
                                                  new Coin(
                                                          null,
                                                          CoinType.BEP20,
                                                          querySymbolResponse.getAssetId(),
                                                          querySymbolResponse.getTokenDecimals(),
                                                          null,
                                                          Integer.valueOf(-1),
                                                          Boolean.valueOf(false),
                                                          querySymbolResponse.getId(),
                                                          querySymbolResponse.getCnName(),
                                                          querySymbolResponse.getEnName(),
                                                          querySymbolResponse.getCnftName(),
                                                          querySymbolResponse.getRuName(),
                                                          querySymbolResponse.getJaName(),
                                                          querySymbolResponse.getKoName(),
                                                          querySymbolResponse.getSymbol(),
                                                          "0",
                                                          Double.valueOf(0),
                                                          Double.valueOf(0),
                                                          null,
                                                          Integer.valueOf(-1),
                                                          querySymbolResponse.getErcType(),
                                                          querySymbolResponse.getErcDescription());
                                          Coin mGetCoin =
                                                  mCoinModel.getCoinRawByContractAddress(
                                                          CoinType.BEP20, querySymbolResponse.getAssetId());
                                          // Stays -1 when the coin exists, so no balance is set
                                          // for it here.
                                          Long insertBEPFlag = Long.valueOf(-1);
                                          if (mGetCoin == null) {
                                            coin.setCoinIndex((int) mCoinModel.getCoinCount());
                                            insertBEPFlag = mCoinModel.insertCoinAndTokens4AllWalletsRaw(coin);
                                            if (insertBEPFlag >= 0) {
                                              mXrpModel.updateAllTxNullCoinIdForAssetId(
                                                      querySymbolResponse.getAssetId(), insertBEPFlag);
                                            }
                                          }
                                          if (insertBEPFlag != null && insertBEPFlag >= 0) {
                                            for (String key : map.keySet()) {
                                              // Keys must equal the asset id exactly,
                                              // case-sensitive, unlike the EVM chains.
                                              if (key.equals(querySymbolResponse.getAssetId())) {
                                                Coin getCoin =
                                                        mCoinModel.getCoinRawByContractAddress(CoinType.BEP20, key);
                                                // The amount is stored as received, without
                                                // processBalance.
                                                String cntstr = map.get(key);
                                                if (cntstr == null || getCoin == null) continue;
                                                BEP20Token bep20Token =
                                                        mXrpModel.getBEP20TokenRawByWalletIdAndCoinId(
                                                                wallet.getId(), getCoin.getId());
                                                if (bep20Token != null) {
                                                  bep20Token.setBalance(cntstr);
                                                  mXrpModel.updateBEP20TokenRaw(bep20Token);
                                                } else {
                                                  bep20Token =
                                                          new BEP20Token(
                                                                  null,
                                                                  cntstr,
                                                                  wallet.getId(),
                                                                  getCoin.getId());
                                                  bep20Coins.add(bep20Token);
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                      return true;
                                    })
                            .compose(applyScheduler())
                            .subscribeWith(
                                    new BaseSubcriber<Boolean>() {
                                      @Override
                                      public void onNext(Boolean rc) {
                                        super.onNext(rc);
                                        // When addLocalSymbol is false, resolved coins and
                                        // balances are still saved, but collected new token rows
                                        // are never inserted and the config is unchanged.
                                        if (addLocalSymbol) {
                                          saveConfigForBEP20Tokens(wallet, map, bep20Coins);
                                        }
                                      }

                                      @Override
                                      public void onError(Throwable e) {
                                        super.onError(e);
                                      }
                                    }));
  }

  /**
   * Same three-way start as queryBEP20Symbols; the search uses the BSC symbol, and coins are keyed
   * by each response's BSC contract address.
   */
  private void queryBSC20Symbols(
      String bsc20ContractAddress,
      Wallet wallet,
      Map<String, String> map,
      List<BSC20Token> bsc20Coins,
      boolean addLocalSymbol) {
    if (wallet == null) return;
    // 如果不存在新的的合约地址，需要判断是否需要添加本地
    if (StringUtils.isEmpty(bsc20ContractAddress) && !addLocalSymbol) {
      return;
    }

    if (StringUtils.isEmpty(bsc20ContractAddress) && addLocalSymbol) {
      saveConfigForBSC20Tokens(wallet, map, bsc20Coins);
      return;
    }

    getCompositeDisposable()
        .add(
            mEthModel
                .searchSymbol(new QuerySymbolRequest(bsc20ContractAddress, CoinType.BSC.getSymbol()))
                .map(apiResp -> apiResp.getData())
                .map(searchSymbolResp -> searchSymbolResp.getList())
                .filter(r -> ListUtils.isNotEmpty(r))
                .map(
                    r -> {
                      // 将合约地址转换为ct币
                        for (QuerySymbolResponse querySymbolResponse : r) {
                        if (StringUtils.isValidQuerySymbolResponse(querySymbolResponse)) {
                          // Responses without a BSC contract address are skipped.
                          if (StringUtils.isEmpty(querySymbolResponse.getBscContractAddress())) continue;
                          String localCa = querySymbolResponse.getBscContractAddress();
                          Coin coin =
                              new Coin(
                                  null,
                                  CoinType.BSC20,
                                  localCa,
                                  querySymbolResponse.getTokenDecimals(),
                                  querySymbolResponse.getIcon(),
                                  Integer.valueOf(-1),
                                  Boolean.valueOf(false),
                                  querySymbolResponse.getId(),
                                  querySymbolResponse.getCnName(),
                                  querySymbolResponse.getEnName(),
                                  querySymbolResponse.getCnftName(),
                                  querySymbolResponse.getRuName(),
                                  querySymbolResponse.getJaName(),
                                  querySymbolResponse.getKoName(),
                                  querySymbolResponse.getSymbol(),
                                  "0",
                                  Double.valueOf(0),
                                  Double.valueOf(0),
                                  null,
                                  Integer.valueOf(-1),
                                  querySymbolResponse.getErcType(),
                                  querySymbolResponse.getErcDescription());
                          // Only a newly inserted coin gets balances here; existing coins were
                          // handled during parsing.
                          Coin mGetCoin = mCoinModel.getCoinRawByContractAddress(CoinType.BSC20, localCa);
                          Long insertBTFlag = Long.valueOf(-1);
                          if (mGetCoin == null) {
                            coin.setCoinIndex((int) mCoinModel.getCoinCount());
                            insertBTFlag = mCoinModel.insertCoinAndTokens4AllWalletsRaw(coin);
                            if (insertBTFlag >= 0) {
                              // Stored transactions with this contract are pointed at the new coin
                              // id.
                              mEthModel.updateAllEthTxCoinIdForContractAddress(
                                  CoinType.BSC20, localCa, insertBTFlag);
                            }
                          }

                          if (insertBTFlag != null && insertBTFlag >= 0) {
                            for (String key : map.keySet()) {
                              // Map keys are compared case-insensitively with the response's
                              // contract.
                              if (key.equalsIgnoreCase(querySymbolResponse.getBscContractAddress())) {
                                Coin getCoin =
                                    mCoinModel.getCoinRawByContractAddress(CoinType.BSC20, key);
                                // BSC20 token amounts are stored as received.
                                String cntstr = map.get(key);
                                if (cntstr == null || getCoin == null) continue;

                                BSC20Token bep20Token =
                                    mEthModel.getBSC20TokenRawByWalletIdAndCoinId(
                                        wallet.getId(), getCoin.getId());
                                if (bep20Token != null) {
                                  bep20Token.setBalance(cntstr);
                                  mEthModel.updateBSC20TokenRaw(bep20Token);
                                } else {
                                  bep20Token =
                                      new BSC20Token(
                                          null,
                                          cntstr,
                                          wallet.getId(),
                                          getCoin.getId());
                                  bsc20Coins.add(bep20Token);
                                }
                              }
                            }
                          }
                        }
                      }
                      return true;
                    })
                .compose(applyScheduler())
                .subscribeWith(
                    new BaseSubcriber<Boolean>() {
                      @Override
                      public void onNext(Boolean rc) {
                        super.onNext(rc);
                        // Without addLocalSymbol, collected rows are dropped and the config stays
                        // as it was.
                        if (addLocalSymbol) {
                          saveConfigForBSC20Tokens(wallet, map, bsc20Coins);
                        }
                      }

                      @Override
                      public void onError(Throwable e) {
                        super.onError(e);
                      }
                    }));
  }

  /**
   * ARB20 version of the same flow, searching with the ARB symbol and keying coins by the ARB
   * contract address.
   */
  private void queryARB20Symbols(
      String arb20ContractAddress,
      Wallet wallet,
      Map<String, String> map,
      List<ARB20Token> arb20Coins,
      boolean addLocalSymbol) {
    if (wallet == null) return;
    // 如果不存在新的的合约地址，需要判断是否需要添加本地
    if (StringUtils.isEmpty(arb20ContractAddress) && !addLocalSymbol) {
      return;
    }

    if (StringUtils.isEmpty(arb20ContractAddress) && addLocalSymbol) {
      saveConfigForARB20Tokens(wallet, map, arb20Coins);
      return;
    }

    getCompositeDisposable()
        .add(
            mEthModel
                .searchSymbol(new QuerySymbolRequest(arb20ContractAddress, CoinType.ARB.getSymbol()))
                .map(apiResp -> apiResp.getData())
                .map(searchSymbolResp -> searchSymbolResp.getList())
                .filter(r -> ListUtils.isNotEmpty(r))
                .map(
                    r -> {
                      // 将合约地址转换为ct币
                        for (QuerySymbolResponse querySymbolResponse : r) {
                        if (StringUtils.isValidQuerySymbolResponse(querySymbolResponse)) {
                          // Responses without an ARB contract are skipped.
                          if (StringUtils.isEmpty(querySymbolResponse.getArbContractAddress())) continue;
                          String localCa = querySymbolResponse.getArbContractAddress();
                          Coin coin =
                              new Coin(
                                  null,
                                  CoinType.ARB20,
                                  localCa,
                                  querySymbolResponse.getTokenDecimals(),
                                  querySymbolResponse.getIcon(),
                                  Integer.valueOf(-1),
                                  Boolean.valueOf(false),
                                  querySymbolResponse.getId(),
                                  querySymbolResponse.getCnName(),
                                  querySymbolResponse.getEnName(),
                                  querySymbolResponse.getCnftName(),
                                  querySymbolResponse.getRuName(),
                                  querySymbolResponse.getJaName(),
                                  querySymbolResponse.getKoName(),
                                  querySymbolResponse.getSymbol(),
                                  "0",
                                  Double.valueOf(0),
                                  Double.valueOf(0),
                                  null,
                                  Integer.valueOf(-1),
                                  querySymbolResponse.getErcType(),
                                  querySymbolResponse.getErcDescription());
                          // Balances are set only for coins this call inserted.
                          Coin mGetCoin = mCoinModel.getCoinRawByContractAddress(CoinType.ARB20, localCa);
                          Long insertBTFlag = Long.valueOf(-1);
                          if (mGetCoin == null) {
                            coin.setCoinIndex((int) mCoinModel.getCoinCount());
                            insertBTFlag = mCoinModel.insertCoinAndTokens4AllWalletsRaw(coin);
                            if (insertBTFlag >= 0) {
                              mEthModel.updateAllEthTxCoinIdForContractAddress(
                                  CoinType.ARB20, localCa, insertBTFlag);
                            }
                          }

                          if (insertBTFlag != null && insertBTFlag >= 0) {
                            for (String key : map.keySet()) {
                              // Case-insensitive match between map key and ARB contract.
                              if (key.equalsIgnoreCase(querySymbolResponse.getArbContractAddress())) {
                                Coin getCoin =
                                    mCoinModel.getCoinRawByContractAddress(CoinType.ARB20, key);
                                String cntstr = map.get(key);
                                if (cntstr == null || getCoin == null) continue;

                                ARB20Token bep20Token =
                                    mEthModel.getARB20TokenRawByWalletIdAndCoinId(
                                        wallet.getId(), getCoin.getId());
                                if (bep20Token != null) {
                                  bep20Token.setBalance(cntstr);
                                  mEthModel.updateARB20TokenRaw(bep20Token);
                                } else {
                                  bep20Token =
                                      new ARB20Token(
                                          null,
                                          cntstr,
                                          wallet.getId(),
                                          getCoin.getId());
                                  arb20Coins.add(bep20Token);
                                }
                              }
                            }
                          }
                        }
                      }
                      return true;
                    })
                .compose(applyScheduler())
                .subscribeWith(
                    new BaseSubcriber<Boolean>() {
                      @Override
                      public void onNext(Boolean rc) {
                        super.onNext(rc);
                        // New ARB20 rows are inserted only if addLocalSymbol is set.
                        if (addLocalSymbol) {
                          saveConfigForARB20Tokens(wallet, map, arb20Coins);
                        }
                      }

                      @Override
                      public void onError(Throwable e) {
                        super.onError(e);
                      }
                    }));
  }

  /**
   * OP20 version, searching with the OP symbol and keying coins by the OP contract address.
   */
  private void queryOP20Symbols(
      String op20ContractAddress,
      Wallet wallet,
      Map<String, String> map,
      List<OP20Token> op20Coins,
      boolean addLocalSymbol) {
    if (wallet == null) return;
    // 如果不存在新的的合约地址，需要判断是否需要添加本地
    if (StringUtils.isEmpty(op20ContractAddress) && !addLocalSymbol) {
      return;
    }

    if (StringUtils.isEmpty(op20ContractAddress) && addLocalSymbol) {
      saveConfigForOP20Tokens(wallet, map, op20Coins);
      return;
    }

    getCompositeDisposable()
        .add(
            mEthModel
                .searchSymbol(new QuerySymbolRequest(op20ContractAddress, CoinType.OP.getSymbol()))
                .map(apiResp -> apiResp.getData())
                .map(searchSymbolResp -> searchSymbolResp.getList())
                .filter(r -> ListUtils.isNotEmpty(r))
                .map(
                    r -> {
                      // 将合约地址转换为ct币
                        for (QuerySymbolResponse querySymbolResponse : r) {
                        if (StringUtils.isValidQuerySymbolResponse(querySymbolResponse)) {
                          // Responses without an OP contract are skipped.
                          if (StringUtils.isEmpty(querySymbolResponse.getOpContractAddress())) continue;
                          String localCa = querySymbolResponse.getOpContractAddress();
                          Coin coin =
                              new Coin(
                                  null,
                                  CoinType.OP20,
                                  localCa,
                                  querySymbolResponse.getTokenDecimals(),
                                  querySymbolResponse.getIcon(),
                                  Integer.valueOf(-1),
                                  Boolean.valueOf(false),
                                  querySymbolResponse.getId(),
                                  querySymbolResponse.getCnName(),
                                  querySymbolResponse.getEnName(),
                                  querySymbolResponse.getCnftName(),
                                  querySymbolResponse.getRuName(),
                                  querySymbolResponse.getJaName(),
                                  querySymbolResponse.getKoName(),
                                  querySymbolResponse.getSymbol(),
                                  "0",
                                  Double.valueOf(0),
                                  Double.valueOf(0),
                                  null,
                                  Integer.valueOf(-1),
                                  querySymbolResponse.getErcType(),
                                  querySymbolResponse.getErcDescription());
                          // Balances are set only for coins this call inserted.
                          Coin mGetCoin = mCoinModel.getCoinRawByContractAddress(CoinType.OP20, localCa);
                          Long insertBTFlag = Long.valueOf(-1);
                          if (mGetCoin == null) {
                            coin.setCoinIndex((int) mCoinModel.getCoinCount());
                            insertBTFlag = mCoinModel.insertCoinAndTokens4AllWalletsRaw(coin);
                            if (insertBTFlag >= 0) {
                              mEthModel.updateAllEthTxCoinIdForContractAddress(
                                  CoinType.OP20, localCa, insertBTFlag);
                            }
                          }

                          if (insertBTFlag != null && insertBTFlag >= 0) {
                            for (String key : map.keySet()) {
                              // Case-insensitive match between map key and OP contract.
                              if (key.equalsIgnoreCase(querySymbolResponse.getOpContractAddress())) {
                                Coin getCoin =
                                    mCoinModel.getCoinRawByContractAddress(CoinType.OP20, key);
                                String cntstr = map.get(key);
                                if (cntstr == null || getCoin == null) continue;

                                OP20Token bep20Token =
                                    mEthModel.getOP20TokenRawByWalletIdAndCoinId(
                                        wallet.getId(), getCoin.getId());
                                if (bep20Token != null) {
                                  bep20Token.setBalance(cntstr);
                                  mEthModel.updateOP20TokenRaw(bep20Token);
                                } else {
                                  bep20Token =
                                      new OP20Token(
                                          null,
                                          cntstr,
                                          wallet.getId(),
                                          getCoin.getId());
                                  op20Coins.add(bep20Token);
                                }
                              }
                            }
                          }
                        }
                      }
                      return true;
                    })
                .compose(applyScheduler())
                .subscribeWith(
                    new BaseSubcriber<Boolean>() {
                      @Override
                      public void onNext(Boolean rc) {
                        super.onNext(rc);
                        // New OP20 rows are inserted only if addLocalSymbol is set.
                        if (addLocalSymbol) {
                          saveConfigForOP20Tokens(wallet, map, op20Coins);
                        }
                      }

                      @Override
                      public void onError(Throwable e) {
                        super.onError(e);
                      }
                    }));
  }

  /**
   * BASE20 version, searching with the BASE symbol and keying coins by the BASE contract address.
   */
  private void queryBASE20Symbols(
      String base20ContractAddress,
      Wallet wallet,
      Map<String, String> map,
      List<BASE20Token> base20Coins,
      boolean addLocalSymbol) {
    if (wallet == null) return;
    // 如果不存在新的的合约地址，需要判断是否需要添加本地
    if (StringUtils.isEmpty(base20ContractAddress) && !addLocalSymbol) {
      return;
    }

    if (StringUtils.isEmpty(base20ContractAddress) && addLocalSymbol) {
      saveConfigForBASE20Tokens(wallet, map, base20Coins);
      return;
    }

    getCompositeDisposable()
        .add(
            mEthModel
                .searchSymbol(new QuerySymbolRequest(base20ContractAddress, CoinType.BASE.getSymbol()))
                .map(apiResp -> apiResp.getData())
                .map(searchSymbolResp -> searchSymbolResp.getList())
                .filter(r -> ListUtils.isNotEmpty(r))
                .map(
                    r -> {
                      // 将合约地址转换为ct币
                        for (QuerySymbolResponse querySymbolResponse : r) {
                        if (StringUtils.isValidQuerySymbolResponse(querySymbolResponse)) {
                          // Responses without a BASE contract are skipped.
                          if (StringUtils.isEmpty(querySymbolResponse.getBaseContractAddress())) continue;
                          String localCa = querySymbolResponse.getBaseContractAddress();
                          Coin coin =
                              new Coin(
                                  null,
                                      CoinType.BASE20,
                                  localCa,
                                  querySymbolResponse.getTokenDecimals(),
                                  querySymbolResponse.getIcon(),
                                  Integer.valueOf(-1),
                                  Boolean.valueOf(false),
                                  querySymbolResponse.getId(),
                                  querySymbolResponse.getCnName(),
                                  querySymbolResponse.getEnName(),
                                  querySymbolResponse.getCnftName(),
                                  querySymbolResponse.getRuName(),
                                  querySymbolResponse.getJaName(),
                                  querySymbolResponse.getKoName(),
                                  querySymbolResponse.getSymbol(),
                                  "0",
                                  Double.valueOf(0),
                                  Double.valueOf(0),
                                  null,
                                  Integer.valueOf(-1),
                                  querySymbolResponse.getErcType(),
                                  querySymbolResponse.getErcDescription());
                          // Balances are set only for coins this call inserted.
                          Coin mGetCoin = mCoinModel.getCoinRawByContractAddress(CoinType.BASE20, localCa);
                          Long insertBTFlag = Long.valueOf(-1);
                          if (mGetCoin == null) {
                            coin.setCoinIndex((int) mCoinModel.getCoinCount());
                            insertBTFlag = mCoinModel.insertCoinAndTokens4AllWalletsRaw(coin);
                            if (insertBTFlag >= 0) {
                              mEthModel.updateAllEthTxCoinIdForContractAddress(
                                  CoinType.BASE20, localCa, insertBTFlag);
                            }
                          }

                          if (insertBTFlag != null && insertBTFlag >= 0) {
                            for (String key : map.keySet()) {
                              // Case-insensitive match between map key and BASE contract.
                              if (key.equalsIgnoreCase(querySymbolResponse.getBaseContractAddress())) {
                                Coin getCoin =
                                    mCoinModel.getCoinRawByContractAddress(CoinType.BASE20, key);
                                String cntstr = map.get(key);
                                if (cntstr == null || getCoin == null) continue;

                                BASE20Token bep20Token =
                                    mEthModel.getBASE20TokenRawByWalletIdAndCoinId(
                                        wallet.getId(), getCoin.getId());
                                if (bep20Token != null) {
                                  bep20Token.setBalance(cntstr);
                                  mEthModel.updateBASE20TokenRaw(bep20Token);
                                } else {
                                  bep20Token =
                                      new BASE20Token(
                                          null,
                                          cntstr,
                                          wallet.getId(),
                                          getCoin.getId());
                                  base20Coins.add(bep20Token);
                                }
                              }
                            }
                          }
                        }
                      }
                      return true;
                    })
                .compose(applyScheduler())
                .subscribeWith(
                    new BaseSubcriber<Boolean>() {
                      @Override
                      public void onNext(Boolean rc) {
                        super.onNext(rc);
                        // New BASE20 rows are inserted only if addLocalSymbol is set.
                        if (addLocalSymbol) {
                          saveConfigForBASE20Tokens(wallet, map, base20Coins);
                        }
                      }

                      @Override
                      public void onError(Throwable e) {
                        super.onError(e);
                      }
                    }));
  }

  /**
   * AVAX20 version, searching with the AVAX symbol and keying coins by the AVAX contract address.
   */
  private void queryAVAX20Symbols(
      String avax20ContractAddress,
      Wallet wallet,
      Map<String, String> map,
      List<AVAX20Token> avax20Coins,
      boolean addLocalSymbol) {
    if (wallet == null) return;
    // 如果不存在新的的合约地址，需要判断是否需要添加本地
    if (StringUtils.isEmpty(avax20ContractAddress) && !addLocalSymbol) {
      return;
    }

    if (StringUtils.isEmpty(avax20ContractAddress) && addLocalSymbol) {
      saveConfigForAVAX20Tokens(wallet, map, avax20Coins);
      return;
    }

    getCompositeDisposable()
        .add(
            mEthModel
                .searchSymbol(new QuerySymbolRequest(avax20ContractAddress, CoinType.AVAX.getSymbol()))
                .map(apiResp -> apiResp.getData())
                .map(searchSymbolResp -> searchSymbolResp.getList())
                .filter(r -> ListUtils.isNotEmpty(r))
                .map(
                    r -> {
                      // 将合约地址转换为ct币
                        for (QuerySymbolResponse querySymbolResponse : r) {
                        if (StringUtils.isValidQuerySymbolResponse(querySymbolResponse)) {
                          // Responses without an AVAX contract are skipped.
                          if (StringUtils.isEmpty(querySymbolResponse.getAvaxContractAddress()))
                            continue;
                          String localCa = querySymbolResponse.getAvaxContractAddress();
                          Coin coin =
                              new Coin(
                                  null,
                                  CoinType.AVAX20,
                                  localCa,
                                  querySymbolResponse.getTokenDecimals(),
                                  querySymbolResponse.getIcon(),
                                  Integer.valueOf(-1),
                                  Boolean.valueOf(false),
                                  querySymbolResponse.getId(),
                                  querySymbolResponse.getCnName(),
                                  querySymbolResponse.getEnName(),
                                  querySymbolResponse.getCnftName(),
                                  querySymbolResponse.getRuName(),
                                  querySymbolResponse.getJaName(),
                                  querySymbolResponse.getKoName(),
                                  querySymbolResponse.getSymbol(),
                                  "0",
                                  Double.valueOf(0),
                                  Double.valueOf(0),
                                  null,
                                  Integer.valueOf(-1),
                                  querySymbolResponse.getErcType(),
                                  querySymbolResponse.getErcDescription());
                          // Balances are set only for coins this call inserted.
                          Coin mGetCoin =
                              mCoinModel.getCoinRawByContractAddress(CoinType.AVAX20, localCa);
                          Long insertBTFlag = Long.valueOf(-1);
                          if (mGetCoin == null) {
                            coin.setCoinIndex((int) mCoinModel.getCoinCount());
                            insertBTFlag = mCoinModel.insertCoinAndTokens4AllWalletsRaw(coin);
                            if (insertBTFlag >= 0) {
                              mEthModel.updateAllEthTxCoinIdForContractAddress(
                                  CoinType.AVAX20, localCa, insertBTFlag);
                            }
                          }

                          if (insertBTFlag != null && insertBTFlag >= 0) {
                            for (String key : map.keySet()) {
                              // Case-insensitive match between map key and AVAX contract.
                              if (key.equalsIgnoreCase(querySymbolResponse.getAvaxContractAddress())) {
                                Coin getCoin =
                                    mCoinModel.getCoinRawByContractAddress(CoinType.AVAX20, key);
                                String cntstr = map.get(key);
                                if (cntstr == null || getCoin == null) continue;

                                AVAX20Token bep20Token =
                                    mEthModel.getAVAX20TokenRawByWalletIdAndCoinId(
                                        wallet.getId(), getCoin.getId());
                                if (bep20Token != null) {
                                  bep20Token.setBalance(cntstr);
                                  mEthModel.updateAVAX20TokenRaw(bep20Token);
                                } else {
                                  bep20Token =
                                      new AVAX20Token(
                                          null,
                                          cntstr,
                                          wallet.getId(),
                                          getCoin.getId());
                                  avax20Coins.add(bep20Token);
                                }
                              }
                            }
                          }
                        }
                      }
                      return true;
                    })
                .compose(applyScheduler())
                .subscribeWith(
                    new BaseSubcriber<Boolean>() {
                      @Override
                      public void onNext(Boolean rc) {
                        super.onNext(rc);
                        // New AVAX20 rows are inserted only if addLocalSymbol is set.
                        if (addLocalSymbol) {
                          saveConfigForAVAX20Tokens(wallet, map, avax20Coins);
                        }
                      }

                      @Override
                      public void onError(Throwable e) {
                        super.onError(e);
                      }
                    }));
  }

  /**
   * Adds ERC20-family coins with a positive balance to the wallet's coin config and inserts
   * matching new token rows. ERC721 and ERC1155 coins always qualify; plain ERC20 only when
   * addLocalSymbol is true. Any exception is printed and the remaining steps are skipped.
   */
  private void saveConfigForERC20Tokens(
      Wallet wallet, Map<String, String> map, List<ERC20Token> erc20Coins, boolean addLocalSymbol) {
    try {
      List<Coin> existCoins = new ArrayList<>();
      for (String key : map.keySet()) {
        // Contract keys are lower-cased for the lookup because resolved ERC20 coins are stored
        // under lower-case contracts.
        if (StringUtils.isValidCA(key)) {
          String bal = map.get(key);
          if (DecimalUtils.isPositive(bal)) {
            Coin coin =
                mCoinModel.getCoinRawByContractAddress(CoinType.ERC20, StringUtils.toLower(key));
            if (coin != null) existCoins.add(coin);
          }
        }
      }

      // Reloads the wallet so the config edit starts from the stored string; a deleted wallet ends
      // the method.
      Wallet localWallet = mWalletModel.getWalletRawById(wallet.getId());
      if (localWallet == null) return;

      String configString = localWallet.getCoinConfig();
      for (Coin coin : existCoins) {
        // Config entries have the form "|id_flag". Example: "|3_1|7_0" with coin 9 becomes
        // "|3_1|7_0|9_1", while coin 7 is found by "|7_" and keeps its existing flag 0.
        String keyStr = "|" + coin.getId() + "_";
        if (coin.isERC721()
            || coin.isERC1155()
            || (addLocalSymbol && coin.getCoinType() == CoinType.ERC20)) {
          if (configString.indexOf(keyStr) == -1) {
            configString += keyStr + "1";
          }
        }
      }

      // Only token rows whose coin passes the same type test are inserted; others collected during
      // parsing are dropped.
      List<ERC20Token> erc721Or1155List = new ArrayList<>();
      for (ERC20Token erc20Token : erc20Coins) {
        Coin coin = mCoinModel.getCoinRawById(erc20Token.getCoinId());
        if (coin != null
            && (coin.isERC721()
                || coin.isERC1155()
                || (addLocalSymbol && coin.getCoinType() == CoinType.ERC20))) {
          erc721Or1155List.add(erc20Token);
        }
      }

      if (erc721Or1155List.size() > 0) mEthModel.insertERC20TokensRaw(erc721Or1155List);

      // 持久化
      mWalletModel.updateWalletCoinConfig(localWallet, configString);

      // The price event carries the caller's wallet, while the coins event carries the reloaded
      // one and every positive-balance coin found, including those already configured.
      EventBus.getDefault().post(new QueryCoinPriceEvent(wallet));
      EventBus.getDefault().post(new UpdateWalletCoinsEvent(localWallet, existCoins));
    } catch (Exception e) {
      System.err.print(e);
    }
  }

  /**
   * For BEP20, every known coin with a positive balance is added to the config and every collected
   * row is inserted, whatever its type.
   */
  private void saveConfigForBEP20Tokens(
      Wallet wallet, Map<String, String> map, List<BEP20Token> bep20Coins) {
    try {
      List<Coin> existCoins = new ArrayList<>();
      for (String key : map.keySet()) {
        // Only "balance" is excluded; every other key is looked up as a BEP20 contract.
        if (!key.equals("balance")) {
          String bal = map.get(key);
          if (DecimalUtils.isPositive(bal)) {
            Coin coin = mCoinModel.getCoinRawByContractAddress(CoinType.BEP20, key);
            if (coin != null) existCoins.add(coin);
          }
        }
      }

      Wallet localWallet = mWalletModel.getWalletRawById(wallet.getId());
      if (localWallet == null) return;

      String configString = localWallet.getCoinConfig();
      for (Coin coin : existCoins) {
        String keyStr = "|" + coin.getId() + "_";
        // Existing entries keep their flag; only ids not yet listed are appended with flag 1.
        if (configString.indexOf(keyStr) == -1) {
          configString += keyStr + "1";
        }
      }

      // Rows are inserted before the config is saved, so a failure here also leaves the config
      // unsaved.
      if (bep20Coins.size() > 0) mXrpModel.insertBEP20TokensRaw(bep20Coins);

      // 持久化
      mWalletModel.updateWalletCoinConfig(localWallet, configString);

      EventBus.getDefault().post(new QueryCoinPriceEvent(wallet));
    } catch (Exception e) {
      System.err.print(e);
    }
  }

  /**
   * BSC20 version of the same config step.
   */
  private void saveConfigForBSC20Tokens(
      Wallet wallet, Map<String, String> map, List<BSC20Token> bsc20Coins) {
    try {
      List<Coin> existCoins = new ArrayList<>();
      for (String key : map.keySet()) {
        if (!key.equals("balance")) {
          String bal = map.get(key);
          if (DecimalUtils.isPositive(bal)) {
            Coin coin = mCoinModel.getCoinRawByContractAddress(CoinType.BSC20, key);
            if (coin != null) existCoins.add(coin);
          }
        }
      }

      Wallet localWallet = mWalletModel.getWalletRawById(wallet.getId());
      if (localWallet == null) return;

      String configString = localWallet.getCoinConfig();
      for (Coin coin : existCoins) {
        String keyStr = "|" + coin.getId() + "_";
        // Only missing ids are appended, each with flag 1.
        if (configString.indexOf(keyStr) == -1) {
          configString += keyStr + "1";
        }
      }

      if (bsc20Coins.size() > 0) mEthModel.insertBSC20TokensRaw(bsc20Coins);

      // 持久化
      mWalletModel.updateWalletCoinConfig(localWallet, configString);

      EventBus.getDefault().post(new QueryCoinPriceEvent(wallet));
    } catch (Exception e) {
      System.err.print(e);
    }
  }

  /**
   * ARB20 version of the same config step.
   */
  private void saveConfigForARB20Tokens(
      Wallet wallet, Map<String, String> map, List<ARB20Token> arb20Coins) {
    try {
      List<Coin> existCoins = new ArrayList<>();
      for (String key : map.keySet()) {
        if (!key.equals("balance")) {
          String bal = map.get(key);
          if (DecimalUtils.isPositive(bal)) {
            Coin coin = mCoinModel.getCoinRawByContractAddress(CoinType.ARB20, key);
            if (coin != null) existCoins.add(coin);
          }
        }
      }

      Wallet localWallet = mWalletModel.getWalletRawById(wallet.getId());
      if (localWallet == null) return;

      String configString = localWallet.getCoinConfig();
      for (Coin coin : existCoins) {
        String keyStr = "|" + coin.getId() + "_";
        if (configString.indexOf(keyStr) == -1) {
          configString += keyStr + "1";
        }
      }

      if (arb20Coins.size() > 0) mEthModel.insertARB20TokensRaw(arb20Coins);

      // 持久化
      mWalletModel.updateWalletCoinConfig(localWallet, configString);

      EventBus.getDefault().post(new QueryCoinPriceEvent(wallet));
    } catch (Exception e) {
      System.err.print(e);
    }
  }

  /**
   * OP20 version of the same config step.
   */
  private void saveConfigForOP20Tokens(
      Wallet wallet, Map<String, String> map, List<OP20Token> op20Coins) {
    try {
      List<Coin> existCoins = new ArrayList<>();
      for (String key : map.keySet()) {
        if (!key.equals("balance")) {
          String bal = map.get(key);
          if (DecimalUtils.isPositive(bal)) {
            Coin coin = mCoinModel.getCoinRawByContractAddress(CoinType.OP20, key);
            if (coin != null) existCoins.add(coin);
          }
        }
      }

      Wallet localWallet = mWalletModel.getWalletRawById(wallet.getId());
      if (localWallet == null) return;

      String configString = localWallet.getCoinConfig();
      for (Coin coin : existCoins) {
        String keyStr = "|" + coin.getId() + "_";
        if (configString.indexOf(keyStr) == -1) {
          configString += keyStr + "1";
        }
      }

      if (op20Coins.size() > 0) mEthModel.insertOP20TokensRaw(op20Coins);

      // 持久化
      mWalletModel.updateWalletCoinConfig(localWallet, configString);

      EventBus.getDefault().post(new QueryCoinPriceEvent(wallet));
    } catch (Exception e) {
      System.err.print(e);
    }
  }

  /**
   * BASE20 version of the same config step.
   */
  private void saveConfigForBASE20Tokens(
      Wallet wallet, Map<String, String> map, List<BASE20Token> base20Coins) {
    try {
      List<Coin> existCoins = new ArrayList<>();
      for (String key : map.keySet()) {
        if (!key.equals("balance")) {
          String bal = map.get(key);
          if (DecimalUtils.isPositive(bal)) {
            Coin coin = mCoinModel.getCoinRawByContractAddress(CoinType.BASE20, key);
            if (coin != null) existCoins.add(coin);
          }
        }
      }

      Wallet localWallet = mWalletModel.getWalletRawById(wallet.getId());
      if (localWallet == null) return;

      String configString = localWallet.getCoinConfig();
      for (Coin coin : existCoins) {
        String keyStr = "|" + coin.getId() + "_";
        if (configString.indexOf(keyStr) == -1) {
          configString += keyStr + "1";
        }
      }

      if (base20Coins.size() > 0) mEthModel.insertBASE20TokensRaw(base20Coins);

      // 持久化
      mWalletModel.updateWalletCoinConfig(localWallet, configString);

      EventBus.getDefault().post(new QueryCoinPriceEvent(wallet));
    } catch (Exception e) {
      System.err.print(e);
    }
  }

  /**
   * AVAX20 version of the same config step.
   */
  private void saveConfigForAVAX20Tokens(
      Wallet wallet, Map<String, String> map, List<AVAX20Token> avax20Coins) {
    try {
      List<Coin> existCoins = new ArrayList<>();
      for (String key : map.keySet()) {
        if (!key.equals("balance")) {
          String bal = map.get(key);
          if (DecimalUtils.isPositive(bal)) {
            Coin coin = mCoinModel.getCoinRawByContractAddress(CoinType.AVAX20, key);
            if (coin != null) existCoins.add(coin);
          }
        }
      }

      Wallet localWallet = mWalletModel.getWalletRawById(wallet.getId());
      if (localWallet == null) return;

      String configString = localWallet.getCoinConfig();
      for (Coin coin : existCoins) {
        String keyStr = "|" + coin.getId() + "_";
        if (configString.indexOf(keyStr) == -1) {
          configString += keyStr + "1";
        }
      }

      if (avax20Coins.size() > 0) mEthModel.insertAVAX20TokensRaw(avax20Coins);

      // 持久化
      mWalletModel.updateWalletCoinConfig(localWallet, configString);

      EventBus.getDefault().post(new QueryCoinPriceEvent(wallet));
    } catch (Exception e) {
      System.err.print(e);
    }
  }

  /**
   * TRC20 version; "t_" keys are stripped for the coin lookup while the amount is still read with
   * the original key, as in parseCmWalletCoinBalance.
   */
  private void saveConfigForTRC20Tokens(
          Wallet wallet, Map<String, String> map, List<TRC20Token> trc20Coins) {
    try {
      List<Coin> existCoins = new ArrayList<>();
      for (String key : map.keySet()) {
        String cacKey = key;
        // 若是trc10， 则在此伪装成合约地址返回
        if (cacKey.startsWith("t_")) {
          // 将trc10的前缀"t_"剥离
          cacKey = cacKey.substring(2);
        }
        if (!cacKey.equals("balance")) {
          String bal = map.get(key);
          // Zero or negative balances keep a token out of the config, even when it is known.
          if (DecimalUtils.isPositive(bal)) {
            Coin coin = mCoinModel.getCoinRawByContractAddress(CoinType.TRC20, cacKey);
            if (coin != null) existCoins.add(coin);
          }
        }
      }

      Wallet localWallet = mWalletModel.getWalletRawById(wallet.getId());
      if (localWallet == null) return;

      String configString = localWallet.getCoinConfig();
      for (Coin coin : existCoins) {
        String keyStr = "|" + coin.getId() + "_";
        if (configString.indexOf(keyStr) == -1) {
          configString += keyStr + "1";
        }
      }

      if (trc20Coins.size() > 0) mXrpModel.insertTRC20TokensRaw(trc20Coins);

      // 持久化
      mWalletModel.updateWalletCoinConfig(localWallet, configString);

      EventBus.getDefault().post(new QueryCoinPriceEvent(wallet));
    } catch (Exception e) {
      System.err.print(e);
    }
  }

  /**
   * EOS20 version; "_account" and "balance" are not token keys.
   */
  private void saveConfigForEOS20Tokens(
          Wallet wallet, Map<String, String> map, List<EOS20Token> eos20Coins) {
    try {
      List<Coin> existCoins = new ArrayList<>();
      for (String key : map.keySet()) {
        String cacKey = key;
        // 跳过用于存储账户和余额的key
        if (!cacKey.equals("balance")
                && !cacKey.equals("_account")) {
          String bal = map.get(key);
          if (DecimalUtils.isPositive(bal)) {
            Coin coin = mCoinModel.getCoinRawByContractAddress(CoinType.EOS20, cacKey);
            if (coin != null) existCoins.add(coin);
          }
        }
      }

      Wallet localWallet = mWalletModel.getWalletRawById(wallet.getId());
      if (localWallet == null) return;

      String configString = localWallet.getCoinConfig();
      for (Coin coin : existCoins) {
        String keyStr = "|" + coin.getId() + "_";
        if (configString.indexOf(keyStr) == -1) {
          configString += keyStr + "1";
        }
      }

      if (eos20Coins.size() > 0) mXrpModel.insertEOS20TokensRaw(eos20Coins);

      // 持久化
      mWalletModel.updateWalletCoinConfig(localWallet, configString);

      EventBus.getDefault().post(new QueryCoinPriceEvent(wallet));
    } catch (Exception e) {
      System.err.print(e);
    }
  }


  /**
   * ZKS20 version of the same config step.
   */
  private void saveConfigForZKS20Tokens(
          Wallet wallet, Map<String, String> map, List<ZKS20Token> zks20Coins) {
    try {
      List<Coin> existCoins = new ArrayList<>();
      for (String key : map.keySet()) {
        if (!key.equals("balance")) {
          String bal = map.get(key);
          if (DecimalUtils.isPositive(bal)) {
            Coin coin = mCoinModel.getCoinRawByContractAddress(CoinType.ZKS20, key);
            if (coin != null) existCoins.add(coin);
          }
        }
      }

      Wallet localWallet = mWalletModel.getWalletRawById(wallet.getId());
      if (localWallet == null) return;

      String configString = localWallet.getCoinConfig();
      for (Coin coin : existCoins) {
        String keyStr = "|" + coin.getId() + "_";
        if (configString.indexOf(keyStr) == -1) {
          configString += keyStr + "1";
        }
      }

      if (zks20Coins.size() > 0) mXrpModel.insertZKS20TokensRaw(zks20Coins);

      // 持久化
      mWalletModel.updateWalletCoinConfig(localWallet, configString);

      EventBus.getDefault().post(new QueryCoinPriceEvent(wallet));
    } catch (Exception e) {
      System.err.print(e);
    }
  }

  /**
   * Besides returning false when no wallets exist, it notifies the view through getWalletFail, so
   * callers need not do so.
   */
  private boolean isValidWallets() {
    if (ListUtils.isEmpty(getWallets())) {

      getMvpView().getWalletFail();
      return false;
    }

    return true;
  }

  /**
   * Delays BalanceRefreshedEvent by 600 ms so a burst of refreshes posts one event. The id is
   * compared with the shared field after the sleep.
   */
  public class BalanceEventWorker extends Thread {
    private long workerId;

    public BalanceEventWorker(long workerId) {
      this.workerId = workerId;
    }

    @Override
    public void run() {
      try {
        // An interrupted sleep is ignored and the id check still runs.
        Thread.sleep(600);
      } catch (Exception e) {
      }
      // 如果这个线程没有被排队，才执行
      if (lastBalanceEventWorkerId == workerId) {
        EventBus.getDefault().post(new BalanceRefreshedEvent());
      }
    }
  }

  /**
   * Waits 680 ms before the network refresh so rapid repeat calls collapse. After waking it runs
   * if it is still the latest request, or if the latest one names a different wallet or symbol.
   */
  public class GetBalanceWorker extends Thread {
    private long workerId;
    private Wallet selectedWallet;
    private String symbol;

    public GetBalanceWorker(long workerId, Wallet selectedWallet, String symbol) {
      this.workerId = workerId;
      this.selectedWallet = selectedWallet;
      this.symbol = symbol;
    }

    @Override
    public void run() {
      try {
        // An interrupted sleep is ignored and the check still runs.
        Thread.sleep(680);
      } catch (Exception e) {
      }

        // 仅在本次为最新请求，或与最新请求的钱包/币种不同时才执行
        if (lastGetBalanceWorkerId == workerId
                || ((lastGetBalanceSelectedWallet == null
                || selectedWallet == null
                || !lastGetBalanceSelectedWallet.getName().equals(selectedWallet.getName())
                || ((lastGetBalanceSymbol != null || symbol != null)
                  && (lastGetBalanceSymbol == null || symbol == null
                  || !lastGetBalanceSymbol.equals(symbol))))
                && (lastGetBalanceSelectedWallet != null || selectedWallet != null))) {
        // Example: (W1, "ETH") then (W1, "ETH") 100 ms later: the first sees a newer id with the
        // same name and symbol and skips. If the second were (W2, "ETH"), both run. Two requests
        // with no wallet: only the latest runs.
        try {
          // No selection fetches every non-multisig wallet the view holds; with a selection, all
          // wallets are listed but only the selected one is fetched. Passing true adds the coin
          // totals and the refresh event.
          getCompositeDisposable()
                    .add(
                    getWalletBalanceObservable(
                      selectedWallet == null ? geNonMstWallets() : getWallets(),
                      selectedWallet,
                      symbol)
                    .compose(applyScheduler())
                    .subscribeWith(createBalanceSubscriber(true)));
        } catch (Exception e) {
          System.err.println(e);
        }
      }
    }
  }
}
