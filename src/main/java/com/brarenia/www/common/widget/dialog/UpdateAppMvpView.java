/*
 * Adds no methods to DialogMvpView; it only gives the update dialog its own view type.
 */
package com.brarenia.www.common.widget.dialog;

import com.brarenia.www.common.widget.dialog.base.DialogMvpView;

public interface UpdateAppMvpView extends DialogMvpView {
}
