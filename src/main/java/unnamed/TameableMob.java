/*
 * Adds ownership and sitting to a feedable mob, stored in synced data slots. Slot 16 is a flag
 * byte (bit 1 sitting, bit 4 tamed), and slot 17 holds the owner string that getName returns.
 * getOwner parses that string as a UUID to find a player, and team checks, the held entity and
 * death messages all go through it. Saved tags restore the owner, the tamed flag and the sitting
 * state. Status bytes 7 and 6 play heart or smoke particles.
 */
package unnamed;

import java.util.UUID;

public abstract class TameableMob extends AbstractFeedableMob implements NamedEntityHolder {
   protected MeleeAttackGoal2 sitGoal = new MeleeAttackGoal2(this);

    public boolean isSitting() {
      return (this.dataWatcher.getByte(16) & 1) != 0;
   }

    /**
     * Spawns seven particles spread ±width horizontally around the mob and from 0.5 to height+0.5
     * above its feet, each with a small Gaussian velocity (sd 0.02).
     */
    protected void spawnTameParticles(boolean hearts) {
      ParticleType particle = ParticleType.HEART;
      if(!hearts) {
         particle = ParticleType.SMOKE;
      }

      for(int i = 0; i < 7; ++i) {
         double dx = this.rand.nextGaussian() * 0.02D;
         double dy = this.rand.nextGaussian() * 0.02D;
         double dz = this.rand.nextGaussian() * 0.02D;
         this.world.spawnParticle(particle, this.posX + (double)(this.rand.nextFloat() * this.width * 2.0F) - (double)this.width, this.posY + 0.5D + (double)(this.rand.nextFloat() * this.height), this.posZ + (double)(this.rand.nextFloat() * this.width * 2.0F) - (double)this.width, dx, dy, dz, new int[0]);
      }

   }

    public TameableMob(World world) {
      super(world);
      this.initBehaviour();
   }

    public void setTamed(boolean tamed) {
      byte flags = this.dataWatcher.getByte(16);
      if(tamed) {
         this.dataWatcher.updateObject(16, (byte)(flags | 4));
      } else {
         // & -5 equals & ~4, clearing only the tamed bit and leaving sitting intact; & -2 below
         // likewise clears only bit 1.
         this.dataWatcher.updateObject(16, (byte)(flags & -5));
      }

      this.initBehaviour();
   }

   /**
    * Empty hook here; it runs at construction and again after every setTamed, so an override can
    * rebuild behaviour for the new state.
    */
   protected void initBehaviour() {
   }

    public boolean isTamed() {
      return (this.dataWatcher.getByte(16) & 4) != 0;
   }

    public void setSitting(boolean sitting) {
      byte flags = this.dataWatcher.getByte(16);
      if(sitting) {
         this.dataWatcher.updateObject(16, (byte)(flags | 1));
      } else {
         this.dataWatcher.updateObject(16, (byte)(flags & -2));
      }

   }

    public boolean shouldAttack(LivingEntity e, LivingEntity attacker) {
      return true;
   }

    @Override
    public Entity getEntity() {
      return this.getOwner();
   }

    public LivingEntity getOwner() {
      try {
         // A name that is not a valid UUID string throws, and the result is null.
         UUID uuid = UUID.fromString(this.getName());
         return this.world.getPlayerByUuid(uuid);
      } catch (IllegalArgumentException e) {
         return null;
      }
   }

    @Override
    public Element getTeam() {
      // A tamed mob whose owner resolves takes the owner's team; otherwise the inherited team
      // applies.
      if(this.isTamed()) {
         LivingEntity owner = this.getOwner();
         if(owner != null) {
            return owner.getTeam();
         }
      }

      return super.getTeam();
   }

    public void setOwnerName(String s) {
      this.dataWatcher.updateObject(17, s);
   }

    public boolean isOwner(LivingEntity e) {
      // This is a reference comparison, so a null e matches when no owner resolves.
      return e == this.getOwner();
   }

    @Override
    protected void initDataTracker() {
      super.initDataTracker();
      this.dataWatcher.addObject(16, Byte.valueOf((byte)0));
      this.dataWatcher.addObject(17, Lang.strings[0x10 & 0x81b]);
   }

    @Override
    public void handleStatus(byte b) {
      if(b == 7) {
         this.spawnTameParticles(true);
      } else if(b == 6) {
         this.spawnTameParticles(false);
      } else {
         super.handleStatus(b);
      }

   }

    @Override
    public boolean isOnSameTeam(LivingEntity e) {
      if(this.isTamed()) {
         LivingEntity owner = this.getOwner();
         // The owner counts as a teammate, and so does anyone on the owner's team.
         if(e == owner) {
            return true;
         }

         if(owner != null) {
            return owner.isOnSameTeam(e);
         }
      }

      return super.isOnSameTeam(e);
   }

    @Override
    public void writeAdditional(CompoundTag tag) {
      super.writeAdditional(tag);
      // A null name is written as a fixed placeholder string instead.
      if(this.getName() == null) {
         tag.putString(EffectStrings.strings[0x10c2 & 0x2c0], Lang.strings[0x1032 & ~0x396e]);
      } else {
         tag.putString(EffectStrings.strings[0x28ca & ~0x7d2f], this.getName());
      }

      tag.putBoolean(Strings.strings[0x23ec & 0x43ba], this.isSitting());
   }

    @Override
    public void readAdditional(CompoundTag tag) {
      super.readAdditional(tag);
      String key = EffectStrings.strings[0x10e1 & ~0x7925];
      String owner;
      // Tag type 8 is a string. A stored owner string is used as is; otherwise a name under
      // another key is resolved through ProfileLookup.
      if(tag.hasType(key, 8)) {
         owner = tag.getString(EffectStrings.strings[0x49cd & ~0x7f1f]);
      } else {
         String name = tag.getString(ColorStrings.strings[~0x3ae0 & 0xb5f]);
         owner = ProfileLookup.lookupUuid(name);
      }

      // Only a non-empty result marks the mob tamed. Sitting is restored on both the sit goal and
      // the flag byte so the two agree.
      if(owner.length() > 0) {
         this.setOwnerName(owner);
         this.setTamed(true);
      }

      this.sitGoal.setSitting(tag.getBoolean(Strings.strings[0x43b8 & 0x13ae]));
      this.setSitting(tag.getBoolean(Strings.strings[0x3ac & 0x3ea]));
   }

    @Override
    public void onDeath(DamageSource source) {
      // Only on the server, with the game rule on, a custom name and a player owner, is the owner
      // sent the death message; this happens before the inherited death handling runs.
      if(!this.world.isRemote && this.world.getGameRules().getBoolean(Exceptions.strings[0x4365 & 0x1243]) && this.hasCustomName() && this.getOwner() instanceof NetworkPlayer) {
         this.getOwner().sendMessage(this.getCombatTracker().getDeathMessage());
      }

      super.onDeath(source);
   }

   @Override
   public String getName() {
      return this.dataWatcher.getString(17);
   }

    public MeleeAttackGoal2 getSitGoal() {
      return this.sitGoal;
   }
}
