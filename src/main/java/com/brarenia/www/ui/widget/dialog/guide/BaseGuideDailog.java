package com.brarenia.www.ui.widget.dialog.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.widget.dialog.base.BaseDialog;
import com.brarenia.www.presenter.guide.GuideMvpPresenter;
import com.brarenia.www.ui.guide.BaseGuideFragment;
import com.brarenia.www.ui.guide.GuideMvpView;
import com.rd.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged guide in a dialog: the pages a subclass adds in initGuideFragments, a page indicator, a
 * label that follows the page (onGuidePageSelected) and two ways out. The start button marks the
 * guide as viewed through the subclass's guide presenter and reports onStart; the close button
 * reports onCancel. Either way the dialog closes.
 */
public abstract class BaseGuideDailog extends BaseDialog<MvpPresenter> implements GuideMvpView {

    public static final String TAG = "BaseGuideDailog";

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.pageIndicatorView)
    PageIndicatorView mPageIndicatorView;
    @BindView(R.id.guide_label)
    TextView mTvGuideLabel;
    @BindView(R.id.btn_start)
    Button mBtnStart;
    @BindView(R.id.iv_close)
    ImageView mIvClose;

    /**
     * Number of pages the indicator shows. A subclass may set it in initGuideFragments; left at 0
     * it becomes the number of pages added.
     */
    protected int totalPages;

    private final List<BaseGuideFragment> mGuideFragments = new ArrayList<>();

    private OnGuideBtnClickLisenter mOnGuideBtnClickLisenter;

    public interface OnGuideBtnClickLisenter {
        void onStart();

        void onCancel();
    }

    /**
     * Called with each page that becomes current, to set its label.
     */
    public abstract void onGuidePageSelected(int position);

    /**
     * The label shown before any page is selected.
     */
    public abstract int getDefaultGuideLabelRes();

    /**
     * Adds the pages, in order, with addGuide.
     */
    public abstract void initGuideFragments();

    protected void addGuide(BaseGuideFragment fragment) {
        mGuideFragments.add(fragment);
    }

    protected void setGuideLabelRes(int labelRes) {
        if (mTvGuideLabel != null) {
            mTvGuideLabel.setText(labelRes);
        }
    }

    public BaseGuideDailog setOnGuideBtnClickLisenter(OnGuideBtnClickLisenter lisenter) {
        mOnGuideBtnClickLisenter = lisenter;
        return this;
    }

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_guide;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mGuideFragments.clear();
        initGuideFragments();
        if (totalPages <= 0) {
            totalPages = mGuideFragments.size();
        }

        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return mGuideFragments.get(position);
            }

            @Override
            public int getCount() {
                return mGuideFragments.size();
            }
        });
        mPageIndicatorView.setCount(totalPages);
        mPageIndicatorView.setSelection(0);
        mTvGuideLabel.setText(getDefaultGuideLabelRes());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mPageIndicatorView.setSelection(position);
                onGuidePageSelected(position);
            }
        });

        mBtnStart.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The presenter is null when the host had no activity component to inject it.
                if (getMvpPresenter() instanceof GuideMvpPresenter) {
                    ((GuideMvpPresenter) getMvpPresenter()).setGuideView(true);
                }
                dismissDialog(TAG);
                if (mOnGuideBtnClickLisenter != null) {
                    mOnGuideBtnClickLisenter.onStart();
                }
            }
        });
        mIvClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismissDialog(TAG);
                if (mOnGuideBtnClickLisenter != null) {
                    mOnGuideBtnClickLisenter.onCancel();
                }
            }
        });
    }

    @Override
    public void initData() {

    }
}
