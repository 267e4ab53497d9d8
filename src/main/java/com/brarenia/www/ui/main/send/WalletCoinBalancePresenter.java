/*
 * Builds, for one coin, a list of WalletCoinBalance rows (balance, unconfirmed amount, coin,
 * wallet and usually an address) and hands it to the view. getWalletCoinBalance first rejects a
 * null coin. It then takes wallets from the view, or from the wallet model when the view has none.
 * It drops multisig wallets, wallets whose coin config lacks the coin and, on request, watch
 * wallets. For each remaining wallet it reads the stored balance and address through the model
 * that holds that coin type, and ends in the view's success or failure callback.
 */
package com.brarenia.www.ui.main.send;

import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.JsonUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.arb.db.entity.ARB20Token;
import com.brarenia.www.model.avax.db.entity.AVAX20Token;
import com.brarenia.www.model.base.db.entity.BASE20Token;
import com.brarenia.www.model.bnb.db.entity.BEP20Token;
import com.brarenia.www.model.bsc.db.entity.BSC20Token;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.btc.db.entity.Address;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eos.db.entity.EOS20Token;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.ERC20Token;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.luna.db.entity.CW20Token;
import com.brarenia.www.model.op.db.entity.OP20Token;
import com.brarenia.www.model.sol.db.entity.SPL20Token;
import com.brarenia.www.model.ton.db.entity.TON20Token;
import com.brarenia.www.model.trx.db.entity.TRC20Token;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.model.zks.db.entity.ZKS20Token;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@PerActivity
public class WalletCoinBalancePresenter<M extends EthModel, V extends WalletCoinBalanceMvpView>
    extends ModelPresenter<M, V> implements WalletCoinBalanceMvpPresenter<M, V> {

  /**
   * Source of every wallet when the view supplies an empty wallet list.
   */
  @Inject
  WalletModel mWalletModel;
  /**
   * Resolves chain coins by CoinType and the per-wallet CoinWallet rows that carry balances and
   * public addresses for most branches.
   */
  @Inject
  CoinModel mCoinModel;
  /**
   * Used only in the USDT branch, to find the wallet's BTC address at index 0.
   */
  @Inject
  BtcModel mBtcModel;
  /**
   * Token rows for BSC20, ARB20, OP20, BASE20 and AVAX20 are read through this model.
   */
  @Inject
  EthModel mEthModel;
  /**
   * Token rows for BEP20, TRC20, ZKS20, SPL20, TON20, CW20 and EOS20 are read through this model.
   */
  @Inject
  XrpModel mXrpModel;

  /**
   * Constructor injection passes model, schedulers and disposables to ModelPresenter. Under
   * javax.inject the five fields above are injected only after this constructor returns, so they
   * must not be used here.
   */
  @Inject
  public WalletCoinBalancePresenter(M model,
      SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    super(model, schedulerProvider, compositeDisposable);
  }

  /**
   * Emits a single list whose order follows the wallet list. A wallet that lacks the records its
   * branch needs adds no row, so the list can be empty. Any exception thrown inside either map
   * goes to onError and becomes getWalletCoinBalanceListFail.
   */
  @Override
  public void getWalletCoinBalance(Coin coin, boolean excludeWatchWallets) {
    if (!isValidCoin(coin)) {
      return;
    }
    // Observable.just evaluates getWalletList() right away, on the calling thread. The chain
    // applies no scheduler operators, so both maps run on the thread that calls subscribeWith. The
    // disposable is added to the shared CompositeDisposable.
    getCompositeDisposable().add(
        Observable.just(getWalletList()).map(wallets -> {
          // 过滤多签，普通钱包列表（和币种对应）
          List<Wallet> wallets1 = new ArrayList<>();
          // Checks run in order: multisig, then coin config membership, then watch status. A
          // wallet is kept only if it passes all three.
          for (Wallet wallet : wallets) {
            // 排除多签
            if (getApp().isMsWallet(wallet)) {
              continue;
            }
            // 过滤提供币种的钱包列表
            if (!StringUtils.parseCoinConfigEnCoin(wallet.getCoinConfig())
                .contains(coin.getId())) {
              continue;
            }
            // Watch wallets stay in the list unless the caller passes excludeWatchWallets as true.
            if (excludeWatchWallets && wallet.isWatchWallet()) {
              continue;
            }
            wallets1.add(wallet);
          }
          return wallets1;

        }).map(wallets -> {
          // Every branch adds at most one row per wallet, except USDT, which may add one row per
          // funded address.
          List<WalletCoinBalance> walletCoinBalances = new ArrayList<>();
          // 获取钱包币种对应余额和地址列表
          for (Wallet wallet : wallets) {
            // BTC takes balance and unconfirmed amount straight from the Wallet via
            // String.valueOf. It uses the four-argument constructor, so no address is attached.
            if (CoinType.BTC.equals(coin.getCoinType())) {
              String balance = String.valueOf(wallet.getBalance());
              String unconfirmed = String.valueOf(wallet.getUnconfirm());
              walletCoinBalances
                  .add(new WalletCoinBalance(balance, unconfirmed, coin, wallet));
            } else if (CoinType.ETH.equals(coin.getCoinType())) {
              // ETH reports the EthWallet's wei string as the balance, a fixed "0" unconfirmed
              // amount and the EthWallet address. A wallet without an EthWallet is skipped.
              EthWallet ethWallet = getModelManager()
                  .getEthWalletRawByWalletId(wallet.getId());
              if (ethWallet != null) {
                String masterGasBalance = ethWallet.getWei();
                walletCoinBalances
                    .add(
                        new WalletCoinBalance(masterGasBalance, "0", coin, wallet,
                            ethWallet.getAddress()));
              }
            } else if (CoinType.ERC20 == coin.getCoinType()) {
              // The ERC20 token row is keyed by the EthWallet's id, not the Wallet id, plus the
              // coin id. Both rows must exist for a row to be added.
              EthWallet ethWallet = getModelManager()
                  .getEthWalletRawByWalletId(wallet.getId());
              if (ethWallet != null) {
                ERC20Token erc20Token = getModelManager()
                    .getERC20TokenRawByEthWalletIdAndCoinId(ethWallet.getId(), coin.getId());
                if (erc20Token != null) {
                  String balance = erc20Token.getBalance();
                  walletCoinBalances
                      .add(new WalletCoinBalance(balance, "0", coin, wallet,
                          ethWallet.getAddress()));
                }
              }
            } else if (CoinType.BSC20 == coin.getCoinType()) {
              // BSC20 pattern, repeated by the token branches below: resolve the native chain coin
              // by type, require this wallet's CoinWallet for that chain, then read the token row
              // by wallet id and token coin id. The address shown is the chain CoinWallet's public
              // address, and the unconfirmed amount is always "0".
              Coin bscCoin = mCoinModel.getCoinRawByType(CoinType.BSC);
              CoinWallet bscCoinWallet = mCoinModel
                  .getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), bscCoin.getId());
              if (bscCoinWallet != null) {
                BSC20Token bsc20Token = mEthModel.getBSC20TokenRawByWalletIdAndCoinId(wallet
                    .getId(), coin.getId());
                if (bsc20Token != null) {
                  String balance = bsc20Token.getBalance();
                  walletCoinBalances
                      .add(new WalletCoinBalance(balance, "0", coin, wallet,
                          bscCoinWallet
                              .getPubAddress()));
                }
              }
            }  else if (CoinType.ARB20 == coin.getCoinType()) {
              // Same pattern as BSC20, gated on the wallet's ARB chain CoinWallet.
              Coin arbCoin = mCoinModel.getCoinRawByType(CoinType.ARB);
              CoinWallet arbCoinWallet = mCoinModel
                  .getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), arbCoin.getId());
              if (arbCoinWallet != null) {
                ARB20Token arb20Token = mEthModel.getARB20TokenRawByWalletIdAndCoinId(wallet
                    .getId(), coin.getId());
                if (arb20Token != null) {
                  String balance = arb20Token.getBalance();
                  walletCoinBalances
                      .add(new WalletCoinBalance(balance, "0", coin, wallet,
                          arbCoinWallet
                              .getPubAddress()));
                }
              }
            } else if (CoinType.OP20 == coin.getCoinType()) {
              // Same pattern, gated on the wallet's OP chain CoinWallet.
              Coin opCoin = mCoinModel.getCoinRawByType(CoinType.OP);
              CoinWallet opCoinWallet = mCoinModel
                  .getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), opCoin.getId());
              if (opCoinWallet != null) {
                OP20Token op20Token = mEthModel.getOP20TokenRawByWalletIdAndCoinId(wallet
                    .getId(), coin.getId());
                if (op20Token != null) {
                  String balance = op20Token.getBalance();
                  walletCoinBalances
                      .add(new WalletCoinBalance(balance, "0", coin, wallet,
                          opCoinWallet.getPubAddress()));
                }
              }
            } else if (CoinType.BASE20 == coin.getCoinType()) {
              // Same pattern, gated on the wallet's BASE chain CoinWallet.
              Coin baseCoin = mCoinModel.getCoinRawByType(CoinType.BASE);
              CoinWallet baseCoinWallet = mCoinModel
                  .getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), baseCoin.getId());
              if (baseCoinWallet != null) {
                BASE20Token base20Token = mEthModel.getBASE20TokenRawByWalletIdAndCoinId(wallet
                    .getId(), coin.getId());
                if (base20Token != null) {
                  String balance = base20Token.getBalance();
                  walletCoinBalances
                      .add(new WalletCoinBalance(balance, "0", coin, wallet,
                          baseCoinWallet.getPubAddress()));
                }
              }
            } else if (CoinType.AVAX20 == coin.getCoinType()) {
              // Same pattern, gated on the wallet's AVAX chain CoinWallet.
              Coin avaxCoin = mCoinModel.getCoinRawByType(CoinType.AVAX);
              CoinWallet avaxCoinWallet = mCoinModel
                  .getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), avaxCoin.getId());
              if (avaxCoinWallet != null) {
                AVAX20Token avax20Token = mEthModel.getAVAX20TokenRawByWalletIdAndCoinId(wallet
                    .getId(), coin.getId());
                if (avax20Token != null) {
                  String balance = avax20Token.getBalance();
                  walletCoinBalances
                      .add(new WalletCoinBalance(balance, "0", coin, wallet,
                          avaxCoinWallet.getPubAddress()));
                }
              }
            } else if (CoinType.BEP20 == coin.getCoinType()) {
              // BEP20 depends on the BNB chain CoinWallet, and its token row is read through
              // mXrpModel rather than mEthModel.
              Coin bnbCoin = mCoinModel.getCoinRawByType(CoinType.BNB);
              CoinWallet bnbCoinWallet = mCoinModel
                  .getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), bnbCoin.getId());
              if (bnbCoinWallet != null) {
                BEP20Token bep20Token = mXrpModel.getBEP20TokenRawByWalletIdAndCoinId(wallet
                    .getId(), coin.getId());
                if (bep20Token != null) {
                  String balance = bep20Token.getBalance();
                  walletCoinBalances
                      .add(new WalletCoinBalance(balance, "0", coin, wallet,
                          bnbCoinWallet
                              .getPubAddress()));
                }
              }
            } else if (CoinType.TRC20 == coin.getCoinType()) {
              // TRC20 depends on the TRX chain CoinWallet and takes its address from there.
              Coin trxCoin = mCoinModel.getCoinRawByType(CoinType.TRX);
              CoinWallet trxCoinWallet = mCoinModel
                  .getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), trxCoin.getId());
              if (trxCoinWallet != null) {
                TRC20Token trc20Token = mXrpModel.getTRC20TokenRawByWalletIdAndCoinId(wallet
                    .getId(), coin.getId());
                if (trc20Token != null) {
                  String balance = trc20Token.getBalance();
                  walletCoinBalances
                      .add(new WalletCoinBalance(balance, "0", coin, wallet,
                          trxCoinWallet
                              .getPubAddress()));
                }
              }
            } else if (CoinType.ZKS20 == coin.getCoinType()) {
              // ZKS20 depends on the ZKS chain CoinWallet.
              Coin zksCoin = mCoinModel.getCoinRawByType(CoinType.ZKS);
              CoinWallet zksCoinWallet = mCoinModel
                  .getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), zksCoin.getId());
              if (zksCoinWallet != null) {
                ZKS20Token zks20Token = mXrpModel.getZKS20TokenRawByWalletIdAndCoinId(wallet
                    .getId(), coin.getId());
                if (zks20Token != null) {
                  String balance = zks20Token.getBalance();
                  walletCoinBalances
                      .add(new WalletCoinBalance(balance, "0", coin, wallet,
                          zksCoinWallet
                              .getPubAddress()));
                }
              }
            } else if (CoinType.SPL20 == coin.getCoinType()) {
              // SPL20 depends on the SOL chain CoinWallet.
              Coin zksCoin = mCoinModel.getCoinRawByType(CoinType.SOL);
              CoinWallet zksCoinWallet = mCoinModel
                  .getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), zksCoin.getId());
              if (zksCoinWallet != null) {
                SPL20Token spl20Token = mXrpModel.getSPL20TokenRawByWalletIdAndCoinId(wallet
                    .getId(), coin.getId());
                if (spl20Token != null) {
                  String balance = spl20Token.getBalance();
                  walletCoinBalances
                      .add(new WalletCoinBalance(balance, "0", coin, wallet,
                          zksCoinWallet
                              .getPubAddress()));
                }
              }
            } else if (CoinType.TON20 == coin.getCoinType()) {
              // TON20 depends on the TON chain CoinWallet.
              Coin zksCoin = mCoinModel.getCoinRawByType(CoinType.TON);
              CoinWallet zksCoinWallet = mCoinModel
                  .getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), zksCoin.getId());
              if (zksCoinWallet != null) {
                TON20Token ton20Token = mXrpModel.getTON20TokenRawByWalletIdAndCoinId(wallet
                    .getId(), coin.getId());
                if (ton20Token != null) {
                  String balance = ton20Token.getBalance();
                  walletCoinBalances
                      .add(new WalletCoinBalance(balance, "0", coin, wallet,
                          zksCoinWallet
                              .getPubAddress()));
                }
              }

            } else if (CoinType.CW20 == coin.getCoinType()) {
              // CW20 depends on the LUNA chain CoinWallet.
              Coin lunaCoin = mCoinModel.getCoinRawByType(CoinType.LUNA);
              CoinWallet lunaCoinWallet = mCoinModel
                  .getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), lunaCoin.getId());
              if (lunaCoinWallet != null) {
                CW20Token cw20Token = mXrpModel.getCW20TokenRawByWalletIdAndCoinId(wallet
                    .getId(), coin.getId());
                if (cw20Token != null) {
                  String balance = cw20Token.getBalance();
                  walletCoinBalances
                      .add(new WalletCoinBalance(balance, "0", coin, wallet,
                          lunaCoinWallet
                              .getPubAddress()));
                }
              }
            } else if (CoinType.EOS20 == coin.getCoinType()) {
              Coin eosCoin = mCoinModel.getCoinRawByType(CoinType.EOS);
              CoinWallet eosCoinWallet = mCoinModel
                  .getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), eosCoin.getId());
              // EOS20 also requires a non-empty public address on the EOS CoinWallet. A wallet
              // whose EOS address is unset gets no row, even when a token row exists.
              if (eosCoinWallet != null && StringUtils
                  .isNotEmpty(eosCoinWallet.getPubAddress())) {
                EOS20Token eos20Token = mXrpModel.getEOS20TokenRawByWalletIdAndCoinId(wallet
                    .getId(), coin.getId());
                if (eos20Token != null) {
                  String balance = eos20Token.getBalance();
                  walletCoinBalances
                      .add(new WalletCoinBalance(balance, "0", coin, wallet,
                          eosCoinWallet
                              .getPubAddress()));
                }
              }

            } else if (CoinType.USDT.equals(coin.getCoinType())) {
              // For USDT the CoinWallet balance field holds a JSON object mapping each address to
              // its balance string, for example {"addrA":"1.5","addrB":"0"}.
              CoinWallet coinWallet = mCoinModel
                  .getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
              if (coinWallet != null) {
                String balance = coinWallet.getBalance();
                Map<String, String> usdtOmBalances = null;
                // Malformed JSON is only logged. The map stays null, so the code falls through to
                // the single BTC-address row below.
                try {
                  usdtOmBalances = JsonUtils
                      .deserialize(balance,
                          new TypeToken<Map<String, String>>() {
                          }.getType());
                } catch (JsonSyntaxException e) {
                  e.printStackTrace();
                }

                // 获取BTC地址类型
                Coin originCoin = mCoinModel.getCoinRawByType(CoinType.BTC);
                Address btcaddress = null;
                if (originCoin != null) {
                  // Looks up the wallet's BTC address at index 0L. Its name is used only when no
                  // funded USDT address is found.
                  btcaddress = mBtcModel.getAddressRawByWalletIdCoinIdAndIndex(
                      wallet.getId(), originCoin.getId(), 0L, false);
                }

                // With no BTC coin or no index-0 address, this wallet adds nothing, even if the
                // JSON lists positive balances.
                if (btcaddress != null) {
                  // Falls back to "0" or the last balance read from the map
                  String omBalance = "0";
                  List<WalletCoinBalance> omWalletCoinBalances = new ArrayList<>();
                  // Each entry with a positive balance becomes its own row. With
                  // {"addrA":"1.5","addrB":"0"} only addrA gets a row. Zero or negative entries
                  // are skipped but still overwrite omBalance.
                  if (usdtOmBalances != null && usdtOmBalances.size() > 0) {
                    for (String addr : usdtOmBalances.keySet()) {
                      omBalance = usdtOmBalances.get(addr);
                      if (DecimalUtils.isPositive(omBalance)) {
                        omWalletCoinBalances
                            .add(new WalletCoinBalance(omBalance, "0", coin, wallet,
                                addr));
                      }
                    }

                  }
                  // Funded addresses win. If none were positive, one row is added with omBalance
                  // under the BTC address name. In the example with all zeros, that row shows "0".
                  if (ListUtils.isNotEmpty(omWalletCoinBalances)) {
                    walletCoinBalances.addAll(omWalletCoinBalances);
                  } else if (btcaddress != null) {
                    walletCoinBalances
                        .add(new WalletCoinBalance(omBalance, "0", coin, wallet,
                            btcaddress.getName()));
                  }
                }
              }
              continue;
            } else {
              // Every other coin type reads balance and unconfirmed amount from the wallet's own
              // CoinWallet for this coin, and is skipped when that row is missing. The attached
              // address depends on the coin type's flags.
              CoinWallet coinWallet = mCoinModel
                  .getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
              if (coinWallet != null) {
                String balance = coinWallet.getBalance();
                String unconfirmed = coinWallet.getUnConfirm();
                // Coins that use an Ethereum-style address take it from the EthWallet. The wallet
                // is skipped when no EthWallet exists, even though a CoinWallet does.
                if (coin.getCoinType().isEthAddress()) {
                  EthWallet ethWallet =
                      getModelManager()
                          .getEthWalletRawByWalletId(wallet.getId());
                  if (ethWallet != null) {
                    walletCoinBalances.add(
                        new WalletCoinBalance(balance, unconfirmed, coin, wallet,
                            ethWallet.getAddress()));
                  }
                } else if (coin.getCoinType().isAccount()) {
                  // Account-based coins show the CoinWallet's public address.
                  walletCoinBalances
                      .add(new WalletCoinBalance(balance, unconfirmed, coin, wallet,
                          coinWallet.getPubAddress()));
                } else {
                  // Remaining coin types get a row with no address, like BTC.
                  walletCoinBalances
                      .add(new WalletCoinBalance(balance, unconfirmed, coin, wallet));
                }
              }
            }
          }
          return walletCoinBalances;
        }).subscribeWith(new BaseSubcriber<List<WalletCoinBalance>>() {
          @Override
          public void onNext(List<WalletCoinBalance> walletCoinBalances) {
            super.onNext(walletCoinBalances);
            // The view may detach before the list arrives. In that case the result is dropped
            // after the base subscriber has handled it.
            if (!isViewAttached()) {
              return;
            }
            getMvpView().getWalletCoinBalanceSuccess(walletCoinBalances);
          }

          @Override
          public void onError(Throwable e) {
            // The base handler runs first. The view is told to fail only if it is still attached.
            super.onError(e);
            if (!isViewAttached()) {
              return;
            }
            getMvpView().getWalletCoinBalanceListFail();
          }
        }));
  }

  /**
   * A non-empty wallet list from the view takes precedence. Otherwise every wallet from
   * mWalletModel is considered, before filtering.
   */
  private List<Wallet> getWalletList() {
    return ListUtils.isEmpty(getMvpView().getWallets()) ? mWalletModel.getRawWallets()
        : getMvpView()
            .getWallets();
  }

  /**
   * A null coin reports getCoinFail to the view and stops getWalletCoinBalance before any
   * subscription is made.
   */
  private boolean isValidCoin(Coin coin) {
    if (coin == null) {
      getMvpView().getCoinFail();
      return false;
    }
    return true;
  }

  /**
   * Checks only the view's wallet list, not the mWalletModel fallback that getWalletList uses. An
   * empty list reports getWalletFail and returns false.
   */
  public boolean isValidWallets() {
    if (ListUtils.isEmpty(getMvpView().getWallets())) {
      getMvpView().getWalletFail();
      return false;
    }
    return true;
  }
}
