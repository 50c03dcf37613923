/*
 * Wraps a ContactsAdapter in an EmptyAdapter whose empty state shows the contacts empty-tip string
 * resource instead of a blank list.
 */
package com.solrenor.im.friends;

import com.solrenor.im.common.EmptyAdapter;

import app.res2.ResourceIds2;

public final class ContactsActivity$adapter$2$1 extends EmptyAdapter<ContactsAdapter> {
    public ContactsActivity$adapter$2$1(ContactsAdapter contactsAdapter) {
        super(contactsAdapter);
    }

    @Override
    public int getTip() {
        return ResourceIds2.contacts_empty_tip;
    }
}
