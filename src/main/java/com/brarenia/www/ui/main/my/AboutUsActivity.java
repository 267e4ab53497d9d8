package com.brarenia.www.ui.main.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brarenia.www.R;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.utils.DeviceUtil;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.presenter.UpdateMvpPresenter;
import com.brarenia.www.presenter.UpdateMvpView;
import com.brarenia.www.ui.main.MainActivity;

import javax.inject.Inject;

/**
 * App version, update check, feedback and the project website. The update check loads the
 * server's configuration first and then compares the stored versions with the installed one.
 */
public class AboutUsActivity extends BaseToolbarActivity<UpdateMvpPresenter> implements UpdateMvpView {

    @Inject
    UpdateMvpPresenter<AppModel, UpdateMvpView> mUpdateMvpPresenter;

    @Inject
    AppModel mAppModel;

    private boolean mCheckRequested;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    public UpdateMvpPresenter getMvpPresenter() {
        return mUpdateMvpPresenter;
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.setting_about_us;
    }

    @Override
    public void onBeforeSetContentLayout() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        TextView version = findViewById(R.id.tv_version);
        version.setText("v" + DeviceUtil.getAppVersion());
        findViewById(R.id.ll_check_update).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mCheckRequested = true;
                showLoading();
                getMvpPresenter().getConfig();
            }
        });
        findViewById(R.id.ll_feedback).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                FeedbackActivity.start(AboutUsActivity.this);
            }
        });
        View website = findViewById(R.id.ll_website);
        String url = mAppModel.getOwnbitWebsite();
        website.setVisibility(StringUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        website.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                UIHelper.openBrower(AboutUsActivity.this, url);
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void getConfigSuccess(String updateVersion, String reason) {
        getMvpPresenter().checkUpdate(true);
    }

    @Override
    public void getConfigFail() {
        hideLoading();
        mCheckRequested = false;
        onError(R.string.some_error);
    }

    @Override
    public void needUpdateApp(boolean needUpdate, boolean needForceUpdate, boolean canSkip,
                              String updateVersion, String downloadUrl, String changeLog) {
        hideLoading();
        if (!mCheckRequested) {
            return;
        }
        mCheckRequested = false;
        // Asked for here, so the dialog is shown even for an update the user may skip.
        MainActivity.showUpdateDialog(this, mUpdateMvpPresenter, needForceUpdate, false,
                updateVersion, downloadUrl, changeLog);
    }

    /**
     * Called once the configuration is loaded: no newer version (or none to download).
     */
    @Override
    public void checkUpdateFail() {
        hideLoading();
        mCheckRequested = false;
        showMessage(R.string.dialog_msg_up_to_date);
    }
}
