/*
 * Runs the splash screen's startup checks and reports each result to the view. It reports the
 * stored wallets, fills in a contact key and a selected locale only when none is stored, and reads
 * and writes an alias flag. Most of the code seeds the coin table in two chained stages. The first
 * stage reads a JSON coin list from the app assets and inserts either every entry or only the
 * missing ones. The second stage patches two known rows and inserts a fixed set of token rows
 * whose lookup finds nothing. The outcome reaches the view as initCoinsSuccess or initCoinsFail,
 * and every subscription is added to the CompositeDisposable held by the base presenter.
 */
package com.brarenia.www.ui.splash;

import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.JsonUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.coin.utils.CoinsJson;
import com.brarenia.www.model.crypto.ConvertUtils;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.wallet.info.SearchToken;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Scoped per activity, so one instance serves one splash activity. M is the app model, reached
 * through getModelManager(), and V is the view that receives each callback.
 */
@PerActivity
public class SplashPresenter<M extends AppModel, V extends SplashMvpView>
        extends ModelPresenter<M, V>
        implements SplashMvpPresenter<M, V> {

    /**
     * These model fields are filled by field injection after the constructor returns, so they are
     * still null inside the constructor.
     */
    @Inject
    WalletModel mWalletModel;
    @Inject
    CoinModel mCoinModel;
    @Inject
    EthModel mEthModel;


    @Inject
    public SplashPresenter(M appModel, SchedulerProvider provider, CompositeDisposable compositeDisposable) {
        super(appModel, provider, compositeDisposable);
    }

    @Override
    public void hasWallet() {
        // Loads all wallets inside the stream. The view gets the list on success and null on
        // error, so its hasWallet must handle null as a failed lookup rather than as an empty
        // list.
        getCompositeDisposable().add(mWalletModel.getAllWallets()
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<List<Wallet>>() {
                    @Override
                    public void onNext(List<Wallet> wallets) {
                        super.onNext(wallets);
                        // The query answers later, by which time the view may have detached.
                        // Returning here avoids calling getMvpView() when no view is present.
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hasWallet(wallets);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        // The error path sends null rather than an empty list, so the view can
                        // tell a failed read from having no wallets.
                        getMvpView().hasWallet(null);
                    }
                }));
    }

    @Override
    public void setContactKey() {
        // Writes the app's contact key only when the stored one is empty. A key that is already
        // stored is never overwritten on later launches.
        if (StringUtils.isEmpty(getModelManager().getContactKey())) {
            String contactkey = getApp().getContactKey();
            getModelManager().setContactkey(contactkey);
        }

    }

    @Override
    public boolean isAliasSeted() {
        return getModelManager().isAliasSeted();
    }

    @Override
    public void setAliasSeted(boolean seted) {
        getModelManager().setAliasSeted(seted);
    }

    @Override
    public void initLanguage() {
        // Runs only while no locale has been chosen. The system locale goes through
        // getHandledLocale, which maps it to the locale the app uses, and storing that result
        // means later launches skip this block.
        if (getModelManager().getSelectedLocale() == null) {
            Locale systemLocale = getModelManager().getCurrentLocale();
            Locale appLocale = getApp().getHandledLocale(systemLocale);
            getModelManager().setSelectedLocale(appLocale);
        }
    }

    @Override
    public void initCoinForStartup() {
        // This catch only sees exceptions thrown while the chain is being built. Errors raised
        // inside the stream reach the subscriber's onError, and both paths tell the view
        // initCoinsFail.
        try {
            doInitCoinForStartup();
        } catch (Throwable e) {
            System.err.print(e);
            getMvpView().initCoinsFail();
        }
    }

    private void doInitCoinForStartup() {
        // hasCoin emits whether the coin table already holds rows, and that flag chooses between
        // topping up the table and filling it from scratch.
        getCompositeDisposable().add(mCoinModel.hasCoin().map(has -> {
            InitCoinBean initCoinBean = new InitCoinBean();
            // 从本地asset下读取初始化coins的配置文件
            String json = ConvertUtils.inputStream2String(getApp().getAssets().open("config/coins.json"), Charset.defaultCharset().name());
            List<CoinsJson> coinConfigs =
                    JsonUtils.deserialize(json, new TypeToken<List<CoinsJson>>() {
                    }.getType());
            // A null or empty config yields a false flag. The second stage still runs all of its
            // patches and inserts before false is reported.
            if (ListUtils.isEmpty(coinConfigs)) {
                initCoinBean.setUpdateCoinSuccess(false);
                return initCoinBean;
            }

            // 使用index字段进行升序排列
            Collections.sort(coinConfigs, (coinsBean, t1) -> coinsBean.getCoinRawIndex() - t1.getCoinRawIndex());

            // 已存在数据，则只补充配置中新增的币种；否则进行初始化
            if (has) {
                // Config entries go through getCoinFromConfig, the same conversion used for a
                // fresh table, so they can be compared with the stored rows.
                List<Coin> coinConfigList = new ArrayList<>();
                for (CoinsJson coinConfig : coinConfigs) {
                    coinConfigList.add(getCoinFromConfig(coinConfig));
                }

                // These are the coin rows already in the table. Any row equal to a config coin is
                // excluded from insertion below.
                List<Coin> coinsRaw = mCoinModel.getCoinsRawByIndex();
                List<Coin> newCoinList = new ArrayList<>();

                newCoinList.addAll(coinConfigList);
                // removeAll compares entries with Coin.equals. For example, config coins A, B, C
                // against stored A, B leave only C to insert. Existing rows are never updated or
                // deleted on this path.
                newCoinList.removeAll(coinsRaw);

                // 更新coins表
                if (ListUtils.isEmpty(newCoinList)) {
                    // Having no new coins counts as success, so an up-to-date table never reports
                    // a failure here.
                    initCoinBean.setUpdateCoinSuccess(true);
                } else {
                    // The flag becomes whatever insertCoinsRaw returns for the newly added coins.
                    initCoinBean.setUpdateCoinSuccess(mCoinModel.insertCoinsRaw(newCoinList));
                }
            } else {
                // On an empty table every config coin is inserted, in the ascending index order
                // produced by the sort above.
                List<Coin> coinConfigList = new ArrayList<>();
                for (int i = 0; i < coinConfigs.size(); i++) {
                    coinConfigList.add(getCoinFromConfig(coinConfigs.get(i)));
                }

                // 为表充值数据
                initCoinBean.setUpdateCoinSuccess(mCoinModel.insertCoinsRaw(coinConfigList));
            }

            // The bean carries only the success flag into concatMap, where the final Boolean is
            // chosen.
            return initCoinBean;
        }).concatMap(initCoinBean -> {
            // A stored DOT row with 12 decimals is rewritten to 10 and saved. A row that already
            // has 10 is left alone, so later launches do nothing here, and a missing row is
            // skipped.
            CoinType dot = CoinType.DOT;
            Coin coinDot = mCoinModel.getCoinRawByType(dot);
            if (coinDot != null) {
                if (coinDot.getDecimals() == 12) {
                    coinDot.setDecimals(10);
                    mCoinModel.updateCoinRaw(coinDot);
                }
            }

            CoinType amatic = CoinType.AVAX;
            Coin coinAVAX = mCoinModel.getCoinRawByType(amatic);
            // The CoinType.AVAX row is rewritten only while its symbol is still "AVAX". After the
            // update the symbol differs, so the block runs at most once per database. The icon
            // path follows the same "ic_" + name + ".png" pattern as getCoinFromConfig.
            if (coinAVAX != null && coinAVAX.getSymbol().equals("AVAX")) {
                coinAVAX.setSymbol("MATIC");
                coinAVAX.setNameCn("Polygon");
                coinAVAX.setNameEn("Polygon");
                coinAVAX.setNameZhFt("Polygon");
                coinAVAX.setNameRu("Polygon");
                coinAVAX.setNameJa("Polygon");
                coinAVAX.setNameKo("Polygon");
                coinAVAX.setIcon("file:///android_asset/icon/" + "ic_" + "matic" + ".png");

                mCoinModel.updateCoinRaw(coinAVAX); //更新AVAX
            }

            // This SearchToken only carries values that are copied into a Coin below. It holds the
            // contract address, 6 decimals, the names and the symbol.
            SearchToken usdtTokenEth =
                    new SearchToken("0xdac17f958d2ee523a2206206994597c13d831ec7", null, 6, null, "Tether USD", "Tether USD",
                            "Tether USD", "Tether USD", "Tether USD", "Tether USD", "Tether USD", "USDT", 0, false, null,
                            0, null, null, 0, null, null, null, 0, null, null, null, null, null, null, null, false);
            String icon = usdtTokenEth.getSymbol().toUpperCase();
            // 添加eth上面的usdt
            Coin usdt = mCoinModel.getCoinRawByContractAddress(CoinType.ERC20, "0xdac17f958d2ee523a2206206994597c13d831ec7");
            // A row is inserted only when the lookup by type and address finds nothing, so repeat
            // launches skip it and never update a row that exists. Index 4 is passed at both index
            // positions of the constructor.
            if (usdt == null) {
                usdt = new Coin(null, CoinType.ERC20, StringUtils.toLower(usdtTokenEth.getContractAddress()),
                        usdtTokenEth.getDecimals(), "file:///android_asset/icon/" + icon + ".png", 04, false,
                        usdtTokenEth.getName(), usdtTokenEth.getNameCn(), usdtTokenEth.getNameEn(), usdtTokenEth.getNameZhFt(),
                        usdtTokenEth.getNameRu(), usdtTokenEth.getNameJa(), usdtTokenEth.getNameKo(), usdtTokenEth.getSymbol(),
                        "0", (double) 0, (double) 0, null, 04, usdtTokenEth.getErcType(), usdtTokenEth.getErcDescription());
                // The return value of insertCoinAndTokens4AllWalletsRaw is not read. Only
                // initCoinBean decides the reported result, and a thrown exception goes to
                // onError.
                mCoinModel.insertCoinAndTokens4AllWalletsRaw(usdt);
            }

            // 添加usdt-trc20
            SearchToken usdtTron = new SearchToken(null, null, 6, null, "usdt-trc20", "Tether USD", "Tether USD",
                    "Tether USD", "Tether USD", "Tether USD", "Tether USD", "USDT", 0, false, null, 0, null,
                    "TR7NHqjeKQxGTCi8q8ZY4pL8otSzgjLj6t", 02, null, null, null, 0, null, null, null, null, null, null, null, false);
            // For this TRC20 token the stored key comes from getTrcAssetId(), not from
            // getContractAddress(). The lookup just below uses the same literal that was passed to
            // the SearchToken.
            String icon2 = usdtTron.getSymbol().toUpperCase();
            Coin usdtRc20 = mCoinModel.getCoinRawByContractAddress(CoinType.TRC20, "TR7NHqjeKQxGTCi8q8ZY4pL8otSzgjLj6t");
            if (usdtRc20 == null) {
                // Index 5 at both index positions. Unlike the ERC20 rows, this key is stored
                // without lower-casing.
                usdtRc20 = new Coin(null, CoinType.TRC20, usdtTron.getTrcAssetId(), usdtTron.getDecimals(),
                        "file:///android_asset/icon/" + icon2 + ".png", 05, false, usdtTron.getName(), usdtTron.getNameCn(),
                        usdtTron.getNameEn(), usdtTron.getNameZhFt(), usdtTron.getNameRu(), usdtTron.getNameJa(),
                        usdtTron.getNameKo(), usdtTron.getSymbol(), "0", (double) 0, (double) 0, null, 05,
                        usdtTron.getErcType(), usdtTron.getErcDescription());
                mCoinModel.insertCoinAndTokens4AllWalletsRaw(usdtRc20);
            }

            // 添加usdt-BEP20(bnb)
            SearchToken usdtbep20 = new SearchToken(null, null, 18, null, "usdt-bsc20", "Tether USD", "Tether USD",
                    "Tether USD", "Tether USD", "Tether USD", "Tether USD", "USDT", 0, false, null, 0, null, null, 0, null,
                    "0x55d398326f99059ff775485246999027b3197955", null, 0, null, null, null, null, null, null, null, false);
            // The BSC20 row takes its key from getBscContractAddress() and stores it lower-cased,
            // with index 7.
            String icon4 = usdtbep20.getSymbol().toUpperCase();

            Coin usdtBepc20 = mCoinModel.getCoinRawByContractAddress(CoinType.BSC20, "0x55d398326f99059ff775485246999027b3197955");
            if (usdtBepc20 == null) {

                usdtBepc20 = new Coin(null, CoinType.BSC20, StringUtils.toLower(usdtbep20.getBscContractAddress()), usdtbep20.getDecimals(),
                        "file:///android_asset/icon/" + icon4 + ".png", 07, false, usdtbep20.getName(), usdtbep20.getNameCn(),
                        usdtbep20.getNameEn(), usdtbep20.getNameZhFt(), usdtbep20.getNameRu(), usdtbep20.getNameJa(),
                        usdtbep20.getNameKo(), usdtbep20.getSymbol(), "0", (double) 0, (double) 0, null, 07,
                        usdtbep20.getErcType(), usdtbep20.getErcDescription());
                mCoinModel.insertCoinAndTokens4AllWalletsRaw(usdtBepc20);
            }

            // 添加usdt-ARB20
            SearchToken usdtarb20 = new SearchToken(null, null, 6, null, "usdt-arb20", "Tether USD", "Tether USD",
                    "Tether USD", "Tether USD", "Tether USD", "Tether USD", "USDT", 0, false, null, 0, null, null, 0, null,
                    null, null, 0, null, null, null, "0xfd086bc7cd5c481dcc9c85ebe478a1c0b69fcbb9", null, null, null, false);
            String icon5 = usdtarb20.getSymbol().toUpperCase();


            // The ARB20 row is matched on the literal that was given to the SearchToken and is
            // read back through getArbContractAddress().
            Coin usdtArb20 = mCoinModel.getCoinRawByContractAddress(CoinType.ARB20, "0xfd086bc7cd5c481dcc9c85ebe478a1c0b69fcbb9");
            if (usdtArb20 == null) {

                // Index 8 at both positions, and the key is lower-cased before storage.
                usdtArb20 = new Coin(null, CoinType.ARB20, StringUtils.toLower(usdtarb20.getArbContractAddress()), usdtarb20.getDecimals(),
                        "file:///android_asset/icon/" + icon5 + ".png", 8,
                        false, usdtarb20.getName(), usdtarb20.getNameCn(),
                        usdtarb20.getNameEn(), usdtarb20.getNameZhFt(), usdtarb20.getNameRu(), usdtarb20.getNameJa(),
                        usdtarb20.getNameKo(), usdtarb20.getSymbol(), "0", (double) 0, (double) 0, null, 8,
                        usdtarb20.getErcType(), usdtarb20.getErcDescription());
                mCoinModel.insertCoinAndTokens4AllWalletsRaw(usdtArb20);
            }

            // 添加usdc
            SearchToken usdcTokenEth =
                    new SearchToken("0xa0b86991c6218b36c1d19d4a2e9eb0ce3606eb48", null, 6, null, "USD//C", "USD//C",
                            "USD//C", "USD//C", "USD//C", "USD//C", "USD//C", "USDC", 0, false, null, 0, null, null, 0,
                            null, null, null, 0, null, null, null, null, null, null, null, false);
            String icon3 = usdcTokenEth.getSymbol().toUpperCase();
            // This is a second ERC20 token, with index 9. Lookup and insert follow the same
            // pattern as the first ERC20 block.
            Coin usdc = mCoinModel.getCoinRawByContractAddress(CoinType.ERC20, "0xa0b86991c6218b36c1d19d4a2e9eb0ce3606eb48");
            if (usdc == null) {
                usdc = new Coin(null, CoinType.ERC20, StringUtils.toLower(usdcTokenEth.getContractAddress()),
                        usdcTokenEth.getDecimals(), "file:///android_asset/icon/" + icon3 + ".png", 9, false,
                        usdcTokenEth.getName(), usdcTokenEth.getNameCn(), usdcTokenEth.getNameEn(), usdcTokenEth.getNameZhFt(),
                        usdcTokenEth.getNameRu(), usdcTokenEth.getNameJa(), usdcTokenEth.getNameKo(), usdcTokenEth.getSymbol(),
                        "0", (double) 0, (double) 0, null, 9, usdcTokenEth.getErcType(), usdcTokenEth.getErcDescription());
                mCoinModel.insertCoinAndTokens4AllWalletsRaw(usdc);
            }


            // 添加usdc-trc20
            SearchToken usdcTron = new SearchToken(null, null, 6, null, "usdc-trc20", "USD Coin", "USD Coin",
                    "USD Coin", "USD Coin", "USD Coin", "USD Coin", "USDC", 0, false, null, 0, null,
                    "TEkxiTehnzSmSe2XqrBj4w32RUN966rdz8", 02, null, null, null, 0, null, null, null, null, null, null, null, false);
            String icon6 = usdcTron.getSymbol().toUpperCase();
            // This is a second TRC20 token, keyed through getTrcAssetId() like the one above, with
            // index 10.
            Coin usdcTrc20 = mCoinModel.getCoinRawByContractAddress(CoinType.TRC20, "TEkxiTehnzSmSe2XqrBj4w32RUN966rdz8");
            if (usdcTrc20 == null) {
                usdcTrc20 = new Coin(null, CoinType.TRC20, usdcTron.getTrcAssetId(), usdcTron.getDecimals(),
                        "file:///android_asset/icon/" + icon6 + ".png", 10, false, usdcTron.getName(), usdcTron.getNameCn(),
                        usdcTron.getNameEn(), usdcTron.getNameZhFt(), usdcTron.getNameRu(), usdcTron.getNameJa(),
                        usdcTron.getNameKo(), usdcTron.getSymbol(), "0", (double) 0, (double) 0, null, 10,
                        usdcTron.getErcType(), usdcTron.getErcDescription());
                mCoinModel.insertCoinAndTokens4AllWalletsRaw(usdcTrc20);
            }

            // 添加usdc-sol
            SearchToken usdcSol = new SearchToken(null, null, 6, null, "usdc-spl", "USD Coin", "USD Coin",
                    "USD Coin", "USD Coin", "USD Coin", "USD Coin", "USDC", 0, false, null, 0, null, null, 0, null,
                    null, null, 0, "EPjFWdd5AufqSSqeM2qN1xzybapC8G4wEGGkZwyTDt1v", null, null, null, null, null, null, false);
            String icon7 = usdcSol.getSymbol().toUpperCase();
            Coin usdcSpl = mCoinModel.getCoinRawByContractAddress(CoinType.SPL20, "EPjFWdd5AufqSSqeM2qN1xzybapC8G4wEGGkZwyTDt1v");
            if (usdcSpl == null) {
                // The SPL20 key comes from getSolMintPub() and is stored as given, without
                // lower-casing, because such keys are case-sensitive. The index is 11.
                usdcSpl = new Coin(null, CoinType.SPL20, usdcSol.getSolMintPub(), usdcSol.getDecimals(),
                        "file:///android_asset/icon/" + icon7 + ".png", 11, false, usdcSol.getName(), usdcSol.getNameCn(),
                        usdcSol.getNameEn(), usdcSol.getNameZhFt(), usdcSol.getNameRu(), usdcSol.getNameJa(),
                        usdcSol.getNameKo(), usdcSol.getSymbol(), "0", (double) 0, (double) 0, null, 11,
                        usdcSol.getErcType(), usdcSol.getErcDescription());
                mCoinModel.insertCoinAndTokens4AllWalletsRaw(usdcSpl);
            }

            // 添加USDC-BASE
            SearchToken usdcBase20 = new SearchToken("0x833589fcd6edb6e08f4c7c32d4f71b54bda02913", null, 6, null, "usdc-base20", "USD Coin", "USD Coin",
                    "USD Coin", "USD Coin", "USD Coin", "USD Coin", "USDC", 0, false, null, 0, null, null, 0, null,
                    null, null, 0, null, null, null, null, null, "0x833589fcd6edb6e08f4c7c32d4f71b54bda02913", null, false);
            String icon8 = usdcBase20.getSymbol().toUpperCase();
            Coin usdcBaseRaw = mCoinModel.getCoinRawByContractAddress(CoinType.BASE20, "0x833589fcd6edb6e08f4c7c32d4f71b54bda02913");
            if (usdcBaseRaw == null) {
                // The BASE20 row takes its key from getBaseContractAddress(), lower-cased, with
                // index 12.
                usdcBaseRaw = new Coin(null, CoinType.BASE20, StringUtils.toLower(usdcBase20.getBaseContractAddress()),
                        usdcBase20.getDecimals(), "file:///android_asset/icon/" + icon8 + ".png", 12, false,
                        usdcBase20.getName(), usdcBase20.getNameCn(), usdcBase20.getNameEn(), usdcBase20.getNameZhFt(),
                        usdcBase20.getNameRu(), usdcBase20.getNameJa(), usdcBase20.getNameKo(), usdcBase20.getSymbol(),
                        "0", (double) 0, (double) 0, null, 12, usdcBase20.getErcType(), usdcBase20.getErcDescription());
                mCoinModel.insertCoinAndTokens4AllWalletsRaw(usdcBaseRaw);
            }


            // 添加ust-cw20
            SearchToken ustTron = new SearchToken(null, null, 6, null, "terra-ust", "TerraUSD", "TerraUSD",
                    "TerraUSD", "TerraUSD", "TerraUSD", "TerraUSD", "UST", 0, false, null, 0, null, null, 0, null, null,
                    null, 0, null, "uusd", null, null, null, null, null, false);
            String icon9 = ustTron.getSymbol().toUpperCase();
            // The CW20 row is looked up by the plain key "uusd" and stored through getLunaToken().
            // It and every token after it use index -1 in both index positions.
            Coin usdcCW20 = mCoinModel.getCoinRawByContractAddress(CoinType.CW20, "uusd");
            if (usdcCW20 == null) {
                usdcCW20 = new Coin(null, CoinType.CW20, ustTron.getLunaToken(), ustTron.getDecimals(),
                        "file:///android_asset/icon/" + icon9 + ".png", -1, false, ustTron.getName(), ustTron.getNameCn(),
                        ustTron.getNameEn(), ustTron.getNameZhFt(), ustTron.getNameRu(), ustTron.getNameJa(),
                        ustTron.getNameKo(), ustTron.getSymbol(), "0", (double) 0, (double) 0, null, -1,
                        ustTron.getErcType(), ustTron.getErcDescription());
                mCoinModel.insertCoinAndTokens4AllWalletsRaw(usdcCW20);
            }

            // 添加link
            SearchToken linkTokenEth =
                    new SearchToken("0x514910771af9ca656af840dff83e8264ecf986ca", null, 18, null, "ChainLink Token", "ChainLink Token",
                            "ChainLink Token", "ChainLink Token", "ChainLink Token", "ChainLink Token", "ChainLink Token", "LINK",
                            0, false, null, 0, null, null, 0, null, null, null, 0, null, null, null, null, null, null, null, false);
            String icon10 = linkTokenEth.getSymbol().toUpperCase();
            // The remaining ERC20 blocks repeat one pattern. Each looks up the lower-case address
            // literal, inserts only when nothing is found, and uses index -1.
            Coin link = mCoinModel.getCoinRawByContractAddress(CoinType.ERC20, "0x514910771af9ca656af840dff83e8264ecf986ca");
            if (link == null) {
                link = new Coin(null, CoinType.ERC20, StringUtils.toLower(linkTokenEth.getContractAddress()),
                        linkTokenEth.getDecimals(), "file:///android_asset/icon/" + icon10 + ".png", -1, false,
                        linkTokenEth.getName(), linkTokenEth.getNameCn(), linkTokenEth.getNameEn(), linkTokenEth.getNameZhFt(),
                        linkTokenEth.getNameRu(), linkTokenEth.getNameJa(), linkTokenEth.getNameKo(), linkTokenEth.getSymbol(),
                        "0", (double) 0, (double) 0, null, -1, linkTokenEth.getErcType(), linkTokenEth.getErcDescription());
                mCoinModel.insertCoinAndTokens4AllWalletsRaw(link);
            }

            // 添加dai
            SearchToken daiTokenEth =
                    new SearchToken("0x6b175474e89094c44da98b954eedeac495271d0f", null, 18, null, "dai", "Dai Stablecoin",
                            "Dai Stablecoin", "Dai Stablecoin", "Dai Stablecoin", "Dai Stablecoin", "Dai Stablecoin", "DAI", 0,
                            false, null, 0, null, null, 0, null, null, null, 0, null, null, null, null, null, null, null, false);
            String icon11 = daiTokenEth.getSymbol().toUpperCase();
            // Same pattern as the other ERC20 blocks, with 18 decimals.
            Coin dai = mCoinModel.getCoinRawByContractAddress(CoinType.ERC20, "0x6b175474e89094c44da98b954eedeac495271d0f");
            if (dai == null) {
                dai = new Coin(null, CoinType.ERC20, StringUtils.toLower(daiTokenEth.getContractAddress()),
                        daiTokenEth.getDecimals(), "file:///android_asset/icon/" + icon11 + ".png", -1, false,
                        daiTokenEth.getName(), daiTokenEth.getNameCn(), daiTokenEth.getNameEn(), daiTokenEth.getNameZhFt(),
                        daiTokenEth.getNameRu(), daiTokenEth.getNameJa(), daiTokenEth.getNameKo(), daiTokenEth.getSymbol(), "0",
                        (double) 0, (double) 0, null, -1, daiTokenEth.getErcType(), daiTokenEth.getErcDescription());
                mCoinModel.insertCoinAndTokens4AllWalletsRaw(dai);
            }

            // 添加bat
            SearchToken batTokenEth =
                    new SearchToken("0x0d8775f648430679a709e98d2b0cb6250d2887ef", null, 18, null, "bat", "注意力币", "BAT",
                            "注意力幣", "BAT", "BAT", "BAT", "BAT", 0, false, null, 0, null, null, 0, null, null, null, 0, null,
                            null, null, null, null, null, null, false);
            String icon12 = batTokenEth.getSymbol().toUpperCase();
            // Same pattern as the other ERC20 blocks. The localized names passed here differ per
            // language instead of repeating one string.
            Coin bat = mCoinModel.getCoinRawByContractAddress(CoinType.ERC20, "0x0d8775f648430679a709e98d2b0cb6250d2887ef");
            if (bat == null) {
                bat = new Coin(null, CoinType.ERC20, StringUtils.toLower(batTokenEth.getContractAddress()),
                        batTokenEth.getDecimals(), "file:///android_asset/icon/" + icon12 + ".png", -1, false,
                        batTokenEth.getName(), batTokenEth.getNameCn(), batTokenEth.getNameEn(), batTokenEth.getNameZhFt(),
                        batTokenEth.getNameRu(), batTokenEth.getNameJa(), batTokenEth.getNameKo(), batTokenEth.getSymbol(), "0",
                        (double) 0, (double) 0, null, -1, batTokenEth.getErcType(), batTokenEth.getErcDescription());
                mCoinModel.insertCoinAndTokens4AllWalletsRaw(bat);
            }


            // 添加wbtc
            SearchToken wbtcTokenEth =
                    new SearchToken("0x2260fac5e5542a773aa44fbcfedf7c193bc2c599", null, 8, null, "wbtc", "Wrapped BTC", "Wrapped BTC",
                            "Wrapped BTC", "Wrapped BTC", "Wrapped BTC", "Wrapped BTC", "WBTC", 0, false, null, 0, null, null, 0,
                            null, null, null, 0, null, null, null, null, null, null, null, false);
            String icon13 = wbtcTokenEth.getSymbol().toUpperCase();
            // Same pattern as the other ERC20 blocks, with 8 decimals.
            Coin wbtc = mCoinModel.getCoinRawByContractAddress(CoinType.ERC20, "0x2260fac5e5542a773aa44fbcfedf7c193bc2c599");
            if (wbtc == null) {
                wbtc = new Coin(null, CoinType.ERC20, StringUtils.toLower(wbtcTokenEth.getContractAddress()),
                        wbtcTokenEth.getDecimals(), "file:///android_asset/icon/" + icon13 + ".png", -1, false,
                        wbtcTokenEth.getName(), wbtcTokenEth.getNameCn(), wbtcTokenEth.getNameEn(), wbtcTokenEth.getNameZhFt(),
                        wbtcTokenEth.getNameRu(), wbtcTokenEth.getNameJa(), wbtcTokenEth.getNameKo(), wbtcTokenEth.getSymbol(),
                        "0", (double) 0, (double) 0, null, -1, wbtcTokenEth.getErcType(), wbtcTokenEth.getErcDescription());
                mCoinModel.insertCoinAndTokens4AllWalletsRaw(wbtc);
            }

            // 添加zrx
            SearchToken zrxTokenEth =
                    new SearchToken("0xe41d2489571d322189246dafa5ebde1f4699f498", null, 18, null, "zrx", "ZRX", "ZRX",
                            "ZRX", "ZRX", "ZRX", "ZRX", "ZRX", 0, false, null, 0, null, null, 0, null, null, null, 0, null, null,
                            null, null, null, null, null, false);
            String icon14 = zrxTokenEth.getSymbol().toUpperCase();
            // Same pattern as the other ERC20 blocks, with 18 decimals.
            Coin zrx = mCoinModel.getCoinRawByContractAddress(CoinType.ERC20, "0xe41d2489571d322189246dafa5ebde1f4699f498");
            if (zrx == null) {
                zrx = new Coin(null, CoinType.ERC20, StringUtils.toLower(zrxTokenEth.getContractAddress()),
                        zrxTokenEth.getDecimals(), "file:///android_asset/icon/" + icon14 + ".png", -1, false,
                        zrxTokenEth.getName(), zrxTokenEth.getNameCn(), zrxTokenEth.getNameEn(), zrxTokenEth.getNameZhFt(),
                        zrxTokenEth.getNameRu(), zrxTokenEth.getNameJa(), zrxTokenEth.getNameKo(), zrxTokenEth.getSymbol(),
                        "0", (double) 0, (double) 0, null, -1, zrxTokenEth.getErcType(), zrxTokenEth.getErcDescription());
                mCoinModel.insertCoinAndTokens4AllWalletsRaw(zrx);
            }

            // 添加rep
            SearchToken repTokenEth =
                    new SearchToken("0x1985365e9f78359a9b6ad760e32412f4a445e862", null, 18, null, "rep", "Reputation", "Reputation",
                            "Reputation", "Reputation", "Reputation", "Reputation", "REP", 0, false, null, 0, null, null, 0, null,
                            null, null, 0, null, null, null, null, null, null, null, false);
            String icon15 = repTokenEth.getSymbol().toUpperCase();
            // Same pattern as the other ERC20 blocks.
            Coin rep = mCoinModel.getCoinRawByContractAddress(CoinType.ERC20, "0x1985365e9f78359a9b6ad760e32412f4a445e862");
            if (rep == null) {
                rep = new Coin(null, CoinType.ERC20, StringUtils.toLower(repTokenEth.getContractAddress()),
                        repTokenEth.getDecimals(), "file:///android_asset/icon/" + icon15 + ".png", -1, false,
                        repTokenEth.getName(), repTokenEth.getNameCn(), repTokenEth.getNameEn(), repTokenEth.getNameZhFt(),
                        repTokenEth.getNameRu(), repTokenEth.getNameJa(), repTokenEth.getNameKo(), repTokenEth.getSymbol(),
                        "0", (double) 0, (double) 0, null, -1, repTokenEth.getErcType(), repTokenEth.getErcDescription());
                mCoinModel.insertCoinAndTokens4AllWalletsRaw(rep);
            }

            // 添加comp
            SearchToken compTokenEth =
                    new SearchToken("0xc00e94cb662c3520282e6f5717214004a7f26888", null, 18, null, "comp", "Compound", "Compound",
                            "Compound", "Compound", "Compound", "Compound", "COMP", 0, false, null, 0, null, null, 0, null, null,
                            null, 0, null, null, null, null, null, null, null, false);
            String icon16 = compTokenEth.getSymbol().toUpperCase();
            // Same pattern as the other ERC20 blocks.
            Coin comp = mCoinModel.getCoinRawByContractAddress(CoinType.ERC20, "0xc00e94cb662c3520282e6f5717214004a7f26888");
            if (comp == null) {
                comp = new Coin(null, CoinType.ERC20, StringUtils.toLower(compTokenEth.getContractAddress()),
                        compTokenEth.getDecimals(), "file:///android_asset/icon/" + icon16 + ".png", -1, false,
                        compTokenEth.getName(), compTokenEth.getNameCn(), compTokenEth.getNameEn(), compTokenEth.getNameZhFt(),
                        compTokenEth.getNameRu(), compTokenEth.getNameJa(), compTokenEth.getNameKo(), compTokenEth.getSymbol(),
                        "0", (double) 0, (double) 0, null, -1, compTokenEth.getErcType(), compTokenEth.getErcDescription());
                mCoinModel.insertCoinAndTokens4AllWalletsRaw(comp);
            }

            // 添加uni
            SearchToken uniTokenEth =
                    new SearchToken("0x1f9840a85d5af5bf1d1762f925bdaddc4201f984", null, 18, null, "uni", "Uniswap", "Uniswap",
                            "Uniswap", "Uniswap", "Uniswap", "Uniswap", "UNI", 0, false, null, 0, null, null, 0, null, null, null,
                            0, null, null, null, null, null, null, null, false);
            String icon17 = uniTokenEth.getSymbol().toUpperCase();
            // This is the last fixed token. After it, only the flag from the first stage decides
            // the emitted value.
            Coin uni = mCoinModel.getCoinRawByContractAddress(CoinType.ERC20, "0x1f9840a85d5af5bf1d1762f925bdaddc4201f984");
            if (uni == null) {
                uni = new Coin(null, CoinType.ERC20, StringUtils.toLower(uniTokenEth.getContractAddress()),
                        uniTokenEth.getDecimals(), "file:///android_asset/icon/" + icon17 + ".png", -1, false,
                        uniTokenEth.getName(), uniTokenEth.getNameCn(), uniTokenEth.getNameEn(), uniTokenEth.getNameZhFt(),
                        uniTokenEth.getNameRu(), uniTokenEth.getNameJa(), uniTokenEth.getNameKo(), uniTokenEth.getSymbol(),
                        "0", (double) 0, (double) 0, null, -1, uniTokenEth.getErcType(), uniTokenEth.getErcDescription());
                mCoinModel.insertCoinAndTokens4AllWalletsRaw(uni);
            }

            // The patches and inserts above run whatever the flag says. A failed config insert
            // therefore still emits false, even if token rows were added.
            if (!initCoinBean.isUpdateCoinSuccess()) {
                return Observable.just(false);
            }
            return Observable.just(true);
        }).compose(applyScheduler()).subscribeWith(new BaseSubcriber<Boolean>() {
            @Override
            public void onNext(Boolean success) {
                super.onNext(success);
                // true tells the view the coin table is ready, and false means the config stage
                // did not succeed.
                if (success) {
                    getMvpView().initCoinsSuccess();
                } else {
                    getMvpView().initCoinsFail();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any exception from either stage ends here, including an asset read error or a
                // database failure, and the view is told initCoinsFail.
                super.onError(e);
                getMvpView().initCoinsFail();
            }
        }));
    }

    /**
     * Builds a stored coin row from one config entry. Its contract address is null, and its
     * boolean flag is true where the fixed tokens use false.
     */
    private Coin getCoinFromConfig(CoinsJson config) {
        String icon = config.getIcon().toLowerCase();
        int coinRawIndex = config.getCoinRawIndex();

        // The coin type comes from CoinType.typeOf on the raw value, and coinRawIndex fills both
        // index positions. The first double argument is 1 only when the raw type value equals
        // CoinType.BTC's ordinal, and 0 otherwise.
        Coin coinRaw = new Coin(null, CoinType.typeOf(config.getCoinTypeRawValue()),
                null, config.getDecimal(),
                "file:///android_asset/icon/" + "ic_" + icon + ".png",
                config.getCoinRawIndex(), true, config.getName(),
                config.getName_cn(), config.getName_en(), config.getName_zh_ft(),
                config.getName_ru(), config.getName_ja(), config.getName_ko(),
                config.getSymbol(), "0",
                (double) (CoinType.BTC.ordinal() == config.getCoinTypeRawValue() ? 1 : 0),
                (double) 0, null,
                coinRawIndex,
                0, null);
        return coinRaw;
    }

    /**
     * Holds the result of the first stage so that concatMap can pick the final Boolean after its
     * patches have run.
     */
    private class InitCoinBean {

        /**
         * Set on every path of the first stage before the bean is returned, so concatMap always
         * reads a value that was deliberately chosen.
         */
        private boolean updateCoinSuccess;
        private int status;

        public boolean isUpdateCoinSuccess() {
            return updateCoinSuccess;
        }

        public void setUpdateCoinSuccess(boolean updateCoinSuccess) {
            this.updateCoinSuccess = updateCoinSuccess;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
