/*
 * Shows the settings screen as a list with one inflated header above the setting rows. The
 * presenter builds the rows and returns them through buidDataSuccess; convert draws each row,
 * groups rows under section titles, draws the message badge and wires the night-mode switch, and
 * onListItemClick opens the screen for a tapped row. Message counts come from the presenter, are
 * kept in two fields and are asked for again on message update events, while network change events
 * rebuild the rows. Theme colors are cached by initAllThemeAttrs and read while binding, so a
 * theme change reloads them and rebinds every row.
 */
package com.brarenia.www.ui.main.my;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.view.BaseListFragment;
import com.brarenia.www.common.theme.entity.ThemeChangeEvent;
import com.brarenia.www.common.theme.helpers.MarioResourceHelper;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eventbus.MsgUpdateEvent;
import com.brarenia.www.model.eventbus.NetworkChangedEvent;
import com.brarenia.www.model.eventbus.NewMsgCountEvent;
import com.brarenia.www.ui.main.MainActivity;
import com.brarenia.www.ui.wallet.manage.WalletManagerActivity;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingFragment extends BaseListFragment<SettingItem, SettingMvpPresenter> implements
        ItemViewDelegate<SettingItem>, SettingMvpView {

    private final static String TAG = "SettingFragment";

    @Inject
    SettingMvpPresenter<AppModel, SettingMvpView> mSettingMvpPresenter;

    @Inject
    CoinModel mCoinModel;

    /**
     * Row ids: the presenter stamps one on each item it builds, and onListItemClick and convert
     * switch on them, so both sides must use these same values.
     */
    public static final int SETTING_HIDE_ASSETS = 1;
    public static final int SETTING_BACKUP_CONTACT = 2;
    public static final int SETTING_COMMON = 4;
    public static final int SETTING_HELP = 6;
    public static final int SETTING_ABOUT_US = 7;
    public static final int SETTING_CONTACT_US = 8;
    public static final int SETTING_SHARE_FRIENDS = 9;
    public static final int SETTING_MSG_CENTER = 10;//消息中心
    public static final int SETTING_NIGHT_MODE = 11;//夜间模式
    public static final int SETTING_WALLET_MANAGER = 12;//钱包管理
    public static final int SETTING_DONATION = 13; //打赏作者
    /**
     * Number of header rows the wrapper puts before the data rows; convert subtracts it to turn an
     * adapter position into an index in getDatas().
     */
    public static final int HEADER_COUNT = 1;

    /**
     * Set in setAdapter; notifyByThemeChanged reads it, so the adapter must be set before any
     * theme change is handled.
     */
    private HeaderViewHolder mHeaderViewHolder;
    /**
     * Total and important unread counts, written by getNewMsgCountSuccess, zeroed when the message
     * center is opened and read by convert for the badge.
     */
    private int mNewMsgCount, mImportMsgCount;

    //自定义变色属性
    private ColorStateList mCustomThirdTextColorStateList;//第三字号字色
    /**
     * These colors are loaded by initAllThemeAttrs and applied to every row in convert; they stay
     * at their defaults until that runs.
     */
    private int mCustomSettingTitleTextColor;//界面标题栏字色
    private int mCustomMainTextColor;//主字色
    private int mCustomDivColor;//分割线颜色

    public SettingFragment() {
        // Required empty public constructor
    }

    public static SettingFragment newInstance() {
        SettingFragment fragment = new SettingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_settting;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public SettingMvpPresenter getMvpPresenter() {
        return mSettingMvpPresenter;
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onListItemClick(SettingItem item, int position) {
        // Only CommonSettingItem rows react to a tap; switch rows change only through their own
        // switch listener, and ids with no case below do nothing.
        if (item instanceof CommonSettingItem) {

            int id = ((CommonSettingItem) item).getId();
            switch (id) {
                case SettingFragment.SETTING_COMMON:
                    SystemSettingActivity.start(getBaseActivity());
                    break;

                case SettingFragment.SETTING_MSG_CENTER:
                    MsgCenterActivity.start(getBaseActivity());

                    // Clearing the counts and rebinding removes the badge at once, before any new
                    // count arrives from the presenter.
                    mNewMsgCount = 0;
                    mImportMsgCount = 0;
                    notifyDataSetChanged();
                    break;

                case SettingFragment.SETTING_BACKUP_CONTACT: {
                    BackupContactsActivity.start(getBaseActivity());
                }
                break;
                case SettingFragment.SETTING_ABOUT_US:
                    AboutUsActivity.start(getBaseActivity());
                    break;
                case SettingFragment.SETTING_HELP: {
                    //帮助
                    MainActivity.showDocsAndHelpDialog(getBaseActivity());
                }
                break;
                case SettingFragment.SETTING_CONTACT_US:
                    //联系我们
                    if (BrareniaApp.isOfflineVersion()) {
                        UIHelper.openBrower(getBaseActivity(), getContactUsUrl());
                    } else {
                        ContactUsActivity.start(getBaseActivity());
                    }
                    break;
                case SETTING_SHARE_FRIENDS:
                    ShareFriendsActivity.start(getBaseActivity(), getApp().getAppModel().getOwnbitWebsite(), item.getLeftText());
                    break;
                case SETTING_WALLET_MANAGER:
                    WalletManagerActivity.start(getBaseActivity());
                    break;
                case SETTING_DONATION:
                    // Members go straight to the donation screen; everyone else sees the
                    // pre-donation screen first.
                    if (DonationActivity.isMember()) {
                        DonationActivity.start(getBaseActivity());
                    } else {
                        DonationPreActivity.start(getBaseActivity());
                    }
                    break;

            }
        }
    }

    /**
     * 获取使用帮助页面的URL
     */
    private String getUseHelpUrl() {
        String localParam = "";
        // The page is picked from the presenter's locale: simplified Chinese, traditional Chinese,
        // or the English page for any other locale.
        Locale locale = getMvpPresenter().getSelectedLocale();
        if (StringUtils.isZhCN(locale)) {
            localParam = "https://app.example/h5/app/help/v3_0/faq.html";
        } else if (StringUtils.isZhFT(locale)) {
            localParam = "https://app.example/h5/app/help/v3_0/faq_ft.html";
        } else {
            localParam = "https://app.example/h5/app/help/v3_0/faq_en.html";
        }

        // With theme tag 1 a theme=1 query is added so the page can match the app's theme.
        if(getApp().getThemeTag() == 1){
            localParam = localParam + "?theme=1";
        }

        return localParam;
    }

    /**
     * 获取联系我们的URL
     */
    private String getContactUsUrl() {
        String localParam = "";
        // Same locale choice as the help URL, with English as the fallback.
        Locale locale = getMvpPresenter().getSelectedLocale();
        if (StringUtils.isZhCN(locale)) {
            localParam = "https://app.example/zh/intro/contact/";
        } else if (StringUtils.isZhFT(locale)) {
            localParam = "https://app.example/tra/intro/contact/";
        } else {
            localParam = "https://app.example/en/intro/contact/";
        }
        return localParam;
    }

    @Override
    public boolean isForViewType(SettingItem item, int position) {
        // Every setting row uses this one delegate and so the single item_setting_view layout.
        return item instanceof SettingItem;
    }

    @Override
    public RecyclerView.ItemDecoration getDecoration() {
        return null;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_setting_view;
    }

    @Override
    public void convert(ViewHolder holder, SettingItem item, int position) {
        //查找是否和上一个title相同
        if (position - HEADER_COUNT != 0 && (position <= 0
                || getDatas().get(position - HEADER_COUNT).getTitle().equalsIgnoreCase(getDatas().get(position - HEADER_COUNT - 1).getTitle()))) {
            holder.setVisible(R.id.tv_title, false);
        } else {
            holder.setVisible(R.id.tv_title, true);
            holder.setText(R.id.tv_title, item.getTitle());
        }
        holder.setVisible(R.id.v_line, item.isHasBottomLine());
        // Colors are set on every bind because rows are recycled and the theme may have changed
        // since the view was made.
        holder.setBackgroundColor(R.id.v_line, mCustomDivColor);
        holder.setImageResource(R.id.iv_lefticon, item.getResId());
        holder.setVisible(R.id.iv_lefticon, true);
        holder.setText(R.id.tv_left, item.getLeftText());
        holder.setText(R.id.tv_right, item.getRightText());

        holder.setTextColor(R.id.tv_title, mCustomSettingTitleTextColor);
        holder.setTextColor(R.id.tv_left, mCustomMainTextColor);
        // Badge, switch and arrow are hidden first so a recycled row never keeps the extras of the
        // row it showed before; each item type then turns on its own.
        holder.setVisible(R.id.tv_msg_count, false);
        holder.setVisible(R.id.switch_right, false);
        holder.setVisible(R.id.iv_right_arrow, false);

        if (item instanceof CommonSettingItem) {
            CommonSettingItem settingItem = (CommonSettingItem) item;
            holder.setVisible(R.id.iv_right_arrow, true);
            holder.setImageResource(R.id.iv_right_arrow, R.drawable.ic_right_arrow);
            ((ImageView) holder.getView(R.id.iv_right_arrow)).setImageTintList(mCustomThirdTextColorStateList);

            if (settingItem.getId() == SETTING_MSG_CENTER) {//消息中心
                // Important messages win over normal ones: any important count shows that number,
                // and only when there are none does a normal count show a plain dot.
                if (mImportMsgCount > 0) {//重要信息，显示数量，且当数量大于10的时候不需要椭圆背景
                    holder.setVisible(R.id.tv_msg_count, true);
                    holder.setText(R.id.tv_msg_count, String.valueOf(mImportMsgCount));
                    // Below 10 the count gets a 20dp red oval; from 10 up the oval is removed and
                    // the size wraps the text.
                    if (mImportMsgCount < 10) {
                        holder.setBackgroundRes(R.id.tv_msg_count, R.drawable.bg_red_oval);
                        ViewGroup.LayoutParams layoutParams = holder.getView(R.id.tv_msg_count).getLayoutParams();
                        layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.dp_20);
                        layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.dp_20);
                    } else {
                        holder.setBackgroundRes(R.id.tv_msg_count, 0);
                        ViewGroup.LayoutParams layoutParams = holder.getView(R.id.tv_msg_count).getLayoutParams();
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                } else if (mNewMsgCount > 0) {//普通消息，只显示圆点，不显示数量
                    // The text is cleared so the 10dp dot carries no stale number from an earlier
                    // bind.
                    holder.setText(R.id.tv_msg_count, "");
                    holder.setBackgroundRes(R.id.tv_msg_count, R.drawable.bg_red_oval);
                    holder.setVisible(R.id.tv_msg_count, true);
                    ViewGroup.LayoutParams layoutParams = holder.getView(R.id.tv_msg_count).getLayoutParams();
                    layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.dp_10);
                    layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.dp_10);
                }
            }
        } else if (item instanceof SwitchSettingItem) {
            SwitchSettingItem settingItem = (SwitchSettingItem) item;
            holder.setVisible(R.id.switch_right, true);
            Switch switchRight = holder.getView(R.id.switch_right);
            // The state is set before the listener, and a click listener, unlike a checked-change
            // listener, does not fire on setChecked, so binding never toggles the theme by itself.
            switchRight.setChecked(settingItem.isChecked());

            // A click has already flipped the Switch, so isChecked() here is the new state.
            switchRight.setOnClickListener(v -> {
                if (settingItem.getId() == SETTING_NIGHT_MODE) {
                    // Night mode stores theme tag 1 for on and 0 for off, then broadcasts a
                    // ThemeChangeEvent so themed screens can redraw.
                    getApp().setThemTag(switchRight.isChecked() ? 1 : 0);
                    EventBus.getDefault().post(new ThemeChangeEvent());
                }

                // Writing the state back to the item keeps it when the row is bound again.
                settingItem.setChecked(switchRight.isChecked());
            });
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Inflated with the RecyclerView as parent for layout params but not attached; the wrapper
        // adds it as the header row.
        View headerView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.header_settting, getRecyclerView(), false);
        mHeaderViewHolder = new HeaderViewHolder(headerView);

        // The wrapper puts the header at position 0, shifting data rows down by HEADER_COUNT.
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        headerAndFooterWrapper.addHeaderView(headerView);
        super.setAdapter(headerAndFooterWrapper);
    }

    @Override
    public void initData() {
        // The count request and the row build run separately, so either callback may arrive first;
        // both end in a rebind.
        getMvpPresenter().getNewMsgCount();
        getMvpPresenter().buildData();
    }

    @Override
    public void buidDataSuccess(List<SettingItem> settingItems) {
        setDatas(settingItems);
        // The scroll to the top is run 300 ms after the new data is set rather than at once.
        getRecyclerView().postDelayed(new Runnable() {
            @Override
            public void run() {
                getLayoutManager().scrollToPosition(0);
            }
        }, 300);
    }

    @Override
    public void getNewMsgCountFail() {
    }

    @Override
    public void getNewMsgCountSuccess(int newMsgCount, int importMsgCount) {
        this.mNewMsgCount = newMsgCount;
        this.mImportMsgCount = importMsgCount;
        // The sticky post keeps the latest important count so subscribers that register later
        // still get it.
        EventBus.getDefault().postSticky(new NewMsgCountEvent(importMsgCount));
        notifyDataSetChanged();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangedForColdMode(NetworkChangedEvent event) {

        // Events that arrive while the fragment is detached are dropped.
        if (event == null || !isAttatched()) {
            return;
        }
        // The row list depends on network access, since the donation row needs it, so it is
        // rebuilt on each network change.
        getMvpPresenter().buildData();
    }

    /**
     * 消息更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgUpdateEvent(MsgUpdateEvent event) {
        if (event == null) {
            return;
        }

        // Asks for the counts again; the result comes back through getNewMsgCountSuccess.
        getMvpPresenter().getNewMsgCount();
    }

    @Override
    public void notifyByThemeChanged() {
        super.notifyByThemeChanged();
        // When detached, only the superclass reacts to the theme change.
        if(!isAttatched()){
            return;
        }

        //初始化所有变色属性
        initAllThemeAttrs();
        notifyDataSetChanged();
        // The header title is not drawn by convert, so its color is set here directly.
        MarioResourceHelper.getInstance(getBaseActivity()).setTextColorByAttr(mHeaderViewHolder.mTvBigTitle,
                R.attr.custom_attr_main_title_color);
    }

    /**
     * 初始化所有自定义变色属性
     * */
    @Override
    public void initAllThemeAttrs() {
        super.initAllThemeAttrs();
        // Each value is read from a theme attribute, so the result follows whichever theme is
        // active when this runs.
        MarioResourceHelper helper = MarioResourceHelper.getInstance(getContext());
        //分割线颜色
        mCustomDivColor = helper.getColorByAttr(R.attr.custom_attr_div_color);
        //设置-标题字颜色
        mCustomSettingTitleTextColor = helper.getColorByAttr(R.attr.custom_attr_fourth_text_color);
        //主文本颜色
        mCustomMainTextColor = helper.getColorByAttr(R.attr.custom_attr_main_text_color);
        //第三字号颜色
        mCustomThirdTextColorStateList = helper.getColorStateListByAttr(R.attr.custom_attr_third_text_color);
    }

    /**
     * Holds the header's title view; ButterKnife fills it through the HeaderViewHolder binding
     * class.
     */
    static class HeaderViewHolder {
        @BindView(R.id.tv_big_title)
        TextView mTvBigTitle;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
