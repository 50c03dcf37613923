/*
 * Maps integer basketball codes to localized display strings through AppGlobals.getString2 and
 * Android string resources. Match-state codes 0 to 15 cover an error state, not started, four
 * sections, the breaks after the first three sections, overtime, and several end and exception
 * states; getStatus turns one code into a label. getType does the same for event-type codes 1 to
 * 7, and codes outside either range yield an empty string rather than failing. ROUNDS is also
 * reachable through getROUNDS on the INSTANCE singleton.
 */
package com.velvera.live.entity;

import app.core.AppGlobals;

import com.velvera.live.R;

public final class BasketballStatus {

    public static final int ERROR = 0;
    public static final int NOT_START = 1;
    public static final int PART_1 = 2;
    public static final int PART_1_END = 3;
    public static final int PART_2 = 4;
    public static final int PART_2_END = 5;
    public static final int PART_3 = 6;
    public static final int PART_3_END = 7;
    public static final int PART_4 = 8;
    public static final int ADD_TIME = 9;
    public static final int FINISH = 10;
    public static final int INTERRUPT = 11;
    public static final int CANCELED = 12;
    public static final int PUT_OFF = 13;
    public static final int WAIST_CUT = 14;
    public static final int DETERMINED = 15;
    public static final BasketballStatus INSTANCE = new BasketballStatus();

    private BasketballStatus() {
    }

    /**
     * Built once in the static initializer, so the labels are whatever getString2 returned when
     * the class was first loaded. Indices 0 to 3 hold the four sections and index 4 holds
     * overtime.
     */
    public static final String[] ROUNDS = new String[]{AppGlobals.getString2(R.string.section1), AppGlobals.getString2(R.string.section2), AppGlobals.getString2(R.string.section3), AppGlobals.getString2(R.string.section4), AppGlobals.getString2(R.string.overtime)};

    /**
     * Returns the shared static array itself, so writing to an element changes it for every
     * caller.
     */
    public final String[] getROUNDS() {
        return ROUNDS;
    }

    /**
     * Case labels are the constants above, so renumbering a constant changes which label a server
     * code receives.
     */
    public static String getStatus(int status) {
        int add_status;
        switch (status) {
            case ERROR:
                add_status = R.string.abnormalCompetition;
                break;
            case NOT_START:
                add_status = R.string.notStarted;
                break;
            case PART_1:
                add_status = R.string.section1;
                break;
            case PART_1_END:
                add_status = R.string.section1Over;
                break;
            case PART_2:
                add_status = R.string.section2;
                break;
            case PART_2_END:
                add_status = R.string.section2Over;
                break;
            case PART_3:
                add_status = R.string.section3;
                break;
            case PART_3_END:
                add_status = R.string.section3Over;
                break;
            case PART_4:
                add_status = R.string.section4;
                break;
            case ADD_TIME:
                add_status = R.string.overtime;
                break;
            case FINISH:
                add_status = R.string.finishCompetition;
                break;
            case INTERRUPT:
                add_status = R.string.interruptCompetition;
                break;
            case CANCELED:
                add_status = R.string.cancel;
                break;
            case PUT_OFF:
                add_status = R.string.delayCompetition;
                break;
            case WAIST_CUT:
                add_status = R.string.waistCompetition;
                break;
            case DETERMINED:
                add_status = R.string.undeterminedCompetition;
                break;
            // Unknown codes such as 16 or -1 return an empty string without any resource lookup.
            default:
                return "";
        }
        return AppGlobals.getString2(add_status);
    }

    /**
     * Event-type codes have no named constants. Values 1 to 7 map straight to resource ids, and
     * any other value, including 0, returns an empty string.
     */
    public static String getType(int type) {
        int add_status;
        switch (type) {
            case 1:
                add_status = R.string.threePointGoal;
                break;
            case 2:
                add_status = R.string.twoPointGoal;
                break;
            case 3:
                add_status = R.string.penaltyKickGoal;
                break;
            case 4:
                add_status = R.string.pauseNumber;
                break;
            case 5:
                add_status = R.string.foulsNumber;
                break;
            case 6:
                add_status = R.string.freeThrow;
                break;
            case 7:
                add_status = R.string.totalPause;
                break;
            default:
                return "";
        }
        return AppGlobals.getString2(add_status);
    }
}
