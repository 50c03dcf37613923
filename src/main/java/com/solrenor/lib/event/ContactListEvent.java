/*
 * Wraps a contact list in an event object that can be made only through getInstance, which stores
 * the given list reference in the public field as it is.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.contact.Contact;
import java.util.List;

/**
 * Carries the phone-book entries the server matched to accounts.
 */
public class ContactListEvent {

    public List<Contact> contactList = null;

    private ContactListEvent(List<Contact> contactList) {
        this.contactList = contactList;
    }

    public static ContactListEvent getInstance(List<Contact> contactList) {
        return new ContactListEvent(contactList);
    }
}
