/*
 * Places a banner when used: a standing banner on a top face, or a wall banner on a side face,
 * whose block entity then copies its data from the stack. Its tint colour, name, creative subtypes
 * and tooltip all read one sub-compound of the stack's tag. When that sub-compound has no stored
 * colour, the stack's damage value is the base dye. getSubItems writes stacks in the same shape
 * that getBaseColor and addInformation read back.
 */
package unnamed;

import java.util.List;

public class BannerItem extends BlockItem
{
    /**
     * Called when a Block is right-clicked with this Item
     */
    public boolean onItemUseOnBlock(ItemStack stack, PlayerEntity player, World world, BlockPos pos, Direction2 side, float ignoredHitX, float ignoredHitY, float ignoredHitZ)
    {
        // Rejects the bottom face and any clicked block that is not solid.
        if (side == Direction2.DOWN)
        {
            // Refusing the underside means a banner is never placed below a block by this item.
            return false;
        }
        else if (!world.getBlockState(pos).getBlock().getMaterial().isSolid())
        {
            return false;
        }
        else
        {
            // The target is the cell next to the clicked block on the clicked side, and every
            // later check and the placement use it.
            BlockPos blockpos = pos.offsetOne(side);

            if (!player.canPlayerEditBlock(blockpos, side, stack))
            {
                return false;
            }
            else if (!Blocks.standingBanner.isSideSolid(world, blockpos))
            {
                return false;
            }
            else if (world.isRemote)
            {
                // The client reports success without placing, so only the server sets the block
                // and uses up the item.
                return true;
            }
            else
            {
                if (side == Direction2.UP)
                {
                    // Maps yaw to 16 steps of 22.5 degrees, turned by 180. Yaw 0 gives 8, and yaw
                    // 180 gives 16, which & 15 wraps to 0.
                    int i = MathHelper.floorDouble((double)((player.rotationYaw + 180.0F) * 16.0F / 360.0F) + 0.5D) & 15;
                    // The rotation index, 0 to 15, is stored in the standing banner's LEVEL
                    // property.
                    world.setBlockStateWithFlags(blockpos, Blocks.standingBanner.getDefaultState().withProperty(LevelBlock.LEVEL, Integer.valueOf(i)), 3);
                }
                else
                {
                    // Side faces get the wall variant, facing the clicked side.
                    world.setBlockStateWithFlags(blockpos, Blocks.wallBanner.getDefaultState().withProperty(WallMountedBlock.FACING, side), 3);
                }

                // The count drops before the tile entity copies its values from the same stack.
                --stack.count;
                // If the block entity is missing or of another type, the block keeps its default
                // data.
                BlockEntityBase TileEntity = world.getTileEntity(blockpos);

                if (TileEntity instanceof TintedStorageEntity)
                {
                    ((TintedStorageEntity)TileEntity).readClientData(stack);
                }

                return true;
            }
        }
    }

    public int getColorFromTint(ItemStack stack, int tintIndex)
    {
        // Layer 0 is white. Other layers use the map colour of the base colour.
        if (tintIndex == 0)
        {
            // 16777215 is 0xFFFFFF, so layer 0 is left untinted and every other tint index gets
            // the base colour.
            return 16777215;
        }
        else
        {
            DyeColor enumdyecolor = this.getBaseColor(stack);
            return enumdyecolor.getMapColor().rgb;
        }
    }

    public String getDisplayName(ItemStack stack)
    {
        // The name is a translation key made of a prefix, the colour's unlocalized name and a
        // suffix, translated as one string.
        String s = Labels.values[0x5bbd & 0x79c];
        DyeColor enumdyecolor = this.getBaseColor(stack);
        return TextUtil.translate(s + enumdyecolor.getUnlocalizedName() + Lang.values[~0x551b & 0xcc]);
    }

    public ItemType getCreativeTab()
    {
        return ItemType.DECORATIONS;
    }

    /**
     * Uses the stored colour when the sub-compound has that key. Otherwise the stack's damage is
     * used as the dye damage.
     */
    private DyeColor getBaseColor(ItemStack stack)
    {
        CompoundTag nbttagcompound = stack.getSubTag(Labels.values[0x30f & 0x2b0f], false);
        DyeColor enumdyecolor;

        if (nbttagcompound != null && nbttagcompound.hasKey(Labels.values[0x3df & 0x139f]))
        {
            enumdyecolor = DyeColor.byDyeDamage(nbttagcompound.getInteger(Labels.values[0x4f9f & 0x139f]));
        }
        else
        {
            // For example, a plain stack with damage 4 shows the dye whose dye damage is 4.
            enumdyecolor = DyeColor.byDyeDamage(stack.getDamage());
        }

        return enumdyecolor;
    }

    public BannerItem()
    {
        super(Blocks.standingBanner);
        // Stacks up to 16, with subtypes and no durability.
        this.maxStackSize = 16;
        this.setCreativeTab(ItemType.DECORATIONS);
        this.setHasSubtypes(true);
        this.setMaxDamage(0);
    }

    /**
     * returns a list of items with the same ID, but different meta
     */
    public void getSubItems(Item itemIn, ItemType tab, List <ItemStack > subItems)
    {
        // One stack per dye colour. Its damage and its stored colour both hold that dye's damage
        // value.
        for (DyeColor enumdyecolor : DyeColor.values())
        {
            CompoundTag nbttagcompound = new CompoundTag();
            // writeState fills the inner compound with the dye damage and a null second argument.
            // The compound is then nested under a key in a fresh outer tag that becomes the
            // stack's whole tag.
            TintedStorageEntity.writeState(nbttagcompound, enumdyecolor.getDyeDamage(), null);
            CompoundTag nbttagcompound1 = new CompoundTag();
            nbttagcompound1.setTag(Labels.values[~0x7cf0 & 0x631f], nbttagcompound);
            // Count 1, with damage equal to the dye damage, so getBaseColor gives the same colour
            // whether it reads the tag or the damage.
            ItemStack itemstack = new ItemStack(itemIn, 1, enumdyecolor.getDyeDamage());
            itemstack.setTag(nbttagcompound1);
            subItems.add(itemstack);
        }
    }

    public void addInformation(ItemStack stack, PlayerEntity ignoredPlayer, List <String > tooltip, boolean advanced)
    {
        // With no sub-compound, or no list key in it, no tooltip lines are added.
        CompoundTag nbttagcompound = stack.getSubTag(Labels.values[0x130f & ~0x5ce0], false);

        if (nbttagcompound != null && nbttagcompound.hasKey(Labels.values[0x1bfd & 0x39d]))
        {
            ListTag nbttaglist = nbttagcompound.getTagList(Labels.values[0x39d & 0x39d], 10);

            // The tooltip shows at most 6 entries. Entries whose pattern hash is unknown are
            // skipped but still count toward the 6.
            for (int i = 0; i < nbttaglist.tagCount() && i < 6; ++i)
            {
                CompoundTag nbttagcompound1 = nbttaglist.getCompoundTagAt(i);
                DyeColor enumdyecolor = DyeColor.byDyeDamage(nbttagcompound1.getInteger(Labels.values[~0x4140 & 0x4377]));
                BannerPattern potion = BannerPattern.byHash(nbttagcompound1.getString(Labels.values[0x7be & 0x139e]));

                if (potion != null)
                {
                    // Each line is one translated key made of a prefix, the pattern name, a
                    // separator and the layer's dye name.
                    tooltip.add(TextUtil.translate(Labels.values[0x39d & 0xb9c] + potion.getPatternName() + Lang.values[~0x7d8c & 0x19f5] + enumdyecolor.getUnlocalizedName()));
                }
            }
        }
    }
}
