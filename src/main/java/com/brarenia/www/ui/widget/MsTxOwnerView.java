/*
 * Draws one participant row. It always shows the owner's wallet name, and unless the transaction
 * is a receive it also shows a status text and icon chosen from the signing status. The
 * three-argument constructor stores the entity and receive flag, then calls setOwner. setOwner
 * attaches the DAO session, reads the owner's wallet name and passes the status to setStatus.
 */
package com.brarenia.www.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.view.CustomViewGroup;
import com.brarenia.www.model.multisig.db.entity.MsTxOwnerEntity;

public class MsTxOwnerView extends CustomViewGroup {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tv_status)
    TextView mTvStatus;

    private MsTxOwnerEntity mOwnerEntity;
    private int status = 0;
    private boolean isReceive;


    public MsTxOwnerView(Context context) {
        super(context);
    }

    public MsTxOwnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsTxOwnerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MsTxOwnerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * isReceive is assigned before setOwner because setStatus reads it. In the reverse order,
     * receive rows would still show a status.
     */
    public MsTxOwnerView(Context context, MsTxOwnerEntity ownerEntity, boolean isReceive) {
        super(context);
        mOwnerEntity = ownerEntity;
        this.isReceive = isReceive;
        setOwner(ownerEntity);
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutViewId() {
        return R.layout.layout_owner_view;
    }

    @Override
    public void handleAttrs(AttributeSet attrs, int defStyle, int defStyleRes) {

    }

    public MsTxOwnerView setOwner(MsTxOwnerEntity txOwnerEntity) {
        // The session is attached before getOwnerEntity, which reads the related owner record for
        // the wallet name.
        txOwnerEntity.__setDaoSession(BrareniaApp.get().getDaoSession());
        setName(txOwnerEntity.getOwnerEntity().getWalletName())
                .setStatus(txOwnerEntity.getStatus());
        return this;
    }

    /**
     * Receive rows hide both the status text and the icon. Otherwise status 1 shows signed, 2
     * shows rejected and 0 shows to-sign. Any other value makes the views visible but keeps their
     * previous text and icon.
     */
    public void setStatus(int signStatus) {
        if (isReceive) {
            mTvStatus.setVisibility(GONE);
            mIvRight.setVisibility(GONE);
        } else {
            mTvStatus.setVisibility(VISIBLE);
            mIvRight.setVisibility(VISIBLE);
            switch (signStatus) {
                case 1:
                    setStatusText(R.string.status_owner_signed)
                            .setStautsIcon(R.drawable.ic_owner_added);
                    break;
                case 2:
                    setStatusText(R.string.status_owner_rejected)
                            .setStautsIcon(R.drawable.ic_owner_rejected);
                    break;
                case 0:
                    setStatusText(R.string.status_owner_to_sign)
                            .setStautsIcon(R.drawable.ic_owner_to_join);
                    break;
                default:
                    break;
            }
        }
    }

    private MsTxOwnerView setName(String name) {
        mTvName.setText(name);
        return this;
    }

    private MsTxOwnerView setStautsIcon(int resId) {
        mIvRight.setImageResource(resId);
        return this;
    }

    private MsTxOwnerView setStatusText(int resId) {
        mTvStatus.setText(resId);
        return this;
    }
}
