/*
 * Holds one news entry read from JSON by Gson, where the annotated fields take snake_case keys,
 * and routes a tap on it to a screen. jump picks the target from jumpType: a web page, a room by
 * id, a room by event id, or an in-app detail view built from new_content.
 */
package com.velvera.live.entity

import android.content.Context
import androidx.annotation.Keep
import com.solrenor.lib.activity.WebActivity
import com.google.gson.annotations.SerializedName
import com.velvera.live.main.home.news.NewsDetailActivity
import com.velvera.live.room.RoomActivity

@Keep
class News{

    var id = 0
    var title: String? = null
    var sort = 0
    var status = 0
    var updateTime: String? = null

    @field:SerializedName("jump_type")
    var jumpType = 0

    @field:SerializedName("jump_url")
    var jumpUrl: String? = null

    @field:SerializedName("jump_event_id")
    var jumpEventId: String? = null

    @field:SerializedName("jump_room_id")
    var jumpRoomId: String? = null

    /**
     * Has no serialized-name annotation, so it maps to the JSON key new_content exactly as
     * written.
     */
    var new_content: NewContent? = null

    class NewContent {
        var title: String = ""
        var content: String = ""
        var id: String = ""
    }

    /**
     * Any jumpType other than 1, 2, 3 or 99 matches no branch, so nothing is opened.
     */
    fun jump(context: Context) {
        when(jumpType){
            1 -> {
                WebActivity.start(context, jumpUrl, true)
            }
            2 -> {
                RoomActivity.start(context, jumpRoomId)
            }
            3 -> {
                // Passes type, read from type_id, which stays 1 when the JSON has no type_id.
                RoomActivity.start(context, null, null, jumpEventId, type)
            }
            99 ->{
                NewsDetailActivity.Companion.start(context, new_content?.id, new_content?.title, new_content?.content)
            }
        }
    }

    @SerializedName("type_id")
    var type: Int? = 1
}
