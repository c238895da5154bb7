/*
 * Holds a player's 36 main slots, 4 armor slots and a cursor stack, with one flat index where 0–35
 * are main slots and 36–39 are armor. Only indices 0–8, the hotbar, can be selected, and
 * getSelected returns null outside that range. Items enter through insertItem: damaged stacks go
 * whole into the first empty slot, and other stacks go through repeated mergeInto passes, each
 * topping up a matching stack found by findMergeable or starting one in an empty slot. Slots are
 * saved to and loaded from NBT lists whose entries each carry a slot byte. Armor is summed and
 * damaged here, and stacks are dropped through the owner entity.
 */
package unnamed;

public class PlayerInventory implements IContainerInventory {
	public boolean dirty;
	public ItemStack[] mainSlots = new ItemStack[36];
	public int selectedSlot;
	private ItemStack cursorStack;
	public PlayerEntity owner;
	public ItemStack[] armorSlots = new ItemStack[4];

	/**
	 * Returns the first main slot holding this exact Item, whatever its damage or tag, or -1;
	 * armor and cursor are not searched.
	 */
	private int findSlot(Item item) {
		for (int slot = 0; slot < this.mainSlots.length; ++slot) {
			if (this.mainSlots[slot] != null && this.mainSlots[slot].getItem() == item) { return slot; }
		}

		return -1;
	}

	public boolean hasCustomName() {
		return false;
	}

	public void closeInventory(PlayerEntity player) {
	}

	public void setField(int id, int value) {
	}

	/**
	 * Divides the damage by four with a floor of 1, then truncates it, so 10 becomes 2 and 2
	 * becomes 1. Only ArmorItem armor is damaged, and a slot is emptied when its count reaches
	 * 0.
	 */
	public void decay(float damage) {
		damage = damage / 4.0F;
		if (damage < 1.0F) {
			damage = 1.0F;
		}

		for (int slot = 0; slot < this.armorSlots.length; ++slot) {
			if (this.armorSlots[slot] != null && this.armorSlots[slot].getItem() instanceof ArmorItem) {
				this.armorSlots[slot].damageItem((int) damage, this.owner);
				if (this.armorSlots[slot].count == 0) {
					this.armorSlots[slot] = null;
				}
			}
		}

	}

	public void openInventory(PlayerEntity player) {
	}

	public int getFieldCount() {
		return 0;
	}

	/**
	 * Matches by item and damage through isSameItemSameDamage, armor first and then main slots;
	 * the cursor stack is not checked.
	 */
	public boolean contains(ItemStack stack) {
		for (int slot = 0; slot < this.armorSlots.length; ++slot) {
			if (this.armorSlots[slot] != null && this.armorSlots[slot].isSameItemSameDamage(stack)) { return true; }
		}

		for (int slot = 0; slot < this.mainSlots.length; ++slot) {
			if (this.mainSlots[slot] != null && this.mainSlots[slot].isSameItemSameDamage(stack)) { return true; }
		}

		return false;
	}

	public ItemStack getSelected() {
		// Any selectedSlot outside 0–8 yields null rather than an array index error.
		return this.selectedSlot < 9 && this.selectedSlot >= 0 ? this.mainSlots[this.selectedSlot] : null;
	}

	/** The stack in the selected hotbar slot, as most callers name it. */
	public ItemStack getCurrentItem() {
		return this.getSelected();
	}

	public void scrollSelected(int direction) {
		if (direction > 0) {
			direction = 1;
		}

		if (direction < 0) {
			direction = -1;
		}

		// After direction is clamped to -1, 0 or 1, the selection moves the opposite way and wraps
		// into 0–8: +1 from slot 0 gives -1, then 8; -1 from slot 8 gives 9, then 0.
		for (this.selectedSlot -= direction; this.selectedSlot < 0; this.selectedSlot += 9) {
		}

		while (this.selectedSlot >= 9) {
			this.selectedSlot -= 9;
		}

	}

	/**
	 * Both arrays are replaced first, so slots missing from the list end up empty; entries with a
	 * slot byte outside 0–35 and 100–103, or whose stack fails to load, are skipped.
	 */
	public void readItems(ListTag list) {
		this.mainSlots = new ItemStack[36];
		this.armorSlots = new ItemStack[4];

		for (int index = 0; index < list.size(); ++index) {
			CompoundTag tag = list.getCompound(index);
			// & 255 turns the signed byte into 0–255, so a stored -1 becomes 255 instead of a
			// negative index.
			int slot = tag.getByte(Strings2.strings[0x7be1 & ~0x7a0c]) & 255;
			ItemStack stack = ItemStack.loadStack(tag);
			if (stack != null) {
				if (slot >= 0 && slot < this.mainSlots.length) {
					this.mainSlots[slot] = stack;
				}

				// armor slots are stored with an offset of 100
				if (slot >= 100 && slot < this.armorSlots.length + 100) {
					this.armorSlots[slot - 100] = stack;
				}
			}
		}

	}

	/**
	 * The owner must be alive and the player within 8 blocks, since 64 is a squared distance.
	 */
	public boolean isUsableByPlayer(PlayerEntity player) {
		return this.owner.isDead ? false : player.getDistanceSq(this.owner) <= 64.0D;
	}

	public String getName() {
		return ArgStrings.strings[0x6a72 & ~0x7dcc];
	}

	/**
	 * Passes each non-empty main slot its index and whether it is the selected one; armor is not
	 * ticked here.
	 */
	public void tickSlots() {
		for (int slot = 0; slot < this.mainSlots.length; ++slot) {
			if (this.mainSlots[slot] != null) {
				this.mainSlots[slot].onUpdate(this.owner.world, this.owner, slot, this.selectedSlot == slot);
			}
		}

	}

	/**
	 * Each main and armor slot is set to ItemStack.copyStack of the other inventory's slot, and
	 * its selection is taken; the cursor stack is left as it was.
	 */
	public void copyFrom(PlayerInventory other) {
		for (int slot = 0; slot < this.mainSlots.length; ++slot) {
			this.mainSlots[slot] = ItemStack.copyStack(other.mainSlots[slot]);
		}

		for (int slot = 0; slot < this.armorSlots.length; ++slot) {
			this.armorSlots[slot] = ItemStack.copyStack(other.armorSlots[slot]);
		}

		this.selectedSlot = other.selectedSlot;
	}

	public void setCursor(ItemStack stack) {
		this.cursorStack = stack;
	}

	/**
	 * A material that needs no tool always allows the block; otherwise the stack at selectedSlot
	 * decides, and an empty hand gives false.
	 */
	public boolean canUse(Block block) {
		if (block.getMaterial().isToolNotRequired()) {
			return true;
		} else {
			ItemStack held = this.getStackInSlot(this.selectedSlot);
			return held != null ? held.isValidBlock(block) : false;
		}
	}

	public boolean hasItem(Item item) {
		return this.findSlot(item) >= 0;
	}

	public int getInventoryStackLimit() {
		return 64;
	}

	public int getSlotStackLimit(int slot) {
		return 0;
	}

	/**
	 * Appends to the given list and returns it, with slot bytes 0–35 for main slots and 100–103
	 * for armor, the layout readItems reads back; empty slots write no entry.
	 */
	public ListTag writeItems(ListTag list) {
		int slot;
		CompoundTag tag;
		for (slot = 0; slot < this.mainSlots.length; ++slot) {
			if (this.mainSlots[slot] != null) {
				tag = new CompoundTag();
				tag.putByte(Strings2.strings[485 & ~21006], (byte) slot);
				this.mainSlots[slot].saveToTag(tag);
				list.add(tag);
			}
		}

		for (slot = 0; slot < this.armorSlots.length; ++slot) {
			if (this.armorSlots[slot] != null) {
				tag = new CompoundTag();
				tag.putByte(Strings2.strings[4577 & 2019], (byte) (slot + 100));
				this.armorSlots[slot].saveToTag(tag);
				list.add(tag);
			}
		}

		return list;
	}

	/**
	 * Indices 0–35 reach main slots, and higher ones have 36 subtracted to reach armor, so index
	 * 38 sets armorSlots[2]; a negative index or one past 39 throws.
	 */
	public void setInventorySlotContents(int index, ItemStack stack) {
		Object slots = this.mainSlots;
		if (index >= ((ItemStack[]) slots).length) {
			index -= ((ItemStack[]) slots).length;
			slots = this.armorSlots;
		}

		((ItemStack[]) slots)[index] = stack;
	}

	public void removeFromWorld() {
		this.dirty = true;
	}

	/**
	 * The owner is used for ticking, dropping, distance and creative-mode checks, so it must be
	 * non-null before those calls.
	 */
	public PlayerInventory(PlayerEntity owner) {
		this.owner = owner;
	}

	/**
	 * Only ArmorItem items count, and each one adds its baseColor.
	 */
	public int getArmorValue() {
		int total = 0;

		for (int slot = 0; slot < this.armorSlots.length; ++slot) {
			if (this.armorSlots[slot] != null && this.armorSlots[slot].getItem() instanceof ArmorItem) {
				total += ((ArmorItem) this.armorSlots[slot].getItem()).baseColor;
			}
		}

		return total;
	}

	public static int getHotbarSize() {
		return 9;
	}

	public boolean isItemValidForSlot(int slot, ItemStack stack) {
		return true;
	}

	/**
	 * Takes an armor index 0–3 directly, not the flat 36–39 index.
	 */
	public ItemStack getArmorSlot(int slot) {
		return this.armorSlots[slot];
	}

	/**
	 * Empties main and armor slots but leaves the cursor stack and selectedSlot unchanged.
	 */
	public void clear() {
		for (int slot = 0; slot < this.mainSlots.length; ++slot) {
			this.mainSlots[slot] = null;
		}

		for (int slot = 0; slot < this.armorSlots.length; ++slot) {
			this.armorSlots[slot] = null;
		}

	}

	/**
	 * Hands each stack to the owner's dropItemAt with the same flags, then empties the slot, main
	 * slots first and then armor; the cursor stack is not dropped.
	 */
	public void dropAll() {
		for (int slot = 0; slot < this.mainSlots.length; ++slot) {
			if (this.mainSlots[slot] != null) {
				this.owner.dropItemAt(this.mainSlots[slot], true, false);
				this.mainSlots[slot] = null;
			}
		}

		for (int slot = 0; slot < this.armorSlots.length; ++slot) {
			if (this.armorSlots[slot] != null) {
				this.owner.dropItemAt(this.armorSlots[slot], true, false);
				this.armorSlots[slot] = null;
			}
		}

	}

	public TextComponent getDisplayName() {
		// hasCustomName() is always false here, so the name is always wrapped as a
		// TranslatableComponent.
		return (TextComponent) (this.hasCustomName() ? new LeafNode(this.getName()) : new TranslatableComponent(this.getName()));
	}

	/**
	 * Scans all 36 main slots, hotbar included, and returns -1 only when every one is filled.
	 */
	public int findEmptySlot() {
		for (int slot = 0; slot < this.mainSlots.length; ++slot) {
			if (this.mainSlots[slot] == null) { return slot; }
		}

		return -1;
	}

	public boolean addItemStackToInventory(ItemStack stack) {
		return this.insertItem(stack);
	}

	public boolean insertItem(ItemStack stack) {
		// Null stacks, zero counts and stacks without an item are rejected with false before
		// anything changes.
		if (stack != null && stack.count != 0 && stack.getItem() != null) {
			try {
				// Damaged stacks never merge: a copy of the whole stack fills the first empty slot
				// and the caller's count is set to 0 to show it was taken.
				if (stack.isDamaged()) {
					int slot = this.findEmptySlot();
					if (slot >= 0) {
						this.mainSlots[slot] = ItemStack.copyStack(stack);
						this.mainSlots[slot].popTime = 5;
						stack.count = 0;
						return true;
					} else if (this.owner.abilities.isCreativeMode) {
						stack.count = 0;
						return true;
					} else {
						return false;
					}
				} else {
					int previousCount;
					// keep merging while progress is made
					do {
						previousCount = stack.count;
						stack.count = this.mergeInto(stack);
					} while (stack.count > 0 && stack.count < previousCount);

					// Example: 30 items with one matching stack at 50 of 64 and an empty slot; the
					// first pass adds 14 and leaves 16, the second starts a new stack of 16 and
					// leaves 0, and the result is true.
					if (stack.count == previousCount && this.owner.abilities.isCreativeMode) {
						stack.count = 0;
						return true;
					} else {
						return stack.count < previousCount;
					}
				}
			} catch (Throwable throwable) {
				// Any failure while inserting becomes a crash report section recording the item
				// id, its damage and, through ItemNameCallable, its name, and is rethrown as
				// ReportedException.
				CrashReport report = CrashReport.fromThrowable(throwable, Strings.strings[~0x40db & 0x1a4]);
				CrashCategory category = report.addSection(Strings.strings[~0x7c5a & 0x127]);
				category.addDetail(Strings.strings[~0x5ed0 & 0x15a6], Integer.valueOf(Item.getIdFromItem(stack.getItem())));
				category.addDetail(Strings.strings[~0x7ed8 & 0x6727], Integer.valueOf(stack.getDamage()));
				category.addDetail(Strings.strings[0x19eb & 0x2128], new ItemNameCallable(this, stack));
				throw new ReportedException(report);
			}
		} else {
			return false;
		}
	}

	public ItemStack getCursor() {
		return this.cursorStack;
	}

	public int getSizeInventory() {
		return this.mainSlots.length + 4;
	}

	/**
	 * Uses the flat index. When the slot holds no more than amount, the stack object itself is
	 * returned and the slot emptied; otherwise ItemStack.split(amount) supplies the part returned,
	 * and the slot is cleared if its count ends at 0.
	 */
	public ItemStack split(int index, int amount) {
		Object slots = this.mainSlots;
		if (index >= this.mainSlots.length) {
			index -= this.mainSlots.length;
			slots = this.armorSlots;
		}

		if (((ItemStack[]) slots)[index] != null) {
			if (((ItemStack[]) slots)[index].count <= amount) {
				ItemStack taken = ((ItemStack[]) slots)[index];
				((ItemStack[]) slots)[index] = null;
				return taken;
			} else {
				ItemStack taken = ((ItemStack[]) slots)[index].split(amount);
				if (((ItemStack[]) slots)[index].count == 0) {
					((ItemStack[]) slots)[index] = null;
				}

				return taken;
			}
		} else {
			return null;
		}
	}

	/**
	 * Takes one from the first main stack of this item, ignoring damage, and clears that slot at 0
	 * or below; false only when no main slot holds the item.
	 */
	public boolean removeOne(Item item) {
		int slot = this.findSlot(item);
		if (slot < 0) {
			return false;
		} else if (--this.mainSlots[slot].count <= 0) {
			this.mainSlots[slot] = null;
			return true;
		} else {
			return true;
		}
	}

	/**
	 * Takes out the whole stack at the flat index and leaves null; an empty slot returns null.
	 */
	public ItemStack removeStackFromSlot(int index) {
		Object slots = this.mainSlots;
		if (index >= this.mainSlots.length) {
			index -= this.mainSlots.length;
			slots = this.armorSlots;
		}

		if (((ItemStack[]) slots)[index] != null) {
			ItemStack removed = ((ItemStack[]) slots)[index];
			((ItemStack[]) slots)[index] = null;
			return removed;
		} else {
			return null;
		}
	}

	/**
	 * A null item matches any item, damage -1 or lower matches any damage, and a null tag matches
	 * any tag. An amount of 0 only counts matches, a negative amount removes every match, and a
	 * positive amount removes at most that many. Main slots are searched first, then armor, then
	 * the cursor stack.
	 */
	public int removeItems(Item item, int damage, int amount, CompoundTag tag) {
		int removed = 0;

		int taken;
		for (int slot = 0; slot < this.mainSlots.length; ++slot) {
			ItemStack stack = this.mainSlots[slot];
			if (stack != null && (item == null || stack.getItem() == item) && (damage <= -1 || stack.getDamage() == damage) && (tag == null || ProfileNbtUtil.equalsNbt(tag, stack.getTag(), true))) {
				// Example: amount 10 with matching stacks of 6 and 8 takes 6, then min(4, 8) = 4,
				// and returns 10, leaving 4 in the second stack.
				taken = amount <= 0 ? stack.count : Math.min(amount - removed, stack.count);
				removed += taken;
				if (amount != 0) {
					this.mainSlots[slot].count -= taken;
					if (this.mainSlots[slot].count == 0) {
						this.mainSlots[slot] = null;
					}

					if (amount > 0 && removed >= amount) { return removed; }
				}
			}
		}

		for (int slot = 0; slot < this.armorSlots.length; ++slot) {
			ItemStack stack = this.armorSlots[slot];
			if (stack != null && (item == null || stack.getItem() == item) && (damage <= -1 || stack.getDamage() == damage) && (tag == null || ProfileNbtUtil.equalsNbt(tag, stack.getTag(), false))) {
				taken = amount <= 0 ? stack.count : Math.min(amount - removed, stack.count);
				removed += taken;
				if (amount != 0) {
					this.armorSlots[slot].count -= taken;
					if (this.armorSlots[slot].count == 0) {
						this.armorSlots[slot] = null;
					}

					if (amount > 0 && removed >= amount) { return removed; }
				}
			}
		}

		// The cursor is tried last with the same filters; a mismatch returns what was removed so
		// far.
		if (this.cursorStack != null) {
			if (item != null && this.cursorStack.getItem() != item) {
				return removed;
			} else if (damage > -1 && this.cursorStack.getDamage() != damage) {
				return removed;
			} else if (tag != null && !ProfileNbtUtil.equalsNbt(tag, this.cursorStack.getTag(), false)) {
				return removed;
			} else {
				taken = amount <= 0 ? this.cursorStack.count : Math.min(amount - removed, this.cursorStack.count);
				removed += taken;
				if (amount != 0) {
					this.cursorStack.count -= taken;
					if (this.cursorStack.count == 0) {
						this.cursorStack = null;
					}

					if (amount > 0 && removed >= amount) { return removed; }
				}

				return removed;
			}
		} else {
			return removed;
		}
	}

	/**
	 * Puts as much of stack as fits into one main slot and returns what is left without changing
	 * stack.count; insertItem stores that result. A matching partial stack is preferred, otherwise
	 * an empty slot gets a zero-count stack with the same item and damage and a copy of the tag.
	 */
	private int mergeInto(ItemStack stack) {
		Item item = stack.getItem();
		int remaining = stack.count;
		int slot = this.findMergeable(stack);
		if (slot < 0) {
			slot = this.findEmptySlot();
		}

		if (slot < 0) {
			return remaining;
		} else {
			if (this.mainSlots[slot] == null) {
				this.mainSlots[slot] = new ItemStack(item, 0, stack.getDamage());
				if (stack.hasTag()) {
					this.mainSlots[slot].setTag((CompoundTag) stack.getTag().copy());
				}
			}

			int toAdd = remaining;
			// toAdd is capped by the slot's own max stack size and by the limit of 64, so with 20
			// remaining and 50 of 64 already in the slot, 14 are added and 6 returned.
			if (remaining > this.mainSlots[slot].getMaxStackSize() - this.mainSlots[slot].count) {
				toAdd = this.mainSlots[slot].getMaxStackSize() - this.mainSlots[slot].count;
			}

			if (toAdd > this.getInventoryStackLimit() - this.mainSlots[slot].count) {
				toAdd = this.getInventoryStackLimit() - this.mainSlots[slot].count;
			}

			// toAdd is 0 only when the chosen slot is already full; remaining comes back
			// unchanged, so insertItem's loop stops.
			if (toAdd == 0) {
				return remaining;
			} else {
				remaining -= toAdd;
				this.mainSlots[slot].count += toAdd;
				this.mainSlots[slot].popTime = 5;
				return remaining;
			}
		}
	}

	@Override
	public ItemStack getStackInSlot(int index) {
		ItemStack[] slots = this.mainSlots;
		if (index >= slots.length) {
			index -= slots.length;
			slots = this.armorSlots;
		}

		return slots[index];
	}

	/**
	 * Besides matching item, damage and tag, a slot must be stackable and below both its max stack
	 * size and 64.
	 */
	private int findMergeable(ItemStack stack) {
		for (int slot = 0; slot < this.mainSlots.length; ++slot) {
			// Damage and tags must always be equal.
			if (this.mainSlots[slot] != null && this.mainSlots[slot].getItem() == stack.getItem() && this.mainSlots[slot].isStackable() && this.mainSlots[slot].count < this.mainSlots[slot].getMaxStackSize() && this.mainSlots[slot].count < this.getInventoryStackLimit() && this.mainSlots[slot].getDamage() == stack.getDamage() && ItemStack.tagsEqual(this.mainSlots[slot], stack)) { return slot; }
		}

		return -1;
	}

	/**
	 * Like findSlot, but the damage must also match exactly; tags are ignored.
	 */
	private int findSlotOfType(Item item, int damage) {
		for (int slot = 0; slot < this.mainSlots.length; ++slot) {
			if (this.mainSlots[slot] != null && this.mainSlots[slot].getItem() == item && this.mainSlots[slot].getDamage() == damage) { return slot; }
		}

		return -1;
	}

	/**
	 * Selects a hotbar slot holding item, optionally requiring the same damage. With
	 * createIfMissing, the first empty slot is selected if it lies in 0–8. The selected slot then
	 * gets a fresh stack of item and damage unless the previously selected stack is enchanted and
	 * still found at the selected slot.
	 */
	public void setSelected(Item item, int damage, boolean matchDamage, boolean createIfMissing) {
		ItemStack previous = this.getSelected();
		int slot = matchDamage ? this.findSlotOfType(item, damage) : this.findSlot(item);
		// A match outside 0–8 is not selected; it falls through to the create branch, which may
		// swap it into the hotbar.
		if (slot >= 0 && slot < 9) {
			this.selectedSlot = slot;
		} else if (createIfMissing && item != null) {
			slot = this.findEmptySlot();
			if (slot >= 0 && slot < 9) {
				this.selectedSlot = slot;
			}

			if (previous == null || !previous.isEnchanted() || this.findSlotOfType(previous.getItem(), previous.getDamageValue()) != this.selectedSlot) {
				slot = this.findSlotOfType(item, damage);
				int count;
				if (slot >= 0) {
					count = this.mainSlots[slot].count;
					// The found slot takes whatever was in the selected slot, possibly null, so
					// the two trade places; the fresh stack keeps the found count but not its tag.
					this.mainSlots[slot] = this.mainSlots[this.selectedSlot];
				}
				else {
					count = 1;
				}

				this.mainSlots[this.selectedSlot] = new ItemStack(item, count, damage);
			}
		}
	}

	/**
	 * Starts at 1 and multiplies by the selected stack's destroy speed for the block, so an empty
	 * hand gives 1.
	 */
	public float getMultiplier(Block block) {
		float multiplier = 1.0F;
		if (this.mainSlots[this.selectedSlot] != null) {
			multiplier *= this.mainSlots[this.selectedSlot].getDestroySpeed(block);
		}

		return multiplier;
	}
}
