/*
 * Holds one payment log row and turns its moneytype code and the sign of its amount into display
 * strings. The five text methods each take the record to describe as an argument instead of
 * reading this. Each returns an empty string for a null record or an unmapped code, and resolves
 * its chosen ResourceIds2 key through AppGlobals.getString2. Codes 1 to 9, 11 and 13 to 18 are
 * mapped, in different subsets per method. Codes 10, 12 and anything outside those ranges fall
 * through to the empty string in every method.
 */
package com.solrenor.lib.data;

import app.core.AppGlobals;
import app.res2.ResourceIds2;

public class MessagePayLog {
    /**
     * The sign of amount drives every income/expense choice below. Only values above 0 count as
     * income, so 0 is treated like a negative amount.
     */
    public int amount;
    public int cointype;
    /**
     * Every text method switches on this code, and the same code can map to different resource
     * families per method. For example, 6 gives money_type_6 from getPayTitle, getPayType and
     * getTitleContent, but title_type_income from getPayTitleType.
     */
    public int moneytype;
    public String orderid;
    public String othername;
    public int otheruid;
    public int outcointype;
    public int ptime;
    public String remarks;
    public int uid;

    public int getAmount() {
        return this.amount;
    }

    public int getCointype() {
        return this.cointype;
    }

    public int getMoneytype() {
        return this.moneytype;
    }

    public String getOrderid() {
        return this.orderid;
    }

    public String getOthername() {
        return this.othername;
    }

    public int getOtheruid() {
        return this.otheruid;
    }

    public int getOutcointype() {
        return this.outcointype;
    }

    /**
     * Returns a status label. For codes 1, 2, 3, 7 and 9, income gets pay_status_default and an
     * expense gets pay_status_expense, or the _3 and _7 variants for codes 3 and 7. Codes 6, 8 and
     * 13 to 18 always get the default, 11 gets its own key, and 4 and 5 return an empty string.
     * Example: amount -200 with code 3 yields the pay_status_expense_3 text.
     */
    public String getPayStatus(MessagePayLog log) {
        if (log == null) {
            return "";
        }
        boolean income;
        if (log.amount > 0) {
            income = true;
        } else {
            income = false;
        }

        int moneytype = log.moneytype;
        int resId;
        if (moneytype != 1) {
            if (moneytype != 2) {
                if (moneytype != 3) {
                    // Codes 4 and 5 have no status text, so the method stops here with an empty
                    // string.
                    if (moneytype != 4 && moneytype != 5) {
                        if (moneytype != 6) {
                            if (moneytype == 7) {
                                resId = income ? ResourceIds2.pay_status_default : ResourceIds2.pay_status_expense_7;
                            } else if (moneytype != 8) {
                                if (moneytype != 9) {
                                    if (moneytype == 11) {
                                        resId = ResourceIds2.pay_status_11;
                                    } else if (moneytype != 13 && moneytype != 14 && moneytype != 15 && moneytype != 16 && moneytype != 17 && moneytype != 18) {
                                        return "";
                                    } else {
                                        resId = ResourceIds2.pay_status_default;
                                    }

                                    // Codes 11 and 13 to 18 return from inside this branch. The
                                    // final lookup below is reached only by the other mapped
                                    // codes.
                                    return AppGlobals.getString2(resId);
                                }

                                resId = income ? ResourceIds2.pay_status_default : ResourceIds2.pay_status_expense;
                            } else {
                                resId = ResourceIds2.pay_status_default;
                            }
                        } else {
                            resId = ResourceIds2.pay_status_default;
                        }
                    } else {
                        return "";
                    }
                } else {
                    resId = income ? ResourceIds2.pay_status_default : ResourceIds2.pay_status_expense_3;
                }
            } else {
                resId = income ? ResourceIds2.pay_status_default : ResourceIds2.pay_status_expense;
            }
        } else {
            resId = income ? ResourceIds2.pay_status_default : ResourceIds2.pay_status_expense;
        }

        return AppGlobals.getString2(resId);
    }

    /**
     * Returns a heading. Codes 1, 2, 3 and 9 split on the sign into pay_title_income or
     * pay_title_expense. Codes 4 and 13 to 18 are always income, and 5 and 11 are always expense.
     * Code 7 has its own income and expense pair, and 6 and 8 use single keys. Example: amount 0
     * with code 9 counts as expense and gives the pay_title_expense text.
     */
    public String getPayTitle(MessagePayLog log) {
        if (log == null) {
            return "";
        }
        boolean income;
        if (log.amount > 0) {
            income = true;
        } else {
            income = false;
        }

        int moneytype = log.moneytype;
        int resId;
        // Codes 1, 2, 3 and 9 share one income/expense pair. This test sends all other codes into
        // the nested checks.
        if (moneytype != 1 && moneytype != 2 && moneytype != 3 && moneytype != 9) {
            if (moneytype == 4) {
                resId = ResourceIds2.pay_title_income;
            } else if (moneytype != 5 && moneytype != 11) {
                if (moneytype == 6) {
                    resId = ResourceIds2.money_type_6;
                } else if (moneytype != 7) {
                    if (moneytype == 8) {
                        resId = ResourceIds2.pay_title_8;
                    } else if (moneytype != 13 && moneytype != 14 && moneytype != 15 && moneytype != 16 && moneytype != 17 && moneytype != 18) {
                        return "";
                    } else {
                        resId = ResourceIds2.pay_title_income;
                    }

                    // This early return covers codes 8 and 13 to 18. The rest reach the shared
                    // lookup at the end.
                    return AppGlobals.getString2(resId);
                } else {
                    resId = income ? ResourceIds2.pay_title_7_income : ResourceIds2.pay_title_7_expense;
                }
            } else {
                resId = ResourceIds2.pay_title_expense;
            }
        } else {
            if (income) {
                resId = ResourceIds2.pay_title_income;
            } else {
                resId = ResourceIds2.pay_title_expense;
            }
        }

        return AppGlobals.getString2(resId);
    }

    /**
     * Returns a category label. Codes 1, 2, 3 and 9 split on the sign into title_type_income or
     * title_type_expense, and 4, 5 and 6 always take title_type_income. Code 7 has a
     * sign-dependent pair. Codes 8, 11 and 13 to 18 each map to one fixed key, with 13 to 18 going
     * to money_type_13 through money_type_18.
     */
    public String getPayTitleType(MessagePayLog log) {
        if (log == null) {
            return "";
        }
        boolean income;
        if (log.amount > 0) {
            income = true;
        } else {
            income = false;
        }

        int moneytype = log.moneytype;
        int resId;
        if (moneytype != 1 && moneytype != 2 && moneytype != 3 && moneytype != 9) {
            if (moneytype != 4 && moneytype != 5 && moneytype != 6) {
                if (moneytype == 7) {
                    resId = income ? ResourceIds2.title_type_7_income : ResourceIds2.title_type_7_expense;
                } else if (moneytype == 8) {
                    resId = ResourceIds2.title_type_8;
                } else if (moneytype == 11) {
                    resId = ResourceIds2.title_type_11;
                } else if (moneytype == 13) {
                    resId = ResourceIds2.money_type_13;
                } else if (moneytype == 14) {
                    resId = ResourceIds2.money_type_14;
                } else if (moneytype == 15) {
                    resId = ResourceIds2.money_type_15;
                } else if (moneytype == 16) {
                    resId = ResourceIds2.money_type_16;
                } else if (moneytype == 17) {
                    resId = ResourceIds2.money_type_17;
                } else if (moneytype == 18) {
                    resId = ResourceIds2.money_type_18;
                } else {
                    return "";
                }
            } else {
                resId = ResourceIds2.title_type_income;
            }
        } else {
            if (income) {
                resId = ResourceIds2.title_type_income;
            } else {
                resId = ResourceIds2.title_type_expense;
            }
        }

        return AppGlobals.getString2(resId);
    }

    /**
     * Returns a type label. The sign matters only for codes 3 and 7, which pick between an income
     * key and an expense key. Every other mapped code has one fixed key, and 13 to 18 share
     * pay_type_other. As in getPayStatus, codes 4 and 5 yield an empty string.
     */
    public String getPayType(MessagePayLog log) {
        if (log == null) {
            return "";
        }
        boolean income;
        if (log.amount > 0) {
            income = true;
        } else {
            income = false;
        }

        int moneytype = log.moneytype;
        int resId;
        if (moneytype != 1) {
            if (moneytype == 2) {
                resId = ResourceIds2.money_type_2;
            } else if (moneytype == 3) {
                resId = income ? ResourceIds2.pay_type_3_income : ResourceIds2.pay_type_3_expense;
            } else if (moneytype == 4 || moneytype == 5) {
                return "";
            } else if (moneytype == 6) {
                resId = ResourceIds2.money_type_6;
            } else if (moneytype == 7) {
                resId = income ? ResourceIds2.pay_type_7_income : ResourceIds2.pay_type_7_expense;
            } else if (moneytype == 8) {
                resId = ResourceIds2.pay_type_8;
            } else if (moneytype == 9) {
                resId = ResourceIds2.money_type_9;
            } else if (moneytype == 11) {
                resId = ResourceIds2.pay_type_11;
            } else if (moneytype != 13 && moneytype != 14 && moneytype != 15 && moneytype != 16 && moneytype != 17 && moneytype != 18) {
                return "";
            } else {
                resId = ResourceIds2.pay_type_other;
            }
        } else {
            resId = ResourceIds2.pay_type_1;
        }

        return AppGlobals.getString2(resId);
    }

    public int getPtime() {
        return this.ptime;
    }

    public String getRemarks() {
        return this.remarks;
    }

    /**
     * Builds a one-line description. Codes 1, 2, 3 and 9 end with othername, and codes 2, 3, 7 and
     * 9 join a prefix and a sign-dependent suffix with a hyphen. The other mapped codes return a
     * single looked-up string. Example: code 2, amount 300 and othername A1 give the money_type_2
     * text, a hyphen, the content_income_suffix text, then A1.
     */
    public String getTitleContent(MessagePayLog log) {
        if (log == null) {
            return "";
        }
        boolean income;
        if (log.amount > 0) {
            income = true;
        } else {
            income = false;
        }

        int moneytype = log.moneytype;
        int resId;
        StringBuilder builder;
        if (moneytype == 1) {
            builder = new StringBuilder();
            if (income) {
                resId = ResourceIds2.content_1_income;
            } else {
                resId = ResourceIds2.content_1_expense;
            }

            // No separator is added between the label and othername here, unlike the hyphen-joined
            // cases below. StringBuilder appends a null othername as the text null.
            return builder.append(AppGlobals.getString2(resId)).append(log.othername).toString();
        } else {
            StringBuilder result;
            if (moneytype == 2) {
                builder = new StringBuilder();
                builder.append(AppGlobals.getString2(ResourceIds2.money_type_2));
                builder.append("-");
                if (income) {
                    resId = ResourceIds2.content_income_suffix;
                } else {
                    resId = ResourceIds2.content_expense_suffix;
                }

                // result and builder are the same StringBuilder, because append returns its
                // receiver. The othername on the next line therefore joins the same text.
                result = builder.append(AppGlobals.getString2(resId));
                return result.append(log.othername).toString();
            } else if (moneytype == 3) {
                result = new StringBuilder();
                result.append(AppGlobals.getString2(ResourceIds2.content_3_prefix));
                result.append("-");
                if (income) {
                    resId = ResourceIds2.content_income_suffix;
                } else {
                    resId = ResourceIds2.content_expense_suffix;
                }

                return result.append(AppGlobals.getString2(resId)).append(log.othername).toString();
            } else if (moneytype == 4) {
                resId = ResourceIds2.content_4;
                return AppGlobals.getString2(resId);
            } else if (moneytype == 5) {
                resId = ResourceIds2.content_5;
                return AppGlobals.getString2(resId);
            } else if (moneytype == 6) {
                resId = ResourceIds2.money_type_6;
                return AppGlobals.getString2(resId);
            } else if (moneytype == 7) {
                result = new StringBuilder();
                result.append(AppGlobals.getString2(ResourceIds2.content_7_prefix));
                result.append("-");
                if (income) {
                    resId = ResourceIds2.content_7_income;
                } else {
                    resId = ResourceIds2.content_7_expense;
                }

                // Code 7 ends after its suffix, and othername is not appended in this case.
                return result.append(AppGlobals.getString2(resId)).toString();
            } else if (moneytype == 8) {
                resId = ResourceIds2.content_8;
                return AppGlobals.getString2(resId);
            } else if (moneytype == 9) {
                result = new StringBuilder();
                result.append(AppGlobals.getString2(ResourceIds2.money_type_9));
                result.append("-");
                if (income) {
                    resId = ResourceIds2.content_income_suffix;
                } else {
                    resId = ResourceIds2.content_expense_suffix;
                }

                return result.append(AppGlobals.getString2(resId)).append(log.othername).toString();
            } else if (moneytype == 11) {
                resId = ResourceIds2.content_11;
                return AppGlobals.getString2(resId);
            } else if (moneytype == 13) {
                resId = ResourceIds2.money_type_13;
                return AppGlobals.getString2(resId);
            } else if (moneytype == 14) {
                resId = ResourceIds2.money_type_14;
                return AppGlobals.getString2(resId);
            } else if (moneytype == 15) {
                resId = ResourceIds2.money_type_15;
                return AppGlobals.getString2(resId);
            } else if (moneytype == 16) {
                resId = ResourceIds2.money_type_16;
                return AppGlobals.getString2(resId);
            } else if (moneytype == 17) {
                resId = ResourceIds2.money_type_17;
                return AppGlobals.getString2(resId);
            } else if (moneytype == 18) {
                resId = ResourceIds2.money_type_18;
                return AppGlobals.getString2(resId);
            } else {
                return "";
            }
        }
    }

    public int getUid() {
        return this.uid;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCointype(int cointype) {
        this.cointype = cointype;
    }

    public void setMoneytype(int moneytype) {
        this.moneytype = moneytype;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setOthername(String othername) {
        this.othername = othername;
    }

    public void setOtheruid(int otheruid) {
        this.otheruid = otheruid;
    }

    public void setOutcointype(int outcointype) {
        this.outcointype = outcointype;
    }

    public void setPtime(int ptime) {
        this.ptime = ptime;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
