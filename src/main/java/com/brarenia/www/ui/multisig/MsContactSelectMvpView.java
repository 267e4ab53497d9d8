/*
 * View contract for the contact-select screen, extending the wallet view. It supplies the selected
 * contacts, the pending CreateMsEntity and a contact-role map, and it receives success and failure
 * callbacks, including noSolPubAddrFail.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.model.contact.db.entity.Contact;
import com.brarenia.www.presenter.base.GetWalletMvpView;

import java.util.List;
import java.util.Map;

public interface MsContactSelectMvpView extends GetWalletMvpView {
    List<Contact> getSelectedContacts();

    void getSelectedContactsFail();

    CreateMsEntity getCeateMsEntity();

    void getCeateMsEntityFail();

    void createMsSuccess();

    void createMsFail(String msg);

    void noSolPubAddrFail();

    /**
     * Maps one string to another per contact; how the keys are formed is left to the view.
     */
    Map<String, String> getContactRolesMap();
}
