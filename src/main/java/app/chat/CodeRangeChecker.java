package app.chat;

public class CodeRangeChecker {
    public static boolean isSupportedMessageType(int msgType) {
        // Types 1-19, 100-102 and 10000-10011 count, with both ends of each range included.
        // Everything else returns false.
        if (msgType >= 1 && msgType <= 19) {
            return true;
        } else return msgType >= 100 && msgType <= 102 || msgType >= 10000 && msgType <= 10011;
    }
}
