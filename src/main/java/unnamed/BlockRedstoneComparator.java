/*
 * Two-state pressure plate whose powered flag maps to strength 15 or 0 and to meta 1 or 0.
 * getInputPower lists the entities in the plate box, all of them for EVERYTHING or only
 * LivingEntity instances for MOBS. It reports 15 as soon as one of them does not opt out through
 * doesNotTriggerPressurePlate; any other mode gives 0.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class BlockRedstoneComparator extends PressurePlateBlock {
	public static final BooleanProperty powered = BooleanProperty.of(GameStringTable.strings[0x2BFD & 0x3FD]);

	/**
	 * Which entities this plate reacts to.
	 */
	private final Sensitivity mode;

	protected BlockRedstoneComparator(Material2 materialIn, Sensitivity modeIn) {
		super(materialIn);
		setDefaultState(stateContainer.getBaseState()
				.withProperty(powered, Boolean.valueOf(false)));
		mode = modeIn;
	}

	@Override
	protected int getPower(BlockState state) {
		return state.getValue(powered).booleanValue() ? 15 : 0;
	}

	@Override
	protected BlockState withPower(BlockState state, int strength) {
		// Any strength above zero, e.g. 7, becomes powered, and getPower then reports 15.
		return state.withProperty(powered, strength > 0);
	}

	@Override
	public BlockState getStateFromMeta(int meta) {
		// Only meta 1 is powered; every other value reads as unpowered.
		return getDefaultState().withProperty(powered, meta == 1);
	}

	@Override
	protected int getInputPower(World worldIn, BlockPos pos) {
		AxisAlignedBox axisalignedbb = getPlateBox(pos);
		List<? extends Entity> list;

		switch (mode) {
			case EVERYTHING :
				list = worldIn.getEntitiesExcluding(null, axisalignedbb);
				break;

			case MOBS :
				list = worldIn.getEntitiesWithinBox(LivingEntity.class, axisalignedbb);
				break;

			default :
				return 0;
		}

		if (!list.isEmpty()) {
			Iterator iterator = list.iterator();

			while (iterator.hasNext()) {
				Entity entity = (Entity) iterator.next();

				if (!entity.doesNotTriggerPressurePlate()) {
					return 15;
				}
			}
		}

		return 0;
	}

	@Override
	protected StateContainer createStateContainer() {
		return new StateContainer(this, powered);
	}

	@Override
	public int getMetaFromState(BlockState state) {
		return state.getValue(powered).booleanValue() ? 1 : 0;
	}
}
