/*
 * Holds one match or live room parsed from JSON through the SerializedName keys, and turns its raw
 * fields into display values. The type field picks the rules: 1 uses football status codes and
 * per-slot scores, 2 uses basketball codes and summed period scores, and any other value gives
 * empty strings or false. The status checks compare status against fixed limits for each type. The
 * score getters index homeScores and awayScores and read a missing slot as 0. A Match is passed
 * around as a Parcelable, and equality depends only on id and type.
 */
package com.velvera.live.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.core.AppGlobals
import com.google.gson.annotations.SerializedName
import com.velvera.live.R

@Keep
class Match() : Parcelable {

    /**
     * Together with type, this is the only field used by equals and hashCode.
     */
    var id: String? = null
    //赛事id
    @SerializedName("competition_id")
    var competitionId: String? = null
    @SerializedName("competition_logo")
    var competitionLogo: String? = null
    // 赛事状态: 0 异常状态, 1 未开始
    @SerializedName("status_id")
    var status: Int = 0
    // 开赛时间
    @SerializedName("match_time")
    var matchTime: Long = 0
    @SerializedName("home_name")
    var homeName: String? = null
    @SerializedName("home_log")
    var homeLogo: String? = null
    @SerializedName("away_name")
    var awayName: String? = null
    @SerializedName("away_log")
    var awayLogo: String? = null
    @SerializedName("competition_name")
    var competitionName: String? = null
    @SerializedName("short_name_zh")
    var shortNameZh: String? = null
    // 赛事类型 1足球 2篮球
    @SerializedName("type_id")
    var type: Int = 1
    @SerializedName("is_hot")
    var hot: Int = 0

    var free_id: Long = 0//免费试看期数
    @SerializedName("user_id")
    var userId: Long = 0//用户id
    @SerializedName("room_title")
    var roomTitle: String? = null//房间名称
    @SerializedName("room_cover")
    var roomCover: String? = null//房间封面



    @SerializedName("home_team_id")
    var homeId: String? = null//主队id
    @SerializedName("away_team_id")
    var awayId: String? = null//客队id
    var groupId: String? = null//组别(A,B等)
    var zhishu: List<List<Any>>? = null//指数
    /**
     * The getters read slots with getOrNull, so a null or short list shows 0 rather than failing.
     * Basketball sums the whole list, not just the first slot.
     */
    @SerializedName("home_scores")
    var homeScores: ArrayList<Int>? = null //主队[0 当前比分, 1 上半场, 2 红牌, 3 黄牌, 4 角球]
    @SerializedName("away_scores")
    var awayScores: ArrayList<Int>? = null //客队[0 当前比分, 1 上半场, 2 红牌, 3 黄牌, 4 角球]
    @SerializedName("lottery_type")
    var lotteryType: String? = null//竞彩类型
    var live_type: Int = 0//开播类型
    @SerializedName("live_trailer")
    var liveTrailer: String? = null//直播预告
    @SerializedName("set_data")
    var marqueeText: MarqueeText? = null//跑马灯文字
    @SerializedName("host")
    var host: ArrayList<Anchor>? = null//主播列表
    @SerializedName("nami")
    var nami: ArrayList<Nami>? = null//纳米(赔率)列表
    @SerializedName("live_url")
    var liveUrl: String? = null//直播拉流地址
    @SerializedName("fans_number")
    var fansNumber: Int = 0//用户关注粉丝数量
    var is_follow: Int = 0//本场主播是否关注
    var portrait: String? = null//头像
    var nickname: String? = null//昵称
    @SerializedName("live_url_data")
    var live_url_data: String = ""
    var cartoon_url: String? = null //动画直播
    @SerializedName("live_url_list")
    var live_url_list: List<String> = ArrayList()//视频直播地址列表
    @SerializedName("show_time")
    var show_time: String? = ""
    var copy_content: String? = null
    @SerializedName("push_status")
    var pushStatus: Int = 0  //默认0 1:开始推流

    /**
     * Reads fields in exactly the order writeToParcel writes them, so both must change together.
     * Fields not read here, such as scores, hosts and URLs, keep their declared defaults after
     * unparceling.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        competitionId = parcel.readString()
        competitionLogo = parcel.readString()
        status = parcel.readInt()
        matchTime = parcel.readLong()
        homeName = parcel.readString()
        homeLogo = parcel.readString()
        awayName = parcel.readString()
        awayLogo = parcel.readString()
        competitionName = parcel.readString()
        shortNameZh = parcel.readString()
        type = parcel.readInt()
        hot = parcel.readInt()
        homeId = parcel.readString()
        awayId = parcel.readString()
        lotteryType = parcel.readString()
        show_time = parcel.readString()
    }

    /**
     * For football this is the half-time and corner text. For basketball it is up to four period
     * pairs. For any other type it is empty.
     */
    val scoreInfo: String get() {
        if (type == 1) {
            return getHalfScore() + "    " + getCornerScore()
        } else if (type == 2) {
            // Example: homeScores [20,18] and awayScores [22] give "20:22" and "18:0", while slots
            // 2 and 3 become "0:0" and are blanked below. The empty parts still leave their
            // separating spaces in the result.
            var section1 = "${homeScores?.getOrNull(0) ?: 0}:${awayScores?.getOrNull(0) ?: 0}"
            var section2 = "${homeScores?.getOrNull(1) ?: 0}:${awayScores?.getOrNull(1) ?: 0}"
            var section3 = "${homeScores?.getOrNull(2) ?: 0}:${awayScores?.getOrNull(2) ?: 0}"
            var section4 = "${homeScores?.getOrNull(3) ?: 0}:${awayScores?.getOrNull(3) ?: 0}"

            section1 = if (section1 == "0:0") "" else section1
            section2 = if (section2 == "0:0") "" else section2
            section3 = if (section3 == "0:0") "" else section3
            section4 = if (section4 == "0:0") "" else section4

            return "${AppGlobals.getString(R.string.section)}: $section1 $section2 $section3 $section4"
        } else {
            return ""
        }
    }

    /**
     * Needs both an in-play status (football 2 to 7, basketball 2 to 9) and at least one host
     * whose living() returns true. Null hosts or an empty list give false.
     */
    fun streaming(): Boolean {

        if (type == 1) {
            return status in 2..7
                    && host?.firstOrNull { it?.living() == true } != null
        } else if (type == 2) {
            return status in 2..9
                    && host?.firstOrNull { it?.living() == true } != null
        }
        return false
    }

    /**
     * Uses the same status ranges as streaming but ignores hosts. For types other than 1 and 2,
     * only pushStatus equal to 1 counts.
     */
    fun living(): Boolean {
        if (type == 1) {
            return status > 1 && status < 8
        } else if (type == 2) {
            return status > 1 && status < 10
        }
        return pushStatus == 1
    }

    /**
     * Only the single end code counts as finished: 8 for football, 10 for basketball.
     */
    fun finished(): Boolean {
        if (type == 1) {
            return status == 8
        } else if (type == 2) {
            return status == 10
        }
        return false
    }

    /**
     * Both sports use status 1 here. Other types are never treated as not started.
     */
    fun notStarted(): Boolean {
        if (type == 1) {
            return status == 1
        } else if (type == 2) {
            return status == 1
        }
        return false
    }

    /**
     * Unlike living, this includes the end code, so finished matches still show a score.
     */
    fun showScore(): Boolean {
        if (type == 1) {
            return status > 1 && status <= 8
        } else if (type == 2) {
            return status > 1 && status <= 10
        }
        return false
    }

    /**
     * Status 0 is excluded, so it counts neither as finished nor as not finished.
     */
    fun notFinished(): Boolean {
        if (type == 1) {
            return status > 0 && status < 8
        } else if (type == 2) {
            return status > 0 && status < 10
        }
        return false
    }

    /**
     * Picks the status text table by type. Any other type returns an empty string.
     */
    val status_2: String get() {
        return if (this.type == 1) {
            FootballStatus.getStatus(status)
        } else if (this.type == 2) {
            BasketballStatus.getStatus(status)
        } else {
            ""
        }
    }

    /**
     * Example: football homeScores [2,1,0,3,5] and awayScores [1] give "2-1". Basketball
     * [20,18,25,22] against [22,19,20,24] gives "85-85". A null list shows "0".
     */
    val score: String get() {
        if (type == 1) {
            return "${homeScores?.getOrNull(0) ?: "0"}-${awayScores?.getOrNull(0) ?: "0"}"
        } else if (type == 2) {
            return "${homeScores?.sum() ?: "0"}-${awayScores?.sum() ?: "0"}"
        }
        return ""
    }

    /**
     * Follows the same per-type rule as score, for the home side alone.
     */
    val homeScore: String get() {
        if (type == 1) {
            return (homeScores?.getOrNull(0) ?: 0).toString()
        } else if (type == 2) {
            return (homeScores?.sum() ?: 0).toString()
        }
        return ""
    }

    /**
     * Mirrors homeScore using awayScores.
     */
    val awayScore: String get() {
        if (type == 1) {
            return (awayScores?.getOrNull(0) ?: 0).toString()
        } else if (type == 2) {
            return (awayScores?.sum() ?: 0).toString()
        }
        return ""
    }

    /**
     * Slot 1 of each list, prefixed with the R.string.ban label.
     */
    fun getHalfScore(): String {
        return "${AppGlobals.getString(R.string.ban)}${homeScores?.getOrNull(1) ?: 0}:${awayScores?.getOrNull(1) ?: 0}"
    }

    /**
     * Slot 4 of each list, prefixed with the R.string.jiao label.
     */
    fun getCornerScore(): String {
        return "${AppGlobals.getString(R.string.jiao)}${homeScores?.getOrNull(4) ?: 0}:${awayScores?.getOrNull(4) ?: 0}"
    }

    /**
     * Slots 2 and 3 hold red and yellow cards. This getter and the three below return 0 when the
     * list or slot is missing.
     */
    val homeRedCard: Int get() {
        return homeScores?.getOrNull(2) ?: 0
    }

    val homeYellowCard: Int get() {
        return homeScores?.getOrNull(3) ?: 0
    }

    val awayRedCard: Int get() {
        return awayScores?.getOrNull(2) ?: 0
    }

    val awayYellowCard: Int get() {
        return awayScores?.getOrNull(3) ?: 0
    }

    /**
     * Two matches are equal when their id and type match, whatever their other fields hold. Two
     * matches with a null id and the same type are also equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Match
        if (this.id != other.id) return false

        if (type != other.type) return false
        return true
    }

    /**
     * Stays consistent with equals. For example, a null id with type 2 hashes to 0 * 31 + 2 = 2.
     */
    override fun hashCode(): Int {
        return (id?.hashCode() ?: 0) * 31 + type
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only these 17 fields, in the order the Parcel constructor reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(competitionId)
        parcel.writeString(competitionLogo)
        parcel.writeInt(status)
        parcel.writeLong(matchTime)
        parcel.writeString(homeName)
        parcel.writeString(homeLogo)
        parcel.writeString(awayName)
        parcel.writeString(awayLogo)
        parcel.writeString(competitionName)
        parcel.writeString(shortNameZh)
        parcel.writeInt(type)
        parcel.writeInt(hot)
        parcel.writeString(homeId)
        parcel.writeString(awayId)
        parcel.writeString(lotteryType)
        parcel.writeString(show_time)
    }

    /**
     * Android finds this companion by the name CREATOR to rebuild Match objects and arrays from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Match> {
        override fun createFromParcel(parcel: Parcel): Match {
            return Match(parcel)
        }

        override fun newArray(size: Int): Array<Match?> {
            return arrayOfNulls(size)
        }
    }
}
