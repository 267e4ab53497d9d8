package com.brarenia.www.model.wallet;

import android.content.Context;

import com.brarenia.www.common.base.model.ModelManager;
import com.brarenia.www.common.base.model.network.api.ApiHeader;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.wallet.db.WalletDb;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.wallet.network.WalletApi;
import com.brarenia.www.model.wallet.network.entity.AddCoinPriKeyRequest;
import com.brarenia.www.model.wallet.network.entity.AddCoinRequest;
import com.brarenia.www.model.wallet.network.entity.BlockchainGeneralRequest;
import com.brarenia.www.model.wallet.network.entity.CheckGeneralAddressRequest;
import com.brarenia.www.model.wallet.network.entity.CheckWalletIdRequest;
import com.brarenia.www.model.wallet.network.entity.CreateWalletRequest;
import com.brarenia.www.model.wallet.network.entity.CreateWatchWalletRequest;
import com.brarenia.www.model.wallet.network.entity.DeleteTokenRequest;
import com.brarenia.www.model.wallet.network.entity.DeleteWalletRequest;
import com.brarenia.www.model.wallet.network.entity.EthCallDataRequest;
import com.brarenia.www.model.wallet.network.entity.GeneralMapResultResponse;
import com.brarenia.www.model.wallet.network.entity.GeneralStringResultResponse;
import com.brarenia.www.model.wallet.network.entity.GetBalanceRequest;
import com.brarenia.www.model.wallet.network.entity.GetByCoinTypeRequest;
import com.brarenia.www.model.wallet.network.entity.GetCacheVersionRequest;
import com.brarenia.www.model.wallet.network.entity.GetMempoolInfoResponse;
import com.brarenia.www.model.wallet.network.entity.GetMerchantOptionsRequest;
import com.brarenia.www.model.wallet.network.entity.GetMerchantOptionsResponse;
import com.brarenia.www.model.wallet.network.entity.GetSafeWithdrawAmountRequest;
import com.brarenia.www.model.wallet.network.entity.GetSafeWithdrawAmountResponse;
import com.brarenia.www.model.wallet.network.entity.GetWalletIdRequest;
import com.brarenia.www.model.wallet.network.entity.GetWalletIdResponse;
import com.brarenia.www.model.wallet.network.entity.ImportKeystoreWalletResponse;
import com.brarenia.www.model.wallet.network.entity.ImportPrivateKeyWalletRequest;
import com.brarenia.www.model.wallet.network.entity.ImportWalletRequest;
import com.brarenia.www.model.wallet.network.entity.ImportWalletResponse;
import com.brarenia.www.model.wallet.network.entity.SetMerchantOptionsRequest;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * Implements WalletModel by forwarding: storage calls go to mWalletDb, server calls to mWalletApi.
 */
public class WalletModelManager extends ModelManager implements WalletModel {

    @Inject
    WalletDb mWalletDb;

    @Inject
    WalletApi mWalletApi;

    @Inject
    public WalletModelManager(@ApplicationContext Context context) {
        super(context);
    }

    /**
     * Always returns null, as the other model managers do; the api helpers carry the header.
     */
    @Override
    public ApiHeader getApiHeader() {
        return null;
    }

    @Override
    public Observable<Wallet> getWalletByMnemonicHash(String mnemonicHash) {
        return mWalletDb.getWalletByMnemonicHash(mnemonicHash);
    }

    @Override
    public Observable<Wallet> getWalletByPrivateKeyHash(String privateKeyHash) {
        return mWalletDb.getWalletByPrivateKeyHash(privateKeyHash);
    }

    @Override
    public Observable<Wallet> getWalletBySeedHash(String seedHash) {
        return mWalletDb.getWalletBySeedHash(seedHash);
    }

    @Override
    public Observable<List<Wallet>> getAllWallets() {
        return mWalletDb.getAllWallets();
    }

    @Override
    public List<Wallet> getRawWallets() {
        return mWalletDb.getRawWallets();
    }

    @Override
    public Observable<Wallet> getWalletById(Long id) {
        return mWalletDb.getWalletById(id);
    }

    @Override
    public Wallet getWalletRawById(Long id) {
        return mWalletDb.getWalletRawById(id);
    }

    @Override
    public Wallet getWalletRawByName(String name) {
        return mWalletDb.getWalletRawByName(name);
    }

    @Override
    public Observable<Long> insertCmWalletAndInitMainnetCoin(Wallet wallet) {
        return mWalletDb.insertCmWalletAndInitMainnetCoin(wallet);
    }

    @Override
    public Observable<Long> insertMsWallet(Wallet wallet) {
        return mWalletDb.insertMsWallet(wallet);
    }

    @Override
    public Observable<Boolean> updateWalletLastAddress(Wallet wallet) {
        return mWalletDb.updateWalletLastAddress(wallet);
    }

    @Override
    public Observable<Boolean> updateWalletVersion(Wallet wallet, long version) {
        return mWalletDb.updateWalletVersion(wallet, version);
    }

    @Override
    public Observable<Boolean> updateWalletTimestampIfBigger(long timestamp, long lastTimestamp) {
        return mWalletDb.updateWalletTimestampIfBigger(timestamp, lastTimestamp);
    }

    @Override
    public Boolean updateWalletBalance(Wallet wallet, Long balance, Long lastBalance) {
        return mWalletDb.updateWalletBalance(wallet, balance, lastBalance);
    }

    @Override
    public Observable<Boolean> updateWalletResetPwd(Wallet wallet) {
        return mWalletDb.updateWalletResetPwd(wallet);
    }

    @Override
    public Observable<Boolean> updateWalletEncryptFields(Wallet wallet) {
        return mWalletDb.updateWalletEncryptFields(wallet);
    }

    @Override
    public Observable<Boolean> hasWallet() {
        return mWalletDb.hasWallet();
    }

    @Override
    public Boolean updateWalletType(Wallet wallet, String newType) {
        return mWalletDb.updateWalletType(wallet, newType);
    }

    @Override
    public Boolean updateWalletCoinConfig(Wallet wallet, String newConfig) {
        return mWalletDb.updateWalletCoinConfig(wallet, newConfig);
    }

    @Override
    public Observable<Boolean> updateWalletCoinConfigObservable(Wallet wallet, String newConfig) {
        return mWalletDb.updateWalletCoinConfigObservable(wallet, newConfig);
    }

    @Override
    public Observable<Boolean> updateBackuped(Wallet wallet) {
        return mWalletDb.updateBackuped(wallet);
    }

    @Override
    public Boolean setColdWallet(Wallet wallet, String[] originSeeds) {
        return mWalletDb.setColdWallet(wallet, originSeeds);
    }

    @Override
    public Boolean unLockColdWallet(Wallet destWallet, String[] originSeeds) {
        return mWalletDb.unLockColdWallet(destWallet, originSeeds);
    }

    @Override
    public Observable<Boolean> deleteWallet(Wallet wallet) {
        return mWalletDb.deleteWallet(wallet);
    }

    @Override
    public Boolean updateWalletAndInitCoinWallet(Wallet wallet, CoinWallet coinWallet) {
        return mWalletDb.updateWalletAndInitCoinWallet(wallet, coinWallet);
    }

    @Override
    public boolean updateWalleEthId(Wallet wallet) {
        return mWalletDb.updateWalleEthId(wallet);
    }

    @Override
    public Observable<ApiResponse<GeneralMapResultResponse>> getEthTransactionReceipt(BlockchainGeneralRequest request) {
        return mWalletApi.getEthTransactionReceipt(request);
    }

    @Override
    public Observable<ApiResponse<GeneralStringResultResponse>> getEthCall(EthCallDataRequest request) {
        return mWalletApi.getEthCall(request);
    }

    @Override
    public Observable<ApiResponse<GeneralMapResultResponse>> getEthTransactionByTxHash(BlockchainGeneralRequest request) {
        return mWalletApi.getEthTransactionByTxHash(request);
    }

    @Override
    public Observable<ApiResponse<GeneralStringResultResponse>> getEthBlock() {
        return mWalletApi.getEthBlock();
    }

    @Override
    public Observable<ApiResponse<GeneralStringResultResponse>> getEstimateGas(EthCallDataRequest request) {
        return mWalletApi.getEstimateGas(request);
    }

    @Override
    public Observable<ApiResponse<GetMerchantOptionsResponse>> getMerchantOptions(GetMerchantOptionsRequest request) {
        return mWalletApi.getMerchantOptions(request);
    }

    @Override
    public Observable<ApiResponse> setMerchantOptions(SetMerchantOptionsRequest request) {
        return mWalletApi.setMerchantOptions(request);
    }

    @Override
    public Observable<ApiResponse> getEthBalances(GetBalanceRequest request) {
        return mWalletApi.getEthBalances(request);
    }

    @Override
    public Observable<ApiResponse<GeneralStringResultResponse>> getEthBalanceForDApp(BlockchainGeneralRequest request) {
        return mWalletApi.getEthBalanceForDApp(request);
    }

    @Override
    public Observable<ApiResponse<GetSafeWithdrawAmountResponse>> getSafeWithdrawAmount(GetSafeWithdrawAmountRequest req) {
        return mWalletApi.getSafeWithdrawAmount(req);
    }

    @Override
    public Observable<ApiResponse> getBalancex(GetBalanceRequest request) {
        return mWalletApi.getBalancex(request);
    }

    @Override
    public Observable<ApiResponse> getCacheVersion(GetCacheVersionRequest request) {
        return mWalletApi.getCacheVersion(request);
    }

    @Override
    public Observable<ApiResponse<GetMempoolInfoResponse>> getMempoolInfo(GetByCoinTypeRequest request) {
        return mWalletApi.getMempoolInfo(request);
    }

    @Override
    public Observable<ApiResponse> checkEosAccount(CheckGeneralAddressRequest request) {
        return mWalletApi.checkEosAccount(request);
    }

    @Override
    public Observable<ApiResponse> createMerchantWallet(CreateWalletRequest request) {
        return mWalletApi.createMerchantWallet(request);
    }

    @Override
    public Observable<ApiResponse<GetWalletIdResponse>> getWalletId(GetWalletIdRequest request) {
        return mWalletApi.getWalletId(request);
    }

    @Override
    public Observable<ApiResponse<ImportKeystoreWalletResponse>> importKeystore(ImportPrivateKeyWalletRequest request) {
        return mWalletApi.importKeystore(request);
    }

    @Override
    public Observable<ApiResponse<ImportWalletResponse>> importWallet(ImportWalletRequest request) {
        return mWalletApi.importWallet(request);
    }

    @Override
    public Observable<ApiResponse> addCoin(AddCoinRequest request) {
        return mWalletApi.addCoin(request);
    }

    @Override
    public Observable<ApiResponse> addCoinPriKey(AddCoinPriKeyRequest request) {
        return mWalletApi.addCoinPriKey(request);
    }

    @Override
    public Observable<ApiResponse> deleteWallet(DeleteWalletRequest request) {
        return mWalletApi.deleteWallet(request);
    }

    @Override
    public Observable<ApiResponse> deleteToken(DeleteTokenRequest request) {
        return mWalletApi.deleteToken(request);
    }

    @Override
    public Observable<ApiResponse> createWallet(CreateWalletRequest request) {
        return mWalletApi.createWallet(request);
    }

    @Override
    public Observable<ApiResponse> createWatchWallet(CreateWatchWalletRequest request) {
        return mWalletApi.createWatchWallet(request);
    }

    @Override
    public Observable<ApiResponse> checkWalletId(CheckWalletIdRequest request) {
        return mWalletApi.checkWalletId(request);
    }
}
