/*
 * Builds and holds one data-access object for each of thirty stored entity types, all over a
 * single greenDAO Database. The constructor takes a shared map of per-DAO configurations and
 * copies each entry. It gives each copy an identity scope of the requested type, builds the DAO on
 * that copy with this session as owner, and registers the DAO under its entity class. Callers
 * either fetch a DAO through its getter or use the inherited generic session methods, which find
 * the DAO from the entity's class. The configuration copies are the state shared by the
 * constructor, clear() and the DAOs, since all of them read the same identity scopes through those
 * copies.
 */
package com.brarenia.model.db.dao;

import com.brarenia.www.model.app.db.entity.Msg;
import com.brarenia.www.model.arb.db.entity.ARB20Token;
import com.brarenia.www.model.avax.db.entity.AVAX20Token;
import com.brarenia.www.model.base.db.entity.BASE20Token;
import com.brarenia.www.model.bnb.db.entity.BEP20Token;
import com.brarenia.www.model.bsc.db.entity.BSC20Token;
import com.brarenia.www.model.btc.db.entity.Address;
import com.brarenia.www.model.btc.db.entity.Input;
import com.brarenia.www.model.btc.db.entity.Output;
import com.brarenia.www.model.btc.db.entity.TxRecord;
import com.brarenia.www.model.btc.db.entity.UsdtTx;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.contact.db.entity.Contact;
import com.brarenia.www.model.eos.db.entity.EOS20Token;
import com.brarenia.www.model.eth.db.entity.ERC20Token;
import com.brarenia.www.model.eth.db.entity.ETHTransaction;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.luna.db.entity.CW20Token;
import com.brarenia.www.model.multisig.db.entity.MsTxEntity;
import com.brarenia.www.model.multisig.db.entity.MsTxOwnerEntity;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.multisig.db.entity.OwnerEntity;
import com.brarenia.www.model.op.db.entity.OP20Token;
import com.brarenia.www.model.sol.db.entity.SPL20Token;
import com.brarenia.www.model.ton.db.entity.TON20Token;
import com.brarenia.www.model.trx.db.entity.TRC20Token;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.db.entity.XrpTransaction;
import com.brarenia.www.model.zks.db.entity.ZKS20Token;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Extends greenDAO's base session, which holds the Database and the registry from entity class to
 * DAO that registerDao fills. All fields are final and set once in the constructor, so the set of
 * DAOs is fixed for the life of the session. Adding an entity type means adding a config field, a
 * DAO field, a clone-and-init pair, a construction, a registration, a clear call and a getter,
 * each in the same form as the rest.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the shared configurations. Each one carries the identity scope its DAO
     * reads, and clear() can reach those scopes only through these fields, so every config here
     * must also appear there.
     */
    private final DaoConfig msgDaoConfig;
    private final DaoConfig aRB20TokenDaoConfig;
    private final DaoConfig aVAX20TokenDaoConfig;
    private final DaoConfig bASE20TokenDaoConfig;
    private final DaoConfig bEP20TokenDaoConfig;
    private final DaoConfig bSC20TokenDaoConfig;
    private final DaoConfig addressDaoConfig;
    private final DaoConfig inputDaoConfig;
    private final DaoConfig outputDaoConfig;
    private final DaoConfig txRecordDaoConfig;
    private final DaoConfig usdtTxDaoConfig;
    private final DaoConfig coinDaoConfig;
    private final DaoConfig coinWalletDaoConfig;
    private final DaoConfig contactDaoConfig;
    private final DaoConfig eOS20TokenDaoConfig;
    private final DaoConfig eRC20TokenDaoConfig;
    private final DaoConfig eTHTransactionDaoConfig;
    private final DaoConfig ethWalletDaoConfig;
    private final DaoConfig cW20TokenDaoConfig;
    private final DaoConfig msTxEntityDaoConfig;
    private final DaoConfig msTxOwnerEntityDaoConfig;
    private final DaoConfig multiSigEntityDaoConfig;
    private final DaoConfig ownerEntityDaoConfig;
    private final DaoConfig oP20TokenDaoConfig;
    private final DaoConfig sPL20TokenDaoConfig;
    private final DaoConfig tON20TokenDaoConfig;
    private final DaoConfig tRC20TokenDaoConfig;
    private final DaoConfig walletDaoConfig;
    private final DaoConfig xrpTransactionDaoConfig;
    private final DaoConfig zKS20TokenDaoConfig;

    /**
     * One DAO per entity class, each built on the config copy of the matching name and owned by
     * this session.
     */
    private final MsgDao msgDao;
    private final ARB20TokenDao aRB20TokenDao;
    private final AVAX20TokenDao aVAX20TokenDao;
    private final BASE20TokenDao bASE20TokenDao;
    private final BEP20TokenDao bEP20TokenDao;
    private final BSC20TokenDao bSC20TokenDao;
    private final AddressDao addressDao;
    private final InputDao inputDao;
    private final OutputDao outputDao;
    private final TxRecordDao txRecordDao;
    private final UsdtTxDao usdtTxDao;
    private final CoinDao coinDao;
    private final CoinWalletDao coinWalletDao;
    private final ContactDao contactDao;
    private final EOS20TokenDao eOS20TokenDao;
    private final ERC20TokenDao eRC20TokenDao;
    private final ETHTransactionDao eTHTransactionDao;
    private final EthWalletDao ethWalletDao;
    private final CW20TokenDao cW20TokenDao;
    private final MsTxEntityDao msTxEntityDao;
    private final MsTxOwnerEntityDao msTxOwnerEntityDao;
    private final MultiSigEntityDao multiSigEntityDao;
    private final OwnerEntityDao ownerEntityDao;
    private final OP20TokenDao oP20TokenDao;
    private final SPL20TokenDao sPL20TokenDao;
    private final TON20TokenDao tON20TokenDao;
    private final TRC20TokenDao tRC20TokenDao;
    private final WalletDao walletDao;
    private final XrpTransactionDao xrpTransactionDao;
    private final ZKS20TokenDao zKS20TokenDao;

    /**
     * The map must hold an entry for every DAO class named below. A missing key makes get return
     * null, and the clone that follows throws NullPointerException partway through construction.
     * The type argument decides for all thirty DAOs at once whether loaded entities are cached by
     * key: greenDAO's Session type gives each DAO a cache, and None gives none.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to the base session first. The DAOs built below take this session as
        // owner, and the inherited transaction and query helpers run against this database.
        super(db);

        // Cloning leaves the shared map entry untouched. A second session built from the same map
        // therefore gets its own config and identity scope rather than sharing cached objects with
        // this one. initIdentityScope must run on the copy before its DAO is created below.
        msgDaoConfig = daoConfigMap.get(MsgDao.class).clone();
        msgDaoConfig.initIdentityScope(type);

        aRB20TokenDaoConfig = daoConfigMap.get(ARB20TokenDao.class).clone();
        aRB20TokenDaoConfig.initIdentityScope(type);

        aVAX20TokenDaoConfig = daoConfigMap.get(AVAX20TokenDao.class).clone();
        aVAX20TokenDaoConfig.initIdentityScope(type);

        bASE20TokenDaoConfig = daoConfigMap.get(BASE20TokenDao.class).clone();
        bASE20TokenDaoConfig.initIdentityScope(type);

        bEP20TokenDaoConfig = daoConfigMap.get(BEP20TokenDao.class).clone();
        bEP20TokenDaoConfig.initIdentityScope(type);

        bSC20TokenDaoConfig = daoConfigMap.get(BSC20TokenDao.class).clone();
        bSC20TokenDaoConfig.initIdentityScope(type);

        addressDaoConfig = daoConfigMap.get(AddressDao.class).clone();
        addressDaoConfig.initIdentityScope(type);

        inputDaoConfig = daoConfigMap.get(InputDao.class).clone();
        inputDaoConfig.initIdentityScope(type);

        outputDaoConfig = daoConfigMap.get(OutputDao.class).clone();
        outputDaoConfig.initIdentityScope(type);

        txRecordDaoConfig = daoConfigMap.get(TxRecordDao.class).clone();
        txRecordDaoConfig.initIdentityScope(type);

        usdtTxDaoConfig = daoConfigMap.get(UsdtTxDao.class).clone();
        usdtTxDaoConfig.initIdentityScope(type);

        coinDaoConfig = daoConfigMap.get(CoinDao.class).clone();
        coinDaoConfig.initIdentityScope(type);

        coinWalletDaoConfig = daoConfigMap.get(CoinWalletDao.class).clone();
        coinWalletDaoConfig.initIdentityScope(type);

        contactDaoConfig = daoConfigMap.get(ContactDao.class).clone();
        contactDaoConfig.initIdentityScope(type);

        eOS20TokenDaoConfig = daoConfigMap.get(EOS20TokenDao.class).clone();
        eOS20TokenDaoConfig.initIdentityScope(type);

        eRC20TokenDaoConfig = daoConfigMap.get(ERC20TokenDao.class).clone();
        eRC20TokenDaoConfig.initIdentityScope(type);

        eTHTransactionDaoConfig = daoConfigMap.get(ETHTransactionDao.class).clone();
        eTHTransactionDaoConfig.initIdentityScope(type);

        ethWalletDaoConfig = daoConfigMap.get(EthWalletDao.class).clone();
        ethWalletDaoConfig.initIdentityScope(type);

        cW20TokenDaoConfig = daoConfigMap.get(CW20TokenDao.class).clone();
        cW20TokenDaoConfig.initIdentityScope(type);

        msTxEntityDaoConfig = daoConfigMap.get(MsTxEntityDao.class).clone();
        msTxEntityDaoConfig.initIdentityScope(type);

        msTxOwnerEntityDaoConfig = daoConfigMap.get(MsTxOwnerEntityDao.class).clone();
        msTxOwnerEntityDaoConfig.initIdentityScope(type);

        multiSigEntityDaoConfig = daoConfigMap.get(MultiSigEntityDao.class).clone();
        multiSigEntityDaoConfig.initIdentityScope(type);

        ownerEntityDaoConfig = daoConfigMap.get(OwnerEntityDao.class).clone();
        ownerEntityDaoConfig.initIdentityScope(type);

        oP20TokenDaoConfig = daoConfigMap.get(OP20TokenDao.class).clone();
        oP20TokenDaoConfig.initIdentityScope(type);

        sPL20TokenDaoConfig = daoConfigMap.get(SPL20TokenDao.class).clone();
        sPL20TokenDaoConfig.initIdentityScope(type);

        tON20TokenDaoConfig = daoConfigMap.get(TON20TokenDao.class).clone();
        tON20TokenDaoConfig.initIdentityScope(type);

        tRC20TokenDaoConfig = daoConfigMap.get(TRC20TokenDao.class).clone();
        tRC20TokenDaoConfig.initIdentityScope(type);

        walletDaoConfig = daoConfigMap.get(WalletDao.class).clone();
        walletDaoConfig.initIdentityScope(type);

        xrpTransactionDaoConfig = daoConfigMap.get(XrpTransactionDao.class).clone();
        xrpTransactionDaoConfig.initIdentityScope(type);

        // Last clone-and-init pair. Every pair must finish before any DAO is constructed, because
        // each DAO constructor reads the identity scope from its config at that moment; a scope
        // set up later would not reach that DAO.
        zKS20TokenDaoConfig = daoConfigMap.get(ZKS20TokenDao.class).clone();
        zKS20TokenDaoConfig.initIdentityScope(type);

        // Each DAO takes its config copy, and through it the identity scope set above, plus this
        // session as its owner. Building the DAOs in a separate block after all configs are ready
        // keeps the order above safe, whatever order the DAOs are listed in.
        msgDao = new MsgDao(msgDaoConfig, this);
        aRB20TokenDao = new ARB20TokenDao(aRB20TokenDaoConfig, this);
        aVAX20TokenDao = new AVAX20TokenDao(aVAX20TokenDaoConfig, this);
        bASE20TokenDao = new BASE20TokenDao(bASE20TokenDaoConfig, this);
        bEP20TokenDao = new BEP20TokenDao(bEP20TokenDaoConfig, this);
        bSC20TokenDao = new BSC20TokenDao(bSC20TokenDaoConfig, this);
        addressDao = new AddressDao(addressDaoConfig, this);
        inputDao = new InputDao(inputDaoConfig, this);
        outputDao = new OutputDao(outputDaoConfig, this);
        txRecordDao = new TxRecordDao(txRecordDaoConfig, this);
        usdtTxDao = new UsdtTxDao(usdtTxDaoConfig, this);
        coinDao = new CoinDao(coinDaoConfig, this);
        coinWalletDao = new CoinWalletDao(coinWalletDaoConfig, this);
        contactDao = new ContactDao(contactDaoConfig, this);
        eOS20TokenDao = new EOS20TokenDao(eOS20TokenDaoConfig, this);
        eRC20TokenDao = new ERC20TokenDao(eRC20TokenDaoConfig, this);
        eTHTransactionDao = new ETHTransactionDao(eTHTransactionDaoConfig, this);
        ethWalletDao = new EthWalletDao(ethWalletDaoConfig, this);
        cW20TokenDao = new CW20TokenDao(cW20TokenDaoConfig, this);
        msTxEntityDao = new MsTxEntityDao(msTxEntityDaoConfig, this);
        msTxOwnerEntityDao = new MsTxOwnerEntityDao(msTxOwnerEntityDaoConfig, this);
        multiSigEntityDao = new MultiSigEntityDao(multiSigEntityDaoConfig, this);
        ownerEntityDao = new OwnerEntityDao(ownerEntityDaoConfig, this);
        oP20TokenDao = new OP20TokenDao(oP20TokenDaoConfig, this);
        sPL20TokenDao = new SPL20TokenDao(sPL20TokenDaoConfig, this);
        tON20TokenDao = new TON20TokenDao(tON20TokenDaoConfig, this);
        tRC20TokenDao = new TRC20TokenDao(tRC20TokenDaoConfig, this);
        walletDao = new WalletDao(walletDaoConfig, this);
        xrpTransactionDao = new XrpTransactionDao(xrpTransactionDaoConfig, this);
        zKS20TokenDao = new ZKS20TokenDao(zKS20TokenDaoConfig, this);

        // Registration links each entity class to its DAO in the base session's registry. The
        // inherited generic methods such as insert, update, delete and load use that registry to
        // pick a DAO from an object's class. An entity class left out here would make those
        // generic calls throw for it, while its typed getter below would still work.
        registerDao(Msg.class, msgDao);
        registerDao(ARB20Token.class, aRB20TokenDao);
        registerDao(AVAX20Token.class, aVAX20TokenDao);
        registerDao(BASE20Token.class, bASE20TokenDao);
        registerDao(BEP20Token.class, bEP20TokenDao);
        registerDao(BSC20Token.class, bSC20TokenDao);
        registerDao(Address.class, addressDao);
        registerDao(Input.class, inputDao);
        registerDao(Output.class, outputDao);
        registerDao(TxRecord.class, txRecordDao);
        registerDao(UsdtTx.class, usdtTxDao);
        registerDao(Coin.class, coinDao);
        registerDao(CoinWallet.class, coinWalletDao);
        registerDao(Contact.class, contactDao);
        registerDao(EOS20Token.class, eOS20TokenDao);
        registerDao(ERC20Token.class, eRC20TokenDao);
        registerDao(ETHTransaction.class, eTHTransactionDao);
        registerDao(EthWallet.class, ethWalletDao);
        registerDao(CW20Token.class, cW20TokenDao);
        registerDao(MsTxEntity.class, msTxEntityDao);
        registerDao(MsTxOwnerEntity.class, msTxOwnerEntityDao);
        registerDao(MultiSigEntity.class, multiSigEntityDao);
        registerDao(OwnerEntity.class, ownerEntityDao);
        registerDao(OP20Token.class, oP20TokenDao);
        registerDao(SPL20Token.class, sPL20TokenDao);
        registerDao(TON20Token.class, tON20TokenDao);
        registerDao(TRC20Token.class, tRC20TokenDao);
        registerDao(Wallet.class, walletDao);
        registerDao(XrpTransaction.class, xrpTransactionDao);
        registerDao(ZKS20Token.class, zKS20TokenDao);
    }

    /**
     * Empties the identity scope of every config, so later loads through any DAO build fresh
     * objects from the database instead of returning cached ones. Entities already handed out stay
     * usable but are no longer the cached instance for their key. Rows in the database are not
     * touched. A config set up with the None scope type holds no scope, so clearing it changes
     * nothing.
     */
    public void clear() {
        msgDaoConfig.clearIdentityScope();
        aRB20TokenDaoConfig.clearIdentityScope();
        aVAX20TokenDaoConfig.clearIdentityScope();
        bASE20TokenDaoConfig.clearIdentityScope();
        bEP20TokenDaoConfig.clearIdentityScope();
        bSC20TokenDaoConfig.clearIdentityScope();
        addressDaoConfig.clearIdentityScope();
        inputDaoConfig.clearIdentityScope();
        outputDaoConfig.clearIdentityScope();
        txRecordDaoConfig.clearIdentityScope();
        usdtTxDaoConfig.clearIdentityScope();
        coinDaoConfig.clearIdentityScope();
        coinWalletDaoConfig.clearIdentityScope();
        contactDaoConfig.clearIdentityScope();
        eOS20TokenDaoConfig.clearIdentityScope();
        eRC20TokenDaoConfig.clearIdentityScope();
        eTHTransactionDaoConfig.clearIdentityScope();
        ethWalletDaoConfig.clearIdentityScope();
        cW20TokenDaoConfig.clearIdentityScope();
        msTxEntityDaoConfig.clearIdentityScope();
        msTxOwnerEntityDaoConfig.clearIdentityScope();
        multiSigEntityDaoConfig.clearIdentityScope();
        ownerEntityDaoConfig.clearIdentityScope();
        oP20TokenDaoConfig.clearIdentityScope();
        sPL20TokenDaoConfig.clearIdentityScope();
        tON20TokenDaoConfig.clearIdentityScope();
        tRC20TokenDaoConfig.clearIdentityScope();
        walletDaoConfig.clearIdentityScope();
        xrpTransactionDaoConfig.clearIdentityScope();
        // This list must name every config field. One left out would keep serving cached objects
        // for that entity type after clear() returns.
        zKS20TokenDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the single DAO built in the constructor, and repeated calls return the same
     * instance. That instance is also the one the generic session methods find by entity class, so
     * both paths share one identity scope.
     */
    public MsgDao getMsgDao() {
        return msgDao;
    }

    public ARB20TokenDao getARB20TokenDao() {
        return aRB20TokenDao;
    }

    public AVAX20TokenDao getAVAX20TokenDao() {
        return aVAX20TokenDao;
    }

    public BASE20TokenDao getBASE20TokenDao() {
        return bASE20TokenDao;
    }

    public BEP20TokenDao getBEP20TokenDao() {
        return bEP20TokenDao;
    }

    public BSC20TokenDao getBSC20TokenDao() {
        return bSC20TokenDao;
    }

    /**
     * Address, Input, Output, TxRecord and UsdtTx come from one entity package, yet each has its
     * own DAO, config and identity scope here. Caching in one of them does not affect the others.
     */
    public AddressDao getAddressDao() {
        return addressDao;
    }

    public InputDao getInputDao() {
        return inputDao;
    }

    public OutputDao getOutputDao() {
        return outputDao;
    }

    public TxRecordDao getTxRecordDao() {
        return txRecordDao;
    }

    public UsdtTxDao getUsdtTxDao() {
        return usdtTxDao;
    }

    public CoinDao getCoinDao() {
        return coinDao;
    }

    public CoinWalletDao getCoinWalletDao() {
        return coinWalletDao;
    }

    public ContactDao getContactDao() {
        return contactDao;
    }

    public EOS20TokenDao getEOS20TokenDao() {
        return eOS20TokenDao;
    }

    public ERC20TokenDao getERC20TokenDao() {
        return eRC20TokenDao;
    }

    public ETHTransactionDao getETHTransactionDao() {
        return eTHTransactionDao;
    }

    /**
     * EthWallet and Wallet are separate entity classes with separate DAOs and scopes. An object
     * loaded through one never sits in the other's identity scope.
     */
    public EthWalletDao getEthWalletDao() {
        return ethWalletDao;
    }

    public CW20TokenDao getCW20TokenDao() {
        return cW20TokenDao;
    }

    /**
     * The four multisig-package DAOs likewise keep separate configs and scopes. No call in this
     * session orders them or links them to one another; any link between their rows lies outside
     * this session.
     */
    public MsTxEntityDao getMsTxEntityDao() {
        return msTxEntityDao;
    }

    public MsTxOwnerEntityDao getMsTxOwnerEntityDao() {
        return msTxOwnerEntityDao;
    }

    public MultiSigEntityDao getMultiSigEntityDao() {
        return multiSigEntityDao;
    }

    public OwnerEntityDao getOwnerEntityDao() {
        return ownerEntityDao;
    }

    public OP20TokenDao getOP20TokenDao() {
        return oP20TokenDao;
    }

    public SPL20TokenDao getSPL20TokenDao() {
        return sPL20TokenDao;
    }

    public TON20TokenDao getTON20TokenDao() {
        return tON20TokenDao;
    }

    public TRC20TokenDao getTRC20TokenDao() {
        return tRC20TokenDao;
    }

    public WalletDao getWalletDao() {
        return walletDao;
    }

    public XrpTransactionDao getXrpTransactionDao() {
        return xrpTransactionDao;
    }

    /**
     * Last getter. A new entity type needs its own getter here too, since the fields are private
     * and the base session offers only untyped lookup by entity class through getDao.
     */
    public ZKS20TokenDao getZKS20TokenDao() {
        return zKS20TokenDao;
    }

}
