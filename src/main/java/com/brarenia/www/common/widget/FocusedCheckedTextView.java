/*
 * Provides a checked text view that always claims focus and forwards each setChecked call to an
 * optional listener. The listener receives the state read back from isChecked() after the
 * superclass update, not the raw argument.
 */
package com.brarenia.www.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewDebug;

import androidx.appcompat.widget.AppCompatCheckedTextView;

public class FocusedCheckedTextView extends AppCompatCheckedTextView {
	
	public interface OnCheckedChangeListener {
		void onCheckedChanged(FocusedCheckedTextView view, boolean isChecked);
	}
	
	private OnCheckedChangeListener mOnCheckedChangeListener;

	public FocusedCheckedTextView(Context context) {
		super(context);
	}

	public FocusedCheckedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FocusedCheckedTextView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

    @Override
    public void setChecked(boolean checked) {
    	super.setChecked(checked);
    	// Fires on every call, even when the checked state did not change.
    	if (mOnCheckedChangeListener != null) {
    		mOnCheckedChangeListener.onCheckedChanged(this, isChecked());
    	}
    }

    /**
     * Only one listener is held; a new call replaces the previous one, and null stops the
     * callbacks.
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
    	mOnCheckedChangeListener = listener;
    }

    /**
     * Always reports the view as focused.
     * @return true
     */
    @ViewDebug.ExportedProperty(category = "focus")
    @Override
    public boolean isFocused() {
        return true;
    }

}
