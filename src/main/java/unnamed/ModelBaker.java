/*
 * Builds baked render models for block-state variants and item variants, and returns them from
 * bake(). It reads block-state files into weighted variant lists and loads each referenced model
 * together with every ancestor in its parent chain. It then gathers every texture name those
 * models use and has the atlas stitch them, turns item models built on the generated templates
 * into full models, and bakes each face of each element into quads. The instance maps models,
 * modelVariants, variantLocations, textures and bakedModels pass results from one bake() step to
 * the next, so each step depends on maps filled by the steps before it.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Queues;
import com.google.common.collect.Sets;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ModelBaker {

	/**
	 * Model location to parsed model, in insertion order. A key can map to null after
	 * finishTextures, so each lookup treats a null value the same as a missing key.
	 */
	private final Map<ResourceLocation, BlockModel> models;

	/**
	 * initialize adds this key with one identity-rotation variant, weight 1, whose model location
	 * is built from the key's own path.
	 */
	protected final static VariantKey missingLocation;

	private final QuadBakery quadBakery;

	/**
	 * Identity map, so items are matched by reference. getValues falls back to the item's registry
	 * name when an item has no entry here.
	 */
	private Map<Item, List<String>> propertyValues;

	private final ResourceProvider resourceManager;
	/**
	 * Cache of merged block-state definitions, keyed by state-file location, so each file is
	 * listed and parsed only once per instance.
	 */
	private final Map<ResourceLocation, BlockStates> parsedFiles;

	private static final Logger logger = LogManager.getLogger();

	/**
	 * Item value string to model location. loadStateFiles fills it, and finishTextures,
	 * collectDependencyNames and bakeVariants read it.
	 */
	private Map<String, ResourceLocation> variantLocations;
	/**
	 * Package-visible sprite lookup that bakeModel uses for face and particle textures.
	 * loadTextures adds the missing-sprite entry after stitching.
	 */
	final Map<ResourceLocation, AtlasSprite> textures = Maps.newHashMap();

	private final SpriteAtlas textureGetter;

	private final ItemModelBaker modelTransformer;

	/**
	 * Joins the chain from getParentChain into the warning that loadAncestors logs.
	 */
	private static final Joiner pathJoiner = Joiner.on(Lang.strings[0x33bf & ~0x7c00]);

	/**
	 * Template parsed once at class load. isGenerated compares roots with it by identity, so
	 * loadModel must return this exact instance and not a re-parsed copy.
	 */
	private static final BlockModel missingModel = BlockModel.fromString(Lang.strings[0x27e0 & 0xbd4]);

	/**
	 * The result of bake(). Keys with no bakeable variant never get an entry.
	 */
	private MapRegistry<VariantKey, WorldProvider2> bakedModels;
	/**
	 * Model text kept in memory. loadModel reads paths with a fixed prefix from here and never
	 * asks the resource provider for them.
	 */
	private final static Map<String, String> inlineFiles;
	/**
	 * Variant key to its list of weighted variants, in insertion order.
	 */
	private final Map<VariantKey, VariantList> modelVariants;

	/**
	 * Like itemModel and specialModel, this is a shared template instance that loadModel returns
	 * for one fixed path and that the root checks compare by identity.
	 */
	private static final BlockModel entityModel;

	private final BlockStateMapper modelSource;

	private static final BlockModel itemModel;
	private static final BlockModel specialModel;
	/**
	 * Added to the sprite names even when no model refers to them.
	 */
	private static final Set<ResourceLocation> defaultTextures;
	static {
		// This static block runs after the field initializers above and before the static block at
		// the end of the class, following the order in which they appear in the source.
		defaultTextures = Sets.newHashSet(new ResourceLocation(Lang.strings[0x7ab & ~0x7444]),
				new ResourceLocation(Lang.strings[~0x7453 & 0x63bf]), new ResourceLocation(Lang.strings[0x7ad & ~0x5452]),
				new ResourceLocation(Lang.strings[0xbae & ~0x6850]), new ResourceLocation(Lang.strings[0x13af & 0x2faf]),
				new ResourceLocation(Lang.strings[~0x6446 & 0x7b0]), new ResourceLocation(Lang.strings[0x43b5 & 0x3b3]),
				new ResourceLocation(Lang.strings[~0x4845 & 0x43f2]), new ResourceLocation(Lang.strings[0x6bbb & ~0x6c4c]),
				new ResourceLocation(Lang.strings[~0x3c4a & 0x27b4]), new ResourceLocation(Lang.strings[0x43b7 & ~0x7c42]),
				new ResourceLocation(Lang.strings[0x3b6 & ~0x7849]), new ResourceLocation(Lang.strings[~0x2008 & 0x23b7]),
				new ResourceLocation(Lang.strings[~0x6c43 & 0x27f9]), new ResourceLocation(Lang.strings[~0x7c46 & 0x7f9]),
				new ResourceLocation(Lang.strings[0x53ba & ~0x7801]), new ResourceLocation(Lang.strings[0x3bbb & 0x43fb]),
				new ResourceLocation(Lang.strings[0x2bbd & ~0x3c03]));
	}

	/**
	 * For every variant of every block key, loads the variant's model unless the models map
	 * already has a non-null value for it. A model shared by several variants is therefore read
	 * once.
	 */
	private void loadDependencies() {
		for (VariantKey location : this.modelVariants.keySet()) {
			for (ModelVariant variant : this.modelVariants.get(location).getVariants()) {
				ResourceLocation modelLocation = variant.getModel();

				if (this.models.get(modelLocation) == null) {
					try {
						BlockModel model = this.loadModel(modelLocation);
						this.models.put(modelLocation, model);
					} catch (Exception exception) {
						logger.warn(Lang.strings[0x12dc & 0x42ce] + modelLocation + Lang.strings[0x2cd & 0x17cd] + location
								+ Lang.strings[0x10ff & 0x2257], exception);
					}
				}
			}
		}

	}

	// True when the model's root is one of the built-in templates that the transformer generates from
	private boolean isGenerated(BlockModel model) {
		// A null model is neither generated nor special, so finishTextures leaves its entry
		// unchanged.
		if (model == null) {
			return false;
		} else {
			BlockModel root = model.getRoot();
			return root == missingModel || root == itemModel || root == entityModel;
		}
	}

	/**
	 * Replaces each item model whose root is a generated template with the transformer's output.
	 * This runs after loadTextures, so the atlas handed to the transformer is already stitched.
	 */
	private void finishTextures() {
		Iterator iterator = this.variantLocations.values().iterator();

		while (iterator.hasNext()) {
			ResourceLocation location = (ResourceLocation) iterator.next();
			BlockModel model = this.models.get(location);

			if (this.isGenerated(model)) {
				BlockModel generated = this.transform(model);

				if (generated != null) {
					// The output is named after the item's model location and not after the
					// template. A null output is stored as null, and bakeVariants then logs it as
					// unresolved.
					generated.name = location.toString();
				}

				this.models.put(location, generated);
			} else if (this.isSpecial(model)) {
				this.models.put(location, model);
			}
		}

		// Clears the frames of every sprite that has no animation. This runs after all the item
		// models are transformed.
		iterator = this.textures.values().iterator();

		while (iterator.hasNext()) {
			AtlasSprite texture = (AtlasSprite) iterator.next();
			if (!texture.hasAnimation()) {
				texture.clearFrames();
			}
		}

	}

	/**
	 * Bakes block variants first and then item variants, writing both into bakedModels.
	 */
	private void bakeVariants() {
		for (VariantKey location : this.modelVariants.keySet()) {
			WeightedModelBuilder builder = new WeightedModelBuilder();
			int bakedCount = 0;

			for (ModelVariant variant : this.modelVariants.get(location).getVariants()) {
				BlockModel model = this.models.get(variant.getModel());

				// Only models whose parent chain fully resolved are baked. Any other variant is
				// logged and left out of the weighted choice.
				if (model != null && model.isFullyResolved()) {
					++bakedCount;
					builder.add(this.bakeModel(model, variant.getRotation(), variant.isUvLock()), variant.getWeight());
				} else {
					logger.warn(Lang.strings[0x4bac & ~0x4c58] + location);
				}
			}

			// Example: if two of three variants resolve, bakedCount is 2 and build() combines them
			// using their weights. If exactly one resolves, that baked model is stored directly
			// without a weighted wrapper. If none resolve, the key gets no entry.
			if (bakedCount == 0) {
				logger.warn(Lang.strings[0xbad & 0x37a5] + location);
			} else if (bakedCount == 1) {
				this.bakedModels.put(location, builder.getFirst());
			} else {
				this.bakedModels.put(location, builder.build());
			}
		}

		Iterator iterator = this.variantLocations.entrySet().iterator();

		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			ResourceLocation modelLocation = (ResourceLocation) entry.getValue();
			// Each item value becomes a variant key made from the value string and one fixed
			// variant string, sharing the key space with the block variants.
			VariantKey location = new VariantKey((String) entry.getKey(),
					Lang.strings[0x23e6 & ~0x7c58]);
			BlockModel model = this.models.get(modelLocation);

			if (model != null && model.isFullyResolved()) {
				// Models on the special template store only their transforms in an
				// EmptyWorldProvider and bake no quads. Other item models are baked with the
				// identity rotation and no UV lock.
				if (this.isSpecial(model)) {
					this.bakedModels.put(location, new EmptyWorldProvider(model.getTransforms()));
				} else {
					this.bakedModels.put(location, this.bakeModel(model, ModelRotation.IDENTITY, false));
				}
			} else {
				logger.warn(Lang.strings[0x4bac & 0x3f4] + modelLocation);
			}
		}

	}

	private void linkModels() {
		// Every ancestor must be in models before linkParent runs. Otherwise links to parents that
		// were never loaded would fail to resolve.
		this.loadAncestors();
		Iterator iterator = this.models.values().iterator();

		while (iterator.hasNext()) {
			BlockModel model = (BlockModel) iterator.next();
			model.linkParent(this.models);
		}

		// The check for parent cycles runs only after every model has been linked.
		BlockModel.checkCircularParents(this.models);
	}

	private Set<ResourceLocation> collectSpriteNames() {
		// Gathers the textures used by every model that a block variant references.
		Set names = Sets.newHashSet();
		Object sortedLocations = Lists.newArrayList(this.modelVariants.keySet());
		// The result is a hash set whose contents do not depend on this sort order. The sort only
		// changes the order of the warnings logged below.
		Collections.sort((List) sortedLocations, new HandleComparator(this));
		Iterator locationIterator = ((List) sortedLocations).iterator();

		while (locationIterator.hasNext()) {
			VariantKey location = (VariantKey) locationIterator.next();
			Iterator variantIterator = this.modelVariants.get(location).getVariants().iterator();

			while (variantIterator.hasNext()) {
				ModelVariant variant = (ModelVariant) variantIterator.next();
				BlockModel model = this.models.get(variant.getModel());

				// A variant whose model failed to load adds no textures. Only a warning naming the
				// variant key is logged.
				if (model == null) {
					logger.warn(Lang.strings[0x3a4 & 0x57e5] + location);
				} else {
					names.addAll(this.collectTextures(model));
				}
			}
		}

		names.addAll(defaultTextures);
		return names;
	}

	private void initialize() {
		// Reads the block-state variants for every key the mapper's registry holds. Failures there
		// are logged per key and the loop goes on.
		this.loadLocations(this.modelSource.getRegistry().getObjects().values());
		this.modelVariants.put(missingLocation,
				new VariantList(missingLocation.getVariant(), Lists.newArrayList(new ModelVariant[] {
						new ModelVariant(new ResourceLocation(missingLocation.getPath()), ModelRotation.IDENTITY, false, 1) })));
		// Two variants from one fixed state file are added here. A failure to read this file is
		// not caught, so it propagates out of bake().
		ResourceLocation location = new ResourceLocation(Lang.strings[0x3c3 & ~0x513f]);
		BlockStates states = this.loadBlockState(location);
		this.addVariants(states, new VariantKey(location, Lang.strings[0x6c1 & 0x53d9]));
		this.addVariants(states, new VariantKey(location, Lang.strings[0x43c2 & ~0x5d29]));
		// Block-variant models are loaded before the item models. loadStateFiles then skips any
		// location that is already present.
		this.loadDependencies();
		this.loadStateFiles();
	}

	/**
	 * Runs the steps in a fixed order, each one reading maps that the earlier ones filled. The
	 * instance maps are never cleared, so a second call adds entries on top of the first call's
	 * results.
	 */
	public Lookup<VariantKey, WorldProvider2> bake() {
		this.initialize();
		this.linkModels();
		this.loadTextures();
		this.finishTextures();
		this.bakeVariants();
		return this.bakedModels;
	}

	private void addVariants(BlockStates states, VariantKey location) {
		// getVariant can throw when the state file has no such variant. loadLocations catches that
		// separately for each key.
		this.modelVariants.put(location, states.getVariant(location.getVariant()));
	}

	private WorldProvider2 bakeModel(BlockModel model, ModelRotation rotation, boolean uvLock) {
		// The particle sprite comes from a texture variable resolved through the model's parent
		// chain.
		AtlasSprite particleTexture = this.textures
				.get(new ResourceLocation(model.resolveTexture(Lang.strings[~0x7c58 & 0x23a7])));
		ModelBuilder builder = new ModelBuilder(model).setTexture(particleTexture);
		Iterator elementIterator = model.getElements().iterator();

		while (elementIterator.hasNext()) {
			BlockElement element = (BlockElement) elementIterator.next();
			Iterator directionIterator = element.faces.keySet().iterator();

			while (directionIterator.hasNext()) {
				Direction2 direction = (Direction2) directionIterator.next();
				BlockFace face = element.faces.get(direction);
				AtlasSprite faceTexture = this.textures.get(new ResourceLocation(model.resolveTexture(face.texture)));

				// Faces without a facing are added as general quads. Faces with one are added
				// under that facing after the variant's rotation is applied, so a rotated model is
				// still filed under the correct world direction.
				if (face.facing == null) {
					builder.addQuad(this.bakeFace(element, face, faceTexture, direction, rotation, uvLock));
				} else {
					builder.addQuad(rotation.rotateFacing(face.facing),
							this.bakeFace(element, face, faceTexture, direction, rotation, uvLock));
				}
			}
		}

		return builder.build();
	}

	/**
	 * Loads each key's state file and adds its variant, so one bad key does not stop the others.
	 */
	private void loadLocations(Collection<VariantKey> locations) {
		Iterator iterator = locations.iterator();

		while (iterator.hasNext()) {
			VariantKey location = (VariantKey) iterator.next();

			try {
				BlockStates states = this.loadBlockState(location);

				try {
					this.addVariants(states, location);
				} catch (Exception exception) {
					logger.warn(Lang.strings[0x2d3 & ~0x341c] + location.getVariant()
							+ Lang.strings[0xbd6 & 0x46e5] + location);
				}
			} catch (Exception exception) {
				logger.warn(Lang.strings[0x6cd & ~0x652a] + location, exception);
			}
		}

	}

	private boolean isSpecial(BlockModel model) {
		if (model == null) {
			return false;
		} else {
			BlockModel root = model.getRoot();
			return root == specialModel;
		}
	}

	private ResourceLocation toStateLocation(ResourceLocation location) {
		// Keeps the namespace and wraps the path in a fixed prefix and suffix to form the
		// block-state file location.
		return new ResourceLocation(location.getNamespace(), Lang.strings[0x22ea & ~0x6d24] + location.getPath()
				+ Lang.strings[0x26db & 0x2eb]);
	}

	// Built-in templates are returned as they are; other paths are read from inline files or resources
	private BlockModel loadModel(ResourceLocation location) throws IOException {
		String path = location.getPath();

		// The four fixed template paths are checked before any lookup, so they never reach the
		// inline files or the resource provider.
		if (Lang.strings[0x12ce & 0x2aef].equals(path)) {
			return missingModel;
		} else if (Lang.strings[~0x7c30 & 0x2cf].equals(path)) {
			return itemModel;
		} else if (Lang.strings[0x52f1 & 0x6d0].equals(path)) {
			return entityModel;
		} else if (Lang.strings[~0x3d2e & 0x12db].equals(path)) {
			return specialModel;
		} else {
			Object reader;

			if (path.startsWith(Lang.strings[0x13d2 & ~0x3d2c])) {
				path = path.substring(Lang.strings[0x7f2 & ~0x7525].length());
				String content = inlineFiles.get(path);
				// A prefixed path that has no inline content fails with a FileNotFoundException
				// carrying the full location, which the callers catch and log.
				if (content == null) {
					throw new FileNotFoundException(location.toString());
				}

				reader = new StringReader(content);
			} else {
				ResourceLocation fileLocation = this.toFileLocation(location);
				ResourceEntry resource = this.resourceManager.getResource(fileLocation);
				reader = new InputStreamReader(resource.getInputStream(), Charsets.UTF_8);
			}

			// The reader is closed in the finally block even when parsing throws. The model's name
			// is set to the full location string.
			try {
				BlockModel model = BlockModel.fromReader((Reader) reader);
				model.name = location.toString();
				return model;
			} finally {
				((Reader) reader).close();
			}
		}
	}

	private ResourceLocation toFileLocation(ResourceLocation location) {
		// Like toStateLocation, but with the prefix and suffix used for model files.
		return new ResourceLocation(location.getNamespace(), Lang.strings[0xed3 & 0x32f3] + location.getPath()
				+ Lang.strings[~0x7524 & 0x3eb]);
	}

	/**
	 * Collects the extra textures that item models need, beyond those collectSpriteNames found for
	 * the block variants.
	 */
	private Set<ResourceLocation> collectDependencyNames() {
		Set names = Sets.newHashSet();
		Iterator iterator = this.variantLocations.values().iterator();

		while (true) {
			BlockModel model;

			// Skips item locations whose model failed to load. The method returns once the
			// iterator is exhausted.
			do {
				if (!iterator.hasNext()) {
					return names;
				}

				ResourceLocation location = (ResourceLocation) iterator.next();
				model = this.models.get(location);
			} while (model == null);

			// The texture resolved from this fixed key is added for every loaded item model,
			// including special ones.
			names.add(new ResourceLocation(model.resolveTexture(Lang.strings[~0x6450 & 0x3a7])));

			if (this.isGenerated(model)) {
				// Models on a generated template add one texture for each name in
				// ItemModelBaker.layerNames. Locations equal to the atlas's missing location are
				// added as well, and loadTextures removes that location afterwards.
				for (String layerName : ItemModelBaker.layerNames) {
					ResourceLocation layerLocation = new ResourceLocation(model.resolveTexture(layerName));
					// For item-template roots, each layer that is not missing goes to
					// setCompassName. For entity-template roots, each such layer goes to
					// setClockName. Roots on the missing-model template add only the layer
					// locations.
					if (model.getRoot() != itemModel || SpriteAtlas.missingLocation.equals(layerLocation)) {
						if (model.getRoot() == entityModel && !SpriteAtlas.missingLocation.equals(layerLocation)) {
							AtlasSprite.setClockName(layerLocation.toString());
						}
					} else {
						AtlasSprite.setCompassName(layerLocation.toString());
					}

					names.add(layerLocation);
				}
			} else if (!this.isSpecial(model)) {
				Iterator elementIterator = model.getElements().iterator();

				while (elementIterator.hasNext()) {
					BlockElement element = (BlockElement) elementIterator.next();

					for (BlockFace face : element.faces.values()) {
						names.add(new ResourceLocation(model.resolveTexture(face.texture)));
					}
				}
			}
		}
	}

	private List<String> getValues(Item item) {
		// Items with no registered list get a single-value list holding their registry name.
		Object values = this.propertyValues.get(item);

		if (values == null) {
			values = Collections.singletonList(Item.registry.getNameForObject(item).toString());
		}

		return (List) values;
	}

	private ResourceLocation toLocation(String name) {
		// Keeps the namespace and puts a fixed prefix in front of the path, giving the location of
		// an item's model.
		ResourceLocation location = new ResourceLocation(name);
		return new ResourceLocation(location.getNamespace(), Lang.strings[0x3eb & 0x5bb7] + location.getPath());
	}

	/**
	 * Returns every face texture of every element, resolved through the parent chain, plus the
	 * texture resolved from one fixed key.
	 */
	private Set<ResourceLocation> collectTextures(BlockModel model) {
		Set names = Sets.newHashSet();
		Iterator iterator = model.getElements().iterator();

		while (iterator.hasNext()) {
			BlockElement element = (BlockElement) iterator.next();

			for (BlockFace face : element.faces.values()) {
				names.add(new ResourceLocation(model.resolveTexture(face.texture)));
			}
		}

		names.add(new ResourceLocation(model.resolveTexture(Lang.strings[~0x6c48 & 0xbef])));
		return names;
	}

	/**
	 * Fills propertyValues with a fixed list of value strings for each item listed here. Each
	 * string becomes one model location in loadStateFiles. Because the map compares keys by
	 * identity, each entry only matches the exact Item instance that Item.getByKey or Items
	 * returns.
	 */
	private void registerPropertyValues() {
		this.propertyValues.put(Item.getByKey(Blocks.sevenVariantBlock),
				Lists.newArrayList(
						new String[] { Lang.strings[0x2d6 & ~0x5d28], Lang.strings[0x2df & 0x1bf7], Lang.strings[0x4bde & 0x2d8],
								Lang.strings[0x2ed9 & ~0x3d22], Lang.strings[~0x4425 & 0x42fa], Lang.strings[~0x524 & 0x2db],
								Lang.strings[0x2fd & 0x2de] }));
		this.propertyValues.put(Item.getByKey(Blocks.threeVariantBlock),
				Lists.newArrayList(
						new String[] { Lang.strings[0x5a37 & 0x221e], Lang.strings[~0x6de7 & 0xa9d], Lang.strings[0x261b & ~0x7de4] }));
		this.propertyValues.put(Item.getByKey(Blocks.sixVariantBlock),
				Lists.newArrayList(
						new String[] { Lang.strings[0x42ff & ~0x5922], Lang.strings[0x52de & ~0x7821], Lang.strings[0x12df & 0x42ff],
								Lang.strings[0x22e6 & 0x56f0], Lang.strings[0x42e5 & 0xbf3], Lang.strings[0x3e2 & 0xefe] }));
		this.propertyValues.put(Item.getByKey(Blocks.secondSixVariantBlock),
				Lists.newArrayList(
						new String[] { Lang.strings[~0x7518 & 0x2e3], Lang.strings[0x26f4 & 0x1aec], Lang.strings[0x6e5 & 0x4ae5],
								Lang.strings[~0x7518 & 0x7fe], Lang.strings[~0x5918 & 0x52e7], Lang.strings[0x4afe & ~0x5d17] }));
		this.propertyValues.put(Item.getByKey(Blocks.twoVariantBlock),
				Lists.newArrayList(new String[] { Lang.strings[0x2ed & 0x12eb], Lang.strings[0x22eb & 0x53ea] }));
		this.propertyValues.put(Item.getByKey(Blocks.fourVariantBlock),
				Lists.newArrayList(new String[] { Lang.strings[0xaeb & 0x17eb], Lang.strings[0x6ec & ~0x1d11],
						Lang.strings[~0x5c12 & 0x2ed], Lang.strings[0x12ee & 0x6ff] }));
		this.propertyValues.put(Item.getByKey(Blocks.secondFourVariantBlock),
				Lists.newArrayList(new String[] { Lang.strings[0x22ef & 0x42ef], Lang.strings[0x42f0 & 0x3f1],
						Lang.strings[~0x6004 & 0x22f5], Lang.strings[~0x7d0c & 0x43f2] }));
		this.propertyValues.put(Item.getByKey(Blocks.secondTwoVariantBlock),
				Lists.newArrayList(new String[] { Lang.strings[0x22f3 & 0x42fb], Lang.strings[~0x7903 & 0xbf5] }));
		this.propertyValues.put(Item.getByKey(Blocks.secondThreeVariantBlock),
				Lists.newArrayList(new String[] { Lang.strings[0x3af7 & 0x6f5], Lang.strings[0x7afe & 0x6f6],
						Lang.strings[0x42f7 & 0x2f7] }));
		this.propertyValues.put(Item.getByKey(Blocks.thirdThreeVariantBlock),
				Lists.newArrayList(new String[] { Lang.strings[~0x7d05 & 0x32f9], Lang.strings[0x6f9 & 0x13fd],
						Lang.strings[~0x1901 & 0x2fb] }));
		this.propertyValues.put(Item.getByKey(Blocks.fourthThreeVariantBlock),
				Lists.newArrayList(new String[] { Lang.strings[0x2fb & 0x2afb], Lang.strings[0x2fe & ~0x3103],
						Lang.strings[0x13ff & 0x26fd] }));
		this.propertyValues.put(Item.getByKey(Blocks.singleVariantBlock),
				Lists.newArrayList(new String[] { Lang.strings[~0x3400 & 0x32fb] }));
		this.propertyValues.put(Item.getByKey(Blocks.sixteenVariantBlock),
				Lists.newArrayList(
						new String[] { Lang.strings[0x2fe & ~0x6401], Lang.strings[0x36ff & ~0x3400], Lang.strings[0x308 & 0x3370],
								Lang.strings[0x341 & ~0x50e8], Lang.strings[~0x3cbd & 0x1f0e], Lang.strings[~0x7cf8 & 0x472b],
								Lang.strings[0x1705 & 0xbcc], Lang.strings[0x1f75 & 0x4305], Lang.strings[0x4327 & 0x74e],
								Lang.strings[0x307 & 0xbd7], Lang.strings[~0x58f2 & 0x3b8], Lang.strings[0x5309 & 0xb59],
								Lang.strings[0x4f8a & 0x32e], Lang.strings[0x231b & ~0x3c50], Lang.strings[0x231e & 0x38d],
								Lang.strings[0x30d & 0x275f] }));
		this.propertyValues.put(Item.getByKey(Blocks.secondSingleVariantBlock),
				Lists.newArrayList(new String[] { Lang.strings[0x4397 & 0x2db] }));
		this.propertyValues.put(Item.getByKey(Blocks.nineVariantBlock),
				Lists.newArrayList(
						new String[] { Lang.strings[~0x656a & 0x47f5], Lang.strings[0x129f & 0x42b7], Lang.strings[0x12de & 0xb9a],
								Lang.strings[0x129e & 0x22bd], Lang.strings[~0x7d01 & 0x429f], Lang.strings[0x43b5 & 0x2a1],
								Lang.strings[0x3e4 & 0x56a7], Lang.strings[0x6b7 & 0xaa7], Lang.strings[0x6ea & 0xaab] }));
		this.propertyValues.put(Item.getByKey(Blocks.secondSevenVariantBlock),
				Lists.newArrayList(
						new String[] { Lang.strings[0x3cf & 0x6b0e], Lang.strings[0x530f & 0x32f], Lang.strings[0x6713 & 0x350],
								Lang.strings[0x351 & ~0x60c6], Lang.strings[~0x2ccd & 0x316], Lang.strings[0x733 & 0x23df],
								Lang.strings[0x316 & ~0x10a3] }));
		this.propertyValues.put(Item.getByKey(Blocks.thirdSingleVariantBlock),
				Lists.newArrayList(new String[] { Lang.strings[0x2337 & 0x5355] }));
		this.propertyValues.put(Item.getByKey(Blocks.secondSixteenVariantBlock),
				Lists.newArrayList(
						new String[] { Lang.strings[0x357 & 0x3b9e], Lang.strings[0x337 & 0x471f], Lang.strings[0x23bc & 0x31a],
								Lang.strings[0x13b9 & 0x2b19], Lang.strings[0x31a & ~0x1ca5], Lang.strings[0x6b5b & 0x31f],
								Lang.strings[0x731e & 0xb5c], Lang.strings[0x431d & 0x79f], Lang.strings[0x4bbe & 0x235e],
								Lang.strings[0x31f & 0x3b1f], Lang.strings[0x1320 & ~0x7457], Lang.strings[0x363 & ~0x68d2],
								Lang.strings[0xb22 & 0x322], Lang.strings[0x2323 & 0x33b], Lang.strings[~0x3c9b & 0x37b5],
								Lang.strings[0xf65 & ~0x4cd8] }));
		this.propertyValues.put(Item.getByKey(Blocks.thirdSixVariantBlock),
				Lists.newArrayList(new String[] { Lang.strings[0x3a6 & 0x2736], Lang.strings[0x4be7 & 0x2737],
						Lang.strings[0x3ba & ~0x50d7], Lang.strings[0x136f & 0x729], Lang.strings[0x36b & 0x33ae],
						Lang.strings[0x3ab & 0x132b] }));
		this.propertyValues.put(Item.getByKey(Blocks.thirdFourVariantBlock),
				Lists.newArrayList(new String[] { Lang.strings[0x63ac & ~0x70d3], Lang.strings[~0x7c52 & 0x77f],
						Lang.strings[~0x5cd0 & 0x76e], Lang.strings[0x233f & 0xf2f] }));
		this.propertyValues.put(Item.getByKey(Blocks.fourthSixVariantBlock),
				Lists.newArrayList(
						new String[] { Lang.strings[0x332 & ~0x348b], Lang.strings[0x1731 & ~0x7c82], Lang.strings[~0x70cd & 0x4337],
								Lang.strings[~0x3cc8 & 0x733], Lang.strings[0x23b4 & ~0x3881], Lang.strings[0x233d & 0x3b7] }));
		this.propertyValues.put(Item.getByKey(Blocks.thirdTwoVariantBlock),
				Lists.newArrayList(new String[] { Lang.strings[0xb76 & ~0x5c49], Lang.strings[0x333f & ~0x7c08] }));
		this.propertyValues.put(Item.getByKey(Blocks.fifthThreeVariantBlock),
				Lists.newArrayList(new String[] { Lang.strings[0x6f38 & 0x1378], Lang.strings[~0x7cc6 & 0x2fb9],
						Lang.strings[0x23fa & 0x433a] }));
		this.propertyValues.put(Item.getByKey(Blocks.sixthThreeVariantBlock),
				Lists.newArrayList(new String[] { Lang.strings[0xb7f & ~0x78c4], Lang.strings[~0x3cc1 & 0x3b7c],
						Lang.strings[0x637f & 0x1bbd] }));
		this.propertyValues.put(Item.getByKey(Blocks.thirdSixteenVariantBlock),
				Lists.newArrayList(
						new String[] { Lang.strings[~0x78c1 & 0x433e], Lang.strings[~0x70c0 & 0x53bf], Lang.strings[0x760 & 0x43c5],
								Lang.strings[~0x5c1c & 0x4f41], Lang.strings[0x362 & 0x23c7], Lang.strings[0x34b & 0x17e3],
								Lang.strings[~0x741b & 0x744], Lang.strings[0x2b4f & ~0x6c2a], Lang.strings[0x43c6 & ~0x5cb8],
								Lang.strings[~0x7c20 & 0xf47], Lang.strings[~0x5025 & 0x4348], Lang.strings[~0x78b6 & 0x1b59],
								Lang.strings[0x33da & ~0x3cb5], Lang.strings[0xfeb & 0x34f], Lang.strings[~0x7833 & 0x2b4e],
								Lang.strings[0x234d & 0x1bdd] }));
		this.propertyValues.put(Item.getByKey(Blocks.fourthSixteenVariantBlock),
				Lists.newArrayList(
						new String[] { Lang.strings[0x3ce & 0x534f], Lang.strings[0x43ef & 0x334f], Lang.strings[0x7351 & ~0x7c27],
								Lang.strings[0xbd1 & ~0x48ae], Lang.strings[0x1b72 & 0x2352], Lang.strings[0x35b & 0x2753],
								Lang.strings[~0x74a9 & 0x3f5], Lang.strings[0x5375 & 0xb55], Lang.strings[0x2f76 & 0x3d7],
								Lang.strings[~0x7ca8 & 0x1757], Lang.strings[0x3f78 & 0x43de], Lang.strings[0x2759 & ~0x74a6],
								Lang.strings[0x135a & 0x35a], Lang.strings[0x3db & 0x75f], Lang.strings[0x63dc & 0xb5d],
								Lang.strings[0x575f & 0xbdd] }));
		this.propertyValues.put(Item.getByKey(Blocks.fourthTwoVariantBlock),
				Lists.newArrayList(new String[] { Lang.strings[~0x38a1 & 0xbde], Lang.strings[~0x54a0 & 0x535f] }));
		this.propertyValues.put(Item.getByKey(Blocks.fifthTwoVariantBlock),
				Lists.newArrayList(new String[] { Lang.strings[~0x789f & 0x4b62], Lang.strings[~0x6c9a & 0x477b] }));
		this.propertyValues.put(Item.getByKey(Blocks.seventhThreeVariantBlock),
				Lists.newArrayList(new String[] { Lang.strings[0x3ea & 0x1766], Lang.strings[~0x5c1c & 0x1767],
						Lang.strings[0x4365 & 0xb76] }));
		this.propertyValues.put(Item.getByKey(Blocks.fifthSixteenVariantBlock),
				Lists.newArrayList(
						new String[] { Lang.strings[0x7f5 & 0x5365], Lang.strings[~0x7c99 & 0x1f76], Lang.strings[~0x5c00 & 0x4767],
								Lang.strings[~0x3c17 & 0xb6c], Lang.strings[0x4369 & 0xfe9], Lang.strings[~0x3c95 & 0x3f6e],
								Lang.strings[~0x7c14 & 0x6b7f], Lang.strings[~0x2481 & 0x3ed], Lang.strings[0x476d & 0xbed],
								Lang.strings[~0x7880 & 0x43ee], Lang.strings[0x36f & 0x17ef], Lang.strings[0x2778 & 0x4370],
								Lang.strings[0x73f1 & ~0x7880], Lang.strings[0x372 & 0x3377], Lang.strings[0x373 & ~0x580c],
								Lang.strings[0x1b75 & 0x4374] }));
		this.propertyValues.put(Item.getByKey(Blocks.fifthSixVariantBlock),
				Lists.newArrayList(
						new String[] { Lang.strings[~0x380a & 0x1377], Lang.strings[~0x7c89 & 0xbf6], Lang.strings[~0x6c88 & 0x237f],
								Lang.strings[0xb7c & 0x779], Lang.strings[0x477d & 0x37b], Lang.strings[0x237b & 0xb7e] }));
		this.propertyValues.put(Items.bow,
				Lists.newArrayList(
						new String[] { Lang.strings[0x2b7b & 0x57ff], Lang.strings[0x3fc & 0xf7d], Lang.strings[0x23fd & 0x177d],
								Lang.strings[0x437f & 0x377e] }));
		this.propertyValues.put(Items.coal,
				Lists.newArrayList(new String[] { Lang.strings[0x47ff & 0x37f], Lang.strings[0x3c1 & 0x4f80] }));
		this.propertyValues.put(Items.fishingRod,
				Lists.newArrayList(new String[] { Lang.strings[0x6fa9 & 0x381], Lang.strings[0x43c2 & 0xf83] }));
		this.propertyValues.put(Items.fish,
				Lists.newArrayList(new String[] { Lang.strings[0xb93 & ~0x7c7c], Lang.strings[0x38e & ~0x4c5b],
						Lang.strings[~0x6872 & 0x2385], Lang.strings[~0x4c50 & 0x386] }));
		this.propertyValues.put(Items.cookedFish,
				Lists.newArrayList(new String[] { Lang.strings[~0x7c68 & 0x1ba7], Lang.strings[0x47a8 & 0x1b8c] }));
		this.propertyValues.put(Items.dye,
				Lists.newArrayList(
						new String[] { Lang.strings[~0x3c36 & 0x278d], Lang.strings[0x278a & ~0x7c74], Lang.strings[0xbcf & ~0x1c74],
								Lang.strings[~0x2c63 & 0xbad], Lang.strings[~0xc72 & 0xf9f], Lang.strings[0x1fee & ~0x7c61],
								Lang.strings[0x23bf & 0x78f], Lang.strings[0x23b4 & ~0x306f], Lang.strings[0x23b1 & ~0x6c6e],
								Lang.strings[0x392 & ~0x284d], Lang.strings[~0x7c68 & 0x6b9b], Lang.strings[0x7f7 & 0x539c],
								Lang.strings[0x1795 & 0x3b7], Lang.strings[0x796 & 0x3bf], Lang.strings[0xb97 & 0x4397],
								Lang.strings[~0x6c67 & 0x2bd8] }));
		this.propertyValues.put(Items.potion,
				Lists.newArrayList(new String[] { Lang.strings[~0x7c66 & 0x79b], Lang.strings[0x23da & 0x5f9a] }));
		this.propertyValues.put(Items.skull,
				Lists.newArrayList(
						new String[] { Lang.strings[0x39b & 0xb9b], Lang.strings[0x39e & ~0x2442], Lang.strings[0x79d & 0xb9d],
								Lang.strings[0x239e & ~0x7c41], Lang.strings[0x539f & 0x7df] }));
		this.propertyValues.put(Item.getByKey(Blocks.fourthSingleVariantBlock),
				Lists.newArrayList(new String[] { Lang.strings[0x23ed & 0x43a2] }));
		this.propertyValues.put(Item.getByKey(Blocks.fifthSingleVariantBlock),
				Lists.newArrayList(new String[] { Lang.strings[0x1ba1 & 0x3e9] }));
		this.propertyValues.put(Items.oakDoor, Lists.newArrayList(new String[] { Lang.strings[0x3ae & 0x3a2] }));
	}

	/**
	 * Walks with findParent from the given location to a model that names it as its parent, then
	 * to that model's own child, and so on, putting each one at the front. Example: if B's parent
	 * is A and C's parent is B, the chain for A is [C, B, A].
	 */
	private List<ResourceLocation> getParentChain(ResourceLocation location) {
		List chain = Lists.newArrayList(new ResourceLocation[] { location });

		while ((location = this.findParent(location)) != null) {
			chain.add(0, location);
		}

		return chain;
	}

	private BlockModel transform(BlockModel model) {
		// Delegates to the transformer with the stitched atlas. It may return null, which
		// finishTextures stores as is.
		return this.modelTransformer.bakeModel(this.textureGetter, model);
	}

	private void loadStateFiles() {
		// propertyValues has to be filled before the registry loop, because getValues reads it for
		// each item.
		this.registerPropertyValues();
		Iterator itemIterator = Item.registry.iterator();

		while (itemIterator.hasNext()) {
			Item item = (Item) itemIterator.next();
			Iterator valueIterator = this.getValues(item).iterator();

			while (valueIterator.hasNext()) {
				String value = (String) valueIterator.next();
				ResourceLocation location = this.toLocation(value);
				// If two items produce the same value, the later put writes the same location
				// again, since toLocation always maps one value to one location, and the model is
				// loaded only once.
				this.variantLocations.put(value, location);

				if (this.models.get(location) == null) {
					try {
						BlockModel model = this.loadModel(location);
						this.models.put(location, model);
					} catch (Exception exception) {
						logger.warn(Lang.strings[0x2dc & 0x4ad6] + location
								+ Lang.strings[0x4ad5 & ~0x7d2a] + Item.registry.getNameForObject(item)
								+ Lang.strings[0x50f7 & 0x255f], exception);
					}
				}
			}
		}

	}

	// Loads every parent model not yet known, following each chain upward
	private void loadAncestors() {
		// Used first in, first out: add appends at the tail and pop takes from the head, so
		// ancestors are loaded level by level.
		Deque pending = Queues.newArrayDeque();
		Set visited = Sets.newHashSet();
		Iterator iterator = this.models.keySet().iterator();

		// Every model already loaded counts as visited, and its parent is queued for loading.
		while (iterator.hasNext()) {
			ResourceLocation location = (ResourceLocation) iterator.next();
			visited.add(location);
			ResourceLocation parent = this.models.get(location).getParentLocation();
			if (parent != null) {
				pending.add(parent);
			}
		}

		while (!pending.isEmpty()) {
			ResourceLocation location = (ResourceLocation) pending.pop();

			try {
				// A parent that was queued more than once, or that another path loaded first, is
				// skipped here. continue also skips the visited update below, which is not needed
				// because the location is already a key in models.
				if (this.models.get(location) != null) {
					continue;
				}
				BlockModel model = this.loadModel(location);
				this.models.put(location, model);
				ResourceLocation parent = model.getParentLocation();
				// A visited parent is not queued again, so each ancestor location is attempted
				// once.
				if (parent != null && !visited.contains(parent)) {
					pending.add(parent);
				}
			} catch (Exception exception) {
				logger.warn(Lang.strings[~0x3c55 & 0x1bb8] + pathJoiner.join(this.getParentChain(location))
						+ Lang.strings[0x4ba9 & 0x7ed] + location + Lang.strings[0x6257 & ~0x7f88], exception);
			}

			visited.add(location);
		}

	}

	private BakedQuad bakeFace(BlockElement element, BlockFace face, AtlasSprite texture, Direction2 direction,
			ModelRotation rotation, boolean uvLock) {
		// Passes the element's corner bounds, its own rotation and its shade flag, together with
		// the variant's rotation and UV lock.
		return this.quadBakery.bakeQuad(element.from, element.to, face, texture, direction, rotation, element.rotation,
				uvLock, element.shade);
	}

	private void loadTextures() {
		// collectDependencyNames also calls the compass and clock setters, and those calls happen
		// before stitch runs.
		Set names = this.collectSpriteNames();
		Set dependencyNames = this.collectDependencyNames();
		names.addAll(dependencyNames);
		// The missing location is removed from the names. After stitching, the atlas's missing
		// sprite is stored under a fixed location.
		names.remove(SpriteAtlas.missingLocation);
		KeyedResultFiller filler = new KeyedResultFiller(this, names);
		this.textureGetter.stitch(this.resourceManager, filler);
		this.textures.put(new ResourceLocation(Lang.strings[~0x4c15 & 0x3aa]), this.textureGetter.getMissingSprite());
	}

	public ModelBaker(ResourceProvider resourceManager, SpriteAtlas textureGetter, BlockStateMapper modelSource) {
		// Linked maps keep insertion order for models, variants and item locations, which in turn
		// sets the order of loading, baking and logging.
		this.models = Maps.newLinkedHashMap();
		this.modelVariants = Maps.newLinkedHashMap();
		this.quadBakery = new QuadBakery();
		this.modelTransformer = new ItemModelBaker();
		this.bakedModels = new MapRegistry<>();
		this.variantLocations = Maps.newLinkedHashMap();
		this.parsedFiles = Maps.newHashMap();
		this.propertyValues = Maps.newIdentityHashMap();
		this.resourceManager = resourceManager;
		this.textureGetter = textureGetter;
		this.modelSource = modelSource;
	}

	/**
	 * Returns the merged block-state definition for a location and caches it on success. A failed
	 * read is not cached, so the next call tries again.
	 */
	private BlockStates loadBlockState(ResourceLocation location) {
		ResourceLocation stateLocation = this.toStateLocation(location);
		BlockStates states = this.parsedFiles.get(stateLocation);
		if (states == null) {
			Object parsed = Lists.newArrayList();

			try {
				// Each resource listed for the state location is parsed, and all of them are
				// merged into one BlockStates.
				Iterator iterator = this.resourceManager.listResources(stateLocation).iterator();

				while (iterator.hasNext()) {
					ResourceEntry resource = (ResourceEntry) iterator.next();
					Object stream = null;

					try {
						stream = resource.getInputStream();
						((List) parsed).add(BlockStates.parse(new InputStreamReader((InputStream) stream, Charsets.UTF_8)));
					} catch (Exception exception) {
						throw new RuntimeException(
								Lang.strings[0x13c7 & ~0x3509] + location
										+ Lang.strings[0xac7 & 0x32e7] + resource.getLocation()
										+ Lang.strings[0x1ef8 & ~0x7d35] + resource.getName()
										+ Lang.strings[~0x56a8 & 0x6f7], exception);
					} finally {
						IOUtils.closeQuietly((InputStream) stream);
					}
				}
			} catch (IOException exception) {
				// A failure while listing the resources is wrapped the same way and names the
				// state location.
				throw new RuntimeException(Lang.strings[~0x1d16 & 0x2cb] + stateLocation.toString(), exception);
			}

			states = new BlockStates((List<BlockStates>) parsed);
			this.parsedFiles.put(stateLocation, states);
		}
		return states;
	}

	private ResourceLocation findParent(ResourceLocation location) {
		// Returns the key of the first model, in insertion order, whose parent location equals the
		// argument, or null when no model has it as parent.
		Iterator iterator = this.models.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			BlockModel model = (BlockModel) entry.getValue();
			if (model != null && location.equals(model.getParentLocation())) {
				return (ResourceLocation) entry.getKey();
			}
		}
		return null;
	}

	static {
		// This static block runs after the initializer of missingModel, so setting its name below
		// refers to the instance already built. The other three templates are parsed here, and one
		// inline model file is registered.
		missingLocation = new VariantKey(Lang.strings[0x2bbd & 0x3ff], Lang.strings[~0x6c41 & 0xbbe]);
		inlineFiles = Maps.newHashMap();
		itemModel = BlockModel.fromString(Lang.strings[0x3c0 & 0xbdf]);
		entityModel = BlockModel.fromString(Lang.strings[~0x343e & 0x23d0]);
		specialModel = BlockModel.fromString(Lang.strings[0x3f2 & ~0x2c37]);
		inlineFiles.put(Lang.strings[0x13bf & 0xfbe], Lang.strings[0x2be1 & ~0x383e]);
		missingModel.name = Lang.strings[~0x2c25 & 0xfe2];
		itemModel.name = Lang.strings[0x6bcb & 0x3d3];
		entityModel.name = Lang.strings[0x3c4 & 0x1bcc];
		specialModel.name = Lang.strings[~0x243a & 0x3d5];
	}
}
