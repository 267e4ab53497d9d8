package com.brarenia.www.common.base.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.exception.ErrorType;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.theme.entity.ThemeChangeEvent;
import com.brarenia.www.common.theme.helpers.MarioResourceHelper;
import com.brarenia.www.common.theme.interfaces.ThemeChangeObserver;
import com.brarenia.www.di.component.ActivityComponent;
import com.brarenia.www.model.eventbus.NetworkChangedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the screens' fragments. On attach to a BaseActivity it injects itself through the
 * activity's component and attaches its presenters; on create it runs onBeforeSetContentLayout;
 * its view is getLayoutId() bound with ButterKnife, after which init, initView and initData run.
 * Loading, messages and errors go to the host activity.
 */
public abstract class BaseFragment<P extends MvpPresenter> extends Fragment
        implements MvpView, BaseViewControl, BaseInjectControl<P>, ThemeChangeObserver,
        BackFragmentInterface {

    protected P mMvpPresenter;

    /**
     * Root view of the fragment's layout.
     */
    protected View mView;

    private final List<MvpPresenter> mPresenters = new ArrayList<>();

    private BaseActivity mActivity;

    private Unbinder mUnBinder;

    private MarioResourceHelper mResourceHelper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
            mActivity.onFragmentAttached();
        }
        // Injection comes first, so getMvpPresenter() has a presenter to return.
        injectComponent();
        mMvpPresenter = getMvpPresenter();
        addPresenter(mMvpPresenter);
        attachPresenters();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAllThemeAttrs();
        onBeforeSetContentLayout();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        if (layoutId <= 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        mView = inflater.inflate(layoutId, container, false);
        mUnBinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnBinder != null) {
            mUnBinder.unbind();
            mUnBinder = null;
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        detachPresenters();
        mActivity = null;
    }

    public BaseActivity getBaseActivity() {
        return mActivity;
    }

    public ActivityComponent getActivityComponent() {
        if (mActivity != null) {
            return mActivity.getActivityComponent();
        }
        return null;
    }

    @Override
    public BrareniaApp getApp() {
        return BrareniaApp.get();
    }

    /**
     * True while the fragment has a host activity that is not finishing.
     */
    public boolean isAttatched() {
        return mActivity != null && !mActivity.isFinishing() && isAdded();
    }

    @Override
    public void onBeforeSetContentLayout() {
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
    public boolean onBackPressed() {
        return false;
    }

    /* ***************************** presenters ***************************** */

    @Override
    public void addPresenter(MvpPresenter mvpPresenter) {
        if (mvpPresenter != null && !mPresenters.contains(mvpPresenter)) {
            mPresenters.add(mvpPresenter);
        }
    }

    @Override
    public List<MvpPresenter> getPresenters() {
        return mPresenters;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attachPresenters() {
        for (MvpPresenter presenter : mPresenters) {
            if (presenter != null) {
                presenter.onAttach(this);
            }
        }
    }

    @Override
    public void detachPresenters() {
        for (MvpPresenter presenter : mPresenters) {
            if (presenter != null) {
                presenter.onDetach();
            }
        }
    }

    /* ***************************** MvpView ***************************** */

    @Override
    public void showLoading() {
        if (mActivity != null) {
            mActivity.showLoading();
        }
    }

    public void showLoading(String text) {
        if (mActivity != null) {
            mActivity.showLoading(text);
        }
    }

    @Override
    public void hideLoading() {
        if (mActivity != null) {
            mActivity.hideLoading();
        }
    }

    @Override
    public void showKeyboard() {
        if (mActivity != null) {
            mActivity.showKeyboard();
        }
    }

    @Override
    public void hideKeyboard() {
        if (mActivity != null) {
            mActivity.hideKeyboard();
        }
    }

    @Override
    public void showMessage(int resId) {
        if (mActivity != null) {
            mActivity.showMessage(resId);
        }
    }

    @Override
    public void showMessage(String message) {
        if (mActivity != null) {
            mActivity.showMessage(message);
        }
    }

    @Override
    public void onError(int resId) {
        if (mActivity != null) {
            mActivity.onError(resId);
        }
    }

    @Override
    public void onError(String message) {
        if (mActivity != null) {
            mActivity.onError(message);
        }
    }

    @Override
    public void onError(ErrorType errorType, int resId) {
        if (mActivity != null) {
            mActivity.onError(errorType, resId);
        }
    }

    @Override
    public void onError(ErrorType errorType, String message) {
        onError(message);
    }

    @Override
    public void onTokenExpire() {
        if (mActivity != null) {
            mActivity.onTokenExpire();
        }
    }

    @Override
    public boolean isNetworkConnected() {
        return mActivity != null && mActivity.isNetworkConnected();
    }

    /* ***************************** events ***************************** */

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNetWorkChangedEvent(NetworkChangedEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThemeChangeEvent(ThemeChangeEvent themeChangeEvent) {
        if (themeChangeEvent != null) {
            initAllThemeAttrs();
            loadingCurrentTheme();
            notifyByThemeChanged();
        }
    }

    /* ***************************** theme ***************************** */

    @Override
    public void loadingCurrentTheme() {
    }

    @Override
    public void initAllThemeAttrs() {
        mResourceHelper = MarioResourceHelper.getInstance(getContext());
    }

    @Override
    public MarioResourceHelper getResourceHelper() {
        if (mResourceHelper == null) {
            mResourceHelper = MarioResourceHelper.getInstance(getContext());
        }
        return mResourceHelper;
    }

    @Override
    public void notifyByThemeChanged() {
    }
}
