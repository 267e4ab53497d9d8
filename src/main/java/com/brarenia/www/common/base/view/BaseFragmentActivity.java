package com.brarenia.www.common.base.view;

import androidx.fragment.app.Fragment;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;

/**
 * A screen that only hosts one fragment (getFragment()) under a toolbar. Back goes first to the
 * fragment when it implements BackFragmentInterface.
 */
public abstract class BaseFragmentActivity extends BaseToolbarActivity<MvpPresenter> {

    private static final String TAG_FRAGMENT = "BaseFragmentActivity_content";

    private Fragment mFragment;

    /**
     * The fragment this screen shows; called once, from initView().
     */
    protected abstract Fragment getFragment();

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_fragment;
    }

    @Override
    public void injectComponent() {
    }

    @Override
    public MvpPresenter getMvpPresenter() {
        return null;
    }

    @Override
    public void initView() {
        mFragment = getFragment();
        if (mFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_view, mFragment, TAG_FRAGMENT)
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        if (mFragment instanceof BackFragmentInterface
                && ((BackFragmentInterface) mFragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
