/*
 * Spawnable that names an entity and builds a menu from a player inventory; createMenu just
 * delegates to createEntity.
 */
package unnamed;

public interface EntityFactoryProvider extends Spawnable {
    String getEntityName();

    Menu createEntity(PlayerInventory context, PlayerEntity player);

    default Menu createMenu(PlayerInventory context, PlayerEntity player) {
        return this.createEntity(context, player);
    }
}
