/*
 * Hosts a WebFragment full screen and supplies its toolbar menu. start packs the URL, title and a
 * secondary-page flag into the Intent; handleIntent reads them back into fields; getFragment
 * builds the fragment from those fields, so it relies on handleIntent having run first. The
 * secondary flag decides which menu appears, whether the up arrow shows, and whether Back does
 * anything. The More menu can open the URL in a browser or share it, and on a primary page only it
 * can also ask the fragment to switch wallet.
 */
package com.brarenia.www.common.base.view;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.brarenia.www.R;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.common.widget.dialog.list.DialogMenuItem;
import com.brarenia.www.common.widget.dialog.list.ListMenuDialog;

import java.util.ArrayList;

public class WebActivity extends BaseFragmentActivity {
    private String mUrl;
    private String mWebTitle;
    private boolean mIsSecondaryPage;
    private WebFragment mWebFragment;

    @Override
    protected int getToolbarTitle() {
        // Zero means no title resource here; the fragment sets the activity title itself, from its
        // argument or from the loaded page.
        return 0;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mUrl = intent.getStringExtra("extra_web_url");
        mWebTitle = intent.getStringExtra("extra_web_title");
        // start writes these same three keys, so the names here and in start must stay in step.
        mIsSecondaryPage = intent.getBooleanExtra("arg_parameter_general_1", false);
    }

    public static void start(Context context, String url, String title, boolean isSecondary) {
        Intent starter = new Intent(context, WebActivity.class);
        starter.putExtra("extra_web_url", url);
        starter.putExtra("extra_web_title", title);
        starter.putExtra("arg_parameter_general_1", isSecondary);
        context.startActivity(starter);
    }

    public String getWebTitle() {
        return mWebTitle;
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mIsSecondaryPage) {
            if (!mUrl.startsWith("file://")) {
                getMenuInflater().inflate(R.menu.more_menu, menu);
            }
        } else {
            getMenuInflater().inflate(R.menu.more_close_menu, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_more) {
            ArrayList<DialogMenuItem> itemList = new ArrayList<>();
            itemList.add(new DialogMenuItem(1001, getString(R.string.open_in_browser), 0));
            itemList.add(new DialogMenuItem(1002, getString(R.string.setting_share_friends), 0));
            if (!mIsSecondaryPage) {
                itemList.add(new DialogMenuItem(1003, getString(R.string.clear_and_logout), 0));
            }
            ListMenuDialog.newInstance(itemList, true, true)
                    .setOnListItemClickListener((dialog, position) -> {
                        // The cases match the ids given to the items above. 1001 hands the URL to
                        // the browser, and 1002 sends it as plain text through the system chooser.
                        // 1003 exists only on primary pages and asks the fragment to switch
                        // wallet; the fragment then finishes this activity.
                        switch (dialog.getMenuId()) {
                            case 1001:
                                UIHelper.openBrower(this, mUrl);
                                break;
                            case 1002:
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                shareIntent.putExtra(Intent.EXTRA_TEXT, mUrl);
                                startActivity(Intent.createChooser(shareIntent, getString(R.string.setting_share_friends)));
                                break;
                            case 1003:
                                if (mWebFragment != null) {
                                    mWebFragment.switchWallet();
                                }
                                break;
                        }

                    }).show(getSupportFragmentManager(), "ListMenuDialog");
            return true;
        } else if (id == R.id.action_close) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected Fragment getFragment() {
        // The fragment is created once and cached, so the logout action reaches the same fragment
        // that is on screen.
        if (mWebFragment == null) {
            mWebFragment = WebFragment.newInstance(mUrl, mWebTitle, mIsSecondaryPage);
        }
        return mWebFragment;
    }

    @Override
    protected boolean hasHomeAsUpEnabled() {
        if (mIsSecondaryPage) {
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // On a primary page Back is swallowed, so the user can leave only through the Close
        // action.
        if (mIsSecondaryPage) {
            super.onBackPressed();
        }
    }
}
