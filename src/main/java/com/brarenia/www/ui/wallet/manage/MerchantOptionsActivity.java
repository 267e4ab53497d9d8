/*
 * Lets the user view and edit a wallet's merchant name, website and callback URL, and shows an API
 * key derived from the wallet. initView shows the lowercase MD5 hex of the wallet's extended
 * public key and asks the presenter for the saved options, which fill the three fields in
 * getMerchantOptionsSuccess. The save menu item checks the callback URL and passes the trimmed
 * values to the presenter. On success, a message is shown and the screen closes.
 */
package com.brarenia.www.ui.wallet.manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarenia.www.R;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import javax.inject.Inject;

public class MerchantOptionsActivity
    extends BaseToolbarActivity<MerchantOptionsMvpPresenter>
    implements MerchantOptionsMvpView
{
	@BindView(R.id.etw_merchant_name)
	EditTextWapper etwMerchantName;
	@BindView(R.id.etw_merchant_website)
	EditTextWapper etwMerchantWebsite;
	@BindView(R.id.tv_apikey)
	TextView tvApiKey;
	@BindView(R.id.etw_callback_url)
	EditTextWapper etwCallbackUrl;
	private Wallet mWallet;
	@Inject
	MerchantOptionsPresenter<WalletModel, MerchantOptionsMvpView> mMerchantOptionsPresenter;

	public static void start(Context context, Wallet wallet)
	{
		Intent intent = new Intent(context, MerchantOptionsActivity.class);
		intent.putExtra("extra_wallet", wallet);
		context.startActivity(intent);
	}

	@Override
	protected void handleIntent(Intent intent)
	{
		// The wallet must be present: initView hashes its extended public key, and getWallet
		// exposes it through MerchantOptionsMvpView.
		mWallet = (Wallet) getIntent().getSerializableExtra("extra_wallet");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.save_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == R.id.action_save)
		{
			updateMerchantOptions();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public MerchantOptionsMvpPresenter getMvpPresenter()
	{
		return mMerchantOptionsPresenter;
	}

	@Override
	public void injectComponent()
	{
		getActivityComponent().inject(this);
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.activity_merchant_options;
	}

	@Override
	public void init(Bundle savedInstanceState)
	{

	}

	@Override
	public void initData()
	{

	}

	@Override
	public void onBeforeSetContentLayout()
	{
		setTitle(R.string.merchant_options);
	}

	@Override
	public void initView()
	{
		NoDoubleClickListener listener = new NoDoubleClickListener()
		{
			@Override
			public void onNoDoubleClick(View v)
			{
				String content = MerchantOptionsActivity.this.tvApiKey.getText()
																	  .toString();
				// Copies only text longer than 10 characters. A 32-character MD5 hex key
				// qualifies; an empty field does not.
				if (content != null && content.length() > 10)
				{
					UIHelper.copy(MerchantOptionsActivity.this, content);
					showMessage(R.string.msg_copied);
				}
			}
		};
		tvApiKey.setOnClickListener(listener);
		// The key shown depends only on the wallet's extended public key: its MD5 as a hex string,
		// in lowercase.
		String md5 = EncryptUtils.encryptMD5ToString(mWallet.getExtentedPublicKey());
		tvApiKey.setText(md5.toLowerCase());
		getMvpPresenter().getMerchantOptions();
	}

	@Override
	public Wallet getWallet()
	{
		return mWallet;
	}

	@Override
	public void getMerchantOptionsSuccess(String merchantName, String merchantWebSite, String callbackUrl,
		String apiKey, String apiKeyExtra, String leftUsdText, int leftLevel)
	{
		// Only the three editable fields are filled. The reported key values and balance are
		// ignored, and the key text keeps the value computed locally.
		etwMerchantName.setText(merchantName);
		etwMerchantWebsite.setText(merchantWebSite);
		etwCallbackUrl.setText(callbackUrl);
	}

	@Override
	public void getMerchantOptionsFail()
	{

	}

	@Override
	public void setMerchantOptionsSuccess()
	{
		showMessage(R.string.msg_update_success);
		finish();
	}

	@Override
	public void setMerchantOptionsFail(String errorMsg)
	{

	}

	@OnClick(R.id.btn_integration_guide)
	public void onViewClicked(View view)
	{
		switch (view.getId())
		{
			case R.id.btn_integration_guide:
				UIHelper.openBrower(this, "https://merchant-docs.example/merchant-api/README.md");
				break;
		}
	}

	/**
	 * Trims all three values but checks only the callback URL, so the name and website may be
	 * empty. An empty URL gets the literal "Callback URL" error. The prefix check lowercases
	 * first, so text starting with "HTTPS" passes and text starting with "ftp" fails.
	 */
	private void updateMerchantOptions()
	{
		String merchantName = etwMerchantName.getText()
											 .trim();
		String merchantWebsite = etwMerchantWebsite.getText()
												   .trim();
		String callbackUrl = etwCallbackUrl.getText()
										   .trim();
		if (callbackUrl.length() == 0)
		{
			etwCallbackUrl.setError("Callback URL");
			etwCallbackUrl.requestFocus();
			return;
		}
		else if (!callbackUrl.toLowerCase()
							 .startsWith("http"))
		{
			etwCallbackUrl.setError(R.string.callback_url_should_start_with_http);
			etwCallbackUrl.requestFocus();
			return;
		}
		getMvpPresenter().setMerchantOptions(merchantName, merchantWebsite, callbackUrl);
	}
}
