/*
 * Converts incoming chat data into local entity objects. One group of static methods parses a
 * message's JSON content into a typed payload with Gson. Another group copies fields from the
 * BaseMsgStruct and ClientLogicMsg wire structures into ChatRoom, User, Group, Message, red-bag
 * and voice-call objects. The JSON parsers all catch any exception, and all but getMessageInfo
 * return null on failure, so callers must null-check the result. Two loaders reach beyond their
 * return value: loadFromBaseInfo may rebuild the signed-in user's coin list in UserData, and
 * loadFromGroup registers every admin with GroupMananger.
 */
package com.solrenor.lib.entity;

import app.core.LogUtils;

import android.util.Log;

import app.chat.ChatHelper;

import app.upload.GsonProvider;

import com.solrenor.lib.data.MessageAd;
import com.solrenor.lib.data.MessageCard;
import com.solrenor.lib.data.MessageChannel;
import com.solrenor.lib.data.MessageCopy;
import com.solrenor.lib.data.MessageJoinGroupConfirm;
import com.solrenor.lib.data.MessagePayLog;
import com.solrenor.lib.data.MessageReply;
import com.solrenor.lib.data.MessageVoice;
import com.solrenor.lib.data.RedBagInfo;
import com.solrenor.lib.data.RedBagRecord;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.data.VoiceCall;
import com.solrenor.lib.db.GroupMananger;
import com.solrenor.lib.http.api.been.CoinInfo;
import com.google.gson.Gson;

import files.FileDirs;
import util.PasswordHasher;

import message.MessageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import errorcode.BaseMsgStruct;
import errorcode.ClientLogicMsg;

/**
 * Holds no state; each JSON parser builds a fresh Gson or takes GsonProvider's, so the calls do
 * not depend on one another.
 */
public class EntityUtil {

    /**
     * Parses the message content as a MessageAT; on failure it logs the raw content under the
     * MessageAT tag and returns null. Empty content makes Gson return null rather than throw.
     */
    public static MessageAT getATMessage(Message msg) {
        Gson gson = new Gson();
        try {
            MessageAT getchannel = gson.fromJson(msg.getContent(), MessageAT.class);
            return getchannel;
        } catch (Exception e) {
            Log.i("MessageAT", msg.getContent());
            return null;
        }
    }

    /**
     * Same null-on-any-exception contract as the other parsers, but nothing is logged, so a
     * malformed payload looks the same to the caller as a missing one.
     */
    public static MessageAd getAdMessage(String content) {

        try {
            Gson gson = new Gson();
            MessageAd messageAd = gson.fromJson(content, MessageAd.class);
            return messageAd;
        } catch (Exception e) {
            return null;
        }
    }

    public static MessageChannel getChannelMessage(String content) {

        try {
            Gson gson = new Gson();
            MessageChannel getchannel = gson.fromJson(content, MessageChannel.class);
            return getchannel;
        } catch (Exception e) {
            return null;
        }
    }

    public static MessageCopy getCopyMessage(String content) {

        try {
            Gson gson = new Gson();
            MessageCopy getchannel = gson.fromJson(content, MessageCopy.class);
            return getchannel;
        } catch (Exception e) {
            return null;
        }
    }

    // Local file name is the hash of the URL plus the URL's extension
    public static String getDataPath(String path, String fileUrl) {
        // The extension is everything after the last dot; with no dot, lastIndexOf gives -1 and
        // the whole URL is taken, which the slash check below then usually blanks.
        String fileNameType = fileUrl.substring(fileUrl.lastIndexOf(".") + 1);
        // A slash in the tail means the last dot belonged to a directory part, not the file name,
        // so the extension is dropped and the name ends in a bare dot; a URL ending "dir.v2/file"
        // gives hash + ".".
        if (fileNameType.indexOf('/') >= 0 || fileNameType.indexOf('\\') >= 0) {
            fileNameType = "";
        }
        // Hashing the full URL gives the same local name for the same URL on every call, so
        // repeated lookups map to one file; a URL ending "a.mp3" under path P yields P + hash +
        // ".mp3".
        String fileName = PasswordHasher.hash(fileUrl);
        fileName = fileName + "." + fileNameType;
        // The path is joined with no separator, so it must already end with one.
        String fileFullPath = path + fileName;
        return fileFullPath;
    }

    public static MessageCard getMessageCard(String content) {

        try {
            Gson gson = new Gson();
            MessageCard messageCard = gson.fromJson(content, MessageCard.class);
            return messageCard;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Parses the content as MessageInfo and attaches the local path where its url's file is kept.
     * Unlike most parsers here, exceptions are only printed: a parse failure returns null, but a
     * failure in the path step returns the parsed object without a data path.
     */
    public static MessageInfo getMessageInfo(Message msg) {

        MessageInfo messageInfo = null;
        try {
            Gson gson = new Gson();
            messageInfo = gson.fromJson(msg.getContent(), MessageInfo.class);
            String dataPath = FileDirs.fileDir;
            // Types 2 and 3 go to the media directory and 4 to the voice directory; every other
            // type, 15 included, keeps this default file directory.
            if (msg.getMsgtype() == 15)
                dataPath = FileDirs.fileDir;
            else if (msg.getMsgtype() == 2)
                dataPath = FileDirs.mediaDir;
            else if (msg.getMsgtype() == 4)
                dataPath = FileDirs.voiceDir;
            else if (msg.getMsgtype() == 3)
                dataPath = FileDirs.mediaDir;
            // A null result from Gson (empty content) or a null url throws here; the catch then
            // leaves messageInfo as it was, null in the first case and pathless in the second.
            messageInfo.setDataPath(getDataPath(dataPath, messageInfo.getUrl()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messageInfo;
    }

    public static MessageJoinGroup getMessageJoinGroup(String content) {

        try {
            Gson gson = new Gson();
            MessageJoinGroup messageJoinGroup = gson.fromJson(content, MessageJoinGroup.class);
            return messageJoinGroup;
        } catch (Exception e) {
            return null;
        }
    }

    public static MessageJoinGroupConfirm getMessageJoinGroupCfm(String content) {

        try {
            Gson gson = new Gson();
            MessageJoinGroupConfirm messageJoinGroup = gson.fromJson(content, MessageJoinGroupConfirm.class);
            return messageJoinGroup;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Uses the shared Gson from GsonProvider instead of a default instance, so any adapters or
     * settings registered there apply to this payload.
     */
    public static MessagePayLog getMessagePayLog(String content) {

        try {
            Gson gson = GsonProvider.getGson();
            MessagePayLog messagePayLog = gson.fromJson(content, MessagePayLog.class);
            return messagePayLog;
        } catch (Exception e) {
            return null;
        }
    }

    public static MessageReply getMessageReply(String content) {

        try {
            Gson gson = GsonProvider.getGson();
            MessageReply messageReply = gson.fromJson(content, MessageReply.class);
            return messageReply;
        } catch (Exception e) {
            // Failures print the stack trace and log the raw content through LogUtils before
            // returning null.
            e.printStackTrace();
            LogUtils.logInfo("MessageReply", content);
            return null;
        }
    }

    public static MessageScreenShot getMessageScreenShot(Message msg) {

        try {
            Gson gson = new Gson();
            MessageScreenShot messageScreenShot = gson.fromJson(msg.getContent(), MessageScreenShot.class);
            return messageScreenShot;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Gson is built outside the try; a parse failure logs the raw content under the MessageTip tag
     * and returns null.
     */
    public static MessageTip getMessageTipInfo(Message msg) {
        Gson gson = new Gson();
        try {
            MessageTip getTip = gson.fromJson(msg.getContent(), MessageTip.class);
            return getTip;
        } catch (Exception e) {
            Log.i("MessageTip", msg.getContent());
            return null;
        }
    }

    public static MessageTipsReCall getMessageTipsReCall(String content) {

        try {
            Gson gson = new Gson();
            MessageTipsReCall messageTipsReCall = gson.fromJson(content, MessageTipsReCall.class);
            return messageTipsReCall;
        } catch (Exception e) {
            return null;
        }
    }

    public static MessageTipsRedBag getMessageTipsRedBag(String content) {
        try {
            Gson gson = new Gson();
            MessageTipsRedBag messageTipsRedBag = gson.fromJson(content, MessageTipsRedBag.class);
            return messageTipsRedBag;
        } catch (Exception e) {
            return null;
        }
    }

    public static MessageVoice getMessageVoice(String content) {

        try {
            Gson gson = new Gson();
            MessageVoice messageVoice = gson.fromJson(content, MessageVoice.class);
            return messageVoice;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Copies a chat-room wire message field by field; string fields pass through MessageUtil.text
     * and numbers are copied unchanged.
     */
    public static ChatRoom loadChatRoom(BaseMsgStruct.ChatRoomMsg cr) {
        ChatRoom chatRoom = new ChatRoom();
        chatRoom.setCreatetm(cr.getCreatetm());
        chatRoom.setPic(MessageUtil.text(cr.getPic()));
        chatRoom.setRoomhost(cr.getRoomhost());
        chatRoom.setRoomKey(cr.getRoomKey());
        chatRoom.setUsercnt(cr.getUsercnt());
        chatRoom.setRoomname(MessageUtil.text(cr.getRoomname()));
        return chatRoom;
    }

    /**
     * Builds a User from the wire user info, then derives its index letter from the nickname and,
     * for the signed-in user only, refreshes the global coin balances.
     */
    public static User loadFromBaseInfo(BaseMsgStruct.UserInfoMsg info) {

        User user = new User();
        user.setHeadUrl(MessageUtil.text(info.getHeadUrl()));
        user.setNickName(MessageUtil.text(info.getNickName()));
        user.setId(new Long(info.getUid()));
        user.setFid(info.getFid());
        user.setPhone(MessageUtil.text(info.getPhone()));
        user.setLastlogouttime(info.getLastlogouttime());
        user.setSign(MessageUtil.text(info.getSign()));
        user.setRegion(MessageUtil.text(info.getRegion()));
        user.setVipLevel(info.getVipLevel());
        user.setUserType(info.getUserType());
        user.setQrcode(MessageUtil.text(info.getQrcode()));
        user.setPrivacy(info.getPrivacy());
        user.setFirstName(MessageUtil.text(info.getFirstName()));
        user.setLastName(MessageUtil.text(info.getLastName()));

        // The index letter comes from the pinyin of the nickname's first character. If the
        // conversion yields "zhang" the letter is "Z"; if it yields "7" it is "#". An empty
        // nickname leaves both unset, and an empty conversion sets pinyin to "" but no first
        // letter.
        if (user.getNickName() != null && user.getNickName().length() > 0) {
            String pinYin = ChatHelper.convertToPinyin(user.getNickName().substring(0, 1));
            user.setPinyin(pinYin);
            if (pinYin.length() > 0) {
                String firstLetter = pinYin.substring(0, 1);
                // matches() requires exactly one ASCII letter, so any character outside a-z and
                // A-Z becomes "#".
                Pattern pattern = Pattern.compile("[a-zA-Z]");
                Matcher matcher = pattern.matcher(firstLetter);
                if (matcher.matches()) {
                    firstLetter = firstLetter.toUpperCase();
                } else {
                    firstLetter = "#";
                }
                user.setFirstLetter(firstLetter);
            }
        }
        // Coins are applied only when this info is the signed-in user, that user object is loaded,
        // and at least one coin entry arrived; with zero entries the existing balances are kept,
        // not cleared.
        if (user.getId() == UserData.INSTANCE.getUid() && UserData.INSTANCE.getUser() != null && info.getCoinCount() > 0) {
            // Clearing first makes the loop replace the balances rather than append a second entry
            // for each coin type.
            UserData.INSTANCE.getUser().clearCoinInfo();
            for (int i = 0; i < info.getCoinCount(); i++) {
                CoinInfo coinInfo = new CoinInfo();
                coinInfo.setCoin(info.getCoin(i).getCoin());
                coinInfo.setCointype(info.getCoin(i).getCointype());
                coinInfo.setFreezecoin(info.getCoin(i).getFreezecoin());
                coinInfo.setShopcoin(info.getCoin(i).getShopcoin());
                coinInfo.setShopfreezecoin(info.getCoin(i).getShopfreezecoin());
                UserData.INSTANCE.getUser().addCoinInfo(coinInfo);
            }
        }
        return user;
    }

    /**
     * Copies the group wire message and builds its admin list. The list is set on the Group, so
     * getGroupAdmins will not query the database, and each admin is also registered with
     * GroupMananger.
     */
    public static Group loadFromGroup(BaseMsgStruct.GroupInfoMsg grp) {

        Group group = new Group();
        group.setId(new Long(grp.getGroupId()));
        group.setChatmsgno(grp.getChatMsgNo());
        group.setAttrversion(grp.getAttrVersion());
        group.setGrouphost(grp.getGrouphost());
        group.setGroupname(MessageUtil.text(grp.getGroupname()));
        group.setGroupnotify(MessageUtil.text(grp.getGroupnotify()));
        group.setInfo_limits(grp.getInfoLimits());
        group.setAdd_limits(grp.getAddLimits());
        group.setLook_limits(grp.getLookLimits());
        group.setSend_msg_limits(grp.getSendMsgLimits());
        group.setNotifyversion(grp.getNotifyversion());
        group.setForbidbegintm(grp.getForbidbegintm());
        group.setForbidendtm(grp.getForbidendtm());
        group.setIsforbid(grp.getIsforbid());
        group.setMemberCnt(grp.getMemberCnt());
        group.setGroupheadurl(MessageUtil.text(grp.getGroupheadurl()));
        group.setOnlineCnt(grp.getOnlineCnt());
        group.setForbid_uids(MessageUtil.text(grp.getForbidUids()));
        group.setWhite_uids(MessageUtil.text(grp.getWhiteUids()));

        List<GroupAdmin> groupAdmins = new ArrayList<>();

        // Full admin entries carry a permission and take precedence; the plain id list is read
        // only when there are none.
        if (grp.getAdminCount() > 0) {
            for (int i = 0; i < grp.getAdminCount(); i++) {
                GroupAdmin groupAdmin = new GroupAdmin();
                // The group id was set above, so every admin is tied to this group.
                groupAdmin.setGroupId(group.getId());
                groupAdmin.setUserId(grp.getAdmin(i).getUserId());
                groupAdmin.setPermission(grp.getAdmin(i).getPermission());
                groupAdmins.add(groupAdmin);
                GroupMananger.getInstance().addGroupAdmin(groupAdmin);
            }
        } else {
            // Only admin ids are present: add them with no permissions
            for (int i = 0; i < grp.getAdminIdCount(); i++) {
                GroupAdmin groupAdmin = new GroupAdmin();
                groupAdmin.setGroupId(group.getId());
                groupAdmin.setUserId(grp.getAdminId(i));
                groupAdmin.setPermission(0);
                groupAdmins.add(groupAdmin);
                GroupMananger.getInstance().addGroupAdmin(groupAdmin);
            }
        }

        group.setGroupAdmins(groupAdmins);
        return group;
    }

    /**
     * Field-by-field copy of a wire message; the raw msgtype stored here is what getMessageInfo
     * reads to choose a storage directory.
     */
    public static Message loadFromMessage(BaseMsgStruct.MessageInfo msg) {

        Message message = new Message();
        message.setChatkey(msg.getChatKey());
        message.setChatmsgno(msg.getChatMsgNo());
        message.setClientkey(MessageUtil.text(msg.getClientkey()));
        message.setContent(MessageUtil.text(msg.getContent()));
        message.setHeadurl(MessageUtil.text(msg.getHeadUrl()));
        message.setMsgtime(msg.getMsgTime());
        message.setSnaptime(msg.getSnaptime());
        message.setMsgtype(msg.getMsgType());
        message.setUid(msg.getUid());
        message.setNickname(MessageUtil.text(msg.getNickName()));
        message.setVipLevel(msg.getVipLevel());
        message.setIsAdmin(msg.getIsAdmin());
        return message;
    }

    /**
     * Copies the red-bag summary and converts each record in wire order through loadRedBagRecord;
     * with no records the list is empty, never null.
     */
    public static RedBagInfo loadRedBagInfo(ClientLogicMsg.RedBagInfoRep info) {

        RedBagInfo redBagInfo = new RedBagInfo();
        redBagInfo.setChatkey(redBagInfo.getChatkey());
        redBagInfo.setChatmsgno(info.getChatmsgno());
        redBagInfo.setCointype(info.getCointype());
        redBagInfo.setHeadurl(MessageUtil.text(info.getHeadurl()));
        redBagInfo.setLeftnum(info.getLeftnum());
        redBagInfo.setNickname(MessageUtil.text(info.getNickname()));
        redBagInfo.setRedbag_id(info.getRedbagId());
        redBagInfo.setUid(info.getUid());
        redBagInfo.setRedbagtype(info.getRedbagtype());
        redBagInfo.setRedbagvalue(info.getRedbagvalue());
        redBagInfo.setRedbagnum(info.getRedbagnum());
        redBagInfo.setRedbagtime(info.getRedbagtime());

        List<RedBagRecord> redBagRecords = new ArrayList<>();
        for (int i = 0; i < info.getRecordCount(); i++) {
            redBagRecords.add(loadRedBagRecord(info.getRecord(i)));
        }
        redBagInfo.setRecords(redBagRecords);
        return redBagInfo;
    }

    /**
     * Copies one red-bag claim record; only the head URL and nickname pass through
     * MessageUtil.text.
     */
    public static RedBagRecord loadRedBagRecord(BaseMsgStruct.RedBagRecordMsg r) {

        RedBagRecord record = new RedBagRecord();
        record.setGettime(r.getGettime());
        record.setGetvalue(r.getGetvalue());
        record.setHeadurl(MessageUtil.text(r.getHeadurl()));
        record.setUid(r.getUid());
        record.setNickname(MessageUtil.text(r.getNickname()));
        return record;
    }

    /**
     * Copies a voice-call notice; only the token passes through MessageUtil.text.
     */
    public static VoiceCall loadVoiceCall(ClientLogicMsg.VoiceCallNty vc) {

        VoiceCall vcall = new VoiceCall();
        vcall.setChatKey(vc.getChatKey());
        vcall.setDestUid(vc.getDestUid());
        vcall.setSrcUid(vc.getSrcUid());
        vcall.setState(vc.getState());
        vcall.setToken(MessageUtil.text(vc.getToken()));
        return vcall;
    }
}
