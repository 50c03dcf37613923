/*
 * Holds the payload shapes for group notices. GIFT and MEMBER_IN are kind codes, GiftNotice and
 * MemberInNotice are the bodies, and Gson maps the snake_case gift keys.
 */
package com.solrenor.im.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

class GroupNotice {


    companion object {
        const val GIFT = 1
        const val MEMBER_IN = 2
    }

    @Keep
    class GiftNotice {
        @SerializedName("gift_image")
        var giftImage: String? = null

        @SerializedName("gift_name")
        var giftName: String? = null
        var nickname: String? = null
        var portrait: String? = null
        var count = 1

        /**
         * Equality compares only nickname and giftName, so notices that differ only in count,
         * giftImage or portrait are equal. hashCode hashes the same two fields to stay consistent
         * with this.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as GiftNotice
            if (nickname != other.nickname) return false
            if (giftName != other.giftName) return false
            return true
        }

        override fun hashCode(): Int {
            var result = nickname?.hashCode() ?: 0
            result = 31 * result + (giftName?.hashCode() ?: 0)
            return result
        }

    }

    @Keep
    class MemberInNotice {
        var nickname: String? = null
    }
}
