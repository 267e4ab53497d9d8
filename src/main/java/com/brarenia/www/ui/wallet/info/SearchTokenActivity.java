/*
 * Opens a token search screen with a shared-element animation from a search box, passes a source
 * tag and a wallet through the intent, and hosts a SearchTokenFragment built from them. The tag
 * also decides whether the big title is shown.
 */
package com.brarenia.www.ui.wallet.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.BaseFragmentActivity;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public class SearchTokenActivity extends BaseFragmentActivity {

    private SearchTokenFragment mSearchTokenFragment;
    private String mFromTag;
    private Wallet mWallet;

    public static void start(
            Context context,
            LinearLayout llSearch,
            final String fromWhere,
            final Wallet wallet) {
        Intent intent = new Intent(context, SearchTokenActivity.class);
        intent.putExtra("from_where", fromWhere);
        intent.putExtra("extra_wallet", wallet);

        // The cast needs an Activity as context; any other Context throws ClassCastException here.
        Activity activity = (Activity) context;
        // Each view is paired with a transition name, and the started screen must give its
        // matching views the same names for the animation to link them.
        Pair pair1 = Pair.create(llSearch.findViewById(R.id.iv_search_icon), "searchIcon");
        Pair pair2 = Pair.create(llSearch.findViewById(R.id.searchView), "searchView");
        Pair pair3 = Pair.create(llSearch, "searchBox");
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pair1, pair2, pair3);
        context.startActivity(intent, options.toBundle());
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);

        // Reads back the two extras that start writes under the same keys; an intent without them
        // leaves both fields null.
        mFromTag = intent.getStringExtra("from_where");
        mWallet = (Wallet) intent.getSerializableExtra("extra_wallet");
    }

    @Override
    protected Fragment getFragment() {
        // Builds the fragment from the fields stored in handleIntent, so that must run first or
        // the fragment receives nulls.
        mSearchTokenFragment = SearchTokenFragment.newInstance(mFromTag, mWallet);
        return mSearchTokenFragment;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private boolean isFromWalletInfo() {
        // Calling equalsIgnoreCase on the literal makes a null tag give false, so hasBigTitle then
        // returns true.
        return "WalletInfoActivity".equalsIgnoreCase(mFromTag);
    }

    @Override
    protected boolean hasBigTitle() {
        return !isFromWalletInfo();
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_activity_add_assets;
    }


    @Override
    protected boolean hasTitleBar() {
        return false;
    }
}
