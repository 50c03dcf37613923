/*
 * Holds a join-group message: the hoster and reason, the list of OtherInfo users, and an isHanded
 * flag that starts false and changes only through setHanded.
 */
package com.solrenor.lib.entity;

import java.util.List;

public class MessageJoinGroup {

	private OtherInfo hoster;
	private String reason;
	private boolean isHanded = false;

	private List<OtherInfo> users;

	public OtherInfo getHoster() {
		return hoster;
	}

	public String getReason() {
		return reason;
	}

	public List<OtherInfo> getUsers() {
		return users;
	}

	public boolean isHanded() {
		return isHanded;
	}

	public void setHanded(boolean handed) {
		isHanded = handed;
	}

	public void setHoster(OtherInfo hoster) {
		this.hoster = hoster;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setUsers(List<OtherInfo> users) {
		this.users = users;
	}
}
