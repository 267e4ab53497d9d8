/*
 * Shows the contact entries as a list without pull-to-refresh and acts on taps. initData asks the
 * injected presenter to build the entries, the presenter calls buildContactInfoSuccess back, and
 * that loads them into the list, where convert fills each row. Tapping an "email" entry starts an
 * email to its value. Any other entry opens in the browser if it is a URL, or otherwise is copied
 * with a confirming message.
 */
package com.brarenia.www.ui.main.my;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.BaseListFragment;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.model.app.AppModel;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import javax.inject.Inject;

public class ContactUsFragment extends BaseListFragment<ContactUsItem, ContactUsMvpPresenter>
        implements ContactUsMvpView {
    @Inject
    ContactUsMvpPresenter<AppModel, ContactUsMvpView>
            mContactUsMvpPresenter;

    public static ContactUsFragment newInstance() {
        Bundle args = new Bundle();
        ContactUsFragment fragment = new ContactUsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ContactUsMvpPresenter getMvpPresenter() {
        return mContactUsMvpPresenter;
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initData() {
        getMvpPresenter().buildContactsInfo();
    }

    @Override
    public void onListItemClick(ContactUsItem t, int position) {
        String value = t.getValue();
        // This switches on the raw key from the contact JSON, not on the shown label. Only "email"
        // has its own branch.
        switch (t.getKey()) {
            case "email":
                UIHelper.sendEmail(getBaseActivity(), value);
                break;
            default:
                if (t.isUrl()) {
                    UIHelper.openBrower(getBaseActivity(), value);
                } else {
                    UIHelper.copy(getBaseActivity(), value);
                    // The message names the entry by its label, which is passed into the
                    // copy_something format.
                    showMessage(String.format(getString(R.string.copy_something), t.leftString));
                }
                break;
        }
    }

    @Override
    public boolean isEnableRefresh() {
        return false;
    }

    @Override
    public RecyclerView.ItemDecoration getDecoration() {
        // No item decoration is supplied; each row's own v_line view acts as the divider.
        return null;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_contact_us_view;
    }

    @Override
    public void convert(ViewHolder holder, ContactUsItem t, int position) {
        // Only position 0 shows the logo and content header views; every later row hides them.
        if (position > 0) {
            holder.setVisible(R.id.tv_contact_logo, false);
            holder.setVisible(R.id.tv_contact_content, false);
        }

        holder.setText(R.id.tv_left, t.getLeftString());
        holder.setText(R.id.tv_right, t.getRightString());
        // The divider is hidden only under the last row. With three items, position 2 has no line
        // and positions 0 and 1 do.
        holder.setVisible(R.id.v_line, getDatas().size() - 1 == position ? false : true);
    }

    @Override
    public void buildContactInfoSuccess(List<ContactUsItem> contactUsItems) {
        setDatas(contactUsItems);
    }
}
