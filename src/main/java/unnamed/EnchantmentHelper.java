/*
 * Reads, writes and rolls enchantments on item stacks. Level queries scan a stack's enchantment
 * tag list, where each compound holds a short id and a short level, and the array forms take the
 * maximum over armor or other stacks. Effect hooks, armor damage reduction and the weapon damage
 * bonus reuse four static visitors: each entry point first sets a visitor's fields, then walks the
 * tags through applyEnchantments, which calls the visitor once per known enchantment, and reads
 * any total back afterwards. Enchanting pairs getEnchantmentCost for slot costs with
 * selectEnchantments, which draws from getPossibleEnchantments, and enchantItem writes the picks.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class EnchantmentHelper
{
	/**
	 * Shared instances built once in the static block; since every call reuses them, their fields
	 * must be set, and any total reset, before each traversal.
	 */
	private static final ArmorVisitor	        	   	 armorVisitor;    
	private static final DamageVisitor 				     damageVisitor;
    /**
     * Used only by getDamageModifier; the enchanting methods take their Random as a parameter.
     */
    private static final Random           				   random = new Random();
    private static final ItemEnchantmentApplier 	 itemVisitor;
    private static final EntityEnchantmentApplier  entityVisitor;
    
    /** The protection enchantments' name: the highest level of the enchantment among the stacks. */
    public static int getEnchantmentLevel(int enchantmentId, ItemStack[] stacks)
    {
        return getMaxEnchantmentLevel(enchantmentId, stacks);
    }

    /**
     * Starts from 0, so a null array, null entries or only non-positive levels all give 0; levels
     * 2, none and 4 give 4.
     */
    public static int getMaxEnchantmentLevel(int enchantmentId, ItemStack[] stacks) 
    {
        if (stacks == null) 
        {
            return 0;
        } 
        else 
        {
            int maxLevel = 0;
            ItemStack[] array = stacks;
            int length = stacks.length;

            for (int index = 0; index < length; ++index) 
            {
                ItemStack stack = array[index];
                int level = getEnchantmentLevel(enchantmentId, stack);

                if (level > maxLevel) 
                	maxLevel = level;
            }

            return maxLevel;
        }
    }
    
    public static boolean hasAquaAffinity(LivingEntity entity)
    {
        return getMaxEnchantmentLevel(Enchantment.AQUA_AFFINITY.id, entity.getArmorInventory()) > 0;
    }
    
    /**
     * Runs onUserHurt for each armor enchantment, and for the held item only when the target is a
     * PlayerEntity; a null user triggers nothing.
     */
    public static void applyEnchantmentEffects(LivingEntity user, Entity target) 
    {
        itemVisitor.target = target;
        itemVisitor.user = user;
        
        if (user != null) 
        	applyEnchantments(itemVisitor, user.getArmorInventory());
        
        if (user != null && target instanceof PlayerEntity) 
        	applyEnchantments(itemVisitor, user.getHeldItemMainhand());
    }
    
    public static int getRespirationLevel(Entity entity) 
    {
        return getMaxEnchantmentLevel(Enchantment.RESPIRATION.id, entity.getArmorInventory());
    }
    
    /**
     * Returns the first armor stack in array order with a level above 0, or null; the armor array
     * itself must not be null because its length is read directly.
     */
    public static ItemStack getEnchantedItem(Enchantment enchantment, LivingEntity entity) 
    {
        ItemStack[] arr = entity.getArmorInventory();
        int length = arr.length;

        for (int index = 0; index < length; ++index)
        {
            ItemStack stack = arr[index];

            if (stack != null && getEnchantmentLevel(enchantment.id, stack) > 0)
            	return stack;
        }

        return null;
    }
    
    /**
     * An enchanted book is read from its stored list; a later duplicate id overwrites the earlier
     * level, and no tags give an empty map.
     */
    public static Map<Integer, Integer> getEnchantments(ItemStack stack) 
    {
    	Map map = Maps.newLinkedHashMap();
        ListTag tagList = stack.getItem() == Items.enchantedBook ? Items.enchantedBook.getStoredEnchantments(stack) : stack.getEnchantmentTags();

        if (tagList != null) 
            for (int index = 0; index < tagList.size(); ++index) 
            {
                short id = tagList.getCompound(index).getShort(Strings2.strings[0x70cd & 0x2ff]);
                short level = tagList.getCompound(index).getShort(StringConstants.strings[~0x74a5 & 0x535a]);
                map.put((int)id, (int)level);
            }

        return map;
    }
    
    public static boolean hasSilkTouch(LivingEntity entity) 
    {
        return getEnchantmentLevel(Enchantment.SILK_TOUCH.id, entity.getHeldItemMainhand()) > 0;
    }
    
    public static int getLootingLevel(LivingEntity entity) 
    {
        return getEnchantmentLevel(Enchantment.LOOTING.id, entity.getHeldItemMainhand());
    }
    
    /**
     * The first matching entry wins when ids repeat; a null stack, no tag list or no match gives
     * 0.
     */
    public static int getEnchantmentLevel(int enchantmentId, ItemStack stack) 
    {
        if (stack == null) {
            return 0;
        } else {
            ListTag tagList = stack.getEnchantmentTags();

            if (tagList == null) {
                return 0;
            } else {
                for (int index = 0; index < tagList.size(); ++index) {
                    short id = tagList.getCompound(index).getShort(Strings2.strings[0x22cd & 0x49cd]);
                    short level = tagList.getCompound(index).getShort(StringConstants.strings[~0x1425 & 0x37b]);
                    if (id == enchantmentId)
                    	return level;
                }
                return 0;
            }
        }
    }
    
    /**
     * Ids that Enchantment.getById does not resolve are skipped, so the visitor never receives
     * null.
     */
    private static void applyEnchantments(EnchantmentVisitor visitor, ItemStack stack) 
    {
        if (stack != null) 
        {
            ListTag tagList = stack.getEnchantmentTags();

            if (tagList != null) 
            {
                for (int index = 0; index < tagList.size(); ++index) 
                {
                    short id = tagList.getCompound(index).getShort(Strings2.strings[0x2cd & 0x8cd]);
                    short level = tagList.getCompound(index).getShort(StringConstants.strings[0xb7a & 0x435a]);

                    if (Enchantment.getById(id) != null)
                    	visitor.apply(Enchantment.getById(id), level);
                }
            }
        }
    }
    
    public static int getFireAspectLevel(LivingEntity entity) 
    {
        return getEnchantmentLevel(Enchantment.FIRE_ASPECT.id, entity.getHeldItemMainhand());
    }
    
    /**
     * The array must be non-null; null entries are ignored by the single-stack overload.
     */
    private static void applyEnchantments(EnchantmentVisitor visitor, ItemStack[] stacks) 
    {
        ItemStack[] array = stacks;
        int length = stacks.length;
        for (int index = 0; index < length; ++index)
        {
            ItemStack stack = array[index];
            applyEnchantments(visitor, stack);
        }
    }
    
    /**
     * An enchantment qualifies when its category accepts the item or the stack is a plain book,
     * and a level qualifies when cost lies within its min to max window. Levels run upward under
     * the same id key, so the highest fitting level overwrites lower ones. Returns null rather
     * than an empty map when nothing fits.
     */
    public static Map<Integer, EnchantmentInstance> getPossibleEnchantments(int cost, ItemStack stack)
    {
        Item item = stack.getItem();
        Map map = null;
        boolean isBook = stack.getItem() == Items.book;

        for (Enchantment enchantment : Enchantment.ENCHANTMENTS) 
        {
            if (enchantment != null && (enchantment.category.canEnchant(item) || isBook)) 
            {
                for (int level = enchantment.getMinLevel(); level <= enchantment.getMaxLevel(); ++level) 
                {
                    if (cost >= enchantment.getMinCost(level) && cost <= enchantment.getMaxCost(level)) 
                    {
                        if (map == null)
                        	map = Maps.newHashMap();
                        map.put(enchantment.id, new EnchantmentInstance(enchantment, level));
                    }
                }
            }
        }
        return map;
    }
    
    public static int getLuckOfTheSeaLevel(LivingEntity entity) 
    {
        return getEnchantmentLevel(Enchantment.LUCK_OF_THE_SEA.id, entity.getHeldItemMainhand());
    }
    
    /**
     * Unknown ids are dropped; every value must be non-null and is cast to short, so 40000 wraps
     * to -25536. A book gets each entry through storeEnchantment and never gets the list; other
     * items get a non-empty list, while an empty one removes the tag entry.
     */
    public static void setEnchantments(Map<Integer, Integer> map, ItemStack stack) 
    {
        ListTag tagList = new ListTag();
        Iterator iterator = map.keySet().iterator();

        while (iterator.hasNext()) 
        {
            int enchantmentId = (Integer)iterator.next();
            Enchantment enchantment = Enchantment.getById(enchantmentId);

            if (enchantment != null) 
            {
                CompoundTag compound = new CompoundTag();
                compound.putShort(Strings2.strings[0x1df & 0x38ed], (short)enchantmentId);
                compound.putShort(StringConstants.strings[~0x7ca5 & 0x335e], (short)map.get(Integer.valueOf(enchantmentId)).intValue());
                tagList.add(compound);

                if (stack.getItem() == Items.enchantedBook)
                {
                	Items.enchantedBook.storeEnchantment(stack, new EnchantmentInstance(enchantment, map.get(Integer.valueOf(enchantmentId)).intValue()));
                }
            }
        }

        if (tagList.size() > 0) 
        {
            if (stack.getItem() != Items.enchantedBook)
            {
            	stack.putTag(Strings.strings[0x2595 & ~0x76ee], tagList);
            }
        } 
        else if (stack.hasTag())
        {
        	stack.getTag().remove(Strings.strings[~0x7ece & 0x41d5]);
        }
    }
    
    /**
     * Power is capped at 15 and must not be negative, since nextInt(power + 1) rejects a bound of
     * 0 or less.
     */
    public static int getEnchantmentCost(Random random, int slot, int power, ItemStack stack) 
    {
        int enchantability = stack.getItem().getItemEnchantability();
        if (enchantability <= 0)
        	return 0;
        else 
        {
            if (power > 15)
            	power = 15;
            // At power 15, base runs from 1 + 7 + 0 = 8 to 8 + 7 + 15 = 30.
            int base = random.nextInt(8) + 1 + (power >> 1) + random.nextInt(power + 1);
            // With base 30 and power 15, slots 0, 1 and 2 get 10, 21 and 30; at power 15 the last
            // slot is always 30 because base never exceeds 30.
            return slot == 0 ? Math.max(base / 3, 1) : slot == 1 ? base * 2 / 3 + 1 : Math.max(base, power * 2);
        }
    }
    
    public static int getDamageModifier(ItemStack[] stacks, DamageSource source) 
    {
        armorVisitor.total = 0;
        armorVisitor.source = source;
        applyEnchantments(armorVisitor, stacks);

        if (armorVisitor.total > 25) 
        	armorVisitor.total = 25;
        else if (armorVisitor.total < 0) 
        	armorVisitor.total = 0;
        // Half the clamped total rounded up, plus a random 0 to half rounded down: a total of 25
        // yields 13 to 25, and 0 yields 0.
        return (armorVisitor.total + 1 >> 1) + random.nextInt((armorVisitor.total >> 1) + 1);
    }
    
    public static int getFortuneLevel(LivingEntity entity) 
    {
        return getEnchantmentLevel(Enchantment.FORTUNE.id, entity.getHeldItemMainhand());
    }
    
    /**
     * Returns null when the item has no enchantability or no candidate fits the rolled cost,
     * otherwise a list holding at least one weighted pick.
     */
    public static List<EnchantmentInstance> selectEnchantments(Random random, ItemStack stack, int level)
    {
        int enchantability = stack.getItem().getItemEnchantability();
        if (enchantability <= 0)
        	return null;
        else 
        {
            int bonus = enchantability / 2;
            // With enchantability 10, bonus is 5 and each nextInt bound is 3, giving 1 to 5.
            bonus = 1 + random.nextInt((bonus >> 1) + 1) + random.nextInt((bonus >> 1) + 1);
            int baseCost = bonus + level;
            float variance = (random.nextFloat() + random.nextFloat() - 1.0F) * 0.15F;
            // Cost is baseCost scaled by up to 15 percent either way and rounded half up: 33 with
            // variance 0.1 gives (int)(36.3 + 0.5) = 36.
            int cost = (int)((float)baseCost * (1.0F + variance) + 0.5F);
            if (cost < 1) 
            	cost = 1;
            List list = null;
            Map map = getPossibleEnchantments(cost, stack);

            if (map != null && !map.isEmpty())
            {
                EnchantmentInstance first = (EnchantmentInstance)WeightedRandom.pickRandom(random, map.values());

                if (first != null)
                {
                    list = Lists.newArrayList();
                    list.add(first);

                    // Each extra pick halves the cost; candidates clashing with chosen ones are dropped
                    for (; random.nextInt(50) <= cost; cost >>= 1)
                    {
                        // A round runs while a roll of 0 to 49 is at most cost: cost 36 continues
                        // with chance 37/50, then 19/50 at 18, and at cost 0 each round still has
                        // chance 1/50.
                        Iterator iterator = map.keySet().iterator();

                        while (iterator.hasNext())
                        {
                            Integer integer = (Integer)iterator.next();
                            boolean compatible = true;
                            Iterator chosenIterator = list.iterator();

                            // Any chosen enchantment whose isCompatible rejects this candidate
                            // gets it removed through the iterator, which keeps the key-set walk
                            // valid.
                            while (true) 
                            {
                                if (chosenIterator.hasNext()) 
                                {
                                    EnchantmentInstance chosen = (EnchantmentInstance)chosenIterator.next();

                                    if (chosen.enchantment.isCompatible(Enchantment.getById(integer.intValue())))
                                    	continue;
                                    compatible = false;
                                }

                                if (!compatible)
                                	iterator.remove();
                                break;
                            }
                        }

                        // Once every candidate is gone nothing more is added, though rounds
                        // continue until a roll fails.
                        if (!map.isEmpty())
                        	list.add((EnchantmentInstance)WeightedRandom.pickRandom(random, map.values()));
                    }
                }
            }
            return list;
        }
    }
    
    public static int getPlayerLureLevel(LivingEntity entity) 
    {
        return getEnchantmentLevel(Enchantment.LURE.id, entity.getHeldItemMainhand());
    }
    
    public static int getDepthStriderLevel(Entity entity) 
    {
        return getMaxEnchantmentLevel(Enchantment.DEPTH_STRIDER.id, entity.getArmorInventory());
    }
    
    /**
     * A plain book becomes an enchanted book before the null check, so it is converted even when
     * nothing is selected, and its picks are stored rather than added; the same stack is returned.
     */
    public static ItemStack enchantItem(Random random, ItemStack stack, int level) 
    {
        List list = selectEnchantments(random, stack, level);
        boolean isBook = stack.getItem() == Items.book;

        if (isBook) 
        	stack.setItem(Items.enchantedBook);
        
        if (list != null)
        {
            Iterator iterator = list.iterator();
            while (iterator.hasNext())
            {
                EnchantmentInstance data = (EnchantmentInstance)iterator.next();
                
                if (isBook) 
                	Items.enchantedBook.storeEnchantment(stack, data);
                else 
                	stack.addEnchantment(data.enchantment, data.level);
            }
        }
        return stack;
    }
    
    public static int getKnockbackLevel(LivingEntity entity) 
    {
        return getEnchantmentLevel(Enchantment.KNOCKBACK.id, entity.getHeldItemMainhand());
    }
    
    /**
     * Reset and refilled per call, so a stack without enchantments yields 0.
     */
    public static float getDamageBonus(ItemStack stack, EntityMob source) 
    {
        damageVisitor.total = 0.0F;
        damageVisitor.source = source;
        applyEnchantments(damageVisitor, stack);
        return damageVisitor.total;
    }
    
    public static int getEfficiencyLevel(LivingEntity entity) 
    {
        return getEnchantmentLevel(Enchantment.EFFICIENCY.id, entity.getHeldItemMainhand());
    }
    
    public static void applyPostAttack(LivingEntity user, Entity target) 
    {
        entityVisitor.user = user;
        entityVisitor.target = target;

        if (user != null) 
        	applyEnchantments(entityVisitor, user.getArmorInventory());

        // Only a PlayerEntity user also triggers onTargetDamaged from its held item.
        if (user instanceof PlayerEntity) 
        	applyEnchantments(entityVisitor, user.getHeldItemMainhand());
    }
    
    static 
    {
        armorVisitor = new ArmorVisitor();
        damageVisitor = new DamageVisitor();
        itemVisitor = new ItemEnchantmentApplier();
        entityVisitor = new EntityEnchantmentApplier();
    }
}
