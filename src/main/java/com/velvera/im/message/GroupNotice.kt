/*
 * Gson-mapped models for group notices: a member entry holding a nickname, and a gift notice whose
 * snake_case JSON keys map to fields through SerializedName.
 */
package com.velvera.im.message

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 群组通知
 *
 */
class GroupNotice {

    @Keep
    class MemberInNotice {
        /**
         * nickname
         */
        var nickname: String? = null
    }


    /**
     * 送礼通知消息信息
     *
     */
    @Keep
    class GiftNotice {

        /**
         * 送礼用户昵称
         */
        var nickname: String? = null

        /**
         * 送礼用户头像
         */
        var portrait: String? = null

        /**
         * 数量
         */
        var count: Int = 1

        /**
         * 礼物名字
         */
        @SerializedName("gift_name")
        var giftName: String? = null

        /**
         * 礼物图片
         */
        @SerializedName("gift_image")
        var giftImage: String? = null

        /**
         * Two gift notices are equal when nickname and giftName match; portrait, count and
         * giftImage are ignored, so notices differing only in count compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as GiftNotice
            if (nickname != other.nickname) return false
            return giftName == other.giftName
        }

        /**
         * Uses the same two fields as equals, with null counted as 0, so equal notices hash alike.
         */
        override fun hashCode(): Int {
            var result = nickname?.hashCode() ?: 0
            result = 31 * result + (giftName?.hashCode() ?: 0)
            return result
        }
    }
}
