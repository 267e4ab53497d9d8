/*
 * Builds a row with a left icon, a name label and a right icon by inflating a layout into this
 * FrameLayout. The XML attributes are read into fields first, then the layout is inflated and the
 * setters push those fields into the child views, so initAttrs must run before initView. A
 * resource ID below zero hides the matching icon, and the right icon defaults to an arrow
 * drawable.
 */
package com.brarenia.www.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenia.www.R;

public class InviteFriendItemView extends FrameLayout {

	private static final String TAG = "InviteFriendItemView";

	private ImageView mLeftView;
	private TextView mItemNameView;
	private ImageView mRightView;

	private int mLeftImageId;
	private String mItemName;
	private int mRightImageId;

	public InviteFriendItemView(Context context) {
		this(context, null);
	}

	public InviteFriendItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public InviteFriendItemView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		initAttrs(attrs);

		initView();
	}

	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// Passing this as the root attaches the inflated children directly under this frame.
		View contentView = inflater.inflate(R.layout.item_invite_friend, this);
		mLeftView = (ImageView) contentView.findViewById(R.id.iv_left);
		mItemNameView = (TextView) contentView.findViewById(R.id.tv_item_name);
		mRightView = (ImageView) contentView.findViewById(R.id.iv_right);

		// The setters are needed here because the fields were filled before these child views
		// existed.
		setLeftImageId(mLeftImageId);
		setItemName(mItemName);
		setRightImageId(mRightImageId);
	}

	private void initAttrs(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs,
				R.styleable.InviteFriendItemView);
		if (a != null) {
			// A missing left image yields -1, which setLeftImageId turns into INVISIBLE.
			mLeftImageId = a.getResourceId(1, -1);
			mItemName = a.getString(0);
			// A missing right image falls back to the arrow, so the right icon shows unless a
			// negative ID is set later.
			mRightImageId = a.getResourceId(2,
					R.drawable.ic_right_arrow);

			// Recycled only after all values are copied out, since the array is not read again.
			a.recycle();
		}
	}

	public void setLeftImageId(int leftImageId) {
		mLeftImageId = leftImageId;
		// A negative ID, such as the -1 default, hides the icon with INVISIBLE, so it still takes
		// layout space. Zero is not negative and goes on to setImageResource.
		if (mLeftImageId < 0) {
			mLeftView.setVisibility(View.INVISIBLE);
		} else {
			mLeftView.setVisibility(View.VISIBLE);
			mLeftView.setImageResource(mLeftImageId);
		}
	}

	/**
	 * Does not update mLeftImageId, so the stored ID can differ from the image shown.
	 */
	public void setLeftDrawable(Drawable drawable) {
		if (drawable == null) {
			mLeftView.setVisibility(View.INVISIBLE);
		} else {
			mLeftView.setVisibility(View.VISIBLE);
		}
		// Runs in both branches, so a null drawable also clears the previous image.
		mLeftView.setImageDrawable(drawable);
	}

	public void setItemName(String itemName) {
		mItemName = itemName;
		// A null or empty name leaves the old label text shown while mItemName still stores the
		// new value. For example, setItemName("") after "Invite" keeps showing Invite.
		if(!TextUtils.isEmpty(mItemName)){
			mItemNameView.setText(mItemName);
		}
	}

	public void setRightImageId(int rightImageId) {
		mRightImageId = rightImageId;
		// Same rule as the left icon: a negative ID hides the icon but keeps its space.
		if (mRightImageId < 0) {
			mRightView.setVisibility(View.INVISIBLE);
		} else {
			mRightView.setVisibility(View.VISIBLE);
			mRightView.setImageResource(mRightImageId);
		}
	}
}
