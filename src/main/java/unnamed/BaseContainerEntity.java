package unnamed;

public abstract class BaseContainerEntity extends Chunk implements EntityFactoryProvider, Inventory {
    private ItemLayout lootTable;

    public BaseContainerEntity() {
        // Starts as EMPTY rather than null, so isNamed is false until a value is set.
        this.lootTable = ItemLayout.EMPTY;
    }

    @Override
    public boolean isNamed() {
        return this.lootTable != null && !this.lootTable.isEmpty();
    }

    @Override
    public void setName(ItemLayout except) {
        this.lootTable = except;
    }

    @Override
    public ItemLayout getName3() {
        return this.lootTable;
    }

    @Override
    public void readFromNbt(CompoundTag tag) {
        super.readFromNbt(tag);
        // Replaced on every read with whatever the tag yields.
        this.lootTable = ItemLayout.readFromNbt(tag);
    }

    @Override
    public void writeToNbt(CompoundTag tag) {
        super.writeToNbt(tag);
        if (this.lootTable != null) {
            this.lootTable.writeToNbt(tag);
        }

    }

    @Override
    public TextComponent getMaterial() {
        // The packet type depends on isSolid. Both carry getName().
        return this.isSolid() ? new LeafNode(this.getName()) : new TranslatableComponent(this.getName());
    }
}
