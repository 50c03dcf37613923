package com.solrenor.lib.data;

/**
 * One row of the phone contacts screen: the phone-book entry, the account it belongs to (uid 0 when
 * none), and display state: type 1 registered, 2 already a friend.
 */
public class AddressBook {

    private String phone;
    private String nickName;
    private String headUrl;
    private String phoneName;
    private Long uid = 0L;
    private int key;
    private boolean isSectionStart;
    private String firstLetter;
    private int type;

    public AddressBook() {
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getPhoneName() {
        return phoneName;
    }

    public void setPhoneName(String phoneName) {
        this.phoneName = phoneName;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public boolean isSectionStart() {
        return isSectionStart;
    }

    public void setSectionStart(boolean sectionStart) {
        isSectionStart = sectionStart;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
