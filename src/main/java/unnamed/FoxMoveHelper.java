/*
 * Jump controller for a Fox. When the jumping flag is set, tick puts the fox into FoxState.JUMP
 * and clears the flag. sleepingFlag is a separate switch that Fox sets and reads.
 */
package unnamed;

public class FoxMoveHelper extends JumpController {
  private final Fox fox;
  private boolean sleepingFlag = false;

  public FoxMoveHelper(Fox fox) {
    super(fox);
    this.fox = fox;
  }

  public void setSleepingFlag(boolean sleeping) {
    this.sleepingFlag = sleeping;
  }

  @Override
  public void tick() {
    if (this.jumping) {
      this.fox.setFoxState(FoxState.JUMP);
      this.jumping = false;
    }

  }

  public boolean isSleepingFlag() {
    return this.sleepingFlag;
  }

  public boolean isJumping() {
    return this.jumping;
  }
}
