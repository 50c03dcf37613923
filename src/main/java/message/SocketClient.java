/*
 * Keeps one framed TCP connection as a process-wide singleton. connect stores host, port and
 * listener, then open connects with a timeout, installs the socket and its buffered writer under
 * the lock, calls onConnected, and starts a daemon thread that reads frames and dispatches them
 * until the stream fails. send writes under the same lock. Every accidental loss goes through
 * dropped, which compares the failing socket with the installed one, so onClose fires at most once
 * per connection and never for one that close replaced.
 */
package message;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import app.message.SocketListener;
import errorcode.MsgDefine;
import proto.Cmd.MsgCmd;

/**
 * The IM socket: one TCP connection to the server named by the IM login (svrip, websvrport).
 *
 * Frame layout, the same in both directions, integers big-endian:
 * <pre>
 *   int32  length of the body in bytes
 *   int32  command number (proto.Cmd.MsgCmd = errorcode.MsgDefine.ClientMsgId)
 *   bytes  body: the protobuf message of that command
 * </pre>
 * Each frame read is decoded by the listener and handed to its onMessage on the reading thread.
 * A connection that drops by itself is reported with onClose; close() and reconnect() report
 * nothing.
 */
public class SocketClient {

    private static final String TAG = "SocketClient";
    private static final int CONNECT_TIMEOUT_MS = 10_000;
    /** Larger frames are taken as a broken stream. */
    private static final int MAX_BODY = 16 * 1024 * 1024;

    private static final SocketClient instance = new SocketClient();

    /**
     * Guarded by this; host, port and listener are set by connect and reused by reconnect.
     */
    private String host;
    private int port;
    private SocketListener listener;
    private Socket socket;
    /**
     * Written together with socket under the lock, so it is non-null exactly when socket is.
     */
    private DataOutputStream out;

    public static SocketClient getInstance() {
        return instance;
    }

    public synchronized boolean isConnected() {
        // True from a successful open until close or a reported drop; a dead peer is noticed only
        // when a read or write fails.
        return socket != null;
    }

    /**
     * Blocks until connected or failed. On success the listener's onConnected runs before any
     * frame is read.
     */
    public boolean connect(String host, int port, SocketListener listener) {
        // Only the fields are set under the lock; connecting runs outside it, so other callers are
        // not blocked for up to CONNECT_TIMEOUT_MS.
        synchronized (this) {
            this.host = host;
            this.port = port;
            this.listener = listener;
        }
        return open();
    }

    /** Drops the current connection, if any, and connects again to the same server. */
    public boolean reconnect() {
        // close uninstalls the old socket first, so the old reader's eventual failure finds a
        // different socket in dropped and reports nothing.
        close();
        return open();
    }

    /** Writes one frame. False when not connected or the write failed (the drop is reported). */
    public boolean send(MsgCmd cmd, byte[] data) {
        Socket current;
        // The lock covers the whole frame, so two senders cannot interleave. A 3-byte body goes
        // out as the int 3, the command number, then those 3 bytes.
        synchronized (this) {
            current = socket;
            if (current == null) {
                return false;
            }
            try {
                out.writeInt(data.length);
                out.writeInt(cmd.getNumber());
                out.write(data);
                out.flush();
                return true;
            } catch (IOException e) {
                Log.w(TAG, "send " + cmd + " failed: " + e);
            }
        }
        // dropped runs after the lock is released, so onClose is never called while holding it.
        dropped(current);
        return false;
    }

    /** Closes the connection without reporting onClose. */
    public void close() {
        Socket current;
        synchronized (this) {
            current = socket;
            // Nulling both under the lock makes send return false at once; the actual close
            // happens after the lock is released.
            socket = null;
            out = null;
        }
        closeQuietly(current);
    }

    /** Closes and forgets the listener, so nothing more is reported. */
    public void release() {
        close();
        synchronized (this) {
            // With the listener gone, open refuses to connect and dispatch drops every frame.
            listener = null;
        }
    }

    private boolean open() {
        String host;
        int port;
        SocketListener listener;
        synchronized (this) {
            host = this.host;
            port = this.port;
            listener = this.listener;
        }
        // Without an earlier connect there is nothing to open, and reconnect returns false.
        if (host == null || listener == null) {
            return false;
        }
        final Socket s = new Socket();
        try {
            // Blocks the caller for up to CONNECT_TIMEOUT_MS; TCP_NODELAY sends small frames, such
            // as heartbeats, without waiting to batch them.
            s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
            s.setTcpNoDelay(true);
            synchronized (this) {
                // A socket still installed, for example after a second connect with no close, is
                // closed here; its reader then fails, and dropped ignores that failure because
                // socket now points at s.
                closeQuietly(socket);
                socket = s;
                out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
            }
        } catch (IOException e) {
            Log.w(TAG, "connect " + host + ":" + port + " failed: " + e);
            closeQuietly(s);
            return false;
        }
        // Runs on the thread that called connect or reconnect, outside the lock.
        listener.onConnected();
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                read(s);
            }
        }, "im-socket-reader");
        // Daemon, so a blocked read does not keep the process alive; the thread ends when read
        // returns.
        reader.setDaemon(true);
        reader.start();
        return true;
    }

    private void read(Socket s) {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            while (true) {
                // Header order is length, then command; readInt throws EOFException at the end of
                // the stream, which ends the loop.
                int length = in.readInt();
                int number = in.readInt();
                // Checked before allocating, so a corrupt length cannot demand a huge array. 16 *
                // 1024 * 1024 = 16777216 bytes is the largest body accepted, and a negative length
                // ends the connection too.
                if (length < 0 || length > MAX_BODY) {
                    throw new IOException("bad frame length " + length);
                }
                byte[] body = new byte[length];
                // readFully waits for the whole body, so a frame split across TCP segments is
                // rebuilt before dispatch.
                in.readFully(body);
                // Runs on this reader thread, so a slow handler delays every later frame.
                dispatch(number, body);
            }
        } catch (IOException e) {
            Log.i(TAG, "connection ended: " + e);
        }
        // Reached after any read failure, including the one that close causes, which dropped then
        // ignores.
        dropped(s);
    }

    private void dispatch(int number, byte[] body) {
        SocketListener listener;
        synchronized (this) {
            listener = this.listener;
        }
        // A number unknown to ClientMsgId gives null; the frame is skipped and reading continues.
        MsgDefine.ClientMsgId cmd = MsgDefine.ClientMsgId.forNumber(number);
        if (listener == null || cmd == null) {
            Log.w(TAG, "frame dropped, command " + number);
            return;
        }
        Object data;
        try {
            // A decode IOException loses only this frame, and the connection stays up.
            data = listener.decode(cmd, body);
        } catch (IOException e) {
            Log.w(TAG, "bad body for " + cmd + ": " + e);
            return;
        }
        if (data != null) {
            try {
                listener.onMessage(cmd, data);
            } catch (RuntimeException e) {
                Log.e(TAG, "handling " + cmd + " failed", e);
            }
        }
    }

    /** A connection that ended by itself: forget it and report it once. */
    private void dropped(Socket s) {
        SocketListener listener;
        synchronized (this) {
            // Only the installed socket counts, so a stale reader, or a send and a read failing on
            // the same socket, cause a single onClose.
            if (socket != s) {
                return;
            }
            socket = null;
            out = null;
            listener = this.listener;
        }
        closeQuietly(s);
        if (listener != null) {
            // onClose runs outside the lock, on whichever thread hit the failure, reader or
            // sender.
            listener.onClose();
        }
    }

    private static void closeQuietly(Socket s) {
        // Accepts null and ignores close errors, since every caller is already discarding the
        // socket.
        if (s == null) {
            return;
        }
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}
