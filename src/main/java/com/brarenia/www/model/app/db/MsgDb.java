/*
 * Declares the reactive message store: bulk insert, deletion by wallet or entirely, listing,
 * fetching messages newer than a timestamp, popup selection and marking messages shown, each
 * returned as an Observable.
 */
package com.brarenia.www.model.app.db;

import com.brarenia.www.common.base.model.db.Db;
import com.brarenia.www.model.app.db.entity.Msg;

import io.reactivex.Observable;

import java.util.List;

public interface MsgDb extends Db {

    Observable<Boolean> insertMsgs(List<Msg> msgs);

    Observable<Boolean> deleteMsgsByWalletId(Long walletId);

    Observable<List<Msg>> getAllMsgs();

    Observable<List<Msg>> getNewMessage(long timestamp);

    Observable<Boolean> deleteAllMsg();

    Observable<List<Msg>> getPopupMsgs();

    Observable<Boolean> updateMsgsShown(List<Msg> msgList);

}
