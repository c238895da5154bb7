/*
 * Random-position movement goal that, on every tick, also applies its own speed to the fox.
 */
package unnamed;

class FoxFollowGoal extends MoveToRandomPos {
  private final Fox fox;

  public FoxFollowGoal(Fox entityfox, double speed) {
    super(entityfox, speed);
    this.fox = entityfox;
  }

  @Override
  public void tick() {
    super.tick();
    this.fox.setSpeed(this.speed);
  }
}
