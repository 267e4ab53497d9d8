/*
 * View contract that supplies the feedback text and contact and receives the send outcome and
 * validation failures.
 */
package com.brarenia.www.ui.main.my;

import com.brarenia.www.common.base.view.MvpView;

public interface FeedbackMvpView extends MvpView {

    String getContent();

    String getContact();

    void sendFeebackSuccess();

    void sendFeebackFail();

    void requireContent();

    void tooMuchWords();
}
