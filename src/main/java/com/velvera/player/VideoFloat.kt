/*
 * Subclasses the GSY standard player so that its playing-state controls are replaced by the
 * cleared layout, leaving only the picture; both constructors pass straight to the parent.
 */
package com.velvera.player

import android.content.Context
import android.util.AttributeSet
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * The player of the floating video window: the picture only, its controls never show (a tap on
 * the window opens the room instead).
 */
class VideoFloat : StandardGSYVideoPlayer {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Any request to show the playing controls gets the cleared view instead.
     */
    override fun changeUiToPlayingShow() {
        changeUiToPlayingClear()
    }
}
