/*
 * Search entry with a match id, a match type and a name, kept by Keep for reflective parsing.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

@Keep
public final class HomeSearch {
	/**
	 * Integer rather than int, so a missing id is null while a missing match_type reads as 0.
	 */
	private Integer match_id;
	private int match_type;
	private String name;

	public final Integer getMatch_id() {
		return this.match_id;
	}

	public final int getMatch_type() {
		return this.match_type;
	}

	public final String getName() {
		return this.name;
	}

	public final void setMatch_id(Integer match_id) {
		this.match_id = match_id;
	}

	public final void setMatch_type(int match_type) {
		this.match_type = match_type;
	}

	public final void setName(String name) {
		this.name = name;
	}
}
