// Small stand-in replacement written for this project: supplies the tag views that a
// TagFlowLayout shows, one per item of its list.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /** The view shown for the item at the position. */
    public abstract View getView(FlowLayout parent, int position, T t);
}
