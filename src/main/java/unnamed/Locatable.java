package unnamed;

/**
 * An inventory that also exposes its world and three double values for X, Y and Z.
 */
public interface Locatable extends IContainerInventory {

	World getWorld();

	double getExtentX();

	double getExtentY();

	double getExtentZ();
}
