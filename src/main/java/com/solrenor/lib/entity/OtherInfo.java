/*
 * Holds another user's nickname, head url, uid and real nickname, with plain getters and setters;
 * MessageJoinGroup uses it for its hoster and users.
 */
package com.solrenor.lib.entity;

public class OtherInfo {

	private String nickname;
	private String headurl;
	private int uid;
	private String realNickName;

	public String getNickname() {
		return nickname;
	}

	public String getHeadurl() {
		return headurl;
	}

	public int getUid() {
		return uid;
	}

	public String getRealNickName() {
		return realNickName;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setHeadurl(String headurl) {
		this.headurl = headurl;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setRealNickName(String realNickName) {
		this.realNickName = realNickName;
	}
}
