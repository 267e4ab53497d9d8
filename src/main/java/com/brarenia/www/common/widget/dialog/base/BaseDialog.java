/*
 * Base for presenter-backed dialog fragments hosted by a BaseActivity. onAttach records the
 * activity and app, injects dependencies, adds the subclass presenter and attaches every non-null
 * presenter; onDetach clears the activity and detaches them. onCreateView inflates the subclass
 * layout, binds its views, then runs init, initView and initData in that order, and onDestroy
 * unbinds. Loading, error, message, keyboard and token calls go to the activity and do nothing
 * once it is gone. show and dismiss keep isShown up to date, and dismissDialog checks it first.
 */
package com.brarenia.www.common.widget.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.exception.ErrorType;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.base.view.BaseActivity;
import com.brarenia.www.common.base.view.BaseInjectControl;
import com.brarenia.www.common.base.view.BaseViewControl;
import com.brarenia.www.common.theme.entity.ThemeChangeEvent;
import com.brarenia.www.common.theme.helpers.MarioResourceHelper;
import com.brarenia.www.common.theme.interfaces.ThemeChangeObserver;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.di.component.ActivityComponent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseDialog<P extends MvpPresenter> extends DialogFragment implements
		BaseViewControl, DialogMvpView, BaseInjectControl<P>, ThemeChangeObserver {

	/**
	 * Set from getMvpPresenter in onAttach after injectComponent, so the presenter can come from
	 * injected fields.
	 */
	protected P mMvpPresenter = null;

	/**
	 * Every addPresenter appends, including null; the attach and detach loops skip null entries.
	 */
	private List<MvpPresenter> mPresenters = new ArrayList<>();

	/**
	 * Set by show and cleared by dismiss and onDestroy; read by isShowing and dismissDialog.
	 */
	private boolean isShown;

	private MarioResourceHelper mResourceHelper;

	private BaseActivity mActivity;

	private BrareniaApp mApp;

	private Unbinder mUnBinder;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fragments attach before onCreate, so the helper receives the host activity, or null if
		// the host is not a BaseActivity.
		initAllThemeAttrs();
		onBeforeSetContentLayout();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		int layoutId = getLayoutId();
		View view = null;
		// A layoutId of zero or less falls back to the default DialogFragment view and skips
		// binding and the three init hooks.
		if (layoutId > 0) {
			view = inflater.inflate(layoutId, container);
			if (view != null) {
				// Views are bound before init, initView and initData run, so those hooks can use
				// the bound fields.
				setUnBinder(ButterKnife.bind(this, view));
			}
			init(savedInstanceState);
			initView();
			initData();
		} else {
			return super.onCreateView(inflater, container, savedInstanceState);
		}
		return view;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Only a BaseActivity host sets mApp and mActivity; with any other host they stay null and
		// the forwarded calls below do nothing.
		if (context instanceof BaseActivity) {
			mApp = BrareniaApp.get();
			BaseActivity activity = (BaseActivity) context;
			mActivity = activity;
			activity.onFragmentAttached();
		}
		// Injection runs first so that getMvpPresenter can return an injected instance.
		injectComponent();
		mMvpPresenter = getMvpPresenter();
		addPresenter(mMvpPresenter);
		attachPresenters();
	}

	@Override
	public void attachPresenters() {
		if (!StringUtils.isEmpty(getPresenters())) {
			for (MvpPresenter MvpPresenter : getPresenters()) {
				if (MvpPresenter != null) {
					MvpPresenter.onAttach(this);
				}
			}
		}
	}

	@Override
	public void detachPresenters() {
		if (!StringUtils.isEmpty(getPresenters())) {
			for (MvpPresenter MvpPresenter : getPresenters()) {
				if (MvpPresenter != null) {
					MvpPresenter.onDetach();
				}
			}
		}
	}
	@Override
	public void addPresenter(MvpPresenter mvpPresenter) {
		mPresenters.add(mvpPresenter);
	}

	@Override
	public List<MvpPresenter> getPresenters() {
		return mPresenters;
	}

	@Override
	public BrareniaApp getApp() {
		return mApp;
	}

	@Override
	public void showLoading() {
		if (mActivity == null)
			return;

		mActivity.showLoading();
	}

	@Override
	public void hideLoading() {
		if (mActivity == null)
			return;

		mActivity.hideLoading();
	}

	@Override
	public void onError(String message) {
		if (mActivity == null)
			return;
		// Any loading indicator is cleared before the activity shows the error.
		hideLoading();
		mActivity.onError(message);
	}

	@Override
	public void onError(int resId) {
		onError(getString(resId));
	}

	@Override
	public void onError(ErrorType type, int resId) {
		onError(type, getString(resId));
	}

	@Override
	public void onError(ErrorType type, String message) {
		onError(message);
	}

	@Override
	public void showMessage(String message) {
		if (mActivity == null)
			return;
		mActivity.showMessage(message);
	}

	@Override
	public void showMessage(int resId) {
		showMessage(getString(resId));
	}

	@Override
	public boolean isNetworkConnected() {
		if (mActivity != null)
			return mActivity.isNetworkConnected();

		return false;
	}

	@Override
	public void onDetach() {
		// The activity is cleared first, so from here on every call forwarded to it is ignored.
		mActivity = null;
		super.onDetach();
		detachPresenters();
	}

	@Override
	public void hideKeyboard() {
		if (mActivity == null)
			return;
		mActivity.hideKeyboard();
	}

	@Override
	public void showKeyboard() {
		if (mActivity == null)
			return;
		mActivity.showKeyboard();
	}

	@Override
	public void onTokenExpire() {
		if (mActivity == null)
			return;
		mActivity.onTokenExpire();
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

	public void setUnBinder(Unbinder unBinder) {
		this.mUnBinder = unBinder;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// A placeholder content view that fills the width and wraps its height; onCreateView
		// supplies the real layout.
		RelativeLayout mTempView = new RelativeLayout(getActivity());
		ViewGroup.LayoutParams relativeLayout = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mTempView.setLayoutParams(relativeLayout);
		Dialog dialog = new Dialog(this.getContext(), R.style.BaseDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(mTempView);
		if (dialog.getWindow() != null) {
			// The transparent background and full-width, wrap-height window let the layout draw
			// its own frame.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.WRAP_CONTENT);
		}
		// 设置窗体外和back键，是否可关闭
		setCancelable(dialog);
		return dialog;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onBeforeSetContentLayout() {

	}

	@Override
	public void show(FragmentManager manager, String tag) {
		// Flushing pending transactions lets isAdded see a show that is still queued, so a second
		// show is dropped.
		manager.executePendingTransactions();
		if (isAdded()) {
			return;
		}

		isShown = true;
		FragmentTransaction ft = manager.beginTransaction();
		Fragment prev = manager.findFragmentByTag(tag);
		if (prev != null) {
			// An earlier fragment with the same tag is removed in the same transaction, so the new
			// dialog takes its place.
			ft.remove(prev);
		}
		ft.addToBackStack(null);
		try {
			show(ft, tag);
		} catch (IllegalStateException e) {
			System.err.println(e);
		}
	}

	@Override
	public void dismissDialog(String tag) {
		// Only a dialog marked shown is dismissed; a repeat call after dismissal returns here.
		if (!isShown) {
			return;
		}

		dismiss();
		if (getBaseActivity() != null) {
			getBaseActivity().onFragmentDetached(tag);
		}
	}

	public void dismissDialogDelay(String tag, long millis) {
		// The Handler uses the calling thread's Looper; dismissDialogDelay(tag, 1500) dismisses
		// about 1.5 seconds later if the dialog is still shown.
		new Handler().postDelayed(() -> dismissDialog(tag), millis);
	}

	public boolean isAttatched() {
		return getBaseActivity() != null && !getBaseActivity().isFinishing();
	}

	@Override
	public void dismiss() {
		try {
			// Dismissing with state loss allowed, with every Throwable swallowed, means isShown is
			// always reset below.
			super.dismissAllowingStateLoss();
		} catch (Throwable e) {
		}
		isShown = false;
	}

	@Override
	public void onDestroy() {
		// The binder is unbound once, before the fragment is destroyed, releasing its view
		// references.
		if (mUnBinder != null) {
			mUnBinder.unbind();
		}
		super.onDestroy();
		isShown = false;
	}

	public boolean isShowing() {
		return isShown;
	}

	protected void setCancelable(Dialog dialog) {
		// The default isCancelable is false, so touching outside or pressing back does not close
		// the dialog unless a subclass overrides it.
		boolean isCancelable = isCancelable();
		dialog.setCanceledOnTouchOutside(isCancelable);
		dialog.setCancelable(isCancelable);
		if (!isCancelable) {
			// Returns true for the first back-key release (repeat count 0), which consumes it;
			// other key events pass on.
			dialog.setOnKeyListener((dialog2, keyCode, event) ->
					event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0);
		}
	}

	@Override
	public boolean isCancelable() {
		return false;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onThemeChangeEvent(ThemeChangeEvent themeChangeEvent) {
		// Null events are ignored; otherwise the theme is loaded before subclasses are told it
		// changed.
		if (themeChangeEvent != null) {
			loadingCurrentTheme();
			notifyByThemeChanged();
		}
	}

	@Override
	public void loadingCurrentTheme() {

	}

	@Override
	public void notifyByThemeChanged() {

	}

	@Override
	public void initAllThemeAttrs() {
		// Runs from onCreate, after onAttach has set or left null the activity.
		mResourceHelper = MarioResourceHelper.getInstance(getBaseActivity());
	}

	@Override
	public MarioResourceHelper getResourceHelper() {
		return mResourceHelper;
	}

}
