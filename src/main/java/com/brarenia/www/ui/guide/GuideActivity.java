package com.brarenia.www.ui.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.base.view.WebActivity;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.presenter.UpdateMvpPresenter;
import com.brarenia.www.presenter.UpdateMvpView;
import com.brarenia.www.ui.main.MainActivity;
import com.brarenia.www.ui.wallet.init.CreateOrImportOrScanActivity;
import com.rd.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * First screen when there is no wallet: a paged introduction and the button that starts creating
 * or importing one, with links to the terms of use and the privacy policy. It also loads the
 * remote configuration and offers an app update when one is due.
 */
public class GuideActivity extends BaseToolbarActivity<UpdateMvpPresenter>
        implements GuideMvpView, UpdateMvpView {

    public static final String TAG = "GuideActivity";

    public static final String TERMS_OF_USE_URL = "https://app.example/h5/app/terms_of_use.html";
    public static final String PRIVACY_POLICY_URL = "https://app.example/h5/app/privacy_policy.html";

    @Inject
    BtcModel mBtcModel;
    @Inject
    EthModel mEthModel;
    @Inject
    UpdateMvpPresenter<AppModel, UpdateMvpView> mUpdateMvpPresenter;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.pageIndicatorView)
    PageIndicatorView pageIndicatorView;
    @BindView(R.id.main_content)
    FrameLayout mainContent;
    @BindView(R.id.phone_center)
    ImageView centerView;
    @BindView(R.id.guide_label)
    TextView mTvGuideLabel;
    @BindView(R.id.ll_top_hint)
    LinearLayout llTopHint;
    @BindView(R.id.btn_create_wallet)
    Button createWalletButton;

    private final List<BaseGuideFragment> mGuideFragments = new ArrayList<>();

    public static void start(Context context) {
        Intent starter = new Intent(context, GuideActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    public UpdateMvpPresenter getMvpPresenter() {
        return mUpdateMvpPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        mGuideFragments.add(new MultiGuideFragment());
        mGuideFragments.add(new SecurityGuideFragment());
        mGuideFragments.add(new MsGuideFragment());
        mGuideFragments.add(new ColdGuideFragment());

        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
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
        mViewPager.setOffscreenPageLimit(mGuideFragments.size());
        // Each page's own child views slide at growing speeds while the page moves, the later
        // ids of getChildViewIds faster than the earlier ones.
        mViewPager.setPageTransformer(false, (page, position) -> {
            for (BaseGuideFragment fragment : mGuideFragments) {
                if (fragment.getView() != page) {
                    continue;
                }
                int[] ids = fragment.getChildViewIds();
                for (int i = 0; i < ids.length; i++) {
                    View child = page.findViewById(ids[i]);
                    if (child != null) {
                        child.setTranslationX(position * page.getWidth() * 0.5f * (i + 1) / ids.length);
                    }
                }
                break;
            }
        });
        pageIndicatorView.setCount(mGuideFragments.size());
        pageIndicatorView.setSelection(0);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pageIndicatorView.setSelection(position);
            }
        });
    }

    @Override
    public void initData() {
        mUpdateMvpPresenter.getConfig();
    }

    @OnClick({R.id.btn_create_wallet, R.id.agree_pp_termsofuse, R.id.agree_pp_privacypolicy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_create_wallet:
                CreateOrImportOrScanActivity.start(this, TAG);
                break;
            case R.id.agree_pp_termsofuse:
                WebActivity.start(this, TERMS_OF_USE_URL, getString(R.string.terms_of_use), true);
                break;
            case R.id.agree_pp_privacypolicy:
                WebActivity.start(this, PRIVACY_POLICY_URL, getString(R.string.privacy_policy), true);
                break;
            default:
                break;
        }
    }

    /**
     * The update check reads the configuration just stored.
     */
    @Override
    public void getConfigSuccess(String updateVersion, String reason) {
        mUpdateMvpPresenter.checkUpdate(false);
    }

    @Override
    public void getConfigFail() {
    }

    @Override
    public void needUpdateApp(boolean needUpdate, boolean needForceUpdate, boolean canSkip,
                              String updateVersion, String downloadUrl, String changeLog) {
        MainActivity.showUpdateDialog(this, mUpdateMvpPresenter, needForceUpdate, canSkip,
                updateVersion, downloadUrl, changeLog);
    }

    @Override
    public void checkUpdateFail() {
    }
}
