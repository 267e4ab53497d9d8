package com.brarenia.www.ui.main.receive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenia.www.R;
import com.brarenia.www.Screens;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;

/**
 * Receiving: a stored wallet's coin address is shown with its QR code, and a specific amount leads
 * to the payment QR code.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReceiveTest {

    private static final String LTC_ADDRESS = "LVuDpNCSSj6pQ7t9Pv6d6sUkLKoqDEVUnJ";
    private static final String LTC_XPUB = "xpub661MyMwAqRbcFtXgS5sYJABqqG9YLmC4Q1Rdap9gSE8NqtwybGhePY2gZ29ESFjqJoCu1Rupje8YtGqsefD265TMg7usUDFdp6W1EGMcet8";

    private Wallet mWallet;
    private Coin mLtc;

    @Before
    public void storeWallet() throws Exception {
        Screens.launchApp();
        WalletModel walletModel = (WalletModel) field("mWalletModel");
        CoinModel coinModel = (CoinModel) field("mCoinModel");
        mLtc = coinModel.getCoinRawByType(CoinType.LTC);

        // As InitWalletPresenter stores an imported mnemonic wallet once its keys are derived; the
        // derived LTC key and address are given, the coin scripts that derive them are not in the tree.
        Wallet wallet = new Wallet();
        wallet.setName("Savings");
        wallet.setWalletId("savings");
        wallet.setWalletType("cm");
        wallet.setMnemonic("abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about");
        assertTrue(WalletEncryptUtils.encryptWallet("Passw0rd!", wallet));
        wallet.setCreatedAt(System.currentTimeMillis());
        wallet.setUpdatedAt(wallet.getCreatedAt());
        wallet.setIsBackuped(true);
        wallet.setIsDefault(true);
        wallet.setLocked(false);
        wallet.setId(walletModel.insertCmWalletAndInitMainnetCoin(wallet).blockingFirst());
        walletModel.updateWalletCoinConfig(wallet, StringUtils.buildAllCoinConfig(Collections.singletonList(mLtc)));
        CoinWallet ltcWallet = CoinStrategyManager.of(mLtc).getCoinWallet(wallet);
        ltcWallet.setExtentedPublicKey(LTC_XPUB);
        ltcWallet.setLastAddress(LTC_ADDRESS);
        walletModel.updateWalletAndInitCoinWallet(wallet, ltcWallet);
        BrareniaApp.get().setWallets(walletModel.getRawWallets());
        mWallet = walletModel.getWalletRawById(wallet.getId());
    }

    @After
    public void tearDown() {
        Screens.endProcess();
    }

    @Test
    public void showsTheAddressAndItsQrCodeThenAPaymentCode() throws Exception {
        ReceiveActivity.start(Screens.caller(), mLtc, mWallet);
        Activity receive = Screens.next("receive-01-address", 5000);
        Screens.settle(500);
        Screens.save(receive, "receive-01-address");
        assertEquals(LTC_ADDRESS, ((TextView) receive.findViewById(R.id.tv_address)).getText().toString());
        assertEquals(LTC_ADDRESS, decodeQr(receive));

        Screens.click(receive, R.id.tv_receive_amount);
        Activity specific = Screens.next("receive-02-amount", 3000);
        EditText amount = specific.findViewById(R.id.et_input_amount);
        amount.setText("0");
        Screens.click(specific, R.id.btn_next);
        assertEquals(specific.getString(R.string.msg_input_gt_zero_amount), ShadowToast.getTextOfLatestToast());

        amount.setText("1.5");
        Screens.settle(NoDoubleClickListener.MIN_CLICK_DELAY_TIME + 50);
        Screens.click(specific, R.id.btn_next);
        Activity pay = Screens.next("receive-03-pay", 3000);
        assertEquals("1.5", ((TextView) pay.findViewById(R.id.tv_receive_amount)).getText().toString());
        assertEquals(LTC_ADDRESS, ((TextView) pay.findViewById(R.id.tv_address)).getText().toString());
        assertEquals(LTC_ADDRESS, decodeQr(pay));
    }

    /**
     * A fiat amount typed while the chosen currency has no rate shows "-" for the coin amount, not
     * an amount of 0.
     */
    @Test
    public void fiatAmountWithoutACurrencyRateShowsADash() throws Exception {
        mLtc.setBtcRate(0.002);
        BrareniaApp.get().getAppModel().setCurrencyValue("");
        SpecificReceiveActivity.start(Screens.caller(), LTC_ADDRESS, mWallet, mLtc);
        Activity specific = Screens.next("receive-04-fiat", 3000);
        Screens.click(specific, R.id.rbtn_fiat_symbol);
        ((EditText) specific.findViewById(R.id.et_input_amount)).setText("10");
        assertEquals("-", ((TextView) specific.findViewById(R.id.tv_fiat_value)).getText().toString());
    }

    private static String decodeQr(Activity activity) throws Exception {
        ImageView view = activity.findViewById(R.id.iv_qrcode);
        assertNotNull("no QR code shown", view.getDrawable());
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    private static Object field(String name) throws Exception {
        Field field = BrareniaApp.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(BrareniaApp.get());
    }
}
