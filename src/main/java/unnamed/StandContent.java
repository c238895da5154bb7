/*
 * Lists what a pot can show, and each constant carries the single name that both getSerializedName
 * and toString return. Flower names come from FlowerType, sapling names from WoodType with token 0
 * of this class appended, and the rest from Labels entries or tokens 1 and 2 of this class. The
 * six sapling names therefore differ only in their wood part.
 */
package unnamed;

/**
 * What a flower pot shows, read from the block item its block entity holds: nothing, one of the
 * red flowers (SECONDARY_1..9, in their meta order), the dandelion (BLOCK_27), a sapling of each
 * wood (WOOD_1..6), the red and brown mushroom (BLOCK_38, BLOCK_39), the dead bush (BLOCK_25,
 * which the dead shrub of tall grass also shows), the fern (BLOCK_25_ALT) or a cactus (BLOCK_40).
 * The names are the first commit's table of them (Labels 998 to 1013) where it holds them, else
 * tokens of this class.
 */
public enum StandContent implements Named {
    EMPTY(Labels.strings[999]),
    /**
     * These names are read from FlowerType, so changing a flower's name there changes the name
     * saved here as well.
     */
    SECONDARY_1(FlowerType.POPPY.getName()),
    SECONDARY_2(FlowerType.BLUE_ORCHID.getName()),
    SECONDARY_3(FlowerType.ALLIUM.getName()),
    SECONDARY_4(FlowerType.HOUSTONIA.getName()),
    SECONDARY_5(FlowerType.RED_TULIP.getName()),
    SECONDARY_6(FlowerType.ORANGE_TULIP.getName()),
    SECONDARY_7(FlowerType.WHITE_TULIP.getName()),
    SECONDARY_8(FlowerType.PINK_TULIP.getName()),
    SECONDARY_9(FlowerType.OXEYE_DAISY.getName()),
    BLOCK_27(FlowerType.DANDELION.getName()),
    WOOD_1(WoodType.OAK.getName() + Tokens.of(StandContent.class, 0)),
    WOOD_2(WoodType.SPRUCE.getName() + Tokens.of(StandContent.class, 0)),
    WOOD_3(WoodType.BIRCH.getName() + Tokens.of(StandContent.class, 0)),
    WOOD_4(WoodType.JUNGLE.getName() + Tokens.of(StandContent.class, 0)),
    WOOD_5(WoodType.ACACIA.getName() + Tokens.of(StandContent.class, 0)),
    WOOD_6(WoodType.DARK_OAK.getName() + Tokens.of(StandContent.class, 0)),
    BLOCK_38(Labels.strings[1008]),
    BLOCK_39(Labels.strings[1010]),
    BLOCK_25(Tokens.of(StandContent.class, 1)),
    BLOCK_25_ALT(Tokens.of(StandContent.class, 2)),
    BLOCK_40(Labels.strings[261]);

    /**
     * Set once in the constructor. The place of each constant in values() comes from the
     * declaration order, not from this name.
     */
    private final String name;

    StandContent(String name) {
        this.name = name;
    }

    @Override
    public String getSerializedName() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
