/*
 * Price panel for one coin: a header with the current value and today's change, and a line chart
 * whose period is picked from a radio group. setCoin stores the coin and starts the presenter's
 * polling; the presenter reads the coin and the chosen mask type back through getCoinItem and
 * getMaskType, and answers through getMarketSuccess or getMarketFail. A success caches the
 * response, redraws the header and hands the chart items to setLineData. The arrow toggles the
 * chart area and stores the open state through the presenter so initView can restore it.
 */
package com.brarenia.www.ui.wallet.info;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.BaseFragment;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.app.network.entity.GetMarketResponse;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.ui.widget.LineChartView;

import java.util.List;

import javax.inject.Inject;

public class LineViewFragment extends BaseFragment<LineViewMvpPresenter> implements LineViewMvpView {

    @BindView(R.id.tv_value)
    TextView mTvValue;
    @BindView(R.id.tv_change_percent)
    TextView mTvChangePercent;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.rg_line)
    RadioGroup mRadioGroup;
    @BindView(R.id.lcv_line)
    LineChartView mLcvLine;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.pb_loading)
    ProgressBar mProgressBar;
    @BindView(R.id.fl_line_top)
    FrameLayout mLineTopLayout;

    /**
     * Starts as "MASK_1D", the same value the day button writes, so a request sent before any
     * radio change asks for the one-day range.
     */
    private String mMaskType = "MASK_1D";
    @Inject
    LineViewMvpPresenter<AppModel, LineViewMvpView> mLineViewMvpPresenter;

    /**
     * Tracks the chart area's state for the arrow toggle; it starts false.
     */
    private boolean isOpen;
    /**
     * Last chart items handed to setLineData; replaced on every call, including with an empty or
     * null list.
     */
    private List<GetMarketResponse.ToolCoinMarketItemsBean> mToolCoinMarketItemsBeans;
    private Coin mCoin;
    /**
     * Cached last successful response; showLineChart reuses it to redraw the chart when the area
     * is reopened without a new request.
     */
    private GetMarketResponse mGetMarketResponse;

    @Override
    public int getLayoutId() {
        return R.layout.layout_line_group;
    }

    @Override
    public void onBeforeSetContentLayout() {

    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Each button sets both the chart's display type and the mask string the presenter sends,
        // so the two stay paired; an unknown id leaves both unchanged but still triggers a reload
        // below.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rbtn_day:
                    mLcvLine.setType(LineChartView.ONE_DAY_TYPE);
                    mMaskType = "MASK_1D";
                    break;
                case R.id.rbtn_week:
                    mLcvLine.setType(LineChartView.ONE_WEEK_TYPE);
                    mMaskType = "MASK_1W";
                    break;
                case R.id.rbtn_one_month:
                    mLcvLine.setType(LineChartView.ONE_MONTH_TYPE);
                    mMaskType = "MASK_1M";
                    break;
                case R.id.rbtn_six_month:
                    mLcvLine.setType(LineChartView.SIX_MONTH_TYPE);
                    mMaskType = "MASK_6M";
                    break;
                case R.id.rbtn_one_year:
                    mLcvLine.setType(LineChartView.ONE_YEAR_TYPE);
                    mMaskType = "MASK_1Y";
                    break;
                case R.id.rbtn_two_year:
                    mLcvLine.setType(LineChartView.TWO_YEAR_TYPE);
                    mMaskType = "MASK_2Y";
                    break;
                case R.id.rbtn_five_year:
                    mLcvLine.setType(LineChartView.FIVE_YEAR_TYPE);
                    mMaskType = "MASK_5Y";
                    break;
                case R.id.rbtn_ten_year:
                    mLcvLine.setType(LineChartView.TEN_YEAR_TYPE);
                    mMaskType = "MASK_10Y";
                    break;
                default:
                    break;
            }
            // The mask is updated before getMarket runs, which matters because the presenter reads
            // getMaskType while it builds the request.
            showLoading();
            getMvpPresenter().getMarket();
        });

        mIvArrow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Flips the visible state, then saves the new value through the presenter so the
                // next initView opens the panel the same way.
                if (isOpen) {
                    hideLineChart();
                    isOpen = false;
                } else {
                    showLineChart();
                    isOpen = true;
                }
                getMvpPresenter().setLineViewOpened(isOpen);
            }
        });

        // Restores the stored open state when the view is created; isOpen itself is not set here.
        if (getMvpPresenter().isLineViewOpened()) {
            showLineChart();
        } else {
            hideLineChart();
        }
    }

    private void showLineChart() {
        mLineTopLayout.setVisibility(View.VISIBLE);
        mIvArrow.setImageResource(R.drawable.ic_arrow_up);

        // With no response cached yet, only the layout is shown and the chart keeps whatever it
        // had.
        if (mGetMarketResponse != null) {
            setLineData(mGetMarketResponse.getToolCoinMarketItems());
        }
    }

    private void hideLineChart() {
        mLineTopLayout.setVisibility(View.GONE);
        mIvArrow.setImageResource(R.drawable.ic_arrow_down);
    }

    /**
     * Returns this so calls can be chained.
     */
    public LineViewFragment setLineData(List<GetMarketResponse.ToolCoinMarketItemsBean> toolCoinMarketItemsBeans) {
        mToolCoinMarketItemsBeans = toolCoinMarketItemsBeans;
        // On an empty or null list only the no-data text is shown; loading is not hidden here, so
        // callers such as getMarketSuccess hide it afterwards.
        if (ListUtils.isEmpty(mToolCoinMarketItemsBeans)) {
            showNoDataLayout();
        } else {
            mLcvLine.initData(mToolCoinMarketItemsBeans);
            hideLoading();
        }
        return this;
    }

    /**
     * For BTC only the USD price is shown. Other coins show curPriceUsd divided by curBtcUsd at 8
     * decimals, then " BTC", then the USD price.
     */
    private void setTvValueAndChangePercent(double curPriceUsd, double curBtcUsd, double change, double percent) {
        String value = "";
        String changePercent = "";
        // The BTC branch prints only a USD-formatted value; every other coin gets an 8-decimal BTC
        // amount followed by the USD price.
        if (CoinType.BTC.equals(getCoinItem().getCoinType())) {
            value = getApp().formatUsdPrice(String.valueOf(curBtcUsd));
        } else {
            String coinPriceDivBtcPrice = StringUtils.getFormatedAmount(DecimalUtils.div(String.valueOf(curBtcUsd), String.valueOf(curPriceUsd)), 8);
            value = coinPriceDivBtcPrice + " BTC" + " " + getApp().formatUsdPrice(String.valueOf(curPriceUsd));
        }
        changePercent = StringUtils.formatPercent(String.valueOf(percent), 2);
        // A plus sign is added only when percent is positive and the formatted text holds a
        // non-zero digit, so a tiny positive change that formats to all zeros shows with no sign.
        if (percent > 0) {
            String nonNumberRemovePercent = changePercent.replaceAll("[^0-9]", "");
            if (nonNumberRemovePercent.isEmpty() || nonNumberRemovePercent.matches("0+")) {
            } else {
                changePercent = "+" + changePercent;
            }
        }
        String append = getResources().getString(R.string.today);
        // The localized "today" label is appended after a space, for example "+10.00% today" if
        // formatPercent yields "10.00%".
        changePercent = changePercent + " " + append;
        mTvValue.setText(value);
        mTvChangePercent.setText(changePercent);
        // Colour follows change, not the rounded text: zero is white, positive green, and anything
        // else, including a NaN change, red.
        if (change == 0) {
            mTvChangePercent.setTextColor(getResources().getColor(R.color.white));
        } else if (change > 0) {
            mTvChangePercent.setTextColor(getResources().getColor(R.color.green));
        } else {
            mTvChangePercent.setTextColor(getResources().getColor(R.color.red));
        }
    }

    /**
     * Must receive a non-null response, since its prices are read immediately.
     */
    public void setGetMarketResponse(GetMarketResponse getMarketResponse) {
        mGetMarketResponse = getMarketResponse;

        //re-render view on top
        double current = mGetMarketResponse.getCurPriceUsd();
        double curBtcUsd = mGetMarketResponse.getCurBtcUsd();
        double yesterday = mGetMarketResponse.getStartPriceUsd();
        // Worked case: current 110 and start 100 give change 10 and percent 0.1, shown in green.
        double change = current - yesterday;
        // Double division, so a start price of 0 yields infinity or NaN rather than an exception.
        double percent = change / yesterday;
        setTvValueAndChangePercent(current, curBtcUsd, change, percent);

        //re-render view below
        List<GetMarketResponse.ToolCoinMarketItemsBean> data = mGetMarketResponse.getToolCoinMarketItems();
        setLineData(data);
    }

    @Override
    public LineViewMvpPresenter getMvpPresenter() {
        return mLineViewMvpPresenter;
    }

    @Override
    public void injectComponent() {
        // When no activity component is available, injection is skipped and mLineViewMvpPresenter
        // stays null.
        if (getActivityComponent() != null) {
            getActivityComponent().inject(this);
        }
    }

    @Override
    public void showLoading() {
        mLcvLine.setLoading(true);
        // Starting a load clears any earlier no-data message so it does not sit over the new
        // chart.
        hideNoDataLayout();
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mLcvLine.setLoading(false);
        mProgressBar.setVisibility(View.GONE);
    }


    @Override
    public String getMaskType() {
        return mMaskType;
    }

    @Override
    public void onError(String msg) {
        // Generic errors take the same path as a failed market request.
        getMarketFail(msg);
    }

    @Override
    public void getMarketFail(String msg) {
        // A failed request leaves the previous chart data in the chart but shows the no-data text
        // over it.
        hideLoading();
        showNoDataLayout();
    }

    private void showNoDataLayout() {
        mTvNoData.setVisibility(View.VISIBLE);
    }

    private void hideNoDataLayout() {
        mTvNoData.setVisibility(View.GONE);
    }

    @Override
    public void getMarketSuccess(GetMarketResponse response) {
        // Drawing happens first, then hideLoading, so the chart is filled before its loading state
        // is cleared, even when setLineData found no items.
        setGetMarketResponse(response);
        hideLoading();
    }

    @Override
    public Coin getCoinItem() {
        return mCoin;
    }

    @Override
    public void getCoinFail() {
        hideLoading();
    }

    @Override
    public void getMaskTypeFail() {
        hideLoading();
    }

    /**
     * Set the coin before anything asks for market data, because every presenter request reads
     * getCoinItem; each call starts loading and another polling subscription.
     */
    public void setCoin(Coin mCoin) {
        this.mCoin = mCoin;

        showLoading();
        getMvpPresenter().refreshMarket();
    }
}
