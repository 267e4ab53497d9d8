/*
 * View contract for the edit screen, joining the wallet and multisig entity views with getters for
 * the typed name and description, three validation-failure callbacks, and success and failure
 * callbacks for the edit; EditMsActivity implements it.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.presenter.base.GetWalletMvpView;
import com.brarenia.www.presenter.multisig.GetMsEntityMvpView;

public interface EditMsMvpView extends GetWalletMvpView, GetMsEntityMvpView {

    String getMsName();

    String getMsDesc();

    void requireMsName();

    void isValidMsName();

    void isValidMsDesc();

    void editMsSuccess();

    void editMsFail();
}
