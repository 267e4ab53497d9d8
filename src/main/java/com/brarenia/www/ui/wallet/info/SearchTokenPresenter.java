/*
 * Searches tokens by a query key and lets the user add a chosen token to the current wallet.
 * searchToken zips a query on the local coin table with a remote symbol search, drops hidden
 * coins, and appends each remote hit that matches no kept entry on any chain identifier.
 * addToken2Coin turns the chosen result into a Coin row by reusing, updating or inserting it,
 * relinks stored transactions to that id, then appends the id to the wallet's coin configuration.
 * checkAddressCoin reports whether the wallet already holds the address coin for a type. Every
 * call reads the wallet from the attached view, so a view with a wallet must be present first.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.network.entity.QuerySymbolRequest;
import com.brarenia.www.model.eth.network.entity.QuerySymbolResponse;
import com.brarenia.www.model.eth.network.entity.SearchSymbolResponse;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.presenter.base.GetWalletPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Presenter for the token search screen, created once per activity scope. The generic model M is
 * handed to the base presenter and is the object behind getModelManager(), which issues the remote
 * symbol search; the other models arrive by field injection. Every subscription is added to the
 * shared CompositeDisposable from the base class, so its lifetime follows whatever the base
 * presenter does with that container.
 */
@PerActivity
public class SearchTokenPresenter<M extends EthModel, V extends SearchTokenMvpView>
        extends GetWalletPresenter<M, V>
        implements SearchTokenMvpPresenter<M, V> {

    /**
     * Local coin table, used for the keyword query, for raw lookups by coin type plus address, for
     * updates and inserts while adding a token, and for reloading a coin by id or by type. Field
     * injection runs after the constructor, so none of these fields may be touched from the
     * constructor.
     */
    @Inject
    CoinModel mCoinModel;

    /**
     * Used only after a fresh insert in the ERC20, BSC20, ARB20, OP20, BASE20 and AVAX20 branches
     * of addToken2Coin, to point stored transactions that carry that type and lowercased contract
     * address at the newly assigned coin id.
     */
    @Inject
    EthModel mEthModel;

    /**
     * Used only after a fresh insert in the BEP20, TRC20, ZKS20, SPL20, TON20, CW20 and EOS20
     * branches of addToken2Coin; its relink call is keyed by the identifier string alone, with no
     * coin type passed.
     */
    @Inject
    XrpModel mXrpModel;

    /**
     * Writes the wallet's extended coin configuration string at the end of addToken2Coin; its
     * boolean result decides whether the added coin reaches the subscriber at all.
     */
    @Inject
    WalletModel mWalletModel;

    /**
     * Constructor injection supplies the model, schedulers and disposable container; the four
     * annotated fields are filled by the injector afterwards.
     */
    @Inject
    public SearchTokenPresenter(M mvpModel,
                                SchedulerProvider schedulerProvider,
                                CompositeDisposable compositeDisposable) {
        // The base presenter keeps these three, and they come back through getModelManager(),
        // applyScheduler() and getCompositeDisposable() below.
        super(mvpModel, schedulerProvider, compositeDisposable);
    }

    /**
     * Runs one search for key and reports exactly one of tokenNotFound, searchSuccess or
     * searchFail, or nothing when the remote step yields no list. Each call adds a new
     * subscription; earlier searches still in flight are not cancelled here, so their results may
     * still arrive at the view.
     */
    @Override
    public void searchToken(String key) {
        // An empty key stops here before any database or network work, and the view is asked to
        // prompt for a query instead.
        if (StringUtils.isEmpty(key)) {
            getMvpView().requireQueryKey();
            return;
        }
        // zip pairs the first list from each source and calls the merge function once. The local
        // source always ends with one list (toList emits even for zero coins), but the remote
        // source can complete without emitting when its filter rejects the response; zip then
        // completes with no pair, and onNext is never called. An error in either source cancels
        // the other and goes to onError.
        getCompositeDisposable().add(
                Observable.zip(getCoinsbyQueryFromDb(key),
                        getSearchTokensFromNet(key),
                        (coins, searchTokens) -> {
                            // Kept local entries go in first and remote ones are appended after
                            // them, so the view sees local coins ahead of remote hits, each group
                            // in its source order.
                            List<SearchToken> result = new ArrayList<>();
                            // An empty or missing local list skips straight to the remote merge,
                            // so a key known only remotely still produces results.
                            if (ListUtils.isNotEmpty(coins)) {
                                // Name checks use case-sensitive equals, so only the exact
                                // spellings are hidden; for example, a local coin named "usdt"
                                // with 8 decimals is skipped, while one with 6 decimals, or one
                                // named "USDT", is kept.
                                for (SearchToken searchToken : coins) {
                                    // 黑名单的币
                                    if (searchToken.getName().equals("BTC_SW_D")
                                            || searchToken.getName().equals("BTC_SW_P")
                                            // 特定的 币，隐藏掉
                                            || (searchToken.getName().equals("usdt") && searchToken.getDecimals() == 8)
                                            || (searchToken.getName().equals("binance") && searchToken.getDecimals() == 8)
                                    )
                                        continue;

                                    // 冷钱包没网时只显示主链币，不显示代币
                                    if (getMvpView().getWallet().isNewColdWallet() && !BrareniaApp.hasNetworkForApp()) {
                                        // Each !isNotEmpty term means that identifier is empty, so
                                        // in this offline cold-wallet case an entry survives only
                                        // when all eleven listed identifiers are empty. getAssetId
                                        // and getZksAssetId are not in the list, so an entry whose
                                        // only identifier is one of those two is still kept.
                                        if (!StringUtils.isNotEmpty(searchToken.getContractAddress())
                                                && !StringUtils.isNotEmpty(searchToken.getTrcAssetId())
                                                && !StringUtils.isNotEmpty(searchToken.getAccountId())
                                                && !StringUtils.isNotEmpty(searchToken.getBscContractAddress())
                                                && !StringUtils.isNotEmpty(searchToken.getSolMintPub())
                                                && !StringUtils.isNotEmpty(searchToken.getTonJottenMaster())
                                                && !StringUtils.isNotEmpty(searchToken.getLunaToken())
                                                && !StringUtils.isNotEmpty(searchToken.getAvaxContractAddress())
                                                && !StringUtils.isNotEmpty(searchToken.getArbContractAddress())
                                                && !StringUtils.isNotEmpty(searchToken.getOpContractAddress())
                                                && !StringUtils.isNotEmpty(searchToken.getBaseContractAddress())) {
                                            // Reached only when every listed identifier is blank;
                                            // the entry carries no contract, asset or account
                                            // reference of those kinds.
                                            result.add(searchToken);
                                        }
                                    } else {
                                        // For any wallet that is not a new cold wallet, or
                                        // whenever the app reports a network, every entry that
                                        // passed the hidden-name filter is kept.
                                        result.add(searchToken);
                                    }
                                }
                            }
                            // 增加 searchTokens 没有与 coins 相同的币
                            if (ListUtils.isNotEmpty(searchTokens)) {
                                // Each remote entry is compared against the whole of result, which
                                // already contains the kept local entries and every remote entry
                                // appended earlier in this loop. So a remote hit is dropped both
                                // when it matches a local coin and when it repeats an identifier
                                // of an earlier remote hit.
                                for (SearchToken searchTokenNet : searchTokens) {
                                    // 只要有一个相同，则不添加到结果中
                                    boolean isExist = false;
                                    // The loop does not stop at the first match; it scans every
                                    // entry in result and only reads isExist afterwards, so the
                                    // outcome is the same whichever entry matched first.
                                    for (SearchToken searchTokenDb : result) {
                                        // Each of the thirteen checks needs both sides non-empty
                                        // and equal ignoring case. Two entries that both lack an
                                        // identifier never match on it, and a match on any single
                                        // identifier is enough. For example, a local "0xAbC1" and
                                        // a remote "0xabc1" contract address match, so the remote
                                        // entry is dropped.
                                        if (StringUtils.isNotEmpty(searchTokenDb.getContractAddress())
                                                && StringUtils.isNotEmpty(searchTokenNet.getContractAddress())
                                                && searchTokenDb.getContractAddress().equalsIgnoreCase(searchTokenNet.getContractAddress())) {
                                            isExist = true;
                                        }
                                        if (StringUtils.isNotEmpty(searchTokenDb.getBscContractAddress())
                                                && StringUtils.isNotEmpty(searchTokenNet.getBscContractAddress())
                                                && searchTokenDb.getBscContractAddress().equalsIgnoreCase(searchTokenNet.getBscContractAddress())) {
                                            isExist = true;
                                        }
                                        if (StringUtils.isNotEmpty(searchTokenDb.getArbContractAddress())
                                                && StringUtils.isNotEmpty(searchTokenNet.getArbContractAddress())
                                                && searchTokenDb.getArbContractAddress().equalsIgnoreCase(searchTokenNet.getArbContractAddress())) {
                                            isExist = true;
                                        }
                                        if (StringUtils.isNotEmpty(searchTokenDb.getOpContractAddress())
                                                && StringUtils.isNotEmpty(searchTokenNet.getOpContractAddress())
                                                && searchTokenDb.getOpContractAddress().equalsIgnoreCase(searchTokenNet.getOpContractAddress())) {
                                            isExist = true;
                                        }
                                        if (StringUtils.isNotEmpty(searchTokenDb.getBaseContractAddress())
                                                && StringUtils.isNotEmpty(searchTokenNet.getBaseContractAddress())
                                                && searchTokenDb.getBaseContractAddress().equalsIgnoreCase(searchTokenNet.getBaseContractAddress())) {
                                            isExist = true;
                                        }
                                        if (StringUtils.isNotEmpty(searchTokenDb.getAvaxContractAddress())
                                                && StringUtils.isNotEmpty(searchTokenNet.getAvaxContractAddress())
                                                && searchTokenDb.getAvaxContractAddress().equalsIgnoreCase(searchTokenNet.getAvaxContractAddress())) {
                                            isExist = true;
                                        }
                                        // Local BEP20 coins carry their address in the assetId
                                        // slot (see getCoinsbyQueryFromDb), which is the slot
                                        // compared here against the remote assetId.
                                        if (StringUtils.isNotEmpty(searchTokenDb.getAssetId())
                                                && StringUtils.isNotEmpty(searchTokenNet.getAssetId())
                                                && searchTokenDb.getAssetId().equalsIgnoreCase(searchTokenNet.getAssetId())) {
                                            isExist = true;
                                        }
                                        // Local TRC20 coins put their address in this slot
                                        // regardless of trcAssetType, so a remote entry can match
                                        // here whether the coin is TRC10 or not.
                                        if (StringUtils.isNotEmpty(searchTokenDb.getTrcAssetId())
                                                && StringUtils.isNotEmpty(searchTokenNet.getTrcAssetId())
                                                && searchTokenDb.getTrcAssetId().equalsIgnoreCase(searchTokenNet.getTrcAssetId())) {
                                            isExist = true;
                                        }
                                        if (StringUtils.isNotEmpty(searchTokenDb.getZksAssetId())
                                                && StringUtils.isNotEmpty(searchTokenNet.getZksAssetId())
                                                && searchTokenDb.getZksAssetId().equalsIgnoreCase(searchTokenNet.getZksAssetId())) {
                                            isExist = true;
                                        }
                                        if (StringUtils.isNotEmpty(searchTokenDb.getSolMintPub())
                                                && StringUtils.isNotEmpty(searchTokenNet.getSolMintPub())
                                                && searchTokenDb.getSolMintPub().equalsIgnoreCase(searchTokenNet.getSolMintPub())) {
                                            isExist = true;
                                        }
                                        if (StringUtils.isNotEmpty(searchTokenDb.getTonJottenMaster())
                                                && StringUtils.isNotEmpty(searchTokenNet.getTonJottenMaster())
                                                && searchTokenDb.getTonJottenMaster().equalsIgnoreCase(searchTokenNet.getTonJottenMaster())) {
                                            isExist = true;
                                        }
                                        if (StringUtils.isNotEmpty(searchTokenDb.getLunaToken())
                                                && StringUtils.isNotEmpty(searchTokenNet.getLunaToken())
                                                && searchTokenDb.getLunaToken().equalsIgnoreCase(searchTokenNet.getLunaToken())) {
                                            isExist = true;
                                        }
                                        // Local EOS20 coins pass their address in the constructor
                                        // position that remote entries fill from getAccountId, so
                                        // both sides are compared through getAccountId here.
                                        if (StringUtils.isNotEmpty(searchTokenDb.getAccountId())
                                                && StringUtils.isNotEmpty(searchTokenNet.getAccountId())
                                                && searchTokenDb.getAccountId().equalsIgnoreCase(searchTokenNet.getAccountId())) {
                                            isExist = true;
                                        }
                                    }
                                    // A remote entry is appended only when none of the identifiers
                                    // matched any entry already in result.
                                    if (!isExist) {
                                        result.add(searchTokenNet);
                                    }
                                }
                            }
                            // May be empty when nothing local survived the filters and the remote
                            // list was empty or entirely duplicated; onNext turns that case into
                            // tokenNotFound.
                            return result;
                        })
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<List<SearchToken>>(getMvpView()){
                            // Delivered on the scheduler chosen by applyScheduler, and at most
                            // once, because zip yields at most one merged list here.
                            @Override
                            public void onNext(List<SearchToken> searchTokens) {
                                super.onNext(searchTokens);
                                // An empty merged list is reported as not found rather than as a
                                // successful search with zero rows.
                                if (ListUtils.isEmpty(searchTokens)) {
                                    getMvpView().tokenNotFound();
                                } else
                                    getMvpView().searchSuccess(searchTokens);
                            }

                            // Receives the first error from either the database query or the
                            // remote search; the message text is passed to the view as is.
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // The view may have been detached while the request ran, so the
                                // callback is skipped rather than calling a missing view.
                                if(!isViewAttached())return;
                                getMvpView().searchFail(e.getMessage());
                            }
                        }));
    }

    /**
     * Reads local coins matching key and converts each to a SearchToken, placing the coin's single
     * contract address into the identifier slot that belongs to its coin type. The whole result is
     * gathered with toList, so it emits exactly one list, empty when no coin matches.
     */
    private Observable<List<SearchToken>> getCoinsbyQueryFromDb(String key) {
        return mCoinModel.getCoinsbyQuery(key)
                .flatMapIterable(coins -> coins)
                .map(coin -> {
                    // The wallet's configuration is parsed again for every coin in the stream; the
                    // resulting id list tells which coins the wallet already holds.
                    List<Long> coinConfig = StringUtils.parseCoinConfigEnCoin(
                            getMvpView().getWallet().getCoinConfig());
                    // True only when the parsed configuration contains this coin's id; the flag
                    // lets the view show the coin as already added.
                    boolean isExsit = coin != null && coinConfig.contains(coin.getId());

                    // Exactly one of these thirteen values receives the address, the one whose
                    // type equals the coin's type, and the rest stay null. For a BSC20 coin with
                    // address X, bscContractAddress is X and contractAddress, assetId and the
                    // others are null. BEP20 uses the assetId slot and EOS20 the eos slot, which
                    // is what the merge step compares.
                    String contractAddress = coin.getCoinType() == CoinType.ERC20 ? coin.getContractAddress() : null;
                    String assetId = coin.getCoinType() == CoinType.BEP20 ? coin.getContractAddress() : null;
                    String trc = coin.getCoinType() == CoinType.TRC20 ? coin.getContractAddress() : null;
                    String eos = coin.getCoinType() == CoinType.EOS20 ? coin.getContractAddress() : null;
                    String bscContractAddress = coin.getCoinType() == CoinType.BSC20 ? coin.getContractAddress() : null;
                    String avaxContractAddress = coin.getCoinType() == CoinType.AVAX20 ? coin.getContractAddress() : null;
                    String arbContractAddress = coin.getCoinType() == CoinType.ARB20 ? coin.getContractAddress() : null;
                    String opContractAddress = coin.getCoinType() == CoinType.OP20 ? coin.getContractAddress() : null;
                    String baseContractAddress = coin.getCoinType() == CoinType.BASE20 ? coin.getContractAddress() : null;
                    String zksAssetId = coin.getCoinType() == CoinType.ZKS20 ? coin.getContractAddress() : null;
                    String solMintPub = coin.getCoinType() == CoinType.SPL20 ? coin.getContractAddress() : null;
                    String lunaToken = coin.getCoinType() == CoinType.CW20 ? coin.getContractAddress() : null;
                    String tonJottenMaster = coin.getCoinType() == CoinType.TON20 ? coin.getContractAddress() : null;
                    // Stays 0 for every non-TRC20 coin; a TRC20 coin gets 1 when isTRC10() is true
                    // and 2 otherwise.
                    int trcAssetType = 0;
                    if (coin.getCoinType() == CoinType.TRC20) {
                        if (coin.isTRC10()) {
                            trcAssetType = 1;
                        } else {
                            trcAssetType = 2;
                        }
                    }
                    // The Coin itself is passed in, unlike remote entries which pass null, so
                    // addToken2Coin can return its id directly without touching the coin table.
                    // The ercType passed here comes straight from the coin, and the local icon is
                    // kept.
                    return new SearchToken(
                            contractAddress,
                            assetId,
                            coin.getDecimals(),
                            coin.getIcon(),
                            coin.getName(),
                            coin.getNameCn(),
                            coin.getNameEn(),
                            coin.getNameZhFt(),
                            coin.getNameRu(),
                            coin.getNameJa(),
                            coin.getNameKo(),
                            coin.getSymbol(),
                            0, isExsit, coin, coin.getErcType(), coin.getErcDescription(), trc, trcAssetType, eos, bscContractAddress, 
                            zksAssetId, 0, solMintPub, lunaToken, 
                            avaxContractAddress, arbContractAddress, opContractAddress, baseContractAddress, tonJottenMaster, coin.getIsToken2022()
                    );
                })
                .toList()
                .toObservable();
    }

    /**
     * Runs the remote symbol search and converts valid hits into SearchTokens, marking those the
     * wallet already holds. When the response fails the filter, this observable completes without
     * emitting, which in turn makes the zip in searchToken complete with no list.
     */
    private Observable<List<SearchToken>> getSearchTokensFromNet(String key) {
        // 冷钱包没网的情况下的判断
        if (getMvpView().getWallet().isNewColdWallet() && !BrareniaApp.hasNetworkForApp()) {
            // Emitting one empty list, rather than nothing, lets the zip in searchToken still
            // fire, so an offline cold wallet sees its local results.
            return Observable.just(new ArrayList<>());
        }

        // The key is sent with the literal "all" in the request. Only a non-null, successful
        // response with non-null data passes the filter; anything else is dropped silently instead
        // of becoming an error.
        return getModelManager().searchSymbol(new QuerySymbolRequest(key, "all"))
                .compose(applyScheduler())
                .filter(response -> response != null && response.isSuccess() && response.getData() != null)
                .map(ApiResponse::getData)
                .map(SearchSymbolResponse::getList)
                .map(querySymbolResponses -> {
                    // Built fresh per response, in the order of the returned list, minus the
                    // entries rejected by the validity check.
                    List<SearchToken> result = new ArrayList<>();
                    // 当前钱包中已经有的币的 id
                    List<Long> coinConfig = StringUtils.parseCoinConfigEnCoin(
                            getMvpView().getWallet().getCoinConfig());
                    // The parsed wallet configuration above is computed once per response and
                    // reused for every hit in this loop.
                    for (QuerySymbolResponse queryResponse :
                            querySymbolResponses) {
                        // Hits that fail isValidQuerySymbolResponse are left out of the result
                        // entirely, not shown as unmarked rows.
                        if (!StringUtils.isValidQuerySymbolResponse(queryResponse)) {
                            continue;
                        }
                        // Looks up a matching local coin by the first non-empty identifier, in
                        // this fixed order: assetId, contract, BSC, AVAX, ARB, OP, BASE, TRC, ZKS,
                        // accountId, Solana mint, TON, then luna token. A hit with none of them
                        // keeps coin null and is therefore never shown as already added.
                        Coin coin = null;
                        if (StringUtils.isNotEmpty(queryResponse.getAssetId())) {
                            coin = mCoinModel.getCoinRawByContractAddress(CoinType.BEP20, queryResponse.getAssetId()); 
                        } else if (StringUtils.isNotEmpty(queryResponse.getContractAddress())) {
                            // The five contract-address lookups lowercase the address first,
                            // matching how addToken2Coin stores those addresses; the other
                            // identifiers are looked up exactly as returned.
                            coin = mCoinModel.getCoinRawByContractAddress(CoinType.ERC20, StringUtils.toLower(queryResponse.getContractAddress()));
                        } else if (StringUtils.isNotEmpty(queryResponse.getBscContractAddress())) {
                            coin = mCoinModel.getCoinRawByContractAddress(CoinType.BSC20, StringUtils.toLower(queryResponse.getBscContractAddress()));
                        } else if (StringUtils.isNotEmpty(queryResponse.getAvaxContractAddress())) {
                            coin = mCoinModel.getCoinRawByContractAddress(CoinType.AVAX20, StringUtils.toLower(queryResponse.getAvaxContractAddress()));
                        } else if (StringUtils.isNotEmpty(queryResponse.getArbContractAddress())) {
                            coin = mCoinModel.getCoinRawByContractAddress(CoinType.ARB20, StringUtils.toLower(queryResponse.getArbContractAddress()));
                        } else if (StringUtils.isNotEmpty(queryResponse.getOpContractAddress())) {
                            coin = mCoinModel.getCoinRawByContractAddress(CoinType.OP20, StringUtils.toLower(queryResponse.getOpContractAddress()));
                        } else if (StringUtils.isNotEmpty(queryResponse.getBaseContractAddress())) {
                            coin = mCoinModel.getCoinRawByContractAddress(CoinType.BASE20, StringUtils.toLower(queryResponse.getBaseContractAddress()));
                        } else if (StringUtils.isNotEmpty(queryResponse.getTrcAssetId())) {
                            coin = mCoinModel.getCoinRawByContractAddress(CoinType.TRC20, queryResponse.getTrcAssetId());
                        } else if (StringUtils.isNotEmpty(queryResponse.getZksAssetId())) {
                            coin = mCoinModel.getCoinRawByContractAddress(CoinType.ZKS20, queryResponse.getZksAssetId());
                        } else if (StringUtils.isNotEmpty(queryResponse.getAccountId())) {
                            coin = mCoinModel.getCoinRawByContractAddress(CoinType.EOS20, queryResponse.getAccountId());
                        } else if (StringUtils.isNotEmpty(queryResponse.getSolMintPub())) {
                            coin = mCoinModel.getCoinRawByContractAddress(CoinType.SPL20, queryResponse.getSolMintPub());
                        } else if (StringUtils.isNotEmpty(queryResponse.getTonJottenMaster())) {
                            coin = mCoinModel.getCoinRawByContractAddress(CoinType.TON20, queryResponse.getTonJottenMaster());
                        } else if (StringUtils.isNotEmpty(queryResponse.getLunaToken())) {
                            coin = mCoinModel.getCoinRawByContractAddress(CoinType.CW20, queryResponse.getLunaToken());
                        }
                        // True only when a local coin exists for the identifier and its id is in
                        // the wallet's configuration; a remote hit with no local row is always
                        // reported as not yet added.
                        boolean isExsit = coin != null && coinConfig.contains(coin.getId());
                        // Only the ERC20 contract address is lowercased here; the other chain
                        // addresses are kept as the server sent them, which the merge tolerates
                        // because it compares ignoring case. The response's getId() fills the name
                        // position, the icon and Coin are null, and the TRC and ZKS asset types
                        // come from the response.
                        result.add(new SearchToken(
                                StringUtils.toLower(queryResponse.getContractAddress()),
                                queryResponse.getAssetId(),
                                queryResponse.getTokenDecimals(),
                                null,
                                queryResponse.getId(),
                                queryResponse.getCnName(),
                                queryResponse.getEnName(),
                                queryResponse.getCnftName(),
                                queryResponse.getRuName(),
                                queryResponse.getJaName(),
                                queryResponse.getKoName(),
                                queryResponse.getSymbol(),
                                0, isExsit,
                                null,
                                queryResponse.getErcType(), queryResponse.getErcDescription(),
                                queryResponse.getTrcAssetId(), queryResponse.getTrcAssetType(), queryResponse.getAccountId(),
                                queryResponse.getBscContractAddress(), queryResponse.getZksAssetId(), queryResponse.getZksAssetType(),
                                queryResponse.getSolMintPub(), queryResponse.getLunaToken(),
                                queryResponse.getAvaxContractAddress(), queryResponse.getArbContractAddress(), queryResponse.getOpContractAddress(),
                                queryResponse.getBaseContractAddress(), queryResponse.getTonJottenMaster(), queryResponse.getIsToken2022()
                        ));
                    }
                    // Entries here are still unfiltered by name; the hidden-name and offline rules
                    // in searchToken apply only to local entries.
                    return result;
                });
    }

    /**
     * Saves the selected token as a coin and adds it to the current wallet, then reports
     * addTokenSuccess with the same SearchToken updated in place, or addTokenFail(null). Each step
     * from lookup to configuration write runs inside one stream, so an exception at any point ends
     * in onError.
     */
    @Override
    public void addToken2Coin(SearchToken searchToken) {
        // A null selection is reported as a failure at once, before any wallet check.
        if (searchToken == null) {
            getMvpView().addTokenFail(null);
            return;
        }
        // When isValidWallet() is false this method returns without calling any view callback of
        // its own.
        if (!isValidWallet()) return;
        Wallet wallet = getMvpView().getWallet();
        // The wallet is captured here and used later for the configuration write, so that step
        // works on this instance even if the view's wallet changes meanwhile.
        if (wallet == null) {
            getMvpView().addTokenFail(null);
            return;
        }
        // fromCallable yields the coin id to use. The first non-empty identifier decides the
        // branch, in this order: contract, BSC, ARB, OP, BASE, AVAX, assetId, TRC, ZKS, Solana
        // mint, TON, luna token, then accountId. Each branch builds a Coin of the matching type,
        // then updates an existing row or inserts a new one.
        getCompositeDisposable().add(
                Observable.fromCallable(() -> {
                            // 如果从 db 中获得的币
                            Coin coin = searchToken.getCoin();
                            // A token that came from the local query already carries its Coin, so
                            // its id is reused and the coin table is not written at all.
                            if (coin != null) return coin.getId();
                            // 如果是网络获得的币
                            if (StringUtils.isNotEmpty(searchToken.getContractAddress())) {
                                // Lowercasing keeps the stored address in the same form as the
                                // lowercased lookups here and in getSearchTokensFromNet, so later
                                // searches find this row again.
                                String contractAddress = StringUtils.toLower(searchToken.getContractAddress());
                                // A null id leaves the key to the database on insert. The literal
                                // placeholder values are what a new row starts with; when a row
                                // already exists, the index, usd, btcRate and endTime values are
                                // copied over them below.
                                coin = new Coin(null,
                                        CoinType.ERC20, contractAddress,
                                        searchToken.getDecimals(),
                                        searchToken.getIcon(),
                                        -1, false,
                                        searchToken.getName(),
                                        searchToken.getNameCn(),
                                        searchToken.getNameEn(),
                                        searchToken.getNameZhFt(),
                                        searchToken.getNameRu(),
                                        searchToken.getNameJa(),
                                        searchToken.getNameKo(),
                                        searchToken.getSymbol(),
                                        "0", 0.0, 0.0, null, -1
                                        , searchToken.getErcType(), searchToken.getErcDescription()
                                );
                                // When the row already exists, the new object takes its id and its
                                // index, usd, btcRate and endTime, then replaces the row. Names,
                                // decimals, icon and the ERC fields come from the search result,
                                // while those five values are kept. No transaction relink runs
                                // because the id does not change.
                                Coin existsCoin = mCoinModel.getCoinRawByContractAddress(CoinType.ERC20, contractAddress);
                                if (existsCoin != null) {
                                    coin.setId(existsCoin.getId());
                                    coin.setCoinIndex(existsCoin.getCoinIndex());
                                    coin.setUsd(existsCoin.getUsd());
                                    coin.setBtcRate(existsCoin.getBtcRate());
                                    coin.setEndTime(existsCoin.getEndTime());
                                    mCoinModel.updateCoinRaw(coin);
                                    return coin.getId();
                                }
                                // Only a non-null, non-negative id triggers the relink; any other
                                // value is still returned and handed to getCoinById unchanged.
                                Long coinId = mCoinModel.insertCoinAndTokens4AllWalletsRaw(coin);
                                if (coinId != null && coinId >= 0) {
                                    // 更新当前币设置对应的历史交易的币的 id
                                    mEthModel.updateAllEthTxCoinIdForContractAddress(CoinType.ERC20, contractAddress, coinId);
                                }
                                return coinId;
                            } else if (StringUtils.isNotEmpty(searchToken.getBscContractAddress())) {
                                // BSC20 follows the ERC20 pattern exactly: a lowercased address,
                                // the same update-or-insert by type plus address, and a relink
                                // through mEthModel keyed by BSC20.
                                String contractAddress = StringUtils.toLower(searchToken.getBscContractAddress());
                                coin = new Coin(null,
                                        CoinType.BSC20, contractAddress,
                                        searchToken.getDecimals(),
                                        searchToken.getIcon(),
                                        -1, false,
                                        searchToken.getName(),
                                        searchToken.getNameCn(),
                                        searchToken.getNameEn(),
                                        searchToken.getNameZhFt(),
                                        searchToken.getNameRu(),
                                        searchToken.getNameJa(),
                                        searchToken.getNameKo(),
                                        searchToken.getSymbol(),
                                        "0", 0.0, 0.0, null, -1
                                        , searchToken.getErcType(), searchToken.getErcDescription()
                                );
                                Coin existsCoin = mCoinModel.getCoinRawByContractAddress(CoinType.BSC20, contractAddress);
                                if (existsCoin != null) {
                                    coin.setId(existsCoin.getId());
                                    coin.setCoinIndex(existsCoin.getCoinIndex());
                                    coin.setUsd(existsCoin.getUsd());
                                    coin.setBtcRate(existsCoin.getBtcRate());
                                    coin.setEndTime(existsCoin.getEndTime());
                                    mCoinModel.updateCoinRaw(coin);
                                    return coin.getId();
                                }
                                Long coinId = mCoinModel.insertCoinAndTokens4AllWalletsRaw(coin);
                                if (coinId != null && coinId >= 0) {
                                    // 更新当前币设置对应的历史交易的币的 id
                                    mEthModel.updateAllEthTxCoinIdForContractAddress(CoinType.BSC20, contractAddress, coinId);
                                }
                                return coinId;
                            } else if (StringUtils.isNotEmpty(searchToken.getArbContractAddress())) {
                                // ARB20 branch, identical in shape to the ERC20 one but keyed by
                                // CoinType.ARB20 for the lookup, the insert and the transaction
                                // relink.
                                String contractAddress = StringUtils.toLower(searchToken.getArbContractAddress());
                                coin = new Coin(null,
                                        CoinType.ARB20, contractAddress,
                                        searchToken.getDecimals(),
                                        searchToken.getIcon(),
                                        -1, false,
                                        searchToken.getName(),
                                        searchToken.getNameCn(),
                                        searchToken.getNameEn(),
                                        searchToken.getNameZhFt(),
                                        searchToken.getNameRu(),
                                        searchToken.getNameJa(),
                                        searchToken.getNameKo(),
                                        searchToken.getSymbol(),
                                        "0", 0.0, 0.0, null, -1
                                        , searchToken.getErcType(), searchToken.getErcDescription()
                                );
                                Coin existsCoin = mCoinModel.getCoinRawByContractAddress(CoinType.ARB20, contractAddress);
                                if (existsCoin != null) {
                                    coin.setId(existsCoin.getId());
                                    coin.setCoinIndex(existsCoin.getCoinIndex());
                                    coin.setUsd(existsCoin.getUsd());
                                    coin.setBtcRate(existsCoin.getBtcRate());
                                    coin.setEndTime(existsCoin.getEndTime());
                                    mCoinModel.updateCoinRaw(coin);
                                    return coin.getId();
                                }
                                Long coinId = mCoinModel.insertCoinAndTokens4AllWalletsRaw(coin);
                                if (coinId != null && coinId >= 0) {
                                    // 更新当前币设置对应的历史交易的币的 id
                                    mEthModel.updateAllEthTxCoinIdForContractAddress(CoinType.ARB20, contractAddress, coinId);
                                }
                                return coinId;
                            } else if (StringUtils.isNotEmpty(searchToken.getOpContractAddress())) {
                                // OP20 branch; the address is lowercased first, so a mixed-case OP
                                // address from the server maps to the same row as its lowercase
                                // form.
                                String contractAddress = StringUtils.toLower(searchToken.getOpContractAddress());
                                coin = new Coin(null,
                                        CoinType.OP20, contractAddress,
                                        searchToken.getDecimals(),
                                        searchToken.getIcon(),
                                        -1, false,
                                        searchToken.getName(),
                                        searchToken.getNameCn(),
                                        searchToken.getNameEn(),
                                        searchToken.getNameZhFt(),
                                        searchToken.getNameRu(),
                                        searchToken.getNameJa(),
                                        searchToken.getNameKo(),
                                        searchToken.getSymbol(),
                                        "0", 0.0, 0.0, null, -1
                                        , searchToken.getErcType(), searchToken.getErcDescription()
                                );
                                Coin existsCoin = mCoinModel.getCoinRawByContractAddress(CoinType.OP20, contractAddress);
                                if (existsCoin != null) {
                                    coin.setId(existsCoin.getId());
                                    coin.setCoinIndex(existsCoin.getCoinIndex());
                                    coin.setUsd(existsCoin.getUsd());
                                    coin.setBtcRate(existsCoin.getBtcRate());
                                    coin.setEndTime(existsCoin.getEndTime());
                                    mCoinModel.updateCoinRaw(coin);
                                    return coin.getId();
                                }
                                Long coinId = mCoinModel.insertCoinAndTokens4AllWalletsRaw(coin);
                                if (coinId != null && coinId >= 0) {
                                    // 更新当前币设置对应的历史交易的币的 id
                                    mEthModel.updateAllEthTxCoinIdForContractAddress(CoinType.OP20, contractAddress, coinId);
                                }
                                return coinId;
                            } else if (StringUtils.isNotEmpty(searchToken.getBaseContractAddress())) {
                                // BASE20 branch, following the same update-or-insert and relink
                                // steps keyed by CoinType.BASE20.
                                String contractAddress = StringUtils.toLower(searchToken.getBaseContractAddress());
                                coin = new Coin(null,
                                        CoinType.BASE20, contractAddress,
                                        searchToken.getDecimals(),
                                        searchToken.getIcon(),
                                        -1, false,
                                        searchToken.getName(),
                                        searchToken.getNameCn(),
                                        searchToken.getNameEn(),
                                        searchToken.getNameZhFt(),
                                        searchToken.getNameRu(),
                                        searchToken.getNameJa(),
                                        searchToken.getNameKo(),
                                        searchToken.getSymbol(),
                                        "0", 0.0, 0.0, null, -1
                                        , searchToken.getErcType(), searchToken.getErcDescription()
                                );
                                Coin existsCoin = mCoinModel.getCoinRawByContractAddress(CoinType.BASE20, contractAddress);
                                if (existsCoin != null) {
                                    coin.setId(existsCoin.getId());
                                    coin.setCoinIndex(existsCoin.getCoinIndex());
                                    coin.setUsd(existsCoin.getUsd());
                                    coin.setBtcRate(existsCoin.getBtcRate());
                                    coin.setEndTime(existsCoin.getEndTime());
                                    mCoinModel.updateCoinRaw(coin);
                                    return coin.getId();
                                }
                                Long coinId = mCoinModel.insertCoinAndTokens4AllWalletsRaw(coin);
                                if (coinId != null && coinId >= 0) {
                                    // 更新当前币设置对应的历史交易的币的 id
                                    mEthModel.updateAllEthTxCoinIdForContractAddress(CoinType.BASE20, contractAddress, coinId);
                                }
                                return coinId;
                            } else if (StringUtils.isNotEmpty(searchToken.getAvaxContractAddress())) {
                                // AVAX20 is checked after BASE20, so a token carrying both an AVAX
                                // and a BASE address is saved as BASE20 only.
                                String contractAddress = StringUtils.toLower(searchToken.getAvaxContractAddress());
                                coin = new Coin(null,
                                        CoinType.AVAX20, contractAddress,
                                        searchToken.getDecimals(),
                                        searchToken.getIcon(),
                                        -1, false,
                                        searchToken.getName(),
                                        searchToken.getNameCn(),
                                        searchToken.getNameEn(),
                                        searchToken.getNameZhFt(),
                                        searchToken.getNameRu(),
                                        searchToken.getNameJa(),
                                        searchToken.getNameKo(),
                                        searchToken.getSymbol(),
                                        "0", 0.0, 0.0, null, -1
                                        , searchToken.getErcType(), searchToken.getErcDescription()
                                );
                                Coin existsCoin = mCoinModel.getCoinRawByContractAddress(CoinType.AVAX20, contractAddress);
                                if (existsCoin != null) {
                                    coin.setId(existsCoin.getId());
                                    coin.setCoinIndex(existsCoin.getCoinIndex());
                                    coin.setUsd(existsCoin.getUsd());
                                    coin.setBtcRate(existsCoin.getBtcRate());
                                    coin.setEndTime(existsCoin.getEndTime());
                                    mCoinModel.updateCoinRaw(coin);
                                    return coin.getId();
                                }
                                Long coinId = mCoinModel.insertCoinAndTokens4AllWalletsRaw(coin);
                                if (coinId != null && coinId >= 0) {
                                    // 更新当前币设置对应的历史交易的币的 id
                                    mEthModel.updateAllEthTxCoinIdForContractAddress(CoinType.AVAX20, contractAddress, coinId);
                                }
                                return coinId;
                            } else if (StringUtils.isNotEmpty(searchToken.getAssetId())) {
                                // From here on, identifiers are stored and looked up exactly as
                                // given, without lowercasing, so a case difference produces a
                                // separate row. A new BEP20 row is relinked through mXrpModel by
                                // the asset id alone.
                                coin = new Coin(null,
                                        CoinType.BEP20, searchToken.getAssetId(),
                                        searchToken.getDecimals(),
                                        searchToken.getIcon(),
                                        -1,
                                        false, searchToken.getName(),
                                        searchToken.getNameCn(),
                                        searchToken.getNameEn(),
                                        searchToken.getNameZhFt(),
                                        searchToken.getNameRu(),
                                        searchToken.getNameJa(),
                                        searchToken.getNameKo(),
                                        searchToken.getSymbol(),
                                        "0", 0.0, 0.0, null, -1
                                        , searchToken.getErcType(), searchToken.getErcDescription()
                                );
                                Coin existsCoin = mCoinModel.getCoinRawByContractAddress(CoinType.BEP20, searchToken.getAssetId());
                                if (existsCoin != null) {
                                    coin.setId(existsCoin.getId());
                                    coin.setCoinIndex(existsCoin.getCoinIndex());
                                    coin.setUsd(existsCoin.getUsd());
                                    coin.setBtcRate(existsCoin.getBtcRate());
                                    coin.setEndTime(existsCoin.getEndTime());
                                    mCoinModel.updateCoinRaw(coin);
                                    return coin.getId();
                                }
                                Long coinId = mCoinModel.insertCoinAndTokens4AllWalletsRaw(coin);
                                if (coinId != null && coinId >= 0) {
                                    // 更新当前币设置对应的历史交易的币的 id
                                    mXrpModel.updateAllTxNullCoinIdForAssetId(
                                            searchToken.getAssetId(), coinId);
                                }
                                return coinId;
                            } else if (StringUtils.isNotEmpty(searchToken.getTrcAssetId())) {
                                // TRC20 branch: the TRC asset id becomes the contract address of
                                // the new coin and the relink key; trcAssetType from the search
                                // result is not passed into the Coin built here.
                                coin = new Coin(null,
                                        CoinType.TRC20, searchToken.getTrcAssetId(),
                                        searchToken.getDecimals(),
                                        searchToken.getIcon(),
                                        -1,
                                        false, searchToken.getName(),
                                        searchToken.getNameCn(),
                                        searchToken.getNameEn(),
                                        searchToken.getNameZhFt(),
                                        searchToken.getNameRu(),
                                        searchToken.getNameJa(),
                                        searchToken.getNameKo(),
                                        searchToken.getSymbol(),
                                        "0", 0.0, 0.0, null, -1
                                        , searchToken.getErcType(), searchToken.getErcDescription()
                                );
                                Coin existsCoin = mCoinModel.getCoinRawByContractAddress(CoinType.TRC20, searchToken.getTrcAssetId());
                                if (existsCoin != null) {
                                    coin.setId(existsCoin.getId());
                                    coin.setCoinIndex(existsCoin.getCoinIndex());
                                    coin.setUsd(existsCoin.getUsd());
                                    coin.setBtcRate(existsCoin.getBtcRate());
                                    coin.setEndTime(existsCoin.getEndTime());
                                    mCoinModel.updateCoinRaw(coin);
                                    return coin.getId();
                                }
                                Long coinId = mCoinModel.insertCoinAndTokens4AllWalletsRaw(coin);
                                if (coinId != null && coinId >= 0) {
                                    // 更新当前币设置对应的历史交易的币的 id
                                    mXrpModel.updateAllTxNullCoinIdForAssetId(
                                            searchToken.getTrcAssetId(), coinId);
                                }
                                return coinId;
                            } else if (StringUtils.isNotEmpty(searchToken.getZksAssetId())) {
                                // ZKS20 branch, storing the ZKS asset id as the address and
                                // relinking by that id through mXrpModel.
                                coin = new Coin(null,
                                        CoinType.ZKS20, searchToken.getZksAssetId(),
                                        searchToken.getDecimals(),
                                        searchToken.getIcon(),
                                        -1,
                                        false, searchToken.getName(),
                                        searchToken.getNameCn(),
                                        searchToken.getNameEn(),
                                        searchToken.getNameZhFt(),
                                        searchToken.getNameRu(),
                                        searchToken.getNameJa(),
                                        searchToken.getNameKo(),
                                        searchToken.getSymbol(),
                                        "0", 0.0, 0.0, null, -1
                                        , searchToken.getErcType(), searchToken.getErcDescription()
                                );
                                Coin existsCoin = mCoinModel.getCoinRawByContractAddress(CoinType.ZKS20, searchToken.getZksAssetId());
                                if (existsCoin != null) {
                                    coin.setId(existsCoin.getId());
                                    coin.setCoinIndex(existsCoin.getCoinIndex());
                                    coin.setUsd(existsCoin.getUsd());
                                    coin.setBtcRate(existsCoin.getBtcRate());
                                    coin.setEndTime(existsCoin.getEndTime());
                                    mCoinModel.updateCoinRaw(coin);
                                    return coin.getId();
                                }
                                Long coinId = mCoinModel.insertCoinAndTokens4AllWalletsRaw(coin);
                                if (coinId != null && coinId >= 0) {
                                    // 更新当前币设置对应的历史交易的币的 id
                                    mXrpModel.updateAllTxNullCoinIdForAssetId(
                                            searchToken.getZksAssetId(), coinId);
                                }
                                return coinId;
                            } else if (StringUtils.isNotEmpty(searchToken.getSolMintPub())) {
                                // SPL20 is the only branch that does not pass getErcType: the
                                // ercType position takes 1 when getIsToken2022() is true and 0
                                // otherwise, so the flag survives into the stored coin.
                                coin = new Coin(null,
                                        CoinType.SPL20, searchToken.getSolMintPub(),
                                        searchToken.getDecimals(),
                                        searchToken.getIcon(),
                                        -1,
                                        false, searchToken.getName(),
                                        searchToken.getNameCn(),
                                        searchToken.getNameEn(),
                                        searchToken.getNameZhFt(),
                                        searchToken.getNameRu(),
                                        searchToken.getNameJa(),
                                        searchToken.getNameKo(),
                                        searchToken.getSymbol(),
                                        "0", 0.0, 0.0, null, -1
                                        , searchToken.getIsToken2022() ? 1 : 0, searchToken.getErcDescription()
                                );
                                Coin existsCoin = mCoinModel.getCoinRawByContractAddress(CoinType.SPL20, searchToken.getSolMintPub());
                                if (existsCoin != null) {
                                    coin.setId(existsCoin.getId());
                                    coin.setCoinIndex(existsCoin.getCoinIndex());
                                    coin.setUsd(existsCoin.getUsd());
                                    coin.setBtcRate(existsCoin.getBtcRate());
                                    coin.setEndTime(existsCoin.getEndTime());
                                    mCoinModel.updateCoinRaw(coin);
                                    return coin.getId();
                                }
                                Long coinId = mCoinModel.insertCoinAndTokens4AllWalletsRaw(coin);
                                if (coinId != null && coinId >= 0) {
                                    // 更新当前币设置对应的历史交易的币的 id
                                    mXrpModel.updateAllTxNullCoinIdForAssetId(
                                            searchToken.getSolMintPub(), coinId);
                                }
                                return coinId;
                            } else if (StringUtils.isNotEmpty(searchToken.getTonJottenMaster())) {
                                // TON20 branch, storing the TON identifier unchanged as the
                                // address and relinking transactions by that same string.
                                coin = new Coin(null,
                                        CoinType.TON20, searchToken.getTonJottenMaster(),
                                        searchToken.getDecimals(),
                                        searchToken.getIcon(),
                                        -1,
                                        false, searchToken.getName(),
                                        searchToken.getNameCn(),
                                        searchToken.getNameEn(),
                                        searchToken.getNameZhFt(),
                                        searchToken.getNameRu(),
                                        searchToken.getNameJa(),
                                        searchToken.getNameKo(),
                                        searchToken.getSymbol(),
                                        "0", 0.0, 0.0, null, -1
                                        , searchToken.getErcType(), searchToken.getErcDescription()
                                );
                                Coin existsCoin = mCoinModel.getCoinRawByContractAddress(CoinType.TON20, searchToken.getTonJottenMaster());
                                if (existsCoin != null) {
                                    coin.setId(existsCoin.getId());
                                    coin.setCoinIndex(existsCoin.getCoinIndex());
                                    coin.setUsd(existsCoin.getUsd());
                                    coin.setBtcRate(existsCoin.getBtcRate());
                                    coin.setEndTime(existsCoin.getEndTime());
                                    mCoinModel.updateCoinRaw(coin);
                                    return coin.getId();
                                }
                                Long coinId = mCoinModel.insertCoinAndTokens4AllWalletsRaw(coin);
                                if (coinId != null && coinId >= 0) {
                                    // 更新当前币设置对应的历史交易的币的 id
                                    mXrpModel.updateAllTxNullCoinIdForAssetId(
                                            searchToken.getTonJottenMaster(), coinId);
                                }
                                return coinId;
                            } else if (StringUtils.isNotEmpty(searchToken.getLunaToken())) {
                                // CW20 branch, storing the luna token identifier as the address
                                // and relinking by that string.
                                coin = new Coin(null,
                                        CoinType.CW20, searchToken.getLunaToken(),
                                        searchToken.getDecimals(),
                                        searchToken.getIcon(),
                                        -1,
                                        false, searchToken.getName(),
                                        searchToken.getNameCn(),
                                        searchToken.getNameEn(),
                                        searchToken.getNameZhFt(),
                                        searchToken.getNameRu(),
                                        searchToken.getNameJa(),
                                        searchToken.getNameKo(),
                                        searchToken.getSymbol(),
                                        "0", 0.0, 0.0, null, -1
                                        , searchToken.getErcType(), searchToken.getErcDescription()
                                );
                                Coin existsCoin = mCoinModel.getCoinRawByContractAddress(CoinType.CW20, searchToken.getLunaToken());
                                if (existsCoin != null) {
                                    coin.setId(existsCoin.getId());
                                    coin.setCoinIndex(existsCoin.getCoinIndex());
                                    coin.setUsd(existsCoin.getUsd());
                                    coin.setBtcRate(existsCoin.getBtcRate());
                                    coin.setEndTime(existsCoin.getEndTime());
                                    mCoinModel.updateCoinRaw(coin);
                                    return coin.getId();
                                }
                                Long coinId = mCoinModel.insertCoinAndTokens4AllWalletsRaw(coin);
                                if (coinId != null && coinId >= 0) {
                                    // 更新当前币设置对应的历史交易的币的 id
                                    mXrpModel.updateAllTxNullCoinIdForAssetId(
                                            searchToken.getLunaToken(), coinId);
                                }
                                return coinId;
                            } else if (StringUtils.isNotEmpty(searchToken.getAccountId())) {
                                // The account id is checked last, so a token that also carries any
                                // earlier identifier never reaches this EOS20 branch.
                                coin = new Coin(null,
                                        CoinType.EOS20, searchToken.getAccountId(),
                                        searchToken.getDecimals(),
                                        searchToken.getIcon(),
                                        -1,
                                        false, searchToken.getName(),
                                        searchToken.getNameCn(),
                                        searchToken.getNameEn(),
                                        searchToken.getNameZhFt(),
                                        searchToken.getNameRu(),
                                        searchToken.getNameJa(),
                                        searchToken.getNameKo(),
                                        searchToken.getSymbol(),
                                        "0", 0.0, 0.0, null, -1
                                        , searchToken.getErcType(), searchToken.getErcDescription()
                                );
                                Coin existsCoin = mCoinModel.getCoinRawByContractAddress(CoinType.EOS20, searchToken.getAccountId());
                                if (existsCoin != null) {
                                    coin.setId(existsCoin.getId());
                                    coin.setCoinIndex(existsCoin.getCoinIndex());
                                    coin.setUsd(existsCoin.getUsd());
                                    coin.setBtcRate(existsCoin.getBtcRate());
                                    coin.setEndTime(existsCoin.getEndTime());
                                    mCoinModel.updateCoinRaw(coin);
                                    return coin.getId();
                                }
                                Long coinId = mCoinModel.insertCoinAndTokens4AllWalletsRaw(coin);
                                if (coinId != null && coinId >= 0) {
                                    // 更新当前币设置对应的历史交易的币的 id
                                    mXrpModel.updateAllTxNullCoinIdForAssetId(
                                            searchToken.getAccountId(), coinId);
                                }
                                return coinId;
                            }
                            // Reached only when every identifier is empty and the token has no
                            // Coin; -1 is then handed to getCoinById like any other id.
                            return -1L;
                        }).flatMap((Function<Long, ObservableSource<Coin>>) coinId -> mCoinModel.getCoinById(coinId))
                        .flatMap((Function<Coin, Observable<Coin>>) coin -> {
                            // 把币加入钱包的币配置，失败则不返回币
                            boolean isSuccess = mWalletModel.updateWalletCoinConfig(
                                    wallet,
                                    wallet.getCoinConfig() + "|" + coin.getId() + "_1"
                            );
                            // isSuccess false gives an empty stream, which completes without
                            // onNext, so the view gets neither addTokenSuccess nor addTokenFail.
                            // When it succeeds, the config string is extended as in this example:
                            // "3_1|7_1" with coin id 42 becomes "3_1|7_1|42_1".
                            return isSuccess ? Observable.just(coin) : Observable.empty();
                        })
                        .subscribeWith(new BaseSubcriber<Coin>(){
                            // The coin reaching here is the one reloaded by id after the save, not
                            // the object built in the branch above.
                            @Override
                            public void onNext(Coin coin) {
                                super.onNext(coin);
                                if(!isViewAttached())return;
                                // On success the same SearchToken object the view passed in gets
                                // the saved Coin and the exists flag, so later taps on that row
                                // take the fast path that reuses the Coin's id.
                                if (coin != null) {
                                    searchToken.setCoin(coin);
                                    searchToken.setExsist(true);
                                    getMvpView().addTokenSuccess(searchToken);
                                } else {
                                    getMvpView().addTokenFail(null);
                                }
                            }

                            // Any exception thrown by the lookups, inserts, updates or the
                            // configuration write arrives here and is reported as a failure with
                            // no message.
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if(!isViewAttached())return;
                                getMvpView().addTokenFail(null);
                            }
                        })
        );
    }

    /**
     * Checks whether the current wallet's configuration contains the coin that
     * CoinType.getAddressCoinType maps coinType to, and passes searchToken and coinType back
     * unchanged so the view can tell which request the answer belongs to.
     */
    @Override
    public void checkAddressCoin(SearchToken searchToken, CoinType coinType) {
        if (!isValidWallet()) return;

        getCompositeDisposable().add(
                mCoinModel.getCoinByType(CoinType.getAddressCoinType(coinType))
                        .map(coin -> StringUtils
                                .isConfigContainsCoinId(
                                        getMvpView().getWallet(),
                                        coin.getId()))
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<Boolean>(){
                            @Override
                            public void onNext(Boolean aBoolean) {
                                super.onNext(aBoolean);
                                // Skipping a detached view avoids calling a view that is no longer
                                // there when the lookup finishes late.
                                if (!isViewAttached()) return;
                                getMvpView()
                                        .checkAddressCoinSuccess(searchToken, coinType, aBoolean);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // An error is reported as false through the same success callback,
                                // so the view always gets a boolean answer and never a separate
                                // failure call.
                                super.onError(e);
                                if (!isViewAttached()) return;
                                getMvpView()
                                        .checkAddressCoinSuccess(searchToken, coinType, false);
                            }
                        })
        );
    }
}
