/*
 * Holds one balance record: a type code plus four integer amounts, each read and written through a
 * final getter and setter. UserInfo keeps a list of these and finds one by comparing getCointype
 * with a requested code.
 */
package com.solrenor.lib.http.api.been;

import androidx.annotation.Keep;

/**
 * Kept whole for reflection-based mapping. Each field starts at zero, so an instance built
 * without data reports zeros.
 */
@Keep
public final class CoinInfo {

    /**
     * cointype is the key that UserInfo.getCoinInfoByType matches on, and nothing here checks that
     * it is unique across a list.
     */
    private int cointype = 0;
    private int coin = 0;
    private int freezecoin = 0;
    private int shopcoin = 0;
    private int shopfreezecoin = 0;

    public final int getCoin() {
        return coin;
    }

    public final int getCointype() {
        return cointype;
    }

    public final int getFreezecoin() {
        return freezecoin;
    }

    public final int getShopcoin() {
        return shopcoin;
    }

    public final int getShopfreezecoin() {
        return shopfreezecoin;
    }

    public final void setCoin(int coin) {
        this.coin = coin;
    }

    public final void setCointype(int cointype) {
        this.cointype = cointype;
    }

    public final void setFreezecoin(int freezecoin) {
        this.freezecoin = freezecoin;
    }

    public final void setShopcoin(int shopcoin) {
        this.shopcoin = shopcoin;
    }

    public final void setShopfreezecoin(int shopfreezecoin) {
        this.shopfreezecoin = shopfreezecoin;
    }
}
