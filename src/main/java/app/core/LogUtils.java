/*
 * Both logging methods have empty bodies, so calls discard tag and message.
 */
package app.core;

public final class LogUtils {
    public static void logError(String tag, String message) {
    }

    public static void logInfo(String tag, String message) {
    }
}
