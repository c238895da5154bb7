/*
 * Hands DiggerItem the float 1.0, the material and one set of ten earth and snow blocks that every
 * shovel shares, while isValidBlock answers for the two snow blocks alone.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Set;

public class ShovelItem extends DiggerItem {

	/**
	 * Built once when the class loads, from the registry fields as they are at that moment.
	 */
	private static final Set<Block> filteredTypes = Sets.newHashSet(ObjectRegistry.clay, ObjectRegistry.dirt, ObjectRegistry.farmland, ObjectRegistry.grass, ObjectRegistry.gravel,
			ObjectRegistry.mycelium, ObjectRegistry.sand, ObjectRegistry.snow, ObjectRegistry.snowLayer, ObjectRegistry.soulSand);

	public ShovelItem(Material material) {
		super(1.0f, material, filteredTypes);
	}

	/**
	 * Narrower than filteredTypes: only the two snow blocks count as valid, though the set passed
	 * to super holds ten.
	 */
	@Override
	public boolean isValidBlock(Block baseblock) {
		return baseblock == ObjectRegistry.snowLayer || baseblock == ObjectRegistry.snow;
	}
}
