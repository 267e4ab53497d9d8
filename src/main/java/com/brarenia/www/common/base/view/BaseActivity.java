package com.brarenia.www.common.base.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Unbinder;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.AppManager;
import com.brarenia.www.common.base.model.exception.ErrorType;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.theme.entity.ThemeChangeEvent;
import com.brarenia.www.common.theme.helpers.MarioResourceHelper;
import com.brarenia.www.common.theme.interfaces.ThemeChangeObserver;
import com.brarenia.www.common.utils.NetworkUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.SingleToast;
import com.brarenia.www.common.widget.dialog.LoadingDialog;
import com.brarenia.www.di.component.ActivityComponent;
import com.brarenia.www.di.component.DaggerActivityComponent;
import com.brarenia.www.di.module.ActivityModule;
import com.brarenia.www.model.eventbus.NetworkChangedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of every screen. On create it builds the Dagger ActivityComponent, lets the screen inject
 * itself (injectComponent), reads the intent (handleIntent), collects its presenters and
 * attaches them to this view; on destroy they are detached and the ButterKnife binding released.
 * It is the MvpView for its presenters: loading is a LoadingDialog, messages and errors are toasts.
 * The screen registers on the EventBus for network and theme changes; it takes the day or night
 * theme the settings hold, and a theme change rebuilds it in the new colours.
 */
public abstract class BaseActivity<P extends MvpPresenter> extends AppCompatActivity
        implements MvpView, BaseInjectControl<P>, ThemeChangeObserver {

    protected P mMvpPresenter;

    private final List<MvpPresenter> mPresenters = new ArrayList<>();

    private ActivityComponent mActivityComponent;

    private BrareniaApp mApp;

    private Unbinder mUnBinder;

    private LoadingDialog mLoadingDialog;

    private boolean mLoadingWanted;

    private MarioResourceHelper mResourceHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Before the views are made, so they take the theme's colours.
        setTheme(themeResId());
        super.onCreate(savedInstanceState);
        mApp = BrareniaApp.get();
        AppManager.get().addActivity(this);
        initAllThemeAttrs();
        // Injection comes first, so handleIntent can use the injected models and
        // getMvpPresenter() has a presenter to return.
        injectComponent();
        handleIntent(getIntent());
        mMvpPresenter = getMvpPresenter();
        addPresenter(mMvpPresenter);
        attachPresenters();
    }

    /**
     * Registers on the EventBus once the screen's own onCreate has bound its views, so sticky
     * events find them, and before its fragments start.
     */
    @Override
    protected void onStart() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    /**
     * The screen's own onCreate has set up its views by now, so its theme hooks run here.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        loadingCurrentTheme();
    }

    /**
     * Reads the screen's arguments from the intent that started it; runs after injection.
     */
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        detachPresenters();
        if (mUnBinder != null) {
            mUnBinder.unbind();
            mUnBinder = null;
        }
        AppManager.get().removeActivity(this);
        super.onDestroy();
    }

    public BrareniaApp getApp() {
        if (mApp == null) {
            mApp = BrareniaApp.get();
        }
        return mApp;
    }

    /**
     * Built on first use, so fragments restored during onCreate can already inject themselves.
     */
    public ActivityComponent getActivityComponent() {
        if (mActivityComponent == null) {
            mActivityComponent = DaggerActivityComponent.builder()
                    .activityModule(new ActivityModule(this))
                    .brareniaComponent(getApp().getComponent())
                    .build();
        }
        return mActivityComponent;
    }

    public void setUnBinder(Unbinder unBinder) {
        mUnBinder = unBinder;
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
        mLoadingWanted = true;
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.newInstance();
        }
        if (mLoadingDialog.isShowing()) {
            return;
        }
        try {
            mLoadingDialog.show(getSupportFragmentManager());
        } catch (IllegalStateException e) {
            // Called while the fragment manager runs a transaction (from a fragment's set-up):
            // shown right after it, unless hideLoading came first.
            getWindow().getDecorView().post(() -> {
                if (mLoadingWanted) {
                    showLoading();
                }
            });
        }
    }

    /**
     * Shows the loading dialog with a text under the spinner.
     */
    public void showLoading(String text) {
        showLoading();
        if (mLoadingDialog != null) {
            mLoadingDialog.updateLoadingText(text);
        }
    }

    @Override
    public void hideLoading() {
        mLoadingWanted = false;
        if (mLoadingDialog != null) {
            mLoadingDialog.dismissDialog(LoadingDialog.TAG);
        }
    }

    @Override
    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (imm != null && view != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void showMessage(int resId) {
        showMessage(getString(resId));
    }

    @Override
    public void showMessage(String message) {
        if (StringUtils.isEmpty(message)) {
            return;
        }
        SingleToast.show(message, this);
    }

    @Override
    public void onError(int resId) {
        onError(getString(resId));
    }

    @Override
    public void onError(String message) {
        hideLoading();
        showMessage(message);
    }

    @Override
    public void onError(ErrorType errorType, int resId) {
        onError(errorType, getString(resId));
    }

    @Override
    public void onError(ErrorType errorType, String message) {
        onError(message);
    }

    @Override
    public void onTokenExpire() {
        hideLoading();
    }

    @Override
    public boolean isNetworkConnected() {
        return NetworkUtils.isNetworkConnected(getApplicationContext());
    }

    /**
     * Called by a dialog fragment when it attaches to this screen.
     */
    public void onFragmentAttached() {
    }

    /**
     * Called by a dialog fragment, with its tag, once it has dismissed itself.
     */
    public void onFragmentDetached(String tag) {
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
        setTheme(themeResId());
    }

    private int themeResId() {
        return getApp().isThemeNight() ? R.style.AppTheme_Night : R.style.AppTheme;
    }

    @Override
    public void initAllThemeAttrs() {
        mResourceHelper = MarioResourceHelper.getInstance(this);
    }

    @Override
    public MarioResourceHelper getResourceHelper() {
        if (mResourceHelper == null) {
            mResourceHelper = MarioResourceHelper.getInstance(this);
        }
        return mResourceHelper;
    }

    /**
     * The views already made keep the colours they were made with, so the screen is made anew
     * (a closing screen is left to close).
     */
    @Override
    public void notifyByThemeChanged() {
        if (!isFinishing()) {
            recreate();
        }
    }
}
