/*
 * A labeled row showing a title, a content value and an optional subtitle; the subtitle's whole
 * container is hidden when no subtitle is given. setParams fills the three texts and returns the
 * view for chaining. The color setters and getContentTextView let callers restyle the content and
 * subtitle afterwards. The fields are bound by GeneralItemView_ViewBinding.
 */
package com.brarenia.www.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.CustomViewGroup;
import com.brarenia.www.common.utils.StringUtils;

public class GeneralItemView extends CustomViewGroup {
    /**
     * Container of the subtitle. Its visibility, not the subtitle text, decides whether a subtitle
     * shows.
     */
    @BindView(R.id.ll_general_item_subtitle)
    LinearLayout llGeneralItemSubtitle;
    @BindView(R.id.tv_general_item_title)
    TextView tvGeneralItemTitle;
    @BindView(R.id.tv_general_item_subtitle)
    TextView tvGeneralItemSubtitle;
    @BindView(R.id.tv_general_item_content)
    TextView tvGeneralItemContent;


    public GeneralItemView(Context context) {
        super(context);
    }

    public GeneralItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GeneralItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GeneralItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Gives direct access for changes the setters do not cover, such as text size or click
     * handling.
     */
    public TextView getContentTextView(){
        return tvGeneralItemContent;
    }

    /**
     * color is a resolved color value, not a resource id, as TextView.setTextColor(int) expects.
     */
    public void setContentColor(int color){
        tvGeneralItemContent.setTextColor(color);
    }

    public void setSubtitleColor(int color){
        tvGeneralItemSubtitle.setTextColor(color);
    }

    /**
     * When StringUtils.isNotEmpty rejects subtitle, the container goes GONE and the old subtitle
     * text is left in place but unseen. A later call with a subtitle replaces that text and shows
     * the row again. The returned view allows chains such as setParams(...).getContentTextView().
     */
    public GeneralItemView setParams(String title, String subtitle, String content) {
        tvGeneralItemTitle.setText(title);
        tvGeneralItemContent.setText(content);
        if (StringUtils.isNotEmpty(subtitle)) {
            tvGeneralItemSubtitle.setText(subtitle);
            llGeneralItemSubtitle.setVisibility(VISIBLE);
        } else {
            llGeneralItemSubtitle.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.layout_general_item_view;
    }

    @Override
    public void initView() {

    }

    @Override
    public void handleAttrs(AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {

    }

}
