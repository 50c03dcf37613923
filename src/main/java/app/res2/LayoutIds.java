package app.res2;

// Generated resource id table.
public final class LayoutIds {
	/**
	 * Static final int is a compile-time constant, so callers get this value copied in when they
	 * compile. Changing it here has no effect on classes that were not recompiled.
	 */
	public static final int layoutId = 2130903040;

    // named ids that code reads, valued from the generated R
    public static final int dialog_ask = R.layout.dialog_ask;
    public static final int dialog_pay = R.layout.dialog_pay;
    public static final int item_pay_integer = R.layout.item_pay_integer;
    public static final int item_pay_pass = R.layout.item_pay_pass;
}
