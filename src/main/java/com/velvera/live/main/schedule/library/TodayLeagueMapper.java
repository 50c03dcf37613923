/*
 * Groups a list of matches into one League per competition id and counts the matches in each. Null
 * lists, null matches and matches without a competition id add nothing, so a null input gives an
 * empty list. The result follows HashMap iteration order, not the input order.
 */
package com.velvera.live.main.schedule.library;

import com.velvera.live.entity.League;
import com.velvera.live.entity.Match;

import kotlin.jvm.functions.Function1;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

final class TodayLeagueMapper extends Lambda implements Function1 {

    public static final TodayLeagueMapper INSTANCE = new TodayLeagueMapper();

    public TodayLeagueMapper(){
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((List) o);
    }

    public final List<League> invoke(List<Match> list) {
        HashMap<String, League> leagues = new HashMap();
        if (list != null) {
            Iterator iterator = list.iterator();

            while(iterator.hasNext()) {
                Match match = (Match)iterator.next();
                String key = match != null ? match.getCompetitionId() : null;
                if (key != null) {
                    League league = (League)leagues.get(key);
                    // Only the first match seen for an id sets the league's id, type, short name
                    // and logo, and later matches with that id only add to the count. For ids A,
                    // A, B the result has two leagues, with A's count raised by two and B's by
                    // one.
                    if (league == null) {
                        league = new League();
                        league.setId(key);
                        league.setType(match.getType());
                        league.setName(match.getShortNameZh());
                        league.setLogo(match.getCompetitionLogo());
                        leagues.put(key, league);
                    }

                    league.setCount(league.getCount() + 1);
                }
            }
        }

        Collection<League> values = leagues.values();
        Intrinsics.checkNotNullExpressionValue(values, "leagues.values");
        return CollectionsKt.toList(values);
    }
}
