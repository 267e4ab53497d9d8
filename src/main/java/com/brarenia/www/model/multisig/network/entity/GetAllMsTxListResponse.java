/*
 * Holds the reply to the transaction list request, split into one list per chain. Each list holds
 * beans of one of four nested shapes. Every shape pairs a multisig id and address with its own
 * transaction list, so reading a chain goes from the response list to a bean to that bean's
 * txList. None of the seventeen lists is initialized, so any chain missing from the reply reads
 * back as null rather than empty. Seven of them have getters but no setters.
 */
package com.brarenia.www.model.multisig.network.entity;

import java.util.List;

public class GetAllMsTxListResponse {
    /**
     * ethMsTxList and etcMsTxList share the EthMsTxListBean shape with the five lists declared
     * further down.
     */
    private List<EthMsTxListBean> ethMsTxList;
    private List<EthMsTxListBean> etcMsTxList;
    /**
     * The eight lists from btc to zec all use UtxoMsTxListBean, and each has both a getter and a
     * setter.
     */
    private List<UtxoMsTxListBean> btcMsTxList;
    private List<UtxoMsTxListBean> ltcMsTxList;
    private List<UtxoMsTxListBean> dgbMsTxList;
    private List<UtxoMsTxListBean> bsvMsTxList;
    private List<UtxoMsTxListBean> bchMsTxList;
    private List<UtxoMsTxListBean> dashMsTxList;
    private List<UtxoMsTxListBean> dogeMsTxList;
    private List<UtxoMsTxListBean> zecMsTxList;
    /**
     * trx and sol each get a bean shape of their own, and neither list has a setter.
     */
    private List<TrxMsTxListBean> trxMsTxList;
    private List<SolMsTxListBean> solMsTxList;

    /**
     * The lists from bsc to avax reuse EthMsTxListBean but have getters only, so code outside the
     * class can read them but not replace them.
     */
    private List<EthMsTxListBean> bscMsTxList;//币安链
    private List<EthMsTxListBean> arbMsTxList;
    private List<EthMsTxListBean> opMsTxList;
    private List<EthMsTxListBean> baseMsTxList;
    private List<EthMsTxListBean> avaxMsTxList;




    public List<EthMsTxListBean> getEthMsTxList() {
        return ethMsTxList;
    }

    public void setEthMsTxList(List<EthMsTxListBean> ethMsTxList) {
        this.ethMsTxList = ethMsTxList;
    }

    /**
     * Returns null when the reply held no trx list, since the field starts unset.
     */
    public List<TrxMsTxListBean> getTrxMsTxList() {
        return trxMsTxList;
    }

    public List<SolMsTxListBean> getSolMsTxList() {
        return solMsTxList;
    }


    public List<EthMsTxListBean> getBscMsTxList() {
        return bscMsTxList;
    }

    public List<EthMsTxListBean> getArbMsTxList() {
        return arbMsTxList;
    }

    public List<EthMsTxListBean> getOpMsTxList() {
        return opMsTxList;
    }

    public List<EthMsTxListBean> getBaseMsTxList() {
        return baseMsTxList;
    }

    public List<EthMsTxListBean> getAvaxMsTxList() {
        return avaxMsTxList;
    }

    public List<EthMsTxListBean> getEtcMsTxList() {
        return etcMsTxList;
    }

    public void setEtcMsTxList(List<EthMsTxListBean> etcMsTxList) {
        this.etcMsTxList = etcMsTxList;
    }

    public List<UtxoMsTxListBean> getBtcMsTxList() {
        return btcMsTxList;
    }

    public void setBtcMsTxList(List<UtxoMsTxListBean> btcMsTxList) {
        this.btcMsTxList = btcMsTxList;
    }

    public List<UtxoMsTxListBean> getLtcMsTxList() {
        return ltcMsTxList;
    }

    public void setLtcMsTxList(List<UtxoMsTxListBean> ltcMsTxList) {
        this.ltcMsTxList = ltcMsTxList;
    }

    public List<UtxoMsTxListBean> getDgbMsTxList() {
        return dgbMsTxList;
    }

    public void setDgbMsTxList(List<UtxoMsTxListBean> dgbMsTxList) {
        this.dgbMsTxList = dgbMsTxList;
    }

    public List<UtxoMsTxListBean> getBsvMsTxList() {
        return bsvMsTxList;
    }

    public void setBsvMsTxList(List<UtxoMsTxListBean> bsvMsTxList) {
        this.bsvMsTxList = bsvMsTxList;
    }

    public List<UtxoMsTxListBean> getBchMsTxList() {
        return bchMsTxList;
    }

    public void setBchMsTxList(List<UtxoMsTxListBean> bchMsTxList) {
        this.bchMsTxList = bchMsTxList;
    }

    public List<UtxoMsTxListBean> getDashMsTxList() {
        return dashMsTxList;
    }

    public void setDashMsTxList(List<UtxoMsTxListBean> dashMsTxList) {
        this.dashMsTxList = dashMsTxList;
    }

    public List<UtxoMsTxListBean> getDogeMsTxList() {
        return dogeMsTxList;
    }

    public void setDogeMsTxList(List<UtxoMsTxListBean> dogeMsTxList) {
        this.dogeMsTxList = dogeMsTxList;
    }

    public List<UtxoMsTxListBean> getZecMsTxList() {
        return zecMsTxList;
    }

    public void setZecMsTxList(List<UtxoMsTxListBean> zecMsTxList) {
        this.zecMsTxList = zecMsTxList;
    }

    /**
     * Groups the transactions of one multisig entry: msId and address say which entry it is, and
     * txList holds its EthMsTxBean items. Seven of the lists above use this shape.
     */
    public static class EthMsTxListBean {
        private long msId;
        private String address;
        private List<EthMsTxBean> txList;

        public long getMsId() {
            return msId;
        }

        public void setMsId(long msId) {
            this.msId = msId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public List<EthMsTxBean> getTxList() {
            return txList;
        }

        public void setTxList(List<EthMsTxBean> txList) {
            this.txList = txList;
        }
    }
    /**
     * Same three-field shape as EthMsTxListBean but holding UtxoMsTxBean items; it backs the eight
     * lists from btc to zec.
     */
    public static class UtxoMsTxListBean {
        private long msId;
        private String address;
        private List<UtxoMsTxBean> txList;

        public long getMsId() {
            return msId;
        }

        public void setMsId(long msId) {
            this.msId = msId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public List<UtxoMsTxBean> getTxList() {
            return txList;
        }

        public void setTxList(List<UtxoMsTxBean> txList) {
            this.txList = txList;
        }
    }

    /**
     * The same shape again, holding TrxMsTxBean items; only trxMsTxList uses it.
     */
    public static class TrxMsTxListBean {
        private long msId;
        private String address;
        private List<TrxMsTxBean> txList;

        public long getMsId() {
            return msId;
        }

        public void setMsId(long msId) {
            this.msId = msId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public List<TrxMsTxBean> getTxList() {
            return txList;
        }

        public void setTxList(List<TrxMsTxBean> txList) {
            this.txList = txList;
        }
    }


    /**
     * The same shape with SolMsTxBean items, used only by solMsTxList.
     */
    public static class SolMsTxListBean {
        private long msId;
        private String address;
        private List<SolMsTxBean> txList;

        public long getMsId() {
            return msId;
        }

        public void setMsId(long msId) {
            this.msId = msId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public List<SolMsTxBean> getTxList() {
            return txList;
        }

        public void setTxList(List<SolMsTxBean> txList) {
            this.txList = txList;
        }
    }
}
