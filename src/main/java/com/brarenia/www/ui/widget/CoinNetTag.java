/*
 * Maps a coin type to a short network label, a background drawable and a text color, and applies
 * them to a TextView; otherwise it hides the view. bind keeps no state, so it can be called again
 * on recycled rows. The visible path always sets visibility, background, color and text together.
 */
package com.brarenia.www.ui.widget;

import android.view.View;
import android.widget.TextView;

import com.brarenia.www.R;
import com.brarenia.www.model.coin.utils.CoinType;

/**
 * Shows a colored network tag on a TextView for token coin types; the tag is hidden
 * for mainnet coins, a null type and unknown types.
 */
public final class CoinNetTag {

    private CoinNetTag() {
    }

    public static void bind(TextView tv, CoinType coinType) {
        // A null view is ignored without any effect.
        if (tv == null) return;
        if (coinType == null || CoinType.isMainnetCoin(coinType)) {
            tv.setVisibility(View.GONE);
            return;
        }

        String txt;
        // These defaults serve the two cases that set no resources of their own, BSC20 and BEP20.
        // Every other listed case overrides both values.
        int bgResId = R.drawable.bg_hint_bep20_corner;
        int colorResId = R.color.bep20;
        switch (coinType) {
            case TRC20:
                txt = "TRC20";
                bgResId = R.drawable.bg_hint_trc20_corner;
                colorResId = R.color.trc20;
                break;
            case ERC20:
                txt = "ERC20";
                bgResId = R.drawable.bg_hint_erc20_corner;
                colorResId = R.color.erc20;
                break;
            case BSC20:
                txt = "BEP20";
                break;
            case BEP20:
                txt = "BEP2";
                break;
            case ARB20:
                txt = "Arbitrum";
                bgResId = R.drawable.bg_hint_arb20_corner;
                colorResId = R.color.arb20;
                break;
            case OP20:
                txt = "Optimism";
                bgResId = R.drawable.bg_hint_op20_corner;
                colorResId = R.color.op20;
                break;
            case BASE20:
                txt = "Base";
                bgResId = R.drawable.bg_hint_base20_corner;
                colorResId = R.color.base20;
                break;
            case SPL20:
                txt = "SPL";
                bgResId = R.drawable.bg_hint_spl20_corner;
                colorResId = R.color.spl20;
                break;
            case EOS20:
                txt = "EOS token";
                bgResId = R.drawable.bg_hint_eos20_corner;
                colorResId = R.color.eos20;
                break;
            default:
                // A type that is neither mainnet nor listed here ends hidden, so a new token type
                // needs its own case to get a tag.
                tv.setVisibility(View.GONE);
                return;
        }

        tv.setVisibility(View.VISIBLE);
        tv.setBackgroundResource(bgResId);
        // The color resource is resolved through Resources.getColor without a theme.
        tv.setTextColor(tv.getResources().getColor(colorResId));
        tv.setText(txt);
    }
}
