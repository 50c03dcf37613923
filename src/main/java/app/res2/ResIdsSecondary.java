/*
 * Holds three integer constants whose names spell their values in hexadecimal.
 */
package app.res2;

public final class ResIdsSecondary {
    public static final int res7f100000 = 2131755008;
    public static final int res7f100001 = 2131755009;
    public static final int res7f100003 = 2131755011;
}
