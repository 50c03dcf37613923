/*
 * Carries one player's per-match statistics as Gson decodes them from JSON: most fields take
 * snake_case keys through @SerializedName, the rest use their own field names, and the getters and
 * setters pass values through unchanged. Every statistic is a primitive int, so a missing key or
 * an explicit JSON null leaves it at 0, and nothing in the class checks that counts, accuracies
 * and totals agree. The name never comes from JSON and has to be supplied afterwards through
 * setName.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class FootballPlayer {
    /**
     * Gson's String adapter also accepts a bare JSON number here and stores its text, and the
     * field stays null when the key is absent.
     */
    @SerializedName("player_id")
    private String playerId;
    @SerializedName(value = "team_id")
    private String teamId;
    /**
     * transient makes Gson skip this field in both directions, so a decoded player has a null name
     * until setName is called, and serializing one leaves the name out.
     */
    private transient String name;
    @SerializedName("minutes_played")
    private int minutesPlayed;
    /**
     * Read from a key of the same name; Gson's int adapter rejects a fractional value such as 7.5
     * with a JsonSyntaxException that fails the whole parse, while a quoted whole number like "7"
     * is accepted.
     */
    private int rating;
    private int first;
    private int goals;
    private int dribble;

    /**
     * Stored as delivered, apart from the count it relates to; neither is recomputed from the
     * other.
     */
    @SerializedName("passes_accuracy")
    private int passesAccuracy;

    @SerializedName("passes")
    private int passes;
    @SerializedName("crosses")
    private int crosses;
    @SerializedName("crosses_accuracy")
    private int crossesAccuracy;
    @SerializedName("shots")
    private int shots;
    @SerializedName("fouls")
    private int fouls;
    @SerializedName("shots_on_target")
    private int shotsOnTarget;
    @SerializedName("blocked_shots")
    private int blockedShots;
    /**
     * Like rating, these two use their field names as JSON keys.
     */
    private int tackles;
    private int clearances;
    @SerializedName("yellow_cards")
    private int yellowCards;
    @SerializedName("red_cards")
    private int redCards;

    @SerializedName(value = "was_fouled")
    private int wasFouled;
    @SerializedName("assists")
    private int assists;
    /**
     * The annotation, not the field name, decides the key, so renaming wasFouled or keypasses is
     * harmless while editing the string breaks decoding of that statistic.
     */
    @SerializedName("key_passes")
    private int keypasses;
    @SerializedName("penalty")
    private int penalty;
    @SerializedName("duels")
    private int duels;
    @SerializedName("duels_won")
    private int duelsWon;
    @SerializedName("interceptions")
    private int interceptions;
    @SerializedName("dispossessed")
    private int dispossessed;
    /**
     * These stay 0 for any player whose JSON omits them, so a zero does not tell an absent value
     * from a real zero count.
     */
    @SerializedName("runs_out")
    private int runsOut;
    @SerializedName("runs_out_succ")
    private int runsOutSucc;
    @SerializedName("good_high_claim")
    private int goodHighClaim;
    @SerializedName("saves")
    private int saves;
    @SerializedName("punches")
    private int punches;
    @SerializedName("long_balls")
    private int longBalls;
    @SerializedName("long_balls_accuracy")
    private int longBallsAccuracy;

    /**
     * The success count is annotated, unlike dribble, which is bound by its field name.
     */
    @SerializedName("dribble_succ")
    private int dribbleSucc;


    public final int getAssists() {
        return this.assists;
    }

    public final int getBlockedShots() {
        return this.blockedShots;
    }

    public final int getClearances() {
        return this.clearances;
    }

    public final int getCrosses() {
        return this.crosses;
    }

    public final int getCrossesAccuracy() {
        return this.crossesAccuracy;
    }

    public final int getDispossessed() {
        return this.dispossessed;
    }

    public final int getDribble() {
        return this.dribble;
    }

    public final int getDribbleSucc() {
        return this.dribbleSucc;
    }

    public final int getDuels() {
        return this.duels;
    }

    public final int getDuelsWon() {
        return this.duelsWon;
    }

    public final int getFirst() {
        return this.first;
    }

    public final int getFouls() {
        return this.fouls;
    }

    public final int getGoals() {
        return this.goals;
    }

    public final int getGoodHighClaim() {
        return this.goodHighClaim;
    }

    public final int getInterceptions() {
        return this.interceptions;
    }

    public final int getKeypasses() {
        return this.keypasses;
    }

    public final int getLongBalls() {
        return this.longBalls;
    }

    public final int getLongBallsAccuracy() {
        return this.longBallsAccuracy;
    }

    public final int getMinutesPlayed() {
        return this.minutesPlayed;
    }

    /**
     * Returns null for any player straight from Gson, because name is transient.
     */
    public final String getName() {
        return this.name;
    }

    public final int getPasses() {
        return this.passes;
    }

    public final int getPassesAccuracy() {
        return this.passesAccuracy;
    }

    public final int getPenalty() {
        return this.penalty;
    }

    public final String getPlayerId() {
        return this.playerId;
    }

    public final int getPunches() {
        return this.punches;
    }

    /**
     * Whole number only; see the field for how fractional JSON values are handled.
     */
    public final int getRating() {
        return this.rating;
    }

    public final int getRedCards() {
        return this.redCards;
    }

    public final int getRunsOut() {
        return this.runsOut;
    }

    public final int getRunsOutSucc() {
        return this.runsOutSucc;
    }

    public final int getSaves() {
        return this.saves;
    }

    public final int getShots() {
        return this.shots;
    }

    public final int getShotsOnTarget() {
        return this.shotsOnTarget;
    }

    public final int getTackles() {
        return this.tackles;
    }

    public final String getTeamId() {
        return this.teamId;
    }

    public final int getWasFouled() {
        return this.wasFouled;
    }

    public final int getYellowCards() {
        return this.yellowCards;
    }

    public final void setAssists(int assists) {
        this.assists = assists;
    }

    public final void setBlockedShots(int blockedShots) {
        this.blockedShots = blockedShots;
    }

    public final void setClearances(int clearances) {
        this.clearances = clearances;
    }

    public final void setCrosses(int crosses) {
        this.crosses = crosses;
    }

    public final void setCrossesAccuracy(int crossesAccuracy) {
        this.crossesAccuracy = crossesAccuracy;
    }

    public final void setDispossessed(int dispossessed) {
        this.dispossessed = dispossessed;
    }

    public final void setDribble(int dribble) {
        this.dribble = dribble;
    }

    public final void setDribbleSucc(int dribbleSucc) {
        this.dribbleSucc = dribbleSucc;
    }

    public final void setDuels(int duels) {
        this.duels = duels;
    }

    public final void setDuelsWon(int duelsWon) {
        this.duelsWon = duelsWon;
    }

    public final void setFirst(int first) {
        this.first = first;
    }

    public final void setFouls(int fouls) {
        this.fouls = fouls;
    }

    public final void setGoals(int goals) {
        this.goals = goals;
    }

    public final void setGoodHighClaim(int goodHighClaim) {
        this.goodHighClaim = goodHighClaim;
    }

    public final void setInterceptions(int interceptions) {
        this.interceptions = interceptions;
    }

    public final void setKeypasses(int keypasses) {
        this.keypasses = keypasses;
    }

    public final void setLongBalls(int longBalls) {
        this.longBalls = longBalls;
    }

    public final void setLongBallsAccuracy(int longBallsAccuracy) {
        this.longBallsAccuracy = longBallsAccuracy;
    }

    public final void setMinutesPlayed(int minutesPlayed) {
        this.minutesPlayed = minutesPlayed;
    }

    /**
     * The only way name gets a value; the class never derives it from playerId or teamId.
     */
    public final void setName(String name) {
        this.name = name;
    }

    public final void setPasses(int passes) {
        this.passes = passes;
    }

    public final void setPassesAccuracy(int passesAccuracy) {
        this.passesAccuracy = passesAccuracy;
    }

    public final void setPenalty(int penalty) {
        this.penalty = penalty;
    }

    public final void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public final void setPunches(int punches) {
        this.punches = punches;
    }

    public final void setRating(int rating) {
        this.rating = rating;
    }

    public final void setRedCards(int redCards) {
        this.redCards = redCards;
    }

    public final void setRunsOut(int runsOut) {
        this.runsOut = runsOut;
    }

    public final void setRunsOutSucc(int runsOutSucc) {
        this.runsOutSucc = runsOutSucc;
    }

    public final void setSaves(int saves) {
        this.saves = saves;
    }

    public final void setShots(int shots) {
        this.shots = shots;
    }

    public final void setShotsOnTarget(int shotsOnTarget) {
        this.shotsOnTarget = shotsOnTarget;
    }

    public final void setTackles(int tackles) {
        this.tackles = tackles;
    }

    /**
     * Replaces the team link taken from team_id; nothing here checks it against any Team.
     */
    public final void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public final void setWasFouled(int wasFouled) {
        this.wasFouled = wasFouled;
    }

    public final void setYellowCards(int yellowCards) {
        this.yellowCards = yellowCards;
    }
}
