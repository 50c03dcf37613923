/*
 * Each field copies one R.color id, so its value is a resource id rather than a colour. It has to
 * be resolved, for example with ColorResolver.getColor, before it can colour a paint or view.
 * Field names match the resource names, snake_case ones such as reply_text included. A removed or
 * renamed colour makes this class fail to build.
 */
package app.res2;

/** Resource ids that code reads by name, valued from the generated R. */
public final class ColorRes {
    private ColorRes() {
    }

    public static final int buttonDisabled = R.color.buttonDisabled;
    public static final int buttonDisabledBackground = R.color.buttonDisabledBackground;
    public static final int buttonDisabledText = R.color.buttonDisabledText;
    public static final int buttonEnabledBackground = R.color.buttonEnabledBackground;
    public static final int buttonEnabledText = R.color.buttonEnabledText;
    /**
     * chatLinkOther and linkColorOther are separate resources; changing one leaves the other as it
     * is.
     */
    public static final int chatLinkOther = R.color.chatLinkOther;
    public static final int chatLinkReply = R.color.chatLinkReply;
    public static final int chatText = R.color.chatText;
    public static final int chatTextOther = R.color.chatTextOther;
    public static final int chatTextSelf = R.color.chatTextSelf;
    public static final int digitKeyColor = R.color.digitKeyColor;
    public static final int functionKeyColor = R.color.functionKeyColor;
    public static final int letterSelected = R.color.letterSelected;
    public static final int linkColorOther = R.color.linkColorOther;
    public static final int nameHighlight = R.color.nameHighlight;
    public static final int payPassword = R.color.payPassword;
    public static final int primary = R.color.primary;
    public static final int reply_text = R.color.reply_text;
    public static final int textColorOther = R.color.textColorOther;
    public static final int textColorSelf = R.color.textColorSelf;
    public static final int textDisabled = R.color.textDisabled;
    public static final int textOnPrimary = R.color.textOnPrimary;
    public static final int titleStatusText = R.color.titleStatusText;
}
