/*
 * Schedules one repeating TimerTask on SocketTimer that writes a heartbeat frame through
 * SocketClient, with INTERVAL_MS as both delay and period. start and stop are synchronized on the
 * class, so the task field holds at most one scheduled task.
 */
package message;

import java.util.TimerTask;

import proto.Cmd.MsgCmd;
import proto.Msg;

/**
 * Sends the heartbeat (command 1000, Heart{value = 1}) every INTERVAL_MS while the socket is
 * connected. The server answers on the same command with its time; FimSockManager stores it here.
 * A heartbeat that cannot be written makes the socket report the drop, which starts a reconnect.
 */
public class HeartbeatManager {

    public static final long INTERVAL_MS = 30_000L;

    /** Server time of the last heartbeat reply, in ms. */
    public static long serverTime;
    public static long clientTime;

    private static TimerTask task;

    public static synchronized void start() {
        // Cancels any earlier task first, so calling start twice never leaves two heartbeats
        // running.
        stop();
        task = new TimerTask() {
            @Override
            public void run() {
                // Ticks while disconnected send nothing, but the task stays scheduled until stop.
                if (SocketClient.getInstance().isConnected()) {
                    SocketClient.getInstance().send(MsgCmd.C2S_MSG_HEART,
                            Msg.Heart.newBuilder().setValue(1L).build().toByteArray());
                }
            }
        };
        SocketTimer.getInstance().schedule(task, INTERVAL_MS, INTERVAL_MS);
    }

    public static synchronized void stop() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }
}
