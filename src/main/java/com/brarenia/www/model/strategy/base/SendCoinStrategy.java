package com.brarenia.www.model.strategy.base;

/**
 * Declares the fee symbol, send-amount validation and fee-time formatting used when sending coins.
 */
public interface SendCoinStrategy {

    String getCoinFeeSymbol();

    boolean isValidAmount(final String balance, final String fee, final String amount);

    String getFormatFeeTime(final long time);

    String getCoinFeeTimeUnit();
}
