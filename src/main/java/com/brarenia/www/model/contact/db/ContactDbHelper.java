/*
 * Implements the contact store over a DAO session. Each Observable method wraps its DAO work in
 * fromCallable, so the database is touched only on subscription, on whatever scheduler the
 * subscriber chooses. The Raw lookups query synchronously on the caller's thread, and the
 * Observable lookups by wallet id and address delegate to them.
 */
package com.brarenia.www.model.contact.db;

import com.brarenia.model.db.dao.ContactDao;
import com.brarenia.model.db.dao.DaoSession;
import com.brarenia.www.common.base.model.db.DbHelper;
import com.brarenia.www.common.di.qualifier.DatabaseInfo;
import com.brarenia.www.model.contact.db.entity.Contact;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class ContactDbHelper extends DbHelper implements ContactDb {
    private final ContactDao mContactDao;

    @Inject
    public ContactDbHelper(@DatabaseInfo DaoSession daoSession) {
        super(daoSession);
        // Reads mDaoSession, which the superclass constructor sets, so this has to follow super().
        mContactDao = mDaoSession.getContactDao();
    }

    @Override
    public Observable<Long> insertContact(final Contact contact) {
        // This runs when insertContact is called, before any subscription, so the contact is
        // changed even if nobody subscribes. insertContacts does the same defaulting lazily inside
        // its callable.
        if (contact.getContactName() == null) {
            contact.setContactName("none");
        }
        return Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() {
                return mContactDao.insert(contact);
            }
        });
    }

    @Override
    public Observable<Boolean> insertContacts(List<Contact> contactList) {
        return Observable.fromCallable(() -> {
            for (Contact contact : contactList) {
                if (contact.getContactName() == null) {
                    contact.setContactName("none");
                }
            }
            // Inserts the whole list in one transaction. The result is always true; a failure
            // reaches the subscriber as an error instead.
            mContactDao.insertInTx(contactList);
            return true;
        });
    }

    @Override
    public Observable<Boolean> deleteContact(final Contact contact) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                mContactDao.delete(contact);
                return true;
            }
        });
    }

    @Override
    public Observable<Boolean> updateContact(final Contact contact) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                mContactDao.update(contact);
                return true;
            }
        });
    }

    @Override
    public Observable<List<Contact>> getAllContacts() {
        return Observable.fromCallable(() -> {
            // Detaches entities the DAO already holds, so the load builds them from current rows
            // instead of returning cached objects.
            mContactDao.detachAll();
            return mContactDao.loadAll();
        });
    }

    @Override
    public Observable<List<Contact>> getContactsByWalletType(String walletType) {
        return Observable.fromCallable(() -> {
            mContactDao.detachAll();
            // Only the exact value "ms" selects ms contacts. Any other argument, including null,
            // selects the remaining rows. The isNull branch is needed because SQL notEq never
            // matches a NULL WalletType.
            if ("ms".equals(walletType)) {
                return mContactDao.queryBuilder().where(ContactDao.Properties.WalletType.eq("ms")).list();
            }
            return mContactDao.queryBuilder()
                    .whereOr(ContactDao.Properties.WalletType.notEq("ms"), ContactDao.Properties.WalletType.isNull())
                    .list();
        });
    }

    @Override
    public Observable<Contact> getContactById(Long contactId) {
        return Observable.fromCallable(new Callable<Contact>() {
            @Override
            public Contact call() {
                // load returns null when no row has this id, and RxJava's fromCallable turns a
                // null result into an error rather than an empty stream.
                return mContactDao.load(contactId);
            }
        });
    }

    @Override
    public Observable<Contact> getContactByWalletId(String walletId) {

        return Observable.fromCallable(() -> getContactRawByWalletId(walletId));
    }

    @Override
    public Contact getContactRawByWalletId(String walletId) {
        // limit(1) keeps unique() from failing on duplicate wallet ids, and it returns null when
        // nothing matches.
        return mContactDao.queryBuilder().where(ContactDao.Properties.WalletId.eq(walletId)).limit(1).unique();
    }

    @Override
    public Observable<Contact> getContactByAddress(String address) {

        return Observable.fromCallable(() -> getContactRawByAddress(address));
    }

    @Override
    public Contact getContactRawByAddress(String address) {
        return mContactDao.queryBuilder().where(ContactDao.Properties.Address.eq(address)).limit(1).unique();
    }

}
