/*
 * Holds a block's named variant lists and reads them from JSON. parse hands the reader to a Gson
 * instance whose BlockStatesDeserializer builds the object and whose ModelVariantDeserializer
 * builds each variant. Equality and hashing depend only on the name-to-list map.
 */
package unnamed;

import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class BlockStates {
    static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(BlockStates.class, new BlockStatesDeserializer())
            .registerTypeAdapter(ModelVariant.class, new ModelVariantDeserializer())
            .create();
    private final Map<String, VariantList> variants = Maps.newHashMap();

    public static BlockStates parse(Reader reader) {
        return GSON.fromJson(reader, BlockStates.class);
    }

    /**
     * Merges several parsed definitions; for a name present in more than one, the later list wins.
     */
    public BlockStates(List<BlockStates> list) {
        for (BlockStates blockStates : list) {
            this.variants.putAll(blockStates.variants);
        }
    }

    public VariantList getVariant(String name) {
        VariantList variantList = this.variants.get(name);
        // An unknown name is an error rather than a null result.
        if (variantList == null) {
            throw new MissingVariantException();
        }
        return variantList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BlockStates)) {
            return false;
        }
        BlockStates other = (BlockStates)o;
        return this.variants.equals(other.variants);
    }

    /**
     * Keys each list by its name; a repeated name keeps only the last list.
     */
    public BlockStates(Collection<VariantList> list) {
        for (VariantList variantList : list) {
            this.variants.put(variantList.name, variantList);
        }
    }

    @Override
    public int hashCode() {
        return this.variants.hashCode();
    }
}
