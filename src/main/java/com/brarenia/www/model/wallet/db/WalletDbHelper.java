package com.brarenia.www.model.wallet.db;

import com.brarenia.model.db.dao.ARB20TokenDao;
import com.brarenia.model.db.dao.AVAX20TokenDao;
import com.brarenia.model.db.dao.AddressDao;
import com.brarenia.model.db.dao.BASE20TokenDao;
import com.brarenia.model.db.dao.BEP20TokenDao;
import com.brarenia.model.db.dao.BSC20TokenDao;
import com.brarenia.model.db.dao.CW20TokenDao;
import com.brarenia.model.db.dao.CoinDao;
import com.brarenia.model.db.dao.CoinWalletDao;
import com.brarenia.model.db.dao.DaoSession;
import com.brarenia.model.db.dao.EOS20TokenDao;
import com.brarenia.model.db.dao.ERC20TokenDao;
import com.brarenia.model.db.dao.ETHTransactionDao;
import com.brarenia.model.db.dao.EthWalletDao;
import com.brarenia.model.db.dao.MsgDao;
import com.brarenia.model.db.dao.OP20TokenDao;
import com.brarenia.model.db.dao.SPL20TokenDao;
import com.brarenia.model.db.dao.TON20TokenDao;
import com.brarenia.model.db.dao.TRC20TokenDao;
import com.brarenia.model.db.dao.TxRecordDao;
import com.brarenia.model.db.dao.UsdtTxDao;
import com.brarenia.model.db.dao.WalletDao;
import com.brarenia.model.db.dao.XrpTransactionDao;
import com.brarenia.model.db.dao.ZKS20TokenDao;
import com.brarenia.www.app.AppConstants;
import com.brarenia.www.common.base.model.db.DbHelper;
import com.brarenia.www.common.di.qualifier.DatabaseInfo;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.btc.db.entity.Address;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.wallet.WalletOrderStore;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * greenDAO implementation of WalletDb. Observable methods do their work when subscribed; the others
 * run on the calling thread.
 */
public class WalletDbHelper extends DbHelper implements WalletDb {

    private final WalletDao mWalletDao;

    @Inject
    public WalletDbHelper(@DatabaseInfo DaoSession daoSession) {
        super(daoSession);
        mWalletDao = mDaoSession.getWalletDao();
    }

    @Override
    public Observable<Wallet> getWalletByMnemonicHash(String mnemonicHash) {
        return Observable.fromCallable(() -> mWalletDao.queryBuilder()
                .where(WalletDao.Properties.MnemonicHash.eq(mnemonicHash)).limit(1).unique());
    }

    @Override
    public Observable<Wallet> getWalletByPrivateKeyHash(String privateKeyHash) {
        return Observable.fromCallable(() -> mWalletDao.queryBuilder()
                .where(WalletDao.Properties.PrivateKeyHash.eq(privateKeyHash)).limit(1).unique());
    }

    @Override
    public Observable<Wallet> getWalletBySeedHash(String seedHash) {
        return Observable.fromCallable(() -> mWalletDao.queryBuilder()
                .where(WalletDao.Properties.SeedHexHash.eq(seedHash)).limit(1).unique());
    }

    @Override
    public Observable<List<Wallet>> getAllWallets() {
        return Observable.fromCallable(this::getRawWallets);
    }

    /**
     * Wallets in the order the user dragged them into on the home screen (WalletOrderStore),
     * otherwise in the order they were created.
     */
    @Override
    public List<Wallet> getRawWallets() {
        List<Wallet> wallets = mWalletDao.queryBuilder().orderAsc(WalletDao.Properties.Id).list();
        WalletOrderStore.sort(wallets);
        return wallets;
    }

    @Override
    public Observable<Wallet> getWalletById(Long id) {
        return Observable.fromCallable(() -> mWalletDao.load(id));
    }

    @Override
    public Wallet getWalletRawById(Long id) {
        return mWalletDao.load(id);
    }

    @Override
    public Wallet getWalletRawByName(String name) {
        return mWalletDao.queryBuilder().where(WalletDao.Properties.Name.eq(name)).unique();
    }

    /**
     * Inserts the wallet and, in the same transaction, the coin wallet of its mainnet coin (BTC), which
     * takes the BTC keys and last addresses the wallet row carries, with its first receiving address,
     * and its eth wallet; the coins so made become the wallet's shown coins. A private-key wallet
     * ("cm_eth", "cm_trx", ...) gets the coin of its key instead of BTC. Returns the new wallet id.
     */
    @Override
    public Observable<Long> insertCmWalletAndInitMainnetCoin(Wallet wallet) {
        return Observable.fromCallable(() -> mDaoSession.callInTx(() -> {
            if (wallet.getLastChangeAddressIndex() == null) {
                wallet.setLastChangeAddressIndex(-1L); // no change address yet
            }
            long walletId = mWalletDao.insert(wallet);
            List<Coin> coins = new ArrayList<>();
            CoinType keyType = wallet.isPrivatekeyWallet()
                    ? CoinType.symbolOf(AppConstants.WalletType.getCoinSymbol(wallet.getWalletType())) : null;
            Coin btc = mDaoSession.getCoinDao().queryBuilder()
                    .where(CoinDao.Properties.CoinType.eq(CoinType.BTC.ordinal())).limit(1).unique();
            if (btc != null && (keyType == null || keyType == CoinType.BTC)) {
                coins.add(btc);
                CoinWallet coinWallet = new CoinWallet();
                coinWallet.setWalletId(walletId);
                coinWallet.setCoinId(btc.getId());
                coinWallet.setExtentedPublicKey(wallet.getExtentedPublicKey());
                coinWallet.setChangePublicKey(wallet.getInternalPublicKey());
                coinWallet.setPublicKey(wallet.getBtcPublicKey());
                coinWallet.setLastAddress(wallet.getLastAddress());
                coinWallet.setLastChangeAddress(wallet.getLastChangeAddress());
                if (wallet.getLastAddressIndex() != null) {
                    coinWallet.setLastAddressIndex(wallet.getLastAddressIndex());
                }
                if (wallet.getLastChangeAddressIndex() != null) {
                    coinWallet.setLastChangeAddressIndex(wallet.getLastChangeAddressIndex());
                }
                mDaoSession.getCoinWalletDao().insert(coinWallet);
                if (StringUtils.isNotEmpty(wallet.getLastAddress())) {
                    // The address sync goes on after this one, and adding a coin reads it.
                    mDaoSession.getAddressDao().insert(new Address(null, wallet.getLastAddress(), walletId,
                            coinWallet.getLastAddressIndex(), btc.getSymbol(), new Date(), 0L, false, false, btc.getId()));
                }
            }
            // The ETH keys derived with the wallet become its eth wallet row (address index 0).
            Coin eth = mDaoSession.getCoinDao().queryBuilder()
                    .where(CoinDao.Properties.CoinType.eq(CoinType.ETH.ordinal())).limit(1).unique();
            if (eth != null && wallet.getEthAddress() != null) {
                EthWallet ethWallet = new EthWallet();
                ethWallet.setAddress(wallet.getEthAddress());
                ethWallet.setPublicKey(wallet.getEthPublicKey());
                ethWallet.setExtPubKey(wallet.getEthExtPubKey());
                ethWallet.setWei("0");
                ethWallet.setCoinId(eth.getId());
                ethWallet.setWalletId(walletId);
                ethWallet.setIndexNo(0L);
                wallet.setEthWalletId(mDaoSession.getEthWalletDao().insert(ethWallet));
                if (keyType == null || keyType == CoinType.ETH) {
                    coins.add(eth);
                }
            }
            Coin keyCoin = keyType == null || keyType == CoinType.BTC || keyType == CoinType.ETH ? null
                    : mDaoSession.getCoinDao().queryBuilder()
                    .where(CoinDao.Properties.CoinType.eq(keyType.ordinal())).limit(1).unique();
            if (keyCoin != null) {
                coins.add(keyCoin);
                // The key's own public key and address, kept as "publicKey:address".
                String[] pubAddress = StringUtils.isEmpty(wallet.getLastChangeAddress()) ? new String[0]
                        : wallet.getLastChangeAddress().split(":");
                if (pubAddress.length == 2) {
                    CoinWallet coinWallet = new CoinWallet();
                    coinWallet.setWalletId(walletId);
                    coinWallet.setCoinId(keyCoin.getId());
                    coinWallet.setPublicKey(pubAddress[0]);
                    coinWallet.setPubAddress(pubAddress[1]);
                    mDaoSession.getCoinWalletDao().insert(coinWallet);
                }
            }
            if (StringUtils.isEmpty(wallet.getCoinConfig())) {
                wallet.setCoinConfig(StringUtils.buildAllCoinConfig(coins));
            }
            mWalletDao.update(wallet);
            return walletId;
        }));
    }

    /**
     * Inserts a multisig member wallet with its eth wallet (the ETH keys derived with it, address
     * index 0), whose address the wallet's EVM multisigs name it by. Its shown coins are those of
     * its multisigs, none yet. Returns the new wallet id.
     */
    @Override
    public Observable<Long> insertMsWallet(Wallet wallet) {
        return Observable.fromCallable(() -> mDaoSession.callInTx(() -> {
            if (wallet.getCoinConfig() == null) {
                wallet.setCoinConfig("");
            }
            long walletId = mWalletDao.insert(wallet);
            Coin eth = mDaoSession.getCoinDao().queryBuilder()
                    .where(CoinDao.Properties.CoinType.eq(CoinType.ETH.ordinal())).limit(1).unique();
            if (eth != null && wallet.getEthAddress() != null) {
                EthWallet ethWallet = new EthWallet();
                ethWallet.setAddress(wallet.getEthAddress());
                ethWallet.setPublicKey(wallet.getEthPublicKey());
                ethWallet.setExtPubKey(wallet.getEthExtPubKey());
                ethWallet.setWei("0");
                ethWallet.setCoinId(eth.getId());
                ethWallet.setWalletId(walletId);
                ethWallet.setIndexNo(0L);
                wallet.setEthWalletId(mDaoSession.getEthWalletDao().insert(ethWallet));
                updateWalleEthId(wallet);
            }
            return walletId;
        }));
    }

    @Override
    public Observable<Boolean> updateWalletLastAddress(Wallet wallet) {
        return Observable.fromCallable(() -> {
            mWalletDao.update(wallet);
            return true;
        });
    }

    @Override
    public Observable<Boolean> updateWalletVersion(Wallet wallet, long version) {
        return Observable.fromCallable(() -> {
            wallet.setVersion(version);
            mWalletDao.update(wallet);
            return true;
        });
    }

    /**
     * Stores timestamp as the wallet's timestamp only when it is later than the stored one; emits
     * whether it was stored.
     */
    @Override
    public Observable<Boolean> updateWalletTimestampIfBigger(long walletId, long timestamp) {
        return Observable.fromCallable(() -> {
            Wallet wallet = mWalletDao.load(walletId);
            if (wallet == null) {
                return false;
            }
            Long stored = wallet.getTimestamp();
            if (stored != null && stored >= timestamp) {
                return false;
            }
            wallet.setTimestamp(timestamp);
            mWalletDao.update(wallet);
            return true;
        });
    }

    /**
     * Stores the confirmed balance and the unconfirmed amount of the wallet. Only these two change in
     * the stored row: the wallet passed in may be an older copy (the app's list), whose other fields
     * (the cache version the history stored since) must not be written back.
     */
    @Override
    public Boolean updateWalletBalance(Wallet wallet, Long balance, Long unconfirm) {
        wallet.setBalance(balance);
        wallet.setUnconfirm(unconfirm);
        Wallet stored = mWalletDao.load(wallet.getId());
        if (stored != null) {
            stored.setBalance(balance);
            stored.setUnconfirm(unconfirm);
            mWalletDao.update(stored);
        }
        return true;
    }

    @Override
    public Observable<Boolean> updateWalletResetPwd(Wallet wallet) {
        return updateWalletEncryptFields(wallet);
    }

    @Override
    public Observable<Boolean> updateWalletEncryptFields(Wallet wallet) {
        return Observable.fromCallable(() -> {
            mWalletDao.update(wallet);
            return true;
        });
    }

    @Override
    public Observable<Boolean> hasWallet() {
        return Observable.fromCallable(() -> mWalletDao.count() > 0);
    }

    @Override
    public Boolean updateWalletType(Wallet wallet, String newType) {
        wallet.setType(newType);
        mWalletDao.update(wallet);
        return true;
    }

    @Override
    public Boolean updateWalletCoinConfig(Wallet wallet, String newConfig) {
        wallet.setCoinConfig(newConfig);
        mWalletDao.update(wallet);
        return true;
    }

    @Override
    public Observable<Boolean> updateWalletCoinConfigObservable(Wallet wallet, String newConfig) {
        return Observable.fromCallable(() -> updateWalletCoinConfig(wallet, newConfig));
    }

    @Override
    public Observable<Boolean> updateBackuped(Wallet wallet) {
        return Observable.fromCallable(() -> {
            wallet.setIsBackuped(true);
            mWalletDao.update(wallet);
            return true;
        });
    }

    /**
     * Locks the wallet: its three secret columns take the cold-wallet ciphertext
     * ([mnemonic, seed, private key], as WalletEncryptUtils.encryptColdWallet makes it), and it is
     * marked as having a cold-wallet password (Wallet.isLocked).
     */
    @Override
    public Boolean setColdWallet(Wallet wallet, String[] originSeeds) {
        if (originSeeds == null || originSeeds.length != 3) {
            return false;
        }
        wallet.setEncryptMnemonic(originSeeds[0]);
        wallet.setEncryptSeed(originSeeds[1]);
        wallet.setEncryptPrivateKey(originSeeds[2]);
        wallet.setLocked(true);
        wallet.setCoinType(Wallet.COLD_PASSWORD);
        wallet.setUpdatedAt(System.currentTimeMillis());
        mWalletDao.update(wallet);
        return true;
    }

    /**
     * Unlocks the wallet: its three secret columns get back the ciphertext under the wallet password
     * that WalletEncryptUtils.decryptColdWallet unwrapped.
     */
    @Override
    public Boolean unLockColdWallet(Wallet destWallet, String[] originSeeds) {
        if (originSeeds == null || originSeeds.length != 3) {
            return false;
        }
        destWallet.setEncryptMnemonic(originSeeds[0]);
        destWallet.setEncryptSeed(originSeeds[1]);
        destWallet.setEncryptPrivateKey(originSeeds[2]);
        destWallet.setLocked(false);
        destWallet.setCoinType(null);
        destWallet.setUpdatedAt(System.currentTimeMillis());
        mWalletDao.update(destWallet);
        return true;
    }

    /**
     * Deletes the wallet with everything stored under it (coin wallets, addresses, transactions,
     * token balances, messages, its eth wallet), in one transaction.
     */
    @Override
    public Observable<Boolean> deleteWallet(Wallet wallet) {
        return Observable.fromCallable(() -> {
            Long walletId = wallet.getId();
            mDaoSession.runInTx(() -> {
                EthWallet ethWallet = mDaoSession.getEthWalletDao().queryBuilder()
                        .where(EthWalletDao.Properties.WalletId.eq(walletId)).unique();
                if (ethWallet != null) {
                    mDaoSession.getERC20TokenDao().queryBuilder()
                            .where(ERC20TokenDao.Properties.EthWalletId.eq(ethWallet.getId()))
                            .buildDelete().executeDeleteWithoutDetachingEntities();
                    mDaoSession.getETHTransactionDao().queryBuilder()
                            .where(ETHTransactionDao.Properties.EthWalletId.eq(ethWallet.getId()))
                            .buildDelete().executeDeleteWithoutDetachingEntities();
                    mDaoSession.getEthWalletDao().delete(ethWallet);
                }
                mDaoSession.getCoinWalletDao().queryBuilder().where(CoinWalletDao.Properties.WalletId.eq(walletId))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                mDaoSession.getAddressDao().queryBuilder().where(AddressDao.Properties.WalletId.eq(walletId))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                mDaoSession.getTxRecordDao().queryBuilder().where(TxRecordDao.Properties.WalletId.eq(walletId))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                mDaoSession.getUsdtTxDao().queryBuilder().where(UsdtTxDao.Properties.WalletId.eq(walletId))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                mDaoSession.getXrpTransactionDao().queryBuilder().where(XrpTransactionDao.Properties.WalletId.eq(walletId))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                mDaoSession.getMsgDao().queryBuilder().where(MsgDao.Properties.WalletId.eq(walletId))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                mDaoSession.getBEP20TokenDao().queryBuilder().where(BEP20TokenDao.Properties.WalletId.eq(walletId))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                mDaoSession.getTRC20TokenDao().queryBuilder().where(TRC20TokenDao.Properties.WalletId.eq(walletId))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                mDaoSession.getEOS20TokenDao().queryBuilder().where(EOS20TokenDao.Properties.WalletId.eq(walletId))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                mDaoSession.getBSC20TokenDao().queryBuilder().where(BSC20TokenDao.Properties.WalletId.eq(walletId))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                mDaoSession.getZKS20TokenDao().queryBuilder().where(ZKS20TokenDao.Properties.WalletId.eq(walletId))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                mDaoSession.getSPL20TokenDao().queryBuilder().where(SPL20TokenDao.Properties.WalletId.eq(walletId))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                mDaoSession.getCW20TokenDao().queryBuilder().where(CW20TokenDao.Properties.WalletId.eq(walletId))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                mDaoSession.getAVAX20TokenDao().queryBuilder().where(AVAX20TokenDao.Properties.WalletId.eq(walletId))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                mDaoSession.getARB20TokenDao().queryBuilder().where(ARB20TokenDao.Properties.WalletId.eq(walletId))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                mDaoSession.getOP20TokenDao().queryBuilder().where(OP20TokenDao.Properties.WalletId.eq(walletId))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                mDaoSession.getBASE20TokenDao().queryBuilder().where(BASE20TokenDao.Properties.WalletId.eq(walletId))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                mDaoSession.getTON20TokenDao().queryBuilder().where(TON20TokenDao.Properties.WalletId.eq(walletId))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                mWalletDao.delete(wallet);
            });
            // The bulk deletes above bypass the identity scopes; drop the cached rows with them.
            mDaoSession.clear();
            return true;
        });
    }

    /**
     * Updates the wallet and stores the coin wallet (inserted when new, otherwise updated), together,
     * with the row of a UTXO coin's first receiving address, as the mainnet coin's: the address sync
     * and the history read it.
     */
    @Override
    public Boolean updateWalletAndInitCoinWallet(Wallet wallet, CoinWallet coinWallet) {
        mDaoSession.runInTx(() -> {
            mWalletDao.update(wallet);
            mDaoSession.getCoinWalletDao().insertOrReplace(coinWallet);
            Coin coin = mDaoSession.getCoinDao().load(coinWallet.getCoinId());
            if (coin != null && coin.getCoinType().isUtxo() && StringUtils.isNotEmpty(coinWallet.getLastAddress())
                    && mDaoSession.getAddressDao().queryBuilder().where(AddressDao.Properties.Name.eq(coinWallet.getLastAddress()),
                    AddressDao.Properties.WalletId.eq(wallet.getId()), AddressDao.Properties.CoinId.eq(coin.getId())).count() == 0) {
                mDaoSession.getAddressDao().insert(new Address(null, coinWallet.getLastAddress(), wallet.getId(),
                        coinWallet.getLastAddressIndex(), coin.getSymbol(), new Date(), 0L, false, false, coin.getId()));
            }
        });
        return true;
    }

    /**
     * Stores the wallet's eth wallet id.
     */
    @Override
    public boolean updateWalleEthId(Wallet wallet) {
        mWalletDao.update(wallet);
        return true;
    }
}
