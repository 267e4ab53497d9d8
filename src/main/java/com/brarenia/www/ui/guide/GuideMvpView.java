/*
 * Guide screen view contract that adds nothing to MvpView.
 */
package com.brarenia.www.ui.guide;

import com.brarenia.www.common.base.view.MvpView;

public interface GuideMvpView extends MvpView {

}
