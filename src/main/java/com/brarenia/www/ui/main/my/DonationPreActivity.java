/*
 * Shows a step before donating: a Next button that opens DonationActivity and a hint text that
 * opens a dialog explaining why a subscription is needed. The toolbar has a cancel menu item that
 * finishes the activity, no home-as-up arrow and an empty title. Dagger injects a CoinModel
 * through injectComponent, ButterKnife binds the button and the hint, and initView wires both
 * click handlers.
 */
package com.brarenia.www.ui.main.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.widget.dialog.spring.SpringTitleMsgDialog;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.presenter.coin.CoinMvpPresenter;

import javax.inject.Inject;

public class DonationPreActivity extends BaseToolbarActivity<CoinMvpPresenter> {

    private static final String TAG = "DonationPreActivity";
    @Inject
    CoinModel mCoinModel;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.tv_hint_how)
    TextView mTvHint;

    /**
     * Callers start this screen with only a context. No extras are put in the intent, so
     * handleIntent has nothing to read.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, DonationPreActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mBtnNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                DonationPreActivity.this.doNext();
            }
        });
        DonationActivity.isMember();

        mTvHint.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The dialog's title and body both come from string resources, and the dialog is
                // shown through the support fragment manager.
                SpringTitleMsgDialog.newInstance(getString(R.string.why_need_subscription),
                        getString(R.string.why_need_subscription_content)).show(getSupportFragmentManager());
            }
        });
    }

    /**
     * Nothing here calls finish, so starting DonationActivity leaves this screen on the back stack
     * beneath it.
     */
    public void doNext() {
        DonationActivity.start(DonationPreActivity.this);
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.cancel_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_cancel) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_donation_pre;
    }

    @Override
    public CoinMvpPresenter getMvpPresenter() {
        return null;
    }

    @Override
    protected boolean hasHomeAsUpEnabled() {
        return false;
    }

    @Override
    protected boolean hasBigTitle() {
        return false;
    }

    @Override
    protected int getToolbarTitle() {
        // R.string.empty keeps the toolbar title blank while still passing a valid resource id.
        return R.string.empty;
    }

}
