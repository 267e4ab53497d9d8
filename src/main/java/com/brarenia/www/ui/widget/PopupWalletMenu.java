package com.brarenia.www.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brarenia.www.R;
import com.brarenia.www.common.app.NoDoubleClickListener;

/**
 * The "+" menu of the wallet list: create a wallet or import one. The choice goes to the
 * listener; the menu does not close itself, the listener decides.
 */
public class PopupWalletMenu extends PopupWindow {

    private OnWalletMenuItemClickListener mOnWalletMenuItemClickListener;

    public interface OnWalletMenuItemClickListener {
        void onCreateWallet(View v);

        void onImportWallet(View v);
    }

    public PopupWalletMenu(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_wallet_menu, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);

        View content = getContentView();
        content.findViewById(R.id.row_create_wallet).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mOnWalletMenuItemClickListener != null) {
                    mOnWalletMenuItemClickListener.onCreateWallet(v);
                }
            }
        });
        content.findViewById(R.id.row_import_wallet).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mOnWalletMenuItemClickListener != null) {
                    mOnWalletMenuItemClickListener.onImportWallet(v);
                }
            }
        });
    }

    public void setOnWalletMenuItemClickListener(OnWalletMenuItemClickListener listener) {
        mOnWalletMenuItemClickListener = listener;
    }

    /**
     * Drops the menu below the anchor, its right edge lined up with the anchor's.
     */
    public void show(View anchor) {
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        showAsDropDown(anchor, anchor.getWidth() - content.getMeasuredWidth(), 0);
    }
}
