/*
 * Represents a count of one item plus a damage value and an optional compound tag, and forwards
 * most behavior to its Item (use, mining speed, hits, ticks, attributes) while counting stats.
 * Saving and loading go through a compound that holds an item key, a count byte, a damage short
 * and the nested tag. Damage is clamped to zero or more in the constructors, on load and in
 * setDamage. Durability loss runs through damageItem, which skips creative players, lets
 * Unbreaking cancel points, and removes one item once damage exceeds the maximum. canDestroy,
 * canPlaceOn and getName cache their last answer in fields, and the tooltip reads hide bits from
 * the tag.
 */
package unnamed;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class ItemStack
{
    /**
     * Counted down by one on each update while positive.
     */
    public int popTime;

    /**
     * Cached result of the last canPlaceOn check.
     */
    private boolean cachedFlag;
    /**
     * Name cached by getName; null means it must be rebuilt.
     */
    private String cachedName;
    /**
     * Read only by hasCapability and getCapability.
     */
    private CropBlock capability;
    /**
     * Optional extra data; null means none, and the methods that write to it first create an empty
     * compound.
     */
    private CompoundTag tag;
    /**
     * Answer of canDestroy for cachedBlock.
     */
    private boolean cachedResult = false;
    /**
     * Shared formatter for the modifier amounts shown in tooltip lines.
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat(Strings.strings[0x616e & ~0x6eb0]);

    /**
     * Size of the stack.
     */
    public int count;
    /**
     * Block whose canDestroy answer is in cachedResult. It starts as null, so a first query for a
     * null block returns the initial false without scanning the tag.
     */
    private Block cachedBlock = null;

    /**
     * Block of the last canPlaceOn check.
     */
    private Block lastBlock;

    /**
     * The item that this stack is made of.
     */
    private Item item;
    /**
     * Wear points used. attemptDamage can push this past getMaxDamage; damageItem then resets it
     * to 0.
     */
    private int damage;

    /**
     * Used only by loadStack, which fills the item, count and damage from a tag right after.
     */
    private ItemStack() {
        this.lastBlock = null;
        this.cachedFlag = false;
    }

    public ItemStack(final Item itemIn) {
        this(itemIn, 1);
    }

    /**
     * Starts undamaged and with no tag.
     */
    public ItemStack(final Item itemIn, final int amount) {
        this.lastBlock = null;
        this.cachedFlag = false;
        this.item = itemIn;
        this.count = amount;
        this.damage = 0;
        if (this.damage < 0) {
            this.damage = 0;
        }
    }

    public ItemStack(final Item itemIn, final int amount, final int meta) {
        this.lastBlock = null;
        this.cachedFlag = false;
        this.item = itemIn;
        this.count = amount;
        // A negative meta is clamped here, so new ItemStack(item, 1, -5) gets damage 0.
        this.damage = meta;
        if (this.damage < 0) {
            this.damage = 0;
        }
    }

    public ItemStack(final Block blockIn) {
        this(blockIn, 1);
    }

    public ItemStack(final Block blockIn, final int amount) {
        this(blockIn, amount, 0);
    }

    public ItemStack(final Block blockIn, final int amount, final int meta) {
        // Resolves the block's item form through Item.getByKey and passes it on unchecked.
        this(Item.getByKey(blockIn), amount, meta);
    }

    /**
     * Returns null when the tag names no known item, so callers get either a stack with an item or
     * nothing.
     */
    public static ItemStack loadStack(final CompoundTag compound) {
        final ItemStack stack = new ItemStack();
        stack.loadFromTag(compound);
        return (stack.getItem() != null) ? stack : null;
    }

    /**
     * Builds a new stack of amount items with the same damage, then subtracts amount from this
     * one; splitting 3 off a stack of 10 leaves 7.
     */
    public ItemStack split(final int amount) {
        final ItemStack stack = new ItemStack(this.item, amount, this.damage);
        if (this.tag != null) {
            // Deep copy, so later edits to either stack's tag do not reach the other.
            stack.tag = (CompoundTag) this.tag.copy();
        }
        this.count -= amount;
        return stack;
    }

    public Item getItem() {
        return this.item;
    }

    /**
     * The general stat for the item's id is counted only when the item reports that the use
     * succeeded.
     */
    public boolean onItemUse(final PlayerEntity player, final World world, final BlockPos pos, final Direction2 side, final float hitX, final float hitY, final float hitZ) {
        final boolean flag = this.getItem().onItemUseOnBlock(this, player, world, pos, side, hitX, hitY, hitZ);
        if (flag) {
            player.addStat(StatList.generalStats[Item.getIdFromItem(this.item)]);
        }
        return flag;
    }

    public float getDestroySpeed(final Block block) {
        return this.getItem().getDestroySpeed(this, block);
    }

    public ItemStack onItemRightClick(final World world, final PlayerEntity player) {
        return this.getItem().onItemRightClick(this, world, player);
    }

    public ItemStack finishUsingItem(final World world, final PlayerEntity player) {
        return this.getItem().finishUsingItem(this, world, player);
    }

    public CompoundTag saveToTag(CompoundTag compound) {
        final ResourceLocation resourcelocation = Item.registry.getKey(this.item);
        // An unregistered item is written with a fallback string in place of its registry key.
        compound.putString(Strings2.strings[0x21cd & 0x4cf], (resourcelocation == null) ? Strings.strings[0x41fc & 0x3738] : resourcelocation.toString());
        // Count is narrowed to a byte, so a count of 128 is saved as -128.
        compound.putByte(Strings.strings[~0x7e46 & 0x157b], (byte) this.count);
        compound.putShort(Strings.strings[0x2d3a & 0x1fb], (short) this.damage);
        if (this.tag != null) {
            compound.put(Strings.strings[~0x5e44 & 0x117f], this.tag);
        }
        return compound;
    }

    /**
     * Reads the item from a string entry (type 8) by name or id when one is present, otherwise
     * from a short numeric id.
     */
    public void loadFromTag(final CompoundTag compound) {
        if (compound.hasType(Strings2.strings[0xdd & 0x44cd], 8)) {
            this.item = Item.getByNameOrId(compound.getString(Strings2.strings[0xef & ~0x2b22]));
        } else {
            this.item = Item.getById(compound.getShort(Strings2.strings[~0x6f30 & 0x68fd]));
        }
        this.count = compound.getByte(Strings.strings[~0x76c4 & 0x45b9]);
        this.damage = compound.getShort(Strings.strings[~0x7c01 & 0x413b]);
        if (this.damage < 0) {
            this.damage = 0;
        }
        // Type 10 is a compound. When an item is known, it may adjust the loaded tag through
        // onEntityItemUpdate.
        if (compound.hasType(Strings.strings[0x413b & 0x57b], 10)) {
            this.tag = compound.getCompound(Strings.strings[0x61ff & 0x1d3b]);
            if (this.item != null) {
                this.item.onEntityItemUpdate(this.tag);
            }
        }
    }

    public int getMaxStackSize() {
        return this.getItem().getMaxStackSize();
    }

    public boolean isStackable() {
        // A stack can stack only if its item allows more than one per stack and it carries no
        // wear, so a damaged tool never stacks.
        return this.getMaxStackSize() > 1 && (!this.isDamageableItem() || !this.isDamaged());
    }

    public boolean isDamageableItem() {
        // Needs a positive max damage and a false boolean flag in the tag; with that flag set, the
        // stack takes no wear.
        return this.item != null && this.item.getMaxDamage() > 0 && (!this.hasTag() || !this.getTag().getBoolean(Strings.strings[0x253d & 0x13bc]));
    }

    public boolean hasSubtypes() {
        return this.item.getHasSubtypes();
    }

    public boolean isDamaged() {
        return this.isDamageableItem() && this.damage > 0;
    }

    public int getDamageValue() {
        return this.damage;
    }

    public int getDamage() {
        return this.damage;
    }

    public void setDamage(final int amount) {
        this.damage = amount;
        if (this.damage < 0) {
            this.damage = 0;
        }
    }

    public int getMaxDamage() {
        return this.item.getMaxDamage();
    }

    /**
     * Returns true when this call pushes damage past the maximum, which means the item broke.
     */
    public boolean attemptDamage(int amount, final Random rand) {
        if (!this.isDamageableItem()) {
            return false;
        }
        if (amount > 0) {
            // Each of the amount points gets its own roll at Unbreaking level k, and each roll
            // that succeeds cancels one point. With amount 2 and one success, 1 damage is added;
            // with two successes, nothing is added and false is returned.
            final int k = EnchantmentHelper.getEnchantmentLevel(Enchantment.UNBREAKING.id, this);
            int l = 0;
            for (int i1 = 0; k > 0 && i1 < amount; ++i1) {
                if (EnchantmentLevelThree.shouldApply(this, k, rand)) {
                    ++l;
                }
            }
            amount -= l;
            if (amount <= 0) {
                return false;
            }
        }
        this.damage += amount;
        // The check is strictly greater: with a maximum of 59, damage 59 still works and 60
        // breaks.
        return this.damage > this.getMaxDamage();
    }

    /**
     * Creative-mode players take no wear. On a break, one item is removed, the count is floored at
     * 0, and damage resets to 0 for the next item in the stack.
     */
    public void damageItem(int amount, final LivingEntity entity) {
        if (!(entity instanceof PlayerEntity) || !((PlayerEntity) entity).abilities.isCreativeMode) {
            if (this.isDamageableItem() && this.attemptDamage(amount, entity.getRandom())) {
                entity.onItemBroken(this);
                --this.count;
                if (entity instanceof PlayerEntity) {
                    final PlayerEntity entityplayer = (PlayerEntity) entity;
                    entityplayer.addStat(StatList.entityStats[Item.getIdFromItem(this.item)]);
                    // A bow whose last item broke is also cleared from the player's hand.
                    if (this.count == 0 && this.getItem() instanceof BowItem) {
                        entityplayer.clearHeldItem();
                    }
                }
                if (this.count < 0) {
                    this.count = 0;
                }
                this.damage = 0;
            }
        }
    }

    /**
     * Counts the general stat only when the item's hit hook returns true.
     */
    public void hit(final LivingEntity target, final PlayerEntity player) {
        if (this.item.hitEntityWith(this, target, player)) {
            player.addStat(StatList.generalStats[Item.getIdFromItem(this.item)]);
        }
    }

    public void onBlockDestroyed(final World world, final Block block, final BlockPos pos, final PlayerEntity player) {
        // Converts the position to Vec3i and delegates to the overload below.
        this.onBlockDestroyed(world, block, new Vec3i(pos), player);
    }

    public void onBlockDestroyed(final World world, final Block block, final Vec3i pos, final PlayerEntity player) {
        // The stat is counted only when the item's block hook returns true; DiggerItem and
        // SwordItem always return true.
        if (this.item.onItemUse(this, world, block, pos, player)) {
            player.addStat(StatList.generalStats[Item.getIdFromItem(this.item)]);
        }
    }

    public int getMaxUseDuration() {
        return this.getItem().getMaxItemUseDuration(this);
    }

    public UseAction getUseAnimation() {
        return this.getItem().getItemUseAction(this);
    }

    /**
     * Adds amount to the achievement stat, then runs the item's per-tick hook.
     */
    public void onItemUsed(final World world, final PlayerEntity player, final int amount) {
        player.addStat(StatList.achievementStats[Item.getIdFromItem(this.item)], amount);
        this.item.onUsingTick(this, world, player);
    }

    public boolean hitEntity(final PlayerEntity player, final LivingEntity target) {
        return this.getItem().hitEntity(this, player, target);
    }

    /**
     * Reports whether a list of block names in the tag (a type 9 list of type 8 strings) includes
     * block. The answer is kept for the last block asked, so repeated queries for the same block
     * skip the scan.
     */
    public boolean canDestroy(final Block block) {
        if (block == this.cachedBlock) {
            return this.cachedResult;
        }
        this.cachedBlock = block;
        if (this.hasTag() && this.tag.hasType(Strings.strings[0x165 & 0x1144], 9)) {
            final ListTag nbttaglist = this.tag.getList(Strings.strings[0x944 & ~0x6a1a], 8);
            for (int i = 0; i < nbttaglist.size(); ++i) {
                if (Block.getByName(nbttaglist.getString(i)) == block) {
                    return this.cachedResult = true;
                }
            }
        }
        this.cachedResult = false;
        return false;
    }

    /**
     * Whether this stack may edit any block in adventure mode, as its item decides.
     */
    public boolean canEditBlocks() {
        return this.getItem().canItemEditBlocks();
    }

    /**
     * Same scan and single-entry cache as canDestroy, but with a different list key and its own
     * cache fields.
     */
    public boolean canPlaceOn(final Block block) {
        if (block == this.lastBlock) {
            return this.cachedFlag;
        }
        this.lastBlock = block;
        if (this.hasTag() && this.tag.hasType(Strings.strings[~0x5eb9 & 0x5b46], 9)) {
            final ListTag nbttaglist = this.tag.getList(Strings.strings[0x4146 & 0x2176], 8);
            for (int i = 0; i < nbttaglist.size(); ++i) {
                if (Block.getByName(nbttaglist.getString(i)) == block) {
                    return this.cachedFlag = true;
                }
            }
        }
        this.cachedFlag = false;
        return false;
    }

    /**
     * Two nulls match and a single null does not; otherwise only item identity and damage decide,
     * and count and tag are ignored.
     */
    public static boolean matchesStatic(final ItemStack stackA, final ItemStack stackB) {
        return (stackA == null && stackB == null) || (stackA != null && stackB != null && stackA.isSameItemSameDamage(stackB));
    }

    public boolean isSameItemSameDamage(final ItemStack other) {
        return other != null && this.item == other.item && this.damage == other.damage;
    }

    public int getRepairCost() {
        // Reads an int entry (type 3) from the tag, or 0 when there is no tag or no such entry.
        return this.hasTag() && this.tag.hasType(Strings.strings[0xf4b & ~0x3e04], 3) ? this.tag.getInt(Strings.strings[0x96b & 0x135f]) : 0;
    }

    /**
     * Creates the tag on demand, so setting a cost gives a plain stack a tag.
     */
    public void setRepairCost(final int cost) {
        if (!this.hasTag()) {
            this.tag = new CompoundTag();
        }
        this.tag.putInt(Strings.strings[0x75f & 0x11cb], cost);
    }

    public boolean isValidBlock(final Block block) {
        return this.item.isValidBlock(block);
    }

    /**
     * Stricter than matchesStatic: count, item, damage and tag must all agree.
     */
    public static boolean matches(final ItemStack stackA, final ItemStack stackB) {
        return (stackA == null && stackB == null) || (stackA != null && stackB != null && stackA.sameItemAndTags(stackB));
    }

    private boolean sameItemAndTags(final ItemStack stackB) {
        // The last two clauses let a null tag match only another null tag; otherwise
        // CompoundTag.equals decides.
        return this.count == stackB.count && this.item == stackB.item && this.damage == stackB.damage && (this.tag != null || stackB.tag == null) && (this.tag == null || this.tag.equals(stackB.tag));
    }

    public boolean isSameItemSameTags(final ItemStack stackB) {
        return this.sameItemAndTags(stackB);
    }

    public static boolean tagsEqual(final ItemStack stackA, final ItemStack stackB) {
        // Compares only the tags, using the same null rules as sameItemAndTags.
        return (stackA == null && stackB == null) || (stackA != null && stackB != null && (stackA.tag != null || stackB.tag == null) && (stackA.tag == null || stackA.tag.equals(stackB.tag)));
    }

    public ItemStack copy() {
        final ItemStack itemstack = new ItemStack(this.item, this.count, this.damage);
        if (this.tag != null) {
            itemstack.tag = (CompoundTag) this.tag.copy();
        }
        return itemstack;
    }

    public static ItemStack copyStack(final ItemStack stack) {
        return (stack == null) ? null : stack.copy();
    }

    @Override
    public String toString() {
        return this.count + Strings2.strings[~0x7d30 & 0x18b] + this.item.getTranslationKey() + StringTable.strings[0xb76 & 0x377e] + this.damage;
    }

    public void onInventoryTick(final World world, final PlayerEntity player, final int timeLeft) {
        this.getItem().onInventoryTick(this, world, player, timeLeft);
    }

    public boolean isFull3D() {
        return this.getItem().isFull3D();
    }

    public Rarity getRarity() {
        return this.getItem().getRarity(this);
    }

    /**
     * Puts the name in italics when isBroken is true and wraps it in two fixed strings. When an
     * item is present, the whole component gets a hover event that carries this stack's saved tag
     * text, plus the rarity color.
     */
    public TextComponent getTextComponent() {
        final TextComponent nameComponent = new LeafNode(this.getName());
        if (this.isBroken()) {
            nameComponent.getStyle().setItalic(Boolean.TRUE);
        }
        final TextComponent component = new LeafNode(Strings2.strings[0x23f1 & ~0x3e2f]).append(nameComponent).appendText(Strings2.strings[0x67 & 0x750b]);
        if (this.item != null) {
            final CompoundTag compound = new CompoundTag();
            this.saveToTag(compound);
            component.getStyle().setHoverEvent(new WorldPosKey(HoverAction.SHOW_ITEM, new LeafNode(compound.toString())));
            component.getStyle().setColor(this.getRarity().color);
        }
        return component;
    }

    /**
     * Delegates to the item, then excludes stacks that carry the list isHidden checks for.
     */
    public boolean isEnchanted() {
        return this.getItem().isSingleAndDamageable(this) && !this.isHidden();
    }

    /**
     * Creates the tag and the list on demand, then appends one entry. The level is cast to byte
     * first, so a level of 200 is stored as -56.
     */
    public void addEnchantment(final Enchantment enchantment, final int level) {
        if (this.tag == null) {
            this.setTag(new CompoundTag());
        }
        if (!this.tag.hasType(Strings.strings[0x2519 & ~0x6eee], 9)) {
            this.tag.put(Strings.strings[0x4719 & 0x3933], new ListTag());
        }
        // Type 10 asks for a list of compounds.
        final ListTag nbttaglist = this.tag.getList(Strings.strings[0x3351 & 0x913], 10);
        final CompoundTag nbttagcompound = new CompoundTag();
        nbttagcompound.putShort(Strings2.strings[0x40cd & ~0x4f32], (short) enchantment.id);
        nbttagcompound.putShort(StringConstants.strings[0x137a & 0x2b5b], (short) (byte) level);
        nbttaglist.add(nbttagcompound);
    }

    public ListTag getEnchantmentTags() {
        // Returns null when there is no tag at all.
        return (this.tag == null) ? null : this.tag.getList(Strings.strings[0x111 & ~0x5ca6], 10);
    }

    public void setTag(final CompoundTag compound) {
        this.tag = compound;
    }

    public String getName() {
        // Only setDisplayName and clearTagIfEmpty clear this cache; setTag, putTag and other tag edits leave the
        // cached name in place.
        if (this.cachedName != null) {
            return this.cachedName;
        }
        // Starts from the item's name and replaces it with a string found in a nested compound of
        // the tag; the result is cached.
        String s = this.getItem().getFullDisplayName(this);
        if (this.hasTag() && this.tag.hasType(Strings2.strings[0x370 & 0x6574], 10)) {
            final CompoundTag nbttagcompound = this.tag.getCompound(Strings2.strings[~0x7c87 & 0x1172]);
            if (nbttagcompound.hasType(Strings2.strings[0xfbf & 0x11bf], 8)) {
                s = nbttagcompound.getString(Strings2.strings[0x11bf & ~0x7e40]);
            }
        }
        return this.cachedName = s;
    }

    /**
     * Clears the cached name so the next getName reads the new value, then creates the tag and
     * nested compound if they are missing.
     */
    public ItemStack setDisplayName(final String displayName) {
        if (this.cachedName != null) {
            this.cachedName = null;
        }
        if (this.tag == null) {
            this.tag = new CompoundTag();
        }
        if (!this.tag.hasType(Strings2.strings[~0x668c & 0x2570], 10)) {
            this.tag.put(Strings2.strings[0x974 & 0x51fb], new CompoundTag());
        }
        this.tag.getCompound(Strings2.strings[0x4971 & 0x378]).putString(Strings2.strings[0x2bbf & 0x1bf], displayName);
        return this;
    }

    public boolean hasCapability() {
        return this.capability != null;
    }

    public String getDisplayName() {
        return this.item.getDisplayName(this);
    }

    /**
     * True when the tag has a list entry (type 9) under this key.
     */
    public boolean isHidden() {
        return this.tag != null && this.tag.hasType(Strings.strings[0x3919 & ~0x3eaa], 9);
    }

    public List<String> getTooltipLines(final PlayerEntity player, final boolean advanced)
    {
        final List<String> list = Lists.<String>newArrayList();
        // The name is put in italics when isBroken is true; RESET is always appended so the text
        // that follows is unstyled.
        String s = this.getName();
        if (this.isBroken()) {
            s = ChatColor.ITALIC + s;
        }
        s += ChatColor.RESET;
        if (advanced) {
            String tag = Strings2.strings[~0x658f & 0x12];
            if (s.length() > 0) {
                s += Strings2.strings[0x5017 & ~0x7f38];
                tag = Strings2.strings[~0x6fa8 & 0x7cf];
            }
            final int itemId = Item.getIdFromItem(this.item);
            // With subtypes, the format gets the id, damage and tag string; without them, only the
            // id and tag string.
            if (this.hasSubtypes()) {
                s += String.format(Strings.strings[0x53d & 0x613d], itemId, this.damage, tag);
            } else {
                s += String.format(Strings.strings[~0x5ec1 & 0x55be], itemId, tag);
            }
        } else if (!this.isBroken() && this.item == Items.filledMap) {
            s += StringTable3.strings[0x41bf & ~0x7cc8] + this.damage;
        }
        list.add(s);
        int i = 0;
        // The int read here is a bitmask of sections to hide: 1 enchantments, 2 modifiers, 4 the
        // flag line, 8 the destroy list, 16 the place-on list, 32 the item's own lines. A value of
        // 3 hides enchantments and modifiers.
        if (this.hasTag() && this.tag.hasType(Strings.strings[~0x3ec0 & 0x1bf], 99)) {
            i = this.tag.getInt(Strings.strings[0x13f & 0x17f]);
        }
        if ((i & 32) == 0) {
            this.item.addInformation(this, player, list, advanced);
        }
        if (this.hasTag()) {
            if ((i & 0x1) == 0x0) {
                final ListTag nbttaglist = this.getEnchantmentTags();
                if (nbttaglist != null) {
                    for (int j = 0; j < nbttaglist.size(); ++j) {
                        final short enchantmentId = nbttaglist.getCompound(j).getShort(Strings2.strings[0x8dd & 0x10cd]);
                        final short level = nbttaglist.getCompound(j).getShort(StringConstants.strings[~0x7ca5 & 0x4bff]);
                        // Enchantment ids with no registered enchantment are skipped.
                        if (Enchantment.getById(enchantmentId) != null) {
                            list.add(Enchantment.getById(enchantmentId).getFullName(level));
                        }
                    }
                }
            }
            if (this.tag.hasType(Strings2.strings[0x1170 & 0x1f2], 10)) {
                final CompoundTag nbttagcompound = this.tag.getCompound(Strings2.strings[0x1372 & 0x4174]);
                // In advanced mode an int entry is shown as upper-case hex (16711680 becomes
                // FF0000); otherwise a translated italic line is shown in its place.
                if (nbttagcompound.hasType(Strings2.strings[0x35eb & 0x9a3], 3)) {
                    if (advanced) {
                        list.add(Strings.strings[~0x3eae & 0x1f64] + Integer.toHexString(nbttagcompound.getInt(Strings2.strings[0x23a7 & ~0x765c])).toUpperCase());
                    } else {
                        list.add(ChatColor.ITALIC + I18n.translate(Strings.strings[0x19e3 & 0x345]));
                    }
                }
                // Each string in this list becomes its own purple italic line.
                if (nbttagcompound.getTagType(Strings.strings[0x3f42 & 0x1d2]) == 9) {
                    final ListTag nbttaglist2 = nbttagcompound.getList(Strings.strings[0x142 & 0x95a], 8);
                    if (nbttaglist2.size() > 0) {
                        for (int k = 0; k < nbttaglist2.size(); ++k) {
                            list.add(ChatColor.DARK_PURPLE + Strings2.strings[~0x7fcd & 0x3551] + ChatColor.ITALIC + nbttaglist2.getString(k));
                        }
                    }
                }
            }
        }
        final Multimap<String, AttributeModifier> multimap = this.getAttributeModifiers();
        if (!multimap.isEmpty() && (i & 0x2) == 0x0) {
            list.add(Strings2.strings[~0x706f & 0x5a]);
            for (final Map.Entry<String, AttributeModifier> entry : multimap.entries()) {
                final AttributeModifier attributemodifier = entry.getValue();
                double amount = attributemodifier.getAmount();
                // The modifier whose id is Item.uuid also gets the enchantment damage bonus, so
                // the tooltip shows the total.
                if (attributemodifier.getId() == Item.uuid) {
                    amount += EnchantmentHelper.getDamageBonus(this, EntityMob.UNDEFINED);
                }
                double shownAmount;
                // Operations 1 and 2 are shown times 100, so 0.15 appears as 15.
                if (attributemodifier.getOperation() != 1 && attributemodifier.getOperation() != 2) {
                    shownAmount = amount;
                } else {
                    shownAmount = amount * 100.0;
                }
                if (amount > 0.0) {
                    list.add(ChatColor.BLUE + I18n.format(StringTable.strings[0x3a5 & 0x63f3] + attributemodifier.getOperation(), ItemStack.decimalFormat.format(shownAmount), I18n.translate(StringTable.strings[0x3a3 & 0x57aa] + entry.getKey())));
                } else {
                    // A zero amount adds no line; a negative amount is turned positive and shown
                    // in red.
                    if (amount >= 0.0) {
                        continue;
                    }
                    shownAmount *= -1.0;
                    list.add(ChatColor.RED + I18n.format(StringTable.strings[~0x7c5c & 0xfa7] + attributemodifier.getOperation(), ItemStack.decimalFormat.format(shownAmount), I18n.translate(StringTable.strings[0x3ea & 0x43b7] + entry.getKey())));
                }
            }
        }
        if (this.hasTag() && this.getTag().getBoolean(Strings.strings[0x13c & ~0x1481])&& (i & 0x4) == 0x0) {
            list.add(ChatColor.BLUE + I18n.translate(Strings.strings[0x134b & 0x143]));
        }
        if (this.hasTag() && this.tag.hasType(Strings.strings[0x154 & ~0x7c3b], 9) && (i & 0x8) == 0x0) {
            final ListTag blockNames = this.tag.getList(Strings.strings[0x6145 & ~0x7813], 8);
            if (blockNames.size() > 0) {
                list.add(Strings2.strings[0x28bc & 0x1211]);
                list.add(ChatColor.GRAY + I18n.translate(Strings.strings[~0x26b8 & 0x365]));
                for (int l = 0; l < blockNames.size(); ++l) {
                    final Block block = Block.getByName(blockNames.getString(l));
                    if (block != null) {
                        list.add(ChatColor.DARK_GRAY + block.getLocalizedName());
                    } else {
                        list.add(ChatColor.DARK_GRAY + Strings2.strings[0x33aa & 0x47fa]);
                    }
                }
            }
        }
        if (this.hasTag() && this.tag.hasType(Strings.strings[0x4546 & 0x946], 9) && (i & 0x10) == 0x0) {
            final ListTag placeableNames = this.tag.getList(Strings.strings[~0x7e39 & 0x2556], 8);
            if (placeableNames.size() > 0) {
                list.add(Strings2.strings[0x4c18 & ~0x7eef]);
                list.add(ChatColor.GRAY + I18n.translate(Strings.strings[0x9c7 & ~0x7ab8]));
                for (int j2 = 0; j2 < placeableNames.size(); ++j2) {
                    final Block placeable = Block.getByName(placeableNames.getString(j2));
                    if (placeable != null) {
                        list.add(ChatColor.DARK_GRAY + placeable.getLocalizedName());
                    } else {
                        list.add(ChatColor.DARK_GRAY + Strings2.strings[~0x6855 & 0x2baa]);
                    }
                }
            }
        }
        if (advanced) {
            // Shows remaining over maximum durability; damage 10 of 59 shows 49 and 59.
            if (this.isDamaged()) {
                list.add(Strings.strings[~0x2eb6 & 0x16c] + (this.getMaxDamage() - this.getDamageValue()) + StringConstants.strings[~0x5834 & 0x43cb] + this.getMaxDamage());
            }
            list.add(ChatColor.DARK_GRAY + Item.registry.getKey(this.item).toString());
            if (this.hasTag()) {
                // Shows how many top-level keys the tag has.
                list.add(ChatColor.DARK_GRAY + Strings.strings[0x15d & 0x25e9] + this.getTag().keySet().size() + Strings.strings[~0x7480 & 0x214a]);
            }
        }
        return list;
    }

    /**
     * Once the tag has the modifier list, its entries replace the item's defaults entirely, even
     * when the list is empty.
     */
    public Multimap<String, AttributeModifier> getAttributeModifiers() {
        Multimap<String, AttributeModifier> multimap;
        if (this.hasTag() && this.tag.hasType(Strings.strings[~0x5e33 & 0x455e], 9)) {
            multimap = HashMultimap.create();
            final ListTag modifierTags = this.tag.getList(Strings.strings[0x9dc & 0x414c], 10);
            for (int i = 0; i < modifierTags.size(); ++i) {
                final CompoundTag modifierTag = modifierTags.getCompound(i);
                final AttributeModifier modifier = AttributeSerializer.readModifier(modifierTag);
                // A modifier is dropped when either half of its UUID is zero; both halves must be
                // nonzero.
                if (modifier != null && modifier.getId().getLeastSignificantBits() != 0L && modifier.getId().getMostSignificantBits() != 0L) {
                    multimap.put(modifierTag.getString(Strings.strings[0x415f & ~0x56b2]), modifier);
                }
            }
        } else {
            multimap = this.getItem().getAttributeModifiers();
        }
        return multimap;
    }

    /**
     * Delegates to the item; WrittenBookItem always answers true.
     */
    public boolean isFoil() {
        return this.getItem().isSingleStack(this);
    }

    public void setItem(final Item itemIn) {
        this.item = itemIn;
    }

    public void setCapability(final CropBlock capability) {
        this.capability = capability;
    }

    /**
     * True when the tag holds a compound (type 10) that contains a string entry (type 8).
     */
    public boolean isBroken() {
        return this.tag != null && this.tag.hasType(Strings2.strings[~0x6e8f & 0x437a], 10) && this.tag.getCompound(Strings2.strings[~0x3e8e & 0x572]).hasType(Strings2.strings[0x11bf & 0x45ff], 8);
    }

    /**
     * Removes the string from the nested compound and clears the name cache. When isContainer
     * reports true for that compound, it is removed, and then the whole tag is dropped if the same
     * test holds for it.
     */
    public void clearTagIfEmpty() {
        if (this.tag != null && this.tag.hasType(Strings2.strings[~0x7a0e & 0x6972], 10)) {
            final CompoundTag display = this.tag.getCompound(Strings2.strings[~0x7a8c & 0x178]);
            display.remove(Strings2.strings[~0x3a40 & 0x3ff]);
            this.cachedName = null;
            if (display.isContainer()) {
                this.tag.remove(Strings2.strings[0x4f78 & 0x1173]);
                if (this.tag.isContainer()) {
                    this.setTag(null);
                }
            }
        }
    }

    public boolean hasTag() {
        return this.tag != null;
    }

    public CompoundTag getTag() {
        return this.tag;
    }

    /**
     * Returns the existing compound under key. Otherwise, when editable, it creates and stores an
     * empty one so later edits land in this stack; if not editable, it returns null.
     */
    public CompoundTag getSubTag(final String key, final boolean editable) {
        if (this.tag != null && this.tag.hasType(key, 10)) {
            return this.tag.getCompound(key);
        }
        if (editable) {
            final CompoundTag compound = new CompoundTag();
            this.putTag(key, compound);
            return compound;
        }
        return null;
    }

    public void putTag(final String key, final Tag value) {
        if (this.tag == null) {
            this.setTag(new CompoundTag());
        }
        this.tag.put(key, value);
    }

    public CropBlock getCapability() {
        return this.capability;
    }

    /**
     * popTime counts down toward zero once per update, before the item's own update hook runs.
     */
    public void onUpdate(final World world, final Entity entity, final int slot, final boolean selected) {
        if (this.popTime > 0) {
            --this.popTime;
        }
        this.item.onUpdate(this, world, entity, slot, selected);
    }
}
