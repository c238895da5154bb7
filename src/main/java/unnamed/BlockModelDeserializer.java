/*
 * Turns a JSON model object into a BlockModel, which must have exactly one of a parent location or
 * a non-empty element list. Elements and the parent are read first to enforce that rule. Textures,
 * the ambient-occlusion flag and optional display transforms are read after. Nested values go back
 * to the Gson context, so the adapters registered on BlockModel.GSON handle them.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class BlockModelDeserializer implements JsonDeserializer<BlockModel> {

	private Map<String, String> readTextures(JsonObject object) {
		// Without a texture section the map stays empty but mutable. Each value is copied with
		// getAsString.
		Map<String, String> textures = Maps.newHashMap();
		if (object.has(StringTable2.strings[0x3d & ~0x7bca])) {
			JsonObject texturesObject = object.getAsJsonObject(StringTable2.strings[~0x69c2 & 0x835]);
			for (Map.Entry<String, JsonElement> stringJsonElementEntry : texturesObject.entrySet()) {
				textures.put(stringJsonElementEntry.getKey(), stringJsonElementEntry.getValue()
						.getAsString());
			}
		}

		return textures;
	}

	protected boolean readAmbientOcclusion(JsonObject object) {
		// Defaults to true when the key is missing.
		return JsonHelper.getBooleanOrDefault(object, Strings.strings[~0x3c73 & 0x179f], true);
	}

	@Override
	public BlockModel deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
		JsonObject asJsonObject = json.getAsJsonObject();
		List<BlockElement> elements = readElements(context, asJsonObject);
		String parent = readParent(asJsonObject);
		boolean noParent = StringUtils.isEmpty(parent);
		boolean noElements = elements.isEmpty();
		// An empty element array counts as no elements. isEmpty treats both a null and a
		// zero-length parent as absent, so the model then defines nothing at all.
		if (noElements && noParent) {
			throw new JsonParseException(Strings.strings[0x43bb & 0x1bc9]);
		}
		// A model may not both inherit from a parent and define its own elements.
		if (!noParent && !noElements) {
			throw new JsonParseException(Strings.strings[0xbaa & ~0x7c61]);
		}
		Map<String, String> textures = readTextures(asJsonObject);
		boolean ambientOcclusion = readAmbientOcclusion(asJsonObject);
		// Used unless the object has its own transforms section.
		ModelTransforms transforms = ModelTransforms.DEFAULT;
		if (asJsonObject.has(Strings2.strings[0x29f6 & ~0x3e8f])) {
			JsonObject transformsObject = JsonHelper
					.getJsonObject(asJsonObject, Strings2.strings[0x7f0 & ~0x4e86]);
			transforms = (ModelTransforms) context.deserialize(transformsObject,
					ModelTransforms.class);
		}

		// Exactly one branch is valid here, because both bad combinations were rejected above.
		return noElements ? new BlockModel(new ResourceLocation(parent), textures,
				ambientOcclusion, true, transforms) : new BlockModel(elements, textures,
				ambientOcclusion, true, transforms);
	}

	protected List<BlockElement> readElements(JsonDeserializationContext context, JsonObject object) {
		List<BlockElement> elements = Lists.newArrayList();
		// Without the key the list stays empty, and the parent check then requires a parent.
		if (object.has(Strings.strings[0x79d & ~0x3c12])) {
			JsonArray elementsArray = JsonHelper.getJsonArray(object, Strings.strings[0x33dd & ~0x3072]);
			Iterator<JsonElement> iterator = elementsArray.iterator();

			while (iterator.hasNext()) {
				JsonElement elementJson = iterator.next();
				BlockElement element = context.deserialize(elementJson, BlockElement.class);
				elements.add(element);
			}
		}

		return elements;
	}

	private String readParent(JsonObject object) {
		return JsonHelper.getStringOrDefault(object, Strings.strings[0x278b & ~0x7454], Strings2.strings[0x4015 & 0x2052]);
	}
}
