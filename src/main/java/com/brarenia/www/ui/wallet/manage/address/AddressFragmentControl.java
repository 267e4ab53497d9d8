/*
 * Gives the address presenter and rescan action used by AddressFragment.
 */
package com.brarenia.www.ui.wallet.manage.address;

import com.brarenia.www.presenter.AddressMvpPresenter;

public interface AddressFragmentControl {

    AddressMvpPresenter getAddressMvpPresenter();

    void scanAddress();
}
