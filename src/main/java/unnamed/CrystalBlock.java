/*
 * A decorative block with one enum variant stored whole in metadata, and it drops no items. Its
 * variants map to stone, cobblestone and the stone-brick kinds through getPickBlock. When it is
 * broken on the server and a game rule is on, it spawns an AmbushingMob at the block instead. The
 * static isCrystalState test accepts plain stone, cobblestone and any stone-brick state.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class CrystalBlock extends Block {

    public static final EnumProperty2<CrystalVariant> VARIANT =
            EnumProperty2.create(Lang.strings[~0x5e0c & 0x13d7], CrystalVariant.class);

    public CrystalBlock() {
        super(Material2.CLAY);
        // STONE is the default variant, and getPickBlock also falls back to it for any variant it
        // does not list.
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(VARIANT, CrystalVariant.STONE));
        this.setHardness(0.0f);
        this.setCreativeTab(ItemType.DECORATIONS);
    }

    @Override
    public int getMetaFromState(final BlockState state) {
        // Metadata is only the variant's own value, so getStateFromMeta can rebuild the whole
        // state from it.
        return state.getValue(VARIANT).getMetadata();
    }

    @Override
    public int quantityDropped(final Random random) {
        // Zero leaves the ordinary item drop empty; dropBlockAsItemWithChance spawns a mob
        // instead.
        return 0;
    }

    @Override
    protected ItemStack getPickBlock(final BlockState state) {
        // Returns the item of the block the variant mimics: STONEBRICK with MOSSY, CRACKED or
        // CHISELED metadata for the brick kinds, COBBLESTONE, and plain STONE for STONE or any
        // other variant.
        switch (state.getValue(VARIANT)) {
            case STONE_BRICK:
                return new ItemStack(Blocks.STONEBRICK);
            case MOSSY_STONE_BRICK:
                return new ItemStack(Blocks.STONEBRICK, 1, ToolNameProvider.MOSSY.getMetadata());
            case CRACKED_STONE_BRICK:
                return new ItemStack(Blocks.STONEBRICK, 1, ToolNameProvider.CRACKED.getMetadata());
            case CHISELED_STONE_BRICK:
                return new ItemStack(Blocks.STONEBRICK, 1, ToolNameProvider.CHISELED.getMetadata());
            case COBBLESTONE:
                return new ItemStack(Blocks.COBBLESTONE);
            default:
                return new ItemStack(Blocks.STONE);
        }
    }

    @Override
    public void dropBlockAsItemWithChance(final World world, final BlockPos pos, final BlockState state, final float chance, final int fortune) {
        // Only on the server and only when the named game rule is true; the mob is centred on the
        // block in x and z at its floor height, then spawned before its death effects are played.
        if (!world.isRemote && world.getGameRules().getBoolean(Labels.strings[~0x366c & 0x49b])) {
            final AmbushingMob mob = new AmbushingMob(world);
            mob.setLocationAndAngles(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, 0.0f, 0.0f);
            world.spawnEntity(mob);
            mob.playDeathEffects();
        }
    }

    @Override
    public BlockState getStateFromMeta(final int meta) {
        // byMetadata turns meta back into a variant, the inverse of getMetaFromState.
        return this.getDefaultState().<CrystalVariant>withProperty(VARIANT, CrystalVariant.byMetadata(meta));
    }

    @Override
    public void getSubBlocks(final Item item, final ItemType tab, final List<ItemStack> list) {
        // One stack per variant, with damage set to that variant's metadata, so every variant is
        // listed.
        for (final CrystalVariant variant : CrystalVariant.values()) {
            list.add(new ItemStack(item, 1, variant.getMetadata()));
        }
    }

    @Override
    protected StateContainer createStateContainer() {
        return new StateContainer(this, VARIANT);
    }

    @Override
    public int getWeakPower(final World world, final BlockPos pos) {
        // Reads whatever state is at pos and returns that block's metadata; for a CrystalBlock
        // that is the variant's metadata.
        final BlockState current = world.getBlockStateAt(pos);
        return current.getBlock().getMetaFromState(current);
    }

    public static boolean isCrystalState(final BlockState state) {
        final Block block = state.getBlock();
        // True for the one STONE state whose type is STONE, compared by identity, or for any state
        // of COBBLESTONE or STONEBRICK whatever its properties.
        return state == Blocks.STONE.getDefaultState()
                .<ItemNameProvider>withProperty(TypeBlock.typeProperty, ItemNameProvider.STONE)
                || block == Blocks.COBBLESTONE || block == Blocks.STONEBRICK;
    }

    /** The same as isCrystalState: a block a silverfish can hide in. */
    public static boolean isBlockSupported(final BlockState state) {
        return isCrystalState(state);
    }

}
