/*
 * Reads a face's texture bounds and rotation from a face object into a BlockFaceUv. The bounds are
 * optional: when they are absent the array stays null, and BlockElement later supplies defaults
 * through defaultUvs. When present there must be exactly four numbers. The rotation defaults to 0
 * and must be a non-negative multiple of 90 no greater than 270.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * The UV parser for block model files. 
 */
class BlockFaceUvDeserializer implements JsonDeserializer<BlockFaceUv>
{
	protected int parseRotation(JsonObject jsonObjectIn)
	{
		int i = JsonHelper.getIntOrDefault(jsonObjectIn, GameStringTable.strings[0x222 & ~0x68cd], 0);

		// Only 0, 90, 180 and 270 pass. For example, 45 fails the modulo test, 360 fails because
		// 360/90 = 4, and -90 fails the sign test.
		if (i >= 0 && i % 90 == 0 && i / 90 <= 3)
		{
			return i;
		}
		else
		{
			throw new JsonParseException(GameStringTable.strings[0x7a2e & ~0x7d89] + i + ArgStrings.strings[0x271 & 0x2b79]);
		}
	}

	/**
	 * Returning null rather than throwing is what lets bounds be computed later from the element's
	 * corners.
	 */
	private float[] parseUvs(JsonObject jsonObject)
	{
		if (!jsonObject.has(ArgStrings.strings[0x16f7 & 0x272]))
		{
			return null;
		}
		else
		{
			JsonArray JsonArray = JsonHelper.getJsonArray(jsonObject, ArgStrings.strings[0x1272 & 0x272]);

			if (JsonArray.size() != 4)
			{
				throw new JsonParseException(ArgStrings.strings[0x4273 & 0x2a77] + JsonArray.size());
			}
			else
			{
				float[] afloat = new float[4];

				// Each value is read as a float with a label built from its index, so an error
				// names the failing position.
				for (int i = 0; i < afloat.length; ++i)
				{
					afloat[i] = JsonHelper.getAsFloat(JsonArray.get(i), ArgStrings.strings[0x2674 & 0xa77] + i + Strings2.strings[~0x79fc & 0x123]);
				}

				return afloat;
			}
		}
	}

	/**
	 * Deserialize a JsonElement into an instance of type T
	 */
	public BlockFaceUv deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext)
	{
		return this.parseFaceUv(jsonElement, type, jsonDeserializationContext);
	}

	public BlockFaceUv parseFaceUv(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext)
	{
		JsonObject jsonObject = jsonElement.getAsJsonObject();
		float[] afloat = this.parseUvs(jsonObject);
		int i = this.parseRotation(jsonObject);
		return new BlockFaceUv(afloat, i);
	}
}
