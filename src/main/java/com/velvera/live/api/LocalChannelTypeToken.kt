/*
 * Captures ArrayList<League> as a reflectable type for Gson list deserialization.
 */
package com.velvera.live.api

import com.google.gson.reflect.TypeToken
import com.velvera.live.entity.League

import java.util.ArrayList

class LocalChannelTypeToken : TypeToken<ArrayList<League>>() {
}
