/*
 * Turns taps on transaction record list items into callbacks on the hosting context. onAttach
 * requires the context to implement OnTxRecordItemClickListener and keeps it, onListItemClick
 * passes the tapped item's record to it, and onDetach clears it so a detached host is never
 * called. The list hooks here do nothing or return 0 and null.
 */
package com.brarenia.www.ui.base;

import android.content.Context;

import com.brarenia.www.common.base.model.entity.TitleItem;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.base.view.BaseListFragment;
import com.brarenia.www.ui.wallet.info.OnTxRecordItemClickListener;
import com.brarenia.www.ui.wallet.info.TxRecordTitledItem;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class BaseTxRecordFragment<E extends TitleItem, P extends MvpPresenter> extends BaseListFragment<E, P> {

    private OnTxRecordItemClickListener mListener;

    @Override
    public void injectComponent() {
    }

    @Override
    public int getItemViewLayoutId() {
        return 0;
    }

    @Override
    public void initData() {

    }

    @Override
    public void convert(ViewHolder holder, TitleItem TitleItem, int position) {

    }

    @Override
    public void onListItemClick(TitleItem TitleItem, int position) {
        // Items of other TitleItem types, and null, are ignored, since instanceof is false for
        // them.
        if(!(TitleItem instanceof TxRecordTitledItem)){
            return;
        }
        TxRecordTitledItem txRecordTitledItem = (TxRecordTitledItem)TitleItem;
        // Null between onDetach and the next onAttach, so a click in that window is dropped.
        if(null != mListener){
            mListener.OnTxRecordItemClick(txRecordTitledItem.getTxRecordItem());
        }
    }

    @Override
    public P getMvpPresenter() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnTxRecordItemClickListener) {
            mListener = (OnTxRecordItemClickListener) context;
        } else {
            // Fails fast: a host without the listener cannot attach this fragment.
            throw new RuntimeException(context.toString()
                    + " must implement OnTxRecordItemClickListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mListener = null;
    }
}
