/*
 * Mutable holder pairing a command with its encoded body. Both fields stay null until the setters
 * run, and the byte array is stored as given, not copied.
 */
package message;

import proto.Cmd.MsgCmd;

/**
 * A request made while the socket was down, kept until the next login replays it.
 */
public class PendingRequest {

    private MsgCmd msgId;
    private byte[] data;

    public MsgCmd getMsgId() {
        return msgId;
    }

    public void setMsgId(MsgCmd msgId) {
        this.msgId = msgId;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
