/*
 * Lets the user pick one currency code from a list supplied by the caller and returns it as an
 * activity result. init normalizes the incoming codes and the current selection, initView wires up
 * the list, divider, index bar and search box, and each text change calls rebuild. rebuild refills
 * mItems, the one list shared by the adapter and the index bar. With no keyword the list is
 * grouped under a star tag and then first letters; with a keyword it is a flat, sorted list of
 * matches. A tap goes through onPick, which sets the result and closes the screen shortly after.
 */
package com.brarenia.www.ui.main.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.theme.helpers.MarioResourceHelper;
import com.brarenia.www.common.utils.StringUtils;
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 货币选择页：按代码/名称实时搜索，右侧 IndexBar 按首字母快速跳转。
 * 常用货币 USD/CNY/EUR 收拢在 ★ 组置顶；其余按代码首字母分组。
 */
public class CurrencySelectActivity extends BaseToolbarActivity<MvpPresenter> {

    /**
     * Result key under which onPick returns the chosen code; callers read the code from the
     * returned Intent with it.
     */
    public static final String EXTRA_CURRENCY_TYPE = "extra_currency_type";
    /**
     * These intent keys are private, so callers must launch the screen through startForResult.
     */
    private static final String EXTRA_CODES = "extra_codes";
    private static final String EXTRA_CURRENT = "extra_current";
    /**
     * Group tag for the pinned rows; they are placed first in mItems, so this group heads the
     * index bar ahead of the letters.
     */
    private static final String TAG_COMMON = "\u2605";
    // 常用货币：始终排在选中货币之后的 ★ 组内置顶
    private static final String[] COMMON_CODES = {"USD", "CNY", "EUR"};

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rv_currency)
    RecyclerView mRecyclerView;
    @BindView(R.id.index_bar)
    IndexBar mIndexBar;
    @BindView(R.id.tv_index_hint)
    TextView mTvIndexHint;

    /**
     * Deduplicated upper-case codes in the caller's order; filled once in init and only read
     * afterwards.
     */
    private final List<String> mAllCodes = new ArrayList<>();
    /**
     * Rows currently shown; rebuild replaces its contents, the adapter reads it by position, and
     * the index bar is handed the same list.
     */
    private final List<CurrencyItem> mItems = new ArrayList<>();
    /**
     * Maps a code to its display name, filled lazily by displayName so searching does not
     * recompute names on every keystroke.
     */
    private final Map<String, String> mNameCache = new HashMap<>();
    private LinearLayoutManager mLayoutManager;
    private CurrencyAdapter mAdapter;
    /**
     * Upper-case code of the current selection, or empty; it drives the check mark and moves to
     * the tapped code in onPick.
     */
    private String mSelected = "";
    /**
     * Set on the first tap so that further taps during the close delay are ignored.
     */
    private boolean mPicked;

    /**
     * The list is copied into an ArrayList because the extra API takes that type; the chosen code
     * comes back with RESULT_OK under EXTRA_CURRENCY_TYPE.
     */
    public static void startForResult(Activity activity, List<String> codes, String current, int requestCode) {
        Intent intent = new Intent(activity, CurrencySelectActivity.class);
        intent.putStringArrayListExtra(EXTRA_CODES, new ArrayList<>(codes));
        intent.putExtra(EXTRA_CURRENT, current);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.setting_currency;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_currency_select;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Each code is trimmed and upper-cased with Locale.US so case mapping does not depend on
        // the device language, which keeps matches against COMMON_CODES and the keyword working;
        // null, blank and repeated codes are dropped, e.g. [" usd", "USD", null, "eur"] becomes
        // [USD, EUR].
        List<String> codes = getIntent().getStringArrayListExtra(EXTRA_CODES);
        if (codes != null) {
            for (String code : codes) {
                if (code != null && !TextUtils.isEmpty(code.trim())) {
                    String c = code.trim().toUpperCase(Locale.US);
                    if (!mAllCodes.contains(c)) {
                        mAllCodes.add(c);
                    }
                }
            }
        }
        String current = getIntent().getStringExtra(EXTRA_CURRENT);
        // A missing current value becomes empty, which matches no row, so no check mark is shown.
        mSelected = current == null ? "" : current.trim().toUpperCase(Locale.US);
    }

    @Override
    public void initView() {
        MarioResourceHelper resourceHelper = MarioResourceHelper.getInstance(this);
        int subTextColor = resourceHelper.getColorByAttr(R.attr.custom_attr_sub_text_color);
        int dividerColor = resourceHelper.getColorByAttr(R.attr.custom_attr_div_color);

        // The same layout manager is handed to the index bar below, so the bar can position the
        // list through it.
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new CurrencyAdapter();
        // The divider added next starts dp_65 from the left, is at least 1 px tall even if dp_0_6
        // rounds to zero, and uses the theme divider color at alpha 40 at night or 110 otherwise.
        mRecyclerView.setAdapter(mAdapter);
        // 左侧内缩的分隔线
        mRecyclerView.addItemDecoration(new InsetDivider(
                getResources().getDimensionPixelOffset(R.dimen.dp_65),
                Math.max(1, getResources().getDimensionPixelSize(R.dimen.dp_0_6)),
                ColorUtils.setAlphaComponent(dividerColor, getApp().isThemeNight() ? 40 : 110)));
        // 滑动列表时收起键盘
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only a drag by the user hides the keyboard; settling scrolls do not.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard();
                }
            }
        });

        // 右侧首字母索引条 + 按下时的字母提示
        mIndexBar.setNeedRealIndex(true)
                .setSourceDatasAlreadySorted(true)
                .setmLayoutManager(mLayoutManager)
                .setmPressedShowTextView(mTvIndexHint)
                .setIndexTextColor(subTextColor);

        // Every edit, including clearing the box, rebuilds the list; an empty box restores the
        // grouped view.
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                rebuild(s == null ? "" : s.toString());
            }
        });
        // The keyboard action only hides the keyboard, because the list is already filtered;
        // returning true consumes the action.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            hideKeyboard();
            return true;
        });
    }

    @Override
    public void initData() {
        // Requires init to have filled mAllCodes and initView to have created mAdapter and set up
        // mIndexBar, since rebuild uses all three.
        rebuild("");
    }

    /**
     * 按搜索词重建列表：空关键词给分组列表（★ 常用 + 首字母），有关键词给代码/名称匹配。
     */
    private void rebuild(String keywordRaw) {
        // The keyword is normalized the same way as the codes, so matching ignores case and
        // surrounding spaces; a blank keyword counts as empty.
        String kw = keywordRaw == null ? "" : keywordRaw.trim().toUpperCase(Locale.US);
        mItems.clear();
        if (kw.isEmpty()) {
            // 分组列表：★ 先放选中货币（若不在常用清单内），再放常用货币，随后代码按首字母分组
            List<String> stars = new ArrayList<>();
            // The selection is pinned first only if it is in the list and is not already a common
            // code, so it never appears twice; e.g. selection "JPY" with codes [GBP, USD, JPY,
            // AUD, EUR] gives JPY, USD, EUR under the star, then AUD under A and GBP under G.
            if (!mSelected.isEmpty() && mAllCodes.contains(mSelected)
                    && !Arrays.asList(COMMON_CODES).contains(mSelected)) {
                stars.add(mSelected);
            }
            for (String c : COMMON_CODES) {
                if (mAllCodes.contains(c)) {
                    stars.add(c);
                }
            }
            for (String code : stars) {
                mItems.add(new CurrencyItem(code, TAG_COMMON));
            }
            List<String> others = new ArrayList<>();
            for (String code : mAllCodes) {
                if (!stars.contains(code)) {
                    others.add(code);
                }
            }
            // The index bar is told the data is already sorted, so the star group must come first
            // and the remaining codes must be sorted, which keeps equal first letters together.
            Collections.sort(others);
            for (String code : others) {
                // The tag is the code's first character; init leaves only non-empty codes, so
                // substring cannot fail.
                mItems.add(new CurrencyItem(code, code.substring(0, 1)));
            }
            // 刷新索引条数据；多于一项时才显示，搜索时隐藏
            mIndexBar.setNeedRealIndex(true).setmSourceDatas(mItems);
            mIndexBar.setVisibility(mItems.size() > 1 ? View.VISIBLE : View.GONE);
            mIndexBar.requestLayout();
        } else {
            List<String> matched = new ArrayList<>();
            for (String code : mAllCodes) {
                // A code matches if the keyword occurs in the code or in its upper-cased display
                // name, so "dollar" finds every code whose name contains it; matches are sorted by
                // code and carry an empty tag.
                if (code.contains(kw) || displayName(code).toUpperCase(Locale.US).contains(kw)) {
                    matched.add(code);
                }
            }
            Collections.sort(matched);
            for (String code : matched) {
                mItems.add(new CurrencyItem(code, ""));
            }
            mIndexBar.setVisibility(View.GONE);
        }
        // Full refresh, because both the row count and the row order can change.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The name comes from java.util.Currency in the app locale (device default if none), then in
     * the device default if that gives nothing or just the code, and is the code itself if the
     * lookup throws, e.g. for a code Currency does not know. The result, including the code
     * fallback, is cached for the life of the activity.
     */
    private String displayName(String code) {
        String cached = mNameCache.get(code);
        if (cached != null) {
            return cached;
        }
        String name = null;
        try {
            Locale locale = getApp().getAppModel().getCurrentLocale();
            if (locale == null) {
                locale = Locale.getDefault();
            }
            Currency currency = Currency.getInstance(code);
            if (currency != null) {
                name = currency.getDisplayName(locale);
                // 无翻译时回退到系统默认语言
                if (TextUtils.isEmpty(name) || name.equalsIgnoreCase(code)) {
                    name = currency.getDisplayName(Locale.getDefault());
                }
            }
        } catch (Exception ignored) {
        }
        if (TextUtils.isEmpty(name)) {
            name = code;
        }
        mNameCache.put(code, name);
        return name;
    }

    /**
     * Built once per process on first use and shared by all instances; access goes only through
     * the synchronized symbolTable.
     */
    private static Map<String, String> sSymbolTable;

    /**
     * 由系统 locale 自动建立的「货币代码 → 符号」表（首次调用时构建）。
     */
    private static synchronized Map<String, String> symbolTable() {
        if (sSymbolTable != null) {
            return sSymbolTable;
        }
        // Scans every available locale that has a country; the first locale seen for a code with a
        // symbol that passes isRealSymbol decides that code's symbol, and a rejected symbol leaves
        // the code open for a later locale.
        Map<String, String> table = new HashMap<>();
        for (Locale locale : Locale.getAvailableLocales()) {
            try {
                if (TextUtils.isEmpty(locale.getCountry())) {
                    continue;
                }
                Currency currency = Currency.getInstance(locale);
                if (currency == null) {
                    continue;
                }
                String code = currency.getCurrencyCode();
                if (!table.containsKey(code)) {
                    String symbol = currency.getSymbol(locale);
                    if (isRealSymbol(symbol, code)) {
                        table.put(code, symbol);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        // Published only after the loop completes, so no caller sees a half-filled table.
        sSymbolTable = table;
        return table;
    }

    /**
     * Rejects code-like results: "€" passes, while "US$" fails because of its letters and "CHF"
     * for code CHF fails as equal to the code; length is counted in code points, so up to three
     * supplementary characters still pass.
     */
    private static boolean isRealSymbol(String symbol, String code) {
        // 非真实货币符号的判定：空、等于代码、字符超过 3 个、或含字母
        if (TextUtils.isEmpty(symbol) || symbol.equals(code) || symbol.codePointCount(0, symbol.length()) > 3) {
            return false;
        }
        for (int i = 0; i < symbol.length(); i++) {
            if (Character.isLetter(symbol.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 货币符号：优先委托 {@link StringUtils#getCurrencySymbol(String)}；其符号不可用
     * 时改查自动构建表取真实符号；都没有才前 2 字母兜底。
     */
    static String displaySymbol(String code) {
        // StringUtils is tried first and any exception from it is ignored; its answer is used only
        // if it passes isRealSymbol, so a code echoed back falls through to the locale table.
        try {
            String symbol = StringUtils.getCurrencySymbol(code);
            if (isRealSymbol(symbol, code)) {
                return symbol;
            }
        } catch (Exception ignored) {
        }
        String symbol = symbolTable().get(code);
        if (symbol != null) {
            return symbol;
        }
        // A code neither source knows, such as "ABC", shows "AB"; codes shorter than two
        // characters are shown whole.
        return code.length() >= 2 ? code.substring(0, 2) : code;
    }

    /**
     * Gives each code a stable badge color across binds: a 32-bit djb2 hash of the code's bytes,
     * mod 360, is the hue, with fixed saturation 0.55 and value 0.8. For "USD": 5381 → 177658 →
     * 5862797 → 193472369, and 193472369 mod 360 = 89.
     */
    static int badgeColor(String code) {
        // djb2 哈希取色相
        long h = 5381L;
        for (byte b : code.getBytes()) {
            // The mask keeps h within 32 bits, so it stays non-negative and the hue stays within
            // 0–359.
            h = ((h * 33) + (b & 0xff)) & 0xffffffffL;
        }
        float hue = h % 360;
        float[] hsv = {hue, 0.55f, 0.8f};
        return Color.HSVToColor(hsv);
    }

    private void onPick(String code) {
        // The screen stays open for 150 ms after a pick, so taps after the first are ignored.
        if (mPicked) {
            return;
        }
        mPicked = true;
        String previous = mSelected;
        mSelected = code;
        // 仅刷新选中状态变化的两行
        for (int i = 0; i < mItems.size(); i++) {
            String itemCode = mItems.get(i).code;
            // The previous row loses its check and the tapped row gains it; when previous is
            // empty, no row matches it.
            if (itemCode.equals(previous) || itemCode.equals(code)) {
                mAdapter.notifyItemChanged(i);
            }
        }
        hideKeyboard();
        Intent data = new Intent();
        data.putExtra(EXTRA_CURRENCY_TYPE, code);
        // The result is set before finish is posted, so it is delivered when the activity closes.
        setResult(RESULT_OK, data);
        // 延迟关闭，先显示选中对勾再返回
        mRecyclerView.postDelayed(this::finish, 150);
    }

    @Override
    public MvpPresenter getMvpPresenter() {
        // No presenter backs this screen.
        return null;
    }

    /**
     * 左侧内缩的分隔线，最后一项下方不画。
     */
    private static class InsetDivider extends RecyclerView.ItemDecoration {
        /**
         * Left offset of each line in pixels; lines run to the list's inner right edge.
         */
        private final int mInset;
        private final int mHeight;
        private final Paint mPaint = new Paint();

        InsetDivider(int inset, int height, int color) {
            mInset = inset;
            mHeight = height;
            mPaint.setColor(color);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int childCount = parent.getChildCount();
            int right = parent.getWidth() - parent.getPaddingRight();
            // Stops one short of the attached children, so the bottom-most visible row gets no
            // line; each line is drawn from the child's bottom edge downward by mHeight.
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);
                int top = child.getBottom();
                c.drawRect(mInset, top, right, top + mHeight, mPaint);
            }
        }
    }

    /**
     * 索引条适配项：不做拼音转换，按 ★ 或首字母分组，不显示标准「当前分组」顶部条。
     */
    static class CurrencyItem extends BaseIndexPinyinBean {
        final String code;

        CurrencyItem(String code, String tag) {
            this.code = code;
            // The tag decides the group: the star tag for pinned rows, a first letter for the
            // others, and empty in search results.
            setBaseIndexTag(tag);
        }

        @Override
        public String getTarget() {
            return code;
        }

        @Override
        public boolean isNeedToPinyin() {
            return false;
        }

        @Override
        public boolean isShowSuspension() {
            return false;
        }
    }

    private class CurrencyAdapter extends RecyclerView.Adapter<CurrencyAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_currency_select, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // Everything on the row derives from the code; names are cached, but displaySymbol may
            // consult StringUtils again on each bind.
            String code = mItems.get(position).code;
            // 货币徽标：彩色圆底 + 货币符号
            GradientDrawable badge = new GradientDrawable();
            badge.setShape(GradientDrawable.OVAL);
            badge.setColor(badgeColor(code));
            holder.badge.setBackground(badge);
            holder.badge.setText(displaySymbol(code));
            holder.code.setText(code);
            holder.name.setText(displayName(code));
            // 仅对选中货币显示对勾，无背景高亮
            holder.check.setVisibility(code.equals(mSelected) ? View.VISIBLE : View.INVISIBLE);
            // The background is cleared on every bind, so a recycled row shows no leftover
            // background.
            holder.itemView.setBackground(null);
            // The listener captures this row's code, so after a rebuild each rebind installs a
            // listener with the new code.
            holder.itemView.setOnClickListener(v -> onPick(code));
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView badge;
            final TextView code;
            final TextView name;
            final ImageView check;

            /**
             * The four row views are looked up once when the holder is created, so binding does
             * not search the layout again.
             */
            Holder(View itemView) {
                super(itemView);
                badge = itemView.findViewById(R.id.tv_badge);
                code = itemView.findViewById(R.id.tv_code);
                name = itemView.findViewById(R.id.tv_name);
                check = itemView.findViewById(R.id.iv_check);
            }
        }
    }
}
