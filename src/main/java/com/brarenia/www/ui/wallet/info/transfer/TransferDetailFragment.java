package com.brarenia.www.ui.wallet.info.transfer;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.entity.TitleItem;
import com.brarenia.www.common.base.view.BaseListFragment;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.btc.db.entity.TxRecord;
import com.brarenia.www.model.btc.db.entity.UsdtTx;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.db.entity.ETHTransaction;
import com.brarenia.www.model.eventbus.ParsedTxEvent;
import com.brarenia.www.model.multisig.db.entity.MsTxEntity;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.db.entity.XrpTransaction;
import com.brarenia.www.ui.multisig.MsTxRecordItem;
import com.brarenia.www.ui.wallet.info.EthTxRecordItem;
import com.brarenia.www.ui.wallet.info.TxRecordItem;
import com.brarenia.www.ui.wallet.info.TxRecordMvpPresenter;
import com.brarenia.www.ui.wallet.info.TxRecordMvpView;
import com.brarenia.www.ui.wallet.info.UsdtTxRecordItem;
import com.brarenia.www.ui.wallet.info.UtxoTxRecordItem;
import com.brarenia.www.ui.wallet.info.XrpTxRecordItem;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The rows of one transaction: a header with the signed amount and the from/to labels, then the
 * rows the transfer detail presenter builds for the record's kind. A tap copies a row's value;
 * for USDT an address tap also looks up that address's USDT balance. Newly parsed transactions
 * of the same wallet reload the record, so its status and confirmations stay current.
 */
public class TransferDetailFragment extends BaseListFragment<TitleItem, TransferDetailMvpPresenter>
        implements TransferDetailMvpView, TxRecordMvpView {

    public static final String TAG = "TransferDetailFragment";

    @Inject
    TransferDetailMvpPresenter<BtcModel, TransferDetailMvpView> mTransferDetailMvpPresenter;
    @Inject
    TxRecordMvpPresenter<BtcModel, TxRecordMvpView> mTxRecordMvpPresenter;
    @Inject
    WalletModel mWalletModel;
    @Inject
    AppModel mAppModel;
    @Inject
    CoinModel mCoinModel;

    private TxRecordItem mTxRecordItem;
    private MsTxEntity mMsTxEntity;
    private String mColoredText;
    private String mFromTag;

    private CoinStrategy mCoinStrategy;

    private String mFromLabel;
    private String mToLabel;

    public static TransferDetailFragment newInstance(TxRecordItem item, MsTxEntity msTxEntity,
                                                     String coloredText, String fromTag) {
        Bundle args = new Bundle();
        args.putSerializable("arg_tx_record", item);
        args.putSerializable("arg_ms_tx_entity", msTxEntity);
        args.putString("arg_colored_text", coloredText);
        args.putString("arg_from_tag", fromTag);
        TransferDetailFragment fragment = new TransferDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        if (getArguments() != null) {
            mTxRecordItem = (TxRecordItem) getArguments().getSerializable("arg_tx_record");
            mMsTxEntity = (MsTxEntity) getArguments().getSerializable("arg_ms_tx_entity");
            mColoredText = getArguments().getString("arg_colored_text");
            mFromTag = getArguments().getString("arg_from_tag");
        }
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
        addPresenter(mTxRecordMvpPresenter);
    }

    @Override
    public TransferDetailMvpPresenter getMvpPresenter() {
        return mTransferDetailMvpPresenter;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initCoinStrategy();
    }

    @Override
    public void initData() {
        mTransferDetailMvpPresenter.buidTransferData();
        mTransferDetailMvpPresenter.getFromAndTo();
    }

    @Override
    public RecyclerView.ItemDecoration getDecoration() {
        return null;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_transfer_detail;
    }

    @Override
    public boolean isForViewType(TitleItem item, int position) {
        return true;
    }

    /**
     * Every row kind is drawn as a title, a value and an optional note under it.
     */
    @Override
    public void convert(ViewHolder holder, TitleItem item, int position) {
        String content = null;
        String subtitle = null;
        if (item instanceof TextItem) {
            content = ((TextItem) item).getText();
        } else if (item instanceof TransferHashItem) {
            content = ((TransferHashItem) item).getHash();
            subtitle = ((TransferHashItem) item).getNetworkInfo();
        } else if (item instanceof TransferFeeItem) {
            content = ((TransferFeeItem) item).getFee();
            subtitle = ((TransferFeeItem) item).getSubtitle();
        } else if (item instanceof TransferConfirmItem) {
            content = ((TransferConfirmItem) item).getConfirmCount();
        } else if (item instanceof TransferDateItem) {
            content = ((TransferDateItem) item).getDate();
        } else if (item instanceof TransferSendItem) {
            TransferSendItem sendItem = (TransferSendItem) item;
            content = sendItem.getAddress();
            subtitle = getUtxoValueNote(sendItem.getValue(), sendItem.isMine(), sendItem.isInternal());
        } else if (item instanceof TransferReceiveItem) {
            TransferReceiveItem receiveItem = (TransferReceiveItem) item;
            content = receiveItem.getAddress();
            subtitle = getUtxoValueNote(receiveItem.getValue(), receiveItem.isMine(), receiveItem.isInternal());
        } else if (item instanceof GeneralSubtitleItem) {
            content = ((GeneralSubtitleItem) item).getContent();
            subtitle = ((GeneralSubtitleItem) item).getSubtitle();
        }
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_content, content);
        holder.setText(R.id.tv_subtitle, subtitle);
        holder.setVisible(R.id.tv_subtitle, StringUtils.isNotEmpty(subtitle));
    }

    /**
     * The value of a UTXO input or output, marked when it belongs to this wallet (and when it is
     * change).
     */
    private String getUtxoValueNote(long value, boolean mine, boolean internal) {
        String note = getApp().getCoinAmountWithSymbol(getCoin(), String.valueOf(value));
        if (mine) {
            note = note + " (" + getString(internal ? R.string.title_change_address : R.string.Address) + ")";
        }
        return note;
    }

    @Override
    public void onListItemClick(TitleItem data, int position) {
        String value = null;
        if (data instanceof TransferSendItem) {
            value = ((TransferSendItem) data).getAddress();
        } else if (data instanceof TransferReceiveItem) {
            value = ((TransferReceiveItem) data).getAddress();
        } else if (data instanceof TransferHashItem) {
            value = ((TransferHashItem) data).getHash();
        } else if (data instanceof TextItem) {
            value = ((TextItem) data).getText();
        } else if (data instanceof GeneralSubtitleItem) {
            value = ((GeneralSubtitleItem) data).getContent();
        }
        if (StringUtils.isEmpty(value)) {
            return;
        }
        UIHelper.copy(getBaseActivity(), value);
        showMessage(R.string.copy_address);
        if (getCoin() != null && getCoin().getCoinType() == CoinType.USDT
                && (data instanceof TransferSendItem || data instanceof TransferReceiveItem)) {
            mTransferDetailMvpPresenter.loadUSDTBalanceForAddr(value);
        }
    }

    /**
     * Newly parsed records of this wallet may change this one, so it is loaded again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onParsedTxEvent(ParsedTxEvent event) {
        if (event == null) {
            return;
        }
        EventBus.getDefault().removeStickyEvent(ParsedTxEvent.class);
        Wallet wallet = getWallet();
        if (wallet != null && wallet.getId() != null && wallet.getId().equals(event.getWalletId())) {
            mTxRecordMvpPresenter.loadTxRecord();
        }
    }

    /*************************************************
     * TransferDetailMvpView
     *************************************************/

    @Override
    public TxRecordItem getTxRecord() {
        return mTxRecordItem;
    }

    @Override
    public void buildDataSuccess(List<TitleItem> itemList) {
        List<TitleItem> rows = new ArrayList<>();
        rows.add(buildHeaderItem());
        rows.addAll(itemList);
        setDatas(rows);
    }

    private TitleItem buildHeaderItem() {
        String prefix;
        if (mTxRecordItem.getType() == TxRecordItem.TYPE_TRANSFER) {
            prefix = "";
        } else if (mTxRecordItem.getType() == TxRecordItem.TYPE_RECEIVE) {
            prefix = "+";
        } else {
            prefix = "-";
        }
        String header = mTransferDetailMvpPresenter.getHeaderString(prefix, mTxRecordItem.getCoin(),
                mTxRecordItem.getSumAmount(), mTxRecordItem);
        String fromTo = null;
        if (StringUtils.isNotEmpty(mFromLabel) || StringUtils.isNotEmpty(mToLabel)) {
            fromTo = (mFromLabel == null ? "" : mFromLabel) + " → " + (mToLabel == null ? "" : mToLabel);
        }
        return new GeneralSubtitleItem(header, fromTo).setTitle(mTxRecordItem.getRemark());
    }

    @Override
    public void buildDataFail() {
        onError(R.string.fail_get_tx_record);
    }

    @Override
    public void getFromAndToSuccess(String from, String to) {
        mFromLabel = from;
        mToLabel = to;
        if (!StringUtils.isEmpty(getDatas())) {
            getDatas().set(0, buildHeaderItem());
            notifyItemChanged(0);
        }
    }

    @Override
    public void loadUSDTBalanceSuccess(String address, String balance) {
        showMessage(StringUtils.shortAddress10(address) + ": " + balance + " USDT");
    }

    @Override
    public void loadUSDTBalanceFailed(String message) {
    }

    /*************************************************
     * TxRecordMvpView
     *************************************************/

    /**
     * The reloaded copy of this record (same hash) replaces the one shown.
     */
    @Override
    public void loadTxRecordSuccess(List<? extends TxRecordItem> txRecords) {
        if (txRecords == null || mTxRecordItem == null) {
            return;
        }
        for (TxRecordItem item : txRecords) {
            if (item != null && StringUtils.isNotEmpty(item.getTxHex())
                    && item.getTxHex().equals(mTxRecordItem.getTxHex())) {
                mTxRecordItem = item;
                mTransferDetailMvpPresenter.buidTransferData();
                return;
            }
        }
    }

    @Override
    public void loadTxRecordFail() {
    }

    /*************************************************
     * Wallet, coin and strategy
     *************************************************/

    /**
     * Each record kind reaches its wallet through its own relation, as in the record lists.
     */
    @Override
    public Wallet getWallet() {
        TxRecordItem t = mTxRecordItem;
        if (t == null) {
            return null;
        }
        Wallet wallet = null;
        if (t instanceof UtxoTxRecordItem) {
            TxRecord txRecord = ((UtxoTxRecordItem) t).getTxRecord();
            txRecord.__setDaoSession(BrareniaApp.get().getDaoSession());
            wallet = txRecord.getWallet();
        } else if (t instanceof EthTxRecordItem) {
            ETHTransaction ethTransaction = ((EthTxRecordItem) t).getEthTransaction();
            ethTransaction.__setDaoSession(BrareniaApp.get().getDaoSession());
            if (ethTransaction.getEthWallet() != null) {
                wallet = ethTransaction.getEthWallet().getWallet();
            }
        } else if (t instanceof XrpTxRecordItem) {
            XrpTransaction xrpTransaction = ((XrpTxRecordItem) t).getXrpTransaction();
            xrpTransaction.__setDaoSession(BrareniaApp.get().getDaoSession());
            wallet = xrpTransaction.getWallet();
        } else if (t instanceof UsdtTxRecordItem) {
            UsdtTx txRecord = ((UsdtTxRecordItem) t).getTxRecord();
            txRecord.__setDaoSession(BrareniaApp.get().getDaoSession());
            wallet = txRecord.getWallet();
        } else if (t instanceof MsTxRecordItem) {
            wallet = ((MsTxRecordItem) t).getWallet();
        }
        return wallet;
    }

    @Override
    public void getWalletFail() {
        onError(R.string.fail_get_wallet_info);
    }

    @Override
    public Coin getCoin() {
        return mTxRecordItem == null ? null : mTxRecordItem.getCoin();
    }

    @Override
    public void getCoinFail() {
        onError(R.string.fail_get_coin_info);
    }

    @Override
    public void initCoinStrategy() {
        mCoinStrategy = CoinStrategyManager.of(getCoin());
        mTransferDetailMvpPresenter.setCoinStrategy(mCoinStrategy);
    }

    @Override
    public CoinStrategy getCoinStrategy() {
        return mCoinStrategy;
    }

    @Override
    public boolean isValidCoinStrategy() {
        if (getCoinStrategy() == null) {
            getCoinFail();
            return false;
        }
        return true;
    }
}
