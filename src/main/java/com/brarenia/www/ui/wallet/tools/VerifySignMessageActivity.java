/*
 * Hosts the signature-verification fragment in a toolbar screen titled with the verify-message
 * string. It creates that fragment on demand and keeps a reference to it. A back press finishes
 * the screen, and the activity supplies no presenter, injection or data setup of its own.
 */
package com.brarenia.www.ui.wallet.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.base.view.BaseFragment;
import com.brarenia.www.common.base.view.BaseFragmentActivity;

public class VerifySignMessageActivity extends BaseFragmentActivity {

    /**
     * Reassigned each time getFragment runs, so it points at the last fragment created.
     */
    private VerifySignMessageFragment eFragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, VerifySignMessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void onBackPressed() {
        // Calls finish instead of the default back handling, closing the screen directly.
        this.finish();
    }

    @Override
    public void onBeforeSetContentLayout() {
        // Sets the window title before the layout is applied; the toolbar title comes separately
        // from getToolbarTitle.
        this.setTitle(R.string.verify_message_signature);
    }

    @Override
    protected BaseFragment getFragment() {
        eFragment = VerifySignMessageFragment.newInstance();
        return eFragment;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.verify_message_signature;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public MvpPresenter getMvpPresenter() {
        return null;
    }

    @Override
    public void injectComponent() {

    }

    @Override
    public void initData() {

    }
}
