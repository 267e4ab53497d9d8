/*
 * Builds the settings rows and counts unread messages for the settings view. buildData decides
 * which rows appear from the offline and cold-wallet state, the update version and network access,
 * then hands the list to buidDataSuccess in display order. getNewMsgCount loads messages newer
 * than the last stored timestamp through applyScheduler, counts all and important ones, and
 * reports them through getNewMsgCountSuccess or getNewMsgCountFail, skipping both if the view is
 * no longer attached.
 */
package com.brarenia.www.ui.main.my;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.DeviceUtil;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.app.db.entity.Msg;
import com.brarenia.www.model.contact.ContactModel;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

@PerActivity
public class SettingPresenter<M extends AppModel, V extends SettingMvpView> extends ModelPresenter<M, V> implements SettingMvpPresenter<M, V> {

    @Inject
    ContactModel mContactModel;

    @Inject
    public SettingPresenter(M mvpModel, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(mvpModel, schedulerProvider, compositeDisposable);
    }

    @Override
    public void buildData() {
        List<SettingItem> settingItemList = new ArrayList<>();
        settingItemList.clear();

        // Read once here; when true, the message center, help, share and contact-us rows are left
        // out.
        boolean offlineAndAllColdWallets = BrareniaApp.get().isOfflineAndAllColdWallets();

        if (!offlineAndAllColdWallets) {
            settingItemList.add(new CommonSettingItem(getString(R.string.setting_msg), SettingFragment.SETTING_MSG_CENTER, getApp().getString(R.string.title_msg_center), "", R.drawable.ic_settings_message, false));
        }

        SwitchSettingItem switchSettingItem = new SwitchSettingItem(getString(R.string.setting_sys), SettingFragment.SETTING_NIGHT_MODE, getApp().getString(R.string.setting_night_mode), "", R.drawable.ic_settings_night, true);
        // The switch starts in the app's current night-theme state.
        switchSettingItem.setChecked(getApp().isThemeNight());
        settingItemList.add(switchSettingItem);

        settingItemList.add(new CommonSettingItem(getString(R.string.setting_sys), SettingFragment.SETTING_COMMON, getApp().getString(R.string.setting_common), "", R.drawable.ic_settings_general, true));
        settingItemList.add(new CommonSettingItem(getString(R.string.setting_sys), SettingFragment.SETTING_WALLET_MANAGER, getApp().getString(R.string.title_wallet_manage), "", R.drawable.ic_settings_walletmanage, true));

        //如果存在非冷钱包，且非离线版，就需要显示通讯录
        if (!BrareniaApp.get().isOfflineAndAllColdWallets() && !BrareniaApp.isOfflineVersion())
            settingItemList.add(new CommonSettingItem(getString(R.string.setting_sys), SettingFragment.SETTING_BACKUP_CONTACT, getApp().getString(R.string.setting_manage_contact), "", R.drawable.ic_settings_contact, false));


        String updateVersion = getModelManager().getUpdateVersion();
        String localVersion = DeviceUtil.getAppVersion();

        //当前有更新版本，且不需要更新APP，且当前为在线模式
        if (!StringUtils.isEmpty(updateVersion)
                && (!StringUtils.needUpdate(updateVersion, localVersion)) && BrareniaApp.hasNetworkForApp()) {
            settingItemList.add(new CommonSettingItem(getString(R.string.donation), SettingFragment.SETTING_DONATION, getApp().getString(R.string.donation_title), "", R.drawable.ic_settings_donate, true));
        }

        if (!offlineAndAllColdWallets)
            settingItemList.add(new CommonSettingItem(getString(R.string.title_other), SettingFragment.SETTING_HELP, getApp().getString(R.string.settings_docs_and_help), "", R.drawable.ic_settings_help, true));

        if (!offlineAndAllColdWallets)
            settingItemList.add(new CommonSettingItem(getString(R.string.title_other), SettingFragment.SETTING_SHARE_FRIENDS, getApp().getString(R.string.setting_share_friends), "", R.drawable.ic_settings_share, true));

        settingItemList.add(new CommonSettingItem(getString(R.string.title_other), SettingFragment.SETTING_ABOUT_US, getApp().getString(R.string.setting_about_us), "", R.drawable.ic_settings_about, true));

        if (!offlineAndAllColdWallets && !BrareniaApp.isOfflineVersion())
            settingItemList.add(new CommonSettingItem(getString(R.string.title_other), SettingFragment.SETTING_CONTACT_US, getApp().getString(R.string.text_contact_us), "", R.drawable.ic_settings_support, false));

        // The full list is passed at once; the view replaces its rows with it.
        getMvpView().buidDataSuccess(settingItemList);
    }

    @Override
    public Locale getSelectedLocale() {
        return getModelManager().getSelectedLocale();
    }

    @Override
    public void getNewMsgCount() {
        // Only messages after the last stored timestamp are asked for, and the subscription is
        // added to the composite disposable so it is released with the presenter.
        getCompositeDisposable().add(getModelManager()
                .getNewMessage(getModelManager().getLastMsgTimestamp())
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<List<Msg>>() {
                    @Override
                    public void onNext(List<Msg> msgs) {
                        super.onNext(msgs);

                        if (!isViewAttached())
                            return;

                        // Both counts start at 0, so an empty or null list reports (0, 0).
                        int importCount = 0, allMsgCount = 0;
                        if (ListUtils.isNotEmpty(msgs)) {
                            allMsgCount = msgs.size();
                            for (Msg msg : msgs) {
                                // A null important flag counts as not important. For example,
                                // three messages with one flagged true report (3, 1).
                                if (msg.getImportant() != null && msg.getImportant().equals(true)) {
                                    importCount++;
                                }
                            }
                        }

                        getMvpView().getNewMsgCountSuccess(allMsgCount, importCount);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                        // A detached view gets no failure callback; the fragment ignores failures
                        // anyway and keeps its old counts.
                        if (!isViewAttached())
                            return;

                        getMvpView().getNewMsgCountFail();
                    }
                }));
    }
}
