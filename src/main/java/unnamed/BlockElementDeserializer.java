/*
 * Turns one JSON object into a BlockElement. It reads the two corner vectors, then the optional
 * rotation, then the faces, and finally the shade flag before building the element. Face objects
 * are handed back to the Gson context, so a BlockFace deserializer must be registered with the
 * same Gson instance. Every validation failure is a JsonParseException whose message carries the
 * bad value. Corners must lie in [-16, 32] on each axis. Rotation angles are limited to 0, ±22.5
 * and ±45. At least one face must be present.
 */
package unnamed;

import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;

import org.lwjgl.util.vector.Vector3f;

/**
 * The model element parser for block model parsing. 
 */
class BlockElementDeserializer implements JsonDeserializer<BlockElement>
{
	/**
	 * Deserialize a JsonElement into an instance of type T
	 */
	public BlockElement deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context)
	{
		return this.parseElement(jsonElement, type, context);
	}

	public BlockElement parseElement(JsonElement jsonElement, Type type, JsonDeserializationContext context)
	{
		JsonObject jsonObject = jsonElement.getAsJsonObject();
		Vector3f vector3f = this.parseFrom(jsonObject);
		Vector3f vector3f1 = this.parseTo(jsonObject);
		BlockElementRotation rotation = this.parseRotation(jsonObject);
		Map<Direction2, BlockFace> map = this.parseNonEmptyFaces(context, jsonObject);

		// the optional shading flag must be a boolean when present
		if (jsonObject.has(GameStringTable.strings[0x27a0 & 0x5279]) && !JsonHelper.isBoolean(jsonObject, GameStringTable.strings[~0x55df & 0x17a2]))
		{
			throw new JsonParseException(GameStringTable.strings[0x1ba1 & ~0x3dce]);
		}
		else
		{
			// The flag defaults to true when the member is absent.
			boolean flag = JsonHelper.getBooleanOrDefault(jsonObject, GameStringTable.strings[0x4621 & 0x2ba2], true);
			return new BlockElement(vector3f, vector3f1, map, rotation, flag);
		}
	}

	/**
	 * An element with an empty face map is rejected, so a built BlockElement always has at least
	 * one face.
	 */
	private Map<Direction2, BlockFace> parseNonEmptyFaces(JsonDeserializationContext context, JsonObject object)
	{
		Map<Direction2, BlockFace> map = this.parseFaces(context, object);

		if (map.isEmpty())
		{
			throw new JsonParseException(GameStringTable.strings[0x22a & 0x32ab]);
		}
		else
		{
			return map;
		}
	}

	/**
	 * The EnumMap keys each face by direction, so one entry per direction at most. Any key that
	 * does not name a direction aborts the whole element through parseFacing.
	 */
	private Map<Direction2, BlockFace> parseFaces(JsonDeserializationContext context, JsonObject object)
	{
		Map<Direction2, BlockFace> map = Maps.newEnumMap(Direction2.class);
		JsonObject JsonObject = JsonHelper.getJsonObject(object, GameStringTable.strings[~0x7cc4 & 0x222b]);

		for (Map.Entry<String, JsonElement> entry : JsonObject.entrySet())
		{
			Direction2 Direction2 = this.parseFacing(entry.getKey());
			map.put(Direction2, (BlockFace)context.deserialize(entry.getValue(), BlockFace.class));
		}

		return map;
	}

	/**
	 * Returns null when the member is absent, so BlockElement.rotation may be null.
	 */
	private BlockElementRotation parseRotation(JsonObject object)
	{
		BlockElementRotation rotation = null;

		if (object.has(GameStringTable.strings[~0x69d0 & 0xb22]))
		{
			JsonObject JsonObject = JsonHelper.getJsonObject(object, GameStringTable.strings[0x2ae2 & 0x233]);
			Vector3f vector3f = this.parseVector3f(JsonObject, GameStringTable.strings[~0x5dd8 & 0xe3b]);
			// Scaling by 0.0625 (1/16) converts the origin from model units to block units, so 8
			// becomes 0.5.
			vector3f.scale(0.0625F);
			Axis Direction2$axis = this.parseAxis(JsonObject);
			float angle = this.parseAngle(JsonObject);
			// The rescale flag defaults to false.
			boolean flag = JsonHelper.getBooleanOrDefault(JsonObject, GameStringTable.strings[0x1a26 & 0x4334], false);
			rotation = new BlockElementRotation(vector3f, Direction2$axis, angle, flag);
		}

		return rotation;
	}

	/**
	 * Only the five values 0, 22.5, -22.5, 45 and -45 pass. For example, -22.5 is accepted and 30
	 * throws.
	 */
	private float parseAngle(JsonObject object)
	{
		float angle = JsonHelper.getFloat(object, GameStringTable.strings[0xaa5 & ~0x7998]);

		if (angle != 0.0F && MathHelper.abs(angle) != 22.5F && MathHelper.abs(angle) != 45.0F)
		{
			throw new JsonParseException(GameStringTable.strings[~0x3dd9 & 0x3af7] + angle + GameStringTable.strings[~0x7dd8 & 0x3b7]);
		}
		else
		{
			return angle;
		}
	}

	/**
	 * Each coordinate must be within [-16, 32]; for example, (0, -17, 0) throws.
	 */
	private Vector3f parseFrom(JsonObject object)
	{
		Vector3f vector3f = this.parseVector3f(object, GameStringTable.strings[~0x3dd0 & 0x2eef]);

		if (vector3f.x >= -16.0F && vector3f.y >= -16.0F && vector3f.z >= -16.0F && vector3f.x <= 32.0F && vector3f.y <= 32.0F && vector3f.z <= 32.0F)
		{
			return vector3f;
		}
		else
		{
			throw new JsonParseException(GameStringTable.strings[0x234 & 0x2ba] + vector3f);
		}
	}

	private Vector3f parseTo(JsonObject object)
	{
		Vector3f vector3f = this.parseVector3f(object, GameStringTable.strings[~0xc12 & 0x62d]);

		if (vector3f.x >= -16.0F && vector3f.y >= -16.0F && vector3f.z >= -16.0F && vector3f.x <= 32.0F && vector3f.y <= 32.0F && vector3f.z <= 32.0F)
		{
			return vector3f;
		}
		else
		{
			throw new JsonParseException(GameStringTable.strings[0x32e & ~0x5d80] + vector3f);
		}
	}

	/**
	 * The array must have exactly three entries. Each entry is read as a float with a label built
	 * from the member name and index, so an error points to the failing position.
	 */
	private Vector3f parseVector3f(JsonObject jsonObject, String memberNameIn)
	{
		JsonArray JsonArray = JsonHelper.getJsonArray(jsonObject, memberNameIn);

		if (JsonArray.size() != 3)
		{
			throw new JsonParseException(GameStringTable.strings[~0x5dce & 0x4735] + memberNameIn + GameStringTable.strings[0x632 & ~0x7d01] + JsonArray.size());
		}
		else
		{
			float[] afloat = new float[3];

			for (int i = 0; i < afloat.length; ++i)
			{
				afloat[i] = JsonHelper.getAsFloat(JsonArray.get(i), memberNameIn + Strings2.strings[~0x7a09 & 0x49d0] + i + Strings2.strings[~0x5db8 & 0x43b]);
			}

			return new Vector3f(afloat[0], afloat[1], afloat[2]);
		}
	}

	private Direction2 parseFacing(String name)
	{
		Direction2 direction2 = Direction2.byName(name);

		if (direction2 == null)
		{
			throw new JsonParseException(GameStringTable.strings[0xebc & 0x526c] + name);
		}
		else
		{
			return direction2;
		}
	}

	private Axis parseAxis(JsonObject object)
	{
		String s = JsonHelper.getString(object, GameStringTable.strings[0x4aaf & 0x638]);
		// The name is lowercased before lookup, so byName only ever receives lower-case text. An
		// unknown name throws instead of returning null.
		Axis Direction2$axis = Axis.byName(s.toLowerCase());

		if (Direction2$axis == null)
		{
			throw new JsonParseException(GameStringTable.strings[~0x3042 & 0x1229] + s);
		}
		else
		{
			return Direction2$axis;
		}
	}
}
