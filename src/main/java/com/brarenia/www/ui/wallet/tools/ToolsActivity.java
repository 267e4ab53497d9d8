/*
 * Opens a screen whose body is the tools list fragment and whose toolbar shows the tools title.
 * The static start method launches it from any given Context with an explicit Intent.
 */
package com.brarenia.www.ui.wallet.tools;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.BaseFragmentActivity;

public class ToolsActivity extends BaseFragmentActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, ToolsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Fragment getFragment() {
        return ToolsFragment.newInstance();
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.tools;
    }


}
