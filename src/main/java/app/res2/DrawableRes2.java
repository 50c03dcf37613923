/*
 * Each field copies one R.drawable id. Camel-case fields name snake_case drawables, so iconBack is
 * icon_back, while snake_case fields match their drawable's name exactly.
 */
package app.res2;

/** Resource ids that code reads by name, valued from the generated R. */
public final class DrawableRes2 {
    private DrawableRes2() {
    }

    /**
     * The _other and _self pairs are separate drawables, with one id each.
     */
    public static final int audio_icon_other = R.drawable.audio_icon_other;
    public static final int audio_icon_self = R.drawable.audio_icon_self;
    public static final int audio_playing_other = R.drawable.audio_playing_other;
    public static final int audio_playing_self = R.drawable.audio_playing_self;
    /**
     * defaultAvatar and default_avatar hold the same id, as do defaultPortrait and
     * default_portrait. Either name may be used, and replacing the drawable changes what both
     * show.
     */
    public static final int defaultAvatar = R.drawable.default_avatar;
    public static final int defaultPortrait = R.drawable.default_portrait;
    public static final int default_avatar = R.drawable.default_avatar;
    public static final int default_portrait = R.drawable.default_portrait;
    public static final int detailMenuIcon = R.drawable.detail_menu_icon;
    public static final int host_icon = R.drawable.host_icon;
    public static final int icMemberAdd = R.drawable.ic_member_add;
    public static final int icMemberDelete = R.drawable.ic_member_delete;
    public static final int ic_voice = R.drawable.ic_voice;
    public static final int iconBack = R.drawable.icon_back;
    public static final int iconLanguage = R.drawable.icon_language;
    public static final int placeholder = R.drawable.placeholder;
    public static final int read_icon = R.drawable.read_icon;
    public static final int unread_icon = R.drawable.unread_icon;
    public static final int voice_playing = R.drawable.voice_playing;
    public static final int white_list_icon = R.drawable.white_list_icon;
}
