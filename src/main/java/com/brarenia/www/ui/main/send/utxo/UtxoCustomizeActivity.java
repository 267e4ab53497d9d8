/*
 * Hosts the UTXO customization screen and carries the send parameters from the caller into
 * UtxoCustomizeFragment. startForResult packs eight values into the Intent under numbered keys.
 * handleIntent reads them back with the same keys, and getFragment forwards them to the fragment.
 * The fragment later finishes this activity with RESULT_CUSTOMIZE_UTXO_PURPOSE and the chosen UTXO
 * list under EXTRA_CUSTOMIZE_UTXO_RESULT.
 */
package com.brarenia.www.ui.main.send.utxo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.BaseFragmentActivity;
import com.brarenia.www.model.btc.network.entity.GetTxElementResponse;
import com.brarenia.www.model.coin.db.entity.Coin;

import java.util.ArrayList;

public class UtxoCustomizeActivity extends BaseFragmentActivity {

    /**
     * The caller's onActivityResult should match this request code together with
     * RESULT_CUSTOMIZE_UTXO_PURPOSE before it reads EXTRA_CUSTOMIZE_UTXO_RESULT.
     */
    public static final int REQUEST_CUSTOMIZE_UTXO_PURPOSE = 0x55;
    public static final int RESULT_CUSTOMIZE_UTXO_PURPOSE = 0x66;
    public static final String EXTRA_CUSTOMIZE_UTXO_RESULT = "extra_customize_utxo_result";
    private ArrayList<GetTxElementResponse.UtxoBean> unspentList = null;
    private ArrayList<GetTxElementResponse.UtxoBean> selectedUtxos = null;
    private Coin coin = null;
    private long feeByte = 0L;
    private boolean isSendAll = false;
    private long sendAmount = 0L;
    private long minimumAmount = 0L;
    private int outputCount = 0;

    /**
     * The context is cast to Activity to start for a result, so passing any other Context type
     * throws ClassCastException.
     */
    public static void startForResult(Context context, ArrayList<GetTxElementResponse.UtxoBean> unspentList,
                                      ArrayList<GetTxElementResponse.UtxoBean> selectedUtxos, Coin coin,
                                      long fee, boolean isSendAll, long sendAmount, long minimumAmount,
                                      int outputCount) {

        Intent starter = new Intent(context, UtxoCustomizeActivity.class);
        starter.putExtra("arg_parameter_general_1", unspentList);
        starter.putExtra("arg_parameter_general_2", selectedUtxos);
        starter.putExtra("arg_parameter_general_3", coin);
        starter.putExtra("arg_parameter_general_4", fee);
        starter.putExtra("arg_parameter_general_5", isSendAll);
        starter.putExtra("arg_parameter_general_6", sendAmount);
        starter.putExtra("arg_parameter_general_7", minimumAmount);
        starter.putExtra("arg_parameter_general_8", outputCount);

        ((Activity) context).startActivityForResult(starter, REQUEST_CUSTOMIZE_UTXO_PURPOSE);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        this.unspentList = (ArrayList<GetTxElementResponse.UtxoBean>) intent.getSerializableExtra("arg_parameter_general_1");
        this.selectedUtxos = (ArrayList<GetTxElementResponse.UtxoBean>) intent.getSerializableExtra("arg_parameter_general_2");
        this.coin = (Coin) intent.getSerializableExtra("arg_parameter_general_3");
        // Primitive extras put with putExtra come back boxed from getSerializableExtra, so they
        // are cast to Long, Boolean or Integer and then unboxed; an extra that was never set would
        // unbox null and throw.
        this.feeByte = (Long) intent.getSerializableExtra("arg_parameter_general_4");
        this.isSendAll = (Boolean) intent.getSerializableExtra("arg_parameter_general_5");
        this.sendAmount = (Long) intent.getSerializableExtra("arg_parameter_general_6");
        this.minimumAmount = (Long) intent.getSerializableExtra("arg_parameter_general_7");
        this.outputCount = (Integer) intent.getSerializableExtra("arg_parameter_general_8");
    }

    @Override
    protected Fragment getFragment() {
        // Hands over the values exactly as received; the fragment repeats the same key scheme in
        // its own arguments Bundle.
        return UtxoCustomizeFragment.newInstance(unspentList, selectedUtxos, coin, feeByte,
                isSendAll, sendAmount, minimumAmount, outputCount);
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.customize_utxo;
    }

}
