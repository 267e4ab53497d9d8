package com.brarenia.www.common.base.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;

/**
 * A screen with its own layout and a toolbar. After the base set-up it runs
 * onBeforeSetContentLayout, sets getLayoutId() as content, binds the views with ButterKnife, sets
 * up the toolbar (R.id.toolbar in the layout, if there is one) and then calls init, initView and
 * initData. The toolbar shows getToolbarTitle(); with hasBigTitle() the title is shown in the
 * layout's large title view (R.id.tv_big_title) instead of the bar.
 */
public abstract class BaseToolbarActivity<P extends MvpPresenter> extends BaseActivity<P>
        implements BaseViewControl {

    protected Toolbar mToolbar;

    /**
     * Root view of the screen's layout.
     */
    protected View mContentView;

    private TextView mBigTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBeforeSetContentLayout();
        setContentView(getLayoutId());
        ViewGroup content = findViewById(android.R.id.content);
        mContentView = content != null && content.getChildCount() > 0 ? content.getChildAt(0) : content;
        setUnBinder(ButterKnife.bind(this));
        initToolbar();
        init(savedInstanceState);
        initView();
        initData();
    }

    private void initToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        mBigTitleView = findViewById(R.id.tv_big_title);
        if (mToolbar != null) {
            if (!hasTitleBar()) {
                mToolbar.setVisibility(View.GONE);
            }
            setSupportActionBar(mToolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(hasHomeAsUpEnabled());
                actionBar.setDisplayShowTitleEnabled(hasShowTitle() && !hasBigTitle());
            }
            if (hasHomeAsUpEnabled()) {
                mToolbar.setNavigationOnClickListener(v -> onBackPressed());
            }
        }
        if (mBigTitleView != null) {
            mBigTitleView.setVisibility(hasBigTitle() ? View.VISIBLE : View.GONE);
        }
        int title = getToolbarTitle();
        if (title != 0) {
            setTitle(title);
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // A screen that turns the bar's title back on (a "Back" label beside the arrow) keeps its
        // large title.
        ActionBar actionBar = getSupportActionBar();
        boolean barShowsTitle = actionBar != null
                && (actionBar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE) != 0;
        if (mBigTitleView != null && hasBigTitle() && !barShowsTitle) {
            mBigTitleView.setText(title);
        }
    }

    /**
     * String resource of the title, or 0 for none.
     */
    protected int getToolbarTitle() {
        return 0;
    }

    /**
     * Whether the toolbar shows the up arrow, which acts as back.
     */
    protected boolean hasHomeAsUpEnabled() {
        return true;
    }

    /**
     * Whether the title is shown as a large title under the bar instead of in it.
     */
    protected boolean hasBigTitle() {
        return false;
    }

    /**
     * Whether the toolbar is shown at all.
     */
    protected boolean hasTitleBar() {
        return true;
    }

    /**
     * Whether the toolbar shows the title.
     */
    protected boolean hasShowTitle() {
        return true;
    }

    public View getContentView() {
        return mContentView;
    }

    public Toolbar getToolbar() {
        return mToolbar;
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
}
