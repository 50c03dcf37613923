/*
 * Models a basketball standings response: a ranking carries competition, season and year
 * identifiers plus a list of tables, and each table holds rows of per-team records. Gson fills the
 * fields, using @SerializedName where the JSON key is in snake case and the field name otherwise.
 * @Keep stops shrinking from stripping or renaming the classes and members. The only logic is
 * Table.getNameWithScope, which builds a display name from name and scope once and caches it in a
 * transient field.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public final class BasketballScoreRanking {

    @SerializedName("competition_id")
    private String competitionId;
    private String id;
    /**
     * Declared as Object, so Gson fills it with whatever generic structure the JSON holds, such as
     * maps, lists, strings or doubles, and callers must check the runtime type before casting.
     */
    private Object promotions;
    @SerializedName("season_id")
    private String seasonId;
    /**
     * Null if the key is absent, so code iterating tables should guard for that, and likewise for
     * each Table's rows list.
     */
    private List<Table> tables;
    private String year;

    @Keep
    public static final class Table {
        private String id;
        private String name;
        /**
         * Transient, so Gson neither reads nor writes it. It is null after parsing and is filled
         * on the first call to getNameWithScope.
         */
        private transient String nameWithScope;
        private List<Row> rows;
        /**
         * Numeric scope code: values 1 to 6 select a suffix in getNameWithScope, while 0 (the
         * default when the key is absent) or any other value adds none.
         */
        private int scope;
        @SerializedName("stage_id")
        private String stageId;

        public final String getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        // Lazily builds the table name with a suffix describing the scope.
        public final String getNameWithScope() {
            // Null and empty both count as not yet built, so setNameWithScope(null) or
            // setNameWithScope("") forces a rebuild on the next call. Any other value set through
            // the setter is returned unchanged.
            if (this.nameWithScope == null || this.nameWithScope.length() == 0) {
                String str = "";
                // Unlisted scopes keep the empty suffix; for example, scope 7 yields just the
                // name.
                switch (this.scope) {
                    case 1:
                        str = "（赛季）";
                        break;
                    case 2:
                        str = "（预选赛）";
                        break;
                    case 3:
                        str = "（小组赛）";
                        break;
                    case 4:
                        str = "（季前赛）";
                        break;
                    case 5:
                        str = "（常规赛）";
                        break;
                    case 6:
                        str = "（季后赛）";
                        break;
                }
                // String concatenation turns a null name into the text "null" followed by the
                // suffix. The result is cached, so later setName or setScope calls do not change
                // it until the cache is cleared through setNameWithScope.
                this.nameWithScope = ((Object) this.name) + str;
            }
            return this.nameWithScope;
        }

        public final List<Row> getRows() {
            return this.rows;
        }

        public final int getScope() {
            return this.scope;
        }

        public final String getStageId() {
            return this.stageId;
        }

        public final void setId(String str) {
            this.id = str;
        }

        public final void setName(String str) {
            this.name = str;
        }

        public final void setNameWithScope(String str) {
            this.nameWithScope = str;
        }

        public final void setRows(List<Row> list) {
            this.rows = list;
        }

        public final void setScope(int i) {
            this.scope = i;
        }

        public final void setStageId(String str) {
            this.stageId = str;
        }
    }

    public final static class TableHeader {
    }

    @Keep
    public static final class Row {
        private String away;
        private String conference;
        /**
         * Averages and win rate are floats and won, lost, position and streaks are ints, all
         * defaulting to 0 when their key is missing.
         */
        @SerializedName("diff_avg")
        private float diffAvg;
        private String division;
        /**
         * String-typed values such as game_back and last_10 are passed through unparsed, so their
         * format is whatever the server sends.
         */
        @SerializedName("game_back")
        private String gameBack;
        private String home;
        @SerializedName("last_10")
        private String last10;
        private int lost;
        @SerializedName("points_against_avg")
        private float pointsAgainstAvg;
        @SerializedName("points_avg")
        private float pointsAvg;
        private int position;
        private int streaks;
        @SerializedName("team_id")
        private String teamId;
        private int won;
        @SerializedName("won_rate")
        private float wonRate;


        public final String getAway() {
            return away;
        }

        public final String getConference() {
            return conference;
        }

        public final float getDiffAvg() {
            return diffAvg;
        }

        public final String getDivision() {
            return division;
        }

        public final String getGameBack() {
            return gameBack;
        }

        public final String getHome() {
            return home;
        }

        public final String getLast10() {
            return last10;
        }

        public final int getLost() {
            return lost;
        }

        public final float getPointsAgainstAvg() {
            return pointsAgainstAvg;
        }

        public final float getPointsAvg() {
            return pointsAvg;
        }

        public final int getPosition() {
            return position;
        }

        public final int getStreaks() {
            return streaks;
        }

        public final String getTeamId() {
            return teamId;
        }

        public final int getWon() {
            return won;
        }

        public final float getWonRate() {
            return wonRate;
        }

        public final void setAway(String str) {
            away = str;
        }

        public final void setConference(String str) {
            conference = str;
        }

        public final void setDiffAvg(float f) {
            diffAvg = f;
        }

        public final void setDivision(String str) {
            division = str;
        }

        public final void setGameBack(String str) {
            gameBack = str;
        }

        public final void setHome(String str) {
            home = str;
        }

        public final void setLast10(String str) {
            last10 = str;
        }

        public final void setLost(int i) {
            lost = i;
        }

        public final void setPointsAgainstAvg(float f) {
            pointsAgainstAvg = f;
        }

        public final void setPointsAvg(float f) {
            pointsAvg = f;
        }

        public final void setPosition(int i) {
            position = i;
        }

        public final void setStreaks(int i) {
            streaks = i;
        }

        public final void setTeamId(String str) {
            teamId = str;
        }

        public final void setWon(int i) {
            won = i;
        }

        public final void setWonRate(float f) {
            wonRate = f;
        }
    }

    public final String getCompetitionId() {
        return this.competitionId;
    }

    public final String getId() {
        return this.id;
    }

    public final Object getPromotions() {
        return this.promotions;
    }

    public final String getSeasonId() {
        return this.seasonId;
    }

    public final List<Table> getTables() {
        return this.tables;
    }

    public final String getYear() {
        return this.year;
    }

    public final void setCompetitionId(String str) {
        this.competitionId = str;
    }

    public final void setId(String str) {
        this.id = str;
    }

    public final void setPromotions(Object obj) {
        this.promotions = obj;
    }

    public final void setSeasonId(String str) {
        this.seasonId = str;
    }

    public final void setTables(List<Table> list) {
        this.tables = list;
    }

    public final void setYear(String str) {
        this.year = str;
    }
}
