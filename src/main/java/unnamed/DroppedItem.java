/*
 * Models an item stack lying in the world as a physics entity. Each tick it falls under gravity,
 * slides with friction taken from the block beneath, ages toward despawn, merges on the server
 * with nearby matching stacks, and hands its stack to a colliding player's inventory. The stack is
 * kept in data watcher slot 10 rather than in a field, so getItem and setItem are the only way to
 * reach it. pickupDelay and age are tick counters with sentinel values (32767 and -32768) that
 * freeze them and also block merging. All this state is saved and restored through
 * writeEntityToNBT and readEntityFromNBT.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DroppedItem extends Entity
{
    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Ticks lived, raised by one each update unless it holds -32768. The server removes the item
     * once it reaches 6000, so setExtendedLifetime (-6000) gives 12000 ticks and resetAge (4800)
     * leaves 1200.
     */
    private int age;
    /**
     * Ticks before a player may collect the item. It is counted down to 0 each update, and pickup
     * requires exactly 0.
     */
    private int pickupDelay;
    /**
     * Hit points lowered by attackEntityFrom; the item dies at 0 or below.
     */
    private int health = 5;
    /**
     * Player name credited with an achievement when someone else picks up a diamond from this
     * item.
     */
    private String thrower;
    /**
     * When set, only the player with this name can collect the item until its age reaches 5800,
     * the last 200 ticks before despawn.
     */
    private String targetPlayer;
    /**
     * Random starting angle in [0, 2π).
     */
    public float spin = (float)(Math.random() * Math.PI * 2.0D);

    /**
     * The toss gives a random yaw, horizontal speeds in [-0.1, 0.1) on X and Z, and an upward
     * speed of 0.2. The values pass through float, so they carry float precision.
     */
    public DroppedItem(World worldIn, double x, double y, double z)
    {
        super(worldIn);
        setSize(0.25F, 0.25F);
        setPosition(x, y, z);
        rotationYaw = (float)(Math.random() * 360.0D);
        motionX = (double)((float)(Math.random() * 0.20000000298023224D - 0.10000000149011612D));
        motionY = 0.20000000298023224D;
        motionZ = (double)((float)(Math.random() * 0.20000000298023224D - 0.10000000149011612D));
    }

    public DroppedItem(World worldIn, double x, double y, double z, ItemStack stack)
    {
        this(worldIn, x, y, z);
        setItem(stack);
    }

    /**
     * The stack starts as a count-0 air placeholder until setItem or readEntityFromNBT replaces
     * it.
     */
    public DroppedItem(World worldIn)
    {
        super(worldIn);
        setSize(0.25F, 0.25F);
        setItem(new ItemStack(Blocks.air, 0));
    }

    @Override
    protected boolean isAffectedByPotions()
    {
        return false;
    }

    @Override
    protected void entityInit()
    {
        // Registers slot 10 with data type 5. This is the slot that getItem and setItem read and
        // write.
        getDataWatcher().addObjectByDataType(10, 5);
    }

    @Override
    public void onUpdate()
    {

        if (getItem() == null)
        {
            setDead();
        }
        else
        {
            super.onUpdate();
            // 32767 is the "never pick up" delay and is not counted down
            if (pickupDelay > 0 && pickupDelay != 32767)
            {
                --pickupDelay;
            }
            prevPosX = posX;
            prevPosY = posY;
            prevPosZ = posZ;
            // Gravity takes 0.04 off the vertical speed every tick, before the move.
            motionY -= 0.03999999910593033D;
            // Pushed out of a solid block from the vertical middle of the box before moving.
            noClip = pushOutOfBlocks(posX, (getEntityBoundingBox().minY + getEntityBoundingBox().maxY) / 2.0D, posZ);
            move(motionX, motionY, motionZ);
            // True when the integer-truncated coordinate changed on any axis. Truncation goes
            // toward zero, so x = -0.5 and x = 0.5 both give 0 and count as the same cell.
            boolean flag = (int)prevPosX != (int)posX || (int)prevPosY != (int)posY || (int)prevPosZ != (int)posZ;
            // The lava check and the merge scan run only on a cell change or on every 25th tick,
            // not on every tick.
            if (flag || ticksExisted % 25 == 0)
            {
                // Lava throws the item up by 0.2 and sideways by a random amount in (-0.2, 0.2),
                // with a sound pitched 2.0 to 2.4.
                if (world.getBlockState(new BlockPos(this)).getBlock().getMaterial() == Material2.LAVA)
                {
                    motionY = 0.20000000298023224D;
                    motionX = (double)((rand.nextFloat() - rand.nextFloat()) * 0.2F);
                    motionZ = (double)((rand.nextFloat() - rand.nextFloat()) * 0.2F);
                    playSound(Labels.strings[~0x7d14 & 0x52eb], 0.4F, 2.0F + rand.nextFloat() * 0.4F);
                }
                if (!world.isRemote)
                {
                    mergeNearbyItems();
                }
            }
            // Friction is 0.98 in the air. On the ground it is the slipperiness of the block one
            // below the bottom of the box, times 0.98; for example, slipperiness 0.6 gives 0.588.
            float friction = 0.98F;
            if (onGround)
            {
                friction = world.getBlockState(new BlockPos(MathHelper.floor(posX), MathHelper.floor(getEntityBoundingBox().minY) - 1, MathHelper.floor(posZ))).getBlock().slipperiness * 0.98F;
            }
            motionX *= (double)friction;
            // Vertical drag stays 0.98 whether or not the item is on the ground.
            motionY *= 0.9800000190734863D;
            motionZ *= (double)friction;
            if (onGround)
            {
                // On the ground the vertical speed is reversed and halved, so the item bounces
                // lower each time until it settles.
                motionY *= -0.5D;
            }
            // An age of -32768 keeps the item from ever despawning
            if (age != -32768)
            {
                ++age;
            }
            checkForCollision();
            // Despawn happens only on the server, at age 6000 or more.
            if (!world.isRemote && age >= 6000)
            {
                setDead();
            }
        }
    }

    @Override
    public boolean handleWaterMovement()
    {
        // Returns and stores whether the bounding box overlaps water.
        if (world.isMaterialInBB(getEntityBoundingBox(), Material2.WATER, this))
        {
            // Entry is handled only when the item was out of water, and not on its first tick.
            if (!inWater && !firstUpdate)
            {
                handleWaterEntry();
            }
            inWater = true;
        }
        else
        {
            inWater = false;
        }
        return inWater;
    }

    /**
     * Scans items in the box widened by 0.5 on X and Z only, and tries to merge with each one. The
     * list includes this item, which mergeWith rejects. Once this item has died inside the loop,
     * the later calls fail the alive check.
     */
    private void mergeNearbyItems()
    {
        List list = world.getEntitiesWithinAABB(DroppedItem.class, getEntityBoundingBox().expand(0.5D, 0.0D, 0.5D));
        Iterator iterator = list.iterator();

        while (iterator.hasNext())
        {
            DroppedItem entityitem = (DroppedItem)iterator.next();
            mergeWith(entityitem);
        }
    }

    /**
     * Returns true only when one stack was absorbed. The smaller stack always goes into the larger
     * one through the recursive call, and on a tie this item goes into the other. Example: this
     * holds 10 and the other holds 20 with a maximum of 64, so the other becomes 30 and this dies.
     * If the other held 5 instead, the call flips, this becomes 15 and the other dies.
     */
    private boolean mergeWith(DroppedItem other)
    {
        if (other == this)
        {
            return false;
        }
        else if (other.isEntityAlive() && isEntityAlive())
        {
            ItemStack itemstack = getItem();
            ItemStack itemstack1 = other.getItem();
            // An item holding either sentinel never merges.
            if (pickupDelay != 32767 && other.pickupDelay != 32767)
            {
                if (age != -32768 && other.age != -32768)
                {
                    if (itemstack1.getItem() != itemstack.getItem())
                    {
                        return false;
                    }
                    else if (itemstack1.hasTag() ^ itemstack.hasTag())
                    {
                        return false;
                    }
                    else if (itemstack1.hasTag() && !itemstack1.getTag().equals(itemstack.getTag()))
                    {
                        return false;
                    }
                    else if (itemstack1.getItem() == null)
                    {
                        return false;
                    }
                    else if (itemstack1.getItem().getHasSubtypes() && itemstack1.getDamage() != itemstack.getDamage())
                    {
                        return false;
                    }
                    else if (itemstack1.count < itemstack.count)
                    {
                        return other.mergeWith(this);
                    }
                    else if (itemstack1.count + itemstack.count > itemstack1.getMaxStackSize())
                    {
                        return false;
                    }
                    else
                    {
                        itemstack1.count += itemstack.count;
                        // The survivor keeps the longer pickup delay and the younger age, so
                        // merging never makes items collectable earlier or despawn sooner.
                        other.pickupDelay = Math.max(other.pickupDelay, pickupDelay);
                        other.age = Math.min(other.age, age);
                        other.setItem(itemstack1);
                        setDead();
                        return true;
                    }
                }
                else
                {
                    return false;
                }
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }

    @Override
    public void travelToDimension(int ticks)
    {
        // After the transfer, the server tries to merge the item with stacks at the destination.
        super.travelToDimension(ticks);
        if (!world.isRemote)
        {
            mergeNearbyItems();
        }
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float amount)
    {
        if (isEntityInvulnerable(source))
        {
            return false;
        }
        else if (getItem() != null && getItem().getItem() == Items.netherStar && source.isExplosion())
        {
            return false;
        }
        else
        {
            setBeenAttacked();
            health = (int)((float)health - amount);
            if (health <= 0)
            {
                setDead();
            }
            return false;
        }
    }

    @Override
    public void writeEntityToNBT(CompoundTag tagCompound)
    {
        // Health is cast through byte, while age and pickupDelay are stored as shorts. Thrower,
        // target player and item are written only when they are non-null.
        tagCompound.putShort(Labels.strings[0x47ed & 0x2ec], (short)((byte)health));
        tagCompound.putShort(Labels.strings[0x12ef & 0xefd], (short)age);
        tagCompound.putShort(ColorStrings.strings[0x355f & 0xbbd], (short)pickupDelay);
        if (getThrower() != null)
        {
            tagCompound.putString(ColorStrings.strings[0x97e & ~0x5a61], thrower);
        }
        if (getTargetPlayer() != null)
        {
            tagCompound.putString(ColorStrings.strings[~0x3a60 & 0x93f], targetPlayer);
        }
        if (getItem() != null)
        {
            tagCompound.put(ColorStrings.strings[0x133d & 0x41e], getItem().saveToTag(new CompoundTag()));
        }
    }

    @Override
    public void readEntityFromNBT(CompoundTag tagCompund)
    {
        // Health is read back masked to 0–255. pickupDelay, targetPlayer and thrower change only
        // when their key is present, so otherwise the defaults set at construction stay.
        health = tagCompund.getShort(Labels.strings[0x62fe & 0xeec]) & 255;
        age = tagCompund.getShort(Labels.strings[0x4bed & 0x6ef]);
        if (tagCompund.containsKey(ColorStrings.strings[~0x2ec2 & 0x299d]))
        {
            pickupDelay = tagCompund.getShort(ColorStrings.strings[0x1b1d & 0x219d]);
        }
        if (tagCompund.containsKey(ColorStrings.strings[0x13f & 0x495f]))
        {
            targetPlayer = tagCompund.getString(ColorStrings.strings[0x111f & 0x11f]);
        }
        if (tagCompund.containsKey(ColorStrings.strings[0x451e & 0x3be]))
        {
            thrower = tagCompund.getString(ColorStrings.strings[0x411e & ~0x46a1]);
        }
        setItem(ItemStack.loadStack(tagCompund.getCompound(ColorStrings.strings[~0x7ac3 & 0x621e])));
        if (getItem() == null)
        {
            setDead();
        }
    }

    @Override
    public void onCollideWithPlayer(PlayerEntity entityIn)
    {
        if (!world.isRemote)
        {
            ItemStack itemstack = getItem();
            int i = itemstack.count;
            if (pickupDelay == 0 && (targetPlayer == null || 6000 - age <= 200 || targetPlayer.equals(entityIn.getName())) && entityIn.inventory.addItemStackToInventory(itemstack))
            {
                // Achievements are granted according to the type of the collected item.
                if (itemstack.getItem() == Item.getByKey(Blocks.log))
                {
                    entityIn.addStat(Achievements.mineWood);
                }
                if (itemstack.getItem() == Item.getByKey(Blocks.log2))
                {
                    entityIn.addStat(Achievements.mineWood);
                }
                if (itemstack.getItem() == Items.leather)
                {
                    entityIn.addStat(Achievements.killCow);
                }
                if (itemstack.getItem() == Items.diamond)
                {
                    entityIn.addStat(Achievements.diamonds);
                }
                if (itemstack.getItem() == Items.blazeRod)
                {
                    entityIn.addStat(Achievements.blazeRod);
                }
                // A diamond from a named thrower also credits the thrower, but only if that player
                // is found and is not the collector.
                if (itemstack.getItem() == Items.diamond && getThrower() != null)
                {
                    PlayerEntity entityplayer = world.getPlayerEntityByName(getThrower());
                    if (entityplayer != null && entityplayer != entityIn)
                    {
                        entityplayer.addStat(Achievements.diamondsToYou);
                    }
                }
                if (!isSilent())
                {
                    world.playSoundAtEntity((Entity)entityIn, ColorStrings.strings[0x120 & 0x19a9], 0.2F, ((rand.nextFloat() - rand.nextFloat()) * 0.7F + 1.0F) * 2.0F);
                }
                entityIn.onItemPickup(this, i);
                if (itemstack.count <= 0)
                {
                    setDead();
                }
            }
        }
    }

    @Override
    public String getName()
    {
        // Uses the custom name if there is one; otherwise it translates a key built from a fixed
        // prefix plus the stack's display name.
        return hasCustomName() ? getCustomNameTag() : TextUtil.translate(ColorStrings.strings[0x1371 & 0x1ab] + getItem().getDisplayName());
    }

    @Override
    public boolean canBeCollidedWith()
    {
        return false;
    }

    @Override
    protected void dealFireDamage(int damage)
    {
        attackEntityFrom(DamageSource.armorPiercingVoid, (float)damage);
    }

    public ItemStack getItem()
    {
        ItemStack itemstack = getDataWatcher().getWatchedItemStack(10);
        if (itemstack == null)
        {
            if (world != null)
            {
                LOGGER.error(ColorStrings.strings[0x122 & ~0x651] + getEntityId() + ColorStrings.strings[0x1e3 & ~0x2ecc]);
            }
            return new ItemStack(Blocks.stone);
        }
        return itemstack;
    }

    public void setItem(ItemStack stack)
    {
        getDataWatcher().updateObject(10, stack);
        getDataWatcher().markDirty(10);
    }

    public void setThrower(String throwerIn)
    {
        thrower = throwerIn;
    }

    public String getThrower()
    {
        return thrower;
    }

    public int getAge()
    {
        return age;
    }

    public void setDefaultPickupDelay()
    {
        pickupDelay = 10;
    }

    public void setPickupDelay(int timeUntilPickup)
    {
        pickupDelay = timeUntilPickup;
    }

    public void setInfinitePickupDelay()
    {
        pickupDelay = 32767;
    }

    public void setExtendedLifetime()
    {
        age = -6000;
    }

    public void clearPickupDelay()
    {
        pickupDelay = 0;
    }

    public void setTargetPlayer(String targetPlayer1)
    {
        targetPlayer = targetPlayer1;
    }

    public String getTargetPlayer()
    {
        return targetPlayer;
    }

    public void resetAge()
    {
        age = 4800;
    }

    public boolean hasPickupDelay()
    {
        return pickupDelay > 0;
    }

    /**
     * Sets the infinite pickup delay and an age of 5999. The next server update raises the age to
     * 6000, which meets the despawn check in onUpdate.
     */
    public void setNeverDespawn()
    {
        setInfinitePickupDelay();
        age = 5999;
    }
}
