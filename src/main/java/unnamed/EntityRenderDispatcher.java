/*
 * Holds a single dispatcher that maps block entity classes to their renderers, plus the per-frame
 * view state those renderers read. prepare must run before renderEntityInView, since it sets the
 * world and the interpolated viewer position used for the distance test. The static renderPos
 * fields are assigned elsewhere and turn block positions into view-relative offsets. Lookups walk
 * up the class hierarchy and cache the result, and any failure while drawing is rethrown as a
 * crash report.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public class EntityRenderDispatcher
{
    /**
     * Holds the registered renderers plus entries that getRenderer caches for subclasses,
     * including null for classes with no registered ancestor.
     */
    private final Map<Class<? extends BlockEntityBase>, BlockEntityRenderer<? extends BlockEntityBase>> renderMap = Maps.newHashMap();
    /**
     * Created when the class loads; the constructor is private, so this is the only instance.
     */
    public static EntityRenderDispatcher instance = new EntityRenderDispatcher();
    private FontRenderer2 fontRenderer;
    public TextureManager textureManager;
    public World world;
    public Entity renderState;
    public float interpPitch;
    public float interpYaw;
    public double interpX;
    public double interpY;
    public double interpZ;
    /**
     * Subtracted from block coordinates in renderEntityInView; nothing in this class assigns them.
     */
    public static double renderPosX;
    public static double renderPosY;
    public static double renderPosZ;

    public void prepare(World worldIn, TextureManager textureManagerIn, FontRenderer2 fontRendererIn, Entity renderStateIn, float partialTicks)
    {
        if (this.world != worldIn)
        {
            this.setWorld(worldIn);
        }

        this.textureManager = textureManagerIn;
        this.renderState = renderStateIn;
        this.fontRenderer = fontRendererIn;
        // Each value is linearly interpolated between the previous and current tick: prevPosX 10,
        // posX 12 and partialTicks 0.25 give interpX 10.5.
        this.interpPitch = renderStateIn.prevRotationPitch + (renderStateIn.rotationPitch - renderStateIn.prevRotationPitch) * partialTicks;
        this.interpYaw = renderStateIn.prevRotationYaw + (renderStateIn.rotationYaw - renderStateIn.prevRotationYaw) * partialTicks;
        this.interpX = renderStateIn.prevPosX + (renderStateIn.posX - renderStateIn.prevPosX) * (double)partialTicks;
        this.interpY = renderStateIn.prevPosY + (renderStateIn.posY - renderStateIn.prevPosY) * (double)partialTicks;
        this.interpZ = renderStateIn.prevPosZ + (renderStateIn.posZ - renderStateIn.prevPosZ) * (double)partialTicks;
    }

    public void setWorld(World worldIn)
    {
        this.world = worldIn;
    }

    private EntityRenderDispatcher()
    {
        this.renderMap.put(SignBlockEntity.class, new SignRenderer2());
        this.renderMap.put(TriggerBlockEntity.class, new TriggerRenderer());
        this.renderMap.put(MovingPistonEntity.class, new PistonRenderer());
        this.renderMap.put(ChestTileEntity.class, new ChestLidRenderer());
        // ChestLidRenderer is registered for two classes, as two separate instances.
        this.renderMap.put(TileChestLid.class, new ChestLidRenderer());
        this.renderMap.put(EntityFloater.class, new FloaterRenderer());
        this.renderMap.put(EntityDefault.class, new DefaultRenderer());
        this.renderMap.put(BeaconBlockEntity.class, new BeaconRenderer());
        this.renderMap.put(SkullBlockEntity.class, new SkullRenderer());
        this.renderMap.put(TintedStorageEntity.class, new SignRenderer());

        // Every registered renderer needs this dispatcher before it draws, since the base class
        // reads the world, textures and fonts through it.
        for (BlockEntityRenderer<?> tileentityspecialrenderer : this.renderMap.values())
        {
            tileentityspecialrenderer.setDispatcher(this);
        }
    }

    public <T extends BlockEntityBase> BlockEntityRenderer<T> getRenderer(Class <? extends
            BlockEntityBase > tileEntityClass)
    {
        BlockEntityRenderer<T> tileentityspecialrenderer = (BlockEntityRenderer<T>)this.renderMap.get(tileEntityClass);

        // fall back to the superclass renderer and cache it for this class
        if (tileentityspecialrenderer == null && tileEntityClass != BlockEntityBase.class)
        {
            // Recursion stops at BlockEntityBase.class. A class with no registered ancestor resolves to
            // null; that null is stored too, but get returns null again, so the walk repeats on
            // the next lookup.
            tileentityspecialrenderer = this.getRenderer((Class<? extends BlockEntityBase>)tileEntityClass.getSuperclass());
            this.renderMap.put(tileEntityClass, tileentityspecialrenderer);
        }

        return tileentityspecialrenderer;
    }

    public <T extends BlockEntityBase> BlockEntityRenderer<T> getEntityRenderer(BlockEntityBase tileEntityIn)
    {
        // A null block entity yields no renderer, and renderEntity then draws nothing.
        return tileEntityIn == null ? null : this.getRenderer(tileEntityIn.getClass());
    }

    public void renderEntity(BlockEntityBase entityIn, double x, double y, double z, float partialTicks)
    {
        // A destroy stage of -1 draws without the crack overlay, since renderers use the overlay
        // only for stages of 0 and above.
        this.renderEntity(entityIn, x, y, z, partialTicks, -1);
    }

    public void renderEntity(BlockEntityBase entityIn, double x, double y, double z, float partialTicks, int destroyState)
    {
        BlockEntityRenderer<BlockEntityBase> tileentityspecialrenderer = this.<BlockEntityBase>getEntityRenderer(entityIn);

        if (tileentityspecialrenderer != null)
        {
            try
            {
                tileentityspecialrenderer.renderTileEntity(entityIn, x, y, z, partialTicks, destroyState);
            }
            catch (Throwable throwable)
            {
                // Any Throwable from the renderer, errors included, is wrapped with the entity's
                // crash details and rethrown as ReportedException.
                CrashReport crashreport = CrashReport.fromThrowable(throwable, Captions.strings[0x4bff & 0x3ce]);
                entityIn.addCrashDetails(crashreport.addSection(Captions.strings[~0x5c10 & 0x3cf]));
                throw new ReportedException(crashreport);
            }
        }
    }

    public void renderEntityInView(BlockEntityBase blockEntity, float partialTicks, int destroyStage)
    {
        // Compares the squared distance from the interpolated viewer position with the entity's
        // render distance value; entities that are not closer are skipped.
        if (blockEntity.distanceSqTo(this.interpX, this.interpY, this.interpZ) < blockEntity.getRenderDistance())
        {
            LightingHelper.enableLighting();
            int i = this.world.getLightBrightness(blockEntity.getPos(), 0);
            // The packed brightness is split into its low and high 16 bits: 15728880 gives 240 and
            // 240.
            int j = i % 65536;
            int k = i / 65536;
            GlCompat.multiTexCoord2f(GlCompat.texture1UnitConst, j / 1.0F, k / 1.0F);
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            BlockPos blockpos = blockEntity.getPos();
            // Coordinates are made relative to renderPos: a block at x 100 with renderPosX 98.5 is
            // drawn at 1.5.
            this.renderEntity(blockEntity, blockpos.getX() - renderPosX, blockpos.getY() - renderPosY, blockpos.getZ() - renderPosZ, partialTicks, destroyStage);
        }
    }

    public FontRenderer2 getFontRenderer()
    {
        return this.fontRenderer;
    }
}
