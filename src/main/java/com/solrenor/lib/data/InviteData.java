/*
 * Holds one invite record, which is a code, a count, a QR code address and its accompanying text.
 * Plain getters and setters store each value as given, with no checks and no derived fields.
 */
package com.solrenor.lib.data;

public class InviteData {

    /**
     * 邀请码
     */
    private String invitecode;

    /**
     * 邀请人数
     */
    private long invitenum;

    /**
     * 邀请二维码
     */
    private String inviteqrcodeurl;

    /**
     * 邀请文案
     */
    private String qrcodecontent;

    public String getInvitecode() {
        return invitecode;
    }

    public long getInvitenum() {
        return invitenum;
    }

    public String getInviteqrcodeurl() {
        return inviteqrcodeurl;
    }

    public String getQrcodecontent() {
        return qrcodecontent;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    /**
     * The count is a long and stays 0 until set. No method here increments it.
     */
    public void setInvitenum(long invitenum) {
        this.invitenum = invitenum;
    }

    public void setInviteqrcodeurl(String inviteqrcodeurl) {
        this.inviteqrcodeurl = inviteqrcodeurl;
    }

    public void setQrcodecontent(String qrcodecontent) {
        this.qrcodecontent = qrcodecontent;
    }

}
