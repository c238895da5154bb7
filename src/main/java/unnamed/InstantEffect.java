/*
 * Marks an effect as instantaneous and lets it apply on any tick that has at least one tick of
 * duration left, rather than at intervals.
 */
package unnamed;

public class InstantEffect extends StatusEffect2
{
  @Override
  public boolean isInstantaneous()
  {
    return true;
  }
  
  public InstantEffect(final int id, final ResourceLocation registryName, final boolean beneficial, final int color) {
      super(id, registryName, beneficial, color);
  }
  
  @Override
  public boolean shouldApply(final int startColumn, final int startRow)
  {
    return startColumn >= 1;
  }
}
