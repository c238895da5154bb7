/*
 * A sapling-style plant with a wood variant and a two-stage ACTIVE counter packed into metadata.
 * Server random ticks and bone meal both call updateBlock, which first moves ACTIVE from 0 to 1
 * and on the next call grows a tree through generateStructure. Growth picks a tree feature by
 * variant and looks for a 2x2 square of same-variant saplings for the large kinds. It replaces the
 * sapling or square with air, and puts the saplings back if the feature fails.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class TriggeredBlock extends BushBlock implements Growable {
	
    public static final EnumProperty2<WoodType> VARIANT =
            EnumProperty2.create(Labels.strings[0xc71 & 0x40f1], WoodType.class);
    /**
     * Growth stage: 0 needs one more step, and 1 grows a tree on the next updateBlock.
     */
    public static final IntegerProperty ACTIVE =
            IntegerProperty.create(LocaleStrings.strings[0x2b7 & ~0x2d10], 0, 1);

    protected TriggeredBlock() {
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(VARIANT, WoodType.OAK).withProperty(ACTIVE, 0));
        final float radius = 0.4f;
        // A radius of 0.4 gives a box from 0.1 to 0.9 in x and z and from 0 to 0.8 high.
        this.setBlockBounds(0.5f - radius, 0.0f, 0.5f - radius, 0.5f + radius, radius * 2.0f, 0.5f + radius);
        this.setCreativeTab(ItemType.DECORATIONS);
    }

    public void updateBlock(final World world, final BlockPos pos, final BlockState state, final Random random) {
        // Stage 0 only advances to 1, with flag 4; stage 1 grows, so two successful calls are
        // needed for a tree.
        if (state.getValue(ACTIVE).intValue() == 0) {
            world.setBlockState(pos, state.cycleProperty(ACTIVE), 4);
        } else {
            generateStructure(world, pos, state, random);
        }
    }

    @Override
    public void updateTick(final World world, final BlockPos pos, final BlockState state, final Random random) {
        if (!world.isRemote) {
            super.updateTick(world, pos, state, random);
            // Runs on the server only. It needs light of at least 9 on the block above, then
            // passes a 1 in 7 roll.
            if (world.getLight(pos.up()) >= 9 && random.nextInt(7) == 0) {
                this.updateBlock(world, pos, state, random);
            }
        }
    }

    public void generateStructure(final World world, final BlockPos pos, final BlockState state, final Random random) {
        // The default used when no variant case replaces it, as for OAK: a one-in-ten big tree,
        // else a plain tree.
        Feature feature = (random.nextInt(10) == 0) ? new BigTreeFeature(true) : new TreeFeature(true);
        int offsetX = 0;
        int offsetZ = 0;
        boolean large = false;
        switch (state.getValue(VARIANT)) {
            case JUNGLE: {
                final BlockState logState =
                        Blocks.LOG.getDefaultState().<WoodType>withProperty(LogBlock.VARIANT, WoodType.JUNGLE);
                final BlockState leavesState =
                        Blocks.LEAVES.getDefaultState().<WoodType>withProperty(LeavesBlock.VARIANT, WoodType.JUNGLE)
                                .<Boolean>withProperty(BlockMushroom.growable, false);
                // Tries (0,0), (0,-1), (-1,0) and (-1,-1) as the low corner of a 2x2 square and
                // takes the first full one; e.g. pos at the +x +z corner of a square passes only
                // at (-1,-1), so the tree grows from pos offset by -1, 0, -1.
                search:
                for (int x = 0; x >= -1; --x) {
                    for (int z = 0; z >= -1; --z) {
                        if (this.isVariantAt(world, pos, x, z, WoodType.JUNGLE)) {
                            offsetX = x;
                            offsetZ = z;
                            feature = new MegaJungleFeature(true, 10, 20, logState, leavesState);
                            large = true;
                            break search;
                        }
                    }
                }
                if (!large) {
                    // Without a square this is a single jungle tree 4 to 10 high, grown at pos
                    // itself.
                    feature = new TreeFeature(true, 4 + random.nextInt(7), logState, leavesState, false);
                    offsetZ = (offsetX = 0);
                    break;
                }
                break;
            }
            case DARK_OAK: {
                search:
                for (int x = 0; x >= -1; --x) {
                    for (int z = 0; z >= -1; --z) {
                        if (this.isVariantAt(world, pos, x, z, WoodType.DARK_OAK)) {
                            offsetX = x;
                            offsetZ = z;
                            feature = new DarkOakTreeFeature(true);
                            large = true;
                            break search;
                        }
                    }
                }
                // Dark oak with no full square returns before anything changes, leaving the
                // sapling in place.
                if (!large) {
                    return;
                }
                break;
            }
            // A full square gives a MegaPineTreeFeature with a random boolean; otherwise a
            // SpruceTreeFeature at pos.
            case SPRUCE: {
                search:
                for (int x = 0; x >= -1; --x) {
                    for (int z = 0; z >= -1; --z) {
                        if (this.isVariantAt(world, pos, x, z, WoodType.SPRUCE)) {
                            offsetX = x;
                            offsetZ = z;
                            feature = new MegaPineTreeFeature(false, random.nextBoolean());
                            large = true;
                            break search;
                        }
                    }
                }
                if (!large) {
                    offsetZ = (offsetX = 0);
                    feature = new SpruceTreeFeature(true);
                    break;
                }
                break;
            }
            case ACACIA: {
                feature = new SavannaTreeFeature(true);
                break;
            }
            case BIRCH: {
                feature = new OakTreeFeature(true, false);
                break;
            }
        }
        final BlockState air = Blocks.AIR.getDefaultState();
        // The saplings are set to air first so the feature can build there; for a square, all four
        // cells from the found corner are cleared.
        if (large) {
            world.setBlockState(pos.addXYZ(offsetX, 0, offsetZ), air, 4);
            world.setBlockState(pos.addXYZ(offsetX + 1, 0, offsetZ), air, 4);
            world.setBlockState(pos.addXYZ(offsetX, 0, offsetZ + 1), air, 4);
            world.setBlockState(pos.addXYZ(offsetX + 1, 0, offsetZ + 1), air, 4);
        }
        else {
            world.setBlockState(pos, air, 4);
        }
        // If the feature fails, the cleared cells get the original state back, including its
        // ACTIVE value, so growth can be tried again.
        if (!feature.generate(world, random, pos.addXYZ(offsetX, 0, offsetZ))) {
            if (large) {
                world.setBlockState(pos.addXYZ(offsetX, 0, offsetZ), state, 4);
                world.setBlockState(pos.addXYZ(offsetX + 1, 0, offsetZ), state, 4);
                world.setBlockState(pos.addXYZ(offsetX, 0, offsetZ + 1), state, 4);
                world.setBlockState(pos.addXYZ(offsetX + 1, 0, offsetZ + 1), state, 4);
            }
            else {
                world.setBlockState(pos, state, 4);
            }
        }
    }

    @Override
    public int getMetaFromState(final BlockState state) {
        int meta = 0;
        meta |= state.getValue(VARIANT).getMetadata();
        // Variant metadata fills the low three bits and ACTIVE sets bit 3; e.g. variant metadata 5
        // with ACTIVE 1 gives 5 | 8 = 13.
        meta |= state.getValue(ACTIVE).intValue() << 3;
        return meta;
    }

    @Override
    public BlockState getStateFromMeta(final int meta) {
        // The inverse: meta & 7 is the variant, and bit 3 shifted down is ACTIVE.
        return this.getDefaultState().<WoodType>withProperty(VARIANT, WoodType.byMetadata(meta & 0x7)).<Integer>withProperty(ACTIVE, (meta & 0x8) >> 3);
    }

    @Override
    public int getHarvestLevel(final BlockState state) {
        // Returns the variant's metadata.
        return state.getValue(VARIANT).getMetadata();
    }

    @Override
    public void getSubBlocks(final Item item, final ItemType tab, final List<ItemStack> list) {
        for (final WoodType type : WoodType.values()) {
            list.add(new ItemStack(item, 1, type.getMetadata()));
        }
    }

    public boolean isVariant(final World world, final BlockPos pos, final WoodType variant) {
        final BlockState current = world.getBlockStateAt(pos);
        // True only for this same block with the given variant; any other block fails.
        return current.getBlock() == this && current.getValue(VARIANT) == variant;
    }

    private boolean isVariantAt(final World world, final BlockPos pos, final int x, final int z,
                                final WoodType variant) {
        // All four cells of the square whose low corner is pos plus (x, 0, z) must pass isVariant.
        return this.isVariant(world, pos.addXYZ(x, 0, z), variant)
                && this.isVariant(world, pos.addXYZ(x + 1, 0, z), variant)
                && this.isVariant(world, pos.addXYZ(x, 0, z + 1), variant)
                && this.isVariant(world, pos.addXYZ(x + 1, 0, z + 1), variant);
    }

    @Override
    protected StateContainer createStateContainer() {
        return new StateContainer(this, VARIANT, ACTIVE);
    }

    @Override
    public boolean canGrowBlock(final World world, final BlockPos pos, final BlockState state, final boolean isClient) {
        return true;
    }

    @Override
    public boolean canUseBonemeal(final World world, final Random random, final BlockPos pos, final BlockState state) {
        // A 45 percent chance, drawn from world.rand rather than from the random passed in.
        return world.rand.nextFloat() < 0.45;
    }

    @Override
    public void growBlock(final World world, final Random random, final BlockPos pos, final BlockState state) {
        // Bone meal advances one stage, the same as a successful random tick.
        this.updateBlock(world, pos, state, random);
    }

    @Override
    public String getLocalizedName() {
        // The key joins this block's unlocalized name and OAK's unlocalized name between two
        // string-table pieces, so every variant translates to the same name.
        return I18n.translate(this.getUnlocalizedName() + Lang.strings[~0x358e & 0x3071] + WoodType.OAK.getUnlocalizedName()
                + Lang.strings[~0x3b3a & 0x3e6]);
    }

}
