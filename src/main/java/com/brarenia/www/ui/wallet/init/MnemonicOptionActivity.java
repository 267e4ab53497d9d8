/*
 * Lets the user choose a mnemonic language (eight options, levels 0 to 7) and a word count (12 or
 * 24), then opens CreateWalletIdActivity with both values and three wallet flags. start packs the
 * flags into intent extras, and handleIntent reads them back under the same keys. initView wires
 * the clicks and shows the defaults set in the constructor. Each picker dialog is built on its
 * first tap and then reused, and its item listener updates both the shown text and the current
 * selection field that doNext reads when Next is pressed.
 */
package com.brarenia.www.ui.wallet.init;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.presenter.coin.CoinsMvpPresenter;
import com.brarenia.www.ui.widget.dialog.select.GeneralIntLevel;
import com.brarenia.www.ui.widget.dialog.select.SelectGeneralIntLevelDailog;

import java.util.ArrayList;
import java.util.List;

public class MnemonicOptionActivity extends BaseToolbarActivity<CoinsMvpPresenter> {
    @BindView(R.id.btn_next)
    Button mBtnNext;

    @BindView(R.id.label_mnemonic_desc)
    TextView labelMnemonicDesc;

    @BindView(R.id.tv_mnemonic_language)
    EditTextWapper tvMnemonicLanguage;

    @BindView(R.id.tv_number_of_mnemonic)
    EditTextWapper tvNumberOfMnemonic;


    private SelectGeneralIntLevelDailog mSelectMnemonicLanguageDialog;
    private SelectGeneralIntLevelDailog mSelectNumberOfMnemonicDialog;

    private GeneralIntLevel currentMnenomicLanguage;
    private GeneralIntLevel currentNumberOfMnemonic;

    /**
     * These flags come from the intent and are passed on unchanged in doNext; isMsWallet also
     * swaps the description text in initView.
     */
    private boolean isCdWallet;
    private boolean isMsWallet;
    private boolean isMtWallet;

    private static final String TAG = "MnemonicOptionActivity";


    /**
     * The defaults are language level 0 (shown as English) and word count 12, so initView has text
     * to show and doNext has values even if neither dialog is ever opened.
     */
    public MnemonicOptionActivity() {
        currentMnenomicLanguage = new GeneralIntLevel(true, 0, 0);
        currentNumberOfMnemonic = new GeneralIntLevel(true, 12, 0);
    }

    /**
     * The extra keys must match the ones read in handleIntent; isMtWallet travels under the
     * generic key "arg_parameter_general_1".
     */
    public static void start(Context context, boolean isCdWallet, boolean isMsWallet,boolean isMtWallet) {
        Intent intent = new Intent(context, MnemonicOptionActivity.class);
        intent.putExtra("extra_is_cd_wallet", isCdWallet);
        intent.putExtra("extra_is_ms_wallet", isMsWallet);
        intent.putExtra("arg_parameter_general_1",isMtWallet);
        context.startActivity(intent);
    }

    /**
     * The flags are read from getIntent() rather than the intent parameter, and any missing extra
     * becomes false.
     */
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        isCdWallet = getIntent().getBooleanExtra("extra_is_cd_wallet", false);
        isMsWallet = getIntent().getBooleanExtra("extra_is_ms_wallet", false);
        isMtWallet = getIntent().getBooleanExtra("arg_parameter_general_1",false);
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_back;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mnemonic_options;
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initView() {
        // Only the ms wallet changes the description; in every other case the text from the layout
        // stays.
        if (isMsWallet) {
            labelMnemonicDesc.setText(getString(R.string.mnemonic_option_content_ms));
        }

        // tint the dropdown arrow to match the current theme
        getResourceHelper().setTintImageDrawable(tvNumberOfMnemonic.getRightDrawableImageView(), tvNumberOfMnemonic.getRightDrawable(),
                getResources().getColorStateList(getApp().isThemeNight()?R.color.white_40:R.color.bg_night_40));

        mBtnNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                doNext();
            }
        });


        tvMnemonicLanguage.setOnEditClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showSelectMnemonicLanguageDialog();
            }
        });

        tvNumberOfMnemonic.setOnEditClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showSelectNumberOfMnemonicDialog();
            }
        });

        // These initial labels reflect the constructor defaults; the dialog listeners replace them
        // on each selection.
        tvMnemonicLanguage.setText(getLanguage(currentMnenomicLanguage.getLevel()));
        tvNumberOfMnemonic.setText(currentNumberOfMnemonic.getLevel() + "");
    }

    @Override
    public void initData() {

    }

    /**
     * Passes the raw level values, so with the defaults this sends language 0 and mnemonicCount
     * 12, along with this class's TAG and the three flags.
     */
    public void doNext() {
        int language = currentMnenomicLanguage.getLevel();
        int mnemonicCount = currentNumberOfMnemonic.getLevel();
        CreateWalletIdActivity.start(this, null, true, TAG, null, isCdWallet, isMsWallet,isMtWallet, language, mnemonicCount);
    }

    private void showSelectMnemonicLanguageDialog() {
        // The dialog is created once and kept. Because currentMnenomicLanguage is passed to
        // newInstance only at that point, later selections reach the field through the listener
        // and not through the dialog.
        if (null == mSelectMnemonicLanguageDialog) {
            initSelectMnemonicLanguageDialog();
        }

        mSelectMnemonicLanguageDialog.show(getSupportFragmentManager(), "SelectGeneralIntLevelDailog");
    }

    private void initSelectMnemonicLanguageDialog() {
        List<GeneralIntLevel> data = new ArrayList<>();
        List<String> dataLabels = new ArrayList<>();

        data.add(new GeneralIntLevel(true,0, 0));
        data.add(new GeneralIntLevel(false,1, 1));
        data.add(new GeneralIntLevel(false,2, 2));
        data.add(new GeneralIntLevel(false,3, 3));
        data.add(new GeneralIntLevel(false,4, 4));
        data.add(new GeneralIntLevel(false,5, 5));
        data.add(new GeneralIntLevel(false,6, 6));
        data.add(new GeneralIntLevel(false,7, 7));

        // Labels are added in the same order as the data list, so label i names level i; for
        // example, index 1 gives "简体中文".
        for (int i = 0; i <= 7; i++) {
            dataLabels.add(getLanguage(i));
        }
        mSelectMnemonicLanguageDialog = SelectGeneralIntLevelDailog.newInstance(data, dataLabels, null, currentMnenomicLanguage, getString(R.string.mnemonic_language));
        // The listener sets the shown text and the selected item together, keeping the text and
        // the value that doNext reads in step.
        mSelectMnemonicLanguageDialog.setOnListItemClickListener((item, pos) -> {
            tvMnemonicLanguage.setText(getLanguage(item.getLevel()));
            currentMnenomicLanguage = item;
        });
    }

    private void showSelectNumberOfMnemonicDialog() {
        // This follows the same create-once pattern as the language dialog; the count selected at
        // creation is the one handed to newInstance.
        if (null == mSelectNumberOfMnemonicDialog) {
            initSelectNumberOfMnemonicDialog();
        }

        mSelectNumberOfMnemonicDialog.show(getSupportFragmentManager(), "SelectGeneralIntLevelDailog");
    }

    private void initSelectNumberOfMnemonicDialog() {
        List<GeneralIntLevel> data = new ArrayList<>();
        List<String> dataLabels = new ArrayList<>();

        // level holds the word count
        data.add(new GeneralIntLevel(true,12, 0));
        data.add(new GeneralIntLevel(false,24, 1));

        // These hard-coded labels must stay in the same order as the data entries above, which are
        // 12 and then 24.
        dataLabels.add("12");
        dataLabels.add("24");
        mSelectNumberOfMnemonicDialog = SelectGeneralIntLevelDailog.newInstance(data, dataLabels, null, currentNumberOfMnemonic, getString(R.string.number_of_mnemonic));
        mSelectNumberOfMnemonicDialog.setOnListItemClickListener((item, pos) -> {
            tvNumberOfMnemonic.setText(item.getLevel() + "");
            currentNumberOfMnemonic = item;
        });
    }

    /**
     * Maps levels 0 to 7 to language names in their own script; any other value falls back to
     * "English", the same as 0.
     */
    private String getLanguage(int i) {
        switch (i) {
            case 0:
                return "English";
            case 1:
                return "简体中文";
            case 2:
                return "繁体中文";
            case 3:
                return "日本語";
            case 4:
                return "Le français";
            case 5:
                return "italiano";
            case 6:
                return "한국어";
            case 7:
                return "Español";
            default:
                return "English";
        }
    }

    @Override
    public CoinsMvpPresenter getMvpPresenter() {
        return null;
    }
}
