/*
 * Thin static wrappers. md5, hash and encrypt all return NetDao.md5 of the text, and two helpers
 * turn a nullable Integer or a colour int into text.
 */
package util;

import com.velvera.live.dao.NetDao;

import java.util.Locale;

/**
 * MD5 digests as 32 lower-case hex digits (passwords before they are sent or stored, and file
 * names made from URLs): NetDao.md5; plus two small text conversions.
 */
public final class PasswordHasher {

    private PasswordHasher() {
    }

    public static String md5(String text) {
        return NetDao.md5(text);
    }

    public static String hash(String text) {
        return md5(text);
    }

    public static String encrypt(String text) {
        return md5(text);
    }

    /** The number as text, or an empty text for null. */
    public static CharSequence toText(Integer value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** A colour int as "#AARRGGBB", which Color.parseColor reads back. */
    public static String toColorString(int color) {
        // %08X keeps all eight hex digits with alpha first, so opaque red 0xFFFF0000 becomes
        // "#FFFF0000" and a zero alpha byte is kept as "00".
        return String.format(Locale.US, "#%08X", color);
    }
}
