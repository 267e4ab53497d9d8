/*
 * Lists the kinds of account transaction operation. Each constant carries its wire string and maps
 * to and from the integer build codes 0, 1 and 2.
 */
package com.brarenia.www.model.strategy.base.account;

public enum AccountTxOperationType {
    CREATE_ACCOUNT("create_account"),//创建账号操作,此操作也具必须行激活操作
    SET_INFLATION("set_options"),//设置通胀选项操作
    PAYMENT("payment");//转账操作

    private final String mOperationType;

    AccountTxOperationType(final String operationType) {
        this.mOperationType = operationType;
    }

    public String getOperationType() {
        return mOperationType;
    }

    //对应iOS中的枚举类型顺序
    public int getBuildTypeForiOS() {
        switch (this) {
            case CREATE_ACCOUNT:
                return 0;
            case SET_INFLATION:
                return 1;
            case PAYMENT:
            // PAYMENT and any unmatched case both yield 2.
            default:
                return 2;
        }
    }

    @Override
    public String toString() {
        // Returns the same strings as getOperationType, so either gives the wire name.
        String str;
        switch (this) {
            case CREATE_ACCOUNT:
                str = "create_account";
                break;
            case SET_INFLATION:
                str = "set_options";
                break;
            case PAYMENT:
            default:
                str = "payment";
                break;
        }
        return str;
    }

    public static AccountTxOperationType fromiOSBuildType(int buildType) {
        AccountTxOperationType paymentType;
        switch (buildType) {
            case 0:
                paymentType = CREATE_ACCOUNT;
                break;
            case 1:
                paymentType = SET_INFLATION;
                break;
            // Any code other than 0 or 1, negatives included, falls back to PAYMENT, so
            // fromiOSBuildType(getBuildTypeForiOS()) returns the same constant for all three
            // values.
            default:
                paymentType = PAYMENT;
                break;
        }
        return paymentType;
    }
}
