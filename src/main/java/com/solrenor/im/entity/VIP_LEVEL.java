/*
 * Integer VIP tiers, running from NORMAL at 0 up to DIAMOND at 5 in steps of one per tier.
 */
package com.solrenor.im.entity;

public class VIP_LEVEL {
    public static final int NORMAL = 0;
    public static final int BRONZE = 1;      // 铜牌
    public static final int SILVER = 2;      // 银牌
    public static final int GOLD = 3;        // 金牌
    public static final int PLATINUM = 4;    // 白金
    public static final int DIAMOND = 5;     // 钻石
}
