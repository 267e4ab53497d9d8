// Small stand-in replacement written for this project: one row kind of the MultiItemTypeAdapter
// stand-in (its layout, which items it draws, and how it binds them).
package com.zhy.adapter.recyclerview.base;

public interface ItemViewDelegate<T> {

    /** The layout inflated for rows of this kind. */
    int getItemViewLayoutId();

    /** True when this delegate draws the item at the position. */
    boolean isForViewType(T item, int position);

    /** Binds the item to the row; position is the row's position in the RecyclerView. */
    void convert(ViewHolder holder, T t, int position);
}
