/*
 * Wires the wallet's per-coin services into Dagger. Every provider here either returns its
 * injected argument typed as an interface, or returns a fixed string. Coin strategies are exposed
 * as AccountCoinStrategy or UtxoCoinStrategy, and because many providers share one of those types,
 * each is told apart by a qualifier annotation such as @EthInfo. The same qualifiers also key
 * String bindings that hold asset page URLs. Database, network, JS wrapper and model helpers are
 * bound to their interfaces without a qualifier, since within this module each of those types is
 * bound once. Providers marked @PerBrarenia are cached for the life of a component carrying that
 * scope, while the String providers are unscoped literals.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.common.di.qualifier.PrefersAppInfo;
import com.brarenia.www.di.qualifier.AdaInfo;
import com.brarenia.www.di.qualifier.Arb20Info;
import com.brarenia.www.di.qualifier.ArbInfo;
import com.brarenia.www.di.qualifier.AtomInfo;
import com.brarenia.www.di.qualifier.Avax20Info;
import com.brarenia.www.di.qualifier.AvaxInfo;
import com.brarenia.www.di.qualifier.Base20Info;
import com.brarenia.www.di.qualifier.BaseInfo;
import com.brarenia.www.di.qualifier.BchInfo;
import com.brarenia.www.di.qualifier.Bep20Info;
import com.brarenia.www.di.qualifier.BnbInfo;
import com.brarenia.www.di.qualifier.Bsc20Info;
import com.brarenia.www.di.qualifier.BscInfo;
import com.brarenia.www.di.qualifier.BsvInfo;
import com.brarenia.www.di.qualifier.BtcInfo;
import com.brarenia.www.di.qualifier.Btc_sw_dInfo;
import com.brarenia.www.di.qualifier.Btc_sw_pInfo;
import com.brarenia.www.di.qualifier.Cw20Info;
import com.brarenia.www.di.qualifier.DashInfo;
import com.brarenia.www.di.qualifier.DcrInfo;
import com.brarenia.www.di.qualifier.DgbInfo;
import com.brarenia.www.di.qualifier.DogeInfo;
import com.brarenia.www.di.qualifier.DotInfo;
import com.brarenia.www.di.qualifier.Eos20Info;
import com.brarenia.www.di.qualifier.EosInfo;
import com.brarenia.www.di.qualifier.Erc20Info;
import com.brarenia.www.di.qualifier.EtcInfo;
import com.brarenia.www.di.qualifier.EthExtInfo;
import com.brarenia.www.di.qualifier.EthInfo;
import com.brarenia.www.di.qualifier.FilInfo;
import com.brarenia.www.di.qualifier.GasInfo;
import com.brarenia.www.di.qualifier.GoInfo;
import com.brarenia.www.di.qualifier.KsmInfo;
import com.brarenia.www.di.qualifier.LtcInfo;
import com.brarenia.www.di.qualifier.LunaInfo;
import com.brarenia.www.di.qualifier.NeoInfo;
import com.brarenia.www.di.qualifier.OngInfo;
import com.brarenia.www.di.qualifier.OntInfo;
import com.brarenia.www.di.qualifier.Op20Info;
import com.brarenia.www.di.qualifier.OpInfo;
import com.brarenia.www.di.qualifier.PoaInfo;
import com.brarenia.www.di.qualifier.QtumInfo;
import com.brarenia.www.di.qualifier.RvnInfo;
import com.brarenia.www.di.qualifier.SolInfo;
import com.brarenia.www.di.qualifier.Spl20Info;
import com.brarenia.www.di.qualifier.StxInfo;
import com.brarenia.www.di.qualifier.Ton20Info;
import com.brarenia.www.di.qualifier.TonInfo;
import com.brarenia.www.di.qualifier.Trc20Info;
import com.brarenia.www.di.qualifier.TrxInfo;
import com.brarenia.www.di.qualifier.TrxOldInfo;
import com.brarenia.www.di.qualifier.UsdtInfo;
import com.brarenia.www.di.qualifier.VetInfo;
import com.brarenia.www.di.qualifier.VthoInfo;
import com.brarenia.www.di.qualifier.WavesInfo;
import com.brarenia.www.di.qualifier.XemInfo;
import com.brarenia.www.di.qualifier.XlmInfo;
import com.brarenia.www.di.qualifier.XmrInfo;
import com.brarenia.www.di.qualifier.XrpInfo;
import com.brarenia.www.di.qualifier.XtzInfo;
import com.brarenia.www.di.qualifier.XzcInfo;
import com.brarenia.www.di.qualifier.ZecInfo;
import com.brarenia.www.di.qualifier.ZenInfo;
import com.brarenia.www.di.qualifier.ZilInfo;
import com.brarenia.www.di.qualifier.Zks20Info;
import com.brarenia.www.di.qualifier.ZksInfo;
import com.brarenia.www.di.scope.PerBrarenia;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.app.AppModelManager;
import com.brarenia.www.model.app.db.MsgDb;
import com.brarenia.www.model.app.db.MsgDbHelper;
import com.brarenia.www.model.app.network.AppApi;
import com.brarenia.www.model.app.network.AppApiHelper;
import com.brarenia.www.model.app.prefs.AppPreferences;
import com.brarenia.www.model.app.prefs.AppPreferencesHelper;
import com.brarenia.www.model.arb.db.ArbDb;
import com.brarenia.www.model.arb.db.ArbDbHelper;
import com.brarenia.www.model.avax.db.AvaxDb;
import com.brarenia.www.model.avax.db.AvaxDbHelper;
import com.brarenia.www.model.base.db.BaseDb;
import com.brarenia.www.model.base.db.BaseDbHelper;
import com.brarenia.www.model.bnb.db.BnbDb;
import com.brarenia.www.model.bnb.db.BnbDbHelper;
import com.brarenia.www.model.bnb.js.BnbJsWrapper;
import com.brarenia.www.model.bnb.js.BnbJsWrapperHelper;
import com.brarenia.www.model.bsc.db.BscDb;
import com.brarenia.www.model.bsc.db.BscDbHelper;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.btc.BtcModelManager;
import com.brarenia.www.model.btc.db.BtcDb;
import com.brarenia.www.model.btc.db.BtcDbHelper;
import com.brarenia.www.model.btc.js.BCHJsWrapper;
import com.brarenia.www.model.btc.js.BCHJsWrapperHelper;
import com.brarenia.www.model.btc.js.BtcJsWrapper;
import com.brarenia.www.model.btc.js.BtcJsWrapperHelper;
import com.brarenia.www.model.btc.js.DashJsWrapper;
import com.brarenia.www.model.btc.js.DashJsWrapperHelper;
import com.brarenia.www.model.btc.js.DcrJsWrapper;
import com.brarenia.www.model.btc.js.DcrJsWrapperHelper;
import com.brarenia.www.model.btc.js.DgbJsWrapper;
import com.brarenia.www.model.btc.js.DgbJsWrapperHelper;
import com.brarenia.www.model.btc.js.DogeJsWrapper;
import com.brarenia.www.model.btc.js.DogeJsWrapperHelper;
import com.brarenia.www.model.btc.js.LtcJsWrapper;
import com.brarenia.www.model.btc.js.LtcJsWrapperHelper;
import com.brarenia.www.model.btc.js.RvnJsWrapper;
import com.brarenia.www.model.btc.js.RvnJsWrapperHelper;
import com.brarenia.www.model.btc.js.XmrJsWrapper;
import com.brarenia.www.model.btc.js.XmrJsWrapperHelper;
import com.brarenia.www.model.btc.js.XzcJsWrapper;
import com.brarenia.www.model.btc.js.XzcJsWrapperHelper;
import com.brarenia.www.model.btc.js.ZecJsWrapper;
import com.brarenia.www.model.btc.js.ZecJsWrapperHelper;
import com.brarenia.www.model.btc.js.ZenJsWrapper;
import com.brarenia.www.model.btc.js.ZenJsWrapperHelper;
import com.brarenia.www.model.btc.network.UsdtApi;
import com.brarenia.www.model.btc.network.UsdtApiHelper;
import com.brarenia.www.model.btc.network.UtxoApi;
import com.brarenia.www.model.btc.network.UtxoApiHelper;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.CoinModelManager;
import com.brarenia.www.model.coin.db.CoinDb;
import com.brarenia.www.model.coin.db.CoinDbHelper;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.contact.ContactModelManager;
import com.brarenia.www.model.contact.db.ContactDb;
import com.brarenia.www.model.contact.db.ContactDbHelper;
import com.brarenia.www.model.contact.network.ContactApi;
import com.brarenia.www.model.contact.network.ContactApiHelper;
import com.brarenia.www.model.eos.db.EosDb;
import com.brarenia.www.model.eos.db.EosDbHelper;
import com.brarenia.www.model.eos.js.EosJsWrapper;
import com.brarenia.www.model.eos.js.EosJsWrapperHelper;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.EthModelManager;
import com.brarenia.www.model.eth.db.EthDb;
import com.brarenia.www.model.eth.db.EthDbHelper;
import com.brarenia.www.model.eth.js.EthExtJsWrapper;
import com.brarenia.www.model.eth.js.EthExtJsWrapperHelper;
import com.brarenia.www.model.eth.js.EthJsWrapper;
import com.brarenia.www.model.eth.js.EthJsWrapperHelper;
import com.brarenia.www.model.eth.network.AccountApi;
import com.brarenia.www.model.eth.network.AccountApiHelper;
import com.brarenia.www.model.eth.network.EthApi;
import com.brarenia.www.model.eth.network.EthApiHelper;
import com.brarenia.www.model.luna.db.LunaDb;
import com.brarenia.www.model.luna.db.LunaDbHelper;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.MultiSigModelManager;
import com.brarenia.www.model.multisig.db.MultiSigDb;
import com.brarenia.www.model.multisig.db.MultiSigDbHelper;
import com.brarenia.www.model.multisig.network.EthMsApi;
import com.brarenia.www.model.multisig.network.EthMsApiHelper;
import com.brarenia.www.model.multisig.network.MultiSigApi;
import com.brarenia.www.model.multisig.network.MultiSigApiHelper;
import com.brarenia.www.model.multisig.network.SolMsApi;
import com.brarenia.www.model.multisig.network.SolMsApiHelper;
import com.brarenia.www.model.multisig.network.TrxMsApi;
import com.brarenia.www.model.multisig.network.TrxMsApiHelper;
import com.brarenia.www.model.multisig.network.UtxoMsApi;
import com.brarenia.www.model.multisig.network.UtxoMsApiHelper;
import com.brarenia.www.model.multisig.parse.MsParse;
import com.brarenia.www.model.multisig.parse.MsParseHelper;
import com.brarenia.www.model.op.db.OpDb;
import com.brarenia.www.model.op.db.OpDbHelper;
import com.brarenia.www.model.sol.db.SolDb;
import com.brarenia.www.model.sol.db.SolDbHelper;
import com.brarenia.www.model.strategy.ada.AdaStrategyManager;
import com.brarenia.www.model.strategy.arb.Arb20StrategyManager;
import com.brarenia.www.model.strategy.arb.ArbStrategyManager;
import com.brarenia.www.model.strategy.atom.AtomStrategyManager;
import com.brarenia.www.model.strategy.avax.Avax20StrategyManager;
import com.brarenia.www.model.strategy.avax.AvaxStrategyManager;
import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.base.utxo.UtxoCoinStrategy;
import com.brarenia.www.model.strategy.bch.BchStrategyManager;
import com.brarenia.www.model.strategy.bnb.Bep20StrategyManager;
import com.brarenia.www.model.strategy.bnb.BnbStrategyManager;
import com.brarenia.www.model.strategy.bsc.Bsc20StrategyManager;
import com.brarenia.www.model.strategy.bsc.BscStrategyManager;
import com.brarenia.www.model.strategy.bsv.BsvStrategyManager;
import com.brarenia.www.model.strategy.bt_sw_d.Btc_sw_dStrategyManager;
import com.brarenia.www.model.strategy.btc.BtcStrategyManager;
import com.brarenia.www.model.strategy.btc_sw_p.Btc_sw_pStrategyManager;
import com.brarenia.www.model.strategy.dash.DashStrategyManager;
import com.brarenia.www.model.strategy.dcr.DcrStrategyManager;
import com.brarenia.www.model.strategy.dgb.DgbStrategyManager;
import com.brarenia.www.model.strategy.doge.DogeStrategyManager;
import com.brarenia.www.model.strategy.dot.DotStrategyManager;
import com.brarenia.www.model.strategy.dot.KsmStrategyManager;
import com.brarenia.www.model.strategy.eos.Eos20StrategyManager;
import com.brarenia.www.model.strategy.eos.EosStrategyManager;
import com.brarenia.www.model.strategy.erc20.Erc20StrategyManager;
import com.brarenia.www.model.strategy.etc.EtcStrategyManager;
import com.brarenia.www.model.strategy.eth.EthStrategyManager;
import com.brarenia.www.model.strategy.ethbase.Base20StrategyManager;
import com.brarenia.www.model.strategy.ethbase.BaseStrategyManager;
import com.brarenia.www.model.strategy.fil.FilStrategyManager;
import com.brarenia.www.model.strategy.go.GoStrategyManager;
import com.brarenia.www.model.strategy.ltc.LtcStrategyManager;
import com.brarenia.www.model.strategy.luna.Cw20StrategyManager;
import com.brarenia.www.model.strategy.luna.LunaStrategyManager;
import com.brarenia.www.model.strategy.neo.GasStrategyManager;
import com.brarenia.www.model.strategy.neo.NeoStrategyManager;
import com.brarenia.www.model.strategy.ont.OngStrategyManager;
import com.brarenia.www.model.strategy.ont.OntStrategyManager;
import com.brarenia.www.model.strategy.op.Op20StrategyManager;
import com.brarenia.www.model.strategy.op.OpStrategyManager;
import com.brarenia.www.model.strategy.poa.PoaStrategyManager;
import com.brarenia.www.model.strategy.qtum.QtumStrategyManager;
import com.brarenia.www.model.strategy.rvn.RvnStrategyManager;
import com.brarenia.www.model.strategy.sol.SolStrategyManager;
import com.brarenia.www.model.strategy.sol.Spl20StrategyManager;
import com.brarenia.www.model.strategy.stx.StxStrategyManager;
import com.brarenia.www.model.strategy.ton.Ton20StrategyManager;
import com.brarenia.www.model.strategy.ton.TonStrategyManager;
import com.brarenia.www.model.strategy.trx.Trc20StrategyManager;
import com.brarenia.www.model.strategy.trx.TrxStrategyManager;
import com.brarenia.www.model.strategy.usdt.UsdtStrategyManager;
import com.brarenia.www.model.strategy.vet.VetStrategyManager;
import com.brarenia.www.model.strategy.vet.VthoStrategyManager;
import com.brarenia.www.model.strategy.waves.WavesStrategyManager;
import com.brarenia.www.model.strategy.xem.XemStrategyManager;
import com.brarenia.www.model.strategy.xlm.XlmStrategyManager;
import com.brarenia.www.model.strategy.xmr.XmrStrategyManager;
import com.brarenia.www.model.strategy.xrp.XrpStrategyManager;
import com.brarenia.www.model.strategy.xtz.XtzStrategyManager;
import com.brarenia.www.model.strategy.xzc.XzcStrategyManager;
import com.brarenia.www.model.strategy.zec.ZecStrategyManager;
import com.brarenia.www.model.strategy.zen.ZenStrategyManager;
import com.brarenia.www.model.strategy.zil.ZilStrategyManager;
import com.brarenia.www.model.strategy.zks.Zks20StrategyManager;
import com.brarenia.www.model.strategy.zks.ZksStrategyManager;
import com.brarenia.www.model.ton.db.TonDb;
import com.brarenia.www.model.ton.db.TonDbHelper;
import com.brarenia.www.model.trx.db.TrxDb;
import com.brarenia.www.model.trx.db.TrxDbHelper;
import com.brarenia.www.model.trx.js.TrxJsOldWrapper;
import com.brarenia.www.model.trx.js.TrxJsOldWrapperHelper;
import com.brarenia.www.model.trx.js.TrxJsWrapper;
import com.brarenia.www.model.trx.js.TrxJsWrapperHelper;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.WalletModelManager;
import com.brarenia.www.model.wallet.db.WalletDb;
import com.brarenia.www.model.wallet.db.WalletDbHelper;
import com.brarenia.www.model.wallet.network.WalletApi;
import com.brarenia.www.model.wallet.network.WalletApiHelper;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.model.xrp.XrpModelManager;
import com.brarenia.www.model.xrp.db.XrpDb;
import com.brarenia.www.model.xrp.db.XrpDbHelper;
import com.brarenia.www.model.xrp.js.AdaJsWrapper;
import com.brarenia.www.model.xrp.js.AdaJsWrapperHelper;
import com.brarenia.www.model.xrp.js.AtomJsWrapper;
import com.brarenia.www.model.xrp.js.AtomJsWrapperHelper;
import com.brarenia.www.model.xrp.js.DotJsWrapper;
import com.brarenia.www.model.xrp.js.DotJsWrapperHelper;
import com.brarenia.www.model.xrp.js.FilJsWrapper;
import com.brarenia.www.model.xrp.js.FilJsWrapperHelper;
import com.brarenia.www.model.xrp.js.KsmJsWrapper;
import com.brarenia.www.model.xrp.js.KsmJsWrapperHelper;
import com.brarenia.www.model.xrp.js.LunaJsWrapper;
import com.brarenia.www.model.xrp.js.LunaJsWrapperHelper;
import com.brarenia.www.model.xrp.js.NeoJsWrapper;
import com.brarenia.www.model.xrp.js.NeoJsWrapperHelper;
import com.brarenia.www.model.xrp.js.OntJsWrapper;
import com.brarenia.www.model.xrp.js.OntJsWrapperHelper;
import com.brarenia.www.model.xrp.js.QtumJsWrapper;
import com.brarenia.www.model.xrp.js.QtumJsWrapperHelper;
import com.brarenia.www.model.xrp.js.SolJsWrapper;
import com.brarenia.www.model.xrp.js.SolJsWrapperHelper;
import com.brarenia.www.model.xrp.js.StxJsWrapper;
import com.brarenia.www.model.xrp.js.StxJsWrapperHelper;
import com.brarenia.www.model.xrp.js.TonJsWrapper;
import com.brarenia.www.model.xrp.js.TonJsWrapperHelper;
import com.brarenia.www.model.xrp.js.VetJsWrapper;
import com.brarenia.www.model.xrp.js.VetJsWrapperHelper;
import com.brarenia.www.model.xrp.js.WavesJsWrapper;
import com.brarenia.www.model.xrp.js.WavesJsWrapperHelper;
import com.brarenia.www.model.xrp.js.XemJsWrapper;
import com.brarenia.www.model.xrp.js.XemJsWrapperHelper;
import com.brarenia.www.model.xrp.js.XlmJsWrapper;
import com.brarenia.www.model.xrp.js.XlmJsWrapperHelper;
import com.brarenia.www.model.xrp.js.XrpJsWrapper;
import com.brarenia.www.model.xrp.js.XrpJsWrapperHelper;
import com.brarenia.www.model.xrp.js.XtzJsWrapper;
import com.brarenia.www.model.xrp.js.XtzJsWrapperHelper;
import com.brarenia.www.model.xrp.js.ZilJsWrapper;
import com.brarenia.www.model.xrp.js.ZilJsWrapperHelper;
import com.brarenia.www.model.xrp.network.XrpApi;
import com.brarenia.www.model.xrp.network.XrpApiHelper;
import com.brarenia.www.model.zks.db.ZksDb;
import com.brarenia.www.model.zks.db.ZksDbHelper;
import com.brarenia.www.model.zks.js.ZksJsWrapper;
import com.brarenia.www.model.zks.js.ZksJsWrapperHelper;

import dagger.Provides;

/**
 * The module holds no fields and its providers read no state. Dagger can therefore create it with
 * the implicit no-arg constructor, and the order in which providers are declared or called has no
 * effect on the result.
 */
@dagger.Module
public class BrareniaModule {
    @Provides
    @PrefersAppInfo
    String provideAppPreferenceName() {
        return "brarenia_app_pref";
    }

    @EthInfo
    @Provides
    @PerBrarenia
    AccountCoinStrategy provideEthStrategy(EthStrategyManager strategyManager) {
        // Returned unchanged: the method exists only to publish the concrete manager under the
        // interface-plus-qualifier key.
        return strategyManager;
    }

    @EthExtInfo
    @Provides
    String provideEthExtJsFilePath() {
        return "file:///android_asset/eth/ethext_index_android.html";
    }

    @EthInfo
    @Provides
    String provideEthJsFilePath() {
        return "file:///android_asset/eth/eth_index_android.html";
    }

    /**
     * Unqualified because EthModel is bound once here. Scoping it means every consumer in the
     * component receives the same EthModelManager object rather than a fresh one.
     */
    @PerBrarenia
    @Provides
    EthModel provideEthModelManager(EthModelManager ethModelManager) {
        return ethModelManager;
    }

    /**
     * Shares the AccountCoinStrategy type with the native Ethereum entry. Callers pick the token
     * strategy or the native one purely by which annotation they put on the injection point.
     */
    @Erc20Info
    @Provides
    @PerBrarenia
    AccountCoinStrategy provideErc20Strategy(Erc20StrategyManager strategyManager) {
        return strategyManager;
    }

    @BnbInfo
    @Provides
    @PerBrarenia
    AccountCoinStrategy provideBnbStrategy(BnbStrategyManager strategyManager) {
        return strategyManager;
    }

    /**
     * The folder name must match the packaged asset layout exactly. Neither Dagger nor the
     * compiler checks this string, so a typo would not stop the build.
     */
    @BnbInfo
    @Provides
    String provideBnbJsFilePath() {
        return "file:///android_asset/bnb/index_android.html";
    }

    /**
     * Scoped, so every consumer in the component works through one BnbDbHelper object instead of
     * each constructing its own.
     */
    @PerBrarenia
    @Provides
    BnbDb provideBnbDbHelper(BnbDbHelper bnbDbHelper) {
        return bnbDbHelper;
    }

    @Bep20Info
    @Provides
    @PerBrarenia
    AccountCoinStrategy provideBep20Strategy(Bep20StrategyManager strategyManager) {
        return strategyManager;
    }

    /**
     * This is the first UtxoCoinStrategy binding. Because UTXO-style coins use this second
     * interface, an AccountCoinStrategy injection point never receives one of them, even under the
     * same qualifier, since the type is part of the key.
     */
    @BchInfo
    @Provides
    @PerBrarenia
    UtxoCoinStrategy provideBchStrategy(BchStrategyManager strategyManager) {
        return strategyManager;
    }

    /**
     * Dagger ignores provider method names and matches only on return type and qualifier. Casing
     * differences between method names, such as BCH versus Bch, have no effect on wiring.
     */
    @BchInfo
    @Provides
    String provideBCHJsFilePath() {
        return "file:///android_asset/bch/index_android.html";
    }

    @BtcInfo
    @Provides
    @PerBrarenia
    UtxoCoinStrategy provideBtcStrategy(BtcStrategyManager strategyManager) {
        return strategyManager;
    }

    @Btc_sw_dInfo
    @Provides
    @PerBrarenia
    UtxoCoinStrategy provideBtc_sw_dStrategy(Btc_sw_dStrategyManager strategyManager) {
        return strategyManager;
    }

    /**
     * The scope keeps one manager instance for the component's lifetime. Anything that object
     * holds between calls is therefore shared by every class injected from that component.
     */
    @Btc_sw_pInfo
    @Provides
    @PerBrarenia
    UtxoCoinStrategy provideBtc_sw_pStrategy(Btc_sw_pStrategyManager strategyManager) {
        return strategyManager;
    }

    /**
     * This path uses the folder name bitcoin, while most entries use a short coin code. Only the
     * exact string matters, so keep it in step with the asset folder if either changes.
     */
    @BtcInfo
    @Provides
    String provideBtcJsFilePath() {
        return "file:///android_asset/bitcoin/index_android.html";
    }

    /**
     * Binds BtcModel to BtcModelManager once per component. Consumers should depend on the
     * BtcModel interface so this one line decides the implementation.
     */
    @PerBrarenia
    @Provides
    BtcModel provideBtcModelManager(BtcModelManager btcModelManager) {
        return btcModelManager;
    }

    @BsvInfo
    @Provides
    @PerBrarenia
    UtxoCoinStrategy provideBsvStrategy(BsvStrategyManager strategyManager) {
        return strategyManager;
    }

    @DashInfo
    @Provides
    @PerBrarenia
    UtxoCoinStrategy provideDashStrategy(DashStrategyManager strategyManager) {
        return strategyManager;
    }

    @DashInfo
    @Provides
    String provideDashJsFilePath() {
        return "file:///android_asset/dash/index_android.html";
    }

    /**
     * Unqualified because the interface type itself is coin-specific. Changing which helper backs
     * DashJsWrapper here changes it for every consumer in the component at once.
     */
    @PerBrarenia
    @Provides
    DashJsWrapper provideDashJsWrapperHelper(DashJsWrapperHelper dashJsWrapperHelper) {
        return dashJsWrapperHelper;
    }

    @DcrInfo
    @Provides
    @PerBrarenia
    UtxoCoinStrategy provideDcrStrategy(DcrStrategyManager strategyManager) {
        return strategyManager;
    }

    @DcrInfo
    @Provides
    String provideDcrJsFilePath() {
        return "file:///android_asset/dcr/index_android.html";
    }

    /**
     * The method name omits "Wrapper", but only the DcrJsWrapper return type matters for
     * resolution.
     */
    @PerBrarenia
    @Provides
    DcrJsWrapper provideDcrJsHelper(DcrJsWrapperHelper dcrJsWrapperHelper) {
        return dcrJsWrapperHelper;
    }

    /**
     * Dgb follows the same pattern as Dash: the strategy, the page URL and the wrapper are three
     * independent bindings that share a coin name but not a key.
     */
    @DgbInfo
    @Provides
    @PerBrarenia
    UtxoCoinStrategy provideDgbStrategy(DgbStrategyManager strategyManager) {
        return strategyManager;
    }

    @DgbInfo
    @Provides
    String provideDgbJsFilePath() {
        return "file:///android_asset/dgb/index_android.html";
    }

    /**
     * Scoped, so the DgbJsWrapperHelper instance is created once on first use and then reused
     * across the component.
     */
    @PerBrarenia
    @Provides
    DgbJsWrapper provideDgbJsWrapperHelper(DgbJsWrapperHelper dgbJsWrapperHelper) {
        return dgbJsWrapperHelper;
    }

    @DogeInfo
    @Provides
    @PerBrarenia
    UtxoCoinStrategy provideDogeStrategy(DogeStrategyManager strategyManager) {
        return strategyManager;
    }

    @DogeInfo
    @Provides
    String provideDogeJsFilePath() {
        return "file:///android_asset/doge/index_android.html";
    }

    /**
     * Binds DogeJsWrapper to its helper. Any class that injects the concrete DogeJsWrapperHelper
     * directly bypasses this scoped binding and may get a separate object.
     */
    @PerBrarenia
    @Provides
    DogeJsWrapper provideDogeJsWrapperHelper(DogeJsWrapperHelper dogeJsWrapperHelper) {
        return dogeJsWrapperHelper;
    }

    /**
     * Ltc's wrapper binding, provideLtcJsHelper, appears much later in the class. Declaration
     * order inside a Dagger module has no effect, so the grouping here only helps readers.
     */
    @LtcInfo
    @Provides
    @PerBrarenia
    UtxoCoinStrategy provideLtcStrategy(LtcStrategyManager strategyManager) {
        return strategyManager;
    }

    /**
     * Like the bitcoin entry, this path uses the folder name litecoin rather than the coin code.
     */
    @LtcInfo
    @Provides
    String provideLtcJsFilePath() {
        return "file:///android_asset/litecoin/index_android.html";
    }

    @QtumInfo
    @Provides
    @PerBrarenia
    AccountCoinStrategy provideQtumStrategy(QtumStrategyManager strategyManager) {
        return strategyManager;
    }

    @QtumInfo
    @Provides
    String provideQtumJsFilePath() {
        return "file:///android_asset/qtum/index_android.html";
    }

    @RvnInfo
    @Provides
    @PerBrarenia
    UtxoCoinStrategy provideRvnStrategy(RvnStrategyManager strategyManager) {
        return strategyManager;
    }

    @RvnInfo
    @Provides
    String provideRvnJsFilePath() {
        return "file:///android_asset/rvn/index_android.html";
    }

    @XzcInfo
    @Provides
    @PerBrarenia
    UtxoCoinStrategy provideXzcStrategy(XzcStrategyManager strategyManager) {
        return strategyManager;
    }

    @XzcInfo
    @Provides
    String provideXzcJsFilePath() {
        return "file:///android_asset/xzc/index_android.html";
    }

    @PerBrarenia
    @Provides
    XzcJsWrapper provideXzcJsWrapperHelper(XzcJsWrapperHelper xzcJsWrapperHelper) {
        return xzcJsWrapperHelper;
    }

    /**
     * Zec's wrapper provider sits near the end of the class. As with Ltc, its position has no
     * bearing on how Dagger resolves it.
     */
    @ZecInfo
    @Provides
    @PerBrarenia
    UtxoCoinStrategy provideZecStrategy(ZecStrategyManager strategyManager) {
        return strategyManager;
    }

    @ZecInfo
    @Provides
    String provideZecJsFilePath() {
        return "file:///android_asset/zec/index_android.html";
    }

    @ZenInfo
    @Provides
    @PerBrarenia
    UtxoCoinStrategy provideZenStrategy(ZenStrategyManager strategyManager) {
        return strategyManager;
    }

    @ZenInfo
    @Provides
    String provideZenJsFilePath() {
        return "file:///android_asset/zen/index_android.html";
    }

    @PerBrarenia
    @Provides
    ZenJsWrapper provideZenJsWrapperHelper(ZenJsWrapperHelper zenJsWrapperHelper) {
        return zenJsWrapperHelper;
    }

    /**
     * Xmr is bound as a UtxoCoinStrategy, and its wrapper type comes from the btc.js package.
     * Callers therefore reach it through the UTXO interface, not the account one.
     */
    @XmrInfo
    @Provides
    @PerBrarenia
    UtxoCoinStrategy provideXmrStrategy(XmrStrategyManager strategyManager) {
        return strategyManager;
    }

    @XmrInfo
    @Provides
    String provideXmrJsFilePath() {
        return "file:///android_asset/xmr/index_android.html";
    }

    @PerBrarenia
    @Provides
    XmrJsWrapper provideXmrJsWrapperHelper(XmrJsWrapperHelper xmrJsWrapperHelper) {
        return xmrJsWrapperHelper;
    }

    /**
     * Here the page provider comes before the strategy, unlike most groups above. This ordering is
     * not significant to Dagger.
     */
    @AdaInfo
    @Provides
    String provideAdaJsFilePath() {
        return "file:///android_asset/ada/index_android.html";
    }

    @AdaInfo
    @Provides
    @PerBrarenia
    AccountCoinStrategy provideAdaStrategy(AdaStrategyManager strategyManager) {
        return strategyManager;
    }

    @NeoInfo
    @Provides
    String provideNeoJsFilePath() {
        return "file:///android_asset/neo/index_android.html";
    }

    @NeoInfo
    @Provides
    @PerBrarenia
    AccountCoinStrategy provideNeoStrategy(NeoStrategyManager strategyManager) {
        return strategyManager;
    }

    @GasInfo
    @Provides
    String provideGasJsFilePath() {
        return "file:///android_asset/neo/index_android.html";
    }

    /**
     * Gas keeps its own strategy key even though it shares Neo's page, so the two coins can be
     * served by different manager classes.
     */
    @GasInfo
    @Provides
    @PerBrarenia
    AccountCoinStrategy provideGasStrategy(GasStrategyManager strategyManager) {
        return strategyManager;
    }

    @XlmInfo
    @Provides
    @PerBrarenia
    AccountCoinStrategy provideXlmStrategy(XlmStrategyManager strategyManager) {
        return strategyManager;
    }

    @XlmInfo
    @Provides
    String provideXlmJsFilePath() {
        return "file:///android_asset/xlm/index_android.html";
    }

    @WavesInfo
    @Provides
    String provideWavesJsFilePath() {
        return "file:///android_asset/waves/index_android.html";
    }

    @WavesInfo
    @Provides
    @PerBrarenia
    AccountCoinStrategy provideWavesStrategy(WavesStrategyManager strategyManager) {
        return strategyManager;
    }

    @VetInfo
    @Provides
    String provideVetJsFilePath() {
        return "file:///android_asset/vet/index_android.html";
    }

    @VetInfo
    @Provides
    @PerBrarenia
    AccountCoinStrategy provideVetStrategy(VetStrategyManager strategyManager) {
        return strategyManager;
    }

    @VthoInfo
    @Provides
    String provideVthoJsFilePath() {
        return "file:///android_asset/vet/index_android.html";
    }

    @VthoInfo
    @Provides
    @PerBrarenia
    AccountCoinStrategy provideVthotrategy(VthoStrategyManager strategyManager) {
        return strategyManager;
    }

    @XemInfo
    @Provides
    String provideXemJsFilePath() {
        return "file:///android_asset/xem/index_android.html";
    }

    @XemInfo
    @Provides
    @PerBrarenia
    AccountCoinStrategy provideXemStrategy(XemStrategyManager strategyManager) {
        return strategyManager;
    }

    @XtzInfo
    @Provides
    String provideXtzJsFilePath() {
        return "file:///android_asset/xtz/index_android.html";
    }

    /**
     * The Xtz wrapper is declared between its page and its strategy. Unqualified because
     * XtzJsWrapper is bound only here.
     */
    @PerBrarenia
    @Provides
    XtzJsWrapper provideXtzJsWrapperHelper(XtzJsWrapperHelper xtzJsWrapperHelper) {
        return xtzJsWrapperHelper;
    }

    @XtzInfo
    @Provides
    @PerBrarenia
    AccountCoinStrategy provideXtzStrategy(XtzStrategyManager strategyManager) {
        return strategyManager;
    }

    /**
     * Etc and Go, just below, have only a strategy binding in this module, with no page URL or
     * wrapper keyed to them here.
     */
    @EtcInfo
    @Provides
    @PerBrarenia
    AccountCoinStrategy provideEtcStrategy(EtcStrategyManager strategyManager) {
        return strategyManager;
    }

    @GoInfo
    @Provides
    @PerBrarenia
    AccountCoinStrategy provideGoStrategy(GoStrategyManager strategyManager) {
        return strategyManager;
    }

    /**
     * Eos page URL. The Eos20 strategy below shares no String key with it.
     */
    @EosInfo
    @Provides
    String provideEosJsFilePath() {
        return "file:///android_asset/eos/index_android.html";
    }

    @Eos20Info
    @Provides
    @PerBrarenia
    AccountCoinStrategy provideEos20Strategy(Eos20StrategyManager strategyManager) {
        return strategyManager;
    }

    @EosInfo
    @Provides
    @PerBrarenia
    AccountCoinStrategy provideEosStrategy(EosStrategyManager strategyManager) {
        return strategyManager;
    }

    @TrxOldInfo
    @Provides
    String provideTrxJsOldFilePath() {
        return "file:///android_asset/trx/index_android_old.html";
    }

    @TrxInfo
    @Provides
    String provideTrxJsFilePath() {
        return "file:///android_asset/trx/index_android.html";
    }

    @Trc20Info
    @Provides
    @PerBrarenia
    AccountCoinStrategy provideTrc20Strategy(Trc20StrategyManager strategyManager) {
        return strategyManager;
    }

    @TrxInfo
    @Provides
    @PerBrarenia
    AccountCoinStrategy provideTrxStrategy(TrxStrategyManager strategyManager) {
        return strategyManager;
    }

    /**
     * Scoped so all consumers in the component share one TrxDbHelper.
     */
    @PerBrarenia
    @Provides
    TrxDb provideTrxDbHelper(TrxDbHelper trxDbHelper) {
        return trxDbHelper;
    }

    /**
     * Fil page URL. The Fil strategy and wrapper are bound under FilInfo and FilJsWrapper
     * respectively.
     */
    @FilInfo
    @Provides
    String provideFilJsFilePath() {
        return "file:///android_asset/fil/index_android.html";
    }

    @FilInfo
    @Provides
    @PerBrarenia
    AccountCoinStrategy provideFilStrategy(FilStrategyManager strategyManager) {
        return strategyManager;
    }

    @KsmInfo
    @Provides
    String provideKsmJsFilePath() {
        return "file:///android_asset/ksm/index_android.html";
    }

    @KsmInfo
    @Provides
    @PerBrarenia
    AccountCoinStrategy provideKsmStrategy(KsmStrategyManager strategyManager) {
        return strategyManager;
    }

    /**
     * Dot page URL. It is separate from the Ksm page above, so the two coins load different asset
     * folders.
     */
    @DotInfo
    @Provides
    String provideDotJsFilePath() {
        return "file:///android_asset/dot/index_android.html";
    }

    @DotInfo
    @Provides
    @PerBrarenia
    AccountCoinStrategy provideDotStrategy(DotStrategyManager strategyManager) {
        return strategyManager;
    }

    /**
     * Stx page URL and strategy. The StxJsWrapper binding sits in the database section further
     * down.
     */
    @StxInfo
    @Provides
    String provideStxJsFilePath() {
        return "file:///android_asset/stx/index_android.html";
    }

    @StxInfo
    @Provides
    @PerBrarenia
    AccountCoinStrategy provideStxStrategy(StxStrategyManager strategyManager) {
        return strategyManager;
    }

    @OntInfo
    @Provides
    String provideOntJsFilePath() {
        return "file:///android_asset/ont/index_android.html";
    }

    /**
     * Unqualified OntJsWrapper binding. There is no Ong-specific wrapper type in this module.
     */
    @PerBrarenia
    @Provides
    OntJsWrapper provideOntJsWrapperHelper(OntJsWrapperHelper ontJsWrapperHelper) {
        return ontJsWrapperHelper;
    }

    @OngInfo
    @Provides
    String provideOngJsFilePath() {
        return "file:///android_asset/ont/index_android.html";
    }

    @OngInfo
    @Provides
    @PerBrarenia
    AccountCoinStrategy provideOngStrategy(OngStrategyManager strategyManager) {
        return strategyManager;
    }

    @OntInfo
    @Provides
    @PerBrarenia
    AccountCoinStrategy provideOntStrategy(OntStrategyManager strategyManager) {
        return strategyManager;
    }

    /**
     * Poa has only this strategy binding in the module.
     */
    @PoaInfo
    @Provides
    @PerBrarenia
    AccountCoinStrategy providePoaStrategy(PoaStrategyManager strategyManager) {
        return strategyManager;
    }

    /**
     * Luna page URL, followed by its wrapper and strategy. Cw20, bound near the end, reuses Luna's
     * strategy package.
     */
    @LunaInfo
    @Provides
    String provideLunaJsFilePath() {
        return "file:///android_asset/luna/index_android.html";
    }

    @PerBrarenia
    @Provides
    LunaJsWrapper provideLunaJsWrapperHelper(LunaJsWrapperHelper lunaJsWrapperHelper) {
        return lunaJsWrapperHelper;
    }

    @LunaInfo
    @Provides
    @PerBrarenia
    AccountCoinStrategy provideLunaStrategy(LunaStrategyManager strategyManager) {
        return strategyManager;
    }

    /**
     * App-wide model binding. Unqualified, so any AppModel injection point in the component gets
     * this one scoped AppModelManager.
     */
    @PerBrarenia
    @Provides
    AppModel provideAppModuleManager(AppModelManager appModelManager) {
        return appModelManager;
    }

    /**
     * Network helper for the app model, bound once per component.
     */
    @PerBrarenia
    @Provides
    AppApi provideAppApiHelper(AppApiHelper appApiHelper) {
        return appApiHelper;
    }

    /**
     * Preferences helper, scoped so that every consumer shares the same helper object.
     */
    @PerBrarenia
    @Provides
    AppPreferences provideAppPreferencesHelper(AppPreferencesHelper appPreferencesHelper) {
        return appPreferencesHelper;
    }

    /**
     * Current Tron wrapper. It is a different type from TrxJsOldWrapper below, so neither binding
     * can satisfy a request for the other.
     */
    @Provides
    @PerBrarenia
    TrxJsWrapper provideTrxJsWrapperHelper(TrxJsWrapperHelper trxJsWrapperHelper) {
        return trxJsWrapperHelper;
    }

    /**
     * Bound to the old-named wrapper type. It coexists with the one above because the two
     * interfaces are distinct types.
     */
    @Provides
    @PerBrarenia
    TrxJsOldWrapper provideTrxJsOldWrapperHelper(TrxJsOldWrapperHelper trxJsOldWrapperHelper) {
        return trxJsOldWrapperHelper;
    }

    /**
     * Wallet model, API and database helpers are each bound by type alone, so a class can inject
     * them without naming any coin.
     */
    @PerBrarenia
    @Provides
    WalletModel provideWalletModuleManager(WalletModelManager walletModelManager) {
        return walletModelManager;
    }

    @PerBrarenia
    @Provides
    WalletApi provideWalletApiHelper(WalletApiHelper walletApiHelper) {
        return walletApiHelper;
    }

    /**
     * Binds CoinModel to CoinModelManager. Its storage counterpart, CoinDb, is bound below with
     * the other database helpers.
     */
    @PerBrarenia
    @Provides
    CoinModel provideCoinhModelManager(CoinModelManager coinModelManager) {
        return coinModelManager;
    }

    /**
     * From here on, wrapper providers are grouped by kind rather than by coin. Each wrapper
     * interface is still bound exactly once in this module.
     */
    @PerBrarenia
    @Provides
    BtcJsWrapper provideBtcJsHelper(BtcJsWrapperHelper btcJsWrapperHelper) {
        return btcJsWrapperHelper;
    }

    @Provides
    @PerBrarenia
    BCHJsWrapper provideBCHJsHelper(BCHJsWrapperHelper bchJsWrapperHelper) {
        return bchJsWrapperHelper;
    }

    @PerBrarenia
    @Provides
    BnbJsWrapper provideBnbJsWrapperHelper(BnbJsWrapperHelper bnbJsWrapperHelper) {
        return bnbJsWrapperHelper;
    }

    @Provides
    @PerBrarenia
    EthJsWrapper provideEthJsHelper(EthJsWrapperHelper ethJsWrapperHelper) {
        return ethJsWrapperHelper;
    }

    @Provides
    @PerBrarenia
    EthExtJsWrapper provideEthExtJsHelper(EthExtJsWrapperHelper ethExtJsWrapperHelper) {
        return ethExtJsWrapperHelper;
    }

    @PerBrarenia
    @Provides
    EosJsWrapper provideEosJsWrapperHelper(EosJsWrapperHelper eosJsWrapperHelper) {
        return eosJsWrapperHelper;
    }

    @Provides
    @PerBrarenia
    FilJsWrapper provideFilJsWrapperHelper(FilJsWrapperHelper filJsWrapperHelper) {
        return filJsWrapperHelper;
    }

    @Provides
    @PerBrarenia
    KsmJsWrapper provideKsmJsWrapperHelper(KsmJsWrapperHelper ksmJsWrapperHelper) {
        return ksmJsWrapperHelper;
    }

    @PerBrarenia
    @Provides
    LtcJsWrapper provideLtcJsHelper(LtcJsWrapperHelper ltcJsWrapperHelper) {
        return ltcJsWrapperHelper;
    }

    @Provides
    @PerBrarenia
    QtumJsWrapper provideQtumJsWrapperHelper(QtumJsWrapperHelper qtumJsWrapperHelper) {
        return qtumJsWrapperHelper;
    }

    @PerBrarenia
    @Provides
    RvnJsWrapper provideRvnJsWrapperHelper(RvnJsWrapperHelper rvnJsWrapperHelper) {
        return rvnJsWrapperHelper;
    }

    @Provides
    @PerBrarenia
    NeoJsWrapper provideNeoJsWrapperHelper(NeoJsWrapperHelper neoJsWrapperHelper) {
        return neoJsWrapperHelper;
    }

    @Provides
    @PerBrarenia
    XlmJsWrapper provideXlmJsWrapperHelper(XlmJsWrapperHelper xlmJsWrapperHelper) {
        return xlmJsWrapperHelper;
    }

    @Provides
    @PerBrarenia
    WavesJsWrapper provideWavesJsWrapperHelper(WavesJsWrapperHelper wavesJsWrapperHelper) {
        return wavesJsWrapperHelper;
    }

    @PerBrarenia
    @Provides
    VetJsWrapper provideVetJsWrapperHelper(VetJsWrapperHelper vetJsWrapperHelper) {
        return vetJsWrapperHelper;
    }

    @Provides
    @PerBrarenia
    XemJsWrapper provideXemJsWrapperHelper(XemJsWrapperHelper xemJsWrapperHelper) {
        return xemJsWrapperHelper;
    }

    @PerBrarenia
    @Provides
    DotJsWrapper provideDotJsWrapperHelper(DotJsWrapperHelper dotJsWrapperHelper) {
        return dotJsWrapperHelper;
    }

    /**
     * Ada wrapper, the last of this run of wrapper bindings.
     */
    @PerBrarenia
    @Provides
    AdaJsWrapper provideAdaJsWrapperHelper(AdaJsWrapperHelper adaJsWrapperHelper) {
        return adaJsWrapperHelper;
    }

    /**
     * Contact network helper. The contact model and database bindings appear near the end of the
     * class.
     */
    @PerBrarenia
    @Provides
    ContactApi provideContactApiHelper(ContactApiHelper contactApiHelper) {
        return contactApiHelper;
    }

    /**
     * The database helpers that follow are all scoped. Within one component, each interface keeps
     * a single helper object that is handed to every consumer.
     */
    @PerBrarenia
    @Provides
    WalletDb provideWalletDbHelper(WalletDbHelper walletDbHelper) {
        return walletDbHelper;
    }

    @PerBrarenia
    @Provides
    CoinDb provideCoinDbHelper(CoinDbHelper coinDbHelper) {
        return coinDbHelper;
    }

    @PerBrarenia
    @Provides
    BtcDb provideBtcDbHelper(BtcDbHelper btcDbHelper) {
        return btcDbHelper;
    }

    @PerBrarenia
    @Provides
    BscDb provideBscDbHelper(BscDbHelper bscDbHelper) {
        return bscDbHelper;
    }

    @PerBrarenia
    @Provides
    EthDb provideEthDbHelper(EthDbHelper ethDbHelper) {
        return ethDbHelper;
    }

    /**
     * MsgDb is imported from the app model's db package, so it belongs with the app-level bindings
     * rather than with a specific coin.
     */
    @PerBrarenia
    @Provides
    MsgDb provideMsgDbHelper(MsgDbHelper msgDbHelper) {
        return msgDbHelper;
    }

    @PerBrarenia
    @Provides
    OpDb provideOpDbHelper(OpDbHelper opDbHelper) {
        return opDbHelper;
    }

    @PerBrarenia
    @Provides
    AvaxDb provideAvaxDbHelper(AvaxDbHelper avaxDbHelper) {
        return avaxDbHelper;
    }

    @PerBrarenia
    @Provides
    ArbDb provideArbDbHelper(ArbDbHelper arbDbHelper) {
        return arbDbHelper;
    }

    @PerBrarenia
    @Provides
    BaseDb provideBaseDbHelper(BaseDbHelper baseDbHelper) {
        return baseDbHelper;
    }

    @PerBrarenia
    @Provides
    EosDb provideEosDbHelper(EosDbHelper eosDbHelper) {
        return eosDbHelper;
    }

    @PerBrarenia
    @Provides
    LunaDb provideLunaDbHelper(LunaDbHelper lunaDbHelper) {
        return lunaDbHelper;
    }

    @PerBrarenia
    @Provides
    SolDb provideSolDbHelper(SolDbHelper solDbHelper) {
        return solDbHelper;
    }

    /**
     * Ton database helper. Ton's page, wrapper and strategies are bound further down.
     */
    @PerBrarenia
    @Provides
    TonDb provideTonDbHelper(TonDbHelper tonDbHelper) {
        return tonDbHelper;
    }

    @PerBrarenia
    @Provides
    StxJsWrapper provideStxJsWrapperHelper(StxJsWrapperHelper stxJsWrapperHelper) {
        return stxJsWrapperHelper;
    }

    @PerBrarenia
    @Provides
    TonJsWrapper provideTonJsWrapperHelper(TonJsWrapperHelper tonJsWrapperHelper) {
        return tonJsWrapperHelper;
    }

    /**
     * The Zil wrapper is followed by its page and strategy, which keeps the whole Zil group
     * together.
     */
    @PerBrarenia
    @Provides
    ZilJsWrapper provideZilJsWrapperHelper(ZilJsWrapperHelper zilJsWrapperHelper) {
        return zilJsWrapperHelper;
    }

    @ZilInfo
    @Provides
    String provideZilJsFilePath() {
        return "file:///android_asset/zil/index_android.html";
    }

    /**
     * The parameter name differs from the usual strategyManager, but Dagger injects by parameter
     * type, not by name.
     */
    @ZilInfo
    @Provides
    @PerBrarenia
    AccountCoinStrategy provideZilStrategy(ZilStrategyManager zilStrategyManager) {
        return zilStrategyManager;
    }

    /**
     * The multisig-related network helpers begin here. Each has its own interface, so none needs a
     * qualifier.
     */
    @PerBrarenia
    @Provides
    TrxMsApi provideTrxMsApiHelper(TrxMsApiHelper trxMsApiHelper) {
        return trxMsApiHelper;
    }

    @PerBrarenia
    @Provides
    SolMsApi provideSolMsApiHelper(SolMsApiHelper solMsApiHelper) {
        return solMsApiHelper;
    }

    /**
     * AccountApi is imported from the eth network package and bound without a qualifier, so every
     * consumer in the component gets the one AccountApiHelper.
     */
    @PerBrarenia
    @Provides
    AccountApi provideAccountApiHelper(AccountApiHelper accountApiHelper) {
        return accountApiHelper;
    }

    /**
     * This provider binds EthMsApi even though its method name mentions Account. The return type
     * is what decides which key it fills.
     */
    @PerBrarenia
    @Provides
    EthMsApi provideAccountMsApiHelper(EthMsApiHelper ethMsApiHelper) {
        return ethMsApiHelper;
    }

    @PerBrarenia
    @Provides
    EthApi provideEthApiHelper(EthApiHelper ethApiHelper) {
        return ethApiHelper;
    }

    @PerBrarenia
    @Provides
    MultiSigDb provideMultiSigDbHelper(MultiSigDbHelper multiSigDbHelper) {
        return multiSigDbHelper;
    }

    @AvaxInfo
    @PerBrarenia
    @Provides
    AccountCoinStrategy provideAvaxStrategy(AvaxStrategyManager manager) {
        return manager;
    }

    @ArbInfo
    @PerBrarenia
    @Provides
    AccountCoinStrategy provideArbStrategy(ArbStrategyManager manager) {
        return manager;
    }

    /**
     * BaseInfo keys the strategy whose manager comes from the ethbase package. BaseDb, bound
     * earlier, is a separate unqualified binding.
     */
    @BaseInfo
    @PerBrarenia
    @Provides
    AccountCoinStrategy provideBaseStrategy(BaseStrategyManager manager) {
        return manager;
    }

    @XrpInfo
    @Provides
    String provideXrpJsFilePath() {
        return "file:///android_asset/xrp/index_android.html";
    }

    @XrpInfo
    @Provides
    @PerBrarenia
    AccountCoinStrategy provideXrpStrategy(XrpStrategyManager strategyManager) {
        return strategyManager;
    }

    /**
     * XrpModel binding. Other wrapper types in this module, such as AdaJsWrapper, come from the
     * xrp.js package but are bound by their own interfaces and are unrelated to this key.
     */
    @PerBrarenia
    @Provides
    XrpModel provideXrpModelManager(XrpModelManager xrpModelManager) {
        return xrpModelManager;
    }

    @PerBrarenia
    @Provides
    XrpApi provideXrpApiHelper(XrpApiHelper xrpApiHelper) {
        return xrpApiHelper;
    }

    @PerBrarenia
    @Provides
    XrpDb provideXrpDbHelper(XrpDbHelper xrpDbHelper) {
        return xrpDbHelper;
    }

    @PerBrarenia
    @Provides
    XrpJsWrapper provideXrpJsWrapperHelper(XrpJsWrapperHelper xrpJsWrapperHelper) {
        return xrpJsWrapperHelper;
    }

    /**
     * MultiSigApi is a general interface, separate from the chain-specific TrxMsApi, SolMsApi,
     * EthMsApi and UtxoMsApi bindings.
     */
    @PerBrarenia
    @Provides
    MultiSigApi provideMultiSigApiHelper(MultiSigApiHelper multiSigApiHelper) {
        return multiSigApiHelper;
    }

    @PerBrarenia
    @Provides
    UsdtApi provideUsdtApiHelper(UsdtApiHelper usdtApiHelper) {
        return usdtApiHelper;
    }

    /**
     * The Usdt strategy is a UtxoCoinStrategy. If its manager's constructor asks for UsdtApi,
     * Dagger supplies the scoped UsdtApiHelper bound just above.
     */
    @UsdtInfo
    @Provides
    @PerBrarenia
    UtxoCoinStrategy provideUsdtStrategy(UsdtStrategyManager strategyManager) {
        return strategyManager;
    }

    /**
     * Op native strategy. Op20 is bound near the end under its own qualifier, and OpDb is bound
     * with the other database helpers.
     */
    @OpInfo
    @PerBrarenia
    @Provides
    AccountCoinStrategy provideOpStrategy(OpStrategyManager manager) {
        return manager;
    }

    /**
     * UtxoApi is shared by type. Every consumer that injects it within the component receives the
     * same UtxoApiHelper.
     */
    @PerBrarenia
    @Provides
    UtxoApi provideUtxoApiHelper(UtxoApiHelper utxoApiHelper) {
        return utxoApiHelper;
    }

    @AtomInfo
    @PerBrarenia
    @Provides
    AccountCoinStrategy provideAtomStrategy(AtomStrategyManager strategyManager) {
        return strategyManager;
    }

    @AtomInfo
    @Provides
    String provideAtomJsFilePath() {
        return "file:///android_asset/atom/index_android.html";
    }

    /**
     * The parameter is named atomJsProviderHelper, but Dagger supplies it by its type,
     * AtomJsWrapperHelper.
     */
    @PerBrarenia
    @Provides
    AtomJsWrapper provideAtomJsWrapperHelper(AtomJsWrapperHelper atomJsProviderHelper) {
        return atomJsProviderHelper;
    }

    /**
     * Cw20 token strategy, whose manager is imported from the luna strategy package.
     */
    @Cw20Info
    @PerBrarenia
    @Provides
    AccountCoinStrategy provideCw20Strategy(Cw20StrategyManager strategyManager) {
        return strategyManager;
    }

    @SolInfo
    @PerBrarenia
    @Provides
    AccountCoinStrategy provideSolStrategy(SolStrategyManager strategyManager) {
        return strategyManager;
    }

    /**
     * The Spl20 token strategy sits next to the Sol native one. The qualifier alone decides which
     * of the two an injection point receives.
     */
    @Spl20Info
    @PerBrarenia
    @Provides
    AccountCoinStrategy provideSpl20Strategy(Spl20StrategyManager strategyManager) {
        return strategyManager;
    }

    @SolInfo
    @Provides
    String provideSolJsFilePath() {
        return "file:///android_asset/sol/index_android.html";
    }

    /**
     * Sol wrapper. Its parameter name, like Atom's, does not affect resolution.
     */
    @PerBrarenia
    @Provides
    SolJsWrapper provideSolJsWrapperHelper(SolJsWrapperHelper solJsProviderHelper) {
        return solJsProviderHelper;
    }

    @TonInfo
    @Provides
    String provideTonJsFilePath() {
        return "file:///android_asset/ton/index_android.html";
    }

    @TonInfo
    @PerBrarenia
    @Provides
    AccountCoinStrategy provideTonStrategy(TonStrategyManager manager) {
        return manager;
    }

    @Ton20Info
    @PerBrarenia
    @Provides
    AccountCoinStrategy provideTon20Strategy(Ton20StrategyManager manager) {
        return manager;
    }

    @PerBrarenia
    @Provides
    ZecJsWrapper provideZecJsWrapperHelper(ZecJsWrapperHelper zecJsWrapperHelper) {
        return zecJsWrapperHelper;
    }

    @PerBrarenia
    @Provides
    UtxoMsApi provideUtxoMsApiHelper(UtxoMsApiHelper utxoMsApiHelper) {
        return utxoMsApiHelper;
    }

    /**
     * The parse helper is scoped like the multisig network helpers, so one MsParseHelper is shared
     * within the component.
     */
    @PerBrarenia
    @Provides
    MsParse provideMsParseHelper(MsParseHelper multiSigParseHelper) {
        return multiSigParseHelper;
    }

    /**
     * If this manager and another scoped manager ever depend on each other directly, Dagger
     * rejects the cycle at compile time unless one side injects a Lazy or Provider.
     */
    @PerBrarenia
    @Provides
    MultiSigModel provideMultiSigModelManager(MultiSigModelManager multiSigModelManager) {
        return multiSigModelManager;
    }

    /**
     * Contact model, with its database helper bound just below and its network helper bound
     * earlier.
     */
    @PerBrarenia
    @Provides
    ContactModel provideContactModuleManager(ContactModelManager contactModuleManager) {
        return contactModuleManager;
    }

    @PerBrarenia
    @Provides
    ContactDb provideContactDbHelper(ContactDbHelper contactDbHelper) {
        return contactDbHelper;
    }

    /**
     * Zks page URL, followed by its wrapper and strategy. ZksDb is bound a few entries later.
     */
    @ZksInfo
    @Provides
    String provideZksJsFilePath() {
        return "file:///android_asset/zks/index_android.html";
    }

    @PerBrarenia
    @Provides
    ZksJsWrapper provideZksJsWrapperHelper(ZksJsWrapperHelper zksJsWrapperHelper) {
        return zksJsWrapperHelper;
    }

    @ZksInfo
    @Provides
    @PerBrarenia
    AccountCoinStrategy provideZksStrategy(ZksStrategyManager strategyManager) {
        return strategyManager;
    }

    @Base20Info
    @Provides
    @PerBrarenia
    AccountCoinStrategy provideBase20Strategy(Base20StrategyManager strategyManager) {
        return strategyManager;
    }

    @Zks20Info
    @Provides
    @PerBrarenia
    AccountCoinStrategy provideZks20Strategy(Zks20StrategyManager strategyManager) {
        return strategyManager;
    }

    @Arb20Info
    @Provides
    @PerBrarenia
    AccountCoinStrategy provideArb20Strategy(Arb20StrategyManager strategyManager) {
        return strategyManager;
    }

    /**
     * The lowercase method name is irrelevant; this provider fills the ZksDb key like any other.
     */
    @PerBrarenia
    @Provides
    ZksDb providezksDbHelper(ZksDbHelper helper) {
        return helper;
    }

    /**
     * The Op20, Avax20 and Bsc20 token strategies follow the same pattern: one scoped
     * AccountCoinStrategy each, distinguished only by qualifier.
     */
    @Op20Info
    @Provides
    @PerBrarenia
    AccountCoinStrategy provideOp20Strategy(Op20StrategyManager strategyManager) {
        return strategyManager;
    }

    @Avax20Info
    @Provides
    @PerBrarenia
    AccountCoinStrategy provideAvax20Strategy(Avax20StrategyManager strategyManager) {
        return strategyManager;
    }

    @Bsc20Info
    @Provides
    @PerBrarenia
    AccountCoinStrategy provideBsc20Strategy(Bsc20StrategyManager strategyManager) {
        return strategyManager;
    }

    /**
     * Bsc native strategy. BscDb, bound in the database section, is its unqualified storage
     * counterpart.
     */
    @BscInfo
    @Provides
    @PerBrarenia
    AccountCoinStrategy provideBscStrategy(BscStrategyManager strategyManager) {
        return strategyManager;
    }
}
