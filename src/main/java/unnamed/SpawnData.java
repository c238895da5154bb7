/*
 * Spawn group data carrying one variant number, which Fox reads back.
 */
package unnamed;

public class SpawnData implements ItemDrop {

  public int variant;

  public SpawnData(int i) {
    this.variant = i;
  }
}
