/*
 * Picks one of four shared block entities from the stack's item and hands it to the entity render
 * dispatcher at the origin. Skulls skip that path and go straight to the skull renderer, along
 * with the owner profile that getProfile reads from the stack's tag. The banner entity is refilled
 * from each stack before drawing. Every item that is not a banner, skull, ender chest or trapped
 * chest is drawn as a plain chest.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

/**
 * Draws the items whose model is built in (chests, ender chests, banners and skulls) with their
 * block entity renderers, in a one-block space from 0 to 1 on each axis.
 */
public class BuiltInItemRenderer {

	/**
	 * One shared instance; the entities below are reused for every item it draws.
	 */
	public static BuiltInItemRenderer instance = new BuiltInItemRenderer();

	private final ChestTileEntity chest = new ChestTileEntity(0);
	private final ChestTileEntity trappedChest = new ChestTileEntity(1);
	private final TileChestLid enderChest = new TileChestLid();
	private final TintedStorageEntity banner = new TintedStorageEntity();

	public void render(final ItemStack stack) {

		final Item item = stack.getItem();

		if (item == Items.banner) {

			// The banner entity takes its colour and layers from the stack.
			banner.readClientData(stack);
			EntityRenderDispatcher.instance.renderEntity(banner, 0.0D, 0.0D, 0.0D, 0.0F);
		}

		else if (item == Items.skull) {

			if (SkullRenderer.instance != null) {

				GlStateManager.pushMatrix();
				// Drawn facing up, rotated 180, with the stack's damage passed as the skull type.
				// The matrix push and pop keep the skull's transforms from reaching later items.
				SkullRenderer.instance.renderSkull(0.0F, 0.0F, 0.0F, Direction2.UP, 180.0F, stack.getDamage(), getProfile(stack), -1);
				GlStateManager.enableCull();
				GlStateManager.popMatrix();
			}
		}

		else {

			// Past this point only an ender chest or a trapped chest gets its own entity, so any
			// other item lands in the last branch and draws as a plain chest.
			final Block block = Block.getBlockFromItem(item);

			if (block == Blocks.ENDER_CHEST) {

				EntityRenderDispatcher.instance.renderEntity(enderChest, 0.0D, 0.0D, 0.0D, 0.0F);
			}

			else if (block == Blocks.TRAPPED_CHEST) {

				EntityRenderDispatcher.instance.renderEntity(trappedChest, 0.0D, 0.0D, 0.0D, 0.0F);
			}

			else {

				EntityRenderDispatcher.instance.renderEntity(chest, 0.0D, 0.0D, 0.0D, 0.0F);
			}
		}
	}

	/** A player head's owner, read from the stack as the skull item stores it. */
	private static GameProfile getProfile(final ItemStack stack) {

		// Only damage 3 with a tag can carry an owner; any other stack gives null, which
		// renderSkull receives as the profile.
		if (stack.getDamage() != 3 || !stack.hasTag()) {

			return null;
		}

		final CompoundTag tag = stack.getTag();

		// Tag type 10 is a compound holding a full profile under that key. Type 8, checked next,
		// is a plain name string that fillProfile completes; an empty string gives null.
		if (tag.hasType(StringConstants.strings[14], 10)) {

			return ProfileNbtUtil.nbtToProfile(tag.getCompound(StringConstants.strings[14]));
		}

		if (tag.hasType(StringConstants.strings[14], 8) && tag.getString(StringConstants.strings[14]).length() > 0) {

			return SkullBlockEntity.fillProfile(new GameProfile(null, tag.getString(StringConstants.strings[14])));
		}

		return null;
	}
}
