/*
 * Shows the invite-friends page: it themes the banner views from attribute colors, shows the
 * user's invite code in a tappable pill that copies it, and sends a share message either to X or
 * to the system share sheet. Models arrive through injectComponent and views through ButterKnife
 * in onCreate. initView then applies colors and listeners. Each onResume re-reads the invite code,
 * so the pill, the network view's height and the description's margin follow whether a code
 * exists. The trimmed code from getInviteCode feeds the pill, copying and getShareMessage alike,
 * so an empty or blank code selects the no-code path in all three. XLogoDrawable supplies the left
 * icon of the twitter item.
 */
package com.brarenia.www.ui.main.contact;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.PathParser;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.theme.helpers.MarioResourceHelper;
import com.brarenia.www.common.utils.CheckButtonUtil;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.common.widget.InviteFriendItemView;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

import javax.inject.Inject;

/**
 * 邀请好友
 */
public class InviteFriendsActivity extends BaseToolbarActivity {

    /**
     * Filled by InviteFriendsActivity_MembersInjector when injectComponent runs; onViewClicked
     * reads only the first raw wallet from it.
     */
    @Inject
    WalletModel mWalletModel;
    /**
     * Source of the invite code and of the website appended to share messages; set by injection
     * like the wallet model.
     */
    @Inject
    AppModel mAppModel;

    @BindView(R.id.wmiv_invite_twitter)
    InviteFriendItemView mWmivInviteTwitter;
    @BindView(R.id.wmiv_invite_sharing)
    InviteFriendItemView mWmivInviteSharing;
    @BindView(R.id.inv_network)
    InviteNetworkView mNetworkView;
    @BindView(R.id.tv_invitefriends_description)
    TextView mTvDescription;
    @BindView(R.id.ll_invite_code_pill)
    LinearLayout mLlInviteCodePill;
    @BindView(R.id.tv_invite_code_label)
    TextView mTvInviteCodeLabel;
    @BindView(R.id.tv_invite_code)
    TextView mTvInviteCode;
    @BindView(R.id.v_invite_code_divider)
    View mInviteCodeDivider;

    public static void start(Context context) {
        Intent starter = new Intent(context, InviteFriendsActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate, and the fields annotated with BindView stay null
        // until this call returns.
        ButterKnife.bind(this);
    }

    @Override
    public void onBeforeSetContentLayout() {

    }


    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void injectComponent() {
        // Populates mWalletModel and mAppModel through the activity component.
        getActivityComponent().inject(this);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The status bar and the toolbar take the same page background attribute, so the top of
        // the screen reads as one surface.
        StatusBarUtil.setColor(
                this,
                MarioResourceHelper.getInstance(this).getColorByAttr(R.attr.custom_attr_wallet_manager_bg),
                0);
        mToolbar.setBackgroundColor(MarioResourceHelper.getInstance(this).getColorByAttr(R.attr.custom_attr_wallet_manager_bg));
        applyThemeColors();
        // Tapping the pill copies the invite code; copyInviteCode itself ignores the tap when no
        // code is set.
        mLlInviteCodePill.setOnClickListener(v -> copyInviteCode());
        // Dims the pill to half opacity while pressed and restores it on release or cancel;
        // returning false leaves the event unconsumed, so the click listener above still fires.
        mLlInviteCodePill.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    v.setAlpha(0.5f);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.setAlpha(1f);
                    break;
                default:
                    break;
            }
            return false;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only at creation, so a code that changed in the
        // meantime is picked up.
        refreshInviteCodePill();
    }

    /**
     * Derives all pill and icon colors from three theme attributes; setAlphaComponent takes
     * 0..255, so 8, 26, 153 and 31 give roughly 3%, 10%, 60% and 12% opacity of the base color.
     */
    private void applyThemeColors() {
        MarioResourceHelper resourceHelper = MarioResourceHelper.getInstance(this);
        int onBanner = resourceHelper.getColorByAttr(R.attr.custom_attr_main_title_color);
        int mutedOnBanner = resourceHelper.getColorByAttr(R.attr.custom_attr_sub_text_color);
        int page = resourceHelper.getColorByAttr(R.attr.custom_attr_wallet_manager_bg);

        mNetworkView.setColors(onBanner, mutedOnBanner, page);
        GradientDrawable pill = new GradientDrawable();
        pill.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.dp_16));
        pill.setColor(ColorUtils.setAlphaComponent(onBanner, 8));
        // Math.max keeps the stroke at least one pixel wide even if the dimension resolves to
        // zero.
        pill.setStroke(
                Math.max(1, getResources().getDimensionPixelSize(R.dimen.dp_1)),
                ColorUtils.setAlphaComponent(onBanner, 26));
        mLlInviteCodePill.setBackground(pill);
        mTvInviteCodeLabel.setTextColor(ColorUtils.setAlphaComponent(mutedOnBanner, 153));
        mTvInviteCode.setTextColor(onBanner);
        mInviteCodeDivider.setBackgroundColor(ColorUtils.setAlphaComponent(onBanner, 31));
        // The square is filled with the banner text color and the glyph with the page color, so
        // the icon appears inverted against the page; 25dp is its intrinsic size.
        mWmivInviteTwitter.setLeftDrawable(new XLogoDrawable(
                onBanner,
                page,
                getResources().getDimensionPixelSize(R.dimen.dp_25)));
    }

    /**
     * Treats null as empty and trims whitespace, so a code made only of spaces counts as absent
     * everywhere this is used.
     */
    private String getInviteCode() {
        String value = mAppModel.getMyInviteCode();
        return value == null ? "" : value.trim();
    }

    /**
     * Hides the pill entirely when there is no code and gives its space back to the network view:
     * 196dp tall with the pill and 232dp without, e.g. 392px versus 464px on a 2.0-density screen.
     * The description gets a dp_14 bottom margin only in the no-code case.
     */
    private void refreshInviteCodePill() {
        String inviteCode = getInviteCode();
        boolean available = !inviteCode.isEmpty();

        mTvInviteCode.setText(inviteCode);
        mLlInviteCodePill.setVisibility(available ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams networkParams = mNetworkView.getLayoutParams();
        networkParams.height = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                available ? 196 : 232,
                getResources().getDisplayMetrics());
        mNetworkView.setLayoutParams(networkParams);

        // The cast assumes the description's parent supplies margin-capable layout params; setting
        // the mutated params back requests a new layout.
        ViewGroup.MarginLayoutParams descriptionParams =
                (ViewGroup.MarginLayoutParams) mTvDescription.getLayoutParams();
        descriptionParams.bottomMargin = available
                ? 0
                : getResources().getDimensionPixelSize(R.dimen.dp_14);
        mTvDescription.setLayoutParams(descriptionParams);
    }

    /**
     * Copies only a non-empty code, then shows the copied message; with no code the tap does
     * nothing.
     */
    private void copyInviteCode() {
        String inviteCode = getInviteCode();
        if (inviteCode.isEmpty()) {
            return;
        }
        UIHelper.copy(this, inviteCode);
        showMessage(R.string.text_copied);
    }

    /**
     * Picks the no-code template when the code is empty, otherwise formats the code into
     * invite_message.
     */
    private String getShareMessage() {
        String inviteCode = getInviteCode();
        return inviteCode.isEmpty()
                ? getString(R.string.invite_message_nocode)
                : getString(R.string.invite_message, inviteCode);
    }

    /**
     * First tries the app's twitter-scheme post link, with the message and the website joined by a
     * space in one parameter. Starting it throws when nothing can handle the scheme, which drops
     * to the web post intent, where text and url travel as separate query parameters. If that also
     * fails, the click ends silently.
     */
    private void shareToX() {
        String shareMessage = getShareMessage();
        String website = mAppModel.getOwnbitWebsite();
        Uri appIntentUri = new Uri.Builder()
                .scheme("twitter")
                .authority("post")
                .appendQueryParameter("message", shareMessage + " " + website)
                .build();
        Intent appIntent = new Intent(Intent.ACTION_VIEW, appIntentUri);
        try {
            startActivity(appIntent);
            return;
        } catch (Exception ignored) {
            // Fall back to the web intent when the app intent cannot be started.
        }

        Uri webIntentUri = new Uri.Builder()
                .scheme("https")
                .authority("x.com")
                .appendPath("intent")
                .appendPath("post")
                .appendQueryParameter("text", shareMessage)
                .appendQueryParameter("url", website)
                .build();
        Intent webIntent = new Intent(Intent.ACTION_VIEW, webIntentUri);
        try {
            startActivity(webIntent);
        } catch (Exception ignored) {
            // Nothing can handle the web intent either.
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_friends;
    }

    @Override
    public MvpPresenter getMvpPresenter() {
        return null;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.invite_friends;
    }

    /**
     * Both share items route here through the bound click listeners; a click is dropped when
     * CheckButtonUtil.isCheckFast returns true.
     */
    @OnClick({R.id.wmiv_invite_twitter, R.id.wmiv_invite_sharing})
    public void onViewClicked(View view) {
        if (CheckButtonUtil.isCheckFast()) {
            return;
        }
        Intent intent;
        String message;
        Wallet walletInUse = null;
        List<Wallet> rawWallets = mWalletModel.getRawWallets();
        for (Wallet w : rawWallets) {
            walletInUse = w;
            break;
        }
        String walletID = walletInUse!=null?walletInUse.getWalletId():null;
        switch (view.getId()) {
            case R.id.wmiv_invite_twitter:
                shareToX();
                break;
            case R.id.wmiv_invite_sharing:
                // ACTION_SEND with plain text is wrapped in a chooser, so the user picks a target
                // app each time; the text is the same share message plus website used on the X
                // path.
                intent = new Intent(Intent.ACTION_SEND);

                intent.setType("text/plain");
                message = getShareMessage();
                message = message + " " + mAppModel.getOwnbitWebsite();
                intent.putExtra(Intent.EXTRA_TEXT, message);
                intent = Intent.createChooser(intent, getString(R.string.invite_friends_via_sharing_links));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Paints a rounded square with the parsed path centered on top, sized from its bounds rather
     * than from the intrinsic size. The even-odd fill makes overlapping subpaths cut holes, and a
     * null parse result leaves only the square.
     */
    private static final class XLogoDrawable extends Drawable {
        private static final String X_PATH =
                "M714.163 519.284L1160.89 0H1055.03L667.137 450.887L357.328 0H0L468.492 681.821L0 1226.37H105.866L515.491 750.218L842.672 1226.37H1200L714.137 519.284H714.163ZM569.165 687.828L521.697 619.934L144.011 79.6944H306.615L611.412 515.685L658.88 583.579L1055.08 1150.3H892.476L569.165 687.854V687.828Z";

        private final Paint mSquare = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mGlyph = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mX;
        private final int mSize;

        XLogoDrawable(int squareColor, int glyphColor, int sizePx) {
            mSquare.setColor(squareColor);
            mGlyph.setColor(glyphColor);
            mSize = sizePx;
            Path path = PathParser.createPathFromPathData(X_PATH);
            mX = path == null ? new Path() : path;
            mX.setFillType(Path.FillType.EVEN_ODD);
        }

        /**
         * Uses the largest centered square in the bounds, with a corner radius of 24% of its side.
         * The path is scaled uniformly so 1227 path units fill 56% of the side, and it is centered
         * using a path width of 1200 units. E.g. bounds of 100x80 at the origin give size 80, left
         * 10, radius 19.2, scale about 0.0365, glyph width about 43.8 and a translate of about
         * (28.1, 17.6).
         */
        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            float size = Math.min(bounds.width(), bounds.height());
            float left = bounds.left + (bounds.width() - size) / 2f;
            float top = bounds.top + (bounds.height() - size) / 2f;
            float radius = size * 0.24f;
            canvas.drawRoundRect(left, top, left + size, top + size, radius, radius, mSquare);

            float glyphSize = size * 0.56f;
            float scale = glyphSize / 1227f;
            float glyphWidth = 1200f * scale;
            float translateX = left + (size - glyphWidth) / 2f;
            float translateY = top + (size - glyphSize) / 2f;
            // Save and restore keep the translate and scale from leaking into whatever the canvas
            // draws after this drawable.
            canvas.save();
            canvas.translate(translateX, translateY);
            canvas.scale(scale, scale);
            canvas.drawPath(mX, mGlyph);
            canvas.restore();
        }

        /**
         * Both intrinsic dimensions return the constructor size, so the icon is square when laid
         * out at its natural size.
         */
        @Override
        public int getIntrinsicWidth() {
            return mSize;
        }

        @Override
        public int getIntrinsicHeight() {
            return mSize;
        }

        /**
         * Applies the same alpha to the square and the glyph so they fade together.
         */
        @Override
        public void setAlpha(int alpha) {
            mSquare.setAlpha(alpha);
            mGlyph.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            // Color filters are ignored.
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
