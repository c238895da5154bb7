/*
 * Builds a BlockFace from one face object. The facing, the tint index and the texture are read
 * directly from the object. The same object is then passed to the Gson context to build the
 * BlockFaceUv, so the UV and rotation members sit beside the other face members. The texture
 * member is required, while the tint index and the facing fall back to defaults.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * The face parser for block model parsing. 
 */
class BlockFaceDeserializer implements JsonDeserializer<BlockFace>
{
	/**
	 * Deserialize a JsonElement into an instance of type T
	 */
	public BlockFace deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext)
	{
		return this.parseFace(jsonElement, type, jsonDeserializationContext);
	}

	protected int parseTintIndex(JsonObject jsonObject)
	{
		// An absent tint index gives -1.
		return JsonHelper.getIntOrDefault(jsonObject, StringConstants.strings[0x13d5 & 0x4be], -1);
	}

	private String parseTexture(JsonObject object)
	{
		return JsonHelper.getString(object, Strings2.strings[0x401b & 0x5f]);
	}

	public BlockFace parseFace(JsonElement jsonElement, Type type, JsonDeserializationContext context)
	{
		JsonObject JsonObject = jsonElement.getAsJsonObject();
		Direction2 Direction2 = this.parseFacing(JsonObject);
		int i = this.parseTintIndex(JsonObject);
		String s = this.parseTexture(JsonObject);
		BlockFaceUv BlockFaceUv = (BlockFaceUv)context.deserialize(JsonObject, BlockFaceUv.class);
		return new BlockFace(Direction2, i, s, BlockFaceUv);
	}

	/**
	 * This lookup does not check for null, so an unknown name leaves the face's facing null rather
	 * than throwing.
	 */
	private Direction2 parseFacing(JsonObject object)
	{
		String s = JsonHelper.getStringOrDefault(object, StringConstants.strings[~0x2b28 & 0x9d], Strings2.strings[~0x7fec & 0x398]);
		return Direction2.byName(s);
	}
}
