package com.brarenia.www.ui.wallet.importing;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.bip39.Bip39Assets;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.dialog.base.BaseConfirmDialog;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.common.widget.dialog.list.ListSelectDialog;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.camera.QrCodeNewActivity;
import com.brarenia.www.ui.wallet.init.CreateWalletIdActivity;
import com.brarenia.www.ui.wallet.init.InitWalletActivity;
import com.brarenia.www.ui.wallet.init.PersonalWalletTypeActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Imports a wallet from its mnemonic, typed (with word suggestions) or scanned, with an optional
 * custom derivation path. The presenter validates and derives it; an unknown wallet goes on to
 * choosing its kind, a known one to setting a new password, and without a network it is offered
 * as a cold wallet.
 */
public class ImportWalletByMnemonicActivity extends BaseToolbarActivity<ImportWalletByMnemonicMvpPresenter>
        implements ImportWalletByMnemonicMvpView {

    public static final String TAG = "ImportWalletByMnemonicActivity";

    /**
     * Word suggestions shown for the word being typed.
     */
    private static final int SUGGESTION_LIMIT = 8;

    @Inject
    ImportWalletByMnemonicMvpPresenter<WalletModel, ImportWalletByMnemonicMvpView> mImportWalletByMnemonicMvpPresenter;
    @Inject
    BtcModel mBtcModel;

    @BindView(R.id.et_input_mnemonic)
    EditText etInputMnemonic;
    @BindView(R.id.et_derivation_path)
    EditText etDerivationPath;
    @BindView(R.id.et_derivation_path_label)
    TextView etDerivationPathLabel;
    @BindView(R.id.et_derivation_path_tip)
    TextView etDerivationPathTip;
    @BindView(R.id.et_bottom_tip)
    TextView etBottomTip;
    @BindView(R.id.rvSuggestionsView)
    RecyclerView rvSuggestionsView;
    @BindView(R.id.btn_next)
    Button btnNext;

    private String mFromTag;

    private final List<String> mSuggestions = new ArrayList<>();
    private CommonAdapter<String> mSuggestionsAdapter;

    public static void start(Context context, String fromTag) {
        Intent starter = new Intent(context, ImportWalletByMnemonicActivity.class);
        starter.putExtra("from_where", fromTag);
        context.startActivity(starter);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mFromTag = intent.getStringExtra("from_where");
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    public ImportWalletByMnemonicMvpPresenter getMvpPresenter() {
        return mImportWalletByMnemonicMvpPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_import_wallet_by_mnemonic;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_activity_import_wallet_by_mnemonic;
    }

    @Override
    public void initView() {
        etBottomTip.setText(getApp().getScreenshotUnsafeTip());

        // A suggestion is drawn like a word of the backup list.
        mSuggestionsAdapter = new CommonAdapter<String>(this, R.layout.item_backup_mnemonic_text, mSuggestions) {
            @Override
            protected void convert(ViewHolder holder, String word, int position) {
                ((TextView) holder.itemView).setText(word);
            }
        };
        mSuggestionsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                completeLastWord(mSuggestions.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvSuggestionsView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvSuggestionsView.setAdapter(mSuggestionsAdapter);
        rvSuggestionsView.setVisibility(View.GONE);

        etInputMnemonic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSuggestions(s == null ? "" : s.toString());
            }
        });

        btnNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                hideKeyboard();
                mImportWalletByMnemonicMvpPresenter.checkMnemonic();
            }
        });
    }

    /**
     * Suggests English words for the word being typed, the one after the last space.
     */
    private void updateSuggestions(String text) {
        mSuggestions.clear();
        if (StringUtils.isNotEmpty(text) && !text.endsWith(" ")) {
            String[] words = text.trim().split("\\s+");
            String last = words[words.length - 1];
            List<String> matches = Bip39Assets.get().englishSuggestions(last, SUGGESTION_LIMIT);
            // A word typed in full needs no suggestion.
            if (!(matches.size() == 1 && matches.get(0).equals(last))) {
                mSuggestions.addAll(matches);
            }
        }
        mSuggestionsAdapter.notifyDataSetChanged();
        rvSuggestionsView.setVisibility(mSuggestions.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void completeLastWord(String word) {
        String text = etInputMnemonic.getText().toString();
        int cut = text.lastIndexOf(' ') + 1;
        String completed = text.substring(0, cut) + word + " ";
        etInputMnemonic.setText(completed);
        etInputMnemonic.setSelection(completed.length());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.send_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_send_scan) {
            QrCodeNewActivity.startForResult(this, null, null, TAG);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A scanned mnemonic fills the input field.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == QrCodeNewActivity.REQUEST_SCAN_PURPOSE && resultCode == QrCodeNewActivity.RESULT_SCAN_PURPOSE && data != null) {
            etInputMnemonic.setText(data.getStringExtra("extra_scan_result"));
        }
    }

    /*************************************************
     * ImportWalletByMnemonicMvpView
     *************************************************/

    @Override
    public String getMnemonic() {
        return etInputMnemonic.getText().toString();
    }

    /**
     * The custom path applies to the BIP39 derivation (type 0); Electrum seeds have their own.
     */
    @Override
    public String getCustomizedPath(int coinType) {
        if (coinType != 0) {
            return "";
        }
        return etDerivationPath.getText().toString().trim();
    }

    /**
     * The wallet is new and the device online: it is named and becomes a hot wallet.
     */
    @Override
    public void importWalletSuccess(Wallet wallet, boolean fromWalletBackup) {
        hideLoading();
        CreateWalletIdActivity.start(this, wallet, false, mFromTag, TAG, false, false, false, 0, 0);
    }

    /**
     * Offline the keys cannot be checked with the server, so the wallet can only be a cold one: the
     * cold wallet type screen lets the user pick a personal or a multisig one.
     */
    @Override
    public void importAsColdWallet(String mnemonic) {
        hideLoading();
        MessageConfirmDialog.newInstance(getString(R.string.title_cold_wallet_type),
                getString(R.string.cold_wallet_guide_description1), false)
                .setConfirmDialogClickListener((dialog, which) -> {
                    if (which == R.id.dialog_btn_positive) {
                        Wallet wallet = new Wallet();
                        wallet.setMnemonic(mnemonic);
                        PersonalWalletTypeActivity.start(this, mFromTag, wallet, 2);
                    }
                }).show(getSupportFragmentManager(), "MessageConfirmDialog");
    }

    @Override
    public void importWalletFail(String errorMsg) {
        hideLoading();
        onError(StringUtils.isEmpty(errorMsg) ? getString(R.string.fail_import_wallet) : errorMsg);
    }

    /**
     * The words are valid both as a BIP39 and as an Electrum seed; the user says which.
     */
    @Override
    public void chooseMnemonicType(String mnemonic) {
        hideLoading();
        ListSelectDialog dialog = ListSelectDialog.newInstance(new String[]{"BIP39", "Electrum"});
        dialog.setOnListItemClickListener((text, index) -> {
            showLoading();
            mImportWalletByMnemonicMvpPresenter.generateWalletByMnemonic(mnemonic, index == 1 ? 1 : 0);
        });
        dialog.show(getSupportFragmentManager(), "ListSelectDialog");
    }

    /**
     * The mnemonic belongs to a stored wallet: confirming sets a new password on it.
     */
    @Override
    public void hasExistingMnemonic(Wallet sameMnemonicWallet) {
        hideLoading();
        MessageConfirmDialog.newInstance(getString(R.string.title_dialog_wallet_exsist),
                getString(R.string.msg_dialog_reset_pwd), false)
                .setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (i == R.id.dialog_btn_positive) {
                            InitWalletActivity.start(ImportWalletByMnemonicActivity.this, sameMnemonicWallet,
                                    false, mFromTag, true, TAG, false, false, false, false, 0, 0);
                        }
                        finish();
                    }
                }).show(getSupportFragmentManager(), "MessageConfirmDialog");
    }

    @Override
    public void inputMnemonicError(String errorMsg) {
        hideLoading();
        onError(StringUtils.isEmpty(errorMsg) ? getString(R.string.fail_import_wallet) : errorMsg);
    }

    @Override
    public void checkMnemonicCountFail(int count) {
        hideLoading();
        onError(getString(R.string.number_of_mnemonic) + ": " + count);
    }

    @Override
    public void checkMnemonicFail(List<String> failWordIndexList) {
        hideLoading();
        if (failWordIndexList == null || failWordIndexList.isEmpty()) {
            onError(R.string.fail_import_wallet);
        } else {
            onError(getString(R.string.fail_import_wallet) + ": " + android.text.TextUtils.join(", ", failWordIndexList));
        }
    }
}
