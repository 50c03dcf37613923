/*
 * Delegates to ProtoUtils.decode, so a null field also yields an empty string.
 */
package message;

import com.google.protobuf.ByteString;

/**
 * The text of a bytes field, as {@link ProtoUtils#decode} reads it.
 */
public class MessageUtil {

    public static String text(ByteString bytes) {
        return ProtoUtils.decode(bytes);
    }
}
