/*
 * Wraps one unspent output together with a selection flag so the list in UtxoCustomizeFragment can
 * tick and untick rows. It also holds an optional row ViewHolder. The flag is read and written
 * through the Selectable methods.
 */
package com.brarenia.www.ui.main.send.utxo;

import com.brarenia.www.common.base.model.entity.Entity;
import com.brarenia.www.common.base.model.entity.Selectable;
import com.brarenia.www.model.btc.network.entity.GetTxElementResponse;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class SelectableUTXO extends Entity implements Selectable {

    private GetTxElementResponse.UtxoBean utxo;
    private boolean isSelected;
    /**
     * Row holder that callers may attach with setViewHolder; it stays null until they do.
     */
    private ViewHolder viewHolder;


    public SelectableUTXO(GetTxElementResponse.UtxoBean utxo, boolean isSelected) {
        this.utxo = utxo;
        this.isSelected = isSelected;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }


    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    public GetTxElementResponse.UtxoBean getUtxo() {
        return utxo;
    }

    public void setUtxo(GetTxElementResponse.UtxoBean utxo) {
        this.utxo = utxo;
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }

    public void setViewHolder(ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
}
