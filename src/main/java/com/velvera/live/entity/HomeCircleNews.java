/*
 * Gson model pairing a BallHot list with a News2 object and an int.
 */
package com.velvera.live.entity;

import com.google.gson.annotations.SerializedName;
import com.velvera.live.widget.BallHot;

import java.util.ArrayList;
import java.util.List;

public final class HomeCircleNews {
	@SerializedName("hot_list")
	private List<? extends BallHot> hot_list = new ArrayList<>();
	@SerializedName("list")
	private News2 list;
	/**
	 * The total field reads the status key, so getTotal returns that value.
	 */
	@SerializedName("status")
	private int total;

	public final List<BallHot> getHot_list() {
		return (List<BallHot>) this.hot_list;
	}

	public final News2 getList() {
		return this.list;
	}

	public final int getTotal() {
		return this.total;
	}

	public final void setHot_list(List<? extends BallHot> hot_list) {
		this.hot_list = hot_list;
	}

	public final void setTotal(int total) {
		this.total = total;
	}
}
