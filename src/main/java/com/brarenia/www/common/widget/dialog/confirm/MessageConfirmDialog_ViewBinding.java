/*
 * Wires MessageConfirmDialog's dialogMessage field to the R.id.dialog_message view, on top of the
 * base confirm-dialog bindings, and releases it on unbind.
 */
package com.brarenia.www.common.widget.dialog.confirm;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.dialog.base.BaseConfirmDialog_ViewBinding;

public class MessageConfirmDialog_ViewBinding extends BaseConfirmDialog_ViewBinding {
  private MessageConfirmDialog target;

  public MessageConfirmDialog_ViewBinding(MessageConfirmDialog target, View source) {
    super(target, source);

    this.target = target;

    // Construction throws unless the source view contains a TextView with id dialog_message.
    target.dialogMessage = Utils.findRequiredViewAsType(source, R.id.dialog_message, "field 'dialogMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageConfirmDialog target = this.target;
    // Unbinding twice throws here; the subclass field is cleared before the base bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogMessage = null;

    super.unbind();
  }
}
