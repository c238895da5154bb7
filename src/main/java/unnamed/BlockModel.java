/*
 * Holds a JSON block model that can inherit from a parent model found by location. Models are
 * parsed through GSON with the registered adapters. linkParent then wires each parent from a map,
 * and checkCircularParents rejects loops. Both must run before texture, element or transform
 * lookups, which otherwise see only the model's own data. Elements, the top-level flag and display
 * transforms fall back along the parent chain. '#'-prefixed texture tokens are resolved through
 * the chain with a ResolveContext.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.StringReader;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class BlockModel {
	static final Gson GSON;
	protected BlockModel parent;
	/**
	 * Appears in the warning logged when a texture reference loops back.
	 */
	public String name = Strings2.strings[0x5850 & 0x9f];
	private final boolean ambientOcclusion;
	private final List<BlockElement> elements;
	protected ResourceLocation parentLocation;
	protected final Map<String, String> textures;
	private final ModelTransforms transforms;
	private static final Logger LOGGER = LogManager.getLogger();
	private final boolean topLevel;

	/**
	 * The model's own transform for the position wins. Otherwise the lookup climbs to the parent,
	 * and the root answers from its own transforms.
	 */
	private Transformation getDisplayTransform(DisplayPosition position) {
		return parent != null && !transforms.hasTransform(position) ? parent.getDisplayTransform(position) : transforms
				.getTransform(position);
	}

	protected BlockModel(ResourceLocation parentLocation, Map<String, String> textures,
			boolean topLevel, boolean ambientOcclusion, ModelTransforms transforms) {
		// Parent-linked models get an immutable empty element list, because getElements reads the
		// root's list instead.
		this(parentLocation, Collections.emptyList(), textures, topLevel, ambientOcclusion, transforms);
	}

	public static BlockModel fromReader(Reader reader) {
		return BlockModel.GSON.fromJson(reader, BlockModel.class);
	}

	public boolean isTopLevel() {
		// Once a parent is linked, only the root's flag counts.
		return hasParent() ? parent.isTopLevel() : topLevel;
	}

	protected BlockModel(List<BlockElement> elements, Map<String, String> textures,
			boolean topLevel, boolean ambientOcclusion, ModelTransforms transforms) {
		this(null, elements, textures, topLevel, ambientOcclusion, transforms);
	}

	public BlockModel getRoot() {
		return hasParent() ? parent.getRoot() : this;
	}

	public void linkParent(Map<ResourceLocation, BlockModel> models) {
		// If the location is absent from the map, parent stays null and isFullyResolved returns
		// false for this model.
		if (parentLocation != null) {
			this.parent = models.get(parentLocation);
		}

	}

	public boolean isAmbientOcclusion() {
		return ambientOcclusion;
	}

	private boolean hasParent() {
		return parent != null;
	}

	public boolean isFullyResolved() {
		// With a parent location, this is true only when the parent is linked and every ancestor
		// up the chain is resolved too.
		return parentLocation == null || parent != null && parent.isFullyResolved();
	}

	/**
	 * Looks up the name after '#' in this model, then in its ancestors. A found value that is
	 * itself a reference restarts the search from the context root. Example: the root maps a to #b
	 * and b to x. Resolving #a finds #b and marks the root as last visited, so the restart hits
	 * the guard at once and yields the fallback string.
	 */
	private String resolveTextureChain(String token, ResolveContext context) {
		if (isReference(token)) {
			if (this == context.lastVisited) {
				LOGGER.warn(StringTable2.strings[~0x26c4 & 0x53f] + token + StringTable2.strings[~0x6ec3 & 0x413d] + name);
				return Strings2.strings[~0x3c45 & 0x7aa];
			} else {
				String caught = textures.get(token.substring(1));
				if (caught == null && hasParent()) {
					caught = parent.resolveTextureChain(token, context);
				}

				// This is recorded before any restart, so the guard trips if the restart reaches
				// this model again.
				context.lastVisited = this;
				if (caught != null && isReference(caught)) {
					caught = context.root.resolveTextureChain(caught, context);
				}

				return caught != null && !isReference(caught) ? caught : Strings2.strings[~0x6c55 & 0x3eb];
			}
		} else {
			return token;
		}
	}

	public String resolveTexture(String token) {
		// Bare names get a '#' prefix, so "foo" and "#foo" resolve alike. Each call starts a fresh
		// context rooted at this model.
		if (!isReference(token)) {
			token = '#' + token;
		}

		return resolveTextureChain(token, new ResolveContext(this));
	}

	public static BlockModel fromString(String json) {
		return fromReader(new StringReader(json));
	}

	public boolean hasTexture(String token) {
		// Compares the resolved value with one fixed table string; resolution returns table
		// strings when a reference cannot be resolved.
		return !Strings2.strings[0x3ab & ~0x4c51].equals(resolveTexture(token));
	}

	public List<BlockElement> getElements() {
		// A model with a parent returns the root's elements. Models the deserializer builds with a
		// parent have no elements of their own.
		return hasParent() ? parent.getElements() : elements;
	}

	public ModelTransforms getTransforms() {
		// Flattens the chain into one object, taking each of the six positions from the nearest
		// model that defines it.
		Transformation thirdPerson = getDisplayTransform(DisplayPosition.THIRD_PERSON);
		Transformation firstPerson = getDisplayTransform(DisplayPosition.FIRST_PERSON);
		Transformation head = getDisplayTransform(DisplayPosition.HEAD);
		Transformation gui = getDisplayTransform(DisplayPosition.GUI);
		Transformation ground = getDisplayTransform(DisplayPosition.GROUND);
		Transformation fixed = getDisplayTransform(DisplayPosition.FIXED);

		return new ModelTransforms(thirdPerson, firstPerson, head, gui, ground, fixed);
	}

	private boolean isReference(String token) {
		// Only the first character decides; an empty token throws StringIndexOutOfBoundsException.
		return token.charAt(0) == '#';
	}

	public ResourceLocation getParentLocation() {
		return parentLocation;
	}

	// Walks each parent chain with a slow and a fast pointer; reaching the end of a chain
	// raises a NullPointerException, which means the chain has no cycle.
	public static void checkCircularParents(Map<ResourceLocation, BlockModel> modelToParentMap) {
		for (BlockModel model : modelToParentMap.values()) {
			try {
				BlockModel slow = model.parent;
				BlockModel fast = slow.parent;

				// Example with A→B→A: slow starts at B and fast at A, and one step moves both to
				// A, so they meet. A model that is its own parent meets at once. A model with no
				// parent fails on slow.parent and is skipped.
				while (slow != fast) {
					slow = slow.parent;
					fast = fast.parent.parent;
				}

				// This is not a NullPointerException, so it escapes the catch and ends the whole
				// check.
				throw new BlockStateException();
			} catch (NullPointerException ignored) {
			}
		}

	}

	private BlockModel(ResourceLocation parentLocation, List<BlockElement> elements,
			Map<String, String> textures, boolean topLevel, boolean ambientOcclusion,
			ModelTransforms transforms) {
		this.elements = elements;
		this.topLevel = topLevel;
		this.ambientOcclusion = ambientOcclusion;
		this.textures = textures;
		this.parentLocation = parentLocation;
		this.transforms = transforms;
	}

	static {
		// These registrations let nested context.deserialize calls reach the matching
		// deserializers, including Transformation through BlockPartDeserializer.
		GSON = new GsonBuilder().registerTypeAdapter(BlockModel.class, new BlockModelDeserializer())
				.registerTypeAdapter(BlockElement.class, new BlockElementDeserializer())
				.registerTypeAdapter(BlockFace.class, new BlockFaceDeserializer())
				.registerTypeAdapter(BlockFaceUv.class, new BlockFaceUvDeserializer())
				.registerTypeAdapter(Transformation.class, new BlockPartDeserializer())
				.registerTypeAdapter(ModelTransforms.class, new ModelTransformsDeserializer()).create();
	}
}
