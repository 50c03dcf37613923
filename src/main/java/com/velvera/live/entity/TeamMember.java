/*
 * Holds a team's squad as decoded from JSON by Gson: one Manager record and a list of Player
 * records under the keys "manager" and "player". Plain fields come straight from JSON, while each
 * Player's transient type, positionName and salaryValue are never read from JSON; the caller sets
 * them, or the getters compute and cache them. A Player's type must be set before getPositionName
 * is first called, because the label is worked out once from type and position and then kept.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public final class TeamMember {
    private Manager manager;
    /**
     * Stays null when the JSON has no "player" key, so callers need a null check before iterating;
     * the getter hands back this same list reference.
     */
    private List<Player> player;

    @Keep
    public static final class Manager {
        private int age;
        private long birthday;
        private String id;
        private String logo;

        @SerializedName("name_en")
        private String nameEn;

        @SerializedName("name_zh")
        private String nameZh;
        private String nationality;

        @SerializedName("preferred_formation")
        private String preferredFormation;

        @SerializedName("team_id")
        private String teamId;

        @SerializedName("updated_at")
        private long updatedAt;

        public final int getAge() {
            return age;
        }

        public final long getBirthday() {
            return birthday;
        }

        public final String getId() {
            return id;
        }

        public final String getLogo() {
            return logo;
        }

        public final String getNameEn() {
            return nameEn;
        }

        public final String getNameZh() {
            return nameZh;
        }

        public final String getNationality() {
            return nationality;
        }

        public final String getPreferredFormation() {
            return preferredFormation;
        }

        public final String getTeamId() {
            return teamId;
        }

        public final long getUpdatedAt() {
            return updatedAt;
        }

        public final void setAge(int age) {
            this.age = age;
        }

        public final void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setLogo(String logo) {
            this.logo = logo;
        }

        public final void setNameEn(String nameEn) {
            this.nameEn = nameEn;
        }

        public final void setNameZh(String nameZh) {
            this.nameZh = nameZh;
        }

        public final void setNationality(String nationality) {
            this.nationality = nationality;
        }

        public final void setPreferredFormation(String preferredFormation) {
            this.preferredFormation = preferredFormation;
        }

        public final void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public final void setUpdatedAt(long updatedAt) {
            this.updatedAt = updatedAt;
        }
    }

    @Keep
    public static final class Player {
        private String id;
        private String logo;
        private long money;
        private String name;
        private String position;
        /**
         * Transient fields are skipped by Gson in both directions, so these hold only values set
         * through the setters or cached by the getters below.
         */
        private transient String positionName;
        private transient String salaryValue;
        /**
         * Still 0 after Gson decoding, since Gson builds the object through its no-argument
         * constructor and never reads a transient field; 0, null or anything other than 1 or 2
         * yields the fallback label.
         */
        private transient Integer type = 0;

        public final String getId() {
            return id;
        }

        public final String getLogo() {
            return logo;
        }

        public final long getMoney() {
            return money;
        }

        public final String getName() {
            return name;
        }

        public final String getPosition() {
            return position;
        }

        /**
         * Returns the cached label when one is set; only a null or empty positionName triggers the
         * lookup, and the result is stored, so changing type or position afterwards has no effect
         * until setPositionName clears it with null or "".
         */
        public final String getPositionName() {
            if (positionName == null || positionName.length() == 0) {
                // Fallback label for a null position, an unknown code, or a type other than 1 or
                // 2, for example type 1 with position "C".
                String str = "其他";
                // type 1: football positions, type 2: basketball positions
                if (type != null && type == 1) {
                    String footballPosition = position;
                    if (footballPosition != null) {
                        // The branches test String.hashCode, which for a one-letter string is its
                        // character code: "D" is 68, "F" 70, "G" 71 and "M" 77. Each hash match is
                        // confirmed with equals, so codes are case-sensitive and "d" falls back to
                        // the default label.
                        int hashCode = footballPosition.hashCode();
                        if (hashCode != 68) {
                            if (hashCode != 77) {
                                if (hashCode != 70) {
                                    if (hashCode == 71 && footballPosition.equals("G")) {
                                        str = "守门员";
                                    }
                                } else if (footballPosition.equals("F")) {
                                    str = "前锋";
                                }
                            } else if (footballPosition.equals("M")) {
                                str = "中场";
                            }
                        } else if (footballPosition.equals("D")) {
                            str = "后卫";
                        }
                    }
                } else if (type != null && type == 2) {
                    String basketballPosition = position;
                    if (basketballPosition != null) {
                        // Two-letter codes hash to 31 times the first character plus the second:
                        // "PF" is 80*31+70 = 2550 and "PG" 2551, while "SF" and "SG" are 2643 and
                        // 2644; the single letters C, F and G hash to 67, 70 and 71.
                        switch (basketballPosition.hashCode()) {
                            case 67:
                                if (basketballPosition.equals("C")) {
                                    str = "中锋";
                                    break;
                                }
                                break;
                            // "F" and "G" map to different labels here than in the football
                            // branch, so the same position string reads differently depending on
                            // type.
                            case 70:
                                if (basketballPosition.equals("F")) {
                                    str = "前锋";
                                    break;
                                }
                                break;
                            case 71:
                                if (basketballPosition.equals("G")) {
                                    str = "后卫";
                                    break;
                                }
                                break;
                            case 2550:
                                if (basketballPosition.equals("PF")) {
                                    str = "大前锋";
                                    break;
                                }
                                break;
                            case 2551:
                                if (basketballPosition.equals("PG")) {
                                    str = "组织后卫";
                                    break;
                                }
                                break;
                            case 2643:
                                if (basketballPosition.equals("SF")) {
                                    str = "小前锋";
                                    break;
                                }
                                break;
                            case 2644:
                                if (basketballPosition.equals("SG")) {
                                    str = "得分后卫";
                                    break;
                                }
                                break;
                        }
                    }
                }
                // Cached even when it is the fallback, so a Player whose type was still 0 on the
                // first call keeps the fallback label.
                positionName = str;
            }
            return positionName;
        }

        /**
         * Turns money into its decimal text when money is above 0, e.g. 1500 becomes "1500"; zero
         * or negative money yields "", which is not kept as a cache hit, so the check runs again
         * on each call. Once the text is non-empty it stays, even if setMoney later changes money,
         * until setSalaryValue resets it.
         */
        public final String getSalaryValue() {
            if (salaryValue == null || salaryValue.length() == 0) {
                salaryValue = money > 0 ? String.valueOf(money) : "";
            }
            return salaryValue;
        }

        public final Integer getType() {
            return type;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setLogo(String logo) {
            this.logo = logo;
        }

        public final void setMoney(long money) {
            this.money = money;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setPosition(String position) {
            this.position = position;
        }

        public final void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public final void setSalaryValue(String salaryValue) {
            this.salaryValue = salaryValue;
        }

        public final void setType(Integer type) {
            this.type = type;
        }
    }

    public final Manager getManager() {
        return manager;
    }

    public final List<Player> getPlayer() {
        return player;
    }

    public final void setManager(Manager manager) {
        this.manager = manager;
    }

    public final void setPlayer(List<Player> player) {
        this.player = player;
    }
}
