/*
 * Edits the name and description of an existing multisig wallet, acting as the view half of an MVP
 * pair with an injected EditMsMvpPresenter. The wallet and multisig entity arrive as intent
 * extras, fill the two fields in initData, and reach the presenter through getWallet and
 * getMsEntity. Tapping save shows a loading indicator and calls editMs, and the presenter answers
 * through the view callbacks. On success the screen posts an UpdateMsEvent on the default EventBus
 * with the wallet and entity, then finishes.
 */
package com.brarenia.www.ui.multisig;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.model.eventbus.UpdateMsEvent;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class EditMsActivity extends BaseToolbarActivity<EditMsMvpPresenter> implements EditMsMvpView {

    @Inject
    EditMsMvpPresenter<MultiSigModel, EditMsMvpView> mEditMsMvpPresenter;

    private Wallet mWallet;
    private MultiSigEntity mMultiSigEntity;


    @BindView(R.id.etw_ms_name)
    EditTextWapper mEtwMsName;
    @BindView(R.id.et_ms_desc)
    EditText mEtMsDesc;

    public static void start(Context context, Wallet wallet, MultiSigEntity entity) {
        Intent intent = new Intent(context, EditMsActivity.class);
        intent.putExtra("extra_wallet", wallet);
        intent.putExtra("extra_multi_sig", entity);
        context.startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the save item is handled here; any other item falls through to the base class.
        if (item.getItemId() == R.id.action_save) {
            saveMs();
            return true;
        }else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void saveMs() {
        // Loading is shown before the presenter runs; requireMsName, isValidMsName, isValidMsDesc,
        // editMsSuccess, editMsFail and getWalletFail each call hideLoading, so every presenter
        // path should end in one of them.
        showLoading();
        getMvpPresenter().editMs();
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Keys match those written by start; both values are cast from Serializable extras.
        this.mWallet = (Wallet) getIntent().getSerializableExtra("extra_wallet");
        this.mMultiSigEntity = (MultiSigEntity) getIntent().getSerializableExtra("extra_multi_sig");
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.action_edit;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_ms;
    }

    @Override
    public EditMsMvpPresenter getMvpPresenter() {
        return mEditMsMvpPresenter;
    }

    @Override
    public void injectComponent() {
        // Dagger fills mEditMsMvpPresenter through EditMsActivity_MembersInjector, which must
        // happen before getMvpPresenter is used.
        getActivityComponent().inject(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Requires the multisig extra, because the entity returned by getMsEntity is dereferenced
        // here.
        mEtwMsName.setText(getMsEntity().getAlias());
        mEtMsDesc.setText(getMsEntity().getDescription());
    }

    @Override
    public MultiSigEntity getMsEntity() {
        return mMultiSigEntity;
    }

    @Override
    public String getMsName() {
        // The name is returned as the wrapper gives it, without the trimming done on the create
        // screen.
        return mEtwMsName.getText();
    }

    @Override
    public String getMsDesc() {
        return mEtMsDesc.getText().toString();
    }

    @Override
    public void requireMsName() {
        hideLoading();
        mEtwMsName.setError(R.string.error_name_required);
    }

    @Override
    public void isValidMsName() {
        hideLoading();
        mEtwMsName.setError(R.string.hint_ms_name);
    }

    @Override
    public void isValidMsDesc() {
        hideLoading();
        mEtwMsName.setError(R.string.hint_ms_desc);
    }

    @Override
    public void editMsSuccess() {
        hideLoading();
        // The event is posted before finish, so subscribers receive the wallet and entity this
        // screen holds.
        EventBus.getDefault().post(new UpdateMsEvent(getWallet(),getMsEntity()));
        finish();
    }

    @Override
    public void editMsFail() {
        hideLoading();
    }

    @Override
    public Wallet getWallet() {
        return mWallet;
    }

    @Override
    public void getWalletFail() {
        hideLoading();
        onError(R.string.fail_get_wallet_info);
    }

    @Override
    public void getMsEntityFail() {

    }
}
