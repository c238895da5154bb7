/*
 * A fence post that links to fences of the same material, to fence gates, and to opaque full
 * blocks other than gourds and barriers. getActualState stores the four links in boolean
 * properties, which are never written to metadata. onBlockWillBreak and addCollisionBoxesToList
 * recompute the links and resize the block bounds from them. Activation on the server goes to
 * leash tying.
 */
package unnamed;

import java.util.List;

public class Fence extends Block
{
    public static final BooleanProperty east;
    public static final BooleanProperty west;
    public static final BooleanProperty south;
    public static final BooleanProperty north = BooleanProperty.of(Lang.strings[~0x6a56 & 0xbbd]);

    @Override
    public int getMetaFromState(BlockState state) { return 0; } static {
        south = BooleanProperty.of(Lang.strings[0x31aa & 0x3ba]);
        west = BooleanProperty.of(Lang.strings[0xbab & 0x21eb]);
        east = BooleanProperty.of(Lang.strings[0x9be & ~0x7e13]);
    }

    @Override
    public void onBlockWillBreak(WorldView world, BlockPos pos)
    {
        // North and south connections stretch the post along Z, and west and east along X.
        // The post alone spans 0.375 to 0.625.
        boolean connectsEast = this.canConnectTo(world, pos.north());
        boolean connectsUp = this.canConnectTo(world, pos.south());
        boolean connectsDown = this.canConnectTo(world, pos.west());
        boolean connectsSouth = this.canConnectTo(world, pos.east());
        float minX = 0.375F;
        float maxX = 0.625F;
        float minZ = 0.375F;
        float maxZ = 0.625F;

        if (connectsEast)
        {
            minZ = 0.0F;
        }

        if (connectsUp)
        {
            maxZ = 1.0F;
        }

        if (connectsDown)
        {
            minX = 0.0F;
        }

        if (connectsSouth)
        {
            maxX = 1.0F;
        }

        // For example, a fence linked only to the north gets Z from 0.0 to 0.625 and X from 0.375
        // to 0.625.
        this.setBlockBounds(minX, 0.0F, minZ, maxX, 1.0F, maxZ);
    }

    @Override
    public BlockState getActualState(BlockState state, WorldView world, BlockPos pos)
    {
        return state.withProperty(north, this.canConnectTo(world, pos.north())).withProperty(south, this.canConnectTo(world, pos.south())).withProperty(west, this.canConnectTo(world, pos.west())).withProperty(east, this.canConnectTo(world, pos.east()));
    }

    @Override
    protected StateContainer createStateContainer()
    {
        return new StateContainer(this, north, south, east, west);
    }

    public boolean canConnectTo(WorldView world, BlockPos pos)
    {
        Block block = world.getBlockStateAt(pos).getBlock();
        // Barriers never connect. Any other neighbour connects if it is a fence of the same
        // material, any fence gate, or a full opaque block with opaque material that is not a
        // gourd, so a fence of another material does not link.
        return block != ObjectRegistry.BARRIER && (block instanceof Fence && block.material == this.material || block instanceof FenceGate || block.material.isOpaque() && block.isFullOpaque() && block.material != Material2.GOURD);
    }

    @Override
    public boolean isFullCube()
    {
        return false;
    }

    @Override
    public boolean isProvidingPowerTo(WorldView world, BlockPos pos, Direction2 side)
    {
        return true;
    }

    public Fence(Material2 material)
    {
        // Uses the material's own color as the map color.
        this(material, material.getColor());
    }

    @Override
    public boolean canPlaceOn(WorldView world, BlockPos pos)
    {
        return false;
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity player, Direction2 side, float hitX, float hitY, float hitZ)
    {
        // The client always reports the click as handled; the server returns what
        // LeadItem.tieLeashes returns.
        return world.isRemote ? true : LeadItem.tieLeashes(player, world, pos);
    }

    public Fence(Material2 material, MapColor color)
    {
        super(material, color);
        // A new fence starts with all four connection properties false.
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(north, Boolean.FALSE).withProperty(south, Boolean.FALSE).withProperty(west, Boolean.FALSE).withProperty(east, Boolean.FALSE));
        this.setCreativeTab(ItemType.DECORATIONS);
    }

    @Override
    public void addCollisionBoxesToList(World world, BlockPos pos, BlockState state, AxisAlignedBox mask, List<AxisAlignedBox> list, Entity entity)
    {
        // Collision uses up to two 1.5-tall boxes: one spanning Z for north/south connections, and
        // one spanning X for west/east. For example, an east-only fence gets an X box from
        // 0.375 to 1.0.
        boolean connectsEast = this.canConnectTo(world, pos.north());
        boolean connectsUp = this.canConnectTo(world, pos.south());
        boolean connectsDown = this.canConnectTo(world, pos.west());
        boolean connectsSouth = this.canConnectTo(world, pos.east());
        float minX = 0.375F;
        float maxX = 0.625F;
        float minZ = 0.375F;
        float maxZ = 0.625F;

        if (connectsEast)
        {
            minZ = 0.0F;
        }

        if (connectsUp)
        {
            maxZ = 1.0F;
        }

        // collision boxes are 1.5 blocks tall so entities cannot jump over
        if (connectsEast || connectsUp)
        {
            this.setBlockBounds(minX, 0.0F, minZ, maxX, 1.5F, maxZ);
            super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
        }

        minX = 0.375F;
        maxX = 0.625F;
        minZ = 0.375F;
        maxZ = 0.625F;

        if (connectsDown)
        {
            minX = 0.0F;
        }

        if (connectsSouth)
        {
            maxX = 1.0F;
        }

        // The X box is also added when there are no north or south links, so an unconnected post
        // still gets its 0.375 to 0.625 square. A post with only north or south links gets the Z
        // box alone.
        if (connectsDown || connectsSouth || !connectsEast && !connectsUp)
        {
            this.setBlockBounds(minX, 0.0F, minZ, maxX, 1.5F, maxZ);
            super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
        }

        if (connectsEast)
        {
            minZ = 0.0F;
        }

        if (connectsUp)
        {
            maxZ = 1.0F;
        }

        // Puts the merged X and Z extents back at height 1.0 after the collision boxes are added,
        // the same bounds that onBlockWillBreak sets.
        this.setBlockBounds(minX, 0.0F, minZ, maxX, 1.0F, maxZ);
    }

    @Override
    public boolean isFullOpaque()
    {
        return false;
    }
}
