/*
 * Models one match's detail response. It holds incident, text-live and stat lists, an id, a show
 * time, and a score string that is parsed on demand as a JSON array. getScoreArray parses score
 * once and caches the array in a transient field. getStatus reads element 1 of that array, and
 * getMatchScore reads the first number of elements 2 and 3 to build text such as "3 - 1".
 * getStatMap indexes stats by type through a Lazy built on its first call, and Incident routes
 * player name and icon to the home or away side by position.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.velvera.live.match.realtime.football.TextLiveAdapter;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

import kotlin.Lazy;
import kotlin.LazyKt;

@Keep
public final class MatchDetail {
    private List<Incident> incidents;
    /**
     * Read through ForceStringAdapter instead of Gson's default String handling. The stored text
     * must form a JSON array for the derived getters to return values.
     */
    @JsonAdapter(ForceStringAdapter.class)
    private String score;
    @SerializedName("tlive")
    private List<TextLive> textLive;
    private List<Stat> stats;
    private int id;
    private String show_time;
    /**
     * Transient, so Gson leaves it out; getStatus rewrites it on each call from the score array.
     */
    private transient int status;
    /**
     * A transient cache of the parsed score, filled by the first successful getScoreArray call.
     */
    private transient JSONArray scoreArray;
    /**
     * Holds the Lazy behind getStatMap. It is created in the constructor, which Gson calls, so the
     * delegate exists before any field is filled.
     */
    private final Lazy statMap$delegate;

    public MatchDetail() {
        this.statMap$delegate = LazyKt.lazy(new StatMap());
    }

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final List<Incident> getIncidents() {
        return this.incidents;
    }

    public final void setIncidents(List<Incident> incidents) {
        this.incidents = incidents;
    }

    public final String getScore() {
        return this.score;
    }

    public final void setScore(String score) {
        this.score = score;
    }

    public final String getShow_time() {
        return this.show_time;
    }

    public final void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    public final List<TextLive> getTextLive() {
        return this.textLive;
    }

    public final void setTextLive(List<TextLive> textLive) {
        this.textLive = textLive;
    }

    public final List<Stat> getStats() {
        return this.stats;
    }

    public final void setStats(List<Stat> stats) {
        this.stats = stats;
    }

    /**
     * Overwrites the status field on every call, so a value from setStatus lasts only until the
     * next getStatus. Element 1 goes through optInt, which gives 0 when the index is missing or
     * not numeric. With no parsed array the result is also 0. Example: score "[9, 2, [3], [1]]"
     * yields 2.
     */
    public final int getStatus() {
        JSONArray scoreArray = this.getScoreArray();
        int status;
        if (scoreArray != null) {
            status = scoreArray.optInt(1);
        } else {
            status = 0;
        }

        this.status = status;
        return this.status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    /**
     * Parses score only while the cache is empty. A parse failure prints the stack trace and
     * returns null, and because the cache stays null the parse runs again on the next call. A
     * later setScore does not clear an array that is already cached; setScoreArray(null) makes the
     * next call parse the new score.
     */
    public final JSONArray getScoreArray() {
        if (this.scoreArray == null) {
            try {
                this.scoreArray = new JSONArray(this.score);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return this.scoreArray;
    }

    public final void setScoreArray(JSONArray scoreArray) {
        this.scoreArray = scoreArray;
    }

    /**
     * Elements 2 and 3 of the score array must each be an array, and the first number of each
     * becomes the home and away score. If either element is missing or not an array, the result is
     * null, while an empty inner array gives 0 through optInt. Example: "[9, 2, [3, 1], [1, 0]]"
     * gives "3 - 1". The labeled block exits once the text is built, so only the fall-through path
     * sets null.
     */
    public final String getMatchScore() {
        String result;
        JSONArray scoreArray;
        build:
        {
            scoreArray = this.getScoreArray();
            if (scoreArray != null) {
                JSONArray homeArray = scoreArray.optJSONArray(2);
                Integer homeScore;
                if (homeArray != null) {
                    homeScore = homeArray.optInt(0);
                } else {
                    homeScore = null;
                }

                JSONArray awayArray = scoreArray.optJSONArray(3);
                Integer awayScore;
                if (awayArray != null) {
                    awayScore = awayArray.optInt(0);
                } else {
                    awayScore = null;
                }

                if (homeScore != null && awayScore != null) {
                    result = homeScore + " - " + awayScore;
                    break build;
                }
            }

            result = null;
        }

        return result;
    }

    /**
     * The map is built on the first call from the stats list and then reused, so a later setStats
     * is not reflected. Kotlin's lazy uses its synchronized mode by default, so concurrent first
     * calls build the map only once.
     */
    public final HashMap<Integer, Stat> getStatMap() {
        return (HashMap) this.statMap$delegate.getValue();
    }

    /**
     * One statistic row: a type code with a home value and an away value, all ints read by field
     * name.
     */
    @Keep
    public static final class Stat {
        private int type;
        private int home;
        private int away;

        public Stat() {
        }

        public final int getType() {
            return this.type;
        }

        public final void setType(int type) {
            this.type = type;
        }

        public final int getHome() {
            return this.home;
        }

        public final void setHome(int home) {
            this.home = home;
        }

        public final int getAway() {
            return this.away;
        }

        public final void setAway(int away) {
            this.away = away;
        }
    }

    /**
     * One match event as Gson reads it. Player ids and names arrive as strings, while position,
     * second, time and type are ints matched by field name.
     */
    @Keep
    public static final class Incident {
        @SerializedName("home_score")
        private int homeScore;
        @SerializedName("away_score")
        private int awayScore;
        @SerializedName("in_player_id")
        private String inPlayerId;
        @SerializedName("in_player_name")
        private String inPlayerName;
        @SerializedName("out_player_id")
        private String outPlayerId;
        @SerializedName("out_player_name")
        private String outPlayerName;
        @SerializedName("player_id")
        private String playerId;
        @SerializedName("player_name")
        private String playerName;
        private int position;
        private int second;
        private int time;
        private int type;

        public Incident() {
        }

        public final int getHomeScore() {
            return this.homeScore;
        }

        public final void setHomeScore(int homeScore) {
            this.homeScore = homeScore;
        }

        public final int getAwayScore() {
            return this.awayScore;
        }

        public final void setAwayScore(int awayScore) {
            this.awayScore = awayScore;
        }

        public final String getInPlayerId() {
            return this.inPlayerId;
        }

        public final void setInPlayerId(String inPlayerId) {
            this.inPlayerId = inPlayerId;
        }

        public final String getInPlayerName() {
            return this.inPlayerName;
        }

        public final void setInPlayerName(String inPlayerName) {
            this.inPlayerName = inPlayerName;
        }

        public final String getOutPlayerId() {
            return this.outPlayerId;
        }

        public final void setOutPlayerId(String outPlayerId) {
            this.outPlayerId = outPlayerId;
        }

        public final String getOutPlayerName() {
            return this.outPlayerName;
        }

        public final void setOutPlayerName(String outPlayerName) {
            this.outPlayerName = outPlayerName;
        }

        public final String getPlayerId() {
            return this.playerId;
        }

        public final void setPlayerId(String playerId) {
            this.playerId = playerId;
        }

        public final String getPlayerName() {
            return this.playerName;
        }

        public final void setPlayerName(String playerName) {
            this.playerName = playerName;
        }

        public final int getPosition() {
            return this.position;
        }

        public final void setPosition(int position) {
            this.position = position;
        }

        public final int getTime() {
            return this.time;
        }

        public final void setTime(int time) {
            this.time = time;
        }

        public final int getType() {
            return this.type;
        }

        public final void setType(int type) {
            this.type = type;
        }

        public final int getSecond() {
            return this.second;
        }

        public final void setSecond(int second) {
            this.second = second;
        }

        /**
         * Only position 1 yields the player name here, and only position 2 does in getAwayText;
         * any other position gives null on both sides.
         */
        public final String getHomeText() {
            return this.position == 1 ? this.playerName : null;
        }

        public final String getAwayText() {
            return this.position == 2 ? this.playerName : null;
        }

        /**
         * The icon id comes from TextLiveAdapter's getTypeIcon for the event type, on the side
         * chosen by position. The other side, and any position other than 1 or 2, gets 0.
         */
        public final int getHomeIcon() {
            return this.position == 1 ? TextLiveAdapter.Companion.getTypeIcon(this.type) : 0;
        }

        public final int getAwayIcon() {
            return this.position == 2 ? TextLiveAdapter.Companion.getTypeIcon(this.type) : 0;
        }
    }

    /**
     * One text-live line read from the tlive key: time and data strings with int position and
     * type, all matched by field name.
     */
    @Keep
    public static final class TextLive {
        private String time;
        private String data;
        private int position;
        private int type;

        public TextLive() {
        }

        public final String getTime() {
            return this.time;
        }

        public final void setTime(String time) {
            this.time = time;
        }

        public final String getData() {
            return this.data;
        }

        public final void setData(String data) {
            this.data = data;
        }

        public final int getPosition() {
            return this.position;
        }

        public final void setPosition(int position) {
            this.position = position;
        }

        public final int getType() {
            return this.type;
        }

        public final void setType(int type) {
            this.type = type;
        }
    }

    // Builds the stats lookup keyed by stat type.
    private final class StatMap extends Lambda<HashMap<Integer, Stat>> implements Function0<HashMap<Integer, Stat>> {
        /**
         * Passes arity 0 to Lambda, matching Function0's no-argument invoke.
         */
        StatMap() {
            super(0);
        }

        @Override
        public final HashMap<Integer, Stat> invoke() {
            // A null stats list gives an empty map. For a duplicate type, the later entry in list
            // order replaces the earlier one: stats of types 5, 7, 5 leave two keys, with the
            // second type-5 stat under key 5.
            HashMap<Integer, Stat> map = new HashMap<>();
            // Reads stats through the outer instance at the moment the map is first built.
            Iterable<Stat> stats = MatchDetail.this.getStats();
            if (stats != null) {
                Iterator<Stat> iterator = stats.iterator();

                while (iterator.hasNext()) {
                    MatchDetail.Stat stat = iterator.next();
                    map.put(stat.getType(), stat);
                }
            }

            return map;
        }
    }
}
