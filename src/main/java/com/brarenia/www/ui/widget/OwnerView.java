/*
 * Shows one multisig owner as a row: a name with its sign weight, plus a status label and icon
 * picked from a numeric status unless the row is built in success mode. The entity constructor
 * records the entity and the mode, then fills the row through setOwner, which feeds setName and
 * setStatus in a chain.
 */
package com.brarenia.www.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.CustomViewGroup;
import com.brarenia.www.model.multisig.db.entity.OwnerEntity;

public class OwnerView extends CustomViewGroup {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    private int status = 0;
    private OwnerEntity mOwnerEntity;
    /**
     * When true, setStatus hides the status text and icon instead of showing them.
     */
    private boolean isSuccess;

    public OwnerView(Context context) {
        super(context);
    }

    public OwnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OwnerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OwnerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The flag must be stored before setOwner runs, because setStatus reads it to choose
     * visibility; the views must already be bound, as both setters dereference them.
     */
    public OwnerView(Context context, OwnerEntity ownerEntity, boolean from) {
        super(context);
        this.mOwnerEntity = ownerEntity;
        this.isSuccess = from;
        this.setOwner(ownerEntity);
    }

    /**
     * For a wallet named A with weight 2, the name reads A, then a space and an opening
     * parenthesis, the the_weight string, a colon and 2, then a closing parenthesis; a null entity
     * throws NullPointerException.
     */
    public OwnerView setOwner(OwnerEntity ownerEntity) {
        this.setName(ownerEntity.getWalletName() + " (" + getContext().getString(R.string.the_weight) + ": " + ownerEntity.getSignWeight() + ")").setStatus(ownerEntity.getStatus());
        return this;
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.layout_owner_view;
    }

    @Override
    public void initView() {

    }

    @Override
    public void handleAttrs(AttributeSet attrs, int defStyleAttr, int defStyleRes) {

    }

    public TextView getmTvName() {
        return mTvName;
    }

    /**
     * Any status other than 0, 1 or 2 still makes both views visible but leaves their previous
     * text and icon unchanged.
     */
    public void setStatus(int status) {

        if (isSuccess) {
            mTvStatus.setVisibility(GONE);
            mIvRight.setVisibility(GONE);
        } else {
            mTvStatus.setVisibility(VISIBLE);
            mIvRight.setVisibility(VISIBLE);
            // 0 = to join, 1 = added, 2 = rejected
            switch (status) {
                case 0:
                    setStatusText(R.string.status_owner_to_join).setStautsIcon(R.drawable.ic_owner_to_join);
                    break;
                case 1:
                    setStatusText(R.string.status_owner_added).setStautsIcon(R.drawable.ic_owner_added);
                    break;
                case 2:
                    setStatusText(R.string.status_owner_rejected).setStautsIcon(R.drawable.ic_owner_rejected);
                    break;
            }
        }

    }

    private OwnerView setName(String name) {
        this.mTvName.setText(name);
        return this;
    }

    private OwnerView setStautsIcon(int resId) {
        this.mIvRight.setImageResource(resId);
        return this;
    }

    private OwnerView setStatusText(int resId) {
        this.mTvStatus.setText(resId);
        return this;
    }


}
