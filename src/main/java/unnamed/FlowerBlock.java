/*
 * The concrete subclass supplies getColor, and everything else, the property, states, meta and
 * creative list, is derived from that colour through FlowerType.
 */
package unnamed;

import java.util.List;

/**
 * A flower block: a plant whose state holds which of its flowers it is. The yellow and the red
 * flower blocks each hold the flowers of their colour, the flower's meta being the item damage.
 */
public abstract class FlowerBlock extends BushBlock {
    private EnumProperty2<FlowerType> type;

    protected FlowerBlock() {
        // The default state is the colour's meta-0 flower, DANDELION or POPPY.
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(this.getTypeProperty(), FlowerType.byMetadata(this.getColor(), 0)));
    }

    /** Which of the two flower blocks this is. */
    public abstract FlowerType.Color getColor();

    /** The type property, holding only the flowers of this block's colour. */
    public EnumProperty2<FlowerType> getTypeProperty() {
        // Built on first call and reused, so the constructor, createStateContainer and all state
        // lookups share the same instance.
        if (this.type == null) {
            this.type = EnumProperty2.createFiltered(Labels.strings[113], FlowerType.class, flower -> flower.getColor() == this.getColor());
        }
        return this.type;
    }

    @Override
    public int getHarvestLevel(BlockState state) {
        return state.getValue(this.getTypeProperty()).getMeta();
    }

    @Override
    public void getSubBlocks(Item item, ItemType tab, List<ItemStack> list) {
        for (FlowerType flower : FlowerType.values()) {
            if (flower.getColor() == this.getColor()) {
                // The red block lists nine stacks, damage 0 to 8; the yellow one lists one.
                list.add(new ItemStack(item, 1, flower.getMeta()));
            }
        }
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // Unknown meta falls back through byMetadata to the colour's first flower: meta 5 on the
        // yellow block gives DANDELION.
        return this.getDefaultState().withProperty(this.getTypeProperty(), FlowerType.byMetadata(this.getColor(), meta));
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(this.getTypeProperty()).getMeta();
    }

    @Override
    protected StateContainer createStateContainer() {
        return new StateContainer(this, this.getTypeProperty());
    }
}
