/*
 * Every message builder ends in createMessage. It sets the type, content and chat key, marks the
 * message as the user's own and stamps the current time in seconds. The build methods make the
 * JSON content strings with Gson's JsonObject. The key names written there are the whole content
 * format, so renaming a key changes the content that is sent.
 */
package app.util;

import com.google.gson.JsonObject;
import com.solrenor.lib.entity.Message;

/**
 * Builds outgoing chat messages and the JSON content of the client-made message types. A new
 * message is this user's own, stamped now (seconds); MessageUtils fills in the sender and the
 * client key when it stores the message.
 */
public class MessageFactory {

    public static Message createMessage(int msgType, String content, long chatKey) {
        Message message = new Message();
        message.setMsgtype(msgType);
        message.setContent(content);
        message.setChatkey(chatKey);
        message.setIsSelf(true);
        // Milliseconds are cut down to whole seconds: 12,345,678 ms becomes 12,345.
        message.setMsgtime(System.currentTimeMillis() / 1000);
        return message;
    }

    /** A message to the group groupId. */
    public static Message create(int msgType, String content, long groupId) {
        // Gives the same result as createMessage, with groupId stored as the chat key.
        return createMessage(msgType, content, groupId);
    }

    public static Message createCustomMessage(int msgType, String content, long chatKey) {
        return createMessage(msgType, content, chatKey);
    }

    /** A text message (type 1) not yet tied to a chat. */
    public static Message createTextMessage(String text) {
        return createMessage(1, text, 0);
    }

    /** Content of a recall (isRecallOther 0) or clear (1) tip, type 12: MessageTipsReCall. */
    public static String buildContent(int isRecallOther, int chatmsgno) {
        JsonObject json = new JsonObject();
        // Both values go in as JSON numbers, for example {"chatmsgno":42,"isRecallOther":0}.
        json.addProperty("chatmsgno", chatmsgno);
        json.addProperty("isRecallOther", isRecallOther);
        return json.toString();
    }

    /** Content of a screenshot tip (types 10006, 10008): MessageScreenShot. */
    public static String buildScreenshotTips(long uid, int state) {
        JsonObject json = new JsonObject();
        json.addProperty("uid", uid);
        json.addProperty("screenshot", state);
        return json.toString();
    }

    public static String buildUserContent(long uid, int state) {
        // Produces the same JSON as buildScreenshotTips, with state under the "screenshot" key.
        return buildScreenshotTips(uid, state);
    }

    /** Content of a contact card, type 7: MessageCard. */
    public static String createCardContent(int fid, long id, String nickName, String headUrl) {
        // Keys are lower case, so nickName is written as "nickname" and headUrl as "headurl".
        JsonObject json = new JsonObject();
        json.addProperty("fid", fid);
        json.addProperty("uid", id);
        json.addProperty("nickname", nickName);
        json.addProperty("headurl", headUrl);
        return json.toString();
    }
}
