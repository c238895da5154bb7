/*
 * Backs a 27-slot chest block: it holds the item stacks, finds same-variant chests on its four
 * sides, counts the players viewing it and animates a lid angle with open and close sounds. Each
 * tick first refreshes the neighbor links, then recounts viewers on the server every 200 ticks,
 * then moves the lid. Neighbor links stay cached until neighborsChecked is cleared, either by
 * reset or by an adjacent chest whose links no longer match. The viewer count is sent to clients
 * through block event type 1, and contents and custom name are saved to and read from compound
 * tags.
 */
package unnamed;

import java.util.List;

public class ChestTileEntity extends BaseContainerEntity implements IContainerInventory, Tickable {

	/**
	 * Neighbor links in four directions; null where the adjacent block is not a chest of the same
	 * variant.
	 */
	public ChestTileEntity chestWest;
	public ChestTileEntity chestNorth;
	public ChestTileEntity chestSouth;
	public ChestTileEntity chestEast;

	private ItemStack[] inventory = new ItemStack[27];
	private String customName;
	/**
	 * Cached block variant; -1 means it is not known yet and getChestType will fill it in.
	 */
	private int cachedBlockMeta;
	public int viewerCount;
	public boolean neighborsChecked;
	public float lidAngle;
	public float prevLidAngle;
	/**
	 * Counts ticks since creation; tick uses it only to spread the viewer recount over time.
	 */
	private int ticks;

	
	@Override
	public ItemStack removeStackFromSlot(int i) {
		if(inventory[i] != null) {
			ItemStack stack = inventory[i];
			inventory[i] = null;
			return stack;
		} else {
			return null;
		}
	}

	@Override
	public void setField(int i, int i1) {
		
	}
	
	public ChestTileEntity() {
		this.cachedBlockMeta = -1;
	}

	@Override
	public int getFieldCount() {
		return 0;
	}


	@Override
	public void setInventorySlotContents(int i, ItemStack itemStack) {
		this.inventory[i] = itemStack;
		// Clamps the caller's stack in place, so a stack of 80 goes into the slot with count 64.
		if(itemStack != null && itemStack.count > this.getInventoryStackLimit()) {
			itemStack.count = this.getInventoryStackLimit();
		}
		this.removeFromWorld();
	}
	
	@Override
	public void closeInventory(PlayerEntity playerEntity) {
		if(!playerEntity.isSpectator()) {
			if(this.viewerCount < 0) {
				this.viewerCount = 0;
			}
			++this.viewerCount;
            this.world.addBlockEvent(this.pos, this.getBlock(), 1, this.viewerCount);
            this.world.notifyNeighborsOfStateChange(this.pos, this.getBlock());
            this.world.notifyNeighborsOfStateChange(pos.down(), this.getBlock());
		}
	}

	@Override
	public String getEntityName() {
		return Strings2.strings[0x11f7 & 0x9e4];
	}
	
    /**
     * Called from a neighbor's findNeighbor, with the direction pointing back to that neighbor. It
     * clears neighborsChecked when the caller is removed or the stored link for that side is a
     * different chest, so this chest rescans on its next updateNeighbors.
     */
    private void checkNeighbor(ChestTileEntity neighbor, Direction2 direction) {
        if(neighbor.isRemoved()) {
            this.neighborsChecked = false;
        } else if(this.neighborsChecked) {
            switch(direction) {
            case SOUTH: {
                if(this.chestSouth != neighbor) {
                    this.neighborsChecked = false;
                }
                break;
            }
            case NORTH: {
                if(this.chestNorth != neighbor) {
                    this.neighborsChecked = false;
                }
                break;
            }
            case WEST: {
                if(this.chestWest != neighbor) {
                    this.neighborsChecked = false;
                }
                break;
            }
            case EAST: {
                if(this.chestEast != neighbor) {
                    this.neighborsChecked = false;
                }
            }
            }
        }
    }

	@Override
	public int getInventoryStackLimit() {
		return 64;
	}

	@Override
	public boolean hasCustomName() {
		return customName != null && customName.length() > 0;
	}

	@Override
	public void clear() {
		for(int i = 0; i < this.inventory.length; i++) {
			this.inventory[i] = null;
		}
	}

	@Override
	public ItemStack split(int i, int i1) {
		if(this.inventory[i] != null) {
			// A request of at least the slot's count takes the whole stack; for example, 5 items
			// and a request of 8 empties the slot.
			if(this.inventory[i].count <= i1) {
				ItemStack stack = this.inventory[i];
				this.inventory[i] = null;
                this.removeFromWorld();
				return stack;
			}

			// Otherwise the slot keeps the rest, e.g. 10 items split by 4 returns 4 and leaves 6.
			ItemStack stack = this.inventory[i].split(i1);
			if(this.inventory[i].count == 0) {
				this.inventory[i] = null;
			}
			this.removeFromWorld();
			return stack;
		} else {
			return null;
		}
	}
	
    protected ChestTileEntity findNeighbor(Direction2 direction) {
        BlockPos pos = this.pos.offsetOne(direction);
        // A position counts only when its block is a WireBlock whose variant equals this chest's
        // type.
        if(this.isChestValid(pos)) {
            BlockEntityBase entity = this.world.getTileEntity(pos);
            if(entity instanceof ChestTileEntity) {
                ChestTileEntity chest = (ChestTileEntity)entity;
                // Lets the found chest check its own link back to this one and drop its cache if
                // the link is stale.
                chest.checkNeighbor(this, direction.getOpposite());
                return chest;
            }
        }
        return null;
    }

	@Override
	public void markRemoved() {
        super.markRemoved();
        // reset clears neighborsChecked, so the following updateNeighbors does a full rescan.
        this.reset();
        this.updateNeighbors();
	}
	
    public ChestTileEntity(int cachedBlockMeta) {
        this.cachedBlockMeta = cachedBlockMeta;
    }
    
    public void updateNeighbors() {
        // The flag is set before the lookups, so a lookup that clears it, or a later reset, makes
        // the next call scan again.
        if(!this.neighborsChecked) {
            this.neighborsChecked = true;
            this.chestEast = this.findNeighbor(Direction2.EAST);
            this.chestWest = this.findNeighbor(Direction2.WEST);
            this.chestSouth = this.findNeighbor(Direction2.SOUTH);
            this.chestNorth = this.findNeighbor(Direction2.NORTH);
        }
    }
	
    @Override
    public void reset() {
        super.reset();
        this.neighborsChecked = false;
    }

	@Override
	public boolean triggerEvent(int i, int i1) {
		// Event type 1 carries the viewer count passed to addBlockEvent in openInventory and
		// closeInventory.
		if(i == 1) {
			this.viewerCount = i1;
			return true;
		} else {
			return super.triggerEvent(i, i1);
		}
	}

	@Override
	public boolean isItemValidForSlot(int i, ItemStack itemStack) {
		return true;
	}
	
    private boolean isChestValid(BlockPos pos) {
        if(this.world == null) {
            return false;
        } else {
	        Block block = this.world.getBlockState(pos).getBlock();
	        return block instanceof WireBlock && ((WireBlock)block).variant == this.getChestType();
        }
    }

	@Override
	public void readFromNbt(CompoundTag tag) {
		super.readFromNbt(tag);
		// Tag type 10 selects a list of compound entries.
		ListTag tagList = tag.getList(Strings2.strings[0x41df & 0x1bff], 10);
		// Discards the current contents, so slots missing from the tag end up empty.
		inventory = new ItemStack[this.getSizeInventory()];
		
		if(tag.hasType(Strings2.strings[0x1e9 & 0x5e6], 8)) {
			this.customName = tag.getString(Strings2.strings[0x25e2 & 0x13f1]);
		}
		
		for(int i = 0; i < tagList.size(); i++) {
			CompoundTag itemTag = tagList.getCompound(i);
			// Masking with 255 reads the byte as 0 to 255, so a stored -1 becomes 255 and the
			// range check skips it.
			int slot = itemTag.getByte(Strings2.strings[0x1e9 & 0x19e1]) & 255;
			
			if(slot >= 0 && slot < this.inventory.length) {
				this.inventory[slot] = ItemStack.loadStack(itemTag);
			}
		}
	}
	
	public void setCustomName(String name) {
		this.customName = name;
	}

	@Override
	public ItemStack getStackInSlot(int i) {
		return this.inventory[i];
	}
	
    public int getChestType() {
        // When the world is missing or the block is not a WireBlock, returns 0 and leaves the
        // cache at -1 so a later call can try again.
        if(this.cachedBlockMeta == -1) {
            if(this.world == null || !(this.getBlock() instanceof WireBlock)) {
                return 0;
            }

            this.cachedBlockMeta = ((WireBlock)this.getBlock()).variant;
        }

        return this.cachedBlockMeta;
    }

	@Override
	public boolean isUsableByPlayer(PlayerEntity playerEntity) {
		// Requires the tile at this position to still be this object and the player to be within 8
		// blocks of the block center (64 is 8 squared).
		return this.world.getTileEntity(this.pos) != this ? false : playerEntity.getDistanceSq((double)this.pos.getX() + 0.5, (double)this.pos.getY() + 0.5, (double)this.pos.getZ() + 0.5) <= 64.0;
	}

	@Override
	public int getSizeInventory() {
		return 3 * 9;
	}

	@Override
	public void tick() {
		this.updateNeighbors();
		
		int x = pos.getX();
		int y = pos.getY();
		int z = pos.getZ();

		this.ticks++;
		
		// Every 200 ticks, recount the players that have this chest open.
		if(!this.world.isRemote && viewerCount != 0 && (this.ticks + x + y + z) % 200 == 0) {
			this.viewerCount = 0;
			float range = 5.0F;
			
			// The box reaches 5 blocks past each face of the block, from x-5 up to x+6 on the x
			// axis.
			List<PlayerEntity> playerList = this.world.getEntitiesWithinAABB(PlayerEntity.class, new AxisAlignedBox((double)((float)x - range), (double)((float)y - range), (double)((float)z - range), (double)((float)(x + 1) + range), (double)((float)(y + 1) + range), (double)((float)(z + 1) + range)));
			for(PlayerEntity player : playerList) {
				if(player.currentState instanceof InventoryMenu) {
					IContainerInventory container = ((InventoryMenu)player.currentState).getLowerInventory();
					// A player counts when their open menu's lower inventory is this chest or a
					// double inventory that contains it.
					if(container == this || (container instanceof DoubleInventory && ((DoubleInventory)container).containsInventory(this))) {
						++this.viewerCount;
					}
				}
			}
		}
		
		this.prevLidAngle = this.lidAngle;
		float speed = 0.1F;
		double dx;
		double dz;
		
		// Plays only on the first tick of opening from fully closed, and only when no south or
		// east neighbor exists, so just one chest of a pair sounds.
		if(this.viewerCount > 0 && this.lidAngle == 0.0F && this.chestSouth == null && this.chestEast == null) {
			dx = (double)x + 0.5D;
			dz = (double)z + 0.5D;
			// Moves the sound half a block along z or x toward the paired chest.
			if(this.chestNorth != null) {
				dz += 0.5D;
			}

			if(this.chestWest != null) {
				dx += 0.5D;
			}

			this.world.playSound(dx, (double)y + 0.5D, dz, Strings2.strings[0x19e2 & 0x25e3], 0.5F, this.world.rand.nextFloat() * 0.1F + 0.9F);
		}
		
		// Moves the lid only while it is short of its target: 1 when someone is viewing, 0 when
		// nobody is.
		if(this.viewerCount == 0 && this.lidAngle > 0.0F || this.viewerCount > 0 && this.lidAngle < 1.0F) {
			float prevLid = this.lidAngle;
			
			if(this.viewerCount > 0) {
				this.lidAngle += speed;
			} else {
				this.lidAngle -= speed;
			}
			
			// Clamped before the threshold test, so a lid at 0.95 goes to 1.0 instead of 1.05.
			if(this.lidAngle > 1.0F) {
				this.lidAngle = 1.0F;
			}
			
			float threshold = 0.5F;
			
			// The close sound plays on the tick the lid drops below half open, e.g. from 0.55 to
			// 0.45.
			if(this.lidAngle < threshold && prevLid >= threshold && this.chestSouth == null && this.chestEast == null) {
				dx = (double)x + 0.5D;
				dz = (double)z + 0.5D;
				if(this.chestNorth != null) {
					dz += 0.5D;
				}
				
				if(this.chestWest != null) {
					dx += 0.5D;
				}
				
				this.world.playSound(dx, (double)y + 0.5D, dz, Strings2.strings[~0x321c & 0x31e3], 0.5F, this.world.rand.nextFloat() * 0.1F + 0.9F);
			}
			
			// Clamped after the threshold test, so a lid going from 0.05 to -0.05 is stored as 0.
			if(this.lidAngle < 0.0F) {
				this.lidAngle = 0.0F;
			}
		}
	}

	@Override
	public void writeToNbt(CompoundTag tag) {
		super.writeToNbt(tag);
		ListTag tagList = new ListTag();
		
		for(int i = 0; i < this.inventory.length; i++) {
			// Only filled slots are written, each tagged with its index as a byte.
			if(this.inventory[i] != null) {
				CompoundTag itemTag = new CompoundTag();
				itemTag.putByte(Strings2.strings[0x9e9 & 0x23e1], (byte)i);
				this.inventory[i].saveToTag(itemTag);
				tagList.add(itemTag);
			}
		}
		
		tag.put(Strings2.strings[0x1df & ~0x7820], tagList);
		// An empty or null name is not written, so getName falls back to the fixed default after
		// loading.
		if(this.hasCustomName()) {
			tag.putString(Strings2.strings[~0x6c1e & 0x9e8], this.customName);
		}
	}

	@Override
	public Menu createEntity(PlayerInventory inventory, PlayerEntity player) {
		return new InventoryMenu(inventory, this, player);
	}

	@Override
	public int getSlotStackLimit(int i) {
		return 0;
	}

	@Override
	public String getName() {
		return this.hasCustomName() ? this.customName : Strings2.strings[~0x7c00 & 0x1de];
	}

	@Override
	public void openInventory(PlayerEntity playerEntity) {
		if(!playerEntity.isSpectator()) {
			if(this.getBlock() instanceof WireBlock) {
				--this.viewerCount;
				this.world.addBlockEvent(this.pos, this.getBlock(), 1, this.viewerCount);
				this.world.notifyNeighborsOfStateChange(this.pos, this.getBlock());
				this.world.notifyNeighborsOfStateChange(pos.down(), this.getBlock());
			}
		}
	}

}
