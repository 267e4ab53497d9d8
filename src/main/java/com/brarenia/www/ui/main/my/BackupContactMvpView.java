package com.brarenia.www.ui.main.my;

import com.brarenia.www.common.base.view.MvpView;

/**
 * Backup of the address book to the server under this device's contact key, and recovery by key.
 */
public interface BackupContactMvpView extends MvpView {

    /** The backup is stored; the key is what recovers it on another device. */
    void backupContactsSuccess(String contactKey);

    void backupContactsFail(String message);

    /** The address book has nothing to back up. */
    void noContactsToBackup();

    void recoverContactsSuccess(int addedCount);

    void recoverContactsFail(String message);
}
