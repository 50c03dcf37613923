/*
 * Carries a list of messages to the MessageManager listener, rewriting each message's content in
 * place as the list is set.
 */
package com.solrenor.lib.db;

import app.core.ChatDataSource;

import com.solrenor.lib.data.UserData;
import com.solrenor.lib.entity.EntityUtil;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.entity.MessageScreenShot;

import java.util.List;

public class MessageResult {
    private List<Message> messageList;

    public List<Message> getChatMessageList() {
        return messageList;
    }

    /**
     * Runs parse on each element before storing the list, so the caller's messages are changed
     * rather than copied.
     */
    public void setMessageList(List<Message> messageList) {
        for(int i=0;i<messageList.size();i++){
            Message message = messageList.get(i);
            parse(message);
        }
        this.messageList = messageList;
    }


    /**
     * Handles only Msgtype 10008 with a parsed screenshot record. The content becomes a fixed
     * sentence: screenshot value 1 or 3 gives one text and any other value the other, and for
     * users other than the current one the member's display name, looked up with the chat key cast
     * to int, is prefixed.
     */
    public static void parse(Message message){
        if(message.getMsgtype() == 10008){
            MessageScreenShot messageScreenShot = EntityUtil.getMessageScreenShot(message);
            if(messageScreenShot != null){
                if(messageScreenShot.getUid() == UserData.INSTANCE.getUid()){
                    if(messageScreenShot.getScreenshot() == 1 || messageScreenShot.getScreenshot() == 3){
                        message.setContent("您开启了截图提醒");
                    }else{
                        message.setContent("您关闭了截图提醒");
                    }
                }else{
                    String username = ChatDataSource.getInstance().getMemberDisplayName(messageScreenShot.getUid(), (int) message.getChatkey());
                    if(messageScreenShot.getScreenshot() == 1|| messageScreenShot.getScreenshot() == 3){
                        message.setContent(username+"开启了截图提醒");
                    }else{
                        message.setContent(username+"关闭了截图提醒");
                    }
                }
            }
        }
    }
}
