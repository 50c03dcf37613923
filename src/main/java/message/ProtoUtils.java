/*
 * Converts between Java strings and protobuf ByteString as UTF-8, mapping null to empty in both
 * directions, so an absent text field and an empty one read the same.
 */
package message;

import com.google.protobuf.ByteString;

/**
 * Text fields of the IM protocol travel as protobuf bytes holding UTF-8.
 */
public class ProtoUtils {

    /** A missing value is sent as empty bytes. */
    public static ByteString toByteString(String text) {
        return text == null ? ByteString.EMPTY : ByteString.copyFromUtf8(text);
    }

    /** Never null: an absent field reads as "". */
    public static String decode(ByteString bytes) {
        return bytes == null ? "" : bytes.toStringUtf8();
    }
}
