package app.res2;

/**
 * A second holder, separate from ResourceIds2, for ids kept apart from that class.
 */
public final class ExtraResourceIds {
  /**
   * This is a compile-time constant that callers inline, so a change here needs those callers
   * recompiled.
   */
  public static final int resourceId2131886365 = 2131886365;

    // named ids that code reads, valued from the generated R
    public static final int popupAnimation = R.style.popupAnimation;
    public static final int popup_animation = R.style.popup_animation;
}
