/*
 * Keeps at most one playing Ringtone in a static field. play stops the previous sound before
 * starting the new one, and both methods lock on the class, so a message sound and a call ring
 * never overlap.
 */
package util;

import android.media.Ringtone;
import android.media.RingtoneManager;

import com.blankj.utilcode.util.Utils;

/**
 * Plays the device's notification sound: once per new IM message, and as the ring of a voice call
 * until stop().
 */
public class CallSoundPlayer {

    private static Ringtone ringtone;

    public static synchronized void play() {
        stop();
        // getRingtone can return null when the device has no usable notification sound; nothing is
        // played then, and the field stays null.
        ringtone = RingtoneManager.getRingtone(Utils.getApp(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null) {
            ringtone.play();
        }
    }

    public static synchronized void stop() {
        if (ringtone != null) {
            ringtone.stop();
            ringtone = null;
        }
    }
}
