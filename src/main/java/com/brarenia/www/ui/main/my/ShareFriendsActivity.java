/*
 * Opens a web screen for sharing: start() puts the URL and title into the launching intent, and
 * getFragment() supplies a ShareFriendsFragment built from getUrl() and getWebTitle().
 */
package com.brarenia.www.ui.main.my;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brarenia.www.common.base.view.WebActivity;

public class ShareFriendsActivity extends WebActivity {
    public static void start(Context context, String url, String webTitle) {
        Intent intent = new Intent(context, ShareFriendsActivity.class);
        intent.putExtra("extra_web_url", url);
        intent.putExtra("extra_web_title", webTitle);
        context.startActivity(intent);
    }

    @Override
    protected Fragment getFragment() {
        return ShareFriendsFragment.newInstance(getUrl(), getWebTitle());
    }
}
