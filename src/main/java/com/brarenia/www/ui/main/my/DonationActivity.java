/*
 * Shows membership status and lets the user pick a membership level, optionally enter an invite
 * code, choose a coin and open a prefilled payment to a fixed receiving address. init asks the
 * presenter to load coins for each wallet, and every loadCoinsSuccess merges entries into a static
 * list that the coin dialog reads. The button flow runs doNext, then the invite-code dialog and
 * presenter check when no code is stored, then the coin dialog and payWithCoin. Static helpers
 * derive membership state, limits, prices and extensions from the stored end block, donation level
 * and current BTC block height.
 */
package com.brarenia.www.ui.main.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.AppConstants;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.bittool.bridge.BitToolEntry;
import com.brarenia.www.bittool.core.BTOwnbitMembership;
import com.brarenia.www.bittool.core.BTPublicConfig;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.base.view.WebActivity;
import com.brarenia.www.common.utils.DeviceUtil;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.common.widget.dialog.spring.SpringTitleMsgDialog;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eventbus.BecomeMemberEvent;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.main.send.ScanResultActivity;
import com.brarenia.www.ui.widget.DonationDetailView;
import com.brarenia.www.ui.widget.dialog.input.GeneralOneInputDialogFragment;
import com.brarenia.www.ui.widget.dialog.select.GeneralIntLevel;
import com.brarenia.www.ui.widget.dialog.select.SelectCoinDialog;
import com.brarenia.www.ui.widget.dialog.select.SelectGeneralIntLevelDailog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class DonationActivity extends BaseToolbarActivity<DonationMvpPresenter>
        implements DonationMvpView {

    private static final String TAG = "DonationActivity";

    @Inject
    DonationMvpPresenter<CoinModel, DonationMvpView> mDonationPresenter;

    @Inject
    CoinModel mCoinModel;

    @Inject
    WalletModel mWalletModel;

    @BindView(R.id.tv_hint_how)
    TextView mTvHint;

    @BindView(R.id.tv_donation_level)
    EditTextWapper tvDonationLevel;

    @BindView(R.id.btn_membership_details)
    Button mBtnMembershipDetails;

    @BindView(R.id.btn_next)
    Button mBtnNext;

    @BindView(R.id.mtdv_detail)
    DonationDetailView mDetail;

    /**
     * Public static flag; when true, isInFreeTrial returns true without looking at block heights.
     * It is not assigned within this class.
     */
    public static boolean hasTrustSolWallet = false;

    /**
     * Static, so it is shared by every instance of this activity and outlives a single screen;
     * addCoinIfNotExists keeps repeated loads from adding the same id twice, and the entry with id
     * -1 is the pay-by-others pseudo coin.
     */
    private static List<Coin> mCoinList = new ArrayList<>();

    /**
     * Filled in initView from the coin model; mEthCoin supplies the ETH price used in the level
     * descriptions of the select dialog.
     */
    private static Coin mBtcCoin, mEthCoin;

    public static void start(Context context) {
        Intent starter = new Intent(context, DonationActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
    }

    /**
     * Runs once per wallet load started in init, so it can run several times; each run merges into
     * the static list. The pseudo coin built here has id -1, which the coin dialog's click handler
     * treats as pay-by-others, and every localized name carries the same subtitle string.
     */
    @Override
    public void loadCoinsSuccess(List<Coin> coins) {
        Coin coin = new Coin();
        coin.setId(-1L);
        coin.setSymbol(getString(R.string.pay_by_others_title));
        coin.setName(getString(R.string.pay_by_others_subtitle));
        coin.setNameEn(getString(R.string.pay_by_others_subtitle));
        coin.setNameCn(getString(R.string.pay_by_others_subtitle));
        coin.setNameZhFt(getString(R.string.pay_by_others_subtitle));
        coin.setNameJa(getString(R.string.pay_by_others_subtitle));
        coin.setNameKo(getString(R.string.pay_by_others_subtitle));
        coin.setNameRu(getString(R.string.pay_by_others_subtitle));

        // Added before any real coin, so on the first load it is the first list entry; later runs
        // find its id and skip it.
        addCoinIfNotExists(coin);

        // Only BTC coins are taken from the passed list; the ETH, TRX, TRC20 token and BSC entries
        // below come from the coin model whether or not this wallet holds them, and are added only
        // when the model returns a coin.
        for (Coin c : coins) {
            if (c.getCoinType() == CoinType.BTC) {
                addCoinIfNotExists(c);
            }
        }

        Coin ethCoin = mCoinModel.getCoinRawByType(CoinType.ETH);
        if (ethCoin != null) {
            addCoinIfNotExists(ethCoin);
        }

        Coin trxCoin = mCoinModel.getCoinRawByType(CoinType.TRX);
        if (trxCoin != null) {
            addCoinIfNotExists(trxCoin);
        }

        // The TRC20 token is found by contract address; the same address selects 6-decimal
        // conversion in isValueOKForLevel.
        Coin trc20Coin = mCoinModel.getCoinRawByContractAddress(CoinType.TRC20,
                "TR7NHqjeKQxGTCi8q8ZY4pL8otSzgjLj6t");
        if (trc20Coin != null && !mCoinList.contains(trc20Coin)) {
            addCoinIfNotExists(trc20Coin);
        }

        Coin bscCoin = mCoinModel.getCoinRawByType(CoinType.BSC);
        if (bscCoin != null) {
            addCoinIfNotExists(bscCoin);
        }
    }

    /**
     * Presenter callback for checkInviteCode. On success the dialog closes and the code is stored,
     * so later doNext calls skip the invite dialog and increaseDonation grants extra blocks; then
     * the coin dialog opens. On false the dialog stays open with an error.
     */
    @Override
    public void checkInviteCodeSuccess(String inviteCode, boolean success) {
        if (success) {
            inputInviteCodeDialog.dismissDialog(null);
            BrareniaApp.get().getAppModel().setInputInviteCode(inviteCode);
            showSelectCoinDialog();
        } else {
            inputInviteCodeDialog.showErrorMsg(getString(R.string.invite_code_notexists));
        }
    }

    /**
     * Shown through onError; the invite dialog stays open because it was created with auto-dismiss
     * off.
     */
    @Override
    public void checkInviteCodeFailed(String message) {
        onError(message);
    }

    @Override
    public void loadCoinsFail() {

    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_donation;
    }

    @Override
    public DonationMvpPresenter getMvpPresenter() {
        return mDonationPresenter;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.donation;
    }

    @Override
    public void initData() {

    }

    /**
     * Starts one presenter load per raw wallet; each success lands in loadCoinsSuccess and merges
     * into the shared coin list.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        for (Wallet wallet : mWalletModel.getRawWallets()) {
            getMvpPresenter().loadMainnetCoinsByWallet(wallet);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.membership_transfer_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The transfer item opens MembershipTransferActivity and consumes the event; any other item
     * falls through to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.action_membership_transfer) {
            MembershipTransferActivity.start(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initView() {
        // Loads the public config only when BitToolEntry reports it is available; the membership
        // details URL below appends BTOwnbitMembership.planQuery().
        if (BitToolEntry.isAvailable())
            BTPublicConfig.shared().loadIfNeeded();

        mBtcCoin = mCoinModel.getCoinRawByType(CoinType.BTC);

        mEthCoin = mCoinModel.getCoinRawByType(CoinType.ETH);

        // Current members start with a level-0 placeholder and a disabled renew button; picking a
        // level in the select dialog enables it. Non-members keep the default level-1 selection
        // and an enabled button.
        if (DonationActivity.isMember()) {
            currentDonationLevel = new GeneralIntLevel(false, 0, 0);
            mBtnNext.setText(getString(R.string.btn_renew));
            mBtnNext.setEnabled(false);
        }

        mBtnNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                doNext();
            }
        });

        mBtnMembershipDetails.setText(getString(R.string.membership_level_details) + " →");
        mBtnMembershipDetails.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The details page URL carries the current level-1 price as a query parameter, so
                // a changed MEMBERSHIP_LEVEL1_PRICE shows up there too.
                WebActivity.start(DonationActivity.this,
                        getString(R.string.membership_level_details_url) + "?level1Price=" + MEMBERSHIP_LEVEL1_PRICE + BTOwnbitMembership.planQuery(),
                        getString(R.string.membership_level_details), true);
            }
        });

        // The right-hand icon is tinted with a lighter color in night theme and a darker one
        // otherwise.
        getResourceHelper().setTintImageDrawable(tvDonationLevel.getRightDrawableImageView(),
                tvDonationLevel.getRightDrawable(),
                getResources().getColorStateList(
                        getApp().isThemeNight() ? R.color.white_40 : R.color.bg_night_40));

        tvDonationLevel.setOnEditClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showSelectDonationLevelDialog();
            }
        });

        final int level = getApp().getAppModel().getDonationLevel();
        int shortId3 = getApp().getAppModel().getDonationShortId3();
        final long endBlock = BrareniaApp.get().getAppModel().getMembershipEndsBlock();

        long btcBlockHeight = BrareniaApp.get().getBTCBlockHeight();
        // Remaining blocks divided by 144, with integer division: end block 800300 at height
        // 800000 gives 300 / 144 = 2 days.
        long daysLeft = (endBlock - btcBlockHeight) / 144;

        // A height of 0 means the BTC height is not known yet, so 7 days is shown; an expired
        // membership gives a negative value, which is clamped to 0.
        if (btcBlockHeight == 0) daysLeft = 7;
        else if (daysLeft < 0) daysLeft = 0;

        String daysLeftHint = String.format(getString(R.string.x_days_left), "" + daysLeft);
        String statusString = getString(R.string.btn_no);

        if (DonationActivity.isMember()) {
            int shownLevel = level;
            // A stored level 4 is displayed as Lv.3.
            if (shownLevel == 4) shownLevel = 3;

            statusString = getString(R.string.btn_yes) + " (Lv." + shownLevel + ")";
        }

        // Counts above 100 are shown with the unlimited string: level 4 gives 999 wallets, shown
        // as unlimited, while level 3 multisigs give exactly 100 and are shown as the number.
        mDetail.setParams(DonationActivity.isMember(), statusString,
                DonationActivity.getMaxWallets(),
                DonationActivity.getMaxWallets() > 100 ? getString(R.string.unlimited) : DonationActivity.getMaxWallets() + "",
                DonationActivity.getMaxMultiSigs() > 100 ? getString(R.string.unlimited) : DonationActivity.getMaxMultiSigs() + "",
                endBlock + "", daysLeftHint, shortId3);

        mTvHint.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                SpringTitleMsgDialog dialog = SpringTitleMsgDialog
                        .newInstance(getString(R.string.know_more_about_donation),
                                getString(R.string.know_more_about_donation_content) + "\n\n" + getString(R.string.know_more_about_donation_content_postfix));
                dialog.show(getSupportFragmentManager());
            }
        });

        // Members see the select prompt for level 0; non-members see the level-1 label.
        tvDonationLevel.setText(getDonationLevel(currentDonationLevel.getLevel()));

        // An expired member's stored level is reset to 0, so getMaxWallets, getMaxMultiSigs and
        // canManageCa return level-0 results from then on.
        if (!DonationActivity.isMember() && level > 0) {
            BrareniaApp.get().getAppModel().setDonationLevel(0);
        }

        // Tapping the invite code copies the user's own code to the clipboard and confirms with a
        // message.
        mDetail.tvInviteCode.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                UIHelper.copy(DonationActivity.this,
                        BrareniaApp.get().getAppModel().getMyInviteCode());
                showMessage(R.string.msg_copied);
            }
        });
    }

    /**
     * Returns true when the stored update version is empty or StringUtils.needUpdate reports it
     * against the installed app version; otherwise it needs an active membership at stored level 3
     * or higher.
     */
    public static boolean canManageCa() {
        if (StringUtils.isEmpty(BrareniaApp.get().getAppModel().getUpdateVersion())
                || StringUtils.needUpdate(BrareniaApp.get().getAppModel().getUpdateVersion(), DeviceUtil.getAppVersion()))
            return true;

        return isMember() && BrareniaApp.get().getAppModel().getDonationLevel() >= 3;
    }

    /**
     * Level 2 gives 5, level 3 gives 20, levels 4 and 5 give 999; level 0, 1 and any other value
     * keep the default of 3.
     */
    public static int getMaxWallets() {
        int level = BrareniaApp.get().getAppModel().getDonationLevel();

        // Default limit for levels without a higher one
        int maxWallets = 3;

        if (level == 2)
            maxWallets = 5;
        else if (level == 3)
            maxWallets = 20;
        else if (level == 4 || level == 5)
            maxWallets = 999;

        return maxWallets;
    }

    /**
     * Level 1 gives 10, 2 gives 20, 3 gives 100, 4 and 5 give 999; level 0 and any other value
     * keep the default of 5.
     */
    public static int getMaxMultiSigs() {
        int level = BrareniaApp.get().getAppModel().getDonationLevel();

        // Default limit for levels without a higher one
        int maxMultiSigs = 5;

        if (level == 1)
            maxMultiSigs = 10;
        else if (level == 2)
            maxMultiSigs = 20;
        else if (level == 3)
            maxMultiSigs = 100;
        else if (level == 4 || level == 5)
            maxMultiSigs = 999;

        return maxMultiSigs;
    }

    /**
     * Active only when the BTC height is known and the stored end block lies strictly above it: at
     * height 800000 an end block of 800001 counts, an end block of 800000 does not. Any exception
     * counts as not a member.
     */
    public static boolean isMember() {
        try {
            long btcBlockHeight = BrareniaApp.get().getBTCBlockHeight();
            long endBlock = BrareniaApp.get().getAppModel().getMembershipEndsBlock();

            if (btcBlockHeight > 0 && endBlock > btcBlockHeight) return true;
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * True for any stored end block above 0, so an expired membership still counts.
     */
    public static boolean hasEverBecomeMember() {
        long endBlock = BrareniaApp.get().getAppModel().getMembershipEndsBlock();
        return endBlock > 0;
    }

    /**
     * Reads the BTC height through CoinStrategyManager rather than the app-level height used by
     * isMember. Either height being 0 counts as in trial; with a start block of 800000 the trial
     * holds through height 801007 and ends at 801008. An exception, for example from a missing BTC
     * coin, gives false.
     */
    public static boolean isInFreeTrial(CoinModel coinModel) {
        if (hasTrustSolWallet) return true;

        try {
            long btcBlockHeight = CoinStrategyManager.of(coinModel.getCoinRawByType(CoinType.BTC)).getBlockHeight();
            long blockHeight = BrareniaApp.get().getAppModel().getAppStartedBlock();
            // Trial lasts 1008 blocks (7 days of 144 blocks)
            return btcBlockHeight == 0 || blockHeight == 0 || (blockHeight + 6 * 24 * 7) > btcBlockHeight;
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Produces "endBlock:level", for example "801000:2", for active members and an empty string
     * for everyone else.
     */
    public static String getMembershipInfo(CoinModel coinModel) {
        if (DonationActivity.isMember()) {
            Long endBlock = BrareniaApp.get().getAppModel().getMembershipEndsBlock();
            Long donationLevel = (long) BrareniaApp.get().getAppModel().getDonationLevel();

            return "" + endBlock + ":" + donationLevel;
        }

        return "";
    }

    /**
     * Level-1 price in USD, read by getDonationUSDAmount and the details URL; being public, static
     * and non-final, it can be changed at runtime.
     */
    public static int MEMBERSHIP_LEVEL1_PRICE = 69;
    public static int MEMBERSHIP_LEVEL1_FORCE = 0;

    /**
     * Extends the stored membership after a purchase, converting unused blocks when upgrading,
     * then notifies listeners. Nothing is stored when the level or the purchased block count is
     * out of range.
     */
    public static void increaseDonation(int donationLevel, long blockOffset,
                                        boolean scanKeyShare) {
        // Only levels 1 to 4 are accepted.
        if (donationLevel <= 0 || donationLevel >= 5) {
            return;
        }

        // Base purchase is 52560 blocks, which is 365 × 144, less the offset; it must end up
        // between 1 and 155555. An offset of 0 buys 52560 blocks, an offset of 52560 buys none and
        // returns.
        long buyBlocks = 52560 - blockOffset;
        if (buyBlocks <= 0 || buyBlocks > 155555) {
            return;
        }

        // A stored invite code adds 4320 blocks (30 × 144).
        if (StringUtils.isNotEmpty(BrareniaApp.get().getAppModel().getInputInviteCode()))
            buyBlocks += 144 * 30;

        long currentBlocks = BrareniaApp.get().getBTCBlockHeight();
        long endBlocks = BrareniaApp.get().getAppModel().getMembershipEndsBlock();
        long trialStarted = BrareniaApp.get().getAppModel().getAppStartedBlock();

        // Another 4320 blocks are added when the height is known and less than 144 blocks past the
        // app's start block.
        if (currentBlocks > 0 && currentBlocks < trialStarted + 144)
            buyBlocks += 144 * 30;

        BrareniaApp.get().getAppModel().getDonationCount();
        int oldLevel = BrareniaApp.get().getAppModel().getDonationLevel();

        BrareniaApp.get().getAppModel().getDonationShortId5();
        BrareniaApp.get().getAppModel().getDonationShortId4();
        // Read before the update so the increment further down is relative to the stored value.
        int shortId3 = BrareniaApp.get().getAppModel().getDonationShortId3();

        // 续费
        long remainDays = endBlocks - currentBlocks;
        // A negative remainder means the membership has expired, and nothing carries over. On an
        // upgrade the remainder is scaled by old price over new price: 10000 blocks from level 1
        // to 2 gives 10000 × 69 / 239 ≈ 2887. Same-level renewals and downgrades keep the full
        // remainder.
        if (remainDays >= 0) {
            if (oldLevel > 0 && oldLevel != donationLevel) {
                // 切换套餐，先换算剩余时间
                if (oldLevel < donationLevel) {
                    double ratio = 1.0;
                    if (oldLevel == 1) {
                        if (donationLevel == 2) {
                            ratio = (double) getDonationUSDAmount(1) / getDonationUSDAmount(2);
                        } else if (donationLevel == 3) {
                            ratio = (double) getDonationUSDAmount(1) / getDonationUSDAmount(3);
                        } else if (donationLevel == 4) {
                            ratio = (double) getDonationUSDAmount(1) / getDonationUSDAmount(4);
                        }
                    } else if (oldLevel == 2) {
                        if (donationLevel == 3) {
                            ratio = (double) getDonationUSDAmount(2) / getDonationUSDAmount(3);
                        } else if (donationLevel == 4) {
                            ratio = (double) getDonationUSDAmount(2) / getDonationUSDAmount(4);
                        }
                    } else if (oldLevel == 3) {
                        if (donationLevel == 4) {
                            ratio = (double) getDonationUSDAmount(3) / getDonationUSDAmount(4);
                        }
                    }

                    // The cast truncates the scaled remainder toward zero.
                    remainDays = (long) (remainDays * ratio);
                }
            }
        } else {
            remainDays = 0;
        }

        // New end is the current height plus the purchased blocks plus the converted remainder.
        long newEndBlocks = currentBlocks + buyBlocks + remainDays;

        BrareniaApp.get().getAppModel().setMembershipEndsBlock(newEndBlocks);

        // The stored level is never lowered; buying level 2 while at level 3 extends the time but
        // keeps level 3.
        if (donationLevel > oldLevel)
            BrareniaApp.get().getAppModel().setDonationLevel(donationLevel);

        BTOwnbitMembership.syncAfterPurchase();

        // The short id is bumped only for a level-4 purchase with scanKeyShare set.
        if (scanKeyShare && donationLevel == 4) {
            BrareniaApp.get().getAppModel().setDonationShortId3(shortId3 + 1);
        }

        // Subscribers to BecomeMemberEvent are told the membership changed.
        EventBus.getDefault().post(new BecomeMemberEvent());
    }

    /**
     * Rejects the members' level-0 placeholder and the negative entries the level dialog gives to
     * levels below the member's current one; for example, a level-4 member picking level 1 gets
     * the select error.
     */
    public void doNext() {
        if (currentDonationLevel.getLevel() < 1) {
            onError(R.string.donation_level_select);
            return;
        }

        // The invite dialog appears only while no code is stored; after a successful check or a
        // stored code, the coin dialog opens directly.
        if (StringUtils.isEmpty(BrareniaApp.get().getAppModel().getInputInviteCode())) {
            showInputInviteCodeDialog();
        } else {
            showSelectCoinDialog();
        }
    }

    /**
     * Converts the level's USD price into a coin amount and trims it to at most 6 decimals:
     * "0.00123456789" has 11 decimals, so 5 characters are cut, giving "0.001234". A "-" means no
     * price is available and nothing opens; it has no dot, so the trimming leaves it unchanged.
     */
    private void payWithCoin(Coin coin) {
        String usdAmount = "" + getDonationUSDAmount(currentDonationLevel.getLevel());
        String amountString = BrareniaApp.get().getCoinAmountByUsdValue(coin, usdAmount);

        int dotIndex = amountString.indexOf(".");
        if (dotIndex != -1) {
            int decimalLength = amountString.length() - dotIndex - 1;
            if (decimalLength > 6) {
                amountString = amountString.substring(0, amountString.length() -
                        (decimalLength - 6));
            }
        }

        if (amountString.equals("-"))
            return;

        // Opens the payment screen prefilled with the coin type's fixed receiving address and the
        // trimmed amount; a coin type with no listed address gets an empty address.
        ScanResultActivity.start(this,
                getDonationAddress(coin.getCoinType()),
                amountString,
                coin,
                null,
                true,
                null, null);
    }

    protected SelectCoinDialog mSelectCoinDailog;
    /**
     * Built once on first open, so its entries reflect the membership state at that moment.
     */
    private SelectGeneralIntLevelDailog mSelectDonationLevelDialog;

    /**
     * Level 1 selected by default; initView replaces it with level 0 for current members.
     */
    private GeneralIntLevel currentDonationLevel = new GeneralIntLevel(true, 1, 0);

    private void showSelectDonationLevelDialog() {
        if (null == mSelectDonationLevelDialog) {
            initSelectDonationLevelDialog();
        }
        mSelectDonationLevelDialog.show(getSupportFragmentManager(), "SelectGeneralIntLevelDailog");
    }

    private void initSelectDonationLevelDialog() {
        boolean isMember = DonationActivity.isMember();
        boolean naturalExpires = false;

        int currentLevel = getApp().getAppModel().getDonationLevel();
        List<GeneralIntLevel> mDataList = new ArrayList<>();
        List<String> levelName = new ArrayList<>();
        List<String> levelDescription = new ArrayList<>();

        // Offers levels 1, 2 and 4, skipping 3; for a member, levels below the stored level get a
        // negated value, and the third argument is i - 1.
        for (int i = 1; i <= 4; ++i) {
            if (i == 3) continue;

            mDataList.add(new GeneralIntLevel(naturalExpires, isMember && currentLevel > i ? -i : i, i - 1));
            levelName.add(getDonationLevel(i));
            levelDescription.add(getDonationLevelDescription(i));
        }

        mSelectDonationLevelDialog = SelectGeneralIntLevelDailog.newInstance(mDataList,
                levelName, levelDescription, currentDonationLevel,
                getString(R.string.donation_level));

        // The picked entry becomes the selection used by doNext, payWithCoin and the pay-by-others
        // screen, and enables the button even when its level is negative.
        mSelectDonationLevelDialog.setOnListItemClickListener((t, position) -> {
            tvDonationLevel.setText(getDonationLevel(t.getLevel()));
            currentDonationLevel = t;

            mBtnNext.setEnabled(true);
        });
    }

    /**
     * Level 1 uses the mutable MEMBERSHIP_LEVEL1_PRICE, level 2 is 239, level 3 is 299, and level
     * 4 and any other value are 599.
     */
    public static long getDonationUSDAmount(int donationLevel) {
        switch (donationLevel) {
            case 1:
                return MEMBERSHIP_LEVEL1_PRICE;
            case 2:
                return 239;
            case 3:
                return 299;
            case 4:
                return 599;
            default:
                return 599;
        }
    }

    /**
     * Level 0 gives the select prompt; negative and other unknown levels give an empty label.
     */
    private String getDonationLevel(int donationLevel) {
        switch (donationLevel) {
            case 0:
                return getString(R.string.donation_level_select);
            case 1:
                return getString(R.string.donation_new_item_1);
            case 2:
                return getString(R.string.donation_new_item_2);
            case 3:
                return getString(R.string.donation_new_item_3);
            case 4:
                return getString(R.string.donation_new_item_4);
            default:
                return "";
        }
    }

    /**
     * Prices the level in ETH using mEthCoin; when no price is available ("-"), it falls back to
     * the USD amount, such as "239 USD". Otherwise 0.0001 is added and
     * StringUtils.mostDecimalPlaceAfterPoint limits the value to 4 decimal places; a parse failure
     * leaves 0, which becomes 0.0001.
     */
    private String getDonationLevelDescription(int donationLevel) {
        String usdString = "" + getDonationUSDAmount(donationLevel);
        // Resolve price
        String valueString = BrareniaApp.get().getCoinAmountByUsdValue(mEthCoin, usdString);

        if (valueString.equals("-")) {
            valueString = getDonationUSDAmount(donationLevel) + " USD";
        } else {
            double ethAmount = 0.0;

            try {
                ethAmount = Double.parseDouble(valueString);
            } catch (Exception e) {
            }

            valueString = StringUtils.mostDecimalPlaceAfterPoint((ethAmount + 0.0001) + "", 4) + " ETH";
        }

        return String.format(getString(R.string.donation_level_description5), valueString);
    }

    /**
     * Turns the level's USD price into the coin's smallest units by its decimals: 6 for XRP, TRX
     * and the listed token contracts, 7 for XLM, 18 for ETH, BSC, ARB and ZKS, and btc2Satoshi for
     * the rest. No price ("-") gives false.
     */
    public static boolean isValueOKForLevel(int level, Coin coin, long value) {
        String usdString = "" + getDonationUSDAmount(level);
        // Resolve price
        String amountString = BrareniaApp.get().getCoinAmountByUsdValue(coin, usdString);

        if (amountString.equals("-")) {
            return false;
        }

        long needValue = 0;

        if (coin.getCoinType() == CoinType.XRP || (coin.getCoinType() == CoinType.ERC20
                && StringUtils.equals(coin.getContractAddress(), "0xdac17f958d2ee523a2206206994597c13d831ec7"))) {
            needValue = StringUtils.btc2Satoshi6(amountString);
        } else if (coin.getCoinType() == CoinType.TRX || (coin.getCoinType() == CoinType.TRC20
                && StringUtils.equals(coin.getContractAddress(), "TR7NHqjeKQxGTCi8q8ZY4pL8otSzgjLj6t"))) {
            needValue = StringUtils.btc2Satoshi6(amountString);
        } else if (coin.getCoinType() == CoinType.ZKS20
                && StringUtils.equals(coin.getContractAddress(), "0xdac17f958d2ee523a2206206994597c13d831ec7")) {
            needValue = StringUtils.btc2Satoshi6(amountString);
        } else if (coin.getCoinType() == CoinType.XLM) {
            needValue = StringUtils.btc2Satoshi7(amountString);
        } else if (coin.getCoinType() == CoinType.ETH || coin.getCoinType() == CoinType.BSC
                || coin.getCoinType() == CoinType.ARB || coin.getCoinType() == CoinType.ZKS) {
            needValue = StringUtils.btc2Satoshi18(amountString);
        } else {
            needValue = StringUtils.btc2Satoshi(amountString);
        }

        // Accepts payments up to about one sixth short: with a need of 1000000, a value of 833334
        // gives 1000000.8 and passes, while 833333 gives 999999.6 and fails.
        return value * 1.2 > needValue;
    }

    /**
     * Chooses one of 20 fixed addresses from the absolute hash of the device-salted string modulo
     * 20, so a device gets the same address as long as that string stays the same; a remainder of
     * 0 falls through to the final address.
     */
    private static String getTrxDonationAddress() {
        int randomResult = Math.abs(StringUtils.deviceSaltedHash().hashCode()) % 20;

        if (randomResult == 1)
            return "TAPfanfeJ43CGnbtNhYug3oJJfh6yBSAoW";
        else if (randomResult == 2)
            return "T9zPAy1f8bQg1Aj5KzMzpxR5uV4WnFvYH4";
        else if (randomResult == 3)
            return "TBVDvwyj3LNWkYsCkkBzRaYKHovpL76284";
        else if (randomResult == 4)
            return "TWGaiwRHEPWG3yxJRMXeu1xrXzdXzsrpoL";
        else if (randomResult == 5)
            return "TFJrj7rzdcVkhFUU2vKTLUL2GfnXE4qsec";
        else if (randomResult == 6)
            return "TBUH1dh53tewtGLKU1zmkX4aZg81kXxQH8";
        else if (randomResult == 7)
            return "TVmyKjESRhcqNGV3YHn3xrNcwfzzaNf5wd";
        else if (randomResult == 8)
            return "TS6Yu6k8aoD7ZhbBX8gng7p5RCkNMy9ZSg";
        else if (randomResult == 9)
            return "TBiLs6gp59eKWu2fZJkiFBxYbf8eid3SC3";
        else if (randomResult == 10)
            return "TKZhgSmaTFx8NicEsfWo9Thkb1kZpKbusy";
        else if (randomResult == 11)
            return "TT7vjzGWyxjSYtqM8tGJeVjEaHUvQXRcgc";
        else if (randomResult == 12)
            return "TEtXuu1hGnvyWWH5WpaimRxzCaA1Qz59ou";
        else if (randomResult == 13)
            return "TKC4cy2iNi3MzYNDDnsAe6Kn5mfCsViN2q";
        else if (randomResult == 14)
            return "TQQj85PmZWG24DnujioZDeMfgTJTXk3t83";
        else if (randomResult == 15)
            return "TJi4tWB2phFurWpEnwwm9tm6Y3PfvFBbha";
        else if (randomResult == 16)
            return "TMobKLRxmY88H9bTPicF9xd6kz1o17WDnu";
        else if (randomResult == 17)
            return "TP865dswaCSiQuEkwdc5sBGhuj9V8QEvkh";
        else if (randomResult == 18)
            return "TApnvqU67YgH8uu1pDisgFBUCpcK6HHZfo";
        else if (randomResult == 19)
            return "TGS1thWhBSQombVxvT7rHE1mxwMdJsGLbu";
        else
            return "TXbZMRATYcycpD1X9pUfc1yqrhieWmkrdb";
    }

    /**
     * Scans AppConstants for String fields whose names start with DONATION_ and contain _ADDRESS,
     * and compares their values with the trimmed input, ignoring case. Null or blank input is
     * false, and any exception while reading a field ends the scan with false.
     */
    public static boolean isOwnbitReceivingAddress(String address) {
        if (address == null || address.trim().isEmpty()) {
            return false;
        }

        String addr = address.trim();

        try {
            Field[] fields = AppConstants.class.getDeclaredFields();

            for (Field f : fields) {
                if (!f.getName().startsWith("DONATION_")
                        || !f.getName().contains("_ADDRESS")
                        || f.getType() != String.class) {
                    continue;
                }

                Object v = f.get(null);

                if (v instanceof String) {
                    String cand = (String) v;

                    if (cand.equalsIgnoreCase(addr)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }

    /**
     * Returns a fixed address per coin type: the ETH, ERC20, ARB and BSC families share
     * getEthDonationAddress, TRX and TRC20 get the per-device address, and any other type gets an
     * empty string.
     */
    public static String getDonationAddress(CoinType type) {
        if (type == CoinType.BTC) {
            return "bc1qhnectqdq8vx37ple5t2fvlvvl644k66xs7jsa8";
        } else if (type == CoinType.USDT) {
            return "bc1qhnectqdq8vx37ple5t2fvlvvl644k66xs7jsa8";
        } else if (type == CoinType.ETH || type == CoinType.ERC20 || type == CoinType.ARB
                || type == CoinType.ARB20 || type == CoinType.BSC || type == CoinType.BSC20) {
            return getEthDonationAddress();
        } else if (type == CoinType.BCH) {
            return "1GxrUENiRfVhqySULomyEkFT9naRPcTZu8";
        } else if (type == CoinType.XRP) {
            return "rX6jxZuLTF5ZWqnMGdoBfLGyjLyTToxcy";
        } else if (type == CoinType.XLM) {
            return "GA6ENPOMUMEFEXNAXGP6RCDP5BGCV7OM3TKDZJCJWELQWM6IHAFYGLUZ";
        } else if (type == CoinType.BSV) {
            return "1GxrUENiRfVhqySULomyEkFT9naRPcTZu8";
        } else if (type == CoinType.TRX || type == CoinType.TRC20) {
            return getTrxDonationAddress();
        } else if (type == CoinType.LTC) {
            return "LiY45WqzeT93Ntoc99xgj4TfJboNn6on3c";
        } else if (type == CoinType.DASH) {
            return "XsCBJV3qfqPzne3jMErUFHmBzbFnGZpbnA";
        } else if (type == CoinType.ETC) {
            return "0x619181F62b6205301C3c2A7dC43266eB3278d29e";
        } else if (type == CoinType.DOGE) {
            return "DKZmYLLw1Awntv4QUrCFscxLQwum9gYqu8";
        } else if (type == CoinType.ZEC) {
            return "t1SQZdv1bj2BtVL9DXSEKGLD9j8QUtK5LRx";
        } else if (type == CoinType.DGB) {
            return "DLMAhBjYi88tePYmSp5GkHL5nKAyvdZk2z";
        } else if (type == CoinType.DCR) {
            return "DseMFsf8dx7uES1QzMQKqZxtCGHkYJua1tk";
        } else if (type == CoinType.RVN) {
            return "RWTcfuZSgajQEb8opFaHcnWuT39mYmnBWK";
        } else if (type == CoinType.ZEN) {
            return "znc4vom2qWMYTX66DLRpbx9pmVPB4RB2DSB";
        } else if (type == CoinType.XZC) {
            return "aCs6tnCnyXGq1QdVbzD5LKhQL2yFpho8uw";

        } else if (type == CoinType.GO) {
            return "0x619181F62b6205301C3c2A7dC43266eB3278d29e";
        } else if (type == CoinType.POA) {
            return "0x619181F62b6205301C3c2A7dC43266eB3278d29e";
        } else {
            return "";
        }
    }

    private static String getEthDonationAddress() {
        return "0xB616f08e98a96C807F8a4d1FbE18294f5f8586C2";
    }


    /**
     * Entries match only when both ids are non-null and equal, so a coin with a null id is always
     * added.
     */
    private void addCoinIfNotExists(Coin coin) {
        boolean exists = false;
        for (Coin c : mCoinList) {
            if (c.getId() != null && coin.getId() != null && c.getId().longValue() == coin.getId().longValue()) {
                exists = true;
                break;
            }
        }

        if (!exists) {
            mCoinList.add(coin);
        }
    }

    /**
     * With an empty list an error is shown instead. A new dialog replaces the previous one on
     * every call, so the isShowing check runs on the new instance.
     */
    private void showSelectCoinDialog() {
        if (ListUtils.isEmpty(mCoinList)) {
            onError(R.string.hint_unavailable_wallet);
            return;
        }

        initSelectCoinDialog();

        if (mSelectCoinDailog.isShowing())
            return;

        mSelectCoinDailog.show(getSupportFragmentManager(), "SelectCoinDailog");
    }

    private void initSelectCoinDialog() {
        if (ListUtils.isEmpty(mCoinList)) {
            return;
        }

        // The dialog receives the shared static list through a raw cast.
        mSelectCoinDailog = SelectCoinDialog.newInstance((ArrayList) mCoinList,
                getString(R.string.pay_with_coin), true, true);

        mSelectCoinDailog.setOnListItemClickListener((c, position) -> {
            // Id -1 marks the pseudo coin added in loadCoinsSuccess, which opens the pay-by-others
            // screen with the selected level; every other coin goes to payWithCoin.
            if (c.getId() == -1L) {
                // Pay by others
                DonationPayByOthersActivity.start(this, currentDonationLevel.getLevel());
            } else {
                payWithCoin(c);
            }
        });
    }

    /**
     * Holds the latest invite dialog so the presenter callbacks can dismiss it or show an error on
     * it.
     */
    private GeneralOneInputDialogFragment inputInviteCodeDialog;

    /**
     * Creates a new dialog on each call. Skipping goes straight to coin selection without storing
     * a code.
     */
    private void showInputInviteCodeDialog() {
        inputInviteCodeDialog = GeneralOneInputDialogFragment.newInstance(
                getString(R.string.invite_code), getString(R.string.invite_code_description),
                getString(R.string.invite_code_optional), 0);

        inputInviteCodeDialog.setNegativeText(getString(R.string.skip));
        inputInviteCodeDialog.setOnDialogFinishListener(new GeneralOneInputDialogFragment.OnDialogFinishListener() {
            @Override
            public void onConfirmClicked(String inviteCode) {
                // The code is trimmed and upper-cased; an empty code or the user's own code,
                // compared ignoring case, gets an error. Any other code is checked by the
                // presenter, which answers through checkInviteCodeSuccess or
                // checkInviteCodeFailed.
                inviteCode = inviteCode.trim().toUpperCase();

                if (StringUtils.isEmpty(inviteCode)) {
                    inputInviteCodeDialog.showErrorMsg(getString(R.string.invite_code_notexists));
                } else if (BrareniaApp.get().getAppModel().getMyInviteCode().equalsIgnoreCase(inviteCode)) {
                    inputInviteCodeDialog.showErrorMsg(getString(R.string.invite_code_sameasme));
                } else {
                    getMvpPresenter().checkInviteCode(inviteCode);
                }
            }

            @Override
            public void onDialogCanceled() {
                showSelectCoinDialog();
            }
        });

        // With auto-dismiss off, confirming keeps the dialog open so errors can appear in it; only
        // a successful check dismisses it.
        inputInviteCodeDialog.setAutoDismiss(false);
        inputInviteCodeDialog.show(getSupportFragmentManager(), "GeneralOneInputDialogFragment");
    }
}
