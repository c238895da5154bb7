/*
 * Move controller that zeroes the fox's speed while it is grounded and isSleepingState() is false,
 * before the superclass tick.
 */
package unnamed;

class FoxNavigation extends MoveToController {
  private final Fox fox;

  public FoxNavigation(Fox fox) {
    super(fox);
    this.fox = fox;
  }

  @Override
  public void tick() {
    if (this.fox.onGround && !this.fox.isSleepingState()) {
      this.fox.setSpeed(0.0D);
    }

    super.tick();
  }
}
