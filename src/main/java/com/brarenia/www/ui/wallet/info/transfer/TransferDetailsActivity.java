package com.brarenia.www.ui.wallet.info.transfer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarenia.www.R;
import com.brarenia.www.bittool.bridge.BTContext;
import com.brarenia.www.bittool.bridge.BitToolEntry;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.common.widget.dialog.list.DialogMenuItem;
import com.brarenia.www.common.widget.dialog.list.ListMenuDialog;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.db.entity.ETHTransaction;
import com.brarenia.www.model.multisig.db.entity.MsTxEntity;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.QrcodeMvpPresenter;
import com.brarenia.www.presenter.QrcodeMvpView;
import com.brarenia.www.presenter.ShotMvpPresenter;
import com.brarenia.www.presenter.ShotMvpView;
import com.brarenia.www.ui.main.send.TxAccelerationActivity;
import com.brarenia.www.ui.main.send.TxETHAccelerationActivity;
import com.brarenia.www.ui.wallet.info.EthTxRecordItem;
import com.brarenia.www.ui.wallet.info.TxRecordItem;
import com.brarenia.www.ui.wallet.info.UtxoTxRecordItem;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Detail screen of one transaction. The rows are TransferDetailFragment's; the bottom bar shows
 * the hash as a QR code or opens it in the coin's block explorer, and the menu shares a
 * screenshot of the screen and offers to speed up or cancel a pending payment.
 */
public class TransferDetailsActivity extends BaseToolbarActivity<QrcodeMvpPresenter>
        implements QrcodeMvpView, ShotMvpView {

    public static final String TAG = "TransferDetailsActivity";

    private static final int MENU_SPEED_UP_OR_CANCEL = 1;

    @Inject
    ShotMvpPresenter<ShotMvpView> mShotMvpPresenter;
    @Inject
    QrcodeMvpPresenter<AppModel, QrcodeMvpView> mQrcodeMvpPresenter;

    @BindView(R.id.iv_tx_hash_qrcode)
    ImageView ivTxHashQrcode;
    @BindView(R.id.tx_view_in_blockchain)
    TextView mTxViewInBlockchain;

    private TxRecordItem mTxRecordItem;
    private MsTxEntity mMsTxEntity;
    private String mColoredText;
    private String mFromTag;

    /**
     * The record and the multisig entity travel as Serializable extras; the colored text is the
     * search text the record list highlighted.
     */
    public static void start(Context context, TxRecordItem item, MsTxEntity msTxEntity,
                             String coloredText, String fromTag) {
        Intent starter = new Intent(context, TransferDetailsActivity.class);
        starter.putExtra("extra_tx_record", item);
        starter.putExtra("extra_ms_tx_entity", msTxEntity);
        starter.putExtra("arg_parameter_general_1", coloredText);
        starter.putExtra("from_where", fromTag);
        context.startActivity(starter);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mTxRecordItem = (TxRecordItem) intent.getSerializableExtra("extra_tx_record");
        mMsTxEntity = (MsTxEntity) intent.getSerializableExtra("extra_ms_tx_entity");
        mColoredText = intent.getStringExtra("arg_parameter_general_1");
        mFromTag = intent.getStringExtra("from_where");
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
        addPresenter(mShotMvpPresenter);
    }

    @Override
    public QrcodeMvpPresenter getMvpPresenter() {
        return mQrcodeMvpPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_details;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_transfer_details;
    }

    @Override
    public void initView() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TransferDetailFragment.TAG);
        if (fragment == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_view,
                            TransferDetailFragment.newInstance(mTxRecordItem, mMsTxEntity, mColoredText, mFromTag),
                            TransferDetailFragment.TAG)
                    .commit();
        }
        boolean hasHash = mTxRecordItem != null && !StringUtils.isInValidTxHash(mTxRecordItem.getTxHash());
        ivTxHashQrcode.setVisibility(hasHash ? View.VISIBLE : View.GONE);
        mTxViewInBlockchain.setVisibility(hasHash && mTxRecordItem.getCoin() != null ? View.VISIBLE : View.GONE);
        BTContext context = hasHash && mTxRecordItem.getCoin() != null ? BitToolEntry.transactionContext(
                mTxRecordItem.getCoin().getCoinType(), mTxRecordItem.getTxHash(), null) : null;
        if (BitToolEntry.canAnalyze(context)) {
            TextView link = findViewById(R.id.tv_bittool_link);
            link.setText(BitToolEntry.linkTitle(BitToolEntry.actionTitle(this, context)));
            link.setOnClickListener(v -> BitToolEntry.analyze(context, this));
            link.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_tx_hash_qrcode, R.id.tx_view_in_blockchain})
    public void onViewClicked(View view) {
        if (mTxRecordItem == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_tx_hash_qrcode:
                showLoading();
                mQrcodeMvpPresenter.createQrcode(mTxRecordItem.getTxHash());
                break;
            case R.id.tx_view_in_blockchain:
                if (mTxRecordItem.getCoin() != null) {
                    UIHelper.openBrower(this,
                            CoinType.getCoinTxBrowserUrl(mTxRecordItem.getCoin(), mTxRecordItem.getTxHash()));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_menu, menu);
        if (canSpeedUpOrCancel()) {
            menu.add(Menu.NONE, MENU_SPEED_UP_OR_CANCEL, Menu.NONE, R.string.tx_accelerate_cancel);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            mShotMvpPresenter.startShotByView(mContentView);
            return true;
        } else if (item.getItemId() == MENU_SPEED_UP_OR_CANCEL) {
            showSpeedUpOrCancel();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private Wallet getRecordWallet() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TransferDetailFragment.TAG);
        return fragment instanceof TransferDetailFragment ? ((TransferDetailFragment) fragment).getWallet() : null;
    }

    /**
     * A payment the wallet sent that is still pending can be sent again with a higher fee, or
     * replaced by one back to the wallet: BTC by replace-by-fee, ETH and its tokens by the nonce.
     */
    private boolean canSpeedUpOrCancel() {
        if (mMsTxEntity != null || mTxRecordItem == null || mTxRecordItem.getCoin() == null
                || mTxRecordItem.getType() != TxRecordItem.TYPE_SEND) {
            return false;
        }
        Wallet wallet = getRecordWallet();
        if (wallet == null || wallet.isWatchWallet()) {
            return false;
        }
        CoinType type = mTxRecordItem.getCoin().getCoinType();
        if (mTxRecordItem instanceof UtxoTxRecordItem) {
            return mTxRecordItem.getStatus() == TxRecordItem.STATUS_UNCONFIMED
                    && (type == CoinType.BTC || type == CoinType.BTC_SW_D || type == CoinType.BTC_SW_P);
        }
        if (mTxRecordItem instanceof EthTxRecordItem) {
            Long height = ((EthTxRecordItem) mTxRecordItem).getEthTransaction().getHeight();
            return height != null && height == 0 && (type == CoinType.ETH || type == CoinType.ERC20);
        }
        return false;
    }

    private void showSpeedUpOrCancel() {
        ArrayList<DialogMenuItem> items = new ArrayList<>();
        items.add(new DialogMenuItem(DialogMenuItem.MENUID_A, getString(R.string.tx_acceleration_title), 0));
        items.add(new DialogMenuItem(DialogMenuItem.MENUID_B, getString(R.string.btn_cancel_tx), 0));
        ListMenuDialog.newInstance(items)
                .setOnListItemClickListener((menuItem, position) -> {
                    boolean cancel = menuItem.getMenuId() == DialogMenuItem.MENUID_B;
                    Wallet wallet = getRecordWallet();
                    if (mTxRecordItem instanceof UtxoTxRecordItem) {
                        TxAccelerationActivity.start(this, wallet, (UtxoTxRecordItem) mTxRecordItem, cancel);
                    } else {
                        ETHTransaction transaction = ((EthTxRecordItem) mTxRecordItem).getEthTransaction();
                        TxETHAccelerationActivity.start(this, wallet, transaction.getEthWallet(),
                                mTxRecordItem.getCoin(), transaction, cancel
                                        ? TxETHAccelerationActivity.ETHAcceleratorPageType.cancelTx
                                        : TxETHAccelerationActivity.ETHAcceleratorPageType.accelerateTx);
                    }
                })
                .show(getSupportFragmentManager(), ListMenuDialog.TAG);
    }

    /*************************************************
     * QrcodeMvpView
     *************************************************/

    @Override
    public void createQrcodeSuccess(Bitmap bitmap) {
        hideLoading();
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(bitmap);
        imageView.setAdjustViewBounds(true);
        new AlertDialog.Builder(this)
                .setTitle(R.string.title_tx_hash)
                .setMessage(mTxRecordItem.getTxHash())
                .setView(imageView)
                .setPositiveButton(R.string.dialog_btn_known, null)
                .show();
    }

    @Override
    public void createQrcodeFail() {
        hideLoading();
        onError(R.string.fail_create_qrcode);
    }

    @Override
    public void qrcodeIsEmpty() {
        hideLoading();
        onError(R.string.fail_create_qrcode);
    }

    /*************************************************
     * ShotMvpView
     *************************************************/

    /**
     * The screenshot is shared through the app's file provider.
     */
    @Override
    public void getShotSuccess(File file) {
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.setting_share_friends)));
    }

    @Override
    public void getShotFail() {
        onError(R.string.fail_loading);
    }
}
