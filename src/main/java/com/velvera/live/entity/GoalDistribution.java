/*
 * Home and away values typed as Object, so Gson fills each with a generic map, list, string or
 * double that callers must cast.
 */
package com.velvera.live.entity;

public final class GoalDistribution {
	private Object away;
	private Object home;

	public final Object getAway() {
		return this.away;
	}

	public final Object getHome() {
		return this.home;
	}

	public final void setAway(Object away) {
		this.away = away;
	}

	public final void setHome(Object home) {
		this.home = home;
	}
}
