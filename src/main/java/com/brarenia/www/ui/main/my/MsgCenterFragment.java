/*
 * Shows the message center list of transaction, multisig and system messages, which the injected
 * presenter loads and three item delegates draw on one multi-type adapter wrapped to show an empty
 * view. The presenter reports back through the view callbacks here. loadMsgsSuccess stores the
 * list and the number of new messages, a tap asks the presenter to look up the related record, and
 * each lookup result opens a detail screen. After a load the list scrolls to its end, and a top
 * banner counts the new messages still above the visible area, updated on every scroll. The
 * options menu clears all messages after a confirmation.
 */
package com.brarenia.www.ui.main.my;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.BaseListFragment;
import com.brarenia.www.common.base.view.WebActivity;
import com.brarenia.www.common.utils.DateUtils;
import com.brarenia.www.common.utils.JsonUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.dialog.base.BaseConfirmDialog;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.app.db.entity.Msg;
import com.brarenia.www.model.app.parse.MsMsgBean;
import com.brarenia.www.model.app.parse.MsgType;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.multisig.MsDetailActivity;
import com.brarenia.www.ui.multisig.MsTxDetailActivity;
import com.brarenia.www.ui.multisig.MsTxRecordItem;
import com.brarenia.www.ui.wallet.info.TxRecordItem;
import com.brarenia.www.ui.wallet.info.transfer.TransferDetailsActivity;
import com.brarenia.www.ui.widget.RoundedCornersTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.List;

import javax.inject.Inject;

public class MsgCenterFragment extends BaseListFragment<Msg, MsgCenterMvpPresenter>
        implements MsgCenterMvpView {
    /**
     * Passed as the source tag when transfer details are opened from this screen.
     */
    public static final String TAG = "MsgCenterFragment";
    @Inject
    MsgCenterMvpPresenter<AppModel, MsgCenterMvpView> mMsgCenterMvpPresenter;
    @BindView(R.id.fl_top)
    FrameLayout mTopLayout;
    @BindView(R.id.tv_new_msg_hint)
    TextView mTopNewMsgHintView;

    /**
     * Number of new messages reported by the last successful load; the top banner subtracts the
     * items already scrolled past from it. It is reset to 0 when loading fails, when the user
     * jumps to the new messages, or when exactly none remain hidden, which keeps the banner hidden
     * afterwards.
     */
    private int mNewMsgCount;

    public static MsgCenterFragment newInstance() {
        Bundle args = new Bundle();
        MsgCenterFragment fragment = new MsgCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        // Without this, onCreateOptionsMenu is not called and the clear action never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.clear_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_msg_clear) {
            // Clearing is only requested once the positive button is pressed; the presenter
            // reports the result through clearMsgSuccess or clearMsgFail.
            MessageConfirmDialog.newInstance(getString(R.string.dialog_msg_clear_msg), false)
                    .setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == R.id.dialog_btn_positive) {
                                getMvpPresenter().clearMsg();
                            }
                        }
                    }).show(getChildFragmentManager(), "MessageConfirmDialog");
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_msg_center;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_msg_tx;
    }

    @Override
    public MsgCenterMvpPresenter getMvpPresenter() {
        return mMsgCenterMvpPresenter;
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    /**
     * Transaction and multisig messages are resolved by the presenter, which answers through
     * findTxItemSuccess, findMultiSigEntity or findMsTxRecordItem. A system message opens
     * DonationPreActivity when its picture URL contains a fixed marker, or otherwise opens its
     * link in a web page titled with the message title. The marker check comes first and returns,
     * so a message that matches it never opens its link.
     */
    @Override
    public void onListItemClick(Msg msg, int position) {
        if(isTxMsg(msg) || isMsMsg(msg)) {
            getMvpPresenter().findTxItem(msg);
        } else if (isSysMsg(msg)) {
            String picUrl = getApp().splitLocalStr(msg.getPicUrl());
            if (StringUtils.isNotEmpty(picUrl) && picUrl.contains("ownbit-vip-membership")) {
                DonationPreActivity.start(getActivity());
                return;
            }
            String linkUrl = getApp().splitLocalStr(msg.getLinkUrl());
            // The link is only opened while the fragment is attached, because it needs the hosting
            // activity.
            if (StringUtils.isNotEmpty(linkUrl) && isAttatched()) {
                WebActivity.start(getBaseActivity(),
                        linkUrl,
                        getApp().splitLocalStr(msg.getTitle()),
                        true);
            }
        }
    }

    @Override
    public RecyclerView.ItemDecoration getDecoration() {
        // Returning null adds no divider between message cards.
        return null;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // The base class must pass a MultiItemTypeAdapter. This fragment acts as the transaction
        // delegate through isForViewType and convert, and the system and multisig delegates are
        // added here, so each message is drawn by the delegate whose type check matches it.
        MultiItemTypeAdapter multiItemAdapter = (MultiItemTypeAdapter) adapter;

        multiItemAdapter.addItemViewDelegate(new SysMsgItemDelagate());
        multiItemAdapter.addItemViewDelegate(new MsMsgItemDelagate());

        // The wrapper shows the empty layout when there are no messages. It is the adapter the
        // RecyclerView holds, so getItemCount in updateTopHint is read through it.
        EmptyWrapper wrapper = new EmptyWrapper(multiItemAdapter);
        wrapper.setEmptyView(R.layout.empty_msg_center);

        super.setAdapter(wrapper);
    }

    @Override
    public void initData() {
        getMvpPresenter().loadAllMsg();
        // The banner text starts at zero until a load reports a count.
        setLeftNewMsgHintCount(0);
    }

    private void setLeftNewMsgHintCount(int count) {
        mTopNewMsgHintView.setText(String.format(getString(R.string.hint_new_msg), count));
    }

    /**
     * Type check for the base layout: transaction messages are drawn with item_msg_tx through
     * convert below.
     */
    @Override
    public boolean isForViewType(Msg item, int position) {
        return isTxMsg(item);
    }

    private boolean isTxMsg(Msg msg) {
        return MsgType.isTx(msg.getMsgType());
    }

    private boolean isSysMsg(Msg msg) {
        return MsgType.isSys(msg.getMsgType());
    }

    private boolean isMsMsg(Msg msg) {
        return MsgType.isMs(msg.getMsgType());
    }

    /**
     * Binds a transaction message card with its date, the new-message hint, the wallet name, a
     * status title chosen from direction and push state, and the signed amount.
     */
    @Override
    public void convert(ViewHolder holder, Msg msg, int position) {
        // The amount is passed with a limit of 8 decimal places.
        String amount = StringUtils.mostDecimalPlaceAfterPoint(msg.getAmount(), 8);
        String MessageSymbol = msg.getMessageSymbol();
        String type = msg.getType();
        String push = msg.getPush();
        String dateStr = msg.getModifyDate();

        // Attaches the app's DAO session so that getWallet can load the wallet related to this
        // message.
        msg.__setDaoSession(getApp().getDaoSession());
        Wallet wallet = msg.getWallet();

        // The new-messages hint row shows only on the first message of a run of new ones, meaning
        // a new message at position 0 or a new message whose previous item is not new. For
        // example, with flags old, new, new the hint appears on position 1 only.
        boolean showTop = msg.isNew();

        if (position != 0) {
            if (position > 0) {
                Msg lastMsg = mDatas.get(position - 1);
                if (showTop && !lastMsg.isNew()) {
                    showTop = true;
                } else {
                    showTop = false;
                }
            } else {
                showTop = false;
            }
        }
        holder.setVisible(R.id.ll_top_hint, showTop);
        // Dates cleared in loadMsgsSuccess arrive here as null, so the date line of those rows is
        // hidden.
        if (dateStr != null) {
            holder.setText(R.id.tv_date, DateUtils.formatDateForList(dateStr));
            holder.setVisible(R.id.tv_date, true);
        } else {
            holder.setVisible(R.id.tv_date, false);
        }

        // These defaults apply when type is neither RECEIVE nor SEND, or when the push state has
        // no case: the unknown title, no sign and an empty fallback wallet name.
        int stringRes = R.string.msg_tx_unknown_title;
        String prefix = "";
        String walletName = "";

        // The push state picks the title and the amount color. For example, type RECEIVE with push
        // blockS shows the blockS receive title in green with a plus sign. SEND has no pend case,
        // so a pending send keeps the unknown title.
        if ("RECEIVE".equalsIgnoreCase(type)) {
            if (StringUtils.isNotEmpty(push)) {
                switch (push) {
                    case "pend":
                        stringRes = R.string.msg_tx_receive_pend_title;
                        holder.setTextColorRes(R.id.tv_msg_tx_amount,
                                getResourceHelper().getIdentifierByAttrId(R.attr.custom_attr_main_text_color));
                        break;
                    case "blockS":
                        stringRes = R.string.msg_tx_receive_blocks_title;
                        holder.setTextColorRes(R.id.tv_msg_tx_amount, R.color.green);
                        break;
                    case "blockF":
                        stringRes = R.string.msg_tx_receive_blockf_title;
                        holder.setTextColorRes(R.id.tv_msg_tx_amount, R.color.red_fail);
                        break;
                    case "fail":
                        stringRes = R.string.msg_tx_receive_fail_title;
                        holder.setTextColorRes(R.id.tv_msg_tx_amount, R.color.red_fail);
                        break;
                }
            }
            prefix = "+";
        } else if ("SEND".equalsIgnoreCase(type)) {
            if (StringUtils.isNotEmpty(push)) {
                switch (push) {
                    case "blockS":
                        stringRes = R.string.msg_tx_send_blocks_title;
                        holder.setTextColorRes(R.id.tv_msg_tx_amount, R.color.blue);
                        break;
                    case "blockF":
                        stringRes = R.string.msg_tx_send_blockf_title;
                        holder.setTextColorRes(R.id.tv_msg_tx_amount, R.color.red_fail);
                        break;
                    case "fail":
                        stringRes = R.string.msg_tx_send_fail_title;
                        holder.setTextColorRes(R.id.tv_msg_tx_amount, R.color.red_fail);
                        break;
                }
            }
            prefix = "-";
        }
        // The title falls back to an empty string when the message has no related wallet.
        holder.setText(R.id.tv_msg_tx_title, wallet != null ? wallet.getName() : walletName);
        holder.setText(R.id.tv_msg_tx_status, getString(stringRes));
        holder.setText(R.id.tv_msg_tx_amount, prefix + amount + " " + MessageSymbol);

        if (isAttatched()) {
            StringUtils.setAmountTypeface(getBaseActivity(), holder.getView(R.id.tv_msg_tx_amount));
        }

        // The listener is set again on every bind, so a tap on a recycled view reports the message
        // and position it currently shows.
        holder.getView(R.id.cv_msg).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onListItemClick(msg, position);
            }
        });
    }

    @Override
    public void findTxItemSuccess(TxRecordItem txRecordItem) {
        // Opens transfer details for the record the presenter found, with this fragment's tag as
        // the caller.
        TransferDetailsActivity.start(getBaseActivity(), txRecordItem, null, null, MsgCenterFragment.TAG);
    }

    @Override
    public void findTxItemFail() {

    }

    @Override
    public void loadMsgsFail() {
        // A failed load clears the new count, so updateTopHint hides the banner.
        mNewMsgCount = 0;
    }

    @Override
    public void loadMsgsSuccess(List<Msg> msgs, int newCount) {
        // Only show a date on a message if it is at least 300 after the last dated one
        long lastTime = 0;
        // Worked example of the rule above: timestamps 1000, 1200 and 1400. The first keeps its
        // date and sets lastTime to 1300. 1200 is below 1300, so its date is cleared. 1400 is not,
        // so it keeps its date and lastTime becomes 1700. A cleared date makes convert hide that
        // row's date line.
        for (Msg msg : msgs) {
            if (msg.getTimestamp() < lastTime) {
                msg.setModifyDate(null);
            } else {
                lastTime = msg.getTimestamp() + 300;
            }
        }
        setDatas(msgs);
        mNewMsgCount = newCount;
        // The scroll is posted so it runs after the RecyclerView has taken the new data. It moves
        // to the last item, then the banner is computed once and again on every scroll. Each load
        // replaces the scroll listener set by the previous one.
        if (getRecyclerView() != null && ListUtils.isNotEmpty(msgs)) {
            getRecyclerView().post(new Runnable() {
                @Override
                public void run() {
                    final int position = mDatas.size() - 1;
                    getRecyclerView().scrollToPosition(position);
                    updateTopHint();
                    getRecyclerView()
                            .setOnScrollListener(new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                    updateTopHint();
                                }
                            });
                }
            });
        }
    }

    /**
     * Counts the new messages that lie above the first fully visible item and shows that number in
     * the top banner. With 20 adapter items, the first fully visible item at 15 and 10 new
     * messages, hideCount is 20 - 15 + 1 = 6 and left is 4, so the banner reads 4. When left is
     * exactly 0 the count is cleared, so the banner stays hidden on later scrolls. A negative left
     * only hides it for now.
     */
    private void updateTopHint() {
        if(ListUtils.isEmpty(mDatas) || mNewMsgCount == 0) {
            mTopLayout.setVisibility(View.GONE);
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        int firstVisibleItemPos = layoutManager.findFirstCompletelyVisibleItemPosition();
        final int itemCount = getRecyclerView().getAdapter().getItemCount();
        // When no item is fully visible, for example before layout, the banner is hidden.
        if(firstVisibleItemPos == -1) {
            mTopLayout.setVisibility(View.GONE);
        } else {
            int hideCount = itemCount - firstVisibleItemPos + 1;
            int left = mNewMsgCount - hideCount;
            if (left > 0) {
                mTopLayout.setVisibility(View.VISIBLE);
                setLeftNewMsgHintCount(left);
                mTopLayout.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        getRecyclerView().post(new Runnable() {
                            @Override
                            public void run() {
                                // Jumps to the first new message counted from the end; with 20
                                // items and 10 new messages that is position 10. A result outside
                                // the list, such as when there are more new messages than items,
                                // falls back to position 0. The count is then cleared, so the
                                // banner stays hidden.
                                int realPosition = itemCount - mNewMsgCount;
                                if(realPosition < 0 || realPosition > itemCount - 1){
                                    realPosition = 0;
                                }
                                getRecyclerView().scrollToPosition(realPosition);
                                mNewMsgCount = 0;
                                mTopLayout.setVisibility(View.GONE);
                            }
                        });
                    }
                });
            } else if(left == 0){
                mNewMsgCount = 0;
                mTopLayout.setVisibility(View.GONE);
            } else {
                mTopLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void clearMsgSuccess() {
        // Empties the list once the presenter reports that clearing succeeded.
        clearData();
    }

    @Override
    public void clearMsgFail() {

    }

    /**
     * Presenter result for a multisig message: opens the multisig detail screen for the wallet and
     * entity found.
     */
    @Override
    public void findMultiSigEntity(Wallet wallet, MultiSigEntity multiSigEntity) {
        MsDetailActivity.start(getBaseActivity(), wallet, multiSigEntity);
    }

    @Override
    public void findMsTxRecordItem(Wallet wallet, MsTxRecordItem msTxRecordItem) {
        // Presenter result for a multisig transaction message: opens its transaction detail
        // screen.
        MsTxDetailActivity.start(getBaseActivity(), wallet, msTxRecordItem, null);
    }

    /**
     * Draws system messages with a title, text and an optional top image, using the same date and
     * new-hint rules as the transaction cards; a tap goes to onListItemClick.
     */
    private class SysMsgItemDelagate implements ItemViewDelegate<Msg> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_msg_sys;
        }

        @Override
        public boolean isForViewType(Msg item, int position) {
            return MsgType.isSys(item.getMsgType());
        }

        @Override
        public void convert(ViewHolder holder, Msg msg, int position) {
            holder.setText(R.id.tv_top_title, getApp().splitLocalStr(msg.getTitle()));
            holder.setText(R.id.tv_msg_text, getApp().splitLocalStr(msg.getText()));
            String dateStr = msg.getModifyDate();
            boolean showTop = msg.isNew();

            if (position != 0) {
                if (position > 0) {
                    Msg lastMsg = mDatas.get(position - 1);
                    if (showTop && !lastMsg.isNew()) {
                        showTop = true;
                    } else {
                        showTop = false;
                    }
                } else {
                    showTop = false;
                }
            }
            holder.setVisible(R.id.ll_top_hint, showTop);
            if (dateStr != null) {
                holder.setText(R.id.tv_date, DateUtils.formatDateForList(dateStr));
                holder.setVisible(R.id.tv_date, true);
            } else {
                holder.setVisible(R.id.tv_date, false);
            }
            // The picture URL goes through splitLocalStr, and an empty result hides the image
            // view.
            String imgUrl = getApp().splitLocalStr(msg.getPicUrl());
            if (StringUtils.isEmpty(imgUrl)) {
                holder.setVisible(R.id.iv_msg_sys_top, false);
            } else {
                holder.setVisible(R.id.iv_msg_sys_top, true);
                // Glide is only started while the fragment is attached, because it needs the
                // hosting activity. The image gets rounded top corners with a radius of dp_4.
                if (isAttatched()) {
                    int radius = (int) MsgCenterFragment.this.getResources().getDimension(R.dimen.dp_4);
                    RequestOptions options = new RequestOptions().transform(new RoundedCornersTransformation(radius,
                            0, RoundedCornersTransformation.CornerType.TOP));
                    Glide.with(MsgCenterFragment.this.getBaseActivity()).load(imgUrl).apply(options).into((ImageView) holder.getView(R.id.iv_msg_sys_top));
                }
            }

            holder.getView(R.id.cv_msg).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    onListItemClick(msg, position);
                }
            });
        }
    }

    /**
     * Draws multisig messages on the transaction card layout and reads their details from JSON
     * stored in the message text.
     */
    private class MsMsgItemDelagate implements ItemViewDelegate<Msg> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_msg_tx;
        }

        @Override
        public boolean isForViewType(Msg item, int position) {
            return MsgType.isMs(item.getMsgType());
        }

        @Override
        public void convert(ViewHolder holder, Msg msg, int position) {
            // The text must hold a JSON MsMsgBean; its event type selects the status line below.
            MsMsgBean msMesgBean = JsonUtils.deserialize(msg.getText(), MsMsgBean.class);
            int eventType = msMesgBean.getEventType();

            msg.__setDaoSession(getApp().getDaoSession());
            Wallet wallet = msg.getWallet();

            String dateStr = msg.getModifyDate();

            boolean showTop = msg.isNew();

            if (position != 0) {
                if (position > 0) {
                    Msg lastMsg = mDatas.get(position - 1);
                    if (showTop && !lastMsg.isNew()) {
                        showTop = true;
                    } else {
                        showTop = false;
                    }
                } else {
                    showTop = false;
                }
            }
            holder.setVisible(R.id.ll_top_hint, showTop);
            if (dateStr != null) {
                holder.setText(R.id.tv_date, DateUtils.formatDateForList(dateStr));
                holder.setVisible(R.id.tv_date, true);
            } else {
                holder.setVisible(R.id.tv_date, false);
            }

            // Event types without a case, including 4, keep the unknown status. Only 9, 10, 11, 13
            // and 14 set the amount color.
            int stringRes = R.string.msg_tx_unknown_status;

            switch (eventType) {
                case 0:
                    stringRes = R.string.msg_ms_wait_join;
                    break;
                case 2:
                    stringRes = R.string.msg_ms_wait_confirm;
                    break;
                case 1:
                    stringRes = R.string.msg_ms_wait_deploy;
                    break;
                case 3:
                    stringRes = R.string.msg_ms_create_success;
                    break;
                case 5:
                    stringRes = R.string.msg_ms_create_reject;
                    break;
                case 6:
                    stringRes = R.string.msg_ms_tx_wait_sign;
                    break;
                case 7:
                    stringRes = R.string.msg_ms_tx_wait_send;
                    break;
                case 8:
                    stringRes = R.string.msg_ms_tx_wait_confirm;
                    break;
                case 9:
                    stringRes = R.string.msg_ms_tx_send_confirmed;
                    holder.setTextColorRes(R.id.tv_msg_tx_amount, R.color.blue);
                    break;
                case 10:
                    stringRes = R.string.msg_ms_tx_send_fail;
                    holder.setTextColorRes(R.id.tv_msg_tx_amount, R.color.red_fail);
                    break;
                case 11:
                    stringRes = R.string.msg_ms_tx_send_reject;
                    holder.setTextColorRes(R.id.tv_msg_tx_amount, R.color.red_fail);
                    break;
                case 12:
                    stringRes = R.string.msg_tx_receive_pend_status;
                    break;
                case 13:
                    stringRes = R.string.msg_tx_receive_blocks_status;
                    holder.setTextColorRes(R.id.tv_msg_tx_amount, R.color.green);
                    break;
                case 14:
                    stringRes = R.string.msg_tx_receive_blockf_status;
                    holder.setTextColorRes(R.id.tv_msg_tx_amount, R.color.red_fail);
                    break;
                default:
                    break;
            }
            // With a wallet, the title reads the wallet name, a slash and the multisig alias;
            // without one it is empty.
            holder.setText(R.id.tv_msg_tx_title, wallet == null ? "" : wallet.getName() + " / " + msMesgBean.getMsAlias());
            holder.setText(R.id.tv_msg_tx_status, getString(stringRes));

            // Only multisig transaction messages show an amount, signed minus when the tx type is
            // a send and plus otherwise. Other multisig messages hide the amount view.
            if (MsgType.isMsTx(msg.getMsgType())) {
                if (isAttatched()) {
                    StringUtils.setAmountTypeface(getBaseActivity(), holder.getView(R.id.tv_msg_tx_amount));
                }
                String amount = msMesgBean.getTxAmount();
                String coinType = msMesgBean.getCoinType();
                String txType = msMesgBean.getTxType();

                String prefix = MsgType.isTxSend(txType) ? "-" : "+";

                holder.setText(R.id.tv_msg_tx_amount, prefix + amount + " " + coinType);
                holder.setVisible(R.id.tv_msg_tx_amount, true);
            } else {
                holder.setVisible(R.id.tv_msg_tx_amount, false);
            }

            holder.getView(R.id.cv_msg).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    onListItemClick(msg, position);
                }
            });
        }
    }
}
