/*
 * Runs a beacon. Every 80 world ticks, or when event id 1 arrives, serverTick rescans the column
 * above the block into colored beam segments, measures the metal pyramid below it to set level,
 * and then gives nearby players the chosen effects. The scan leaves its results in active, level
 * and beamSegments, and applyEffects and the getters read that state, so the scan has to run
 * before effects are applied. One payment slot takes a single emerald, diamond, gold ingot or iron
 * ingot. Three integer fields (level, primary, secondary) are read and written by index and saved
 * to NBT.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class BeaconBlockEntity extends BaseContainerEntity implements IContainerInventory, Tickable {
   /**
    * Effects grouped in four rows. validEffect accepts exactly the six effects listed here, and
    * nothing in this class indexes the table by row.
    */
   public static final StatusEffect2[][] effectsByLevel;
   /**
    * Rebuilt from scratch by each scan and cleared when an opaque block cuts the beam, so an empty
    * list means there is no beam.
    */
   private final List<BeamSegment> beamSegments = Lists.newArrayList();
   /**
    * World time of the last getBeamProgress call, used to detect gaps between calls.
    */
   private long lastUpdateTime;
   private boolean active;
   /**
    * Pyramid tiers found by the last scan, from 0 to 4; it is -1 until the first scan (see
    * constructor).
    */
   private int level;
   private int primaryEffect;
   private int secondaryEffect;
   private String customName;
   private ItemStack paymentItem;
   /**
    * Fade-in amount between 0 and 1, kept across getBeamProgress calls.
    */
   private float beamProgress;

   @Override
   public ItemStack split(int slot, int amount) {
      // Only slot 0 exists. Asking for at least the whole count hands over the stack itself and
      // empties the slot. Asking for less shrinks the stack in place and returns a new stack of
      // the same item and damage; for example, count 3 and amount 1 leaves 2.
      if(slot == 0 && this.paymentItem != null) {
         if(amount >= this.paymentItem.count) {
            ItemStack stack = this.paymentItem;
            this.paymentItem = null;
            return stack;
         } else {
            this.paymentItem.count -= amount;
            return new ItemStack(this.paymentItem.getItem(), amount, this.paymentItem.getDamage());
         }
      } else {
         return null;
      }
   }

   @Override
   public boolean isUsableByPlayer(PlayerEntity player) {
      // Fails once another block entity occupies this position. Otherwise the player must be
      // within squared distance 64 of the block centre, which is 8 blocks.
      return this.world.getBlockEntity(this.pos) != this?false:player.getDistanceSq((double)this.pos.getX() + 0.5D, (double)this.pos.getY() + 0.5D, (double)this.pos.getZ() + 0.5D) <= 64.0D;
   }

   public void setCustomName(String name) {
      this.customName = name;
   }

   // Rebuilds the colored beam above the beacon and measures the pyramid below it
   private void updateBeamSegments() {
      // Kept so the full-pyramid achievement fires only when the level rises to 4, not on every
      // rescan.
      int previousLevel = this.level;
      int x = this.pos.getX();
      int y = this.pos.getY();
      int z = this.pos.getZ();
      this.level = 0;
      this.beamSegments.clear();
      // Assumed active until an opaque block or a missing pyramid proves otherwise.
      this.active = true;
      // The beam starts as a white segment at the beacon itself, and tinted blocks above either
      // extend it or start new segments.
      BeamSegment segment = new BeamSegment(Sheep.getColorRgb(DyeColor.WHITE));
      this.beamSegments.add(segment);
      // Stays true until the first glass or pane is met, because clear blocks skip the reset at
      // the end of the loop via continue. The first tint therefore replaces white outright, while
      // later tints are averaged with the current color.
      boolean first = true;
      MutableBlockVec cursor = new MutableBlockVec();

      for(int beamY = y + 1; beamY < 256; ++beamY) {
         BlockState state = this.world.getBlockState(cursor.set(x, beamY, z));
         // Trace: red glass met first gives pure red, which differs from white, so a new red
         // segment starts. Blue glass next gives the average of red and blue, and a further block
         // yielding that same color just grows the segment.
         if(state.getBlock() == ObjectRegistry.stainedGlass) {
            float[] glassColor = Sheep.getColorRgb(state.getProperty(BlockStackable.TYPE));
            if(!first) {
               glassColor = new float[]{(segment.getColor()[0] + glassColor[0]) / 2.0F, (segment.getColor()[1] + glassColor[1]) / 2.0F, (segment.getColor()[2] + glassColor[2]) / 2.0F};
            }

            if(Arrays.equals(glassColor, segment.getColor())) {
               segment.grow();
            } else {
               segment = new BeamSegment(glassColor);
               this.beamSegments.add(segment);
            }
         } else {
            if(state.getBlock() != ObjectRegistry.stainedGlassPane) {
               // Blocks with opacity 15 or more stop the beam and deactivate the beacon, except
               // bedrock. Anything less opaque lengthens the current segment without changing its
               // color.
               if(state.getBlock().getLightOpacity() >= 15 && state.getBlock() != ObjectRegistry.bedrock) {
                  this.active = false;
                  this.beamSegments.clear();
                  break;
               }

               segment.grow();
               continue;
            }

            // Panes are tinted like glass but read their color from a different property.
            float[] paneColor = Sheep.getColorRgb(state.getProperty(BlockMultiState.TYPE));
            if(!first) {
               paneColor = new float[]{(segment.getColor()[0] + paneColor[0]) / 2.0F, (segment.getColor()[1] + paneColor[1]) / 2.0F, (segment.getColor()[2] + paneColor[2]) / 2.0F};
            }

            if(Arrays.equals(paneColor, segment.getColor())) {
               segment.grow();
            } else {
               segment = new BeamSegment(paneColor);
               this.beamSegments.add(segment);
            }
         }

         first = false;
      }

      if(this.active) {
         // level is assigned only after a layer passes, so it ends at the last complete layer:
         // layers 1 and 2 full with layer 3 missing one block gives level 2. Layer k is the (2k+1)
         // by (2k+1) square k blocks below, so 3x3 first, then 5x5.
         for(int layer = 1; layer <= 4; this.level = layer++) {
            int layerY = y - layer;
            // Stops at the bottom of the world so layers are never looked up at negative y.
            if(layerY < 0) {
               break;
            }

            boolean complete = true;

            // The break below only leaves the z loop; the complete test in this loop's condition
            // is what stops the x loop too.
            for(int blockX = x - layer; blockX <= x + layer && complete; ++blockX) {
               for(int blockZ = z - layer; blockZ <= z + layer; ++blockZ) {
                  Block block = this.world.getBlockState(new Vec3i(blockX, layerY, blockZ)).getBlock();
                  if(block != ObjectRegistry.emeraldBlock && block != ObjectRegistry.goldBlock && block != ObjectRegistry.diamondBlock && block != ObjectRegistry.ironBlock) {
                     complete = false;
                     break;
                  }
               }
            }

            if(!complete) {
               break;
            }
         }

         // Without even the 3x3 first layer, the beacon is not active.
         if(this.level == 0) {
            this.active = false;
         }
      }

      // Runs on the server only, and only on a rise to 4. The box spans the beacon column down 4
      // blocks, widened by 10 horizontally and 5 vertically.
      if(!this.world.isRemote && this.level == 4 && previousLevel < this.level) {
         Iterator iterator = this.world.getEntitiesOfClass(PlayerEntity.class, (new AxisAlignedBox((double)x, (double)y, (double)z, (double)x, (double)(y - 4), (double)z)).grow(10.0D, 5.0D, 10.0D)).iterator();

         while(iterator.hasNext()) {
            PlayerEntity player = (PlayerEntity)iterator.next();
            player.addStat(Achievements.fullBeacon);
         }
      }

   }

   @Override
   public PacketListener getUpdatePacket() {
      CompoundTag tag = new CompoundTag();
      this.writeToNbt(tag);
      // Sends the saved effect ids and level for this position with payload type 3.
      return new PositionedPayload(this.pos, 3, tag);
   }

   @Override
   public double getRenderDistance() {
      return 65536.0D;
   }

   public List<BeamSegment> getBeamSegments() {
      return this.beamSegments;
   }

   @Override
   public ItemStack getStackInSlot(int slot) {
      return slot == 0?this.paymentItem:null;
   }

   @Override
   public String getEntityName() {
      return Strings2.strings[0x52cd & 0x85];
   }

   // Only effects a beacon can grant are accepted, anything else becomes 0
   private int validEffect(int effectId) {
      // Ids outside byId, or with no effect registered, become 0, which applyEffects treats as no
      // effect.
      if(effectId >= 0 && effectId < StatusEffect2.byId.length && StatusEffect2.byId[effectId] != null) {
         StatusEffect2 effect = StatusEffect2.byId[effectId];
         // Any registered effect other than these six also maps to 0.
         return effect != StatusEffect2.speed && effect != StatusEffect2.haste && effect != StatusEffect2.fireResistance && effect != StatusEffect2.jumpBoost && effect != StatusEffect2.strength && effect != StatusEffect2.regeneration?0:effectId;
      } else {
         return 0;
      }
   }

   @Override
   public void writeToNbt(CompoundTag tag) {
      super.writeToNbt(tag);
      // This class adds only the two effect ids and the level; the payment item and custom name
      // are not written here.
      tag.putInt(Strings2.strings[~0x767e & 0x14b7], this.primaryEffect);
      tag.putInt(Strings2.strings[0x92 & 0x87], this.secondaryEffect);
      tag.putInt(Strings2.strings[0x68ab & 0x13c3], this.level);
   }

   private void applyEffects() {
      // Nothing happens on the client, with no pyramid, or with no primary effect chosen (0).
      if(this.active && this.level > 0 && !this.world.isRemote && this.primaryEffect > 0) {
         // The radius grows by 10 per tier: level 1 gives 20 and level 4 gives 50.
         double range = (double)(this.level * 10 + 10);
         int amplifier = 0;
         // Choosing the same effect twice on a full pyramid upgrades the primary to amplifier 1
         // instead of adding a secondary effect.
         if(this.level >= 4 && this.primaryEffect == this.secondaryEffect) {
            amplifier = 1;
         }

         int x = this.pos.getX();
         int y = this.pos.getY();
         int z = this.pos.getZ();
         // The box is the beacon block grown by the radius on every axis, then stretched on y by
         // world.getSkyLight().
         AxisAlignedBox area = (new AxisAlignedBox((double)x, (double)y, (double)z, (double)(x + 1), (double)(y + 1), (double)(z + 1))).grow(range, range, range).stretch(0.0D, (double)this.world.getSkyLight(), 0.0D);
         List players = this.world.getEntitiesOfClass(PlayerEntity.class, area);
         Iterator iterator = players.iterator();

         EffectInstance effect;
         while(iterator.hasNext()) {
            PlayerEntity player = (PlayerEntity)iterator.next();
            // Duration 180 is more than twice the 80-tick gap between calls from tick().
            effect = new EffectInstance(this.primaryEffect, 180, amplifier, true, true);
            player.addEffect(effect);
         }

         // The secondary effect needs a full pyramid and a different, nonzero id, and it always
         // has amplifier 0.
         if(this.level >= 4 && this.primaryEffect != this.secondaryEffect && this.secondaryEffect > 0) {
            iterator = players.iterator();

            while(iterator.hasNext()) {
               PlayerEntity player = (PlayerEntity)iterator.next();
               effect = new EffectInstance(this.secondaryEffect, 180, 0, true, true);
               player.addEffect(effect);
            }
         }
      }

   }

   @Override
   public boolean hasCustomName() {
      return this.customName != null && this.customName.length() > 0;
   }

   @Override
   public Menu createEntity(PlayerInventory inventory, PlayerEntity player) {
      return new BeaconContainer(inventory, this);
   }

   @Override
   public int getSizeInventory() {
      return 1;
   }

   @Override
   public ItemStack removeStackFromSlot(int slot) {
      if(slot == 0 && this.paymentItem != null) {
         ItemStack stack = this.paymentItem;
         this.paymentItem = null;
         return stack;
      } else {
         return null;
      }
   }

   @Override
   public int getSlotStackLimit(int field) {
      // Acts as the field getter: 0 is level, 1 is primary, 2 is secondary, and any other index
      // gives 0. setField writes the same indices.
      switch(field) {
      case 0:
         return this.level;
      case 1:
         return this.primaryEffect;
      case 2:
         return this.secondaryEffect;
      default:
         return 0;
      }
   }

   @Override
   public void clear() {
      this.paymentItem = null;
   }

   @Override
   public void setField(int field, int value) {
      switch(field) {
      case 0:
         this.level = value;
         break;
      case 1:
         // Effect ids pass through validEffect, but level is stored as given.
         this.primaryEffect = this.validEffect(value);
         break;
      case 2:
         this.secondaryEffect = this.validEffect(value);
      }

   }

   @Override
   public void openInventory(PlayerEntity player) {
   }

   @Override
   public String getName() {
      return this.hasCustomName()?this.customName:Strings2.strings[0x278c & 0x97];
   }

   @Override
   public void setInventorySlotContents(int slot, ItemStack stack) {
      if(slot == 0) {
         this.paymentItem = stack;
      }

   }

   @Override
   public boolean triggerEvent(int id, int type) {
      if(id == 1) {
         // Event id 1 forces an immediate rescan and effect pass; other ids go to the parent.
         this.serverTick();
         return true;
      } else {
         return super.triggerEvent(id, type);
      }
   }

   @Override
   public void readFromNbt(CompoundTag tag) {
      super.readFromNbt(tag);
      // Stored ids are revalidated, so an unsupported id loads as 0.
      this.primaryEffect = this.validEffect(tag.getInt(Strings2.strings[0x6081 & 0x89]));
      this.secondaryEffect = this.validEffect(tag.getInt(Strings2.strings[0x48e & 0x9a3]));
      this.level = tag.getInt(Strings2.strings[0x5a3 & 0x428b]);
   }

   public BeaconBlockEntity() {
      // Starts at -1 so the first scan's previousLevel is below any level that scan can find.
      this.level = -1;
   }

   @Override
   public void closeInventory(PlayerEntity player) {
   }

   public void serverTick() {
      this.updateBeamSegments();
      this.applyEffects();
   }

   @Override
   public int getFieldCount() {
      return 3;
   }

   @Override
   public boolean isItemValidForSlot(int slot, ItemStack stack) {
      // slot is ignored; only these four payment items are accepted.
      return stack.getItem() == Items.emerald || stack.getItem() == Items.diamond || stack.getItem() == Items.goldIngot || stack.getItem() == Items.ironIngot;
   }

   public float getBeamProgress() {
      if(!this.active) {
         return 0.0F;
      } else {
         // Ticks since the previous call. Reading the time also resets the baseline, so every call
         // to this method changes state.
         int elapsed = (int)(this.world.getWorldTime() - this.lastUpdateTime);
         this.lastUpdateTime = this.world.getWorldTime();
         // After a gap of more than one tick, the beam fades back by 1/40 per elapsed tick,
         // floored at 0; for example, a 20-tick gap subtracts 0.5.
         if(elapsed > 1) {
            this.beamProgress -= (float)elapsed / 40.0F;
            if(this.beamProgress < 0.0F) {
               this.beamProgress = 0.0F;
            }
         }

         // Each call then adds 0.025, so 40 calls one tick apart bring progress from 0 up to the
         // cap of 1.
         this.beamProgress += 0.025F;
         if(this.beamProgress > 1.0F) {
            this.beamProgress = 1.0F;
         }

         return this.beamProgress;
      }
   }

   @Override
   public int getInventoryStackLimit() {
      return 1;
   }

   @Override
   public void tick() {
      // A full rescan and effect pass runs once every 80 world ticks, not every tick.
      if(this.world.getWorldTime() % 80L == 0L) {
         this.serverTick();
      }

   }

   static {
      effectsByLevel = new StatusEffect2[][]{{StatusEffect2.speed, StatusEffect2.haste}, {StatusEffect2.fireResistance, StatusEffect2.jumpBoost}, {StatusEffect2.strength}, {StatusEffect2.regeneration}};
   }

   /** The name a named stack gives the beacon (the same as setCustomName). */
   public void setName(String name) {
      this.setCustomName(name);
   }
}
