package com.brarenia.www.ui.main.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.BaseListFragment;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.dialog.list.DialogMenuItem;
import com.brarenia.www.common.widget.dialog.list.ListMenuDialog;
import com.brarenia.www.common.widget.recyclerview.decoration.DividerDecoration;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.contact.db.entity.Contact;
import com.brarenia.www.model.eventbus.ContactUpdateEvent;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.camera.QrCodeNewActivity;
import com.mcxtzhang.indexlib.IndexBar.utils.IndexHelper;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The address book, sorted by name under letter headers. In select mode (for a send) only the
 * contacts usable for the given coin are listed, and a tap returns the contact to the caller under
 * "extra_contact" with result code 102.
 */
public class ContactFragment extends BaseListFragment<Contact, ContactMvpPresenter> implements ContactMvpView {

    public static final String TAG = "ContactFragment";
    public static final int RESULT_SELECT_CONTACT = 102;

    @Inject
    ContactMvpPresenter<ContactModel, ContactMvpView> mContactMvpPresenter;

    private boolean mIsSelect;
    private Coin mCoin;
    private Wallet mWallet;
    private MultiSigEntity mMultiSigEntity;

    public static ContactFragment newInstance() {
        return newInstance(false, null);
    }

    /**
     * @param isSelect pick a contact for a send instead of browsing
     * @param coin     in select mode, the coin being sent; null lists every contact
     */
    public static ContactFragment newInstance(boolean isSelect, Coin coin) {
        return newInstance(isSelect, coin, null, null);
    }

    /**
     * @param wallet         with multiSigEntity: the member wallet a multisig send goes from
     * @param multiSigEntity an enterprise multisig whose policy may restrict the payees, or null
     */
    public static ContactFragment newInstance(boolean isSelect, Coin coin, Wallet wallet,
                                              MultiSigEntity multiSigEntity) {
        ContactFragment fragment = new ContactFragment();
        Bundle args = new Bundle();
        args.putBoolean("arg_parameter_general_1", isSelect);
        args.putSerializable("arg_tab_coin", coin);
        args.putSerializable("arg_wallet", wallet);
        args.putSerializable("arg_multisig_entity", multiSigEntity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ContactMvpPresenter getMvpPresenter() {
        return mContactMvpPresenter;
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        if (getArguments() != null) {
            mIsSelect = getArguments().getBoolean("arg_parameter_general_1");
            mCoin = (Coin) getArguments().getSerializable("arg_tab_coin");
            mWallet = (Wallet) getArguments().getSerializable("arg_wallet");
            mMultiSigEntity = (MultiSigEntity) getArguments().getSerializable("arg_multisig_entity");
        }
        setHasOptionsMenu(!mIsSelect);
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public boolean isEnableRefresh() {
        return false;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_phone_contact_select_view;
    }

    @Override
    public RecyclerView.ItemDecoration getDecoration() {
        int itemPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55,
                getResources().getDisplayMetrics());
        return new DividerDecoration(getBaseActivity(), LinearLayout.VERTICAL)
                .setDividerLeftPadding(itemPadding);
    }

    @Override
    public void convert(ViewHolder holder, Contact contact, int position) {
        holder.setText(R.id.tv_contact_name, contact.getContactName());
        holder.setText(R.id.tv_contact_address,
                StringUtils.isEmpty(contact.getWalletId()) ? contact.getAddress() : contact.getWalletId());
        holder.setText(R.id.tv_contact_label, StringUtils.getNameLabel(contact.getContactName()));
        // A letter header on the first row and wherever the letter changes.
        if (position == 0 || (contact.getSuspensionTag() != null
                && !contact.getSuspensionTag().equals(mDatas.get(position - 1).getSuspensionTag()))) {
            holder.setText(R.id.tv_label_title, contact.getBaseIndexTag());
        } else {
            holder.setText(R.id.tv_label_title, "");
        }
        holder.setVisible(R.id.rb_selector, false);
    }

    @Override
    public void onListItemClick(Contact contact, int position) {
        if (mIsSelect) {
            Activity activity = getActivity();
            if (activity != null) {
                Intent data = new Intent();
                data.putExtra("extra_contact", contact);
                activity.setResult(RESULT_SELECT_CONTACT, data);
                activity.finish();
            }
            return;
        }
        ContactDetailActivity.start(getBaseActivity(), contact);
    }

    @Override
    public void initData() {
        // A multisig's policy is asked first: with its whitelist on, only that list is offered.
        if (mIsSelect && mWallet != null && mMultiSigEntity != null) {
            getMvpPresenter().getMultiSigWhitelistAddrs(mWallet, mMultiSigEntity);
            return;
        }
        getMvpPresenter().loadContacts();
    }

    @Override
    public void loadContactSuccess(List<Contact> contactList) {
        List<Contact> shown = new ArrayList<>();
        if (contactList != null) {
            for (Contact contact : contactList) {
                if (!mIsSelect || isUsableFor(contact, mCoin)) {
                    shown.add(contact);
                }
            }
        }
        new IndexHelper(shown);
        setDatas(shown);
        notifyDataSetChanged();
    }

    @Override
    public void loadContactFail() {
        setDatas(new ArrayList<>());
        notifyDataSetChanged();
    }

    /**
     * With the whitelist on, its "address:name" entries are the payees offered; otherwise the
     * contacts are.
     */
    @Override
    public void getMultiSigWhitelistAddrsSuccess(String whitelistAddrs, boolean flag) {
        if (!flag) {
            getMvpPresenter().loadContacts();
            return;
        }
        List<Contact> shown = new ArrayList<>();
        if (StringUtils.isNotEmpty(whitelistAddrs)) {
            for (String entry : whitelistAddrs.split("\\|")) {
                String[] parts = entry.split(":");
                if (parts.length == 2) {
                    shown.add(new Contact(null, null, null, "", parts[1], parts[0],
                            mCoin == null ? null : mCoin.getSymbol()));
                }
            }
        }
        new IndexHelper(shown);
        setDatas(shown);
        notifyDataSetChanged();
    }

    @Override
    public void getMultiSigWhitelistAddrsFail(String msg) {
        onError(StringUtils.isEmpty(msg) ? getString(R.string.fail_get_ms_entity) : msg);
        getMvpPresenter().loadContacts();
    }

    /**
     * A wallet-id contact can receive any coin (its address is looked up per coin); an address
     * contact only the coins sharing its chain's address format. Contacts saved without a coin are
     * always offered.
     */
    private static boolean isUsableFor(Contact contact, Coin coin) {
        if (coin == null || StringUtils.isNotEmpty(contact.getWalletId())) {
            return true;
        }
        if (StringUtils.isEmpty(contact.getAddress())) {
            return false;
        }
        CoinType saved = CoinType.symbolOf(contact.getWalletType());
        if (saved == null) {
            return true;
        }
        return CoinType.getAddressCoinType(saved) == CoinType.getAddressCoinType(coin.getCoinType());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.contact_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_contact_add) {
            return super.onOptionsItemSelected(item);
        }
        ArrayList<DialogMenuItem> menuItems = new ArrayList<>();
        menuItems.add(new DialogMenuItem(DialogMenuItem.MENUID_A, getString(R.string.add_contact_by_address), 0));
        menuItems.add(new DialogMenuItem(DialogMenuItem.MENUID_B, getString(R.string.add_contact_by_wallet_id), 0));
        menuItems.add(new DialogMenuItem(DialogMenuItem.MENUID_C, getString(R.string.add_contact_by_ens), 0));
        menuItems.add(new DialogMenuItem(DialogMenuItem.MENUID_D, getString(R.string.add_contact_by_scan), 0));
        menuItems.add(new DialogMenuItem(DialogMenuItem.MENUID_E, getString(R.string.invite_friends), 0));
        menuItems.add(new DialogMenuItem(DialogMenuItem.MENUID_F, getString(R.string.invite_friends_via_sharing_links), 0));
        ListMenuDialog.newInstance(menuItems)
                .setOnListItemClickListener((menuItem, position) -> {
                    switch (menuItem.getMenuId()) {
                        case DialogMenuItem.MENUID_A:
                            AddContactByAddressActivity.start(getBaseActivity(), "", null, TAG);
                            break;
                        case DialogMenuItem.MENUID_B:
                            AddContactByIdActivity.start(getBaseActivity(), false, false);
                            break;
                        case DialogMenuItem.MENUID_C:
                            AddContactByIdActivity.start(getBaseActivity(), false, true);
                            break;
                        case DialogMenuItem.MENUID_D:
                            // The scanner routes a contact code or an address on by this tag.
                            QrCodeNewActivity.startForResult(this, null, null, TAG);
                            break;
                        case DialogMenuItem.MENUID_E:
                            // Friends from the phone book, invited by SMS.
                            PhoneContactSelectActivity.start(getBaseActivity());
                            break;
                        case DialogMenuItem.MENUID_F:
                            InviteFriendsActivity.start(getBaseActivity());
                            break;
                    }
                })
                .show(getChildFragmentManager(), "ListMenuDialog");
        return true;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateContactEvent(ContactUpdateEvent event) {
        initData();
    }
}
