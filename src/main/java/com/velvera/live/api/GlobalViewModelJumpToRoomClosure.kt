/*
 * Picks which room to open once the server answers which room, if any, streams a match.
 */
package com.velvera.live.api

import android.content.Context
import com.velvera.base.net.RequestListener
import com.velvera.live.room.RoomActivity

/**
 * Opens the room that streams the match when the server names one (a room id above 0), else the
 * match itself.
 */
class GlobalViewModelJumpToRoomClosure(
    private val context: Context,
    private val matchId: String,
    private val type: Int,
    model: GlobalViewModel
) : RequestListener<Int>(model) {
    override fun onSuccess(data: Int?) {
        // Null, 0 or a negative id all fall back to the match room. For example, data 0 opens
        // matchId with its type.
        if (data != null && data > 0) {
            RoomActivity.start(context, data.toString())
        } else {
            RoomActivity.start(context, matchId = matchId, matchType = type)
        }
    }

    override fun onFail(e: Throwable?) {
        // A failed lookup still opens the match, so a tap leads to a room either way.
        RoomActivity.start(context, matchId = matchId, matchType = type)
    }
}
