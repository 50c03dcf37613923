/*
 * Pairs an int type with a MsgNotify payload in public fields.
 */
package com.solrenor.lib.entity;

import androidx.annotation.Keep;

@Keep
public class MsgNotifyContent {
    public int type;
    public MsgNotify data;
}
