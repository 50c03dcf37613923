package app.chat;

public class CodeRangeChecker {
    public static boolean isValidCode(int code) {
        // Codes 1-19, 100-102 and 10000-10011 count, with both ends of each range included.
        // Everything else returns false.
        if (code >= 1 && code <= 19) {
            return true;
        } else return code >= 100 && code <= 102 || code >= 10000 && code <= 10011;
    }
}
