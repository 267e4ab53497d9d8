/*
 * Shows a small menu of DialogMenuItem rows in a window anchored to the top right, with an
 * optional icon on each row. Items and two color flags arrive through fragment arguments and are
 * read into fields before the views are set up. Each click calls the listener and then closes the
 * dialog. It builds its own Dialog window and colors a ShadowLayout container instead of the list,
 * choosing between the theme's dialog background and a night or light menu background.
 */
package com.brarenia.www.common.widget.dialog.list;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.theme.helpers.MarioResourceHelper;
import com.brarenia.www.common.widget.shadow.ShadowLayout;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ListMenuDialog extends ListDialog<DialogMenuItem,MvpPresenter> {

    public static final String TAG = "ListMenuDialog";
    private static final String IS_SET_NIGHT_BG = "is_set_night_bg";

    @BindView(R.id.sl_container)
    ShadowLayout mShadowLayout;

    private int mCustomMainTextColor;
    private ColorStateList mCustomMainTextColorStateList;

    /**
     * Both flags come from the arguments; isLight matters only when isSetNightBg is true.
     */
    private boolean isSetNightBg = false;
    private boolean isLight = false;

    public static ListMenuDialog newInstance(ArrayList<DialogMenuItem> datas) {
        Bundle args = new Bundle();
        args.putSerializable("args_datas", datas);
        ListMenuDialog dialog = new ListMenuDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public static ListMenuDialog newInstance(ArrayList<DialogMenuItem> datas, boolean isSetNightBg, boolean isLight) {
        Bundle args = new Bundle();
        args.putSerializable("args_datas", datas);
        // The flags travel with the arguments and are read back in onBeforeSetContentLayout.
        args.putBoolean(IS_SET_NIGHT_BG, isSetNightBg);
        args.putBoolean("arg_parameter_general_1", isLight);
        ListMenuDialog dialog = new ListMenuDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // An empty wrap-content container serves as the window's content view.
        RelativeLayout container = new RelativeLayout(getActivity());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Dialog dialog = new Dialog(getContext(), R.style.ListMenuDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(container);
        if (dialog.getWindow() != null) {
            // A zero color is fully transparent, so only the menu's own ShadowLayout background
            // shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.getWindow().setWindowAnimations(R.style.ListMenuAnimationDialog);
        // Top and right gravity pin the menu to the window's top-right corner, with its own window
        // animation style.
        dialog.getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);
        return dialog;
    }

    @Override
    public void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        // mDatas is reassigned here, so this must run before initRecyclerView passes mDatas to the
        // adapter; otherwise the adapter would keep the earlier empty list.
        mDatas = (List<DialogMenuItem>) getArguments().getSerializable("args_datas");
        isSetNightBg = getArguments().getBoolean(IS_SET_NIGHT_BG, false);
        isLight = getArguments().getBoolean("arg_parameter_general_1", false);
    }

    @Override
    public void injectComponent() {
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The background is recolored on every resume. With isSetNightBg it uses the light or the
        // normal list-menu attribute, depending on isLight; otherwise it uses the theme's dialog
        // background.
        if (isSetNightBg) {
            MarioResourceHelper marioResourceHelper = MarioResourceHelper.getInstance(getContext());
            mShadowLayout.setBackgroundColor(marioResourceHelper.getColorStateListByAttr(isLight ? R.attr.custom_attr_list_menu_dialog_bg_light : R.attr.custom_attr_list_menu_dialog_bg));
        } else
            mShadowLayout.setBackgroundColor(mCustomDialogBgColorStateList);
    }

    @Override
    protected void setRVBackground() {
        // Replaces the base behaviour, so the ShadowLayout takes the dialog tint and the
        // RecyclerView gets no corner background. A theme change goes through here, so it applies
        // the dialog background even when onResume chose a night one.
        mShadowLayout.setBackgroundColor(mCustomDialogBgColorStateList);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_dialog_menu_list;
    }

    @Override
    public void convert(ViewHolder holder, DialogMenuItem dialogMenuItem, int position) {
        // Resource ids are positive, so zero or below means no icon and the image view is hidden.
        if (dialogMenuItem.getIconId() > 0) {
            holder.setImageResource(R.id.iv_menu_icon, dialogMenuItem.getIconId());
            holder.setVisible(R.id.iv_menu_icon, true);
        } else {
            holder.setVisible(R.id.iv_menu_icon, false);
        }
        holder.setText(R.id.tv_menu_title, dialogMenuItem.getTitle());
        // The text color and icon tint come from initAllThemeAttrs; until it runs they hold 0 and
        // null.
        holder.setTextColor(R.id.tv_menu_title, mCustomMainTextColor);
        ImageView iv_menu_icon = holder.getView(R.id.iv_menu_icon);
        iv_menu_icon.setImageTintList(mCustomMainTextColorStateList);
    }

    @Override
    public void onListItemClick(DialogMenuItem data, int position) {
        // The listener runs before the dismiss, so it still sees the dialog open.
        super.onListItemClick(data, position);
        dismissDialog(TAG);
    }

    @Override
    public void initAllThemeAttrs() {
        super.initAllThemeAttrs();
        MarioResourceHelper marioResourceHelper = MarioResourceHelper.getInstance(getContext());
        // The same attribute is read twice: as a single color for the text and as a state list for
        // the icon tint.
        mCustomMainTextColor = marioResourceHelper.getColorByAttr(R.attr.custom_attr_main_text_color);
        mCustomMainTextColorStateList = marioResourceHelper.getColorStateListByAttr(R.attr.custom_attr_main_text_color);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_menu_list;
    }

    @Override
    public MvpPresenter getMvpPresenter() {
        return null;
    }
}
