/*
 * Builds a ModelLayerSet from a Gson JSON model description. parseLayers checks the format value
 * and the texture size, then walks the layer array in order. A layer can take missing keys from an
 * earlier layer registered under an id, and the merged object goes to parseLayer. parseLayer
 * checks the layer type, maps the slot name to a body-part index and builds a tree of ModelPart
 * objects through recursive parseModelPart calls. parseModelPart applies axis mirroring,
 * degree-to-radian rotation, UV offsets and boxes. Missing required data throws
 * JsonParseException, while unknown types, parents and slots are logged and then skipped or
 * defaulted.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ModelJsonParser {

	private static ModelPart parseModelPart(JsonObject config, EntityModel entityModel) {
		ModelPart model = new ModelPart(entityModel);
		// The mirror value is lowercased and tested for three substrings, one per axis, so a
		// single value can flip several axes.
		String mirror = JsonUtils.getString(config, Strings.strings[0xedf & 0x63f1], Strings2.strings[0x6132 & 0xe11]).toLowerCase();
		boolean flipX = mirror.contains(Strings2.strings[0x20ab & ~0x2f64]);
		boolean flipY = mirror.contains(Strings2.strings[0x208d & ~0x2d12]);
		boolean flipZ = mirror.contains(Strings2.strings[0x58cf & 0x29f]);

		// The pivot defaults to three zeros when absent, and each mirrored axis negates its
		// coordinate.
		float[] pivot = JsonUtils.getFloatArray(config.get(StringConstants.strings[0x42e5 & 0x2ee0]), 3, new float[3]);
		if (flipX) {
			pivot[0] = -pivot[0];
		}
		if (flipY) {
			pivot[1] = -pivot[1];
		}
		if (flipZ) {
			pivot[2] = -pivot[2];
		}
		float[] rotation = JsonUtils.getFloatArray(config.get(Strings.strings[0x6d3 & ~0x2d0d]), 3, new float[3]);
		for (int i = 0; i < rotation.length; i++) {
			// Converts degrees to radians, for example 90 / 180 * pi ≈ 1.571.
			rotation[i] = rotation[i] / 180.0F * (float) Math.PI;
		}
		// A rotation about a mirrored axis is negated after the conversion.
		if (flipX) {
			rotation[0] = -rotation[0];
		}
		if (flipY) {
			rotation[1] = -rotation[1];
		}
		if (flipZ) {
			rotation[2] = -rotation[2];
		}

		model.setPosition(pivot[0], pivot[1], pivot[2]);
		model.rotateAngleX = rotation[0];
		model.rotateAngleY = rotation[1];
		model.rotateAngleZ = rotation[2];

		// A second lowercased value is tested for two substrings that switch on flipU and flipV;
		// this code only ever sets them to true.
		String shown = JsonUtils.getString(config, Strings.strings[~0x7824 & 0x22f3], Strings2.strings[0x2a30 & 0x11])
				.toLowerCase();
		boolean flag_1 = shown.contains(Strings.strings[~0x7d0b & 0x3d4]);
		boolean flag_2 = shown.contains(StringTable.strings[0xeb & 0x70c6]);

		if (flag_1) {
			model.flipU = true;
		}
		if (flag_2) {
			model.flipV = true;
		}

		JsonArray boxes = config.getAsJsonArray(Strings.strings[0x3f5 & ~0xd2a]);
		if (boxes != null) {
			for (int i = 0; i < boxes.size(); i++) {
				JsonObject boxConfig = boxes.get(i).getAsJsonObject();
				int[] uv = JsonUtils.getIntArrayOrNull(boxConfig.get(Strings.strings[0x4fd7 & ~0x7d01]), 2);
				if (uv == null) {
					throw new JsonParseException(Strings.strings[0x2d7 & 0x22d7]);
				}
				// Six floats: position x, y, z at indexes 0–2, then sizes w, h, d at indexes 3–5.
				float[] xyzwhd = JsonUtils.getFloatArray(boxConfig.get(Strings.strings[0x5fdb & ~0x7d27]), 6);
				if (xyzwhd == null) {
					throw new JsonParseException(Strings.strings[0xad9 & 0x37fb]);
				}
				// Mirroring reflects the whole box. With x=2 and w=4 it gives -2-4 = -6, so the
				// box spans -6 to -2 instead of 2 to 6.
				if (flipX) {
					xyzwhd[0] = -xyzwhd[0] - xyzwhd[3];
				}
				if (flipY) {
					xyzwhd[1] = -xyzwhd[1] - xyzwhd[4];
				}
				if (flipZ) {
					xyzwhd[2] = -xyzwhd[2] - xyzwhd[5];
				}
				// expand defaults to 0 when absent.
				float expand = JsonUtils.getFloat(boxConfig, Strings.strings[~0x7d25 & 0x16df], 0F);
				// The texture offset is set again before every box rather than once per part.
				model.setTextureOffset(uv[0], uv[1]);
				// Sizes are truncated to int, so 4.9 becomes 4, while positions keep their
				// fractions.
				model.addBox(xyzwhd[0], xyzwhd[1], xyzwhd[2], (int) xyzwhd[3], (int) xyzwhd[4], (int) xyzwhd[5], expand);
			}
		}
		// This loop repeats the box loop above with the same uv and size requirements, but adds
		// each box through addMirroredBox.
		JsonArray flipBoxes = config.getAsJsonArray(Strings.strings[0x2fb & 0x32db]);
		if (flipBoxes != null) {
			for (int i = 0; i < flipBoxes.size(); i++) {
				JsonObject flipBoxConfig = flipBoxes.get(i).getAsJsonObject();
				int[] uv = JsonUtils.getIntArrayOrNull(flipBoxConfig.get(Strings.strings[0xad6 & 0x22d6]), 2);
				if (uv == null) {
					throw new JsonParseException(Strings.strings[0x6f7 & 0x4ad7]);
				}
				float[] xyzwhd = JsonUtils.getFloatArray(flipBoxConfig.get(Strings.strings[~0x7d07 & 0x6dd]), 6);
				if (xyzwhd == null) {
					throw new JsonParseException(Strings.strings[0x16d9 & 0x2df]);
				}
				if (flipX) {
					xyzwhd[0] = -xyzwhd[0] - xyzwhd[3];
				}
				if (flipY) {
					xyzwhd[1] = -xyzwhd[1] - xyzwhd[4];
				}
				if (flipZ) {
					xyzwhd[2] = -xyzwhd[2] - xyzwhd[5];
				}
				float expand = JsonUtils.getFloat(flipBoxConfig, Strings.strings[0x12da & ~0x3424], 0F);
				model.setTextureOffset(uv[0], uv[1]);
				model.addMirroredBox(xyzwhd[0], xyzwhd[1], xyzwhd[2], (int) xyzwhd[3], (int) xyzwhd[4], (int) xyzwhd[5], expand);
			}
		}
		// A single child object and a child array may both be present. A value that is not an
		// object throws ClassCastException. Children receive only their own JSON and the shared
		// entity model, so each part reads its own mirror flags.
		JsonObject child = (JsonObject) config.get(Strings.strings[0x13de & 0x62fc]);
		if (child != null) {
			model.addChild(parseModelPart(child, entityModel));
		}

		JsonArray children = (JsonArray) config.get(Strings.strings[~0x7522 & 0x12dd]);
		if (children != null) {
			for (int i = 0; i < children.size(); i++) {
				model.addChild(parseModelPart((JsonObject) children.get(i), entityModel));
			}
		}

		return model;
	}

	/**
	 * Maps seven fixed names to 0–6. A null name, the first name and any unknown name (after a
	 * warning) all give 0.
	 */
	private static int parseSlot(String slotName) {
		if (slotName == null) {
			return 0;
		}
		if (slotName.equals(Strings2.strings[0x2b3 & ~0x797c])) {
			return 0;
		}
		if (slotName.equals(Strings2.strings[0x4e0 & 0x32e9])) {
			return 1;
		}
		if (slotName.equals(Strings.strings[0x3ea & 0x62db])) {
			return 2;
		}
		if (slotName.equals(Strings.strings[0x3eb & 0x2df])) {
			return 3;
		}
		if (slotName.equals(Strings.strings[0x2dd & 0x22cc])) {
			return 4;
		}
		if (slotName.equals(Strings.strings[0xbcd & ~0x3922])) {
			return 5;
		}
		if (slotName.equals(GameStringTable.strings[0xb5e & 0x1372])) {
			return 6;
		}
		DisplayManager.logWarning(Strings.strings[~0x7831 & 0x12ce] + slotName);
		return 0;
	}

	/**
	 * Returns null when the type fails the check; parseLayers then drops the layer.
	 */
	private static ModelLayer parseLayer(JsonObject config, Dimension texSize) {
		String type = JsonUtils.getStringOrNull(config, GameStringTable.strings[~0x7f88 & 0x979]);
		if (!DisplayManager.equalsSafe(type, Strings.strings[0x2df & ~0x1430])) {
			DisplayManager.logWarning(Strings.strings[~0x250e & 0x2c9] + type);
			return null;
		}
		String slotName = JsonUtils.getStringOrNull(config, Strings.strings[0x53f8 & 0x6d2]);
		int slot = parseSlot(slotName);
		// extend defaults to 1.0 and becomes the layer's scale.
		float extend = JsonUtils.getFloat(config, Strings2.strings[0x32fe & 0x41da], 1.0F);
		// Each layer gets its own ConfigDefaults model that carries the texture size shared by all
		// layers, and parseModelPart hands it to every ModelPart.
		EntityModel p = new ConfigDefaults();
		p.textureWidth = texSize.width;
		p.textureHeight = texSize.height;
		ModelPart part = parseModelPart(config, p);
		return new ModelLayer(slot, extend, part);
	}

	public static ModelLayerSet parseLayers(JsonObject rootJson) {
		String format = JsonUtils.getStringOrNull(rootJson, GameStringTable.strings[0x2871 & ~0x7f86]);
		// A format value that fails the check aborts the whole parse, with the value appended to
		// the message.
		if (!DisplayManager.equalsSafe(format, Strings.strings[0x22f4 & ~0x353f])) {
			throw new JsonParseException(Strings.strings[0x52c9 & 0x3e1] + format);
		}
		// requirePresent throws if no width-and-height pair came back.
		int[] size = JsonUtils.getIntArrayOrNull(rootJson.get(Strings.strings[0x7d2 & 0xac2]), 2);
		requirePresent(size, Strings.strings[0x67c3 & ~0x7d3c]);
		Dimension texSize = new Dimension(size[0], size[1]);
		boolean useEntityTextrue = JsonUtils.getBoolean(rootJson, Strings.strings[0x2d4 & 0x32c4], false);
		JsonArray layersJson = (JsonArray) rootJson.get(Strings.strings[~0x5818 & 0x12cd]);
		requirePresent(layersJson, Strings.strings[0x3ce & 0x32d6]);
		// parents maps model ids to layer objects that have already been merged, so inheritance
		// chains: C can inherit from B, which inherited from A.
		Map parents = new HashMap<>();
		List layerList = new ArrayList<>();
		List children = new ArrayList<>();
		for (int i = 0; i < layersJson.size(); i++) {
			JsonObject layerJson = (JsonObject) layersJson.get(i);
			String parentId = JsonUtils.getStringOrNull(layerJson, Strings.strings[0x2c7 & 0x4ff7]);
			// A layer that names a parent must come after that parent in the array. An unknown
			// parent is logged and the layer is skipped entirely.
			if (parentId != null) {
				JsonObject parent = (JsonObject) parents.get(parentId);
				if (parent == null) {
					DisplayManager.logWarning(Strings.strings[~0x6436 & 0x22ee] + parentId);
					continue;
				} else {
					// Only keys the layer lacks are copied, so the layer's own values win. The
					// merge runs before the id is read, so a layer without its own id takes the
					// parent's id and then hits the duplicate-id warning.
					for (Map.Entry entry : (Set<Map.Entry>) (Set) parent.entrySet()) {
						if (!layerJson.has((String) entry.getKey())) {
							layerJson.add((String) entry.getKey(), (JsonElement) entry.getValue());
						}
					}
				}
			}
			String modelId = JsonUtils.getStringOrNull(layerJson, Strings2.strings[0x40dd & ~0x7732]);
			if (modelId != null) {
				// The first layer to claim an id keeps it. Later duplicates are warned about but
				// are still parsed as layers.
				if (!parents.containsKey(modelId)) {
					parents.put(modelId, layerJson);
				} else {
					DisplayManager.logWarning(Strings.strings[~0x7c36 & 0x12cb] + modelId);
				}
			}
			ModelLayer layer = parseLayer(layerJson,texSize);
			if (layer != null) {
				layerList.add(layer);
			}
		}
		// Layers keep the order of the array, minus any that were skipped.
		ModelLayer[] layers = (ModelLayer[]) layerList.toArray(new ModelLayer[0]);
		return new ModelLayerSet(useEntityTextrue, layers);
	}

	private static void requirePresent(Object target, String errorMsg) {
		if (target == null) {
			throw new JsonParseException(errorMsg);
		}
	}
}
