/*
 * Web page fragment with a share button: the app bar appears once a page finishes loading and is
 * hidden when loading fails, and a tap on the share button passes the page title and URL to
 * UIHelper.share.
 */
package com.brarenia.www.ui.main.my;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.WebFragment;
import com.brarenia.www.common.utils.UIHelper;
import com.google.android.material.appbar.AppBarLayout;

public class ShareFriendsFragment extends WebFragment {
    @BindView(R.id.appbar)
    AppBarLayout appbar;

    /**
     * Stores url and title in the argument bundle under the keys "url" and "title".
     */
    public static WebFragment newInstance(String url, String title) {
        Bundle args = new Bundle();
        ShareFriendsFragment fragment = new ShareFriendsFragment();

        args.putString("url", url);
        args.putString("title", title);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_friends;
    }

    @Override
    public void loadComplete(String url) {
        // The base class handles the finished page before the bar is revealed.
        super.loadComplete(url);
        appbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadFail(int errorCode, String errorMsg) {
        super.loadFail(errorCode, errorMsg);
        appbar.setVisibility(View.GONE);
    }

    public void share() {
        UIHelper.share(getBaseActivity(), getTitle(), getUrl());
    }


    @OnClick(R.id.fab_share)
    public void onViewClicked() {
        share();
    }
}
