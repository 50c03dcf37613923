/*
 * Supplies the 13 mipmap resource IDs for the legend icons, as a zero-argument function whose
 * single INSTANCE serves as IconAdapter's lazy initializer.
 */
package com.velvera.live.match.realtime.football;

import com.velvera.live.R;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

final class IconAdapter$icons$2 extends Lambda<ArrayList<Integer>> implements Function0<ArrayList<Integer>> {
    public static final IconAdapter$icons$2 INSTANCE = new IconAdapter$icons$2();

    public IconAdapter$icons$2() {
        super(0);
    }

    @Override
    public final ArrayList<Integer> invoke() {
        // Entry n here is drawn beside label n from IconAdapter$data$2, so any added, removed or
        // reordered entry must be mirrored there. For example, index 10 pairs ic_football_huanren
        // with the substitution string.
        return CollectionsKt.arrayListOf(Integer.valueOf(R.mipmap.ic_football_jinqiu), Integer.valueOf(R.mipmap.ic_football_shezheng), Integer.valueOf(R.mipmap.ic_football_shepian), Integer.valueOf(R.mipmap.ic_football_dianqiu), Integer.valueOf(R.mipmap.ic_football_dianqiuweijin), Integer.valueOf(R.mipmap.ic_football_wulong), Integer.valueOf(R.mipmap.ic_football_zhugong), Integer.valueOf(R.mipmap.ic_football_jiaoqiu), Integer.valueOf(R.mipmap.ic_football_huangpai), Integer.valueOf(R.mipmap.ic_football_hongpai), Integer.valueOf(R.mipmap.ic_football_huanren), Integer.valueOf(R.mipmap.ic_football_lianghuanyihong), Integer.valueOf(R.mipmap.ic_football_var));
    }
}
