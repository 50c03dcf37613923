package com.solrenor.lib.contact;

/**
 * One phone-book entry as the address book commands carry it: p phone number, n name; in replies
 * also u the account's uid, h its avatar URL and k the name the account gave itself.
 */
public class Contact {

    private String p;
    private String n;
    private long u;
    private String h;
    private String k;

    public Contact() {
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public long getU() {
        return u;
    }

    public String getH() {
        return h;
    }

    public String getK() {
        return k;
    }
}
