/*
 * Reads typed values from Gson objects and arrays with fallbacks: the scalar getters fall back
 * when the key is absent, and the array getters fall back when the element is null. The array
 * getters demand exactly the requested length.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

public class JsonUtils
{
	public static String getString(final JsonObject object, final String key, final String fallback) {
		final JsonElement element = object.get(key);
		// Only a missing key gives the fallback; a member holding JSON null is a JsonNull element
		// and still reaches getAsString.
		return (element == null) ? fallback : element.getAsString();
	}

	public static float getFloat(final JsonObject object, final String key, final float fallback) {
		final JsonElement element = object.get(key);
		return (element == null) ? fallback : element.getAsFloat();
	}

	public static boolean getBoolean(final JsonObject object, final String key, final boolean fallback) {
		final JsonElement element = object.get(key);
		return (element == null) ? fallback : element.getAsBoolean();
	}

	public static String getStringOrNull(final JsonObject object, final String key) {
		return getString(object, key, null);
	}

	public static float[] getFloatArray(final JsonElement element, final int length) {
		return getFloatArray(element, length, null);
	}

	public static int[] getIntArrayOrNull(final JsonElement element, final int length) {
		return getIntArray(element, length, null);
	}

	public static int[] getIntArray(final JsonElement element, final int length, final int[] fallback) {
		if (element == null) {
			return fallback;
		}
		// getAsJsonArray throws IllegalStateException when the element is not a JSON array.
		final JsonArray array = element.getAsJsonArray();
		// A size mismatch throws JsonParseException with the actual size, the expected length and
		// the array in its message; [1, 2] with length 3 throws.
		if (array.size() != length) {
			throw new JsonParseException(JsonStrings.strings[1012] + array.size() + JsonStrings.strings[1013] + length + JsonStrings.strings[1014] + array);
		}
		final int[] result = new int[array.size()];
		for (int index = 0; index < result.length; ++index) {
			// Each element is converted with getAsInt, so a value that cannot be read as a number
			// makes Gson throw.
			result[index] = array.get(index).getAsInt();
		}
		return result;
	}

	public static float[] getFloatArray(final JsonElement element, final int length, final float[] fallback) {
		if (element == null) {
			return fallback;
		}
		final JsonArray array = element.getAsJsonArray();
		if (array.size() != length) {
			throw new JsonParseException(JsonStrings.strings[1012] + array.size() + JsonStrings.strings[1013] + length + JsonStrings.strings[1014] + array);
		}
		final float[] result = new float[array.size()];
		for (int index = 0; index < result.length; ++index) {
			result[index] = array.get(index).getAsFloat();
		}
		return result;
	}
}
