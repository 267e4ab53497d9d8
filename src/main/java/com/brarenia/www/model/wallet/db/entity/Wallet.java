package com.brarenia.www.model.wallet.db.entity;

import com.brarenia.model.db.dao.DaoSession;
import com.brarenia.model.db.dao.EthWalletDao;
import com.brarenia.model.db.dao.TxRecordDao;
import com.brarenia.model.db.dao.WalletDao;
import com.brarenia.www.app.AppConstants;
import com.brarenia.www.common.base.model.entity.Entity;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.btc.db.entity.TxRecord;
import com.brarenia.www.model.eth.db.entity.EthWallet;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * A wallet: its id (name), encrypted secrets with their SHA-256 check hashes, BTC keys and last addresses,
 * type and coin configuration. The plain secrets are never stored (the DAO leaves them out); they go
 * with the wallet from one creation screen to the next.
 */
public class Wallet extends Entity {

    private Long id;
    private String name;
    private String encryptMnemonic;
    private String mnemonicHash;
    private Long lastAddressIndex;
    private Long lastChangeAddressIndex;
    private String lastAddress;
    private String lastChangeAddress;
    private String encryptPrivateKey;
    private String privateKeyHash;
    private String btcPublicKey;
    private String encryptSeed;
    private String seedHexHash;
    private Boolean isBackuped;
    private Long createdAt;
    private Long updatedAt;
    private Boolean isDefault;
    private String extentedPublicKey;
    private String internalPublicKey;
    // A new wallet starts with no balance; the asset list and the coin strategies read these.
    private Long balance = 0L;
    private Long unconfirm = 0L;
    private String coinType;
    // A new wallet has no history version yet (the record screens read it).
    private Long version = 0L;
    private Long ethWalletId;
    private String coinConfig;
    private Boolean locked;
    private String type;
    // A new wallet has no multisig records yet (MultiSigPresenter reads below 1000 as new).
    private Long timestamp = 0L;

    private EthWallet ethWallet;
    private transient Long ethWallet__resolvedKey;

    private List<TxRecord> txRecordList;

    private String mnemonic;
    private String seedHex;
    private String privateKey;
    private String tradePwd;
    private String ethAddress;
    private String ethPublicKey;
    private String ethExtPubKey;
    private transient long tmpVersion;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient WalletDao myDao;

    public Wallet(Long id, String name, String encryptMnemonic, String mnemonicHash, Long lastAddressIndex, Long lastChangeAddressIndex, String lastAddress, String lastChangeAddress, String encryptPrivateKey, String privateKeyHash, String btcPublicKey, String encryptSeed, String seedHexHash, Boolean isBackuped, Long createdAt, Long updatedAt, Boolean isDefault, String extentedPublicKey, String internalPublicKey, Long balance, Long unconfirm, String coinType, Long version, Long ethWalletId, String coinConfig, Boolean locked, String type, Long timestamp) {
        this.id = id;
        this.name = name;
        this.encryptMnemonic = encryptMnemonic;
        this.mnemonicHash = mnemonicHash;
        this.lastAddressIndex = lastAddressIndex;
        this.lastChangeAddressIndex = lastChangeAddressIndex;
        this.lastAddress = lastAddress;
        this.lastChangeAddress = lastChangeAddress;
        this.encryptPrivateKey = encryptPrivateKey;
        this.privateKeyHash = privateKeyHash;
        this.btcPublicKey = btcPublicKey;
        this.encryptSeed = encryptSeed;
        this.seedHexHash = seedHexHash;
        this.isBackuped = isBackuped;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.isDefault = isDefault;
        this.extentedPublicKey = extentedPublicKey;
        this.internalPublicKey = internalPublicKey;
        this.balance = balance;
        this.unconfirm = unconfirm;
        this.coinType = coinType;
        this.version = version;
        this.ethWalletId = ethWalletId;
        this.coinConfig = coinConfig;
        this.locked = locked;
        this.type = type;
        this.timestamp = timestamp;
    }

    public Wallet() {
        // As in CoinWallet: the first address is index 0, and -1 means no change address index yet.
        lastAddressIndex = 0L;
        lastChangeAddressIndex = -1L;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEncryptMnemonic() {
        return this.encryptMnemonic;
    }

    public void setEncryptMnemonic(String encryptMnemonic) {
        this.encryptMnemonic = encryptMnemonic;
    }

    public String getMnemonicHash() {
        return this.mnemonicHash;
    }

    public void setMnemonicHash(String mnemonicHash) {
        this.mnemonicHash = mnemonicHash;
    }

    public Long getLastAddressIndex() {
        return this.lastAddressIndex;
    }

    public void setLastAddressIndex(Long lastAddressIndex) {
        this.lastAddressIndex = lastAddressIndex;
    }

    public Long getLastChangeAddressIndex() {
        return this.lastChangeAddressIndex;
    }

    public void setLastChangeAddressIndex(Long lastChangeAddressIndex) {
        this.lastChangeAddressIndex = lastChangeAddressIndex;
    }

    public String getLastAddress() {
        return this.lastAddress;
    }

    public void setLastAddress(String lastAddress) {
        this.lastAddress = lastAddress;
    }

    public String getLastChangeAddress() {
        return this.lastChangeAddress;
    }

    public void setLastChangeAddress(String lastChangeAddress) {
        this.lastChangeAddress = lastChangeAddress;
    }

    public String getEncryptPrivateKey() {
        return this.encryptPrivateKey;
    }

    public void setEncryptPrivateKey(String encryptPrivateKey) {
        this.encryptPrivateKey = encryptPrivateKey;
    }

    public String getPrivateKeyHash() {
        return this.privateKeyHash;
    }

    public void setPrivateKeyHash(String privateKeyHash) {
        this.privateKeyHash = privateKeyHash;
    }

    public String getBtcPublicKey() {
        return this.btcPublicKey;
    }

    public void setBtcPublicKey(String btcPublicKey) {
        this.btcPublicKey = btcPublicKey;
    }

    public String getEncryptSeed() {
        return this.encryptSeed;
    }

    public void setEncryptSeed(String encryptSeed) {
        this.encryptSeed = encryptSeed;
    }

    public String getSeedHexHash() {
        return this.seedHexHash;
    }

    public void setSeedHexHash(String seedHexHash) {
        this.seedHexHash = seedHexHash;
    }

    public Boolean getIsBackuped() {
        return this.isBackuped;
    }

    public void setIsBackuped(Boolean isBackuped) {
        this.isBackuped = isBackuped;
    }

    public Long getCreatedAt() {
        return this.createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public Long getUpdatedAt() {
        return this.updatedAt;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Boolean getIsDefault() {
        return this.isDefault;
    }

    public void setIsDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getExtentedPublicKey() {
        return this.extentedPublicKey;
    }

    public void setExtentedPublicKey(String extentedPublicKey) {
        this.extentedPublicKey = extentedPublicKey;
    }

    public String getInternalPublicKey() {
        return this.internalPublicKey;
    }

    public void setInternalPublicKey(String internalPublicKey) {
        this.internalPublicKey = internalPublicKey;
    }

    public Long getBalance() {
        return this.balance;
    }

    public void setBalance(Long balance) {
        this.balance = balance;
    }

    public Long getUnconfirm() {
        return this.unconfirm;
    }

    public void setUnconfirm(Long unconfirm) {
        this.unconfirm = unconfirm;
    }

    public String getCoinType() {
        return this.coinType;
    }

    public void setCoinType(String coinType) {
        this.coinType = coinType;
    }

    public Long getVersion() {
        return this.version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }

    public Long getEthWalletId() {
        return this.ethWalletId;
    }

    public void setEthWalletId(Long ethWalletId) {
        this.ethWalletId = ethWalletId;
    }

    public String getCoinConfig() {
        return this.coinConfig;
    }

    public void setCoinConfig(String coinConfig) {
        this.coinConfig = coinConfig;
    }

    public Boolean getLocked() {
        return this.locked;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    /** To-one relationship, resolved on first access. */
    public EthWallet getEthWallet() {
        Long __key = this.ethWalletId;
        if (ethWallet__resolvedKey == null || !ethWallet__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EthWalletDao targetDao = daoSession.getEthWalletDao();
            EthWallet ethWalletNew = targetDao.load(__key);
            synchronized (this) {
                ethWallet = ethWalletNew;
                ethWallet__resolvedKey = __key;
            }
        }
        return ethWallet;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setEthWallet(EthWallet ethWallet) {
        synchronized (this) {
            this.ethWallet = ethWallet;
            ethWalletId = ethWallet == null ? null : ethWallet.getId();
            ethWallet__resolvedKey = ethWalletId;
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<TxRecord> getTxRecordList() {
        if (txRecordList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TxRecordDao targetDao = daoSession.getTxRecordDao();
            List<TxRecord> txRecordListNew = targetDao._queryWallet_TxRecordList(id);
            synchronized (this) {
                if (txRecordList == null) {
                    txRecordList = txRecordListNew;
                }
            }
        }
        return txRecordList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetTxRecordList() {
        txRecordList = null;
    }

    /** coinType of a wallet locked with a cold-wallet password. */
    public static final String COLD_PASSWORD = "cold_pwd";
    private static final String CUSTOMIZED_PATH_START = ";customized_path_start;";
    private static final String CUSTOMIZED_PATH_END = ";customized_path_end;";

    /** The wallet id the server knows this wallet by; it is stored as the (unique) name. */
    public String getWalletId() {
        return name;
    }

    public void setWalletId(String walletId) {
        this.name = walletId;
    }

    /**
     * The id of the wallet this one signs for; a wallet signs for itself. A watch wallet renamed by
     * the server keeps its cold wallet's id in seedHexHash.
     */
    public String getMasterWalletId() {
        return isWatchWallet() && StringUtils.isNotEmpty(seedHexHash) ? seedHexHash : name;
    }

    /** The same stored wallet: equal ids. */
    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof Wallet && id != null && id.equals(((Wallet) o).id));
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : super.hashCode();
    }

    /** The name shown for the wallet in lists and titles. */
    public String getDisplayWalletId() {
        return name;
    }

    /** The wallet type string ("cm", "ms", "cm_eth", ..., with ";electrum_..." and custom path parts), stored as type. */
    public String getWalletType() {
        return type;
    }

    public void setWalletType(String walletType) {
        this.type = walletType;
    }

    /** Seed kind for address derivation: 1 for an Electrum standard seed, 2 for an Electrum SegWit seed, else 0 (BIP39). */
    public int getSeedType() {
        if (AppConstants.WalletType.isElectrumStd(type)) {
            return 1;
        }
        if (AppConstants.WalletType.isElectrumSw(type)) {
            return 2;
        }
        return 0;
    }

    /** The custom derivation path kept in the type between ";customized_path_start;" and ";customized_path_end;", or "". */
    public String getSeedTypePath() {
        if (type == null) {
            return "";
        }
        int start = type.indexOf(CUSTOMIZED_PATH_START);
        if (start < 0) {
            return "";
        }
        start += CUSTOMIZED_PATH_START.length();
        int end = type.indexOf(CUSTOMIZED_PATH_END, start);
        return end < 0 ? type.substring(start) : type.substring(start, end);
    }

    /** A wallet imported with a custom derivation path, kept in its type. */
    public boolean isImportedByCustomizedPath() {
        return StringUtils.isNotEmpty(getSeedTypePath());
    }

    /**
     * A wallet locked with a cold-wallet password keeps its secrets under that second password
     * (WalletDbHelper.setColdWallet marks it in coinType, which has no other use). The stored
     * locked flag alone is the cold mode: a phone cold wallet has it, with one password.
     */
    public boolean isLocked() {
        return Boolean.TRUE.equals(locked) && COLD_PASSWORD.equals(coinType);
    }

    /** A watch wallet holds public keys only: no secret, stored or in memory. */
    public boolean isWatchWallet() {
        return StringUtils.isEmpty(encryptMnemonic) && StringUtils.isEmpty(encryptSeed)
                && StringUtils.isEmpty(encryptPrivateKey) && StringUtils.isEmpty(mnemonic)
                && StringUtils.isEmpty(seedHex) && StringUtils.isEmpty(privateKey);
    }

    /** A wallet imported from a private key: it has a private key and no mnemonic. */
    public boolean isPrivatekeyWallet() {
        return (StringUtils.isNotEmpty(encryptPrivateKey) || StringUtils.isNotEmpty(privateKey))
                && StringUtils.isEmpty(encryptMnemonic) && StringUtils.isEmpty(mnemonic);
    }

    public boolean isMerchant() {
        return AppConstants.WalletType.isPM(type);
    }

    /**
     * A cold wallet: made offline on the phone, or locked to cold. Offline, it makes the watch
     * wallet's code; unlockToHotWallet and unLockColdWallet clear the locked flag.
     */
    public boolean isNewColdWallet() {
        return Boolean.TRUE.equals(locked);
    }

    /** A wallet locked with a cold-wallet password: it never contacts the server. */
    public boolean isOldColdWallet() {
        return isLocked();
    }

    /** Plain mnemonic, set only after a password check or while creating; never stored. */
    public String getMnemonic() {
        return mnemonic;
    }

    public void setMnemonic(String mnemonic) {
        this.mnemonic = mnemonic;
    }

    /** Plain seed hex, set only after a password check or while creating; never stored. */
    public String getSeedHex() {
        return seedHex;
    }

    public void setSeedHex(String seedHex) {
        this.seedHex = seedHex;
    }

    /** Plain private key, set only after a password check or while importing; never stored. */
    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    /** The password the secrets were last encrypted with; never stored. */
    public String getTradePwd() {
        return tradePwd;
    }

    public void setTradePwd(String tradePwd) {
        this.tradePwd = tradePwd;
    }

    /** ETH address derived while creating or importing, before the eth wallet row exists. */
    public String getEthAddress() {
        return ethAddress;
    }

    public void setEthAddress(String ethAddress) {
        this.ethAddress = ethAddress;
    }

    public String getEthPublicKey() {
        return ethPublicKey;
    }

    public void setEthPublicKey(String ethPublicKey) {
        this.ethPublicKey = ethPublicKey;
    }

    public String getEthExtPubKey() {
        return ethExtPubKey;
    }

    public void setEthExtPubKey(String ethExtPubKey) {
        this.ethExtPubKey = ethExtPubKey;
    }

    /** Version reported by the server while it is being applied; never stored. */
    public long getTmpVersion() {
        return tmpVersion;
    }

    public void setTmpVersion(long tmpVersion) {
        this.tmpVersion = tmpVersion;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getWalletDao() : null;
    }
}
