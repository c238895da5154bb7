/*
 * Base for an entity fixed to the face of a block: it keeps the block position it hangs from and a
 * horizontal facing, and derives its world position and bounding box from those plus the
 * subclass's pixel width and height. setFacing and setPosition both lead into updateBounds, which
 * does nothing until a facing exists. On the server, any nonzero push or move, any accepted
 * attack, or a failed canStayHere check once every 101 updates kills the entity and calls the
 * subclass's dropItems. Facing and position go to and from a CompoundTag.
 */
package unnamed;

import org.apache.commons.lang3.Validate;

public abstract class AbstractHangingEntity extends Entity
{

	public AbstractHangingEntity(World world)
	{
		super(world);
		setSize(0.5F, 0.5F);
	}

	public abstract int getHeightPixels();

	public abstract int getWidthPixels();

	public AbstractHangingEntity(World world, Vec3i vec3i)
	{
		this(world);
		// facing is still null here, so no position or box is derived until setFacing is called.
		hangingPos = vec3i;
	}

	protected void initDataTracker()
	{
	}

	protected void setFacing(Direction2 direction)
	{
		Validate.notNull(direction);
		// Validate throws for a null or vertical direction, leaving the old facing in place.
		Validate.isTrue(direction.getAxis().isHorizontal());
		facing = direction;
		// Yaw is the horizontal index times 90, so index 2 gives 180 degrees; the previous yaw is
		// set too so nothing blends from an old angle.
		prevRotationYaw = rotationYaw = facing.getHorizontalIndex() * 90;
		updateBounds();
	}

	protected boolean canTriggerWalking()
	{
		return false;
	}

	private void updateBounds()
	{
		if(facing != null)
		{
			double centerX = (double)hangingPos.getX() + 0.5D;
			double centerY = (double)hangingPos.getY() + 0.5D;
			double centerZ = (double)hangingPos.getZ() + 0.5D;
			double widthOffset = offsetFor(getWidthPixels());
			double heightOffset = offsetFor(getHeightPixels());
			// Pulls the centre 0.46875 of a block against the facing, toward the supporting block
			// that canStayHere checks behind hangingPos.
			centerX -= (double)facing.getXOffset() * 0.46875D;
			centerZ -= (double)facing.getZOffset() * 0.46875D;
			centerY += heightOffset;
			// The sideways direction of the face; the width offset moves the centre along it.
			Direction2 enumdirection = facing.rotateY();
			centerX += widthOffset * (double)enumdirection.getXOffset();
			centerZ += widthOffset * (double)enumdirection.getZOffset();
			posX = centerX;
			posY = centerY;
			posZ = centerZ;
			// Half-extents in blocks after the division by 32; for example, 32 by 16 pixels facing
			// along Z gives half-extents 1.0, 0.5 and 1/32, a box 2 blocks wide, 1 high and 1/16
			// thick.
			double extentX = getWidthPixels();
			double extentY = getHeightPixels();
			double extentZ = getWidthPixels();
			// The axis the entity faces along always gets the 1-pixel thickness; the other
			// horizontal axis takes the width.
			if(facing.getAxis() == Axis.Z)
				extentZ = 1.0D;
			else
				extentX = 1.0D;
			extentX /= 32D;
			extentY /= 32D;
			extentZ /= 32D;
			setBoundingBox(new AxisAlignedBox(centerX - extentX, centerY - extentY, centerZ - extentZ, centerX + extentX, centerY + extentY, centerZ + extentZ));
		}
	}

	// Sizes that are a multiple of 32 pixels are shifted by half a block
	private double offsetFor(int pixels)
	{
		return pixels % 32 != 0 ? 0.0D : 0.5D;
	}

	public void setPosition(double newX, double newY, double newZ)
	{
		posX = newX;
		posY = newY;
		posZ = newZ;
		Vec3i previousPos = hangingPos;
		// hangingPos is rebuilt from the new coordinates; when it changes, updateBounds then
		// overwrites posX, posY and posZ with the derived centre.
		hangingPos = new Vec3i(newX, newY, newZ);
		if(!hangingPos.equals(previousPos))
		{
			updateBounds();
			velocityChanged = true;
		}
	}

	public void addVelocity(double pushX, double pushY, double pushZ)
	{
		// A zero push is ignored; the isDead check keeps a second push from dropping items twice.
		if(!world.isRemote && !isDead && pushX * pushX + pushY * pushY + pushZ * pushZ > 0.0D)
		{
			setDead();
			dropItems((Entity)null);
		}
	}

	public void moveEntity(double dx, double dy, double dz)
	{
		// Any nonzero movement on the server breaks the entity, the same way a push does.
		if(!world.isRemote && !isDead && dx * dx + dy * dy + dz * dz > 0.0D)
		{
			setDead();
			dropItems((Entity)null);
		}
	}

	public void onUpdate()
	{
		prevPosX = posX;
		prevPosY = posY;
		prevPosZ = posZ;
		// The comparison uses the value before the increment, so the check fires when the counter
		// reads 100, i.e. once per 101 updates; on the client the reset never runs and the counter
		// keeps climbing.
		if(tickCounter++ == 100 && !world.isRemote)
		{
			tickCounter = 0;
			if(!isDead && !canStayHere())
			{
				setDead();
				dropItems((Entity)null);
			}
		}
	}

	public boolean canStayHere()
	{
		// Checked in order: any entity in the box fails, then the support blocks, then any other
		// hanging entity in the box.
		if(!world.getEntitiesWithinBox(this, getBoundingBox()).isEmpty())
			return false;
		// Width and height in blocks, at least 1 each: 9 pixels gives 1, 32 by 16 gives 2 columns
		// and 1 row.
		int blocksWide = Math.max(1, getWidthPixels() / 16);
		int blocksHigh = Math.max(1, getHeightPixels() / 16);
		// Columns run sideways from the block behind hangingPos and rows run upward; each one must
		// be solid or a redstone diode.
		Vec3i behind = hangingPos.offsetOne(facing.getOpposite());
		Direction2 enumdirection = facing.rotateY();
		for(int column = 0; column < blocksWide; column++)
		{
			for(int row = 0; row < blocksHigh; row++)
			{
				Vec3i blockPos = behind.offsetBy(enumdirection, column).offsetUp(row);
				Block block = world.getBlockState(blockPos).getBlock();
				if(!block.getMaterial().isSolid() && !RedstoneDiode.isRedstoneDiode(block))
					return false;
			}

		}

		for(Entity entity : world.getEntitiesWithinBoxExcluding(this, getBoundingBox()))
			if(entity instanceof AbstractHangingEntity)
				return false;

		return true;
	}

	public boolean attackEntityFrom(DamageSource damagesource, float amount)
	{
		// Returns true for any source that is not invulnerable, even on the client or when already
		// dead.
		if(isEntityInvulnerable(damagesource))
			return false;
		if(!isDead && !world.isRemote)
		{
			setDead();
			setBeenAttacked();
			dropItems(damagesource.getSourceEntity());
		}
		return true;
	}

	public boolean hitByEntity(Entity entity)
	{
		// Only players can hit it; the amount is 0 because any accepted attack breaks the entity
		// whatever the damage.
		return (entity instanceof PlayerEntity) && attackEntityFrom(DamageSource.createPlayerAttack((PlayerEntity)entity), 0.0F);
	}

	public abstract void dropItems(Entity entity);

	public boolean canBeAttackedWithItem()
	{
		return true;
	}

	public void writeEntityToNBT(CompoundTag compoundTag)
	{
		// Facing is stored as its horizontal index byte, and the hanging block as three ints.
		compoundTag.putByte(Strings2.strings[0x258 & ~0x7cab], (byte)facing.getHorizontalIndex());
		compoundTag.putInt(Strings2.strings[0x4679 & 0x3257], getHangingPos().getX());
		compoundTag.putInt(Strings2.strings[0x4b56 & 0x65b], getHangingPos().getY());
		compoundTag.putInt(Strings2.strings[0x2273 & 0x1adb], getHangingPos().getZ());
	}

	public void readEntityFromNBT(CompoundTag compoundTag)
	{
		hangingPos = new Vec3i(compoundTag.getInt(Strings2.strings[0x253 & 0x4251]), compoundTag.getInt(Strings2.strings[0x2b7b & ~0x7d2d]), compoundTag.getInt(Strings2.strings[0x62d3 & 0x353]));
		Direction2 enumdirection;
		// The first of three keys found with tag type 99 decides the facing; only that first form
		// also moves hangingPos one block toward the facing. The last key is read without any
		// presence check.
		if(compoundTag.hasType(Strings2.strings[0xad4 & 0x67f], 99))
		{
			enumdirection = Direction2.fromHorizontal(compoundTag.getByte(Strings2.strings[~0x6d2b & 0x2654]));
			hangingPos = hangingPos.offsetOne(enumdirection);
		}else
		if(compoundTag.hasType(Strings2.strings[0x137d & 0x6250], 99))
			enumdirection = Direction2.fromHorizontal(compoundTag.getByte(Strings2.strings[0x256 & ~0x7cae]));
		else
			enumdirection = Direction2.fromHorizontal(compoundTag.getByte(Strings2.strings[0x4a55 & ~0x69a0]));
		// setFacing validates the direction and recomputes position and bounds from the loaded
		// hangingPos.
		setFacing(enumdirection);
	}

	public Vec3i getHangingPos()
	{
		return hangingPos;
	}

	public Direction2 getFacing()
	{
		return facing;
	}

	/**
	 * Must be set before canStayHere runs, since that method calls methods on it.
	 */
	public Direction2 facing;
	protected Vec3i hangingPos;
	/**
	 * Counts updates between support checks on the server.
	 */
	private int tickCounter;
}
