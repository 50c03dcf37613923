/*
 * Wraps one RedBagInfo, built only through getInstance.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.data.RedBagInfo;

public class RedBagInfoEvent {
    /**
     * The constructor never sets result, so every instance starts with 0 here.
     */
    public int result = 0;
    public RedBagInfo bagInfo = null;
    private RedBagInfoEvent(RedBagInfo bagInfo) {
        this.bagInfo = bagInfo;
    }

    public static RedBagInfoEvent getInstance(RedBagInfo bagInfo) {
        RedBagInfoEvent event = new RedBagInfoEvent(bagInfo);
        return event;
    }
}
