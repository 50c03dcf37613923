/*
 * Captures ArrayList<String> as a reflectable type for Gson list deserialization.
 */
package com.velvera.live.api

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class LocalWatchHistoryTypeToken : TypeToken<ArrayList<String>>() {
}
