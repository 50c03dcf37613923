/*
 * An advert filled by Gson from JSON. jump reads the field that matches jumpType and ignores the
 * others.
 */
package com.velvera.live.entity

import android.content.Context
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.solrenor.lib.activity.WebActivity
import com.velvera.live.room.RoomActivity

/**
 * An advert of the home carousel, the anchor page and the room's activity strip
 * (/app/encryptionBanner, app/encryptionLiveActivity). It jumps the way a news item does.
 */
@Keep
class Banner {

    var id = 0
    var title: String? = null
    var cover: String? = null

    /** Background colour of the home header while this banner shows, e.g. "#1A2B3C". */
    var color: String? = null

    /**
     * Defaults to 0 when the key is missing, which matches no branch of jump, so such a banner
     * does nothing when tapped.
     */
    @field:SerializedName("jump_type")
    var jumpType = 0

    @field:SerializedName("jump_url")
    var jumpUrl: String? = null

    /**
     * Read only by jump type 2, as the room to open.
     */
    @field:SerializedName("jump_room_id")
    var jumpRoomId: String? = null

    /**
     * Read only by jump type 3, together with type.
     */
    @field:SerializedName("jump_event_id")
    var jumpEventId: String? = null

    /**
     * Sent as type_id; it stays 1 when the key is missing, because Gson builds the object with its
     * no-argument constructor and keeps this default.
     */
    @SerializedName("type_id")
    var type: Int? = 1

    /**
     * 1 opens the web page, 2 the anchor's room, 3 the match room; any other jump type does
     * nothing.
     */
    fun jump(context: Context) {
        when (jumpType) {
            1 -> WebActivity.start(context, jumpUrl, true)
            2 -> RoomActivity.start(context, jumpRoomId)
            // The match case passes null for the two leading parameters, then the event id and
            // type, and either of those may be null.
            3 -> RoomActivity.start(context, null, null, jumpEventId, type)
        }
    }
}
