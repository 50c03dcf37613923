/*
 * Holds a user's profile and contact data, along with a selection flag, an anchor flag and a
 * packed privacy value. Most members are plain accessors. getPrivacyByType is the only method that
 * derives a value, unpacking one byte of privacy per setting type.
 */
package com.solrenor.lib.entity;

public class User {

	private long id;  
    private String nickName;
    private String headUrl;
    private int fid;
    // selected
    private boolean selected;
    private String phone;
    //last login logout timetamp
    private int lastlogouttime;
    private String sign;
    private String region;
    private String pinyin;
    private String firstLetter;
    private String alias;
    private int vipLevel;
    private int userType;
    private String qrcode;
    /**
     * Packs up to eight one-byte privacy settings, with type 1 in the lowest byte.
     */
    private  long privacy;

	public long getPrivacy() {
		return privacy;
	}

	public void setPrivacy(long privacy) {
		this.privacy = privacy;
	}

	/**
	 * Returns the privacy byte for the given 1-based type.
	 * @param type
	 * @return
	 */
	public int getPrivacyByType(int type){
		// Shifts privacy right by 8 times (type - 1) bits and keeps the low byte, so the result is
		// 0 to 255. With privacy 0x0302, type 1 gives 2 and type 2 gives 3. Types 1 to 8 cover all
		// 64 bits.
		return  (int) (privacy>>((type - 1) * 8))&(0xff);
	}
    private String firstName;
    private String lastName;

	/**
	 * False unless setAnchor is called; the full constructor does not set it.
	 */
	private boolean isAnchor;

	public boolean isAnchor() {
		return isAnchor;
	}

	public void setAnchor(boolean anchor) {
		isAnchor = anchor;
	}

	/**
	 * Leaves every field at its Java default, so strings are null and numbers and flags are zero
	 * or false.
	 */
	public User() {
	}

	/**
	 * Sets every field except selected and isAnchor, which stay false.
	 */
	public User(long id, String nickName, String headUrl, int fid,
				String phone, int lastlogouttime, String sign, String region,
				String pinyin, String firstLetter, String alias, int vipLevel,
				int userType, String qrcode, long privacy, String firstName, String lastName) {
		this.id = id;
		this.nickName = nickName;
		this.headUrl = headUrl;
		this.fid = fid;
		this.phone = phone;
		this.lastlogouttime = lastlogouttime;
		this.sign = sign;
		this.region = region;
		this.pinyin = pinyin;
		this.firstLetter = firstLetter;
		this.alias = alias;
		this.vipLevel = vipLevel;
		this.userType = userType;
		this.qrcode = qrcode;
		this.privacy = privacy;
		this.firstName = firstName;
		this.lastName = lastName;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getQrcode() {
		return qrcode;
	}

	public void setQrcode(String qrcode) {
		this.qrcode = qrcode;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}

	public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public int getLastlogouttime() {
        return lastlogouttime;
    }

    public void setLastlogouttime(int lastlogouttime) {
        this.lastlogouttime = lastlogouttime;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}


	public int getFid() {
		return fid;
	}

	public void setFid(int fid) {
		this.fid = fid;
	}




	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getNickName() {
		return nickName;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}
	
	

}
