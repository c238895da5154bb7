/*
 * A render layer that draws extra effects over players. attachOverlays scans a map's values and
 * adds a new OverlayRenderer to every HumanoidRenderer it finds, with a warning if there are none.
 * On each overlay pass, renderOverlay forwards to renderOverlayParts. Once settings are loaded and
 * the entity is a client player, that method sets the colour to white, enables blending, turns
 * lighting off, delegates to EffectManager and turns lighting back on.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class OverlayRenderer implements RenderLayer {

    private final HumanoidRenderer model;

    /**
     * Keys are ignored and only values are checked. Each call adds another layer, so calling it
     * twice attaches two layers per renderer.
     */
    public static void attachOverlays(Map map) {
        Set set = map.keySet();
        boolean flag = false;
        Iterator iterator = set.iterator();
        while(iterator.hasNext()) {
            Object obj = iterator.next();
            Object obj2 = map.get(obj);
            if (obj2 instanceof HumanoidRenderer) {
                HumanoidRenderer model = (HumanoidRenderer)obj2;
                OverlayRenderer elytra = new OverlayRenderer(model);
                model.addLayer(elytra);
                flag = true;
            }
        }
        if(!flag) {
            DisplayManager.logWarning(StringTable3.strings[0x73de & 0x9dd]);
        }
    }

    public OverlayRenderer(HumanoidRenderer model) {
        this.model = model;
    }

    protected void renderOverlayParts(LivingEntity entity, float limbSwing, float partialTicks) {
        if (DisplayManager.isSettingsLoaded() && entity instanceof AbstractClientPlayer) {
            AbstractClientPlayer player = (AbstractClientPlayer)entity;
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            // Blending is left enabled afterwards; only lighting is restored.
            GlStateManager.enableBlend();
            GlStateManager.disableLighting();
            EffectManager.renderEffects(this.model.getModel(), player, limbSwing, partialTicks);
            GlStateManager.enableLighting();
        }
    }

    @Override
    public void renderOverlay(LivingEntity entityIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // Only the entity, scale and partialTicks are forwarded, with scale passed as the second
        // parameter.
        this.renderOverlayParts(entityIn,scale,partialTicks);
    }

    @Override
    public boolean isDisabled() {
        // The layer reports itself as never disabled.
        return false;
    }

}
