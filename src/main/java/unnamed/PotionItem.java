/*
 * An item's effect list drives all of its behavior. getEnchantments reads that list from the
 * stack's tag list, or else from a per-damage cache that ExpressionEvaluator.buildEntries fills.
 * The tooltip, the display name, isSingleStack and effect application all read through it.
 * finishUsingItem throws a stack whose damage has bit 16384 set as a ThrownPotion; for any other
 * stack it starts a use of length 32. onItemRightClick lowers the count, applies the effects on
 * the server and hands back a glass bottle. getSubItems fills a static map from effect list to
 * damage value once and lists one stack for each entry.
 */
package unnamed;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.Map;

/**
 * Item whose effects come from a tag list on the stack when one is present, otherwise from the
 * damage value. Damage 0 counts as carrying no effects.
 */
public class PotionItem extends Item {
    /**
     * Holds the effect list built for each damage value. Entries are never removed, and a null
     * build result is built again on every lookup.
     */
    private final Map<Integer, List<EffectInstance>> enchantmentCache = Maps.newHashMap();

    @Override
    public void addInformation(ItemStack item, PlayerEntity entityHuman, List<String> list, boolean flag) {
        // Damage 0 adds no tooltip lines at all.
        if (item.getDamage() != 0) {
            // The list is read through the shared Items.potion item, so it comes from that item's
            // tag handling and cache.
            List<EffectInstance> list1 = Items.potion.getEnchantments(item);
            // Collects attribute changes from every effect, keyed by attribute name, so they can
            // be listed together after the effect lines. One name can hold several modifiers.
            Multimap<String, AttributeModifier> multimap = HashMultimap.create();
            // A null or empty effect list gives only the single gray line in the else branch.
            if (list1 != null && !list1.isEmpty()) {
                for (EffectInstance mobinstance : list1) {
                    String s = TextUtil.translate(mobinstance.getEffectName()).trim();
                    // The effect table is indexed directly by id, so an id with no registered
                    // effect fails here.
                    StatusEffect2 mobeffectlist = StatusEffect2.byId[mobinstance.getEffectId()];
                    Map<Attribute, AttributeModifier> map = mobeffectlist.getAttributeModifiers();
                    if (map != null && map.size() > 0) {
                        for (Map.Entry<Attribute, AttributeModifier> entry : map.entrySet()) {
                            AttributeModifier attributemodifier = entry.getValue();
                            // Each modifier is rebuilt with its amount recalculated for the
                            // amplifier. The name and operation are kept from the base modifier.
                            AttributeModifier attributemodifier1 = new AttributeModifier(attributemodifier.getName(), mobeffectlist.calculateAmount(mobinstance.getAmplifier(), attributemodifier), attributemodifier.getOperation());
                            multimap.put(entry.getKey().getName(), attributemodifier1);
                        }
                    }
                    // Amplifier 0 adds no level suffix. Amplifier 2 appends the translated key
                    // that ends in 2.
                    if (mobinstance.getAmplifier() > 0) {
                        s = s + Lang.strings[73] + TextUtil.translate(ColorStrings.strings[926] + mobinstance.getAmplifier()).trim();
                    }
                    // A duration of 20 or less shows no duration text.
                    if (mobinstance.getDuration() > 20) {
                        s = s + Lang.strings[7] + StatusEffect2.getDescriptionId(mobinstance) + Lang.strings[71];
                    }
                    // Harmful effects are shown in red and beneficial ones in gray.
                    if (!mobeffectlist.isBeneficial()) {
                        list.add(ChatColor.RED + s);
                    } else {
                        list.add(ChatColor.GRAY + s);
                    }
                }
            } else {
                String s1 = TextUtil.translate(ColorStrings.strings[927]).trim();
                list.add(ChatColor.GRAY + s1);
            }
            if (!multimap.isEmpty()) {
                // Lang.strings[16] is added as a line of its own before the purple heading and the
                // modifier lines.
                list.add(Lang.strings[16]);
                list.add(ChatColor.DARK_PURPLE + TextUtil.translate(ColorStrings.strings[928]));
                // HashMultimap does not keep insertion order, so the modifier lines need not
                // follow the effect order.
                for (Map.Entry<String, AttributeModifier> entry1 : multimap.entries()) {
                    AttributeModifier attributemodifier2 = entry1.getValue();
                    // amount keeps its sign to choose the branch below, while shownAmount is the
                    // number that gets formatted.
                    double amount = attributemodifier2.getAmount();
                    double shownAmount;
                    // Operations 1 and 2 hold fractions and are shown as percentages, so 0.25
                    // shows as 25.
                    if (attributemodifier2.getOperation() != 1 && attributemodifier2.getOperation() != 2) {
                        shownAmount = attributemodifier2.getAmount();
                    } else {
                        shownAmount = attributemodifier2.getAmount() * 100.0D;
                    }
                    // The sign picks the colour and the key. A zero amount adds no line.
                    if (amount > 0.0D) {
                        // The key is a fixed prefix followed by the operation number, so each
                        // operation has its own wording. For example, 0.25 with operation 1 is
                        // formatted as 25.
                        list.add(ChatColor.BLUE + TextUtil.format(ColorStrings.strings[929] + attributemodifier2.getOperation(), ItemStack.decimalFormat.format(shownAmount), TextUtil.translate(ColorStrings.strings[930] + entry1.getKey())));
                    } else if (amount < 0.0D) {
                        // Negative amounts are shown as positive under the negative key. For
                        // example, -0.1 with operation 2 shows as 10.
                        shownAmount *= -1.0D;
                        list.add(ChatColor.RED + TextUtil.format(ColorStrings.strings[931] + attributemodifier2.getOperation(), ItemStack.decimalFormat.format(shownAmount), TextUtil.translate(ColorStrings.strings[930] + entry1.getKey())));
                    }
                }
            }
        }
    }

    public int getColor(int i) {
        // The colour is looked up from the damage value on each call; this class does not cache
        // it.
        return ExpressionEvaluator.getCachedValue(i, false);
    }

    @Override
    public int getColorFromTint(ItemStack itemstack, int i) {
        // Tint layer 0 takes its colour from the damage value. Every higher layer is white
        // (16777215 is 0xFFFFFF).
        return i > 0 ? 16777215 : this.getColor(itemstack.getDamage());
    }

    @Override
    public int getMaxItemUseDuration(ItemStack itemstack) {
        // This is the use length that finishUsingItem passes to setActiveItem for stacks that are
        // not thrown.
        return 32;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, World world, PlayerEntity entityHuman) {
        // Damage with bit 16384 set is thrown as an entity. Any other damage starts the 32-long
        // use instead.
        if (isEnchanted(stack.getDamage())) {
            if (!entityHuman.abilities.isCreativeMode) {
                // Creative mode keeps the stack count.
                --stack.count;
            }

            // The pitch is 0.4 divided by a value in [0.8, 1.2), so it lies between about 0.33 and
            // 0.5.
            world.playSoundAtEntity((Entity) entityHuman, Lang.strings[468], 0.5F, 0.4F / (random.nextFloat() * 0.4F + 0.8F));
            // Only the server spawns the projectile.
            if (!world.isClient) {
                world.spawnEntity(new ThrownPotion(world, entityHuman, stack));
            }

            // In the thrown branch, the stat for this item's id is counted on both client and
            // server, creative mode included.
            entityHuman.addStat(StatList.generalStats[Item.getIdFromItem(this)]);
            return stack;
        } else {
            // Nothing is used up here. In this class the count drops only in the thrown branch
            // above and in onItemRightClick.
            entityHuman.setActiveItem(stack, this.getMaxItemUseDuration(stack));
            return stack;
        }
    }

    /**
     * Same lookup-or-build memoization as the damage branch of getEnchantments.
     */
    public List<EffectInstance> getEnchantmentsById(int i) {
        // This reads and fills the same map as the damage branch of getEnchantments, so an entry
        // built by either method is reused by the other.
        List<EffectInstance> list = this.enchantmentCache.get(i);
        if (list == null) {
            list = ExpressionEvaluator.buildEntries(i, false);
            this.enchantmentCache.put(i, list);
        }

        return list;
    }

    /**
     * For example, 16451 (3 | 16384 | 64) has the bit and is thrown, while 8195 (3 | 8192) lacks
     * it.
     */
    public static boolean isEnchanted(int i) {
        // Bit 16384 marks the thrown variant.
        return (i & 16384) != 0;
    }

    /**
     * True only if at least one effect is instantaneous. A null or empty list gives false.
     */
    public boolean hasEnchantments(int i) {
        List<EffectInstance> list = this.getEnchantmentsById(i);
        if (list != null && !list.isEmpty()) {
            for (EffectInstance mobinstance : list) {
                // The effect table is indexed directly by effect id here, just as in
                // addInformation.
                if (StatusEffect2.byId[mobinstance.getEffectId()].isInstantaneous()) {
                    return true;
                }
            }
            return false;
        }

        return false;
    }

    @Override
    public String getFullDisplayName(ItemStack itemstack) {
        // Damage 0 uses a fixed name and ignores any tag.
        if (itemstack.getDamage() == 0) {
            return TextUtil.translate(ColorStrings.strings[923]).trim();
        } else {
            // This is the default prefix. A thrown variant replaces it with its translated prefix
            // followed by Lang.strings[73].
            String s = Lang.strings[16];
            if (isEnchanted(itemstack.getDamage())) {
                s = TextUtil.translate(ColorStrings.strings[924]).trim() + Lang.strings[73];
            }

            // Only the first effect names the item; later effects do not change it.
            List list = Items.potion.getEnchantments(itemstack);
            if (list != null && !list.isEmpty()) {
                String s1 = ((EffectInstance) list.get(0)).getEffectName();
                // A fixed suffix is appended to the effect name before translation, so each effect
                // has its own key for the item name.
                s1 += ColorStrings.strings[925];
                return s + TextUtil.translate(s1).trim();
            } else {
                // With no effects, the label for the damage value is placed before the base name.
                String s2 = ExpressionEvaluator.getLabel(itemstack.getDamage());
                return TextUtil.translate(s2).trim() + Lang.strings[73] + super.getFullDisplayName(itemstack);
            }
        }
    }

    public PotionItem() {
        // Each stack holds one item. setHasSubtypes makes different damage values count as
        // different variants.
        this.setMaxStackSize(1);
        this.setHasSubtypes(true);
        this.setMaxDamage(0);
        this.setCreativeTab(ItemType.BREWING);
    }

    @Override
    public boolean isSingleStack(ItemStack itemstack) {
        // A non-empty effect list, from either the tag or the damage cache, gives true. A null or
        // empty list gives false.
        List list = this.getEnchantments(itemstack);
        return list != null && !list.isEmpty();
    }

    public List<EffectInstance> getEnchantments(ItemStack itemstack) {
        // A tag list (type 9) under this key replaces the damage lookup entirely. Compound entries
        // (type 10) that fail to load are skipped, so the result can be empty. This branch is
        // never cached.
        if (itemstack.hasTag() && itemstack.getTag().hasType(ColorStrings.strings[922], 9)) {
            // The list is built anew on every call, so changes to it do not reach the stack's tag.
            List list = Lists.newArrayList();
            ListTag nbttaglist = itemstack.getTag().getList(ColorStrings.strings[922], 10);

            for (int i = 0; i < nbttaglist.size(); ++i) {
                CompoundTag nbttagcompound = nbttaglist.getCompound(i);
                EffectInstance mobinstance = EffectInstance.load(nbttagcompound);
                if (mobinstance != null) {
                    list.add(mobinstance);
                }
            }

            return list;
        } else {
            // The damage value is boxed to an Integer key, so equal damage values share one cache
            // entry.
            List<EffectInstance> list1 = this.enchantmentCache.get(itemstack.getDamage());
            if (list1 == null) {
                list1 = ExpressionEvaluator.buildEntries(itemstack.getDamage(), false);
                this.enchantmentCache.put(itemstack.getDamage(), list1);
            }

            return list1;
        }
    }

    @Override
    public UseAction getItemUseAction(ItemStack itemstack) {
        return UseAction.DRINK;
    }

    @Override
    public void getSubItems(Item item, ItemType creativemodetab, List<ItemStack> list) {
        // The base class's stacks come first, then one stack for each cached effect list.
        super.getSubItems(item, creativemodetab, list);
        // The static cache is filled once, on the first call, and is then shared by every
        // instance.
        if (bookCache.isEmpty()) {
            // Tries 16 low values, times the two type bits 8192 and 16384, times the extras none,
            // 32 and 64: 96 candidates in all. For example, 3 | 16384 | 64 = 16451.
            for (int i = 0; i <= 15; ++i) {
                for (int j = 0; j <= 1; ++j) {
                    int k;
                    if (j == 0) {
                        k = i | 8192;
                    } else {
                        k = i | 16384;
                    }

                    for (int l = 0; l <= 2; ++l) {
                        int i1 = k;
                        if (l != 0) {
                            if (l == 1) {
                                i1 = k | 32;
                            } else {
                                i1 = k | 64;
                            }
                        }

                        List list1 = ExpressionEvaluator.buildEntries(i1, false);
                        if (list1 != null && !list1.isEmpty()) {
                            // Only values that yield effects are kept. When two values give equal
                            // lists, the later value replaces the earlier one but keeps its menu
                            // position.
                            bookCache.put(list1, i1);
                        }
                    }
                }
            }
        }

        // A LinkedHashMap keeps the order in which keys were first inserted, so the stacks follow
        // the loop order above. For example, 8193 (1 | 8192) would be listed before 16385 (1 |
        // 16384).
        for (int i2 : bookCache.values()) {
            list.add(new ItemStack(item, 1, i2));
        }

    }

    @Override
    public ItemStack onItemRightClick(ItemStack itemstack, World world, PlayerEntity entityhuman) {
        // The count drops before any effect applies. Creative mode keeps it.
        if (!entityhuman.abilities.isCreativeMode) {
            --itemstack.count;
        }

        // Effects apply only on the server. Each one is added as a new instance built from the
        // listed one.
        if (!world.isClient) {
            // This takes the tag list when one is present, so a stack with custom effects applies
            // those effects in place of the damage-based ones.
            List<EffectInstance> list = this.getEnchantments(itemstack);
            if (list != null) {
                for (EffectInstance mobinstance : list) {
                    entityhuman.addEffect(new EffectInstance(mobinstance));
                }
            }
        }

        // The stat is counted on client and server alike, in creative mode too.
        entityhuman.addStat(StatList.generalStats[Item.getIdFromItem(this)]);
        if (!entityhuman.abilities.isCreativeMode) {
            // The last item becomes an empty bottle. Otherwise the bottle goes into the inventory.
            if (itemstack.count <= 0) {
                return new ItemStack(Items.glassBottle);
            }

            entityhuman.inventory.insertItem(new ItemStack(Items.glassBottle));
        }

        // In creative mode the stack comes back with its count unchanged and no bottle is added.
        return itemstack;
    }

    /**
     * Maps each effect list to the damage value shown for it. Insertion order sets the menu order.
     */
    private static final Map<List<EffectInstance>, Integer> bookCache = Maps.newLinkedHashMap();
}
