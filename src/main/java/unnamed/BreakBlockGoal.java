package unnamed;

public class BreakBlockGoal extends DoorInteractGoal
{
    private int lastStage;
    private int breakTime;
    
    @Override
    public boolean canUse() {
        return super.canUse() && this.entity.world.getGameRules().getBoolean(Strings2.strings[0x47eb & ~0x6c15]) && !DoorBlock.isOpenAt((WorldView)this.entity.world, this.doorPos);
    }
    
    @Override
    public void tick() {
        super.tick();
        if (this.entity.getRandom().nextInt(20) == 0) {
            this.entity.world.playEvent(1010, this.doorPos, 0);
        }
        ++this.breakTime;
        // Stage equals breakTime/24, so 240 ticks cover stages 0 to 10; for example, 120 ticks
        // gives stage 5. Progress is sent only when the stage changes.
        final int n = (int)(this.breakTime / 240.0f * 10.0f);
        if (n != this.lastStage) {
            this.entity.world.sendBlockBreakProgress(this.entity.getEntityId(), this.doorPos, n);
            this.lastStage = n;
        }
        // The door is removed only on the exact 240th tick and only on HARD. canContinueToUse
        // allows breakTime up to 240, so this tick runs once.
        if (this.breakTime == 240 && this.entity.world.getDifficulty() == Difficulty.HARD) {
            this.entity.world.setBlockToAir(this.doorPos);
            this.entity.world.playEvent(1012, this.doorPos, 0);
            this.entity.world.playEvent(2001, this.doorPos, Block.getIdFromBlock(this.door));
        }
    }
    
    @Override
    public boolean canContinueToUse() {
        final double distanceSq = this.entity.distanceSq(this.doorPos);
        // The entity must stay within 2 blocks (distanceSq < 4) while the door stays closed.
        return this.breakTime <= 240 && !DoorBlock.isOpenAt((WorldView)this.entity.world, this.doorPos) && distanceSq < 4.0;
    }
    
    @Override
    public void stop() {
        super.stop();
        this.entity.world.sendBlockBreakProgress(this.entity.getEntityId(), this.doorPos, -1);
    }
    
    public BreakBlockGoal(final AbstractMonster abstractMonster) {
        super(abstractMonster);
        // Starting at -1 guarantees the first tick's stage 0 counts as a change and is sent.
        this.lastStage = -1;
    }
    
    @Override
    public void start() {
        super.start();
        this.breakTime = 0;
    }
}
