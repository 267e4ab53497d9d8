package com.brarenia.www.model.xrp.network.entity;

/**
 * Account state of the sending (address) and the receiving (to) account.
 */
public class GetAccountInfoResponse {

    private AccountInfoBean address;
    private AccountInfoBean to;

    public AccountInfoBean getAddress() {
        return address;
    }

    public void setAddress(AccountInfoBean address) {
        this.address = address;
    }

    public AccountInfoBean getTo() {
        return to;
    }

    public void setTo(AccountInfoBean to) {
        this.to = to;
    }

    /**
     * accountType 0 means the account is not activated yet.
     */
    public static class AccountInfoBean {

        private int accountType;
        private String fee;
        private String sequence;

        public int getAccountType() {
            return accountType;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getSequence() {
            return sequence;
        }

        public void setSequence(String sequence) {
            this.sequence = sequence;
        }
    }
}
