package com.velvera.live.match.team.basketball;

import com.velvera.live.entity.BasketballPlayer;

import g8.Function1;

import h8.Intrinsics;
import h8.Lambda;

import java.util.ArrayList;
import java.util.List;

import o8.p_2;

import org.json.JSONArray;

import x7.t_2;

/**
 * Turns one team's entry of the players array into BasketballPlayer objects.
 */
final class TeamViewModel$getPlayers$2 extends Lambda<List<? extends BasketballPlayer>>
        implements Function1<String, List<? extends BasketballPlayer>> {

    public final JSONArray array;

    public final int index;

    public TeamViewModel$getPlayers$2(JSONArray array, int index) {
        super(1);
        this.array = array;
        this.index = index;
    }

    @Override
    public final List<BasketballPlayer> invoke(String it) {
        ArrayList arrayList = new ArrayList();
        // A missing or non-array entry at this index gives length 0, so the result is an empty
        // list rather than an error.
        JSONArray teamArray = this.array.optJSONArray(this.index);

        int length = teamArray != null ? teamArray.length() : 0;

        for (int i = 0; i < length; i++) {
            JSONArray playerArray = teamArray.optJSONArray(i);

            // Players whose entry is not an array are skipped, so the result can hold fewer items
            // than the team array.
            if (playerArray != null) {
                BasketballPlayer basketballPlayer = new BasketballPlayer();

                // Fields come from fixed positions: 0 the id, 1 the name, 5 the shirt number and 6
                // a caret-joined stats string.
                basketballPlayer.setId(playerArray.optString(0));
                basketballPlayer.setNumber(playerArray.optString(5));
                basketballPlayer.setName(playerArray.optString(1));

                String statsText = playerArray.optString(6);

                if (statsText != null) {
                    Intrinsics.e(statsText, "optString(6)");
                    // Splits the stats string on the caret character with no limit, so fields keep
                    // their positions even when some are empty.
                    List stats = p_2.K(statsText, new String[]{"^"}, false, 0, 6, null);

                    if (stats != null) {
                        // The "start" flag is field 16 and the minutes played are field 0; the
                        // other stats come from fixed positions 1 to 13.
                        basketballPlayer.setStart((String) t_2.y(stats, 16));
                        basketballPlayer.setDuration((String) t_2.y(stats, 0));
                        basketballPlayer.setGoal((String) t_2.y(stats, 13));
                        basketballPlayer.setBackboard((String) t_2.y(stats, 6));
                        basketballPlayer.setAssist((String) t_2.y(stats, 7));
                        basketballPlayer.setShot((String) t_2.y(stats, 1));
                        basketballPlayer.setThreePointer((String) t_2.y(stats, 2));
                        basketballPlayer.setFreeShot((String) t_2.y(stats, 3));
                        basketballPlayer.setSnatch((String) t_2.y(stats, 8));
                        basketballPlayer.setFrontPlate((String) t_2.y(stats, 4));
                        basketballPlayer.setBackPlate((String) t_2.y(stats, 5));
                        basketballPlayer.setBlockShots((String) t_2.y(stats, 9));
                        basketballPlayer.setMiss((String) t_2.y(stats, 10));
                        basketballPlayer.setFoul((String) t_2.y(stats, 11));
                        basketballPlayer.setJiajian((String) t_2.y(stats, 12));
                    }
                }

                arrayList.add(basketballPlayer);
            }
        }

        return arrayList;
    }
}
