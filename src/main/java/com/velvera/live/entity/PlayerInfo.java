/*
 * Holds one player's profile as parsed from JSON and derives display text from it according to the
 * sport code in type. The Gson-mapped fields come straight from the payload. The transient fields
 * are skipped by Gson and filled lazily: getInfoList, getPositionName, getPreferredFootName and
 * getSalaryValue each compute a value on their first call and store it in the matching transient
 * field. getInfoList calls getPreferredFootName and getPositionName, so building the list also
 * fills those two caches. Call setType before the type-dependent getters, since type starts at 0
 * and they then fall back to their defaults.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;

@Keep
public final class PlayerInfo {
    private int age;
    private long birthday;
    private String city;
    @SerializedName("contract_until")
    private long contractUntil;
    @SerializedName("country_id")
    private int countryId;
    private String drafted;
    private int height;
    private String id;
    /**
     * Cached label/value rows built by getInfoList; being transient, Gson never fills it, so it
     * starts empty after every deserialization.
     */
    private transient List<Pair<String, String>> infoList;
    @SerializedName("league_career_age")
    private String leagueCareerAge;
    private String logo;
    @SerializedName("market_value")
    private long marketValue;
    @SerializedName("market_value_currency")
    private String marketValueCurrency;
    @SerializedName("name_en")
    private String nameEn;
    @SerializedName("name_zh")
    private String nameZh;
    private String nationality;
    private String position;
    /**
     * Cache for getPositionName; any non-empty string here, including one passed to
     * setPositionName, is returned without looking at position again.
     */
    private transient String positionName;
    @SerializedName("preferred_foot")
    private int preferredFoot;
    private transient String preferredFootName;
    private long salary;
    /**
     * Cache for getSalaryValue; it can hold the empty string, which makes the getter recompute on
     * the next call.
     */
    private transient String salaryValue;
    private String school;
    @SerializedName("shirt_number")
    private int shirtNumber;
    @SerializedName("short_name_en")
    private String shortNameEn;
    @SerializedName("short_name_zh")
    private String shortNameZh;
    @SerializedName("team_id")
    private String teamId;
    // 1: football, 2: basketball
    private transient Integer type = 0;
    @SerializedName("updated_at")
    private long updatedAt;
    private int weight;

    public final int getAge() {
        return this.age;
    }

    public final long getBirthday() {
        return this.birthday;
    }

    public final String getCity() {
        return this.city;
    }

    public final long getContractUntil() {
        return this.contractUntil;
    }

    public final int getCountryId() {
        return this.countryId;
    }

    public final String getDrafted() {
        return this.drafted;
    }

    public final int getHeight() {
        return this.height;
    }

    public final String getId() {
        return this.id;
    }

    public final List<Pair<String, String>> getInfoList() {
        // Rebuilds only when the cache is null or empty; a non-empty list is returned untouched
        // even if age, height or type changed since, so setInfoList(null) forces a refresh.
        Collection<Pair<String, String>> current = this.infoList;
        if (current == null || current.isEmpty()) {
            Integer type = this.type;
            ArrayList<Pair<String, String>> list;
            // Type 1 yields five rows: age, height, weight, preferred foot and position, each
            // value given a unit suffix, e.g. age 25 becomes "25岁" and height 180 becomes "180cm".
            if (type != null && type.intValue() == 1) {
                list = new ArrayList<>();
                list.add(new Pair<>("年龄", this.age + "岁"));
                list.add(new Pair<>("身高", this.height + "cm"));
                list.add(new Pair<>("体重", this.weight + "kg"));
                list.add(new Pair<>("惯用脚", getPreferredFootName()));
                list.add(new Pair<>("主要位置", getPositionName()));
            } else if (type != null && type.intValue() == 2) {
                list = new ArrayList<>();
                list.add(new Pair<>("年龄", this.age + "岁"));
                list.add(new Pair<>("身高", this.height + "cm"));
                list.add(new Pair<>("体重", this.weight + "kg"));
                list.add(new Pair<>("主要位置", getPositionName()));
                list.add(new Pair<>("球衣", this.shirtNumber + "号"));
            } else {
                // Any other type, including null or the initial 0, stores null, so the cache stays
                // empty and this whole branch runs again on every call.
                list = null;
            }
            this.infoList = list;
        }
        return this.infoList;
    }

    public final String getLeagueCareerAge() {
        return this.leagueCareerAge;
    }

    public final String getLogo() {
        // Only type 2 treats logo as a file name and prefixes a fixed basketball player path;
        // every other type returns logo unchanged.
        Integer type = this.type;
        if (type != null && type.intValue() == 2) {
            return "https://cdn.sportnanoapi.com/basketball/player/" + this.logo;
        }
        return this.logo;
    }

    public final long getMarketValue() {
        return this.marketValue;
    }

    public final String getMarketValueCurrency() {
        return this.marketValueCurrency;
    }

    public final String getNameEn() {
        return this.nameEn;
    }

    public final String getNameZh() {
        return this.nameZh;
    }

    public final String getNationality() {
        return this.nationality;
    }

    public final String getPosition() {
        return this.position;
    }

    public final String getPositionName() {
        // Every branch below assigns a non-empty label, so after the first call the cache
        // short-circuits until setPositionName clears it.
        CharSequence current = this.positionName;
        if (current == null || current.length() == 0) {
            Integer type = this.type;
            // The forward label is the default, and the "F" branches keep it because they only
            // overwrite it on a mismatch.
            String str = "前锋";
            // For football, "G" maps to goalkeeper, "M" to midfielder, "D" to defender, "F" keeps
            // the default, and null or any other code gives the other label.
            if (type != null && type.intValue() == 1) {
                String position = this.position;
                if (position != null) {
                    // Switches on String.hashCode first and then confirms with equals, so a
                    // different string with the same hash still lands on the other label; the
                    // cases are the hashes of "D" (68), "F" (70), "G" (71) and "M" (77).
                    int hashCode = position.hashCode();
                    if (hashCode != 68) {
                        if (hashCode != 70) {
                            if (hashCode == 71) {
                                if (!position.equals("G")) {
                                    str = "其他";
                                }
                                else {
                                    str = "守门员";
                                }
                            }
                            else if (hashCode != 77) {
                                str = "其他";
                            }
                            else if (!position.equals("M")) {
                                str = "其他";
                            }
                            else {
                                str = "中场";
                            }
                        }
                        else if (!position.equals("F")) {
                            str = "其他";
                        }
                    }
                    else if (!position.equals("D")) {
                        str = "其他";
                    }
                    else {
                        str = "后卫";
                    }
                }
                else {
                    str = "其他";
                }
            }
            else if (type != null && type.intValue() == 2) {
                String position = this.position;
                if (position != null) {
                    // Same hash-then-equals scheme: 67 is "C", and 2550, 2551, 2643 and 2644 are
                    // the hashes of "PF", "PG", "SF" and "SG", computed as the first char times 31
                    // plus the second, e.g. 'P' 80 × 31 + 'F' 70 = 2550.
                    int hashCode = position.hashCode();
                    if (hashCode != 67) {
                        if (hashCode != 70) {
                            if (hashCode != 71) {
                                if (hashCode != 2550) {
                                    if (hashCode != 2551) {
                                        if (hashCode != 2643) {
                                            if (hashCode == 2644) {
                                                if (!position.equals("SG")) {
                                                    str = "其他";
                                                }
                                                else {
                                                    str = "得分后卫";
                                                }
                                            }
                                            else {
                                                str = "其他";
                                            }
                                        }
                                        else if (!position.equals("SF")) {
                                            str = "其他";
                                        }
                                        else {
                                            str = "小前锋";
                                        }
                                    }
                                    else if (!position.equals("PG")) {
                                        str = "其他";
                                    }
                                    else {
                                        str = "组织后卫";
                                    }
                                }
                                else if (!position.equals("PF")) {
                                    str = "其他";
                                }
                                else {
                                    str = "大前锋";
                                }
                            }
                            else if (!position.equals("G")) {
                                str = "其他";
                            }
                            else {
                                str = "后卫";
                            }
                        }
                        else if (!position.equals("F")) {
                            str = "其他";
                        }
                    }
                    else if (!position.equals("C")) {
                        str = "其他";
                    }
                    else {
                        str = "中锋";
                    }
                }
                else {
                    str = "其他";
                }
            }
            else {
                // Type null, 0 or anything besides 1 and 2 gets the other label regardless of
                // position.
                str = "其他";
            }
            this.positionName = str;
        }
        return this.positionName;
    }

    public final int getPreferredFoot() {
        return this.preferredFoot;
    }

    public final String getPreferredFootName() {
        // Maps the code regardless of type: 1 is left foot, 2 right foot, 3 both feet, and
        // anything else, including the unset 0, is unknown; the result is never empty, so it is
        // cached after one call.
        CharSequence current = this.preferredFootName;
        if (current == null || current.length() == 0) {
            String str;
            int foot = this.preferredFoot;
            if (foot != 1) {
                if (foot != 2) {
                    if (foot != 3) {
                        str = "未知";
                    }
                    else {
                        str = "左右脚";
                    }
                }
                else {
                    str = "右脚";
                }
            }
            else {
                str = "左脚";
            }
            this.preferredFootName = str;
        }
        return this.preferredFootName;
    }

    public final long getSalary() {
        return this.salary;
    }

    public final String getSalaryValue() {
        // Because the no-value result is "", this branch runs on every call for players without a
        // positive amount.
        CharSequence current = this.salaryValue;
        if (current == null || current.length() == 0) {
            Integer type = this.type;
            String str = "";
            // Football shows market value prefixed by its currency text, e.g. currency "EUR" and
            // value 5000000 give "EUR5000000"; a value of 0 or less leaves the empty string.
            if (type != null && type.intValue() == 1) {
                if (this.marketValue > 0L) {
                    str = this.marketValueCurrency + this.marketValue;
                }
            }
            else if (type != null && type.intValue() == 2 && this.salary > 0L) {
                str = "$" + this.salary;
            }
            this.salaryValue = str;
        }
        return this.salaryValue;
    }

    public final String getSchool() {
        return this.school;
    }

    public final int getShirtNumber() {
        return this.shirtNumber;
    }

    public final String getShortNameEn() {
        return this.shortNameEn;
    }

    public final String getShortNameZh() {
        return this.shortNameZh;
    }

    public final String getTeamId() {
        return this.teamId;
    }

    public final Integer getType() {
        return this.type;
    }

    public final long getUpdatedAt() {
        return this.updatedAt;
    }

    public final int getWeight() {
        return this.weight;
    }

    public final void setAge(int value) {
        this.age = value;
    }

    public final void setBirthday(long value) {
        this.birthday = value;
    }

    public final void setCity(String value) {
        this.city = value;
    }

    public final void setContractUntil(long value) {
        this.contractUntil = value;
    }

    public final void setCountryId(int value) {
        this.countryId = value;
    }

    public final void setDrafted(String value) {
        this.drafted = value;
    }

    public final void setHeight(int value) {
        this.height = value;
    }

    public final void setId(String value) {
        this.id = value;
    }

    public final void setInfoList(List<Pair<String, String>> value) {
        this.infoList = value;
    }

    public final void setLeagueCareerAge(String value) {
        this.leagueCareerAge = value;
    }

    public final void setLogo(String value) {
        this.logo = value;
    }

    public final void setMarketValue(long value) {
        this.marketValue = value;
    }

    public final void setMarketValueCurrency(String value) {
        this.marketValueCurrency = value;
    }

    public final void setNameEn(String value) {
        this.nameEn = value;
    }

    public final void setNameZh(String value) {
        this.nameZh = value;
    }

    public final void setNationality(String value) {
        this.nationality = value;
    }

    public final void setPosition(String value) {
        this.position = value;
    }

    /**
     * Passing null or "" clears the cache, so the next getPositionName recomputes from position
     * and type.
     */
    public final void setPositionName(String value) {
        this.positionName = value;
    }

    public final void setPreferredFoot(int value) {
        this.preferredFoot = value;
    }

    public final void setPreferredFootName(String value) {
        this.preferredFootName = value;
    }

    public final void setSalary(long value) {
        this.salary = value;
    }

    public final void setSalaryValue(String value) {
        this.salaryValue = value;
    }

    public final void setSchool(String value) {
        this.school = value;
    }

    public final void setShirtNumber(int value) {
        this.shirtNumber = value;
    }

    public final void setShortNameEn(String value) {
        this.shortNameEn = value;
    }

    public final void setShortNameZh(String value) {
        this.shortNameZh = value;
    }

    public final void setTeamId(String value) {
        this.teamId = value;
    }

    /**
     * Changing the type does not refresh results already cached by the derived getters;
     * positionName and infoList keep the values computed for the old type until cleared.
     */
    public final void setType(Integer value) {
        this.type = value;
    }

    public final void setUpdatedAt(long value) {
        this.updatedAt = value;
    }

    public final void setWeight(int value) {
        this.weight = value;
    }
}
