package com.brarenia.www.ui.main.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.model.app.AppModel;

import javax.inject.Inject;

/**
 * Sends a feedback text (at most 200 characters) with an optional way to reach the user.
 */
public class FeedbackActivity extends BaseToolbarActivity<FeedbackMvpPresenter> implements FeedbackMvpView {

    @BindView(R.id.et_feeback_content)
    EditText etFeebackContent;
    @BindView(R.id.etw_feeback_contact)
    EditTextWapper etwFeebackContact;

    @Inject
    FeedbackMvpPresenter<AppModel, FeedbackMvpView> mFeedbackMvpPresenter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @Override
    public FeedbackMvpPresenter getMvpPresenter() {
        return mFeedbackMvpPresenter;
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_feedback;
    }

    @Override
    public void onBeforeSetContentLayout() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.complete_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_complete) {
            hideKeyboard();
            showLoading();
            getMvpPresenter().sendFeeback();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getContent() {
        return etFeebackContent.getText().toString().trim();
    }

    @Override
    public String getContact() {
        return etwFeebackContact.getText();
    }

    @Override
    public void sendFeebackSuccess() {
        hideLoading();
        showMessage(R.string.success_feedback);
        finish();
    }

    @Override
    public void sendFeebackFail() {
        hideLoading();
        onError(R.string.fail_feedback);
    }

    @Override
    public void requireContent() {
        hideLoading();
        onError(R.string.hint_feedback_content);
    }

    @Override
    public void tooMuchWords() {
        hideLoading();
        onError(R.string.msg_feedback_too_long);
    }
}
