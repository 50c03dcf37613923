/*
 * Gson deserializer that turns any JSON value into a String; a null element, a JSON null or an
 * exception during conversion yields an empty string.
 */
package com.velvera.live.entity;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public final class ForceStringAdapter  implements JsonDeserializer<String> {
	@Override
	public String deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
		String result;
		if (element != null) {
			try {
				// Primitives keep their text, so 12 becomes 12, while arrays and objects become
				// their JSON text.
				result = element.isJsonPrimitive() ? element.getAsString() : element.isJsonNull() ? "" : element.toString();
			} catch (Exception e) {
				e.printStackTrace();
				result = "";
			}
		} else {
			result = "";
		}

		return result;
	}
}
