/*
 * Carries one isEdit flag, set by the private constructor through getInstance.
 */
package com.solrenor.lib.event;

public class MessageEdit {
    public boolean isEdit = false;
    private MessageEdit(boolean isEdit){
        this.isEdit = isEdit;
    }

    public static MessageEdit getInstance(boolean isEdit){
        return new MessageEdit(isEdit);
    }
}
