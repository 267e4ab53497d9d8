/*
 * Lists the device's phone contacts with a checkbox each and sends one SMS invite to every checked
 * number. The host activity calls initDataAfterPermissionGranted once contact access is granted.
 * That call queries every phone row, wraps each row as a pre-selected Contact and hands the list
 * to the base list fragment. Row taps, the clear menu item and the initial load all keep the
 * bottom Next button enabled only while at least one contact is selected. Next builds an smsto:
 * intent with the selected numbers joined by a separator that depends on the manufacturer, plus an
 * invite text.
 */
package com.brarenia.www.ui.main.contact;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.base.view.BaseListFragment;
import com.brarenia.www.common.theme.helpers.MarioResourceHelper;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.recyclerview.decoration.DividerDecoration;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.contact.db.entity.Contact;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.widget.SimpleNextBottomLayout;
import com.mcxtzhang.indexlib.IndexBar.utils.IndexHelper;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PhoneContactSelectFragment extends BaseListFragment<Contact, MvpPresenter> {
    public static final String TAG = "PhoneContactSelectFragment";

    private static final int MY_PERMISSIONS_REQUEST_SEND_SMS = 0;
    /**
     * Shown or hidden by the contact load, depending on how many rows it produced.
     */
    @BindView(R.id.layout_empty)
    View mEmptyLayout;
    @BindView(R.id.cmbl_bottom)
    SimpleNextBottomLayout mNextBottomlayout;
    private MenuItem mAddContactMenuItem;

    private int mCustomMainTextColor;

    private int mCustomSubTextColor;

    private int mCustomBtnCornerBgColor;

    private Drawable mCustomBtnCornerBgDrawable;

    /**
     * Arguments are supplied through newInstance, which attaches an empty Bundle.
     */
    public PhoneContactSelectFragment() {
    }

    public static PhoneContactSelectFragment newInstance() {
        Bundle args = new Bundle();
        PhoneContactSelectFragment fragment = new PhoneContactSelectFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Filled by the members injector during injectComponent, and read when Next is tapped.
     */
    @Inject
    WalletModel mWalletModel;

    @Override
    public MvpPresenter getMvpPresenter() {
        return null;
    }

    @Override
    public void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        setHasOptionsMenu(true);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_phone_contact_select;
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_phone_contact_select_view;
    }

    @Override
    public void onListItemClick(Contact data, int position) {
        // Toggles selection in place, then rebinds all rows and recomputes the button state from
        // the full list.
        data.setSelected(!data.isSelected());
        notifyDataSetChanged();
        mNextBottomlayout.setonNextBtnEnabled(getSelectedCount()>0);
    }

    @Inject
    AppModel mAppModel;
    @Override
    public void convert(ViewHolder holder, Contact contact, int position) {
        holder.setText(R.id.tv_contact_name, contact.getContactName());
        holder.setTextColor(R.id.tv_contact_name, mCustomMainTextColor);
        // Shows the wallet id when the contact has one, and otherwise the address, which holds the
        // phone number for contacts loaded here.
        holder.setText(R.id.tv_contact_address,
                StringUtils.isEmpty(contact.getWalletId()) ? contact.getAddress() : contact.getWalletId());
        holder.setTextColor(R.id.tv_contact_address,
                mCustomSubTextColor);
        holder.setText(R.id.tv_contact_label, StringUtils.getNameLabel(contact.getContactName()));
        // A section header is shown on the first row and on any row whose suspension tag differs
        // from the row above, and it is blanked otherwise, because recycled holders may still hold
        // an old header.
        if (position == 0) {
            holder.setText(R.id.tv_label_title, contact.getBaseIndexTag());
        } else {
            //根据和上一个条目比
            if (mDatas.get(position).getSuspensionTag() != null && !contact.getSuspensionTag()
                    .equals(mDatas.get(position - 1).getSuspensionTag())) {
                holder.setText(R.id.tv_label_title, mDatas.get(position).getBaseIndexTag());
            } else {
                holder.setText(R.id.tv_label_title, "");
            }

        }
        holder.setTextColor(R.id.tv_label_title,
                mCustomMainTextColor);
        // Only the checkbox is wired here. It reuses the row-click path, so checkbox taps and row
        // taps toggle the same way.
        holder.setOnClickListener(R.id.rb_selector, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onListItemClick(contact, position);
            }
        });
        // Set after the listener on every bind, so a recycled holder shows this contact's state.
        holder.setChecked(R.id.rb_selector,contact.isSelected());
    }

    @Override
    public RecyclerView.ItemDecoration getDecoration() {
        // Dividers start 55dp from the left edge, converted from dp to pixels.
        int itemPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55,
                getResources().getDisplayMetrics());
        return new DividerDecoration(getBaseActivity(), LinearLayout.VERTICAL)
                .setDividerLeftPadding(itemPadding);
    }

    @Override
    public void initView() {
        super.initView();
        mNextBottomlayout.setOnNextBtnClickLisenter(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                List<Wallet> walletList = mWalletModel.getRawWallets();
                Wallet wallet = null;
                // Takes the first wallet in the raw list, if there is one.
                for (Wallet w : walletList) {
                    wallet = w;
                    break;
                }
                String walletId = null;
                if (wallet != null) {
                    walletId = wallet.getWalletId();
                }
                // Samsung's messaging app expects commas between multiple recipients
                String multiTaskSpe = "; ";
                // When Build.MANUFACTURER matches this value, recipients are joined with ", "
                // instead of "; ".
                if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
                    multiTaskSpe = ", ";
                }
                StringBuffer sBuffer = new StringBuffer();
                for (Contact contact : getSelectedContacts()) {
                    // The separator goes only between numbers, so three contacts give "a; b; c".
                    if (sBuffer.toString().length() > 0) {
                        sBuffer.append(multiTaskSpe);
                    }
                    sBuffer.append(contact.getAddress());
                }
                try {
                    // The smsto: URI holds every selected number, and sms_body pre-fills the
                    // invite text with the invite code and the website address.
                    Intent sendIntent = new Intent(Intent.ACTION_SENDTO,
                            Uri.parse("smsto:" + sBuffer.toString()));
                    sendIntent.putExtra("sms_body",
                            getString(R.string.invite_message,
                                    BrareniaApp.get().getAppModel().getMyInviteCode())
                                    + " " + mAppModel.getOwnbitWebsite());
                    startActivity(sendIntent);
                } catch (Exception e) {
                    // A failure to start the intent, for example with no messaging app installed,
                    // is caught and printed, and the screen stays open.
                    e.printStackTrace();
                }
            }
        });

    }

    public void initDataAfterPermissionGranted() {

        // The old rows are cleared first, so a repeated call replaces the list instead of adding
        // to it.
        mDatas.clear();
        List<Contact> datas = new ArrayList<>();
        // 得到ContentResolver对象
        ContentResolver cr = getActivity().getContentResolver();
        // 查询电话本中的所有号码
        Cursor cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null, null,
                null,
                null);
        // One Contact is made per phone row, so a person with two numbers appears twice.
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex
                    (ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String number = cursor.getString(cursor.getColumnIndex
                    (ContactsContract.CommonDataKinds.Phone.NUMBER));
            // Every wrapped contact starts selected, so after a load the button is enabled
            // whenever any row exists.
            datas.add(wrapperPhoneContact2Contact(name, number));
        }
        cursor.close();

        sortDatas(datas);
        mEmptyLayout.setVisibility(getDatas().size() > 1 ? View.GONE : View.VISIBLE);
        notifyDataSetChanged();
        mNextBottomlayout.setonNextBtnEnabled(getSelectedCount() > 0);
    }

    @Override
    public void initData() {

    }

    /**
     * A null list is turned into an empty list before indexing.
     */
    private void sortDatas(List<Contact> datas) {
        if (null == datas) {
            datas = new ArrayList<>();
        }
        // 初始化索引列表
        new IndexHelper(datas);
        // 更新数据
        setDatas(datas);
    }

    private Contact wrapperPhoneContact2Contact(String name, String phone) {
        // The phone number goes into the address slot and the display name into the name slot,
        // which are the fields that convert and the SMS builder read.
        Contact contact = new Contact(null, null, phone, null, name, null,"cm");
        contact.setSelected(true);//默认选中
        return contact;
    }

    /**
     * 根据外部更改主题或动态切换主题进行相应的View更改
     */
    @Override
    public void notifyByThemeChanged() {
        super.notifyByThemeChanged();
        // Theme updates before the fragment is attached are ignored.
        if (!isAttatched()) {
            return;
        }
        initAllThemeAttrs();

        notifyDataSetChanged();
        MarioResourceHelper.getInstance(getBaseActivity());
        // Rebuilds the options menu so it picks up the new theme.
        getBaseActivity().invalidateOptionsMenu();
    }

    /**
     * 初始化所有主题属性
     */
    @Override
    public void initAllThemeAttrs() {
        MarioResourceHelper mResourceHelper = MarioResourceHelper.getInstance(getContext());
        mCustomMainTextColor = mResourceHelper.getColorByAttr(R.attr.custom_attr_main_text_color);
        mCustomSubTextColor = mResourceHelper.getColorByAttr(R.attr.custom_attr_sub_text_color);
        mCustomBtnCornerBgDrawable = mResourceHelper
                .getDrawableByAttr(R.attr.custom_attr_btn_corner_bg_drawable);
        mCustomBtnCornerBgColor = mResourceHelper
                .getColorByAttr(R.attr.custom_attr_btn_border_color);
    }
    /*--------------------------Multi-recipient Message Related--------------------------*/

    public List<Contact> getSelectedContacts(){
        // Returns null, not an empty list, when there are no rows at all. A non-empty list with
        // nothing selected yields an empty list.
        if(ListUtils.isEmpty(getDatas())) return null;

        List<Contact> selectedList = new ArrayList<>();
        for(Contact created : getDatas()){
            if(created.isSelected()){
                selectedList.add(created);
            }
        }
        return selectedList;
    }


    public int getSelectedCount(){
        List<Contact> list = getSelectedContacts();
        // A null result from getSelectedContacts counts as zero.
        return list!=null?list.size():0;
    }

    private void unselectAll(){
        for(Contact contact : getDatas()){
            if(contact.isSelected()){
                contact.setSelected(false);
            }
        }
        notifyDataSetChanged();
        // The button is disabled directly, since nothing is selected after the loop.
        mNextBottomlayout.setonNextBtnEnabled(false);
    }
    /*-----------------------------------------------------------------*/
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.clear_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
          // The clear item only deselects every contact. It leaves the list itself unchanged.
          if(id==R.id.action_msg_clear){
              unselectAll();
              return true;
          }
        return super.onOptionsItemSelected(item);
    }
}
