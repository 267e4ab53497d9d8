/*
 * Butter Knife binding for GuideActivity. The constructor finds required views under a source
 * view, stores them in the activity's fields, and attaches debounced click listeners to three
 * views, all of which call the activity's onViewClicked. The views that get listeners are also
 * kept in this class so unbind can detach those listeners. unbind nulls every bound field and
 * listener, and it may run only once per binding.
 */
package com.brarenia.www.ui.guide;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.rd.PageIndicatorView;

public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    /**
     * Held only so unbind can remove this view's listener; the next two view fields serve the same
     * purpose for their views.
     */
    private View view7f090081;

    private View view7f09005e;

    private View view7f09005d;

    public GuideActivity_ViewBinding(GuideActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public GuideActivity_ViewBinding(final GuideActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has a different type, so a
        // layout mismatch fails during binding and not later.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class);
        target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", FrameLayout.class);
        target.centerView = Utils.findRequiredViewAsType(source, R.id.phone_center, "field 'centerView'", ImageView.class);
        target.mTvGuideLabel = Utils.findRequiredViewAsType(source, R.id.guide_label, "field 'mTvGuideLabel'", TextView.class);
        target.llTopHint = Utils.findRequiredViewAsType(source, R.id.ll_top_hint, "field 'llTopHint'", LinearLayout.class);
        // This view is both a bound field and a click target, so it is found untyped first, cast
        // for the field, and then reused for the listener.
        view = Utils.findRequiredView(source, R.id.btn_create_wallet, "field 'createWalletButton' and method 'onViewClicked'");
        target.createWalletButton = Utils.castView(view, R.id.btn_create_wallet, "field 'createWalletButton'", Button.class);
        view7f090081 = view;
        // The debouncing listener ignores clicks that arrive right after one has been handled, so
        // a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view has no field; only its click is bound, and the clicked view is passed
        // unchanged to onViewClicked.
        view = Utils.findRequiredView(source, R.id.agree_pp_termsofuse, "method 'onViewClicked'");
        view7f09005e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.agree_pp_privacypolicy, "method 'onViewClicked'");
        view7f09005d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GuideActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.pageIndicatorView = null;
        target.mainContent = null;
        target.centerView = null;
        target.mTvGuideLabel = null;
        target.llTopHint = null;
        target.createWalletButton = null;

        // Removing the listeners drops the anonymous classes that hold target, so the views no
        // longer keep the activity reachable.
        view7f090081.setOnClickListener(null);
        view7f090081 = null;
        view7f09005e.setOnClickListener(null);
        view7f09005e = null;
        view7f09005d.setOnClickListener(null);
        view7f09005d = null;
    }
}
