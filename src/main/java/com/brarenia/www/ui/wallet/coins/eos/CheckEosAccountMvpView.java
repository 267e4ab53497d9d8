/*
 * Callbacks a view receives with the outcome of an EOS account name check: the name is free, the
 * name is taken, or the check failed.
 */
package com.brarenia.www.ui.wallet.coins.eos;

import com.brarenia.www.common.base.view.MvpView;

public interface CheckEosAccountMvpView extends MvpView {

    void eosAccountNotExists(String eosAccount);

    void eosAccountAlreadyExists(String eosAccount);

    void checkEosAccountFail(String msg);

}
