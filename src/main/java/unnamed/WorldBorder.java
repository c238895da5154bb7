package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * A square border around a centre on x and z. Its size can move from one value to another over
 * a span of milliseconds; every change is passed to the listeners. Entities past the damage buffer
 * take damage per block outside, and players are warned within the warning distance.
 */
public class WorldBorder {
    private final List<WorldBorderListener> listeners = Lists.newArrayList();
    private double centerX;
    private double centerZ;
    private double startSize = 6.0E7D;
    private double endSize = 6.0E7D;
    private long startTime = System.currentTimeMillis();
    private long endTime = this.startTime;
    private int maxWorldSize = 30000000;
    private double damageAmount = 0.2D;
    private double damageBuffer = 5.0D;
    private int warningTime = 15;
    private int warningDistance = 5;

    /**
     * Whether the border is growing, shrinking or standing still; each has the colour it is drawn
     * in.
     */
    public enum Status {
        GROWING(0x40FF60),
        SHRINKING(0xFF4030),
        STATIONARY(0x20A0FF);

        private final int color;

        Status(int color) {
            this.color = color;
        }

        public int getColor() {
            return this.color;
        }
    }

    public boolean contains(BlockPos pos) {
        return (double)(pos.getX() + 1) > this.getMinX() && (double)pos.getX() < this.getMaxX() && (double)(pos.getZ() + 1) > this.getMinZ() && (double)pos.getZ() < this.getMaxZ();
    }

    public boolean isInsideBorder(BlockPos pos) {
        return this.contains(pos);
    }

    /**
     * True when any part of the chunk lies inside the border.
     */
    public boolean containsChunk(ChunkCoordIntPair chunk) {
        return (double)chunk.getMaxX() > this.getMinX() && (double)chunk.getMinX() < this.getMaxX() && (double)chunk.getMaxZ() > this.getMinZ() && (double)chunk.getMinZ() < this.getMaxZ();
    }

    /**
     * Distance on x or z from the entity to the nearest edge; negative once it is outside.
     */
    public double getDistanceToPos(Entity entity) {
        return this.getClosestDistance(entity.posX, entity.posZ);
    }

    public double getClosestDistance(double x, double z) {
        double toMinZ = z - this.getMinZ();
        double toMaxZ = this.getMaxZ() - z;
        double toMinX = x - this.getMinX();
        double toMaxX = this.getMaxX() - x;
        return Math.min(Math.min(toMinX, toMaxX), Math.min(toMinZ, toMaxZ));
    }

    /**
     * A transition whose time has run out counts as standing still at its end size.
     */
    public Status getStatus() {
        if (System.currentTimeMillis() >= this.endTime) {
            return Status.STATIONARY;
        }

        return this.endSize < this.startSize ? Status.SHRINKING : (this.endSize > this.startSize ? Status.GROWING : Status.STATIONARY);
    }

    /**
     * The edges are clamped to the largest world size, so a huge border still ends at the world's
     * edge.
     */
    public double getMinX() {
        return Math.max(this.getCenterX() - this.getCurrentSize() / 2.0D, (double)(-this.maxWorldSize));
    }

    public double getMinZ() {
        return Math.max(this.getCenterZ() - this.getCurrentSize() / 2.0D, (double)(-this.maxWorldSize));
    }

    public double getMaxX() {
        return Math.min(this.getCenterX() + this.getCurrentSize() / 2.0D, (double)this.maxWorldSize);
    }

    public double getMaxZ() {
        return Math.min(this.getCenterZ() + this.getCurrentSize() / 2.0D, (double)this.maxWorldSize);
    }

    public double getCenterX() {
        return this.centerX;
    }

    public double getCenterZ() {
        return this.centerZ;
    }

    public void setCenter(double x, double z) {
        this.centerX = x;
        this.centerZ = z;

        for (WorldBorderListener listener : this.listeners) {
            listener.onCenterChanged(this, x, z);
        }
    }

    /**
     * The size now: during a transition it moves linearly from the start size to the end size.
     */
    public double getCurrentSize() {
        long now = System.currentTimeMillis();

        if (now >= this.endTime) {
            return this.endSize;
        }

        double done = (double)(now - this.startTime) / (double)(this.endTime - this.startTime);
        return this.startSize + (this.endSize - this.startSize) * done;
    }

    public long getRemainingTransitionTime() {
        return Math.max(0L, this.endTime - System.currentTimeMillis());
    }

    public double getTargetSize() {
        return this.endSize;
    }

    public void setSize(double size) {
        this.startSize = size;
        this.endSize = size;
        this.endTime = System.currentTimeMillis();
        this.startTime = this.endTime;

        for (WorldBorderListener listener : this.listeners) {
            listener.onSizeChanged(this, size);
        }
    }

    /**
     * Starts a transition from one size to another over the given milliseconds.
     */
    public void lerpSize(double fromSize, double toSize, long millis) {
        this.startSize = fromSize;
        this.endSize = toSize;
        this.startTime = System.currentTimeMillis();
        this.endTime = this.startTime + millis;

        for (WorldBorderListener listener : this.listeners) {
            listener.onSizeTransitionStarted(this, fromSize, toSize, millis);
        }
    }

    /**
     * Blocks per millisecond the size moves during a transition; 0 when it stands still.
     */
    public double getLerpSpeed() {
        return this.getStatus() == Status.STATIONARY ? 0.0D : Math.abs(this.startSize - this.endSize) / (double)(this.endTime - this.startTime);
    }

    public void addListener(WorldBorderListener listener) {
        this.listeners.add(listener);
    }

    public int getMaxWorldSize() {
        return this.maxWorldSize;
    }

    public void setMaxWorldSize(int size) {
        this.maxWorldSize = size;
    }

    public double getDamageAmount() {
        return this.damageAmount;
    }

    public void setDamageAmount(double amount) {
        this.damageAmount = amount;

        for (WorldBorderListener listener : this.listeners) {
            listener.onDamageAmountChanged(this, amount);
        }
    }

    public double getDamageBuffer() {
        return this.damageBuffer;
    }

    public void setDamageBuffer(double buffer) {
        this.damageBuffer = buffer;

        for (WorldBorderListener listener : this.listeners) {
            listener.onDamageBufferChanged(this, buffer);
        }
    }

    public int getWarningTime() {
        return this.warningTime;
    }

    public void setWarningTime(int seconds) {
        this.warningTime = seconds;

        for (WorldBorderListener listener : this.listeners) {
            listener.onWarningTimeChanged(this, seconds);
        }
    }

    public int getWarningDistance() {
        return this.warningDistance;
    }

    public void setWarningDistance(int distance) {
        this.warningDistance = distance;

        for (WorldBorderListener listener : this.listeners) {
            listener.onWarningDistanceChanged(this, distance);
        }
    }

    // The forms below are the names the world's save code uses for the same values.

    public double getSpawnRate() {
        return this.getCenterX();
    }

    public double getOffset() {
        return this.getCenterZ();
    }

    public double getSpeed() {
        return this.getDamageBuffer();
    }

    public double getScale() {
        return this.getTargetSize();
    }

    public long getStartTick() {
        return this.getRemainingTransitionTime();
    }

    public void setTransition(double fromSize, double toSize, long millis) {
        this.lerpSize(fromSize, toSize, millis);
    }

    public double getRatio() {
        return this.getDamageAmount();
    }

    public void setDiameter(double amount) {
        this.setDamageAmount(amount);
    }

    public double getTransitionTime() {
        return this.getCurrentSize();
    }

    public double getDamagePerBlock() {
        return this.getDamageBuffer();
    }

    public void setDamagePerBlock(double buffer) {
        this.setDamageBuffer(buffer);
    }

    public int getRowCount() {
        return this.getWarningTime();
    }

    public int getViewDistance() {
        return this.getWarningDistance();
    }

    public void setPortLimit(int size) {
        this.setMaxWorldSize(size);
    }
}
