/*
 * Holds a lock code alongside the inventory contract that subclasses fill in, and saves and loads
 * it after the parent's NBT data.
 */
package unnamed;

public abstract class BaseContainerEntity extends BlockEntityBase implements EntityFactoryProvider, Inventory {
    private ResourceName lockCode;

    public BaseContainerEntity() {
        // Starts as EMPTY rather than null, so isLocked is false until a value is set.
        this.lockCode = ResourceName.EMPTY;
    }

    @Override
    public boolean isLocked() {
        // A null code, which setLockCode accepts, counts as unlocked just like an empty one.
        return this.lockCode != null && !this.lockCode.isEmpty();
    }

    @Override
    public void setLockCode(ResourceName except) {
        this.lockCode = except;
    }

    @Override
    public ResourceName getLockCode() {
        return this.lockCode;
    }

    @Override
    public void readFromNbt(CompoundTag tag) {
        super.readFromNbt(tag);
        this.lockCode = ResourceName.readFromNbt(tag);
    }

    @Override
    public void writeToNbt(CompoundTag tag) {
        super.writeToNbt(tag);
        if (this.lockCode != null) {
            this.lockCode.writeToNbt(tag);
        }

    }

    @Override
    public TextComponent getDisplayName() {
        // A custom name is shown as literal text; otherwise getName's result is used as a
        // translation key.
        return this.hasCustomName() ? new LeafNode(this.getName()) : new TranslatableComponent(this.getName());
    }
}
