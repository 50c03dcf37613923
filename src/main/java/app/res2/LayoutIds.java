package app.res2;

// Generated resource id table.
public final class LayoutIds {
	/**
	 * Static final int is a compile-time constant, so callers get this value copied in when they
	 * compile. Changing it here has no effect on classes that were not recompiled.
	 */
	public static final int layoutId = 2130903040;
}
