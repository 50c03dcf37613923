package com.solrenor.lib.http.api.been;

import androidx.annotation.Keep;

/**
 * Kept whole for reflection-based mapping. Each field starts at its own distinct value, so an
 * instance built without data reports those values, not zeros.
 */
@Keep
public final class CoinInfo {

    /**
     * getCoinInfoByType in UserInfo matches on this value, so two entries sharing a type hide the
     * later one.
     */
    private int cointype = 1;
    private int coin = 2;
    private int freezecoin = 3;
    private int shopcoin = 4;
    private int shopfreezecoin = 5;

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
