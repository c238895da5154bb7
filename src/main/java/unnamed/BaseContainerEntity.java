package unnamed;

public abstract class BaseContainerEntity extends BlockEntityBase implements EntityFactoryProvider, Inventory {
    private ResourceName lootTable;

    public BaseContainerEntity() {
        // Starts as EMPTY rather than null, so isNamed is false until a value is set.
        this.lootTable = ResourceName.EMPTY;
    }

    @Override
    public boolean isNamed() {
        return this.lootTable != null && !this.lootTable.isEmpty();
    }

    @Override
    public void setName(ResourceName except) {
        this.lootTable = except;
    }

    @Override
    public ResourceName getName3() {
        return this.lootTable;
    }

    @Override
    public void readFromNbt(CompoundTag tag) {
        super.readFromNbt(tag);
        // Replaced on every read with whatever the tag yields.
        this.lootTable = ResourceName.readFromNbt(tag);
    }

    @Override
    public void writeToNbt(CompoundTag tag) {
        super.writeToNbt(tag);
        if (this.lootTable != null) {
            this.lootTable.writeToNbt(tag);
        }

    }

    @Override
    public TextComponent getDisplayName() {
        // The packet type depends on isSolid. Both carry getName().
        return this.hasCustomName() ? new LeafNode(this.getName()) : new TranslatableComponent(this.getName());
    }
}
