/*
 * Shows transaction statistics for one time period at a time, taken from a TxStatsBundle in the
 * launch Intent, so switching periods only looks up an already computed TxStatsCalculator.Result.
 * initView binds the views and styles them from the night flag. It then renders the first period
 * and starts a background pass that fills missing display names for top addresses through
 * ContactModel, followed by one re-render. selectPeriod updates the segment styling and calls
 * render, which fills totals, net flow, the chart and the two ranked address lists. Tapping an
 * address row ends the activity with RESULT_OK, carrying that address and the current period name.
 */
package com.brarenia.www.ui.wallet.stats;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.theme.helpers.MarioResourceHelper;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.contact.db.entity.Contact;
import com.brarenia.www.ui.widget.BarChartView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

/**
 * 账本统计页。全量统计来自 TxStatsBundle（进入即预算）；本页按时间维度切片。
 * 点最多转给 / 最多转入地址 → 回传地址 & 维度。全局贴合当前主题。
 */
public class TxStatsActivity extends BaseToolbarActivity {

    /**
     * Intent extras read back by handleIntent; newIntent is the matching way to fill them.
     */
    public static final String EXTRA_BUNDLE = "extra_stats_bundle";
    public static final String EXTRA_TITLE = "extra_stats_title";
    /** 回传：被点击的地址 */
    public static final String EXTRA_DRILL_ADDRESS = "extra_drill_address";
    /** 回传：当前维度 StatsPeriod 名 */
    public static final String EXTRA_DRILL_PERIOD = "extra_drill_period";

    /**
     * Parallel to TITLES and to the seven segment views: index i of each refers to the same
     * period, so all three must keep the same length and order.
     */
    private static final StatsPeriod[] PERIODS = {
            StatsPeriod.THIS_MONTH, StatsPeriod.LAST_MONTH,
            StatsPeriod.LAST_3_MONTHS, StatsPeriod.LAST_6_MONTHS,
            StatsPeriod.THIS_YEAR, StatsPeriod.LAST_2_YEARS, StatsPeriod.LAST_5_YEARS};
    private static final int[] TITLES = {
            R.string.stats_period_this_month, R.string.stats_period_last_month,
            R.string.stats_period_last_3_months, R.string.stats_period_last_6_months,
            R.string.stats_period_this_year, R.string.stats_period_last_2_years,
            R.string.stats_period_last_5_years};

    /**
     * Net amount color when the net is zero or positive; COLOR_OUT is used when it is negative.
     */
    private static final int COLOR_IN = 0xFF12925A;
    private static final int COLOR_OUT = 0xFFD1483A;
    /**
     * Set in initView from the night flag and applied to every rank badge in bindAddresses.
     */
    private int mRankBgColor;
    private int mRankTextColor;

    /**
     * Filled through TxStatsActivity_MembersInjector in injectComponent; resolveNamesAsync returns
     * early while it is null.
     */
    @Inject
    ContactModel mContactModel;

    private TxStatsBundle mBundle;
    /**
     * Key into mBundle.byPeriod for the period on screen; it is also sent back by onAddressClick
     * and read by the background re-render.
     */
    private StatsPeriod mCurrentPeriod = StatsPeriod.THIS_MONTH;
    private String mTitle;
    private String mSym = "";
    /**
     * Set before the lookup thread starts, so a repeated call cannot launch a second pass.
     */
    private boolean mNamesResolved = false;

    private TextView mTvPeriodTitle, mTvOutAmount, mTvOutCount, mTvInAmount, mTvInCount,
            mTvNetLabel, mTvNetAmount, mTvChartTitle, mTvRecipientsTitle, mTvSendersTitle,
            mTvEmpty, mTvCapHint;
    private LinearLayout mCardChart, mLlRecipients, mLlSenders;
    private BarChartView mBarChart;
    /**
     * Size 7 must match PERIODS, TITLES and the seg_0..seg_6 ids used in initView.
     */
    private final TextView[] mSegs = new TextView[7];
    private GradientDrawable mSegSelectedBg;

    public static Intent newIntent(Context ctx, TxStatsBundle bundle, String title) {
        Intent it = new Intent(ctx, TxStatsActivity.class);
        it.putExtra(EXTRA_BUNDLE, bundle);
        it.putExtra(EXTRA_TITLE, title);
        return it;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Anything that is not a TxStatsBundle leaves mBundle null, which makes initView finish
        // the activity.
        Serializable s = intent.getSerializableExtra(EXTRA_BUNDLE);
        if (s instanceof TxStatsBundle) {
            mBundle = (TxStatsBundle) s;
        }
        mTitle = intent.getStringExtra(EXTRA_TITLE);
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.stats_title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tx_stats;
    }

    @Override
    public MvpPresenter getMvpPresenter() {
        return null;
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mSym = getApp().getAppModel().getCurrencySymbol();
        boolean night = getApp().isThemeNight();
        // 10 dp in pixels; the selected segment uses it as its corner radius, and the period card
        // uses 12 dp.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        int segBg = night ? 0xFF171B22 : 0xFFEDEFF3;
        int selBg = night ? 0xFF2C333F : 0xFFFFFFFF;
        mRankBgColor = night ? 0xFF2A313C : 0xFFEAF1FC;
        mRankTextColor = night ? 0xFFAEB6C2 : 0xFF5B7290;

        GradientDrawable periodBg = new GradientDrawable();
        periodBg.setColor(segBg);
        periodBg.setCornerRadius(pad + (int) (2 * getResources().getDisplayMetrics().density));
        View cardPeriod = findViewById(R.id.ll_period);
        // The null check lets a layout without ll_period still open.
        if (cardPeriod != null) {
            cardPeriod.setBackground(periodBg);
        }
        mSegSelectedBg = new GradientDrawable();
        mSegSelectedBg.setColor(selBg);
        mSegSelectedBg.setCornerRadius(pad);

        int[] segIds = {R.id.seg_0, R.id.seg_1, R.id.seg_2, R.id.seg_3, R.id.seg_4, R.id.seg_5, R.id.seg_6};
        // Each segment shows its period's shortLabel and passes its own index to selectPeriod; idx
        // is a final copy, so each lambda captures the value from its own pass.
        for (int i = 0; i < mSegs.length; i++) {
            mSegs[i] = findViewById(segIds[i]);
            mSegs[i].setText(PERIODS[i].shortLabel());
            StringUtils.setAmountTypeface(this, mSegs[i]);
            final int idx = i;
            mSegs[i].setOnClickListener(v -> selectPeriod(idx));
        }

        mTvPeriodTitle = findViewById(R.id.tv_period_title);
        mTvOutAmount = findViewById(R.id.tv_out_amount);
        mTvOutCount = findViewById(R.id.tv_out_count);
        mTvInAmount = findViewById(R.id.tv_in_amount);
        mTvInCount = findViewById(R.id.tv_in_count);
        mTvNetLabel = findViewById(R.id.tv_net_label);
        mTvNetAmount = findViewById(R.id.tv_net_amount);
        mCardChart = findViewById(R.id.card_chart);
        mTvChartTitle = findViewById(R.id.tv_chart_title);
        mBarChart = findViewById(R.id.bar_chart);
        mLlRecipients = findViewById(R.id.ll_recipients);
        mLlSenders = findViewById(R.id.ll_senders);
        mTvRecipientsTitle = findViewById(R.id.tv_recipients_title);
        mTvSendersTitle = findViewById(R.id.tv_senders_title);
        mTvEmpty = findViewById(R.id.tv_empty);
        mTvCapHint = findViewById(R.id.tv_cap_hint);

        // Views are bound before this check, and the activity then closes without rendering when
        // no bundle arrived.
        if (mBundle == null) {
            finish();
            return;
        }
        // The first period renders at once with whatever names the bundle already holds;
        // resolveNamesAsync re-renders after its lookups finish.
        selectPeriod(0);
        resolveNamesAsync();
    }

    /** 后台解析地址备注，解析完刷新一次当前维度 */
    private void resolveNamesAsync() {
        if (mNamesResolved || mBundle == null || mContactModel == null) {
            return;
        }
        mNamesResolved = true;
        // Lookups run off the main thread, and the cache lives only for this pass, so an address
        // shared by several periods is looked up once.
        new Thread(() -> {
            Map<String, String> cache = new HashMap<>();
            for (TxStatsCalculator.Result r : mBundle.byPeriod.values()) {
                if (r == null) continue;
                resolveList(r.topRecipients, cache);
                resolveList(r.topSenders, cache);
            }
            // Only mCurrentPeriod is re-rendered; other periods show the new names when selected,
            // because their TopAddress objects were updated in place.
            runOnUiThread(() -> {
                // Skips the update when the activity is already closing, for example after an
                // address tap.
                if (isFinishing()) return;
                render(mBundle.byPeriod.get(mCurrentPeriod));
            });
        }).start();
    }

    private void resolveList(List<TxStatsCalculator.TopAddress> list, Map<String, String> cache) {
        if (list == null) return;
        for (TxStatsCalculator.TopAddress t : list) {
            if (t == null || t.address == null) continue;
            // Names that are already set, such as ones filled by TxStatsBundle.build, are kept and
            // not looked up again.
            if (t.displayName != null && !t.displayName.isEmpty()) continue;
            String name;
            // containsKey is used instead of a null check because a failed or missing contact is
            // cached as null and must not be retried.
            if (cache.containsKey(t.address)) {
                name = cache.get(t.address);
            } else {
                name = null;
                try {
                    Contact c = mContactModel.getContactRawByAddress(t.address);
                    if (c != null) name = c.getContactName();
                } catch (Exception ig) { /* 解析失败保持缩写 */ }
                cache.put(t.address, name);
            }
            t.displayName = name;
        }
    }

    private void selectPeriod(int index) {
        // Selecting index 2 sets LAST_3_MONTHS, gives seg_2 the selected background, the main text
        // color and fake bold, resets the other six, shows TITLES[2], then renders that period's
        // Result.
        mCurrentPeriod = PERIODS[index];
        int selText = 0xFF1A2130;
        int normalText;
        // If either theme lookup throws, both colors fall back to fixed values: selText keeps its
        // initial value and normalText takes the constant in the catch.
        try {
            MarioResourceHelper mr = MarioResourceHelper.getInstance(this);
            normalText = mr.getColorByAttr(R.attr.custom_attr_sub_text_color);
            selText = mr.getColorByAttr(R.attr.custom_attr_main_text_color);
        } catch (Exception e) {
            normalText = 0xFF8A8F98;
        }
        for (int i = 0; i < mSegs.length; i++) {
            boolean sel = (i == index);
            // A null background clears the highlight from a previously selected segment.
            mSegs[i].setBackground(sel ? mSegSelectedBg : null);
            mSegs[i].setTextColor(sel ? selText : normalText);
            mSegs[i].getPaint().setFakeBoldText(sel);
        }
        if (mTvPeriodTitle != null) {
            mTvPeriodTitle.setText(TITLES[index]);
        }
        render(mBundle.byPeriod.get(mCurrentPeriod));
    }

    private void render(TxStatsCalculator.Result r) {
        // A period with no entry in byPeriod gets a fresh Result, so every view is still
        // overwritten and nothing from the previous period remains on screen.
        if (r == null) {
            r = new TxStatsCalculator.Result();
        }
        mTvOutAmount.setText(mSym + " " + fmt(r.totalOutFiat));
        mTvInAmount.setText(mSym + " " + fmt(r.totalInFiat));
        mTvOutCount.setText(String.format(getString(R.string.stats_count_fmt), r.outCount));
        mTvInCount.setText(String.format(getString(R.string.stats_count_fmt), r.inCount));

        // The sign picks the label and color, and the absolute value is shown: a net of -250.0
        // shows the outflow label with 250 in COLOR_OUT, while exactly 0 counts as inflow.
        double net = r.getNetFiat();
        mTvNetLabel.setText(net >= 0 ? R.string.stats_net_inflow : R.string.stats_net_outflow);
        mTvNetAmount.setText(mSym + " " + fmt(Math.abs(net)));
        mTvNetAmount.setTextColor(net >= 0 ? COLOR_IN : COLOR_OUT);

        if (r.monthly != null && !r.monthly.isEmpty()) {
            mCardChart.setVisibility(View.VISIBLE);
            mBarChart.setData(r.monthly);
            // Granularity 1 titles the chart as quarterly, 2 as half-yearly, and any other value
            // as monthly.
            int g = mCurrentPeriod.granularity();
            mTvChartTitle.setText(g == 1 ? R.string.stats_quarterly_flow
                    : (g == 2 ? R.string.stats_halfyear_flow : R.string.stats_monthly_flow));
        } else {
            mCardChart.setVisibility(View.GONE);
        }

        bindAddresses(mLlRecipients, mTvRecipientsTitle, r.topRecipients);
        bindAddresses(mLlSenders, mTvSendersTitle, r.topSenders);

        mTvEmpty.setVisibility(r.isEmpty() ? View.VISIBLE : View.GONE);

        // The cap note comes from the bundle, not from the period, so it looks the same on every
        // period; cap is formatted with 0 decimals.
        if (mBundle.capped) {
            mTvCapHint.setVisibility(View.VISIBLE);
            mTvCapHint.setText(String.format(getString(R.string.tx_stats_recent_limit_hint),
                    StringUtils.getFormatedAmount(String.valueOf(mBundle.cap), 0)));
        } else {
            mTvCapHint.setVisibility(View.GONE);
        }
    }

    private void bindAddresses(LinearLayout container, TextView title,
                               List<TxStatsCalculator.TopAddress> items) {
        // Cleared on every render so switching periods replaces rows instead of appending to them;
        // a null or empty list hides both the title and the container.
        container.removeAllViews();
        if (items == null || items.isEmpty()) {
            title.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
            return;
        }
        title.setVisibility(View.VISIBLE);
        container.setVisibility(View.VISIBLE);
        LayoutInflater inflater = getLayoutInflater();
        for (int i = 0; i < items.size(); i++) {
            TxStatsCalculator.TopAddress t = items.get(i);
            View row = inflater.inflate(R.layout.item_tx_stats_address, container, false);
            TextView tvRank = row.findViewById(R.id.tv_rank);
            // The rank is position plus one, so rows appear in the order the Result lists them.
            tvRank.setText(String.valueOf(i + 1));
            android.graphics.drawable.GradientDrawable rankBg = new android.graphics.drawable.GradientDrawable();
            rankBg.setShape(android.graphics.drawable.GradientDrawable.OVAL);
            rankBg.setColor(mRankBgColor);
            tvRank.setBackground(rankBg);
            tvRank.setTextColor(mRankTextColor);

            TextView tvName = row.findViewById(R.id.tv_name);
            TextView tvAddr = row.findViewById(R.id.tv_addr);
            boolean hasName = t.displayName != null && !t.displayName.isEmpty();
            // With a name, the name is the main line and the shortened address the second; without
            // one, the shortened address moves up and the fixed unlabeled text fills the second
            // line.
            if (hasName) {
                tvName.setText(t.displayName);
                tvAddr.setText(StringUtils.shortAddress8(t.address));
            } else {
                tvName.setText(StringUtils.shortAddress8(t.address));
                tvAddr.setText(getString(R.string.stats_unlabeled_address));
            }

            ((TextView) row.findViewById(R.id.tv_amount)).setText(mSym + " " + fmt(t.totalFiat));
            ((TextView) row.findViewById(R.id.tv_count)).setText(
                    String.format(getString(R.string.stats_count_fmt), t.count));

            // Copied into a final local so the click lambda captures this row's address.
            final String addr = t.address;
            row.setOnClickListener(v -> onAddressClick(addr));
            container.addView(row);

            // Dividers go only between rows: three rows get two dividers.
            if (i < items.size() - 1) {
                container.addView(divider());
            }
        }
    }

    /** 半透明细分割线，颜色取自当前主题 */
    private View divider() {
        View line = new View(this);
        // Half a dp, rounded down, but never under 1 px: density 1.0 gives 0 and then 1 px, 3.0
        // gives 1 px, and 4.0 gives 2 px.
        int hPx = Math.max(1, (int) (0.5f * getResources().getDisplayMetrics().density));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, hPx);
        line.setLayoutParams(lp);
        try {
            int div = MarioResourceHelper.getInstance(this)
                    .getColorByAttr(R.attr.custom_attr_dialog_list_div_color);
            // Keeps the theme color's RGB and replaces its alpha with 0x33, about 20% opacity; if
            // the lookup throws, the line is left with no background.
            line.setBackgroundColor((div & 0x00FFFFFF) | 0x33000000);
        } catch (Exception ig) { /* 用透明分割线兜底 */ }
        return line;
    }

    private void onAddressClick(String address) {
        // A row with a null or empty address does nothing when tapped.
        if (address == null || address.isEmpty()) {
            return;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_DRILL_ADDRESS, address);
        // The period is sent as its enum constant name, so a receiver can turn it back into a
        // StatsPeriod with valueOf.
        data.putExtra(EXTRA_DRILL_PERIOD, mCurrentPeriod.name());
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private String fmt(double fiat) {
        try {
            // Locale.US fixes '.' as the decimal separator before the string reaches
            // getFormatedAmount with 2 decimals; for example, 1234.5 first becomes "1234.5000".
            // Any exception yields "0".
            return StringUtils.getFormatedAmount(
                    String.format(Locale.US, "%.4f", fiat), 2);
        } catch (Exception e) {
            return "0";
        }
    }
}
