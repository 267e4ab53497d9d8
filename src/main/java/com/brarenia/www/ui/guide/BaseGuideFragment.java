/*
 * Guide page base that adds a root view id and child view ids to the base fragment contract.
 */
package com.brarenia.www.ui.guide;

import com.brarenia.www.common.base.view.BaseFragment;

public abstract class BaseGuideFragment extends BaseFragment {

    public abstract int getRootViewId();

    public abstract int[] getChildViewIds();
}
