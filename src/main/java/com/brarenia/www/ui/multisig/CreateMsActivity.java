/*
 * First step of creating a multisig wallet: it collects a name and an optional description for the
 * wallet given in the launch intent, validates them, and enforces a cap on how many multisig
 * wallets may exist. When every check passes, it hands a partly filled CreateMsEntity to
 * MsScenarioBottomDialog. The wallet and the current multisig count arrive as intent extras that
 * start writes and handleIntent reads under the same keys, so the two must stay in step. A guide
 * dialog opens on its own while the app reports it unviewed, and the hint row opens it again.
 */
package com.brarenia.www.ui.multisig;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.common.widget.dialog.base.BaseConfirmDialog;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.main.my.DonationActivity;
import com.brarenia.www.ui.widget.dialog.guide.BaseGuideDailog;
import com.brarenia.www.ui.widget.dialog.guide.MsGuideDialog;

public class CreateMsActivity extends BaseToolbarActivity {

    private Wallet mWallet;
    /**
     * Number of existing multisig wallets, compared with the membership limit in doNext; start
     * must supply it, since doNext unboxes it.
     */
    private Integer multiSigCount;

    @BindView(R.id.etw_ms_name)
    EditTextWapper mEtwMsName;
    @BindView(R.id.et_ms_desc)
    EditText mEtMsDesc;
    @BindView(R.id.tv_input_title)
    TextView mTvInputTitle;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.ll_hint)
    View mLlHint;
    @BindView(R.id.btn_next)
    Button mBtnNext;

    /**
     * The wallet and the Integer travel as Serializable extras under the keys handleIntent reads
     * back.
     */
    public static void start(Context context, Wallet wallet, Integer multiSigCount) {
        Intent intent = new Intent(context, CreateMsActivity.class);
        intent.putExtra("extra_wallet", wallet);
        intent.putExtra("arg_parameter_general_1", multiSigCount);
        context.startActivity(intent);
    }


    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        this.mWallet = (Wallet) intent.getSerializableExtra("extra_wallet");
        this.multiSigCount = (Integer) intent.getSerializableExtra("arg_parameter_general_1");
    }

    public Wallet getWallet() {
        return mWallet;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_activity_create_ms;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_ms;
    }

    @Override
    public MvpPresenter getMvpPresenter() {
        return null;
    }

    @Override
    public void injectComponent() {

    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mBtnNext.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                doNext();
            }
        });
        mLlHint.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showMsGuideDialog();
            }
        });
        if (!getApp().isMsGuideViewed()) {
            showMsGuideDialog();
        }

        mEtMsDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Clearing in beforeTextChanged restores the description title and colour on the
                // first edit after setRemarkError marked it red.
                removeRemarkError();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void showMsGuideDialog() {
        // Both guide callbacks are empty, so choosing start or cancel has no effect on this screen
        // beyond what the dialog itself does.
        MsGuideDialog.newInstance().setOnGuideBtnClickLisenter(new BaseGuideDailog.OnGuideBtnClickLisenter() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCancel() {
            }
        }).show(getSupportFragmentManager());
    }

    @Override
    public void initData() {

    }

    /**
     * Checks run in this order: empty name, name format, description format, then the multisig
     * cap. The first failure shows its message, focuses the field where relevant and returns, so
     * the scenario dialog opens only when all four pass.
     */
    private void doNext() {
        if (StringUtils.isEmpty(getMsName())) {
            mEtwMsName.setError(R.string.error_name_required);
            mEtwMsName.requestFocus();
            return;
        }
        if (!StringUtils.isValidMsName(getMsName())) {
            mEtwMsName.setError(R.string.hint_ms_name);
            mEtwMsName.requestFocus();
            return;
        }

        if (!StringUtils.isValidMsDesc(getMsDesc())) {
            setRemarkError();
            mEtMsDesc.requestFocus();
            return;
        }
        // upper limit of multisig wallets that can be created
        int maxMultiSig = DonationActivity.getMaxMultiSigs();
        // With a limit of 3, a user who already has 3 multisig wallets (3 >= 3) gets the
        // membership dialog instead of continuing; with 2 they go on.
        if (multiSigCount >= maxMultiSig) {
            MessageConfirmDialog.newInstance(getString(R.string.dialog_title_tips), String.format(getString(R.string.member_reached_max_multisig_items), "" + maxMultiSig), getString(R.string.btn_goto_membership_page), false)
                    .setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Only the positive button opens the membership page; other button ids
                            // do nothing here.
                            switch (id) {
                                case R.id.dialog_btn_positive:
                                    //到会员页
                                    DonationActivity.start(CreateMsActivity.this);
                                    break;
                            }
                        }
                    })
                    .show(getSupportFragmentManager(), "MessageConfirmDialog");
            return;
        }

        MsScenarioBottomDialog.show(getSupportFragmentManager(), getWallet(), getCreateMsEntity());
    }

    private CreateMsEntity getCreateMsEntity() {
        // Only name and description are set; counts, coin, version, enterprise flag and owner
        // limits start at zero, null or false.
        return new CreateMsEntity(getMsName(), 0, 0, null, getMsDesc(), 0, false, 0, 0);
    }

    private void setRemarkError() {
        mTvInputTitle.setText(R.string.hint_ms_desc);
        mTvInputTitle.setTextColor(getResources().getColor(R.color.red));
    }

    private void removeRemarkError() {
        mTvInputTitle.setText(R.string.title_ms_desc_option);
        mTvInputTitle.setTextColor(getResourceHelper().getColorByAttr(R.attr.custom_attr_edit_title_color));
    }

    public String getMsDesc() {
        // The description is returned as typed, without trimming, and is validated in that form.
        return mEtMsDesc.getText().toString();
    }

    public String getMsName() {
        // Trimming makes a name made only of spaces count as empty in doNext; a null from the
        // wrapper is passed on unchanged.
        String msName = mEtwMsName.getText();
        if (msName != null) {
            msName = msName.trim();
        }
        return msName;
    }

}
