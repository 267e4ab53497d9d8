/*
 * Scans a QR code with the back camera and routes its text to the wallet flow that matches it.
 * CameraX binds a preview and an image-analysis stream, and each frame goes to an ML Kit QR
 * scanner on one background thread. The first non-empty value sets mResultDelivered, unbinds the
 * camera and reaches onScanQRCodeSuccess on the UI thread, which picks a parser from the caller
 * tag in the from_where extra and from prefixes of the text. Each parser returns a result intent,
 * opens another screen, or calls the injected presenter, which answers through the
 * ScanQrcodeMvpView callbacks further down. Those callbacks read state the parsers left in fields
 * such as mRawAddress, mAmount and the decoded offline-sign payload. When a customize_url_scheme
 * extra is present, the camera is skipped and that text is parsed as an address at once.
 */
package com.brarenia.www.ui.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Size;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.AppManager;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.bip39.Bip39Assets;
import com.brarenia.www.common.bip39.Bip39Validator;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.common.widget.dialog.CompleteDialog;
import com.brarenia.www.common.widget.dialog.base.BaseConfirmDialog;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eventbus.GetBalanceEvent;
import com.brarenia.www.model.eventbus.GetCacheVersionEvent;
import com.brarenia.www.model.eventbus.QueryCoinPriceEvent;
import com.brarenia.www.model.eventbus.SendTransactionSuccessEvent;
import com.brarenia.www.model.eventbus.WalletCountDidChangeEvent;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.main.MainActivity;
import com.brarenia.www.ui.main.contact.AddContactByAddressActivity;
import com.brarenia.www.ui.main.contact.SearchContactResultActivity;
import com.brarenia.www.ui.main.my.DonationActivity;
import com.brarenia.www.ui.main.send.ScanQrcodeMvpPresenter;
import com.brarenia.www.ui.main.send.ScanQrcodeMvpView;
import com.brarenia.www.ui.main.send.ScanResultActivity;
import com.brarenia.www.ui.main.send.SendActivity;
import com.brarenia.www.ui.main.send.SendFragment;
import com.brarenia.www.ui.main.send.SendMultiItem;
import com.brarenia.www.ui.main.send.SendSuccessActivity;
import com.brarenia.www.ui.main.send.TxETHAccelerationActivity;
import com.brarenia.www.ui.main.send.offline.OfflineSignActivity;
import com.brarenia.www.ui.main.send.offline.OfflineSignQRCodeActivity;
import com.brarenia.www.ui.wallet.init.InitWalletSuccessActivity;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * BrareNia
 * Description: 相机扫码页面
 */
public class QrCodeNewActivity extends BaseToolbarActivity<ScanQrcodeMvpPresenter> implements ScanQrcodeMvpView, SurfaceHolder.Callback, View.OnClickListener {

    public static final String TAG = "QrCodeNewActivity";

    /**
     * Torch state set by the last toggle that succeeded; onClick reads it to choose the next
     * action, and it changes only after enableTorch returns without throwing.
     */
    private boolean mCurrentFlashLightOn = false;    // the state of the flashlight

    /**
     * Found in onCreate, then used as the preview's surface provider and as the source of metering
     * points for both tap focus and timed focus.
     */
    private PreviewView previewView;
    /**
     * Stays null until bindToLifecycle succeeds, so a torch toggle before binding throws inside
     * the try block and is caught, leaving the torch state unchanged.
     */
    private Camera mCamera = null;
    /**
     * Created lazily by barcodeScanner() on the first analysed frame; closed and set to null in
     * onDestroy.
     */
    private BarcodeScanner mBarcodeScanner;
    /**
     * A single thread, so frames are analysed one at a time; startCamera reuses it if it already
     * exists, and onDestroy shuts it down.
     */
    private ExecutorService mAnalysisExecutor;
    /**
     * Latch set by the first non-empty decode and not reset anywhere in this class. Once set, the
     * analyzer closes frames without scanning them and the timed focus loop stops, so only the
     * first decoded value is handled.
     */
    private boolean mResultDelivered;
    /**
     * Taken from the bound camera; the tap listener and the timed focus both check it for null
     * because it is unset until binding finishes.
     */
    private CameraControl mCameraControl;
    /**
     * Handler on the main looper that drives the repeating centre focus; onDestroy removes all of
     * its callbacks.
     */
    private Handler mFocusHandler;

    private ImageView mIvFlashLight;
    private View mLlFlashLight;
    private ViewStub mSurfaceViewStub;
    private SurfaceView mSurfaceView;

    /**
     * Names of query arguments that parseAddress looks up in the map parsed from the part after
     * '?' in a payment URI.
     */
    private static final String ASSET_ID = "assetId";
    private static final String AMOUNT = "amount";
    private static final String TOKEN = "token";
    private static final String CONTRACT_ADDRESS = "contractAddress";
    /**
     * Scheme, compared in lower case, whose address part is sent to iban2Address together with the
     * token argument.
     */
    private static final String SCHEME_IBAN = "iban";

    private static final String VALUE = "value";
    private static final String DECIMAL = "decimal";

    @Inject
    ScanQrcodeMvpPresenter<EthModel, ScanQrcodeMvpView> mScanQrcodeMvpPresenter;

    /**
     * Extra keys for the result intents built in onScanQRCodeSuccess and loadCoinSuccess.
     */
    public static final String EXTRA_SCAN_RESULT = "extra_scan_result";
    public static final String EXTRA_SCAN_ADDRESS = "extra_scan_address";
    public static final String EXTRA_SCAN_AMOUNT = "extra_scan_amount";
    public static final String EXTRA_SCAN_COIN = "extra_scan_coin";
    /**
     * Used as the result code in setResult instead of RESULT_OK, so callers must compare the
     * result code with this value.
     */
    public static final int RESULT_SCAN_PURPOSE = 51;
    /**
     * Request code used by both startForResult overloads, so the caller's onActivityResult can
     * tell this screen's result apart.
     */
    public static final int REQUEST_SCAN_PURPOSE = 68;

    /**
     * Caller tag from the from_where extra; onScanQRCodeSuccess and loadCoinSuccess compare it
     * with fixed names to choose where a result goes.
     */
    private String mFromTag;
    /**
     * Address part left by parseAddress; the presenter reads it through getRawAddress.
     */
    private String mRawAddress = null;
    /**
     * Amount text from the amount argument, or derived from value and decimal; loadCoinSuccess
     * clears it when the checked amount is not positive.
     */
    private String mAmount = null;
    private double mAmountDouble = 0.0;
    @Inject
    CoinModel mCoinModel;
    /**
     * Full scanned text, kept so onInvalidAddress can show it in its message.
     */
    private String mScanResult;

    @Inject
    WalletModel mWalletModel;
    /**
     * Wallet and tab coin come from the intent extras and are null when the screen was opened
     * through start().
     */
    private Wallet mWallet = null;
    private Coin mTabCoin;
    /**
     * Set by loadCoinSuccess; may be null when the presenter reports success without a coin.
     */
    private Coin mCoin;

    /**
     * Decompressed JSON of the last offline payload and its sign type; parseOfflineSign stores
     * both so preOfflineSignTransactionSuccess can pass them to OfflineSignActivity.
     */
    private String qrstr_decoded = null;
    private int qrstr_signtype = 0;

    /**
     * Text to parse without scanning; read in handleIntent and checked in onCreate.
     */
    private String customize_url_scheme = null;

    private int permission_denied_times = 0;

    /**
     * Opens the scanner without waiting for a result; a non-empty customize_url_scheme makes
     * onCreate parse that text as an address and finish without starting the camera.
     */
    public static void start(Context context, String from, String customize_url_scheme) {
        Intent starter = new Intent(context, QrCodeNewActivity.class);
        starter.putExtra("from_where", from);
        starter.putExtra("customize_url_scheme", customize_url_scheme);
        context.startActivity(starter);
    }

    /**
     * The result comes back to the fragment's onActivityResult under REQUEST_SCAN_PURPOSE, with
     * RESULT_SCAN_PURPOSE as the result code.
     */
    public static void startForResult(Fragment fragment, Wallet wallet, Coin coin, String from) {
        Intent intent = new Intent(fragment.getContext(), QrCodeNewActivity.class);
        intent.putExtra("from_where", from);
        intent.putExtra("extra_wallet", wallet);
        intent.putExtra("extra_tab_coin", coin);
        fragment.startActivityForResult(intent, QrCodeNewActivity.REQUEST_SCAN_PURPOSE);
    }

    /**
     * The context must be an Activity; any other context makes the cast throw ClassCastException.
     */
    public static void startForResult(Context context, Wallet wallet, Coin coin, String from) {
        Intent intent = new Intent(context, QrCodeNewActivity.class);
        intent.putExtra("from_where", from);
        intent.putExtra("extra_wallet", wallet);
        intent.putExtra("extra_tab_coin", coin);
        ((Activity) context).startActivityForResult(intent, QrCodeNewActivity.REQUEST_SCAN_PURPOSE);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Reads from getIntent() rather than the intent argument; wallet and coin stay null when
        // those extras are absent.
        this.mFromTag = getIntent().getStringExtra("from_where");
        this.mWallet = (Wallet) getIntent().getSerializableExtra("extra_wallet");
        this.mTabCoin = (Coin) getIntent().getSerializableExtra("extra_tab_coin");
        // The cast holds because start() stores this extra as a String, and a String is
        // Serializable.
        this.customize_url_scheme = (String) getIntent().getSerializableExtra("customize_url_scheme");
    }

    @Override
    public ScanQrcodeMvpPresenter getMvpPresenter() {
        return mScanQrcodeMvpPresenter;
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onBeforeSetContentLayout() {
        setTitle(R.string.title_activity_scan_qrcode);
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_activity_scan_qrcode;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This check sees customize_url_scheme only because handleIntent has already filled it.
        // When it is set, the text goes through parseAddress and the screen finishes without views
        // or camera.
        if (null!=customize_url_scheme && customize_url_scheme.length()>0) {
            parseAddress(customize_url_scheme);
            finish();
            return;
        }
        // Must be found before startCamera, because the preview, the analyzer binding and
        // setupFocus all read previewView.
        previewView = findViewById(R.id.cameraPreviewView);
        initView();

        // Without the camera permission a request is made and startCamera waits for
        // onRequestPermissionsResult; with it the camera starts at once.
        int perm1 = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (perm1 != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        } else {
            startCamera();
        }
    }

    /**
     * Restricts the client to the QR format, so other barcode kinds in view are not reported.
     */
    private BarcodeScanner barcodeScanner() {
        if (mBarcodeScanner == null) {
            BarcodeScannerOptions options = new BarcodeScannerOptions.Builder().setBarcodeFormats(
                    Barcode.FORMAT_QR_CODE).build();
            mBarcodeScanner = BarcodeScanning.getClient(options);
        }
        return mBarcodeScanner;
    }

    /**
     * Gets the process camera provider asynchronously and binds a preview and an analysis stream
     * to the back camera, with this activity as the lifecycle owner.
     */
    private void startCamera(){
        final ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        // The listener runs on the main executor, so binding, reading the camera control and
        // setupFocus all happen on the UI thread.
        cameraProviderFuture.addListener(new Runnable() {
            @Override
            public void run() {
                try {
                    ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                    Preview preview = new Preview.Builder().build();
                    CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
                    preview.setSurfaceProvider(previewView.getSurfaceProvider());
                    // target resolution for analysis
                    ImageAnalysis imageAnalysis = new ImageAnalysis.Builder().setTargetResolution(new Size(1280, 720)).setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build();
                    // Reused when startCamera runs more than once, so frames still go through one
                    // thread.
                    if (mAnalysisExecutor == null) {
                        mAnalysisExecutor = Executors.newSingleThreadExecutor();
                    }
                    imageAnalysis.setAnalyzer(mAnalysisExecutor, imageProxy -> {
                        // Every path closes the frame: with STRATEGY_KEEP_ONLY_LATEST, CameraX
                        // holds back the next frame until the current one is closed, so a frame
                        // left open would stop analysis.
                        if (imageProxy.getImage() == null) {
                            imageProxy.close();
                            return;
                        }
                        if (mResultDelivered) {
                            //already got the result
                            imageProxy.close();
                            return;
                        }

                        // The frame's rotation is passed along so ML Kit reads the image upright,
                        // whatever the device orientation.
                        InputImage image = InputImage.fromMediaImage(imageProxy.getImage(), imageProxy.getImageInfo().getRotationDegrees());
                        // The frame is closed in the complete listener, after ML Kit has finished
                        // with it, and not right after process returns.
                        barcodeScanner().process(image).addOnSuccessListener(barcodes -> {
                            for (Barcode barcode : barcodes) {
                                String text = barcode.getRawValue();
                                // Takes the first barcode whose raw value is non-empty. Unbinding
                                // stops preview and analysis, and the text moves to the UI thread
                                // because handleResult shows toasts and dialogs.
                                if (StringUtils.isNotEmpty(text) && !mResultDelivered) {
                                    mResultDelivered = true;
                                    cameraProvider.unbindAll();
                                    runOnUiThread(() -> handleResult(text));
                                    break;
                                }
                            }
                        }).addOnFailureListener(e -> e.printStackTrace()).addOnCompleteListener(task -> imageProxy.close());
                    });
                    // Clears any use cases bound before, such as from an earlier call after the
                    // permission grant, so binding the same use cases again does not clash.
                    cameraProvider.unbindAll();
                    // Binding to this activity's lifecycle lets CameraX start and stop the camera
                    // as the activity starts and stops.
                    mCamera = cameraProvider.bindToLifecycle(QrCodeNewActivity.this, cameraSelector, preview, imageAnalysis);
                    mCameraControl = mCamera.getCameraControl();
                    // Called only after mCameraControl is set, so the first timed focus has a
                    // control to use.
                    setupFocus();
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }, ContextCompat.getMainExecutor(this));
    }

    /**
     * Adds tap-to-focus on the preview and starts a repeating focus at the centre: the first after
     * 1200 ms, then every 2000 ms.
     */
    private void setupFocus() {
        previewView.setOnTouchListener((v, event) -> {
            // Focuses on finger lift at the touch point; performClick keeps the click event that
            // accessibility services expect.
            if (event.getAction() == MotionEvent.ACTION_UP && mCameraControl != null) {
                MeteringPoint point = previewView.getMeteringPointFactory().createPoint(event.getX(), event.getY());
                FocusMeteringAction action = new FocusMeteringAction.Builder(point).build();
                mCameraControl.startFocusAndMetering(action);
                v.performClick();
            }
            // Returning true consumes every touch event on the preview, including those that start
            // no focus.
            return true;
        });
        if (mFocusHandler == null) {
            mFocusHandler = new Handler(Looper.getMainLooper());
        }
        // Removes any earlier focus loop first, so calling setupFocus again does not leave two
        // loops running.
        mFocusHandler.removeCallbacksAndMessages(null);
        mFocusHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The loop ends by not posting itself again once a result is delivered, the
                // activity is finishing, or there is no camera control.
                if (mCameraControl == null || mResultDelivered || isFinishing()) {
                    return;
                }
                MeteringPoint point = previewView.getMeteringPointFactory().createPoint(previewView.getWidth() / 2f, previewView.getHeight() / 2f);
                FocusMeteringAction action = new FocusMeteringAction.Builder(point).build();
                mCameraControl.startFocusAndMetering(action);
                mFocusHandler.postDelayed(this, 2000L);
            }
        }, 1200L);
    }

    /**
     * Request code matched in onRequestPermissionsResult.
     */
    final private int REQUEST_CAMERA_PERMISSION = 10;

    @Override
    public void onRequestPermissionsResult(int requestCode, String [] permissions, int [] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION:
                // An empty grantResults array means the request was cancelled; that case and a
                // denial both show the toast, and the camera stays off.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //用户同意，执行操作
                    startCamera();
                } else {
                    //用户不同意，向用户展示该权限作用
                    Toast.makeText(QrCodeNewActivity.this, getString(R.string.camera_permission_content), Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        // Only the flashlight image gets a click listener; the other two views found here are
        // stored without further use in this class.
        mIvFlashLight = findViewById(R.id.qr_code_iv_flash_light);
        mLlFlashLight = findViewById(R.id.qr_code_ll_flash_light);
        mSurfaceViewStub = findViewById(R.id.qr_code_view_stub);

        // enable the flashlight button after a short delay
        View decorView = getWindow().getDecorView();
        // The click listener is attached after a 1000 ms delay, so taps on the flashlight right
        // after the screen opens do nothing.
        decorView.postDelayed(new Runnable() {
            public void run() {
                mIvFlashLight.setOnClickListener(QrCodeNewActivity.this);
            }
        }, 1000);
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean notRestrictedOnEnabled() {
        return false;
    }

    @Override
    public CoinStrategy getCoinStrategy() {
        return null;
    }

    @Override
    public void initCoinStrategy() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Stops the focus loop before the scanner and executor are released, then lets the base class
     * finish teardown.
     */
    @Override
    protected void onDestroy() {
        if (mFocusHandler != null) {
            mFocusHandler.removeCallbacksAndMessages(null);
        }
        if (mBarcodeScanner != null) {
            mBarcodeScanner.close();
            mBarcodeScanner = null;
        }
        if (mAnalysisExecutor != null) {
            mAnalysisExecutor.shutdown();
            mAnalysisExecutor = null;
        }

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the flashlight image is handled; a click on any other view is ignored.
        if(v.getId() == R.id.qr_code_iv_flash_light) {
            if(mCurrentFlashLightOn) {
                turnFlashLightOff();
            } else {
                turnFlashlightOn();
            }
        }
    }

    /**
     * The image changes to the turn-off drawable, so the icon shows what the next tap will do.
     */
    private void turnFlashlightOn() {
        try {
            mCamera.getCameraControl().enableTorch(true);
            mCurrentFlashLightOn = true;

            //show if flashlight turn on
            mIvFlashLight.setBackgroundResource(R.drawable.flashlight_turn_off);
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Mirrors turnFlashlightOn: the state and icon change only if enableTorch(false) does not
     * throw.
     */
    private void turnFlashLightOff() {
        try {
            mCamera.getCameraControl().enableTorch(false);
            mCurrentFlashLightOn = false;

            //show if flashlight turn off
            mIvFlashLight.setBackgroundResource(R.drawable.flashlight_turn_on);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }

    /**
     * The analyzer passes only non-empty text, so the toast branch is reached only if this method
     * gets empty text from another caller.
     */
    private void handleResult(String rawText) {
        if (TextUtils.isEmpty(rawText)) {
            Toast.makeText(this, "Empty String", Toast.LENGTH_LONG).show();
        } else {
            vibrate();
            onScanQRCodeSuccess(rawText);
        }
    }

    /**
     * Buzzes for 200 milliseconds as feedback that a code was read.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    private void restartPreview() {
    }

    /**
     * Falls back to the generic error string when the message is null or empty; a confirm tap
     * calls restartPreview.
     */
    @Override
    public void onError(String errorMessage) {
        hideLoading();
        MessageConfirmDialog.newInstance(StringUtils.isEmpty(errorMessage) ? getString(R.string.some_error) : errorMessage, true)
                .setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        restartPreview();
                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * Same as the single-argument form, but the dialog also gets a title.
     */
    public void onError(String title, String errorMessage) {
        hideLoading();
        MessageConfirmDialog.newInstance(title, StringUtils.isEmpty(errorMessage) ? getString(R.string.some_error) : errorMessage, true)
                .setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        restartPreview();
                    }
                })
                .show(getSupportFragmentManager());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Dispatches on order: the mnemonic warning first, then caller tags, then text prefixes. The
     * first matching branch wins, so moving a branch changes which parser gets the text.
     */
    private void onScanQRCodeSuccess(String rawText) {
        // warn when a mnemonic is scanned outside of the mnemonic import page
        if (!"ImportWalletByMnemonicActivity".equals(mFromTag)) {
            // On any page but mnemonic import, text that looks like a mnemonic phrase is not
            // passed on; the dialog closes the screen on confirm.
            if (Bip39Validator.looksLikeMnemonic(rawText, Bip39Assets.get())) {
                MessageConfirmDialog.newInstance(getString(R.string.scan_found_mnemonic_tip), true)
                        .setConfirmDialogClickListener((dialog, which) -> {
                            finish();
                        })
                        .show(getSupportFragmentManager(), "MessageConfirmDialog");
                return;
            }
        }

        mScanResult = rawText;
        if (StringUtils.isEmpty(mScanResult)) {
            onError(mScanResult);
            return;
        }
        // Import pages and the add-contact page get the raw text back unparsed, so prefixed codes
        // scanned there are never parsed here.
        if ("ImportWalletByPrivateKeyActivity".equals(mFromTag)
                || "ImportWalletByMnemonicActivity".equals(mFromTag)
                || "ImportWalletByKeystoreActivity".equals(mFromTag)
                || "AddContactByAddressFragment".equals(mFromTag)) {
            Intent result = new Intent();
            result.putExtra(EXTRA_SCAN_RESULT, rawText);
            setResult(RESULT_SCAN_PURPOSE, result);
            finish();
        } else if (SendFragment.TAG.equals(mFromTag) || "SendMsActivity".equals(mFromTag)) {
            parseAddress(rawText);
        } else if ("ContactFragment".equals(mFromTag)) {
            // The contact list parses contact links; WalletTypeActivity treats any text as a
            // watch-wallet code.
            parseContactId(rawText);
        } else if ("WalletTypeActivity".equals(mFromTag)) {
            parseCreateWatchWallet(rawText);
        } else if (rawText.toLowerCase().startsWith("digiid://") && "AssetsFragment".equals(mFromTag)) {
            MainActivity.digiIdUri = rawText;
            finish();
        } else if (rawText.toLowerCase().startsWith("wc:") && "AssetsFragment".equals(mFromTag)) {
            MainActivity.walletConnectUri = rawText;
            finish();
        } else if (rawText.startsWith("eos:new_eos_account-?") || rawText.startsWith("eos:new_eos_a-?") || rawText.startsWith("EOS")) {
            parseCreateEosAccount(rawText);
        } else if (rawText.toLowerCase().startsWith("bb_member:") && "AssetsFragment".equals(mFromTag)) {
            MainActivity.membershipTransferUri = rawText;
            finish();
        } else if (rawText.toLowerCase().startsWith("ownbit_weblogin:") && "AssetsFragment".equals(mFromTag)) {
            MainActivity.ownbitWebLoginUri = rawText;
            finish();
        } else if (rawText.toLowerCase().startsWith("ownbit_qrcodeid:") && "AssetsFragment".equals(mFromTag)) {
            MainActivity.ownbitQrcodeIdUri = rawText;
            finish();
        } else if (rawText.startsWith("bb_watch:") || rawText.startsWith("bb_mswatch:")) {
            parseCreateWatchWallet(rawText);
        } else if (rawText.startsWith("bb_addcoin:")) {
            parseAddCoinForWatchWallet(rawText);
        } else if (rawText.startsWith("bb_sign:") ||
                rawText.startsWith("bb_msinitiate:") ||
                rawText.startsWith("bb_msconfirm:") ||
                rawText.startsWith("bb_msdeploy:") ||
                rawText.startsWith("bb_msexecute:")) {
            // Unsigned payloads to be signed on this device.
            parseOfflineSign(rawText);
        } else if (rawText.startsWith("bb_tx:") ||
                rawText.startsWith("bb_txca:") ||
                rawText.startsWith("bb_tx2:") ||
                rawText.startsWith("bb_txmsinitiate:") ||
                rawText.startsWith("bb_txmsconfirm:") ||
                rawText.startsWith("bb_txmsdeploy:") ||
                rawText.startsWith("bb_txmsexecute:") ||
                rawText.startsWith("bb_signresult:")) {
            // Signed or to-be-broadcast payloads; any text left after this falls back to parsing
            // as an address.
            parseOfflineSendTx(rawText);
        } else {
            parseAddress(rawText);
        }
    }

    // eos:new_eos_account-?accountName=...&ownerKey=...&activeKey=...
    private void parseCreateEosAccount(String url){
        // step 1. check url
        String ownerKey = "";
        // All three start empty; a key that is never found stays empty, which fails the public-key
        // check in step 2.
        String accountName = "";
        String activeKey = "";
        // The old format uses named arguments accountName, activeKey and ownerKey in any order.
        if(url.startsWith("eos:new_eos_account-?")) {   // old format
            String content = url.substring("eos:new_eos_account-?".length());
            String arguments[] = content.split("&");
            for (int i = 0; i < arguments.length; i++) {
                // A pair whose value holds '=' splits into more than two parts and is skipped, as
                // is a key with no value.
                String argument[] = arguments[i].split("=");
                if(argument.length == 2) {    // key-value has two ones
                    String key = argument[0];
                    String value = argument[1];
                    if (key.equals("accountName")) {
                        accountName = value;
                    } else if (key.equals("activeKey")) {
                        activeKey = value;
                    } else if (key.equals("ownerKey")) {
                        ownerKey = value;
                    }
                }
            }
        } else if(url.startsWith("eos:new_eos_a-?")) {    /* new format */
            String content = url.substring("eos:new_eos_a-?".length());
            String arguments[] = content.split("&");
            for (int i = 0; i < arguments.length; i++) {
                String argument[] = arguments[i].split("=");
                if(argument.length == 2) {    // key-value has two ones
                    String key = argument[0];
                    String value = argument[1];
                    if (key.equals("n")) {    // means accountName
                        accountName = value;
                    } else if (key.equals("k")) {    // active and owner key are the same now
                        activeKey = ownerKey = value;
                    }
                }
            }
        } else if(url.startsWith("EOS") && url.length() >= 50 && url.length() <= 56) {
            activeKey = ownerKey = url;
        }

        // step 2. check param
        if (!activeKey.equals(ownerKey)) {
            String errorMessage = getString(R.string.only_allow_to_create_with_same_key);
            onError(errorMessage);
            return;
        }
        // The key must start with EOS and be 50 to 56 characters long, the same bound as the
        // bare-key branch.
        if(!(activeKey.startsWith("EOS") && activeKey.length() >= 50 && activeKey.length() <= 56)) {
            String errorMessage = getString(R.string.invalid_eos_public_key);
            onError(errorMessage);
            return;
        }

        // step 3. go to send page
        ScanResultActivity.start(this, accountName, "1.55", mCoinModel.getCoinRawByType(CoinType.EOS), null, false, null, activeKey);
        finish();
    }

    /**
     * Strips the prefix, reads the JSON and asks the presenter to create a watch wallet; the
     * result comes back to createWatchWalletSuccess or createWatchWalletFail.
     */
    private void parseCreateWatchWallet(String rawText){
        try {
            // Text with neither prefix, which only WalletTypeActivity passes here, leaves data
            // empty; new JSONObject("") then throws and the WalletTypeActivity error text is
            // shown.
            String data="";
            if (rawText.startsWith("bb_watch:")) {
                data = rawText.substring(9);
            } else if(rawText.startsWith("bb_mswatch:")) {
                data = rawText.substring(11);
            }
            // The substring offsets are the lengths of the two prefixes, 9 for bb_watch: and 11
            // for bb_mswatch:.
            JSONObject jsonObject = new JSONObject(data);

            String swd_xpub = jsonObject.has("sw_d_xpub") ? jsonObject.getString("sw_d_xpub") : "";
            String swd_chanxpub = jsonObject.has("sw_d_chanxpub") ? jsonObject.getString("sw_d_chanxpub") : "";
            String swp_xpub = jsonObject.has("sw_p_xpub") ? jsonObject.getString("sw_p_xpub") : "";
            String swp_chanxpub = jsonObject.has("sw_p_chanxpub") ? jsonObject.getString("sw_p_chanxpub") : "";
            String extra = jsonObject.has("extra") ? jsonObject.getString("extra") : "";
            String trxpub = jsonObject.has("trxpub") ? jsonObject.getString("trxpub") : "";
            String trxaddr = jsonObject.has("trxaddr") ? jsonObject.getString("trxaddr") : "";
            String soladdr = jsonObject.has("soladdr") ? jsonObject.getString("soladdr") : "";
            // Multisig watch codes replace any extra from the JSON with a fixed marker.
            if (rawText.startsWith("bb_mswatch:")) {
                extra = ";ms_watch_wallet";
            }

            // limit the number of wallets by membership
            List<Wallet> native_wallets  = mWalletModel.getRawWallets();
            // At or above the allowed count the dialog is shown and nothing is created; either
            // button closes this screen, and the positive one opens the membership page first.
            int max_wallets_allowed = DonationActivity.getMaxWallets();
            if (native_wallets.size() >= max_wallets_allowed) {
                MessageConfirmDialog.newInstance(
                        getString(R.string.dialog_title_tips),
                        String.format(getString(R.string.member_reached_max_wallets), ""+max_wallets_allowed),
                        getString(R.string.btn_goto_membership_page),
                        false
                ).setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == R.id.dialog_btn_positive) {
                            DonationActivity.start(QrCodeNewActivity.this);
                            QrCodeNewActivity.this.finish();
                        } else {
                            QrCodeNewActivity.this.finish();
                        }
                    }
                }).show(getSupportFragmentManager(), "MessageConfirmDialog");
                return;
            }

            // Read after the limit check, so a code missing required keys still gets the limit
            // dialog when the count is at the limit.
            String ethxpub = jsonObject.has("ethxpub") ? jsonObject.getString("ethxpub") : "";
            String ethpub = jsonObject.has("ethpub") ? jsonObject.getString("ethpub") : "";
            String ethaddr = jsonObject.has("ethaddr") ? jsonObject.getString("ethaddr") : "";
            showLoading();
            // walletid, btcxpub and btcchanxpub are required; getString throws JSONException when
            // one is missing, and the catch shows the format error.
            mScanQrcodeMvpPresenter.createWatchWallet(jsonObject.getString("walletid"),
                    jsonObject.getString("btcxpub"),
                    jsonObject.getString("btcchanxpub"),
                    ethpub, ethaddr, ethxpub,swd_xpub,swd_chanxpub,swp_xpub,swp_chanxpub, trxpub, trxaddr, soladdr, extra);
        } catch (JSONException e) {
            // WalletTypeActivity gets a watch-wallet-specific message; other callers get the
            // generic format error.
            if ("WalletTypeActivity".equals(mFromTag)) {
                onError(getString(R.string.not_valid_watch_wallet_qrcode));
            } else {
                onError(getString(R.string.qrcode_format_error));
            }
        }
    }

    /**
     * Offset 11 is the length of bb_addcoin:. The five keys are all required, so a missing one
     * shows the format error before loading starts.
     */
    private void parseAddCoinForWatchWallet(String rawText) {
        try {
            String data=rawText.substring(11);
            JSONObject jsonObject = new JSONObject(data);

            showLoading();
            mScanQrcodeMvpPresenter.addCoinForWatchWallet(jsonObject.getString("walletid"),
                    jsonObject.getString("keyhash"), jsonObject.getString("xpuborpub"),
                    jsonObject.getString("chanxpuboraddr"), jsonObject.getString("symbol"));
        } catch (JSONException e) {
            onError(getString(R.string.qrcode_format_error));
        }
    }

    /**
     * Each prefix sets its own sign type and its own offset, equal to the prefix length; the
     * payload after it is Base64, then zlib-compressed JSON.
     */
    private void parseOfflineSign(String rawText) {
        try {
            if (rawText.startsWith("bb_sign:")) {
                // Base64.decode throws IllegalArgumentException on bad input, which the catch
                // turns into the format error; the decompressed bytes become a String in the
                // platform default charset.
                byte[] bytes = Base64.decode(rawText.substring(8).getBytes("UTF-8"), Base64.NO_WRAP);
                byte[] arr_original = StringUtils.zlibDecompress(bytes);
                qrstr_decoded = new String(arr_original);
                qrstr_signtype = 0;
            } else if (rawText.startsWith("bb_msinitiate:")) {
                byte[] bytes = Base64.decode(rawText.substring(14).getBytes("UTF-8"), Base64.NO_WRAP);
                byte[] arr_original = StringUtils.zlibDecompress(bytes);
                qrstr_decoded = new String(arr_original);
                qrstr_signtype = 1;
            } else if (rawText.startsWith("bb_msconfirm:")) {
                byte[] bytes = Base64.decode(rawText.substring(13).getBytes("UTF-8"), Base64.NO_WRAP);
                byte[] arr_original = StringUtils.zlibDecompress(bytes);
                qrstr_decoded = new String(arr_original);
                qrstr_signtype = 2;
            } else if (rawText.startsWith("bb_msdeploy:")) {
                byte[] bytes = Base64.decode(rawText.substring(12).getBytes("UTF-8"), Base64.NO_WRAP);
                byte[] arr_original = StringUtils.zlibDecompress(bytes);
                qrstr_decoded = new String(arr_original);
                qrstr_signtype = 4;
            } else if (rawText.startsWith("bb_msexecute:")) {
                byte[] bytes = Base64.decode(rawText.substring(13).getBytes("UTF-8"), Base64.NO_WRAP);
                byte[] arr_original = StringUtils.zlibDecompress(bytes);
                qrstr_decoded = new String(arr_original);
                qrstr_signtype = 5;
            }

            // sID is required and mID is optional; the presenter's answer goes to
            // preOfflineSignTransactionSuccess, which reads qrstr_decoded and qrstr_signtype.
            JSONObject jsonObject = new JSONObject(qrstr_decoded);
            String mID = jsonObject.has("mID") ? jsonObject.getString("mID") : "";
            mScanQrcodeMvpPresenter.preOfflineSignTransaction(jsonObject.getString("sID"),
                    mID);
        } catch (JSONException | UnsupportedEncodingException | IllegalArgumentException e) {
            onError(getString(R.string.qrcode_format_error));
        }
    }

    /**
     * Each prefix decodes the same way as in parseOfflineSign and sends the JSON to a different
     * presenter call; the multisig and bb_txca branches first look up a local wallet by the sID
     * name.
     */
    private void parseOfflineSendTx(String rawText) {
        try {
            // The false argument is the same flag that bb_tx2 sets to false only for its last
            // part.
            if (rawText.startsWith("bb_tx:")) {
                byte[] bytes = Base64.decode(rawText.substring(6).getBytes("UTF-8"), Base64.NO_WRAP);
                byte[] arr_original = StringUtils.zlibDecompress(bytes);
                qrstr_decoded = new String(arr_original);

                JSONObject jsonObject = new JSONObject(qrstr_decoded);

                showLoading();
                this.mScanQrcodeMvpPresenter.sendOfflineTransaction(jsonObject, false);
            }
            else if (rawText.startsWith("bb_txca:")) {    // work like bb_tx:
                byte[] bytes = Base64.decode(rawText.substring(8).getBytes("UTF-8"), Base64.NO_WRAP);
                byte[] arr_original = StringUtils.zlibDecompress(bytes);
                qrstr_decoded = new String(arr_original);

                JSONObject jsonObject = new JSONObject(qrstr_decoded);

                // find the wallet by name
                Wallet wallet = getApp().getWalletByName(jsonObject.getString("sID"));
                // With no matching wallet the error is shown and nothing is sent.
                if (wallet == null) {
                    onError(getString(R.string.no_matched_wallet));
                    return;
                }

                showLoading();
                this.mScanQrcodeMvpPresenter.sendOfflineBtcCaTransaction(wallet, jsonObject);
            }
            else if (rawText.startsWith("bb_tx2:")) {
                // multiple transactions separated by ':'
                String [] arr_tmp = rawText.substring(7).split(":");

                // Base64 has no ':' character, so ':' can split the parts. For bb_tx2:A:B:C the
                // flag is true, true, false. Parts decode one by one, so a bad later part fails
                // after earlier parts are already sent.
                int idx = 0;
                for ( String str_tmp : arr_tmp ) {
                    byte[] bytes = Base64.decode(str_tmp.getBytes("UTF-8"), Base64.NO_WRAP);
                    byte[] arr_original = StringUtils.zlibDecompress(bytes);
                    qrstr_decoded = new String(arr_original);

                    JSONObject jsonObject = new JSONObject(qrstr_decoded);

                    showLoading();
                    this.mScanQrcodeMvpPresenter.sendOfflineTransaction(jsonObject, idx == arr_tmp.length - 1 ? false : true);
                    idx++;
                }
            }
            else if (rawText.startsWith("bb_signresult:")) {
                // No loading indicator here; sendSignResultSuccess hides loading when the
                // presenter reports back.
                byte[] bytes = Base64.decode(rawText.substring(14).getBytes("UTF-8"), Base64.NO_WRAP);
                byte[] arr_original = StringUtils.zlibDecompress(bytes);
                qrstr_decoded = new String(arr_original);

                JSONObject jsonObject = new JSONObject(qrstr_decoded);
                this.mScanQrcodeMvpPresenter.sendSignResult(jsonObject);
            }
            else if (rawText.startsWith("bb_txmsinitiate:")) {
                byte[] bytes = Base64.decode(rawText.substring(16).getBytes("UTF-8"), Base64.NO_WRAP);
                byte[] arr_original = StringUtils.zlibDecompress(bytes);
                qrstr_decoded = new String(arr_original);
                JSONObject jsonObject = new JSONObject(qrstr_decoded);

                // The multisig branches differ only in offset, presenter call and which JSON they
                // pass; all four need the wallet named by sID to exist locally.
                Wallet wallet= getApp().getWalletByName(jsonObject.getString("sID"));
                if (wallet == null) {
                    onError(getString(R.string.cannot_find_specific_multisig));
                    return;
                }

                showLoading();
                this.mScanQrcodeMvpPresenter.sendOfflineMsInitiateTransaction(wallet, jsonObject);
            }
            else if (rawText.startsWith("bb_txmsconfirm:")) {
                byte[] bytes = Base64.decode(rawText.substring(15).getBytes("UTF-8"), Base64.NO_WRAP);
                byte[] arr_original = StringUtils.zlibDecompress(bytes);
                qrstr_decoded = new String(arr_original);
                JSONObject jsonObject = new JSONObject(qrstr_decoded);

                Wallet wallet= getApp().getWalletByName(jsonObject.getString("sID"));
                if (wallet == null) {
                    onError(getString(R.string.cannot_find_specific_multisig));
                    return;
                }

                showLoading();
                this.mScanQrcodeMvpPresenter.sendOfflineMsConfirmTransaction(wallet, jsonObject);
            }
            else if (rawText.startsWith("bb_txmsdeploy:")) {
                byte[] bytes = Base64.decode(rawText.substring(14).getBytes("UTF-8"), Base64.NO_WRAP);
                byte[] arr_original = StringUtils.zlibDecompress(bytes);
                qrstr_decoded = new String(arr_original);
                JSONObject jsonObject = new JSONObject(qrstr_decoded);

                Wallet wallet= getApp().getWalletByName(jsonObject.getString("sID"));
                if (wallet == null) {
                    onError(getString(R.string.cannot_find_specific_multisig));
                    return;
                }

                showLoading();
                this.mScanQrcodeMvpPresenter.sendOfflineMsDeployTransaction(wallet, jsonObject);
            }
            else if (rawText.startsWith("bb_txmsexecute:")) {
                byte[] bytes = Base64.decode(rawText.substring(15).getBytes("UTF-8"), Base64.NO_WRAP);
                byte[] arr_original = StringUtils.zlibDecompress(bytes);
                qrstr_decoded = new String(arr_original);
                JSONObject jsonObject = new JSONObject(qrstr_decoded);

                Wallet wallet= getApp().getWalletByName(jsonObject.getString("sID"));
                if (wallet == null) {
                    onError(getString(R.string.cannot_find_specific_multisig));
                    return;
                }

                showLoading();
                this.mScanQrcodeMvpPresenter.sendOfflineMsExecuteTransaction(wallet, jsonObject);
            }
        } catch (JSONException | UnsupportedEncodingException | IllegalArgumentException e) {
            // Bad Base64, an encoding failure or bad JSON in any branch ends here with the generic
            // format error.
            onError(getString(R.string.qrcode_format_error));
        }
    }

    /**
     * Splits text shaped like scheme:address?args into scheme, address and query map, then picks a
     * presenter call by scheme. For bitcoin:1abc?amount=0.5, ':' is at 7 and '?' at 12, giving
     * scheme bitcoin, address 1abc and args {amount=0.5}.
     */
    private void parseAddress(String address) {
        Map<String, String> args = new HashMap<>();
        args.clear();
        String inputAddress = address;
        String scheme = "";
        // More than one ':' or more than one '?' rejects the text, so a:b:c fails because its
        // first ':' is at 1 and its last at 3.
        int optIndex = inputAddress.indexOf(":");
        int lastOptIndex = inputAddress.lastIndexOf(":");
        int aspIndex = inputAddress.indexOf("?");
        int lastAspIndex = inputAddress.lastIndexOf("?");
        if (optIndex != lastOptIndex || aspIndex != lastAspIndex) {
            onInvalidAddress();
            return;
        }
        // With both marks present, '?' before ':' is rejected; otherwise the part between them is
        // the address and the part after '?' is the query.
        if (optIndex > 0 && aspIndex > 0) {
            if (optIndex > aspIndex) {
                onInvalidAddress();
                return;
            }
            String temp[] = inputAddress.split(":");
            scheme = temp[0].trim();
            if (temp.length > 1) {
                String tmp1[] = temp[1].trim().split("\\?");
                address = tmp1[0].trim();
                if (tmp1.length > 1) {
                    args = StringUtils.strToMap(tmp1[1].trim());
                }
            } else {
                address = "";
            }
        } else {
            // With only '?', the text before it is the address and there is no scheme. With
            // neither mark, address keeps the whole input.
            if (optIndex < 0 && aspIndex > 0) {
                String temp[] = inputAddress.split("\\?");
                address = temp[0].trim();
                if (temp.length > 1) {
                    args = StringUtils.strToMap(temp[1].trim());
                }
            } else if (optIndex > 0 && aspIndex < 0) {
                // With only ':', the text after it is the address; an empty result is rejected
                // just below.
                String temp[] = inputAddress.split(":");
                scheme = temp[0].trim();
                if (temp.length > 1) {
                    address = temp[1].trim();
                } else {
                    address = "";
                }
            }
        }
        // Every branch that leaves no address ends here, before any field is set.
        if (TextUtils.isEmpty(address)) {
            onInvalidAddress();
            return;
        }
        // Stored before any presenter call, because the presenter reads it through getRawAddress.
        mRawAddress = address;
        if (args.size() > 0) {
            try {
                // amount takes precedence over value and decimal. One that is not a number, or a
                // negative decimal, makes the code an invalid address.
                if (args.containsKey(AMOUNT)) {
                    mAmount = args.get(AMOUNT);
                    mAmountDouble = Double.parseDouble(mAmount);
                } else {
                    if (args.containsKey(DECIMAL) && args.containsKey(VALUE)) {
                        // value is in smallest units, so value=1500000000000000000 with
                        // decimal=18 gives 1.5. Dividing by a power of ten always terminates, so
                        // the exact divide cannot throw. toPlainString keeps the amount out of
                        // exponent notation.
                        BigDecimal value = new BigDecimal(args.get(VALUE));
                        Integer decimal = Integer.parseInt(args.get(DECIMAL));
                        value = value.divide(new BigDecimal(10).pow(decimal));
                        mAmount = value.toPlainString();
                        mAmountDouble = Double.parseDouble(mAmount);
                    }
                }
            } catch (NumberFormatException | ArithmeticException e) {
                onInvalidAddress();
                return;
            }
        }
        // Without a scheme the presenter finds the coin from the address alone.
        if (!TextUtils.isEmpty(scheme)) {
            // An IBAN-style code uses the ethereum strategy and needs a token argument; without
            // one it is an invalid address.
            if (scheme.toLowerCase().equals(SCHEME_IBAN)) {
                CoinType coinType = CoinType.getCoinTypeByAddressSchema("ethereum");
                getMvpPresenter().setCoinStrategy(CoinStrategyManager.of(coinType));
                if (args.size() > 0 && args.containsKey(TOKEN)) {
                    getMvpPresenter().iban2Address(mRawAddress, args.get(TOKEN));
                } else {
                    onInvalidAddress();
                }
            } else {
                // An unknown scheme falls back to finding the coin by address, like a code with no
                // scheme.
                CoinType coinType = CoinType.getCoinTypeByAddressSchema(scheme);
                if (coinType == null) {
                    // Schemes that map to no coin type set no strategy before the lookup.
                    getMvpPresenter().loadCoinByAddress();
                } else {
                    getMvpPresenter().setCoinStrategy(CoinStrategyManager.of(coinType));
                    // For the ethereum schema, contractAddress takes priority over token, and the
                    // ERC20 lookup wins over a plain address lookup.
                    if (coinType.getAddressSchema().toLowerCase().equals("ethereum")) {
                        if (args.size() > 0 && args.containsKey(CONTRACT_ADDRESS)) {
                            getMvpPresenter().erc20AdressByContractAddress(CoinType.ERC20, mRawAddress, args.get(CONTRACT_ADDRESS));
                        } else if (args.size() > 0 && args.containsKey(TOKEN)) {
                            getMvpPresenter().erc20AdressByToken(mRawAddress, args.get(TOKEN));
                        } else {
                            getMvpPresenter().loadCoinByAddress();
                        }
                    } else if (coinType.getAddressSchema().toLowerCase().equals("binance")) {
                        // For the binance schema, an assetId argument gives a BEP20 lookup; any
                        // other known schema loads the coin directly.
                        if (args.size() > 0 && args.containsKey(ASSET_ID)) {
                            getMvpPresenter().erc20AdressByContractAddress(CoinType.BEP20, mRawAddress, args.get(ASSET_ID));
                        } else {
                            getMvpPresenter().loadCoinByAddress();
                        }
                    } else
                        getMvpPresenter().loadCoin();
                }
            }
        } else {
            getMvpPresenter().loadCoinByAddress();
        }
    }

    /**
     * 处理通讯录二维码(包括通过通讯录添加的二维码)
     */
    private void parseContactId(String data) {
        if (data.contains(":") && !data.contains("://")) {
            StringBuilder stringBuilder = new StringBuilder(data);
            int index = stringBuilder.indexOf(":");
            stringBuilder.insert(index + 1, "//");
            data = stringBuilder.toString();
        }
        Uri uri = null;
        try {
            uri = Uri.parse(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null Uri is shown as an invalid address instead of closing the screen.
        if (uri == null) {
            onInvalidAddress();
            return;
        }
        // Only one fixed host is accepted, and the path with every '/' removed must be exactly
        // contact; the contact search gets the id query parameter.
        String host = uri.getHost();
        /*
            expected form: <scheme>://<host>/contact?id=<contact id>
         */
        if ("www.contacts-host.example".equals(host)) {
            String path = uri.getPath();
            if (StringUtils.isNotEmpty(path)
                    && "contact".equals(path.replace("/", ""))) {
                String contactId = uri.getQueryParameter("id");
                SearchContactResultActivity.start(this, contactId, null, false);
            }
        }
        // Finishes in every case past the null check, so a link with another host or path closes
        // the screen without any message.
        finish();
    }

    @Override
    public void onInvalidAddress() {
        // Puts the full scanned text into the message, not the parsed address part.
        String errorMessage = String.format(getString(R.string.error_invalid_address), mScanResult);
        onError(errorMessage);
    }

    @Override
    public String getRawAddress() {
        return mRawAddress;
    }

    @Override
    public Wallet getWallet() {
        return mWallet;
    }

    /**
     * Presenter callback after a coin lookup. The amount is checked against the coin, and the
     * result goes back to the caller or on to the next screen, depending on the caller tag and the
     * amount.
     */
    @Override
    public void loadCoinSuccess(String address, Coin coin) {
        mCoin = coin;
        if (mCoin != null) {
            // The checked value replaces the parsed one; a result of zero or less clears the
            // amount text, so no amount is sent on.
            mAmountDouble = StringUtils.checkAmount(mCoin, mAmountDouble);
            if (mAmountDouble <= 0) {
                mAmount = "";
            }
        }
        // The multisig send page always gets address, coin and amount back, even with no amount.
        if ("SendMsActivity".equals(mFromTag)) {
            Intent result = new Intent();
            result.putExtra(EXTRA_SCAN_ADDRESS, address);
            result.putExtra(EXTRA_SCAN_COIN, mCoin);
            result.putExtra(EXTRA_SCAN_AMOUNT, mAmount);
            setResult(RESULT_SCAN_PURPOSE, result);
            finish();
            return;
        }
        // A positive amount with an address and a coin opens the result screen for every caller
        // past the multisig check, so the send page gets a result only when there is no amount.
        if (mAmountDouble > 0 && StringUtils.isNotEmpty(address) && mCoin != null) {
            ScanResultActivity.start(this, address, mAmount, mCoin, mWallet, false, null, null);
        } else if (SendFragment.TAG.equals(mFromTag)) {
            Intent result = new Intent();
            result.putExtra(EXTRA_SCAN_ADDRESS, address);
            result.putExtra(EXTRA_SCAN_COIN, mCoin);
            setResult(RESULT_SCAN_PURPOSE, result);
        } else if ("AddContactByAddressFragment".equals(mFromTag) || "ContactFragment".equals(mFromTag)) {
            AddContactByAddressActivity.start(this, address, mCoin, "QrCodeNewActivity");
        } else {
            SendActivity.start(this, null, address, mCoin, null);
        }
        // Reached by every path after the multisig return, including the branch that only sets a
        // result.
        finish();
    }

    @Override
    public void loadCoinFail() {
        onInvalidAddress();
    }

    @Override
    public Coin getTabCoin() {
        return mTabCoin;
    }

    /**
     * Because getCoinStrategy here returns null, each call reports getCoinFail, which shows the
     * invalid-address error, and returns false.
     */
    @Override
    public boolean isValidCoinStrategy() {
        if (getCoinStrategy() == null) {
            getCoinFail();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public Coin getCoin() {
        return mCoin;
    }

    @Override
    public void getCoinFail() {
        onInvalidAddress();
    }

    @Override
    public void getWalletFail() {

    }

    @Override
    public String getFromTag() {
        return mFromTag;
    }

    /**
     * Broadcasts the new wallet to other screens before opening the success page; the balance
     * query is skipped for multisig wallets.
     */
    @Override
    public void createWatchWalletSuccess(Wallet wallet) {
        BrareniaApp.get().postCacheVersionEvent(new GetCacheVersionEvent(mWallet));
        EventBus.getDefault().post(new QueryCoinPriceEvent(wallet));
        EventBus.getDefault().post(new WalletCountDidChangeEvent(getWallet()));
        if (!getApp().isMsWallet(wallet)) {
            EventBus.getDefault().post(new GetBalanceEvent(wallet, null));
        }
        // The success page is opened with only the fourth flag set; addCoinForWatchWalletSuccess
        // sets only the fifth instead.
        InitWalletSuccessActivity.start(this, wallet,
                false, false,
                false, true,
                false,false,
                false,false);
    }

    /**
     * A null message from the presenter is replaced with the watch-wallet failure text.
     */
    @Override
    public void createWatchWalletFail(String errorMessage) {
        hideLoading();
        if (errorMessage == null) {
            errorMessage = getString(R.string.unable_to_create_watch_wallet);
        }
        onError(errorMessage);
    }

    @Override
    public void addCoinForWatchWalletSuccess(Wallet wallet) {
        InitWalletSuccessActivity.start(this, wallet,
                false, false,
                false, false,
                true,false,
                false,false);
    }

    /**
     * A null message is replaced with the add-coin failure text.
     */
    @Override
    public void addCoinForWatchWalletFail(String errorMessage) {
        if (errorMessage == null) {
            errorMessage = getString(R.string.unable_to_addcoin_for_watch_wallet);
        }
        onError(errorMessage);
    }

    /**
     * Uses the payload and sign type stored by parseOfflineSign, so it must follow that call.
     */
    @Override
    public void preOfflineSignTransactionSuccess(Wallet sign_wallet) {
        OfflineSignActivity.start(this, sign_wallet, qrstr_decoded, qrstr_signtype);
    }

    @Override
    public void preOfflineSignTransactionFail(String errorMessage) {
        if (errorMessage == null) {
            errorMessage = getString(R.string.unable_to_sign_this_transaction);
        }
        onError(errorMessage);
    }

    @Override
    public void sendOfflineTransactionSuccess(String strTxHash, String strAmount, int coin_decimal, String strSymbol, Coin mCoin, String walletId) {
        String strAmount_ = "";
        // The raw amount is formatted with the coin's decimals; if formatting throws, the success
        // page shows an empty amount.
        try {
            strAmount_ = StringUtils.balance2AmountFromat(strAmount, coin_decimal);
        } catch (Exception e) {
            strAmount_ = "";
        }

        final ArrayList<SendMultiItem> mSendMultiItems = new ArrayList<>();
        SendMultiItem sendMultiItem = new SendMultiItem(strAmount_, "", null);
        mSendMultiItems.add(sendMultiItem);

        hideLoading();
        SendSuccessActivity.start(QrCodeNewActivity.this,
                mSendMultiItems, strTxHash, mCoin, strSymbol,
                true, false,null,
                false, false, 0, null);

        Wallet mToTransferWallet = null;
        // Matches the wallet whose own id or master wallet id equals walletId, stopping at the
        // first match.
        for (Wallet swallet : mWalletModel.getRawWallets()) {
            if (swallet.getWalletId().equals(walletId) || swallet.getMasterWalletId().equals(walletId)) {
                mToTransferWallet = swallet;
                break;
            }
        }
        if (mToTransferWallet != null) {
            // A sticky post keeps the event for subscribers that register later; with no matching
            // wallet nothing is posted.
            EventBus.getDefault().postSticky(new SendTransactionSuccessEvent(mToTransferWallet));
        }

        finish();
    }

    /**
     * Shows the transaction hex with a copy button; copying only happens on the positive button,
     * and the screen closes on either button.
     */
    private void showTxHexCopyAlert(String txHex) {
        final String txHexStr = txHex;
        MessageConfirmDialog.newInstance(
                getString(R.string.transaction_hex),
                txHexStr,
                getString(R.string.copy_text), false
        ).setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == R.id.dialog_btn_positive) {
                    UIHelper.copy(QrCodeNewActivity.this, txHexStr);
                    showMessage(R.string.msg_copied);
                }
                QrCodeNewActivity.this.finish();
            }
        }).show(getSupportFragmentManager(), "MessageConfirmDialog");
    }

    @Override
    public void sendOfflineTransactionFail(String errorMessage) {
        // A message starting with non-final: carries hex after its 10-character prefix, which is
        // shown for copying instead of the failure page.
        if (errorMessage!=null && errorMessage.startsWith("non-final:")) {
            hideLoading();
            showTxHexCopyAlert(errorMessage.substring(10));
            return;
        }
        // Any other failure, including a null message, opens the send-result page in its error
        // state.
        SendSuccessActivity.start(QrCodeNewActivity.this,
                null, null, null, null,
                true, true, errorMessage,
                false, false, 0, null);
    }

    @Override
    public void sendSignResultSuccess() {
        hideLoading();
        CompleteDialog.newInstance(getResources().getString(R.string.title_activity_send_success))
                .setCompleteListener(() -> {
                    // Closes the offline-sign and acceleration screens too when the dialog
                    // completes, then this one.
                    AppManager.get().finishActivity(OfflineSignQRCodeActivity.class);
                    AppManager.get().finishActivity(TxETHAccelerationActivity.class);
                    finish();
                })
                .show(getSupportFragmentManager());
    }
}
