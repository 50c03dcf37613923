/*
 * Each function forwards its arguments unchanged to AppPrefs. So putObject with null removes the
 * key, and getObject gives null for a missing or unparsable value.
 */
package app.storage

import app.util.AppPrefs

// The app's key-value store as top-level functions; the values live in AppPrefs' store.

fun putString(key: String, value: String?) = AppPrefs.putString(key, value)

fun putLong(key: String, value: Long) = AppPrefs.putLong(key, value)

fun getLong(key: String, defValue: Long): Long = AppPrefs.getLong(key, defValue)

fun putObject(key: String, value: Any?) = AppPrefs.put(key, value)

fun <T> getObject(key: String, type: Class<T>): T? = AppPrefs.getObject(key, type)
