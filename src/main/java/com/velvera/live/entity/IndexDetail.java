/*
 * Holds a company list and a history table whose rows are lists of untyped values.
 */
package com.velvera.live.entity;

import java.util.List;

public final class IndexDetail {
    private List<IndexCompany> companyList;
    private List<? extends List<? extends Object>> historyList;

    public final List<IndexCompany> getCompanyList() {
        return this.companyList;
    }

    /**
     * Casts the wildcard field to List<List<Object>> unchecked and returns the stored list itself,
     * so element types are not verified at run time.
     */
    public final List<List<Object>> getHistoryList() {
        return (List<List<Object>>) this.historyList;
    }

    public final void setCompanyList(List<IndexCompany> list) {
        this.companyList = list;
    }

    public final void setHistoryList(List<? extends List<? extends Object>> list) {
        this.historyList = list;
    }
}
