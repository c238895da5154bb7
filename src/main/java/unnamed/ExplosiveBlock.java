/*
 * Describes a block with one boolean explodeProperty, stored in metadata bit 0, that turns into a
 * primed entity when set off. It is set off by redstone power (on a neighbor change or in
 * onBlockBreak), by flint and steel or a fire charge used on it, or by a burning fishing hook
 * inside it. Each of these paths copies the state with the flag set to true, calls explode, and
 * then sets the position to air. explode spawns the entity only on the server and only when the
 * flag is true, so onBlockBroken with the default false state spawns nothing. An explosion nearby
 * spawns a primed entity directly, with a shortened fuse.
 */
package unnamed;

public class ExplosiveBlock extends Block {
    public static final BooleanProperty explodeProperty;

    @Override
    public BlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(explodeProperty, (meta & 1) > 0);
    }

    @Override
    public boolean canPlaceInWorld(Explosion explosion) {
        // Returns false for every explosion, whatever its source.
        return false;
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos pos, BlockState state, Block block) {
        if (world.isBlockPowered(pos)) {
            // The flag is forced to true so that explode's check passes. The block is then removed
            // so it cannot be set off again.
            this.onBlockBroken(world, pos, state.withProperty(explodeProperty, Boolean.TRUE));
            world.setBlockToAir(pos);
        }
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(explodeProperty) ? 1 : 0;
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity player, Direction2 facing, float hitX, float hitY, float hitZ) {
        // With no active stack the click falls through to the superclass.
        if (player.getActiveItemStack() != null) {
            Item item = player.getActiveItemStack().getItem();
            if (item == Items.flintAndSteel || item == Items.fireCharge) {
                this.explode(world, pos, state.withProperty(explodeProperty, Boolean.TRUE), player);
                world.setBlockToAir(pos);
                // Flint and steel loses one point of durability. A fire charge is used up one at a
                // time, except in creative mode.
                if (item == Items.flintAndSteel) {
                    player.getActiveItemStack().damageItem(1, player);
                } else if (!player.abilities.isCreativeMode) {
                    --player.getActiveItemStack().count;
                }

                // Returning true reports the click as handled, so the superclass behavior is
                // skipped.
                return true;
            }
        }

        return super.onBlockActivated(world, pos, state, player, facing, hitX, hitY, hitZ);
    }

    public void explode(World world, BlockPos pos, BlockState state, LivingEntity igniter) {
        // On the client, or while the flag is false, nothing happens. The entity is placed at the
        // horizontal center of the block and at its bottom edge.
        if (!world.isRemote && state.getValue(explodeProperty)) {
            PrimedBlockEntity primed = new PrimedBlockEntity(world, pos.getX() + 0.5f, pos.getY(),
                    pos.getZ() + 0.5f, igniter);
            world.spawnEntity(primed);
            // The sound name comes from the shared string table and plays at the primed entity.
            world.playSound(primed, Strings2.strings[0x6e4 & 0xf4], 1.0f, 1.0f);
        }
    }

    public ExplosiveBlock() {
        super(Material2.EXPLOSIVE);
        // The block starts unprimed, so a plain break through onBlockBroken does not spawn
        // anything.
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(explodeProperty, Boolean.FALSE));
        this.setCreativeTab(ItemType.REDSTONE);
    }

    @Override
    protected StateContainer createStateContainer() {
        return new StateContainer(this, explodeProperty);
    }

    @Override
    public void onBlockBroken(World world, BlockPos pos, BlockState blockState) {
        // No igniter is credited when the block is broken this way.
        this.explode(world, pos, blockState, null);
    }

    @Override
    public void onBlockExploded(World world, BlockPos pos, Explosion explosion) {
        // The exploding entity of the causing explosion becomes the igniter of the new primed
        // entity.
        if (!world.isRemote) {
            PrimedBlockEntity primed = new PrimedBlockEntity(world, pos.getX() + 0.5f, pos.getY(),
                    pos.getZ() + 0.5f, explosion.getExplodingEntity());
            // The new fuse is nextInt(fuse / 4) + fuse / 8. With a starting fuse of 80 this is 10
            // to 29. nextInt needs a positive bound, so the starting fuse must be at least 4.
            primed.fuse = world.rand.nextInt(primed.fuse / 4) + primed.fuse / 8;
            world.spawnEntity(primed);
        }
    }

    @Override
    public void onBlockBreak(World world, BlockPos pos, BlockState state) {
        // The superclass runs first, and only then is the power check made.
        super.onBlockBreak(world, pos, state);
        if (world.isBlockPowered(pos)) {
            this.onBlockBroken(world, pos, state.withProperty(explodeProperty, Boolean.TRUE));
            world.setBlockToAir(pos);
        }
    }

    @Override
    public void onEntityInside(World world, BlockPos pos, BlockState state, Entity entity) {
        if (!world.isRemote) {
            // Only a burning fishing hook sets the block off, and only on the server.
            if (entity instanceof FishingHook) {
                FishingHook hook = (FishingHook) entity;
                if (hook.isBurning()) {
                    // The angler is credited only if it is a LivingEntity; otherwise the igniter
                    // is null.
                    LivingEntity igniter = hook.angler instanceof LivingEntity ? (LivingEntity) hook.angler : null;
                    // The live world state is read here, not the state passed in, and the flag is
                    // then forced on.
                    this.explode(world, pos, world.getBlockState(pos).withProperty(explodeProperty, Boolean.TRUE), igniter);
                    world.setBlockToAir(pos);
                }
            }

        }
    }

    static {
        explodeProperty = BooleanProperty.of(ArgStrings.strings[0x1c7 & 0x6fd7]);
    }
}
