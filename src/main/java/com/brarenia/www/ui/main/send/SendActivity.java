/*
 * Hosts the send screen fragment and passes it the starting recipient. start() packs the contact,
 * address, coin and wallet into the Intent, and handleIntent copies them into fields. getFragment
 * builds the SendFragment from those fields, and initData pushes either the contact or the address
 * into it.
 */
package com.brarenia.www.ui.main.send;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.BaseFragmentActivity;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.contact.db.entity.Contact;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public class SendActivity extends BaseFragmentActivity {
  private String mAddress;
  private Contact mSendContact;
  private SendFragment mSendFragment;
  private Coin mCoin;
  private Wallet mWallet;

  @Override protected int getToolbarTitle() {
    return R.string.title_send;
  }

  public static void start(Context context, Contact sendContact, String address, Coin coin, Wallet wallet) {
    Intent intent = new Intent(context, SendActivity.class);
    // These extra keys must match the ones read in handleIntent, or the fields arrive null.
    intent.putExtra("extra_contact", sendContact);
    intent.putExtra("address", address);
    intent.putExtra("extra_tab_coin", coin);
    intent.putExtra("extra_wallet",wallet);
    context.startActivity(intent);
  }

  @Override
  protected Fragment getFragment() {
    // Reads fields set by handleIntent. If this runs first, the fragment gets nulls.
    mSendFragment = SendFragment.newInstance(mSendContact, mAddress,mCoin,mWallet);
    return mSendFragment;
  }

  @Override
  protected void handleIntent(Intent intent) {
    super.handleIntent(intent);
    mAddress = intent.getStringExtra("address");
    mSendContact = (Contact) intent.getSerializableExtra("extra_contact");
    mCoin = (Coin) intent.getSerializableExtra("extra_tab_coin");
    mWallet = (Wallet) intent.getSerializableExtra("extra_wallet");
  }

  @Override
  public void initData() {
    super.initData();
    // A contact wins over a raw address. The address is used only when no contact came in and the
    // address is non-empty.
    if (mSendContact != null) {
      if (mSendFragment != null) {
        mSendFragment.setSendContact(mSendContact);
      }
    } else {
      if (StringUtils.isNotEmpty(mAddress)) {
        // Skipped when getFragment has not yet stored a fragment.
        if (mSendFragment != null) {
          mSendFragment.setSendAddress(mAddress);
        }
      }
    }
  }
}
