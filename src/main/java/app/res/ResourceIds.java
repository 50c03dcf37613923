/*
 * Holds 87 public int arrays, each filled once in the static initializer at the end of the class,
 * and int constants that name positions inside some of them. A caller reads an array such as
 * ATTRS_11 to get a set of values, then uses the matching ATTRS_11_INDEX_k constant to pick one
 * entry, or the entry at the same position in any result laid out in that array's order. The
 * arrays are static, so every user of the class shares them. Because final fixes only the
 * reference, a write to any element is seen by every reader. Every non-empty array lists its
 * values in ascending order.
 */
package app.res;

/**
 * Styleable attribute arrays, each followed by the indices of its entries.
 */
public final class ResourceIds {

    /**
     * Holds 29 values and has no index constants, so its entries are reached only by a literal
     * position or by scanning the array.
     */
    public static final int[] ATTRS_1;

    /**
     * A one-value array. The same value is the first entry of ATTRS_32 and of ATTRS_45, but each
     * of the three is its own array object.
     */
    public static final int[] ATTRS_2;

    /**
     * Its one value is also the first entry of ATTRS_24.
     */
    public static final int[] ATTRS_3;

    /**
     * Assigned a zero-length array, not null. Its length is 0, so a loop over it runs no times,
     * and reading any index throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] ATTRS_4;

    public static final int[] ATTRS_5;

    public static final int[] ATTRS_6;

    public static final int[] ATTRS_7;

    /**
     * Holds the same six values in the same order as ATTRS_74, but as a separate array, so a write
     * into one is not seen through the other.
     */
    public static final int[] ATTRS_8;

    public static final int[] ATTRS_9;

    public static final int[] ATTRS_10;

    /**
     * Has eight entries, and the constants below cover positions 0 through 7, one per entry. For
     * example, ATTRS_11[ATTRS_11_INDEX_3] reads position 3, which holds 2130968859.
     */
    public static final int[] ATTRS_11;

    /**
     * Each index constant is a compile-time constant, so its value is copied into the code of
     * every class that uses it. Changing a value here means recompiling those classes, and reading
     * a constant does not run this class's static initializer.
     */
    public static final int ATTRS_11_INDEX_0 = 0;

    public static final int ATTRS_11_INDEX_1 = 1;

    public static final int ATTRS_11_INDEX_2 = 2;

    public static final int ATTRS_11_INDEX_3 = 3;

    public static final int ATTRS_11_INDEX_4 = 4;

    public static final int ATTRS_11_INDEX_5 = 5;

    public static final int ATTRS_11_INDEX_6 = 6;

    /**
     * The last valid position in ATTRS_11, whose length is 8; index 8 would throw.
     */
    public static final int ATTRS_11_INDEX_7 = 7;

    public static final int[] ATTRS_12;

    /**
     * Two entries, matched one to one by the two constants below.
     */
    public static final int[] ATTRS_13;

    public static final int ATTRS_13_INDEX_0 = 0;

    public static final int ATTRS_13_INDEX_1 = 1;

    public static final int[] ATTRS_14;

    public static final int[] ATTRS_15;

    public static final int[] ATTRS_16;

    public static final int[] ATTRS_17;

    public static final int[] ATTRS_18;

    /**
     * Five entries, with constants for positions 0 through 4.
     */
    public static final int[] ATTRS_19;

    public static final int ATTRS_19_INDEX_0 = 0;

    public static final int ATTRS_19_INDEX_1 = 1;

    public static final int ATTRS_19_INDEX_2 = 2;

    public static final int ATTRS_19_INDEX_3 = 3;

    public static final int ATTRS_19_INDEX_4 = 4;

    /**
     * Eight entries, with constants 0 through 7. Its first two values, 2130968646 and 2130968859,
     * also open ATTRS_21 in the same order, so index 0 and 1 give equal values in both arrays.
     */
    public static final int[] ATTRS_20;

    public static final int ATTRS_20_INDEX_0 = 0;

    public static final int ATTRS_20_INDEX_1 = 1;

    public static final int ATTRS_20_INDEX_2 = 2;

    public static final int ATTRS_20_INDEX_3 = 3;

    public static final int ATTRS_20_INDEX_4 = 4;

    public static final int ATTRS_20_INDEX_5 = 5;

    public static final int ATTRS_20_INDEX_6 = 6;

    public static final int ATTRS_20_INDEX_7 = 7;

    /**
     * Twelve entries with constants 0 through 11, so ATTRS_21_INDEX_11 picks the last value,
     * 2130969141.
     */
    public static final int[] ATTRS_21;

    public static final int ATTRS_21_INDEX_0 = 0;

    public static final int ATTRS_21_INDEX_1 = 1;

    public static final int ATTRS_21_INDEX_2 = 2;

    public static final int ATTRS_21_INDEX_3 = 3;

    public static final int ATTRS_21_INDEX_4 = 4;

    public static final int ATTRS_21_INDEX_5 = 5;

    public static final int ATTRS_21_INDEX_6 = 6;

    public static final int ATTRS_21_INDEX_7 = 7;

    public static final int ATTRS_21_INDEX_8 = 8;

    public static final int ATTRS_21_INDEX_9 = 9;

    public static final int ATTRS_21_INDEX_10 = 10;

    public static final int ATTRS_21_INDEX_11 = 11;

    /**
     * Holds eleven entries, but the constants cover only positions 0 through 9. Position 10 holds
     * 2130969234 and has no name here, while ATTRS_22_INDEX_9 picks 2130969231.
     */
    public static final int[] ATTRS_22;

    public static final int ATTRS_22_INDEX_0 = 0;

    public static final int ATTRS_22_INDEX_1 = 1;

    public static final int ATTRS_22_INDEX_2 = 2;

    public static final int ATTRS_22_INDEX_3 = 3;

    public static final int ATTRS_22_INDEX_4 = 4;

    public static final int ATTRS_22_INDEX_5 = 5;

    public static final int ATTRS_22_INDEX_6 = 6;

    public static final int ATTRS_22_INDEX_7 = 7;

    public static final int ATTRS_22_INDEX_8 = 8;

    public static final int ATTRS_22_INDEX_9 = 9;

    public static final int[] ATTRS_23;

    /**
     * Thirteen entries with a single index constant, for position 3.
     */
    public static final int[] ATTRS_24;

    /**
     * Selects ATTRS_24[3], the fourth value, 2130968700. Positions 0 to 2 and 4 to 12 have no
     * constant.
     */
    public static final int ATTRS_24_INDEX_3 = 3;

    /**
     * Forty entries, with constants for 0 through 39 except 36. Only ATTRS_81 has more named
     * positions.
     */
    public static final int[] ATTRS_25;

    public static final int ATTRS_25_INDEX_0 = 0;

    public static final int ATTRS_25_INDEX_1 = 1;

    public static final int ATTRS_25_INDEX_2 = 2;

    public static final int ATTRS_25_INDEX_3 = 3;

    public static final int ATTRS_25_INDEX_4 = 4;

    public static final int ATTRS_25_INDEX_5 = 5;

    public static final int ATTRS_25_INDEX_6 = 6;

    public static final int ATTRS_25_INDEX_7 = 7;

    public static final int ATTRS_25_INDEX_8 = 8;

    public static final int ATTRS_25_INDEX_9 = 9;

    public static final int ATTRS_25_INDEX_10 = 10;

    public static final int ATTRS_25_INDEX_11 = 11;

    public static final int ATTRS_25_INDEX_12 = 12;

    public static final int ATTRS_25_INDEX_13 = 13;

    public static final int ATTRS_25_INDEX_14 = 14;

    public static final int ATTRS_25_INDEX_15 = 15;

    public static final int ATTRS_25_INDEX_16 = 16;

    public static final int ATTRS_25_INDEX_17 = 17;

    public static final int ATTRS_25_INDEX_18 = 18;

    public static final int ATTRS_25_INDEX_19 = 19;

    public static final int ATTRS_25_INDEX_20 = 20;

    public static final int ATTRS_25_INDEX_21 = 21;

    public static final int ATTRS_25_INDEX_22 = 22;

    public static final int ATTRS_25_INDEX_23 = 23;

    public static final int ATTRS_25_INDEX_24 = 24;

    public static final int ATTRS_25_INDEX_25 = 25;

    public static final int ATTRS_25_INDEX_26 = 26;

    public static final int ATTRS_25_INDEX_27 = 27;

    public static final int ATTRS_25_INDEX_28 = 28;

    public static final int ATTRS_25_INDEX_29 = 29;

    public static final int ATTRS_25_INDEX_30 = 30;

    public static final int ATTRS_25_INDEX_31 = 31;

    public static final int ATTRS_25_INDEX_32 = 32;

    public static final int ATTRS_25_INDEX_33 = 33;

    public static final int ATTRS_25_INDEX_34 = 34;

    /**
     * Picks 2130969231. The next constant skips position 36, which holds 2130969234.
     */
    public static final int ATTRS_25_INDEX_35 = 35;

    /**
     * Equals 37 rather than 36 because each constant keeps the real array position even across the
     * gap, so ATTRS_25[ATTRS_25_INDEX_37] reads 2130969241.
     */
    public static final int ATTRS_25_INDEX_37 = 37;

    public static final int ATTRS_25_INDEX_38 = 38;

    /**
     * The last valid position, since the array length is 40.
     */
    public static final int ATTRS_25_INDEX_39 = 39;

    /**
     * Six entries named 0 through 5. Its last value, 2130969263, is also the second entry of
     * ATTRS_50.
     */
    public static final int[] ATTRS_26;

    public static final int ATTRS_26_INDEX_0 = 0;

    public static final int ATTRS_26_INDEX_1 = 1;

    public static final int ATTRS_26_INDEX_2 = 2;

    public static final int ATTRS_26_INDEX_3 = 3;

    public static final int ATTRS_26_INDEX_4 = 4;

    public static final int ATTRS_26_INDEX_5 = 5;

    /**
     * Sixteen entries, with a constant for each position from 0 through 15.
     */
    public static final int[] ATTRS_27;

    public static final int ATTRS_27_INDEX_0 = 0;

    public static final int ATTRS_27_INDEX_1 = 1;

    public static final int ATTRS_27_INDEX_2 = 2;

    public static final int ATTRS_27_INDEX_3 = 3;

    public static final int ATTRS_27_INDEX_4 = 4;

    public static final int ATTRS_27_INDEX_5 = 5;

    public static final int ATTRS_27_INDEX_6 = 6;

    public static final int ATTRS_27_INDEX_7 = 7;

    public static final int ATTRS_27_INDEX_8 = 8;

    public static final int ATTRS_27_INDEX_9 = 9;

    public static final int ATTRS_27_INDEX_10 = 10;

    public static final int ATTRS_27_INDEX_11 = 11;

    public static final int ATTRS_27_INDEX_12 = 12;

    public static final int ATTRS_27_INDEX_13 = 13;

    public static final int ATTRS_27_INDEX_14 = 14;

    public static final int ATTRS_27_INDEX_15 = 15;

    public static final int[] ATTRS_28;

    public static final int ATTRS_28_INDEX_0 = 0;

    public static final int ATTRS_28_INDEX_1 = 1;

    /**
     * ATTRS_29 through ATTRS_33 have no index constants; their positions are fixed only by the
     * order of their lists in the static initializer.
     */
    public static final int[] ATTRS_29;

    public static final int[] ATTRS_30;

    public static final int[] ATTRS_31;

    public static final int[] ATTRS_32;

    public static final int[] ATTRS_33;

    /**
     * Five entries, with constants for positions 1 through 4. Position 0, holding 2130968859, has
     * none.
     */
    public static final int[] ATTRS_34;

    /**
     * ATTRS_34[ATTRS_34_INDEX_1] reads the second entry, 2130968890, not the first.
     */
    public static final int ATTRS_34_INDEX_1 = 1;

    public static final int ATTRS_34_INDEX_2 = 2;

    public static final int ATTRS_34_INDEX_3 = 3;

    public static final int ATTRS_34_INDEX_4 = 4;

    /**
     * Two entries. Its first value, 2130968656, is also the only entry of ATTRS_37.
     */
    public static final int[] ATTRS_35;

    public static final int ATTRS_35_INDEX_0 = 0;

    public static final int ATTRS_35_INDEX_1 = 1;

    /**
     * Sixteen entries, with constants for 0 through 11 and for 14 and 15. Positions 12 and 13 hold
     * 2130969231 and 2130969234, the pair in ATTRS_56, and are left unnamed.
     */
    public static final int[] ATTRS_36;

    public static final int ATTRS_36_INDEX_0 = 0;

    public static final int ATTRS_36_INDEX_1 = 1;

    public static final int ATTRS_36_INDEX_2 = 2;

    public static final int ATTRS_36_INDEX_3 = 3;

    public static final int ATTRS_36_INDEX_4 = 4;

    public static final int ATTRS_36_INDEX_5 = 5;

    public static final int ATTRS_36_INDEX_6 = 6;

    public static final int ATTRS_36_INDEX_7 = 7;

    public static final int ATTRS_36_INDEX_8 = 8;

    public static final int ATTRS_36_INDEX_9 = 9;

    public static final int ATTRS_36_INDEX_10 = 10;

    public static final int ATTRS_36_INDEX_11 = 11;

    /**
     * Jumps from 11 to 14 to match the array position, so ATTRS_36[ATTRS_36_INDEX_14] reads
     * 2130969241.
     */
    public static final int ATTRS_36_INDEX_14 = 14;

    public static final int ATTRS_36_INDEX_15 = 15;

    public static final int[] ATTRS_37;

    public static final int ATTRS_37_INDEX_0 = 0;

    public static final int[] ATTRS_38;

    public static final int ATTRS_38_INDEX_0 = 0;

    public static final int ATTRS_38_INDEX_1 = 1;

    public static final int[] ATTRS_39;

    public static final int[] ATTRS_40;

    /**
     * Three entries, with one constant per position.
     */
    public static final int[] ATTRS_41;

    public static final int ATTRS_41_INDEX_0 = 0;

    public static final int ATTRS_41_INDEX_1 = 1;

    public static final int ATTRS_41_INDEX_2 = 2;

    /**
     * ATTRS_42 through ATTRS_48 are seven arrays in a row with no index constants.
     */
    public static final int[] ATTRS_42;

    public static final int[] ATTRS_43;

    public static final int[] ATTRS_44;

    public static final int[] ATTRS_45;

    public static final int[] ATTRS_46;

    public static final int[] ATTRS_47;

    public static final int[] ATTRS_48;

    /**
     * Twenty entries. The constants cover 0 through 15, then 18 and 19, leaving positions 16 and
     * 17, which hold the ATTRS_56 pair, unnamed.
     */
    public static final int[] ATTRS_49;

    public static final int ATTRS_49_INDEX_0 = 0;

    public static final int ATTRS_49_INDEX_1 = 1;

    public static final int ATTRS_49_INDEX_2 = 2;

    public static final int ATTRS_49_INDEX_3 = 3;

    public static final int ATTRS_49_INDEX_4 = 4;

    public static final int ATTRS_49_INDEX_5 = 5;

    public static final int ATTRS_49_INDEX_6 = 6;

    public static final int ATTRS_49_INDEX_7 = 7;

    public static final int ATTRS_49_INDEX_8 = 8;

    public static final int ATTRS_49_INDEX_9 = 9;

    public static final int ATTRS_49_INDEX_10 = 10;

    public static final int ATTRS_49_INDEX_11 = 11;

    public static final int ATTRS_49_INDEX_12 = 12;

    public static final int ATTRS_49_INDEX_13 = 13;

    public static final int ATTRS_49_INDEX_14 = 14;

    public static final int ATTRS_49_INDEX_15 = 15;

    /**
     * ATTRS_49[ATTRS_49_INDEX_18] reads 2130969288, while the value under index 15 is 2130969209.
     */
    public static final int ATTRS_49_INDEX_18 = 18;

    public static final int ATTRS_49_INDEX_19 = 19;

    public static final int[] ATTRS_50;

    public static final int ATTRS_50_INDEX_0 = 0;

    public static final int ATTRS_50_INDEX_1 = 1;

    /**
     * Nine entries, with constants for positions 1 through 8 only; position 0 has no name.
     */
    public static final int[] ATTRS_51;

    /**
     * Picks the second entry, 2130968812, not the first.
     */
    public static final int ATTRS_51_INDEX_1 = 1;

    public static final int ATTRS_51_INDEX_2 = 2;

    public static final int ATTRS_51_INDEX_3 = 3;

    public static final int ATTRS_51_INDEX_4 = 4;

    public static final int ATTRS_51_INDEX_5 = 5;

    public static final int ATTRS_51_INDEX_6 = 6;

    public static final int ATTRS_51_INDEX_7 = 7;

    public static final int ATTRS_51_INDEX_8 = 8;

    /**
     * Ten entries with constants 0 through 9. Its first four values are the same four that open
     * ATTRS_49.
     */
    public static final int[] ATTRS_52;

    public static final int ATTRS_52_INDEX_0 = 0;

    public static final int ATTRS_52_INDEX_1 = 1;

    public static final int ATTRS_52_INDEX_2 = 2;

    public static final int ATTRS_52_INDEX_3 = 3;

    public static final int ATTRS_52_INDEX_4 = 4;

    public static final int ATTRS_52_INDEX_5 = 5;

    public static final int ATTRS_52_INDEX_6 = 6;

    public static final int ATTRS_52_INDEX_7 = 7;

    public static final int ATTRS_52_INDEX_8 = 8;

    public static final int ATTRS_52_INDEX_9 = 9;

    /**
     * Ten entries. The constants name positions 0 to 4 and then 8 and 9, skipping 5, 6 and 7,
     * which hold 2130969231, 2130969234 and 2130969282.
     */
    public static final int[] ATTRS_53;

    public static final int ATTRS_53_INDEX_0 = 0;

    public static final int ATTRS_53_INDEX_1 = 1;

    public static final int ATTRS_53_INDEX_2 = 2;

    public static final int ATTRS_53_INDEX_3 = 3;

    public static final int ATTRS_53_INDEX_4 = 4;

    /**
     * Keeps the real array position, so it is 8 even though it is only the sixth constant declared
     * for ATTRS_53; it reads 2130969288.
     */
    public static final int ATTRS_53_INDEX_8 = 8;

    public static final int ATTRS_53_INDEX_9 = 9;

    /**
     * Two entries. Its second value, 2130969416, is the only value of ATTRS_55 and of ATTRS_77.
     */
    public static final int[] ATTRS_54;

    public static final int ATTRS_54_INDEX_0 = 0;

    public static final int ATTRS_54_INDEX_1 = 1;

    /**
     * Holds the same single value as ATTRS_77, in a separate array object.
     */
    public static final int[] ATTRS_55;

    public static final int ATTRS_55_INDEX_0 = 0;

    /**
     * Holds exactly the pair 2130969231, 2130969234. The same pair sits side by side, in the same
     * order, inside ATTRS_22, ATTRS_25, ATTRS_36, ATTRS_49, ATTRS_53 and ATTRS_81.
     */
    public static final int[] ATTRS_56;

    public static final int ATTRS_56_INDEX_0 = 0;

    public static final int ATTRS_56_INDEX_1 = 1;

    /**
     * Two entries. ATTRS_58 holds the same two values after one extra leading value, so
     * ATTRS_57_INDEX_0 and ATTRS_58_INDEX_1 reach the same value, 16844159.
     */
    public static final int[] ATTRS_57;

    public static final int ATTRS_57_INDEX_0 = 0;

    public static final int ATTRS_57_INDEX_1 = 1;

    public static final int[] ATTRS_58;

    public static final int ATTRS_58_INDEX_0 = 0;

    public static final int ATTRS_58_INDEX_1 = 1;

    public static final int ATTRS_58_INDEX_2 = 2;

    public static final int[] ATTRS_59;

    public static final int[] ATTRS_60;

    public static final int[] ATTRS_61;

    /**
     * Twenty-one entries, each named by a constant from 0 through 20.
     */
    public static final int[] ATTRS_62;

    public static final int ATTRS_62_INDEX_0 = 0;

    public static final int ATTRS_62_INDEX_1 = 1;

    public static final int ATTRS_62_INDEX_2 = 2;

    public static final int ATTRS_62_INDEX_3 = 3;

    public static final int ATTRS_62_INDEX_4 = 4;

    public static final int ATTRS_62_INDEX_5 = 5;

    public static final int ATTRS_62_INDEX_6 = 6;

    public static final int ATTRS_62_INDEX_7 = 7;

    public static final int ATTRS_62_INDEX_8 = 8;

    public static final int ATTRS_62_INDEX_9 = 9;

    public static final int ATTRS_62_INDEX_10 = 10;

    public static final int ATTRS_62_INDEX_11 = 11;

    public static final int ATTRS_62_INDEX_12 = 12;

    public static final int ATTRS_62_INDEX_13 = 13;

    public static final int ATTRS_62_INDEX_14 = 14;

    public static final int ATTRS_62_INDEX_15 = 15;

    public static final int ATTRS_62_INDEX_16 = 16;

    public static final int ATTRS_62_INDEX_17 = 17;

    public static final int ATTRS_62_INDEX_18 = 18;

    public static final int ATTRS_62_INDEX_19 = 19;

    /**
     * The last position: ATTRS_62[20] is 2130969141, the same value as the last entry of ATTRS_21.
     */
    public static final int ATTRS_62_INDEX_20 = 20;

    public static final int[] ATTRS_63;

    public static final int[] ATTRS_64;

    public static final int[] ATTRS_65;

    public static final int[] ATTRS_66;

    /**
     * ATTRS_67 and ATTRS_68 each hold one entry, named by a single constant 0.
     */
    public static final int[] ATTRS_67;

    public static final int ATTRS_67_INDEX_0 = 0;

    public static final int[] ATTRS_68;

    public static final int ATTRS_68_INDEX_0 = 0;

    public static final int[] ATTRS_69;

    /**
     * Ten entries with constants 0 to 9. The values step by one, except between positions 4 and 5,
     * where 2130968798 is absent.
     */
    public static final int[] ATTRS_70;

    public static final int ATTRS_70_INDEX_0 = 0;

    public static final int ATTRS_70_INDEX_1 = 1;

    public static final int ATTRS_70_INDEX_2 = 2;

    public static final int ATTRS_70_INDEX_3 = 3;

    public static final int ATTRS_70_INDEX_4 = 4;

    public static final int ATTRS_70_INDEX_5 = 5;

    public static final int ATTRS_70_INDEX_6 = 6;

    public static final int ATTRS_70_INDEX_7 = 7;

    public static final int ATTRS_70_INDEX_8 = 8;

    public static final int ATTRS_70_INDEX_9 = 9;

    public static final int[] ATTRS_71;

    /**
     * Six entries, with constants 0 through 5.
     */
    public static final int[] ATTRS_72;

    public static final int ATTRS_72_INDEX_0 = 0;

    public static final int ATTRS_72_INDEX_1 = 1;

    public static final int ATTRS_72_INDEX_2 = 2;

    public static final int ATTRS_72_INDEX_3 = 3;

    public static final int ATTRS_72_INDEX_4 = 4;

    public static final int ATTRS_72_INDEX_5 = 5;

    public static final int[] ATTRS_73;

    /**
     * Equal in content to ATTRS_8. Comparing the two with == gives false, while
     * java.util.Arrays.equals gives true.
     */
    public static final int[] ATTRS_74;

    public static final int[] ATTRS_75;

    public static final int[] ATTRS_76;

    public static final int[] ATTRS_77;

    public static final int ATTRS_77_INDEX_0 = 0;

    /**
     * Three entries, with three constants.
     */
    public static final int[] ATTRS_78;

    public static final int ATTRS_78_INDEX_0 = 0;

    public static final int ATTRS_78_INDEX_1 = 1;

    public static final int ATTRS_78_INDEX_2 = 2;

    /**
     * Twenty-five entries, all named by constants 0 through 24. The values rise by one, except for
     * one step of two between positions 21 and 22.
     */
    public static final int[] ATTRS_79;

    public static final int ATTRS_79_INDEX_0 = 0;

    public static final int ATTRS_79_INDEX_1 = 1;

    public static final int ATTRS_79_INDEX_2 = 2;

    public static final int ATTRS_79_INDEX_3 = 3;

    public static final int ATTRS_79_INDEX_4 = 4;

    public static final int ATTRS_79_INDEX_5 = 5;

    public static final int ATTRS_79_INDEX_6 = 6;

    public static final int ATTRS_79_INDEX_7 = 7;

    public static final int ATTRS_79_INDEX_8 = 8;

    public static final int ATTRS_79_INDEX_9 = 9;

    public static final int ATTRS_79_INDEX_10 = 10;

    public static final int ATTRS_79_INDEX_11 = 11;

    public static final int ATTRS_79_INDEX_12 = 12;

    public static final int ATTRS_79_INDEX_13 = 13;

    public static final int ATTRS_79_INDEX_14 = 14;

    public static final int ATTRS_79_INDEX_15 = 15;

    public static final int ATTRS_79_INDEX_16 = 16;

    public static final int ATTRS_79_INDEX_17 = 17;

    public static final int ATTRS_79_INDEX_18 = 18;

    public static final int ATTRS_79_INDEX_19 = 19;

    public static final int ATTRS_79_INDEX_20 = 20;

    public static final int ATTRS_79_INDEX_21 = 21;

    public static final int ATTRS_79_INDEX_22 = 22;

    public static final int ATTRS_79_INDEX_23 = 23;

    public static final int ATTRS_79_INDEX_24 = 24;

    /**
     * Sixteen entries. The constants name 0 through 10, 12 and 14, leaving 11, 13 and 15 unnamed.
     */
    public static final int[] ATTRS_80;

    public static final int ATTRS_80_INDEX_0 = 0;

    public static final int ATTRS_80_INDEX_1 = 1;

    public static final int ATTRS_80_INDEX_2 = 2;

    public static final int ATTRS_80_INDEX_3 = 3;

    public static final int ATTRS_80_INDEX_4 = 4;

    public static final int ATTRS_80_INDEX_5 = 5;

    public static final int ATTRS_80_INDEX_6 = 6;

    public static final int ATTRS_80_INDEX_7 = 7;

    public static final int ATTRS_80_INDEX_8 = 8;

    public static final int ATTRS_80_INDEX_9 = 9;

    public static final int ATTRS_80_INDEX_10 = 10;

    /**
     * Reads 2130968911, the first value of the larger kind in this array; ATTRS_80_INDEX_14 reads
     * 2130969339.
     */
    public static final int ATTRS_80_INDEX_12 = 12;

    public static final int ATTRS_80_INDEX_14 = 14;

    /**
     * Fifty entries with 48 constants, covering 0 through 42 and 45 through 49.
     */
    public static final int[] ATTRS_81;

    public static final int ATTRS_81_INDEX_0 = 0;

    public static final int ATTRS_81_INDEX_1 = 1;

    public static final int ATTRS_81_INDEX_2 = 2;

    public static final int ATTRS_81_INDEX_3 = 3;

    public static final int ATTRS_81_INDEX_4 = 4;

    public static final int ATTRS_81_INDEX_5 = 5;

    public static final int ATTRS_81_INDEX_6 = 6;

    public static final int ATTRS_81_INDEX_7 = 7;

    public static final int ATTRS_81_INDEX_8 = 8;

    public static final int ATTRS_81_INDEX_9 = 9;

    public static final int ATTRS_81_INDEX_10 = 10;

    public static final int ATTRS_81_INDEX_11 = 11;

    public static final int ATTRS_81_INDEX_12 = 12;

    public static final int ATTRS_81_INDEX_13 = 13;

    public static final int ATTRS_81_INDEX_14 = 14;

    public static final int ATTRS_81_INDEX_15 = 15;

    public static final int ATTRS_81_INDEX_16 = 16;

    public static final int ATTRS_81_INDEX_17 = 17;

    public static final int ATTRS_81_INDEX_18 = 18;

    public static final int ATTRS_81_INDEX_19 = 19;

    public static final int ATTRS_81_INDEX_20 = 20;

    public static final int ATTRS_81_INDEX_21 = 21;

    public static final int ATTRS_81_INDEX_22 = 22;

    public static final int ATTRS_81_INDEX_23 = 23;

    public static final int ATTRS_81_INDEX_24 = 24;

    public static final int ATTRS_81_INDEX_25 = 25;

    public static final int ATTRS_81_INDEX_26 = 26;

    public static final int ATTRS_81_INDEX_27 = 27;

    public static final int ATTRS_81_INDEX_28 = 28;

    public static final int ATTRS_81_INDEX_29 = 29;

    public static final int ATTRS_81_INDEX_30 = 30;

    public static final int ATTRS_81_INDEX_31 = 31;

    public static final int ATTRS_81_INDEX_32 = 32;

    public static final int ATTRS_81_INDEX_33 = 33;

    public static final int ATTRS_81_INDEX_34 = 34;

    public static final int ATTRS_81_INDEX_35 = 35;

    public static final int ATTRS_81_INDEX_36 = 36;

    public static final int ATTRS_81_INDEX_37 = 37;

    public static final int ATTRS_81_INDEX_38 = 38;

    public static final int ATTRS_81_INDEX_39 = 39;

    public static final int ATTRS_81_INDEX_40 = 40;

    public static final int ATTRS_81_INDEX_41 = 41;

    public static final int ATTRS_81_INDEX_42 = 42;

    /**
     * Skips 43 and 44, which hold the ATTRS_56 pair, and keeps the true position, so
     * ATTRS_81[ATTRS_81_INDEX_45] reads 2130969274.
     */
    public static final int ATTRS_81_INDEX_45 = 45;

    public static final int ATTRS_81_INDEX_46 = 46;

    public static final int ATTRS_81_INDEX_47 = 47;

    public static final int ATTRS_81_INDEX_48 = 48;

    /**
     * The last valid position, since the array length is 50.
     */
    public static final int ATTRS_81_INDEX_49 = 49;

    /**
     * Three entries, with three constants.
     */
    public static final int[] ATTRS_82;

    public static final int ATTRS_82_INDEX_0 = 0;

    public static final int ATTRS_82_INDEX_1 = 1;

    public static final int ATTRS_82_INDEX_2 = 2;

    /**
     * ATTRS_83 through ATTRS_87 close the list with no index constants.
     */
    public static final int[] ATTRS_83;

    public static final int[] ATTRS_84;

    public static final int[] ATTRS_85;

    public static final int[] ATTRS_86;

    public static final int[] ATTRS_87;

    static  {
        // Runs once, when the class is initialized. Reading any array field, unlike reading an
        // index constant, runs this block first. Each array is created with new, so every field
        // refers to its own array even where two lists hold equal values. Inserting or removing a
        // value in a list shifts the positions after it, and the matching index constants would
        // then select different entries.
        ATTRS_1 = (new int[] {
            2130968637, 2130968644, 2130968645, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781,
            2130968782, 2130968811, 2130968825, 2130968826, 2130968859, 2130968926, 2130968933, 2130968941,
            2130968942, 2130968944, 2130968963, 2130968976, 2130969112, 2130969146, 2130969172, 2130969176,
            2130969177, 2130969296, 2130969299, 2130969384, 2130969394
        });
        ATTRS_2 = (new int[] {
            16842931
        });
        ATTRS_3 = (new int[] {
            16843071
        });
        // new int[0] gives the empty array that ATTRS_4 exposes; it is never null.
        ATTRS_4 = (new int[0]);
        ATTRS_5 = (new int[] {
            2130968637, 2130968644, 2130968744, 2130968926, 2130969299, 2130969394
        });
        ATTRS_6 = (new int[] {
            2130968881, 2130968964
        });
        ATTRS_7 = (new int[] {
            16842994, 2130968693, 2130968694, 2130969096, 2130969097, 2130969143, 2130969243, 2130969261
        });
        ATTRS_8 = (new int[] {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
        });
        ATTRS_9 = (new int[] {
            16842960, 16843161
        });
        ATTRS_10 = (new int[] {
            16843161, 16843849, 16843850, 16843851
        });
        ATTRS_11 = (new int[] {
            16842964, 16843919, 16844096, 2130968859, 2130968882, 2130969086, 2130969087, 2130969286
        });
        ATTRS_12 = (new int[] {
            2130969280, 2130969281, 2130969283, 2130969284
        });
        ATTRS_13 = (new int[] {
            2130969079, 2130969080
        });
        ATTRS_14 = (new int[] {
            16843033, 2130969271, 2130969382, 2130969383
        });
        ATTRS_15 = (new int[] {
            16843074, 2130969378, 2130969379, 2130969380
        });
        ATTRS_16 = (new int[] {
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
        });
        ATTRS_17 = (new int[] {
            16842804, 2130968631, 2130968632, 2130968633, 2130968634, 2130968635, 2130968841, 2130968842,
            2130968843, 2130968844, 2130968846, 2130968847, 2130968848, 2130968849, 2130968906, 2130968911,
            2130968919, 2130969000, 2130969090, 2130969339, 2130969366
        });
        // The longest list in the class, and it has no index constants, so nothing here ties its
        // positions to names.
        ATTRS_18 = (new int[] {
            16842839, 16842926, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582,
            2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968591,
            2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599,
            2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607,
            2130968611, 2130968614, 2130968615, 2130968616, 2130968617, 2130968630, 2130968667, 2130968686,
            2130968687, 2130968688, 2130968689, 2130968690, 2130968695, 2130968696, 2130968708, 2130968716,
            2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968755, 2130968756, 2130968763,
            2130968764, 2130968770, 2130968790, 2130968821, 2130968822, 2130968823, 2130968830, 2130968832,
            2130968851, 2130968852, 2130968856, 2130968857, 2130968858, 2130968941, 2130968958, 2130969092,
            2130969093, 2130969094, 2130969095, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102,
            2130969103, 2130969104, 2130969105, 2130969106, 2130969155, 2130969156, 2130969157, 2130969171,
            2130969173, 2130969186, 2130969189, 2130969190, 2130969191, 2130969224, 2130969225, 2130969226,
            2130969227, 2130969268, 2130969269, 2130969307, 2130969350, 2130969352, 2130969353, 2130969354,
            2130969356, 2130969357, 2130969358, 2130969359, 2130969362, 2130969363, 2130969396, 2130969397,
            2130969398, 2130969399, 2130969420, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426,
            2130969427, 2130969428, 2130969429, 2130969430, 2130969431
        });
        ATTRS_19 = (new int[] {
            2130968638, 2130968648, 2130968650, 2130969137, 2130969148
        });
        ATTRS_20 = (new int[] {
            2130968646, 2130968859, 2130968892, 2130968893, 2130968894, 2130968895, 2130968896, 2130968934
        });
        ATTRS_21 = (new int[] {
            2130968646, 2130968859, 2130968968, 2130968971, 2130968973, 2130968974, 2130968977, 2130968989,
            2130968990, 2130968991, 2130968995, 2130969141
        });
        ATTRS_22 = (new int[] {
            16843840, 2130968646, 2130968658, 2130968659, 2130968660, 2130968661, 2130968663, 2130968664,
            2130968665, 2130969231, 2130969234
        });
        ATTRS_23 = (new int[] {
            2130968620
        });
        ATTRS_24 = (new int[] {
            16843071, 16843072, 2130968699, 2130968700, 2130968701, 2130968703, 2130968704, 2130968705,
            2130968783, 2130968784, 2130968785, 2130968786, 2130968787
        });
        // Position 36 in this list, 2130969234, is the one entry of ATTRS_25 that no constant
        // names. Counting from 0, it is the fourth value on the last line.
        ATTRS_25 = (new int[] {
            16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968712, 2130968713, 2130968715,
            2130968717, 2130968718, 2130968719, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725,
            2130968726, 2130968727, 2130968732, 2130968733, 2130968734, 2130968736, 2130968737, 2130968738,
            2130968739, 2130968740, 2130968741, 2130968742, 2130968743, 2130968874, 2130968932, 2130968945,
            2130968953, 2130969209, 2130969231, 2130969234, 2130969241, 2130969364, 2130969367
        });
        ATTRS_26 = (new int[] {
            2130968711, 2130968728, 2130968729, 2130968730, 2130969262, 2130969263
        });
        ATTRS_27 = (new int[] {
            2130968747, 2130968748, 2130968788, 2130968883, 2130968884, 2130968885, 2130968886, 2130968887,
            2130968888, 2130968889, 2130969214, 2130969216, 2130969287, 2130969384, 2130969385, 2130969395
        });
        ATTRS_28 = (new int[] {
            2130969008, 2130969009
        });
        ATTRS_29 = (new int[] {
            16843173, 16843551, 2130968621
        });
        ATTRS_30 = (new int[] {
            16843015, 2130968691, 2130968697, 2130968698
        });
        ATTRS_31 = (new int[] {
            2130968994, 2130969285
        });
        ATTRS_32 = (new int[] {
            16842931, 2130969004, 2130969005, 2130969007, 2130969051, 2130969064, 2130969065
        });
        ATTRS_33 = (new int[] {
            2130968628, 2130968629, 2130968651, 2130968749, 2130968845, 2130968923, 2130969267, 2130969374
        });
        ATTRS_34 = (new int[] {
            2130968859, 2130968890, 2130968932, 2130969241, 2130969259
        });
        ATTRS_35 = (new int[] {
            2130968656, 2130968657
        });
        ATTRS_36 = (new int[] {
            2130968646, 2130968647, 2130968666, 2130968859, 2130968874, 2130968897, 2130968898, 2130968932,
            2130968943, 2130969138, 2130969175, 2130969209, 2130969231, 2130969234, 2130969241, 2130969415
        });
        ATTRS_37 = (new int[] {
            2130968656
        });
        ATTRS_38 = (new int[] {
            2130968985, 2130969091
        });
        ATTRS_39 = (new int[] {
            2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130968917
        });
        ATTRS_40 = (new int[] {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130968910, 2130968918, 2130968919, 2130968920,
            2130969405
        });
        ATTRS_41 = (new int[] {
            16843017, 16843264, 2130968921
        });
        ATTRS_42 = (new int[] {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051
        });
        ATTRS_43 = (new int[] {
            16843173, 16844052
        });
        ATTRS_44 = (new int[] {
            16842927, 16842948, 16843046, 16843047, 16843048, 2130968826, 2130968831, 2130969140, 2130969240
        });
        ATTRS_45 = (new int[] {
            16842931, 16842996, 16842997, 16843137
        });
        ATTRS_46 = (new int[] {
            16843436, 16843437
        });
        ATTRS_47 = (new int[] {
            2130968639, 2130968640, 2130968641, 2130968642
        });
        ATTRS_48 = (new int[] {
            2130969115, 2130969116, 2130969117, 2130969118, 2130969119
        });
        // The first five values here come from the smaller group, so ATTRS_49_INDEX_5 is the first
        // position holding a value from the larger group, 2130968646.
        ATTRS_49 = (new int[] {
            16843191, 16843192, 16843193, 16843194, 16843237, 2130968646, 2130968647, 2130968798, 2130968859,
            2130968944, 2130968946, 2130968949, 2130968951, 2130968954, 2130968955, 2130969209, 2130969231,
            2130969234, 2130969288, 2130969289
        });
        ATTRS_50 = (new int[] {
            2130968710, 2130969263
        });
        ATTRS_51 = (new int[] {
            16843277, 2130968812, 2130968813, 2130968814, 2130968815, 2130969188, 2130969432, 2130969433,
            2130969434
        });
        ATTRS_52 = (new int[] {
            16843191, 16843192, 16843193, 16843194, 2130968969, 2130968978, 2130968979, 2130968986,
            2130968987, 2130968991
        });
        ATTRS_53 = (new int[] {
            16843237, 2130968702, 2130968712, 2130968714, 2130969209, 2130969231, 2130969234, 2130969282,
            2130969288, 2130969289
        });
        ATTRS_54 = (new int[] {
            2130968697, 2130969416
        });
        ATTRS_55 = (new int[] {
            2130969416
        });
        ATTRS_56 = (new int[] {
            2130969231, 2130969234
        });
        ATTRS_57 = (new int[] {
            16844159, 2130969090
        });
        ATTRS_58 = (new int[] {
            16842804, 16844159, 2130969090
        });
        ATTRS_59 = (new int[] {
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
        });
        ATTRS_60 = (new int[] {
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968590, 2130968608, 2130968610, 2130968622, 2130968776,
            2130968954, 2130968955, 2130969149, 2130969236, 2130969400
        });
        ATTRS_61 = (new int[] {
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969174, 2130969293
        });
        ATTRS_62 = (new int[] {
            16842964, 16842973, 16843039, 2130968859, 2130968925, 2130968968, 2130968970, 2130968972,
            2130968973, 2130968974, 2130968975, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982,
            2130968983, 2130968984, 2130968988, 2130968991, 2130969141
        });
        ATTRS_63 = (new int[] {
            16843126, 16843465, 2130969150
        });
        ATTRS_64 = (new int[] {
            2130969279
        });
        ATTRS_65 = (new int[] {
            2130969151, 2130969154
        });
        ATTRS_66 = (new int[] {
            16842948, 16842987, 16842993, 2130968899, 2130968900, 2130968901, 2130968902, 2130968903,
            2130969002, 2130969204, 2130969266, 2130969272
        });
        ATTRS_67 = (new int[] {
            2130968965
        });
        ATTRS_68 = (new int[] {
            2130968662
        });
        ATTRS_69 = (new int[] {
            16842970, 16843039, 16843296, 16843364, 2130968737, 2130968772, 2130968816, 2130968924,
            2130968957, 2130969001, 2130969184, 2130969185, 2130969222, 2130969223, 2130969295, 2130969300,
            2130969421
        });
        ATTRS_70 = (new int[] {
            2130968793, 2130968794, 2130968795, 2130968796, 2130968797, 2130968799, 2130968800, 2130968801,
            2130968802, 2130968803
        });
        ATTRS_71 = (new int[] {
            2130969264, 2130969265
        });
        ATTRS_72 = (new int[] {
            16843039, 2130968609, 2130968623, 2130968643, 2130968859, 2130969135
        });
        ATTRS_73 = (new int[] {
            16842930, 16843126, 16843131, 16843362, 2130969172
        });
        ATTRS_74 = (new int[] {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
        });
        ATTRS_75 = (new int[] {
            16843161
        });
        ATTRS_76 = (new int[] {
            16843044, 16843045, 16843074, 2130969242, 2130969270, 2130969305, 2130969306, 2130969308,
            2130969375, 2130969376, 2130969377, 2130969402, 2130969403, 2130969404
        });
        ATTRS_77 = (new int[] {
            2130969416
        });
        ATTRS_78 = (new int[] {
            16842754, 16842994, 16843087
        });
        ATTRS_79 = (new int[] {
            2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320,
            2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328,
            2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969336, 2130969337,
            2130969338
        });
        ATTRS_80 = (new int[] {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130968911, 2130968919, 2130969339, 2130969366
        });
        // The lines hold eight values each from position 0, so line six holds positions 40 to 47.
        // Its fourth and fifth values are positions 43 and 44, the unnamed pair, and its sixth is
        // position 45.
        ATTRS_81 = (new int[] {
            16842906, 16843088, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677,
            2130968678, 2130968679, 2130968680, 2130968681, 2130968805, 2130968806, 2130968807, 2130968808,
            2130968809, 2130968810, 2130968864, 2130968865, 2130968866, 2130968867, 2130968868, 2130968869,
            2130968875, 2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130968928, 2130968929,
            2130968930, 2130968931, 2130968937, 2130968938, 2130968939, 2130968940, 2130969158, 2130969159,
            2130969160, 2130969161, 2130969162, 2130969231, 2130969234, 2130969274, 2130969275, 2130969276,
            2130969277, 2130969278
        });
        ATTRS_82 = (new int[] {
            16842804, 2130968872, 2130968873
        });
        ATTRS_83 = (new int[] {
            16842927, 16843072, 2130968692, 2130968745, 2130968746, 2130968777, 2130968778, 2130968779,
            2130968780, 2130968781, 2130968782, 2130969112, 2130969113, 2130969136, 2130969141, 2130969144,
            2130969145, 2130969172, 2130969296, 2130969297, 2130969298, 2130969384, 2130969386, 2130969387,
            2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393
        });
        ATTRS_84 = (new int[] {
            16842752, 16842970, 2130969152, 2130969153, 2130969372
        });
        ATTRS_85 = (new int[] {
            16842964, 2130968646, 2130968647
        });
        ATTRS_86 = (new int[] {
            16842948
        });
        // The last array assigned; once this block finishes, all 87 array fields are set.
        ATTRS_87 = (new int[] {
            16842960, 16842994, 16842995
        });
    }
}
