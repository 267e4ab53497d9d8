/*
 * A greenDAO entity holding one persisted wallet account row: address, public key, a balance kept
 * as text, a derivation index, EOS mapping keys, an extended public key, and per-chain
 * virtual-account columns for ETH, BSC, BTC and TRX. Besides its own columns it exposes lazily
 * loaded relations: one Coin and one Wallet found through coinId and walletId, plus lists of
 * ERC20Token and ETHTransaction rows queried by this row's id. Every relation getter and the
 * delete, refresh and update calls need a DaoSession attached first through __setDaoSession,
 * otherwise they throw DaoException. Loaded relations are cached on the instance until their key
 * changes or they are reset.
 */
package com.brarenia.www.model.eth.db.entity;

import com.brarenia.model.db.dao.DaoSession;
import com.brarenia.model.db.dao.EthWalletDao;
import com.brarenia.www.common.base.model.entity.Entity;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class EthWallet extends Entity{

    private Long id;
    private String address;

    /**
     * 公钥
     */
    private String publicKey;

    /**
     * Kept as a String, so this class neither parses the value nor checks its range.
     */
    private String wei;

    /**
     * Cached to-one target, valid only while coin__resolvedKey equals coinId.
     */
    Coin coin;
    /**
     * Foreign key that getCoin loads from; changing it with setCoinId leaves coin stale until the
     * next getCoin call notices the key mismatch and reloads.
     */
    private Long coinId;
    private Long walletId;
    Wallet wallet;

    /**
     * Null means not yet loaded; getErc20Tokens fills it and resetErc20Tokens clears it again.
     */
    private List<ERC20Token> erc20Tokens;

    private List<ETHTransaction> ethTransactions;

    /**
     * Boxed and passed through the full constructor, unlike tmpVersion below.
     */
    private Long version;
    /**
     * Primitive and absent from the full constructor, so every new instance starts at 0 until
     * setTmpVersion is called.
     */
    private long tmpVersion;

    /**
     * 钱包序列号 对应MTK 中PATH中0/1 后面的数字
     */
    private Long indexNo;


    // eos mapping private key
    private String eosMappingPrivateKey;
    // eos mapping public key
    private String eosMappingPublicKey;
    // mapping tx hash
    private String eosMappingTxHash;
    // 扩展公钥
    private String extPubKey;
    // 以下为虚拟账户信息
    // ca_address_eth
    private String caAddressETH;
    // ca_address_bsc
    private String caAddressBSC;
    // 0xff表示该为该钱包所有者所有
    private String caOwnerETH;
    // 0xff表示该为该钱包所有者所有
    private String caOwnerBSC;
    // ca_index_no_eth
    private Long caIndexNoETH;
    // ca_index_no_bsc
    private Long caIndexNoBSC;
    // ca_lock_to_time_eth
    private Long caLockToTimeETH;
    // ca_lock_to_time_bsc
    private Long caLockToTimeBSC;
    // 虚拟账户 btc地址
    private String caAddressBTC;
    // 虚拟账户 btc上链状态
    private Long caStatusBTC;
    // 虚拟账户 _btc地址索引
    private Long caEccIDBTC;
    //虚拟账户 btcredeem脚本
    private String caRedeemScriptBTC;
    // 虚拟账户 trx地址
    private String caAddressTRX;
    // 虚拟账户 trx上链状态
    private Long caStatusTRX;
    // 虚拟账户 trx 地址索引
    private Long caEccIDTRX;
    // 虚拟账户 eth 上链状态
    private Long caStatusETH;
    // 虚拟账户 eth 地址索引
    private Long caEccIDETH;
    // 虚拟账户 bsc 上链状态
    private Long caStatusBSC;
    // 虚拟账户 self query bsc 地址索引
    private Long caEccIDBSC;

    // DAO session state used to resolve the relations
    private transient DaoSession daoSession;
    /**
     * Set only by __setDaoSession; while null, delete, refresh and update throw DaoException
     * instead of reaching the database.
     */
    private transient EthWalletDao myDao;
    /**
     * The coinId value the cached coin was loaded for; null means no load has happened yet, so the
     * first getCoin call always queries.
     */
    private transient Long coin__resolvedKey;
    /**
     * Same role as coin__resolvedKey, paired with walletId and the cached wallet.
     */
    private transient Long wallet__resolvedKey;


    /**
     * The argument order differs from the field order (the EOS mapping fields and extPubKey come
     * last), so callers must follow this signature. tmpVersion, the cached relations and the
     * session stay unset.
     */
    public EthWallet(Long id, String address, String publicKey, String wei, Long coinId,
            Long walletId, Long version, Long indexNo,
            String caAddressETH, String caAddressBSC, String caOwnerETH,
            String caOwnerBSC, Long caIndexNoETH, Long caIndexNoBSC,
            Long caLockToTimeETH, Long caLockToTimeBSC, String caAddressBTC,
            Long caStatusBTC, Long caEccIDBTC, String caRedeemScriptBTC,
            String caAddressTRX, Long caStatusTRX, Long caEccIDTRX,
            Long caStatusETH, Long caEccIDETH, Long caStatusBSC,
            Long caEccIDBSC, String eosMappingPrivateKey,
            String eosMappingPublicKey, String eosMappingTxHash,
            String extPubKey) {
        this.id = id;
        this.address = address;
        this.publicKey = publicKey;
        this.wei = wei;
        this.coinId = coinId;
        this.walletId = walletId;
        this.version = version;
        this.indexNo = indexNo;
        this.caAddressETH = caAddressETH;
        this.caAddressBSC = caAddressBSC;
        this.caOwnerETH = caOwnerETH;
        this.caOwnerBSC = caOwnerBSC;
        this.caIndexNoETH = caIndexNoETH;
        this.caIndexNoBSC = caIndexNoBSC;
        this.caLockToTimeETH = caLockToTimeETH;
        this.caLockToTimeBSC = caLockToTimeBSC;
        this.caAddressBTC = caAddressBTC;
        this.caStatusBTC = caStatusBTC;
        this.caEccIDBTC = caEccIDBTC;
        this.caRedeemScriptBTC = caRedeemScriptBTC;
        this.caAddressTRX = caAddressTRX;
        this.caStatusTRX = caStatusTRX;
        this.caEccIDTRX = caEccIDTRX;
        this.caStatusETH = caStatusETH;
        this.caEccIDETH = caEccIDETH;
        this.caStatusBSC = caStatusBSC;
        this.caEccIDBSC = caEccIDBSC;
        this.eosMappingPrivateKey = eosMappingPrivateKey;
        this.eosMappingPublicKey = eosMappingPublicKey;
        this.eosMappingTxHash = eosMappingTxHash;
        this.extPubKey = extPubKey;
    }

    /**
     * Leaves every field null and tmpVersion at 0; getIndexNo and the status and EccID getters
     * then report 0 rather than null.
     */
    public EthWallet() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getWei() {
        return wei;
    }

    public void setWei(String wei) {
        this.wei = wei;
    }

    public Long getCoinId() {
        return coinId;
    }

    public void setCoinId(Long coinId) {
        this.coinId = coinId;
    }

    /** To-one relationship, resolved on first access. */
    public Coin getCoin() {
        // Reloads whenever the key differs from the last resolved one. Example: coin loaded for
        // coinId 3, then setCoinId(5), so resolvedKey 3 no longer equals 5 and Coin 5 is loaded.
        // If coinId is null, the resolved key is stored as null, the condition stays true, and
        // every call queries again.
        Long __key = this.coinId;
        if (coin__resolvedKey == null || !coin__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock; the lock only makes the object and its key change
            // together, so a reader never sees a coin paired with the wrong key.
            Coin coinNew = daoSession.getCoinDao().load(__key);
            synchronized (this) {
                coin = coinNew;
                coin__resolvedKey = __key;
            }
        }
        return coin;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setCoin(Coin coin) {
        // Null is refused because it would break the link between coin, coinId and the resolved
        // key that this method sets together.
        if (coin == null) {
            throw new DaoException(
                    "To-one property 'coinId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.coin = coin;
            // coinId is taken from the given coin, so a later getCoin with an unchanged key
            // returns this object without querying.
            coinId = coin.getId();
            coin__resolvedKey = coinId;
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<ERC20Token> getErc20Tokens() {
        // Checked once without the lock, then again under it, so a list that another thread stored
        // in the meantime is kept and this thread's query result is dropped.
        if (erc20Tokens == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Queries by this row's id. The returned list is cached as is, so adding or removing
            // elements in it changes nothing in the database.
            List<ERC20Token> erc20TokensNew = daoSession.getERC20TokenDao()._queryEthWallet_Erc20Tokens(id);
            synchronized (this) {
                if (erc20Tokens == null) {
                    erc20Tokens = erc20TokensNew;
                }
            }
        }
        return erc20Tokens;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetErc20Tokens() {
        // Lets the next getErc20Tokens pick up token rows inserted or deleted since the first
        // load.
        erc20Tokens = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<ETHTransaction> getEthTransactions() {
        // Same lazy pattern as getErc20Tokens: unlocked check, query, then a locked recheck before
        // storing.
        if (ethTransactions == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<ETHTransaction> ethTransactionsNew = daoSession.getETHTransactionDao()
                    ._queryEthWallet_EthTransactions(id);
            synchronized (this) {
                if (ethTransactions == null) {
                    ethTransactions = ethTransactionsNew;
                }
            }
        }
        return ethTransactions;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetEthTransactions() {
        // Forces the next getEthTransactions call to query again.
        ethTransactions = null;
    }

    /**
     * Convenient call for {@code AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Needs an attached DAO; a detached instance fails here rather than silently doing
        // nothing.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@code AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@code AbstractDao#update(Object)}.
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
        // Passing null detaches the entity: myDao becomes null as well, so relation getters and
        // delete, refresh and update start throwing.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getEthWalletDao() : null;
    }

    public Long getWalletId() {
        return walletId;
    }

    public void setWalletId(Long walletId) {
        this.walletId = walletId;
    }

    /** To-one relationship, resolved on first access. */
    public Wallet getWallet() {
        // Mirrors getCoin: it reloads when walletId differs from wallet__resolvedKey and queries
        // on every call while walletId is null.
        Long __key = this.walletId;
        if (wallet__resolvedKey == null || !wallet__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Wallet walletNew = daoSession.getWalletDao().load(__key);
            synchronized (this) {
                wallet = walletNew;
                wallet__resolvedKey = __key;
            }
        }
        return wallet;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setWallet(Wallet wallet) {
        // Null is refused so that wallet, walletId and the resolved key always change together
        // under the lock.
        if (wallet == null) {
            throw new DaoException(
                    "To-one property 'walletId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.wallet = wallet;
            walletId = wallet.getId();
            wallet__resolvedKey = walletId;
        }
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }

    /**
     * Not part of the full constructor, so its value exists only in memory on this instance.
     */
    public long getTmpVersion() {
        return tmpVersion;
    }

    public void setTmpVersion(long tmpVersion) {
        this.tmpVersion = tmpVersion;
    }

    public long getIndexNo() {
        // Unboxes with a default, so an unset index and an index of 0 look the same to callers;
        // after setIndexNo(null) this returns 0.
        return indexNo == null ? 0 : indexNo;
    }

    public void setIndexNo(Long indexNo) {
        this.indexNo = indexNo;
    }

    public String getEosMappingPrivateKey() {
        return eosMappingPrivateKey;
    }

    public void setEosMappingPrivateKey(String eosMappingPrivateKey) {
        this.eosMappingPrivateKey = eosMappingPrivateKey;
    }

    public String getEosMappingPublicKey() {
        return eosMappingPublicKey;
    }

    public void setEosMappingPublicKey(String eosMappingPublicKey) {
        this.eosMappingPublicKey = eosMappingPublicKey;
    }

    public String getEosMappingTxHash() {
        return eosMappingTxHash;
    }

    public void setEosMappingTxHash(String eosMappingTxHash) {
        this.eosMappingTxHash = eosMappingTxHash;
    }

    public String getExtPubKey() {
        return extPubKey;
    }

    public void setExtPubKey(String extPubKey) {
        this.extPubKey = extPubKey;
    }

    public String getCaAddressETH() {
        // Returns the raw value, which may be null; unlike the status and EccID getters there is
        // no default.
        return this.caAddressETH;
    }

    public void setCaAddressETH(String caAddressETH) {
        this.caAddressETH = caAddressETH;
    }

    public String getCaAddressBSC() {
        return this.caAddressBSC;
    }

    public void setCaAddressBSC(String caAddressBSC) {
        this.caAddressBSC = caAddressBSC;
    }

    public String getCaOwnerETH() {
        return this.caOwnerETH;
    }

    public void setCaOwnerETH(String caOwnerETH) {
        this.caOwnerETH = caOwnerETH;
    }

    public String getCaOwnerBSC() {
        return this.caOwnerBSC;
    }

    public void setCaOwnerBSC(String caOwnerBSC) {
        this.caOwnerBSC = caOwnerBSC;
    }

    public Long getCaIndexNoETH() {
        // The index and lock-time getters for ETH and BSC return null when the column was never
        // set, so callers must null-check.
        return this.caIndexNoETH;
    }

    public void setCaIndexNoETH(Long caIndexNoETH) {
        this.caIndexNoETH = caIndexNoETH;
    }

    public Long getCaIndexNoBSC() {
        return this.caIndexNoBSC;
    }

    public void setCaIndexNoBSC(Long caIndexNoBSC) {
        this.caIndexNoBSC = caIndexNoBSC;
    }

    public Long getCaLockToTimeETH() {
        return this.caLockToTimeETH;
    }

    public void setCaLockToTimeETH(Long caLockToTimeETH) {
        this.caLockToTimeETH = caLockToTimeETH;
    }

    public Long getCaLockToTimeBSC() {
        return this.caLockToTimeBSC;
    }

    public void setCaLockToTimeBSC(Long caLockToTimeBSC) {
        this.caLockToTimeBSC = caLockToTimeBSC;
    }

    public String getCaAddressBTC() {
        return this.caAddressBTC;
    }

    public void setCaAddressBTC(String caAddressBTC) {
        this.caAddressBTC = caAddressBTC;
    }

    public Long getCaStatusBTC() {
        // The ternary widens to long and boxes again, so this never returns null: a missing status
        // yields 0L. The same holds for every status and EccID getter below.
        return this.caStatusBTC == null ? 0 : this.caStatusBTC;
    }

    public void setCaStatusBTC(Long caStatusBTC) {
        this.caStatusBTC = caStatusBTC;
    }

    public Long getCaEccIDBTC() {
        // Defaults to 0 when unset, so a stored 0 and a missing value cannot be told apart here.
        return this.caEccIDBTC == null ? 0 : this.caEccIDBTC;
    }

    public void setCaEccIDBTC(Long caEccIDBTC) {
        this.caEccIDBTC = caEccIDBTC;
    }

    public String getCaRedeemScriptBTC() {
        return this.caRedeemScriptBTC;
    }

    public void setCaRedeemScriptBTC(String caRedeemScriptBTC) {
        this.caRedeemScriptBTC = caRedeemScriptBTC;
    }

    public String getCaAddressTRX() {
        return this.caAddressTRX;
    }

    public void setCaAddressTRX(String caAddressTRX) {
        this.caAddressTRX = caAddressTRX;
    }

    public Long getCaStatusTRX() {
        // Null becomes 0L, matching the BTC status getter.
        return this.caStatusTRX == null ? 0 : this.caStatusTRX;
    }

    public void setCaStatusTRX(Long caStatusTRX) {
        this.caStatusTRX = caStatusTRX;
    }

    public Long getCaEccIDTRX() {
        return this.caEccIDTRX == null ? 0 : this.caEccIDTRX;
    }

    public void setCaEccIDTRX(Long caEccIDTRX) {
        this.caEccIDTRX = caEccIDTRX;
    }

    public Long getCaStatusETH() {
        // Same defaulting as the other status getters, so callers can compare the result without a
        // null check.
        return this.caStatusETH == null ? 0 : this.caStatusETH;
    }

    public void setCaStatusETH(Long caStatusETH) {
        this.caStatusETH = caStatusETH;
    }

    public Long getCaEccIDETH() {
        return this.caEccIDETH == null ? 0 : this.caEccIDETH;
    }

    public void setCaEccIDETH(Long caEccIDETH) {
        this.caEccIDETH = caEccIDETH;
    }

    public Long getCaStatusBSC() {
        return this.caStatusBSC == null ? 0 : this.caStatusBSC;
    }

    public void setCaStatusBSC(Long caStatusBSC) {
        this.caStatusBSC = caStatusBSC;
    }

    public Long getCaEccIDBSC() {
        // Ends the chain of EccID getters, all of which substitute 0 for null.
        return this.caEccIDBSC == null ? 0 : this.caEccIDBSC;
    }

    public void setCaEccIDBSC(Long caEccIDBSC) {
        this.caEccIDBSC = caEccIDBSC;
    }

}
