/*
 * Two Live lists, hot_list and search_list, that both start empty, so a response missing either
 * key still yields non-null lists.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class HomeSearchResult {
	private List<Live> hot_list;
	private List<Live> search_list = new ArrayList<>();

	/**
	 * Gson calls this no-argument constructor when parsing, so the empty lists stay in place for
	 * absent keys.
	 */
	public HomeSearchResult() {
		this.hot_list = new ArrayList<>();
	}

	public final List<Live> getHot_list() {
		return this.hot_list;
	}

	public final List<Live> getSearch_list() {
		return this.search_list;
	}

	public final void setHot_list(List<Live> hot_list) {
		this.hot_list = hot_list;
	}

	public final void setSearch_list(List<Live> search_list) {
		this.search_list = search_list;
	}
}
