package app.storage

import app.util.MessageContents

// The app's key-value store as top-level functions; the values live in MessageContents' store.

fun putString(key: String, value: String?) = MessageContents.putString(key, value)

fun putLong(key: String, value: Long) = MessageContents.putLong(key, value)

fun getLong(key: String, defValue: Long): Long = MessageContents.getLong(key, defValue)

fun putObject(key: String, value: Any?) = MessageContents.put(key, value)

fun <T> getObject(key: String, type: Class<T>): T? = MessageContents.getObject(key, type)
