/*
 * Shows a list of coins as selectable rows, each with an icon, a name, a network label and a radio
 * mark. The screen that owns it passes in the list, sets the selected coin and click listener, and
 * can switch on accident mode. In accident mode, rows whose coin type fails isAccidentSupported
 * are dimmed, cannot be clicked and never show as selected. Each setter that changes the look
 * rebinds every row.
 */
package com.brarenia.www.ui.multisig;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;

import java.util.List;

public class MsSelectCoinNetworkAdapter extends RecyclerView.Adapter<MsSelectCoinNetworkAdapter.CoinViewHolder> {

    private final Context mContext;
    private final List<Coin> mCoins;
    private Coin mSelectedCoin;
    private OnCoinClickListener mOnCoinClickListener;
    /**
     * When true, rows are filtered through isAccidentSupported during binding; it starts false so
     * every row is enabled.
     */
    private boolean mAccidentMode = false;

    public MsSelectCoinNetworkAdapter(Context context, List<Coin> coins) {
        mContext = context;
        mCoins = coins;
    }

    public void setAccidentMode(boolean accidentMode) {
        mAccidentMode = accidentMode;
        notifyDataSetChanged();
    }

    /**
     * Static so callers can run the same check before passing a coin on; a null type, SOL, or any
     * type not listed here returns false.
     */
    public static boolean isAccidentSupported(CoinType coinType) {
        if (coinType == null) {
            return false;
        }
        switch (coinType) {
            case BTC:
            case TRX:
            case TRC20:
            case ETH:
            case ERC20:
            case BSC:
            case BSC20:
            case ARB:
            case ARB20:
            case OP:
            case OP20:
            case BASE:
            case BASE20:
            case AVAX:
            case AVAX20:
            case ETC:
                return true;
            default:
                return false;
        }
    }

    public void setSelectedCoin(Coin coin) {
        mSelectedCoin = coin;
        notifyDataSetChanged();
    }

    public void setOnCoinClickListener(OnCoinClickListener listener) {
        mOnCoinClickListener = listener;
    }

    @NonNull
    @Override
    public CoinViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        android.view.View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_ms_select_coin_network, parent, false);
        return new CoinViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CoinViewHolder holder, int position) {
        Coin coin = mCoins.get(position);
        // Example: with accident mode on, a SOL row is disabled, while an ERC20 row stays enabled.
        boolean disabled = mAccidentMode && !isAccidentSupported(coin.getCoinType());
        // A disabled row never shows the radio as checked, even if it matches the stored
        // selection.
        boolean selected = !disabled && isSameCoin(coin, mSelectedCoin);

        holder.tvName.setText(getDisplayName(coin));
        holder.tvSymbol.setText(getDisplaySymbol(coin));

        holder.ivCoinIcon.setVisibility(android.view.View.VISIBLE);
        String iconPath = BrareniaApp.get().getCoinIcon(coin);
        BrareniaApp.get().loadIcon(holder.ivCoinIcon, iconPath, coin);

        holder.ivSelected.setImageResource(selected ? R.drawable.ic_ms_radio_checked
                : R.drawable.ic_ms_radio_unchecked);
        holder.container.setSelected(selected);
        holder.container.setActivated(selected);
        // Disabled rows are drawn at 30% opacity.
        holder.itemView.setAlpha(disabled ? 0.3f : 1.0f);
        holder.itemView.setClickable(!disabled);
        // Holders are reused, so the listener is cleared explicitly; otherwise a disabled row
        // could keep the click handler of an enabled coin it showed earlier.
        if (disabled) {
            holder.itemView.setOnClickListener(null);
        } else {
            holder.itemView.setOnClickListener(view -> {
                if (mOnCoinClickListener != null) {
                    mOnCoinClickListener.onCoinClick(coin);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never reached with it.
        return mCoins == null ? 0 : mCoins.size();
    }

    /**
     * Two coins match when both have symbols and those symbols are equal ignoring case with the
     * same coin type. If either symbol is empty, only the coin type is compared, so any two ERC20
     * coins without symbols count as the same.
     */
    private boolean isSameCoin(Coin left, Coin right) {
        if (left == null || right == null) {
            return false;
        }
        if (!TextUtils.isEmpty(left.getSymbol()) && !TextUtils.isEmpty(right.getSymbol())) {
            return left.getSymbol().equalsIgnoreCase(right.getSymbol())
                    && left.getCoinType() == right.getCoinType();
        }
        return left.getCoinType() == right.getCoinType();
    }

    private String getDisplayName(Coin coin) {
        if (coin == null) {
            return "";
        }
        if (!TextUtils.isEmpty(coin.getNameEn())) {
            return coin.getNameEn();
        }
        // Falls back to the transaction symbol when the English name is empty.
        return coin.getTransactionSymbol();
    }

    private String getDisplaySymbol(Coin coin) {
        if (coin == null) {
            return "";
        }
        CoinType coinType = coin.getCoinType();
        if (coinType == null) {
            return coin.getTransactionSymbol();
        }
        // Native coins and their token types share one combined label, so ETH and ERC20 both show
        // "ETH / ERC20"; BTC, types not listed and a null type show the transaction symbol.
        switch (coinType) {
            case BTC:
                return coin.getTransactionSymbol();
            case ETH:
            case ERC20:
                return "ETH / ERC20";
            case BSC:
            case BSC20:
                return "BNB / BEP20";
            case TRX:
            case TRC20:
                return "TRX / TRC20";
            case SOL:
                return "SOL / SPL";
            default:
                return coin.getTransactionSymbol();
        }
    }

    static class CoinViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        ImageView ivCoinIcon;
        TextView tvName;
        TextView tvSymbol;
        ImageView ivSelected;

        CoinViewHolder(@NonNull android.view.View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_container);
            ivCoinIcon = itemView.findViewById(R.id.iv_coin_icon);
            tvName = itemView.findViewById(R.id.tv_coin_name);
            tvSymbol = itemView.findViewById(R.id.tv_coin_symbol);
            ivSelected = itemView.findViewById(R.id.iv_selected);
        }
    }

    public interface OnCoinClickListener {
        void onCoinClick(Coin coin);
    }
}
