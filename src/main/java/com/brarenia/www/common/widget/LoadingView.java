/*
 * A RelativeLayout that shows one of several states, each as an image plus a text line from an
 * inflated layout: a spinning loading image, a success image, a fail image, a caller-supplied
 * image and text, or hidden. Construction inflates the layout and lets ButterKnife fill the view
 * fields and default-resource fields. It then reads XML attributes, using those defaults as
 * fallbacks, and applies the starting state. Every state change goes through setLoadingStatus,
 * which reads the stored text and drawable fields. The show* overloads overwrite those fields
 * first, so what they pass stays in effect for later calls with fewer arguments.
 */
package com.brarenia.www.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarenia.www.R;
import com.brarenia.www.common.utils.AnimationUtils;
import com.brarenia.www.common.utils.StringUtils;

public class LoadingView extends RelativeLayout {

    /**
     * Status codes shared by setLoadingStatus and the loading_status XML attribute; any other
     * value is stored but changes nothing on screen.
     */
    private static final int STATUS_LOADING = 0;
    private static final int STATUS_SUCCESS = 1;
    private static final int STATUS_FAIL = -1;
    private static final int STATUS_CUSTOM = 3;
    private static final int STATUS_HIDE = -2;

    @BindView(R.id.iv_loading)
    ImageView mIvLoading;
    @BindView(R.id.tv_loading)
    TextView mTvLoading;
    @BindView(R.id.ll_loading_center)
    LinearLayout mLlLoadingCenter;

    /**
     * Starts as loading, which is also what init keeps when the XML attribute is absent.
     */
    private int mLoadingStatus = STATUS_LOADING;
    /**
     * Per-state image and text that setLoadingStatus applies; init fills them from XML or the
     * bound defaults, and the show* overloads replace them.
     */
    private Drawable mLoadingDrawable;
    private Drawable mLoadingSuccessDrawable;
    private Drawable mLoadingFailDrawable;
    /**
     * Custom image and text start null and are set only through setCustomDrawable, setCustomText
     * or showCustomStatus.
     */
    private Drawable mCustomDrawable;
    private String mLoadingText;
    private String mLoadingSuccessText;
    private String mLoadingFailText;
    private String mCustomText;
    /**
     * Built once in initView; the rotation is reset and restarted each time the loading state is
     * entered, and the fade runs on hide.
     */
    private RotateAnimation mLoadingAnimation;
    private AlphaAnimation mHideAnimation;

    private int mLoadingTextColor;
    private int mLoadingImgSize;
    private ColorStateList mLoadingTintColorStateList;

    /**
     * Resource defaults that ButterKnife.bind fills in bindView; init must bind before reading
     * attributes, or these fallbacks would still be null or zero.
     */
    @BindColor(R.color.black)
    int defaultTextColor;
    @BindDimen(R.dimen.loading_img)
    int mDefaultLoadingImgSize;
    @BindDrawable(R.drawable.ic_loading)
    Drawable mDefaultLoadingDrawable;
    @BindDrawable(R.drawable.ic_loading_success)
    Drawable mDefaultLoadingSuccessDrawable;
    @BindDrawable(R.drawable.ic_loading_fail)
    Drawable mDefaultLoadingFailDrawable;
    @BindString(R.string.loading)
    String mDefaultLoadingText;
    @BindString(R.string.fail_loading)
    String mDefaultLoadingFailText;
    @BindString(R.string.success_loading)
    String mDefaultLoadingSuccessText;

    public LoadingView(Context context) {
        super(context);
        init(null, 0);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Inflate and bind first so the default fields exist, then take each attribute or its default,
     * recycle the TypedArray, and only then build the animations and apply the start status, which
     * needs the bound child views.
     */
    private void init(AttributeSet attrs, int defStyle) {
        bindView();
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.LoadingView, defStyle, 0);

        mLoadingStatus = a.getInt(R.styleable.LoadingView_loading_status, mLoadingStatus);

        // getString returns null when the attribute is unset, which selects the bound default; an
        // attribute set to empty text is kept and later hides the text view.
        mLoadingText = a.getString(R.styleable.LoadingView_loading_text);
        if (mLoadingText == null) {
            mLoadingText = mDefaultLoadingText;
        }

        mLoadingSuccessText = a.getString(R.styleable.LoadingView_loading_success_text);
        if (mLoadingSuccessText == null) {
            mLoadingSuccessText = mDefaultLoadingSuccessText;
        }

        mLoadingFailText = a.getString(R.styleable.LoadingView_loading_fail_text);
        if (mLoadingFailText == null) {
            mLoadingFailText = mDefaultLoadingFailText;
        }

        mLoadingTextColor = a.getColor(R.styleable.LoadingView_loading_text_color, defaultTextColor);
        // Null when unset, and setLoadingTint then passes that null on to the image view.
        mLoadingTintColorStateList = a.getColorStateList(R.styleable.LoadingView_loading_text_tint_color);
        mLoadingImgSize = a.getDimensionPixelSize(R.styleable.LoadingView_loading_img_size, mDefaultLoadingImgSize);

        // hasValue chooses between an XML drawable, which gets this view as its callback, and the
        // bound default drawable.
        if (a.hasValue(R.styleable.LoadingView_loading_drawable)) {
            mLoadingDrawable = a.getDrawable(R.styleable.LoadingView_loading_drawable);
            mLoadingDrawable.setCallback(this);
        } else {
            mLoadingDrawable = mDefaultLoadingDrawable;
        }

        if (a.hasValue(R.styleable.LoadingView_loading_success_drawable)) {
            mLoadingSuccessDrawable = a.getDrawable(R.styleable.LoadingView_loading_success_drawable);
            mLoadingSuccessDrawable.setCallback(this);
        } else {
            mLoadingSuccessDrawable = mDefaultLoadingSuccessDrawable;
        }

        if (a.hasValue(R.styleable.LoadingView_loading_fail_drawable)) {
            mLoadingFailDrawable = a.getDrawable(R.styleable.LoadingView_loading_fail_drawable);
            mLoadingFailDrawable.setCallback(this);
        } else {
            mLoadingFailDrawable = mDefaultLoadingFailDrawable;
        }

        a.recycle();
        initView();
    }

    private void bindView() {
        // Inflating with this as the root attaches the layout's children directly to this view, so
        // bind can find iv_loading, tv_loading and ll_loading_center among them.
        inflate(getContext(), R.layout.layout_loading_view, this);
        ButterKnife.bind(this);
    }

    private void initView() {
        mLoadingAnimation = AnimationUtils.getRotateAnimationByCenter(800);
        // The hide fade runs from alpha 1 to 0 over 200 ms.
        mHideAnimation = AnimationUtils.getAlphaAnimation(1.0F, 0.0F);
        mHideAnimation.setDuration(200);
        setLoadingStatus(mLoadingStatus);
        setLoadingTint(mLoadingTintColorStateList);
    }

    /**
     * Text that StringUtils counts as empty makes the text view INVISIBLE rather than GONE, so the
     * image keeps its place in the layout.
     */
    public LoadingView setLoadingText(String loadingText) {
        this.mLoadingText = loadingText;
        mTvLoading.setText(mLoadingText);
        mTvLoading.setVisibility(StringUtils.isEmpty(loadingText) ? View.INVISIBLE : View.VISIBLE);
        return this;
    }

    public LoadingView setLoadingTextColor(int loadingTextColor) {
        this.mLoadingTextColor = loadingTextColor;
        mTvLoading.setTextColor(mLoadingTextColor);
        return this;
    }

    /**
     * Writes the size into the image's existing layout params and requests a layout; e.g. 48 gives
     * a 48 by 48 pixel image slot.
     */
    public LoadingView setLoadingImgSize(int loadingImgSize) {
        this.mLoadingImgSize = loadingImgSize;
        ViewGroup.LayoutParams lp = mIvLoading.getLayoutParams();
        lp.height = mLoadingImgSize;
        lp.width = mLoadingImgSize;
        mIvLoading.requestLayout();
        return this;
    }

    public LoadingView setLoadingDrawable(Drawable loadingDrawable) {
        this.mLoadingDrawable = loadingDrawable;
        mIvLoading.setImageDrawable(mLoadingDrawable);
        return this;
    }

    public LoadingView setLoadingTint(ColorStateList tint) {
        this.mLoadingTintColorStateList = tint;
        mIvLoading.setImageTintList(mLoadingTintColorStateList);
        return this;
    }

    /**
     * Unlike setLoadingText, this never changes the text view's visibility.
     */
    public LoadingView setCustomText(String text) {
        this.mCustomText = text;
        mTvLoading.setText(mCustomText);
        return this;
    }

    public LoadingView setCustomDrawable(Drawable drawable) {
        this.mCustomDrawable = drawable;
        mIvLoading.setImageDrawable(mCustomDrawable);
        return this;
    }

    /**
     * Stores the status, then updates the child views; each shown state sets the view VISIBLE, so
     * calling this after hideLoading brings it back.
     */
    public LoadingView setLoadingStatus(int status) {
        this.mLoadingStatus = status;
        switch (status) {
            case STATUS_LOADING:
                // Only the loading branch reapplies text, image size and drawable; the other
                // branches keep whatever size was last applied.
                setLoadingText(mLoadingText)
                        .setLoadingImgSize(mLoadingImgSize)
                        .setLoadingDrawable(mLoadingDrawable);
                // Reset before restarting so the spin begins again from its first frame each time
                // loading is shown.
                mLoadingAnimation.reset();
                mLoadingAnimation.setRepeatCount(Animation.INFINITE);
                mLoadingAnimation.setRepeatMode(Animation.INFINITE);
                mIvLoading.startAnimation(mLoadingAnimation);
                setVisibility(View.VISIBLE);
                break;
            case STATUS_SUCCESS:
                // Stopping the rotation keeps the success image from spinning.
                mLoadingAnimation.cancel();
                setLoadingDrawable(mLoadingSuccessDrawable);
                setLoadingText(mLoadingSuccessText);
                setVisibility(View.VISIBLE);
                break;
            case STATUS_FAIL:
                mLoadingAnimation.cancel();
                setLoadingDrawable(mLoadingFailDrawable);
                setLoadingText(mLoadingFailText);
                setVisibility(View.VISIBLE);
                break;
            case STATUS_CUSTOM:
                mLoadingAnimation.cancel();
                setCustomDrawable(mCustomDrawable);
                setCustomText(mCustomText);
                setVisibility(View.VISIBLE);
                break;
            case STATUS_HIDE:
                mLoadingAnimation.cancel();
                // The fade animates the whole view, not only the image.
                startAnimation(mHideAnimation);
                setVisibility(View.GONE);
                break;
            // Unknown codes leave the screen untouched, with only mLoadingStatus changed.
            default:
                break;
        }
        return this;
    }

    public LoadingView hideLoading() {
        return setLoadingStatus(STATUS_HIDE);
    }

    public LoadingView showLoading() {
        return setLoadingStatus(STATUS_LOADING);
    }

    /**
     * The text is stored before switching so the loading branch applies it, and it stays for later
     * plain showLoading calls.
     */
    public LoadingView showLoading(String loadingText) {
        this.mLoadingText = loadingText;
        return setLoadingStatus(STATUS_LOADING);
    }

    public LoadingView showLoading(String loadingText, Drawable loadingDrawable) {
        this.mLoadingText = loadingText;
        this.mLoadingDrawable = loadingDrawable;
        return setLoadingStatus(STATUS_LOADING);
    }

    public LoadingView showSuccess() {
        return setLoadingStatus(STATUS_SUCCESS);
    }

    public LoadingView showSuccess(String successText) {
        this.mLoadingSuccessText = successText;
        return setLoadingStatus(STATUS_SUCCESS);
    }

    public LoadingView showSuccess(String successText, Drawable successDrawable) {
        this.mLoadingSuccessText = successText;
        this.mLoadingSuccessDrawable = successDrawable;
        return setLoadingStatus(STATUS_SUCCESS);
    }

    public LoadingView showFail() {
        return setLoadingStatus(STATUS_FAIL);
    }

    public LoadingView showFail(String failText) {
        this.mLoadingFailText = failText;
        return setLoadingStatus(STATUS_FAIL);
    }

    public LoadingView showFail(String failText, Drawable failDrawable) {
        this.mLoadingFailText = failText;
        this.mLoadingFailDrawable = failDrawable;
        return setLoadingStatus(STATUS_FAIL);
    }

    public LoadingView showCustomStatus(String text, Drawable drawable) {
        this.mCustomText = text;
        this.mCustomDrawable = drawable;
        return setLoadingStatus(STATUS_CUSTOM);
    }

    /**
     * Applies the custom state, then adds customView as another child of this layout on each call.
     */
    public LoadingView showCustomStatus(String text, Drawable drawable, View customView, int gravity) {
        this.mCustomText = text;
        this.mCustomDrawable = drawable;
        setLoadingStatus(STATUS_CUSTOM);
        addCustomView(customView, gravity);
        return this;
    }

    /**
     * Gravity.BOTTOM places the view below the centre column, and any other gravity, including TOP
     * or CENTER, places it above; the view spans the full width and wraps its height.
     */
    private void addCustomView(View view, int gravity) {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (gravity == Gravity.BOTTOM) {
            lp.addRule(RelativeLayout.BELOW, R.id.ll_loading_center);
        } else {
            lp.addRule(RelativeLayout.ABOVE, R.id.ll_loading_center);
        }
        addView(view, lp);
    }

}
