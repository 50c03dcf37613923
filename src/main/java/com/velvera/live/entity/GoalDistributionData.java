/*
 * Nested integer lists for scored and conceded, plus a match count; nothing here checks the list
 * shapes.
 */
package com.velvera.live.entity;

import java.util.List;

public final class GoalDistributionData {
	/**
	 * Both nested lists are null when their key is absent, and inner lists may differ in length
	 * because Gson takes them as sent.
	 */
	private List<List<Integer>> conceded;
	private int matches;
	private List<List<Integer>> scored;

	public final List<List<Integer>> getConceded() {
		return this.conceded;
	}

	public final int getMatches() {
		return this.matches;
	}

	public final List<List<Integer>> getScored() {
		return this.scored;
	}

	public final void setConceded(List<List<Integer>> conceded) {
		this.conceded = conceded;
	}

	public final void setMatches(int matches) {
		this.matches = matches;
	}

	public final void setScored(List<List<Integer>> scored) {
		this.scored = scored;
	}
}
