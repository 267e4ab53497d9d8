/*
 * Implements the message store on a greenDAO MsgDao taken from the injected session. Every
 * operation is wrapped in Observable.fromCallable, so no database work happens until subscription,
 * each subscription repeats it, and exceptions arrive as onError. The show mode is the shared
 * state: inserts keep an already stored mode, listings and popup queries filter on it, and
 * updateMsgsShown advances it after display.
 */
package com.brarenia.www.model.app.db;

import com.brarenia.model.db.dao.DaoSession;
import com.brarenia.model.db.dao.MsgDao;
import com.brarenia.www.common.base.model.db.DbHelper;
import com.brarenia.www.common.di.qualifier.DatabaseInfo;
import com.brarenia.www.common.utils.DateUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.model.app.db.entity.Msg;
import com.brarenia.www.model.app.db.utils.MsgShowMode;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.greendao.query.QueryBuilder;

public class MsgDbHelper extends DbHelper implements MsgDb {

    private final MsgDao mMsgDao;


    /**
     * The DAO is looked up once from the inherited session and reused by every query below.
     */
    @Inject
    public MsgDbHelper(@DatabaseInfo DaoSession session) {
        super(session);
        mMsgDao = mDaoSession.getMsgDao();
    }

    @Override
    public Observable<Boolean> insertMsgs(List<Msg> msgs) {
        return Observable.fromCallable(() -> {
            if (ListUtils.isEmpty(msgs)) {
                return false;
            }
            // get current msg to set showMode, for no update when msg dismiss/show
            for (Msg msg : msgs) {
                // This runs one query per message. When a row with the same msgId already exists,
                // its stored mode replaces the incoming one, so a message already set to
                // SHOW_NEVER stays that way after a refresh. greenDAO's unique() returns null when
                // no row matches.
                Msg currentMsg = getMsgByMsgId(msg.getMsgId());
                if (currentMsg != null) {
                    msg.setShowMode(currentMsg.getShowMode());
                }
            }

            mMsgDao.insertOrReplaceInTx(msgs);// will overwrite show mode when update item
            return true;
        });
    }

    @Override
    public Observable<Boolean> deleteMsgsByWalletId(Long walletId) {
        return Observable.fromCallable(() -> {
            // Loads the wallet's rows, then deletes them in one transaction; it returns true even
            // when no row matched.
            List<Msg> walletMsgList = mMsgDao.queryBuilder()
                    .where(MsgDao.Properties.WalletId.eq(walletId)).list();
            mMsgDao.deleteInTx(walletMsgList);
            return true;
        });
    }

    @Override
    public Observable<List<Msg>> getAllMsgs() {
        return Observable.fromCallable(() -> {
            QueryBuilder<Msg> queryBuilder = mMsgDao.queryBuilder();
            // Keeps rows whose mode is SHOW_ONLY_MSG (0) or SHOW_ALL (2), so SHOW_ONLY_HOME and
            // SHOW_NEVER rows stay out of the list; oldest first.
            queryBuilder.where(queryBuilder.or(MsgDao.Properties.ShowMode
                    .eq(MsgShowMode.SHOW_ONLY_MSG.getMode()),MsgDao.Properties.ShowMode
                    .eq(MsgShowMode.SHOW_ALL.getMode())));
            return queryBuilder.orderAsc(MsgDao.Properties.Timestamp).list();
        });
    }

    @Override
    public Observable<List<Msg>> getNewMessage(long timestamp) {
        return Observable.fromCallable(() -> {
            QueryBuilder<Msg> queryBuilder = mMsgDao.queryBuilder();
            // The timestamp test is strictly greater, so a row whose timestamp equals the argument
            // is excluded. It uses the same mode filter as getAllMsgs, with no sort order.
            return queryBuilder
                    .where(MsgDao.Properties.Timestamp.gt(timestamp),queryBuilder.or(MsgDao.Properties.ShowMode
                            .eq(MsgShowMode.SHOW_ONLY_MSG.getMode()),MsgDao.Properties.ShowMode
                            .eq(MsgShowMode.SHOW_ALL.getMode())))
                    .list();
        });
    }

    @Override
    public Observable<Boolean> deleteAllMsg() {
        return Observable.fromCallable(() -> {
            mMsgDao.deleteAll();
            return true;
        });
    }

    @Override
    public Observable<List<Msg>> getPopupMsgs() {
        return Observable.fromCallable(() -> {
            QueryBuilder<Msg> queryBuilder = mMsgDao.queryBuilder();
            // Popup candidates must have type "SYS", mode SHOW_ALL or SHOW_ONLY_HOME, and be
            // unexpired: a null or 0 ValidUtil means no expiry, otherwise it must exceed the
            // current second, so a value equal to it is already excluded. Newest first.
            queryBuilder.where(MsgDao.Properties.MsgType.eq("SYS"),
                            queryBuilder.or(MsgDao.Properties.ShowMode.eq(MsgShowMode.SHOW_ALL.getMode()),
                                            MsgDao.Properties.ShowMode.eq(MsgShowMode.SHOW_ONLY_HOME.getMode()))
                           ,queryBuilder.or(MsgDao.Properties.ValidUtil.isNull()
                                    ,MsgDao.Properties.ValidUtil.eq(0)
                                    ,MsgDao.Properties.ValidUtil.gt(DateUtils.getCurrentSecond()) ));
            return queryBuilder.orderDesc(MsgDao.Properties.Timestamp).list();
        });
    }

    @Override
    public Observable<Boolean> updateMsgsShown(List<Msg> msgList) {
        return Observable.fromCallable(() -> {
            if (ListUtils.isEmpty(msgList)) {
                return false;
            }
            // Advances each mode after display: SHOW_ALL becomes SHOW_ONLY_MSG, which keeps the
            // row in the list but out of popups, and SHOW_ONLY_HOME becomes SHOW_NEVER. Other
            // modes are written back unchanged.
            for (Msg msg : msgList) {
                MsgShowMode showMode = msg.getShowMode();
                switch (showMode) {
                    case SHOW_ALL:
                        msg.setShowMode(MsgShowMode.SHOW_ONLY_MSG);
                        break;
                    case SHOW_ONLY_HOME:
                        msg.setShowMode(MsgShowMode.SHOW_NEVER);
                        break;
                    default:
                        break;
                }
            }
            mMsgDao.insertOrReplaceInTx(msgList);
            return true;
        });
    }

    private Msg getMsgByMsgId(Long msgId) {
        return mMsgDao.queryBuilder().where(MsgDao.Properties.MsgId.eq(msgId)).unique();
    }
}
