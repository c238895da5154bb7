/*
 * Six stone and stone-brick looks, each with a fixed metadata; a static table maps metadata back
 * to its variant. getModelState and forBlockState convert between a variant and the block state it
 * imitates. Every name getter returns the lower-case constant name.
 */
package unnamed;

import java.util.Locale;

/**
 * The blocks a silverfish hides in, in metadata order.
 */
public enum CrystalVariant implements Named {
    STONE(0),
    COBBLESTONE(1),
    STONE_BRICK(2),
    MOSSY_STONE_BRICK(3),
    CRACKED_STONE_BRICK(4),
    CHISELED_STONE_BRICK(5);

    /**
     * Six slots, one for each metadata 0 to 5. A constant with metadata 6 or more would make the
     * static block below throw while the class loads.
     */
    private static final CrystalVariant[] BY_METADATA = new CrystalVariant[6];

    private final int meta;

    CrystalVariant(int meta) {
        this.meta = meta;
    }

    static {
        // Runs after the constants are built, so values() holds all six.
        for (CrystalVariant value : values()) {
            BY_METADATA[value.meta] = value;
        }
    }

    /**
     * The block this variant looks like, as CrystalBlock's pick block gives it: what a silverfish
     * leaves behind when it comes out without griefing.
     */
    public BlockState getModelState() {
        switch (this) {
            case COBBLESTONE:
                return Blocks.COBBLESTONE.getDefaultState();
            case STONE_BRICK:
                return Blocks.STONEBRICK.getDefaultState();
            case MOSSY_STONE_BRICK:
                // Mossy, cracked and chiseled bricks are STONEBRICK states, chosen by the metadata
                // of the matching ToolNameProvider value.
                return Blocks.STONEBRICK.getStateFromMeta(ToolNameProvider.MOSSY.getMetadata());
            case CRACKED_STONE_BRICK:
                return Blocks.STONEBRICK.getStateFromMeta(ToolNameProvider.CRACKED.getMetadata());
            case CHISELED_STONE_BRICK:
                return Blocks.STONEBRICK.getStateFromMeta(ToolNameProvider.CHISELED.getMetadata());
            default:
                // STONE is reached through the default case.
                return Blocks.STONE.getDefaultState();
        }
    }

    public int getMetadata() {
        return this.meta;
    }

    public int getMeta() {
        return this.meta;
    }

    public String getName() {
        // Locale.ROOT keeps the lower-casing the same in every locale; for example,
        // MOSSY_STONE_BRICK becomes mossy_stone_brick.
        return this.name().toLowerCase(Locale.ROOT);
    }

    @Override
    public String getSerializedName() {
        return this.getName();
    }

    public String getUnlocalizedName() {
        return this.getName();
    }

    public String getTranslationKey() {
        return this.getName();
    }

    public String getVariantName() {
        return this.getName();
    }

    /** A meta with no value gives the first one. */
    public static CrystalVariant byMetadata(int meta) {
        // For example, meta 7 or -1 gives STONE.
        if (meta < 0 || meta >= BY_METADATA.length || BY_METADATA[meta] == null) {
            meta = 0;
        }
        return BY_METADATA[meta];
    }

    /**
     * fromMeta and byMeta are other names for byMetadata.
     */
    public static CrystalVariant fromMeta(int meta) {
        return byMetadata(meta);
    }

    /** The variant that looks like that block: stone, cobblestone or one of the stone bricks. */
    public static CrystalVariant forBlockState(BlockState state) {
        if (state.getBlock() == Blocks.COBBLESTONE) {
            return COBBLESTONE;
        }
        if (state.getBlock() == Blocks.STONEBRICK) {
            // Any STONEBRICK variant other than mossy, cracked or chiseled maps to STONE_BRICK.
            switch (state.getValue(VariantBlock4.variantProperty)) {
                case MOSSY:
                    return MOSSY_STONE_BRICK;
                case CRACKED:
                    return CRACKED_STONE_BRICK;
                case CHISELED:
                    return CHISELED_STONE_BRICK;
                default:
                    return STONE_BRICK;
            }
        }
        // Every other block, not only stone, maps to STONE.
        return STONE;
    }

    public static CrystalVariant byMeta(int meta) {
        return byMetadata(meta);
    }
}
