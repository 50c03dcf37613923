/*
 * Styleable entries of the CommButton and FeedButton custom attributes, copied from R when the
 * class loads.
 */
package res;

/** Resource ids that code reads by name, valued from the generated R. */
public final class StyleableIds {
    private StyleableIds() {
    }

    /**
     * The int[] fields hold the attribute ids passed to obtainStyledAttributes.
     */
    public static final int[] commButton = R.styleable.CommButton;
    public static final int[] feedButton = R.styleable.FeedButton;
    /**
     * The int fields are indexes into the typed array that call returns, each valid only with its
     * own button's array.
     */
    public static final int commButtonEnable = R.styleable.CommButton_commButtonEnable;
    public static final int commButtonTitle = R.styleable.CommButton_commButtonTitle;
    public static final int feedButtonChecked = R.styleable.FeedButton_feedButtonChecked;
    public static final int feedButtonTitle = R.styleable.FeedButton_feedButtonTitle;
}
