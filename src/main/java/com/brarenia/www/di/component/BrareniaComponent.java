/*
 * Declares a Dagger graph that takes an ApplicationComponent as a dependency and BrareniaModule as
 * its module. It re-exposes a context, JSON, scheduling, data models, a Socket and one strategy
 * object per coin kind. The strategy getters return only two types, UtxoCoinStrategy and
 * AccountCoinStrategy, so the qualifier annotation on each getter is the only thing that picks
 * which binding it returns. BrareniaApp receives its fields through inject, and ServiceComponent
 * reads the Socket through getSocket. An ApplicationComponent instance must be supplied before the
 * component can be built.
 */
package com.brarenia.www.di.component;

import android.app.Application;
import android.content.Context;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.di.component.ApplicationComponent;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.di.module.BrareniaModule;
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
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.base.utxo.UtxoCoinStrategy;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.google.gson.Gson;

import dagger.Component;

import io.reactivex.disposables.CompositeDisposable;
import io.socket.client.Socket;

/**
 * Scoped with PerBrarenia, so BrareniaModule bindings carrying that scope exist once per component
 * instance. Each method here is a provision method, and it is the only way a dependent component
 * such as ServiceComponent can reach a binding. Dagger lets a dependent see only the provision
 * methods of its direct dependency, never the bindings of ApplicationComponent behind it. Removing
 * a getter therefore breaks any dependent that needs that type.
 */
@PerBrarenia
@Component(dependencies = ApplicationComponent.class, modules = BrareniaModule.class)
public interface BrareniaComponent {

    @ApplicationContext
    Context context();

    /**
     * Unlike context() above this carries no qualifier, so it needs an unqualified Application
     * binding. Dagger does not treat an Application binding as a Context binding even though
     * Application is a Context subtype.
     */
    Application application();

    Gson getGson();

    CompositeDisposable getDisposable();

    SchedulerProvider getScheduler();

    /**
     * The model getters are unqualified, so each model type may have only one binding in this
     * graph. A second provider of the same type would be a duplicate-binding error at compile
     * time.
     */
    AppModel getAppModel();

    CoinModel getCoinModel();

    ContactModel getContactModel();

    WalletModel getWalletModel();

    BtcModel getBtcModel();

    EthModel getEthModel();

    XrpModel getXrpModel();

    MultiSigModel getMultiSigModel();

    @Btc_sw_pInfo
    UtxoCoinStrategy getBtc_sw_pStrategy();

    @Btc_sw_dInfo
    UtxoCoinStrategy getBtc_sw_dStrategy();

    @BtcInfo
    UtxoCoinStrategy getBtcStrategy();

    @BchInfo
    UtxoCoinStrategy getBchStrategy();

    @BsvInfo
    UtxoCoinStrategy getBsvStrategy();

    @DogeInfo
    UtxoCoinStrategy getDogeStrategy();

    @UsdtInfo
    UtxoCoinStrategy getUsdtStrategy();

    @XzcInfo
    UtxoCoinStrategy getXzcStrategy();

    @LtcInfo
    UtxoCoinStrategy getLtcStrategy();

    @ZecInfo
    UtxoCoinStrategy getZecStrategy();

    @DcrInfo
    UtxoCoinStrategy getDcrStrategy();

    @ZenInfo
    UtxoCoinStrategy getZenStrategy();

    @XmrInfo
    UtxoCoinStrategy getXmrStrategy();

    @DgbInfo
    UtxoCoinStrategy getDgbStrategy();

    @DashInfo
    UtxoCoinStrategy getDashStrategy();

    @RvnInfo
    UtxoCoinStrategy getRvnStrategy();

    /**
     * From here the getters return AccountCoinStrategy. A binding is keyed by type and qualifier
     * together, so an account getter and a UTXO getter carrying the same qualifier would each need
     * their own binding.
     */
    @EthInfo
    AccountCoinStrategy getEthStrategy();

    @Erc20Info
    AccountCoinStrategy getErc20Strategy();

    @Bep20Info
    AccountCoinStrategy getBep20Strategy();

    @EtcInfo
    AccountCoinStrategy getEtcStrategy();

    @BnbInfo
    AccountCoinStrategy getBnbStrategy();

    @Trc20Info
    AccountCoinStrategy getTrc20Strategy();

    @Cw20Info
    AccountCoinStrategy getCw20Strategy();

    @EosInfo
    AccountCoinStrategy getEosStrategy();

    @Eos20Info
    AccountCoinStrategy getEos20Strategy();

    @TrxInfo
    AccountCoinStrategy getTrxStrategy();

    @XrpInfo
    AccountCoinStrategy getXrpStrategy();

    @NeoInfo
    AccountCoinStrategy getNeoStrategy();

    @GasInfo
    AccountCoinStrategy getGasStrategy();

    @XemInfo
    AccountCoinStrategy getXemStrategy();

    @QtumInfo
    AccountCoinStrategy getQtumStrategy();

    @LunaInfo
    AccountCoinStrategy getLunaStrategy();

    @AvaxInfo
    AccountCoinStrategy getAvaxStrategy();

    @Avax20Info
    AccountCoinStrategy getAvax20Strategy();

    @KsmInfo
    AccountCoinStrategy getKsmStrategy();

    @XlmInfo
    AccountCoinStrategy getXlmStrategy();

    @OntInfo
    AccountCoinStrategy getOntStrategy();

    @OngInfo
    AccountCoinStrategy getOngStrategy();

    @PoaInfo
    AccountCoinStrategy getPoaStrategy();

    @GoInfo
    AccountCoinStrategy getGoStrategy();

    @StxInfo
    AccountCoinStrategy getStxStrategy();

    @TonInfo
    AccountCoinStrategy getTonStrategy();

    @Ton20Info
    AccountCoinStrategy getTon20Strategy();

    @AdaInfo
    AccountCoinStrategy getAdaStrategy();

    @XtzInfo
    AccountCoinStrategy getXtzStrategy();

    @VetInfo
    AccountCoinStrategy getVetStrategy();

    @VthoInfo
    AccountCoinStrategy getVthoStrategy();

    @WavesInfo
    AccountCoinStrategy getWavesStrategy();

    @DotInfo
    AccountCoinStrategy getDotStrategy();

    @AtomInfo
    AccountCoinStrategy getAtomStrategy();

    @FilInfo
    AccountCoinStrategy getFilStrategy();

    @ZilInfo
    AccountCoinStrategy getZilStrategy();

    @ZksInfo
    AccountCoinStrategy getZksStrategy();

    @Zks20Info
    AccountCoinStrategy getZks20Strategy();

    @BaseInfo
    AccountCoinStrategy getBaseStrategy();

    @Base20Info
    AccountCoinStrategy getBase20Strategy();

    @OpInfo
    AccountCoinStrategy getOpStrategy();

    @Op20Info
    AccountCoinStrategy getOp20Strategy();

    @ArbInfo
    AccountCoinStrategy getArbStrategy();

    @Arb20Info
    AccountCoinStrategy getArb20Strategy();

    @BscInfo
    AccountCoinStrategy getBscStrategy();

    @Bsc20Info
    AccountCoinStrategy getBsc20Strategy();

    @SolInfo
    AccountCoinStrategy getSolStrategy();

    @Spl20Info
    AccountCoinStrategy getSpl20Strategy();

    /**
     * ServiceComponent forwards this getter and rejects a null result with NullPointerException,
     * so the Socket binding behind it must not provide null.
     */
    Socket getSocket();

    void inject(BrareniaApp app);
}
