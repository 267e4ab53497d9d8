/*
 * Shows a list of BatchTx entries as RecyclerView rows on the summary confirmation screen. Each
 * row has a 1-based index with a shortened address, the formatted amount followed by the symbol,
 * and an optional remark. The constructor keeps the given list by reference, so later changes to
 * it appear only after the adapter is notified.
 */
package com.brarenia.www.ui.batch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.www.R;
import com.brarenia.www.common.utils.StringUtils;

import java.util.List;

/**
 * 汇总确认页批量交易列表适配器
 */
public class BatchConfirmAdapter extends RecyclerView.Adapter<BatchConfirmAdapter.VH> {

    private final List<BatchTx> mItems;

    public BatchConfirmAdapter(List<BatchTx> items) {
        this.mItems = items;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_batch_confirm, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(VH h, int position) {
        BatchTx t = mItems.get(position);
        // position is 0-based, so the third row starts with "3.  " before the shortened address.
        h.tvAddress.setText((position + 1) + ".  " + StringUtils.shortAddress5(t.getAddress()));
        h.tvAmount.setText(StringUtils.getFormatedAmount(t.getAmount()) + " " + t.getSymbol());
        // Visibility is set in both branches because recycled holders keep their previous row's
        // state. Without the GONE branch, a remark from one item would stay visible on a row that
        // has none.
        if (StringUtils.isNotEmpty(t.getRemark())) {
            h.tvRemark.setVisibility(View.VISIBLE);
            h.tvRemark.setText(t.getRemark());
        } else {
            h.tvRemark.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty here, but onBindViewHolder does not check for null.
        return mItems == null ? 0 : mItems.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        TextView tvAddress;
        TextView tvAmount;
        TextView tvRemark;

        VH(View v) {
            super(v);
            tvAddress = v.findViewById(R.id.tv_item_address);
            tvAmount = v.findViewById(R.id.tv_item_amount);
            tvRemark = v.findViewById(R.id.tv_item_remark);
        }
    }
}
