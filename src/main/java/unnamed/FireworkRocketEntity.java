/*
 * Flies a rocket that grows its horizontal speed by 15% and its vertical speed by 0.04 each tick.
 * Its yaw and pitch ease toward the direction of travel, and it removes itself on the server once
 * its age passes a lifetime rolled at spawn. Before dying it sends status 17, so clients spawn
 * explosion particles from the item's tag. The item sits in data watcher slot 8 and is used by
 * handleStatusUpdate and persistence, while age and lifetime are plain int fields.
 */
package unnamed;

public class FireworkRocketEntity extends Entity
{
    private int age;
    private int lifetime;

    @Override
    protected void entityInit()
    {
        dataWatcher.addObjectByDataType(8, 5);
    }

    public FireworkRocketEntity(World worldIn)
    {
        super(worldIn);
        setSize(0.25F, 0.25F);
    }

    @Override
    public boolean isInRangeToRenderDist(double distance)
    {
        // The rocket renders only while the given distance is below 4096.
        return distance < 4096.0D;
    }

    @Override
    public float getBrightness(float partialTicks)
    {
        return super.getBrightness(partialTicks);
    }

    @Override
    public int getBrightnessForRender(float partialTicks)
    {
        return super.getBrightnessForRender(partialTicks);
    }

    public FireworkRocketEntity(World worldIn, double x, double y, double z, ItemStack givenItem)
    {
        super(worldIn);
        age = 0;
        setSize(0.25F, 0.25F);
        setPosition(x, y, z);
        // i starts at 1 and adds a byte from a nested compound of the item's tag. A byte of 2
        // gives i = 3, so lifetime = 30 + 0..5 + 0..6, which is 30 to 41 ticks.
        int i = 1;
        if (givenItem != null && givenItem.hasTag())
        {
            dataWatcher.updateObject(8, givenItem);
            CompoundTag nbttagcompound = givenItem.getTag().getCompound(Captions.strings[0x23f6 & 0x13de]);
            if (nbttagcompound != null)
            {
                i += nbttagcompound.getByte(Captions.strings[0x13ff & 0x3d7]);
            }
        }
        motionX = rand.nextGaussian() * 0.001D;
        motionZ = rand.nextGaussian() * 0.001D;
        motionY = 0.05D;
        lifetime = 10 * i + rand.nextInt(6) + rand.nextInt(7);
    }

    @Override
    public void setVelocity(double x, double y, double z)
    {
        motionX = x;
        motionY = y;
        motionZ = z;
        if (prevRotationPitch == 0.0F && prevRotationYaw == 0.0F)
        {
            float horizontalSpeed = MathHelper.sqrt(x * x + z * z);
            prevRotationYaw = rotationYaw = (float)(MathHelper.atan2(x, z) * 180.0D / 3.141592653589793D);
            prevRotationPitch = rotationPitch = (float)(MathHelper.atan2(y, (double)horizontalSpeed) * 180.0D / 3.141592653589793D);
        }
    }

    @Override
    public void onUpdate()
    {
        // The last-tick position is saved before super.onUpdate runs.
        lastTickPosX = posX;
        lastTickPosY = posY;
        lastTickPosZ = posZ;
        super.onUpdate();
        motionX *= 1.15D;
        motionZ *= 1.15D;
        motionY += 0.04D;
        move(motionX, motionY, motionZ);
        float horizontalSpeed = MathHelper.sqrt(motionX * motionX + motionZ * motionZ);
        rotationYaw = (float)(MathHelper.atan2(motionX, motionZ) * 180.0D / 3.141592653589793D);
        // These loops shift the previous angles by 360 until the gap lies in [-180, 180). The new
        // angle then moves 20% of the way from the previous one. Example: previous 170 and new
        // -170 leave a gap of -340, so previous becomes -190, the gap becomes 20, and the result
        // is -186.
        for (rotationPitch = (float)(MathHelper.atan2(motionY, (double)horizontalSpeed) * 180.0D / 3.141592653589793D); rotationPitch - prevRotationPitch < -180.0F; prevRotationPitch -= 360.0F)
        {
            ;
        }
        while (rotationPitch - prevRotationPitch >= 180.0F)
        {
            prevRotationPitch += 360.0F;
        }
        while (rotationYaw - prevRotationYaw < -180.0F)
        {
            prevRotationYaw -= 360.0F;
        }
        while (rotationYaw - prevRotationYaw >= 180.0F)
        {
            prevRotationYaw += 360.0F;
        }
        rotationPitch = prevRotationPitch + (rotationPitch - prevRotationPitch) * 0.2F;
        rotationYaw = prevRotationYaw + (rotationYaw - prevRotationYaw) * 0.2F;
        // The launch sound plays once, on the first tick.
        if (age == 0 && !isSilent())
        {
            world.playSoundAtEntity(this, LocaleStrings.strings[0x176 & 0x4bf7], 3.0F, 1.0F);
        }
        ++age;
        if (world.isRemote && age % 2 < 2)
        {
            // On the client, each update spawns a spark below the rocket that moves at minus half
            // the rocket's vertical speed.
            world.spawnParticle(ParticleType.FIREWORKS_SPARK, posX, posY - 0.3D, posZ, rand.nextGaussian() * 0.05D, -motionY * 0.5D, rand.nextGaussian() * 0.05D, new int[0]);
        }
        // The server broadcasts status 17 before dying, so clients can run the explosion.
        if (!world.isRemote && age > lifetime)
        {
            world.setEntityState(this, (byte)17);
            setDead();
        }
    }

    @Override
    public void handleStatusUpdate(byte id)
    {
        // On the client, the explosion reads a nested compound from the item's tag and passes null
        // when the item is missing or has no tag.
        if (id == 17 && world.isRemote)
        {
            ItemStack itemstack = dataWatcher.getWatchedItemStack(8);
            CompoundTag nbttagcompound = null;
            if (itemstack != null && itemstack.hasTag())
            {
                nbttagcompound = itemstack.getTag().getCompound(Captions.strings[~0x6c28 & 0x3d6]);
            }
            world.spawnFireworkParticles(posX, posY, posZ, motionX, motionY, motionZ, nbttagcompound);
        }
        super.handleStatusUpdate(id);
    }

    @Override
    public void readEntityFromNBT(CompoundTag tagCompund)
    {
        age = tagCompund.getInt(LocaleStrings.strings[0x17f & ~0xe88]);
        lifetime = tagCompund.getInt(LocaleStrings.strings[0x178 & 0x55f8]);
        CompoundTag nbttagcompound = tagCompund.getCompound(LocaleStrings.strings[~0x7a80 & 0x3f9]);
        if (nbttagcompound != null)
        {
            ItemStack itemstack = ItemStack.loadStack(nbttagcompound);
            if (itemstack != null)
            {
                dataWatcher.updateObject(8, itemstack);
            }
        }
    }

    @Override
    public void writeEntityToNBT(CompoundTag tagCompound)
    {
        // The item is written only when slot 8 holds one.
        tagCompound.putInt(LocaleStrings.strings[0x177 & 0x3177], age);
        tagCompound.putInt(LocaleStrings.strings[0x6179 & 0x3fa], lifetime);
        ItemStack itemstack = dataWatcher.getWatchedItemStack(8);
        if (itemstack != null)
        {
            CompoundTag nbttagcompound = new CompoundTag();
            itemstack.saveToTag(nbttagcompound);
            tagCompound.put(LocaleStrings.strings[0x277b & ~0x7e86], nbttagcompound);
        }
    }

    @Override
    public boolean canBeCollidedWith()
    {
        return false;
    }
}
