/*
 * Builds the object graph that hands out the wallet's data helpers, per-chain model managers and
 * coin strategies, using Dagger's internal DoubleCheck and Preconditions helpers. A Builder
 * collects a BrareniaModule and an ApplicationComponent, and build() passes both to
 * BrareniaComponentImpl. Its constructor runs four initialize methods in a fixed sequence that
 * only link providers together, so no helper, model or strategy exists until something asks for
 * it. Platform values such as the Context, DaoSession, base URL, API info, scheduler and
 * disposable are read from the ApplicationComponent through small forwarding providers. Most
 * bindings are cached per component, so the strategies, the public getters and the BrareniaApp
 * injection all see the same model objects.
 */
package com.brarenia.www.di.component;

import android.app.Application;
import android.content.Context;

import com.brarenia.model.db.dao.DaoSession;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.app.BrareniaApp_MembersInjector;
import com.brarenia.www.common.base.model.network.api.ApiHeader;
import com.brarenia.www.common.base.model.network.api.ApiHeader_Factory;
import com.brarenia.www.common.base.model.network.api.ApiHeader_PublicApiHeader_Factory;
import com.brarenia.www.common.di.component.ApplicationComponent;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.di.module.BrareniaModule;
import com.brarenia.www.di.module.BrareniaModule_ProvideAccountApiHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideAccountMsApiHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideAdaJsFilePathFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideAdaJsWrapperHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideAdaStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideAppApiHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideAppModuleManagerFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideAppPreferenceNameFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideAppPreferencesHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideArb20StrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideArbDbHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideArbStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideAtomJsFilePathFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideAtomJsWrapperHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideAtomStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideAvax20StrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideAvaxDbHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideAvaxStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideBCHJsFilePathFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideBCHJsHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideBase20StrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideBaseDbHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideBaseStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideBchStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideBep20StrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideBnbDbHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideBnbJsFilePathFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideBnbJsWrapperHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideBnbStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideBsc20StrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideBscDbHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideBscStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideBsvStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideBtcDbHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideBtcJsFilePathFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideBtcJsHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideBtcModelManagerFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideBtcStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideBtc_sw_dStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideBtc_sw_pStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideCoinDbHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideCoinhModelManagerFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideContactApiHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideContactDbHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideContactModuleManagerFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideCw20StrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideDashJsFilePathFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideDashJsWrapperHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideDashStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideDcrJsFilePathFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideDcrJsHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideDcrStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideDgbJsFilePathFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideDgbJsWrapperHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideDgbStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideDogeJsFilePathFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideDogeJsWrapperHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideDogeStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideDotJsFilePathFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideDotJsWrapperHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideDotStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideEos20StrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideEosDbHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideEosJsFilePathFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideEosJsWrapperHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideEosStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideErc20StrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideEtcStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideEthApiHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideEthDbHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideEthExtJsFilePathFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideEthExtJsHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideEthJsFilePathFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideEthJsHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideEthModelManagerFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideEthStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideFilJsFilePathFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideFilJsWrapperHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideFilStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideGasStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideGoStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideKsmJsFilePathFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideKsmJsWrapperHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideKsmStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideLtcJsFilePathFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideLtcJsHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideLtcStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideLunaDbHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideLunaJsFilePathFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideLunaJsWrapperHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideLunaStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideMsParseHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideMsgDbHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideMultiSigApiHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideMultiSigDbHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideMultiSigModelManagerFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideNeoJsFilePathFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideNeoJsWrapperHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideNeoStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideOngStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideOntJsFilePathFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideOntJsWrapperHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideOntStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideOp20StrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideOpDbHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideOpStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvidePoaStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideQtumJsFilePathFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideQtumJsWrapperHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideQtumStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideRvnJsFilePathFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideRvnJsWrapperHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideRvnStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideSolDbHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideSolJsFilePathFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideSolJsWrapperHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideSolMsApiHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideSolStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideSpl20StrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideStxJsFilePathFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideStxStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideTon20StrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideTonDbHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideTonJsFilePathFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideTonStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideTrc20StrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideTrxDbHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideTrxJsFilePathFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideTrxJsOldFilePathFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideTrxJsOldWrapperHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideTrxJsWrapperHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideTrxMsApiHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideTrxStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideUsdtApiHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideUsdtStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideUtxoApiHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideUtxoMsApiHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideVetJsFilePathFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideVetJsWrapperHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideVetStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideVthotrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideWalletApiHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideWalletDbHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideWalletModuleManagerFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideWavesJsFilePathFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideWavesJsWrapperHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideWavesStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideXemJsFilePathFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideXemJsWrapperHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideXemStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideXlmJsFilePathFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideXlmJsWrapperHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideXlmStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideXmrJsFilePathFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideXmrJsWrapperHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideXmrStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideXrpApiHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideXrpDbHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideXrpJsFilePathFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideXrpJsWrapperHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideXrpModelManagerFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideXrpStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideXtzJsFilePathFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideXtzJsWrapperHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideXtzStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideXzcJsFilePathFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideXzcJsWrapperHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideXzcStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideZecJsFilePathFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideZecJsWrapperHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideZecStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideZenJsFilePathFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideZenJsWrapperHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideZenStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideZilJsFilePathFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideZilJsWrapperHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideZilStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideZks20StrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideZksJsFilePathFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideZksJsWrapperHelperFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvideZksStrategyFactory;
import com.brarenia.www.di.module.BrareniaModule_ProvidezksDbHelperFactory;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.app.AppModelManager;
import com.brarenia.www.model.app.AppModelManager_Factory;
import com.brarenia.www.model.app.db.MsgDb;
import com.brarenia.www.model.app.db.MsgDbHelper;
import com.brarenia.www.model.app.db.MsgDbHelper_Factory;
import com.brarenia.www.model.app.network.AppApi;
import com.brarenia.www.model.app.network.AppApiHelper;
import com.brarenia.www.model.app.network.AppApiHelper_Factory;
import com.brarenia.www.model.app.prefs.AppPreferences;
import com.brarenia.www.model.app.prefs.AppPreferencesHelper;
import com.brarenia.www.model.app.prefs.AppPreferencesHelper_Factory;
import com.brarenia.www.model.arb.db.ArbDb;
import com.brarenia.www.model.arb.db.ArbDbHelper;
import com.brarenia.www.model.arb.db.ArbDbHelper_Factory;
import com.brarenia.www.model.avax.db.AvaxDb;
import com.brarenia.www.model.avax.db.AvaxDbHelper;
import com.brarenia.www.model.avax.db.AvaxDbHelper_Factory;
import com.brarenia.www.model.base.db.BaseDb;
import com.brarenia.www.model.base.db.BaseDbHelper;
import com.brarenia.www.model.base.db.BaseDbHelper_Factory;
import com.brarenia.www.model.bnb.db.BnbDb;
import com.brarenia.www.model.bnb.db.BnbDbHelper;
import com.brarenia.www.model.bnb.db.BnbDbHelper_Factory;
import com.brarenia.www.model.bnb.js.BnbJsWrapper;
import com.brarenia.www.model.bnb.js.BnbJsWrapperHelper;
import com.brarenia.www.model.bnb.js.BnbJsWrapperHelper_Factory;
import com.brarenia.www.model.bsc.db.BscDb;
import com.brarenia.www.model.bsc.db.BscDbHelper;
import com.brarenia.www.model.bsc.db.BscDbHelper_Factory;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.btc.BtcModelManager;
import com.brarenia.www.model.btc.BtcModelManager_Factory;
import com.brarenia.www.model.btc.db.BtcDb;
import com.brarenia.www.model.btc.db.BtcDbHelper;
import com.brarenia.www.model.btc.db.BtcDbHelper_Factory;
import com.brarenia.www.model.btc.js.BCHJsWrapper;
import com.brarenia.www.model.btc.js.BCHJsWrapperHelper;
import com.brarenia.www.model.btc.js.BCHJsWrapperHelper_Factory;
import com.brarenia.www.model.btc.js.BtcJsWrapper;
import com.brarenia.www.model.btc.js.BtcJsWrapperHelper;
import com.brarenia.www.model.btc.js.BtcJsWrapperHelper_Factory;
import com.brarenia.www.model.btc.js.DashJsWrapper;
import com.brarenia.www.model.btc.js.DashJsWrapperHelper;
import com.brarenia.www.model.btc.js.DashJsWrapperHelper_Factory;
import com.brarenia.www.model.btc.js.DcrJsWrapper;
import com.brarenia.www.model.btc.js.DcrJsWrapperHelper;
import com.brarenia.www.model.btc.js.DcrJsWrapperHelper_Factory;
import com.brarenia.www.model.btc.js.DgbJsWrapper;
import com.brarenia.www.model.btc.js.DgbJsWrapperHelper;
import com.brarenia.www.model.btc.js.DgbJsWrapperHelper_Factory;
import com.brarenia.www.model.btc.js.DogeJsWrapper;
import com.brarenia.www.model.btc.js.DogeJsWrapperHelper;
import com.brarenia.www.model.btc.js.DogeJsWrapperHelper_Factory;
import com.brarenia.www.model.btc.js.LtcJsWrapper;
import com.brarenia.www.model.btc.js.LtcJsWrapperHelper;
import com.brarenia.www.model.btc.js.LtcJsWrapperHelper_Factory;
import com.brarenia.www.model.btc.js.RvnJsWrapper;
import com.brarenia.www.model.btc.js.RvnJsWrapperHelper;
import com.brarenia.www.model.btc.js.RvnJsWrapperHelper_Factory;
import com.brarenia.www.model.btc.js.XmrJsWrapper;
import com.brarenia.www.model.btc.js.XmrJsWrapperHelper;
import com.brarenia.www.model.btc.js.XmrJsWrapperHelper_Factory;
import com.brarenia.www.model.btc.js.XzcJsWrapper;
import com.brarenia.www.model.btc.js.XzcJsWrapperHelper;
import com.brarenia.www.model.btc.js.XzcJsWrapperHelper_Factory;
import com.brarenia.www.model.btc.js.ZecJsWrapper;
import com.brarenia.www.model.btc.js.ZecJsWrapperHelper;
import com.brarenia.www.model.btc.js.ZecJsWrapperHelper_Factory;
import com.brarenia.www.model.btc.js.ZenJsWrapper;
import com.brarenia.www.model.btc.js.ZenJsWrapperHelper;
import com.brarenia.www.model.btc.js.ZenJsWrapperHelper_Factory;
import com.brarenia.www.model.btc.network.UsdtApi;
import com.brarenia.www.model.btc.network.UsdtApiHelper;
import com.brarenia.www.model.btc.network.UsdtApiHelper_Factory;
import com.brarenia.www.model.btc.network.UtxoApi;
import com.brarenia.www.model.btc.network.UtxoApiHelper;
import com.brarenia.www.model.btc.network.UtxoApiHelper_Factory;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.CoinModelManager;
import com.brarenia.www.model.coin.CoinModelManager_Factory;
import com.brarenia.www.model.coin.db.CoinDb;
import com.brarenia.www.model.coin.db.CoinDbHelper;
import com.brarenia.www.model.coin.db.CoinDbHelper_Factory;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.contact.ContactModelManager;
import com.brarenia.www.model.contact.ContactModelManager_Factory;
import com.brarenia.www.model.contact.db.ContactDb;
import com.brarenia.www.model.contact.db.ContactDbHelper;
import com.brarenia.www.model.contact.db.ContactDbHelper_Factory;
import com.brarenia.www.model.contact.network.ContactApi;
import com.brarenia.www.model.contact.network.ContactApiHelper;
import com.brarenia.www.model.contact.network.ContactApiHelper_Factory;
import com.brarenia.www.model.eos.db.EosDb;
import com.brarenia.www.model.eos.db.EosDbHelper;
import com.brarenia.www.model.eos.db.EosDbHelper_Factory;
import com.brarenia.www.model.eos.js.EosJsWrapper;
import com.brarenia.www.model.eos.js.EosJsWrapperHelper;
import com.brarenia.www.model.eos.js.EosJsWrapperHelper_Factory;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.EthModelManager;
import com.brarenia.www.model.eth.EthModelManager_Factory;
import com.brarenia.www.model.eth.db.EthDb;
import com.brarenia.www.model.eth.db.EthDbHelper;
import com.brarenia.www.model.eth.db.EthDbHelper_Factory;
import com.brarenia.www.model.eth.js.EthExtJsWrapper;
import com.brarenia.www.model.eth.js.EthExtJsWrapperHelper;
import com.brarenia.www.model.eth.js.EthExtJsWrapperHelper_Factory;
import com.brarenia.www.model.eth.js.EthJsWrapper;
import com.brarenia.www.model.eth.js.EthJsWrapperHelper;
import com.brarenia.www.model.eth.js.EthJsWrapperHelper_Factory;
import com.brarenia.www.model.eth.network.AccountApi;
import com.brarenia.www.model.eth.network.AccountApiHelper;
import com.brarenia.www.model.eth.network.AccountApiHelper_Factory;
import com.brarenia.www.model.eth.network.EthApi;
import com.brarenia.www.model.eth.network.EthApiHelper;
import com.brarenia.www.model.eth.network.EthApiHelper_Factory;
import com.brarenia.www.model.luna.db.LunaDb;
import com.brarenia.www.model.luna.db.LunaDbHelper;
import com.brarenia.www.model.luna.db.LunaDbHelper_Factory;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.MultiSigModelManager;
import com.brarenia.www.model.multisig.MultiSigModelManager_Factory;
import com.brarenia.www.model.multisig.db.MultiSigDb;
import com.brarenia.www.model.multisig.db.MultiSigDbHelper;
import com.brarenia.www.model.multisig.db.MultiSigDbHelper_Factory;
import com.brarenia.www.model.multisig.network.EthMsApi;
import com.brarenia.www.model.multisig.network.EthMsApiHelper;
import com.brarenia.www.model.multisig.network.EthMsApiHelper_Factory;
import com.brarenia.www.model.multisig.network.MultiSigApi;
import com.brarenia.www.model.multisig.network.MultiSigApiHelper;
import com.brarenia.www.model.multisig.network.MultiSigApiHelper_Factory;
import com.brarenia.www.model.multisig.network.SolMsApi;
import com.brarenia.www.model.multisig.network.SolMsApiHelper;
import com.brarenia.www.model.multisig.network.SolMsApiHelper_Factory;
import com.brarenia.www.model.multisig.network.TrxMsApi;
import com.brarenia.www.model.multisig.network.TrxMsApiHelper;
import com.brarenia.www.model.multisig.network.TrxMsApiHelper_Factory;
import com.brarenia.www.model.multisig.network.UtxoMsApi;
import com.brarenia.www.model.multisig.network.UtxoMsApiHelper;
import com.brarenia.www.model.multisig.network.UtxoMsApiHelper_Factory;
import com.brarenia.www.model.multisig.parse.MsParse;
import com.brarenia.www.model.multisig.parse.MsParseHelper;
import com.brarenia.www.model.multisig.parse.MsParseHelper_Factory;
import com.brarenia.www.model.op.db.OpDb;
import com.brarenia.www.model.op.db.OpDbHelper;
import com.brarenia.www.model.op.db.OpDbHelper_Factory;
import com.brarenia.www.model.sol.db.SolDb;
import com.brarenia.www.model.sol.db.SolDbHelper;
import com.brarenia.www.model.sol.db.SolDbHelper_Factory;
import com.brarenia.www.model.strategy.ada.AdaStrategyManager;
import com.brarenia.www.model.strategy.ada.AdaStrategyManager_Factory;
import com.brarenia.www.model.strategy.arb.Arb20StrategyManager;
import com.brarenia.www.model.strategy.arb.Arb20StrategyManager_Factory;
import com.brarenia.www.model.strategy.arb.ArbStrategyManager;
import com.brarenia.www.model.strategy.arb.ArbStrategyManager_Factory;
import com.brarenia.www.model.strategy.atom.AtomStrategyManager;
import com.brarenia.www.model.strategy.atom.AtomStrategyManager_Factory;
import com.brarenia.www.model.strategy.avax.Avax20StrategyManager;
import com.brarenia.www.model.strategy.avax.Avax20StrategyManager_Factory;
import com.brarenia.www.model.strategy.avax.AvaxStrategyManager;
import com.brarenia.www.model.strategy.avax.AvaxStrategyManager_Factory;
import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.base.utxo.UtxoCoinStrategy;
import com.brarenia.www.model.strategy.bch.BchStrategyManager;
import com.brarenia.www.model.strategy.bch.BchStrategyManager_Factory;
import com.brarenia.www.model.strategy.bnb.Bep20StrategyManager;
import com.brarenia.www.model.strategy.bnb.Bep20StrategyManager_Factory;
import com.brarenia.www.model.strategy.bnb.BnbStrategyManager;
import com.brarenia.www.model.strategy.bnb.BnbStrategyManager_Factory;
import com.brarenia.www.model.strategy.bsc.Bsc20StrategyManager;
import com.brarenia.www.model.strategy.bsc.Bsc20StrategyManager_Factory;
import com.brarenia.www.model.strategy.bsc.BscStrategyManager;
import com.brarenia.www.model.strategy.bsc.BscStrategyManager_Factory;
import com.brarenia.www.model.strategy.bsv.BsvStrategyManager;
import com.brarenia.www.model.strategy.bsv.BsvStrategyManager_Factory;
import com.brarenia.www.model.strategy.bt_sw_d.Btc_sw_dStrategyManager;
import com.brarenia.www.model.strategy.bt_sw_d.Btc_sw_dStrategyManager_Factory;
import com.brarenia.www.model.strategy.btc.BtcStrategyManager;
import com.brarenia.www.model.strategy.btc.BtcStrategyManager_Factory;
import com.brarenia.www.model.strategy.btc_sw_p.Btc_sw_pStrategyManager;
import com.brarenia.www.model.strategy.btc_sw_p.Btc_sw_pStrategyManager_Factory;
import com.brarenia.www.model.strategy.dash.DashStrategyManager;
import com.brarenia.www.model.strategy.dash.DashStrategyManager_Factory;
import com.brarenia.www.model.strategy.dcr.DcrStrategyManager;
import com.brarenia.www.model.strategy.dcr.DcrStrategyManager_Factory;
import com.brarenia.www.model.strategy.dgb.DgbStrategyManager;
import com.brarenia.www.model.strategy.dgb.DgbStrategyManager_Factory;
import com.brarenia.www.model.strategy.doge.DogeStrategyManager;
import com.brarenia.www.model.strategy.doge.DogeStrategyManager_Factory;
import com.brarenia.www.model.strategy.dot.DotStrategyManager;
import com.brarenia.www.model.strategy.dot.DotStrategyManager_Factory;
import com.brarenia.www.model.strategy.dot.KsmStrategyManager;
import com.brarenia.www.model.strategy.dot.KsmStrategyManager_Factory;
import com.brarenia.www.model.strategy.eos.Eos20StrategyManager;
import com.brarenia.www.model.strategy.eos.Eos20StrategyManager_Factory;
import com.brarenia.www.model.strategy.eos.EosStrategyManager;
import com.brarenia.www.model.strategy.eos.EosStrategyManager_Factory;
import com.brarenia.www.model.strategy.erc20.Erc20StrategyManager;
import com.brarenia.www.model.strategy.erc20.Erc20StrategyManager_Factory;
import com.brarenia.www.model.strategy.etc.EtcStrategyManager;
import com.brarenia.www.model.strategy.etc.EtcStrategyManager_Factory;
import com.brarenia.www.model.strategy.eth.EthStrategyManager;
import com.brarenia.www.model.strategy.eth.EthStrategyManager_Factory;
import com.brarenia.www.model.strategy.ethbase.Base20StrategyManager;
import com.brarenia.www.model.strategy.ethbase.Base20StrategyManager_Factory;
import com.brarenia.www.model.strategy.ethbase.BaseStrategyManager;
import com.brarenia.www.model.strategy.ethbase.BaseStrategyManager_Factory;
import com.brarenia.www.model.strategy.fil.FilStrategyManager;
import com.brarenia.www.model.strategy.fil.FilStrategyManager_Factory;
import com.brarenia.www.model.strategy.go.GoStrategyManager;
import com.brarenia.www.model.strategy.go.GoStrategyManager_Factory;
import com.brarenia.www.model.strategy.ltc.LtcStrategyManager;
import com.brarenia.www.model.strategy.ltc.LtcStrategyManager_Factory;
import com.brarenia.www.model.strategy.luna.Cw20StrategyManager;
import com.brarenia.www.model.strategy.luna.Cw20StrategyManager_Factory;
import com.brarenia.www.model.strategy.luna.LunaStrategyManager;
import com.brarenia.www.model.strategy.luna.LunaStrategyManager_Factory;
import com.brarenia.www.model.strategy.neo.GasStrategyManager;
import com.brarenia.www.model.strategy.neo.GasStrategyManager_Factory;
import com.brarenia.www.model.strategy.neo.NeoStrategyManager;
import com.brarenia.www.model.strategy.neo.NeoStrategyManager_Factory;
import com.brarenia.www.model.strategy.ont.OngStrategyManager;
import com.brarenia.www.model.strategy.ont.OngStrategyManager_Factory;
import com.brarenia.www.model.strategy.ont.OntStrategyManager;
import com.brarenia.www.model.strategy.ont.OntStrategyManager_Factory;
import com.brarenia.www.model.strategy.op.Op20StrategyManager;
import com.brarenia.www.model.strategy.op.Op20StrategyManager_Factory;
import com.brarenia.www.model.strategy.op.OpStrategyManager;
import com.brarenia.www.model.strategy.op.OpStrategyManager_Factory;
import com.brarenia.www.model.strategy.poa.PoaStrategyManager;
import com.brarenia.www.model.strategy.poa.PoaStrategyManager_Factory;
import com.brarenia.www.model.strategy.qtum.QtumStrategyManager;
import com.brarenia.www.model.strategy.qtum.QtumStrategyManager_Factory;
import com.brarenia.www.model.strategy.rvn.RvnStrategyManager;
import com.brarenia.www.model.strategy.rvn.RvnStrategyManager_Factory;
import com.brarenia.www.model.strategy.sol.SolStrategyManager;
import com.brarenia.www.model.strategy.sol.SolStrategyManager_Factory;
import com.brarenia.www.model.strategy.sol.Spl20StrategyManager;
import com.brarenia.www.model.strategy.sol.Spl20StrategyManager_Factory;
import com.brarenia.www.model.strategy.stx.StxStrategyManager;
import com.brarenia.www.model.strategy.stx.StxStrategyManager_Factory;
import com.brarenia.www.model.strategy.ton.Ton20StrategyManager;
import com.brarenia.www.model.strategy.ton.Ton20StrategyManager_Factory;
import com.brarenia.www.model.strategy.ton.TonStrategyManager;
import com.brarenia.www.model.strategy.ton.TonStrategyManager_Factory;
import com.brarenia.www.model.strategy.trx.Trc20StrategyManager;
import com.brarenia.www.model.strategy.trx.Trc20StrategyManager_Factory;
import com.brarenia.www.model.strategy.trx.TrxStrategyManager;
import com.brarenia.www.model.strategy.trx.TrxStrategyManager_Factory;
import com.brarenia.www.model.strategy.usdt.UsdtStrategyManager;
import com.brarenia.www.model.strategy.usdt.UsdtStrategyManager_Factory;
import com.brarenia.www.model.strategy.vet.VetStrategyManager;
import com.brarenia.www.model.strategy.vet.VetStrategyManager_Factory;
import com.brarenia.www.model.strategy.vet.VthoStrategyManager;
import com.brarenia.www.model.strategy.vet.VthoStrategyManager_Factory;
import com.brarenia.www.model.strategy.waves.WavesStrategyManager;
import com.brarenia.www.model.strategy.waves.WavesStrategyManager_Factory;
import com.brarenia.www.model.strategy.xem.XemStrategyManager;
import com.brarenia.www.model.strategy.xem.XemStrategyManager_Factory;
import com.brarenia.www.model.strategy.xlm.XlmStrategyManager;
import com.brarenia.www.model.strategy.xlm.XlmStrategyManager_Factory;
import com.brarenia.www.model.strategy.xmr.XmrStrategyManager;
import com.brarenia.www.model.strategy.xmr.XmrStrategyManager_Factory;
import com.brarenia.www.model.strategy.xrp.XrpStrategyManager;
import com.brarenia.www.model.strategy.xrp.XrpStrategyManager_Factory;
import com.brarenia.www.model.strategy.xtz.XtzStrategyManager;
import com.brarenia.www.model.strategy.xtz.XtzStrategyManager_Factory;
import com.brarenia.www.model.strategy.xzc.XzcStrategyManager;
import com.brarenia.www.model.strategy.xzc.XzcStrategyManager_Factory;
import com.brarenia.www.model.strategy.zec.ZecStrategyManager;
import com.brarenia.www.model.strategy.zec.ZecStrategyManager_Factory;
import com.brarenia.www.model.strategy.zen.ZenStrategyManager;
import com.brarenia.www.model.strategy.zen.ZenStrategyManager_Factory;
import com.brarenia.www.model.strategy.zil.ZilStrategyManager;
import com.brarenia.www.model.strategy.zil.ZilStrategyManager_Factory;
import com.brarenia.www.model.strategy.zks.Zks20StrategyManager;
import com.brarenia.www.model.strategy.zks.Zks20StrategyManager_Factory;
import com.brarenia.www.model.strategy.zks.ZksStrategyManager;
import com.brarenia.www.model.strategy.zks.ZksStrategyManager_Factory;
import com.brarenia.www.model.ton.db.TonDb;
import com.brarenia.www.model.ton.db.TonDbHelper;
import com.brarenia.www.model.ton.db.TonDbHelper_Factory;
import com.brarenia.www.model.trx.db.TrxDb;
import com.brarenia.www.model.trx.db.TrxDbHelper;
import com.brarenia.www.model.trx.db.TrxDbHelper_Factory;
import com.brarenia.www.model.trx.js.TrxJsOldWrapper;
import com.brarenia.www.model.trx.js.TrxJsOldWrapperHelper;
import com.brarenia.www.model.trx.js.TrxJsOldWrapperHelper_Factory;
import com.brarenia.www.model.trx.js.TrxJsWrapper;
import com.brarenia.www.model.trx.js.TrxJsWrapperHelper;
import com.brarenia.www.model.trx.js.TrxJsWrapperHelper_Factory;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.WalletModelManager;
import com.brarenia.www.model.wallet.WalletModelManager_Factory;
import com.brarenia.www.model.wallet.db.WalletDb;
import com.brarenia.www.model.wallet.db.WalletDbHelper;
import com.brarenia.www.model.wallet.db.WalletDbHelper_Factory;
import com.brarenia.www.model.wallet.network.WalletApi;
import com.brarenia.www.model.wallet.network.WalletApiHelper;
import com.brarenia.www.model.wallet.network.WalletApiHelper_Factory;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.model.xrp.XrpModelManager;
import com.brarenia.www.model.xrp.XrpModelManager_Factory;
import com.brarenia.www.model.xrp.db.XrpDb;
import com.brarenia.www.model.xrp.db.XrpDbHelper;
import com.brarenia.www.model.xrp.db.XrpDbHelper_Factory;
import com.brarenia.www.model.xrp.js.AdaJsWrapper;
import com.brarenia.www.model.xrp.js.AdaJsWrapperHelper;
import com.brarenia.www.model.xrp.js.AdaJsWrapperHelper_Factory;
import com.brarenia.www.model.xrp.js.AtomJsWrapper;
import com.brarenia.www.model.xrp.js.AtomJsWrapperHelper;
import com.brarenia.www.model.xrp.js.AtomJsWrapperHelper_Factory;
import com.brarenia.www.model.xrp.js.DotJsWrapper;
import com.brarenia.www.model.xrp.js.DotJsWrapperHelper;
import com.brarenia.www.model.xrp.js.DotJsWrapperHelper_Factory;
import com.brarenia.www.model.xrp.js.FilJsWrapper;
import com.brarenia.www.model.xrp.js.FilJsWrapperHelper;
import com.brarenia.www.model.xrp.js.FilJsWrapperHelper_Factory;
import com.brarenia.www.model.xrp.js.KsmJsWrapper;
import com.brarenia.www.model.xrp.js.KsmJsWrapperHelper;
import com.brarenia.www.model.xrp.js.KsmJsWrapperHelper_Factory;
import com.brarenia.www.model.xrp.js.LunaJsWrapper;
import com.brarenia.www.model.xrp.js.LunaJsWrapperHelper;
import com.brarenia.www.model.xrp.js.LunaJsWrapperHelper_Factory;
import com.brarenia.www.model.xrp.js.NeoJsWrapper;
import com.brarenia.www.model.xrp.js.NeoJsWrapperHelper;
import com.brarenia.www.model.xrp.js.NeoJsWrapperHelper_Factory;
import com.brarenia.www.model.xrp.js.OntJsWrapper;
import com.brarenia.www.model.xrp.js.OntJsWrapperHelper;
import com.brarenia.www.model.xrp.js.OntJsWrapperHelper_Factory;
import com.brarenia.www.model.xrp.js.QtumJsWrapper;
import com.brarenia.www.model.xrp.js.QtumJsWrapperHelper;
import com.brarenia.www.model.xrp.js.QtumJsWrapperHelper_Factory;
import com.brarenia.www.model.xrp.js.SolJsWrapper;
import com.brarenia.www.model.xrp.js.SolJsWrapperHelper;
import com.brarenia.www.model.xrp.js.SolJsWrapperHelper_Factory;
import com.brarenia.www.model.xrp.js.StxJsWrapperHelper;
import com.brarenia.www.model.xrp.js.StxJsWrapperHelper_Factory;
import com.brarenia.www.model.xrp.js.TonJsWrapperHelper;
import com.brarenia.www.model.xrp.js.TonJsWrapperHelper_Factory;
import com.brarenia.www.model.xrp.js.VetJsWrapper;
import com.brarenia.www.model.xrp.js.VetJsWrapperHelper;
import com.brarenia.www.model.xrp.js.VetJsWrapperHelper_Factory;
import com.brarenia.www.model.xrp.js.WavesJsWrapper;
import com.brarenia.www.model.xrp.js.WavesJsWrapperHelper;
import com.brarenia.www.model.xrp.js.WavesJsWrapperHelper_Factory;
import com.brarenia.www.model.xrp.js.XemJsWrapper;
import com.brarenia.www.model.xrp.js.XemJsWrapperHelper;
import com.brarenia.www.model.xrp.js.XemJsWrapperHelper_Factory;
import com.brarenia.www.model.xrp.js.XlmJsWrapper;
import com.brarenia.www.model.xrp.js.XlmJsWrapperHelper;
import com.brarenia.www.model.xrp.js.XlmJsWrapperHelper_Factory;
import com.brarenia.www.model.xrp.js.XrpJsWrapper;
import com.brarenia.www.model.xrp.js.XrpJsWrapperHelper;
import com.brarenia.www.model.xrp.js.XrpJsWrapperHelper_Factory;
import com.brarenia.www.model.xrp.js.XtzJsWrapper;
import com.brarenia.www.model.xrp.js.XtzJsWrapperHelper;
import com.brarenia.www.model.xrp.js.XtzJsWrapperHelper_Factory;
import com.brarenia.www.model.xrp.js.ZilJsWrapper;
import com.brarenia.www.model.xrp.js.ZilJsWrapperHelper;
import com.brarenia.www.model.xrp.js.ZilJsWrapperHelper_Factory;
import com.brarenia.www.model.xrp.network.XrpApi;
import com.brarenia.www.model.xrp.network.XrpApiHelper;
import com.brarenia.www.model.xrp.network.XrpApiHelper_Factory;
import com.brarenia.www.model.zks.db.ZksDb;
import com.brarenia.www.model.zks.db.ZksDbHelper;
import com.brarenia.www.model.zks.db.ZksDbHelper_Factory;
import com.brarenia.www.model.zks.js.ZksJsWrapper;
import com.brarenia.www.model.zks.js.ZksJsWrapperHelper;
import com.brarenia.www.model.zks.js.ZksJsWrapperHelper_Factory;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;
import io.socket.client.Socket;

import javax.inject.Provider;

/**
 * The suppression covers unchecked and raw-type warnings anywhere in the class, including the
 * nested builder and implementation. SuppressWarnings is only read by the compiler, so it has no
 * effect on how the graph behaves at run time.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class DaggerBrareniaComponent {
  // The private constructor stops anyone from instantiating the outer class. The class only hosts
  // the static builder() entry point and the nested types, so every component instance comes from
  // Builder.build().
  private DaggerBrareniaComponent() {
  }

  // Each call returns a new, empty Builder, so two callers never share setter state. Nothing is
  // checked at this point; the requirement for an application component is enforced only when
  // build() runs.
  public static Builder builder() {
    return new Builder();
  }

  // Holds the two inputs until build() runs. The setters may be called in any order and more than
  // once, and each call overwrites its field, so the last non-null value passed to a setter is the
  // one used.
  public static final class Builder {
    /**
     * This single module object is handed to every BrareniaModule_*Factory.create call in the
     * initialize methods. Every provide method, file path and preference name in one component
     * therefore comes from the same module instance.
     */
    private BrareniaModule brareniaModule;

    /**
     * All platform values the graph forwards come from this one object: Context, Application,
     * DaoSession, base URL, API info, scheduler, disposable, socket, Gson and OkHttpClient. Unlike
     * the module, it has no default.
     */
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null argument, so a null module
     * never reaches build(). To get the default module, skip this call; do not pass null. The
     * method returns the same builder, so calls can be chained.
     */
    public Builder brareniaModule(BrareniaModule brareniaModule) {
      this.brareniaModule = Preconditions.checkNotNull(brareniaModule);
      return this;
    }

    /**
     * Rejects null in the same way as the module setter. This setter is the only way to satisfy
     * the requirement that build() checks, so forgetting it fails when build() runs, not later on
     * the first lookup.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * brareniaModule is optional, and a default BrareniaModule is created when none was set.
     * applicationComponent is required, and checkBuilderRequirement throws IllegalStateException
     * if it was never set. Each call returns a new component with its own cached singletons. If
     * build() is called twice on one builder, both components share the same BrareniaModule and
     * ApplicationComponent instances.
     */
    public BrareniaComponent build() {
      // A default module exists only when the setter was never called. The setter itself rejects
      // null, so this field can only be null before the first call to brareniaModule.
      if (brareniaModule == null) {
        this.brareniaModule = new BrareniaModule();
      }
      // checkBuilderRequirement throws IllegalStateException when the field is still null.
      // Example: builder().build() with no setters called first stores a default module at the
      // step above, then stops here, and no component is created.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      // The default module is stored in the builder before the requirement check. A failed build
      // therefore still leaves that default in place, and a later retry on the same builder reuses
      // it instead of creating another one.
      return new BrareniaComponentImpl(brareniaModule, applicationComponent);
    }
  }

  // Owns every provider for one component. The provider fields are assigned only during
  // construction by the private initialize methods and are not reassigned afterwards. Each public
  // method either reads one provider or forwards straight to the application component.
  private static final class BrareniaComponentImpl implements BrareniaComponent {
    /**
     * Field names follow two patterns. A bare name such as accountApiHelperProvider holds the
     * constructor factory for a concrete class. A provide* name holds the interface-typed binding
     * from BrareniaModule, for example provideAccountApiHelperProvider of type
     * Provider<AccountApi>. Fields are declared alphabetically, not in assignment order; only the
     * initialize methods fix the real order.
     */
    private Provider<AccountApiHelper> accountApiHelperProvider;

    private Provider<AdaJsWrapperHelper> adaJsWrapperHelperProvider;

    private Provider<AdaStrategyManager> adaStrategyManagerProvider;

    /**
     * This ApiHeader provider is shared by every API helper factory in the component. Example: the
     * first getWalletModel() builds WalletApiHelper through provideWalletApiHelperProvider.
     * Building that helper asks this provider for a header, which asks publicApiHeaderProvider,
     * which reads getApiInfo() from the application component.
     */
    private Provider<ApiHeader> apiHeaderProvider;

    private Provider<AppApiHelper> appApiHelperProvider;

    private Provider<AppModelManager> appModelManagerProvider;

    private Provider<AppPreferencesHelper> appPreferencesHelperProvider;

    private Provider<Arb20StrategyManager> arb20StrategyManagerProvider;

    private Provider<ArbDbHelper> arbDbHelperProvider;

    private Provider<ArbStrategyManager> arbStrategyManagerProvider;

    private Provider<AtomJsWrapperHelper> atomJsWrapperHelperProvider;

    private Provider<AtomStrategyManager> atomStrategyManagerProvider;

    private Provider<Avax20StrategyManager> avax20StrategyManagerProvider;

    private Provider<AvaxDbHelper> avaxDbHelperProvider;

    private Provider<AvaxStrategyManager> avaxStrategyManagerProvider;

    private Provider<BCHJsWrapperHelper> bCHJsWrapperHelperProvider;

    private Provider<Base20StrategyManager> base20StrategyManagerProvider;

    private Provider<BaseDbHelper> baseDbHelperProvider;

    private Provider<BaseStrategyManager> baseStrategyManagerProvider;

    private Provider<BchStrategyManager> bchStrategyManagerProvider;

    private Provider<Bep20StrategyManager> bep20StrategyManagerProvider;

    private Provider<BnbDbHelper> bnbDbHelperProvider;

    private Provider<BnbJsWrapperHelper> bnbJsWrapperHelperProvider;

    private Provider<BnbStrategyManager> bnbStrategyManagerProvider;

    private Provider<Bsc20StrategyManager> bsc20StrategyManagerProvider;

    private Provider<BscDbHelper> bscDbHelperProvider;

    private Provider<BscStrategyManager> bscStrategyManagerProvider;

    private Provider<BsvStrategyManager> bsvStrategyManagerProvider;

    private Provider<BtcDbHelper> btcDbHelperProvider;

    private Provider<BtcJsWrapperHelper> btcJsWrapperHelperProvider;

    /**
     * This raw factory builds a new BtcModelManager on each get(). Only the module-wrapped
     * provideBtcModelManagerProvider is given to strategies and getters, and that wrapper is where
     * the single cached instance comes from.
     */
    private Provider<BtcModelManager> btcModelManagerProvider;

    private Provider<BtcStrategyManager> btcStrategyManagerProvider;

    private Provider<Btc_sw_dStrategyManager> btc_sw_dStrategyManagerProvider;

    private Provider<Btc_sw_pStrategyManager> btc_sw_pStrategyManagerProvider;

    private Provider<CoinDbHelper> coinDbHelperProvider;

    private Provider<CoinModelManager> coinModelManagerProvider;

    private Provider<ContactApiHelper> contactApiHelperProvider;

    private Provider<ContactDbHelper> contactDbHelperProvider;

    private Provider<ContactModelManager> contactModelManagerProvider;

    /**
     * This provider does not cache. Every get() calls applicationComponent.context() again and
     * null-checks the result. It feeds AppPreferencesHelper, every JS wrapper helper factory and
     * every model manager factory in the graph.
     */
    private Provider<Context> contextProvider;

    private Provider<Cw20StrategyManager> cw20StrategyManagerProvider;

    private Provider<DashJsWrapperHelper> dashJsWrapperHelperProvider;

    private Provider<DashStrategyManager> dashStrategyManagerProvider;

    private Provider<DcrJsWrapperHelper> dcrJsWrapperHelperProvider;

    private Provider<DcrStrategyManager> dcrStrategyManagerProvider;

    private Provider<DgbJsWrapperHelper> dgbJsWrapperHelperProvider;

    private Provider<DgbStrategyManager> dgbStrategyManagerProvider;

    private Provider<DogeJsWrapperHelper> dogeJsWrapperHelperProvider;

    private Provider<DogeStrategyManager> dogeStrategyManagerProvider;

    private Provider<DotJsWrapperHelper> dotJsWrapperHelperProvider;

    private Provider<DotStrategyManager> dotStrategyManagerProvider;

    private Provider<Eos20StrategyManager> eos20StrategyManagerProvider;

    private Provider<EosDbHelper> eosDbHelperProvider;

    private Provider<EosJsWrapperHelper> eosJsWrapperHelperProvider;

    private Provider<EosStrategyManager> eosStrategyManagerProvider;

    private Provider<Erc20StrategyManager> erc20StrategyManagerProvider;

    private Provider<EtcStrategyManager> etcStrategyManagerProvider;

    private Provider<EthApiHelper> ethApiHelperProvider;

    private Provider<EthDbHelper> ethDbHelperProvider;

    private Provider<EthExtJsWrapperHelper> ethExtJsWrapperHelperProvider;

    private Provider<EthJsWrapperHelper> ethJsWrapperHelperProvider;

    private Provider<EthModelManager> ethModelManagerProvider;

    private Provider<EthMsApiHelper> ethMsApiHelperProvider;

    private Provider<EthStrategyManager> ethStrategyManagerProvider;

    private Provider<FilJsWrapperHelper> filJsWrapperHelperProvider;

    private Provider<FilStrategyManager> filStrategyManagerProvider;

    private Provider<GasStrategyManager> gasStrategyManagerProvider;

    /**
     * This provider feeds only ApiHeader.PublicApiHeader; no other binding reads the API info
     * string. A null value makes the first header build throw NullPointerException, which surfaces
     * inside whichever API helper is being built at that moment.
     */
    private Provider<String> getApiInfoProvider;

    /**
     * Every API helper factory receives this provider together with apiHeaderProvider. Each get()
     * reads getBaseUrl() afresh and throws NullPointerException only on null; an empty value is
     * passed through unchanged.
     */
    private Provider<String> getBaseUrlProvider;

    /**
     * Every *DbHelper factory reads its session through this provider. The DB helpers are cached,
     * so each is built once. They share one session only if getDaoSession() on the application
     * component returns the same object each time it is called.
     */
    private Provider<DaoSession> getDaoSessionProvider;

    /**
     * This provider is used only by MsParseHelper_Factory. It is not cached here: each get() calls
     * getDisposable() on the application component again.
     */
    private Provider<CompositeDisposable> getDisposableProvider;

    /**
     * Like the disposable provider, this one is read only by MsParseHelper_Factory. Each get()
     * asks the application component again and rejects null.
     */
    private Provider<SchedulerProvider> getSchedulerProvider;

    private Provider<GoStrategyManager> goStrategyManagerProvider;

    private Provider<KsmJsWrapperHelper> ksmJsWrapperHelperProvider;

    private Provider<KsmStrategyManager> ksmStrategyManagerProvider;

    private Provider<LtcJsWrapperHelper> ltcJsWrapperHelperProvider;

    private Provider<LtcStrategyManager> ltcStrategyManagerProvider;

    private Provider<LunaDbHelper> lunaDbHelperProvider;

    private Provider<LunaJsWrapperHelper> lunaJsWrapperHelperProvider;

    private Provider<LunaStrategyManager> lunaStrategyManagerProvider;

    private Provider<MsParseHelper> msParseHelperProvider;

    private Provider<MsgDbHelper> msgDbHelperProvider;

    private Provider<MultiSigApiHelper> multiSigApiHelperProvider;

    private Provider<MultiSigDbHelper> multiSigDbHelperProvider;

    private Provider<MultiSigModelManager> multiSigModelManagerProvider;

    private Provider<NeoJsWrapperHelper> neoJsWrapperHelperProvider;

    private Provider<NeoStrategyManager> neoStrategyManagerProvider;

    private Provider<OngStrategyManager> ongStrategyManagerProvider;

    private Provider<OntJsWrapperHelper> ontJsWrapperHelperProvider;

    private Provider<OntStrategyManager> ontStrategyManagerProvider;

    private Provider<Op20StrategyManager> op20StrategyManagerProvider;

    private Provider<OpDbHelper> opDbHelperProvider;

    private Provider<OpStrategyManager> opStrategyManagerProvider;

    private Provider<PoaStrategyManager> poaStrategyManagerProvider;

    private Provider<AccountApi> provideAccountApiHelperProvider;

    private Provider<EthMsApi> provideAccountMsApiHelperProvider;

    private Provider<String> provideAdaJsFilePathProvider;

    private Provider<AdaJsWrapper> provideAdaJsWrapperHelperProvider;

    private Provider<AccountCoinStrategy> provideAdaStrategyProvider;

    private Provider<AppApi> provideAppApiHelperProvider;

    private Provider<AppModel> provideAppModuleManagerProvider;

    private Provider<String> provideAppPreferenceNameProvider;

    private Provider<AppPreferences> provideAppPreferencesHelperProvider;

    private Provider<AccountCoinStrategy> provideArb20StrategyProvider;

    private Provider<ArbDb> provideArbDbHelperProvider;

    private Provider<AccountCoinStrategy> provideArbStrategyProvider;

    private Provider<String> provideAtomJsFilePathProvider;

    private Provider<AtomJsWrapper> provideAtomJsWrapperHelperProvider;

    private Provider<AccountCoinStrategy> provideAtomStrategyProvider;

    private Provider<AccountCoinStrategy> provideAvax20StrategyProvider;

    private Provider<AvaxDb> provideAvaxDbHelperProvider;

    private Provider<AccountCoinStrategy> provideAvaxStrategyProvider;

    private Provider<String> provideBCHJsFilePathProvider;

    private Provider<BCHJsWrapper> provideBCHJsHelperProvider;

    private Provider<AccountCoinStrategy> provideBase20StrategyProvider;

    private Provider<BaseDb> provideBaseDbHelperProvider;

    private Provider<AccountCoinStrategy> provideBaseStrategyProvider;

    private Provider<UtxoCoinStrategy> provideBchStrategyProvider;

    private Provider<AccountCoinStrategy> provideBep20StrategyProvider;

    private Provider<BnbDb> provideBnbDbHelperProvider;

    private Provider<String> provideBnbJsFilePathProvider;

    private Provider<BnbJsWrapper> provideBnbJsWrapperHelperProvider;

    private Provider<AccountCoinStrategy> provideBnbStrategyProvider;

    private Provider<AccountCoinStrategy> provideBsc20StrategyProvider;

    private Provider<BscDb> provideBscDbHelperProvider;

    private Provider<AccountCoinStrategy> provideBscStrategyProvider;

    private Provider<UtxoCoinStrategy> provideBsvStrategyProvider;

    private Provider<BtcDb> provideBtcDbHelperProvider;

    private Provider<String> provideBtcJsFilePathProvider;

    private Provider<BtcJsWrapper> provideBtcJsHelperProvider;

    private Provider<BtcModel> provideBtcModelManagerProvider;

    private Provider<UtxoCoinStrategy> provideBtcStrategyProvider;

    private Provider<UtxoCoinStrategy> provideBtc_sw_dStrategyProvider;

    private Provider<UtxoCoinStrategy> provideBtc_sw_pStrategyProvider;

    private Provider<CoinDb> provideCoinDbHelperProvider;

    private Provider<CoinModel> provideCoinhModelManagerProvider;

    private Provider<ContactApi> provideContactApiHelperProvider;

    private Provider<ContactDb> provideContactDbHelperProvider;

    private Provider<ContactModel> provideContactModuleManagerProvider;

    private Provider<AccountCoinStrategy> provideCw20StrategyProvider;

    private Provider<String> provideDashJsFilePathProvider;

    private Provider<DashJsWrapper> provideDashJsWrapperHelperProvider;

    private Provider<UtxoCoinStrategy> provideDashStrategyProvider;

    private Provider<String> provideDcrJsFilePathProvider;

    private Provider<DcrJsWrapper> provideDcrJsHelperProvider;

    private Provider<UtxoCoinStrategy> provideDcrStrategyProvider;

    private Provider<String> provideDgbJsFilePathProvider;

    private Provider<DgbJsWrapper> provideDgbJsWrapperHelperProvider;

    private Provider<UtxoCoinStrategy> provideDgbStrategyProvider;

    private Provider<String> provideDogeJsFilePathProvider;

    private Provider<DogeJsWrapper> provideDogeJsWrapperHelperProvider;

    private Provider<UtxoCoinStrategy> provideDogeStrategyProvider;

    private Provider<String> provideDotJsFilePathProvider;

    private Provider<DotJsWrapper> provideDotJsWrapperHelperProvider;

    private Provider<AccountCoinStrategy> provideDotStrategyProvider;

    private Provider<AccountCoinStrategy> provideEos20StrategyProvider;

    private Provider<EosDb> provideEosDbHelperProvider;

    private Provider<String> provideEosJsFilePathProvider;

    private Provider<EosJsWrapper> provideEosJsWrapperHelperProvider;

    private Provider<AccountCoinStrategy> provideEosStrategyProvider;

    private Provider<AccountCoinStrategy> provideErc20StrategyProvider;

    private Provider<AccountCoinStrategy> provideEtcStrategyProvider;

    private Provider<EthApi> provideEthApiHelperProvider;

    private Provider<EthDb> provideEthDbHelperProvider;

    private Provider<String> provideEthExtJsFilePathProvider;

    private Provider<EthExtJsWrapper> provideEthExtJsHelperProvider;

    private Provider<String> provideEthJsFilePathProvider;

    private Provider<EthJsWrapper> provideEthJsHelperProvider;

    private Provider<EthModel> provideEthModelManagerProvider;

    private Provider<AccountCoinStrategy> provideEthStrategyProvider;

    private Provider<String> provideFilJsFilePathProvider;

    private Provider<FilJsWrapper> provideFilJsWrapperHelperProvider;

    private Provider<AccountCoinStrategy> provideFilStrategyProvider;

    private Provider<AccountCoinStrategy> provideGasStrategyProvider;

    private Provider<AccountCoinStrategy> provideGoStrategyProvider;

    private Provider<String> provideKsmJsFilePathProvider;

    private Provider<KsmJsWrapper> provideKsmJsWrapperHelperProvider;

    private Provider<AccountCoinStrategy> provideKsmStrategyProvider;

    private Provider<String> provideLtcJsFilePathProvider;

    private Provider<LtcJsWrapper> provideLtcJsHelperProvider;

    private Provider<UtxoCoinStrategy> provideLtcStrategyProvider;

    private Provider<LunaDb> provideLunaDbHelperProvider;

    private Provider<String> provideLunaJsFilePathProvider;

    private Provider<LunaJsWrapper> provideLunaJsWrapperHelperProvider;

    private Provider<AccountCoinStrategy> provideLunaStrategyProvider;

    private Provider<MsParse> provideMsParseHelperProvider;

    private Provider<MsgDb> provideMsgDbHelperProvider;

    private Provider<MultiSigApi> provideMultiSigApiHelperProvider;

    private Provider<MultiSigDb> provideMultiSigDbHelperProvider;

    private Provider<MultiSigModel> provideMultiSigModelManagerProvider;

    private Provider<String> provideNeoJsFilePathProvider;

    private Provider<NeoJsWrapper> provideNeoJsWrapperHelperProvider;

    private Provider<AccountCoinStrategy> provideNeoStrategyProvider;

    private Provider<AccountCoinStrategy> provideOngStrategyProvider;

    private Provider<String> provideOntJsFilePathProvider;

    private Provider<OntJsWrapper> provideOntJsWrapperHelperProvider;

    private Provider<AccountCoinStrategy> provideOntStrategyProvider;

    private Provider<AccountCoinStrategy> provideOp20StrategyProvider;

    private Provider<OpDb> provideOpDbHelperProvider;

    private Provider<AccountCoinStrategy> provideOpStrategyProvider;

    private Provider<AccountCoinStrategy> providePoaStrategyProvider;

    private Provider<String> provideQtumJsFilePathProvider;

    private Provider<QtumJsWrapper> provideQtumJsWrapperHelperProvider;

    private Provider<AccountCoinStrategy> provideQtumStrategyProvider;

    private Provider<String> provideRvnJsFilePathProvider;

    private Provider<RvnJsWrapper> provideRvnJsWrapperHelperProvider;

    private Provider<UtxoCoinStrategy> provideRvnStrategyProvider;

    private Provider<SolDb> provideSolDbHelperProvider;

    private Provider<String> provideSolJsFilePathProvider;

    private Provider<SolJsWrapper> provideSolJsWrapperHelperProvider;

    private Provider<SolMsApi> provideSolMsApiHelperProvider;

    private Provider<AccountCoinStrategy> provideSolStrategyProvider;

    private Provider<AccountCoinStrategy> provideSpl20StrategyProvider;

    private Provider<String> provideStxJsFilePathProvider;

    private Provider<AccountCoinStrategy> provideStxStrategyProvider;

    private Provider<AccountCoinStrategy> provideTon20StrategyProvider;

    private Provider<TonDb> provideTonDbHelperProvider;

    private Provider<String> provideTonJsFilePathProvider;

    private Provider<AccountCoinStrategy> provideTonStrategyProvider;

    private Provider<AccountCoinStrategy> provideTrc20StrategyProvider;

    private Provider<TrxDb> provideTrxDbHelperProvider;

    private Provider<String> provideTrxJsFilePathProvider;

    private Provider<String> provideTrxJsOldFilePathProvider;

    private Provider<TrxJsOldWrapper> provideTrxJsOldWrapperHelperProvider;

    private Provider<TrxJsWrapper> provideTrxJsWrapperHelperProvider;

    private Provider<TrxMsApi> provideTrxMsApiHelperProvider;

    private Provider<AccountCoinStrategy> provideTrxStrategyProvider;

    private Provider<UsdtApi> provideUsdtApiHelperProvider;

    private Provider<UtxoCoinStrategy> provideUsdtStrategyProvider;

    private Provider<UtxoApi> provideUtxoApiHelperProvider;

    private Provider<UtxoMsApi> provideUtxoMsApiHelperProvider;

    private Provider<String> provideVetJsFilePathProvider;

    private Provider<VetJsWrapper> provideVetJsWrapperHelperProvider;

    private Provider<AccountCoinStrategy> provideVetStrategyProvider;

    private Provider<AccountCoinStrategy> provideVthotrategyProvider;

    private Provider<WalletApi> provideWalletApiHelperProvider;

    private Provider<WalletDb> provideWalletDbHelperProvider;

    private Provider<WalletModel> provideWalletModuleManagerProvider;

    private Provider<String> provideWavesJsFilePathProvider;

    private Provider<WavesJsWrapper> provideWavesJsWrapperHelperProvider;

    private Provider<AccountCoinStrategy> provideWavesStrategyProvider;

    private Provider<String> provideXemJsFilePathProvider;

    private Provider<XemJsWrapper> provideXemJsWrapperHelperProvider;

    private Provider<AccountCoinStrategy> provideXemStrategyProvider;

    private Provider<String> provideXlmJsFilePathProvider;

    private Provider<XlmJsWrapper> provideXlmJsWrapperHelperProvider;

    private Provider<AccountCoinStrategy> provideXlmStrategyProvider;

    private Provider<String> provideXmrJsFilePathProvider;

    private Provider<XmrJsWrapper> provideXmrJsWrapperHelperProvider;

    private Provider<UtxoCoinStrategy> provideXmrStrategyProvider;

    private Provider<XrpApi> provideXrpApiHelperProvider;

    private Provider<XrpDb> provideXrpDbHelperProvider;

    private Provider<String> provideXrpJsFilePathProvider;

    private Provider<XrpJsWrapper> provideXrpJsWrapperHelperProvider;

    private Provider<XrpModel> provideXrpModelManagerProvider;

    private Provider<AccountCoinStrategy> provideXrpStrategyProvider;

    private Provider<String> provideXtzJsFilePathProvider;

    private Provider<XtzJsWrapper> provideXtzJsWrapperHelperProvider;

    private Provider<AccountCoinStrategy> provideXtzStrategyProvider;

    private Provider<String> provideXzcJsFilePathProvider;

    private Provider<XzcJsWrapper> provideXzcJsWrapperHelperProvider;

    private Provider<UtxoCoinStrategy> provideXzcStrategyProvider;

    private Provider<String> provideZecJsFilePathProvider;

    private Provider<ZecJsWrapper> provideZecJsWrapperHelperProvider;

    private Provider<UtxoCoinStrategy> provideZecStrategyProvider;

    private Provider<String> provideZenJsFilePathProvider;

    private Provider<ZenJsWrapper> provideZenJsWrapperHelperProvider;

    private Provider<UtxoCoinStrategy> provideZenStrategyProvider;

    private Provider<String> provideZilJsFilePathProvider;

    private Provider<ZilJsWrapper> provideZilJsWrapperHelperProvider;

    private Provider<AccountCoinStrategy> provideZilStrategyProvider;

    private Provider<AccountCoinStrategy> provideZks20StrategyProvider;

    private Provider<String> provideZksJsFilePathProvider;

    private Provider<ZksJsWrapper> provideZksJsWrapperHelperProvider;

    private Provider<AccountCoinStrategy> provideZksStrategyProvider;

    private Provider<ZksDb> providezksDbHelperProvider;

    /**
     * Neither this provider nor apiHeaderProvider is wrapped in DoubleCheck. Each get() on
     * apiHeaderProvider therefore runs through this chain again and builds a new PublicApiHeader,
     * instead of returning one that was stored earlier.
     */
    private Provider<ApiHeader.PublicApiHeader> publicApiHeaderProvider;

    private Provider<QtumJsWrapperHelper> qtumJsWrapperHelperProvider;

    private Provider<QtumStrategyManager> qtumStrategyManagerProvider;

    private Provider<RvnJsWrapperHelper> rvnJsWrapperHelperProvider;

    private Provider<RvnStrategyManager> rvnStrategyManagerProvider;

    private Provider<SolDbHelper> solDbHelperProvider;

    private Provider<SolJsWrapperHelper> solJsWrapperHelperProvider;

    private Provider<SolMsApiHelper> solMsApiHelperProvider;

    private Provider<SolStrategyManager> solStrategyManagerProvider;

    private Provider<Spl20StrategyManager> spl20StrategyManagerProvider;

    private Provider<StxJsWrapperHelper> stxJsWrapperHelperProvider;

    private Provider<StxStrategyManager> stxStrategyManagerProvider;

    private Provider<Ton20StrategyManager> ton20StrategyManagerProvider;

    private Provider<TonDbHelper> tonDbHelperProvider;

    private Provider<TonJsWrapperHelper> tonJsWrapperHelperProvider;

    private Provider<TonStrategyManager> tonStrategyManagerProvider;

    private Provider<Trc20StrategyManager> trc20StrategyManagerProvider;

    private Provider<TrxDbHelper> trxDbHelperProvider;

    private Provider<TrxJsOldWrapperHelper> trxJsOldWrapperHelperProvider;

    private Provider<TrxJsWrapperHelper> trxJsWrapperHelperProvider;

    private Provider<TrxMsApiHelper> trxMsApiHelperProvider;

    private Provider<TrxStrategyManager> trxStrategyManagerProvider;

    private Provider<UsdtApiHelper> usdtApiHelperProvider;

    private Provider<UsdtStrategyManager> usdtStrategyManagerProvider;

    private Provider<UtxoApiHelper> utxoApiHelperProvider;

    private Provider<UtxoMsApiHelper> utxoMsApiHelperProvider;

    private Provider<VetJsWrapperHelper> vetJsWrapperHelperProvider;

    private Provider<VetStrategyManager> vetStrategyManagerProvider;

    private Provider<VthoStrategyManager> vthoStrategyManagerProvider;

    private Provider<WalletApiHelper> walletApiHelperProvider;

    private Provider<WalletDbHelper> walletDbHelperProvider;

    private Provider<WalletModelManager> walletModelManagerProvider;

    private Provider<WavesJsWrapperHelper> wavesJsWrapperHelperProvider;

    private Provider<WavesStrategyManager> wavesStrategyManagerProvider;

    private Provider<XemJsWrapperHelper> xemJsWrapperHelperProvider;

    private Provider<XemStrategyManager> xemStrategyManagerProvider;

    private Provider<XlmJsWrapperHelper> xlmJsWrapperHelperProvider;

    private Provider<XlmStrategyManager> xlmStrategyManagerProvider;

    private Provider<XmrJsWrapperHelper> xmrJsWrapperHelperProvider;

    private Provider<XmrStrategyManager> xmrStrategyManagerProvider;

    private Provider<XrpApiHelper> xrpApiHelperProvider;

    private Provider<XrpDbHelper> xrpDbHelperProvider;

    private Provider<XrpJsWrapperHelper> xrpJsWrapperHelperProvider;

    private Provider<XrpModelManager> xrpModelManagerProvider;

    private Provider<XrpStrategyManager> xrpStrategyManagerProvider;

    private Provider<XtzJsWrapperHelper> xtzJsWrapperHelperProvider;

    private Provider<XtzStrategyManager> xtzStrategyManagerProvider;

    private Provider<XzcJsWrapperHelper> xzcJsWrapperHelperProvider;

    private Provider<XzcStrategyManager> xzcStrategyManagerProvider;

    private Provider<ZecJsWrapperHelper> zecJsWrapperHelperProvider;

    private Provider<ZecStrategyManager> zecStrategyManagerProvider;

    private Provider<ZenJsWrapperHelper> zenJsWrapperHelperProvider;

    private Provider<ZenStrategyManager> zenStrategyManagerProvider;

    private Provider<ZilJsWrapperHelper> zilJsWrapperHelperProvider;

    private Provider<ZilStrategyManager> zilStrategyManagerProvider;

    private Provider<Zks20StrategyManager> zks20StrategyManagerProvider;

    private Provider<ZksDbHelper> zksDbHelperProvider;

    private Provider<ZksJsWrapperHelper> zksJsWrapperHelperProvider;

    private Provider<ZksStrategyManager> zksStrategyManagerProvider;

    private final BrareniaComponentImpl brareniaComponentImpl = this;

    /**
     * The application component is kept for the pass-through accessors, for walletDbHelper() and
     * for injectBrareniaApp. Those call it directly rather than through the Get*Provider wrappers.
     */
    private final ApplicationComponent applicationComponent;

    /**
     * The constructor only stores the application component and links the providers.
     * brareniaModuleParam is not stored as a field: only the factories created in the initialize
     * methods hold it.
     */
    private BrareniaComponentImpl(BrareniaModule brareniaModuleParam,
        ApplicationComponent applicationComponentParam) {
      this.applicationComponent = applicationComponentParam;
      // The four initialize methods must run in this order. Each one reads provider fields
      // assigned by earlier statements, and several chains cross a method boundary. For example,
      // multiSigApiHelperProvider is created at the end of initialize and wrapped at the start of
      // initialize2. Running them the other way round would hand a null provider to the module
      // factory.
      initialize(brareniaModuleParam, applicationComponentParam);
      initialize2(brareniaModuleParam, applicationComponentParam);
      initialize3(brareniaModuleParam, applicationComponentParam);
      // Splitting the work into four methods does not change the sequence; read together, they
      // form one ordered list of assignments. initialize4 starts by wrapping
      // ontStrategyManagerProvider, which is the last field initialize3 assigns.
      initialize4(brareniaModuleParam, applicationComponentParam);
    }

    /**
     * Each call builds a new WalletDbHelper directly from the DaoSession and does not go through
     * provideWalletDbHelperProvider. The helper injected into BrareniaApp is therefore a different
     * object from the WalletDb held by WalletModelManager, although both work on the same
     * DaoSession returned by the application component. If getDaoSession returns null,
     * checkNotNullFromComponent throws NullPointerException before a helper is built.
     */
    private WalletDbHelper walletDbHelper() {
      return new WalletDbHelper(Preconditions.checkNotNullFromComponent(applicationComponent.getDaoSession()));
    }

    /**
     * Links the application-level bindings (API header, preferences, messages, wallet, coin and
     * contact), then the UTXO-family and ETH-side model managers. No statement here calls get(),
     * so running this method touches no database, network, preference file or JS file; it only
     * creates and wraps providers.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final BrareniaModule brareniaModuleParam,
        final ApplicationComponent applicationComponentParam) {
      // This is the first of six forwarding providers; the others are created in this block and in
      // initialize2. All six hold the same applicationComponentParam reference, none of them
      // caches, and each one null-checks on every get().
      this.contextProvider = new ContextProvider(applicationComponentParam);
      this.getApiInfoProvider = new GetApiInfoProvider(applicationComponentParam);
      // PublicApiHeader depends only on the API info string, and ApiHeader depends only on
      // PublicApiHeader. Both must be assigned before any API helper factory that takes
      // apiHeaderProvider, and the first of those comes just below.
      this.publicApiHeaderProvider = ApiHeader_PublicApiHeader_Factory.create(getApiInfoProvider);
      this.apiHeaderProvider = ApiHeader_Factory.create(publicApiHeaderProvider);
      // The base URL forwarder is created here, just before its first consumer. AppApiHelper,
      // WalletApiHelper, ContactApiHelper and every later API helper receive this same provider
      // object.
      this.getBaseUrlProvider = new GetBaseUrlProvider(applicationComponentParam);
      // AppApiHelper receives the same two inputs as every other API helper in the graph: the
      // uncached header chain and the uncached base URL. Only the module wrapper on the next
      // statement makes the resulting helper a single shared object.
      this.appApiHelperProvider = AppApiHelper_Factory.create(apiHeaderProvider, getBaseUrlProvider);
      // This three-step pattern repeats for almost every binding. The raw *_Factory builds a fresh
      // instance on every get(). The BrareniaModule provide method exposes it as the interface
      // type. DoubleCheck.provider then caches the first result, so this component hands out one
      // instance for its whole life, and concurrent first calls still build only one. Consumers
      // further down are always given the provide* field, never the raw *HelperProvider or
      // *ManagerProvider. Passing the raw field instead would give that consumer a private,
      // uncached copy.
      this.provideAppApiHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideAppApiHelperFactory.create(brareniaModuleParam, appApiHelperProvider));
      // The preference name comes from the module and is not wrapped in DoubleCheck, so each get()
      // asks the module again. Only the preferences helper built from it is cached.
      this.provideAppPreferenceNameProvider = BrareniaModule_ProvideAppPreferenceNameFactory.create(brareniaModuleParam);
      // AppPreferencesHelper is built from the Context and the preference name. The cached binding
      // on the next statement is the AppPreferences object that AppModelManager receives.
      this.appPreferencesHelperProvider = AppPreferencesHelper_Factory.create(contextProvider, provideAppPreferenceNameProvider);
      this.provideAppPreferencesHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideAppPreferencesHelperFactory.create(brareniaModuleParam, appPreferencesHelperProvider));
      // The DaoSession forwarder is created just before the first DB helper needs it. Every DB
      // helper factory from here on, in all four initialize methods, receives this same provider
      // object.
      this.getDaoSessionProvider = new GetDaoSessionProvider(applicationComponentParam);
      // MsgDbHelper is built from the DaoSession alone. It reaches the rest of the graph only
      // through AppModelManager; no other factory receives provideMsgDbHelperProvider.
      this.msgDbHelperProvider = MsgDbHelper_Factory.create(getDaoSessionProvider);
      this.provideMsgDbHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideMsgDbHelperFactory.create(brareniaModuleParam, msgDbHelperProvider));
      // AppModelManager takes the cached AppApi, AppPreferences and MsgDb, so the three bindings
      // above must be assigned before this statement. Its module-wrapped form,
      // provideAppModuleManagerProvider, is the second argument of every strategy manager factory
      // and one of the objects injected into BrareniaApp.
      this.appModelManagerProvider = AppModelManager_Factory.create(contextProvider, provideAppApiHelperProvider, provideAppPreferencesHelperProvider, provideMsgDbHelperProvider);
      this.provideAppModuleManagerProvider = DoubleCheck.provider(BrareniaModule_ProvideAppModuleManagerFactory.create(brareniaModuleParam, appModelManagerProvider));
      this.walletDbHelperProvider = WalletDbHelper_Factory.create(getDaoSessionProvider);
      this.provideWalletDbHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideWalletDbHelperFactory.create(brareniaModuleParam, walletDbHelperProvider));
      // WalletApiHelper follows the same header and base URL pattern as AppApiHelper. Its cached
      // binding is passed only to WalletModelManager.
      this.walletApiHelperProvider = WalletApiHelper_Factory.create(apiHeaderProvider, getBaseUrlProvider);
      this.provideWalletApiHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideWalletApiHelperFactory.create(brareniaModuleParam, walletApiHelperProvider));
      // WalletModelManager holds the cached WalletDb built through provideWalletDbHelperProvider.
      // That is not the helper injected into BrareniaApp.
      this.walletModelManagerProvider = WalletModelManager_Factory.create(contextProvider, provideWalletDbHelperProvider, provideWalletApiHelperProvider);
      this.provideWalletModuleManagerProvider = DoubleCheck.provider(BrareniaModule_ProvideWalletModuleManagerFactory.create(brareniaModuleParam, walletModelManagerProvider));
      // CoinDbHelper is reachable both through CoinModelManager and directly through MsParseHelper
      // in initialize2. Both receive provideCoinDbHelperProvider, so they work with the same
      // cached CoinDb.
      this.coinDbHelperProvider = CoinDbHelper_Factory.create(getDaoSessionProvider);
      this.provideCoinDbHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideCoinDbHelperFactory.create(brareniaModuleParam, coinDbHelperProvider));
      this.coinModelManagerProvider = CoinModelManager_Factory.create(contextProvider, provideCoinDbHelperProvider);
      // The odd name provideCoinhModelManagerProvider is kept to match
      // BrareniaModule_ProvideCoinhModelManagerFactory. Every strategy takes this provider as its
      // first argument.
      this.provideCoinhModelManagerProvider = DoubleCheck.provider(BrareniaModule_ProvideCoinhModelManagerFactory.create(brareniaModuleParam, coinModelManagerProvider));
      // The contact stack pairs a DB helper and an API helper under ContactModelManager. Nothing
      // else in the graph receives either helper, and ContactModel is reachable only through
      // getContactModel().
      this.contactDbHelperProvider = ContactDbHelper_Factory.create(getDaoSessionProvider);
      this.provideContactDbHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideContactDbHelperFactory.create(brareniaModuleParam, contactDbHelperProvider));
      this.contactApiHelperProvider = ContactApiHelper_Factory.create(apiHeaderProvider, getBaseUrlProvider);
      this.provideContactApiHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideContactApiHelperFactory.create(brareniaModuleParam, contactApiHelperProvider));
      this.contactModelManagerProvider = ContactModelManager_Factory.create(contextProvider, provideContactDbHelperProvider, provideContactApiHelperProvider);
      this.provideContactModuleManagerProvider = DoubleCheck.provider(BrareniaModule_ProvideContactModuleManagerFactory.create(brareniaModuleParam, contactModelManagerProvider));
      // The BTC DB helper is shared in the same way as the coin DB. BtcModelManager and
      // MsParseHelper both receive provideBtcDbHelperProvider, so they see one cached BtcDb.
      this.btcDbHelperProvider = BtcDbHelper_Factory.create(getDaoSessionProvider);
      this.provideBtcDbHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideBtcDbHelperFactory.create(brareniaModuleParam, btcDbHelperProvider));
      // UtxoApi and UsdtApi each get their own cached helper, built from the shared header and
      // base URL providers. BtcModelManager is the only factory that receives either of them.
      this.utxoApiHelperProvider = UtxoApiHelper_Factory.create(apiHeaderProvider, getBaseUrlProvider);
      this.provideUtxoApiHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideUtxoApiHelperFactory.create(brareniaModuleParam, utxoApiHelperProvider));
      this.usdtApiHelperProvider = UsdtApiHelper_Factory.create(apiHeaderProvider, getBaseUrlProvider);
      this.provideUsdtApiHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideUsdtApiHelperFactory.create(brareniaModuleParam, usdtApiHelperProvider));
      // Each JS wrapper follows the same three steps: an uncached file path from the module, a
      // helper factory that combines the path with the Context, and a cached module binding. The
      // helper factory must follow its path provider, because it captures that field when it is
      // created.
      this.provideBtcJsFilePathProvider = BrareniaModule_ProvideBtcJsFilePathFactory.create(brareniaModuleParam);
      this.btcJsWrapperHelperProvider = BtcJsWrapperHelper_Factory.create(contextProvider, provideBtcJsFilePathProvider);
      this.provideBtcJsHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideBtcJsHelperFactory.create(brareniaModuleParam, btcJsWrapperHelperProvider));
      this.provideBCHJsFilePathProvider = BrareniaModule_ProvideBCHJsFilePathFactory.create(brareniaModuleParam);
      this.bCHJsWrapperHelperProvider = BCHJsWrapperHelper_Factory.create(contextProvider, provideBCHJsFilePathProvider);
      this.provideBCHJsHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideBCHJsHelperFactory.create(brareniaModuleParam, bCHJsWrapperHelperProvider));
      this.provideLtcJsFilePathProvider = BrareniaModule_ProvideLtcJsFilePathFactory.create(brareniaModuleParam);
      this.ltcJsWrapperHelperProvider = LtcJsWrapperHelper_Factory.create(contextProvider, provideLtcJsFilePathProvider);
      this.provideLtcJsHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideLtcJsHelperFactory.create(brareniaModuleParam, ltcJsWrapperHelperProvider));
      this.provideDcrJsFilePathProvider = BrareniaModule_ProvideDcrJsFilePathFactory.create(brareniaModuleParam);
      this.dcrJsWrapperHelperProvider = DcrJsWrapperHelper_Factory.create(contextProvider, provideDcrJsFilePathProvider);
      this.provideDcrJsHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideDcrJsHelperFactory.create(brareniaModuleParam, dcrJsWrapperHelperProvider));
      this.provideDogeJsFilePathProvider = BrareniaModule_ProvideDogeJsFilePathFactory.create(brareniaModuleParam);
      this.dogeJsWrapperHelperProvider = DogeJsWrapperHelper_Factory.create(contextProvider, provideDogeJsFilePathProvider);
      // From Doge on, the binding names end in JsWrapperHelper instead of JsHelper, as with
      // provideDogeJsWrapperHelperProvider. The wiring is the same three steps as BTC, BCH, LTC
      // and DCR above.
      this.provideDogeJsWrapperHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideDogeJsWrapperHelperFactory.create(brareniaModuleParam, dogeJsWrapperHelperProvider));
      this.provideDashJsFilePathProvider = BrareniaModule_ProvideDashJsFilePathFactory.create(brareniaModuleParam);
      this.dashJsWrapperHelperProvider = DashJsWrapperHelper_Factory.create(contextProvider, provideDashJsFilePathProvider);
      this.provideDashJsWrapperHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideDashJsWrapperHelperFactory.create(brareniaModuleParam, dashJsWrapperHelperProvider));
      this.provideDgbJsFilePathProvider = BrareniaModule_ProvideDgbJsFilePathFactory.create(brareniaModuleParam);
      this.dgbJsWrapperHelperProvider = DgbJsWrapperHelper_Factory.create(contextProvider, provideDgbJsFilePathProvider);
      this.provideDgbJsWrapperHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideDgbJsWrapperHelperFactory.create(brareniaModuleParam, dgbJsWrapperHelperProvider));
      this.provideZenJsFilePathProvider = BrareniaModule_ProvideZenJsFilePathFactory.create(brareniaModuleParam);
      this.zenJsWrapperHelperProvider = ZenJsWrapperHelper_Factory.create(contextProvider, provideZenJsFilePathProvider);
      this.provideZenJsWrapperHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideZenJsWrapperHelperFactory.create(brareniaModuleParam, zenJsWrapperHelperProvider));
      this.provideRvnJsFilePathProvider = BrareniaModule_ProvideRvnJsFilePathFactory.create(brareniaModuleParam);
      this.rvnJsWrapperHelperProvider = RvnJsWrapperHelper_Factory.create(contextProvider, provideRvnJsFilePathProvider);
      this.provideRvnJsWrapperHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideRvnJsWrapperHelperFactory.create(brareniaModuleParam, rvnJsWrapperHelperProvider));
      this.provideXzcJsFilePathProvider = BrareniaModule_ProvideXzcJsFilePathFactory.create(brareniaModuleParam);
      this.xzcJsWrapperHelperProvider = XzcJsWrapperHelper_Factory.create(contextProvider, provideXzcJsFilePathProvider);
      this.provideXzcJsWrapperHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideXzcJsWrapperHelperFactory.create(brareniaModuleParam, xzcJsWrapperHelperProvider));
      this.provideZecJsFilePathProvider = BrareniaModule_ProvideZecJsFilePathFactory.create(brareniaModuleParam);
      this.zecJsWrapperHelperProvider = ZecJsWrapperHelper_Factory.create(contextProvider, provideZecJsFilePathProvider);
      this.provideZecJsWrapperHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideZecJsWrapperHelperFactory.create(brareniaModuleParam, zecJsWrapperHelperProvider));
      this.provideXmrJsFilePathProvider = BrareniaModule_ProvideXmrJsFilePathFactory.create(brareniaModuleParam);
      this.xmrJsWrapperHelperProvider = XmrJsWrapperHelper_Factory.create(contextProvider, provideXmrJsFilePathProvider);
      this.provideXmrJsWrapperHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideXmrJsWrapperHelperFactory.create(brareniaModuleParam, xmrJsWrapperHelperProvider));
      // BtcModelManager takes sixteen providers: the Context, the BTC DB, the UTXO and USDT API
      // helpers, and twelve cached JS helpers. Every JS helper assigned above must exist before
      // this statement. Every UTXO strategy in initialize3 receives
      // provideBtcModelManagerProvider, so they all share this one model.
      this.btcModelManagerProvider = BtcModelManager_Factory.create(contextProvider, provideBtcDbHelperProvider, provideUtxoApiHelperProvider, provideUsdtApiHelperProvider, provideBtcJsHelperProvider, provideBCHJsHelperProvider, provideLtcJsHelperProvider, provideDcrJsHelperProvider, provideDogeJsWrapperHelperProvider, provideDashJsWrapperHelperProvider, provideDgbJsWrapperHelperProvider, provideZenJsWrapperHelperProvider, provideRvnJsWrapperHelperProvider, provideXzcJsWrapperHelperProvider, provideZecJsWrapperHelperProvider, provideXmrJsWrapperHelperProvider);
      this.provideBtcModelManagerProvider = DoubleCheck.provider(BrareniaModule_ProvideBtcModelManagerFactory.create(brareniaModuleParam, btcModelManagerProvider));
      // The ETH JS helper and the ETH extension JS helper each have their own file path. Both go
      // only into EthModelManager, which receives them as its second and third arguments.
      this.provideEthJsFilePathProvider = BrareniaModule_ProvideEthJsFilePathFactory.create(brareniaModuleParam);
      this.ethJsWrapperHelperProvider = EthJsWrapperHelper_Factory.create(contextProvider, provideEthJsFilePathProvider);
      this.provideEthJsHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideEthJsHelperFactory.create(brareniaModuleParam, ethJsWrapperHelperProvider));
      this.provideEthExtJsFilePathProvider = BrareniaModule_ProvideEthExtJsFilePathFactory.create(brareniaModuleParam);
      this.ethExtJsWrapperHelperProvider = EthExtJsWrapperHelper_Factory.create(contextProvider, provideEthExtJsFilePathProvider);
      this.provideEthExtJsHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideEthExtJsHelperFactory.create(brareniaModuleParam, ethExtJsWrapperHelperProvider));
      // Six DB helpers (ETH, BSC, ARB, OP, Base, AVAX) are built from the shared DaoSession
      // provider, and all six go into EthModelManager. The ETH one is also passed to
      // MsParseHelper, so both hold the same cached EthDb.
      this.ethDbHelperProvider = EthDbHelper_Factory.create(getDaoSessionProvider);
      this.provideEthDbHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideEthDbHelperFactory.create(brareniaModuleParam, ethDbHelperProvider));
      this.bscDbHelperProvider = BscDbHelper_Factory.create(getDaoSessionProvider);
      this.provideBscDbHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideBscDbHelperFactory.create(brareniaModuleParam, bscDbHelperProvider));
      this.arbDbHelperProvider = ArbDbHelper_Factory.create(getDaoSessionProvider);
      this.provideArbDbHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideArbDbHelperFactory.create(brareniaModuleParam, arbDbHelperProvider));
      this.opDbHelperProvider = OpDbHelper_Factory.create(getDaoSessionProvider);
      this.provideOpDbHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideOpDbHelperFactory.create(brareniaModuleParam, opDbHelperProvider));
      this.baseDbHelperProvider = BaseDbHelper_Factory.create(getDaoSessionProvider);
      this.provideBaseDbHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideBaseDbHelperFactory.create(brareniaModuleParam, baseDbHelperProvider));
      this.avaxDbHelperProvider = AvaxDbHelper_Factory.create(getDaoSessionProvider);
      this.provideAvaxDbHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideAvaxDbHelperFactory.create(brareniaModuleParam, avaxDbHelperProvider));
      // EthApiHelper and AccountApiHelper are two separate cached network helpers built from the
      // same header and base URL providers. EthModelManager is the only factory that receives
      // either one.
      this.ethApiHelperProvider = EthApiHelper_Factory.create(apiHeaderProvider, getBaseUrlProvider);
      this.provideEthApiHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideEthApiHelperFactory.create(brareniaModuleParam, ethApiHelperProvider));
      this.accountApiHelperProvider = AccountApiHelper_Factory.create(apiHeaderProvider, getBaseUrlProvider);
      this.provideAccountApiHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideAccountApiHelperFactory.create(brareniaModuleParam, accountApiHelperProvider));
      // EthModelManager is the shared backend for fifteen strategies, which take it as their third
      // argument: ETH, ETC, ERC20, Go, Poa, BSC, BSC20, ARB, ARB20, OP, OP20, Base, Base20, AVAX
      // and AVAX20. The VET, VTHO, ZKS and ZKS20 strategies take it as their fourth argument.
      this.ethModelManagerProvider = EthModelManager_Factory.create(contextProvider, provideEthJsHelperProvider, provideEthExtJsHelperProvider, provideEthDbHelperProvider, provideBscDbHelperProvider, provideArbDbHelperProvider, provideOpDbHelperProvider, provideBaseDbHelperProvider, provideAvaxDbHelperProvider, provideEthApiHelperProvider, provideAccountApiHelperProvider);
      this.provideEthModelManagerProvider = DoubleCheck.provider(BrareniaModule_ProvideEthModelManagerFactory.create(brareniaModuleParam, ethModelManagerProvider));
      // This factory is created here but only wrapped at the start of initialize2. The assignment
      // must stay ahead of that call, or the module factory would receive a null provider.
      this.multiSigApiHelperProvider = MultiSigApiHelper_Factory.create(apiHeaderProvider, getBaseUrlProvider);
    }

    /**
     * Links the multisig stack, then the JS helpers, API helper and DB helpers that
     * XrpModelManager needs. Like initialize, it only creates providers. MsParseHelper depends on
     * the coin, BTC and ETH DB bindings from initialize, so this method cannot run before that
     * one.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final BrareniaModule brareniaModuleParam,
        final ApplicationComponent applicationComponentParam) {
      // The four chain-specific multisig API helpers that follow use the same header and base URL
      // as MultiSigApiHelper. All five cached bindings end up in MultiSigModelManager and nowhere
      // else.
      this.provideMultiSigApiHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideMultiSigApiHelperFactory.create(brareniaModuleParam, multiSigApiHelperProvider));
      this.ethMsApiHelperProvider = EthMsApiHelper_Factory.create(apiHeaderProvider, getBaseUrlProvider);
      // The EthMsApiHelper factory is wrapped by a module method named ProvideAccountMsApiHelper
      // and stored as provideAccountMsApiHelperProvider, typed Provider<EthMsApi>. The names
      // differ, but this is the only EthMsApi binding in the graph.
      this.provideAccountMsApiHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideAccountMsApiHelperFactory.create(brareniaModuleParam, ethMsApiHelperProvider));
      this.trxMsApiHelperProvider = TrxMsApiHelper_Factory.create(apiHeaderProvider, getBaseUrlProvider);
      this.provideTrxMsApiHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideTrxMsApiHelperFactory.create(brareniaModuleParam, trxMsApiHelperProvider));
      this.solMsApiHelperProvider = SolMsApiHelper_Factory.create(apiHeaderProvider, getBaseUrlProvider);
      this.provideSolMsApiHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideSolMsApiHelperFactory.create(brareniaModuleParam, solMsApiHelperProvider));
      this.utxoMsApiHelperProvider = UtxoMsApiHelper_Factory.create(apiHeaderProvider, getBaseUrlProvider);
      this.provideUtxoMsApiHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideUtxoMsApiHelperFactory.create(brareniaModuleParam, utxoMsApiHelperProvider));
      // MultiSigDbHelper is built from the shared session. Both MsParseHelper and
      // MultiSigModelManager receive provideMultiSigDbHelperProvider, so they work on the same
      // cached MultiSigDb.
      this.multiSigDbHelperProvider = MultiSigDbHelper_Factory.create(getDaoSessionProvider);
      this.provideMultiSigDbHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideMultiSigDbHelperFactory.create(brareniaModuleParam, multiSigDbHelperProvider));
      // The scheduler and disposable forwarders are created only now, just before MsParseHelper,
      // which is their only consumer in the graph.
      this.getSchedulerProvider = new GetSchedulerProvider(applicationComponentParam);
      this.getDisposableProvider = new GetDisposableProvider(applicationComponentParam);
      // MsParseHelper needs the XRP DB helper, so it is assigned here, well before the other XRP
      // bindings. XrpModelManager in initialize3 receives the same cached binding, not a second
      // helper.
      this.xrpDbHelperProvider = XrpDbHelper_Factory.create(getDaoSessionProvider);
      this.provideXrpDbHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideXrpDbHelperFactory.create(brareniaModuleParam, xrpDbHelperProvider));
      // MsParseHelper collects the scheduler, the disposable and five cached DB helpers (coin,
      // multisig, BTC, ETH, XRP). All seven providers must be assigned before this statement, or
      // the factory would capture a null field.
      this.msParseHelperProvider = MsParseHelper_Factory.create(getSchedulerProvider, getDisposableProvider, provideCoinDbHelperProvider, provideMultiSigDbHelperProvider, provideBtcDbHelperProvider, provideEthDbHelperProvider, provideXrpDbHelperProvider);
      this.provideMsParseHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideMsParseHelperFactory.create(brareniaModuleParam, msParseHelperProvider));
      // MultiSigModelManager takes the Context, five cached multisig API helpers, the multisig DB
      // and the cached parse helper. It is the only consumer of provideMsParseHelperProvider, so
      // the MsParse it holds is the single cached one.
      this.multiSigModelManagerProvider = MultiSigModelManager_Factory.create(contextProvider, provideMultiSigApiHelperProvider, provideAccountMsApiHelperProvider, provideTrxMsApiHelperProvider, provideSolMsApiHelperProvider, provideUtxoMsApiHelperProvider, provideMultiSigDbHelperProvider, provideMsParseHelperProvider);
      this.provideMultiSigModelManagerProvider = DoubleCheck.provider(BrareniaModule_ProvideMultiSigModelManagerFactory.create(brareniaModuleParam, multiSigModelManagerProvider));
      // From here to the TON path, each JS helper is used only by XrpModelManager in initialize3;
      // no other model manager receives any of them. XRP is the first of twenty-four JS inputs in
      // that factory call.
      this.provideXrpJsFilePathProvider = BrareniaModule_ProvideXrpJsFilePathFactory.create(brareniaModuleParam);
      this.xrpJsWrapperHelperProvider = XrpJsWrapperHelper_Factory.create(contextProvider, provideXrpJsFilePathProvider);
      this.provideXrpJsWrapperHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideXrpJsWrapperHelperFactory.create(brareniaModuleParam, xrpJsWrapperHelperProvider));
      this.provideXlmJsFilePathProvider = BrareniaModule_ProvideXlmJsFilePathFactory.create(brareniaModuleParam);
      this.xlmJsWrapperHelperProvider = XlmJsWrapperHelper_Factory.create(contextProvider, provideXlmJsFilePathProvider);
      this.provideXlmJsWrapperHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideXlmJsWrapperHelperFactory.create(brareniaModuleParam, xlmJsWrapperHelperProvider));
      this.provideAtomJsFilePathProvider = BrareniaModule_ProvideAtomJsFilePathFactory.create(brareniaModuleParam);
      this.atomJsWrapperHelperProvider = AtomJsWrapperHelper_Factory.create(contextProvider, provideAtomJsFilePathProvider);
      this.provideAtomJsWrapperHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideAtomJsWrapperHelperFactory.create(brareniaModuleParam, atomJsWrapperHelperProvider));
      this.provideXtzJsFilePathProvider = BrareniaModule_ProvideXtzJsFilePathFactory.create(brareniaModuleParam);
      this.xtzJsWrapperHelperProvider = XtzJsWrapperHelper_Factory.create(contextProvider, provideXtzJsFilePathProvider);
      this.provideXtzJsWrapperHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideXtzJsWrapperHelperFactory.create(brareniaModuleParam, xtzJsWrapperHelperProvider));
      // The BNB JS helper is wired like the others, and XrpModelManager also receives a separate
      // BNB DB helper. Both are separate from the BSC DB helper that EthModelManager uses.
      this.provideBnbJsFilePathProvider = BrareniaModule_ProvideBnbJsFilePathFactory.create(brareniaModuleParam);
      this.bnbJsWrapperHelperProvider = BnbJsWrapperHelper_Factory.create(contextProvider, provideBnbJsFilePathProvider);
      this.provideBnbJsWrapperHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideBnbJsWrapperHelperFactory.create(brareniaModuleParam, bnbJsWrapperHelperProvider));
      this.provideTrxJsFilePathProvider = BrareniaModule_ProvideTrxJsFilePathFactory.create(brareniaModuleParam);
      this.trxJsWrapperHelperProvider = TrxJsWrapperHelper_Factory.create(contextProvider, provideTrxJsFilePathProvider);
      this.provideTrxJsWrapperHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideTrxJsWrapperHelperFactory.create(brareniaModuleParam, trxJsWrapperHelperProvider));
      // A second TRX helper with its own file path sits beside the first. XrpModelManager receives
      // both as separate cached bindings, so a change to one file path does not affect the other.
      this.provideTrxJsOldFilePathProvider = BrareniaModule_ProvideTrxJsOldFilePathFactory.create(brareniaModuleParam);
      this.trxJsOldWrapperHelperProvider = TrxJsOldWrapperHelper_Factory.create(contextProvider, provideTrxJsOldFilePathProvider);
      this.provideTrxJsOldWrapperHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideTrxJsOldWrapperHelperFactory.create(brareniaModuleParam, trxJsOldWrapperHelperProvider));
      this.provideEosJsFilePathProvider = BrareniaModule_ProvideEosJsFilePathFactory.create(brareniaModuleParam);
      this.eosJsWrapperHelperProvider = EosJsWrapperHelper_Factory.create(contextProvider, provideEosJsFilePathProvider);
      this.provideEosJsWrapperHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideEosJsWrapperHelperFactory.create(brareniaModuleParam, eosJsWrapperHelperProvider));
      this.provideWavesJsFilePathProvider = BrareniaModule_ProvideWavesJsFilePathFactory.create(brareniaModuleParam);
      this.wavesJsWrapperHelperProvider = WavesJsWrapperHelper_Factory.create(contextProvider, provideWavesJsFilePathProvider);
      this.provideWavesJsWrapperHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideWavesJsWrapperHelperFactory.create(brareniaModuleParam, wavesJsWrapperHelperProvider));
      this.provideQtumJsFilePathProvider = BrareniaModule_ProvideQtumJsFilePathFactory.create(brareniaModuleParam);
      this.qtumJsWrapperHelperProvider = QtumJsWrapperHelper_Factory.create(contextProvider, provideQtumJsFilePathProvider);
      this.provideQtumJsWrapperHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideQtumJsWrapperHelperFactory.create(brareniaModuleParam, qtumJsWrapperHelperProvider));
      this.provideXemJsFilePathProvider = BrareniaModule_ProvideXemJsFilePathFactory.create(brareniaModuleParam);
      this.xemJsWrapperHelperProvider = XemJsWrapperHelper_Factory.create(contextProvider, provideXemJsFilePathProvider);
      this.provideXemJsWrapperHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideXemJsWrapperHelperFactory.create(brareniaModuleParam, xemJsWrapperHelperProvider));
      this.provideNeoJsFilePathProvider = BrareniaModule_ProvideNeoJsFilePathFactory.create(brareniaModuleParam);
      this.neoJsWrapperHelperProvider = NeoJsWrapperHelper_Factory.create(contextProvider, provideNeoJsFilePathProvider);
      this.provideNeoJsWrapperHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideNeoJsWrapperHelperFactory.create(brareniaModuleParam, neoJsWrapperHelperProvider));
      this.provideOntJsFilePathProvider = BrareniaModule_ProvideOntJsFilePathFactory.create(brareniaModuleParam);
      this.ontJsWrapperHelperProvider = OntJsWrapperHelper_Factory.create(contextProvider, provideOntJsFilePathProvider);
      this.provideOntJsWrapperHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideOntJsWrapperHelperFactory.create(brareniaModuleParam, ontJsWrapperHelperProvider));
      this.provideAdaJsFilePathProvider = BrareniaModule_ProvideAdaJsFilePathFactory.create(brareniaModuleParam);
      this.adaJsWrapperHelperProvider = AdaJsWrapperHelper_Factory.create(contextProvider, provideAdaJsFilePathProvider);
      this.provideAdaJsWrapperHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideAdaJsWrapperHelperFactory.create(brareniaModuleParam, adaJsWrapperHelperProvider));
      this.provideVetJsFilePathProvider = BrareniaModule_ProvideVetJsFilePathFactory.create(brareniaModuleParam);
      this.vetJsWrapperHelperProvider = VetJsWrapperHelper_Factory.create(contextProvider, provideVetJsFilePathProvider);
      this.provideVetJsWrapperHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideVetJsWrapperHelperFactory.create(brareniaModuleParam, vetJsWrapperHelperProvider));
      this.provideDotJsFilePathProvider = BrareniaModule_ProvideDotJsFilePathFactory.create(brareniaModuleParam);
      this.dotJsWrapperHelperProvider = DotJsWrapperHelper_Factory.create(contextProvider, provideDotJsFilePathProvider);
      this.provideDotJsWrapperHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideDotJsWrapperHelperFactory.create(brareniaModuleParam, dotJsWrapperHelperProvider));
      this.provideKsmJsFilePathProvider = BrareniaModule_ProvideKsmJsFilePathFactory.create(brareniaModuleParam);
      this.ksmJsWrapperHelperProvider = KsmJsWrapperHelper_Factory.create(contextProvider, provideKsmJsFilePathProvider);
      this.provideKsmJsWrapperHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideKsmJsWrapperHelperFactory.create(brareniaModuleParam, ksmJsWrapperHelperProvider));
      this.provideZilJsFilePathProvider = BrareniaModule_ProvideZilJsFilePathFactory.create(brareniaModuleParam);
      this.zilJsWrapperHelperProvider = ZilJsWrapperHelper_Factory.create(contextProvider, provideZilJsFilePathProvider);
      this.provideZilJsWrapperHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideZilJsWrapperHelperFactory.create(brareniaModuleParam, zilJsWrapperHelperProvider));
      // The ZKS JS helper goes to XrpModelManager like the rest. The ZKS strategies in initialize4
      // reach it through that model while also receiving EthModel.
      this.provideZksJsFilePathProvider = BrareniaModule_ProvideZksJsFilePathFactory.create(brareniaModuleParam);
      this.zksJsWrapperHelperProvider = ZksJsWrapperHelper_Factory.create(contextProvider, provideZksJsFilePathProvider);
      this.provideZksJsWrapperHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideZksJsWrapperHelperFactory.create(brareniaModuleParam, zksJsWrapperHelperProvider));
      this.provideFilJsFilePathProvider = BrareniaModule_ProvideFilJsFilePathFactory.create(brareniaModuleParam);
      this.filJsWrapperHelperProvider = FilJsWrapperHelper_Factory.create(contextProvider, provideFilJsFilePathProvider);
      this.provideFilJsWrapperHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideFilJsWrapperHelperFactory.create(brareniaModuleParam, filJsWrapperHelperProvider));
      this.provideSolJsFilePathProvider = BrareniaModule_ProvideSolJsFilePathFactory.create(brareniaModuleParam);
      this.solJsWrapperHelperProvider = SolJsWrapperHelper_Factory.create(contextProvider, provideSolJsFilePathProvider);
      this.provideSolJsWrapperHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideSolJsWrapperHelperFactory.create(brareniaModuleParam, solJsWrapperHelperProvider));
      this.provideLunaJsFilePathProvider = BrareniaModule_ProvideLunaJsFilePathFactory.create(brareniaModuleParam);
      this.lunaJsWrapperHelperProvider = LunaJsWrapperHelper_Factory.create(contextProvider, provideLunaJsFilePathProvider);
      this.provideLunaJsWrapperHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideLunaJsWrapperHelperFactory.create(brareniaModuleParam, lunaJsWrapperHelperProvider));
      // StxJsWrapperHelper has no BrareniaModule provide method and is not wrapped in DoubleCheck,
      // unlike every other JS helper here. Its raw factory goes straight into
      // XrpModelManager_Factory, so each get() on this provider builds a new helper. How many
      // copies exist depends on how XrpModelManager uses the provider.
      this.provideStxJsFilePathProvider = BrareniaModule_ProvideStxJsFilePathFactory.create(brareniaModuleParam);
      this.stxJsWrapperHelperProvider = StxJsWrapperHelper_Factory.create(contextProvider, provideStxJsFilePathProvider);
      // TonJsWrapperHelper is wired like the STX helper above, with no module binding and no
      // DoubleCheck. The raw factory itself is what XrpModelManager receives, so each get() on it
      // builds a new TON helper.
      this.provideTonJsFilePathProvider = BrareniaModule_ProvideTonJsFilePathFactory.create(brareniaModuleParam);
      this.tonJsWrapperHelperProvider = TonJsWrapperHelper_Factory.create(contextProvider, provideTonJsFilePathProvider);
      // XrpApiHelper is the only network helper that XrpModelManager receives. It is built from
      // the same uncached header chain and base URL as the other API helpers.
      this.xrpApiHelperProvider = XrpApiHelper_Factory.create(apiHeaderProvider, getBaseUrlProvider);
      this.provideXrpApiHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideXrpApiHelperFactory.create(brareniaModuleParam, xrpApiHelperProvider));
      // The BNB, TRX, EOS, ZKS, SOL, TON and LUNA DB helpers assigned from here into initialize3
      // all go only to XrpModelManager. The XRP DB helper assigned earlier joins them there.
      this.bnbDbHelperProvider = BnbDbHelper_Factory.create(getDaoSessionProvider);
      this.provideBnbDbHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideBnbDbHelperFactory.create(brareniaModuleParam, bnbDbHelperProvider));
      this.trxDbHelperProvider = TrxDbHelper_Factory.create(getDaoSessionProvider);
      this.provideTrxDbHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideTrxDbHelperFactory.create(brareniaModuleParam, trxDbHelperProvider));
      this.eosDbHelperProvider = EosDbHelper_Factory.create(getDaoSessionProvider);
      this.provideEosDbHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideEosDbHelperFactory.create(brareniaModuleParam, eosDbHelperProvider));
      this.zksDbHelperProvider = ZksDbHelper_Factory.create(getDaoSessionProvider);
      // The lowercase providezksDbHelperProvider matches BrareniaModule_ProvidezksDbHelperFactory.
      // XrpModelManager receives it as its Zks DB.
      this.providezksDbHelperProvider = DoubleCheck.provider(BrareniaModule_ProvidezksDbHelperFactory.create(brareniaModuleParam, zksDbHelperProvider));
      // This factory is wrapped at the start of initialize3, so this assignment must run before
      // that method does.
      this.solDbHelperProvider = SolDbHelper_Factory.create(getDaoSessionProvider);
    }

    /**
     * Finishes the XRP model's inputs, builds XrpModelManager, then links most strategy managers.
     * Each strategy manager factory takes the cached CoinModel and AppModel first, then the cached
     * model manager for its chain family. The strategy is cached through the module, so each
     * getter returns one object per component.
     */
    @SuppressWarnings("unchecked")
    private void initialize3(final BrareniaModule brareniaModuleParam,
        final ApplicationComponent applicationComponentParam) {
      this.provideSolDbHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideSolDbHelperFactory.create(brareniaModuleParam, solDbHelperProvider));
      this.tonDbHelperProvider = TonDbHelper_Factory.create(getDaoSessionProvider);
      this.provideTonDbHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideTonDbHelperFactory.create(brareniaModuleParam, tonDbHelperProvider));
      this.lunaDbHelperProvider = LunaDbHelper_Factory.create(getDaoSessionProvider);
      this.provideLunaDbHelperProvider = DoubleCheck.provider(BrareniaModule_ProvideLunaDbHelperFactory.create(brareniaModuleParam, lunaDbHelperProvider));
      // XrpModelManager takes the Context, twenty-four JS helper providers, the XRP API helper and
      // eight DB helpers, in the order that XrpModelManager_Factory.create expects. Twenty-two of
      // the JS inputs are cached bindings; the STX and TON inputs are raw factories. Every
      // argument must be assigned before this statement.
      this.xrpModelManagerProvider = XrpModelManager_Factory.create(contextProvider, provideXrpJsWrapperHelperProvider, provideXlmJsWrapperHelperProvider, provideAtomJsWrapperHelperProvider, provideXtzJsWrapperHelperProvider, provideBnbJsWrapperHelperProvider, provideTrxJsWrapperHelperProvider, provideTrxJsOldWrapperHelperProvider, provideEosJsWrapperHelperProvider, provideWavesJsWrapperHelperProvider, provideQtumJsWrapperHelperProvider, provideXemJsWrapperHelperProvider, provideNeoJsWrapperHelperProvider, provideOntJsWrapperHelperProvider, provideAdaJsWrapperHelperProvider, provideVetJsWrapperHelperProvider, provideDotJsWrapperHelperProvider, provideKsmJsWrapperHelperProvider, provideZilJsWrapperHelperProvider, provideZksJsWrapperHelperProvider, provideFilJsWrapperHelperProvider, provideSolJsWrapperHelperProvider, provideLunaJsWrapperHelperProvider, stxJsWrapperHelperProvider, tonJsWrapperHelperProvider, provideXrpApiHelperProvider, provideXrpDbHelperProvider, provideBnbDbHelperProvider, provideTrxDbHelperProvider, provideEosDbHelperProvider, providezksDbHelperProvider, provideSolDbHelperProvider, provideTonDbHelperProvider, provideLunaDbHelperProvider);
      this.provideXrpModelManagerProvider = DoubleCheck.provider(BrareniaModule_ProvideXrpModelManagerFactory.create(brareniaModuleParam, xrpModelManagerProvider));
      // Trace of a first call: getBtcStrategy() calls get() on provideBtcStrategyProvider, which
      // calls the module's provide method, which builds from BtcStrategyManager_Factory. That
      // factory pulls the cached CoinModel, AppModel and BtcModel. The BtcModel provider appears
      // twice, and both slots get the same cached instance.
      this.btcStrategyManagerProvider = BtcStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideBtcModelManagerProvider, provideBtcModelManagerProvider);
      this.provideBtcStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideBtcStrategyFactory.create(brareniaModuleParam, btcStrategyManagerProvider));
      // BCH passes provideBtcModelManagerProvider three times. Every slot resolves to the one
      // cached BtcModel, so no extra copies are created.
      this.bchStrategyManagerProvider = BchStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideBtcModelManagerProvider, provideBtcModelManagerProvider, provideBtcModelManagerProvider);
      this.provideBchStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideBchStrategyFactory.create(brareniaModuleParam, bchStrategyManagerProvider));
      // USDT sits with the UTXO strategies and, like BTC, passes the shared BtcModel provider
      // twice. The USDT API helper reaches it only through that model.
      this.usdtStrategyManagerProvider = UsdtStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideBtcModelManagerProvider, provideBtcModelManagerProvider);
      this.provideUsdtStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideUsdtStrategyFactory.create(brareniaModuleParam, usdtStrategyManagerProvider));
      // LTC, DCR and the UTXO strategies below that take three arguments each use the shared
      // BtcModel once, after CoinModel and AppModel.
      this.ltcStrategyManagerProvider = LtcStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideBtcModelManagerProvider);
      this.provideLtcStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideLtcStrategyFactory.create(brareniaModuleParam, ltcStrategyManagerProvider));
      this.dcrStrategyManagerProvider = DcrStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideBtcModelManagerProvider);
      this.provideDcrStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideDcrStrategyFactory.create(brareniaModuleParam, dcrStrategyManagerProvider));
      // ETH, ETC, ERC20, Go and Poa all receive the same cached EthModel. If that model fails
      // while being built, the first call to any of these getters throws the error.
      this.ethStrategyManagerProvider = EthStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideEthModelManagerProvider);
      this.provideEthStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideEthStrategyFactory.create(brareniaModuleParam, ethStrategyManagerProvider));
      this.etcStrategyManagerProvider = EtcStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideEthModelManagerProvider);
      this.provideEtcStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideEtcStrategyFactory.create(brareniaModuleParam, etcStrategyManagerProvider));
      this.erc20StrategyManagerProvider = Erc20StrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideEthModelManagerProvider);
      this.provideErc20StrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideErc20StrategyFactory.create(brareniaModuleParam, erc20StrategyManagerProvider));
      this.goStrategyManagerProvider = GoStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideEthModelManagerProvider);
      this.provideGoStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideGoStrategyFactory.create(brareniaModuleParam, goStrategyManagerProvider));
      this.poaStrategyManagerProvider = PoaStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideEthModelManagerProvider);
      this.providePoaStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvidePoaStrategyFactory.create(brareniaModuleParam, poaStrategyManagerProvider));
      this.dashStrategyManagerProvider = DashStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideBtcModelManagerProvider);
      this.provideDashStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideDashStrategyFactory.create(brareniaModuleParam, dashStrategyManagerProvider));
      this.dogeStrategyManagerProvider = DogeStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideBtcModelManagerProvider);
      this.provideDogeStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideDogeStrategyFactory.create(brareniaModuleParam, dogeStrategyManagerProvider));
      this.dgbStrategyManagerProvider = DgbStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideBtcModelManagerProvider);
      this.provideDgbStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideDgbStrategyFactory.create(brareniaModuleParam, dgbStrategyManagerProvider));
      this.zenStrategyManagerProvider = ZenStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideBtcModelManagerProvider);
      this.provideZenStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideZenStrategyFactory.create(brareniaModuleParam, zenStrategyManagerProvider));
      this.rvnStrategyManagerProvider = RvnStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideBtcModelManagerProvider);
      this.provideRvnStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideRvnStrategyFactory.create(brareniaModuleParam, rvnStrategyManagerProvider));
      this.xzcStrategyManagerProvider = XzcStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideBtcModelManagerProvider);
      this.provideXzcStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideXzcStrategyFactory.create(brareniaModuleParam, xzcStrategyManagerProvider));
      // BSV passes the same BtcModel provider in four slots, more than any other strategy. Every
      // slot still receives the single cached instance.
      this.bsvStrategyManagerProvider = BsvStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideBtcModelManagerProvider, provideBtcModelManagerProvider, provideBtcModelManagerProvider, provideBtcModelManagerProvider);
      this.provideBsvStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideBsvStrategyFactory.create(brareniaModuleParam, bsvStrategyManagerProvider));
      this.zecStrategyManagerProvider = ZecStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideBtcModelManagerProvider);
      this.provideZecStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideZecStrategyFactory.create(brareniaModuleParam, zecStrategyManagerProvider));
      this.xmrStrategyManagerProvider = XmrStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideBtcModelManagerProvider);
      this.provideXmrStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideXmrStrategyFactory.create(brareniaModuleParam, xmrStrategyManagerProvider));
      this.btc_sw_dStrategyManagerProvider = Btc_sw_dStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideBtcModelManagerProvider);
      this.provideBtc_sw_dStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideBtc_sw_dStrategyFactory.create(brareniaModuleParam, btc_sw_dStrategyManagerProvider));
      this.btc_sw_pStrategyManagerProvider = Btc_sw_pStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideBtcModelManagerProvider);
      this.provideBtc_sw_pStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideBtc_sw_pStrategyFactory.create(brareniaModuleParam, btc_sw_pStrategyManagerProvider));
      // From XRP onward the third argument switches to the cached XrpModel. The BSC, ARB, OP, Base
      // and AVAX strategies further down go back to EthModel, even though they sit among the
      // XRP-backed ones.
      this.xrpStrategyManagerProvider = XrpStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideXrpModelManagerProvider);
      this.provideXrpStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideXrpStrategyFactory.create(brareniaModuleParam, xrpStrategyManagerProvider));
      this.xlmStrategyManagerProvider = XlmStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideXrpModelManagerProvider);
      this.provideXlmStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideXlmStrategyFactory.create(brareniaModuleParam, xlmStrategyManagerProvider));
      this.atomStrategyManagerProvider = AtomStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideXrpModelManagerProvider);
      this.provideAtomStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideAtomStrategyFactory.create(brareniaModuleParam, atomStrategyManagerProvider));
      this.xtzStrategyManagerProvider = XtzStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideXrpModelManagerProvider);
      this.provideXtzStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideXtzStrategyFactory.create(brareniaModuleParam, xtzStrategyManagerProvider));
      // BNB and BEP20 are backed by XrpModel, while BSC and BSC20 just below are backed by
      // EthModel. Changing how one model is built does not affect strategies backed by the other.
      this.bnbStrategyManagerProvider = BnbStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideXrpModelManagerProvider);
      this.provideBnbStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideBnbStrategyFactory.create(brareniaModuleParam, bnbStrategyManagerProvider));
      this.bep20StrategyManagerProvider = Bep20StrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideXrpModelManagerProvider);
      this.provideBep20StrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideBep20StrategyFactory.create(brareniaModuleParam, bep20StrategyManagerProvider));
      this.bscStrategyManagerProvider = BscStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideEthModelManagerProvider);
      this.provideBscStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideBscStrategyFactory.create(brareniaModuleParam, bscStrategyManagerProvider));
      this.bsc20StrategyManagerProvider = Bsc20StrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideEthModelManagerProvider);
      this.provideBsc20StrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideBsc20StrategyFactory.create(brareniaModuleParam, bsc20StrategyManagerProvider));
      this.arbStrategyManagerProvider = ArbStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideEthModelManagerProvider);
      this.provideArbStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideArbStrategyFactory.create(brareniaModuleParam, arbStrategyManagerProvider));
      this.arb20StrategyManagerProvider = Arb20StrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideEthModelManagerProvider);
      this.provideArb20StrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideArb20StrategyFactory.create(brareniaModuleParam, arb20StrategyManagerProvider));
      this.opStrategyManagerProvider = OpStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideEthModelManagerProvider);
      this.provideOpStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideOpStrategyFactory.create(brareniaModuleParam, opStrategyManagerProvider));
      this.op20StrategyManagerProvider = Op20StrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideEthModelManagerProvider);
      this.provideOp20StrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideOp20StrategyFactory.create(brareniaModuleParam, op20StrategyManagerProvider));
      this.baseStrategyManagerProvider = BaseStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideEthModelManagerProvider);
      this.provideBaseStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideBaseStrategyFactory.create(brareniaModuleParam, baseStrategyManagerProvider));
      this.base20StrategyManagerProvider = Base20StrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideEthModelManagerProvider);
      this.provideBase20StrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideBase20StrategyFactory.create(brareniaModuleParam, base20StrategyManagerProvider));
      this.avaxStrategyManagerProvider = AvaxStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideEthModelManagerProvider);
      this.provideAvaxStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideAvaxStrategyFactory.create(brareniaModuleParam, avaxStrategyManagerProvider));
      this.avax20StrategyManagerProvider = Avax20StrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideEthModelManagerProvider);
      this.provideAvax20StrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideAvax20StrategyFactory.create(brareniaModuleParam, avax20StrategyManagerProvider));
      // TRX and TRC20 use XrpModel, which holds both TRX JS helpers and the TRX DB. The TRX
      // multisig API helper reaches the graph only through MultiSigModelManager.
      this.trxStrategyManagerProvider = TrxStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideXrpModelManagerProvider);
      this.provideTrxStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideTrxStrategyFactory.create(brareniaModuleParam, trxStrategyManagerProvider));
      this.trc20StrategyManagerProvider = Trc20StrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideXrpModelManagerProvider);
      this.provideTrc20StrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideTrc20StrategyFactory.create(brareniaModuleParam, trc20StrategyManagerProvider));
      this.eosStrategyManagerProvider = EosStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideXrpModelManagerProvider);
      this.provideEosStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideEosStrategyFactory.create(brareniaModuleParam, eosStrategyManagerProvider));
      this.eos20StrategyManagerProvider = Eos20StrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideXrpModelManagerProvider);
      this.provideEos20StrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideEos20StrategyFactory.create(brareniaModuleParam, eos20StrategyManagerProvider));
      this.wavesStrategyManagerProvider = WavesStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideXrpModelManagerProvider);
      this.provideWavesStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideWavesStrategyFactory.create(brareniaModuleParam, wavesStrategyManagerProvider));
      this.qtumStrategyManagerProvider = QtumStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideXrpModelManagerProvider);
      this.provideQtumStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideQtumStrategyFactory.create(brareniaModuleParam, qtumStrategyManagerProvider));
      this.xemStrategyManagerProvider = XemStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideXrpModelManagerProvider);
      this.provideXemStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideXemStrategyFactory.create(brareniaModuleParam, xemStrategyManagerProvider));
      this.neoStrategyManagerProvider = NeoStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideXrpModelManagerProvider);
      this.provideNeoStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideNeoStrategyFactory.create(brareniaModuleParam, neoStrategyManagerProvider));
      this.gasStrategyManagerProvider = GasStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideXrpModelManagerProvider);
      this.provideGasStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideGasStrategyFactory.create(brareniaModuleParam, gasStrategyManagerProvider));
      // This is the last statement of initialize3, and its factory is wrapped by the first
      // statement of initialize4.
      this.ontStrategyManagerProvider = OntStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideXrpModelManagerProvider);
    }

    /**
     * Links the remaining account-chain strategies. Every input here is a cached model binding
     * assigned in initialize or initialize3, so this method must run last.
     */
    @SuppressWarnings("unchecked")
    private void initialize4(final BrareniaModule brareniaModuleParam,
        final ApplicationComponent applicationComponentParam) {
      this.provideOntStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideOntStrategyFactory.create(brareniaModuleParam, ontStrategyManagerProvider));
      this.ongStrategyManagerProvider = OngStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideXrpModelManagerProvider);
      this.provideOngStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideOngStrategyFactory.create(brareniaModuleParam, ongStrategyManagerProvider));
      this.adaStrategyManagerProvider = AdaStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideXrpModelManagerProvider);
      this.provideAdaStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideAdaStrategyFactory.create(brareniaModuleParam, adaStrategyManagerProvider));
      this.stxStrategyManagerProvider = StxStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideXrpModelManagerProvider);
      this.provideStxStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideStxStrategyFactory.create(brareniaModuleParam, stxStrategyManagerProvider));
      this.tonStrategyManagerProvider = TonStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideXrpModelManagerProvider);
      this.provideTonStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideTonStrategyFactory.create(brareniaModuleParam, tonStrategyManagerProvider));
      this.ton20StrategyManagerProvider = Ton20StrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideXrpModelManagerProvider);
      this.provideTon20StrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideTon20StrategyFactory.create(brareniaModuleParam, ton20StrategyManagerProvider));
      // VET takes both XrpModel and EthModel. The strategy is cached, so the first
      // getVetStrategy() builds whichever of the two models has not been built yet.
      this.vetStrategyManagerProvider = VetStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideXrpModelManagerProvider, provideEthModelManagerProvider);
      this.provideVetStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideVetStrategyFactory.create(brareniaModuleParam, vetStrategyManagerProvider));
      this.vthoStrategyManagerProvider = VthoStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideXrpModelManagerProvider, provideEthModelManagerProvider);
      // The binding for VthoStrategyManager is named provideVthotrategyProvider, after
      // BrareniaModule_ProvideVthotrategyFactory. getVthoStrategy() reads this same field, so
      // renaming one side means renaming the other.
      this.provideVthotrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideVthotrategyFactory.create(brareniaModuleParam, vthoStrategyManagerProvider));
      this.dotStrategyManagerProvider = DotStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideXrpModelManagerProvider);
      this.provideDotStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideDotStrategyFactory.create(brareniaModuleParam, dotStrategyManagerProvider));
      this.ksmStrategyManagerProvider = KsmStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideXrpModelManagerProvider);
      this.provideKsmStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideKsmStrategyFactory.create(brareniaModuleParam, ksmStrategyManagerProvider));
      this.zilStrategyManagerProvider = ZilStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideXrpModelManagerProvider);
      this.provideZilStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideZilStrategyFactory.create(brareniaModuleParam, zilStrategyManagerProvider));
      // ZKS and ZKS20, like VET and VTHO, take XrpModel and then EthModel in that order.
      this.zksStrategyManagerProvider = ZksStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideXrpModelManagerProvider, provideEthModelManagerProvider);
      this.provideZksStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideZksStrategyFactory.create(brareniaModuleParam, zksStrategyManagerProvider));
      this.zks20StrategyManagerProvider = Zks20StrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideXrpModelManagerProvider, provideEthModelManagerProvider);
      this.provideZks20StrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideZks20StrategyFactory.create(brareniaModuleParam, zks20StrategyManagerProvider));
      this.filStrategyManagerProvider = FilStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideXrpModelManagerProvider);
      this.provideFilStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideFilStrategyFactory.create(brareniaModuleParam, filStrategyManagerProvider));
      this.solStrategyManagerProvider = SolStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideXrpModelManagerProvider);
      this.provideSolStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideSolStrategyFactory.create(brareniaModuleParam, solStrategyManagerProvider));
      this.spl20StrategyManagerProvider = Spl20StrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideXrpModelManagerProvider);
      this.provideSpl20StrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideSpl20StrategyFactory.create(brareniaModuleParam, spl20StrategyManagerProvider));
      this.lunaStrategyManagerProvider = LunaStrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideXrpModelManagerProvider);
      this.provideLunaStrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideLunaStrategyFactory.create(brareniaModuleParam, lunaStrategyManagerProvider));
      // This is the last assignment of the construction sequence. After it, every provider that a
      // getter below reads has been assigned.
      this.cw20StrategyManagerProvider = Cw20StrategyManager_Factory.create(provideCoinhModelManagerProvider, provideAppModuleManagerProvider, provideXrpModelManagerProvider);
      this.provideCw20StrategyProvider = DoubleCheck.provider(BrareniaModule_ProvideCw20StrategyFactory.create(brareniaModuleParam, cw20StrategyManagerProvider));
    }

    /**
     * This entry point only fills BrareniaApp's fields. Unlike the models, the app instance is not
     * owned or cached by this component.
     */
    @Override
    public void inject(BrareniaApp brareniaApp) {
      // Delegates to injectBrareniaApp and throws away its return value. Fields are set on the
      // passed object in place, and a null from the application component stops the injection with
      // NullPointerException.
      injectBrareniaApp(brareniaApp);
    }

    /**
     * The six pass-through accessors starting here are not cached by this component. Each call
     * asks the application component and throws NullPointerException if it returns null. Whether
     * two calls return the same object depends only on the application component.
     */
    @Override
    public Context context() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.context());
    }

    @Override
    public Application application() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.application());
    }

    @Override
    public CompositeDisposable getDisposable() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getDisposable());
    }

    @Override
    public SchedulerProvider getScheduler() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getScheduler());
    }

    /**
     * Socket and Gson are exposed here but are not read by any binding in this component; they
     * only pass through from the application component.
     */
    @Override
    public Socket getSocket() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getSocket());
    }

    @Override
    public Gson getGson() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getGson());
    }

    /**
     * The model getters return the same cached instances that the strategies and BrareniaApp
     * receive. They never build a second copy.
     */
    @Override
    public AppModel getAppModel() {
      return provideAppModuleManagerProvider.get();
    }

    @Override
    public WalletModel getWalletModel() {
      return provideWalletModuleManagerProvider.get();
    }

    @Override
    public ContactModel getContactModel() {
      return provideContactModuleManagerProvider.get();
    }

    @Override
    public BtcModel getBtcModel() {
      // Returns the same object that the UTXO strategies hold, because they were built from this
      // provider.
      return provideBtcModelManagerProvider.get();
    }

    @Override
    public EthModel getEthModel() {
      return provideEthModelManagerProvider.get();
    }

    @Override
    public CoinModel getCoinModel() {
      // This CoinModel is the first constructor argument of every strategy manager and is also
      // injected into BrareniaApp, so all three paths share one object.
      return provideCoinhModelManagerProvider.get();
    }

    @Override
    public MultiSigModel getMultiSigModel() {
      return provideMultiSigModelManagerProvider.get();
    }

    @Override
    public XrpModel getXrpModel() {
      return provideXrpModelManagerProvider.get();
    }

    /**
     * Each strategy getter from here on returns one cached instance per component. The return type
     * is only UtxoCoinStrategy or AccountCoinStrategy, so callers work through that interface.
     */
    @Override
    public UtxoCoinStrategy getBtcStrategy() {
      return provideBtcStrategyProvider.get();
    }

    @Override
    public UtxoCoinStrategy getBchStrategy() {
      return provideBchStrategyProvider.get();
    }

    @Override
    public UtxoCoinStrategy getUsdtStrategy() {
      return provideUsdtStrategyProvider.get();
    }

    @Override
    public UtxoCoinStrategy getLtcStrategy() {
      return provideLtcStrategyProvider.get();
    }

    @Override
    public UtxoCoinStrategy getDcrStrategy() {
      return provideDcrStrategyProvider.get();
    }

    /**
     * The first call builds EthModelManager and everything beneath it, if no earlier call has done
     * so: the ETH JS helpers, six DB helpers, and the ETH and account API helpers. Later calls
     * return the stored strategy.
     */
    @Override
    public AccountCoinStrategy getEthStrategy() {
      return provideEthStrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getEtcStrategy() {
      return provideEtcStrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getErc20Strategy() {
      return provideErc20StrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getGoStrategy() {
      return provideGoStrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getPoaStrategy() {
      return providePoaStrategyProvider.get();
    }

    @Override
    public UtxoCoinStrategy getDashStrategy() {
      return provideDashStrategyProvider.get();
    }

    @Override
    public UtxoCoinStrategy getDogeStrategy() {
      return provideDogeStrategyProvider.get();
    }

    @Override
    public UtxoCoinStrategy getDgbStrategy() {
      return provideDgbStrategyProvider.get();
    }

    @Override
    public UtxoCoinStrategy getZenStrategy() {
      return provideZenStrategyProvider.get();
    }

    @Override
    public UtxoCoinStrategy getRvnStrategy() {
      return provideRvnStrategyProvider.get();
    }

    @Override
    public UtxoCoinStrategy getXzcStrategy() {
      return provideXzcStrategyProvider.get();
    }

    @Override
    public UtxoCoinStrategy getBsvStrategy() {
      return provideBsvStrategyProvider.get();
    }

    @Override
    public UtxoCoinStrategy getZecStrategy() {
      return provideZecStrategyProvider.get();
    }

    @Override
    public UtxoCoinStrategy getXmrStrategy() {
      return provideXmrStrategyProvider.get();
    }

    @Override
    public UtxoCoinStrategy getBtc_sw_dStrategy() {
      return provideBtc_sw_dStrategyProvider.get();
    }

    @Override
    public UtxoCoinStrategy getBtc_sw_pStrategy() {
      return provideBtc_sw_pStrategyProvider.get();
    }

    /**
     * The first call builds XrpModelManager if needed, which pulls twenty-four JS helpers, the XRP
     * API helper and eight DB helpers. So that call can do much more work than later ones, which
     * only return the stored strategy.
     */
    @Override
    public AccountCoinStrategy getXrpStrategy() {
      return provideXrpStrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getXlmStrategy() {
      return provideXlmStrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getAtomStrategy() {
      return provideAtomStrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getXtzStrategy() {
      return provideXtzStrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getBnbStrategy() {
      return provideBnbStrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getBep20Strategy() {
      return provideBep20StrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getBscStrategy() {
      return provideBscStrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getBsc20Strategy() {
      return provideBsc20StrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getArbStrategy() {
      return provideArbStrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getArb20Strategy() {
      return provideArb20StrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getOpStrategy() {
      return provideOpStrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getOp20Strategy() {
      return provideOp20StrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getBaseStrategy() {
      return provideBaseStrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getBase20Strategy() {
      return provideBase20StrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getAvaxStrategy() {
      return provideAvaxStrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getAvax20Strategy() {
      return provideAvax20StrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getTrxStrategy() {
      return provideTrxStrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getTrc20Strategy() {
      return provideTrc20StrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getEosStrategy() {
      return provideEosStrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getEos20Strategy() {
      return provideEos20StrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getWavesStrategy() {
      return provideWavesStrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getQtumStrategy() {
      return provideQtumStrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getXemStrategy() {
      return provideXemStrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getNeoStrategy() {
      return provideNeoStrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getGasStrategy() {
      return provideGasStrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getOntStrategy() {
      return provideOntStrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getOngStrategy() {
      return provideOngStrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getAdaStrategy() {
      return provideAdaStrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getStxStrategy() {
      return provideStxStrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getTonStrategy() {
      return provideTonStrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getTon20Strategy() {
      return provideTon20StrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getVetStrategy() {
      return provideVetStrategyProvider.get();
    }

    /**
     * Reads provideVthotrategyProvider, the field assigned in initialize4 for the VTHO strategy
     * manager.
     */
    @Override
    public AccountCoinStrategy getVthoStrategy() {
      return provideVthotrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getDotStrategy() {
      return provideDotStrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getKsmStrategy() {
      return provideKsmStrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getZilStrategy() {
      return provideZilStrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getZksStrategy() {
      return provideZksStrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getZks20Strategy() {
      return provideZks20StrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getFilStrategy() {
      return provideFilStrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getSolStrategy() {
      return provideSolStrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getSpl20Strategy() {
      return provideSpl20StrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getLunaStrategy() {
      return provideLunaStrategyProvider.get();
    }

    @Override
    public AccountCoinStrategy getCw20Strategy() {
      return provideCw20StrategyProvider.get();
    }

    /**
     * Sets BrareniaApp's five injected fields in a fixed order: OkHttpClient, WalletDbHelper,
     * AppModel, WalletModel and CoinModel. Resolving the three models here builds their graphs
     * when inject runs, so a failure in any of them surfaces during inject rather than on later
     * use.
     */
    private BrareniaApp injectBrareniaApp(BrareniaApp instance) {
      // The OkHttpClient comes straight from the application component; no provider in this
      // component holds it. A null client throws before any other field is set.
      BrareniaApp_MembersInjector.injectMOkhttpClient(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getOkHttpClient()));
      // Each inject call creates a new WalletDbHelper here. Injecting two apps, or the same app
      // twice, gives each injection its own helper.
      BrareniaApp_MembersInjector.injectMWalletDbHelper(instance, walletDbHelper());
      // If no strategy or getter has built AppModel yet, this get() builds it together with its
      // API, preferences and message DB helpers. Later strategies reuse that object.
      BrareniaApp_MembersInjector.injectMAppModel(instance, provideAppModuleManagerProvider.get());
      // The WalletModel injected here is the cached one, holding the WalletDb and WalletApi built
      // through the module bindings.
      BrareniaApp_MembersInjector.injectMWalletModel(instance, provideWalletModuleManagerProvider.get());
      // The CoinModel injected here is the same object that every strategy receives as its first
      // argument.
      BrareniaApp_MembersInjector.injectMCoinModel(instance, provideCoinhModelManagerProvider.get());
      return instance;
    }

    /**
     * Each nested provider from here on holds the application component and forwards one accessor.
     * None stores the result, so each get() reads the value again and rejects null.
     */
    private static final class ContextProvider implements Provider<Context> {
      private final ApplicationComponent applicationComponent;

      ContextProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      /**
       * Called each time a JS helper, preferences helper or model manager factory builds an
       * object. There is no caching here.
       */
      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.context());
      }
    }

    /**
     * Forwards getScheduler() for MsParseHelper_Factory. A null scheduler throws when that factory
     * builds its helper.
     */
    private static final class GetSchedulerProvider implements Provider<SchedulerProvider> {
      private final ApplicationComponent applicationComponent;

      GetSchedulerProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public SchedulerProvider get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getScheduler());
      }
    }

    /**
     * Forwards getDisposable(), which is read only when MsParseHelper is built.
     */
    private static final class GetDisposableProvider implements Provider<CompositeDisposable> {
      private final ApplicationComponent applicationComponent;

      GetDisposableProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public CompositeDisposable get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getDisposable());
      }
    }

    /**
     * Read by every DB helper factory, once per helper build. A null session throws
     * NullPointerException inside the DB helper's construction.
     */
    private static final class GetDaoSessionProvider implements Provider<DaoSession> {
      private final ApplicationComponent applicationComponent;

      GetDaoSessionProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public DaoSession get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getDaoSession());
      }
    }

    /**
     * Every API helper factory uses this. Null is rejected; an empty string is passed through
     * unchanged.
     */
    private static final class GetBaseUrlProvider implements Provider<String> {
      private final ApplicationComponent applicationComponent;

      GetBaseUrlProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public String get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getBaseUrl());
      }
    }

    /**
     * Read only by the PublicApiHeader factory. Null is rejected, as in the other forwarders.
     */
    private static final class GetApiInfoProvider implements Provider<String> {
      private final ApplicationComponent applicationComponent;

      GetApiInfoProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public String get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getApiInfo());
      }
    }
  }
}
