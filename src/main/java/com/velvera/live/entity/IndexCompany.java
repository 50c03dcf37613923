/*
 * Pairs a company id with its name; the id has no setter and stays 0 unless filled reflectively,
 * and the name starts empty rather than null.
 */
package com.velvera.live.entity;

public final class IndexCompany {
    private int company_id;
    private String company_name = "";

    public final int getCompany_id() {
        return this.company_id;
    }

    public final String getCompany_name() {
        return this.company_name;
    }

    public final void setCompany_name(String str) {
        this.company_name = str;
    }
}
