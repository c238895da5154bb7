/*
 * Reads a display transformation from JSON as three 3-component vectors. Missing keys get
 * defaults, and the translation and scale are bounded.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.lwjgl.util.vector.Vector3f;

class BlockPartDeserializer implements JsonDeserializer<Transformation> {
	private static final Vector3f ONE;
	private static final Vector3f ZERO;
	private static final Vector3f ORIGIN = new Vector3f(0.0F, 0.0F, 0.0F);

	private Vector3f readVector(JsonObject object, String key, Vector3f defaultValue) {
		// A missing key returns the shared static instance, not a copy. The in-place scaling and
		// clamps below leave ZERO and ONE unchanged, since 0 * 0.0625 is 0 and 1 lies inside the
		// clamp range.
		if (!object.has(key)) {
			return defaultValue;
		}
		JsonArray array = JsonHelper.getJsonArray(object, key);
		// The array must hold exactly three numbers; otherwise the exception reports the key and
		// the actual size.
		if (array.size() != 3) {
			throw new JsonParseException(GameStringTable.strings[~0x6c8e & 0x2637] + key
					+ GameStringTable.strings[~0x7cc5 & 0x232] + array.size());
		}
		float[] components = new float[3];

		for (int i = 0; i < components.length; ++i) {
			components[i] = JsonHelper.getAsFloat(array.get(i), key + Strings2.strings[0x31d0 & 0x1dc] + i
					+ Strings2.strings[~0x2fbc & 0x8b]);
		}

		return new Vector3f(components[0], components[1], components[2]);
	}

	@Override
	public Transformation deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
		JsonObject asJsonObject = element.getAsJsonObject();
		Vector3f from = readVector(asJsonObject, GameStringTable.strings[0xa2a & 0x627], ORIGIN);
		Vector3f offset = readVector(asJsonObject, StringTable.strings[~0x3864 & 0x1b33], ZERO);
		// Divides by 16, then clamps each axis to ±1.5. Example: [8, 32, -40] becomes [0.5, 2.0,
		// -2.5], then [0.5, 1.5, -1.5].
		offset.scale(0.0625F);
		offset.x = MathHelper.clamp(offset.x, -1.5F, 1.5F);
		offset.y = MathHelper.clamp(offset.y, -1.5F, 1.5F);
		offset.z = MathHelper.clamp(offset.z, -1.5F, 1.5F);
		Vector3f scale = readVector(asJsonObject, Strings2.strings[0x4df & 0x8da], ONE);
		// Each scale axis is held to -4..4, so 6 becomes 4 while -3 stays.
		scale.x = MathHelper.clamp(scale.x, -4.0F, 4.0F);
		scale.y = MathHelper.clamp(scale.y, -4.0F, 4.0F);
		scale.z = MathHelper.clamp(scale.z, -4.0F, 4.0F);

		return new Transformation(from, offset, scale);
	}

	static {
		ZERO = new Vector3f(0.0F, 0.0F, 0.0F);
		ONE = new Vector3f(1.0F, 1.0F, 1.0F);
	}

}
