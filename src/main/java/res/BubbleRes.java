/*
 * Chat bubble drawable ids copied from R when the class loads, so callers reach them by these
 * names.
 */
package res;

/** Resource ids that code reads by name, valued from the generated R. */
public final class BubbleRes {
    private BubbleRes() {
    }

    public static final int bubble_card_self = R.drawable.bubble_card_self;
    public static final int bubble_other = R.drawable.bubble_other;
    public static final int bubble_self = R.drawable.bubble_self;
}
