/*
 * Zero-argument initializer for ContactsActivity's lazy adapter field: its shared INSTANCE, when
 * first invoked, builds a new ContactsAdapter and wraps it in the empty-tip adapter above.
 */
package com.solrenor.im.friends;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ContactsActivity$adapter$2 extends Lambda<ContactsActivity$adapter$2$1> implements Function0<ContactsActivity$adapter$2$1> {
    public static final ContactsActivity$adapter$2 INSTANCE = new ContactsActivity$adapter$2();

    public ContactsActivity$adapter$2() {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
    }

    @Override
    public final ContactsActivity$adapter$2$1 invoke() {
        ContactsAdapter contactsAdapter = new ContactsAdapter();
        return new ContactsActivity$adapter$2$1(contactsAdapter);
    }
}
