/*
 * Presenter contract for a coin's address screen, typed by its coin model and AddressMvpView;
 * every method returns void, so outcomes reach the view only through its callbacks.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.strategy.base.presenter.CoinStrategyMvpPresenter;

public interface AddressMvpPresenter<M extends CoinModel, V extends AddressMvpView> extends CoinStrategyMvpPresenter<M, V> {
    /**
     * 加载当前钱包的普通地址
     */
    void loadAddressGeneral();

    /**
     * 刷新当前钱包的普通地址
     */
    void refreshAddress(int startIndex, int number, boolean isChange);

    void refreshAddress(boolean isChange);

    /**
     * 检查地址是否属于当前钱包
     */
    void checkAddress(String address);

    /**
     * 通过index获得地址
     */
    void getAddressByIndex(Long index);

    /**
     * 获取找零地址（新地址未使用）
     */
    void getChangeAddressForSend();
}
