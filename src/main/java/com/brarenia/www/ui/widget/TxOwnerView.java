/*
 * Renders one signer row from a TxOwner: a label built from names and weight, and, unless the row
 * is for receiving, a status text and icon. The five-argument constructor stores three flags and
 * then calls setOwner, which builds the label and hands the status to setStatus. Both methods read
 * those flags, so the flags must be set first. TxOwnerView_ViewBinding assigns the view fields,
 * and they must be bound before setOwner runs.
 */
package com.brarenia.www.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.CustomViewGroup;
import com.brarenia.www.common.utils.StringUtils;

public class TxOwnerView extends CustomViewGroup {

    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.tv_status)
    TextView mTvStatus;

    @BindView(R.id.iv_right)
    ImageView mIvRight;

    private TxOwner mTxOwner;
    private int status = 0;
    /**
     * isReceive hides status text and icon; isInitiator switches the status 1 text; isAdminOp
     * changes the label form.
     */
    private boolean isReceive;
    private boolean isInitiator;
    private boolean isAdminOp;


    public TxOwnerView(Context context) {
        super(context);
    }

    public TxOwnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TxOwnerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TxOwnerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The flags are assigned before setOwner because setOwner and setStatus read them. The other
     * constructors leave all three false.
     */
    public TxOwnerView(Context context, TxOwner mTxOwner, boolean isReceive, boolean isInitiator, boolean isAdminOp) {
        super(context);

        this.mTxOwner = mTxOwner;
        this.isReceive = isReceive;
        this.isInitiator = isInitiator;
        this.isAdminOp = isAdminOp;

        setOwner(mTxOwner);
    }

    /**
     * Builds "name (", or "name (O" when isAdminOp, then appends the weight part, the optional
     * show name and ")". For wallet "main", weight 2 and show name "ops", a non-admin row reads
     * "main (w followed by subscript 2 ops)", and an admin row reads "main (O ops)". A null owner
     * throws at getWalletName, and a null wallet name becomes the text "null".
     */
    public TxOwnerView setOwner(TxOwner owner) {
        String name = owner.getWalletName();
        String recipMeta = isAdminOp ? name + " (O" : name + " (";
        // Only weights 1 to 9 get a "w" plus subscript digit; any other weight adds nothing, so
        // weight 12 with show name "ops" gives "main ( ops)".
        if (!isAdminOp) {
            // sign weight shown as "w" with a subscript digit
            if (owner.getSignWeight() == 1) {
                recipMeta = recipMeta + "w\u2081";
            } else if (owner.getSignWeight() == 2) {
                recipMeta = recipMeta + "w\u2082";
            } else if (owner.getSignWeight() == 3) {
                recipMeta = recipMeta + "w\u2083";
            } else if (owner.getSignWeight() == 4) {
                recipMeta = recipMeta + "w\u2084";
            } else if (owner.getSignWeight() == 5) {
                recipMeta = recipMeta + "w\u2085";
            } else if (owner.getSignWeight() == 6) {
                recipMeta = recipMeta + "w\u2086";
            } else if (owner.getSignWeight() == 7) {
                recipMeta = recipMeta + "w\u2087";
            } else if (owner.getSignWeight() == 8) {
                recipMeta = recipMeta + "w\u2088";
            } else if (owner.getSignWeight() == 9) {
                recipMeta = recipMeta + "w\u2089";
            }
        }

        // With no show name the label simply closes, e.g. "main (w followed by subscript 1)".
        if (StringUtils.isNotEmpty(owner.getShowName())) {
            recipMeta += " " + owner.getShowName();
        }

        recipMeta += ")";

        // getStatus returns an Integer that is unboxed for setStatus(int), so a null status throws
        // NullPointerException here.
        setName(recipMeta).setStatus(owner.getStatus());
        return this;
    }

    /**
     * A receive row hides both status views and returns early; other rows show them. Codes 0 to 3
     * then select a text and icon. Any other code leaves whatever text and icon were set before,
     * now visible.
     */
    public void setStatus(int status) {
        if (isReceive) {
            mTvStatus.setVisibility(GONE);
            mIvRight.setVisibility(GONE);
            return;
        }
        mTvStatus.setVisibility(VISIBLE);
        mIvRight.setVisibility(VISIBLE);

        switch (status) {
            case 0:
                setStatusText(R.string.status_owner_to_sign).setStautsIcon(R.drawable.ic_owner_to_join);
                break;
            case 1:
                // Status 1 shows the initiator text when isInitiator is set and the signed text
                // otherwise; statuses 1 and 3 share the added icon.
                setStatusText(isInitiator ? R.string.status_owner_initiator : R.string.status_owner_signed).setStautsIcon(R.drawable.ic_owner_added);
                break;
            case 2:
                setStatusText(R.string.status_owner_rejected).setStautsIcon(R.drawable.ic_owner_rejected);
                break;
            case 3:
                setStatusText(R.string.status_owner_signed_pending).setStautsIcon(R.drawable.ic_owner_added);
                break;
        }
    }

    /**
     * Private helpers return this so setOwner can chain setName(...).setStatus(...) and setStatus
     * can chain text and icon.
     */
    private TxOwnerView setName(String name) {
        mTvName.setText(name);
        return this;
    }

    private TxOwnerView setStautsIcon(int icon) {
        mIvRight.setImageResource(icon);
        return this;
    }

    /**
     * The argument is a string resource id, so TextView resolves it to text.
     */
    private TxOwnerView setStatusText(int status) {
        mTvStatus.setText(status);
        return this;
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.layout_owner_view;
    }

    @Override
    public void handleAttrs(AttributeSet attrs, int defStyleAttr, int defStyleRes) {

    }

    @Override
    public void initView() {

    }
}
