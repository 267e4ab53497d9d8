/*
 * Binds the EosMappingActivity layout to the activity's fields and later releases those bindings.
 * The constructor looks up each required view under the source view, casts it and stores it on the
 * activity. Five of these views get a debounced click listener that forwards to onViewClicked. It
 * also loads three drawables and three strings from resources. The clickable views are kept here
 * as well, so unbind can detach their listeners. unbind may run only once: it nulls the activity's
 * view fields, removes the listeners and drops the target.
 */
package com.brarenia.www.ui.wallet.info;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.LoadingView;

public class EosMappingActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set in the constructor, and unbind clears it and uses its
     * null value to detect a second call.
     */
    private EosMappingActivity target;

    /**
     * The clickable views are held apart from the activity's fields so unbind can still clear
     * their listeners after those fields are nulled.
     */
    private View tvEosMappingPubCenterView;
    private View tvEosMappingPrivateCenterView;
    private View btnCopyPrivateKeyView;
    private View tvEosErc20AddressView;
    private View tvEosMappingPubView;

    /**
     * Uses the window's decor view as the lookup root, so the content view must already be set
     * when this runs or the required lookups fail.
     */
    public EosMappingActivity_ViewBinding(EosMappingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EosMappingActivity_ViewBinding(final EosMappingActivity target, View source) {
        this.target = target;

        // A required view: if the id is not in the layout, Butter Knife throws with the quoted
        // description naming the field.
        target.mLlMappingStatus = Utils.findRequiredViewAsType(source, R.id.ll_mapping_status,
            "field 'mLlMappingStatus'", LinearLayout.class);
        View view;
        // Looked up as a plain View first, so the same reference can be kept for unbind and given
        // a listener after the cast.
        view = Utils.findRequiredView(source, R.id.tv_eos_mapping_pub_center,
            "field 'mTvEosMappingPubCenter' and method 'onViewClicked'");
        target.mTvEosMappingPubCenter = Utils.castView(view, R.id.tv_eos_mapping_pub_center,
            "field 'mTvEosMappingPubCenter'", TextView.class);
        tvEosMappingPubCenterView = view;
        // A debounced listener drops a rapid second tap. All five clickable views share the one
        // onViewClicked handler, which must tell them apart by the View it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_eos_mapping_private_center,
            "field 'mTvEosMappingPrivateCenter' and method 'onViewClicked'");
        target.mTvEosMappingPrivateCenter = Utils.castView(view, R.id.tv_eos_mapping_private_center,
            "field 'mTvEosMappingPrivateCenter'", TextView.class);
        tvEosMappingPrivateCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_copy_private_key,
            "field 'mBtnCopyPrivateKey' and method 'onViewClicked'");
        target.mBtnCopyPrivateKey = Utils.castView(view, R.id.btn_copy_private_key,
            "field 'mBtnCopyPrivateKey'", Button.class);
        btnCopyPrivateKeyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only view: bound as a field but given no listener, so unbind has no listener to
        // detach for it.
        target.mTvCopyPrivateKey = Utils.findRequiredViewAsType(source, R.id.tv_copy_private_key,
            "field 'mTvCopyPrivateKey'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_eos_erc20_address,
            "field 'mTvEosErc20Address' and method 'onViewClicked'");
        target.mTvEosErc20Address = Utils.castView(view, R.id.tv_eos_erc20_address,
            "field 'mTvEosErc20Address'", TextView.class);
        tvEosErc20AddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_eos_mapping_pub,
            "field 'mTvEosMappingPub' and method 'onViewClicked'");
        target.mTvEosMappingPub = Utils.castView(view, R.id.tv_eos_mapping_pub,
            "field 'mTvEosMappingPub'", TextView.class);
        tvEosMappingPubView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlMappingBottom = Utils.findRequiredViewAsType(source, R.id.ll_mapping_bottom,
            "field 'mLlMappingBottom'", LinearLayout.class);
        target.mLlMappingSuccess = Utils.findRequiredViewAsType(source, R.id.ll_mapping_success,
            "field 'mLlMappingSuccess'", LinearLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.lv_loading,
            "field 'mLoadingView'", LoadingView.class);

        // Resources come from the source view's context, so they follow that context's
        // configuration, such as its locale.
        Context context = source.getContext();
        Resources res = context.getResources();
        // Drawables are loaded once at bind time, and unbind does not clear them.
        target.mMappingOtherDrawable = ContextCompat.getDrawable(context,
                R.drawable.ic_mapping_other);
        target.mMappingTxSentDrawable = ContextCompat.getDrawable(context,
                R.drawable.ic_mapping_tx_sent);
        target.mLoadingMappingDrawable = ContextCompat.getDrawable(context,
                R.drawable.ic_loading);
        // Strings are also loaded once here, and unbind leaves them set on the activity.
        target.mMappingOtherText = res.getString(R.string.text_mapping_other_device);
        target.mMappingTxSent = res.getString(R.string.text_mapping_tx_sent);
        target.mLoadingMappingText = res.getString(R.string.loading_mapping);
    }

    @Override
    public void unbind() {
        EosMappingActivity target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so this binding stops referring to the activity.
        this.target = null;

        target.mLlMappingStatus = null;
        target.mTvEosMappingPubCenter = null;
        target.mTvEosMappingPrivateCenter = null;
        target.mBtnCopyPrivateKey = null;
        target.mTvCopyPrivateKey = null;
        target.mTvEosErc20Address = null;
        target.mTvEosMappingPub = null;
        target.mLlMappingBottom = null;
        target.mLlMappingSuccess = null;
        target.mLoadingView = null;

        // Each listener is removed before its reference is dropped, so the views no longer reach
        // the activity through the anonymous listener classes.
        tvEosMappingPubCenterView.setOnClickListener(null);
        tvEosMappingPubCenterView = null;
        tvEosMappingPrivateCenterView.setOnClickListener(null);
        tvEosMappingPrivateCenterView = null;
        btnCopyPrivateKeyView.setOnClickListener(null);
        btnCopyPrivateKeyView = null;
        tvEosErc20AddressView.setOnClickListener(null);
        tvEosErc20AddressView = null;
        tvEosMappingPubView.setOnClickListener(null);
        tvEosMappingPubView = null;
    }
}
