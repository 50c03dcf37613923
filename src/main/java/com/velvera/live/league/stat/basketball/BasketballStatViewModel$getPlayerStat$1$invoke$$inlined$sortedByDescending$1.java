/*
 * Orders PlayerStat entries from highest to lowest value and is used to sort the player ranking
 * built in BasketballStatViewModel.
 */
package com.velvera.live.league.stat.basketball;

import com.velvera.live.entity.PlayerStat;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class BasketballStatViewModel$getPlayerStat$1$invoke$$inlined$sortedByDescending$1<T> implements Comparator {

    // Descending order by value
    @Override
    public final int compare(Object t1, Object t2) {

        // The arguments are swapped so that the larger value of the second item sorts first.
        return ComparisonsKt.compareValues(((PlayerStat) t2).getValue(), ((PlayerStat) t1).getValue());
    }
}
