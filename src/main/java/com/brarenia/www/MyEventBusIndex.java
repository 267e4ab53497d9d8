/*
 * Maps each subscribing screen, dialog or base class of the app to a prebuilt list of its event
 * handler methods, so EventBus can read that list instead of scanning the class for annotated
 * methods. A static block fills one shared map once, when the class is first initialised, by
 * building a SimpleSubscriberInfo for each subscriber and passing it to putIndex. After that the
 * map is only read: EventBus calls getSubscriberInfo with a class it is registering and gets back
 * that class's entry, or null when the class is not listed. Each entry names a handler method, the
 * event type it takes, its delivery thread, its priority and whether it is sticky.
 */
package com.brarenia.www;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Meant to be handed to an EventBus builder as an index; instances hold no state of their own and
 * all read the same static map.
 */
public class MyEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber class, not by its supertypes, so a subclass that is not listed
     * gets no entry here even if its parent is listed. Holds one SubscriberInfo per key; a second
     * put for the same class would replace the first.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // The map is filled by the calls below before any lookup can run, because the static
        // initialiser completes before getSubscriberInfo can be called on this class. Nothing in
        // the shown code writes to it afterwards.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The five-argument form sets priority 0 and sticky true, so on registration the fragment
        // at once receives the last ParsedTxEvent posted as sticky, if there is one. The method
        // name is resolved reflectively with the given event type as its parameter, so renaming
        // the handler or changing its parameter type without updating this string makes
        // registration fail.
        putIndex(new SimpleSubscriberInfo(com.brarenia.www.ui.wallet.info.transfer.TransferDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onParsedTxEvent", com.brarenia.www.model.eventbus.ParsedTxEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Priority 1 is the only non-zero priority in the index: when a ContactUpdateEvent is
        // posted while this activity and ContactFragment or MsContactSelectFragment (priority 0)
        // are all registered, this activity's handler is called before theirs, since all use MAIN
        // mode.
        putIndex(new SimpleSubscriberInfo(com.brarenia.www.ui.main.contact.ContactDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUpdateContactEvent", com.brarenia.www.model.eventbus.ContactUpdateEvent.class, ThreadMode.MAIN, 1, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.brarenia.www.ui.main.contact.ContactFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUpdateContactEvent", com.brarenia.www.model.eventbus.ContactUpdateEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // The three-argument form leaves priority at 0 and sticky off, so this handler only sees
        // ParsedMsTxSuccessEvent instances posted after the activity registers.
        putIndex(new SimpleSubscriberInfo(com.brarenia.www.ui.multisig.MsTxDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onParsedMsTxSuccessEvent", com.brarenia.www.model.eventbus.ParsedMsTxSuccessEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.brarenia.www.ui.wallet.info.WalletTxRecordFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onParsedTxEvent", com.brarenia.www.model.eventbus.ParsedTxEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // One entry may list several handlers, one per event type here. Only onParsedTxEvent is
        // sticky, so a freshly registered CoinDetailFragment replays the last sticky ParsedTxEvent
        // but waits for the next balance, rate, network or currency event.
        putIndex(new SimpleSubscriberInfo(com.brarenia.www.ui.wallet.info.CoinDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNetworkChangedForColdMode", com.brarenia.www.model.eventbus.NetworkChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRefreshBalanceEvent", com.brarenia.www.model.eventbus.BalanceRefreshedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRefreshExchangeRateEvent", com.brarenia.www.model.eventbus.ExchangeRateRefreshedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onParsedTxEvent", com.brarenia.www.model.eventbus.ParsedTxEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onUpdateAlterCurrencyEvent", com.brarenia.www.model.eventbus.UpdateAlterCurrencyEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.brarenia.www.ui.main.my.SettingFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNetworkChangedForColdMode", com.brarenia.www.model.eventbus.NetworkChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMsgUpdateEvent", com.brarenia.www.model.eventbus.MsgUpdateEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.brarenia.www.ui.wallet.info.AddAssetsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUpdateAddAssetsCoinsEvent", com.brarenia.www.model.eventbus.SearchTokenAddSuccessEvent.class, ThreadMode.MAIN),
        }));

        // BaseDialog, BaseFragment and BaseActivity have entries of their own because the map
        // matches exact classes: handlers that a subclass inherits from these bases are found
        // under the base class's key, not the subclass's.
        putIndex(new SimpleSubscriberInfo(com.brarenia.www.common.widget.dialog.base.BaseDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onThemeChangeEvent", com.brarenia.www.common.theme.entity.ThemeChangeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.brarenia.www.ui.multisig.MsContactSelectFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUpdateContactEvent", com.brarenia.www.model.eventbus.ContactUpdateEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.brarenia.www.ui.multisig.MsWalletTxRecordFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onParsedMsTxSuccessEvent", com.brarenia.www.model.eventbus.ParsedMsTxSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUpdateMsTxEvent", com.brarenia.www.model.eventbus.UpdateMsTxEvent.class, ThreadMode.MAIN),
        }));

        // The entry with only a name and an event type defaults to ThreadMode.POSTING, so
        // onTransactionSentOrFailedForDAppEvent runs on whichever thread posts the event, while
        // onRegisterEvent is delivered on the main thread.
        putIndex(new SimpleSubscriberInfo(com.brarenia.www.ui.main.send.TxETHAccelerationActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onTransactionSentOrFailedForDAppEvent", com.brarenia.www.model.eventbus.TransactionSentOrFailedForDAppEvent.class),
            new SubscriberMethodInfo("onRegisterEvent", com.brarenia.www.model.eventbus.WalletConnectClosedByDappEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.brarenia.www.ui.multisig.MsWalletInfoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRegisterEvent", com.brarenia.www.model.eventbus.NetworkChangedEvent.class, ThreadMode.MAIN),
        }));

        // onNetWorkChangedEvent is sticky, so each fragment deriving from this base gets the
        // latest sticky NetworkChangedEvent when it registers; onThemeChangeEvent is not sticky
        // and only reacts to theme changes posted later.
        putIndex(new SimpleSubscriberInfo(com.brarenia.www.common.base.view.BaseFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNetWorkChangedEvent", com.brarenia.www.model.eventbus.NetworkChangedEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onThemeChangeEvent", com.brarenia.www.common.theme.entity.ThemeChangeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.brarenia.www.ui.wallet.info.WalletInfoFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onParsedTxEvent", com.brarenia.www.model.eventbus.ParsedTxEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onRefreshBalanceEvent", com.brarenia.www.model.eventbus.BalanceRefreshedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRefreshExchangeRateEvent", com.brarenia.www.model.eventbus.ExchangeRateRefreshedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUpdateWalletCoinsEvent", com.brarenia.www.model.eventbus.UpdateWalletCoinsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUpdateAlterCurrencyEvent", com.brarenia.www.model.eventbus.UpdateAlterCurrencyEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.brarenia.www.ui.main.receive.ScanPayActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onParsedTxEvent", com.brarenia.www.model.eventbus.ParsedTxEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.brarenia.www.ui.wallet.info.WalletInfoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRegisterEvent", com.brarenia.www.model.eventbus.NetworkChangedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.brarenia.www.ui.main.receive.SpecificReceiveActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefreshExchangeRateEvent", com.brarenia.www.model.eventbus.ExchangeRateRefreshedEvent.class, ThreadMode.MAIN),
        }));

        // Two handlers share the name onRegisterEvent but take different event types; they are
        // told apart by parameter type when the method is looked up, so each name and type pair
        // must match a real overload. onMsgArrivedFromSocketEvent is sticky in POSTING mode, and
        // the entries without a mode also run on the posting thread.
        putIndex(new SimpleSubscriberInfo(com.brarenia.www.ui.main.MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNetworkChangedForColdMode", com.brarenia.www.model.eventbus.NetworkChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onWalletCountChangedForColdMode", com.brarenia.www.model.eventbus.WalletCountDidChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onNewMsgCountEvent", com.brarenia.www.model.eventbus.NewMsgCountEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onRegisterEvent", com.brarenia.www.model.eventbus.WalletConnectConnectedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRegisterEvent", com.brarenia.www.model.eventbus.RegisterWalletsOnSocketEvent.class),
            new SubscriberMethodInfo("onAppBackgroundEvent", com.brarenia.www.model.eventbus.AppBackgroundEvent.class),
            new SubscriberMethodInfo("onGetCacheVersionEvent", com.brarenia.www.model.eventbus.GetCacheVersionEvent.class),
            new SubscriberMethodInfo("onMsgArrivedFromSocketEvent", com.brarenia.www.model.eventbus.MsgArrivedFromSocketEvent.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onQuerySymbolPriceEvent", com.brarenia.www.model.eventbus.QueryCoinPriceEvent.class),
            new SubscriberMethodInfo("onWalletDeletedEvent", com.brarenia.www.model.eventbus.WalletDeletedEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.brarenia.www.ui.multisig.MsWalletInfoFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefreshBalanceEvent", com.brarenia.www.model.eventbus.BalanceRefreshedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRefreshExchangeRateEvent", com.brarenia.www.model.eventbus.ExchangeRateRefreshedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onParsedMsSuccessEvent", com.brarenia.www.model.eventbus.ParsedMsSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onParsedMsTxSuccessEvent", com.brarenia.www.model.eventbus.ParsedMsTxSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUpdateMsEvent", com.brarenia.www.model.eventbus.UpdateMsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUpdateMsTxEvent", com.brarenia.www.model.eventbus.UpdateMsTxEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUpdateAlterCurrencyEvent", com.brarenia.www.model.eventbus.UpdateAlterCurrencyEvent.class, ThreadMode.MAIN),
        }));

        // The largest entry. Handlers without an explicit mode, and the three marked POSTING, run
        // on the posting thread rather than the main thread. onSocketServerStateEvent,
        // onSendSuccess and onParsedTxEvent are sticky and replay their last sticky event on
        // registration.
        putIndex(new SimpleSubscriberInfo(com.brarenia.www.ui.main.asset.AssetsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onBecomeMemberEvent", com.brarenia.www.model.eventbus.BecomeMemberEvent.class),
            new SubscriberMethodInfo("onRefreshBalanceEvent", com.brarenia.www.model.eventbus.BalanceRefreshedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRefreshExchangeRateEvent", com.brarenia.www.model.eventbus.ExchangeRateRefreshedEvent.class),
            new SubscriberMethodInfo("onSocketServerStateEvent", com.brarenia.www.model.eventbus.SocketServerStateEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onGetBalanceEvent", com.brarenia.www.model.eventbus.GetBalanceEvent.class),
            new SubscriberMethodInfo("onBackupWalletEvent", com.brarenia.www.model.eventbus.BackupWalletEvent.class),
            new SubscriberMethodInfo("onSendSuccess", com.brarenia.www.model.eventbus.SendTransactionSuccessEvent.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onWalletCountDidChangeSuccess", com.brarenia.www.model.eventbus.WalletCountDidChangeEvent.class),
            new SubscriberMethodInfo("onParsedTxEvent", com.brarenia.www.model.eventbus.ParsedTxEvent.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onParsedMsTxSuccessEvent", com.brarenia.www.model.eventbus.ParsedMsTxSuccessEvent.class),
            new SubscriberMethodInfo("onRefreshHideAssetsEvent", com.brarenia.www.model.eventbus.HideAssetsChangedEvent.class),
            new SubscriberMethodInfo("onUpdateWalletCoinsEvent", com.brarenia.www.model.eventbus.UpdateWalletCoinsEvent.class),
            new SubscriberMethodInfo("onUpdateCurrencyEvent", com.brarenia.www.model.eventbus.UpdateCurrencyEvent.class),
            new SubscriberMethodInfo("onUpdateAlterCurrencyEvent", com.brarenia.www.model.eventbus.UpdateAlterCurrencyEvent.class),
            new SubscriberMethodInfo("onNetworkChangedForColdMode", com.brarenia.www.model.eventbus.NetworkChangedEvent.class, ThreadMode.MAIN),
        }));

        // Same two handlers as BaseFragment, with the sticky network handler, so activities built
        // on this base receive the current sticky network state when they register.
        putIndex(new SimpleSubscriberInfo(com.brarenia.www.common.base.view.BaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNetWorkChangedEvent", com.brarenia.www.model.eventbus.NetworkChangedEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onThemeChangeEvent", com.brarenia.www.common.theme.entity.ThemeChangeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.brarenia.www.ui.multisig.MsDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefreshBalanceEvent", com.brarenia.www.model.eventbus.BalanceRefreshedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRefreshExchangeRateEvent", com.brarenia.www.model.eventbus.ExchangeRateRefreshedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onParsedMsSuccessEvent", com.brarenia.www.model.eventbus.ParsedMsSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onParsedMsTxSuccessEvent", com.brarenia.www.model.eventbus.ParsedMsTxSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUpdateMsTxEvent", com.brarenia.www.model.eventbus.UpdateMsTxEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUpdateMsEvent", com.brarenia.www.model.eventbus.UpdateMsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUpdateAlterCurrencyEvent", com.brarenia.www.model.eventbus.UpdateAlterCurrencyEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.brarenia.www.common.base.view.WebFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDAppSignSuccessEvent", com.brarenia.www.model.eventbus.DAppSignSuccessEvent.class),
        }));

        // WalletManagerFragment takes BackupWalletEvent on the main thread, while AssetsFragment
        // takes the same event type on the posting thread; one post reaches both if both are
        // registered.
        putIndex(new SimpleSubscriberInfo(com.brarenia.www.ui.wallet.manage.WalletManagerFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onBackupWalletSuccess", com.brarenia.www.model.eventbus.BackupWalletEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.brarenia.www.ui.main.my.SystemSettingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNetworkChangedForColdMode", com.brarenia.www.model.eventbus.NetworkChangedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.brarenia.www.ui.main.send.SendAmountActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefreshExchangeRateEvent", com.brarenia.www.model.eventbus.ExchangeRateRefreshedEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Keys each entry by the class it was built for, so the subscriber class passed to
     * SimpleSubscriberInfo decides which lookup finds it. Called only from the static block above.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * Called by EventBus for each class it inspects while registering a subscriber. Returns the
     * entry for that exact class, or null for any class not put above, which leaves EventBus to
     * find that class's handlers another way.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A plain map lookup; no walk up the class hierarchy happens here.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
