/*
 * Lists media player events as bare enum constants with no fields; after the current player events
 * come eleven deprecated ones, then page, font, repeat, shuffle and mini-player actions.
 */
package com.evtetec.data.analytics.Common;

public enum MediaEventType {
    INIT_MEDIA,
    BUFFER_START,
    BUFFER_END,
    BUFFER_COMPLETE,
    BUFFER_WARNING_START,
    BUFFER_WARNING_END,
    DROPPED_FRAMES,
    UPDATE_PLAYHEAD,
    PERCENT_REACHED,
    PAUSE,
    PLAY,
    STOP,
    FORWARD,
    BACKWARD,
    PLAYER_CLOSE,
    SCRUB_FROM,
    SCRUB_TO,
    ERROR,
    ENTER_FULLSCREEN,
    EXIT_FULLSCREEN,
    BITRATE_CHANGE,
    MUTE,
    UNMUTE,
    CHANGE_VOLUME,
    AUDIO_LANG_CHANGE,
    SUBTITLE_LANG_CHANGE,

    @Deprecated
    PLAYER_PLAY_END,
    @Deprecated
    AD_INIT_MEDIA,
    @Deprecated
    AD_BUFFER_START,
    @Deprecated
    AD_BUFFER_END,
    @Deprecated
    AD_ERROR,
    @Deprecated
    AUDIO_BITRATE_AUTO_CHANGE,
    @Deprecated
    AUDIO_BITRATE_MANUAL_CHANGE,
    @Deprecated
    BITRATE_DOWNSHIFT,
    @Deprecated
    BITRATE_UPSHIFT,
    @Deprecated
    VIDEO_BITRATE_AUTO_CHANGE,
    @Deprecated
    VIDEO_BITRATE_MANUAL_CHANGE,

    BOOKMARK,
    CHANGE_PAGE,
    CHANGE_FONT_SIZE,
    ROLLBACK,
    REPEAT_ONE,
    REPEAT_ALL,
    SHUFFLE,
    ENTER_MINI_PLAYER,
    EXIT_MINI_PLAYER,
}
