/*
 * Declares the script-backed operations for building and signing transactions and messages. Each
 * takes its inputs plus a JsWrapperHelper.Callback and returns nothing, so results arrive only
 * through that callback. EthExtJsWrapperHelper in this document implements every method by
 * forwarding the arguments, in declared order, to a script function of the same name. Callers must
 * pass values in exactly the order and form the script expects, because only the position of each
 * value reaches the script. The type adds these methods to the base JsWrapper contract.
 */
package com.brarenia.www.model.eth.js;

import com.brarenia.www.common.base.model.js.JsWrapper;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;

public interface EthExtJsWrapper extends JsWrapper {

    /**
     * The implementation passes both strings on, in this order and unchecked, as a two-item
     * argument list.
     */
    void signTypedData(String address, String privateKey, JsWrapperHelper.Callback callback);

    /**
     * to must not be null, because the implementation calls equalsIgnoreCase on it. A value of
     * "0x0" in any letter case is sent to the script as null. The five long values and chainId
     * follow in the order declared.
     */
    void buildEthTransaction_ethtxtype2(String from, String to, String amount, long limit, long fee, long gfee, long feess, long ftip, String chainId, JsWrapperHelper.Callback callback);

    /**
     * Same as buildEthTransaction_ethtxtype2 except that hexSeed and accountIndex replace from and
     * lead the argument list; the same "0x0" rule applies to to.
     */
    void buildEthTxBySeedHex_ethtxtype2(String hexSeed, long accountIndex, String to, String amount, long limit, long fee, long gfee, long feess, long ftip, String chainId, JsWrapperHelper.Callback callback);

    /**
     * The third string is forwarded unchanged in third position, right after to; decimals is an
     * int and goes last before the callback.
     */
    void buildTokenTransaction_ethtxtype2(String from, String to, String contractAddress,
                                  String value, long gasLimit,
                                  long gbase, long gmax, long gfee, long priorityFee, String chainId,int decimals,
                                  JsWrapperHelper.Callback callback);

    /**
     * Takes no amount argument. After the seed, the index and the two addresses,
     * contracScriptPubkey is forwarded in fifth position, followed by the five longs, chainId and
     * decimals.
     */
    void buildTokenTxBySeedHex_ethtxtype2(String hexSeed, long accountIndex, String from, String to, String contracScriptPubkey, long limit,
                                  long fee, long gfee, long feess, long ftip,
                                  String chainId, int decimals,
                                  JsWrapperHelper.Callback callback);

    /**
     * Unlike the methods above, the implementation writes the whole call as script source text.
     * Strings are quoted, nonce is printed as an array literal and each long as a decimal number,
     * so a null nonce reaches the script as null.
     */
    void buildCallMSContractMdTxV3_ethtxtype2(String contractAddress,
                                      String from,
                                      String mHash,
                                      String signerHash,
                                      String amount,
                                      Integer[] nonce,
                                      String[] mSigData,
                                      String[] mPubkeys,
                                      int mType,
                                      long limit,
                                      long fee,
                                      long gfee,
                                      long feess,
                                      long ftip, JsWrapperHelper.Callback callback);

    /**
     * Seed-based form of the previous call. It has no amount parameter, and accountIndex is
     * written as a bare number right after the quoted seed.
     */
    void buildCallMSContractMdTxBySeedHexV3_ethtxtype2(String seedHex, long accountIndex,
                                               String contractAddress,
                                               String from,
                                               String mHash,
                                               String signerHash,
                                               Integer[] nonce,
                                               String[] mSigData,
                                               String[] mPubkeys,
                                               int mType,
                                               long limit,
                                               long fee,
                                               long gfee,
                                               long feess,
                                               long ftip, JsWrapperHelper.Callback callback);

    /**
     * listIdx, owners and signers become array literals. A null or empty owners or signers array
     * is sent as a one-element array holding an empty string, not as an empty array.
     */
    void buildCallMSContractMdTxV3Generic_ethtxtype2(String contractAddress, String from, String amount,
                                             String abiEncodeByteCode,
                                             String paddedBytes32,
                                             Integer[] listIdx,
                                             String[] owners, String[] signers,
                                             long limit, long fee, long gfee,
                                             long feess, long ftip, JsWrapperHelper.Callback callback);

    /**
     * The implementation quotes the first string and writes the long after it as a number, then
     * the contract address and the remaining values in declared order.
     */
    void buildCallMSContractMdTxBySeedHexV3Generic_ethtxtype2(String seedHex, long accountIndex, String contractAddress,
                                                      String amount,
                                                      String abiEncodeByteCode,
                                                      String paddedBytes32,
                                                      Integer[] listIdx,
                                                      String[] owners, String[] signers,
                                                      long limit, long fee, long gfee,
                                                      long feess, long ftip, JsWrapperHelper.Callback callback);

    /**
     * Six values are written into a call expression. The four strings are quoted, with null sent
     * as an empty string, and the two longs are written as numbers.
     */
    void wcSignMsMessageBySeedHex(String mPrivateKey, long isPrivateKey, String label, long mType, String signData, String topic, JsWrapperHelper.Callback callback);


    /**
     * Same as wcSignMsMessageBySeedHex without the second long argument.
     */
    void wcSignMsMessageByPrivateKey(String mPrivateKey, String label, long mType, String signData, String topic, JsWrapperHelper.Callback callback);

    /**
     * delOwners, mSigData and mPubkeys are each sent as a quoted string array, SigsRequired as a
     * number and nonce as an array literal. All of them sit between from and the trailing five
     * longs.
     */
    void buildCallMSContractMdTxV3_changeOwners_ethtxtype2(String contractAddress,
                                                   String from,
                                                   String[] delOwners,
                                                   int SigsRequired,
                                                   Integer[] nonce,
                                                   String[] mSigData,
                                                   String[] mPubkeys,
                                                   long limit,
                                                   long fee,
                                                   long gfee,
                                                   long feess,
                                                   long ftip, JsWrapperHelper.Callback callback);


    /**
     * Seed-based variant of the change-owners call: the seed and accountIndex replace from, and
     * everything after the contract address keeps the same order.
     */
    void buildCallMSContractMdTxBySeedHexV3_changeOwners_ethtxtype2(String seedHex, long accountIndex,
                                                            String contractAddress,
                                                            String[] delOwners,
                                                            int SigsRequired,
                                                            Integer[] nonce,
                                                            String[] mSigData,
                                                            String[] mPubkeys,
                                                            long limit,
                                                            long fee,
                                                            long gfee,
                                                            long feess,
                                                            long ftip, JsWrapperHelper.Callback callback);

    /**
     * Like the change-owners call with one extra argument: weight is printed with Arrays.toString
     * right after delSigners, so {1, 2} becomes [1, 2] and a null array becomes null.
     */
    void buildCallMSContractMdTxV3_changeSigners_ethtxtype2(String contractAddress,
                                                    String from,
                                                    String[] delSigners,
                                                    int[] weight,
                                                    int SigsRequired,
                                                    Integer[] nonce,
                                                    String[] mSigData,
                                                    String[] mPubkeys,
                                                    long limit,
                                                    long fee,
                                                    long gfee,
                                                    long feess,
                                                    long ftip, JsWrapperHelper.Callback callback);

    /**
     * Seed-based variant of the change-signers call; the seed is quoted, accountIndex is written
     * as a number, and from is left out.
     */
    void buildCallMSContractMdTxBySeedHexV3_changeSigners_ethtxtype2(String seedHex, long accountIndex,
                                                             String contractAddress,
                                                             String[] delSigners,
                                                             int[] weight,
                                                             int SigsRequired,
                                                             Integer[] nonce,
                                                             String[] mSigData,
                                                             String[] mPubkeys,
                                                             long limit,
                                                             long fee,
                                                             long gfee,
                                                             long feess,
                                                             long ftip, JsWrapperHelper.Callback callback);
}
