/*
 * Groups three GoalDistributionData records read from the all, home and away keys; any of them is
 * null when its key is missing from the JSON.
 */
package com.velvera.live.entity;

public final class GoalDistributionSub {
	private GoalDistributionData all;
	private GoalDistributionData away;
	private GoalDistributionData home;

	public final GoalDistributionData getAll() {
		return this.all;
	}

	public final GoalDistributionData getAway() {
		return this.away;
	}

	public final GoalDistributionData getHome() {
		return this.home;
	}

	public final void setAll(GoalDistributionData all) {
		this.all = all;
	}

	public final void setAway(GoalDistributionData away) {
		this.away = away;
	}

	public final void setHome(GoalDistributionData home) {
		this.home = home;
	}
}
