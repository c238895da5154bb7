/*
 * Holds one block item in an EntityItemStack block entity, and uses the entity's count as that
 * block's metadata. onBlockActivated takes an item from the player's hand only if isValidContent
 * accepts it. getActualState maps the stored block and metadata to a VARIANT for rendering, and
 * getColorMultiplier forwards to the held block. onBlockDestroyedByPlayer drops the held item. The
 * stand needs a solid block below it and drops itself when that block goes away.
 */
package unnamed;

import java.util.Random;

public class ItemStandBlock extends ConnectableBlock
{
	/**
	 * VARIANT is computed in getActualState from the block entity and is never stored. Only LEVEL
	 * reaches metadata.
	 */
	public static final EnumProperty2<StandContent> VARIANT = EnumProperty2.create(StringTable.strings[~0x5691 & 0x44ee], StandContent.class);
	public static final IntegerProperty LEVEL = IntegerProperty.create(StringTable.strings[0x426d & 0xcfd], 0, 15);


	@Override
	public BlockState getActualState(BlockState blockState, WorldView iBlockAccess, BlockPos vec) {
		// Stays EMPTY when there is no EntityItemStack, when the item is not a BlockItem, or when
		// the block and metadata match no case below.
		StandContent variant = StandContent.EMPTY;
		BlockEntityBase tileEntity = iBlockAccess.getBlockEntity(vec);
		if (tileEntity instanceof EntityItemStack) {
			EntityItemStack stand = (EntityItemStack)tileEntity;
			Item item = stand.getItem();
			if (item instanceof BlockItem) {
				// The entity's count holds the stored item's damage value, as written by
				// onBlockActivated, so here it acts as block metadata.
				int meta = stand.getCount();
				Block block = Block.getBlockFromItem(item);
				if (block == ObjectRegistry.BLOCK_37) {
					WoodType woodVariants = WoodType.byMetadata(meta);
					switch (woodVariants) {
						case OAK: {
							variant = StandContent.WOOD_1;
							break;
						}
						case SPRUCE: {
							variant = StandContent.WOOD_2;
							break;
						}
						case BIRCH: {
							variant = StandContent.WOOD_3;
							break;
						}
						case JUNGLE: {
							variant = StandContent.WOOD_4;
							break;
						}
						case ACACIA: {
							variant = StandContent.WOOD_5;
							break;
						}
						case DARK_OAK: {
							variant = StandContent.WOOD_6;
							break;
						}
						default: {
							variant = StandContent.EMPTY;
						}
					}
				} else if (block == ObjectRegistry.BLOCK_25) {
					// Only metadata 0 and 2 have variants. Any other value renders as EMPTY.
					switch (meta) {
						case 0: {
							variant = StandContent.BLOCK_25;
							break;
						}
						case 2: {
							variant = StandContent.BLOCK_25_ALT;
							break;
						}
						default: {
							variant = StandContent.EMPTY;
						}
					}
				} else if (block == ObjectRegistry.BLOCK_27) {
					variant = StandContent.BLOCK_27;
				} else if (block == ObjectRegistry.BLOCK_28) {
					// The metadata is read within FlowerType's RED colour group. Types with no
					// case fall back to EMPTY.
					switch (FlowerType.byMetadata(FlowerType.Color.RED, meta)) {
						case POPPY: {
							variant = StandContent.SECONDARY_1;
							break;
						}
						case BLUE_ORCHID: {
							variant = StandContent.SECONDARY_2;
							break;
						}
						case ALLIUM: {
							variant = StandContent.SECONDARY_3;
							break;
						}
						case HOUSTONIA: {
							variant = StandContent.SECONDARY_4;
							break;
						}
						case RED_TULIP: {
							variant = StandContent.SECONDARY_5;
							break;
						}
						case ORANGE_TULIP: {
							variant = StandContent.SECONDARY_6;
							break;
						}
						case WHITE_TULIP: {
							variant = StandContent.SECONDARY_7;
							break;
						}
						case PINK_TULIP: {
							variant = StandContent.SECONDARY_8;
							break;
						}
						case OXEYE_DAISY: {
							variant = StandContent.SECONDARY_9;
							break;
						}
						default: {
							variant = StandContent.EMPTY;
						}
					}
				} else if (block == ObjectRegistry.BLOCK_38) {
					variant = StandContent.BLOCK_38;
				} else if (block == ObjectRegistry.BLOCK_39) {
					variant = StandContent.BLOCK_39;
				} else if (block == ObjectRegistry.BLOCK_29) {
					variant = StandContent.BLOCK_25;
				} else if (block == ObjectRegistry.BLOCK_40) {
					variant = StandContent.BLOCK_40;
				}
			}
		}
		return blockState.withProperty(VARIANT, variant);
	}

	@Override
	public boolean onBlockActivated(World world, BlockPos vec, BlockState blockState, PlayerEntity playerBase, Direction2 direction, float hitX, float hitY, float hitZ) {
		// Each early false leaves the hand, the stand and the world unchanged. The hand must hold
		// a BlockItem, the stand must be empty, and isValidContent must accept the item's block
		// and damage.
		ItemStack currentItem = playerBase.inventory.getCurrentItem();
		if (currentItem == null || !(currentItem.getItem() instanceof BlockItem)) {
			return false;
		}
		EntityItemStack tileItemStandBase = this.getTileEntity(world, vec);
		if (tileItemStandBase == null) {
			return false;
		}
		if (tileItemStandBase.getItem() != null) {
			return false;
		}
		if (!this.isValidContent(Block.getBlockFromItem(currentItem.getItem()), currentItem.getDamage())) {
			return false;
		}
		// Stores the item with its damage value in the count slot. getActualState and
		// createContainer read that slot back as metadata.
		tileItemStandBase.setItemAndCount(currentItem.getItem(), currentItem.getDamage());
		tileItemStandBase.removeFromWorld();
		world.markBlockForUpdate(vec);
		playerBase.addStat(StatList.climbStat);
		// Creative players keep their stack. Otherwise one item is taken, and a stack going from 1
		// to 0 clears the selected slot.
		if (!playerBase.abilities.isCreativeMode && --currentItem.count <= 0) {
			playerBase.inventory.setInventorySlotContents(playerBase.inventory.selectedSlot, null);
		}
		return true;
	}

	public ItemStandBlock() {
		super(Material2.CIRCUITS);
		// onBlockPlaced here only sets the narrow collision bounds, so calling it from the
		// constructor gives every stand its size.
		this.setDefaultState(this.stateContainer.getDefaultState().withProperty(VARIANT, StandContent.EMPTY).withProperty(LEVEL, 0));
		this.onBlockPlaced();
	}

	@Override
	public boolean isSideSolid(World world, BlockPos vec) {
		// Also requires a solid block below.
		return super.isSideSolid(world, vec) && World.isSolid(world, vec.down());
	}

	private EntityItemStack getTileEntity(World world, BlockPos vec) {
		BlockEntityBase tileEntity = world.getBlockEntity(vec);
		if (tileEntity instanceof EntityItemStack) {
			return (EntityItemStack)tileEntity;
		}
		return null;
	}

	@Override
	public boolean isFullOpaque() {
		return false;
	}

	@Override
	public boolean isFullCube() {
		return false;
	}

	@Override
	public void onNeighborBlockChange(World world, BlockPos vec, BlockState blockState, Block block) {
		// Drops and removes the stand once the block below stops being solid.
		if (!World.isSolid(world, vec.down())) {
			this.dropBlockAsItem(world, vec, blockState, 0);
			world.setBlockToAir(vec);
		}
	}

	@Override
	public OffsetType getOffsetType() {
		return OffsetType.NONE;
	}

	@Override
	public int getMetaFromState(BlockState blockState) {
		return blockState.getValue(LEVEL);
	}

	@Override
	public int getColorMultiplier(WorldView iBlockAccess, BlockPos vec, int renderPass) {
		BlockEntityBase tileEntity = iBlockAccess.getBlockEntity(vec);
		if (tileEntity instanceof EntityItemStack) {
			EntityItemStack stand = (EntityItemStack)tileEntity;
			Item item = stand.getItem();
			if (item instanceof BlockItem) {
				Block block = Block.getBlockFromItem(item);
				return block.getColorMultiplier(iBlockAccess, vec, renderPass);
			}
		}
		// 0xFFFFFF, full white, is returned whenever no block item is held.
		return 16777215;
	}

	@Override
	public void onEntityCollided(World world, BlockPos vec, BlockState blockState, PlayerEntity entity) {
		super.onEntityCollided(world, vec, blockState, entity);
		// A creative player touching the stand empties it without dropping the item.
		if (entity.abilities.isCreativeMode) {
			EntityItemStack tileEntity = this.getTileEntity(world, vec);
			if (tileEntity != null) {
				tileEntity.setItemAndCount(null, 0);
			}
		}
	}

	@Override
	public void onBlockDestroyedByPlayer(World world, BlockPos vec, BlockState blockState) {
		EntityItemStack tileEntity = this.getTileEntity(world, vec);
		if (tileEntity != null && tileEntity.getItem() != null) {
			// Drops a single item whose damage is the stored count, restoring the metadata that
			// was captured on insertion.
			this.spawnAsEntity(world, vec, new ItemStack(tileEntity.getItem(), 1, tileEntity.getCount()));
		}
		super.onBlockDestroyedByPlayer(world, vec, blockState);
	}

	@Override
	public String getLocalizedName() {
		return I18n.translate(StringTable.strings[~0x4283 & 0xec]);
	}

	@Override
	protected StateContainer createStateContainer() {
		return new StateContainer(this, VARIANT, LEVEL);
	}

	private boolean isValidContent(Block block, int meta) {
		// && binds tighter than ||, so the metadata test applies only to BLOCK_25, which must
		// carry FERN's metadata. Every other listed block is accepted with any metadata.
		return block == ObjectRegistry.BLOCK_27 || block == ObjectRegistry.BLOCK_28 || block == ObjectRegistry.BLOCK_40 || block == ObjectRegistry.BLOCK_39 || block == ObjectRegistry.BLOCK_38 || block == ObjectRegistry.BLOCK_37 || block == ObjectRegistry.BLOCK_29 || block == ObjectRegistry.BLOCK_25 && meta == PlantType.FERN.getMeta();
	}

	@Override
	public int getRenderType() {
		return 3;
	}

	@Override
	public Item getItem(World world, BlockPos vec) {
		EntityItemStack tileEntity = this.getTileEntity(world, vec);
		// Falls back to the stand's own item when the stand is empty or has no entity.
		return tileEntity != null && tileEntity.getItem() != null ? tileEntity.getItem() : Items.flowerPot;
	}

	@Override
	public Item getItemDroppedWithFortune(BlockState blockState, Random random, int fortune) {
		return Items.flowerPot;
	}

	@Override
	public BlockEntityBase createContainer(World world, int contentId) {
		Block block = null;
		int meta = 0;
		// Ids 1 to 13 each pick a block and metadata. Any other id leaves block null and metadata
		// 0.
		switch (contentId) {
			case 1: {
				block = ObjectRegistry.BLOCK_28;
				meta = FlowerType.POPPY.getMeta();
				break;
			}
			case 2: {
				block = ObjectRegistry.BLOCK_27;
				break;
			}
			case 3: {
				block = ObjectRegistry.BLOCK_37;
				meta = WoodType.OAK.getMetadata();
				break;
			}
			case 4: {
				block = ObjectRegistry.BLOCK_37;
				meta = WoodType.SPRUCE.getMetadata();
				break;
			}
			case 5: {
				block = ObjectRegistry.BLOCK_37;
				meta = WoodType.BIRCH.getMetadata();
				break;
			}
			case 6: {
				block = ObjectRegistry.BLOCK_37;
				meta = WoodType.JUNGLE.getMetadata();
				break;
			}
			case 7: {
				block = ObjectRegistry.BLOCK_38;
				break;
			}
			case 8: {
				block = ObjectRegistry.BLOCK_39;
				break;
			}
			case 9: {
				block = ObjectRegistry.BLOCK_40;
				break;
			}
			case 10: {
				block = ObjectRegistry.BLOCK_29;
				break;
			}
			case 11: {
				block = ObjectRegistry.BLOCK_25;
				meta = PlantType.FERN.getMeta();
				break;
			}
			case 12: {
				block = ObjectRegistry.BLOCK_37;
				meta = WoodType.ACACIA.getMetadata();
				break;
			}
			case 13: {
				block = ObjectRegistry.BLOCK_37;
				meta = WoodType.DARK_OAK.getMetadata();
			}
		}
		return new EntityItemStack(Item.getByKey(block), meta);
	}

	@Override
	public boolean isBurning() {
		return true;
	}

	@Override
	public int getWeakPower(World world, BlockPos vec) {
		EntityItemStack tileEntity = this.getTileEntity(world, vec);
		// When an item is held, this returns the stored count, which is that item's metadata.
		// Otherwise it returns 0.
		return tileEntity != null && tileEntity.getItem() != null ? tileEntity.getCount() : 0;
	}

	@Override
	public void onBlockPlaced() {
		// Centres a 0.375-wide box: x and z run from 0.3125 to 0.6875, and y runs from 0 to 0.375.
		float size = 0.375f;
		float halfSize = size / 2.0f;
        this.setBlockBounds(0.5f - halfSize, 0.0f, 0.5f - halfSize, 0.5f + halfSize, size, 0.5f + halfSize);
	}

}
