/*
 * Renders a GeneticCreature with a SkinnedMobModel. Its texture comes either from a fixed set
 * chosen by variant or from a composite skin built from its appearance parts. A composite skin is
 * registered with the texture manager once for each description string and kept in a static cache
 * shared by every instance of this renderer. Variants 1 and 2 are also drawn smaller before the
 * parent pre-render runs.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public class RenderSkinnedMob extends MobRenderer4
{
    private static final ResourceLocation texture2 = new ResourceLocation(EffectStrings.strings[0x762 & 0x2b6f]);
    /**
     * Static map from a description string to its registered composite texture. loadSkin fills it
     * on first use of each string.
     */
    private static final Map<String, ResourceLocation> skinCache = Maps.<String, ResourceLocation>newHashMap();
    private static final ResourceLocation texture1 = new ResourceLocation(EffectStrings.strings[0x136b & ~0x749c]);
    private static final ResourceLocation texture3 = new ResourceLocation(EffectStrings.strings[~0x5c98 & 0x177c]);
    private static final ResourceLocation texture4 = new ResourceLocation(EffectStrings.strings[~0x7c9a & 0x3bf5]);
    private static final ResourceLocation defaultTexture = new ResourceLocation(EffectStrings.strings[0x41ce & 0xdc]);

    protected ResourceLocation getTexture(GeneticCreature entity)
    {
        // Entities that cannot breed get a fixed texture chosen by variant. Variants 1 to 4 each
        // have their own, and any other value falls back to defaultTexture. Breedable entities get
        // a composite skin.
        if (!entity.canBreed())
        {
            switch (entity.getVariant())
            {
                case 1:
                    return texture1;

                case 2:
                    return texture2;

                case 3:
                    return texture3;

                case 4:
                    return texture4;

                default:
                    return defaultTexture;
            }
        }
        else
        {
            return this.loadSkin(entity);
        }
    }

    public RenderSkinnedMob(RenderManager renderManagerIn, SkinnedMobModel model, float shadowSizeIn)
    {
        super(renderManagerIn, model, shadowSizeIn);
    }

    @Override
    protected ResourceLocation getTexture(Entity entity)
    {
        return this.getTexture((GeneticCreature)entity);
    }

    private ResourceLocation loadSkin(GeneticCreature entity)
    {
        // The description string serves both as the cache key and as the path of a newly created
        // ResourceLocation.
        String s = entity.getDescription();

        if (!entity.isAppearanceSet())
        {
            // Returns null when no appearance is set, so getTexture can give null for a breedable
            // entity.
            return null;
        }
        else
        {
            ResourceLocation resourcelocation = skinCache.get(s);

            // The first request for a description registers a MultiImageTexture built from the
            // current appearance parts. Later requests with the same string reuse it, even if the
            // parts have changed since.
            if (resourcelocation == null)
            {
                resourcelocation = new ResourceLocation(s);
                GameClient2.getInstance().getTextureManager().registerTexture(resourcelocation, new MultiImageTexture(entity.getAppearanceParts()));
                skinCache.put(s, resourcelocation);
            }

            return resourcelocation;
        }
    }

    protected void preRender(GeneticCreature entitylivingbaseIn, float partialTickTime)
    {
        float scale = 1.0F;
        // Variant 1 draws at 0.87, variant 2 at 0.92 and all others at full size. The scale is
        // applied before the parent pre-render, so it multiplies with any scaling done there.
        int i = entitylivingbaseIn.getVariant();

        if (i == 1)
        {
            scale *= 0.87F;
        }
        else if (i == 2)
        {
            scale *= 0.92F;
        }

        GlStateManager.scale(scale, scale, scale);
        super.preRender(entitylivingbaseIn, partialTickTime);
    }

    @Override
    protected void preRender(LivingEntity entity, float partialTicks)
    {
        this.preRender((GeneticCreature)entity, partialTicks);
    }
}
