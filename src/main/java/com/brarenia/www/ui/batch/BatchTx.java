/*
 * Holds one transfer of a batch: destination address, amount text, remark, symbol and two ids. As
 * a Parcelable it can be passed between Android components and rebuilt through CREATOR and the
 * Parcel constructor.
 */
package com.brarenia.www.ui.batch;

import android.os.Parcel;
import android.os.Parcelable;

public class BatchTx implements Parcelable {
    public static final Creator<BatchTx> CREATOR = new Creator<BatchTx>() {
        @Override
        public BatchTx createFromParcel(Parcel parcel) {
            return new BatchTx(parcel);
        }

        @Override
        public BatchTx[] newArray(int i) {
            return new BatchTx[i];
        }
    };
    private String address;
    /**
     * Kept as text; the presenter converts it with amount2Balance for the transfer's coin before
     * sending.
     */
    private String amount;
    private String remark;
    private String symbol;

    /**
     * Both ids stay 0 when either public constructor is used.
     */
    private long localCoinId;
    private long msId;

    public BatchTx() {
    }

    public BatchTx(String address, String amount, String remark, String symbol) {
        this.address = address;
        this.amount = amount;
        this.remark = remark;
        this.symbol = symbol;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, four strings then two longs;
     * changing one order without the other misreads every field after the change.
     */
    protected BatchTx(Parcel in) {
        address = in.readString();
        amount = in.readString();
        remark = in.readString();
        symbol = in.readString();
        localCoinId = in.readLong();
        msId = in.readLong();
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public long getLocalCoinId() {
        return localCoinId;
    }

    public void setLocalCoinId(long localCoinId) {
        this.localCoinId = localCoinId;
    }

    public long getMsId() {
        return msId;
    }

    public void setMsId(long msId) {
        this.msId = msId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(amount);
        dest.writeString(remark);
        dest.writeString(symbol);
        dest.writeLong(localCoinId);
        dest.writeLong(msId);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the parcel.
        return 0;
    }
}
