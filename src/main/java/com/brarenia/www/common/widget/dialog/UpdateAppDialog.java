package com.brarenia.www.common.widget.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import com.brarenia.www.R;
import com.brarenia.www.common.utils.ApkVerifyUtils;
import com.brarenia.www.common.widget.LoadingView;
import com.brarenia.www.common.widget.dialog.base.BaseDialog;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.presenter.DownloadMvpPresenter;
import com.brarenia.www.presenter.DownloadMvpView;

import java.io.File;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Downloads the new app package with its progress shown, then opens the installer only when the
 * package is signed with the installed app's certificate.
 */
public class UpdateAppDialog extends BaseDialog<DownloadMvpPresenter> implements UpdateAppMvpView,
        DownloadMvpView {

    public static final String TAG = "UpdateAppDialog";

    private static final String ARG_URL = "arg_url";
    private static final String ARG_FILE_NAME = "arg_file_name";

    @Inject
    DownloadMvpPresenter<AppModel, DownloadMvpView> mPresenter;

    private LoadingView mLoadingView;

    public static UpdateAppDialog newInstance(String url, String fileName) {
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_FILE_NAME, fileName);
        UpdateAppDialog fragment = new UpdateAppDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void injectComponent() {
        if (getActivityComponent() != null) {
            getActivityComponent().inject(this);
        }
    }

    @Override
    public DownloadMvpPresenter getMvpPresenter() {
        return mPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_progress;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        mLoadingView = getView() != null ? getView().findViewById(R.id.lv_loading) : null;
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        if (args == null || mPresenter == null) {
            return;
        }
        mPresenter.downloadFile(args.getString(ARG_URL), args.getString(ARG_FILE_NAME));
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLoadingView = view.findViewById(R.id.lv_loading);
        if (mLoadingView != null) {
            mLoadingView.showLoading("0%");
        }
    }

    @Override
    public void updateProgress(long totalBytes, long downloadedBytes) {
        if (mLoadingView == null || totalBytes <= 0) {
            return;
        }
        mLoadingView.setLoadingText(String.format(Locale.US, "%d%%", downloadedBytes * 100 / totalBytes));
    }

    @Override
    public void downloadFileComplete(File file) {
        if (getContext() == null) {
            return;
        }
        if (!ApkVerifyUtils.isOurSignedApk(getContext(), file)) {
            downloadFileFail();
            return;
        }
        Uri uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        dismissDialog(TAG);
    }

    @Override
    public void inValidUrl() {
        downloadFileFail();
    }

    @Override
    public void downloadFileFail() {
        if (mLoadingView != null) {
            mLoadingView.showFail();
        }
        dismissDialogDelay(TAG, 1500);
    }
}
