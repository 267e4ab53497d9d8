/*
 * Message center activity that gives its base class a new MsgCenterFragment and a toolbar title
 * string. start opens it with an intent carrying no extras.
 */
package com.brarenia.www.ui.main.my;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.BaseFragmentActivity;

public class MsgCenterActivity extends BaseFragmentActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, MsgCenterActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected Fragment getFragment() {
        // Each call builds a fresh fragment through MsgCenterFragment.newInstance.
        return MsgCenterFragment.newInstance();
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_msg_center;
    }
}
