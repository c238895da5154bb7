package unnamed;

/**
 * Copies every border change from the parent world onto the owning CachedView's border, so the
 * view follows the parent. The border argument is ignored, and changes never flow back to the
 * parent.
 */
class ViewListener implements WorldBorderListener {
    final CachedView owner;

    @Override
    public void onCenterChanged(WorldBorder border, double x, double z) {
        this.owner.getWorldBorder().setCenter(x, z);
    }

    @Override
    public void onSizeTransitionStarted(WorldBorder border, double oldSize, double newSize, long time) {
        // The transition is replayed with the same start size, end size and time, so both borders
        // animate alike.
        this.owner.getWorldBorder().lerpSize(oldSize, newSize, time);
    }

    @Override
    public void onDamageAmountChanged(WorldBorder border, double amount) {
        this.owner.getWorldBorder().setDamageAmount(amount);
    }

    @Override
    public void onWarningTimeChanged(WorldBorder border, int time) {
        this.owner.getWorldBorder().setWarningTime(time);
    }

    @Override
    public void onSizeChanged(WorldBorder border, double size) {
        this.owner.getWorldBorder().setSize(size);
    }

    ViewListener(CachedView owner) {
        this.owner = owner;
    }

    @Override
    public void onWarningDistanceChanged(WorldBorder border, int distance) {
        this.owner.getWorldBorder().setWarningDistance(distance);
    }

    @Override
    public void onDamageBufferChanged(WorldBorder border, double buffer) {
        this.owner.getWorldBorder().setDamageBuffer(buffer);
    }
}
