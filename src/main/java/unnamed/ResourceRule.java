/*
 * Turns one properties file into a texture-replacement rule. The constructor takes the rule's name
 * and folder from the file path. It then reads the match type, id list, texture paths, integer
 * range rules, NBT matchers and numeric settings, and isValid reports the first missing
 * requirement. After that, load bakes a model for the default texture, plus extra models for
 * selected alternative-texture keys on item rules. It does this by writing a small model JSON that
 * names the sprites, resolving it through the item model baker, and baking every element face
 * against the sprite atlas. getTextureFor then picks an alternative by variant key, and the
 * constructor must run before load.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

public class ResourceRule {

	/**
	 * Match type codes stored in matchType; 0 is left over for an unrecognized type string, and
	 * isValid rejects it.
	 */
	public static final int MATCH_ITEM = 1;
	public static final int MATCH_BLOCK = 2;
	public static final int MATCH_PARTICLE = 3;
	/**
	 * Values of depthMode; the constructor starts at DEPTH_TRUE and then overwrites it with what
	 * BlendStates.parseBlendName returns.
	 */
	public static final int DEPTH_FALSE = 0;
	public static final int DEPTH_TRUE = 1;
	/**
	 * Alternative texture keys, with their prefix kept, mapped to normalized paths; null when the
	 * file has no such keys.
	 */
	public Map<String, String> propertyMap;
	/**
	 * Built by load; null before that, so getTextureFor returns null until load has run.
	 */
	public WorldProvider2 defaultTexture;
	public Map<String, WorldProvider2> altTextures;
	public String basePath;
	public String name;
	public final ResourceLocation sourceLocation;
	public int priority;
	/**
	 * Range lists from parseRules; each is null when its property is absent or when any one rule
	 * in it is malformed.
	 */
	public IntRangeList startRules;
	public IntRangeList sequence;
	/**
	 * Read only when the sequence property is present; otherwise it stays 0.
	 */
	public int heightOffset;
	/**
	 * Set when the sequence text contains a marker token, which is removed before the ranges are
	 * parsed.
	 */
	public boolean useBlend;
	public IntRangeList requiredRules;
	public IntRangeList sideRules;
	public NbtMatcher[] entries;
	public String resourcePath;
	public int depthMode;
	public AtlasSprite model;
	/**
	 * Only ever set to 0 here, so getTileSize replaces it with 16 on first use.
	 */
	private int tileSize;
	public float scaleX;
	public float uvScale;
	public int offsetX;
	public float scale;
	public final Map cache;
	public Map extraProperties;
	public int matchType;
	/**
	 * Sorted and free of duplicates because parseIntList collects the ids in a TreeSet.
	 */
	public int[] matchIds;

	/**
	 * Bakes the default model from resolveTextureNames. For item rules it then walks propertyMap:
	 * each key whose stripped form starts with either of two markers gets its own model from its
	 * single path. That model is stored under the stripped key, so getTextureFor can find it by
	 * VariantKey.getKey().
	 */
	public void load(SpriteAtlas atlas, ItemModelBaker baker) {
		String[] atlasEntries = this.resolveTextureNames();
		boolean enabled = this.isEnabled();
		this.defaultTexture = buildTexture(atlas, baker, atlasEntries, enabled);
		if (this.matchType == MATCH_ITEM && this.propertyMap != null) {
			for (String key : this.propertyMap.keySet()) {
				String value = this.propertyMap.get(key);
				// The stripped key, not the raw property key, is what altTextures stores and what
				// getTextureFor looks up.
				String stripped = TextUtils2.removePrefix(key, GameStringTable.strings[10192 & ~31805]);
				if (stripped.startsWith(Strings2.strings[17275 & 9211])
						|| stripped.startsWith(Strings2.strings[1989 & 15265])) {
					WorldProvider2 tex = buildTexture(atlas, baker, new String[] { value }, enabled);
					if (this.altTextures == null) {
						// Created on the first matching key only, so altTextures stays null when
						// nothing matches; getTextureFor checks for that.
						this.altTextures = new HashMap<String, WorldProvider2>();
					}
					this.altTextures.put(stripped, tex);
				}
			}
		}
	}

	/**
	 * A null string returns the default silently; text that DisplayManager cannot parse comes back
	 * as the Float.MIN_VALUE sentinel, logs a warning, and also yields the default.
	 */
	private float parseFloat(String str, float defVal) {
		if (str == null) {
			return defVal;
		} else {
			str = str.trim();
			float value = DisplayManager.parseFloatOr(str, Float.MIN_VALUE);
			if (value == Float.MIN_VALUE) {
				DisplayManager.logWarning(GameStringTable.strings[9164 & 982] + str);
				return defVal;
			} else {
				return value;
			}
		}
	}

	/**
	 * Uses the second string when the first is null, and returns null only when both are null. A
	 * plain non-negative integer token is added directly. A token containing the range separator,
	 * with exactly two non-negative ends, adds every integer between them in either order: ends 5
	 * and 3 add 3, 4, 5. Any other token is resolved as an item name or id, and unknown items or
	 * negative ids log a warning and are skipped. Tokens 7, 3 and the range 2 to 4 give [2, 3, 4,
	 * 7].
	 */
	private int[] parseIntList(String str, String typeStr) {
		if (str == null) {
			str = typeStr;
		}

		if (str == null) {
			return null;
		} else {
			str = str.trim();
			Set intSet = new TreeSet();
			String[] tokens = DisplayManager.splitTokens(str, Strings2.strings[10825 & ~28304]);

			l1: for (String token : tokens) {
				int typeInt = DisplayManager.parseIntOr(token, -1);
				if (typeInt >= 0) {
					intSet.add(Integer.valueOf(typeInt));
				} else {
					if (token.contains(GameStringTable.strings[4753 & 17073])) {
						String[] fromToArray = DisplayManager.splitTokens(token, GameStringTable.strings[4759 & 721]);
						if (fromToArray.length == 2) {
							int from = DisplayManager.parseIntOr(fromToArray[0], -1);
							int to = DisplayManager.parseIntOr(fromToArray[1], -1);
							if (from >= 0 && to >= 0) {
								int minimum = Math.min(from, to);
								int maximum = Math.max(from, to);
								for (int j = minimum; j <= maximum; ++j) {
									intSet.add(Integer.valueOf(j));
								}
								// Skips the item lookup once the range was used; a malformed range
								// token falls through and is tried as an item name.
								continue;
							}
						}
					}

					Item item = Item.getByNameOrId(token);
					if (item == null) {
						DisplayManager.logWarning(GameStringTable.strings[958 & 2047] + token);
					} else {
						int rawInt = Item.getIdFromItem(item);
						if (rawInt < 0) {
							DisplayManager.logWarning(GameStringTable.strings[9151 & ~28673] + token);
						} else {
							intSet.add(Integer.valueOf(rawInt));
						}
					}
				}
			}

			// Turns the sorted boxed set into the primitive array that matchIds expects.
			Integer[] integerNames = (Integer[]) intSet.toArray(new Integer[0]);
			int[] intBuffer = new int[integerNames.length];
			for (int l = 0; l < intBuffer.length; ++l) {
				intBuffer[l] = integerNames[l].intValue();
			}

			return intBuffer;
		}
	}

	/**
	 * Alternatives are consulted only when both the key and propertyMap are non-null. A null key,
	 * or a key with no baked alternative, gets defaultTexture.
	 */
	public WorldProvider2 getTextureFor(VariantKey resourceLocation) {
		if (resourceLocation != null && this.propertyMap != null) {
			String key = resourceLocation.getKey();
			if (this.altTextures != null) {
				WorldProvider2 altTexture = this.altTextures.get(key);
				if (altTexture != null) {
					return altTexture;
				}
			}
		}

		return this.defaultTexture;
	}

	/**
	 * Writes the JSON request, lets the baker resolve it into an item model, then bakes that
	 * model's faces; the boolean reaches buildTextureSet as its third argument.
	 */
	private static WorldProvider2 buildTexture(SpriteAtlas atlas, ItemModelBaker baker, String[] resourceNames,
			boolean renderOuterQuads) {
		BlockModel requestModel = buildRequest(resourceNames);
		BlockModel resourceRequest = baker.makeItemModel(atlas, requestModel);
		return buildTextureSet(atlas, resourceRequest, renderOuterQuads);
	}

	/**
	 * Bakes one face between the element's from and to corners, with the element's own rotation
	 * and shade flag, using a new QuadBakery each time.
	 */
	private static BakedQuad buildQuad(BlockElement element, BlockFace face,
			AtlasSprite unloadedSpriteOld, Direction2 enumFace,
			ModelRotation modelRotation, boolean flag) {
		return new QuadBakery().bakeQuad(element.from, element.to, face, unloadedSpriteOld, enumFace,
				modelRotation, element.rotation, flag,
				element.shade);
	}

	/**
	 * Always true, so load always asks buildTextureSet to keep each face as parsed.
	 */
	private boolean isEnabled() {
		return true;
	}

	/**
	 * Copies every property whose key starts with the prefix, keeping the whole key. The
	 * LinkedHashMap keeps the order in which the Properties key set yielded the keys.
	 */
	private static Map filterByPrefix(Properties properties, String prefix) {
		Map filtered = new LinkedHashMap();
		Set keySet = properties.keySet();
		Iterator iterator = keySet.iterator();
		while (iterator.hasNext()) {
			Object key = iterator.next();
			String str = properties.getProperty((String) key);
			if (((String) key).startsWith(prefix)) {
				filtered.put(key, str);
			}
		}
		return filtered;
	}

	/**
	 * Every prefixed key becomes one NbtMatcher, named by what follows the prefix and given the
	 * property value; returns null when there are none.
	 */
	private NbtMatcher[] parseEntries(Properties properties) {
		String prefix = GameStringTable.strings[~31799 & 17352];
		Map rules = filterByPrefix(properties, prefix);
		if (rules.size() <= 0) {
			return null;
		} else {
			List list = new ArrayList();
			Set set = rules.keySet();
			Iterator iterator = set.iterator();
			while (iterator.hasNext()) {
				Object key = iterator.next();
				String value = (String) rules.get(key);
				String name = ((String) key).substring(prefix.length());
				NbtMatcher entry = new NbtMatcher(name, value);
				list.add(entry);
			}
			return (NbtMatcher[]) list.toArray(new NbtMatcher[0]);
		}
	}

	/**
	 * Returns the text before the last slash, so "a/b/c.properties" gives "a/b"; a path with no
	 * slash gets a fixed string from the table.
	 */
	private static String parentPath(String path) {
		int index = path.lastIndexOf('/');
		return index < 0 ? Strings2.strings[16918 & ~20999] : path.substring(0, index);
	}

	/**
	 * Gives the builder one named texture of the model as its main sprite, then bakes each face of
	 * each element against the sprite its texture name resolves to. The quad's direction comes
	 * from the face map key. The builder bucket comes from face.facing: faces without a facing go
	 * into the general list, and the others go under their facing turned by the default rotation.
	 */
	private static WorldProvider2 buildTextureSet(SpriteAtlas atlas,
			BlockModel model, boolean uvLock) {
		ModelRotation rotation = ModelRotation.DEFAULT;
		AtlasSprite unloadedSpriteOld = atlas
				.getRegisteredSprite(model.resolveTexture(Strings2.strings[12263
						& ~31816]));
		ModelBuilder ldmBuilder = new ModelBuilder(model).setTexture(unloadedSpriteOld);
		List list = model.getElements();
		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			BlockElement element = (BlockElement) iterator.next();
			Set faces = element.faces.keySet();
			Iterator iterator1 = faces.iterator();
			while (iterator1.hasNext()) {
				Direction2 enumFace = (Direction2) iterator1.next();
				BlockFace face = element.faces
						.get(enumFace);
				// When the flag is false, the face is rebuilt with -1 as its second value, keeping
				// its facing, texture and uv.
				if (!uvLock) {
					face = new BlockFace(face.facing, -1,
							face.texture, face.uv);
				}
				AtlasSprite faceSprite = atlas
						.getRegisteredSprite(model
								.resolveTexture(face.texture));
				boolean renderOuterQuads = false;
				BakedQuad quad = buildQuad(element, face, faceSprite,
						enumFace, rotation, renderOuterQuads);
				if (face.facing == null) {
					ldmBuilder.addGeneralQuad(quad);
				} else {
					ldmBuilder.addFaceQuad(rotation.rotate(face.facing),
							quad);
				}
			}
		}
		return ldmBuilder.build();
	}

	/**
	 * Concatenates an opening fragment, one entry per name carrying its index i and the name, a
	 * separator before every entry after the first, and a closing fragment. The text is then
	 * parsed with BlockModel.fromString; two names produce entries with indices 0 and 1.
	 */
	private static BlockModel buildRequest(
			String[] resourceNames) {
		StringBuilder jsonBuilder = new StringBuilder();
		jsonBuilder
				.append(GameStringTable.strings[~29730 & 25564]);
		for (int i = 0; i < resourceNames.length; ++i) {
			String spriteName = resourceNames[i];
			if (i > 0) {
				jsonBuilder.append(Strings2.strings[~3628 & 242]);
			}
			jsonBuilder
					.append(GameStringTable.strings[~30754 & 3037])
					.append(i)
					.append(GameStringTable.strings[~31776 & 5086])
					.append(spriteName)
					.append(GameStringTable.strings[999 & ~15553]);
		}
		jsonBuilder
				.append(GameStringTable.strings[~7200 & 1023]);
		return BlockModel.fromString(jsonBuilder.toString());
	}

	/**
	 * Checks the rule in a fixed order and stops at the first failure, logging it with the file
	 * path. The checks are: non-empty name, basePath set, a recognized type, ids for item and
	 * particle rules, some texture path or alternative map, and requiredRules for block rules.
	 */
	public boolean isValid(String path) {
		if (this.name != null && this.name.length() > 0) {
			if (this.basePath == null) {
				DisplayManager
						.logWarning(GameStringTable.strings[21467 & 2025] + path);
				return false;
			} else if (this.matchType == 0) {
				DisplayManager.logWarning(GameStringTable.strings[11215 & 21498] + path);
				return false;
			} else if ((this.matchType == MATCH_ITEM || this.matchType == MATCH_PARTICLE) &&
					this.matchIds == null) {
				DisplayManager
						.logWarning(GameStringTable.strings[~15412 & 11211] + path);
				return false;
			} else if (this.resourcePath == null && this.propertyMap == null) {
				DisplayManager.logWarning(GameStringTable.strings[5070 & 25581] + path);
				return false;
			} else if (this.matchType == MATCH_BLOCK && this.requiredRules == null) {
				DisplayManager.logWarning(GameStringTable.strings[18381 & 3023] + path);
				return false;
			} else {
				return true;
			}
		} else {
			DisplayManager.logWarning(GameStringTable.strings[22478 & 3022] + path);
			return false;
		}
	}

	/**
	 * Keeps each full prefixed key and normalizes its value against basePath; load later strips
	 * the prefix when it bakes alternatives.
	 */
	private static Map parseAltTextures(
			Properties properties, String basePath) {
		Map rawEntries = filterByPrefix(properties,
				GameStringTable.strings[962 & ~23614]);
		if (rawEntries.size() <= 0) {
			return null;
		} else {
			Set keySet = rawEntries.keySet();
			Map resolved = new LinkedHashMap();
			Iterator iterator = keySet.iterator();
			while (iterator.hasNext()) {
				Object key = iterator.next();
				String value = (String) rawEntries.get(key);
				value = normalizeTexturePath(value, basePath);
				resolved.put(key, value);
			}
			return resolved;
		}
	}

	/**
	 * Resolves the raw text against basePath. A result not already under basePath, and not
	 * starting with either of two root prefixes, gets basePath and a separator put in front. When
	 * the path ends with the extension string, its last four characters are cut. A leading prefix,
	 * and then one leading character, are removed if present.
	 */
	private static String normalizeTexturePath(String raw, String basePath) {
		String path = ImageUtils.resolveResourcePath(raw, basePath);
		if (!path.startsWith(basePath)
				&& !path.startsWith(GameStringTable.strings[3041 & ~30766])
				&& !path.startsWith(Strings2.strings[183 & ~31816]))
			path = basePath + Strings2.strings[28678 & 1446] + path;
		if (path.endsWith(Strings2.strings[8514 & ~28313]))
			path = path.substring(0, path.length() - 4);
		String prefix = GameStringTable.strings[9162 & 17362];
		if (path.startsWith(prefix))
			path = path.substring(prefix.length());
		if (path.startsWith(Strings2.strings[7 & ~15937]))
			path = path.substring(1);
		return path;
	}

	/**
	 * Resets every field first, then fills them from the properties. The order matters: basePath
	 * must exist before parseAltTextures and resolveTexturePath, and both matchType and
	 * propertyMap feed resolveTexturePath. "x/y/sword.properties" gives name "sword" and basePath
	 * "x/y".
	 */
	public ResourceRule(Properties properties, String propPath) {
		name = null;
		basePath = null;
		matchType = MATCH_ITEM;
		matchIds = null;
		resourcePath = null;
		propertyMap = null;
		sequence = null;
		useBlend = false;
		heightOffset = 0;
		startRules = null;
		requiredRules = null;
		sideRules = null;
		entries = null;
		depthMode = DEPTH_TRUE;
		scaleX = 0.0F;
		uvScale = 0.0F;
		offsetX = 0;
		scale = 1.0F;
		priority = 0;
		sourceLocation = null;
		cache = null;
		model = null;
		extraProperties = null;
		defaultTexture = null;
		altTextures = null;
		tileSize = 0;
		name = baseNameOf(propPath);
		basePath = parentPath(propPath);
		matchType = this.parseType(properties.getProperty(
				GameStringTable.strings[889 & 14449]));
		// The id list comes from one key; when that key is absent, a second key is parsed the same
		// way.
		matchIds = this.parseIntList(properties.getProperty(GameStringTable.strings[7087 & 17339]), properties.getProperty(GameStringTable.strings[5101 & 17324]));
		propertyMap = parseAltTextures(properties, basePath);
		resourcePath = resolveTexturePath(properties.getProperty(Strings2.strings[7707 & 16767]),
				properties.getProperty(GameStringTable.strings[17389 & 9149]), properties.getProperty(GameStringTable.strings[17326 & 7086]), propPath, basePath,
				matchType, propertyMap);
		String sequenceStr = properties.getProperty(GameStringTable.strings[943 & 959]);
		if (sequenceStr != null) {
			// The marker is detected first and then removed, so parseRules never sees it.
			useBlend = sequenceStr.contains(GameStringTable.strings[5112 & 26544]);
			sequenceStr = sequenceStr.replace(GameStringTable.strings[5112 & 26544], "");
			sequence = this.parseRules(sequenceStr);
			heightOffset = this.parseIntOr(properties.getProperty(GameStringTable.strings[~30790 & 23473]), 0);
		}
		startRules = this.parseRules(properties.getProperty(GameStringTable.strings[26554 & 3058]));
		requiredRules = this.parseRules(properties.getProperty(GameStringTable.strings[~13388 & 5051]));
		sideRules = this.parseRules(properties.getProperty(GameStringTable.strings[949 & 8124]));
		entries = parseEntries(properties);
		depthMode = BlendStates
				.parseBlendName(properties.getProperty(GameStringTable.strings[951 & ~22530]));
		scaleX = this.parseFloat(properties.getProperty(GameStringTable.strings[~3145 & 1975]), 0.0F);
		uvScale = this.parseFloat(properties.getProperty(GameStringTable.strings[~22876 & 7010]), 0.0F);
		offsetX = this.parseIntOr(properties.getProperty(GameStringTable.strings[9151 & ~29768]), 0);
		priority = this.parseIntOr(properties.getProperty(GameStringTable.strings[18360 & 11199]), 0);
		scale = this.parseFloat(properties.getProperty(GameStringTable.strings[~31750 & 21435]), 1.0F);
	}

	/**
	 * Splits the text and parses each part as one range. A single bad part logs the whole text and
	 * discards the list, returning null rather than the ranges parsed so far.
	 */
	private IntRangeList parseRules(String rulesStr) {
		if (rulesStr == null) {
			return null;
		} else {
			String[] parts = DisplayManager.splitTokens(rulesStr, Strings2.strings[745 & 91]);
			IntRangeList ruleList = new IntRangeList();
			for (int i = 0; i < parts.length; ++i) {
				String str = parts[i];
				IntRange rule = this.parseRule(str);
				if (rule == null) {
					DisplayManager.logWarning(GameStringTable.strings[~27706 & 27621] + rulesStr);
					return null;
				}

				ruleList.add(rule);
			}

			return ruleList;
		}
	}

	/**
	 * Drops the folder and the last extension, so "a/b.c.properties" gives "b.c".
	 */
	private static String baseNameOf(String path) {
		String name = path;
		int slash = path.lastIndexOf('/');
		if (slash >= 0) {
			name = path.substring(slash + 1);
		}
		int dot = name.lastIndexOf('.');
		if (dot >= 0) {
			name = name.substring(0, dot);
		}
		return name;
	}

	/**
	 * Counts a marker by how much the rule shortens when the marker is replaced; more than one
	 * occurrence rejects the rule. The rest is split into tokens, each of which must be a
	 * non-negative integer. One value v gives 0 to v when the rule starts with the marker, v to
	 * 255 when it ends with it, and v to v otherwise. Two values are ordered, so 9 and 4 give 4 to
	 * 9. Zero tokens, or more than two, are rejected.
	 */
	private IntRange parseRule(String rule) {
		if (rule == null) {
			return null;
		} else {
			rule = rule.trim();
			int dashCount = rule.length()
					- rule.replace(GameStringTable.strings[657 & ~32066],
							Strings2.strings[~30572 & 4472]).length();
			if (dashCount > 1) {
				DisplayManager.logWarning(GameStringTable.strings[~31784 & 6086] + rule);
				return null;
			} else {
				String[] tokens = DisplayManager.splitTokens(rule, GameStringTable.strings[999 & 975]);
				int[] values = new int[tokens.length];
				for (int i = 0; i < tokens.length; ++i) {
					String token = tokens[i];
					int value = DisplayManager.parseIntOr(token, -1);
					if (value < 0) {
						DisplayManager
								.logWarning(GameStringTable.strings[5094 & 9166] + rule);
						return null;
					}
					values[i] = value;
				}
				if (values.length == 1) {
					int single = values[0];
					if (rule.startsWith(GameStringTable.strings[18129 & 12951])) {
						return new IntRange(0, single);
					}
					if (rule.endsWith(GameStringTable.strings[~31078 & 913])) {
						return new IntRange(single, 255);
					}
					return new IntRange(single, single);
				}
				if (values.length == 2) {
					int lo = Math.min(values[0], values[1]);
					int hi = Math.max(values[0], values[1]);
					return new IntRange(lo, hi);
				}
				DisplayManager.logWarning(GameStringTable.strings[966 & 13271] + rule);
				return null;
			}
		}
	}

	/**
	 * Ignores the texture manager; the non-positive tileSize becomes 16 and is kept, so every call
	 * returns 16.0.
	 */
	public float getTileSize(TextureManager textureManager) {

		if (this.tileSize <= 0)
			this.tileSize = 16;
		return (float) this.tileSize;
	}

	/**
	 * Only item rules with exactly one id get special names. A potion with a non-empty sequence
	 * gets two names, the second chosen by bit 0x4000 of the first range's low bound: 16385 has it
	 * set, 8193 does not. Leather armor gets two names built from its meta. Each name is looked up
	 * in propertyMap with a default, and every other rule gets just resourcePath.
	 */
	private String[] resolveTextureNames() {
		if (this.matchType == MATCH_ITEM && this.matchIds.length == 1) {
			Item requestedItem = Item.getById(this.matchIds[0]);

			if (requestedItem == Items.potion && this.sequence != null && this.sequence.size() > 0) {
				IntRange firstRule = this.sequence.get(0);
				int lowValue = firstRule.getLow();
				boolean flagSet = (lowValue & 0x4000) != 0;

				String firstTexture = lookup(this.propertyMap,
						GameStringTable.strings[975 & 3055],
						GameStringTable.strings[18416 & 3026]);
				String secondTexture;

				if (flagSet) {
					secondTexture = lookup(this.propertyMap,
							GameStringTable.strings[1009 & ~12334],
							GameStringTable.strings[~27685 & 19410]);
				} else {
					secondTexture = lookup(this.propertyMap,
							GameStringTable.strings[18395 & 979],
							GameStringTable.strings[2004 & 19455]);
				}

				return new String[] { firstTexture, secondTexture };
			}
			if (requestedItem instanceof ArmorItem) {
				ArmorItem armoritem = (ArmorItem) requestedItem;
				if (armoritem.getVariantType() == ArmorMaterial.LEATHER) {
					String variantName = GameStringTable.strings[~15593 & 540];
					String textureName = GameStringTable.strings[5085 & 4053];
					// A meta outside 0 to 3 keeps the initial texture name.
					switch (armoritem.meta) {
					case 0:
						textureName = GameStringTable.strings[3029 & 22485];
						break;
					case 1:
						textureName = GameStringTable.strings[18390 & 9175];
						break;
					case 2:
						textureName = GameStringTable.strings[3031 & 17375];
						break;
					case 3:
						textureName = GameStringTable.strings[10238 & 984];
					}

					variantName += GameStringTable.strings[23513 & 1021] + textureName;
					String firstTexture = lookup(this.propertyMap,
							GameStringTable.strings[~11327 & 3011] + variantName,
							GameStringTable.strings[~26629 & 986] + variantName);
					String secondTexture = lookup(this.propertyMap,
							GameStringTable.strings[17364 & 1985]
									+ variantName + GameStringTable.strings[6111 & 987],
							GameStringTable.strings[17370 & 13274]
									+ variantName + GameStringTable.strings[~31776 & 9179]);
					return new String[] { firstTexture, secondTexture };
				}
			}
		}

		return new String[] { this.resourcePath };
	}

	/**
	 * A missing type means item; an unrecognized string logs a warning and returns 0, which makes
	 * isValid fail.
	 */
	private int parseType(String typeStr) {
		if (typeStr == null) {
			return MATCH_ITEM;
		} else if (typeStr.equals(GameStringTable.strings[12218 & 5050])) {
			return MATCH_ITEM;
		} else if (typeStr.equals(GameStringTable.strings[17339 & ~31812])) {
			return MATCH_BLOCK;
		} else if (typeStr.equals(GameStringTable.strings[~23619 & 17341])) {
			return MATCH_PARTICLE;
		} else {
			DisplayManager
					.logWarning(GameStringTable.strings[957 & 3005] + typeStr);
			return DEPTH_FALSE;
		}
	}

	@Override
	public String toString() {
		return Strings2.strings[~15343 & 10800] + this.basePath + Strings2.strings[11654 & 16390] + this.name + GameStringTable.strings[1011 & ~29727] + this.matchType + GameStringTable.strings[~13314 & 995] + DisplayManager.joinInts(this.matchIds)
				+ GameStringTable.strings[3070 & 2018] + this.resourcePath;
	}

	/**
	 * Integer.MIN_VALUE marks unparsable text, which logs a warning and yields the fallback; null
	 * yields the fallback silently.
	 */
	private int parseIntOr(String str, int fallback) {
		if (str == null) {
			return fallback;
		} else {
			str = str.trim();
			int value = DisplayManager.parseIntOr(str, Integer.MIN_VALUE);
			if (value == Integer.MIN_VALUE) {
				DisplayManager
						.logWarning(GameStringTable.strings[17379 & 4051] + str);
				return fallback;
			} else {
				return value;
			}
		}
	}

	/**
	 * Takes the first non-null of the three values, strips a suffix, and normalizes it. A particle
	 * rule without any value gets null. Other rules first try the alternative under one fixed key,
	 * which parseAltTextures has already normalized, so it is returned unchanged. Failing that,
	 * the file name without its extension is normalized, so "x/sword.properties" gives "sword"
	 * resolved against basePath.
	 */
	private static String resolveTexturePath(String first, String second, String third, String propPath, String basePath,
			int matchType, Map<String, String> altTextures) {
		String raw = first;
		if (raw == null) {
			raw = second;
		}
		if (raw == null) {
			raw = third;
		}

		if (raw != null) {
			String suffix = Strings2.strings[21314 & 2503];
			if (raw.endsWith(suffix)) {
				raw = raw.substring(0, raw.length() - suffix.length());
			}

			return normalizeTexturePath(raw, basePath);
		} else if (matchType == MATCH_PARTICLE) {
			return null;
		} else {
			if (altTextures != null) {
				String mappedValue = altTextures
						.get(GameStringTable.strings[959 & ~26688]);
				if (mappedValue != null)
					return mappedValue;
			}
			String name = propPath;
			int slash = propPath.lastIndexOf('/');
			if (slash >= 0)
				name = propPath.substring(slash + 1);
			int dot = name.lastIndexOf('.');
			if (dot >= 0)
				name = name.substring(0, dot);
			return normalizeTexturePath(name, basePath);
		}
	}

	/**
	 * Returns the default both for a null map and for a missing key.
	 */
	private String lookup(Map<String, String> map,
			String key, String defaultValue) {
		if (map == null) {
			return defaultValue;
		} else {
			String val = map.get(key);
			return val == null ? defaultValue : val;
		}
	}
}
