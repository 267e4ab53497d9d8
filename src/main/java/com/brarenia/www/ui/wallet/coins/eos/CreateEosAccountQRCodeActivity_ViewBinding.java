/*
 * Looks up the QR activity's three views by id and stores them in its fields: the QR image, the
 * tappable account note and the help hint. unbind clears them again. The one-argument constructor
 * searches the window's decor view, so the layout must be set first. A missing view, or one of the
 * wrong type, makes findRequiredViewAsType throw at bind time.
 */
package com.brarenia.www.ui.wallet.coins.eos;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class CreateEosAccountQRCodeActivity_ViewBinding implements Unbinder {
    private CreateEosAccountQRCodeActivity target;

    public CreateEosAccountQRCodeActivity_ViewBinding(CreateEosAccountQRCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CreateEosAccountQRCodeActivity_ViewBinding(CreateEosAccountQRCodeActivity target, View source) {
        this.target = target;

        target.mQRCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mQRCode'", ImageView.class);
        target.txtBottomNote = Utils.findRequiredViewAsType(source, R.id.txt_bottom_note, "field 'txtBottomNote'", TextView.class);
        target.mTvHintNeedsHelp = Utils.findRequiredViewAsType(source, R.id.tv_hint_needs_help, "field 'mTvHintNeedsHelp'", TextView.class);
    }

    /**
     * A second unbind throws, because target was set to null by the first one.
     */
    @Override
    public void unbind() {
        CreateEosAccountQRCodeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mQRCode = null;
        target.txtBottomNote = null;
        target.mTvHintNeedsHelp = null;
    }
}
