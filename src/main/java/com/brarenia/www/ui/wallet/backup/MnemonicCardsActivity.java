/*
 * Shows a wallet's space-separated recovery phrase split across three cards, each hiding a
 * different share of the words behind a placeholder, and keeps the cards under a cover until the
 * user confirms a warning. The phrase and a wallet-kind flag arrive as intent extras read in
 * handleIntent. initView shows a progress dialog, then after one second builds the three card
 * adapters and applies the reveal state. mRevealed is the single switch for what is visible:
 * confirming the dialog sets it, onPause clears it, and applyRevealState maps it onto the cards
 * and the cover. A screenshot reported by the base class raises a warning dialog.
 */
package com.brarenia.www.ui.wallet.backup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.ScreenShotObserverActivity;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.SecretCoverView;
import com.brarenia.www.common.widget.dialog.GeneratingDialog;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.presenter.EmptyMvpPresenter;
import com.brarenia.www.presenter.EmptyMvpView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

public class MnemonicCardsActivity extends ScreenShotObserverActivity<EmptyMvpPresenter> implements EmptyMvpView {

    private static final String EXTRA_IS_MS_WALLET = "extra_is_ms_wallet";

    @Inject
    EmptyMvpPresenter<AppModel, EmptyMvpView> mEmptyPresenter;

    @BindView(R.id.fl_mnemonic1)
    TagFlowLayout mFlMnemonic1;
    @BindView(R.id.fl_mnemonic2)
    TagFlowLayout mFlMnemonic2;
    @BindView(R.id.fl_mnemonic3)
    TagFlowLayout mFlMnemonic3;

    private SecretCoverView mCover;

    /**
     * Full phrase from the intent. When it is null or empty, the cover's confirm flow does
     * nothing.
     */
    private String mMnemonic;
    private String[] mMnemonicArray;
    /**
     * True only between a confirmed reveal and the next onPause. It starts false, so the cover
     * shows first.
     */
    private boolean mRevealed;
    /**
     * Only chooses which warning message the reveal dialog shows.
     */
    private boolean mIsMsWallet;

    private GeneratingDialog mGeneratingDialog;

    private List<String> mMnemonicList1;
    private List<String> mMnemonicList2;
    private List<String> mMnemonicList3;

    private TagAdapter<String> mMnemonicAdapter1;
    private TagAdapter<String> mMnemonicAdapter2;
    private TagAdapter<String> mMnemonicAdapter3;

    /**
     * Both extras are read back in handleIntent. The mnemonic key is a literal repeated there, so
     * the two strings must stay identical.
     */
    public static void start(Context context, String mnemonic, boolean isMsWallet) {
        Intent intent = new Intent(context, MnemonicCardsActivity.class);
        intent.putExtra("etra_mnemonic", mnemonic);
        intent.putExtra(EXTRA_IS_MS_WALLET, isMsWallet);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mMnemonic = getIntent().getStringExtra("etra_mnemonic");
        mIsMsWallet = getIntent().getBooleanExtra(EXTRA_IS_MS_WALLET, false);
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.mnemonic_cards;
    }

    @Override
    public void onBeforeSetContentLayout() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public EmptyMvpPresenter getMvpPresenter() {
        return mEmptyPresenter;
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mnemonic_cards;
    }

    @Override
    public void initView() {
        // Cards start hidden so nothing of the phrase shows while the progress dialog runs.
        mFlMnemonic1.setVisibility(View.GONE);
        mFlMnemonic2.setVisibility(View.GONE);
        mFlMnemonic3.setVisibility(View.GONE);

        mCover = (SecretCoverView) findViewById(R.id.cover_mnemonic_cards);
        mCover.setLabel(getString(R.string.mnemonic_reveal_button));
        mCover.setOnClickListener(v -> confirmReveal());

        showGenerating();
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideGenerating();
                // showMnemonicCards ends by making the cards visible, and applyRevealState then
                // hides them again unless a reveal was already confirmed, so these two calls must
                // stay in this order.
                showMnemonicCards();
                applyRevealState();
            }
        }, 1000);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onScreenShot(File fileName) {
        super.onScreenShot(fileName);
        // If a screenshot is detected, a warning window will pop up.
        MessageConfirmDialog.newInstance(
                getString(R.string.screenshot_warning_title),
                getApp().getScreenshotUnsafeTip(), true).show(getSupportFragmentManager(), "MessageConfirmDialog");
    }

    /**
     * Only the positive button reveals. The mnemonic is checked again inside the listener, and
     * isFinishing stops the listener from touching views once the activity has begun to close.
     */
    private void confirmReveal() {
        if (StringUtils.isEmpty(mMnemonic)) {
            return;
        }
        MessageConfirmDialog dialog = MessageConfirmDialog.newInstance(
                getString(R.string.mnemonic_reveal_warning_title),
                getString(mIsMsWallet
                        ? R.string.mnemonic_reveal_warning_msg_ms
                        : R.string.mnemonic_reveal_warning_msg),
                getString(R.string.mnemonic_qr_warning_confirm),
                getString(R.string.dialog_btn_cancel)
        );
        dialog.setConfirmDialogClickListener((confirmDialog, whichButton) -> {
            if (whichButton != R.id.dialog_btn_positive) {
                return;
            }
            if (isFinishing() || StringUtils.isEmpty(mMnemonic)) {
                return;
            }
            mRevealed = true;
            applyRevealState();
        });
        dialog.show(getSupportFragmentManager(), "MessageConfirmDialog");
    }

    /**
     * Cards and cover always take opposite states: when revealed, the three cards show and the
     * cover hides. mCover is null-checked because it is only assigned in initView.
     */
    private void applyRevealState() {
        int visibility = mRevealed ? View.VISIBLE : View.GONE;
        mFlMnemonic1.setVisibility(visibility);
        mFlMnemonic2.setVisibility(visibility);
        mFlMnemonic3.setVisibility(visibility);
        if (mCover != null) {
            mCover.setVisibility(mRevealed ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag on every pause means that leaving the screen, even briefly, puts the
        // cover back and asks for a new confirmation.
        mRevealed = false;
        applyRevealState();
    }

    public void showGenerating() {
        // One dialog instance is created lazily and reused on later calls.
        if (mGeneratingDialog == null) {
            mGeneratingDialog = GeneratingDialog.newInstance();
        }
        mGeneratingDialog.show(getSupportFragmentManager());
    }

    public void hideGenerating() {
        // Any exception from dismissing is printed and swallowed, so the delayed task still goes
        // on to build the cards.
        try {
            if (mGeneratingDialog != null && mGeneratingDialog.isShowing()) {
                mGeneratingDialog.dismissDialog("GeneratingDialog");
            }
        } catch (Exception e) {
            System.err.print(e);
        }
    }

    /**
     * Card 1 hides the indexes in omittedNumberList1, card 2 hides those in omittedNumberList2,
     * which are drawn apart from the first set, and card 3 shows only the words hidden on card 1
     * or card 2. With 12 words, omittedNumber is 4: card 1 hides 4 words, card 2 hides 4 others,
     * and card 3 shows those 8 and hides the remaining 4. When both lists fill, any two cards
     * together show every word.
     */
    private void showMnemonicCards() {
        Random rand = new Random();
        mMnemonicList1 = new ArrayList<>();
        mMnemonicList2 = new ArrayList<>();
        mMnemonicList3 = new ArrayList<>();
        List<Integer> omittedNumberList1 = new ArrayList<>();
        List<Integer> omittedNumberList2 = new ArrayList<>();

        mMnemonicArray = mMnemonic.split(" ");   // 分隔
        // Integer division: 12 words give 4, and 24 or 26 words give 8. With fewer than 12 or more
        // than 26 words, both lists stay empty, so cards 1 and 2 show every word and card 3 shows
        // only placeholders.
        int omittedNumber = mMnemonicArray.length / 3;
        // Words are only hidden when each card omits between 4 and 8 of them
        if (omittedNumber >= 4 && omittedNumber <= 8) {
            // Draws random indexes until omittedNumber distinct ones are collected. The 1000-draw
            // cap bounds the loop, so the list can end up shorter than omittedNumber.
            for (int i = 0; i < 1000; i++) {
                int item = Math.abs(rand.nextInt()) % mMnemonicArray.length;
                if (!omittedNumberList1.contains(item)) {
                    omittedNumberList1.add(item);
                }
                if (omittedNumberList1.size() >= omittedNumber) {
                    break;
                }
            }

            // Same draw, but it also skips indexes already in the first list, which keeps the two
            // hidden sets disjoint.
            for (int i = 0; i < 1000; i++) {
                int item = Math.abs(rand.nextInt()) % mMnemonicArray.length;
                if (!omittedNumberList1.contains(item) && !omittedNumberList2.contains(item)) {
                    omittedNumberList2.add(item);
                }
                if (omittedNumberList2.size() >= omittedNumber) {
                    break;
                }
            }
        }

        for (int i = 0; i < mMnemonicArray.length; i++) {
            if (omittedNumberList1.contains(i)) {
                mMnemonicList1.add("xxxx");
            } else {
                mMnemonicList1.add(mMnemonicArray[i]);
            }
        }

        for (int i = 0; i < mMnemonicArray.length; i++) {
            if (omittedNumberList2.contains(i)) {
                mMnemonicList2.add("xxxx");
            } else {
                mMnemonicList2.add(mMnemonicArray[i]);
            }
        }

        // The inverse of the union of both lists: card 3 reveals exactly the words the other two
        // cards hide.
        for (int i = 0; i < mMnemonicArray.length; i++) {
            if (omittedNumberList1.contains(i) || omittedNumberList2.contains(i)) {
                mMnemonicList3.add(mMnemonicArray[i]);
            } else {
                mMnemonicList3.add("xxxx");
            }
        }

        mMnemonicAdapter1 = new TagAdapter<String>(mMnemonicList1) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView mnemonicTextView = (TextView) mInflater.inflate(R.layout.item_backup_mnemonic_text,
                        mFlMnemonic1, false);
                // An omitted slot is recognised by comparing the word to the placeholder text, and
                // this only changes the colour of the word.
                boolean omitted = s.equals("xxxx");
                mnemonicTextView.setText(buildMnemonicText(position, s, omitted));
                mnemonicTextView.setEnabled(false);
                return mnemonicTextView;
            }
        };
        mFlMnemonic1.setAdapter(mMnemonicAdapter1);
        mMnemonicAdapter2 = new TagAdapter<String>(mMnemonicList2) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView mnemonicTextView = (TextView) mInflater.inflate(R.layout.item_backup_mnemonic_text,
                        mFlMnemonic2, false);
                boolean omitted = s.equals("xxxx");
                mnemonicTextView.setText(buildMnemonicText(position, s, omitted));
                mnemonicTextView.setEnabled(false);
                return mnemonicTextView;
            }
        };
        mFlMnemonic2.setAdapter(mMnemonicAdapter2);
        mMnemonicAdapter3 = new TagAdapter<String>(mMnemonicList3) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView mnemonicTextView = (TextView) mInflater.inflate(R.layout.item_backup_mnemonic_text,
                        mFlMnemonic3, false);
                boolean omitted = s.equals("xxxx");
                mnemonicTextView.setText(buildMnemonicText(position, s, omitted));
                mnemonicTextView.setEnabled(false);
                return mnemonicTextView;
            }
        };
        mFlMnemonic3.setAdapter(mMnemonicAdapter3);

        // This visibility is overridden right afterwards by applyRevealState in initView's delayed
        // task.
        mFlMnemonic1.setVisibility(View.VISIBLE);
        mFlMnemonic2.setVisibility(View.VISIBLE);
        mFlMnemonic3.setVisibility(View.VISIBLE);
    }

    /**
     * For position 0 and a five-letter word, the text is "1. " plus the word. Characters 0 to 3
     * ("1. ") get the third text colour at 0.58 of the normal size, and characters 3 to 8 get the
     * main colour, or the fourth colour when the word is omitted.
     */
    private SpannableString buildMnemonicText(int position, String word, boolean omitted) {
        String indexText = (position + 1) + ". ";
        String mnemonicText = indexText + word;
        SpannableString ss = new SpannableString(mnemonicText);
        int indexColor = getThemeColor(R.attr.custom_attr_third_text_color);
        int wordColor = omitted
                ? getThemeColor(R.attr.custom_attr_fourth_text_color)
                : getThemeColor(R.attr.custom_attr_main_text_color);
        ss.setSpan(new ForegroundColorSpan(indexColor), 0, indexText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RelativeSizeSpan(0.58f), 0, indexText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(wordColor), indexText.length(), mnemonicText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Resolves the theme attribute, following references, and returns the resolved data, which is
     * the colour int when the attribute resolves to a colour value.
     */
    private int getThemeColor(int attrResId) {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(attrResId, typedValue, true);
        return typedValue.data;
    }
}
