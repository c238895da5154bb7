/*
 * Keeps three maps: packed item-and-meta index to model location, the same index to the looked-up
 * model, and item to resolver. getItemModel tries the index map first, then the item's resolver,
 * and finally the manager's default model. rebuildCache refills the model map from the stored
 * locations, which keeps it in step after the manager's models change.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Finds the baked model an item stack is drawn with. Most items register one location per
 * metadata value; items whose look depends on the whole stack register a resolver instead.
 * The baked models are looked up again after every resource reload.
 */
public class ItemModelMesher {
    private final Map<Integer, VariantKey> locations = Maps.newHashMap();
    private final Map<Integer, WorldProvider2> models = Maps.newHashMap();
    private final Map<Item, ModelLocationResolver> resolvers = Maps.newHashMap();
    private final BakedModelHolder modelManager;

    public ItemModelMesher(BakedModelHolder modelManager) {
        this.modelManager = modelManager;
    }

    /**
     * Items without subtypes share one model for every damage value.
     */
    private static int getIndex(Item item, int meta) {
        // Puts the item id in the high bits and the low 16 bits of meta in the low bits. Item id 5
        // with subtypes and meta 3 gives 5 << 16 | 3 = 327683. Without subtypes, meta 20 and meta
        // 0 both give 327680.
        return Item.getIdFromItem(item) << 16 | (item.getHasSubtypes() ? meta & 65535 : 0);
    }

    public void register(Item item, int meta, VariantKey location) {
        int index = getIndex(item, meta);
        this.locations.put(index, location);
        // The model is fetched at once, so the map holds whatever the manager returns at this
        // moment until rebuildCache runs.
        this.models.put(index, this.modelManager.getModel(location));
    }

    public void register(Item item, ModelLocationResolver resolver) {
        this.resolvers.put(item, resolver);
    }

    public WorldProvider2 getItemModel(ItemStack stack) {
        Item item = stack.getItem();
        // A per-meta registration wins over a resolver registered for the same item.
        WorldProvider2 model = this.models.get(getIndex(item, stack.getDamage()));

        if (model == null) {
            ModelLocationResolver resolver = this.resolvers.get(item);

            if (resolver != null) {
                // The resolver runs on every call and its result is not stored, so it can choose
                // by anything in the stack.
                model = this.modelManager.getModel(resolver.resolve(stack));
            }
        }

        return model == null ? this.modelManager.getDefaultModel() : model;
    }

    /**
     * The sprite an item's breaking particles use: its model's particle texture.
     */
    public AtlasSprite getParticleSprite(Item item) {
        return this.getItemModel(new ItemStack(item)).getSpawnInfo();
    }

    public AtlasSprite getSprite(Item item) {
        return this.getParticleSprite(item);
    }

    public BakedModelHolder getModelManager() {
        return this.modelManager;
    }

    /**
     * Looks every registered location up again in the freshly baked models.
     */
    public void rebuildCache() {
        // Resolver items put nothing in models, so only per-meta registrations are refreshed here.
        this.models.clear();
        Iterator<Entry<Integer, VariantKey>> iterator = this.locations.entrySet().iterator();

        while (iterator.hasNext()) {
            Entry<Integer, VariantKey> entry = iterator.next();
            this.models.put(entry.getKey(), this.modelManager.getModel(entry.getValue()));
        }
    }
}
