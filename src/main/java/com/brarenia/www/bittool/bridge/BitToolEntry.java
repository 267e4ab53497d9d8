/*
 * Gives the rest of the app one way into BitTool. It checks whether the feature may run at all and
 * whether a given entry point is on, builds BTContext cases from app data, picks button labels and
 * starts the login or main screen. isAvailable combines OS, release, remote-flag and offline
 * checks; isEntryEnabled adds the per-entry flag; canAnalyze further requires the context to carry
 * enough data. The builders route chain types through BTChain, so a null chain yields a context
 * that supports rejects. Auth callbacks arriving on the custom scheme are either handed to another
 * package or delivered to onboarding.
 */
package com.brarenia.www.bittool.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.bittool.auth.BTPKCE;
import com.brarenia.www.bittool.core.BTEntryPoint;
import com.brarenia.www.bittool.core.BTFeatureFlags;
import com.brarenia.www.bittool.core.BTSession;
import com.brarenia.www.bittool.ui.BTMainActivity;
import com.brarenia.www.bittool.ui.BTOnboardingActivity;
import com.brarenia.www.common.utils.DeviceUtil;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.network.entity.GetConfigResponse;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.ui.main.my.DonationActivity;

import java.util.List;

/**
 * Entry point for the rest of the app into BitTool: availability gates, context builders, button
 * labels and launching the session screens.
 */
public final class BitToolEntry {

    private BitToolEntry() {
    }

    /**
     * Minimum Android API level for BitTool.
     */
    public static final int MIN_SDK = Build.VERSION_CODES.O;

    /**
     * Whether the AI session may be started at all right now.
     */
    public static boolean isAvailable() {
        // Each gate returns early, so the cheap local checks run before the remote flags and the
        // app's offline state are consulted.
        if (!isSystemSupported()) return false;
        if (isInStoreReview()) return false;
        if (!BTFeatureFlags.isEnabled()) return false;
        if (!BTFeatureFlags.isClientVersionSupported()) return false;
        // Either offline condition alone disables the feature.
        return !BrareniaApp.get().isOfflineAndAllColdWallets()
                && !BrareniaApp.isOfflineVersion();
    }

    /**
     * Whether the OS version is recent enough.
     */
    public static boolean isSystemSupported() {
        return android.os.Build.VERSION.SDK_INT >= MIN_SDK;
    }

    /**
     * True when no update version is known or the running app is older than it.
     */
    public static boolean isInStoreReview() {
        // Returns true when the update version is empty; otherwise the result comes from comparing
        // the update version with the running version, so BitTool stays hidden whenever that
        // comparison reports an update is needed.
        String updateVersion = BrareniaApp.get().getAppModel().getUpdateVersion();
        String currentAppVersion = DeviceUtil.getAppVersion();
        if (StringUtils.isEmpty(updateVersion)) {
            return true;
        }
        return StringUtils.needUpdate(updateVersion, currentAppVersion);
    }

    // ── Entry points ────────────────────────────────────────────────────────────────────────────

    /**
     * Whether BitTool is available and the given entry point is enabled by the feature flags.
     */
    public static boolean isEntryEnabled(BTEntryPoint entrypoint) {
        // Every launch path goes through this check, so turning off a single entry point hides
        // only that entry while the others keep working.
        return isAvailable() && BTFeatureFlags.isEntryEnabled(entrypoint);
    }

    /**
     * Opens BitTool without a context.
     */
    public static void openHome(Activity activity) {
        if (!isEntryEnabled(BTEntryPoint.HOME)) return;
        // A null context opens the session with no prefilled subject.
        present(activity, null);
    }

    /**
     * Opens BitTool with the given context, if its entry point is enabled.
     */
    public static void analyze(BTContext context, Activity activity) {
        // Only the entry point is checked here; supports is not called, so callers that need it
        // should use canAnalyze first.
        if (context == null) return;
        if (!isEntryEnabled(context.entryPoint())) return;
        present(activity, context);
    }

    private static void present(Activity activity, BTContext context) {
        // The login state decides the screen: a signed-in user goes straight to the main screen,
        // and anyone else goes to onboarding with the same context.
        Intent next = BTSession.shared().isLoggedIn()
                ? BTMainActivity.intent(activity, context, null)
                : BTOnboardingActivity.intent(activity, context);
        activity.startActivity(next);
        // Must follow startActivity to apply the custom transition to that launch.
        activity.overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit);
    }

    // ── Capability ──────────────────────────────────────────────────────────────────────────────

    /**
     * True when the context's entry point is enabled and the context carries enough to analyse.
     */
    public static boolean canAnalyze(BTContext context) {
        // Short-circuits, so a null context never reaches entryPoint() or supports.
        return context != null && isEntryEnabled(context.entryPoint()) && supports(context);
    }

    /**
     * True when the context carries enough information to be analysed.
     */
    public static boolean supports(BTContext context) {
        // Every chain-bound case needs a known chain; an address also needs to be non-empty and
        // not one of the app's own receiving addresses.
        if (context instanceof BTContext.Address) {
            BTContext.Address address = (BTContext.Address) context;
            // The app's own receiving addresses are excluded.
            return !address.chainUnknown
                    && !address.address.isEmpty()
                    && !isOwnbitReceivingAddress(address.address);
        }
        if (context instanceof BTContext.Transaction) {
            BTContext.Transaction transaction = (BTContext.Transaction) context;
            return !transaction.chainUnknown && !transaction.txHash.isEmpty();
        }
        if (context instanceof BTContext.FailedTransaction) {
            BTContext.FailedTransaction transaction = (BTContext.FailedTransaction) context;
            return !transaction.chainUnknown && !transaction.txHash.isEmpty();
        }
        if (context instanceof BTContext.Token) {
            BTContext.Token token = (BTContext.Token) context;
            // A token passes with either a contract or a symbol, so a native coin named only by
            // symbol is still supported.
            return !token.chainUnknown && (!token.contract.isEmpty()
                    || (token.symbol != null && !token.symbol.isEmpty()));
        }
        if (context instanceof BTContext.SigningRequest) {
            BTContext.SigningRequest signing = (BTContext.SigningRequest) context;
            // Needs either facts or a payload.
            return !signing.facts.isEmpty()
                    || (signing.payload != null && !signing.payload.isEmpty());
        }
        if (context instanceof BTContext.Freeform) {
            return !((BTContext.Freeform) context).text.trim().isEmpty();
        }
        // Any other subclass is rejected.
        return false;
    }

    /**
     * True when {@code address} is one of the app's own receiving addresses; false if the check fails.
     */
    private static boolean isOwnbitReceivingAddress(String address) {
        // Any Throwable from the lookup counts as "not own", so such an address is still offered
        // for analysis.
        try {
            return DonationActivity.isOwnbitReceivingAddress(address);
        } catch (Throwable ignore) {
            return false;
        }
    }

    // ── Context builders ────────────────────────────────────────────────────────────────────

    public static BTContext addressContext(CoinType chain, String address) {
        // A null chain maps to BTChain.UNKNOWN, which makes supports reject the result.
        return new BTContext.Address(BTChain.fromCoinType(chain), address);
    }

    public static BTContext transactionContext(CoinType chain, String txHash, String ownedAddress) {
        return new BTContext.Transaction(BTChain.fromCoinType(chain), txHash, ownedAddress);
    }

    public static BTContext failedTransactionContext(CoinType chain, String txHash,
                                                     String revertReason, List<BTContext.Fact> facts) {
        return new BTContext.FailedTransaction(BTChain.fromCoinType(chain), txHash, revertReason, facts);
    }

    public static BTContext tokenContext(CoinType chain, String contract,
                                         String symbol) {
        return new BTContext.Token(BTChain.fromCoinType(chain), contract, symbol);
    }

    public static BTContext signingContext(String network,
                                           String dappName,
                                           String dappUrl,
                                           BTContext.SigningKind kind,
                                           List<BTContext.Fact> facts,
                                           String payload) {
        // Only the entry point tells this apart from multisigBehaviorContext; actionTitle and the
        // feature flags both read it.
        return new BTContext.SigningRequest(network, dappName, dappUrl, kind, facts, payload,
                BTEntryPoint.SIGNING);
    }

    /**
     * Same request, opened from the multisig entry point.
     */
    public static BTContext multisigBehaviorContext(String network,
                                                    String dappName,
                                                    String dappUrl,
                                                    BTContext.SigningKind kind,
                                                    List<BTContext.Fact> facts,
                                                    String payload) {
        return new BTContext.SigningRequest(network, dappName, dappUrl, kind, facts, payload,
                BTEntryPoint.MULTISIG);
    }

    /**
     * A user-typed request.
     */
    public static BTContext freeformContext(String text) {
        return new BTContext.Freeform(text);
    }

    /**
     * The label a call-site should put on its button for the given context.
     */
    public static String actionTitle(Context context, BTContext source) {
        if (source instanceof BTContext.Address) {
            return context.getString(R.string.bt_entry_analyzeAddress);
        }
        if (source instanceof BTContext.Transaction) {
            return context.getString(R.string.bt_entry_analyzeTx);
        }
        if (source instanceof BTContext.FailedTransaction) {
            return context.getString(R.string.bt_entry_analyzeFailure);
        }
        if (source instanceof BTContext.Token) {
            // No contract address means a coin rather than a token.
            return context.getString(((BTContext.Token) source).contract.isEmpty()
                    ? R.string.bt_entry_analyzeCoin
                    : R.string.bt_entry_analyzeToken);
        }
        if (source instanceof BTContext.SigningRequest) {
            BTContext.SigningRequest request = (BTContext.SigningRequest) source;
            // Multisig is checked first, so it gets its own label whatever the signing kind.
            if (request.entryPoint() == BTEntryPoint.MULTISIG) {
                return context.getString(R.string.bt_entry_analyzeMsTxBehavior);
            }
            // Transaction-like kinds (TRANSACTION, APPROVAL, RAW_TRANSACTION) get the transaction
            // label; the others get the message label.
            return context.getString(request.kind.isTransactionLike()
                    ? R.string.bt_entry_analyzeSigningTx
                    : R.string.bt_entry_analyzeSigningMsg);
        }
        // Freeform contexts, and anything else not matched above, get the generic ask label.
        return context.getString(R.string.bt_entry_askBitTool);
    }

    /**
     * The entry label "✦ <title>", bold, with the title underlined.
     */
    public static CharSequence linkTitle(String title) {
        android.text.SpannableStringBuilder builder = new android.text.SpannableStringBuilder();
        // The title starts after the symbol and two spaces, so start marks where the underline
        // begins.
        builder.append("✦  ");
        int start = builder.length();
        builder.append(title);
        builder.setSpan(new android.text.style.UnderlineSpan(), start, builder.length(),
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Bold runs from index 0 and so covers the symbol as well, while the underline covers only
        // the title.
        builder.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD),
                0, builder.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Hands a GetConfigResponse to the feature flags.
     */
    public static void applyRemoteConfig(GetConfigResponse config) {
        BTFeatureFlags.apply(config);
    }

    /**
     * Handles an {@code ownbit://bittool-auth} callback. If the state names another application id,
     * the callback is forwarded to that package; otherwise, or if forwarding fails, it is delivered
     * to the onboarding screen.
     *
     * @return whether the uri was a BitTool auth callback.
     */
    public static boolean handleAuthCallback(Context context, Uri uri) {
        // Both the scheme and the host must match; any other URI is reported as not handled and
        // left to the caller.
        if (uri == null || !"ownbit".equals(uri.getScheme())) return false;
        if (!"bittool-auth".equals(uri.getHost())) return false;

        // The application id is read from the state parameter; a null result means the callback is
        // handled locally.
        String target = BTPKCE.applicationIdOf(uri.getQueryParameter("state"));
        // A callback for a different application id is sent to that package, and one for this
        // app's own id goes straight to onboarding.
        if (target != null && !target.equals("com.brarenia.www")) {
            try {
                Intent forwarded = new Intent(Intent.ACTION_VIEW, uri);
                forwarded.setPackage(target);
                // May be started from a non-Activity context.
                forwarded.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // If no activity in the target package can take the intent, startActivity throws
                // and the catch below falls back to local delivery.
                context.startActivity(forwarded);
                return true;
            } catch (Exception ignore) {
                // Fall through to local delivery.
            }
            // Reached only when forwarding failed, so this app's onboarding gets the callback
            // instead.
            BTOnboardingActivity.deliverAuthCallback(context, uri);
            return true;
        }
        // Also covers a state that names no application id.
        BTOnboardingActivity.deliverAuthCallback(context, uri);
        return true;
    }

    /**
     * Drawable id of the BitTool logo.
     */
    public static int homeIconRes() {
        return R.drawable.ic_bittool_logo;
    }

}
