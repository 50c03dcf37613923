/*
 * Models a standings response that Gson builds by reflection. The outer object carries
 * competition, season and year values, a list of promotion entries and a list of tables. Each
 * table holds rows, and each row holds one team's counts overall and again split into home and
 * away. Promotion.id and Row.promotionId are both strings, so any matching between them compares
 * strings. Every getter and setter reads or writes its field directly, with no checks or derived
 * values. Absent JSON keys leave int fields at 0 and lists and strings at null.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public final class ScoreRanking {
    /**
     * An int here, read from competition_id, whereas RoomInfo keeps its competitionId as a String,
     * so comparing the two needs a conversion.
     */
    @SerializedName("competition_id")
    private int competitionId;
    private int id;
    /**
     * Read from the promotions key under Gson's default naming. It is null when the key is absent,
     * so callers must check before iterating.
     */
    private List<Promotion> promotions;
    @SerializedName("season_id")
    private int seasonId;
    /**
     * May hold several tables, each with its own rows. It is null when the tables key is absent.
     */
    private List<Table> tables;
    private String year;

    public final int getCompetitionId() {
        return this.competitionId;
    }

    public final int getId() {
        return this.id;
    }

    /**
     * Returns the stored list itself, so edits made by the caller change this object.
     */
    public final List<Promotion> getPromotions() {
        return this.promotions;
    }

    public final int getSeasonId() {
        return this.seasonId;
    }

    public final List<Table> getTables() {
        return this.tables;
    }

    public final String getYear() {
        return this.year;
    }

    public final void setCompetitionId(int competitionId) {
        this.competitionId = competitionId;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setPromotions(List<Promotion> promotions) {
        this.promotions = promotions;
    }

    public final void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public final void setTables(List<Table> tables) {
        this.tables = tables;
    }

    public final void setYear(String year) {
        this.year = year;
    }

    /**
     * One promotion entry: an id string, a color string and three name fields read from name_en,
     * name_zh and name_zht.
     */
    @Keep
    public static final class Promotion {
        /**
         * Kept as the raw string from the JSON; no parsing or format check happens here.
         */
        private String color;
        /**
         * A String, matching the type of Row.promotionId.
         */
        private String id;
        @SerializedName("name_en")
        private String nameEn;
        @SerializedName("name_zh")
        private String nameZh;
        @SerializedName("name_zht")
        private String nameZht;

        public final String getColor() {
            return this.color;
        }

        public final String getId() {
            return this.id;
        }

        public final String getNameEn() {
            return this.nameEn;
        }

        public final String getNameZh() {
            return this.nameZh;
        }

        public final String getNameZht() {
            return this.nameZht;
        }

        public final void setColor(String color) {
            this.color = color;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setNameEn(String nameEn) {
            this.nameEn = nameEn;
        }

        public final void setNameZh(String nameZh) {
            this.nameZh = nameZh;
        }

        public final void setNameZht(String nameZht) {
            this.nameZht = nameZht;
        }
    }

    /**
     * One standings table: its rows plus conference, group and stage_id values, any of which may
     * be missing and then stays null or 0.
     */
    @Keep
    public static final class Table {
        private String conference;
        /**
         * Defaults to 0 when the key is missing, so a group of 0 cannot be told apart from an
         * absent one.
         */
        private int group;
        private int id;
        /**
         * Rows keep the order of the JSON array; nothing here sorts them by position or points.
         */
        private List<Row> rows;
        @SerializedName("stage_id")
        private int stageId;

        public final String getConference() {
            return this.conference;
        }

        public final int getGroup() {
            return this.group;
        }

        public final int getId() {
            return this.id;
        }

        public final List<Row> getRows() {
            return this.rows;
        }

        public final int getStageId() {
            return this.stageId;
        }

        public final void setConference(String conference) {
            this.conference = conference;
        }

        public final void setGroup(int group) {
            this.group = group;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setRows(List<Row> rows) {
            this.rows = rows;
        }

        public final void setStageId(int stageId) {
            this.stageId = stageId;
        }
    }

    /**
     * One team's line: overall totals plus the same counts under home_ and away_ keys. Nothing
     * here computes or checks that won equals homeWon plus awayWon, or that goalDiff equals goals
     * minus goalsAgainst. Each field holds exactly what the JSON sent.
     */
    @Keep
    public static final class Row {
        @SerializedName("away_draw")
        private int awayDraw;
        @SerializedName("away_goal_diff")
        private int awayGoalDiff;
        @SerializedName("away_goals")
        private int awayGoals;
        @SerializedName("away_goals_against")
        private int awayGoalsAgainst;
        @SerializedName("away_loss")
        private int awayLoss;
        @SerializedName("away_points")
        private int awayPoints;
        @SerializedName("away_position")
        private int awayPosition;
        @SerializedName("away_total")
        private int awayTotal;
        @SerializedName("away_won")
        private int awayWon;
        /**
         * Marked transient, so Gson neither reads nor writes it. It stays null until setColor
         * stores a value, and a row rebuilt from JSON loses it.
         */
        private transient String color;
        /**
         * Read separately from points; the class never subtracts it, so points holds whatever the
         * JSON gave.
         */
        @SerializedName("deduct_points")
        private int deductPoints;
        private int draw;
        @SerializedName("goal_diff")
        private int goalDiff;
        private int goals;
        @SerializedName("goals_against")
        private int goalsAgainst;
        @SerializedName("home_draw")
        private int homeDraw;
        @SerializedName("home_goal_diff")
        private int homeGoalDiff;
        @SerializedName("home_goals")
        private int homeGoals;
        @SerializedName("home_goals_against")
        private int homeGoalsAgainst;
        @SerializedName("home_loss")
        private int homeLoss;
        @SerializedName("home_points")
        private int homePoints;
        @SerializedName("home_position")
        private int homePosition;
        @SerializedName("home_total")
        private int homeTotal;
        @SerializedName("home_won")
        private int homeWon;
        private int loss;
        /**
         * The only note field, read from note_zh; it is null when absent.
         */
        @SerializedName("note_zh")
        private String noteZh;
        private int points;
        /**
         * Read as is; homePosition and awayPosition are separate fields, not derived from it.
         */
        private int position;
        /**
         * A string that can be compared with Promotion.id; it is null when the row has no
         * promotion_id key.
         */
        @SerializedName("promotion_id")
        private String promotionId;
        @SerializedName("team_id")
        private String teamId;
        private int total;
        private int won;

        public final int getAwayDraw() {
            return this.awayDraw;
        }

        public final int getAwayGoalDiff() {
            return this.awayGoalDiff;
        }

        public final int getAwayGoals() {
            return this.awayGoals;
        }

        public final int getAwayGoalsAgainst() {
            return this.awayGoalsAgainst;
        }

        public final int getAwayLoss() {
            return this.awayLoss;
        }

        public final int getAwayPoints() {
            return this.awayPoints;
        }

        public final int getAwayPosition() {
            return this.awayPosition;
        }

        public final int getAwayTotal() {
            return this.awayTotal;
        }

        public final int getAwayWon() {
            return this.awayWon;
        }

        /**
         * Returns null unless setColor ran on this instance, since the field is never filled from
         * JSON.
         */
        public final String getColor() {
            return this.color;
        }

        public final int getDeductPoints() {
            return this.deductPoints;
        }

        public final int getDraw() {
            return this.draw;
        }

        public final int getGoalDiff() {
            return this.goalDiff;
        }

        public final int getGoals() {
            return this.goals;
        }

        public final int getGoalsAgainst() {
            return this.goalsAgainst;
        }

        public final int getHomeDraw() {
            return this.homeDraw;
        }

        public final int getHomeGoalDiff() {
            return this.homeGoalDiff;
        }

        public final int getHomeGoals() {
            return this.homeGoals;
        }

        public final int getHomeGoalsAgainst() {
            return this.homeGoalsAgainst;
        }

        public final int getHomeLoss() {
            return this.homeLoss;
        }

        public final int getHomePoints() {
            return this.homePoints;
        }

        public final int getHomePosition() {
            return this.homePosition;
        }

        public final int getHomeTotal() {
            return this.homeTotal;
        }

        public final int getHomeWon() {
            return this.homeWon;
        }

        public final int getLoss() {
            return this.loss;
        }

        public final String getNoteZh() {
            return this.noteZh;
        }

        public final int getPoints() {
            return this.points;
        }

        public final int getPosition() {
            return this.position;
        }

        public final String getPromotionId() {
            return this.promotionId;
        }

        public final String getTeamId() {
            return this.teamId;
        }

        public final int getTotal() {
            return this.total;
        }

        public final int getWon() {
            return this.won;
        }

        public final void setAwayDraw(int awayDraw) {
            this.awayDraw = awayDraw;
        }

        public final void setAwayGoalDiff(int awayGoalDiff) {
            this.awayGoalDiff = awayGoalDiff;
        }

        public final void setAwayGoals(int awayGoals) {
            this.awayGoals = awayGoals;
        }

        public final void setAwayGoalsAgainst(int awayGoalsAgainst) {
            this.awayGoalsAgainst = awayGoalsAgainst;
        }

        public final void setAwayLoss(int awayLoss) {
            this.awayLoss = awayLoss;
        }

        public final void setAwayPoints(int awayPoints) {
            this.awayPoints = awayPoints;
        }

        public final void setAwayPosition(int awayPosition) {
            this.awayPosition = awayPosition;
        }

        public final void setAwayTotal(int awayTotal) {
            this.awayTotal = awayTotal;
        }

        public final void setAwayWon(int awayWon) {
            this.awayWon = awayWon;
        }

        /**
         * The only way color gets a value, and Gson does not write it back out when serializing.
         */
        public final void setColor(String color) {
            this.color = color;
        }

        public final void setDeductPoints(int deductPoints) {
            this.deductPoints = deductPoints;
        }

        public final void setDraw(int draw) {
            this.draw = draw;
        }

        public final void setGoalDiff(int goalDiff) {
            this.goalDiff = goalDiff;
        }

        public final void setGoals(int goals) {
            this.goals = goals;
        }

        public final void setGoalsAgainst(int goalsAgainst) {
            this.goalsAgainst = goalsAgainst;
        }

        public final void setHomeDraw(int homeDraw) {
            this.homeDraw = homeDraw;
        }

        public final void setHomeGoalDiff(int homeGoalDiff) {
            this.homeGoalDiff = homeGoalDiff;
        }

        public final void setHomeGoals(int homeGoals) {
            this.homeGoals = homeGoals;
        }

        public final void setHomeGoalsAgainst(int homeGoalsAgainst) {
            this.homeGoalsAgainst = homeGoalsAgainst;
        }

        public final void setHomeLoss(int homeLoss) {
            this.homeLoss = homeLoss;
        }

        public final void setHomePoints(int homePoints) {
            this.homePoints = homePoints;
        }

        public final void setHomePosition(int homePosition) {
            this.homePosition = homePosition;
        }

        public final void setHomeTotal(int homeTotal) {
            this.homeTotal = homeTotal;
        }

        public final void setHomeWon(int homeWon) {
            this.homeWon = homeWon;
        }

        public final void setLoss(int loss) {
            this.loss = loss;
        }

        public final void setNoteZh(String noteZh) {
            this.noteZh = noteZh;
        }

        public final void setPoints(int points) {
            this.points = points;
        }

        public final void setPosition(int position) {
            this.position = position;
        }

        public final void setPromotionId(String promotionId) {
            this.promotionId = promotionId;
        }

        public final void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public final void setTotal(int total) {
            this.total = total;
        }

        public final void setWon(int won) {
            this.won = won;
        }
    }

    public static final class Group {
        private final int group;

        /**
         * Accepts any int, including 0 or negative values, without checks.
         */
        public Group(int group) {
            this.group = group;
        }

        public final int getGroup() {
            return this.group;
        }
    }
}
