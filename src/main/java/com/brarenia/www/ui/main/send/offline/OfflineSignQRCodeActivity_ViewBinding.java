/*
 * Looks up the two views of OfflineSignQRCodeActivity by id and stores them in its mQRCode and
 * gotoOfflineButton fields, then clears them again on unbind. The one-argument constructor
 * searches the activity window's decor view. findRequiredViewAsType throws if an id is missing or
 * the view has the wrong type.
 */
package com.brarenia.www.ui.main.send.offline;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class OfflineSignQRCodeActivity_ViewBinding implements Unbinder {
    private OfflineSignQRCodeActivity target;

    public OfflineSignQRCodeActivity_ViewBinding(OfflineSignQRCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OfflineSignQRCodeActivity_ViewBinding(OfflineSignQRCodeActivity target, View source) {
        this.target = target;

        target.mQRCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mQRCode'", ImageView.class);
        target.gotoOfflineButton = Utils.findRequiredViewAsType(source, R.id.btn_goto_offline_to_sign, "field 'gotoOfflineButton'", Button.class);
    }

    @Override
    public void unbind() {
        OfflineSignQRCodeActivity target = this.target;
        // Bindings can be cleared once; a second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mQRCode = null;
        target.gotoOfflineButton = null;
    }
}
