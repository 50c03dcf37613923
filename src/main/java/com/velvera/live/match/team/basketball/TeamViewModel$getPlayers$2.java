/*
 * Turns one team's slice of the realtime players JSON into a list of BasketballPlayer objects. The
 * constructor captures the outer players array and a team index. invoke ignores its string
 * argument, picks array[index], and reads each player entry as a positional JSON array: slot 0 is
 * the id, 1 the name, 5 the number, and 6 a '^'-separated stat line.
 */
package com.velvera.live.match.team.basketball;

import com.velvera.live.entity.BasketballPlayer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import org.json.JSONArray;

import kotlin.collections.CollectionsKt;

final class TeamViewModel$getPlayers$2 extends Lambda<List<? extends BasketballPlayer>>
        implements Function1<String, List<? extends BasketballPlayer>> {

    /**
     * The whole players array; each element is one team's array of player entries.
     */
    public final JSONArray array;

    /**
     * Which team to read: TeamViewModel passes 0 for home and 1 for away.
     */
    public final int index;

    public TeamViewModel$getPlayers$2(JSONArray array, int index) {
        super(1);
        this.array = array;
        this.index = index;
    }

    @Override
    public final List<BasketballPlayer> invoke(String it) {
        ArrayList arrayList = new ArrayList();
        // A missing or non-array team slot makes teamArray null, so length becomes 0 and an empty
        // list is returned.
        JSONArray teamArray = this.array.optJSONArray(this.index);

        int length = teamArray != null ? teamArray.length() : 0;

        for (int i = 0; i < length; i++) {
            JSONArray playerArray = teamArray.optJSONArray(i);

            // Entries that are not arrays are skipped, so the result can be shorter than the team
            // array.
            if (playerArray != null) {
                BasketballPlayer basketballPlayer = new BasketballPlayer();

                basketballPlayer.setId(playerArray.optString(0));
                basketballPlayer.setNumber(playerArray.optString(5));
                basketballPlayer.setName(playerArray.optString(1));

                String statsText = playerArray.optString(6);

                if (statsText != null) {
                    Intrinsics.checkNotNullExpressionValue(statsText, "optString(6)");
                    // Splits on the literal "^" with no limit, and CollectionsKt.getOrNull below
                    // turns missing slots into null instead of throwing. For example, "24^5-9^1-3"
                    // gives duration "24", shot "5-9" and threePointer "1-3", and every later
                    // stat, start included, stays null.
                    List stats = StringsKt.split(statsText, new String[]{"^"}, false, 0);

                    if (stats != null) {
                        basketballPlayer.setStart((String) CollectionsKt.getOrNull(stats, 16));
                        basketballPlayer.setDuration((String) CollectionsKt.getOrNull(stats, 0));
                        basketballPlayer.setGoal((String) CollectionsKt.getOrNull(stats, 13));
                        basketballPlayer.setBackboard((String) CollectionsKt.getOrNull(stats, 6));
                        basketballPlayer.setAssist((String) CollectionsKt.getOrNull(stats, 7));
                        basketballPlayer.setShot((String) CollectionsKt.getOrNull(stats, 1));
                        basketballPlayer.setThreePointer((String) CollectionsKt.getOrNull(stats, 2));
                        basketballPlayer.setFreeShot((String) CollectionsKt.getOrNull(stats, 3));
                        basketballPlayer.setSnatch((String) CollectionsKt.getOrNull(stats, 8));
                        basketballPlayer.setFrontPlate((String) CollectionsKt.getOrNull(stats, 4));
                        basketballPlayer.setBackPlate((String) CollectionsKt.getOrNull(stats, 5));
                        basketballPlayer.setBlockShots((String) CollectionsKt.getOrNull(stats, 9));
                        basketballPlayer.setMiss((String) CollectionsKt.getOrNull(stats, 10));
                        basketballPlayer.setFoul((String) CollectionsKt.getOrNull(stats, 11));
                        basketballPlayer.setJiajian((String) CollectionsKt.getOrNull(stats, 12));
                    }
                }

                arrayList.add(basketballPlayer);
            }
        }

        return arrayList;
    }
}
