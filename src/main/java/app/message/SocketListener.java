/*
 * The socket calls decode on each frame body and passes a non-null result to onMessage as data.
 * onConnected and the reading-thread callbacks run on different threads, so any state an
 * implementation shares between them needs its own synchronization.
 */
package app.message;

import errorcode.MsgDefine;

import java.io.IOException;

/**
 * Receives what the IM socket (message.SocketClient) reads. Calls come from the socket's own
 * threads: onConnected from the thread that connected, the others from the reading thread.
 */
public interface SocketListener {

    /** One decoded frame: the payload is what {@link #decode} returned for it. */
    void onMessage(MsgDefine.ClientMsgId cmd, Object data);

    /** The connection dropped without close() being asked for. */
    void onClose();

    void onConnected();

    /**
     * Turns the body of one frame into its protobuf message. A null result drops the frame.
     */
    Object decode(MsgDefine.ClientMsgId cmd, byte[] data) throws IOException;
}
