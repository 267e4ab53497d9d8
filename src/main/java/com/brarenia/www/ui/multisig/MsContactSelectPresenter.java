/*
 * Runs the contact-selection step of multisig creation. createMsEntity checks the view's creation
 * entity, wallet keys and selected contacts, then doCreateMsEntity builds an InitiateMsRequest and
 * sends it through the multisig model. For TRX and TRC20 coins the request also needs an
 * Ethereum-style address derived from the wallet's extended public key. So the first pass only
 * starts that asynchronous derivation, and its callback calls doCreateMsEntity again with the
 * result. The server's MultiSigBean is then converted and stored locally by
 * parseAndInsertMsEntity, and the view is told of success or failure. Each Rx subscription is
 * added to the shared CompositeDisposable, and inputs are read from the view on each use rather
 * than cached.
 */
package com.brarenia.www.ui.multisig;

import com.androidnetworking.error.ANError;
import com.brarenia.www.R;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinConstants;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.contact.db.entity.Contact;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.network.entity.InitiateMsRequest;
import com.brarenia.www.model.multisig.network.entity.MultiSigBean;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.presenter.base.BaseParseTxPresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.inject.Inject;

/**
 * Scoped to one instance per activity; mCoinModel and mEthModel are set by field injection after
 * the constructor returns, so they are still null while it runs.
 */
@PerActivity
public class MsContactSelectPresenter<M extends MultiSigModel, V extends MsContactSelectMvpView>
        extends BaseParseTxPresenter<M, V>
        implements MsContactSelectMvpPresenter<M, V> {

    /**
     * Used by doCreateMsEntity to look up the SOL coin when a Solana address is needed.
     */
    @Inject
    CoinModel mCoinModel;
    /**
     * Returned by getEthModel, so the base class and doCreateMsEntity use this same instance.
     */
    @Inject
    EthModel mEthModel;

    @Inject
    public MsContactSelectPresenter(M model, SchedulerProvider schedulerProvider,
                                    CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    protected EthModel getEthModel() {
        return mEthModel;
    }

    @Override
    protected CoinModel getCoinModel() {
        return mCoinModel;
    }

    /**
     * Each check reports its own failure to the view, and the chain stops at the first false.
     * Later checks therefore rely on earlier ones, for example isValidXPublicKey reads the wallet
     * that isValidWallet has already found non-null. The first pass sends null derived data.
     */
    @Override
    public void createMsEntity(final boolean force) {
        if (!isValidCreateMsEntity()
                || !isValidWallet()
                || !isValidXPublicKey()
                || !isValidSelectedContacts()) {
            return;
        }

        doCreateMsEntity(null, force);
    }

    /**
     * ethXPubData is null on the first pass. For TRX/TRC20 it holds "address:nonce" on the second
     * pass, after derivation; other coins pass it through to the request unchanged.
     */
    private void doCreateMsEntity(final String ethXPubData, final boolean forcenew) {

        // The multisig hash is the MD5 hex of the wallet's extended public key, so retries for the
        // same wallet send the same hash.
        String multisigHashVal = EncryptUtils.encryptMD5ToString(getMvpView().getWallet().getExtentedPublicKey());

        final CreateMsEntity createMsEntity = getMvpView().getCeateMsEntity();
        EthWallet ethWallet = getEthModel().getEthWalletRawByWalletId(getMvpView().getWallet().getId());
        // The Ethereum address is the xPub sent by default; the Solana branch below replaces it.
        String xPub = ethWallet.getAddress();
        Coin coin = createMsEntity.getCoin();
        // For SOL and SPL20, xPub becomes the Solana address, a colon, and the SHA-256 hex of that
        // address joined with a fixed suffix, as "addr:digest". With no Solana address the view is
        // notified and no request is sent.
        if (coin.getCoinType() == CoinType.SOL || coin.getCoinType() == CoinType.SPL20) {
            String sol_address = CoinStrategyManager.of(mCoinModel.getCoinRawByType(CoinType.SOL)).getCoinWallet(getMvpView().getWallet()).getPubAddress();
            if (StringUtils.isEmpty(sol_address)) {
                getMvpView().noSolPubAddrFail();
                return;
            } else {
                xPub = sol_address;
                xPub = xPub + ":" + WalletEncryptUtils.getSHA256Hex(sol_address + "_8uf_3Jk4Vi_2dnmZc9_09");
            }
        }

        // With no derived data yet, this pass only starts derivation and returns. The callback
        // calls this method again with forcenew unchanged.
        if (coin.getCoinType() == CoinType.TRX || coin.getCoinType() == CoinType.TRC20) {
            if (StringUtils.isEmpty(ethXPubData)) {
                //second step: ext pub to eth address
                String ethXPub = ethWallet.getExtPubKey();
                if (StringUtils.isEmpty(ethXPub)) {
                    getMvpView().createMsFail(getString(R.string.ethxpub_missing));
                    return;
                }

                // The random nonce goes into the derivation call and is later appended to
                // ethXPubData, so the same value appears in both.
                int nonce = Math.abs(new Random().nextInt());
                getEthModel().extPubKeyToPubAddr(ethXPub, nonce, (js, jsResult) -> {
                    // The callback can arrive after the view is detached; in that case it does
                    // nothing.
                    if (!isViewAttached()) return;

                    // The flow continues only for status 0 with at least two data entries. Entry 1
                    // is used as the address; any other result ends the callback without a further
                    // call.
                    if (jsResult != null && jsResult.status == 0
                            && jsResult.getData() != null && jsResult.getData().length >= 2) {
                        final String pubkey = jsResult.getData()[0];
                        String address = jsResult.getData()[1];
                        // The address gets a 0x prefix if it lacks one, so "ab12" becomes
                        // "0xab12", then it is joined with the nonce as "0xab12:12345".
                        if (!address.startsWith("0x")) {
                            address = "0x" + address;
                        }
                        doCreateMsEntity(address + ":" + nonce, forcenew);
                    }
                });
                return;
            }
        }


        // Token types are sent under their chain's name. ERC20 and TRC20 use literal strings;
        // SPL20, BSC20, ARB20 and AVAX20 use the symbol of SOL, BSC, ARB and AVAX. Other coins
        // keep their own symbol.
        String coinSymbol = createMsEntity.getCoin().getSymbol();
        if (coin.getCoinType() == CoinType.ERC20) {
            coinSymbol = "ERC20";
        } else if (coin.getCoinType() == CoinType.TRC20) {
            coinSymbol = "TRC20";
        } else if (coin.getCoinType() == CoinType.SPL20) {
            coinSymbol = CoinType.SOL.getSymbol();
        } else if (coin.getCoinType() == CoinType.BSC20) {
            coinSymbol = CoinType.BSC.getSymbol();
        } else if (coin.getCoinType() == CoinType.ARB20) {
            coinSymbol = CoinType.ARB.getSymbol();
        } else if (coin.getCoinType() == CoinType.AVAX20){
            coinSymbol = CoinType.AVAX.getSymbol();
        }
        // For BTC, every version except 8 is rewritten to 2 on the view's entity itself.
        if (coin.getCoinType() == CoinType.BTC) {
            if (createMsEntity.getMsVersion() != 8) {
                createMsEntity.setMsVersion(2);
            }
        }
        String description = createMsEntity.getDescription();
        if (description == null) {
            description = "";
        }

        // A forced creation appends "_forcenew_" to the description, so "team" becomes
        // "team_forcenew_" and a null description becomes just the marker.
        if (forcenew) {
            description = description + "_forcenew_";
        }
        List<String> ownerList = new ArrayList<>();
        List<Integer> weightList = new ArrayList<>();
        List<String> adminList = new ArrayList<>();
        List<String> viewerList = new ArrayList<>();

        // In enterprise mode each selected contact's role entry is turned into list entries, and
        // one contact can land in several lists. Contacts with no wallet id, no entry, or an entry
        // that does not split into two parts are skipped.
        if (createMsEntity.getIsEnterpriseMode()) {
            List<Contact> peers = getMvpView().getSelectedContacts();
            Map<String,String> contactRolesMap = getMvpView().getContactRolesMap();
            for (Contact contact : peers) {
                String contactWalletId = contact.getWalletId();
                if (contactWalletId == null) continue;
                
                // roles are encoded as "<role flags>:<weight>"
                String encoded = contactRolesMap.get(contactWalletId);
                if (encoded == null || encoded.isEmpty()) {
                    // skip if no role assigned (defensive)
                    continue;
                }
                // "3:2" splits into flags 3 (signer and admin) and weight 2; "3:2:1" has three
                // parts and is skipped.
                String[] parts = encoded.split(":");
                if (parts.length != 2) continue;
                int rolesValue = 0;
                int weight = 1;
                // An unparsable flags value stays 0, so the contact joins no list; an unparsable
                // weight stays 1.
                try { rolesValue = Integer.parseInt(parts[0]); } catch (Exception ignored) {}
                try { weight = Integer.parseInt(parts[1]); } catch (Exception ignored) {}
                boolean hasSigner = (rolesValue & 0x01) != 0;
                boolean hasAdmin = (rolesValue & 0x02) != 0;
                boolean hasViewer = (rolesValue & 0x04) != 0;
                // Weights below 1 are raised to 1, so "1:0" gives weight 1. ownerList and
                // weightList are appended together, so their indexes stay aligned.
                if (hasSigner) { ownerList.add(contactWalletId); weightList.add(Math.max(1, weight)); }
                if (hasAdmin) { adminList.add(contactWalletId); }
                if (hasViewer) { viewerList.add(contactWalletId); }
            }
        }

        // Outside enterprise mode these arrays stay empty and are not put into the request.
        final String[] owners = ownerList.toArray(new String[0]);
        final Integer[] weights = weightList.toArray(new Integer[0]);
        final String[] admins = adminList.toArray(new String[0]);
        final String[] viewers = viewerList.toArray(new String[0]);

        // Enterprise requests send the role arrays, mode flag 1, and version 20 passed to
        // effectiveMsVersionForServer. Normal requests send every selected contact as an owner,
        // null weights, admins and viewers, mode 0, and the entity's own version. A null contract
        // address is sent as "".
        getCompositeDisposable().add(getModelManager()
                .initiateMs(
                        new InitiateMsRequest(multisigHashVal,
                                coinSymbol,
                                createMsEntity.getCoin().getContractAddress() == null ? "" :
                                        createMsEntity.getCoin().getContractAddress(),
                                createMsEntity.getAlias(), description,
                                createMsEntity.getRequiredNum(), createMsEntity.getOwnerNum(),
                                createMsEntity.getIsEnterpriseMode() ? owners : getOwnersArray(),
                                createMsEntity.getIsEnterpriseMode() ? weights : null,
                                createMsEntity.getIsEnterpriseMode() ? admins : null,
                                createMsEntity.getIsEnterpriseMode() ? viewers : null,
                                createMsEntity.getMinOwner(), createMsEntity.getMaxOwner(), createMsEntity.getIsEnterpriseMode() ? 1 : 0,
                                getMvpView().getWallet().getExtentedPublicKey(),
                                xPub, ethXPubData, CoinConstants.effectiveMsVersionForServer(createMsEntity.getIsEnterpriseMode() ? 20 : createMsEntity.getMsVersion(), createMsEntity.getCoin().getCoinType())
                        ))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<MultiSigBean>>() {

                    @Override
                    public void onNext(ApiResponse<MultiSigBean> data) {

                        super.onNext(data);

                        // Statuses -103 and -115 are handled before the generic handler. For -103
                        // a forced creation shows some_error and a normal one shows error_ms_same.
                        if (data != null && data.getStatus() == -103) {
                            if (forcenew) {
                                getMvpView().onError(R.string.some_error);
                            } else {
                                getMvpView().onError(R.string.error_ms_same);
                            }
                            return;
                        } else if (data != null && data.getStatus() == -115) {
                            getMvpView().onError(
                                    R.string.error_ms_invalid_character);
                            return;
                        }
                        // When handleApiResponse returns true it has already dealt with the
                        // response, and nothing more happens here.
                        if (handleApiResponse(data)) return;

                        if (data.getData() != null) {
                            MultiSigBean resultBean = data.getData();
                            // The timestamp is reset to 0 before the bean is converted and stored.
                            resultBean.setTimestamp(0L);

                            parseAndInsertMsEntity(resultBean);
                        } else {
                            // Others should be treated as Error
                            getMvpView().createMsFail(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An ANError goes to the shared API error handler; any other throwable is
                        // shown as a generic creation failure.
                        if (e instanceof ANError) {
                            ANError error = (ANError) e;
                            handleApiError(error);
                        } else {
                            getMvpView().createMsFail(null);
                        }
                    }
                }));
    }

    /**
     * Gives the normal-mode owners: each selected contact's wallet id in selection order, with an
     * array length equal to the selection size.
     */
    private String[] getOwnersArray() {
        List<Contact> contactList = getMvpView().getSelectedContacts();
        String[] owners = new String[contactList.size()];
        for (int i = 0; i < contactList.size(); i++) {
            owners[i] = contactList.get(i).getWalletId();
        }
        return owners;
    }

    /**
     * The bean goes through msBeanTransformer, and each result is inserted via concatMap, so
     * inserts run in emission order. Success is reported only when the returned row id passes
     * isValidInsertId.
     */
    private void parseAndInsertMsEntity(MultiSigBean creatMultiSigBean) {
        getCompositeDisposable().add(Observable.just(creatMultiSigBean)
                .compose(getModelManager().msBeanTransformer())
                .concatMap(entity -> getModelManager().insertMultiSigEntity(entity))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Long>() {
                    @Override
                    public void onNext(Long entity) {
                        super.onNext(entity);

                        if (!isViewAttached()) return;

                        if (StringUtils.isValidInsertId(entity)) {
                            getMvpView().createMsSuccess();
                        } else {
                            // Insert MultiSig Failed
                            getMvpView().createMsFail(null);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) return;
                        getMvpView().createMsFail(null);
                    }
                }));
    }

    /**
     * Guards later steps that read the entity's mode and counts.
     */
    private boolean isValidCreateMsEntity() {
        if (getMvpView().getCeateMsEntity() == null) {
            getMvpView().getCeateMsEntityFail();
            return false;
        }
        return true;
    }

    /**
     * Enterprise mode requires the number of signer-flagged contacts to equal getOwnerNum and the
     * number of admin-flagged ones to equal getMaxOwner. For example, ownerNum 3 and maxOwner 1
     * pass with "1:1", "1:1", "3:2". Normal mode only compares the selection size with
     * getOwnerNum.
     */
    private boolean isValidSelectedContacts() {
        if (ListUtils.isEmpty(getMvpView().getSelectedContacts())) {
            getMvpView().getSelectedContactsFail();
            return false;
        }
        if (getMvpView().getCeateMsEntity().getIsEnterpriseMode()) {
            // Enterprise: count owners and admins based on encoded roles
            List<Contact> peers = getMvpView().getSelectedContacts();
            Map<String,String> contactRolesMap = getMvpView().getContactRolesMap();
            int ownerCount = 0;
            int adminCount = 0;
            for (Contact contact : peers) {
                String contactWalletId = contact.getWalletId();
                if (contactWalletId == null) continue;
                
                // Entries are skipped under the same rules as in doCreateMsEntity, so the counts
                // match the owner and admin lists that are sent.
                String encoded = contactRolesMap.get(contactWalletId);
                if (encoded == null || encoded.isEmpty()) {
                    continue;
                }
                String[] parts = encoded.split(":");
                if (parts.length != 2) continue;
                int rolesValue = 0;
                try { rolesValue = Integer.parseInt(parts[0]); } catch (Exception ignored) {}
                // weight value is parsed but not used here
                try { Integer.parseInt(parts[1]); } catch (Exception ignored) {}
                boolean hasSigner = (rolesValue & 0x01) != 0;
                boolean hasAdmin = (rolesValue & 0x02) != 0;
                if (hasSigner) ownerCount++;
                if (hasAdmin) adminCount++;
            }
            if ((ownerCount != getMvpView().getCeateMsEntity().getOwnerNum())
                    || (adminCount != getMvpView().getCeateMsEntity().getMaxOwner())) {
                getMvpView().getSelectedContactsFail();
                return false;
            }
        } else {
            // Normal multisig: all selected contacts are owners
            if (getMvpView().getSelectedContacts().size() != getMvpView().getCeateMsEntity().getOwnerNum()) {
                getMvpView().getSelectedContactsFail();
                return false;
            }
        }
        return true;
    }

    private boolean isValidWallet() {
        if (getMvpView().getWallet() == null) {
            getMvpView().getWalletFail();
            return false;
        }
        return true;
    }

    /**
     * Both the extended and internal public keys must be non-empty, and the wallet is read without
     * a null check, so isValidWallet must run first.
     */
    public boolean isValidXPublicKey() {
        if (StringUtils.isEmpty(getMvpView().getWallet().getExtentedPublicKey()) || StringUtils
                .isEmpty(getMvpView().getWallet().getInternalPublicKey())) {
            getMvpView().getWalletFail();
            return false;
        }
        return true;
    }

    /**
     * Only the coin and Ethereum models are supplied to the base class; this one and the next two
     * return null.
     */
    @Override
    protected BtcModel getBtcModel() {
        return null;
    }

    @Override
    protected WalletModel getWalletModel() {
        return null;
    }

    @Override
    protected XrpModel getXrpModel() {
        return null;
    }
}
