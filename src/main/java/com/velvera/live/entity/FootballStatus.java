/*
 * Maps numeric match status codes to localized display text. The constants name each code, and a
 * single shared INSTANCE exists alongside the static lookup.
 */
package com.velvera.live.entity;

import app.core.AppGlobals;

import com.velvera.live.R;

public final class FootballStatus {
	public static final int CANCELED = 12;
	public static final int DETERMINED = 13;
	public static final int ERROR = 0;
	public static final int FINISH = 8;
	public static final int FIRST_HALF = 2;
	public static final FootballStatus INSTANCE = new FootballStatus();
	public static final int INTERRUPT = 10;
	public static final int MIDFIELD = 3;
	public static final int NOT_START = 1;
	public static final int OVERTIME = 5;
	public static final int OVERTIME_1 = 6;
	public static final int PENALTY_KICK = 7;
	public static final int PUT_OFF = 9;
	public static final int SECOND_HALF = 4;
	public static final int WAIST_CUT = 11;

	/**
	 * Private, so no instance other than INSTANCE can be created.
	 */
	private FootballStatus() {
	}

	/**
	 * The switch uses literal codes equal to the constants above, so a new constant also needs its
	 * own case here.
	 */
	public static String getStatus(int status) {
		int stringRes;
		switch (status) {
			case 0:
				stringRes = R.string.abnormalCompetition;
				break;
			case 1:
				stringRes = R.string.notStarted;
				break;
			case 2:
				stringRes = R.string.firstHalf;
				break;
			case 3:
				stringRes = R.string.midfield;
				break;
			case 4:
				stringRes = R.string.secondHalf;
				break;
			// Codes 5 and 6, OVERTIME and OVERTIME_1, share one label, so the text cannot tell
			// them apart.
			case 5:
			case 6:
				stringRes = R.string.overtimeRace;
				break;
			case 7:
				stringRes = R.string.penaltyShootout;
				break;
			case 8:
				stringRes = R.string.finishCompetition;
				break;
			case 9:
				stringRes = R.string.delayCompetition;
				break;
			case 10:
				stringRes = R.string.interruptCompetition;
				break;
			case 11:
				stringRes = R.string.waistCompetition;
				break;
			case 12:
				stringRes = R.string.cancel;
				break;
			case 13:
				stringRes = R.string.undeterminedCompetition;
				break;
			// Unknown codes, including negatives and anything above 13, return an empty string
			// without touching resources.
			default:
				return "";
		}
		String str = AppGlobals.getString(stringRes);

		return str;
	}
}
