package com.brarenia.www.ui.main.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.brarenia.www.R;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.utils.SpUtil;
import com.brarenia.www.common.widget.dialog.list.DialogMenuItem;
import com.brarenia.www.common.widget.dialog.list.ListMenuDialog;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.eventbus.NetworkChangedEvent;
import com.brarenia.www.ui.pin.PinActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * General settings: display language, fiat currency, sound, the PIN lock and the home shortcut
 * bar. The currency row is hidden in cold mode, where no exchange rates are fetched.
 */
public class SystemSettingActivity extends BaseToolbarActivity<SystemSettingMvpPresenter>
        implements SystemSettingMvpView, ShortCutSettingMvpView {

    private static final int REQUEST_CURRENCY = 0x51;

    /** The languages the app is translated into, in the order they are offered. */
    private static final Locale[] LOCALES = {
            Locale.ENGLISH, Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE, Locale.GERMAN,
            new Locale("es"), new Locale("ru"), Locale.JAPANESE, Locale.KOREA, Locale.FRANCE,
            Locale.ITALY, new Locale("pt"), new Locale("tr"), new Locale("id"), new Locale("th"),
            new Locale("fil"), new Locale("vi")};

    @Inject
    SystemSettingMvpPresenter<AppModel, SystemSettingMvpView> mSystemSettingMvpPresenter;

    @Inject
    ShortCutSettingMvpPresenter<AppModel, ShortCutSettingMvpView> mShortCutSettingMvpPresenter;

    private View mLanguageRow;
    private TextView mTvLanguage;
    private View mCurrencyRow;
    private TextView mTvCurrency;
    private CompoundButton mSwitchSound;
    private CompoundButton mSwitchShortcut;
    private CompoundButton mSwitchPin;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SystemSettingActivity.class));
    }

    @Override
    public SystemSettingMvpPresenter getMvpPresenter() {
        return mSystemSettingMvpPresenter;
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
        addPresenter(mShortCutSettingMvpPresenter);
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.setting_common;
    }

    @Override
    public void onBeforeSetContentLayout() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_setting;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        mLanguageRow = findViewById(R.id.ll_setting_language);
        mTvLanguage = findViewById(R.id.tv_setting_language);
        mCurrencyRow = findViewById(R.id.ll_setting_currency);
        mTvCurrency = findViewById(R.id.tv_setting_currency);
        mSwitchSound = findViewById(R.id.switch_sound);
        mSwitchShortcut = findViewById(R.id.switch_shortcut);
        mSwitchPin = findViewById(R.id.switch_pin);

        mLanguageRow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showLanguageDialog();
            }
        });
        mCurrencyRow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                List<String> codes = getMvpPresenter().getCurrencyCodes();
                if (codes.isEmpty()) {
                    onError(R.string.some_error);
                    return;
                }
                CurrencySelectActivity.startForResult(SystemSettingActivity.this, codes,
                        getMvpPresenter().getCurrencyType(), REQUEST_CURRENCY);
            }
        });
        mSwitchSound.setChecked(getMvpPresenter().isSoundEnable());
        mSwitchSound.setOnCheckedChangeListener((button, checked) -> getMvpPresenter().setSoundEnabled(checked));
        mSwitchShortcut.setChecked(mShortCutSettingMvpPresenter.isShortcutShown());
        mSwitchShortcut.setOnCheckedChangeListener((button, checked) -> mShortCutSettingMvpPresenter.setShortcutShown(checked));
        // On: the PIN screen in set mode stores the PIN and turns the lock on; off: no lock.
        mSwitchPin.setOnClickListener(v -> {
            if (mSwitchPin.isChecked()) {
                PinActivity.start(this, true, false, null);
            } else {
                SpUtil.putBoolean(this, "is_open_pin", false);
            }
        });
    }

    /**
     * The PIN switch shows whether a PIN is set, also after the PIN screen was left unfinished.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mSwitchPin.setChecked(SpUtil.getBoolean(this, "is_open_pin", false));
    }

    @Override
    public void initData() {
        Locale locale = getMvpPresenter().getSelectedLocale();
        mTvLanguage.setText(locale.getDisplayName(locale));
        mTvCurrency.setText(getMvpPresenter().getCurrencyType());
        updateColdModeRows();
    }

    private void updateColdModeRows() {
        mCurrencyRow.setVisibility(getApp().isColdMode() ? View.GONE : View.VISIBLE);
    }

    private void showLanguageDialog() {
        ArrayList<DialogMenuItem> items = new ArrayList<>();
        for (int i = 0; i < LOCALES.length; i++) {
            items.add(new DialogMenuItem(i, LOCALES[i].getDisplayName(LOCALES[i]), 0));
        }
        ListMenuDialog.newInstance(items)
                .setOnListItemClickListener((item, position) -> {
                    Locale chosen = LOCALES[item.getMenuId()];
                    if (chosen.equals(getMvpPresenter().getSelectedLocale())) {
                        return;
                    }
                    getMvpPresenter().setSelectedLocale(chosen);
                    // The app restarts so the new language applies throughout.
                    getApp().restartApp();
                })
                .show(getSupportFragmentManager(), "ListMenuDialog");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CURRENCY && resultCode == Activity.RESULT_OK && data != null) {
            String code = data.getStringExtra(CurrencySelectActivity.EXTRA_CURRENCY_TYPE);
            if (code != null && !code.equals(getMvpPresenter().getCurrencyType())) {
                getMvpPresenter().setCurrency(code);
            }
        }
    }

    @Override
    public void setCurrencySuccess(String currencyType) {
        mTvCurrency.setText(currencyType);
    }

    @Override
    public void setCurrencyFail() {
        onError(R.string.some_error);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangedForColdMode(NetworkChangedEvent event) {
        if (event != null && mCurrencyRow != null) {
            updateColdModeRows();
        }
    }
}
