/*
 * Hosts the contact-us screen inside the shared fragment-activity base. start launches it from a
 * context, and the base gets a new ContactUsFragment and the contact-us title resource.
 */
package com.brarenia.www.ui.main.my;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.BaseFragmentActivity;

public class ContactUsActivity extends BaseFragmentActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, ContactUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Fragment getFragment() {
        return ContactUsFragment.newInstance();
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_activity_contact_us;
    }
}
