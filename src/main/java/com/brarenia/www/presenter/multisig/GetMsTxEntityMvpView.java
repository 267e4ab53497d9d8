/*
 * View contract that supplies an MsTxEntity and receives a callback when it is missing.
 */
package com.brarenia.www.presenter.multisig;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.multisig.db.entity.MsTxEntity;

public interface GetMsTxEntityMvpView extends MvpView{

  MsTxEntity getMsTxEntity();

  void getMsTxEntityFail();
}
