/*
 * View contract that supplies a MultiSigEntity and receives a callback when that entity is
 * missing.
 */
package com.brarenia.www.presenter.multisig;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;

public interface GetMsEntityMvpView extends MvpView{

  MultiSigEntity getMsEntity();

  void getMsEntityFail();
}
