/*
 * A skull item whose damage value picks one of five variants for its name, its creative subitems
 * and its placement. Damage 3 may carry a player name in its tag, stored under one key either as a
 * string or as a profile compound. Placing it on the server sets the skull block, fills its block
 * entity with either that profile or the skull type plus a rotation, and then calls onSkullPlaced.
 * onEntityItemUpdate turns a plain name string into a filled profile compound stored under the
 * same key.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.List;

public class SkullItem extends Item {
    /**
     * Indexed by damage value. getRawName clamps bad values to index 0, and getSubItems yields one
     * stack per entry.
     */
    private static final String[] SKULL_NAMES = new String[]{StringConstants.strings[16], Captions.strings[106], StringConstants.strings[17], Labels.strings[604], StringConstants.strings[18]};

    public SkullItem() {
        this.setCreativeTab(ItemType.DECORATIONS);
        this.setMaxDamage(0);
        this.setHasSubtypes(true);
    }

    @Override
    public void getSubItems(Item item, ItemType creativemodetab, List<ItemStack> list) {
        for (int i = 0; i < SKULL_NAMES.length; ++i) {
            list.add(new ItemStack(item, 1, i));
        }

    }

    @Override
    public String getFullDisplayName(ItemStack itemstack) {
        // Only damage 3 with a tag gets a custom name. A string (type 8) under the key is used
        // directly, and otherwise a compound (type 10) is used if it has a string field under
        // Lang.strings[447]. Both are formatted with the same template.
        if (itemstack.getDamage() == 3 && itemstack.hasTag()) {
            if (itemstack.getTag().hasType(StringConstants.strings[14], 8)) {
                return TextUtil.format(StringConstants.strings[15], itemstack.getTag().getString(StringConstants.strings[14]));
            }

            if (itemstack.getTag().hasType(StringConstants.strings[14], 10)) {
                CompoundTag nbttagcompound = itemstack.getTag().getCompound(StringConstants.strings[14]);
                if (nbttagcompound.hasType(Lang.strings[447], 8)) {
                    return TextUtil.format(StringConstants.strings[15], nbttagcompound.getString(Lang.strings[447]));
                }
            }
        }

        return super.getFullDisplayName(itemstack);
    }

    @Override
    public int getItemBurnTime(int i) {
        // Returns its argument unchanged.
        return i;
    }

    @Override
    public boolean onItemUseOnBlock(ItemStack itemstack, PlayerEntity entityhuman, World world, BlockPos blockposition, Direction2 enumdirection, float hitX, float hitY, float hitZ) {
        if (enumdirection == Direction2.DOWN) {
            return false;
        } else {
            // If the clicked block fails canConnectTo, the skull goes into the neighbour across
            // the face, but only when the clicked block's material is tool-required. Otherwise the
            // clicked position itself is used.
            if (!world.getBlockState(blockposition).getBlock().canConnectTo(world, blockposition)) {
                if (!world.getBlockState(blockposition).getBlock().getMaterial().isToolRequired()) {
                    return false;
                }

                blockposition = blockposition.offsetOne(enumdirection);
            }

            if (!entityhuman.canPlayerEditBlock(blockposition, enumdirection, itemstack)) {
                return false;
            } else if (!Blocks.SKULL.isSideSolid(world, blockposition)) {
                return false;
            } else {
                // On the client nothing is placed or consumed, but true is still returned.
                if (!world.isClient) {
                    world.setBlockStateWithFlags(blockposition, Blocks.SKULL.getDefaultState().withProperty(GolemBlock.FACING, enumdirection), 3);
                    int i = 0;
                    if (enumdirection == Direction2.UP) {
                        // Rotation is computed only for top faces and stays 0 otherwise. Unlike a
                        // sign there is no 180 offset, so yaw 90 gives 4.
                        i = MathHelper.floor((double) (entityhuman.rotationYaw * 16.0F / 360.0F) + 0.5D) & 15;
                    }
                    BlockEntityBase tileentity = world.getBlockEntity(blockposition);
                    if (tileentity instanceof SkullBlockEntity) {
                        SkullBlockEntity tileentityskull = (SkullBlockEntity) tileentity;
                        if (itemstack.getDamage() == 3) {
                            GameProfile gameprofile = null;
                            if (itemstack.hasTag()) {
                                CompoundTag nbttagcompound = itemstack.getTag();
                                // A compound profile takes precedence. A non-empty name string
                                // builds a profile with a null id. In any other case null is
                                // passed to setPlayerProfile.
                                if (nbttagcompound.hasType(StringConstants.strings[14], 10)) {
                                    gameprofile = ProfileNbtUtil.nbtToProfile(nbttagcompound.getCompound(StringConstants.strings[14]));
                                } else if (nbttagcompound.hasType(StringConstants.strings[14], 8) && nbttagcompound.getString(StringConstants.strings[14]).length() > 0) {
                                    gameprofile = new GameProfile(null, nbttagcompound.getString(StringConstants.strings[14]));
                                }
                            }

                            tileentityskull.setPlayerProfile(gameprofile);
                        } else {
                            // Damage values other than 3 are passed straight through as the skull
                            // type.
                            tileentityskull.setSkullType(itemstack.getDamage());
                        }

                        tileentityskull.setRotation(i);
                        Blocks.SKULL.onSkullPlaced(world, blockposition, tileentityskull);
                    }

                    // One item is consumed even when the block entity at the spot is not a skull.
                    --itemstack.count;
                }

                return true;
            }
        }
    }

    @Override
    public boolean onEntityItemUpdate(CompoundTag nbttagcompound) {
        super.onEntityItemUpdate(nbttagcompound);
        // Only a non-empty string is replaced, with a compound holding the profile filled in by
        // SkullBlockEntity. True reports that the tag was changed.
        if (nbttagcompound.hasType(StringConstants.strings[14], 8) && nbttagcompound.getString(StringConstants.strings[14]).length() > 0) {
            GameProfile gameprofile = SkullBlockEntity.fillProfile(new GameProfile(null, nbttagcompound.getString(StringConstants.strings[14])));
            nbttagcompound.put(StringConstants.strings[14], ProfileNbtUtil.profileToNbt(new CompoundTag(), gameprofile));
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String getRawName(ItemStack itemstack) {
        int i = itemstack.getDamage();
        // Damage outside 0–4, such as -1 or 7, falls back to the first name.
        if (i < 0 || i >= SKULL_NAMES.length) {
            i = 0;
        }

        // The key is the base translation key, then Lang.strings[113], then the variant name.
        return super.getTranslationKey() + Lang.strings[113] + SKULL_NAMES[i];
    }
}
