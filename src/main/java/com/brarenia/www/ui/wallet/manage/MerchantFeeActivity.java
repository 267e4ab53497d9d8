/*
 * Shows how much merchant fee balance a wallet has left and lets the user top it up by paying a
 * chosen USD level in one of the wallet's coins. On start, init asks the donation presenter for
 * the wallet's mainnet coins, and initView asks the merchant options presenter for the balance,
 * which arrives in getMerchantOptionsSuccess. The chosen level is held in currentRechargeLevel and
 * changes only through the level dialog. The Next button opens a coin dialog built from the
 * filtered mCoinList, and picking a coin converts the level's USD amount into that coin and opens
 * the payment screen for the donation address of its type.
 */
package com.brarenia.www.ui.wallet.manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.common.widget.dialog.spring.SpringTitleMsgDialog;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.main.my.DonationActivity;
import com.brarenia.www.ui.main.my.DonationMvpPresenter;
import com.brarenia.www.ui.main.my.DonationMvpView;
import com.brarenia.www.ui.main.send.ScanResultActivity;
import com.brarenia.www.ui.widget.MerchantFeeDetailView;
import com.brarenia.www.ui.widget.dialog.select.GeneralIntLevel;
import com.brarenia.www.ui.widget.dialog.select.SelectCoinDialog;
import com.brarenia.www.ui.widget.dialog.select.SelectGeneralIntLevelDailog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MerchantFeeActivity
    extends BaseToolbarActivity<DonationMvpPresenter>
    implements DonationMvpView, MerchantOptionsMvpView
{
	private static final String TAG = "MerchantFeeActivity";
	@BindView(R.id.mtdv_detail)
	MerchantFeeDetailView mDetail;
	@BindView(R.id.tv_fee_left)
	TextView tvFeeLeft;

	@BindView(R.id.tv_recharge_amount)
	EditTextWapper tvRechargeAmount;
	@BindView(R.id.tv_recharge_description)
	TextView tvRechargeDescription;
	/**
	 * Starts at level 2, which is 100 USD. It is built with the same arguments the dialog list
	 * uses for its level 2 entry, so the first screen and the dialog agree.
	 */
	private GeneralIntLevel currentRechargeLevel = new GeneralIntLevel(true, 2, 1);
	private SelectGeneralIntLevelDailog mSelectRechargeAmountDialog;
	private SelectCoinDialog mSelectCoinDailog;
	/**
	 * This field is static, so every instance of this screen shares one list. init clears it
	 * before each load so that coins loaded for an earlier wallet do not carry over.
	 */
	private static List<Coin> mCoinList = new ArrayList <>();
	@Inject
	DonationMvpPresenter<CoinModel, DonationMvpView> mDonationPresenter;

	@BindView(R.id.tv_hint_how)
	TextView mTvHint;
	@BindView(R.id.btn_next)
	Button mBtnNext;
	/**
	 * Set from the intent extra in handleIntent. payWithCoin reads its wallet id, so the screen
	 * must be opened with a wallet, as start does.
	 */
	private Wallet mWallet;

	@Inject
	MerchantOptionsPresenter<WalletModel, MerchantOptionsMvpView> mMerchantOptionsPresenter;
	@Inject
	CoinModel mCoinModel;
	@Inject
	WalletModel mWalletModel;

	public static void start(Context context, Wallet wallet)
	{
		Intent intent = new Intent(context, MerchantFeeActivity.class);
		intent.putExtra("extra_wallet", wallet);
		context.startActivity(intent);
	}

	@Override
	protected void handleIntent(Intent intent)
	{
		super.handleIntent(intent);
		mWallet = (Wallet) getIntent().getSerializableExtra("extra_wallet");
	}

	@Override
	public void injectComponent()
	{
		// Injection has to run before addPresenter, because mMerchantOptionsPresenter is null
		// until then. The donation presenter is the one returned by getMvpPresenter; the merchant
		// options presenter is registered separately.
		getActivityComponent().inject(this);
		addPresenter(mMerchantOptionsPresenter);
	}

	@Override
	public DonationMvpPresenter getMvpPresenter()
	{
		return mDonationPresenter;
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.activity_merchant_fee;
	}

	@Override
	protected int getToolbarTitle()
	{
		return R.string.merchant_fee;
	}

	@Override
	public void init(Bundle bundle)
	{
		// Coins are loaded for the wallet passed to start() only, since payment is made from it.
		// The result arrives in loadCoinsSuccess and is merged into mCoinList.
		mCoinList.clear();
		getMvpPresenter().loadMainnetCoinsByWallet(mWallet);
	}

	@Override
	public void initData()
	{

	}

	@Override
	public void loadCoinsFail()
	{

	}

	@Override
	public void initView()
	{
		mBtnNext.setOnClickListener(new NoDoubleClickListener()
		{
			@Override
			public void onNoDoubleClick(View v)
			{
				doNext();
			}
		});
		tvRechargeAmount.setOnEditClickListener(new NoDoubleClickListener()
		{
			@Override
			public void onNoDoubleClick(View v)
			{
				showSelectRechargeLevelDialog();
			}
		});

		mTvHint.setOnClickListener(new NoDoubleClickListener()
		{
			@Override
			public void onNoDoubleClick(View v)
			{
				SpringTitleMsgDialog.newInstance(getString(R.string.merchant_fee_howto),
					getString(R.string.merchant_fee_howto_content))
									.show(getSupportFragmentManager());
			}
		});
		// Shows the initial level before any dialog exists. For example, level 2 gives "100 USD"
		// and the matching description.
		tvRechargeAmount.setText(getRechargeLevel(currentRechargeLevel.getLevel()));
		tvRechargeDescription.setText(getRechargeLevelDescription(currentRechargeLevel.getLevel()));
		//load merchant options
		mMerchantOptionsPresenter.getMerchantOptions();
	}

	/**
	 * Only the key values, the level and the USD text are used here. The merchant name, website
	 * and callback URL are ignored.
	 */
	@Override
	public void getMerchantOptionsSuccess(String merchantName, String merchantWebSite, String callbackUrl,
		String apiKey, String apiKeyExtra, String leftUsdText, int leftLevel)
	{
		//更新商家费用余额及其详情
		mDetail.setParams(apiKey, leftLevel, apiKeyExtra, leftUsdText);
		String balance = leftUsdText;
		tvFeeLeft.setText(balance + " USD");
	}

	@Override
	public void getMerchantOptionsFail()
	{

	}

	@Override
	public void setMerchantOptionsSuccess()
	{

	}

	@Override
	public void setMerchantOptionsFail(String errorMsg)
	{

	}

	@Override
	public void checkInviteCodeSuccess(String merchantName, boolean dontshowSamePopup)
	{

	}

	@Override
	public void checkInviteCodeFailed(String errorMsg)
	{

	}

	@Override
	public Wallet getWallet()
	{
		return mWallet;
	}

	public void doNext()
	{
		currentRechargeLevel.getLevel();
		showSelectCoinDialog();
	}

	/**
	 * Converts the current level's USD amount into coin units with BrareniaApp. It then opens
	 * ScanResultActivity to pay that amount from this wallet to the donation address for the
	 * coin's type. A "-" result ends the method without opening a screen or showing a message.
	 */
	private void payWithCoin(Coin coin)
	{
		String rechargeLevel = getDonationUSDAmount(currentRechargeLevel.getLevel());
		String amount = BrareniaApp.get()
								  .getCoinAmountByUsdValue(coin, rechargeLevel);
		if (amount.equals("-"))
		{
			return;
		}
		ScanResultActivity.start(this, DonationActivity.getDonationAddress(coin.getCoinType()), amount, coin, null, false,
			mWallet.getWalletId(), null);
	}

	private void showSelectRechargeLevelDialog()
	{
		if (mSelectRechargeAmountDialog == null)
		{
			initSelectRechargeLevelDialog();
		}
		mSelectRechargeAmountDialog.show(getSupportFragmentManager(), "SelectGeneralIntLevelDailog");
	}

	/**
	 * Fills three parallel lists for levels 1 to 8, each at index level - 1. For example, index 2
	 * holds "500 USD", the level 3 item and its description. The dialog receives
	 * currentRechargeLevel as it is when the dialog is built. A pick updates both texts and then
	 * stores the item, which payWithCoin reads later.
	 */
	private void initSelectRechargeLevelDialog()
	{
		ArrayList <GeneralIntLevel> list = new ArrayList <>();
		ArrayList <String> titles = new ArrayList <>();
		ArrayList <String> itemSubTexts = new ArrayList <>();
		for (int level = 1; level <= 8; level++)
		{
			titles.add(getRechargeLevel(level));
			list.add(new GeneralIntLevel(level == 2, level, level - 1));
			itemSubTexts.add(getRechargeLevelDescription(level));
		}
		mSelectRechargeAmountDialog = SelectGeneralIntLevelDailog.newInstance(list,
			titles,
			itemSubTexts,
			currentRechargeLevel,
			getString(R.string.merchant_fee_recharge_select));
		mSelectRechargeAmountDialog.setOnListItemClickListener((item, position)->
		{
			tvRechargeAmount.setText(getRechargeLevel(item.getLevel()));
			// Taking the description by position gives the same text as
			// getRechargeLevelDescription(item.getLevel()), because one loop fills both lists in
			// step.
			tvRechargeDescription.setText(mSelectRechargeAmountDialog.getItemSubText(position));
			currentRechargeLevel = item;
		});
	}

	private String getRechargeLevel(int level)
	{
		return getDonationUSDAmount(level)+" USD";
	}

	private String getRechargeLevelDescription(int level)
	{
		return String.format(getString(R.string.merchant_fee_recharge_description), getDonationUSDAmount(level)+" USD");
	}

	/**
	 * Drops every coin whose type is in the list below and keeps at most one coin per type, the
	 * first one seen. mCoinList is not cleared here, so a second call merges into the earlier
	 * result instead of replacing it. The ERC20 token with the fixed contract address is added
	 * last, if the coin model knows it and the list does not already contain it.
	 */
	@Override
	public void loadCoinsSuccess(List <Coin> coins)
	{
		for (Coin coin:coins)
		{
			if (coin.getCoinType() == CoinType.XMR ||
				coin.getCoinType() == CoinType.XRP ||
				coin.getCoinType() == CoinType.USDT ||
				coin.getCoinType() == CoinType.XLM ||
				coin.getCoinType() == CoinType.DASH ||
				coin.getCoinType() == CoinType.ETC ||
				coin.getCoinType() == CoinType.ZEC ||
				coin.getCoinType() == CoinType.DOGE ||
				coin.getCoinType() == CoinType.DCR ||
				coin.getCoinType() == CoinType.DGB ||
				coin.getCoinType() == CoinType.RVN ||
				coin.getCoinType() == CoinType.ZEN ||
				coin.getCoinType() == CoinType.XZC ||
				coin.getCoinType() == CoinType.GO ||
				coin.getCoinType() == CoinType.POA ||
				coin.getCoinType() == CoinType.BSC ||
				coin.getCoinType() == CoinType.ARB ||
				coin.getCoinType() == CoinType.OP ||
				coin.getCoinType() == CoinType.AVAX ||
				coin.getCoinType() == CoinType.XTZ ||
				coin.getCoinType() == CoinType.ATOM ||
				coin.getCoinType() == CoinType.TRX ||
				coin.getCoinType() == CoinType.NEO ||
				coin.getCoinType() == CoinType.GAS ||
				coin.getCoinType() == CoinType.ONT ||
				coin.getCoinType() == CoinType.ONG ||
				coin.getCoinType() == CoinType.WAVES ||
				coin.getCoinType() == CoinType.QTUM ||
				coin.getCoinType() == CoinType.ADA ||
				coin.getCoinType() == CoinType.DOT ||
				coin.getCoinType() == CoinType.KSM ||
				coin.getCoinType() == CoinType.ZIL ||
				coin.getCoinType() == CoinType.XEM ||
				coin.getCoinType() == CoinType.BNB ||
				coin.getCoinType() == CoinType.VET ||
				coin.getCoinType() == CoinType.ZKS ||
				coin.getCoinType() == CoinType.ZKS20 ||
				coin.getCoinType() == CoinType.SOL ||
				coin.getCoinType() == CoinType.SPL20 ||
				coin.getCoinType() == CoinType.LUNA ||
				coin.getCoinType() == CoinType.CW20 ||
				coin.getCoinType() == CoinType.VTHO ||
				coin.getCoinType() == CoinType.EOS ||
				coin.getCoinType() == CoinType.FIL ||
				coin.getCoinType() == CoinType.TON ||
				coin.getCoinType() == CoinType.STX
			)//目前暂不支持
			{
				continue;
			}
			// Duplicates are decided by coin type, not object equality. Two different coins of the
			// same type keep only the first.
			boolean exist = false;
			for (Coin coin1:mCoinList)
			{
				if (coin1.getCoinType() == coin.getCoinType())
				{
					exist = true;
					break;
				}
			}
			if (!exist)
			{
				mCoinList.add(coin);
			}
		}
		//加入token
		Coin usdt20 = mCoinModel.getCoinRawByContractAddress(CoinType.ERC20, "0xdac17f958d2ee523a2206206994597c13d831ec7");
		// A null lookup means the coin model has no such token, and nothing is added.
		if (usdt20 != null && !mCoinList.contains(usdt20))
		{
			mCoinList.add(usdt20);
		}
	}
	/**
	 * If the list is empty, the unavailable-wallet hint is shown instead of a dialog. This happens
	 * when the load failed, since loadCoinsFail does nothing, or when every coin was filtered out.
	 */
	private void showSelectCoinDialog()
	{
		if (ListUtils.isEmpty(mCoinList))
		{
			onError(R.string.hint_unavailable_wallet);
			return;
		}
		if (mSelectCoinDailog == null)
		{
			initSelectCoinDialog();
		}
		if (mSelectCoinDailog.isShowing()) return;
		mSelectCoinDailog.show(getSupportFragmentManager(), "SelectCoinDailog");
	}

	/**
	 * The dialog is built once from mCoinList. The cast holds because the field is created as an
	 * ArrayList and never reassigned. Each picked coin goes straight to payWithCoin.
	 */
	private void initSelectCoinDialog()
	{
		if (ListUtils.isEmpty(mCoinList)) return;
		mSelectCoinDailog = SelectCoinDialog.newInstance(((ArrayList <Coin>) mCoinList),
			getString(R.string.pay_with_coin),
			true,
			true);
		mSelectCoinDailog.setOnListItemClickListener((item, position)->payWithCoin(item));
	}
	/**
	 * Maps a level to its USD amount as text: levels 1 to 8 give 10, 100, 500, 1000, 5000, 10000,
	 * 50000 and 100000. Any other value, such as 0 or 9, falls into the default shared with case 2
	 * and gives "100".
	 */
	public static String getDonationUSDAmount(int level)
	{
		switch (level)
		{
			case 1:
				return "10";
			default:
			case 2 :
				return "100";
			case 3 :
				return "500";
			case 4 :
				return "1000";
			case 5 :
				return "5000";
			case 6 :
				return "10000";
			case 7 :
				return "50000";
			case 8 :
				return "100000";
		}
	}
}
