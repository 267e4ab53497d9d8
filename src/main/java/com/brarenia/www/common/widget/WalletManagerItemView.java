/*
 * A settings-style row with a left icon, a name label, a value label and a right icon, configured
 * from XML attributes or from its setters. The constructor reads the attributes into fields first
 * and then inflates the layout and pushes those fields through the setters, because every setter
 * writes straight to an inflated child view and cannot run before inflation. A negative image id
 * hides that icon with INVISIBLE, so the row keeps its spacing.
 */
package com.brarenia.www.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;

public class WalletManagerItemView extends FrameLayout {

    private static final String TAG = "WalletManagerItemView";

    private ImageView mLeftView;
    private TextView mItemNameView;
    private TextView mItemValueView;
    private ImageView mRightView;

    private int mLeftImageId;
    private int mRightImageId;
    private String mItemName;
    private String mItemValue;

    public WalletManagerItemView(Context context) {
        this(context, null);
    }

    public WalletManagerItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WalletManagerItemView(Context context, AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttrs(attrs);
        initView();
    }

    private void initView() {

        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_wallet_manager,
                this);

        mLeftView = rootView.findViewById(R.id.iv_left);
        mItemNameView = rootView.findViewById(R.id.tv_item_name);
        mItemValueView = rootView.findViewById(R.id.tv_item_value);
        mRightView = rootView.findViewById(R.id.iv_right);

        setLeftImageId(mLeftImageId);
        setItemName(mItemName);
        setRightImageId(mRightImageId);
    }

    /**
     * Styleable index 0 is the name, 1 the left image (default -1, which hides it) and 2 the right
     * image (default arrow drawable); the TypedArray is recycled once the three values are copied
     * into fields.
     */
    private void initAttrs(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable
                .WalletManagerItemView);
        if (ta != null) {
            mLeftImageId = ta.getResourceId(1, -1);
            mItemName = ta.getString(0);
            mRightImageId = ta.getResourceId(2,
                    R.drawable.ic_right_arrow);
            ta.recycle();
        }
    }

    public void setLeftImageId(int leftImageId) {
        mLeftImageId = leftImageId;
        if (mLeftImageId < 0) {
            mLeftView.setVisibility(View.INVISIBLE);
        } else {
            mLeftView.setVisibility(View.VISIBLE);
            mLeftView.setImageResource(mLeftImageId);
        }
    }

    /**
     * Only non-empty names reach the label, so passing null or "" leaves whatever text was shown
     * before.
     */
    public void setItemName(String itemName) {
        mItemName = itemName;

        if (!TextUtils.isEmpty(mItemName)) {
            mItemNameView.setText(mItemName);
        }
    }

    /**
     * Empty values keep the earlier text, as in setItemName; the text colour changes only here, to
     * red, when the value matches the back-up-now hint string exactly.
     */
    public void setItemValue(String itemValue) {
        mItemValue = itemValue;
        if (!TextUtils.isEmpty(mItemValue)) {
            mItemValueView.setText(mItemValue);
        }

        if(BrareniaApp.get().getString(R.string.hint_back_up_now).equals(itemValue)){
            mItemValueView.setTextColor(getResources().getColor(R.color.red_hint));
        }
    }

    public void setRightImageId(int rightImageId) {
        mRightImageId = rightImageId;
        if (mRightImageId < 0) {
            mRightView.setVisibility(View.INVISIBLE);
        } else {
            mRightView.setVisibility(View.VISIBLE);
            mRightView.setImageResource(mRightImageId);
        }
    }

}
