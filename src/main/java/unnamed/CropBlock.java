/*
 * Keeps one plant item stack in data slot 8 and an age byte in slot 9 on a hanging entity.
 * Interacting with an empty crop plants the player's held item; interacting with a planted crop
 * advances its age. Damage other than explosions drops the plant and clears the slot. Plant, age
 * and growth chance are saved to and loaded from a compound tag, and loading updates them without
 * notifying neighbours.
 */
package unnamed;

public class CropBlock extends AbstractHangingEntity {
    /**
     * Chance that trample drops the plant; the default 1 always passes, because nextFloat returns
     * values below 1.
     */
    private float growthChance = 1f;

    public CropBlock(World worldIn) {
        super(worldIn);
    }

    /**
     * The block position is widened to a Vec3i for the superclass before the facing is set.
     */
    public CropBlock(World worldIn, BlockPos pos, Direction2 facing) {
        super(worldIn, new Vec3i(pos));
        this.setFacing(facing);
    }

    @Override
    protected void entityInit() {
        // Slot indices 8 and 9 are the ones getPlant and getAge read back.
        this.getDataManager().addObjectByDataType(8, 5);
        this.getDataManager().addObject(9, (byte) 0);
    }

    public int getAge() {
        return this.getDataManager().getByte(9);
    }

    public void setAge(int age){updateAge(age, true);}

    private void updateAge(int age, boolean notify){
        // Age wraps modulo 8, so 8 is stored as 0; Java's % keeps the sign, so -3 stays -3.
        this.getDataManager().updateObject(9, (byte)(age % 8));

        if (notify && this.hangingPos != null) {
            this.world.notifyNeighbors(this.hangingPos, Blocks.frame);
        }
    }

    public int getDisplayStage(){
        return this.getPlant() == null ? 0 : this.getAge() % 8 + 1;
    }

    @Override
    public void dropItems(Entity entity) {
        // Passing true here also drops an item frame, which the damage path does not.
        this.trample(entity, true);
    }

    public void trample(Entity entity, boolean foundPlant) {
        // Nothing drops unless this game rule is true.
        if(this.world.getGameRules().getBoolean(Lang.strings[0x25f7 & ~0x7f1c])){
            ItemStack itemstack = this.getPlant();

            // Creative players only detach the plant, and the frame item is not dropped either.
            if (entity instanceof PlayerEntity && ((PlayerEntity)entity).abilities.isCreativeMode) {
                this.removePlant(itemstack);
                return;
            }

            if (foundPlant) {
                this.dropItemStack(new ItemStack(Items.itemFrame), 0.0F);
            }

            // The drop is a detached copy; the data slot is cleared by the caller, as
            // attackEntityFrom does next.
            if (itemstack != null && random.nextFloat() < this.growthChance) {
                itemstack = itemstack.copy();
                this.removePlant(itemstack);
                this.dropItemStack(itemstack, 0.0F);
            }
        }
    }

    private void removePlant(ItemStack stack) {
        if (stack != null) {
            // Map plants also lose this entity's marker, keyed by the entity id, before the stack
            // is unlinked.
            if (stack.getItem() == Items.filledMap) {
                ((ItemFilledMap)stack.getItem()).createMapData(stack, this.world).markers.remove(Labels.strings[0x6f & 0x46f]+this.getEntityId());
            }

            stack.setCapability(null);
        }
    }

    public ItemStack getPlant()
    {
        return this.getDataManager().getItemStack(8);
    }

    public void plant(ItemStack stack){ this.setPlant(stack, true);}

    private void setPlant(ItemStack stack, boolean notify)
    {
        if (stack != null)
        {
            // A one-count copy linked to this entity is stored, so the player's stack is never
            // shared; null empties the slot.
            stack = stack.copy();
            stack.count = 1;
            stack.setCapability(this);
        }

        this.getDataManager().updateObject(8, stack);
        this.getDataManager().setObjectWatched(8);

        if (notify && this.hangingPos != null)
        {
            this.world.notifyNeighbors(this.hangingPos, Blocks.frame);
        }
    }

    @Override
    public boolean interactFirst(PlayerEntity player)
    {
        if (this.getPlant() == null)
        {
            ItemStack itemstack = player.getCurrentItem();

            // Planting happens on the server only; e.g. a stack of 1 drops to 0, which empties the
            // selected slot.
            if (itemstack != null && !this.world.isRemote)
            {
                this.plant(itemstack);

                if (!player.abilities.isCreativeMode && --itemstack.count <= 0)
                {
                    player.inventory.setInventorySlotContents(player.inventory.selectedSlot, null);
                }
            }
        }
        else if (!this.world.isRemote)
        {
            // Each later interaction advances the age, so 7 wraps to 0.
            this.setAge(this.getAge() + 1);
        }

        return true;
    }

    @Override
    public boolean isInRangeToRenderDist(double distanceSq)
    {
        // With a weight of 1 the limit is 1024, so the entity renders while distanceSq < 1048576.
        double d1 = 16.0D * 64.0D * renderDistanceWeight;
        return distanceSq < d1 * d1;
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float amount){
        if(this.isInvulnerableTo(source)){
            return false;
        }else if (!source.isExplosion() && this.getPlant() != null) {
            if (!this.world.isRemote)
            {
                this.trample(source.getSourceEntity(), false);
                this.plant((ItemStack)null);
            }

            return true;
        } else {
            return super.attackEntityFrom(source, amount);
        }
    }

    @Override
    public int getHeightPixels(){ return 4 * 3; }
    @Override
    public int getWidthPixels(){ return 4 * 3; }

    @Override
    public float getCollisionBorderSize()
    {
        return 0.0F;
    }

    @Override
    public void readEntityFromNBT(CompoundTag tag)
    {
        CompoundTag plantTag = tag.getCompoundTag(ColorStrings.strings[0x1e & 0x1e5c]);

        // An empty or absent plant tag leaves the plant, age and growth chance unchanged.
        if (plantTag != null && !plantTag.hasNoTags())
        {
            this.setPlant(ItemStack.loadStack(plantTag), false);
            this.updateAge(tag.getByte(ColorStrings.strings[0x49dd & 0x21d]), false);

            // Without this key, growthChance keeps its current value.
            if(tag.hasKey(ColorStrings.strings[~0x5f20 & 0xe1e], 99)) {
                this.growthChance = tag.getFloat(ColorStrings.strings[0x205f & 0x1b3e]);
            }

            if(tag.getBoolean(Lang.strings[0x6d4 & ~0x3c8a])) {
                // Doubling is wrapped again, e.g. age 5 becomes 10 and is stored as 2.
                this.updateAge(this.getAge() * 2, false);
            }
        }

        super.readEntityFromNBT(tag);
    }

    @Override
    public void writeEntityToNBT(CompoundTag tag)
    {
        // Empty crops write none of these keys, so reading them back changes nothing.
        if (this.getPlant() != null)
        {
            tag.setTag(ColorStrings.strings[0x12bc & 0x611f], this.getPlant().saveToTag(new CompoundTag()));
            tag.setByte(ColorStrings.strings[0x409f & 0x3d], (byte)this.getAge());
            tag.setFloat(ColorStrings.strings[0x1e & 0x41e], this.growthChance);
        }

        super.writeEntityToNBT(tag);
    }
}
