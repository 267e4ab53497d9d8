/*
 * Drives importing a wallet from a mnemonic phrase. checkMnemonic first validates the text typed
 * in the view, then hashes the handled phrase with SHA-256 and looks it up locally. For an unknown
 * phrase it either offers a cold-wallet import when offline or calls generateWalletByMnemonic.
 * That method asks the BTC model for seed hex and public keys, then for an electrum type, and from
 * the pair it tags the wallet type, asks the user to choose, or reports an error. When online,
 * requestGetWalletId sends the MD5 of the extended public key to the server and rewrites the
 * wallet's name and type from the reply before the view receives it.
 */
package com.brarenia.www.ui.wallet.importing;

import com.androidnetworking.error.ANError;
import com.brarenia.www.app.AppConstants;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.wallet.network.entity.GetWalletIdRequest;
import com.brarenia.www.model.wallet.network.entity.GetWalletIdResponse;

import io.reactivex.disposables.CompositeDisposable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 输入助记词Presenter
 */
public class ImportWalletByMnemonicPresenter<M extends WalletModel, V extends ImportWalletByMnemonicMvpView>
        extends
        ModelPresenter<M, V>
        implements
        ImportWalletByMnemonicMvpPresenter<M, V> {

    /**
     * Supplies mnemonic validation, seed and key derivation, and the electrum type lookup used by
     * generateWalletByMnemonic; it is set by field injection after construction, so it is still
     * null inside the constructor.
     */
    @Inject
    BtcModel mBtcModel;
    @Inject
    EthModel mEthModel;

    /**
     * Dagger constructor injection supplies the model, scheduler provider and disposable
     * container; the two model fields above are filled afterwards by member injection.
     */
    @Inject
    public ImportWalletByMnemonicPresenter(M model,
            SchedulerProvider schedulerProvider,
            CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    /**
     * Results come back only through view callbacks; when isValidMnemonic fails it has already
     * told the view why, so this method just stops.
     */
    @Override
    public void checkMnemonic() {
        // 1.合法性检查
        if (!isValidMnemonic()) {
            return;
        }

        // Loading is shown only after local validation has passed.
        getMvpView().showLoading();

        // One handled string feeds the hash lookup, the existing-wallet callback and wallet
        // generation, so all three see identical text.
        final String handledMnemonic = getApp().handleMnemonic(getMvpView().getMnemonic());
        // The local lookup key is the SHA-256 hex of the phrase, not the phrase itself.
        final String mnemonicHash = WalletEncryptUtils.getSHA256Hex(handledMnemonic);
        // 2.1.查询插入的Mnemonic是否已有Wallet，成功->3，失败->4.1
        getCompositeDisposable()
                .add(getModelManager().getWalletByMnemonicHash(mnemonicHash)
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<Wallet>() {

                            @Override
                            public void onNext(Wallet walletList) {
                                super.onNext(walletList);

                                // A null Wallet means no stored wallet matches this hash, which
                                // leads to creating a new one.
                                if (null != walletList) {
                                    // 3.1.已经存为钱包，返回
                                    walletList.setMnemonic(handledMnemonic);// 设置助记词
                                    getMvpView().hasExistingMnemonic(walletList);
                                } else {
                                    // 4.1.新创建Wallet
                                    // 如果没有网络,提示导入冷钱包
                                    if (!BrareniaApp.hasNetworkForApp()) {
                                        getMvpView().importAsColdWallet(handledMnemonic);
                                    } else {
                                        // -1 marks the automatic pass: generateWalletByMnemonic
                                        // derives with path type 0 and may re-run itself with type
                                        // 1 or ask the user to choose.
                                        generateWalletByMnemonic(handledMnemonic, -1);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);

                                // The lookup can finish after the screen is gone, so view calls
                                // are skipped then.
                                if (!isViewAttached()) {
                                    return;
                                }
                                // A NullPointerException takes the same path as finding no wallet
                                // (cold-wallet offer or generation); any other error ends the
                                // import with importWalletFail(null).
                                if (e instanceof NullPointerException) {
                                    // 如果没有网络,提示导入冷钱包
                                    if (!BrareniaApp.hasNetworkForApp()) {
                                        getMvpView().importAsColdWallet(handledMnemonic);
                                    } else {
                                        generateWalletByMnemonic(handledMnemonic, -1);
                                    }
                                } else {
                                    getMvpView().importWalletFail(null);
                                }
                            }
                        }));
    }

    /**
     * Reads the custom path for path type 0 from the view and wraps it in start and end markers
     * only when it is non-empty and starts with "m"; otherwise it returns an empty string, so
     * appending it to a type tag changes nothing. Example: "m/44'/0'/0'" becomes
     * ";customized_path_start;m/44'/0'/0';customized_path_end;". It always asks for index 0,
     * whatever path type the derivation used.
     */
    private String getCustomizedPathAppend() {
        String path = getMvpView().getCustomizedPath(0);
        if (StringUtils.isNotEmpty(path) && path.startsWith("m")) {
            return ";customized_path_start;" + path + ";customized_path_end;";
        }

        return "";
    }

    /**
     * 根据助记词和导入钱包类型获取种子hex/扩展公钥/地址,合法-进入下一步，非法-失败提示
     */
    @Override
    public void generateWalletByMnemonic(String oldMnemonic, int walletType) {
        // 路径类型不能为负数
        int pathType = walletType < 0 ? 0 : walletType;
        // walletType is -1 for the automatic pass and 0 or 1 when a type is chosen; pathType
        // clamps -1 to 0 for derivation, while walletType keeps -1 to steer the branches below. On
        // success the data array holds, in order, a check flag string, the seed hex, the extended
        // public key and the internal public key.
        mBtcModel.validateMnemonicReturnSeedHexAndXPublicKeyAndAddr(oldMnemonic, pathType, getMvpView().getCustomizedPath(pathType),
                (ex, result) -> {
                    // The derivation callback can arrive after the view has detached, so it
                    // returns early then.
                    if (!isViewAttached()) {
                        return;
                    }

                    String mnemonic = oldMnemonic;

                    // A null result is reported as an input error with no message.
                    if (null == result) {
                        getMvpView().inputMnemonicError(null);
                    } else {
                        // Status 0 means derivation ran; any other status goes to the message
                        // branch at the end.
                        if (result.status == 0) {
                            String[] parts = result.getData();
                            // Fewer than four parts counts as an invalid mnemonic.
                            if (null != parts && parts.length > 3) {
                                // Only the exact string "true" sets checkResult; any other value,
                                // null included, leaves it false.
                                boolean checkResult = "true".equals(parts[0]);
                                String seedHex = parts[1];
                                String extentedPublicKey = parts[2];
                                String internalPublicKey = parts[3];
                                // The electrum type is fetched in a second call, and the four
                                // blocks below split on checkResult against electrum_type being 0
                                // or above 0, so exactly one of them matches.
                                mBtcModel.getElectrumMnemonicType(oldMnemonic, (ex1, mresult) -> {
                                    if (!isViewAttached()) {
                                        return;
                                    }
                                    if (null == mresult) {
                                        getMvpView().inputMnemonicError(null);
                                    } else {
                                        if (mresult.status == 0) {
                                            int electrum_type;
                                            try {
                                                // Only 1 and 16 are kept. Any other number, a
                                                // non-number, or a null or empty data array falls
                                                // back to 0, through the check below or through the
                                                // catch. Example: ["16"] gives 16, ["2"] gives 0 and
                                                // ["abc"] gives 0.
                                                electrum_type = Integer.parseInt(mresult.getData()[0]);
                                                if (electrum_type != 1 && electrum_type != 16) {
                                                    electrum_type = 0;//非electrum钱包
                                                }
                                            } catch (Exception e) {
                                                electrum_type = 0;//非electrum钱包
                                            }

                                            // Valid standard phrase with no electrum type: the
                                            // type tag is just the custom path marker (possibly
                                            // empty), and isBip39Wallet is passed as true.
                                            if (checkResult && electrum_type == 0/*非electrum钱包*/) {
                                                // 1.1."助记词合法,seedHex生成成功"
                                                Wallet wallet = new Wallet();
                                                wallet.setExtentedPublicKey(extentedPublicKey);
                                                wallet.setInternalPublicKey(internalPublicKey);
                                                wallet.setMnemonic(mnemonic);
                                                wallet.setSeedHex(seedHex);
                                                wallet.setWalletType(getCustomizedPathAppend());
                                                // Offline, the view receives the wallet without a
                                                // server-assigned name, because no walletId request
                                                // is made.
                                                if (BrareniaApp.hasNetworkForApp()) {
                                                    // 有网络，则进行get WalletId请求
                                                    requestGetWalletId(wallet, true);
                                                } else {
                                                    // 无网络
                                                    getMvpView().importWalletSuccess(wallet, true);
                                                }
                                            }

                                            // Invalid as standard but valid as electrum. The
                                            // automatic pass re-runs with walletType 1, and
                                            // walletType 1 builds the electrum wallet. Example: -1
                                            // derives with path type 0 and sees false with 16,
                                            // then re-runs with 1. If that run again sees false
                                            // with 16, the wallet is tagged ";electrum_segwit"
                                            // plus any path marker.
                                            if (!checkResult && electrum_type > 0/*electrum钱包*/) {
                                                if (walletType == 1) {//根据助记词识别electrum钱包
                                                    Wallet wallet = new Wallet();
                                                    wallet.setExtentedPublicKey(extentedPublicKey);
                                                    wallet.setInternalPublicKey(internalPublicKey);
                                                    wallet.setMnemonic(mnemonic);
                                                    wallet.setSeedHex(seedHex);
                                                    // Type 1 maps to the ";electrum_legacy" tag and 16
                                                    // to ";electrum_segwit"; the custom path marker, if
                                                    // any, follows the tag.
                                                    if (electrum_type == 1/*普通Electrum钱包*/) {
                                                        wallet.setWalletType(";electrum_legacy" + getCustomizedPathAppend());
                                                    } else if (electrum_type == 16/*Segwit钱包*/) {
                                                        wallet.setWalletType(";electrum_segwit" + getCustomizedPathAppend());
                                                    }

                                                    // isBip39Wallet false goes to the view directly when
                                                    // offline; requestGetWalletId uses it only if the
                                                    // server returns no walletId.
                                                    if (BrareniaApp.hasNetworkForApp()) {
                                                        // 有网络，则进行get WalletId请求
                                                        requestGetWalletId(wallet, false);
                                                    } else {
                                                        // 无网络
                                                        getMvpView().importWalletSuccess(wallet, false);
                                                    }
                                                } else if (walletType == -1) {
                                                    // 是electrum钱包，则按electrum类型重新生成
                                                    generateWalletByMnemonic(oldMnemonic, 1);
                                                }

                                            }

                                            // Valid under both schemes. The automatic pass hands
                                            // the phrase to the view through chooseMnemonicType,
                                            // while a chosen type 0 builds a plain wallet and type
                                            // 1 an electrum-tagged one.
                                            if (checkResult && electrum_type > 0/*electrum钱包*/) {
                                                if (walletType == -1) {//助记词既是electrum钱包,也是bip标准钱包,需要用户选择类型
                                                    getMvpView().chooseMnemonicType(oldMnemonic);
                                                } else {
                                                    // 1.1."助记词合法,seedHex生成成功"
                                                    Wallet wallet = new Wallet();
                                                    wallet.setExtentedPublicKey(extentedPublicKey);
                                                    wallet.setInternalPublicKey(internalPublicKey);
                                                    wallet.setMnemonic(mnemonic);
                                                    wallet.setSeedHex(seedHex);

                                                    if (walletType == 0) {
                                                        wallet.setWalletType(getCustomizedPathAppend());
                                                    } else if (walletType == 1) {
                                                        if (electrum_type == 1/*普通Electrum钱包*/) {
                                                            wallet.setWalletType(";electrum_legacy" + getCustomizedPathAppend());
                                                        } else if (electrum_type == 16/*Segwit钱包*/) {
                                                            wallet.setWalletType(";electrum_segwit" + getCustomizedPathAppend());
                                                        }
                                                    }

                                                    // walletType 0 yields isBip39Wallet true and
                                                    // walletType 1 yields false.
                                                    if (BrareniaApp.hasNetworkForApp()) {
                                                        // 有网络，则进行get WalletId请求
                                                        requestGetWalletId(wallet, walletType == 0 ? true : false);
                                                    } else {
                                                        // 无网络
                                                        getMvpView().importWalletSuccess(wallet, walletType == 0 ? true : false);
                                                    }
                                                }

                                            }

                                            if (!checkResult && electrum_type == 0/*非electrum钱包*/) {
                                                // 2.助记词不合法,提示错误
                                                getMvpView().inputMnemonicError(null);
                                            }
                                        } else {
                                            // 2.助记词不合法,提示错误
                                            getMvpView().inputMnemonicError(null);
                                        }
                                    }
                                });
                            } else {
                                // 2.助记词不合法,提示错误
                                getMvpView().inputMnemonicError(null);
                            }
                        } else {
                            // 失败提示
                            String resultMsg = null == result ? null : result.getMessage();
                            // The message is cut to its first line only when the newline sits
                            // after index 10, so a very short first line keeps the rest. Example:
                            // "Invalid checksum\nat x" has its newline at 16 and becomes "Invalid
                            // checksum", while "Bad\nword x" stays whole; an empty or missing
                            // message reaches the view as-is.
                            if (StringUtils.isNotEmpty(resultMsg)) {
                                int endIndex = resultMsg.indexOf("\n");
                                if (endIndex > 10) {
                                    resultMsg = resultMsg.substring(0, endIndex);
                                }
                            }
                            getMvpView().inputMnemonicError(resultMsg);

                        }
                    }
                });
    }

    /**
     * 钱包创建成功，进行WalletId获取
     */
    private void requestGetWalletId(Wallet wallet, boolean isBip39Wallet) {
        // An empty extended public key, or an empty MD5 of it, ends the import with
        // importWalletFail(null) before any request is sent.
        if (StringUtils.isEmpty(wallet.getExtentedPublicKey())) {
            getMvpView().importWalletFail(null);
            return;
        }

        // Only the MD5 hex of the extended public key is sent; the request's second field is null.
        String encryptExtentedPublicKey = EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());
        if (StringUtils.isEmpty(encryptExtentedPublicKey)) {
            getMvpView().importWalletFail(null);
            return;
        }

        getCompositeDisposable()
                .add(getModelManager().getWalletId(new GetWalletIdRequest(encryptExtentedPublicKey, null))
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<ApiResponse<GetWalletIdResponse>>() {

                            @Override
                            public void onNext(ApiResponse<GetWalletIdResponse> response) {
                                super.onNext(response);

                                // A true return from handleApiResponse stops all further handling
                                // of this response here.
                                if (handleApiResponse(response)) {
                                    return;
                                }

                                if (response.isSuccess()) {
                                    GetWalletIdResponse resp = response.getData();
                                    // 3.1.成功
                                    if (null != resp && StringUtils.isNotEmpty(resp.getWalletId())) {
                                        // The server's walletId becomes the wallet's name.
                                        wallet.setName(resp.getWalletId());
                                        boolean isElectrumBip39Wallet = false;//是否electrum的bip39钱包
                                        // The server type replaces the local tag, and when
                                        // isElectrumStd or isElectrumSw accepts the local tag the
                                        // matching electrum suffix is re-appended after it. Such
                                        // wallets set isElectrumBip39Wallet, and the view receives
                                        // its negation. Example: local ";electrum_segwit" with
                                        // server type T gives "T;electrum_segwit" and false.
                                        if (AppConstants.WalletType.isElectrumStd(wallet.getWalletType())) {//助记词为electrum钱包
                                            wallet.setWalletType(resp.getWalletType() + ";electrum_legacy");
                                            isElectrumBip39Wallet = true;
                                        } else if (AppConstants.WalletType.isElectrumSw(wallet.getWalletType())) {
                                            wallet.setWalletType(resp.getWalletType() + ";electrum_segwit");
                                            isElectrumBip39Wallet = true;
                                        } else {
                                            wallet.setWalletType(resp.getWalletType());
                                        }
                                        // Replacing the type dropped any path marker added
                                        // earlier, so it is re-appended when isCM accepts the new
                                        // type and the view still has a path starting with "m".
                                        if (AppConstants.WalletType.isCM(wallet.getWalletType()) && StringUtils.isNotEmpty(getCustomizedPathAppend())) {// 自定义地址
                                            wallet.setWalletType(wallet.getWalletType() + getCustomizedPathAppend());
                                        }

                                        // 如果本地未设置block高度或请求获取到的高度小于本地，则使用请求获取到的高度
                                        if (resp.getBlockHeight() > 0 && (BrareniaApp.get().getAppModel().getAppStartedBlock() == 0
                                                || BrareniaApp.get().getAppModel().getAppStartedBlock() > resp.getBlockHeight())) {
                                            // Example: a stored 0 and a reply of 700 store 700; a
                                            // stored 500 and a reply of 700 keep 500; a reply of 0
                                            // never changes the stored value.
                                            BrareniaApp.get().getAppModel().setAppStartedBlock(resp.getBlockHeight());
                                        }
                                        getMvpView().importWalletSuccess(wallet, !isElectrumBip39Wallet);// 进行下一步

                                    } else {
                                        // Without a walletId the wallet keeps its local type and
                                        // no name, and the caller's isBip39Wallet sets the flag.
                                        getMvpView().importWalletSuccess(wallet, isBip39Wallet);// 进行下一步
                                    }
                                } else {
                                    // 3.2.失败-提示错误
                                    getMvpView().importWalletFail(null);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);

                                if (!isViewAttached()) {
                                    return;
                                }
                                // Errors from the networking library go to the shared
                                // handleApiError; all other errors fail the import.
                                if (e instanceof ANError) {
                                    ANError anError = (ANError) e;
                                    handleApiError(anError);
                                } else {
                                    // 3.2.失败-提示错误
                                    getMvpView().importWalletFail(null);
                                }

                            }
                        }));
    }


    /**
     * Checks the phrase in three stages, each reporting its own failure to the view and returning
     * false: the StringUtils format check, then membership of every word in the bundled word list,
     * then the word count. It reads the phrase from the view itself through the same
     * handleMnemonic step as checkMnemonic.
     */
    public boolean isValidMnemonic() {
        String trimMnemonic = getApp().handleMnemonic(getMvpView().getMnemonic());

        boolean result = StringUtils.isValidMnemonic(trimMnemonic);
        if (!result) {
            getMvpView().checkMnemonicFail(null);
            return false;
        }
        // Splitting is on single spaces, so two adjacent spaces produce an empty word in the
        // array.
        String[] mnemonicWords = trimMnemonic.split(" ");

        // 检查每个助记词是否存在词库
        List<String> invalidWordList = new ArrayList<>();
        try {
            for (String word : mnemonicWords) {// 检查文件中是否包含mnemonicWords
                boolean isExisted = false;
                // The word list asset is opened and scanned from the top for each word, matching
                // whole lines exactly and case-sensitively; the cast requires the view to be an
                // ImportWalletByMnemonicActivity.
                InputStreamReader isr = new InputStreamReader(((ImportWalletByMnemonicActivity) getMvpView()).getApplicationContext().getAssets()
                        .open("bitcoin/mnemonic_words.txt"), "UTF-8");
                BufferedReader br = new BufferedReader(isr);
                String mLine;
                while ((mLine = br.readLine()) != null) {
                    if (word.equals(mLine)) {
                        isExisted = true;
                        break;
                    }
                }
                // Every missing word is collected, duplicates included, so the view receives the
                // full list at once.
                if (!isExisted) {
                    invalidWordList.add(word);
                }
            }
        } catch (IOException e) {
        }

        // Unknown words are reported before the count, so a 13-word phrase with a bad word gets
        // checkMnemonicFail, not checkMnemonicCountFail.
        if (invalidWordList.size() > 0) {
            getMvpView().checkMnemonicFail(invalidWordList);
            return false;
        }

        // Accepted counts are 12, 15, 18, 21 and 24 words; any other count, such as 13, is passed
        // to checkMnemonicCountFail.
        if (mnemonicWords.length != 12 && mnemonicWords.length != 15 && mnemonicWords.length != 18 && mnemonicWords.length != 21
                && mnemonicWords.length != 24) {
            // 提示输入合法的助记词
            getMvpView().checkMnemonicCountFail(mnemonicWords.length);
            return false;
        } else {
            return true;
        }
    }
}
