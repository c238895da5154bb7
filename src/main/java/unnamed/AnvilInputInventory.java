/*
 * A two-stack store for the anvil's inputs; after its base removeFromWorld runs, it tells the
 * owning anvil menu to rebuild the output.
 */
package unnamed;

class AnvilInputInventory extends StackInventory {
    final ContainerAnvil anvil;

    AnvilInputInventory(final ContainerAnvil containerRepair, final String s, final boolean flag, final int i) {
        super(s, flag, i);
        this.anvil = containerRepair;
    }

    @Override
    public void removeFromWorld() {
        super.removeFromWorld();
        this.anvil.onCraftMatrixChanged(this);
    }
}
