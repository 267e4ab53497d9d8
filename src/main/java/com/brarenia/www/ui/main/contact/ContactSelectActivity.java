package com.brarenia.www.ui.main.contact;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.BaseFragmentActivity;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.wallet.db.entity.Wallet;

/**
 * Picks a payee from the address book. The chosen contact comes back under "extra_contact" with
 * result code 102 for request code 85.
 */
public class ContactSelectActivity extends BaseFragmentActivity {

    public static final int REQUEST_SELECT_CONTACT = 85;

    private Coin mCoin;
    private String mTitle;
    private Wallet mWallet;
    private MultiSigEntity mMultiSigEntity;

    public static void startForResult(Fragment fragment, Coin coin) {
        Intent intent = new Intent(fragment.getContext(), ContactSelectActivity.class);
        intent.putExtra("extra_tab_coin", coin);
        fragment.startActivityForResult(intent, REQUEST_SELECT_CONTACT);
    }

    /**
     * Multisig send: the contacts for the multisig's coin under the caller's title; an enterprise
     * multisig whose policy has its whitelist on offers only the whitelisted addresses.
     */
    public static void startForResult(Activity activity, String title, String fromTag, Wallet wallet,
                                      Coin coin, MultiSigEntity multiSigEntity) {
        Intent intent = new Intent(activity, ContactSelectActivity.class);
        intent.putExtra("extra_tab_coin", coin);
        intent.putExtra("extra_title", title);
        intent.putExtra("from_where", fromTag);
        intent.putExtra("extra_wallet", wallet);
        intent.putExtra("extra_multisig_entity", multiSigEntity);
        activity.startActivityForResult(intent, REQUEST_SELECT_CONTACT);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mCoin = (Coin) intent.getSerializableExtra("extra_tab_coin");
        mTitle = intent.getStringExtra("extra_title");
        mWallet = (Wallet) intent.getSerializableExtra("extra_wallet");
        mMultiSigEntity = (MultiSigEntity) intent.getSerializableExtra("extra_multisig_entity");
    }

    @Override
    public void initView() {
        super.initView();
        if (mTitle != null) {
            setTitle(mTitle);
        }
    }

    @Override
    protected Fragment getFragment() {
        return ContactFragment.newInstance(true, mCoin, mWallet, mMultiSigEntity);
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_select_contact;
    }
}
