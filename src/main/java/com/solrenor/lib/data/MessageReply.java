/*
 * Pairs a reply text with a MessageRef that describes the quoted message, and converts between
 * that reference and a Message. setMessage copies a Message's fields into the reference, creating
 * the reference if absent, and stores the content parsed from JSON where possible. getMessage
 * builds a new Message from the reference and turns non-String content back into JSON text. The
 * content field is separate from the reference's content, and neither conversion touches it.
 */
package com.solrenor.lib.data;

import app.upload.GsonProvider;

import com.solrenor.lib.entity.Message;

public class MessageReply {
    public String content;
    public MessageRef reference;

    public String getContent() {
        return this.content;
    }

    /**
     * Requires reference to be set, since it is read without a null check. Each call returns a
     * fresh Message.
     */
    public Message getMessage() {
        Message message = new Message();
        message.setMsgtime(this.reference.getMsgtime());
        message.setMsgtype(this.reference.getMsgtype());
        message.setChatmsgno(this.reference.getChatmsgno());
        message.setUid(this.reference.getUid());
        message.setNickname(this.reference.getNickname());
        message.setId(this.reference.getId());
        message.setChatkey(this.reference.getChatkey());
        message.setHeadurl(this.reference.getHeadurl());
        message.setClientkey(this.reference.getClientkey());
        message.setSnaptime(this.reference.getSnaptime());
        message.setVipLevel(this.reference.getVipLevel());
        message.setIsAdmin(this.reference.getIsAdmin());
        message.setIsRead(this.reference.getIsRead());
        message.setIsSelf(this.reference.isSelf());
        message.setStatus(this.reference.getStatus());
        // A String comes back unchanged, for example raw text stored by setMessage or the text of
        // a bare number such as 42. Maps and lists are written back to JSON with Gson, whose
        // formatting may differ from the original content text.
        if (this.reference.getContent() instanceof String) {
            message.setContent((String) this.reference.getContent());
            return message;
        } else {
            message.setContent(GsonProvider.getGson().toJson(this.reference.getContent()));
            return message;
        }
    }

    public MessageRef getReference() {
        return this.reference;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMessage(Message message) {
        // Creating the reference lazily lets a fresh MessageReply accept a Message directly. An
        // existing reference is overwritten field by field rather than replaced.
        if (this.reference == null) {
            this.reference = new MessageRef();
        }

        this.reference.setMsgtime(message.getMsgtime());
        this.reference.setMsgtype(message.getMsgtype());
        this.reference.setChatmsgno(message.getChatmsgno());
        this.reference.setUid(message.getUid());
        this.reference.setNickname(message.getNickname());
        this.reference.setId(message.getId());
        this.reference.setChatkey(message.getChatkey());
        this.reference.setHeadurl(message.getHeadurl());
        this.reference.setClientkey(message.getClientkey());
        this.reference.setSnaptime(message.getSnaptime());
        this.reference.setVipLevel(message.getVipLevel());
        this.reference.setIsAdmin(message.getIsAdmin());
        this.reference.setIsRead(message.getIsRead());
        this.reference.setSelf(message.getIsSelf());
        this.reference.setStatus(message.getStatus());

        try {
            // Parsing to Object.class turns JSON content into maps, lists, doubles or strings;
            // content that parses to a bare number keeps its raw text.
            Object parsed = GsonProvider.getGson().fromJson(message.getContent(), Object.class);
            this.reference.setContent(parsed instanceof Number ? message.getContent() : parsed);
        } catch (Exception e) {
            // content is not JSON, keep the raw text
            this.reference.setContent(message.getContent());
        }
    }

    public void setReference(MessageRef reference) {
        this.reference = reference;
    }

}
