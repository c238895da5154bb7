/*
 * Implements a trading villager. Its variant, kept in data-watcher slot 16, selects a row of
 * TRADE_TABLE, and refreshOffers builds offers lazily and extends them one round at a time. A
 * completed trade (handlePacket) can schedule a restock that onSpawnHook counts down; when it
 * runs, it unlocks the next round, tops up exhausted trades and raises the customer's reputation
 * in the nearest village. onSpawnHook also renews that village link on a cooldown, and
 * setRevengeTarget and onDeath feed attacks and deaths back into it. A small food inventory drives
 * the hasTradeItems checks and tryRestock, and writeAdditional and readAdditional save and restore
 * all of this state.
 */
package unnamed;

public class Villager extends AbstractMinecart implements EntityController, Ridable {
   /**
    * 1-based number of the last round generated within offerTier. A value of 0, like an offerTier
    * of 0, makes refreshOffers start over by picking a tier.
    */
   private int offerRound;
   /**
    * 1-based tier within this variant's row of TRADE_TABLE, picked at random once. getDisplayName
    * also uses it to choose the name.
    */
   private int offerTier;
   private boolean restocking;
   private boolean trading;
   /**
    * Set when a trade schedules a restock or when tryRestock consumes food. While it is true,
    * tryRestock will not consume more. It is persisted.
    */
   private boolean needsRestock;
   /**
    * Current trading partner, set by onStart and returned by getEntity. While it is non-null,
    * canCollect opens no new trade and the restock countdown pauses.
    */
   private PlayerEntity customer;
   /**
    * One-shot flag from requestStock. The first village scan that finds a village consumes it and
    * raises every reputation by 5.
    */
   private boolean stockRequested;
   /**
    * Null until getHandler or getDisplayName first needs it, or until it is loaded. refreshOffers
    * appends to it rather than replacing it.
    */
   private TradeList offers;
   /**
    * Running total of the emeralds taken as the first payment stack across all trades; it is
    * persisted.
    */
   private int xp;
   /**
    * Countdown, reduced once per onSpawnHook call while there is no customer. A trade that
    * schedules a restock sets it to 40.
    */
   private int restockTimer;
   /**
    * Food store that feeds the hasTradeItems checks and tryRestock. tryPickUpItem fills it, and
    * setSlot exposes it to callers.
    */
   private final StackInventory inventory = new StackInventory(StringBank.strings[0x11df & 0x6dff], false, 8);
   /**
    * True from a trade that schedules a restock until the countdown carries it out. While it is
    * false, an expiring countdown only grants regeneration.
    */
   private boolean restockPending;
   // Indexed by variant, then tier, then round.
   private static final TradeGenerator[][][][] TRADE_TABLE = new TradeGenerator[][][][]{{{{new ItemSellTrade(Items.wheat, new CountRange(18, 22)), new ItemSellTrade(Items.potato, new CountRange(15, 19)), new ItemSellTrade(Items.carrot, new CountRange(15, 19)), new ItemBuyTrade(Items.bread, new CountRange(-4, -2))}, {new ItemSellTrade(Item.getByKey(ObjectRegistry.pumpkin), new CountRange(8, 13)), new ItemBuyTrade(Items.pumpkinPie, new CountRange(-3, -2))}, {new ItemSellTrade(Item.getByKey(ObjectRegistry.melonBlock), new CountRange(7, 12)), new ItemBuyTrade(Items.apple, new CountRange(-5, -7))}, {new ItemBuyTrade(Items.cookie, new CountRange(-6, -10)), new ItemBuyTrade(Items.cake, new CountRange(1, 1))}}, {{new ItemSellTrade(Items.string, new CountRange(15, 20)), new ItemSellTrade(Items.coal, new CountRange(16, 24)), new ItemSwapTrade(Items.fish, new CountRange(6, 6), Items.cookedFish, new CountRange(6, 6))}, {new EmeraldBuyTrade(Items.fishingRod, new CountRange(7, 8))}}, {{new ItemSellTrade(Item.getByKey(ObjectRegistry.wool), new CountRange(16, 22)), new ItemBuyTrade(Items.shears, new CountRange(3, 4))}, {new ItemBuyTrade(new ItemStack(Item.getByKey(ObjectRegistry.wool), 1, 0), new CountRange(1, 2)), new ItemBuyTrade(new ItemStack(Item.getByKey(ObjectRegistry.wool), 1, 1), new CountRange(1, 2)), new ItemBuyTrade(new ItemStack(Item.getByKey(ObjectRegistry.wool), 1, 2), new CountRange(1, 2)), new ItemBuyTrade(new ItemStack(Item.getByKey(ObjectRegistry.wool), 1, 3), new CountRange(1, 2)), new ItemBuyTrade(new ItemStack(Item.getByKey(ObjectRegistry.wool), 1, 4), new CountRange(1, 2)), new ItemBuyTrade(new ItemStack(Item.getByKey(ObjectRegistry.wool), 1, 5), new CountRange(1, 2)), new ItemBuyTrade(new ItemStack(Item.getByKey(ObjectRegistry.wool), 1, 6), new CountRange(1, 2)), new ItemBuyTrade(new ItemStack(Item.getByKey(ObjectRegistry.wool), 1, 7), new CountRange(1, 2)), new ItemBuyTrade(new ItemStack(Item.getByKey(ObjectRegistry.wool), 1, 8), new CountRange(1, 2)), new ItemBuyTrade(new ItemStack(Item.getByKey(ObjectRegistry.wool), 1, 9), new CountRange(1, 2)), new ItemBuyTrade(new ItemStack(Item.getByKey(ObjectRegistry.wool), 1, 10), new CountRange(1, 2)), new ItemBuyTrade(new ItemStack(Item.getByKey(ObjectRegistry.wool), 1, 11), new CountRange(1, 2)), new ItemBuyTrade(new ItemStack(Item.getByKey(ObjectRegistry.wool), 1, 12), new CountRange(1, 2)), new ItemBuyTrade(new ItemStack(Item.getByKey(ObjectRegistry.wool), 1, 13), new CountRange(1, 2)), new ItemBuyTrade(new ItemStack(Item.getByKey(ObjectRegistry.wool), 1, 14), new CountRange(1, 2)), new ItemBuyTrade(new ItemStack(Item.getByKey(ObjectRegistry.wool), 1, 15), new CountRange(1, 2))}}, {{new ItemSellTrade(Items.string, new CountRange(15, 20)), new ItemBuyTrade(Items.arrow, new CountRange(-12, -8))}, {new ItemBuyTrade(Items.bow, new CountRange(2, 3)), new ItemSwapTrade(Item.getByKey(ObjectRegistry.gravel), new CountRange(10, 10), Items.flint, new CountRange(6, 10))}}}, {{{new ItemSellTrade(Items.paper, new CountRange(24, 36)), new EnchantedBookTrade()}, {new ItemSellTrade(Items.book, new CountRange(8, 10)), new ItemBuyTrade(Items.compass, new CountRange(10, 12)), new ItemBuyTrade(Item.getByKey(ObjectRegistry.bookshelf), new CountRange(3, 4))}, {new ItemSellTrade(Items.writtenBook, new CountRange(2, 2)), new ItemBuyTrade(Items.clock, new CountRange(10, 12)), new ItemBuyTrade(Item.getByKey(ObjectRegistry.glass), new CountRange(-5, -3))}, {new EnchantedBookTrade()}, {new EnchantedBookTrade()}, {new ItemBuyTrade(Items.nameTag, new CountRange(20, 22))}}}, {{{new ItemSellTrade(Items.rottenFlesh, new CountRange(36, 40)), new ItemSellTrade(Items.goldIngot, new CountRange(8, 10))}, {new ItemBuyTrade(Items.redstone, new CountRange(-4, -1)), new ItemBuyTrade(new ItemStack(Items.dye, 1, DyeColor.BLUE.getDyeDamage()), new CountRange(-2, -1))}, {new ItemBuyTrade(Items.enderEye, new CountRange(7, 11)), new ItemBuyTrade(Item.getByKey(ObjectRegistry.glowstone), new CountRange(-3, -1))}, {new ItemBuyTrade(Items.experienceBottle, new CountRange(3, 11))}}}, {{{new ItemSellTrade(Items.coal, new CountRange(16, 24)), new ItemBuyTrade(Items.ironHelmet, new CountRange(4, 6))}, {new ItemSellTrade(Items.ironIngot, new CountRange(7, 9)), new ItemBuyTrade(Items.ironChestplate, new CountRange(10, 14))}, {new ItemSellTrade(Items.diamond, new CountRange(3, 4)), new EmeraldBuyTrade(Items.diamondChestplate, new CountRange(16, 19))}, {new ItemBuyTrade(Items.chainmailBoots, new CountRange(5, 7)), new ItemBuyTrade(Items.chainmailLeggings, new CountRange(9, 11)), new ItemBuyTrade(Items.chainmailHelmet, new CountRange(5, 7)), new ItemBuyTrade(Items.chainmailChestplate, new CountRange(11, 15))}}, {{new ItemSellTrade(Items.coal, new CountRange(16, 24)), new ItemBuyTrade(Items.ironAxe, new CountRange(6, 8))}, {new ItemSellTrade(Items.ironIngot, new CountRange(7, 9)), new EmeraldBuyTrade(Items.ironSword, new CountRange(9, 10))}, {new ItemSellTrade(Items.diamond, new CountRange(3, 4)), new EmeraldBuyTrade(Items.diamondSword, new CountRange(12, 15)), new EmeraldBuyTrade(Items.diamondAxe, new CountRange(9, 12))}}, {{new ItemSellTrade(Items.coal, new CountRange(16, 24)), new EmeraldBuyTrade(Items.ironShovel, new CountRange(5, 7))}, {new ItemSellTrade(Items.ironIngot, new CountRange(7, 9)), new EmeraldBuyTrade(Items.ironPickaxe, new CountRange(9, 11))}, {new ItemSellTrade(Items.diamond, new CountRange(3, 4)), new EmeraldBuyTrade(Items.diamondPickaxe, new CountRange(12, 15))}}}, {{{new ItemSellTrade(Items.porkchop, new CountRange(14, 18)), new ItemSellTrade(Items.rawChicken, new CountRange(14, 18))}, {new ItemSellTrade(Items.coal, new CountRange(16, 24)), new ItemBuyTrade(Items.cookedPorkchop, new CountRange(-7, -5)), new ItemBuyTrade(Items.cookedChicken, new CountRange(-8, -6))}}, {{new ItemSellTrade(Items.leather, new CountRange(9, 12)), new ItemBuyTrade(Items.leatherLeggings, new CountRange(2, 4))}, {new EmeraldBuyTrade(Items.leatherChestplate, new CountRange(7, 12))}, {new ItemBuyTrade(Items.saddle, new CountRange(8, 10))}}}};
   /**
    * Name of the customer whose trade scheduled the pending restock. It is captured at that moment
    * so the reputation goes to them even if the customer has changed by the time the countdown
    * ends.
    */
   private String pendingCustomerName;
   /**
    * Nearest village within 32 blocks as of the last scan in onSpawnHook, or null. Reputation and
    * aggressor updates go to it.
    */
   Village tradeSession;
   /**
    * Guards initGoals so its goals are added at most once, even though both readAdditional and
    * applyRandomSpeedBoost call it.
    */
   private boolean goalsAdded;
   /**
    * onSpawnHook calls left before the next village scan. It starts at 0, so the first call scans
    * at once.
    */
   private int scanCooldown;

   /**
    * Scans every slot for seeds, potatoes or carrots in any amount. Unlike isTradeItem, it ignores
    * bread and wheat.
    */
   public boolean hasSellableItem() {
      for (int i = 0; i < this.inventory.getSizeInventory(); i++) {
         ItemStack stack = this.inventory.getStackInSlot(i);
         if (stack != null
            && (stack.getItem() == Items.wheatSeeds || stack.getItem() == Items.potato || stack.getItem() == Items.carrot)) {
            return true;
         }
      }

      return false;
   }

   public boolean getTrading() {
      return this.trading;
   }

   /**
    * Spawns five particles. Horizontally they fall within one width either side of the entity;
    * vertically they run from one block up to one block plus height. Each gets a small Gaussian
    * drift.
    */
   private void spawnParticles(ParticleType particle) {
      for (int i = 0; i < 5; i++) {
         double particleSpeedX = this.random.nextGaussian() * 0.02;
         double particleSpeedY = this.random.nextGaussian() * 0.02;
         double particleSpeedZ = this.random.nextGaussian() * 0.02;
         this.world
            .spawnParticle(
               particle,
               this.posX + this.random.nextFloat() * this.width * 2.0F - this.width,
               this.posY + 1.0 + this.random.nextFloat() * this.height,
               this.posZ + this.random.nextFloat() * this.width * 2.0F - this.width,
               particleSpeedX,
               particleSpeedY,
               particleSpeedZ
            );
      }
   }

   public void requestStock() {
      this.stockRequested = true;
   }

   /**
    * The two casts require the navigator to be a GroundPathNavigator; otherwise construction fails
    * with a ClassCastException.
    */
   public Villager(World world, int variant) {
      super(world);
      this.setVariant(variant);
      this.setSize(0.6F, 1.8F);
      ((GroundPathNavigator)this.getPathfinder()).setCanFloat(true);
      ((GroundPathNavigator)this.getPathfinder()).setCanEnterDoors(true);
      // Crop harvesting and mate seeking are not added here. initGoals and onDamageCleared add
      // them once the variant and state are known.
      this.goalSelector.addGoal(0, new FloatGoal(this));
      this.goalSelector.addGoal(1, new ChaseTargetGoal(this, ZombieVillagerConvert.class, 8.0F, 0.6, 0.6));
      this.goalSelector.addGoal(1, new NearbyPlayerGoal(this));
      this.goalSelector.addGoal(1, new TargetPlayerGoal(this));
      this.goalSelector.addGoal(2, new MoveToVillageGoal(this));
      this.goalSelector.addGoal(3, new DoorInteractGoal2(this));
      this.goalSelector.addGoal(4, new TimedGoal(this, true));
      this.goalSelector.addGoal(5, new RandomStrollGoal(this, 0.6));
      this.goalSelector.addGoal(6, new BreedGoal2(this));
      this.goalSelector.addGoal(7, new FeedAnimalGoal(this));
      this.goalSelector.addGoal(9, new AvoidEntityGoal(this, PlayerEntity.class, 3.0F, 1.0F));
      this.goalSelector.addGoal(9, new ItemDropGoal(this));
      this.goalSelector.addGoal(9, new RandomStrollGoal2(this, 0.6));
      this.goalSelector.addGoal(10, new ChaseTargetGoal2(this, AbstractMonster.class, 8.0F));
      this.setPersistent(true);
   }

   @Override
   public AbstractMinecart upgrade(AbstractMinecart partner) {
      return this.copyEntity(partner);
   }

   public StackInventory getInventory() {
      return this.inventory;
   }

   @Override
   public boolean canCollect(PlayerEntity player) {
      ItemStack stack = player.inventory.getCurrentItem();
      boolean money = stack != null && stack.getItem() == Items.spawnEgg;
      if (!money && this.isEntityAlive() && !this.hasCustomer() && !this.isReversed()) {
         if (!this.world.isRemote && (this.offers == null || this.offers.size() > 0)) {
            this.onStart(player);
            player.displayVillagerTrades(this);
         }

         player.addStat(StatList.fishStat);
         return true;
      } else {
         return super.canCollect(player);
      }
   }

   @Override
   protected boolean canHaveTarget() {
      return false;
   }

   /**
    * Appends the next round of offers for this villager's tier. With offerTier or offerRound at 0,
    * it picks a tier from 1 to the row's tier count and starts at round 1; otherwise it moves to
    * the next round. Rounds past the end add nothing. For example, variant 4, tier 2 has three
    * rounds: a fourth call leaves offers unchanged while offerRound still rises to 4.
    */
   private void refreshOffers() {
      TradeGenerator[][][] generators = TRADE_TABLE[this.getVariant()];
      if (this.offerTier == 0 || this.offerRound == 0) {
         this.offerTier = this.random.nextInt(generators.length) + 1;
         this.offerRound = 1;
      } else {
         this.offerRound++;
      }

      if (this.offers == null) {
         this.offers = new TradeList();
      }

      int tierIndex = this.offerTier - 1;
      int roundIndex = this.offerRound - 1;
      TradeGenerator[][] atradeentityhandler1 = generators[tierIndex];
      if (roundIndex >= 0 && roundIndex < atradeentityhandler1.length) {
         TradeGenerator[] atradeentityhandler = atradeentityhandler1[roundIndex];

         for (TradeGenerator tradeentityhandler : atradeentityhandler) {
            tradeentityhandler.addOffers(this.offers, this.random);
         }
      }
   }

   @Override
   public void readAdditional(CompoundTag nbttagcompound) {
      super.readAdditional(nbttagcompound);
      this.setVariant(nbttagcompound.getInt(ARGS.strings[0xb5c & 0x2356]));
      this.xp = nbttagcompound.getInt(ARGS.strings[0x355 & ~0x3caa]);
      this.offerTier = nbttagcompound.getInt(ARGS.strings[0x757 & 0x43d6]);
      this.offerRound = nbttagcompound.getInt(ARGS.strings[0x75f & ~0x74a8]);
      this.needsRestock = nbttagcompound.getBoolean(ARGS.strings[20312 & 4956]);
      // 10 is the compound tag type, so a missing or differently typed entry leaves offers
      // untouched.
      if (nbttagcompound.hasType(ARGS.strings[0x35b & 0x137d], 10)) {
         CompoundTag nbttagcompound1 = nbttagcompound.getCompound(ARGS.strings[~0x5826 & 0x437b]);
         this.offers = new TradeList(nbttagcompound1);
      }

      ListTag nbttaglist = nbttagcompound.getList(ARGS.strings[0x35a & 27646], 10);

      for (int i = 0; i < nbttaglist.size(); i++) {
         ItemStack stack = ItemStack.loadStack(nbttaglist.getCompound(i));
         if (stack != null) {
            this.inventory.addItem(stack);
         }
      }

      this.setPersistent(true);
      this.initGoals();
   }

   public Villager(World world) {
      this(world, 0);
   }

   /**
    * Variant 0 stops lacking only with five times the base amounts in one stack: 15 bread, 60
    * potatoes or carrots, or 45 wheat. Other variants need only the base amounts.
    */
   public boolean hasLackingTradeItems() {
      boolean harvest = this.getVariant() == 0;
      return harvest ? !this.hasTradeItems(5) : !this.hasTradeItems(1);
   }

   @Override
   public void handlePacket(MerchantTrade trade) {
      trade.incrementUses();
      // Resets the timer that setEquipment checks, so its sound stays silent right after a trade.
      this.spawnTimer = -this.getRespawnTime();
      this.playSound(ARGS.strings[~0x7020 & 0x337f], this.getSoundVolume(), this.getSoundPitch());
      int count = 3 + this.random.nextInt(4);
      if (trade.getUses() == 1 || this.random.nextInt(5) == 0) {
         // A second scheduling before the countdown ends restarts it and replaces the stored
         // customer name.
         this.restockTimer = 40;
         this.restockPending = true;
         this.needsRestock = true;
         if (this.customer != null) {
            this.pendingCustomerName = this.customer.getName();
         } else {
            this.pendingCustomerName = null;
         }

         count += 5;
      }

      // Only emeralds in the first payment slot count toward xp; a trade paid in other items adds
      // nothing.
      if (trade.getBuyStackA().getItem() == Items.emerald) {
         this.xp += trade.getBuyStackA().count;
      }

      if (trade.hasRewardsExp()) {
         this.world.spawnEntity(new ExperienceOrb(this.world, this.posX, this.posY + 0.5, this.posZ, count));
      }
   }

   public void setVariant(int variant) {
      // Stores the raw value; getVariant folds it into 0 to 4 when it is read.
      this.dataWatcher.updateObject(16, variant);
   }

   @Override
   public void setRevengeTarget(LivingEntity attacker) {
      super.setRevengeTarget(attacker);
      if (this.tradeSession != null && attacker != null) {
         this.tradeSession.addOrUpdateAggressor(attacker);
         if (attacker instanceof PlayerEntity) {
            int i = -1;
            if (this.isReversed()) {
               i = -3;
            }

            this.tradeSession.adjustReputation(attacker.getName(), i);
            if (this.isEntityAlive()) {
               this.world.sendEntityStatus(this, (byte)13);
            }
         }
      }
   }

   /**
    * Clearing the flag lets tryRestock consume food again.
    */
   public void setNeedsRestock(boolean needsRestock) {
      this.needsRestock = needsRestock;
   }

   public boolean hasBasicTradeItems() {
      return this.hasTradeItems(1);
   }

   @Override
   public void handleStatus(byte status) {
      if (status == 12) {
         this.spawnParticles(ParticleType.HEART);
      } else if (status == 13) {
         this.spawnParticles(ParticleType.VILLAGER_ANGRY);
      } else if (status == 14) {
         this.spawnParticles(ParticleType.VILLAGER_HAPPY);
      } else {
         super.handleStatus(status);
      }
   }

   /**
    * Decides what tryPickUpItem collects: bread, potatoes, carrots, wheat and seeds.
    */
   private boolean isTradeItem(Item item) {
      return item == Items.bread
         || item == Items.potato
         || item == Items.carrot
         || item == Items.wheat
         || item == Items.wheatSeeds;
   }

   @Override
   public void onStart(PlayerEntity customer) {
      this.customer = customer;
   }

   @Override
   protected void applyEntityAttributes() {
      // super runs first so that this base speed replaces the inherited one.
      super.applyEntityAttributes();
      this.getAttributeInstance(AttributeSerializer.movementSpeed).setBaseValue(0.5);
   }

   public int getVariant() {
      // Reduces the stored value modulo 5 and clamps negatives to 0, so the result always indexes
      // one of TRADE_TABLE's five rows. For example, 7 gives 2, while -3 % 5 is -3 and is clamped
      // to 0.
      return Math.max(this.dataWatcher.getInt(16) % 5, 0);
   }

   @Override
   public void setEquipment(ItemStack stack) {
      if (!this.world.isRemote && this.spawnTimer > -this.getRespawnTime() + 20) {
         this.spawnTimer = -this.getRespawnTime();
         if (stack != null) {
            this.playSound(ARGS.strings[0x2f5f & 5087], this.getSoundVolume(), this.getSoundPitch());
         } else {
            this.playSound(ARGS.strings[0x5362 & 0x2360], this.getSoundVolume(), this.getSoundPitch());
         }
      }
   }

   @Override
   public PlayerEntity getEntity() {
      return this.customer;
   }

   @Override
   protected void onDamageCleared() {
      if (this.getVariant() == 0) {
         this.goalSelector.addGoal(8, new HarvestCropGoal(this, 0.6));
      }

      super.onDamageCleared();
   }

   public Villager copyEntity(AbstractMinecart partner) {
      // Builds a variant-0 villager in this world, then runs its initial-spawn setup.
      Villager villager = new Villager(this.world);
      villager.onInitialSpawn(this.world.getDifficultyForLocation(new BlockPos(villager)), (ItemDrop)null);
      return villager;
   }

   public boolean hasIntermediateItems() {
      return this.hasTradeItems(2);
   }

   @Override
   public void onStruckByLightning(TimedExplosionEntity explosion) {
      if (!this.world.isRemote && !this.isDead) {
         Witch witch = new Witch(this.world);
         witch.setLocationAndAngles(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
         witch.onInitialSpawn(this.world.getDifficultyForLocation(new BlockPos(witch)), (ItemDrop)null);
         witch.setFlagged(this.hasStayed());
         if (this.hasCustomName()) {
            witch.setCustomNameTag(this.getCustomNameTag());
            witch.setAlwaysRenderNameTag(this.isCustomNameVisible());
         }

         this.world.spawnEntity(witch);
         this.remove();
      }
   }

   @Override
   public boolean canBeTargeted() {
      return false;
   }

   @Override
   protected void initDataTracker() {
      super.initDataTracker();
      this.dataWatcher.addObject(16, 0);
   }

   @Override
   public ItemDrop applyRandomSpeedBoost(LocalDifficulty difficulty, ItemDrop data) {
      ItemDrop data1 = super.applyRandomSpeedBoost(difficulty, data);
      this.setVariant(this.world.rand.nextInt(5));
      this.initGoals();
      return data1;
   }

   /**
    * Adds the one state-dependent goal: SeekMateGoal when isReversed, otherwise HarvestCropGoal at
    * priority 6 for variant 0, and nothing for other variants. goalsAdded is set first, so even a
    * call that adds nothing blocks all later calls.
    */
   private void initGoals() {
      if (!this.goalsAdded) {
         this.goalsAdded = true;
         if (this.isReversed()) {
            this.goalSelector.addGoal(8, new SeekMateGoal(this, 0.32));
         } else if (this.getVariant() == 0) {
            this.goalSelector.addGoal(6, new HarvestCropGoal(this, 0.6));
         }
      }
   }

   /**
    * Acts only if force is true, no restock is pending and one stack already meets the basic
    * amounts. It then takes 3 bread, or 12 potatoes or carrots, from the first slot holding
    * enough, sends status 18 and sets needsRestock. It returns needsRestock afterwards, so a
    * restock that was already pending also yields true.
    */
   public boolean tryRestock(boolean force) {
      if (!this.needsRestock && force && this.hasBasicTradeItems()) {
         boolean consumed = false;

         for (int i = 0; i < this.inventory.getSizeInventory(); i++) {
            ItemStack stack = this.inventory.getStackInSlot(i);
            if (stack != null) {
               if (stack.getItem() == Items.bread && stack.count >= 3) {
                  consumed = true;
                  this.inventory.split(i, 3);
               } else if ((stack.getItem() == Items.potato || stack.getItem() == Items.carrot) && stack.count >= 12) {
                  consumed = true;
                  this.inventory.split(i, 12);
               }
            }

            // Breaking here means at most one stack is reduced per call.
            if (consumed) {
               this.world.sendEntityStatus(this, (byte)18);
               this.needsRestock = true;
               break;
            }
         }
      }

      return this.needsRestock;
   }

   @Override
   public boolean setSlot(int slot, ItemStack stack) {
      if (super.setSlot(slot, stack)) {
         return true;
      } else {
         // Slots from 300 upward address the villager's own inventory.
         int inventorySlot = slot - 300;
         if (inventorySlot >= 0 && inventorySlot < this.inventory.getSizeInventory()) {
            this.inventory.setInventorySlotContents(inventorySlot, stack);
            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   protected String getAmbientSound() {
      // Picks one sound while a customer is bound and another otherwise.
      return this.hasCustomer() ? ARGS.strings[22523 & 863] : ARGS.strings[0x635e & ~0x74a3];
   }

   @Override
   public float getEyeHeight() {
      // The eye height is 1.62 normally and 0.81, half of it, when isReversed.
      float f = 1.62F;
      if (this.isReversed()) {
         f = (float)(f - 0.81);
      }

      return f;
   }

   public void setTrading(boolean trading) {
      this.trading = trading;
   }

   public boolean hasCustomer() {
      return this.customer != null;
   }

   @Override
   public void writeAdditional(CompoundTag nbttagcompound) {
      super.writeAdditional(nbttagcompound);
      nbttagcompound.putInt(ARGS.strings[~0x5ca2 & 0x7d6], this.getVariant());
      nbttagcompound.putInt(ARGS.strings[~0x5828 & 0x435d], this.xp);
      nbttagcompound.putInt(ARGS.strings[0x2376 & 0x135e], this.offerTier);
      nbttagcompound.putInt(ARGS.strings[0x35f & 0x27f7], this.offerRound);
      nbttagcompound.putBoolean(ARGS.strings[~0x3803 & 0x335b], this.needsRestock);
      if (this.offers != null) {
         nbttagcompound.put(ARGS.strings[0x379 & 0x135b], this.offers.writeToNbt());
      }

      ListTag nbttaglist = new ListTag();

      for (int i = 0; i < this.inventory.getSizeInventory(); i++) {
         ItemStack stack = this.inventory.getStackInSlot(i);
         if (stack != null) {
            nbttaglist.add(stack.saveToTag(new CompoundTag()));
         }
      }

      nbttagcompound.put(ARGS.strings[0xb5a & 0x3de], nbttaglist);
   }

   @Override
   public void onDeath(DamageSource source) {
      if (this.tradeSession != null) {
         Entity e = source.getSourceEntity();
         if (e != null) {
            if (e instanceof PlayerEntity) {
               this.tradeSession.adjustReputation(e.getName(), -2);
            } else if (e instanceof Hostile) {
               this.tradeSession.markGolemSpawned();
            }
         } else if (this.world.findNearestPlayer(this, 16.0) != null) {
            this.tradeSession.markGolemSpawned();
         }
      }

      super.onDeath(source);
   }

   @Override
   public TradeList getHandler(PlayerEntity player) {
      if (this.offers == null) {
         this.refreshOffers();
      }

      return this.offers;
   }

   @Override
   protected void onSpawnHook() {
      // Every 70 to 119 calls, this registers a village centre at the villager's position and
      // relinks to the nearest village within 32 blocks. The home target is then set to that
      // village's centre and radius, or cleared when there is none.
      if (--this.scanCooldown <= 0) {
         Vec3i blockpos = new Vec3i(this);
         this.world.getVillageCollection().addVillageCenter(blockpos);
         this.scanCooldown = 70 + this.random.nextInt(50);
         this.tradeSession = this.world.getVillageCollection().getNearestVillage(blockpos, 32);
         if (this.tradeSession == null) {
            this.clearTarget();
         } else {
            this.setTarget(this.tradeSession.getCenter(), (int)(this.tradeSession.getRadius() * 1.0F));
            // requestStock takes effect only on a scan that finds a village; otherwise the flag
            // waits for a later scan.
            if (this.stockRequested) {
               this.stockRequested = false;
               this.tradeSession.adjustAllReputations(5);
            }
         }
      }

      // The countdown pauses while a customer is bound, so a restock only runs with no customer
      // present.
      if (!this.hasCustomer() && this.restockTimer > 0) {
         this.restockTimer--;
         if (this.restockTimer <= 0) {
            if (this.restockPending) {
               for (MerchantTrade trade : this.offers) {
                  if (trade.isMaxedOut()) {
                     // Each exhausted trade gains 2 to 12 more uses: two rolls of 0 to 5, plus 2.
                     trade.increaseMaxUses(this.random.nextInt(6) + this.random.nextInt(6) + 2);
                  }
               }

               // Appends the next round, so each restock can unlock new offers until the tier runs
               // out.
               this.refreshOffers();
               this.restockPending = false;
               // Happy particles and the reputation gain go to the customer captured when the
               // restock was scheduled, and only if a village is linked.
               if (this.tradeSession != null && this.pendingCustomerName != null) {
                  this.world.sendEntityStatus(this, (byte)14);
                  this.tradeSession.adjustReputation(this.pendingCustomerName, 1);
               }
            }

            // Regeneration with duration 200 and amplifier 0 is granted whenever the countdown
            // expires, whether or not a restock was pending.
            this.addEffect(new EffectInstance(StatusEffect2.regeneration.id, 200, 0));
         }
      }

      super.onSpawnHook();
   }

   @Override
   protected String getSleepSound() {
      return ARGS.strings[0x75d & 0x637d];
   }

   public boolean getRestocking() {
      return this.restocking;
   }

   @Override
   public void setHandler(TradeList trades) {
   }

   public void setRestocking(boolean restocking) {
      this.restocking = restocking;
   }

   @Override
   public TextComponent getDisplayName() {
      String s = this.getCustomNameTag();
      if (s != null && s.length() > 0) {
         LeafNode chatcomponenttext5 = new LeafNode(s);
         chatcomponenttext5.getStyle().setHoverEvent(this.createHoverEvent());
         chatcomponenttext5.getStyle().setInsertion(this.getUniqueID().toString());
         return chatcomponenttext5;
      } else {
         if (this.offers == null) {
            this.refreshOffers();
         }

         String s1 = null;
         switch (this.getVariant()) {
            case 0:
               if (this.offerTier == 1) {
                  s1 = ARGS.strings[~0x649c & 0x4765];
               } else if (this.offerTier == 2) {
                  s1 = ARGS.strings[~0x7c9d & 0x2762];
               } else if (this.offerTier == 3) {
                  s1 = ARGS.strings[995 & ~15516];
               } else if (this.offerTier == 4) {
                  s1 = ARGS.strings[9061 & ~10377];
               }
               break;
            case 1:
               s1 = ARGS.strings[4973 & 17255];
               break;
            case 2:
               s1 = ARGS.strings[5102 & 2918];
               break;
            case 3:
               if (this.offerTier == 1) {
                  s1 = GameStringTable.strings[19388 & ~19520];
               } else if (this.offerTier == 2) {
                  s1 = ARGS.strings[1015 & 28519];
               } else if (this.offerTier == 3) {
                  s1 = ARGS.strings[0x2368 & 0x37e];
               }
               break;
            case 4:
               if (this.offerTier == 1) {
                  s1 = ARGS.strings[1913 & ~31890];
               } else if (this.offerTier == 2) {
                  s1 = GameStringTable.strings[916 & 1556];
               }
         }

         if (s1 != null) {
            TranslatableComponent chatmessagecomponent = new TranslatableComponent(ARGS.strings[0x7ea & 874] + s1);
            chatmessagecomponent.getStyle().setHoverEvent(this.createHoverEvent());
            chatmessagecomponent.getStyle().setInsertion(this.getUniqueID().toString());
            return chatmessagecomponent;
         } else {
            return super.getDisplayName();
         }
      }
   }

   /**
    * True when a single stack holds at least 3n bread or 12n potatoes or carrots, or, for variant
    * 0, at least 9n wheat. Amounts spread across stacks are not summed. With n = 2, one stack of 6
    * bread qualifies, but two stacks of 4 do not.
    */
   private boolean hasTradeItems(int n) {
      boolean isHarvester = this.getVariant() == 0;

      for (int i = 0; i < this.inventory.getSizeInventory(); i++) {
         ItemStack stack = this.inventory.getStackInSlot(i);
         if (stack != null) {
            if (stack.getItem() == Items.bread && stack.count >= 3 * n
               || stack.getItem() == Items.potato && stack.count >= 12 * n
               || stack.getItem() == Items.carrot && stack.count >= 12 * n) {
               return true;
            }

            if (isHarvester && stack.getItem() == Items.wheat && stack.count >= 9 * n) {
               return true;
            }
         }
      }

      return false;
   }

   @Override
   protected void tryPickUpItem(DroppedItem entityitem) {
      ItemStack stack = entityitem.getItem();
      if (this.isTradeItem(stack.getItem())) {
         ItemStack leftover = this.inventory.addItem(stack);
         if (leftover == null) {
            entityitem.remove();
         } else {
            stack.count = leftover.count;
         }
      }
   }

   @Override
   protected String getSwimSound() {
      return ARGS.strings[0x35e & 0x67ff];
   }

   /** The village breeding goal's name: the child of two villagers. */
   @Override
   public Villager createChild(AbstractMinecart partner) {
      return this.copyEntity(partner);
   }
}
