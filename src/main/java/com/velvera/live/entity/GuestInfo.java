/*
 * Two strings, identifier and userSig, that Gson reads under those exact field names; Keep stops
 * the shrinker from renaming them and breaking that match.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

@Keep
public final class GuestInfo {
	private String identifier;
	private String userSig;

	public final String getIdentifier() {
		return this.identifier;
	}

	public final String getUserSig() {
		return this.userSig;
	}

	public final void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public final void setUserSig(String userSig) {
		this.userSig = userSig;
	}
}
