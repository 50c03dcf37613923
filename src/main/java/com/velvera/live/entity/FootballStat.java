/*
 * Holds one football statistics payload parsed by Gson: ids for the competition and season, plus
 * three lists of Stat rows for players, shooters and teams. Each Stat row links to a Player and a
 * Team and carries raw integer counts. getSkills turns those counts into a cached list of Skill
 * entries with per-match averages formatted as text. JSON keys come from the SerializedName
 * annotations or, where there is none, from the field name itself, so renaming a field changes
 * which key it reads. Fields marked transient are never filled from JSON and must be set in code.
 */
package com.velvera.live.entity;

import app.core.AppGlobals;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.league.info.player.skill.Skill;

import java.util.ArrayList;
import java.util.List;

/**
 * Keep stops the Android code shrinker from removing or renaming this class and its members, which
 * Gson needs because it reads and writes fields by name through reflection.
 */
@Keep
public final class FootballStat {
	@SerializedName("competition_id")
	private String competitionId;
	private String id;
	/**
	 * None of the three lists has an initializer, so each is null, not empty, when its key is
	 * missing from the JSON, and callers must check before iterating.
	 */
	@SerializedName("players_stats")
	private List<Stat> playersStats;
	@SerializedName("season_id")
	private String seasonId;
	private List<Stat> shooters;
	@SerializedName("teams_stats")
	private List<Stat> teamsStats;
	@SerializedName("updated_at")
	private long updatedAt;
	private String year;

	public final String getCompetitionId() {
		return this.competitionId;
	}

	public final String getId() {
		return this.id;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it change this object too.
	 */
	public final List<FootballStat.Stat> getPlayersStats() {
		return this.playersStats;
	}

	public final String getSeasonId() {
		return this.seasonId;
	}

	public final List<FootballStat.Stat> getShooters() {
		return this.shooters;
	}

	public final List<FootballStat.Stat> getTeamsStats() {
		return this.teamsStats;
	}

	public final long getUpdatedAt() {
		return this.updatedAt;
	}

	public final String getYear() {
		return this.year;
	}

	public final void setCompetitionId(String competitionId) {
		this.competitionId = competitionId;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final void setPlayersStats(List<FootballStat.Stat> playersStats) {
		this.playersStats = playersStats;
	}

	public final void setSeasonId(String seasonId) {
		this.seasonId = seasonId;
	}

	public final void setShooters(List<FootballStat.Stat> shooters) {
		this.shooters = shooters;
	}

	public final void setTeamsStats(List<FootballStat.Stat> teamsStats) {
		this.teamsStats = teamsStats;
	}

	public final void setUpdatedAt(long updatedAt) {
		this.updatedAt = updatedAt;
	}

	public final void setYear(String year) {
		this.year = year;
	}

	/**
	 * Player identity referenced by each Stat row; all of its fields are strings that stay null
	 * when their key is absent.
	 */
	@Keep
	public static final class Player {
		@SerializedName("country_id")
		private String countryId;
		private String id;
		private String logo;
		@SerializedName("name_en")
		private String nameEn;
		@SerializedName("name_zh")
		private String nameZh;
		private String nationality;
		private String position;

		public final String getCountryId() {
			return this.countryId;
		}

		public final String getId() {
			return this.id;
		}

		/**
		 * Builds the image URL on every call by prepending a fixed prefix to the stored logo
		 * value; when logo is null the result ends with the text null, since Java string
		 * concatenation renders null that way.
		 */
		public final String getLogo() {
			return "https://cdn.sportnanoapi.com/football/player/" + this.logo;
		}

		public final String getNameEn() {
			return this.nameEn;
		}

		public final String getNameZh() {
			return this.nameZh;
		}

		public final String getNationality() {
			return this.nationality;
		}

		public final String getPosition() {
			return this.position;
		}

		public final void setCountryId(String countryId) {
			this.countryId = countryId;
		}

		public final void setId(String id) {
			this.id = id;
		}

		/**
		 * Stores the raw value and adds the prefix only on read, so passing an already complete
		 * URL would make getLogo prefix it a second time.
		 */
		public final void setLogo(String logo) {
			this.logo = logo;
		}

		public final void setNameEn(String nameEn) {
			this.nameEn = nameEn;
		}

		public final void setNameZh(String nameZh) {
			this.nameZh = nameZh;
		}

		public final void setNationality(String nationality) {
			this.nationality = nationality;
		}

		public final void setPosition(String position) {
			this.position = position;
		}
	}

	/**
	 * Team identity referenced by each Stat row, with three name variants read from the name_en,
	 * name_zh and name_zht keys.
	 */
	@Keep
	public static final class Team {
		private String id;
		private String logo;
		@SerializedName("name_en")
		private String nameEn;
		@SerializedName("name_zh")
		private String nameZh;
		@SerializedName("name_zht")
		private String nameZht;

		public final String getId() {
			return this.id;
		}

		public final String getLogo() {
			// Uses the same scheme as Player.getLogo but with the team prefix, so the same null
			// behaviour applies.
			return "https://cdn.sportnanoapi.com/football/team/" + this.logo;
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

		public final void setId(String id) {
			this.id = id;
		}

		public final void setLogo(String logo) {
			this.logo = logo;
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
	 * One statistics row: integer counters read straight from JSON, each 0 when its key is
	 * missing, plus links to the Player and Team it belongs to.
	 */
	@Keep
	public static final class Stat {
		private int assists;
		@SerializedName("blocked_shots")
		private int blockedShots;
		private int clearances;
		private int crosses;
		@SerializedName("crosses_accuracy")
		private int crossesAccuracy;
		private int dispossessed;
		private int dribble;
		@SerializedName("dribble_succ")
		private int dribbleSucc;
		private int duels;
		@SerializedName("duels_won")
		private int duelsWon;
		private int first;
		private int fouls;
		private int goals;
		@SerializedName("goals_against")
		private int goalsAgainst;
		@SerializedName("good_high_claim")
		private int goodHighClaim;
		private int interceptions;
		@SerializedName("key_passes")
		private int keyPasses;
		/**
		 * Transient, so Gson neither reads nor writes it; it stays null until setLeagueId is
		 * called.
		 */
		private transient String leagueId;
		@SerializedName("long_balls")
		private int longBalls;
		@SerializedName("long_balls_accuracy")
		private int longBallsAccuracy;
		private int matches;
		@SerializedName("minutes_played")
		private int minutesPlayed;
		private int passes;
		@SerializedName("passes_accuracy")
		private int passesAccuracy;
		private int penalty;
		/**
		 * Null when the JSON row lacks this object; nothing in this class checks for it.
		 */
		private FootballStat.Player player;
		private int position;
		private int punches;
		private int rating;
		@SerializedName("red_cards")
		private int redCards;
		@SerializedName("runs_out")
		private int runsOut;
		@SerializedName("runs_out_succ")
		private int runsOutSuccess;
		private int saves;
		private int shots;
		@SerializedName("shots_on_target")
		private int shotsOnTarget;
		/**
		 * Cache for getSkills; transient, so it is never serialized and starts out null after
		 * parsing.
		 */
		private transient List<Skill> skills ;
		private int tackles;
		private FootballStat.Team team;
		private transient int value;
		@SerializedName("was_fouled")
		private int wasFouled;
		@SerializedName("yellow_cards")
		private int yellowCards;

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

		public final int getGoalsAgainst() {
			return this.goalsAgainst;
		}

		public final int getGoodHighClaim() {
			return this.goodHighClaim;
		}

		public final int getInterceptions() {
			return this.interceptions;
		}

		public final int getKeyPasses() {
			return this.keyPasses;
		}

		public final String getLeagueId() {
			return this.leagueId;
		}

		public final int getLongBalls() {
			return this.longBalls;
		}

		public final int getLongBallsAccuracy() {
			return this.longBallsAccuracy;
		}

		public final int getMatches() {
			return this.matches;
		}

		public final int getMinutesPlayed() {
			return this.minutesPlayed;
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

		public final FootballStat.Player getPlayer() {
			return this.player;
		}

		public final int getPunches() {
			return this.punches;
		}

		public final int getRating() {
			return this.rating;
		}

		public final int getRedCards() {
			return this.redCards;
		}

		public final int getRunsOut() {
			return this.runsOut;
		}

		public final int getRunsOutSuccess() {
			return this.runsOutSuccess;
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

		/**
		 * Returns the cached list when it has entries and otherwise rebuilds it from the current
		 * counters, in the order of the add calls below. A counter changed through its setter
		 * after the first call is not reflected until the cache is cleared.
		 */
		public final List<Skill> getSkills() {
			// Built lazily from the stats on first access
			if (this.skills == null || this.skills.isEmpty()) {
				// A fresh list replaces the cached one, so an empty list passed to setSkills is
				// discarded rather than filled.
				this.skills = new ArrayList<>();
				// This is the divisor for every per-match figure. Zero matches is swapped for one
				// so a float division never yields NaN or infinity; with 0 matches and 3 goals the
				// average shows 3.0.
				float games = this.matches == 0 ? 1.0F : this.matches;
				// The match count is shown raw through String.valueOf, with no averaging.
				this.skills.add(new Skill("比赛", 
					"出场",    String.valueOf(this.matches)));
				// This label, and the first argument of the goal entries below, is looked up as a
				// string resource through AppGlobals rather than written as a literal.
				this.skills.add(new Skill("比赛", 
					AppGlobals.getString(R.string.firstRound),    String.valueOf(this.first)));
				// Per-match values divide as float and are rounded to one decimal by toFixed. For
				// example, 450 minutes over 5 matches gives 90.0. With no matches they divide by
				// one, so they show 0.0.
				this.skills.add(new Skill("比赛", 
					"场均时间", FunctionKt.toFixed(Float.valueOf(this.minutesPlayed * 1.0F / 
					games), 1) + "分钟"));
				// Goals and penalties are joined as text, so 7 goals with 2 penalties gives 7(2).
				this.skills.add(new Skill(AppGlobals.getString(R.string.goal), 
					"进球(点球)", this.goals + "(" + this.penalty + ')'));
				this.skills.add(new Skill(AppGlobals.getString(R.string.goal), 
					"场均进球", FunctionKt.toFixed(Float.valueOf(this.goals * 1.0F / 
					games), 1)));
				// Minutes per goal divides by goals, not matches, and is guarded separately. 900
				// minutes with 3 goals gives 300.0 plus the minutes suffix, while 0 goals yields a
				// fixed text instead of a division.
				this.skills.add(new Skill(AppGlobals.getString(R.string.goal), 
					"耗时/球", this.goals > 0 ? (FunctionKt.toFixed(Float.valueOf
					(this.minutesPlayed * 1.0F / this.goals), 1) + "分钟") : "未进球"));
				// Shots and shots on target are averaged per match like goals, so 12 shots over 4
				// matches gives 3.0.
				this.skills.add(new Skill(AppGlobals.getString(R.string.goal), 
					"场均射门", FunctionKt.toFixed(Float.valueOf(this.shots * 
					1.0F / games), 1)));
				this.skills.add(new Skill(AppGlobals.getString(R.string.goal), 
					"场均射正", FunctionKt.toFixed(Float.valueOf(this.shotsOnTarget * 1.0F / 
					games), 1)));
				// Assists appear twice, once as a raw total and once as a per-match average.
				this.skills.add(new Skill("进攻", "助攻", String.valueOf(this.assists)));
				this.skills.add(new Skill("进攻", "场均助攻", FunctionKt.toFixed(Float.valueOf(this.assists * 
					1.0F / games), 1)));
				this.skills.add(new Skill("进攻", "场均关键传球", FunctionKt.toFixed(Float.valueOf(this.keyPasses * 
					1.0F / games), 1)));
				// These three averages divide the accuracy fields, not passes, longBalls or
				// crosses: passesAccuracy 120 over 4 matches gives 30.0.
				this.skills.add(new Skill("进攻", "场均成功传球", FunctionKt.toFixed(Float.valueOf(this.passesAccuracy * 
					1.0F / games), 1)));
				this.skills.add(new Skill("进攻", "场均成功长传", FunctionKt.toFixed(Float.valueOf(this.longBallsAccuracy * 
					1.0F / games), 1)));
				this.skills.add(new Skill("进攻", "场均成功传中", FunctionKt.toFixed(Float.valueOf(this.crossesAccuracy * 
					1.0F / games), 1)));
				// The next four entries average tackles, interceptions, blockedShots and
				// clearances over the same divisor, so 0 matches divides by one.
				this.skills.add(new Skill("防守", "场均抢断", FunctionKt.toFixed(Float.valueOf(this.tackles * 
					1.0F / games), 1)));
				this.skills.add(new Skill("防守", "场均拦截", FunctionKt.toFixed(Float.valueOf
					(this.interceptions * 1.0F / games), 1)));
				this.skills.add(new Skill("防守", "场均封堵", FunctionKt.toFixed(Float.valueOf
					(this.blockedShots * 1.0F / games), 1)));
				this.skills.add(new Skill("防守", "场均解围", FunctionKt.toFixed(Float.valueOf
					(this.clearances * 1.0F / games), 1)));
				// The remaining averages use dribbleSucc and duelsWon rather than the attempt
				// counts dribble and duels, which do not appear anywhere in the list.
				this.skills.add(new Skill("其他", "场均成功过人", FunctionKt.toFixed(Float.valueOf
					(this.dribbleSucc * 1.0F / games), 1)));
				this.skills.add(new Skill("其他", "场均1对1成功", FunctionKt.toFixed(Float.valueOf
					(this.duelsWon * 1.0F / games), 1)));
				this.skills.add(new Skill("其他", "场均失误", FunctionKt.toFixed(Float.valueOf
					(this.dispossessed * 1.0F / games), 1)));
				this.skills.add(new Skill("其他", "场均犯规", FunctionKt.toFixed(Float.valueOf
					(this.fouls * 1.0F / games), 1)));
				this.skills.add(new Skill("其他", "场均被犯规", FunctionKt.toFixed(Float.valueOf
					(this.wasFouled * 1.0F / games), 1)));
				// Card counts are listed as raw totals, not averaged.
				this.skills.add(new Skill("其他", "黄牌", String.valueOf(this.yellowCards)));
				this.skills.add(new Skill("其他", "红牌", String.valueOf(this.redCards)));
			}

			// Returns the cached list itself, so a caller that edits it edits the cache seen by
			// later calls.
			return this.skills;
		}

		public final int getTackles() {
			return this.tackles;
		}

		public final FootballStat.Team getTeam() {
			return this.team;
		}

		public final int getValue() {
			return this.value;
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

		public final void setGoalsAgainst(int goalsAgainst) {
			this.goalsAgainst = goalsAgainst;
		}

		public final void setGoodHighClaim(int goodHighClaim) {
			this.goodHighClaim = goodHighClaim;
		}

		public final void setInterceptions(int interceptions) {
			this.interceptions = interceptions;
		}

		public final void setKeyPasses(int keyPasses) {
			this.keyPasses = keyPasses;
		}

		/**
		 * Sets the transient league id; it does not survive a Gson round trip because Gson skips
		 * transient fields.
		 */
		public final void setLeagueId(String leagueId) {
			this.leagueId = leagueId;
		}

		public final void setLongBalls(int longBalls) {
			this.longBalls = longBalls;
		}

		public final void setLongBallsAccuracy(int longBallsAccuracy) {
			this.longBallsAccuracy = longBallsAccuracy;
		}

		public final void setMatches(int matches) {
			this.matches = matches;
		}

		public final void setMinutesPlayed(int minutesPlayed) {
			this.minutesPlayed = minutesPlayed;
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

		public final void setPlayer(FootballStat.Player player) {
			this.player = player;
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

		public final void setRunsOutSuccess(int runsOutSuccess) {
			this.runsOutSuccess = runsOutSuccess;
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

		/**
		 * Replaces the cache. getSkills returns a non-empty list as is, while null or an empty
		 * list triggers a rebuild on the next call.
		 */
		public final void setSkills(List<Skill> skills) {
			this.skills = skills;
		}

		public final void setTackles(int tackles) {
			this.tackles = tackles;
		}

		public final void setTeam(FootballStat.Team team) {
			this.team = team;
		}

		/**
		 * The only writer of value, which Gson never fills because the field is transient.
		 */
		public final void setValue(int value) {
			this.value = value;
		}

		public final void setWasFouled(int wasFouled) {
			this.wasFouled = wasFouled;
		}

		public final void setYellowCards(int yellowCards) {
			this.yellowCards = yellowCards;
		}
	}
}
