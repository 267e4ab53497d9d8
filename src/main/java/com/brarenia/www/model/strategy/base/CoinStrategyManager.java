/*
 * Gives per-coin strategies a shared base and picks a strategy by coin type. The static of methods
 * fetch a strategy from the application component for a CoinType and, when given a Coin, bind that
 * coin with setCoin. Instance methods resolve the coin either from that binding or by looking it
 * up in CoinModel by the subclass's getCoinType. They then use it for wallet records, send-amount
 * checks, the minimum fee and a block height that AppModel stores under the coin symbol.
 * Subclasses supply getCoinType, the transaction lookup and the callback-based address and key
 * methods.
 */
package com.brarenia.www.model.strategy.base;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.wallet.db.entity.Wallet;

/**
 * Nearly every method here derives from getCoinType, so a subclass that returns a different type
 * changes the symbol, the coin lookup, the fee symbol, the block height key and the minimum fee
 * together.
 */
public abstract class CoinStrategyManager implements CoinStrategy {

    private final CoinModel mCoinModel;
    private final AppModel mAppModel;
    /**
     * Read from BrareniaApp.get() when the object is built, so the application instance must
     * already exist; it is used to format fee times and to read a string resource.
     */
    private final BrareniaApp mApp = BrareniaApp.get();

    /**
     * Coin bound through setCoin. While it is null, getCoin looks the coin up by getCoinType on
     * every call. Subclasses can read the field directly, which skips that fallback.
     */
    protected Coin mCoin;

    /**
     * Both dependencies are stored as given and are not null-checked. Every coin, wallet and block
     * height lookup below goes through them.
     */
    public CoinStrategyManager(CoinModel coinManager, AppModel appModel) {
        this.mCoinModel = coinManager;
        this.mAppModel = appModel;
    }

    /**
     * Returns null for a null coin. Otherwise it returns the strategy for the coin's type with
     * that coin bound to it.
     */
    public static CoinStrategy of(Coin coin) {
        if (coin == null) {
            return null;
        }
        // The coin's type must map to a strategy in of(CoinType), because the result is used on
        // the next line without a null check.
        CoinStrategy coinStrategy = CoinStrategyManager.of(coin.getCoinType());
        // Without this binding, getCoin would fall back to whatever coin the model returns for the
        // type, which need not be this coin.
        coinStrategy.setCoin(coin);
        return coinStrategy;
    }

    /**
     * Maps each CoinType case to its own getter on the application component. Whether that getter
     * returns a new or a shared instance is up to the component. A null coinType makes the switch
     * throw NullPointerException.
     */
    public static CoinStrategy of(CoinType coinType) {
        CoinStrategy coinStrategy;
        // Fetched on each call rather than read from mApp, because this method is static and has
        // no instance.
        BrareniaApp app = BrareniaApp.get();
        switch (coinType) {
            case BTC:
                coinStrategy = app.getComponent().getBtcStrategy();
                break;
            case BCH:
                coinStrategy = app.getComponent().getBchStrategy();
                break;
            case LTC:
                coinStrategy = app.getComponent().getLtcStrategy();
                break;
            case DCR:
                coinStrategy = app.getComponent().getDcrStrategy();
                break;
            case USDT:
                coinStrategy = app.getComponent().getUsdtStrategy();
                break;
            case ETH:
                coinStrategy = app.getComponent().getEthStrategy();
                break;
            case ERC20:
                coinStrategy = app.getComponent().getErc20Strategy();
                break;
            case ETC:
                coinStrategy = app.getComponent().getEtcStrategy();
                break;
            case DASH:
                coinStrategy = app.getComponent().getDashStrategy();
                break;
            case DOGE:
                coinStrategy = app.getComponent().getDogeStrategy();
                break;
            case DGB:
                coinStrategy = app.getComponent().getDgbStrategy();
                break;
            case ZEN:
                coinStrategy = app.getComponent().getZenStrategy();
                break;
            case RVN:
                coinStrategy = app.getComponent().getRvnStrategy();
                break;
            case XZC:
                coinStrategy = app.getComponent().getXzcStrategy();
                break;
            case GO:
                coinStrategy = app.getComponent().getGoStrategy();
                break;
            case POA:
                coinStrategy = app.getComponent().getPoaStrategy();
                break;
            case XRP:
                coinStrategy = app.getComponent().getXrpStrategy();
                break;
            case XLM:
                coinStrategy = app.getComponent().getXlmStrategy();
                break;
            case BSV:
                coinStrategy = app.getComponent().getBsvStrategy();
                break;
            case ZEC:
                coinStrategy = app.getComponent().getZecStrategy();
                break;
            case BTC_SW_D:
                coinStrategy = app.getComponent().getBtc_sw_dStrategy();
                break;
            case BTC_SW_P:
                coinStrategy = app.getComponent().getBtc_sw_pStrategy();
                break;
            case XMR:
                coinStrategy = app.getComponent().getXmrStrategy();
                break;
            case ATOM:
                coinStrategy = app.getComponent().getAtomStrategy();
                break;
            case XTZ:
                coinStrategy = app.getComponent().getXtzStrategy();
                break;
            case BNB:
                coinStrategy = app.getComponent().getBnbStrategy();
                break;
            case BEP20:
                coinStrategy = app.getComponent().getBep20Strategy();
                break;
            case BSC:
                coinStrategy = app.getComponent().getBscStrategy();
                break;
            case BSC20:
                coinStrategy = app.getComponent().getBsc20Strategy();
                break;
            case ARB:
                coinStrategy = app.getComponent().getArbStrategy();
                break;
            case ARB20:
                coinStrategy = app.getComponent().getArb20Strategy();
                break;
            case OP:
                coinStrategy = app.getComponent().getOpStrategy();
                break;
            case OP20:
                coinStrategy = app.getComponent().getOp20Strategy();
                break;
            case BASE:
                coinStrategy = app.getComponent().getBaseStrategy();
                break;
            case BASE20:
                coinStrategy = app.getComponent().getBase20Strategy();
                break;
            case AVAX:
                coinStrategy = app.getComponent().getAvaxStrategy();
                break;
            case AVAX20:
                coinStrategy = app.getComponent().getAvax20Strategy();
                break;
            case TRX:
                coinStrategy = app.getComponent().getTrxStrategy();
                break;
            case TRC20:
                coinStrategy = app.getComponent().getTrc20Strategy();
                break;
            case EOS:
                coinStrategy = app.getComponent().getEosStrategy();
                break;
            case EOS20:
                coinStrategy = app.getComponent().getEos20Strategy();
                break;
            case WAVES:
                coinStrategy = app.getComponent().getWavesStrategy();
                break;
            case QTUM:
                coinStrategy = app.getComponent().getQtumStrategy();
                break;
            case XEM:
                coinStrategy = app.getComponent().getXemStrategy();
                break;
            case NEO:
                coinStrategy = app.getComponent().getNeoStrategy();
                break;
            case GAS:
                coinStrategy = app.getComponent().getGasStrategy();
                break;
            case ONT:
                coinStrategy = app.getComponent().getOntStrategy();
                break;
            case ONG:
                coinStrategy = app.getComponent().getOngStrategy();
                break;
            case ADA:
                coinStrategy = app.getComponent().getAdaStrategy();
                break;
            case STX:
                coinStrategy = app.getComponent().getStxStrategy();
                break;
            case TON:
                coinStrategy = app.getComponent().getTonStrategy();
                break;
            case TON20:
                coinStrategy = app.getComponent().getTon20Strategy();
                break;
            case VET:
                coinStrategy = app.getComponent().getVetStrategy();
                break;
            case VTHO:
                coinStrategy = app.getComponent().getVthoStrategy();
                break;
            case DOT:
                coinStrategy = app.getComponent().getDotStrategy();
                break;
            case KSM:
                coinStrategy = app.getComponent().getKsmStrategy();
                break;
            case ZIL:
                coinStrategy = app.getComponent().getZilStrategy();
                break;
            case FIL:
                coinStrategy = app.getComponent().getFilStrategy();
                break;
            case ZKS:
                coinStrategy = app.getComponent().getZksStrategy();
                break;
            case ZKS20:
                coinStrategy = app.getComponent().getZks20Strategy();
                break;
            case SOL:
                coinStrategy = app.getComponent().getSolStrategy();
                break;
            case SPL20:
                coinStrategy = app.getComponent().getSpl20Strategy();
                break;
            case LUNA:
                coinStrategy = app.getComponent().getLunaStrategy();
                break;
            case CW20:
                coinStrategy = app.getComponent().getCw20Strategy();
                break;
            // Reached only by a CoinType with no case above, so callers must be ready for a null
            // result.
            default:
                coinStrategy = null;
                break;
        }

        return coinStrategy;
    }

    /**
     * These accessors give subclasses access to the dependencies held in the private final fields.
     */
    public BrareniaApp getApp() {
        return mApp;
    }

    public CoinModel getCoinModel() {
        return mCoinModel;
    }

    public AppModel getAppModel() {
        return mAppModel;
    }


    @Override
    public CoinWallet getCoinWallet(Wallet wallet) {
        // With no bound coin and none found for the type, there is no coin id to query, so the
        // method returns null. The wallet is read only in the else branch, where it must be
        // non-null.
        if (getCoin() == null) {
            return null;
        } else {
            // Looks up the stored record for this pair of wallet id and coin id.
            CoinWallet coinWallet = getCoinModel().getCoinWalletRawByWalletIdAndCoinId
                    (wallet.getId(), getCoin().getId());
            // When nothing is stored yet, a placeholder CoinWallet is built from the two "0"
            // strings, the wallet and coin ids, 0L, -1L and nulls. Nothing here saves it, so each
            // call without a stored record returns a new object.
            return coinWallet != null ? coinWallet : new CoinWallet(null, "0",
                    "0",
                    wallet.getId(),
                    getCoin().getId(),
                    0L,
                    -1L,
                    null,
                    null,
                    null, null,
                    null, null);
        }
    }

    @Override
    public Coin getCoin() {
        // The model lookup is used only while no coin is bound. Its result is not cached in mCoin,
        // so each call repeats it and may return null.
        return mCoin != null ? mCoin : getCoinModel().getCoinRawByType(getCoinType());
    }

    @Override
    public void setCoin(Coin coin) {
        this.mCoin = coin;
    }

    @Override
    public Coin getAddressCoin() {
        // Never uses the bound mCoin; it always queries the model by getAddressCoinType, so
        // binding a coin does not change this result.
        return getCoinModel().getCoinRawByType(getAddressCoinType());
    }

    @Override
    public String getCoinSymbol() {
        return getCoinType().getSymbol();
    }

    /**
     * Defaults to the strategy's own type. Overriding it moves getAddressCoin,
     * getAddressCoinSymbol and getAddressCoinWallet to another type together.
     */
    @Override
    public CoinType getAddressCoinType() {
        return getCoinType();
    }

    @Override
    public String getAddressCoinSymbol() {
        return getAddressCoinType().getSymbol();
    }

    @Override
    public CoinWallet getAddressCoinWallet(Wallet wallet) {
        // Unlike getCoinWallet, this returns null when no record is stored instead of building a
        // placeholder. getAddressCoin runs its model lookup again on the next line.
        if (getAddressCoin() == null) {
            return null;
        } else {
            return getCoinModel().getCoinWalletRawByWalletIdAndCoinId
                    (wallet.getId(), getAddressCoin().getId());
        }
    }

    @Override
    public String getCoinFeeSymbol() {
        // By default the fee symbol is the coin symbol, so it follows getCoinType unless a
        // subclass overrides one of them.
        return getCoinSymbol();
    }

    @Override
    public boolean isValidAmount(String balance, String fee, String amount) {
        // Stays false when no coin is available or when any of the three strings is empty, and the
        // checks below return early on their first failure. Example: balance "1.0", fee "0.1", and
        // a minimum send amount no larger than 0.9. Then amount "0.9" passes because 1.0 - 0.1 =
        // 0.9 and 0.9 >= 0.9, while "0.95" fails because 0.9 < 0.95.
        boolean valid = false;
        if (getCoin() != null && !StringUtils.isEmpty(balance)
                && !StringUtils.isEmpty(fee)
                && !StringUtils.isEmpty(amount)) {
            // 余额大于0
            if (!DecimalUtils.isPositive(balance)) {
                return false;
            }
            // 发币数量大于0
            if (!DecimalUtils.isPositive(amount)) {
                return false;
            }
            // 发币数量大于等于最小发送数量
            if (DecimalUtils.compare(amount, getCoin().getCoinType().getMinSendAmount()) < 0) {
                return false;
            }
            // 余额减去手续费(balance-fee)大于等于amount
            if (DecimalUtils.compare(DecimalUtils.sub(balance, fee), amount) >= 0) {
                valid = true;
            }
        }
        return valid;
    }

    @Override
    public String getFormatFeeTime(long time) {
        // Formatting is delegated to the application. getCoinFeeTimeUnit returns the matching unit
        // label from resource R.string.hint_time_minutes.
        return getApp().formatMinuteTime(time);
    }

    @Override
    public String getCoinFeeTimeUnit() {
        return getApp().getString(R.string.hint_time_minutes);
    }

    @Override
    public long getBlockHeight() {
        // Reads the height under getCoinSymbol as the key, and setBlockHeight writes under that
        // same key. If two coin types share a symbol, they also share one stored height.
        return getAppModel().getBlockHeight(getCoinSymbol());
    }

    @Override
    public void setBlockHeight(long blockHeight) {
        getAppModel().setBlockHeight(getCoinSymbol(), blockHeight);
    }

    @Override
    public long getCoinMinFee() {
        // Taken from the strategy's CoinType rather than from the bound coin, so every coin bound
        // to one strategy type gets the same minimum.
        return getCoinType().getMinFee();
    }
}
