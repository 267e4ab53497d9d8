/*
 * View callback that receives the built contact entries from the presenter.
 */
package com.brarenia.www.ui.main.my;

import com.brarenia.www.common.base.view.MvpView;

import java.util.List;

public interface ContactUsMvpView extends MvpView {
    void buildContactInfoSuccess(List<ContactUsItem> contactUsItems);
}
