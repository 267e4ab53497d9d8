/*
 * Screen that hosts SendMultiFragment for a multi-send flow. start packs the coin, wallet, amount,
 * multisig entity and fee price into Intent extras. handleIntent reads them back, and getFragment
 * passes them to the fragment. The activity keeps the fragment it created so that QR scan results
 * arriving in onActivityResult can be forwarded to it. The options menu it inflates depends on
 * whether the app treats the wallet as an ms wallet.
 */
package com.brarenia.www.ui.main.send;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.view.BaseFragmentActivity;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.camera.QrCodeNewActivity;

public class SendMultiActivity extends BaseFragmentActivity {
    private Coin mCoin;
    private Wallet mWallet;
    private String mCoinAmount;
    private MultiSigEntity multiSigEntity;
    private long mFeePriceBackup;
    private SendMultiFragment mSendMultiFragment;

    /**
     * The extra keys here must match the ones handleIntent reads. feePriceBackup is stored as a
     * primitive long, which is what allows the Long cast when reading it back.
     */
    public static void start(Context context, Coin coin, Wallet wallet, String coinAmount, MultiSigEntity multiSigEntity,
                             long feePriceBackup) {
        Intent starter = new Intent(context, SendMultiActivity.class);
        starter.putExtra("extra_tab_coin", coin);
        starter.putExtra("extra_wallet", wallet);
        starter.putExtra("coin_amount", coinAmount);
        starter.putExtra("arg_parameter_general_1", multiSigEntity);
        starter.putExtra("arg_parameter_general_2", feePriceBackup);
        context.startActivity(starter);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);

        mCoin = (Coin) intent.getSerializableExtra("extra_tab_coin");
        mWallet = (Wallet) intent.getSerializableExtra("extra_wallet");
        mCoinAmount = getIntent().getStringExtra("coin_amount");
        multiSigEntity = (MultiSigEntity) intent.getSerializableExtra("arg_parameter_general_1");
        // Unboxing the Long requires the extra to be present. Starting through start always sets
        // it.
        mFeePriceBackup = (Long) intent.getSerializableExtra("arg_parameter_general_2");
    }

    @Override
    protected Fragment getFragment() {
        // The reference is kept because onActivityResult forwards results to this fragment. A
        // result that arrives before getFragment has run would find it null.
        mSendMultiFragment = SendMultiFragment.newInstance(mCoin, mWallet, mCoinAmount, multiSigEntity, mFeePriceBackup);
        return mSendMultiFragment;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // An ms wallet gets send_menu; every other wallet gets multisend_menu.
        if (BrareniaApp.get().isMsWallet(mWallet)) {
            getMenuInflater().inflate(R.menu.send_menu, menu);
        } else {
            getMenuInflater().inflate(R.menu.multisend_menu, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Opens the QR scanner for a result, tagged with SendFragment.TAG. Any result comes
            // back through onActivityResult below, which passes it to the fragment.
            case R.id.action_send_scan: {
                QrCodeNewActivity.startForResult(this, mWallet, mCoin, SendFragment.TAG);
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The activity handles the result first and then forwards it, so the fragment sees scan
        // results even though the activity started the scanner.
        mSendMultiFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_send_multi;
    }
}
