/*
 * Menu that holds a Sheep and refuses every player through canInteractWith.
 */
package unnamed;

class NonTargetSelector extends Menu {
  final Sheep sheep;

  NonTargetSelector(Sheep entitysheep) {
    this.sheep = entitysheep;
  }

  @Override
  public boolean canInteractWith(PlayerEntity entityhuman) {
    return false;
  }
}
