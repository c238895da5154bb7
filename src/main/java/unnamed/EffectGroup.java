/*
 * Holds a growable array of ModelLayerSet effects behind an enabled flag, and renderAll draws
 * every layer in insertion order only while the flag is set. A new group starts disabled and
 * empty.
 */
package unnamed;

public class EffectGroup
{
    private boolean enabled = false;
    private ModelLayerSet[] effects = new ModelLayerSet[0];

    public boolean isEnabled()
    {
        return this.enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public void addEffect(ModelLayerSet layer)
    {
        // The array grows by one slot per call through DisplayManager.appendElement, and the
        // result is cast back to the layer array type.
        this.effects = (ModelLayerSet[]) DisplayManager.appendElement(this.effects, layer);
    }

    public void renderAll(PlayerModel mcModelPlayerA, AbstractClientPlayer abstractClientPlayer, float partialTicks)
    {
        if (this.enabled)
        {
            for (ModelLayerSet modelLayer : this.effects)
            {
                modelLayer.render(mcModelPlayerA, abstractClientPlayer, partialTicks);
            }
        }
    }
}
