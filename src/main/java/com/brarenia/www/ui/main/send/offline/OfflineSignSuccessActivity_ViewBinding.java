/*
 * Looks up the status icon, QR image and hint row of OfflineSignSuccessActivity by id and stores
 * them in its three view fields, then nulls all three on unbind. The one-argument constructor
 * searches the activity window's decor view. findRequiredViewAsType throws if an id is missing or
 * a view has the wrong type.
 */
package com.brarenia.www.ui.main.send.offline;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class OfflineSignSuccessActivity_ViewBinding implements Unbinder {
    private OfflineSignSuccessActivity target;

    public OfflineSignSuccessActivity_ViewBinding(OfflineSignSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OfflineSignSuccessActivity_ViewBinding(OfflineSignSuccessActivity target, View source) {
        this.target = target;

        target.mIvTransferStatus = Utils.findRequiredViewAsType(source, R.id.iv_transfer_status, "field 'mIvTransferStatus'", ImageView.class);
        target.mQRCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mQRCode'", ImageView.class);
        target.llKnowMore = Utils.findRequiredViewAsType(source, R.id.hint_how_to_decompress_it, "field 'llKnowMore'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OfflineSignSuccessActivity target = this.target;
        // unbind works once; a second call sees target already cleared and throws instead of
        // touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvTransferStatus = null;
        target.mQRCode = null;
        target.llKnowMore = null;
    }
}
