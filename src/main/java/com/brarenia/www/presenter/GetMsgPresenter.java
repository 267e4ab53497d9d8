/*
 * Fetches new system and wallet messages from the server, stores them, plays alert sounds and
 * announces that messages changed. getNewMsg reads every wallet, builds key-hash strings for the
 * request and resumes from the stored server timestamp. Each successful response goes to parseMsg,
 * which turns the "sys" entry and each wallet-name entry of the response map into Msg rows. Those
 * rows go to the model's insertMsgs, and a true result posts MsgUpdateEvent on the default
 * EventBus while a view is attached. The server timestamp kept by the model manager is the state
 * that links one call to the next.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.DeviceUtil;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.SoundUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.app.db.entity.Msg;
import com.brarenia.www.model.app.db.utils.MsgShowMode;
import com.brarenia.www.model.app.db.utils.MsgShowModeConverter;
import com.brarenia.www.model.app.network.entity.GetNewMsgsRequest;
import com.brarenia.www.model.app.network.entity.GetNewMsgsResponse;
import com.brarenia.www.model.app.parse.MsMsgBean;
import com.brarenia.www.model.eventbus.MsgUpdateEvent;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@PerActivity
public class GetMsgPresenter<M extends AppModel, V extends GetMsgMvpView> extends ModelPresenter<M, V>
        implements GetMsgMvpPresenter<M, V> {

    /**
     * Set by field injection after the constructor returns, so it is still null inside the
     * constructor and cannot be used there.
     */
    @Inject
    WalletModel mWalletModel;

    @Inject
    public GetMsgPresenter(M model, SchedulerProvider schedulerProvider,
                           CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    public void getNewMsg() {
        // The whole chain is added to the presenter's CompositeDisposable, so disposing that
        // container also stops the request and the insert.
        getCompositeDisposable().add(mWalletModel.getAllWallets()
                .concatMap(wallets -> {
                    // Both hash strings are built from the same wallet list. A request is built
                    // only when at least one of them is non-empty.
                    String extendedKeyHashs = StringUtils.buildExtendedKeysHash(wallets);
                    String hotPublicKeyHashs = StringUtils.buildBtcPublicKeyHash(wallets);
                    if (StringUtils.isEmpty(extendedKeyHashs)
                            && StringUtils.isEmpty(hotPublicKeyHashs)) {
                        return null;
                    }
                    // A stored value of 0 or less means there was no earlier sync, and it is sent
                    // unchanged. A stored 1000 becomes a request starting at 1001.
                    long serverTimestamp = getModelManager().getServerTimestamp();
                    //fromTimestamp为保存上次服务器时间的下一毫秒，所以此处加1
                    if (serverTimestamp > 0) serverTimestamp = serverTimestamp + 1;
                    GetNewMsgsRequest request = new GetNewMsgsRequest(extendedKeyHashs, hotPublicKeyHashs, serverTimestamp);
                    return getModelManager().getNewMsgs(request);
                })
                .filter(response -> response.isSuccess() && response.getData() != null && response.getData().getMsgRecordVos() != null)
                .map(response -> {
                    // The new server timestamp is saved before parsing and insertion, so the next
                    // request starts after this response's time.
                    getModelManager().setServerTimestamp(response.getData().getServerTimestamp());
                    ArrayList<Msg> newMsgs = new ArrayList<>();
                    // parseMsg fills the list in place and plays sounds as it goes, so sounds are
                    // triggered before the rows reach insertMsgs.
                    parseMsg(response, newMsgs);
                    return newMsgs;
                })
                .flatMap(msgs -> getModelManager().insertMsgs(msgs))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Boolean>() {
                    @Override
                    public void onNext(Boolean hasNew) {
                        super.onNext(hasNew);
                        // If the view has detached, no event is posted, even though the rows were
                        // already inserted.
                        if (!isViewAttached()) {
                            return;
                        }
                        if (hasNew) {
                            EventBus.getDefault().post(new MsgUpdateEvent());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Reads the response's message map in two passes. The first pass takes the "sys" key for
     * messages not tied to a wallet. The second takes one key per wallet name for that wallet's
     * messages. Every accepted item is appended to newMsg, and any item whose content is null is
     * skipped.
     */
    private void parseMsg(ApiResponse<GetNewMsgsResponse> apiResponse, List<Msg> newMsg) {
        GetNewMsgsResponse getNewMsgsResponse = apiResponse.getData();
        Map<String, List<GetNewMsgsResponse.TxSysMsgBean>> msgRecordVos = getNewMsgsResponse.getMsgRecordVos();
        // Messages under "sys" carry no wallet data, so the nine leading Msg constructor arguments
        // are all null.
        if (msgRecordVos.containsKey("sys")) {
            List<GetNewMsgsResponse.TxSysMsgBean> sysMsgRecordVos = msgRecordVos.get("sys");
            if (ListUtils.isNotEmpty(sysMsgRecordVos)) {
                for (GetNewMsgsResponse.TxSysMsgBean sysMsgItem : sysMsgRecordVos) {
                    long id = sysMsgItem.getId();
                    boolean isImportant = sysMsgItem.isImportant();
                    String modifyDate = sysMsgItem.getModifyDate();
                    long timestamp = sysMsgItem.getTimestamp();
                    String type = sysMsgItem.getType();
                    GetNewMsgsResponse.TxSysMsgBean.ContentBean content = sysMsgItem.getContent();
                    if (content == null) continue;
                    String picUrl = content.getPicUrl();
                    // update for vip.
                    if (id == 428150 || (StringUtils.isNotEmpty(picUrl) && picUrl.contains("ownbit-vip-membership"))) {
                        String localUpdateVersion = getModelManager().getUpdateVersion();
                        String nowAppVersion = DeviceUtil.getAppVersion();
                        if (StringUtils.isEmpty(localUpdateVersion) || StringUtils.needUpdate(localUpdateVersion, nowAppVersion))
                            continue;
                    }
                    // An empty platform keeps the item for every platform. Otherwise the item is
                    // kept only when the lowercased value contains android, so "iOS,Android"
                    // passes and "ios" is skipped.
                    String platform = content.getPlatform();
                    if (StringUtils.isNotEmpty(platform)) {
                        if (!platform.toLowerCase().contains("android")) continue;
                    }
                    String text = content.getText();
                    String title = content.getTitle();
                    String linkUrl = content.getLinkUrl();
                    int showMode = content.getShowMode();
                    long validUntil = DecimalUtils.parseLong(content.getValidUntil());
                    // The integer show mode is turned into a MsgShowMode through
                    // MsgShowModeConverter, in the same way as in each wallet branch below.
                    MsgShowMode mode = new MsgShowModeConverter().convertToEntityProperty(showMode);
                    newMsg.add(new Msg(null, null, null, null, null, null, null, null, null,
                            id, isImportant, modifyDate, timestamp, type, text, title, picUrl, linkUrl, mode, validUntil));
                }
            }
        }
        //wallet msg
        List<Wallet> allWallets = mWalletModel.getRawWallets();
        // Wallets are reread with getRawWallets, and their messages are looked up by wallet name.
        // A wallet whose name has no entry in the map adds nothing.
        if (ListUtils.isNotEmpty(allWallets)) {
            for (Wallet wallet : allWallets) {
                Long walletId = wallet.getId();
                List<GetNewMsgsResponse.TxSysMsgBean> walletMsgRecordVos = msgRecordVos.get(wallet.getName());
                if (ListUtils.isNotEmpty(walletMsgRecordVos)) {
                    for (GetNewMsgsResponse.TxSysMsgBean walletMsgItem : walletMsgRecordVos) {
                        GetNewMsgsResponse.TxSysMsgBean.ContentBean content = walletMsgItem.getContent();
                        if (content == null) continue;
                        //Tx
                        if (walletMsgItem.isTx()) {
                            String symbol = content.getSymbol();
                            String amount = content.getAmount();
                            Integer tokenDecimal = content.getTokenDecimals();
                            String msgSymbol = content.getMessageSymbol();
                            String pushType = content.getType();
                            String txHash = content.getTxHash();
                            String pushMsg = content.getPush();
                            long id = walletMsgItem.getId();
                            boolean isImportant = walletMsgItem.isImportant();
                            String modifyDate = walletMsgItem.getModifyDate();
                            long timestamp = walletMsgItem.getTimestamp();
                            String type = walletMsgItem.getType();
                            int showMode = content.getShowMode();
                            long validUntil = DecimalUtils.parseLong(content.getValidUntil());
                            MsgShowMode mode = new MsgShowModeConverter().convertToEntityProperty(showMode);
                            // Transfer messages store the wallet id, symbol, amount, token
                            // decimals, message symbol, push type, hash and push status, and leave
                            // text, title, picture and link null.
                            newMsg.add(new Msg(null, walletId, symbol, amount, tokenDecimal,
                                    msgSymbol, pushType, txHash, pushMsg, id, isImportant, modifyDate, timestamp, type,
                                    null, null, null, null, mode, validUntil));
                            //重新封装成Msg对象，进行声音提示
                            if (pushMsg == null) {
                                // 无声音提示
                            } else if (pushMsg.equals("pend")) {
                                // The push status picks the sound. pend plays unconfirmed, fail
                                // and blockF play failed, and blockS plays sent for type SEND and
                                // diaoluo for any other type. null, blockSS and unknown values
                                // play nothing. Each sound also requires sound to be enabled, and
                                // playSound runs once per matching message, so three pending
                                // transfers call it three times.
                                if (BrareniaApp.get().isSoundEnable()) {
                                    SoundUtils.playSound(R.raw.unconfirmed); // 未确认
                                }
                            } else if (pushMsg.equals("fail")) {
                                if (BrareniaApp.get().isSoundEnable()) {
                                    SoundUtils.playSound(R.raw.failed); // 失败
                                }
                            } else if (pushMsg.equals("blockS")) {
                                if (pushType.equals("SEND")) {
                                    if (BrareniaApp.get().isSoundEnable()) {
                                        SoundUtils.playSound(R.raw.sent); // 发送
                                    }
                                } else {
                                    if (BrareniaApp.get().isSoundEnable()) {
                                        SoundUtils.playSound(R.raw.diaoluo); // 掉落
                                    }
                                }
                            } else if (pushMsg.equals("blockF")) {
                                if (BrareniaApp.get().isSoundEnable()) {
                                    SoundUtils.playSound(R.raw.failed); // 失败
                                }
                            } else if (pushMsg.equals("blockSS")) {
                                // 无声音提示
                            }
                        } else if (walletMsgItem.isMs()) {
                            long sysMsgId = walletMsgItem.getId();
                            // The server id is offset by the wallet id to keep ids distinct across
                            // wallets. For example, wallet 3 with server id 42 gives 3 *
                            // 1000000000 + 42 = 3000000042.
                            long msgId = walletId * 1000000000L + sysMsgId;
                            boolean isImportant = walletMsgItem.isImportant();
                            String modifyDate = walletMsgItem.getModifyDate();
                            long timestamp = walletMsgItem.getTimestamp();
                            String type = walletMsgItem.getType();
                            // A non-empty content msgType is uppercased and appended to the item
                            // type, so type ms with msgType create gives msCREATE. An empty
                            // msgType leaves the type as it is.
                            String msgType = type + (StringUtils.isEmpty(content.getMsgType()) ? "" : content.getMsgType().toUpperCase());
                            String coinType = content.getCoinType();
                            int eventType = content.getEventType();
                            String msAlias = content.getMsAlias();
                            String msDescription = content.getMsDescription();
                            long msId = content.getMsId();
                            int msTxStatus = content.getMsStatus();
                            long msTxId = content.getMsTxId();
                            String txHash = content.getTxHash();
                            String txType = content.getTxType();
                            String txAmount = content.getTxAmount();
                            // The multisig details are bundled into MsMsgBean, and its JSON string
                            // is stored as the Msg text, with coin type, tx type and hash also
                            // kept in their own columns.
                            MsMsgBean msMsgBean = new MsMsgBean(coinType, eventType, msAlias, msDescription, msId, msTxStatus, msTxId, txHash, txType, txAmount);
                            int showMode = content.getShowMode();
                            long validUntil = DecimalUtils.parseLong(content.getValidUntil());
                            MsgShowMode mode = new MsgShowModeConverter().convertToEntityProperty(showMode);
                            newMsg.add(new Msg(null, walletId, coinType, null, null, null, txType, txHash, null,
                                    msgId, isImportant, modifyDate, timestamp, msgType, msMsgBean.jsonString(),
                                    null, null, null, mode, validUntil));
                            //check sound
                            switch (eventType) {
                                // The event type picks the sound. 0, 1, 3, 6 and 7 play notify; 4,
                                // 5, 10, 11 and 14 play failed; 9 plays sent; 12 plays
                                // unconfirmed; 13 plays diaoluo. Any other value is silent, and
                                // every case also requires sound to be enabled.
                                case 0:
                                case 1:
                                case 3:
                                case 6:
                                case 7:
                                    if (BrareniaApp.get().isSoundEnable()) {
                                        SoundUtils.playSound(R.raw.notify); // 多签通知事件
                                    }
                                    break;
                                case 4:
                                case 5:
                                case 10:
                                case 11:
                                case 14:
                                    if (BrareniaApp.get().isSoundEnable()) {
                                        SoundUtils.playSound(R.raw.failed); // 失败
                                    }
                                    break;
                                case 9:
                                    if (BrareniaApp.get().isSoundEnable()) {
                                        SoundUtils.playSound(R.raw.sent); // 已发送
                                    }
                                    break;
                                case 12:
                                    if (BrareniaApp.get().isSoundEnable()) {
                                        SoundUtils.playSound(R.raw.unconfirmed); // 未确认
                                    }
                                    break;
                                case 13:
                                    if (BrareniaApp.get().isSoundEnable()) {
                                        SoundUtils.playSound(R.raw.diaoluo); // 掉落
                                    }
                                    break;
                                default:
                                    break;
                            }
                        } else if (walletMsgItem.isSys()) {
                            // System messages listed under a wallet name are stored with a null
                            // wallet id and their own server id. They skip the platform and
                            // version checks applied to the "sys" entry, and they play notify
                            // whenever sound is enabled.
                            long id = walletMsgItem.getId();
                            boolean isImportant = walletMsgItem.isImportant();
                            String modifyDate = walletMsgItem.getModifyDate();
                            long timestamp = walletMsgItem.getTimestamp();
                            String type = walletMsgItem.getType();
                            GetNewMsgsResponse.TxSysMsgBean.ContentBean contentBean = walletMsgItem.getContent();
                            if (contentBean == null) continue;
                            String text = contentBean.getText();
                            String title = contentBean.getTitle();
                            String picUrl = contentBean.getPicUrl();
                            String linkUrl = contentBean.getLinkUrl();
                            int showMode = content.getShowMode();
                            long validUntil = DecimalUtils.parseLong(content.getValidUntil());
                            MsgShowMode mode = new MsgShowModeConverter().convertToEntityProperty(showMode);
                            newMsg.add(new Msg(null, null, null, null, null, null, null, null, null,
                                    id, isImportant, modifyDate, timestamp, type, text, title, picUrl, linkUrl, mode, validUntil));
                            if (BrareniaApp.get().isSoundEnable()) {
                                SoundUtils.playSound(R.raw.notify); // 系统通知
                            }
                        }
                    }
                }
            }
        }
    }
}
