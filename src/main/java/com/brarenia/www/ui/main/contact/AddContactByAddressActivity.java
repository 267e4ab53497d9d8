package com.brarenia.www.ui.main.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.BaseFragmentActivity;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.ui.wallet.info.DelegationActivity;

/**
 * Hosts an AddContactByAddressFragment. The fragment resolves the coin from the address itself;
 * in whitelist mode it returns "address:name" to the caller instead of saving a contact.
 */
public class AddContactByAddressActivity extends BaseFragmentActivity {

    private String mAddress;
    private String mFromTag;
    private boolean mAddAsWhitelist;
    private Coin mCoin;

    public static void start(Context context, String address, Coin coin, String fromTag) {
        context.startActivity(intent(context, address, coin, fromTag, false));
    }

    /**
     * Opens the form for a result: with addAsWhitelist the entry comes back under
     * "extra_add_whitelist_addr_result" with result code 136.
     */
    public static void startForResult(Activity activity, String address, Coin coin, String fromTag,
                                      boolean addAsWhitelist) {
        activity.startActivityForResult(intent(activity, address, coin, fromTag, addAsWhitelist),
                DelegationActivity.REQUEST_ADD_WHITELIST_ADDR_PURPOSE);
    }

    private static Intent intent(Context context, String address, Coin coin, String fromTag,
                                 boolean addAsWhitelist) {
        Intent intent = new Intent(context, AddContactByAddressActivity.class);
        intent.putExtra("address", address);
        intent.putExtra("extra_tab_coin", coin);
        intent.putExtra("arg_from_tag", fromTag);
        intent.putExtra("arg_parameter_general_1", addAsWhitelist);
        return intent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mAddress = intent.getStringExtra("address");
        mFromTag = intent.getStringExtra("arg_from_tag");
        mAddAsWhitelist = intent.getBooleanExtra("arg_parameter_general_1", false);
        mCoin = (Coin) intent.getSerializableExtra("extra_tab_coin");
    }

    @Override
    protected Fragment getFragment() {
        Fragment fragment = AddContactByAddressFragment.newInstance(mAddress, mFromTag, mAddAsWhitelist);
        // The caller's coin is tried first when the address's coin is looked up.
        fragment.getArguments().putSerializable("extra_tab_coin", mCoin);
        return fragment;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_add_contact;
    }
}
