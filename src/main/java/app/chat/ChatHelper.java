/*
 * Static chat helpers that share no state: text formatting (pinyin, relative time, clickable
 * links, keyword highlight), peer-id extraction from a packed chat key, URL opening, text sharing,
 * and four builders for outgoing media messages. Each media builder fills a Gson JsonObject as the
 * message content and stamps the current user and chat from the UserData and ChatManagerKit
 * singletons. It then stores and announces the message through MessageManager with status 1 and
 * starts an upload. The upload callbacks rewrite that same JSON and message: progress adds
 * curSize, success sets the file url and sends by chat kind, and failure sets status 3. Link taps
 * from the two span methods are routed through openUrl.
 */
package app.chat;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solrenor.lib.data.ChatInfo;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.db.MessageManager;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.http.api.been.UpLoadBean;
import com.solrenor.lib.http.api.been.UserInfo;
import com.google.gson.JsonObject;
import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import app.core.AppGlobals;
import app.message.MessageUtils;
import app.res2.ResourceIds2;
import color.ColorResolver;
import app.upload.UploadCallback;
import app.upload.UploadUtils;
import util.FileUtils;
import util.ToastUtils2;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatHelper {

    /**
     * 将汉字转成拼音
     */
    public static String convertToPinyin(String chinese) {
        // The result is built by string concatenation; an input that is empty after trim returns
        // "", and a null input throws on trim.
        String pinyinStr = "";
        char[] newChar = chinese.trim().toCharArray();
        // Output is lowercase with no tone marks, and ü is written as v, so 绿 becomes "lv".
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        defaultFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
        try {
            for (int i = 0; i < newChar.length; i++) {
                // Only the basic CJK range U+4E00 to U+9FA5 is converted; letters, digits, spaces
                // and other scripts are copied unchanged, so "a中" gives "azhong".
                if (Character.toString(newChar[i]).matches("[\\u4e00-\\u9fa5]")) {
                    String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(newChar[i], defaultFormat);
                    if (pinyin != null && pinyin.length > 0) {
                        // A character with several readings keeps only the first reading the
                        // library returns.
                        pinyinStr += pinyin[0];
                    } else {
                        System.out.println("dskjafjdskl");
                    }
                } else {
                    pinyinStr += newChar[i];
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // A bad format combination ends the loop, and the pinyin built so far is returned.
            e.printStackTrace();
        }
        return pinyinStr;
    }

    public static String generateClientKey(int no){
        // The key is the given number, an underscore and the current epoch milliseconds, so 7
        // gives "7_" followed by the millisecond clock; two calls with the same number in the same
        // millisecond produce equal keys.
        return no+"_"+System.currentTimeMillis();
    }

    /**
     * 获取当前时间 距离0点 有多少分钟
     */
    public static int getCurrentMinuteOfDay() {
        // Uses the default time zone, so 13:45 local time gives 13 * 60 + 45 = 825; results range
        // from 0 to 1439.
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);
        return hour * 60 + min;
    }
    /**
     * 两个long类型的值转成int类型的值
     */
    public static int peerIdOf(long chatKey, long ownId) {

        // For a key built as (smaller id << 32) + larger id, value0 is the low half when ownId is
        // the smaller id: ownId 5 and key (5 << 32) + 9 give value0 9, and since 5 < 9, 9 is
        // returned.
        int value0 = (int) (chatKey - (ownId << 32));
        // When ownId is the larger id, the int cast leaves value0 equal to ownId and the test
        // fails, so the high half is returned: ownId 5 and key (3 << 32) + 5 give value0 5, then
        // (key - 5) >> 32 = 3. Equal ids also fall through and return ownId.
        if (ownId < value0) {
            return value0;
        }
        // Subtraction binds tighter than the shift, so this is (chatKey - ownId) >> 32.
        return (int) (chatKey - ownId >> 32);
    }

    
    /**
     * lastActiveAt is in epoch seconds, compared against the current clock divided by 1000; 0
     * means no known time.
     */
    public static String formatRelativeTime(long lastActiveAt) {
        if (lastActiveAt == 0) {
            return AppGlobals.getString2(ResourceIds2.lastActiveUnknown);
        } else {
            // A timestamp in the future makes this negative, which lands in the minutes branch.
            long onlineInterval = System.currentTimeMillis() / 1000 - lastActiveAt;
            if (onlineInterval < 60 * 60) {
                // The cast applies before the division; up to 59 seconds gives 0 minutes and the
                // just-now text, and 150 seconds gives 2.
                int minutes = (int) onlineInterval / 60;
                if (minutes == 0) {
                    return AppGlobals.getString2(ResourceIds2.timeJustNow);
                } else {
                    // The number is placed in front of the localized suffix, e.g. 2 followed by
                    // the minutes-ago text.
                    return minutes + AppGlobals.getString2(ResourceIds2.timeMinutesAgo);
                }
            } else if (onlineInterval >= 60 * 60 && onlineInterval < 24 * 60 * 60) {
                // 7,200 seconds gives 2 hours; 86,399 seconds is still 23.
                int hours = (int) (onlineInterval / 3600);
                return hours + AppGlobals.getString2(ResourceIds2.timeHoursAgo);
            } else if (onlineInterval >= 24 * 60 * 60 && onlineInterval < 30 * 24 * 60 * 60) {
                int days = (int) (onlineInterval / (24 * 3600));
                return days + AppGlobals.getString2(ResourceIds2.timeDaysAgo);
            } else if (onlineInterval >= 30 * 24 * 60 * 60 && onlineInterval < 360 * 24 * 60 * 60) {
                // Months are fixed 30-day blocks, so 45 days gives 1 and 359 days gives 11.
                int month = (int) (onlineInterval / (30 * 24 * 60 * 60));
                return month + AppGlobals.getString2(ResourceIds2.timeMonthsAgo);
            }
        }
        // Reached for an interval of 360 days or more, which yields an empty string rather than
        // any text.
        return "";
    }

    /**
     * 把匹配到的字符串生成一个链接
     *
     * @param textView  需要生成链接的textview
     * @param msg       需要生成链接的内容
     * @param regexPsd  需要生成链接的正则
     * @param linkColor 链接的颜色
     */
    public static void setPrefixedTextWithLinks(final TextView textView, final String prefix, final String msg, final List<String> regexPsd, final int color1, final int linkColor) {
        // A null message leaves the view's previous text untouched.
        if (msg == null) {
            return;
        }
        // With no patterns, the plain message is shown without the prefix or its color; regexPsd
        // itself must not be null.
        if (regexPsd.size() == 0) {
            textView.setText(msg);
            return;
        }

        // Patterns run against this combined string, so match offsets index the builder directly;
        // a pattern can also match inside the prefix or the ": " separator.
        String fullMsg = prefix+": "+msg;

        final SpannableStringBuilder style = new SpannableStringBuilder(fullMsg);

        // The movement method is what delivers taps on the text to ClickableSpan.onClick.
        textView.setMovementMethod(LinkClickMovementMethod.getInstance());

        // Only the prefix is tinted, not the separator. color1 is resolved through ColorResolver,
        // while linkColor is applied to the paint as given.
        style.setSpan(new ForegroundColorSpan(ColorResolver.getColor(color1)), 0,prefix.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // Each pattern is compiled again on every call, and spans from different patterns are
        // added independently, so overlapping matches carry more than one ClickableSpan.
        for (int i = 0; i < regexPsd.size(); i++) {// 设置链接的点击和颜色
            String regex = regexPsd.get(i);
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(fullMsg);
            // Every non-overlapping match becomes its own span; a pattern that matches empty text
            // adds zero-length spans.
            while (matcher.find()) {
                int start = matcher.start();
                final int end = matcher.end();
                final String link = fullMsg.substring(start, end);// 截取出来的网址

                style.setSpan(new ClickableSpan() {
                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setUnderlineText(true);
                                ds.setColor(linkColor);
                            }

                            @Override
                            public void onClick(@NonNull View widget) {
                                if (link.startsWith("https://") || link.startsWith("http://") || link.startsWith("www.")) {
                                    openUrl(widget.getContext(), link);
                                }
                            }
                        }
                        , start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        // These run after setMovementMethod, so they are the final click settings of the view
        // itself.
        textView.setLongClickable(false);
        textView.setClickable(false);
        textView.setText(style);
    }
    /**
     * 把匹配到的字符串生成一个链接
     *
     * @param textView  需要生成链接的textview
     * @param msg       需要生成链接的内容
     * @param regexPsd  需要生成链接的正则
     * @param linkColor 链接的颜色
     */
    public static void setTextWithLinks(final TextView textView, final String msg, final List<String> regexPsd, final int linkColor) {
        // Same flow as the prefixed variant, but patterns match against msg itself and no prefix
        // color span is added.
        if (msg == null) {
            return;
        }
        if (regexPsd.size() == 0) {
            textView.setText(msg);
            return;
        }
        final SpannableStringBuilder style = new SpannableStringBuilder(msg);

        textView.setMovementMethod(LinkClickMovementMethod.getInstance());


        // Spans are keyed to offsets in msg, which is also the builder's text, so the two stay
        // aligned.
        for (int i = 0; i < regexPsd.size(); i++) {// 设置链接的点击和颜色
            String regex = regexPsd.get(i);
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(msg);
            while (matcher.find()) {
                int start = matcher.start();
                final int end = matcher.end();
                final String link = msg.substring(start, end);// 截取出来的网址

                style.setSpan(new ClickableSpan() {
                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setUnderlineText(true);
                                ds.setColor(linkColor);

                            }

                            @Override
                            public void onClick(@NonNull View widget) {
                                if (link.startsWith("https://") || link.startsWith("http://") || link.startsWith("www.")) {
                                    openUrl(widget.getContext(), link);
                                }
                            }
                        }
                        , start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        textView.setLongClickable(false);
        textView.setClickable(false);
        textView.setText(style);
    }

    @SuppressLint("ResourceAsColor")
    public static void highlightKeyword(TextView textView, String content, String keyword) {
        // A null content returns without touching the view.
        if (content == null) {
            return;
        }
        // A null or empty keyword shows the content with no highlight.
        if (keyword == null || keyword.isEmpty()) {
            textView.setText(content);
            return;
        }
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        // Strips ASCII and full-width punctuation from the keyword only, not from the content: a
        // keyword "(hi)" searches for "hi", which still matches inside a content "(hi)".
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);
        keyword = p.matcher(keyword).replaceAll("").trim();
        // If only punctuation or spaces were given, the method returns without calling setText, so
        // the view keeps whatever it showed before.
        if (keyword.length() == 0) {
            return;
        }
        // Quoting makes the remaining characters literal; matching is case-sensitive.
        Pattern pattern = Pattern.compile(Pattern.quote(keyword));
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            int start = matcher.start();
            final int end = matcher.end();
            // The highlight color is fixed here, not taken from a parameter or the theme.
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#01A1EF")), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        textView.setText(style);
    }

    /**
     * @param number
     * @return true  小于 Integer.MAX_VALUE
     * false 大于或等于 Integer.MAX_VALUE
     */
    public static boolean isIntRange(long number) {
        // Integer.MAX_VALUE itself returns false, and any negative long returns true, so only the
        // upper bound is checked.
        return number < Integer.MAX_VALUE;
    }

    /**
     * 打开url链接
     */
    public static void openUrl(Context context, String url) {
        // A null or empty url does nothing, without any toast.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String myurl;
        if (!url.startsWith("https") && !url.startsWith("http")) {// 如果需要加前缀
            myurl = "http://" + url;
        } else {
            myurl = url;
        }

        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(myurl);
        intent.setData(content_url);
        // NEW_TASK allows the start from a non-Activity context such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The handler lookup runs first; both a missing handler and an exception from
        // startActivity end in the failure toast.
        ComponentName cn = intent.resolveActivity(context.getPackageManager());
        if (cn != null) {
            try {
                context.startActivity(intent);
                return;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        ToastUtils2.showToast("打开失败");
    }

    /**
     * Returns the message at once, while the upload carries on through the callbacks below.
     */
    public static Message createVoiceMessage(Uri uri,long time) {
        String path = FileUtils.getPath(uri);
        File file = new File(path);
        String filename = file.getName();
        long size = UploadUtils.getFileSize(file);

        Message chatMessage = new Message();
        JsonObject jsonObject = new JsonObject();
        // url stays empty until the upload succeeds; width and height are fixed placeholders for
        // voice.
        jsonObject.addProperty("url", "");
        jsonObject.addProperty("width", 100);
        jsonObject.addProperty("height", 100);
        jsonObject.addProperty("size", size);
        // time arrives in milliseconds and is stored in seconds, so 4500 gives 4.
        jsonObject.addProperty("time",time/1000);
        jsonObject.addProperty("filename", filename);
        jsonObject.addProperty("path", path);
        chatMessage.setContent(jsonObject.toString());
        // Message types seen here are 2 voice, 3 video, 4 image and 15 document.
        chatMessage.setMsgtype(2);
        // Chat and user are read from singletons at call time; a null user or chat throws on the
        // following dereferences, unlike the image builder, which checks them.
        ChatInfo chatInfo = ChatManagerKit.getInstance().getChatInfo();
        UserInfo userInfo = UserData.INSTANCE.getUser();
        chatMessage.setUid(userInfo.getUid().intValue());
        chatMessage.setHeadurl(userInfo.getHeadurl());
        chatMessage.setIsSelf(true);
        chatMessage.setMsgtime(System.currentTimeMillis() / 1000);
        chatMessage.setChatkey(chatInfo.getChatId());
        // The client number is one above the highest stored number for this chat key, and it is
        // read before this message is added.
        int clientNo = MessageManager.getInstance().getMaxMessageNo(chatMessage.getChatkey()) + 1;
        chatMessage.setClientkey(ChatHelper.generateClientKey(clientNo));
        // Messages start at status 1; both failure paths set 3, and success leaves the status
        // unchanged.
        chatMessage.setStatus(1);
        // The message is stored and announced before the upload starts, so it is already visible
        // while uploading.
        MessageManager.getInstance().addMsg(chatMessage);
        MessageManager.getInstance().notifyMessageChanged(chatMessage);
        // The callbacks capture and change jsonObject and chatMessage, so each content rewrite
        // keeps all earlier properties.
        UploadUtils.uploadFileWithProgress(uri, new UploadCallback<UpLoadBean>() {
            @Override
            public void onProgress(long progress, long total) {
                // curSize exists only once progress arrives, and total is not stored.
                jsonObject.addProperty("curSize", progress);
                chatMessage.setContent(jsonObject.toString());
                chatMessage.setMessageInfo(null);
                MessageManager.getInstance().notifyMessageChanged(chatMessage);
            }

            @Override
            public void onError(String errorMsg) {
                // errorMsg is ignored here; a fixed resource text is shown instead.
                chatMessage.setStatus(3);
                MessageManager.getInstance().addMsg(chatMessage);
                MessageManager.getInstance().notifyMessageChanged(chatMessage);
                ToastUtils2.showToast(ResourceIds2.uploadFailed);
            }

            @Override
            public void onResult(UpLoadBean bean) {
                // A ret of 0 is success; any other value is a failure, and the bean's msg is
                // shown.
                if (bean.getRet() == 0) {
                    jsonObject.addProperty("url", bean.getFileurl());
                    chatMessage.setContent(jsonObject.toString());
                    chatMessage.setMessageInfo(null);
                    MessageManager.getInstance().addMsg(chatMessage);
                    MessageManager.getInstance().notifyMessageChanged(chatMessage);
                    // Chat room is tested before group, so a chat that reports both is sent as a
                    // chat-room message.
                    if (chatInfo.isChatRoom()) {// 如果是聊天室
                        MessageUtils.sendChatRoomMessage(chatMessage);
                    } else if (chatInfo.isGroup()) {// 如果是群组
                        MessageUtils.sendGroupMessage(chatMessage);
                    } else {// 如果是单聊
                        MessageUtils.sendPrivateMessage(chatMessage);
                    }
                }else {
                    chatMessage.setStatus(3);
                    MessageManager.getInstance().addMsg(chatMessage);
                    MessageManager.getInstance().notifyMessageChanged(chatMessage);
                    ToastUtils2.showToast(bean.getMsg());
                }
            }
        });
        return chatMessage;

    }

    public static Message createDocumentMessage(Uri uri) {
        String path = FileUtils.getPath(uri);
        File file = new File(path);
        String filename = file.getName();
        long size = UploadUtils.getFileSize(file);

        Message chatMessage = new Message();
        // The limit is 100 * 1024 * 1024 = 104,857,600 bytes; a larger file returns an empty
        // Message that is neither stored nor uploaded, so callers always get a non-null object.
        if (size > 100 * 1024 * 1024) {
            ToastUtils2.showWarningToast(ResourceIds2.fileTooLarge);
            return chatMessage;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("url", "");
        jsonObject.addProperty("width", 100);
        jsonObject.addProperty("height", 100);
        // curSize starts at 0 here, so the content has it before any progress callback.
        jsonObject.addProperty("curSize", 0);
        jsonObject.addProperty("size", size);
        // For documents, time holds the creation time in seconds, not a duration.
        jsonObject.addProperty("time",System.currentTimeMillis()/1000);
        jsonObject.addProperty("filename", filename);
        jsonObject.addProperty("path", path);
        chatMessage.setContent(jsonObject.toString());
        chatMessage.setMsgtype(15);
        ChatInfo chatInfo = ChatManagerKit.getInstance().getChatInfo();
        UserInfo userInfo = UserData.INSTANCE.getUser();
        chatMessage.setUid(userInfo.getUid().intValue());
        chatMessage.setHeadurl(userInfo.getHeadurl());
        chatMessage.setIsSelf(true);
        chatMessage.setMsgtime(System.currentTimeMillis() / 1000);
        chatMessage.setChatkey(chatInfo.getChatId());
        int clientNo = MessageManager.getInstance().getMaxMessageNo(chatMessage.getChatkey()) + 1;
        chatMessage.setClientkey(ChatHelper.generateClientKey(clientNo));
        chatMessage.setStatus(1);
        MessageManager.getInstance().addMsg(chatMessage);

        MessageManager.getInstance().notifyMessageChanged(chatMessage);

        UploadUtils.uploadFileWithProgress(uri, new UploadCallback<UpLoadBean>() {
            @Override
            public void onProgress(long progress, long total) {
                jsonObject.addProperty("curSize", progress);
                chatMessage.setContent(jsonObject.toString());
                chatMessage.setMessageInfo(null);
                MessageManager.getInstance().notifyMessageChanged(chatMessage);
            }

            @Override
            public void onError(String errorMsg) {
                chatMessage.setStatus(3);
                MessageManager.getInstance().addMsg(chatMessage);
                MessageManager.getInstance().notifyMessageChanged(chatMessage);
                ToastUtils2.showToast(ResourceIds2.uploadFailed);
            }

            @Override
            public void onResult(UpLoadBean bean) {
                if (bean.getRet() == 0) {
                    jsonObject.addProperty("url", bean.getFileurl());
                    chatMessage.setContent(jsonObject.toString());
                    chatMessage.setMessageInfo(null);
                    MessageManager.getInstance().addMsg(chatMessage);
                    MessageManager.getInstance().notifyMessageChanged(chatMessage);
                    if (chatInfo.isChatRoom()) {// 如果是聊天室
                        MessageUtils.sendChatRoomMessage(chatMessage);
                    } else if (chatInfo.isGroup()) {// 如果是群组
                        MessageUtils.sendGroupMessage(chatMessage);
                    } else {// 如果是单聊
                        MessageUtils.sendPrivateMessage(chatMessage);
                    }
                }else {
                    chatMessage.setStatus(3);
                    MessageManager.getInstance().addMsg(chatMessage);
                    MessageManager.getInstance().notifyMessageChanged(chatMessage);
                    ToastUtils2.showToast(bean.getMsg());
                }
            }
        });
        return chatMessage;
    }

    public static Message createImageMessage(Uri uri) {

        String path = FileUtils.getPath(uri);
        File file = new File(path);
        String filename = file.getName();
        long size = UploadUtils.getFileSize(file);
        // The bitmap is used only for its dimensions; a null decode falls back to 100 by 100.
        Bitmap bitmap = UploadUtils.decodeScaledBitmap(uri);
        Message chatMessage = new Message();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("url", "");
        jsonObject.addProperty("width", bitmap != null ? bitmap.getWidth() : 100);
        jsonObject.addProperty("height", bitmap != null ? bitmap.getHeight() : 100);
        jsonObject.addProperty("size", size);
        jsonObject.addProperty("time", System.currentTimeMillis() / 1000);
        jsonObject.addProperty("filename", filename);
        jsonObject.addProperty("path", path);
        chatMessage.setContent(jsonObject.toString());
        chatMessage.setMsgtype(4);

        ChatInfo chatInfo = ChatManagerKit.getInstance().getChatInfo();
        UserInfo userInfo = UserData.INSTANCE.getUser();

        // Without a current chat or user, the returned message carries only content and type and
        // is neither stored nor uploaded.
        if (chatInfo != null && userInfo != null) {
            chatMessage.setUid(userInfo.getUid().intValue());
            chatMessage.setHeadurl(userInfo.getHeadurl());
            chatMessage.setIsSelf(true);
            chatMessage.setMsgtime(System.currentTimeMillis() / 1000);
            chatMessage.setChatkey(chatInfo.getChatId());
            int clientNo = MessageManager.getInstance().getMaxMessageNo(chatMessage.getChatkey()) + 1;
            chatMessage.setClientkey(ChatHelper.generateClientKey(clientNo));
            chatMessage.setStatus(1);
            MessageManager.getInstance().addMsg(chatMessage);

            MessageManager.getInstance().notifyMessageChanged(chatMessage);

            UploadUtils.uploadFileWithProgress(uri, new UploadCallback<UpLoadBean>() {
                @Override
                public void onProgress(long progress, long total) {
                    jsonObject.addProperty("curSize", progress);
                    chatMessage.setContent(jsonObject.toString());
                    chatMessage.setMessageInfo(null);
                    MessageManager.getInstance().notifyMessageChanged(chatMessage);
                }

                @Override
                public void onError(String errorMsg) {
                    chatMessage.setStatus(3);
                    MessageManager.getInstance().addMsg(chatMessage);
                    MessageManager.getInstance().notifyMessageChanged(chatMessage);
                    ToastUtils2.showToast(ResourceIds2.uploadFailed);
                }

                @Override
                public void onResult(UpLoadBean bean) {
                    if (bean.getRet() == 0) {
                        jsonObject.addProperty("url", bean.getFileurl());
                        chatMessage.setContent(jsonObject.toString());
                        chatMessage.setMessageInfo(null);
                        MessageManager.getInstance().addMsg(chatMessage);
                        MessageManager.getInstance().notifyMessageChanged(chatMessage);
                        if (chatInfo.isChatRoom()) {// 如果是聊天室
                            MessageUtils.sendChatRoomMessage(chatMessage);
                        } else if (chatInfo.isGroup()) {// 如果是群组
                            MessageUtils.sendGroupMessage(chatMessage);
                        } else {// 如果是单聊
                            MessageUtils.sendPrivateMessage(chatMessage);
                        }
                    }else {
                        chatMessage.setStatus(3);
                        MessageManager.getInstance().addMsg(chatMessage);
                        MessageManager.getInstance().notifyMessageChanged(chatMessage);
                        ToastUtils2.showToast(bean.getMsg());
                    }
                }
            });
        }
        return chatMessage;
    }

    public static Message createVideoMessage(Uri uri, long time, int width, int height, long size) {

        String path = FileUtils.getPath(uri);
        File file = new File(path);
        String filename = file.getName();
        Message chatMessage = new Message();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("url", "");
        jsonObject.addProperty("width", width);
        jsonObject.addProperty("height", height);
        // The size comes from the caller rather than being read from the file.
        jsonObject.addProperty("size", size);
        // Unlike the voice builder, time is stored exactly as passed, with no unit conversion.
        jsonObject.addProperty("time", time);
        jsonObject.addProperty("filename", filename);
        jsonObject.addProperty("path", path);
        chatMessage.setContent(jsonObject.toString());
        chatMessage.setMsgtype(3);
        ChatInfo chatInfo = ChatManagerKit.getInstance().getChatInfo();
        UserInfo userInfo = UserData.INSTANCE.getUser();
        chatMessage.setUid(userInfo.getUid().intValue());
        chatMessage.setHeadurl(userInfo.getHeadurl());
        chatMessage.setIsSelf(true);
        chatMessage.setMsgtime(System.currentTimeMillis() / 1000);
        chatMessage.setChatkey(chatInfo.getChatId());
        int clientNo = MessageManager.getInstance().getMaxMessageNo(chatMessage.getChatkey()) + 1;
        chatMessage.setClientkey(ChatHelper.generateClientKey(clientNo));
        chatMessage.setStatus(1);
        MessageManager.getInstance().addMsg(chatMessage);

        MessageManager.getInstance().notifyMessageChanged(chatMessage);
        UploadUtils.uploadFileWithProgress(uri, new UploadCallback<UpLoadBean>() {
            @Override
            public void onProgress(long progress, long total) {
                jsonObject.addProperty("curSize", progress);
                chatMessage.setContent(jsonObject.toString());
                chatMessage.setMessageInfo(null);
                MessageManager.getInstance().notifyMessageChanged(chatMessage);
            }

            @Override
            public void onError(String errorMsg) {
                chatMessage.setStatus(3);
                MessageManager.getInstance().addMsg(chatMessage);
                MessageManager.getInstance().notifyMessageChanged(chatMessage);
                ToastUtils2.showToast(ResourceIds2.uploadFailed);
            }

            @Override
            public void onResult(UpLoadBean bean) {
                if (bean.getRet() == 0) {
                    jsonObject.addProperty("url", bean.getFileurl());
                    chatMessage.setContent(jsonObject.toString());
                    chatMessage.setMessageInfo(null);
                    MessageManager.getInstance().addMsg(chatMessage);
                    MessageManager.getInstance().notifyMessageChanged(chatMessage);
                    if (chatInfo.isChatRoom()) {// 如果是聊天室
                        MessageUtils.sendChatRoomMessage(chatMessage);
                    } else if (chatInfo.isGroup()) {// 如果是群组
                        MessageUtils.sendGroupMessage(chatMessage);
                    } else {// 如果是单聊
                        MessageUtils.sendPrivateMessage(chatMessage);
                    }
                }else {
                    chatMessage.setStatus(3);
                    MessageManager.getInstance().addMsg(chatMessage);
                    MessageManager.getInstance().notifyMessageChanged(chatMessage);
                    ToastUtils2.showToast(bean.getMsg());
                }
            }
        });
        return chatMessage;
    }

    public static void shareText(String text) {
        // A plain-text ACTION_SEND is wrapped in a chooser titled "分享到"; NEW_TASK is set on the
        // inner intent, and utilcode's ActivityUtils starts the chooser.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        com.blankj.utilcode.util.ActivityUtils.startActivity(Intent.createChooser(shareIntent, "分享到"));
    }
}
