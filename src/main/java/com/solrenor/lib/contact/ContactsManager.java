package com.solrenor.lib.contact;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;

import androidx.core.content.ContextCompat;

import app.core.AppGlobals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reads the device's phone book: whether the app may read it, and every contact with its phone
 * numbers.
 */
public class ContactsManager {

    private static final ContactsManager instance = new ContactsManager();

    public static ContactsManager getInstance() {
        return instance;
    }

    /**
     * Answers "authorized" when the contacts permission is granted, "denied" otherwise.
     */
    public void checkPermission(Function1<? super String, Unit> callback) {
        Context context = AppGlobals.getContext();
        boolean granted = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED;
        callback.invoke(granted ? "authorized" : "denied");
    }

    /**
     * Answers a list with one map per contact: "displayName" (String) and "phoneNumbers" (a list of
     * maps with the key "number"). Contacts without a phone number are left out.
     */
    public void getAll(Function1<Object, Unit> callback) {
        ContentResolver resolver = AppGlobals.getContext().getContentResolver();
        Map<Long, Map<String, Object>> contacts = new LinkedHashMap<>();
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    long contactId = cursor.getLong(0);
                    String name = cursor.getString(1);
                    String number = cursor.getString(2);
                    if (number == null) {
                        continue;
                    }
                    Map<String, Object> contact = contacts.get(contactId);
                    if (contact == null) {
                        contact = new HashMap<>();
                        contact.put("displayName", name == null ? number : name);
                        contact.put("phoneNumbers", new ArrayList<Map<String, Object>>());
                        contacts.put(contactId, contact);
                    }
                    Map<String, Object> phone = new HashMap<>();
                    phone.put("number", number);
                    ((List<Map<String, Object>>) contact.get("phoneNumbers")).add(phone);
                }
            } finally {
                cursor.close();
            }
        }
        callback.invoke(new ArrayList<>(contacts.values()));
    }
}
