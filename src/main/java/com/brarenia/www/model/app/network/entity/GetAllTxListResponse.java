/*
 * Holds one reply that groups transaction lists by coin, with one upper-case field per symbol, so
 * a single call can fill every coin's history. The element type of each list depends on the coin:
 * EthTxBean for ETH and the chains declared beside it, TxElement for BTC and its group, XrpTxBean
 * for XLM and XRP, TxXmr for XMR, AtomTxBean for the long tail, and UsdtTxBean for the token list.
 * Any field that is never filled stays null, so callers must check each list before walking it.
 */
package com.brarenia.www.model.app.network.entity;

import com.brarenia.www.model.btc.network.entity.TxElement;
import com.brarenia.www.model.btc.network.entity.TxXmr;
import com.brarenia.www.model.btc.network.entity.UsdtTxBean;
import com.brarenia.www.model.eth.network.entity.EthTxBean;
import com.brarenia.www.model.xrp.network.entity.AtomTxBean;
import com.brarenia.www.model.xrp.network.entity.XrpTxBean;

import java.util.List;

public class GetAllTxListResponse {
    /**
     * These nine lists share EthTxBean, so code that walks them can treat them alike.
     */
    private List<EthTxBean> ETC;
    private List<EthTxBean> ETH;
    private List<EthTxBean> GO;
    private List<EthTxBean> POA;
    private List<EthTxBean> BSC;//BNB 币合约
    private List<EthTxBean> ARB;  //arb
    private List<EthTxBean> OP;  //op
    private List<EthTxBean> BASE;  //base
    private List<EthTxBean> MATIC;  //avax

    /**
     * The twelve lists from BTC to DGB all use TxElement.
     */
    private List<TxElement> BTC;
    private List<TxElement> BCH;
    private List<TxElement> LTC;
    private List<TxElement> BSV;
    private List<TxElement> ZEC;

    private List<TxElement> DASH;
    private List<TxElement> XZC;
    private List<TxElement> RVN;
    private List<TxElement> ZEN;
    private List<TxElement> DOGE;
    private List<TxElement> DCR;
    private List<TxElement> DGB;
    /**
     * XLM and XRP share XrpTxBean, while XMR alone uses TxXmr.
     */
    private List<XrpTxBean> XLM;
    private List<XrpTxBean> XRP;
    private List<TxXmr> XMR; //xmr

    /**
     * Every list from ATOM down to LUNA uses AtomTxBean, so one handler can render all of them
     * whatever the chain.
     */
    private List<AtomTxBean> ATOM; // atom
    private List<AtomTxBean> XTZ; //tezos

    private List<AtomTxBean> BNB; //bnb
    private List<AtomTxBean> TRX; //tron
    private List<AtomTxBean> ZKETH; //zketh
    private List<AtomTxBean> EOS; //eos


    private List<AtomTxBean> WAVES; //waves
    private List<AtomTxBean> QTUM; //qtum
    private List<AtomTxBean> XEM; //xem
    private List<AtomTxBean> NEO; //neo
    private List<AtomTxBean> GAS; //gas
    private List<AtomTxBean> ONT; //ont
    private List<AtomTxBean> ONG; //ong
    private List<AtomTxBean> ADA; //ADA
    private List<AtomTxBean> STX; //STX
    private List<AtomTxBean> TON; //TON
    private List<AtomTxBean> VET; //VET
    private List<AtomTxBean> VTHO; //VTHO
    private List<AtomTxBean> DOT; //DOT
    private List<AtomTxBean> KSM; //KSM
    private List<AtomTxBean> ZIL; //ZIL
    private List<AtomTxBean> FIL; //FIL
    private List<AtomTxBean> SOL; //SOL
    private List<AtomTxBean> LUNA; //LUNA


    // eth 代币
    private List<UsdtTxBean> USDT;//erc20

    /**
     * Getters return the stored list itself, not a copy, so a caller that edits the list also
     * changes this response. Only ETC, BTC, BCH, ETH, USDT, LTC, DCR, DASH, DOGE, DGB, ZEN, RVN,
     * XZC, GO and POA have setters.
     */
    public List<EthTxBean> getETC() {
        return ETC;
    }

    public void setETC(List<EthTxBean> ETC) {
        this.ETC = ETC;
    }

    public List<TxElement> getBTC() {
        return BTC;
    }

    public void setBTC(List<TxElement> BTC) {
        this.BTC = BTC;
    }

    public List<TxElement> getBCH() {
        return BCH;
    }

    public void setBCH(List<TxElement> BCH) {
        this.BCH = BCH;
    }

    public List<EthTxBean> getETH() {
        return ETH;
    }

    public void setETH(List<EthTxBean> ETH) {
        this.ETH = ETH;
    }

    /**
     * The token list is kept apart from the ETH list, so a caller that wants both must read both
     * getters.
     */
    public List<UsdtTxBean> getUSDT() {
        return USDT;
    }

    public void setUSDT(List<UsdtTxBean> USDT) {
        this.USDT = USDT;
    }

    public List<TxElement> getLTC() {
        return LTC;
    }

    public void setLTC(List<TxElement> LTC) {
        this.LTC = LTC;
    }

    public List<TxElement> getDCR() {
        return DCR;
    }

    public void setDCR(List<TxElement> DCR) {
        this.DCR = DCR;
    }

    public List<TxElement> getDASH() {
        return DASH;
    }

    public void setDASH(List<TxElement> DASH) {
        this.DASH = DASH;
    }

    public List<TxElement> getDOGE() {
        return DOGE;
    }

    public void setDOGE(List<TxElement> DOGE) {
        this.DOGE = DOGE;
    }

    public List<TxElement> getDGB() {
        return DGB;
    }

    public void setDGB(List<TxElement> DGB) {
        this.DGB = DGB;
    }

    public List<TxElement> getZEN() {
        return ZEN;
    }

    public void setZEN(List<TxElement> ZEN) {
        this.ZEN = ZEN;
    }

    public List<TxElement> getRVN() {
        return RVN;
    }

    public void setRVN(List<TxElement> RVN) {
        this.RVN = RVN;
    }

    public List<TxElement> getXZC() {
        return XZC;
    }

    public void setXZC(List<TxElement> XZC) {
        this.XZC = XZC;
    }

    public List<EthTxBean> getGO() {
        return GO;
    }

    public void setGO(List<EthTxBean> GO) {
        this.GO = GO;
    }

    public List<EthTxBean> getPOA() {
        return POA;
    }

    public void setPOA(List<EthTxBean> POA) {
        this.POA = POA;
    }

    /**
     * From here to the end the getters have no matching setters, so these lists can be filled only
     * from inside the class or by reflection.
     */
    public List<EthTxBean> getBSC() {
        return BSC;
    }

    public List<EthTxBean> getARB() {
        return ARB;
    }

    public List<EthTxBean> getOP() {
        return OP;
    }

    public List<EthTxBean> getBASE() {
        return BASE;
    }
    /**
     * Returns the MATIC field; the getter name and the field name differ, so renaming either one
     * must keep this pairing.
     */
    public List<EthTxBean> getAVAX() {
        return MATIC;
    }

    public List<TxElement> getBSV() {
        return BSV;
    }

    public List<TxElement> getZEC() {
        return ZEC;
    }

    public List<XrpTxBean> getXLM() {
        return XLM;
    }

    public List<XrpTxBean> getXRP() {
        return XRP;
    }

    /**
     * The only list typed TxXmr, so it needs its own handling apart from the shared bean types.
     */
    public List<TxXmr> getXMR() {
        return XMR;
    }

    public List<AtomTxBean> getATOM() {
        return ATOM;
    }

    public List<AtomTxBean> getXTZ() {
        return XTZ;
    }

    public List<AtomTxBean> getBNB() {
        return BNB;
    }

    public List<AtomTxBean> getTRX() {
        return TRX;
    }

    public List<AtomTxBean> getZKETH() {
        return ZKETH;
    }

    public List<AtomTxBean> getEOS() {
        return EOS;
    }

    public List<AtomTxBean> getWAVES() {
        return WAVES;
    }

    public List<AtomTxBean> getQTUM() {
        return QTUM;
    }

    public List<AtomTxBean> getXEM() {
        return XEM;
    }

    public List<AtomTxBean> getNEO() {
        return NEO;
    }

    public List<AtomTxBean> getGAS() {
        return GAS;
    }

    public List<AtomTxBean> getONT() {
        return ONT;
    }

    public List<AtomTxBean> getONG() {
        return ONG;
    }

    public List<AtomTxBean> getADA() {
        return ADA;
    }

    public List<AtomTxBean> getSTX() {
        return STX;
    }

    public List<AtomTxBean> getTON() {
        return TON;
    }

    public List<AtomTxBean> getVET() {
        return VET;
    }

    public List<AtomTxBean> getVTHO() {
        return VTHO;
    }

    public List<AtomTxBean> getDOT() {
        return DOT;
    }

    public List<AtomTxBean> getKSM() {
        return KSM;
    }

    public List<AtomTxBean> getZIL() {
        return ZIL;
    }

    public List<AtomTxBean> getFIL() {
        return FIL;
    }

    public List<AtomTxBean> getSOL() {
        return SOL;
    }

    public List<AtomTxBean> getLUNA() {
        return LUNA;
    }
}
