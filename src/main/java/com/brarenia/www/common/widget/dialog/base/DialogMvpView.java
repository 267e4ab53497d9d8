/*
 * Adds dismissal by fragment tag to the MvpView contract.
 */
package com.brarenia.www.common.widget.dialog.base;

import com.brarenia.www.common.base.view.MvpView;

public interface DialogMvpView extends MvpView {

	void dismissDialog(String tag);

}
