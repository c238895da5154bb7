/*
 * Pressure plate whose 0 to 15 power, also its metadata, grows with the number of entities on it,
 * capped at maxWeight, and which uses a tick rate of 10.
 */
package unnamed;

public class BlockWeightedPressurePlate extends PressurePlateBlock {
	public static final IntegerProperty power = IntegerProperty.create(
			Strings2.table[~0x1285 & 0x17b], 0, 15);
	private final int maxWeight;

	protected BlockWeightedPressurePlate(Material2 materialIn, int maxWeightIn) {
		this(materialIn, maxWeightIn, materialIn.getColor());
	}

	protected BlockWeightedPressurePlate(Material2 materialIn, int maxWeightIn,
			MapColor color) {
		super(materialIn, color);
		setDefaultState(stateContainer.getBaseState()
				.withProperty(power, Integer.valueOf(0)));
		maxWeight = maxWeightIn;
	}

	@Override
	protected int getPower(BlockState state) {
		return state.getValue(power).intValue();
	}

	@Override
	protected BlockState withPower(BlockState state, int strength) {
		return state.withProperty(power, strength);
	}

	@Override
	protected int getInputPower(World worldIn, BlockPos pos) {
		// Counts every entity in the plate box, capped at maxWeight, and scales the count to 0..15
		// rounding up: maxWeight 10 with 3 entities gives ceil(4.5) = 5, and 10 or more give 15.
		int i = Math
				.min(worldIn
						.getEntitiesWithinBox(Entity.class, getPlateBox(pos))
						.size(), maxWeight);

		// A maxWeight of 0 caps the count at 0, so this branch and its division are never reached.
		if (i > 0) {
			float f = Math.min((float) maxWeight, (float) i) / (float) maxWeight;
			return MathHelper.ceil(f * 15.0F);
		} else {
			return 0;
		}
	}

	@Override
	public int tickRate(World worldIn) {
		return 10;
	}

	@Override
	public BlockState getStateFromMeta(int meta) {
		return getDefaultState().withProperty(power, Integer.valueOf(meta));
	}

	@Override
	public int getMetaFromState(BlockState state) {
		return state.getValue(power).intValue();
	}

	@Override
	protected StateContainer createStateContainer() {
		return new StateContainer(this, power);
	}
}
