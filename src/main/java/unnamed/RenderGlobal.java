/*
 * Renders one client world and answers its events: block and area changes mark nearby chunks
 * dirty, numbered events become sounds and particles, and breaking progress is kept per breaker
 * for damage overlays. Sky, star and horizon geometry is built once into vertex buffers or display
 * lists, as useVbo decides. Each frame, setupTerrain must run before renderLayer and
 * renderEntities, because it fills the chunk lists they read by a flood fill from the camera's
 * chunk. It also sorts chunks needing work, which updateChunks hands to chunkSorter.
 * setWorldAndLoadRenderers must attach a world first; its reload creates the chunk grid.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector3f;
import org.lwjgl.util.vector.Vector4f;

public class RenderGlobal implements LevelEventSink, ResourceListener {

    /**
     * Set to the entity the per-chunk loop of renderEntities is drawing and cleared to null right
     * after its draw call, so it is null between frames and during every other pass.
     */
    public Entity renderedEntity;
    /**
     * Vertex buffer of the upper sky plane, the 64-block quad grid at height 16 from
     * buildCloudsGeometry. It exists only while useVbo is on, and renderSky draws it through
     * drawSkyPlane.
     */
    private VertexBuffer cloudsListTop;
    /**
     * Chunk layer renderer matching useVbo: VertexArrayRenderer with buffers, DisplayListRenderer
     * without. setupTerrain gives it the camera, renderLayer queues each chunk whose layer has
     * content, and renderLayerList draws the queue.
     */
    private ChunkRenderList renderList;
    /**
     * Runs chunk uploads and builds. updateChunks gives it a time budget and queued chunks,
     * setupTerrain can have it build near player chunks at once, and stopChunkUpdates and the
     * chunk debug line also go through it.
     */
    private final ChunkRenderDispatcher chunkSorter;
    /**
     * Position-only format with a single element of three floats, used for the star and sky plane
     * buffers. The constructor must set it before those buffers are built.
     */
    private final VertexFormat vertexFormat;
    private static final ResourceLocation cloudsTexture = new ResourceLocation(StringTable3.strings[~0x6c66 & 0x79b]);
    /**
     * Holds viewer.chunkX as of the last grid recentre in setupTerrain, alongside lastMaxAir
     * (chunkY) and lastAirTicks (chunkZ). Integer.MIN_VALUE is set on construction and on each
     * world change so that the comparison there fails and the grid is recentred.
     */
    private int lastTicksExisted;
    /**
     * Chunks that setupTerrain found needing a rebuild but lying more than 16 blocks from the
     * camera's chunk origin on some axis, plus leftovers from earlier frames. The linked set keeps
     * the order setupTerrain added them in and holds no chunk twice. updateChunks works through it
     * front to back, and each non-shadow setupTerrain swaps in a new set.
     */
    private Set pendingChunkUpdates = Sets.newLinkedHashSet();
    /**
     * Camera position stored by computeFrustumCorners. setupTerrain translates the shadow frustum
     * by it whenever shadowMatrixHolder is set.
     */
    private final DoubleVector3 cameraPosHolder;
    /**
     * This list and the other two Vbo lists are the chunk lists used while
     * AttribLocations.isShadowPass is set; the three Dl lists serve every other pass. Each frame,
     * setupTerrain points renderChunkList, renderChunksTileEntities and tileEntityChunks at one
     * trio or the other.
     */
    private final List tileEntityChunksVbo;
    /**
     * Changed chunks within 16 blocks of the camera's chunk origin on every axis that are not
     * player updates. updateChunks hands them to chunkSorter before any pending chunk and stops at
     * the first one it refuses.
     */
    public Set chunksToRebuild;
    /**
     * Display list id of the lower sky plane when useVbo is off, or -1 when there is none. The -1
     * keeps the build method from deleting a list it never made.
     */
    private int darkBottomDisplayList;
    private List tileEntityChunks;
    /**
     * When true, the next setupTerrain recomputes frustumCorners from the current matrices and
     * then clears it.
     */
    private boolean needsFrustumRebuild;
    /**
     * Viewer position at the last translucent resort. renderLayer collects chunks for resorting
     * again only once the viewer has moved more than one block from it (squared distance above 1).
     */
    private double lastSortY;
    /**
     * Chooses between vertex buffers and display lists for the sky geometry and the chunk
     * renderer. reloadRenderers re-reads GlCompat.useVbo and rebuilds both only when the answer
     * changes.
     */
    private boolean useVbo;
    /**
     * Null until computeFrustumCorners runs. Once set, setupTerrain culls with a frustum built
     * from it and skips both chunk list rebuilds, keeping the lists it already has.
     */
    private Transform2 shadowMatrixHolder;
    private double lastRebuildZ;
    private double lastPlayerZ;
    private static final ResourceLocation moonTexture;
    /**
     * Visible chunks in the breadth-first order in which the flood fill reached them from the
     * camera's chunk. The list created here is in use only until the first setupTerrain, which
     * points this field at renderChunkListDl or renderChunkListVbo every frame. renderLayer walks
     * it in either direction, and getDebugInfoChunks counts it.
     */
    private List renderChunkList = Lists.newArrayListWithCapacity(69696);
    /**
     * Block entities that renderEntities draws every frame in addition to those of the visible
     * chunks. Every read and write is synchronized on the set itself, and reloadRenderers empties
     * it.
     */
    private final Set entitiesToAdd = Sets.newHashSet();
    private GuiLayout shaderHandler;
    private double lastSortZ;
    /**
     * These two counters and renderedEntityCount feed getDebugInfoRenders. They are reset at the
     * start of each renderEntities frame that is actually drawn.
     */
    private int renderedEntityCountPass;
    private int renderedEntityCountSkipped;
    private final List renderChunksTileEntitiesDl;
    /**
     * Eight corners of the clip-space cube, mapped back through the inverted matrices by
     * computeFrustumCorners. Each slot gets a new vector on every call.
     */
    private final Vector4f[] frustumCorners;
    public final GameClient2 minecraft;
    /**
     * Breadth-first queue for the flood fill in setupTerrain; it is cleared and reused on each
     * rebuild.
     */
    private final Deque chunkQueue;
    private final List tileEntityChunksDl;
    private VertexBuffer cloudsListBottom;
    private static final ResourceLocation worldBorderTexture;
    /**
     * Square of renderDistanceBlocks, used by findNeighborChunk for its circular distance test. It
     * stays 0 until reloadRenderers sets it.
     */
    private int renderDistanceSq;
    private int cloudsDisplayList;
    private static final Logger LOGGER = LogManager.getLogger();
    private double lastPlayerPitch;
    public Set visibleChunks;
    /**
     * Count of tick() calls. The clouds use it as their time, and damage entries store it as their
     * start tick.
     */
    private int ticks;
    private int starsList;
    private double lastPlayerY;
    private int lastMaxAir;
    private final RenderManager renderDispatcher;
    private Framebuffer shaderGroup;
    private List renderChunksTileEntities;
    private int renderDistanceBlocks;
    /**
     * Unmodifiable set of every Direction2 value, built in the static block. setupTerrain checks
     * its size when it chooses how to seed the flood fill.
     */
    private static final Set frustumPlanes;
    private double lastPlayerYaw;
    private World2 world;
    WorldRendererFactory rendererFactory;
    private double lastRebuildX;
    /**
     * Ten crack sprites indexed by damage stage. onBlockEvent stores only stages 0 to 9, so any
     * stored stage is a valid index here.
     */
    private final AtlasSprite[] destroyStageIcons;
    /**
     * Record sounds now playing, keyed by block position, so onSound can stop the old one at a
     * position before starting another there.
     */
    private final Map sounds;
    private int lastAirTicks;
    private final TextureManager textureManager;
    private final List renderChunksTileEntitiesVbo;
    /**
     * Render distance in chunks as last applied by reloadRenderers. It starts at -1, so the first
     * setupTerrain sees a mismatch and reloads.
     */
    private int renderDistanceChunks;
    private ChunkGrid viewFrustum;
    /**
     * Cloud geometry cache. Both cloud modes ask it whether to rebuild, write new geometry between
     * beginRebuild and endRebuild, and draw the cached copy through renderCached; clearCloudCache
     * invalidates it.
     */
    private final CachedViewRenderer renderChunkFoo;
    private double lastRebuildY;
    /**
     * Set when the visible chunk list must be rebuilt: by markChunksDirty, markRebuildNeeded,
     * reloadRenderers and chunk uploads in updateChunks, and by setupTerrain itself on camera
     * motion or pending work. Only the non-shadow rebuild in setupTerrain sets it back to false.
     */
    public boolean needsRebuild;
    /**
     * Frames that renderEntities skips after construction or a reload. Each call counts it down by
     * one, and entities are drawn again once it reaches 0.
     */
    private int frameDelay;
    /**
     * Breaking progress per breaker id (Integer key), filled by onBlockEvent and read by
     * renderBlockDamage and renderEntities. renderBlockDamage drops entries more than 32 blocks
     * away, and tick drops entries not refreshed for 400 ticks.
     */
    public final Map destroyProgress;
    private double lastSortX;
    /**
     * Display-list-side list of the chunks in view; see the Vbo lists for how setupTerrain chooses
     * between the two trios.
     */
    private final List renderChunkListDl;
    private static final ResourceLocation sunTexture;
    private double lastPlayerX;
    private static final ResourceLocation skyTexture = new ResourceLocation(ArgStrings.strings[0x4b72 & ~0x7ca9]);
    private final List renderChunkListVbo;
    /**
     * Size of the loaded entity list at the last renderEntities frame that was drawn.
     */
    private int renderedEntityCount;
    /**
     * Vertex buffer of the star quads while useVbo is on; starsList is used otherwise.
     */
    private VertexBuffer starsVbo;

    /**
     * Marks the 3×3×3 box of blocks around the broken block dirty, so neighbours whose faces it
     * hid are rebuilt too. For (10, 64, -3) the box runs from (9, 63, -4) to (11, 65, -2).
     */
    @Override
    public void onBlockBroken(final BlockPos pos) {
        final int x = pos.getX();
        final int y = pos.getY();
        final int z = pos.getZ();
        this.markChunksDirty(x - 1, y - 1, z - 1, x + 1, y + 1, z + 1);
    }

    /**
     * Turns an event id into a sound or particles at pos; ids not listed do nothing. Ids in the
     * 1000s play a sound, ids in the 2000s spawn particles, and data carries an event-specific
     * value. Pitches of the form nextFloat()*0.1+0.9 fall in [0.9, 1.0), and (a-b)*0.2+1 falls in
     * (0.8, 1.2).
     */
    @Override
    public void onEntityEvent(final PlayerEntity player, final int eventId, final BlockPos pos, final int data) {
        final Random rand = this.world.rand;
        switch (eventId) {
            case 1000: {
                this.world.playSoundAt(pos, ArgStrings.strings[0x37f & ~0x7401], 1.0f, 1.0f, false);
                break;
            }
            case 1001: {
                this.world.playSoundAt(pos, ArgStrings.strings[0x27fe & 0x37e], 1.0f, 1.2f, false);
                break;
            }
            case 1002: {
                this.world.playSoundAt(pos, Strings2.strings[0x1de & ~0x6e2b], 1.0f, 1.2f, false);
                break;
            }
            case 1003: {
                this.world.playSoundAt(pos, StringTable3.strings[0x2799 & 0x1389], 1.0f, this.world.rand.nextFloat() * 0.1f + 0.9f, false);
                break;
            }
            case 1004: {
                // A higher and wider pitch than the others: 2.6 plus (a-b)*0.8 lies between 1.8
                // and 3.4.
                this.world.playSoundAt(pos, StringTable4.strings[0x3fb & ~0x1510], 0.5f, 2.6f + (rand.nextFloat() - rand.nextFloat()) * 0.8f, false);
                break;
            }
            // data is an item id. A record item adds its name to the fixed prefix and plays that
            // record at pos; any other id passes null instead of a name.
            case 1005: {
                if (Item.getById(data) instanceof RecordItem) {
                    this.world.playRecord(pos, StringTable4.strings[0x435a & 0x34a] + ((RecordItem)Item.getById(data)).name);
                    break;
                }
                this.world.playRecord(pos, (String)null);
                break;
            }
            case 1006: {
                this.world.playSoundAt(pos, StringTable3.strings[0x73de & ~0x7474], 1.0f, this.world.rand.nextFloat() * 0.1f + 0.9f, false);
                break;
            }
            case 1007: {
                this.world.playSoundAt(pos, StringTable3.strings[0x43eb & 0x2b9b], 10.0f, (rand.nextFloat() - rand.nextFloat()) * 0.2f + 1.0f, false);
                break;
            }
            case 1008: {
                this.world.playSoundAt(pos, StringTable3.strings[0x78c & 0x3b9d], 10.0f, (rand.nextFloat() - rand.nextFloat()) * 0.2f + 1.0f, false);
                break;
            }
            case 1009: {
                this.world.playSoundAt(pos, StringTable3.strings[0x13ac & ~0x7031], 2.0f, (rand.nextFloat() - rand.nextFloat()) * 0.2f + 1.0f, false);
                break;
            }
            case 1010: {
                this.world.playSoundAt(pos, StringTable3.strings[0x3ef & 0xb8d], 2.0f, (rand.nextFloat() - rand.nextFloat()) * 0.2f + 1.0f, false);
                break;
            }
            case 1011: {
                this.world.playSoundAt(pos, StringTable3.strings[0x138e & ~0x7431], 2.0f, (rand.nextFloat() - rand.nextFloat()) * 0.2f + 1.0f, false);
                break;
            }
            case 1012: {
                this.world.playSoundAt(pos, StringTable3.strings[0x38f & 0x39f], 2.0f, (rand.nextFloat() - rand.nextFloat()) * 0.2f + 1.0f, false);
                break;
            }
            case 1014: {
                this.world.playSoundAt(pos, StringTable3.strings[0x391 & ~0xc4f], 2.0f, (rand.nextFloat() - rand.nextFloat()) * 0.2f + 1.0f, false);
                break;
            }
            case 1015: {
                this.world.playSoundAt(pos, StringTable3.strings[~0x706e & 0x399], 0.05f, (rand.nextFloat() - rand.nextFloat()) * 0.2f + 1.0f, false);
                break;
            }
            case 1016: {
                this.world.playSoundAt(pos, StringTable3.strings[0xbd2 & 0x1392], 2.0f, (rand.nextFloat() - rand.nextFloat()) * 0.2f + 1.0f, false);
                break;
            }
            case 1017: {
                this.world.playSoundAt(pos, StringTable3.strings[0x393 & 0x13b7], 2.0f, (rand.nextFloat() - rand.nextFloat()) * 0.2f + 1.0f, false);
                break;
            }
            case 1020: {
                this.world.playSoundAt(pos, StringTable3.strings[~0x242b & 0x2394], 1.0f, this.world.rand.nextFloat() * 0.1f + 0.9f, false);
                break;
            }
            case 1021: {
                this.world.playSoundAt(pos, StringTable3.strings[0x43d7 & 0x1b95], 1.0f, this.world.rand.nextFloat() * 0.1f + 0.9f, false);
                break;
            }
            case 1022: {
                this.world.playSoundAt(pos, StringTable2.strings[0x53f3 & 0x7ec], 0.3f, this.world.rand.nextFloat() * 0.1f + 0.9f, false);
                break;
            }
            // data picks one of nine directions on a 3×3 grid: dirX = data%3-1 and dirZ =
            // data/3%3-1. For data 5 that is dirX 1 and dirZ 0, so the smoke starts 0.6 blocks
            // toward +X from the block centre; data 4 gives (0, 0), the centre itself.
            case 2000: {
                final int dirX = data % 3 - 1;
                final int dirZ = data / 3 % 3 - 1;
                final double baseX = pos.getX() + dirX * 0.6 + 0.5;
                final double baseY = pos.getY() + 0.5;
                final double baseZ = pos.getZ() + dirZ * 0.6 + 0.5;
                for (int particle = 0; particle < 10; ++particle) {
                    final double speed = rand.nextDouble() * 0.2 + 0.01;
                    // The random spread is multiplied by the other axis, so particles scatter
                    // across the face they leave from and not along the direction they travel.
                    final double px = baseX + dirX * 0.01 + (rand.nextDouble() - 0.5) * dirZ * 0.5;
                    final double py = baseY + (rand.nextDouble() - 0.5) * 0.5;
                    final double pz = baseZ + dirZ * 0.01 + (rand.nextDouble() - 0.5) * dirX * 0.5;
                    final double vx = dirX * speed + rand.nextGaussian() * 0.01;
                    final double vy = -0.03 + rand.nextGaussian() * 0.01;
                    final double vz = dirZ * speed + rand.nextGaussian() * 0.01;
                    this.spawnParticleOfType(ParticleType.SMOKE, px, py, pz, vx, vy, vz);
                }
                break;
            }
            case 2001: {
                // The low 12 bits of data are the block id and bits 12 to 19 are its metadata, so
                // 0x2003 means block 3 with metadata 2. Air gets no break sound, but the destroy
                // effects below still run when that option is on.
                final Block block = Block.getBlockById(data & 0xFFF);
                if (block.getMaterial() != Material2.AIR) {
                    // Volume is the block's volume averaged with 1 and pitch is 80 percent of its
                    // own, played at the block centre.
                    this.minecraft.getSoundHandler().addParticle(new ParticleFactory(new ResourceLocation(block.soundType.getBreakSound()), (block.soundType.getVolume() + 1.0f) / 2.0f, block.soundType.getPitch() * 0.8f, pos.getX() + 0.5f, pos.getY() + 0.5f, pos.getZ() + 0.5f));
                }
                if (this.minecraft.gameOptions.config.options.blockBreak.isEnabled()) {
                    this.minecraft.levelRenderer.addBlockDestroyEffects(pos, block.getStateFromMeta(data >> 12 & 0xFF));
                    break;
                }
                break;
            }
            // Eight splash particles carry the potion item id and data, then 100 spell particles
            // take the potion colour. The colour int is split into bytes: 0x3366FF gives red 0.2,
            // green 0.4 and blue 1.0. Enchanted data switches the spell particle to the ambient
            // type.
            case 2002: {
                final double baseX = pos.getX();
                final double baseY = pos.getY();
                final double baseZ = pos.getZ();
                for (int i2 = 0; i2 < 8; ++i2) {
                    this.spawnParticleOfType(ParticleType.SPLASH, baseX, baseY, baseZ, rand.nextGaussian() * 0.15, rand.nextDouble() * 0.2, rand.nextGaussian() * 0.15, Item.getIdFromItem(Items.potion), data);
                }
                final int color = Items.potion.getColor(data);
                final float red = (color >> 16 & 0xFF) / 255.0f;
                final float green = (color >> 8 & 0xFF) / 255.0f;
                final float blue = (color & 0xFF) / 255.0f;
                ParticleType particleType = ParticleType.SPELL;
                if (Items.potion.isEnchanted(data)) {
                    particleType = ParticleType.SPELL_AMBIENT;
                }
                for (int i2 = 0; i2 < 100; ++i2) {
                    // Each particle starts within 0.4 blocks of the point, because the offset is
                    // scaled by 0.1, but its motion is the full offset, and scaleMotion is then
                    // called with the radius. spawnParticleChecked returns null when the type is
                    // off or out of range, and the colouring is skipped then.
                    final double radius = rand.nextDouble() * 4.0;
                    final double angle = rand.nextDouble() * 3.141592653589793 * 2.0;
                    final double offX = Math.cos(angle) * radius;
                    final double vy = 0.01 + rand.nextDouble() * 0.5;
                    final double offZ = Math.sin(angle) * radius;
                    final Particle2 particle2 = this.spawnParticleChecked(particleType.getId(), particleType.getShouldIgnoreRange(), baseX + offX * 0.1, baseY + 0.3, baseZ + offZ * 0.1, offX, vy, offZ);
                    if (particle2 != null) {
                        // Each particle gets the potion colour dimmed by a random factor from 0.75
                        // up to 1.
                        final float shade = 0.75f + rand.nextFloat() * 0.25f;
                        particle2.setColor(red * shade, green * shade, blue * shade);
                        particle2.scaleMotion((float)radius);
                    }
                }
                this.world.playSoundAt(pos, StringTable3.strings[0x2396 & ~0x6829], 1.0f, this.world.rand.nextFloat() * 0.1f + 0.9f, false);
                break;
            }
            // Eight splash particles with the ender eye item id, then a ring of portal particles 5
            // blocks out, stepping by π/20 around the full circle. Each angle spawns two particles
            // whose motion points back at the centre, with speeds 5 and 7.
            case 2003: {
                final double baseX = pos.getX() + 0.5;
                final double baseY = pos.getY();
                final double baseZ = pos.getZ() + 0.5;
                for (int i2 = 0; i2 < 8; ++i2) {
                    this.spawnParticleOfType(ParticleType.SPLASH, baseX, baseY, baseZ, rand.nextGaussian() * 0.15, rand.nextDouble() * 0.2, rand.nextGaussian() * 0.15, Item.getIdFromItem(Items.enderEye));
                }
                for (double angle = 0.0; angle < 6.283185307179586; angle += 0.15707963267948966) {
                    this.spawnParticleOfType(ParticleType.PORTAL, baseX + Math.cos(angle) * 5.0, baseY - 0.4, baseZ + Math.sin(angle) * 5.0, Math.cos(angle) * -5.0, 0.0, Math.sin(angle) * -5.0);
                    this.spawnParticleOfType(ParticleType.PORTAL, baseX + Math.cos(angle) * 5.0, baseY - 0.4, baseZ + Math.sin(angle) * 5.0, Math.cos(angle) * -7.0, 0.0, Math.sin(angle) * -7.0);
                }
                break;
            }
            // Twenty random points within one block of the block centre each get a smoke effect
            // and an explosion effect, sent through the world rather than through
            // spawnParticleOfType.
            case 2004: {
                for (int i2 = 0; i2 < 20; ++i2) {
                    final double x = pos.getX() + 0.5 + (this.world.rand.nextFloat() - 0.5) * 2.0;
                    final double y = pos.getY() + 0.5 + (this.world.rand.nextFloat() - 0.5) * 2.0;
                    final double z = pos.getZ() + 0.5 + (this.world.rand.nextFloat() - 0.5) * 2.0;
                    this.world.playEffectAt(ParticleType.SMOKE, x, y, z, 0.0, 0.0, 0.0, new int[0]);
                    this.world.playEffectAt(ParticleType.EXPLOSION, x, y, z, 0.0, 0.0, 0.0, new int[0]);
                }
                break;
            }
            case 2005: {
                DyeItem.spawnBonemealParticles(this.world, new Vec3i(pos), data);
                break;
            }
        }
    }

    /**
     * Wraps spawnParticleChecked so that any throwable becomes a crash report naming the particle
     * id, the extras when they are non-null, and the position. It is then rethrown as
     * ReportedException instead of being lost.
     */
    @Override
    public void onEffect(final int particleId, final boolean longDistance, final double x, final double y, final double z, final double motionX, final double motionY, final double motionZ, final int... extras) {
        try {
            this.spawnParticleChecked(particleId, longDistance, x, y, z, motionX, motionY, motionZ, extras);
        }
        catch (Throwable e) {
            CrashReport crashreport = CrashReport.fromThrowable(e, StringTable3.strings[0x17d3 & 0x63af]);
            CrashCategory section = crashreport.addSection(StringTable3.strings[0x2b85 & 0x17c6]);
            section.addDetail(StringTable3.strings[~0x7c58 & 0x38d], particleId);

            if (extras != null) {
                section.addDetail(StringTable3.strings[0x47b6 & 0x1b86], extras);
            }

            section.addDetail(Strings2.strings[0x38f & 0x458f], new CoordinateStringTask(this, x, y, z));
            throw new ReportedException(crashreport);
        }
    }

    /**
     * True only when fast render, shaders and antialiasing are all off, the outline shader has
     * loaded, and a spectator player is holding the outline key. renderEntities uses it to decide
     * on the outline pass, and renderShaderEffect uses it to decide on compositing that pass.
     */
    protected boolean isShaderReady() {
        return !DisplayManager.isFastRender() && !DisplayManager.isShaders() && !DisplayManager.isAntialiasing() && this.shaderGroup != null && this.shaderHandler != null && this.minecraft.player != null && this.minecraft.player.isSpectator() && this.minecraft.options.keySpectatorOutlines.isKeyDown();
    }

    /**
     * Deletes any earlier stars buffer and display list first, so reloadRenderers can call it
     * again when useVbo flips. With buffers, the vertices are finished and their bytes uploaded.
     * Without them, the vertices are drawn once while a display list compiles, and the list
     * replays them later.
     */
    private void buildStarsDisplayList() {
        final RenderContext context = RenderContext.getInstance();
        final VertexBuilder builder = context.getBuilder();
        if (this.starsVbo != null) {
            this.starsVbo.deleteGlBuffers();
        }
        if (this.starsList >= 0) {
            GlBufferUtil.deleteDisplayLists(this.starsList);
            this.starsList = -1;
        }
        if (this.useVbo) {
            this.starsVbo = new VertexBuffer(this.vertexFormat);
            this.addStarVertices(builder);
            builder.finishDrawing();
            builder.reset();
            this.starsVbo.bufferData(builder.getByteBuffer());
        }
        else {
            this.starsList = GlBufferUtil.generateDisplayLists(1);
            GlStateManager.pushMatrix();
            GL11.glNewList(this.starsList, GL11.GL_COMPILE);
            this.addStarVertices(builder);
            context.draw();
            GL11.glEndList();
            GlStateManager.popMatrix();
        }
    }

    @Override
    public void onParticle(final PlayerEntity player, final String s, final double x, final double y, final double z, final float f, final float f1) {
    }

    /**
     * Damage overlays for ordinary blocks. The builder is offset by the negated interpolated
     * viewer position, so the vertices are relative to the camera. Entries on blocks of the four
     * classes tested below are left to renderEntities, which draws them through the tile entity.
     * setupOverlayState pushes a matrix that resetPassState pops, so the two calls must stay
     * paired.
     */
    public void renderBlockDamage(final RenderContext context, final VertexBuilder builder, final Entity entity, final float partialTicks) {
        final double x = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * partialTicks;
        final double y = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * partialTicks;
        final double z = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * partialTicks;
        if (!this.destroyProgress.isEmpty()) {
            this.textureManager.bindTexture(SpriteAtlas.atlasLocation);
            this.setupOverlayState();
            builder.begin(GL11.GL_QUADS, DefaultVertexFormats.blockVertexFormat);
            builder.setOffset(-x, -y, -z);
            builder.setFinished();
            final Iterator iterator = this.destroyProgress.values().iterator();
            while (iterator.hasNext()) {
                final DestroyProgress progress = (DestroyProgress)iterator.next();
                final Vec3i pos = progress.getPosition();
                final double dx = pos.getX() - x;
                final double dy = pos.getY() - y;
                final double dz = pos.getZ() - z;
                final Block block = this.world.getBlockState(pos).getBlock();
                if (!(block instanceof WireBlock) && !(block instanceof ParticleEmitter) && !(block instanceof PaneBlock) && !(block instanceof GolemBlock)) {
                    // 1024 is 32 squared, so an entry more than 32 blocks from the viewer is
                    // removed from destroyProgress for good. Air blocks are skipped, but their
                    // entries stay.
                    if (dx * dx + dy * dy + dz * dz > 1024.0) {
                        iterator.remove();
                    }
                    else {
                        final BlockState blockState = this.world.getBlockState(pos);
                        if (blockState.getBlock().getMaterial() != Material2.AIR) {
                            final int stage = progress.getStage();
                            final AtlasSprite icon = this.destroyStageIcons[stage];
                            this.minecraft.getBlockRenderer().addBlockBreakEffect(blockState, pos, icon, this.world);
                        }
                    }
                }
            }
            context.draw();
            // The builder comes from the shared RenderContext, so its offset is reset for the next
            // user.
            builder.setOffset(0.0, 0.0, 0.0);
            this.resetPassState();
        }
    }

    /**
     * Only raises the flag; the list itself is redone by the next setupTerrain.
     */
    public void markRebuildNeeded() {
        this.needsRebuild = true;
    }

    /**
     * Widens the changed box by one block on every side before marking it, as onBlockBroken does,
     * so faces next to the region are rebuilt.
     */
    @Override
    public void onAreaUpdate(final int x1, final int y1, final int z1, final int x2, final int y2, final int z2) {
        this.markChunksDirty(x1 - 1, y1 - 1, z1 - 1, x2 + 1, y2 + 1, z2 + 1);
    }

    /**
     * Returns the chunk across the given face of chunk, or null when it lies outside heights 0 to
     * 255 or beyond render distance from pos horizontally. With fog off the test is a square,
     * otherwise a circle. With 128 blocks and dx = dz = 100, the square test passes, but 20000
     * exceeds 16384 and the circle test rejects it.
     */
    private WorldRenderer2 findNeighborChunk(final Vec3i pos, final WorldRenderer2 chunk, final Direction2 direction) {
        final Vec3i neighborPos = chunk.getOffset(direction);
        if (neighborPos.getY() < 0 || neighborPos.getY() >= 256) {
            return null;
        }
        final int dx = MathHelper.abs(pos.getX() - neighborPos.getX());
        final int dz = MathHelper.abs(pos.getZ() - neighborPos.getZ());
        if (DisplayManager.isFogOff()) {
            if (dx > this.renderDistanceBlocks || dz > this.renderDistanceBlocks) {
                return null;
            }
        }
        else if (dx * dx + dz * dz > this.renderDistanceSq) {
            return null;
        }
        return this.viewFrustum.getChunk(neighborPos);
    }

    /**
     * Draws clouds unless they are turned off or the world has no sky, with shader hooks around
     * the pass. Fancy mode goes to renderCloudsFancy. Fast mode is a flat textured grid held in
     * the cloud cache and rebuilt only when the cache asks. skyStep is 0, so positions use the
     * previous tick's fields without interpolation.
     */
    public void renderClouds(final float partialTicks, final int pass) {
        if (DisplayManager.isCloudsOff()) {
            return;
        }
        if (!this.minecraft.world.provider.hasSky()) {
            return;
        }
        if (DisplayManager.isShaders()) {
            AttribLocations.beginSkyPass();
        }
        if (DisplayManager.isCloudsFancy()) {
            this.renderCloudsFancy(partialTicks, pass);
        }
        else {
            this.renderChunkFoo.update(false, this.ticks, partialTicks);
            final float skyStep = 0.0F;
            GlStateManager.disableCull();
            final float camY = (float)(this.minecraft.getRenderViewEntity().lastTickPosY + (this.minecraft.getRenderViewEntity().posY - this.minecraft.getRenderViewEntity().lastTickPosY) * skyStep);
            final RenderContext context = RenderContext.getInstance();
            final VertexBuilder builder = context.getBuilder();

            this.textureManager.bindTexture(RenderGlobal.cloudsTexture);
            GlStateManager.enableBlend();
            GlStateManager.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);

            if (this.renderChunkFoo.shouldRebuild()) {
                this.renderChunkFoo.beginRebuild();
                final Vec3 color = this.world.getCloudColour(skyStep);
                float red = (float)color.xCoord;
                float green = (float)color.yCoord;
                float blue = (float)color.zCoord;

                // For passes 0 and 1 the colour is remixed. Red becomes the 30/59/11 weighted
                // grey, and green and blue each mix 30 parts red with 70 parts of their own, so
                // pure red (1, 0, 0) becomes (0.3, 0.3, 0.3). Pass 2 keeps the colour as it is.
                if (pass != 2) {
                    final float gray = (red * 30.0f + green * 59.0f + blue * 11.0f) / 100.0f;
                    final float grayG = (red * 30.0f + green * 70.0f) / 100.0f;
                    final float grayB = (red * 30.0f + blue * 70.0f) / 100.0f;
                    red = gray;
                    green = grayG;
                    blue = grayB;
                }

                final double time = this.ticks + skyStep;
                // Clouds drift 0.03 blocks along X per tick. The position is wrapped into a
                // 2048-block tile, so offX and offZ stay in [0, 2048), and the UV offsets, at
                // 1/2048 per block (4.8828125E-4), stay within [0, 1).
                final double cx = this.minecraft.getRenderViewEntity().prevPosX + (this.minecraft.getRenderViewEntity().posX - this.minecraft.getRenderViewEntity().prevPosX) * skyStep + time * 0.029999999329447746;
                final double cz = this.minecraft.getRenderViewEntity().prevPosZ + (this.minecraft.getRenderViewEntity().posZ - this.minecraft.getRenderViewEntity().prevPosZ) * skyStep;
                final int tileX = MathHelper.floor(cx / 2048.0);
                final int tileZ = MathHelper.floor(cz / 2048.0);
                final double offX = cx - tileX * 2048;
                final double offZ = cz - tileZ * 2048;
                // Height is the provider's cloud height minus the camera height, plus 0.33 and 128
                // times hudScale.
                final float cloudY = this.world.provider.getCloudHeight() - camY + 0.33f + this.minecraft.options.hudScale * 128.0f;
                final float uScale = (float)(offX * 4.8828125E-4);
                final float vScale = (float)(offZ * 4.8828125E-4);

                builder.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexColorFormat);
                // A 16 by 16 grid of 32-block quads from -256 to 256, each vertex at alpha 0.8,
                // with UVs continuing the tile offset across the grid.
                for (int i1 = -256; i1 < 256; i1 += 32) {
                    for (int i2 = -256; i2 < 256; i2 += 32) {
                        builder.vertex3d(i1, cloudY, i2 + 32).put2d(i1 * 4.8828125E-4f + uScale, (i2 + 32) * 4.8828125E-4f + vScale).color(red, green, blue, 0.8f).nextVertex();
                        builder.vertex3d(i1 + 32, cloudY, i2 + 32).put2d((i1 + 32) * 4.8828125E-4f + uScale, (i2 + 32) * 4.8828125E-4f + vScale).color(red, green, blue, 0.8f).nextVertex();
                        builder.vertex3d(i1 + 32, cloudY, i2).put2d((i1 + 32) * 4.8828125E-4f + uScale, i2 * 4.8828125E-4f + vScale).color(red, green, blue, 0.8f).nextVertex();
                        builder.vertex3d(i1, cloudY, i2).put2d(i1 * 4.8828125E-4f + uScale, i2 * 4.8828125E-4f + vScale).color(red, green, blue, 0.8f).nextVertex();
                    }
                }
                context.draw();
                this.renderChunkFoo.endRebuild();
            }

            this.renderChunkFoo.renderCached();
            GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
            GlStateManager.disableBlend();
            GlStateManager.enableCull();
        }
        if (DisplayManager.isShaders()) {
            AttribLocations.beginCompositePass();
        }
    }

    /**
     * Undoes setupOverlayState: the polygon offset is zeroed and disabled, the alpha test is
     * enabled again, depth writes are turned on, and the pushed matrix is popped. It must follow
     * exactly one setupOverlayState, because the matrix it pops is the one that call pushed.
     */
    private void resetPassState() {
        GlStateManager.disableAlpha();
        GlStateManager.doPolygonOffset(0.0f, 0.0f);
        GlStateManager.disablePolygonOffset();
        GlStateManager.enableAlpha();
        GlStateManager.depthMask(true);
        GlStateManager.popMatrix();
        if (DisplayManager.isShaders()) {
            FramebufferPipeline.enableDepthMask();
        }
    }

    /**
     * Dimension id 1 gets the textured cube from renderSkyCube, and other worlds without sky draw
     * nothing. Otherwise the order is: upper sky plane in the sky colour, sunrise fan, sun and
     * moon, stars, the black skirt when the eye is below the void level, then the lower plane. In
     * this open-sky path depth writes stay off until the end, and each GL state change has a
     * matching shader hook.
     */
    public void renderSky(final float partialTicks, final int pass) {
        if (this.minecraft.world.provider.getDimensionId() == 1) {
            this.renderSkyCube();
        }
        else {
            if (!this.minecraft.world.provider.hasSky()) {
                return;
            }
            GlStateManager.disableTexture2D();
            final boolean customDisplay = DisplayManager.isShaders();
            if (customDisplay) {
                AttribLocations.disableTexture2D();
            }
            // Sky colour from the world, passed through WorldColors with the viewer position one
            // block higher; shaders also receive it as a uniform.
            final Vec3 skyColor = WorldColors.getSkyColor(this.world.getSkyColor(this.minecraft.getRenderViewEntity(), partialTicks), this.minecraft.world, this.minecraft.getRenderViewEntity().posX, this.minecraft.getRenderViewEntity().posY + 1.0, this.minecraft.getRenderViewEntity().posZ);

            if (customDisplay) {
                AttribLocations.setSkyColorUniform(skyColor);
            }
            float red = (float)skyColor.xCoord;
            float green = (float)skyColor.yCoord;
            float blue = (float)skyColor.zCoord;

            if (pass != 2) {
                final float gray = (red * 30.0f + green * 59.0f + blue * 11.0f) / 100.0f;
                final float grayG = (red * 30.0f + green * 70.0f) / 100.0f;
                final float grayB = (red * 30.0f + blue * 70.0f) / 100.0f;
                red = gray;
                green = grayG;
                blue = grayB;
            }
            GlStateManager.colorRgb(red, green, blue);

            final RenderContext context = RenderContext.getInstance();
            final VertexBuilder builder = context.getBuilder();

            GlStateManager.depthMask(false);
            GlStateManager.enableFog();

            if (customDisplay) {
                AttribLocations.disableFogPass();
            }
            GlStateManager.colorRgb(red, green, blue);
            if (customDisplay) {
                AttribLocations.applyEntityColor();
            }

            if (DisplayManager.isSkyEnabled()) {
                this.drawSkyPlane(this.cloudsListTop, this.cloudsDisplayList);
            }

            GlStateManager.disableFog();
            if (customDisplay) {
                AttribLocations.enableFogPass();
            }

            GlStateManager.disableAlpha();
            GlStateManager.enableBlend();
            GlStateManager.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
            LightingHelper.disableStandardLighting();

            // The fan is built on the sun's side: it is rotated 180 degrees about Z whenever the
            // sine of the sun angle is negative. It has 17 rim vertices (i1 from 0 to 16
            // inclusive), so it closes on itself, and the rim's alpha is 0, so the colour fades
            // outward from the centre.
            final float[] sunriseColor = this.world.provider.calcSunriseColor(this.world.getSunAngle(partialTicks), partialTicks);
            if (sunriseColor != null && DisplayManager.isSunMoonEnabled()) {
                GlStateManager.disableTexture2D();
                if (customDisplay) {
                    AttribLocations.disableTexture2D();
                }
                GlStateManager.shadeModel(GL11.GL_SMOOTH);
                GlStateManager.pushMatrix();
                GlStateManager.rotate(90.0f, 1.0f, 0.0f, 0.0f);
                GlStateManager.rotate((MathHelper.sin(this.world.getSunAngleRadians(partialTicks)) < 0.0f) ? 180.0f : 0.0f, 0.0f, 0.0f, 1.0f);
                GlStateManager.rotate(90.0f, 0.0f, 0.0f, 1.0f);
                float sr = sunriseColor[0];
                float sg = sunriseColor[1];
                float sb = sunriseColor[2];
                if (pass != 2) {
                    final float gray = (sr * 30.0f + sg * 59.0f + sb * 11.0f) / 100.0f;
                    final float grayG = (sr * 30.0f + sg * 70.0f) / 100.0f;
                    final float grayB = (sr * 30.0f + sb * 70.0f) / 100.0f;
                    sr = gray;
                    sg = grayG;
                    sb = grayB;
                }
                builder.begin(GL11.GL_TRIANGLE_FAN, DefaultVertexFormats.positionColorFormat);
                builder.vertex3d(0.0, 100.0, 0.0).color(sr, sg, sb, sunriseColor[3]).nextVertex();
                for (int i1 = 0; i1 <= 16; ++i1) {
                    final float angle = i1 * 3.1415927f * 2.0f / 16.0f;
                    final float sinA = MathHelper.sin(angle);
                    final float cosA = MathHelper.cos(angle);
                    builder.vertex3d(sinA * 120.0f, cosA * 120.0f, -cosA * 40.0f * sunriseColor[3]).color(sunriseColor[0], sunriseColor[1], sunriseColor[2], 0.0f).nextVertex();
                }
                context.draw();
                GlStateManager.popMatrix();
                GlStateManager.shadeModel(GL11.GL_FLAT);
            }

            GlStateManager.enableTexture2D();
            if (customDisplay) {
                AttribLocations.enableTexturePass();
            }
            // Additive blending (source alpha, one) for the sun, moon and stars. Their alpha is 1
            // minus the rain strength, so at full rain they add nothing.
            GlStateManager.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ONE, GL11.GL_ZERO);

            GlStateManager.pushMatrix();
            final float sunAlpha = 1.0f - this.world.getRainStrength(partialTicks);

            GlStateManager.color(1.0f, 1.0f, 1.0f, sunAlpha);
            GlStateManager.rotate(-90.0f, 0.0f, 1.0f, 0.0f);
            RuleLoader.applyEffects(this.world, this.world.getSunAngle(partialTicks), sunAlpha);

            if (customDisplay) {
                AttribLocations.applyWorldRotation();
            }
            GlStateManager.rotate(this.world.getSunAngle(partialTicks) * 360.0f, 1.0f, 0.0f, 0.0f);
            if (customDisplay) {
                AttribLocations.uploadSunMatrices();
            }

            final float sunSize = 30.0f;
            if (DisplayManager.isSunTexture()) {
                this.textureManager.bindTexture(RenderGlobal.sunTexture);
                builder.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexFormat);
                builder.vertex3d(-sunSize, 100.0, -sunSize).put2d(0.0, 0.0).nextVertex();
                builder.vertex3d(sunSize, 100.0, -sunSize).put2d(1.0, 0.0).nextVertex();
                builder.vertex3d(sunSize, 100.0, sunSize).put2d(1.0, 1.0).nextVertex();
                builder.vertex3d(-sunSize, 100.0, sunSize).put2d(0.0, 1.0).nextVertex();
                context.draw();
            }

            final float moonSize = 20.0f;
            if (DisplayManager.isMoonTexture()) {
                this.textureManager.bindTexture(RenderGlobal.moonTexture);
                // The moon texture is a 4 by 2 grid of phases. Phase 5 gives column 1 and row 1,
                // so u runs from 0.25 to 0.5 and v from 0.5 to 1. The u pair is swapped across the
                // vertices, which mirrors the image.
                final int moonPhase = this.world.getMoonPhase();
                final int moonCol = moonPhase % 4;
                final int moonRow = moonPhase / 4 % 2;
                final float u0 = moonCol / 4.0f;
                final float v0 = moonRow / 2.0f;
                final float u1 = (moonCol + 1) / 4.0f;
                final float v1 = (moonRow + 1) / 2.0f;
                builder.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexFormat);
                builder.vertex3d(-moonSize, -100.0, moonSize).put2d(u1, v1).nextVertex();
                builder.vertex3d(moonSize, -100.0, moonSize).put2d(u0, v1).nextVertex();
                builder.vertex3d(moonSize, -100.0, -moonSize).put2d(u0, v0).nextVertex();
                builder.vertex3d(-moonSize, -100.0, -moonSize).put2d(u1, v0).nextVertex();
                context.draw();
            }
            GlStateManager.disableTexture2D();
            if (customDisplay) {
                AttribLocations.disableTexture2D();
            }

            // Star brightness is dimmed by rain through sunAlpha, and stars are skipped when
            // RuleLoader has rules for the world. The buffer holds 12-byte vertices of three
            // floats, and 7 is the GL_QUADS mode value.
            final float starBrightness = this.world.getStarBrightness(partialTicks) * sunAlpha;
            if (starBrightness > 0.0f && DisplayManager.isStarsEnabled() && !RuleLoader.hasRules(this.world)) {
                GlStateManager.color(starBrightness, starBrightness, starBrightness, starBrightness);
                if (this.useVbo) {
                    this.starsVbo.bindBuffer();
                    GL11.glEnableClientState(GL11.GL_VERTEX_ARRAY);
                    GL11.glVertexPointer(3, GL11.GL_FLOAT, 12, 0L);
                    this.starsVbo.drawArrays(7);
                    this.starsVbo.unbindBuffer();
                    GL11.glDisableClientState(GL11.GL_VERTEX_ARRAY);
                }
                else {
                    GlStateManager.callList(this.starsList);
                }
            }
            GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
            GlStateManager.disableBlend();
            GlStateManager.enableAlpha();
            GlStateManager.enableFog();
            if (customDisplay) {
                AttribLocations.disableFogPass();
            }
            GlStateManager.popMatrix();
            GlStateManager.disableTexture2D();
            if (customDisplay) {
                AttribLocations.disableTexture2D();
            }
            GlStateManager.colorRgb(0.0f, 0.0f, 0.0f);
            // Height of the eye above the void level. When it is negative, the lower plane and a
            // black skirt are drawn. The skirt walls run from y -1 down to darkY = -(delta + 65);
            // at a delta of -10 that is -55.
            final double horizonDelta = this.minecraft.player.getPositionEyes(partialTicks).yCoord - this.world.getVoidLevel();
            if (horizonDelta < 0.0) {
                GlStateManager.pushMatrix();
                GlStateManager.translate(0.0f, 12.0f, 0.0f);
                if (this.useVbo) {
                    this.cloudsListBottom.bindBuffer();
                    GL11.glEnableClientState(GL11.GL_VERTEX_ARRAY);
                    GL11.glVertexPointer(3, GL11.GL_FLOAT, 12, 0L);
                    this.cloudsListBottom.drawArrays(7);
                    this.cloudsListBottom.unbindBuffer();
                    GL11.glDisableClientState(GL11.GL_VERTEX_ARRAY);
                }
                else {
                    GlStateManager.callList(this.darkBottomDisplayList);
                }
                GlStateManager.popMatrix();
                final float darkY = -(float)(horizonDelta + 65.0);
                builder.begin(GL11.GL_QUADS, DefaultVertexFormats.positionColorFormat);
                builder.vertex3d(-1.0, darkY, 1.0).colorRGBA(0, 0, 0, 255).nextVertex();
                builder.vertex3d(1.0, darkY, 1.0).colorRGBA(0, 0, 0, 255).nextVertex();
                builder.vertex3d(1.0, -1.0, 1.0).colorRGBA(0, 0, 0, 255).nextVertex();
                builder.vertex3d(-1.0, -1.0, 1.0).colorRGBA(0, 0, 0, 255).nextVertex();
                builder.vertex3d(-1.0, -1.0, -1.0).colorRGBA(0, 0, 0, 255).nextVertex();
                builder.vertex3d(1.0, -1.0, -1.0).colorRGBA(0, 0, 0, 255).nextVertex();
                builder.vertex3d(1.0, darkY, -1.0).colorRGBA(0, 0, 0, 255).nextVertex();
                builder.vertex3d(-1.0, darkY, -1.0).colorRGBA(0, 0, 0, 255).nextVertex();
                builder.vertex3d(1.0, -1.0, -1.0).colorRGBA(0, 0, 0, 255).nextVertex();
                builder.vertex3d(1.0, -1.0, 1.0).colorRGBA(0, 0, 0, 255).nextVertex();
                builder.vertex3d(1.0, darkY, 1.0).colorRGBA(0, 0, 0, 255).nextVertex();
                builder.vertex3d(1.0, darkY, -1.0).colorRGBA(0, 0, 0, 255).nextVertex();
                builder.vertex3d(-1.0, darkY, -1.0).colorRGBA(0, 0, 0, 255).nextVertex();
                builder.vertex3d(-1.0, darkY, 1.0).colorRGBA(0, 0, 0, 255).nextVertex();
                builder.vertex3d(-1.0, -1.0, 1.0).colorRGBA(0, 0, 0, 255).nextVertex();
                builder.vertex3d(-1.0, -1.0, -1.0).colorRGBA(0, 0, 0, 255).nextVertex();
                builder.vertex3d(-1.0, -1.0, -1.0).colorRGBA(0, 0, 0, 255).nextVertex();
                builder.vertex3d(-1.0, -1.0, 1.0).colorRGBA(0, 0, 0, 255).nextVertex();
                builder.vertex3d(1.0, -1.0, 1.0).colorRGBA(0, 0, 0, 255).nextVertex();
                builder.vertex3d(1.0, -1.0, -1.0).colorRGBA(0, 0, 0, 255).nextVertex();
                context.draw();
            }
            // Dark-sky providers tint the lower plane a dim blue, with blue taking 0.6 of the sky
            // blue plus 0.1. At render distance 4 or less, the fog colour replaces either tint.
            if (this.world.provider.isDarkSky()) {
                GlStateManager.colorRgb(red * 0.2f + 0.04f, green * 0.2f + 0.04f, blue * 0.6f + 0.1f);
            }
            else {
                GlStateManager.colorRgb(red, green, blue);
            }
            if (this.minecraft.options.renderDistance <= 4) {
                GlStateManager.colorRgb(this.minecraft.gameRenderer.fogRed, this.minecraft.gameRenderer.fogGreen, this.minecraft.gameRenderer.fogBlue);
            }
            GlStateManager.pushMatrix();
            // The lower plane is moved by 16 minus horizonDelta: with the eye 70 blocks above the
            // void level it moves 54 blocks down.
            GlStateManager.translate(0.0f, -(float)(horizonDelta - 16.0), 0.0f);
            if (DisplayManager.isSkyEnabled()) {
                this.drawSkyPlane(this.cloudsListBottom, this.darkBottomDisplayList);
            }
            GlStateManager.popMatrix();
            GlStateManager.enableTexture2D();
            if (customDisplay) {
                AttribLocations.enableTexturePass();
            }
            GlStateManager.depthMask(true);
        }
    }

    /**
     * Unregisters from the old world, resets the recentre trackers so the next setupTerrain
     * recentres the grid, and clears dynamic lights. The render dispatcher gets the new world even
     * when it is null, but registration and reloadRenderers happen only for a non-null world.
     * Double.MIN_VALUE is the smallest positive double, not a large negative one; the forced
     * recentre rests on the Integer.MIN_VALUE chunk fields.
     */
    public void setWorldAndLoadRenderers(final World2 newWorld) {
        if (this.world != null) {
            this.world.removeWorldAccess(this);
        }
        this.lastRebuildX = Double.MIN_VALUE;
        this.lastRebuildY = Double.MIN_VALUE;
        this.lastRebuildZ = Double.MIN_VALUE;
        this.lastTicksExisted = Integer.MIN_VALUE;
        this.lastMaxAir = Integer.MIN_VALUE;
        this.lastAirTicks = Integer.MIN_VALUE;
        this.renderDispatcher.setWorld(newWorld);
        this.world = newWorld;
        if (DisplayManager.isDynamicLights()) {
            DynamicLights.clear();
        }
        if (newWorld != null) {
            newWorld.addWorldAccess(this);
            this.reloadRenderers();
        }
    }

    /**
     * Stops and forgets any record playing at pos. Then, if s is non-null, it starts s there as a
     * moving sound and remembers it, so a null s only stops playback. The overlay message appears
     * only when s names a known record.
     */
    @Override
    public void onSound(final String s, final BlockPos pos) {
        final IParticleConfig playing = (IParticleConfig)this.sounds.get(pos);
        if (playing != null) {
            this.minecraft.getSoundHandler().remove(playing);
            this.sounds.remove(pos);
        }
        if (s != null) {
            final RecordItem item = RecordItem.byName(s);
            if (item != null) {
                this.minecraft.inGameGui.setTranslatedOverlayMessage(item.getDescription());
            }
            final ParticleFactory sound = ParticleFactory.createMoving(new ResourceLocation(s), pos.getX(), pos.getY(), pos.getZ());
            this.sounds.put(pos, sound);
            this.minecraft.getSoundHandler().addParticle(sound);
        }
    }

    /**
     * Ids 1013 and 1018 are heard at any distance, because the sound is placed 2 blocks from the
     * viewer in the direction of pos. With the viewer at the origin and pos at (100, 0, 0), it
     * plays at (2, 0, 0); when the two coincide, it plays at the viewer. 1018 is louder, 5.0
     * against 1.0. Nothing plays without a view entity.
     */
    @Override
    public void onLevelEvent(final int eventId, final BlockPos pos, final int data) {
        switch (eventId) {
            case 1013:
            case 1018: {
                if (this.minecraft.getRenderViewEntity() != null) {
                    final double dx = pos.getX() - this.minecraft.getRenderViewEntity().posX;
                    final double dy = pos.getY() - this.minecraft.getRenderViewEntity().posY;
                    final double dz = pos.getZ() - this.minecraft.getRenderViewEntity().posZ;
                    final double sqrt = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    double sx = this.minecraft.getRenderViewEntity().posX;
                    double sy = this.minecraft.getRenderViewEntity().posY;
                    double sz = this.minecraft.getRenderViewEntity().posZ;
                    if (sqrt > 0.0) {
                        sx += dx / sqrt * 2.0;
                        sy += dy / sqrt * 2.0;
                        sz += dz / sqrt * 2.0;
                    }
                    if (eventId == 1013) {
                        this.world.playSoundAtPos(sx, sy, sz, StringTable3.strings[~0x3438 & 0x2797], 1.0f, 1.0f, false);
                        break;
                    }
                    this.world.playSoundAtPos(sx, sy, sz, StringTable3.strings[0x3f88 & ~0x7c64], 5.0f, 1.0f, false);
                    break;
                }
                break;
            }
        }
    }

    /**
     * Stages 0 to 9 store or update the breaker's entry, and any other value removes it. A fresh
     * entry replaces the old one when the same breaker moves to another block. Refreshing the
     * start tick on every update keeps removeStaleDestroyProgress from dropping a breaking that is
     * still in progress.
     */
    @Override
    public void onBlockEvent(final int id, final BlockPos pos, final int progress) {
        if (progress >= 0 && progress < 10) {
            DestroyProgress existing = (DestroyProgress)this.destroyProgress.get(id);
            if (existing == null || existing.getPosition().getX() != pos.getX() || existing.getPosition().getY() != pos.getY() || existing.getPosition().getZ() != pos.getZ()) {
                existing = new DestroyProgress(id, pos);
                this.destroyProgress.put(id, existing);
            }
            existing.setStage(progress);
            existing.setStartTick(this.ticks);
        }
        else {
            this.destroyProgress.remove(Integer.valueOf(id));
        }
    }

    public void updateRenderers(final Collection removed, final Collection added) { this.updateEntityQueue(removed, added); }

    /**
     * Removes first and adds second, so an object present in both collections ends up in the set.
     */
    public void updateEntityQueue(final Collection collection, final Collection collection1) {
        synchronized (this.entitiesToAdd) {
            this.entitiesToAdd.removeAll(collection);
            this.entitiesToAdd.addAll(collection1);
        }
    }

    /** GameRenderer's names for the passes below. */
    public void renderBlockOutline(final PlayerEntity player, final HitResult hit, final float partialTicks) { this.drawBlockOutline(player, hit, partialTicks); }

    public void renderWeatherLayer(final Entity entity, final float partialTicks) { this.renderWorldBorder(entity, partialTicks); }

    public void renderSkyBox(final float partialTicks, final int pass) { this.renderSky(partialTicks, pass); }

    public void renderFarTerrain(final float partialTicks, final int pass) { this.renderClouds(partialTicks, pass); }

    public void renderEntityOutlineFramebuffer() { this.renderShaderEffect(); }

    public void renderDestroyProgress(final RenderContext context, final VertexBuilder builder, final Entity entity, final float partialTicks) { this.renderBlockDamage(context, builder, entity, partialTicks); }

    /**
     * hasCloudFog returns false, so this method returns false too.
     */
    public boolean isInsideBlock(final double x, final double y, final double z, final float partialTicks) { return this.hasCloudFog(x, y, z, partialTicks); }

    public int renderBlockLayer(final OffsetType layer, final double partialTicks, final int pass, final Entity entity) { return this.renderLayer(layer, partialTicks, pass, entity); }

    /**
     * Returns how many chunks had content in this layer; when that is 0 it returns at once,
     * touching neither fog nor drawing. For the translucent layer it first checks whether the
     * viewer has moved more than one block since the last sort. If so, it collects up to 15 chunks
     * with the layer started into visibleChunks, and updateChunks resorts one of them per call.
     */
    public int renderLayer(final OffsetType layer, final double partialTicks, final int pass, final Entity entity) {
        LightingHelper.disableStandardLighting();
        if (layer == OffsetType.TRANSLUCENT) {
            this.minecraft.profiler.startSection(StringTable3.strings[0xba0 & ~0x6c3c]);
            final double dx = entity.posX - this.lastSortX;
            final double dy = entity.posY - this.lastSortY;
            final double dz = entity.posZ - this.lastSortZ;
            if (dx * dx + dy * dy + dz * dz > 1.0) {
                this.lastSortX = entity.posX;
                this.lastSortY = entity.posY;
                this.lastSortZ = entity.posZ;
                int count = 0;
                final Iterator iterator = this.renderChunkList.iterator();
                this.visibleChunks.clear();
                while (iterator.hasNext()) {
                    final ChunkUpdate chunkUpdate = (ChunkUpdate)iterator.next();
                    // count only advances when the layer has started, because && skips the
                    // increment otherwise, so the first 15 started chunks in list order are the
                    // ones added.
                    if (chunkUpdate.chunk.state.isLayerStarted(layer) && count++ < 15) {
                        this.visibleChunks.add(chunkUpdate.chunk);
                    }
                }
            }
            this.minecraft.profiler.endSection();
        }
        this.minecraft.profiler.startSection(StringTable3.strings[0x399 & ~0x3c1e]);
        int result = 0;
        final boolean start = layer == OffsetType.TRANSLUCENT;
        // Translucent chunks are queued last to first, the reverse of the flood-fill order; other
        // layers go first to last. With three chunks, the translucent walk visits indices 2, 1, 0.
        final int from = start ? (this.renderChunkList.size() - 1) : 0;
        final int to = start ? -1 : this.renderChunkList.size();
        final int step = start ? -1 : 1;
        for (int index = from; index != to; index += step) {
            final WorldRenderer2 chunk = ((ChunkUpdate)this.renderChunkList.get(index)).chunk;
            if (!chunk.getRenderInfo().isLayerEmpty(layer)) {
                ++result;
                this.renderList.renderChunk(chunk, layer);
            }
        }
        if (result == 0) {
            this.minecraft.profiler.endSection();
            return result;
        }
        if (DisplayManager.isFogOff() && this.minecraft.gameRenderer.fogNormal) {
            GlStateManager.disableFog();
        }
        this.minecraft.profiler.endStartSection(StringTable3.strings[0x57e2 & 0x38b] + layer);
        this.renderLayerList(layer);
        this.minecraft.profiler.endSection();

        return result;
    }

    /**
     * Marks every chunk overlapping the box dirty in the grid and flags the visible list for a
     * rebuild.
     */
    private void markChunksDirty(final int x1, final int y1, final int z1, final int x2, final int y2, final int z2) {
        this.viewFrustum.markDirtyInRange(x1, y1, z1, x2, y2, z2);
        this.needsRebuild = true;
    }

    /**
     * Drops entries whose start tick is more than 400 ticks old. tick calls it every 20 ticks, so
     * an abandoned overlay lasts between 401 and 420 ticks.
     */
    private void removeStaleDestroyProgress(final Iterator iterator) {
        while (iterator.hasNext()) {
            final DestroyProgress progress = (DestroyProgress)iterator.next();
            final int startTick = progress.getStartTick();
            if (this.ticks - startTick > 400) {
                iterator.remove();
            }
        }
    }

    /**
     * A resource reload can change the atlas, so the crack sprites are looked up again.
     */
    @Override
    public void applyTo(final ResourceProvider provider) {
        this.loadDestroyStageIcons();
    }

    /**
     * The last figure is the total minus the skipped and passed counts. renderedEntityCountPass
     * grows both for each ticking entity and for each chunk entity drawn.
     */
    public String getDebugInfoRenders() {
        return StringTable3.strings[0x379 & 0x537d] + this.renderedEntityCountPass + Strings2.strings[0x20e7 & 0x1006] + this.renderedEntityCount + StringTable3.strings[0x237f & 0x537a] + this.renderedEntityCountSkipped + StringTable3.strings[0x137f & 0x43fb] + (this.renderedEntityCount - this.renderedEntityCountSkipped - this.renderedEntityCountPass) + Strings2.strings[~0x7525 & 0x10f3] + DisplayManager.getVersionDebug();
    }

    @Override
    public void onNamedSound(final String s, final double x, final double y, final double z, final float volume, final float pitch) {
    }

    public WorldRenderer2 getRenderChunk(final Vec3i pos) {
        return this.viewFrustum.getChunk(pos);
    }

    public WorldRenderer2 getChunk(final Vec3i pos) {
        return this.getRenderChunk(pos);
    }

    public WorldRenderer2 getNeighbor(final WorldRenderer2 chunk, final Direction2 direction) {
        return this.getNeighborChunk(chunk, direction);
    }

    /**
     * Counts ticks, and on every twentieth tick prunes old damage entries.
     */
    public void tick() {
        // While F3 and R are both held with shaders
        // on, the shader pack is rebuilt on every tick.
        if (DisplayManager.isShaders() && Keyboard.isKeyDown(Keyboard.KEY_F3) && Keyboard.isKeyDown(Keyboard.KEY_R)) {
            AttribLocations.destroyPipeline();
            AttribLocations.reloadShaderPack();
        }
        ++this.ticks;
        if (this.ticks % 20 == 0) {
            this.removeStaleDestroyProgress(this.destroyProgress.values().iterator());
        }
    }

    /**
     * Builds the outline post-effect when framebuffer shaders are supported, creating the static
     * link helper first if there is none. A definition that fails to load or parse is logged, and
     * both fields are set to null, as they are when unsupported, which keeps isShaderReady false.
     */
    public void loadShaderEffect() {
        if (GlCompat.fboShaderReady) {
            if (GlContext.getStaticLinkHelper() == null) {
                GlContext.createStaticLinkHelper();
            }
            final ResourceLocation location = new ResourceLocation(StringTable3.strings[0x773 & 0x4b72]);
            try {
                this.shaderHandler = new GuiLayout(this.minecraft.getTextureManager(), this.minecraft.getResourceManager(), this.minecraft.getFramebuffer(), location);
                this.shaderHandler.resize(this.minecraft.displayWidth, this.minecraft.displayHeight);
                this.shaderGroup = this.shaderHandler.getFrame(ArgStrings.strings[0x51e & ~0x6e66]);
            }
            catch (IOException | JsonSyntaxException ex) {
                RenderGlobal.LOGGER.warn(StringTable3.strings[0xbf3 & 0x1377] + location, ex);
                this.shaderHandler = null;
                this.shaderGroup = null;
            }
        }
        else {
            this.shaderHandler = null;
            this.shaderGroup = null;
        }
    }

    public static void drawOutlinedBox(final AxisAlignedBox box, final int r, final int g, final int b, final int a) {
        drawColoredBox(box, r, g, b, a);
    }

    public static void drawSelectionBox(final AxisAlignedBox box) {
        drawBoundingBox(box);
    }

    /**
     * Draws with three calls: the bottom rectangle as a closed line strip of five vertices, the
     * top rectangle likewise, then the four vertical edges as line pairs. drawBoundingBox draws
     * the same shape without colour.
     */
    public static void drawColoredBox(final AxisAlignedBox box, final int r, final int g, final int b, final int a) {
        final RenderContext context = RenderContext.getInstance();
        final VertexBuilder builder = context.getBuilder();
        builder.begin(GL11.GL_LINE_STRIP, DefaultVertexFormats.positionColorFormat);
        builder.vertex3d(box.minX, box.minY, box.minZ).colorRGBA(r, g, b, a).nextVertex();
        builder.vertex3d(box.maxX, box.minY, box.minZ).colorRGBA(r, g, b, a).nextVertex();
        builder.vertex3d(box.maxX, box.minY, box.maxZ).colorRGBA(r, g, b, a).nextVertex();
        builder.vertex3d(box.minX, box.minY, box.maxZ).colorRGBA(r, g, b, a).nextVertex();
        builder.vertex3d(box.minX, box.minY, box.minZ).colorRGBA(r, g, b, a).nextVertex();
        context.draw();
        builder.begin(GL11.GL_LINE_STRIP, DefaultVertexFormats.positionColorFormat);
        builder.vertex3d(box.minX, box.maxY, box.minZ).colorRGBA(r, g, b, a).nextVertex();
        builder.vertex3d(box.maxX, box.maxY, box.minZ).colorRGBA(r, g, b, a).nextVertex();
        builder.vertex3d(box.maxX, box.maxY, box.maxZ).colorRGBA(r, g, b, a).nextVertex();
        builder.vertex3d(box.minX, box.maxY, box.maxZ).colorRGBA(r, g, b, a).nextVertex();
        builder.vertex3d(box.minX, box.maxY, box.minZ).colorRGBA(r, g, b, a).nextVertex();
        context.draw();
        builder.begin(GL11.GL_LINES, DefaultVertexFormats.positionColorFormat);
        builder.vertex3d(box.minX, box.minY, box.minZ).colorRGBA(r, g, b, a).nextVertex();
        builder.vertex3d(box.minX, box.maxY, box.minZ).colorRGBA(r, g, b, a).nextVertex();
        builder.vertex3d(box.maxX, box.minY, box.minZ).colorRGBA(r, g, b, a).nextVertex();
        builder.vertex3d(box.maxX, box.maxY, box.minZ).colorRGBA(r, g, b, a).nextVertex();
        builder.vertex3d(box.maxX, box.minY, box.maxZ).colorRGBA(r, g, b, a).nextVertex();
        builder.vertex3d(box.maxX, box.maxY, box.maxZ).colorRGBA(r, g, b, a).nextVertex();
        builder.vertex3d(box.minX, box.minY, box.maxZ).colorRGBA(r, g, b, a).nextVertex();
        builder.vertex3d(box.minX, box.maxY, box.maxZ).colorRGBA(r, g, b, a).nextVertex();
        context.draw();
    }

    /**
     * Draws nothing while frameDelay is positive, only counting it down. Otherwise the order is:
     * ticking world entities, the player outline pass, entities of the chunks in
     * renderChunksTileEntities, block entities of tileEntityChunks and entitiesToAdd, then damage
     * overlays on block entities. Positions are interpolated by partialTicks.
     */
    public void renderEntities(final Entity viewer, final Frustum frustum, final float partialTicks) {
        int pass = 0;
        if (this.frameDelay > 0) {
            --this.frameDelay;
        }
        else {
            final double cx = viewer.prevPosX + (viewer.posX - viewer.prevPosX) * partialTicks;
            final double cy = viewer.prevPosY + (viewer.posY - viewer.prevPosY) * partialTicks;
            final double cz = viewer.prevPosZ + (viewer.posZ - viewer.prevPosZ) * partialTicks;
            this.world.profiler.startSection(StringTable3.strings[0x77c & 0x5374]);
            EntityRenderDispatcher.instance.prepare(this.world, this.minecraft.getTextureManager(), this.minecraft.fontRenderer, this.minecraft.getRenderViewEntity(), partialTicks);
            this.renderDispatcher.cacheActiveRenderInfo(this.world, this.minecraft.fontRenderer, this.minecraft.getRenderViewEntity(), this.minecraft.pointedEntity, this.minecraft.options, partialTicks);
            this.renderedEntityCount = 0;
            this.renderedEntityCountPass = 0;
            this.renderedEntityCountSkipped = 0;
            final Entity player = this.minecraft.getRenderViewEntity();
            final double px = player.lastTickPosX + (player.posX - player.lastTickPosX) * partialTicks;
            final double py = player.lastTickPosY + (player.posY - player.lastTickPosY) * partialTicks;
            final double pz = player.lastTickPosZ + (player.posZ - player.lastTickPosZ) * partialTicks;
            EntityRenderDispatcher.instance.interpX = px;
            EntityRenderDispatcher.instance.interpY = py;
            EntityRenderDispatcher.instance.interpZ = pz;
            this.renderDispatcher.setRenderPosition(px, py, pz);
            this.minecraft.gameRenderer.enableLightmap();
            this.world.profiler.endStartSection(StringTable2.strings[0x430f & 0x318e]);
            final List loaded = this.world.getLoadedEntityList();
            this.renderedEntityCount = loaded.size();
            if (DisplayManager.isFogOff() && this.minecraft.gameRenderer.fogNormal) {
                GlStateManager.disableFog();
            }
            // Every ticking entity counts toward renderedEntityCountPass, but only those in range
            // of the camera are drawn; this loop does no frustum test.
            for (int i1 = 0; i1 < this.world.tickingEntities.size(); ++i1) {
                final Entity entity = this.world.tickingEntities.get(i1);
                ++this.renderedEntityCountPass;
                if (entity.isInRangeToRender(cx, cy, cz)) {
                    this.renderDispatcher.renderEntitySimple(entity, partialTicks);
                }
            }

            // Outline pass. Only players are drawn into the outline framebuffer, with the depth
            // test set to always pass so they show through terrain. GL_LEQUAL
            // restores the normal test at the end.
            if (this.isShaderReady()) {
                GlStateManager.depthFunc(GL11.GL_ALWAYS);
                GlStateManager.disableFog();
                this.shaderGroup.framebufferClear();
                this.shaderGroup.bindFramebuffer(false);
                this.world.profiler.endStartSection(StringTable3.strings[0x375 & 0x7fd]);
                LightingHelper.disableStandardLighting();
                this.renderDispatcher.setRenderOutlines(true);
                for (int i1 = 0; i1 < loaded.size(); ++i1) {
                    final Entity entity = (Entity)loaded.get(i1);
                    final boolean playerSleeping = this.minecraft.getRenderViewEntity() instanceof LivingEntity && ((LivingEntity)this.minecraft.getRenderViewEntity()).isPlayerSleeping();
                    // An entity passes when it is in range and either ignores the frustum check,
                    // lies inside the frustum, or has the player as its rider. The view entity
                    // itself is left out in first person unless it is sleeping.
                    final boolean visible = entity.isInRangeToRender(cx, cy, cz) && (entity.ignoreFrustumCheck || frustum.isBoxInFrustum(entity.getBoundingBox()) || entity.rider == this.minecraft.player) && entity instanceof PlayerEntity;
                    if ((entity != this.minecraft.getRenderViewEntity() || this.minecraft.options.thirdPersonView != 0 || playerSleeping) && visible) {
                        this.renderDispatcher.renderEntitySimple(entity, partialTicks);
                    }
                }
                this.renderDispatcher.setRenderOutlines(false);
                LightingHelper.enableStandardLighting();
                GlStateManager.depthMask(false);
                this.shaderHandler.updateTime(partialTicks);
                GlStateManager.enableLighting();
                GlStateManager.depthMask(true);
                this.minecraft.getFramebuffer().bindFramebuffer(false);
                GlStateManager.enableFog();
                GlStateManager.enableBlend();
                GlStateManager.enableColorMaterial();
                GlStateManager.depthFunc(GL11.GL_LEQUAL);
                GlStateManager.enableDepth();
                GlStateManager.enableAlpha();
            }

            this.world.profiler.endStartSection(StringTable2.strings[0x31d & 0x510d]);
            final boolean customDisplay = DisplayManager.isShaders();
            if (customDisplay) {
                AttribLocations.beginBeaconPass();
            }
            final Iterator iterator = this.renderChunksTileEntities.iterator();
            final boolean debugBoxes = this.minecraft.options.fancyGraphics;
            // fancyGraphics is set to the dropped-item choice while entities draw and restored after the
            // loop. Code added in between must not return early, or the setting stays changed.
            this.minecraft.options.fancyGraphics = DisplayManager.isDroppedItemsFancy();
            while (iterator.hasNext()) {
                final ChunkUpdate update = (ChunkUpdate)iterator.next();
                // A chunk keeps one entity list per 16-block section, so the section index is the
                // chunk's Y position divided by 16.
                final TypeIndexedSet<Entity> set = this.world.getChunkFromPos(update.chunk.getPosition()).getEntityLists()[update.chunk.getPosition().getY() / 16];
                if (!set.isEmpty()) {
                    for (final Entity entity : set) {
                        final boolean visible = this.renderDispatcher.shouldRender(entity, frustum, cx, cy, cz) || entity.rider == this.minecraft.player;
                        if (visible) {
                            final boolean playerSleeping = this.minecraft.getRenderViewEntity() instanceof LivingEntity && ((LivingEntity)this.minecraft.getRenderViewEntity()).isPlayerSleeping();
                            // Skipped here: the view entity itself in first person unless it is
                            // sleeping, and any entity with Y in [0, 256) whose block is not
                            // loaded. Entities outside that height range bypass the loaded check.
                            if (entity == this.minecraft.getRenderViewEntity() && this.minecraft.options.thirdPersonView == 0 && !playerSleeping || !(entity.posY < 0.0) && !(entity.posY >= 256.0) && !this.world.isBlockLoaded(new Vec3i(entity))) {
                                continue;
                            }
                            ++this.renderedEntityCountPass;
                            // Entities whose class is exactly CropBlock get a render distance
                            // weight of 0.06 on every draw.
                            if (entity.getClass() == CropBlock.class) {
                                entity.renderDistanceWeight = 0.06;
                            }
                            this.renderedEntity = entity;
                            if (customDisplay) {
                                AttribLocations.beginEntity(entity);
                            }
                            this.renderDispatcher.renderEntitySimple(entity, partialTicks);
                            this.renderedEntity = null;
                        }
                        // A thrown potion that failed the visibility test is still drawn, through
                        // renderWitherSkull.
                        if (!visible && entity instanceof ThrownPotion2) {
                            if (customDisplay) {
                                AttribLocations.beginEntity(entity);
                            }
                            this.minecraft.getRenderManager().renderWitherSkull(entity, partialTicks);
                        }
                    }
                }
            }
            // Restores the value saved before the loop.
            this.minecraft.options.fancyGraphics = debugBoxes;
            final FontRenderer2 fontRenderer = EntityRenderDispatcher.instance.getFontRenderer();
            if (customDisplay) {
                AttribLocations.useMainProgram();
                AttribLocations.beginHandPass();
            }
            this.world.profiler.endStartSection(StringTable3.strings[0x4376 & 0x1b7f]);
            LightingHelper.enableStandardLighting();
            // Signs more than 16 blocks from the player (256 is 16 squared) are drawn with the
            // font renderer disabled unless zoom is active. The renderer is switched back on after
            // every block entity, so one sign's setting never carries over to the next.
            for (final ChunkUpdate chunkUpdate : (List<ChunkUpdate>)this.tileEntityChunks) {
                final List tileEntities = chunkUpdate.chunk.getRenderInfo().getTileEntities();
                if (!tileEntities.isEmpty()) {
                    for (final BlockEntityBase blockEntity : (List<BlockEntityBase>)tileEntities) {
                        if (blockEntity.getClass() == SignBlockEntity.class && !ZoomModule.instance.zooming) {
                            final PlayerEntity viewingPlayer = this.minecraft.player;
                            if (blockEntity.getDistanceSq(viewingPlayer.posX, viewingPlayer.posY, viewingPlayer.posZ) > 256.0) {
                                fontRenderer.enabled = false;
                            }
                        }
                        if (customDisplay) {
                            AttribLocations.beginBlockEntity(blockEntity);
                        }
                        EntityRenderDispatcher.instance.renderEntityInView(blockEntity, partialTicks, -1);
                        fontRenderer.enabled = true;
                    }
                }
            }
            // Draws the extra set the same way, while holding its lock so updateEntityQueue cannot
            // change it during the loop.
            synchronized (this.entitiesToAdd) {
                for (final Object o : this.entitiesToAdd) {
                    if (o.getClass() == SignBlockEntity.class && !ZoomModule.instance.zooming) {
                        final PlayerEntity viewingPlayer = this.minecraft.player;
                        if (((BlockEntityBase)o).getDistanceSq(viewingPlayer.posX, viewingPlayer.posY, viewingPlayer.posZ) > 256.0) {
                            fontRenderer.enabled = false;
                        }
                    }
                    if (customDisplay) {
                        AttribLocations.beginBlockEntity((BlockEntityBase)o);
                    }
                    EntityRenderDispatcher.instance.renderEntityInView((BlockEntityBase)o, partialTicks, -1);
                    fontRenderer.enabled = true;
                }
            }

            // Pushes the matrix that resetPassState pops after the loop below.
            this.setupOverlayState();

            // Here only blocks of the four classes that renderBlockDamage skips get an overlay,
            // and only when they have a tile entity. The stage is passed as the last argument.
            for (final Object o : this.destroyProgress.values()) {
                Vec3i pos = ((DestroyProgress)o).getPosition();
                // Each chest half draws itself (ChestLidRenderer), so a double chest's overlay is
                // drawn through the broken half's own tile entity.
                BlockEntityBase tileEntity = this.world.getTileEntity(pos);
                final Block block = this.world.getBlockState(pos).getBlock();
                if (tileEntity != null && (block instanceof WireBlock || block instanceof ParticleEmitter || block instanceof PaneBlock || block instanceof GolemBlock)) {
                    if (customDisplay) {
                        AttribLocations.beginBlockEntity(tileEntity);
                    }
                    EntityRenderDispatcher.instance.renderEntityInView(tileEntity, partialTicks, ((DestroyProgress)o).getStage());
                }
            }
            this.resetPassState();
            this.minecraft.gameRenderer.disableLightmap();
            this.minecraft.profiler.endSection();
        }
    }

    /**
     * Enables the vertex, two texture-coordinate and colour arrays before the lists draw, then
     * disables them per element of the block format. Texture unit 0 is left as the active client
     * unit.
     */
    private void renderLayerList(final OffsetType layer) {
        this.minecraft.gameRenderer.enableLightmap();
        if (GlCompat.useVbo()) {
            GL11.glEnableClientState(GL11.GL_VERTEX_ARRAY);
            GlCompat.setClientActiveTexture(GlCompat.texture0UnitConst);
            GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
            GlCompat.setClientActiveTexture(GlCompat.texture1UnitConst);
            GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
            GlCompat.setClientActiveTexture(GlCompat.texture0UnitConst);
            GL11.glEnableClientState(GL11.GL_COLOR_ARRAY);
        }
        if (DisplayManager.isShaders()) {
            FramebufferPipeline.enableVertexArrays(layer);
        }
        this.renderList.render(layer);
        if (DisplayManager.isShaders()) {
            FramebufferPipeline.disableVertexArrays(layer);
        }
        if (GlCompat.useVbo()) {
            for (final VertexElement element : DefaultVertexFormats.blockVertexFormat.getElements()) {
                final VertexUsage type = element.getUsage();
                final int index = element.getIndex();
                // Disables the arrays per element of the block format. Case 1 disables the vertex
                // array; case 2 disables the texture array of texture unit 0 plus the element
                // index; case 3 disables the colour array and resets the colour. The texture case
                // ends with unit 0 active again.
                switch (PassOrdinalMap.passOrdinals[type.ordinal()]) {
                    case 1: {
                        GL11.glDisableClientState(GL11.GL_VERTEX_ARRAY);
                        continue;
                    }
                    case 2: {
                        GlCompat.setClientActiveTexture(GlCompat.texture0UnitConst + index);
                        GL11.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
                        GlCompat.setClientActiveTexture(GlCompat.texture0UnitConst);
                        continue;
                    }
                    case 3: {
                        GL11.glDisableClientState(GL11.GL_COLOR_ARRAY);
                        GlStateManager.resetColor();
                        continue;
                    }
                }
            }
        }
        this.minecraft.gameRenderer.disableLightmap();
    }

    /**
     * Outlines the targeted block, for block hits only. When HitboxRenderer is enabled it does the
     * drawing. Otherwise a 2-pixel, 40 percent black outline is drawn with depth writes off, so
     * the lines never block later drawing. Air and blocks outside the world border get no outline.
     */
    public void drawBlockOutline(final PlayerEntity player, final HitResult hit, final float partialTicks) {
        if (hit.type == RayResultType.BLOCK) {
            final HitboxRenderer instance = HitboxRenderer.instance;
            if (instance.isEnabled()) {
                instance.render(hit, player, this.world, partialTicks);
            }
            else {
                GlStateManager.enableBlend();
                GlStateManager.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
                GlStateManager.color(0.0f, 0.0f, 0.0f, 0.4f);
                GL11.glLineWidth(2.0f);
                GlStateManager.disableTexture2D();
                if (DisplayManager.isShaders()) {
                    AttribLocations.disableTexture2D();
                }
                GlStateManager.depthMask(false);
                final Vec3i pos = hit.getBlockPos();
                final Block block = this.world.getBlockState(pos).getBlock();
                if (block.getMaterial() != Material2.AIR && this.world.getWorldBorder().contains(pos)) {
                    block.onBlockWillBreak((WorldView)this.world, pos);
                    final double dx = player.lastTickPosX + (player.posX - player.lastTickPosX) * partialTicks;
                    final double dy = player.lastTickPosY + (player.posY - player.lastTickPosY) * partialTicks;
                    final double dz = player.lastTickPosZ + (player.posZ - player.lastTickPosZ) * partialTicks;
                    // The box grows by 0.002 on every side so the lines sit just off the faces
                    // rather than fighting them in depth. It is then shifted by the interpolated
                    // player position into camera space.
                    drawBoundingBox(block.getBoundingBox(this.world, pos).expand(0.0020000000949949026, 0.0020000000949949026, 0.0020000000949949026).offset(-dx, -dy, -dz));
                }
                GlStateManager.depthMask(true);
                GlStateManager.enableTexture2D();
                if (DisplayManager.isShaders()) {
                    AttribLocations.enableTexturePass();
                }
                GlStateManager.disableBlend();
            }
        }
    }

    /**
     * Quads of 64 blocks from -384 to 384 inclusive, 13 by 13 of them, covering -384 to 448. flip
     * swaps the two X edges, which reverses the winding of every quad; the lower plane uses it.
     */
    private void buildCloudsGeometry(final VertexBuilder builder, final float y, final boolean flip) {
        builder.begin(GL11.GL_QUADS, DefaultVertexFormats.positionFormat);
        final int extent = 384;
        for (int i1 = -extent; i1 <= extent; i1 += 64) {
            for (int i2 = -extent; i2 <= extent; i2 += 64) {
                float x1 = i1;
                float x2 = i1 + 64;
                if (flip) {
                    x2 = i1;
                    x1 = i1 + 64;
                }
                builder.vertex3d(x1, y, i2).nextVertex();
                builder.vertex3d(x2, y, i2).nextVertex();
                builder.vertex3d(x2, y, i2 + 64).nextVertex();
                builder.vertex3d(x1, y, i2 + 64).nextVertex();
            }
        }
    }

    /**
     * Draws a sky plane in whichever form was built: with buffers on only the VBO exists and the
     * display list is -1.
     */
    private void drawSkyPlane(final VertexBuffer vbo, final int displayList) {
        if (this.useVbo) {
            vbo.bindBuffer();
            GL11.glEnableClientState(GL11.GL_VERTEX_ARRAY);
            GL11.glVertexPointer(3, GL11.GL_FLOAT, 12, 0L);
            vbo.drawArrays(7);
            vbo.unbindBuffer();
            GL11.glDisableClientState(GL11.GL_VERTEX_ARRAY);
        }
        else {
            GlStateManager.callList(displayList);
        }
    }

    /**
     * Upper sky plane at height 16, built the way buildStarsDisplayList builds the stars: the old
     * buffer and list are freed, then the plane is uploaded to a buffer or compiled into a display
     * list.
     */
    private void buildCloudsDisplayList() {
        final RenderContext context = RenderContext.getInstance();
        final VertexBuilder builder = context.getBuilder();
        if (this.cloudsListTop != null) {
            this.cloudsListTop.deleteGlBuffers();
        }
        if (this.cloudsDisplayList >= 0) {
            GlBufferUtil.deleteDisplayLists(this.cloudsDisplayList);
            this.cloudsDisplayList = -1;
        }
        if (this.useVbo) {
            this.cloudsListTop = new VertexBuffer(this.vertexFormat);
            this.buildCloudsGeometry(builder, 16.0f, false);
            builder.finishDrawing();
            builder.reset();
            this.cloudsListTop.bufferData(builder.getByteBuffer());
        }
        else {
            this.cloudsDisplayList = GlBufferUtil.generateDisplayLists(1);
            GL11.glNewList(this.cloudsDisplayList, GL11.GL_COMPILE);
            this.buildCloudsGeometry(builder, 16.0f, false);
            context.draw();
            GL11.glEndList();
        }
    }

    @Override
    public void onBlockEntityAdded(final Entity entity) {
    }

    /**
     * Keeps the outline framebuffer at the window size; it does nothing when the effect never
     * loaded.
     */
    public void onResize(final int width, final int height) {
        if (GlCompat.fboShaderReady && this.shaderHandler != null) {
            this.shaderHandler.resize(width, height);
        }
    }

    /**
     * The fixed seed (10842) gives the same star field on every build; the roll is drawn only for
     * accepted points, so reordering the random calls changes every star after that point. Of 1500
     * candidates, only points with squared length between 0.01 and 1 are kept. Each is pushed out
     * to radius 100 and given a quad of half-size 0.15 to 0.25, turned to face the centre.
     */
    private void addStarVertices(final VertexBuilder builder) {
        final Random random = new Random(10842L);
        builder.begin(GL11.GL_QUADS, DefaultVertexFormats.positionFormat);
        for (int i = 0; i < 1500; ++i) {
            final double sx = random.nextFloat() * 2.0f - 1.0f;
            final double sy = random.nextFloat() * 2.0f - 1.0f;
            final double sz = random.nextFloat() * 2.0f - 1.0f;
            final double size = 0.15f + random.nextFloat() * 0.1f;
            final double lenSq = sx * sx + sy * sy + sz * sz;
            if (lenSq < 1.0 && lenSq > 0.01) {
                final double invLen = 1.0 / Math.sqrt(lenSq);
                final double nx = sx * invLen;
                final double ny = sy * invLen;
                final double nz = sz * invLen;
                final double px = nx * 100.0;
                final double py = ny * 100.0;
                final double pz = nz * 100.0;
                final double atan2 = Math.atan2(nx, nz);
                final double sin = Math.sin(atan2);
                final double cos = Math.cos(atan2);
                final double atan21 = Math.atan2(Math.sqrt(nx * nx + nz * nz), ny);
                final double sin1 = Math.sin(atan21);
                final double cos1 = Math.cos(atan21);
                final double roll = random.nextDouble() * 3.141592653589793 * 2.0;
                final double sin2 = Math.sin(roll);
                final double cos2 = Math.cos(roll);
                for (int i2 = 0; i2 < 4; ++i2) {
                    // For i2 = 0 to 3 the corners come out as (-1, -1), (-1, 1), (1, 1), (1, -1);
                    // for i2 = 2, (2&2)-1 = 1 and (3&2)-1 = 1. Each corner is rolled by the random
                    // angle, then tilted and turned by the two atan2 angles.
                    final double cx = ((i2 & 0x2) - 1) * size;
                    final double cy = ((i2 + 1 & 0x2) - 1) * size;
                    final double rx = cx * cos2 - cy * sin2;
                    final double ry = cy * cos2 + cx * sin2;
                    final double ty = rx * sin1 + 0.0 * cos1;
                    final double tx = 0.0 * sin1 - rx * cos1;
                    builder.vertex3d(px + (tx * sin - ry * cos), py + ty, pz + (ry * sin + tx * cos)).nextVertex();
                }
            }
        }
    }

    /**
     * Same one-block margin as onBlockBroken.
     */
    @Override
    public void onBlockChanged(final BlockPos pos) {
        final int x = pos.getX();
        final int y = pos.getY();
        final int z = pos.getZ();
        this.markChunksDirty(x - 1, y - 1, z - 1, x + 1, y + 1, z + 1);
    }

    public static void drawBoundingBox(final AxisAlignedBox box) {
        final RenderContext context = RenderContext.getInstance();
        final VertexBuilder builder = context.getBuilder();
        builder.begin(GL11.GL_LINE_STRIP, DefaultVertexFormats.positionFormat);
        builder.vertex3d(box.minX, box.minY, box.minZ).nextVertex();
        builder.vertex3d(box.maxX, box.minY, box.minZ).nextVertex();
        builder.vertex3d(box.maxX, box.minY, box.maxZ).nextVertex();
        builder.vertex3d(box.minX, box.minY, box.maxZ).nextVertex();
        builder.vertex3d(box.minX, box.minY, box.minZ).nextVertex();
        context.draw();
        builder.begin(GL11.GL_LINE_STRIP, DefaultVertexFormats.positionFormat);
        builder.vertex3d(box.minX, box.maxY, box.minZ).nextVertex();
        builder.vertex3d(box.maxX, box.maxY, box.minZ).nextVertex();
        builder.vertex3d(box.maxX, box.maxY, box.maxZ).nextVertex();
        builder.vertex3d(box.minX, box.maxY, box.maxZ).nextVertex();
        builder.vertex3d(box.minX, box.maxY, box.minZ).nextVertex();
        context.draw();
        builder.begin(GL11.GL_LINES, DefaultVertexFormats.positionFormat);
        builder.vertex3d(box.minX, box.minY, box.minZ).nextVertex();
        builder.vertex3d(box.minX, box.maxY, box.minZ).nextVertex();
        builder.vertex3d(box.maxX, box.minY, box.minZ).nextVertex();
        builder.vertex3d(box.maxX, box.maxY, box.minZ).nextVertex();
        builder.vertex3d(box.maxX, box.minY, box.maxZ).nextVertex();
        builder.vertex3d(box.maxX, box.maxY, box.maxZ).nextVertex();
        builder.vertex3d(box.minX, box.minY, box.maxZ).nextVertex();
        builder.vertex3d(box.minX, box.maxY, box.maxZ).nextVertex();
        context.draw();
    }

    /**
     * Counts the chunks in the current render list whose state is neither RenderInfo.EMPTY nor
     * empty, and reports that against the grid's total chunk count.
     */
    public String getDebugInfoChunks() {
        final int length = this.viewFrustum.chunks.length;
        int count = 0;
        for (final ChunkUpdate chunkUpdate : (List<ChunkUpdate>)this.renderChunkList) {
            final RenderInfo state = chunkUpdate.chunk.state;
            if (state != RenderInfo.EMPTY && !state.isEmpty()) {
                ++count;
            }
        }
        return String.format(StringTable3.strings[0x337f & 0x4b77], count, length, this.minecraft.renderChunksMany ? StringTable3.strings[0x4378 & ~0x6485] : Strings2.strings[0x411 & ~0x7c8f], this.renderDistanceChunks, this.chunkSorter.getDebugInfo());
    }

    /**
     * The -1 sentinels are set before the build calls at the end, so those calls find no list to
     * delete on their first run. The border texture, crack sprites and renderer choice follow,
     * then the sky geometry.
     */
    public RenderGlobal(final GameClient2 minecraft) {
        this.starsList = -1;
        this.cloudsDisplayList = -1;
        this.darkBottomDisplayList = -1;
        this.destroyProgress = Maps.newHashMap();
        this.sounds = Maps.newHashMap();
        this.destroyStageIcons = new AtlasSprite[10];
        this.lastRebuildX = Double.MIN_VALUE;
        this.lastRebuildY = Double.MIN_VALUE;
        this.lastRebuildZ = Double.MIN_VALUE;
        this.lastTicksExisted = Integer.MIN_VALUE;
        this.lastMaxAir = Integer.MIN_VALUE;
        this.lastAirTicks = Integer.MIN_VALUE;
        this.lastPlayerX = Double.MIN_VALUE;
        this.lastPlayerY = Double.MIN_VALUE;
        this.lastPlayerZ = Double.MIN_VALUE;
        this.lastPlayerPitch = Double.MIN_VALUE;
        this.lastPlayerYaw = Double.MIN_VALUE;
        this.chunkSorter = new ChunkRenderDispatcher();
        this.renderDistanceChunks = -1;
        this.frameDelay = 2;
        this.needsFrustumRebuild = false;
        this.frustumCorners = new Vector4f[8];
        this.cameraPosHolder = new DoubleVector3();
        this.needsRebuild = true;
        this.visibleChunks = new LinkedHashSet<>();
        this.chunksToRebuild = new LinkedHashSet<>();
        this.chunkQueue = new ArrayDeque<ChunkUpdate>();
        this.renderChunksTileEntities = new ArrayList<ChunkUpdate>(1024);
        this.tileEntityChunks = new ArrayList<ChunkUpdate>(1024);
        this.renderChunkListDl = new ArrayList<ChunkUpdate>(1024);
        this.renderChunksTileEntitiesDl = new ArrayList<ChunkUpdate>(1024);
        this.tileEntityChunksDl = new ArrayList<ChunkUpdate>(1024);
        this.renderChunkListVbo = new ArrayList<ChunkUpdate>(1024);
        this.renderChunksTileEntitiesVbo = new ArrayList<ChunkUpdate>(1024);
        this.tileEntityChunksVbo = new ArrayList<ChunkUpdate>(1024);
        this.renderDistanceBlocks = 0;
        this.renderDistanceSq = 0;
        this.renderChunkFoo = new CachedViewRenderer(minecraft);
        this.minecraft = minecraft;
        this.renderDispatcher = minecraft.getRenderManager();
        this.textureManager = minecraft.getTextureManager();
        // The border texture is set to repeat on both axes because renderWorldBorder emits UVs
        // well above 1. Binding
        // 0 afterwards leaves no texture bound.
        this.textureManager.bindTexture(RenderGlobal.worldBorderTexture);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_REPEAT);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_REPEAT);
        GlStateManager.bindTexture(0);
        this.loadDestroyStageIcons();
        // useVbo is read once here. The renderer pair and the form of the sky geometry both follow
        // from it, and reloadRenderers switches them together if the value changes.
        this.useVbo = GlCompat.useVbo();

        if (this.useVbo) {
            this.renderList = new VertexArrayRenderer();
            this.rendererFactory = new DefaultRendererFactory();
        }
        else {
            this.renderList = new DisplayListRenderer();
            this.rendererFactory = new LayeredRendererFactory();
        }

        (this.vertexFormat = new VertexFormat()).addElement(new VertexElement(0, VertexAttribType.FLOAT, VertexUsage.POSITION, 3));
        // These build calls need vertexFormat, which is set on the line just above.
        this.buildStarsDisplayList();
        this.buildCloudsDisplayList();
        this.buildDarkBottomDisplayList();
    }

    /**
     * Looks up one sprite per slot, with the stage number from 0 to 9 appended to a fixed name.
     */
    private void loadDestroyStageIcons() {
        final SpriteAtlas atlas = this.minecraft.getTextureAtlas();
        for (int i = 0; i < this.destroyStageIcons.length; ++i) {
            this.destroyStageIcons[i] = atlas.getSpriteOrMissing(StringTable3.strings[0x3379 & ~0x380c] + i);
        }
    }

    /**
     * Used for dimension 1. One grey quad with UVs spanning 0 to 16 is drawn six times, rotated
     * for each face of a 200-block cube around the camera: no rotation, 90 and -90 degrees about
     * X, 180 degrees about X, then 90 and -90 degrees about Z. The depth mask is turned off for
     * the cube and back on afterwards.
     */
    private void renderSkyCube() {
        if (DisplayManager.isSkyEnabled()) {
            GlStateManager.disableFog();
            GlStateManager.disableAlpha();
            GlStateManager.enableBlend();
            GlStateManager.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
            LightingHelper.disableStandardLighting();
            GlStateManager.depthMask(false);
            this.textureManager.bindTexture(skyTexture);

            final RenderContext context = RenderContext.getInstance();
            final VertexBuilder builder = context.getBuilder();

            for (int i = 0; i < 6; ++i) {
                GlStateManager.pushMatrix();
                if (i == 1) {
                    GlStateManager.rotate(90.0f, 1.0f, 0.0f, 0.0f);
                }
                if (i == 2) {
                    GlStateManager.rotate(-90.0f, 1.0f, 0.0f, 0.0f);
                }
                if (i == 3) {
                    GlStateManager.rotate(180.0f, 1.0f, 0.0f, 0.0f);
                }
                if (i == 4) {
                    GlStateManager.rotate(90.0f, 0.0f, 0.0f, 1.0f);
                }
                if (i == 5) {
                    GlStateManager.rotate(-90.0f, 0.0f, 0.0f, 1.0f);
                }

                builder.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexColorFormat);
                builder.vertex3d(-100.0, -100.0, -100.0).put2d(0.0, 0.0).colorRGBA(40, 40, 40, 255).nextVertex();
                builder.vertex3d(-100.0, -100.0, 100.0).put2d(0.0, 16.0).colorRGBA(40, 40, 40, 255).nextVertex();
                builder.vertex3d(100.0, -100.0, 100.0).put2d(16.0, 16.0).colorRGBA(40, 40, 40, 255).nextVertex();
                builder.vertex3d(100.0, -100.0, -100.0).put2d(16.0, 0.0).colorRGBA(40, 40, 40, 255).nextVertex();
                context.draw();
                GlStateManager.popMatrix();
            }

            GlStateManager.depthMask(true);
            GlStateManager.enableTexture2D();
            GlStateManager.enableAlpha();
        }
    }

    /**
     * Composites the outline framebuffer over the screen. The separate alpha factors (zero, one)
     * keep the destination alpha unchanged.
     */
    public void renderShaderEffect() {
        if (this.isShaderReady()) {
            GlStateManager.enableBlend();
            GlStateManager.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ZERO, GL11.GL_ONE);
            this.shaderGroup.framebufferRenderExt(this.minecraft.displayWidth, this.minecraft.displayHeight, false);
            GlStateManager.disableBlend();
        }
    }

    /**
     * Returns null without spawning when the client has no view entity or level renderer, or when
     * an option turns this particle type off. A forced spawn skips the distance and setting
     * checks. Otherwise the particle must lie within 16 blocks (256 squared), or 196 blocks for
     * the huge explosion (38416), and the setting must be at most 1. Rain, snow, water, crit,
     * portal and note particles are recoloured after spawning.
     */
    private Particle2 spawnParticleChecked(final int i, final boolean forceSpawn, double x, double y, double z, double motionX, double motionY, double motionZ, final int... extras) {
        if (this.minecraft == null || this.minecraft.getRenderViewEntity() == null || this.minecraft.levelRenderer == null) {
            return null;
        }
        // The setting is read from options.cloudsMode. A value of 1 is raised to 2 one time in
        // three, so at that level about a third of unforced particles are dropped.
        int particleSetting = this.minecraft.options.cloudsMode;
        if (particleSetting == 1 && this.world.rand.nextInt(3) == 0) {
            particleSetting = 2;
        }
        final double dx = this.minecraft.getRenderViewEntity().posX - x;
        final double dy = this.minecraft.getRenderViewEntity().posY - y;
        final double dz = this.minecraft.getRenderViewEntity().posZ - z;
        if (i == ParticleType.SMOKE_NORMAL.getId() && !DisplayManager.isAnimatedSmoke()) {
            return null;
        }
        if (i == ParticleType.SMOKE_LARGE.getId() && !DisplayManager.isAnimatedSmoke()) {
            return null;
        }
        if (i == ParticleType.EXPLOSION_NORMAL.getId() && !DisplayManager.isAnimatedSmoke()) {
            return null;
        }
        if (i == ParticleType.WATER_BUBBLE.getId() && !DisplayManager.isAnimatedWater()) {
            return null;
        }
        if (i == ParticleType.WATER_SPLASH.getId() && !DisplayManager.isAnimatedWaterSplash()) {
            return null;
        }
        if (i == ParticleType.SMOKE.getId() && !DisplayManager.isAnimatedFlame()) {
            return null;
        }
        if (i == ParticleType.FLAME.getId() && !DisplayManager.isAnimatedFlame()) {
            return null;
        }
        if (i == ParticleType.REDSTONE.getId() && !DisplayManager.isAnimatedSpell()) {
            return null;
        }
        if (i == ParticleType.SNOW_SHOVEL.getId() && !DisplayManager.isAnimatedSpell()) {
            return null;
        }
        if (i == ParticleType.SPELL.getId() && !DisplayManager.isAnimatedSpell()) {
            return null;
        }
        if (i == ParticleType.SPELL_AMBIENT.getId() && !DisplayManager.isAnimatedSpell()) {
            return null;
        }
        if (i == ParticleType.SPELL_INSTANT.getId() && !DisplayManager.isAnimatedSpell()) {
            return null;
        }
        if (i == ParticleType.PORTAL.getId() && !DisplayManager.isAnimatedPortal()) {
            return null;
        }
        if (i == ParticleType.EXPLOSION.getId() && !DisplayManager.isAnimatedExplosion()) {
            return null;
        }
        if (i == ParticleType.NOTE.getId() && !DisplayManager.isAnimatedNote()) {
            return null;
        }
        if (i == ParticleType.DRIP_WATER.getId() && !DisplayManager.isDrippingWaterLava()) {
            return null;
        }
        if (i == ParticleType.DRIP_LAVA.getId() && !DisplayManager.isDrippingWaterLava()) {
            return null;
        }
        if (i == ParticleType.SUSPENDED.getId() && !DisplayManager.isVoidParticles()) {
            return null;
        }
        if (forceSpawn) {
            return this.minecraft.levelRenderer.spawnEffectParticle(i, x, y, z, motionX, motionY, motionZ, extras);
        }
        double maxDistSq = 256.0;
        if (i == ParticleType.EXPLOSION_HUGE.getId()) {
            maxDistSq = 38416.0;
        }
        if (dx * dx + dy * dy + dz * dz > maxDistSq) {
            return null;
        }
        if (particleSetting > 1) {
            return null;
        }
        final Particle2 particle = this.minecraft.levelRenderer.spawnEffectParticle(i, x, y, z, motionX, motionY, motionZ, extras);
        if (i == ParticleType.RAIN.getId()) {
            WorldColors.applyRainColor(particle, this.world, x, y, z);
        }
        if (i == ParticleType.SNOW.getId()) {
            WorldColors.applyRainColor(particle, this.world, x, y, z);
        }
        if (i == ParticleType.WATER.getId()) {
            WorldColors.applyRainColor(particle, this.world, x, y, z);
        }
        if (i == ParticleType.CRIT.getId()) {
            WorldColors.applySkyColor(particle);
        }
        if (i == ParticleType.PORTAL.getId()) {
            WorldColors.applyFogColor(particle);
        }
        if (i == ParticleType.NOTE.getId()) {
            WorldColors.applyEnvironmentColor(particle, this.world, x, y, z);
        }
        return particle;
    }

    /**
     * Lower sky plane at height -16 with flipped winding, built the way buildCloudsDisplayList
     * builds the upper one.
     */
    private void buildDarkBottomDisplayList() {
        final RenderContext context = RenderContext.getInstance();
        final VertexBuilder builder = context.getBuilder();
        if (this.cloudsListBottom != null) {
            this.cloudsListBottom.deleteGlBuffers();
        }
        if (this.darkBottomDisplayList >= 0) {
            GlBufferUtil.deleteDisplayLists(this.darkBottomDisplayList);
            this.darkBottomDisplayList = -1;
        }
        if (this.useVbo) {
            this.cloudsListBottom = new VertexBuffer(this.vertexFormat);
            this.buildCloudsGeometry(builder, -16.0f, true);
            builder.finishDrawing();
            builder.reset();
            this.cloudsListBottom.bufferData(builder.getByteBuffer());
        }
        else {
            this.darkBottomDisplayList = GlBufferUtil.generateDisplayLists(1);
            GL11.glNewList(this.darkBottomDisplayList, GL11.GL_COMPILE);
            this.buildCloudsGeometry(builder, -16.0f, true);
            context.draw();
            GL11.glEndList();
        }
    }

    /**
     * Works in three stages, each stopping at the first chunk chunkSorter refuses. First comes
     * chunksToRebuild, with no count limit; those chunks also leave the pending and resort sets.
     * Then at most one translucent resort. Then pending chunks, up to
     * DisplayManager.getUpdatesPerFrame(), with each chunk that turns out empty raising the limit
     * by one, to at most double. Uploads that report work set needsRebuild.
     */
    public void updateChunks(final long timeLimit) {
        // 1E08 is added to timeLimit before it is passed to runChunkUploads.
        this.needsRebuild |= this.chunkSorter.runChunkUploads((long)(timeLimit + 1E08));
        if (this.chunksToRebuild.size() > 0) {
            final Iterator iterator = this.chunksToRebuild.iterator();
            while (iterator.hasNext()) {
                final WorldRenderer2 chunk = (WorldRenderer2)iterator.next();
                if (!this.chunkSorter.updateChunkLater(chunk)) {
                    break;
                }
                // Cleared before removal so setupTerrain, which checks isNeedsUpdate, does not
                // queue the chunk again.
                chunk.setNeedsUpdate(false);
                iterator.remove();
                this.pendingChunkUpdates.remove(chunk);
                this.visibleChunks.remove(chunk);
            }
        }
        if (this.visibleChunks.size() > 0) {
            final Iterator iterator = this.visibleChunks.iterator();
            if (iterator.hasNext() && this.chunkSorter.updateTransparencyLater((WorldRenderer2)iterator.next())) {
                iterator.remove();
            }
        }
        int processed = 0;
        int maxUpdates = DisplayManager.getUpdatesPerFrame();
        // With 2 updates per frame the cap is 4. If the first two chunks are empty, the budget
        // becomes 3 and then 4, and the fourth processed chunk ends the loop.
        final int limit = maxUpdates * 2;
        final Iterator iterator = this.pendingChunkUpdates.iterator();
        while (iterator.hasNext()) {
            final WorldRenderer2 chunk = (WorldRenderer2)iterator.next();
            if (!this.chunkSorter.updateChunkLater(chunk)) {
                break;
            }
            chunk.setNeedsUpdate(false);
            iterator.remove();
            if (chunk.getRenderInfo().isEmpty() && maxUpdates < limit) {
                ++maxUpdates;
            }
            if (++processed >= maxUpdates) {
                break;
            }
        }
    }

    /**
     * Sets up state for damage overlays. Blend GL_DST_COLOR, GL_SRC_COLOR yields 2 × src
     * × dst, darkening or lightening the face underneath. Polygon offset -3 pulls the overlay in
     * front of the coplanar block face, and alpha test GL_GREATER at 0.1 drops
     * near-transparent texels. The pushed matrix must be popped by resetPassState.
     */
    private void setupOverlayState() {
        GlStateManager.tryBlendFuncSeparate(GL11.GL_DST_COLOR, GL11.GL_SRC_COLOR, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateManager.enableBlend();
        GlStateManager.color(1.0f, 1.0f, 1.0f, 0.5f);
        GlStateManager.doPolygonOffset(-3.0f, -3.0f);
        GlStateManager.enablePolygonOffset();
        GlStateManager.alphaFunc(GL11.GL_GREATER, 0.1f);
        GlStateManager.enableAlpha();
        GlStateManager.pushMatrix();
        if (DisplayManager.isShaders()) {
            FramebufferPipeline.endStencilWrite();
        }
    }

    /**
     * Unlike findNeighborChunk, this applies no height or distance check; the grid lookup decides,
     * and a null chunk gives null.
     */
    public WorldRenderer2 getNeighborChunk(final WorldRenderer2 chunk, final Direction2 direction) {
        if (chunk == null) {
            return null;
        }
        final Vec3i pos = chunk.getNeighborOffset(direction);
        return this.viewFrustum.getChunk(pos);
    }

    /**
     * Builds a fresh Transform2, transposes its projection and model-view matrices, multiplies
     * them, inverts the product, and sends the eight corners of the ±1 cube through the result.
     * Dividing by w afterwards leaves ordinary points with w set to 1. The camera position is
     * stored for setupTerrain. After this runs, shadowMatrixHolder is non-null and setupTerrain
     * stops rebuilding its lists.
     */
    private void computeFrustumCorners(final double x, final double y, final double z) {
        this.shadowMatrixHolder = new Transform2();
        this.shadowMatrixHolder.init();
        final CustomMatrix4f projection = new CustomMatrix4f(this.shadowMatrixHolder.projectionMatrix);
        projection.transpose();
        final CustomMatrix4f modelView = new CustomMatrix4f(this.shadowMatrixHolder.modelViewMatrix);
        modelView.transpose();
        final CustomMatrix4f combined = new CustomMatrix4f();
        CustomMatrix4f.mul(modelView, projection, combined);
        combined.invert();
        this.cameraPosHolder.alpha = x;
        this.cameraPosHolder.beta = y;
        this.cameraPosHolder.gamma = z;
        this.frustumCorners[0] = new Vector4f(-1.0f, -1.0f, -1.0f, 1.0f);
        this.frustumCorners[1] = new Vector4f(1.0f, -1.0f, -1.0f, 1.0f);
        this.frustumCorners[2] = new Vector4f(1.0f, 1.0f, -1.0f, 1.0f);
        this.frustumCorners[3] = new Vector4f(-1.0f, 1.0f, -1.0f, 1.0f);
        this.frustumCorners[4] = new Vector4f(-1.0f, -1.0f, 1.0f, 1.0f);
        this.frustumCorners[5] = new Vector4f(1.0f, -1.0f, 1.0f, 1.0f);
        this.frustumCorners[6] = new Vector4f(1.0f, 1.0f, 1.0f, 1.0f);
        this.frustumCorners[7] = new Vector4f(-1.0f, 1.0f, 1.0f, 1.0f);
        for (int i = 0; i < 8; ++i) {
            CustomMatrix4f.transform(combined, this.frustumCorners[i], this.frustumCorners[i]);
            this.frustumCorners[i].x /= this.frustumCorners[i].w;
            this.frustumCorners[i].y /= this.frustumCorners[i].w;
            this.frustumCorners[i].z /= this.frustumCorners[i].w;
            this.frustumCorners[i].w = 1.0f;
        }
    }

    /**
     * Returns a unit look vector from the interpolated pitch and yaw in degrees; 0.017453292 is
     * π/180. In view mode 2, pitch gains 180 degrees, which reverses the vector. Yaw 0 and pitch 0
     * give (0, 0, 1).
     */
    protected Vector3f getLookVector(final Entity entity, final double partialTicks) {
        float pitch = (float)(entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks);
        final float yaw = (float)(entity.prevRotationYaw + (entity.rotationYaw - entity.prevRotationYaw) * partialTicks);
        if (GameClient2.getInstance().options.thirdPersonView == 2) {
            pitch += 180.0f;
        }
        final float cosYaw = MathHelper.cos(-yaw * 0.017453292f - 3.1415927f);
        final float sinYaw = MathHelper.sin(-yaw * 0.017453292f - 3.1415927f);
        final float horizontal = -MathHelper.cos(-pitch * 0.017453292f);
        final float vertical = MathHelper.sin(-pitch * 0.017453292f);
        return new Vector3f(sinYaw * horizontal, vertical, cosYaw * horizontal);
    }

    public boolean hasCloudFog(final double x, final double y, final double z, final float partialTicks) {
        return false;
    }

    /**
     * Goes through onEffect, so failures become crash reports, and passes the type's own
     * ignore-range flag as the force flag.
     */
    private void spawnParticleOfType(final ParticleType type, final double x, final double y, final double z, final double motionX, final double motionY, final double motionZ, final int... extras) {
        this.onEffect(type.getId(), type.getShouldIgnoreRange(), x, y, z, motionX, motionY, motionZ, extras);
    }

    @Override
    public void onBlockEntityRemoved(final Entity entity) {
        if (DisplayManager.isDynamicLights()) {
            DynamicLights.removeTracker(entity, this);
        }
    }

    /**
     * Does nothing without a world. Render distance in chunks is turned into blocks and their
     * square; 8 chunks gives 128 and 16384. The chunk renderer and sky geometry change only when
     * VBO support has changed. The old grid's GL resources are freed and chunk work is stopped
     * before a new ChunkGrid is made and centred on the view entity. frameDelay then holds entity
     * drawing off for two frames.
     */
    public void reloadRenderers() {
        if (this.world != null) {
            this.needsRebuild = true;
            Blocks.leaves.setOpaque(DisplayManager.isTreesFancy());
            Blocks.leaves2.setOpaque(DisplayManager.isTreesFancy());
            ShaderCache.clearCache();
            if (DisplayManager.isDynamicLights()) {
                DynamicLights.clear();
            }
            this.renderDistanceChunks = this.minecraft.options.renderDistance;
            this.renderDistanceBlocks = this.renderDistanceChunks * 16;
            this.renderDistanceSq = this.renderDistanceBlocks * this.renderDistanceBlocks;
            final boolean wasUsingVbo = this.useVbo;
            this.useVbo = GlCompat.useVbo();
            if (wasUsingVbo && !this.useVbo) {
                this.renderList = new DisplayListRenderer();
                this.rendererFactory = new LayeredRendererFactory();
            }
            else if (!wasUsingVbo && this.useVbo) {
                this.renderList = new VertexArrayRenderer();
                this.rendererFactory = new DefaultRendererFactory();
            }
            if (wasUsingVbo != this.useVbo) {
                this.buildStarsDisplayList();
                this.buildCloudsDisplayList();
                this.buildDarkBottomDisplayList();
            }
            if (this.viewFrustum != null) {
                this.viewFrustum.deleteGlResources();
            }
            this.stopChunkUpdates();
            synchronized (this.entitiesToAdd) {
                this.entitiesToAdd.clear();
            }
            this.viewFrustum = new ChunkGrid(this.world, this.minecraft.options.renderDistance, this, this.rendererFactory);
            if (this.world != null) {
                final Entity viewer = this.minecraft.getRenderViewEntity();
                if (viewer != null) {
                    this.viewFrustum.setCenter(viewer.posX, viewer.posZ);
                }
            }
            this.frameDelay = 2;
        }
    }

    /**
     * Runs once per frame, before the layer and entity passes. It reloads when the render distance
     * changed, and recentres the grid when the viewer changes chunk or moves more than 4 blocks
     * (16 squared). It gives renderList the interpolated camera, rebuilds the visible lists when
     * needed, and sorts the chunks that need building.
     */
    public void setupTerrain(final Entity viewer, final double partialTicks, Frustum frustum, final int pass, final boolean resetRender) {
        if (this.minecraft.options.renderDistance != this.renderDistanceChunks) {
            this.reloadRenderers();
        }
        this.world.profiler.startSection(StringTable3.strings[~0x7c83 & 0x3fe]);
        final double dx = viewer.posX - this.lastRebuildX;
        final double dy = viewer.posY - this.lastRebuildY;
        final double dz = viewer.posZ - this.lastRebuildZ;
        // A change of chunk triggers a recentre even for the smallest move, and a move of more
        // than 4 blocks within one chunk triggers one too.
        if (this.lastTicksExisted != viewer.chunkX || this.lastMaxAir != viewer.chunkY || this.lastAirTicks != viewer.chunkZ || dx * dx + dy * dy + dz * dz > 16.0) {
            this.lastRebuildX = viewer.posX;
            this.lastRebuildY = viewer.posY;
            this.lastRebuildZ = viewer.posZ;
            this.lastTicksExisted = viewer.chunkX;
            this.lastMaxAir = viewer.chunkY;
            this.lastAirTicks = viewer.chunkZ;
            this.viewFrustum.setCenter(viewer.posX, viewer.posZ);
        }
        if (DisplayManager.isDynamicLights()) {
            DynamicLights.update(this);
        }
        this.world.profiler.endStartSection(StringTable3.strings[0x177d & ~0x3400]);
        final double camX = viewer.lastTickPosX + (viewer.posX - viewer.lastTickPosX) * partialTicks;
        final double camY = viewer.lastTickPosY + (viewer.posY - viewer.lastTickPosY) * partialTicks;
        final double camZ = viewer.lastTickPosZ + (viewer.posZ - viewer.lastTickPosZ) * partialTicks;
        this.renderList.setCamera(camX, camY, camZ);
        this.world.profiler.endStartSection(StringTable5.strings[~0x1a68 & 0x1cf]);
        // Once computeFrustumCorners has run, culling uses the shadow matrices translated to the
        // stored camera position instead of the frustum passed in.
        if (this.shadowMatrixHolder != null) {
            final Frustum shadowFrustum = new Frustum(this.shadowMatrixHolder);
            shadowFrustum.translate(this.cameraPosHolder.alpha, this.cameraPosHolder.beta, this.cameraPosHolder.gamma);
            frustum = shadowFrustum;
        }
        this.minecraft.profiler.endStartSection(StringTable3.strings[~0x7481 & 0x137e]);
        final Vec3i viewPos = new Vec3i(camX, camY + viewer.getEyeHeight(), camZ);
        final WorldRenderer2 centerChunk = this.viewFrustum.getChunk(viewPos);
        // The camera position rounded down to multiples of 16; camX = -5 becomes -16, since
        // floor(-0.3125) is -1.
        final Vec3i chunkOrigin = new Vec3i(MathHelper.floor(camX / 16.0) * 16, MathHelper.floor(camY / 16.0) * 16, MathHelper.floor(camZ / 16.0) * 16);

        // The comparison uses exact floating-point equality, so even the smallest move or turn
        // forces a rebuild. The list is reused only while the camera is perfectly still, nothing
        // is pending and no chunk was marked dirty (markChunksDirty).
        this.needsRebuild = (this.needsRebuild || !this.pendingChunkUpdates.isEmpty() || viewer.posX != this.lastPlayerX || viewer.posY != this.lastPlayerY || viewer.posZ != this.lastPlayerZ || viewer.rotationPitch != this.lastPlayerPitch || viewer.rotationYaw != this.lastPlayerYaw);
        this.lastPlayerX = viewer.posX;
        this.lastPlayerY = viewer.posY;
        this.lastPlayerZ = viewer.posZ;
        this.lastPlayerPitch = viewer.rotationPitch;
        this.lastPlayerYaw = viewer.rotationYaw;
        final boolean hasShadow = this.shadowMatrixHolder != null;

        // In the shadow pass the Vbo trio is used and, when a rebuild is due, filled from
        // RayTraceHelper's iterator instead of the flood fill. This branch leaves needsRebuild
        // set.
        if (AttribLocations.isShadowPass) {
            this.renderChunkList = this.renderChunkListVbo;
            this.renderChunksTileEntities = this.renderChunksTileEntitiesVbo;
            this.tileEntityChunks = this.tileEntityChunksVbo;
            if (!hasShadow && this.needsRebuild) {
                this.renderChunkList.clear();
                this.renderChunksTileEntities.clear();
                this.tileEntityChunks.clear();
                final LazyModelHolder holder = new LazyModelHolder();
                final Iterator iterator = RayTraceHelper.createRayIterator(this.world, partialTicks, viewer, this.renderDistanceChunks, this.viewFrustum);
                while (iterator.hasNext()) {
                    final WorldRenderer2 renderChunk = (WorldRenderer2)iterator.next();
                    if (renderChunk != null) {
                        holder.setSource(renderChunk);
                        // One holder cache per chunk serves all three lists. A chunk enters the
                        // render list when it has content or still needs an update.
                        if (!renderChunk.state.isEmpty() || renderChunk.isNeedsUpdate()) {
                            this.renderChunkList.add(holder.getCache());
                        }
                        final Vec3i chunkPos = renderChunk.getPosition();
                        if (FlagFinder.getFlag(this.world.getChunkFromPos(chunkPos))) {
                            this.renderChunksTileEntities.add(holder.getCache());
                        }
                        if (renderChunk.getRenderInfo().getTileEntities().size() > 0) {
                            this.tileEntityChunks.add(holder.getCache());
                        }
                    }
                }
            }
        }
        else {
            this.renderChunkList = this.renderChunkListDl;
            this.renderChunksTileEntities = this.renderChunksTileEntitiesDl;
            this.tileEntityChunks = this.tileEntityChunksDl;
        }

        // Flood fill for the normal pass. It is seeded with the camera's chunk, or, when the
        // camera is outside the grid, with every frustum-visible chunk of the top layer (Y 248) or
        // bottom layer (Y 8) within render distance. Chunks then leave the queue in breadth-first
        // order.
        if (!hasShadow && this.needsRebuild && !AttribLocations.isShadowPass) {
            this.needsRebuild = false;
            this.renderChunkList.clear();
            this.renderChunksTileEntities.clear();
            this.tileEntityChunks.clear();
            this.chunkQueue.clear();
            final Deque queue = this.chunkQueue;
            // With canSkipNeighbors on, the visibility culling below applies. It is turned off
            // when resetRender is set and the camera stands in a full opaque block, which lets the
            // fill spread in every direction.
            boolean canSkipNeighbors = this.minecraft.renderChunksMany;
            if (centerChunk != null) {
                boolean startFlag = false;
                final ChunkUpdate centerUpdate = new ChunkUpdate(centerChunk, null, 0);
                final Set planes = RenderGlobal.frustumPlanes;
                // The look direction is removed only when the set holds exactly one plane, and the
                // list is seeded directly only when the set is empty; otherwise the camera's chunk
                // is queued.
                if (planes.size() == 1) {
                    final Vector3f look = this.getLookVector(viewer, partialTicks);
                    planes.remove(Direction2.fromVector(look.x, look.y, look.z).getIndex());
                }
                if (planes.isEmpty()) {
                    startFlag = true;
                }

                if (startFlag && !resetRender) {
                    this.renderChunkList.add(centerUpdate);
                }
                else {
                    if (resetRender && this.world.getBlockState(viewPos).getBlock().isFullOpaque()) {
                        canSkipNeighbors = false;
                    }
                    centerChunk.setRenderIndex(pass);
                    queue.add(centerUpdate);
                }
            }
            else {
                final int yStart = viewPos.getY() > 0 ? 248 : 8;
                for (int cx = -this.renderDistanceChunks; cx <= this.renderDistanceChunks; ++cx) {
                    for (int cz = -this.renderDistanceChunks; cz <= this.renderDistanceChunks; ++cz) {
                        // Column centres are (cx << 4) + 8: at render distance 2, cx runs from -2
                        // to 2, giving X of -24, -8, 8, 24 and 40, and Z likewise.
                        final WorldRenderer2 chunk = this.viewFrustum.getChunk(new Vec3i((cx << 4) + 8, yStart, (cz << 4) + 8));
                        if (chunk != null && frustum.isBoxInFrustum(chunk.bounds)) {
                            chunk.setRenderIndex(pass);
                            queue.add(new ChunkUpdate(chunk, null, 0));
                        }
                    }
                }
            }
            final Direction2[] directions = Direction2.VALUES;
            final int length = directions.length;
            while (!queue.isEmpty()) {
                final ChunkUpdate update = (ChunkUpdate)queue.poll();
                final WorldRenderer2 current = update.chunk;
                final Direction2 fromDirection = update.pass;
                final Vec3i chunkPos = current.getPosition();
                // Each polled chunk joins the render list when it has content or needs an update,
                // joins renderChunksTileEntities when FlagFinder flags its column, and joins
                // tileEntityChunks when it holds block entities.
                if (!current.state.isEmpty() || current.isNeedsUpdate()) {
                    this.renderChunkList.add(update);
                }
                if (FlagFinder.getFlag(this.world.getChunkFromPos(chunkPos))) {
                    this.renderChunksTileEntities.add(update);
                }
                if (current.getRenderInfo().getTileEntities().size() > 0) {
                    this.tileEntityChunks.add(update);
                }
                for (int i3 = 0; i3 < length; ++i3) {
                    final Direction2 facing = directions[i3];
                    // With culling on, a direction is tried only if the path to this chunk never
                    // went the opposite way (so the fill spreads outward, any number of steps each
                    // way) and, for chunks other than the seed, the chunk's visibility data says the
                    // face it was entered through sees through to that direction. The seed has no
                    // entry direction, so all its faces are tried.
                    if ((!canSkipNeighbors || !update.passesSeen.contains(facing.getOpposite())) && (!canSkipNeighbors || fromDirection == null || current.getRenderInfo().isVisible(fromDirection.getOpposite(), facing))) {
                        final WorldRenderer2 neighbor = this.findNeighborChunk(viewPos, current, facing);
                        // A neighbour is queued only when setRenderIndex(pass) returns true and
                        // its bounds lie in the frustum. The new entry records the direction
                        // taken, the depth plus one, and every direction on its path, which the
                        // test above reads.
                        if (neighbor != null && neighbor.setRenderIndex(pass) && frustum.isBoxInFrustum(neighbor.bounds)) {
                            final ChunkUpdate next = new ChunkUpdate(neighbor, facing, update.index + 1);
                            next.passesSeen.addAll(update.passesSeen);
                            next.passesSeen.add(facing);
                            queue.add(next);
                        }
                    }
                }
            }
        }

        if (this.needsFrustumRebuild) {
            this.computeFrustumCorners(camX, camY, camZ);
            this.needsFrustumRebuild = false;
        }

        // In the normal pass, each listed chunk that needs an update or was pending is sorted.
        // Near chunks, within 16 blocks of the camera's chunk origin on every axis, are built now
        // when they are player updates and otherwise go to chunksToRebuild. Farther chunks go to
        // the new pending set, and the old pending chunks are appended after them. Any such chunk
        // sets needsRebuild for the next frame.
        if (AttribLocations.isShadowPass) {
            AttribLocations.endShadowTerrainSetup();
        }
        else {
            this.chunkSorter.clearChunkUpdates();
            final Set pending = this.pendingChunkUpdates;
            this.pendingChunkUpdates = Sets.newLinkedHashSet();
            for (final ChunkUpdate update : (List<ChunkUpdate>)this.renderChunkList) {
                final WorldRenderer2 current = update.chunk;
                if (!current.isNeedsUpdate() && !pending.contains(current)) {
                    continue;
                }
                this.needsRebuild = true;
                // With chunkOrigin (32, 64, -16), a chunk at (48, 64, -16) is near (16 on X) and
                // one at (64, 64, -16) is not (32 on X).
                if (this.isNearChunk(chunkOrigin, update.chunk)) {
                    if (!current.isPlayerUpdate()) {
                        this.chunksToRebuild.add(current);
                    }
                    else {
                        this.minecraft.profiler.startSection(StringTable3.strings[0x437f & 0x37f]);
                        this.chunkSorter.updateChunkNow(current);
                        // Cleared so the next frame does not select the chunk again.
                        current.setNeedsUpdate(false);
                        this.minecraft.profiler.endSection();
                    }
                }
                else {
                    this.pendingChunkUpdates.add(current);
                }
            }
            this.pendingChunkUpdates.addAll(pending);
            this.minecraft.profiler.endSection();
        }
    }

    public World2 getWorld() {
        return this.world;
    }

    public void clearCloudCache() {
        this.renderChunkFoo.invalidate();
    }

    // The callers' other names: a cloud setting changed, the render distance changed (setupTerrain
    // reloads on the next frame), a module that changes what is drawn toggled.

    public void updateRenderSettings() {
        this.clearCloudCache();
    }

    public void onRenderDistanceChanged() {
        this.markRebuildNeeded();
    }

    public void reload() {
        this.reloadRenderers();
    }

    public void refresh() {
        this.reloadRenderers();
    }

    // GameClient2's names: the entity outline shader, a full reload, the visible set redone, the
    // once-a-tick update.
    public void makeEntityOutlineShader() { this.loadShaderEffect(); }

    public void loadRenderers() { this.reloadRenderers(); }

    public void setDisplayListEntitiesDirty() { this.markRebuildNeeded(); }

    public void updateClouds() { this.tick(); }

    /**
     * The test is inclusive: a difference of exactly 16 on an axis still counts as near.
     */
    private boolean isNearChunk(final Vec3i pos, final WorldRenderer2 chunk) {
        final Vec3i chunkPos = chunk.getPosition();
        return MathHelper.abs(pos.getX() - chunkPos.getX()) <= 16 && MathHelper.abs(pos.getY() - chunkPos.getY()) <= 16 && MathHelper.abs(pos.getZ() - chunkPos.getZ()) <= 16;
    }

    /**
     * Drawn only within render distance of a border edge. Alpha is (1 - distance/range)^4; e.g. with range
     * 128 and the player 64 blocks away, it is 0.0625.
     */
    public void renderWorldBorder(final Entity entity, final float partialTicks) {
        final RenderContext context = RenderContext.getInstance();
        final VertexBuilder builder = context.getBuilder();
        final WorldBorder border = this.world.getWorldBorder();
        final double range = this.minecraft.options.renderDistance * 16;
        // Nothing is drawn unless the viewer is within range of at least one edge.
        if (entity.posX >= border.getMaxX() - range || entity.posX <= border.getMinX() + range || entity.posZ >= border.getMaxZ() - range || entity.posZ <= border.getMinZ() + range) {
            final double pow = Math.pow(1.0 - border.getDistanceToPos(entity) / range, 4.0);
            final double viewX = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * partialTicks;
            final double viewY = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * partialTicks;
            final double viewZ = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * partialTicks;
            GlStateManager.enableBlend();
            GlStateManager.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ONE, GL11.GL_ZERO);
            this.textureManager.bindTexture(RenderGlobal.worldBorderTexture);
            GlStateManager.depthMask(false);
            GlStateManager.pushMatrix();
            final int color = border.getStatus().getColor();
            final float red = (color >> 16 & 0xFF) / 255.0f;
            final float green = (color >> 8 & 0xFF) / 255.0f;
            final float blue = (color & 0xFF) / 255.0f;
            GlStateManager.color(red, green, blue, (float)pow);
            GlStateManager.doPolygonOffset(-3.0f, -3.0f);
            GlStateManager.enablePolygonOffset();
            GlStateManager.alphaFunc(GL11.GL_GREATER, 0.1f);
            GlStateManager.enableAlpha();
            GlStateManager.disableCull();
            // The scroll offset repeats every 3000 ms; 1500 ms into the cycle it is 0.5, and it is
            // added to both U and V.
            final float offset = GameClient2.getTimeMillis() % 3000L / 3000.0f;
            builder.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexFormat);
            builder.setOffset(-viewX, -viewY, -viewZ);
            // Walls are emitted in 1-block strips only over ±range around the player, clamped to the
            // border. U advances 0.5 per block and V spans 128 over 256 blocks of height; both run
            // past 1, which relies on the GL_REPEAT wrap set in the constructor.
            double max = Math.max(MathHelper.floor(viewZ - range), border.getMinZ());
            double min = Math.min(MathHelper.ceil(viewZ + range), border.getMaxZ());
            // A wall is drawn for each edge the viewer is within range of, so near a corner two
            // walls appear.
            if (viewX > border.getMaxX() - range) {
                float step = 0.0f;
                for (double z = max; z < min; z += 1.0, step += 0.5f) {
                    // The last strip is cut to the remaining width: with min at 10.5 and z at 10,
                    // span is 0.5 and its U width 0.25.
                    final double span = Math.min(1.0, min - z);
                    final float spanU = (float)span * 0.5f;
                    builder.vertex3d(border.getMaxX(), 256.0, z).put2d(offset + step, offset + 0.0f).nextVertex();
                    builder.vertex3d(border.getMaxX(), 256.0, z + span).put2d(offset + spanU + step, offset + 0.0f).nextVertex();
                    builder.vertex3d(border.getMaxX(), 0.0, z + span).put2d(offset + spanU + step, offset + 128.0f).nextVertex();
                    builder.vertex3d(border.getMaxX(), 0.0, z).put2d(offset + step, offset + 128.0f).nextVertex();
                }
            }
            if (viewX < border.getMinX() + range) {
                float step = 0.0f;
                for (double z = max; z < min; z += 1.0, step += 0.5f) {
                    final double span = Math.min(1.0, min - z);
                    final float spanU = (float)span * 0.5f;
                    builder.vertex3d(border.getMinX(), 256.0, z).put2d(offset + step, offset + 0.0f).nextVertex();
                    builder.vertex3d(border.getMinX(), 256.0, z + span).put2d(offset + spanU + step, offset + 0.0f).nextVertex();
                    builder.vertex3d(border.getMinX(), 0.0, z + span).put2d(offset + spanU + step, offset + 128.0f).nextVertex();
                    builder.vertex3d(border.getMinX(), 0.0, z).put2d(offset + step, offset + 128.0f).nextVertex();
                }
            }
            max = Math.max(MathHelper.floor(viewX - range), border.getMinX());
            min = Math.min(MathHelper.ceil(viewX + range), border.getMaxX());
            if (viewZ > border.getMaxZ() - range) {
                float step = 0.0f;
                for (double x = max; x < min; x += 1.0, step += 0.5f) {
                    final double span = Math.min(1.0, min - x);
                    final float spanU = (float)span * 0.5f;
                    builder.vertex3d(x, 256.0, border.getMaxZ()).put2d(offset + step, offset + 0.0f).nextVertex();
                    builder.vertex3d(x + span, 256.0, border.getMaxZ()).put2d(offset + spanU + step, offset + 0.0f).nextVertex();
                    builder.vertex3d(x + span, 0.0, border.getMaxZ()).put2d(offset + spanU + step, offset + 128.0f).nextVertex();
                    builder.vertex3d(x, 0.0, border.getMaxZ()).put2d(offset + step, offset + 128.0f).nextVertex();
                }
            }
            if (viewZ < border.getMinZ() + range) {
                float step = 0.0f;
                for (double x = max; x < min; x += 1.0, step += 0.5f) {
                    final double span = Math.min(1.0, min - x);
                    final float spanU = (float)span * 0.5f;
                    builder.vertex3d(x, 256.0, border.getMinZ()).put2d(offset + step, offset + 0.0f).nextVertex();
                    builder.vertex3d(x + span, 256.0, border.getMinZ()).put2d(offset + spanU + step, offset + 0.0f).nextVertex();
                    builder.vertex3d(x + span, 0.0, border.getMinZ()).put2d(offset + spanU + step, offset + 128.0f).nextVertex();
                    builder.vertex3d(x, 0.0, border.getMinZ()).put2d(offset + step, offset + 128.0f).nextVertex();
                }
            }
            // All the walls go out in one draw. The shared builder's offset is then reset so later
            // users are not shifted.
            context.draw();
            builder.setOffset(0.0, 0.0, 0.0);
            GlStateManager.enableCull();
            GlStateManager.disableAlpha();
            GlStateManager.doPolygonOffset(0.0f, 0.0f);
            GlStateManager.disablePolygonOffset();
            GlStateManager.enableAlpha();
            GlStateManager.disableBlend();
            GlStateManager.popMatrix();
            GlStateManager.depthMask(true);
        }
    }

    /**
     * Horizontal coordinates are scaled by 12, so one unit of cloud geometry is 12 blocks, and the
     * positions are divided by 12 to match. The cached clouds are drawn twice: first with all
     * colour writes off, then with the channels for this pass (0: green, blue and alpha; 1: red
     * and alpha; 2: all). Any rebuild of the cache happens after both draws in the same call.
     */
    private void renderCloudsFancy(final float partialTicks, final int pass) {
        this.renderChunkFoo.update(true, this.ticks, partialTicks);
        final float skyStep = 0.0F;
        GlStateManager.disableCull();
        final float camY = (float)(this.minecraft.getRenderViewEntity().lastTickPosY + (this.minecraft.getRenderViewEntity().posY - this.minecraft.getRenderViewEntity().lastTickPosY) * skyStep);
        final RenderContext context = RenderContext.getInstance();
        final VertexBuilder builder = context.getBuilder();
        final double time = this.ticks + skyStep;
        final double cx = (this.minecraft.getRenderViewEntity().prevPosX + (this.minecraft.getRenderViewEntity().posX - this.minecraft.getRenderViewEntity().prevPosX) * skyStep + time * 0.029999999329447746) / 12.0;
        final double cz = (this.minecraft.getRenderViewEntity().prevPosZ + (this.minecraft.getRenderViewEntity().posZ - this.minecraft.getRenderViewEntity().prevPosZ) * skyStep) / 12.0 + 0.33000001311302185;
        final float cloudY = this.world.provider.getCloudHeight() - camY + 0.33f + this.minecraft.options.hudScale * 128.0f;
        final int tileX = MathHelper.floor(cx / 2048.0);
        final int tileZ = MathHelper.floor(cz / 2048.0);
        final double offX = cx - tileX * 2048;
        final double offZ = cz - tileZ * 2048;

        this.textureManager.bindTexture(RenderGlobal.cloudsTexture);
        GlStateManager.enableBlend();
        GlStateManager.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);

        final Vec3 color = this.world.getCloudColour(skyStep);
        float red = (float)color.xCoord;
        float green = (float)color.yCoord;
        float blue = (float)color.zCoord;
        if (pass != 2) {
            final float gray = (red * 30.0f + green * 59.0f + blue * 11.0f) / 100.0f;
            final float grayG = (red * 30.0f + green * 70.0f) / 100.0f;
            final float grayB = (red * 30.0f + blue * 70.0f) / 100.0f;
            red = gray;
            green = grayG;
            blue = grayB;
        }

        // Face shades from the cloud colour: 0.9 for the X sides, 0.7 for the underside, 0.8 for
        // the Z sides, and full colour for the top.
        final float shadeX = red * 0.9f;
        final float shadeY = green * 0.9f;
        final float shadeZ = blue * 0.9f;
        final float sideX = red * 0.7f;
        final float sideY = green * 0.7f;
        final float sideZ = blue * 0.7f;
        final float topX = red * 0.8f;
        final float topY = green * 0.8f;
        final float topZ = blue * 0.8f;
        // UVs advance 1/256 (0.00390625) per unit. The integer part of the offset goes into the
        // UVs and the fraction shifts the geometry, so clouds slide smoothly between texels.
        final float uBase = MathHelper.floor(offX) * 0.00390625f;
        final float vBase = MathHelper.floor(offZ) * 0.00390625f;
        final float fracX = (float)(offX - MathHelper.floor(offX));
        final float fracZ = (float)(offZ - MathHelper.floor(offZ));

        GlStateManager.scale(12.0f, 1.0f, 12.0f);
        for (int i1 = 0; i1 < 2; ++i1) {
            if (i1 == 0) {
                GlStateManager.colorMask(false, false, false, false);
            }
            else {
                switch (pass) {
                    case 0: {
                        GlStateManager.colorMask(false, true, true, true);
                        break;
                    }
                    case 1: {
                        GlStateManager.colorMask(true, false, false, true);
                        break;
                    }
                    case 2: {
                        GlStateManager.colorMask(true, true, true, true);
                        break;
                    }
                }
            }
            this.renderChunkFoo.renderCached();
        }

        if (this.renderChunkFoo.shouldRebuild()) {
            this.renderChunkFoo.beginRebuild();
            // An 8 by 8 grid of tiles, with gridX and gridZ from -3 to 4, each tile 8 units or 96
            // blocks wide.
            for (int gridX = -3; gridX <= 4; ++gridX) {
                for (int gridZ = -3; gridZ <= 4; ++gridZ) {
                    builder.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexColorNormalPadFormat);
                    final float baseX = gridX * 8;
                    final float baseZ = gridZ * 8;
                    final float originX = baseX - fracX;
                    final float originZ = baseZ - fracZ;
                    // The underside is built only while cloudY is above -5 and the top only while
                    // cloudY is at most 5, so from far below or far above only the facing side is
                    // built. The top sits 1/1024 below height 4.
                    if (cloudY > -5.0f) {
                        builder.vertex3d(originX + 0.0f, cloudY + 0.0f, originZ + 8.0f).put2d((baseX + 0.0f) * 0.00390625f + uBase, (baseZ + 8.0f) * 0.00390625f + vBase).color(sideX, sideY, sideZ, 0.8f).putVec3(0.0f, -1.0f, 0.0f).nextVertex();
                        builder.vertex3d(originX + 8.0f, cloudY + 0.0f, originZ + 8.0f).put2d((baseX + 8.0f) * 0.00390625f + uBase, (baseZ + 8.0f) * 0.00390625f + vBase).color(sideX, sideY, sideZ, 0.8f).putVec3(0.0f, -1.0f, 0.0f).nextVertex();
                        builder.vertex3d(originX + 8.0f, cloudY + 0.0f, originZ + 0.0f).put2d((baseX + 8.0f) * 0.00390625f + uBase, (baseZ + 0.0f) * 0.00390625f + vBase).color(sideX, sideY, sideZ, 0.8f).putVec3(0.0f, -1.0f, 0.0f).nextVertex();
                        builder.vertex3d(originX + 0.0f, cloudY + 0.0f, originZ + 0.0f).put2d((baseX + 0.0f) * 0.00390625f + uBase, (baseZ + 0.0f) * 0.00390625f + vBase).color(sideX, sideY, sideZ, 0.8f).putVec3(0.0f, -1.0f, 0.0f).nextVertex();
                    }
                    if (cloudY <= 5.0f) {
                        builder.vertex3d(originX + 0.0f, cloudY + 4.0f - 9.765625E-4f, originZ + 8.0f).put2d((baseX + 0.0f) * 0.00390625f + uBase, (baseZ + 8.0f) * 0.00390625f + vBase).color(red, green, blue, 0.8f).putVec3(0.0f, 1.0f, 0.0f).nextVertex();
                        builder.vertex3d(originX + 8.0f, cloudY + 4.0f - 9.765625E-4f, originZ + 8.0f).put2d((baseX + 8.0f) * 0.00390625f + uBase, (baseZ + 8.0f) * 0.00390625f + vBase).color(red, green, blue, 0.8f).putVec3(0.0f, 1.0f, 0.0f).nextVertex();
                        builder.vertex3d(originX + 8.0f, cloudY + 4.0f - 9.765625E-4f, originZ + 0.0f).put2d((baseX + 8.0f) * 0.00390625f + uBase, (baseZ + 0.0f) * 0.00390625f + vBase).color(red, green, blue, 0.8f).putVec3(0.0f, 1.0f, 0.0f).nextVertex();
                        builder.vertex3d(originX + 0.0f, cloudY + 4.0f - 9.765625E-4f, originZ + 0.0f).put2d((baseX + 0.0f) * 0.00390625f + uBase, (baseZ + 0.0f) * 0.00390625f + vBase).color(red, green, blue, 0.8f).putVec3(0.0f, 1.0f, 0.0f).nextVertex();
                    }
                    // -X faces are built for tiles with gridX above -1, and +X faces for gridX up
                    // to 1, so gridX -2 gets only +X faces, 0 gets both, and 3 only -X faces. The
                    // Z sides follow the same rule, and the +X and +Z faces sit 1/1024 inside each
                    // cell.
                    if (gridX > -1) {
                        for (int cell = 0; cell < 8; ++cell) {
                            builder.vertex3d(originX + cell + 0.0f, cloudY + 0.0f, originZ + 8.0f).put2d((baseX + cell + 0.5f) * 0.00390625f + uBase, (baseZ + 8.0f) * 0.00390625f + vBase).color(shadeX, shadeY, shadeZ, 0.8f).putVec3(-1.0f, 0.0f, 0.0f).nextVertex();
                            builder.vertex3d(originX + cell + 0.0f, cloudY + 4.0f, originZ + 8.0f).put2d((baseX + cell + 0.5f) * 0.00390625f + uBase, (baseZ + 8.0f) * 0.00390625f + vBase).color(shadeX, shadeY, shadeZ, 0.8f).putVec3(-1.0f, 0.0f, 0.0f).nextVertex();
                            builder.vertex3d(originX + cell + 0.0f, cloudY + 4.0f, originZ + 0.0f).put2d((baseX + cell + 0.5f) * 0.00390625f + uBase, (baseZ + 0.0f) * 0.00390625f + vBase).color(shadeX, shadeY, shadeZ, 0.8f).putVec3(-1.0f, 0.0f, 0.0f).nextVertex();
                            builder.vertex3d(originX + cell + 0.0f, cloudY + 0.0f, originZ + 0.0f).put2d((baseX + cell + 0.5f) * 0.00390625f + uBase, (baseZ + 0.0f) * 0.00390625f + vBase).color(shadeX, shadeY, shadeZ, 0.8f).putVec3(-1.0f, 0.0f, 0.0f).nextVertex();
                        }
                    }
                    if (gridX <= 1) {
                        for (int cell = 0; cell < 8; ++cell) {
                            builder.vertex3d(originX + cell + 1.0f - 9.765625E-4f, cloudY + 0.0f, originZ + 8.0f).put2d((baseX + cell + 0.5f) * 0.00390625f + uBase, (baseZ + 8.0f) * 0.00390625f + vBase).color(shadeX, shadeY, shadeZ, 0.8f).putVec3(1.0f, 0.0f, 0.0f).nextVertex();
                            builder.vertex3d(originX + cell + 1.0f - 9.765625E-4f, cloudY + 4.0f, originZ + 8.0f).put2d((baseX + cell + 0.5f) * 0.00390625f + uBase, (baseZ + 8.0f) * 0.00390625f + vBase).color(shadeX, shadeY, shadeZ, 0.8f).putVec3(1.0f, 0.0f, 0.0f).nextVertex();
                            builder.vertex3d(originX + cell + 1.0f - 9.765625E-4f, cloudY + 4.0f, originZ + 0.0f).put2d((baseX + cell + 0.5f) * 0.00390625f + uBase, (baseZ + 0.0f) * 0.00390625f + vBase).color(shadeX, shadeY, shadeZ, 0.8f).putVec3(1.0f, 0.0f, 0.0f).nextVertex();
                            builder.vertex3d(originX + cell + 1.0f - 9.765625E-4f, cloudY + 0.0f, originZ + 0.0f).put2d((baseX + cell + 0.5f) * 0.00390625f + uBase, (baseZ + 0.0f) * 0.00390625f + vBase).color(shadeX, shadeY, shadeZ, 0.8f).putVec3(1.0f, 0.0f, 0.0f).nextVertex();
                        }
                    }
                    if (gridZ > -1) {
                        for (int cell = 0; cell < 8; ++cell) {
                            builder.vertex3d(originX + 0.0f, cloudY + 4.0f, originZ + cell + 0.0f).put2d((baseX + 0.0f) * 0.00390625f + uBase, (baseZ + cell + 0.5f) * 0.00390625f + vBase).color(topX, topY, topZ, 0.8f).putVec3(0.0f, 0.0f, -1.0f).nextVertex();
                            builder.vertex3d(originX + 8.0f, cloudY + 4.0f, originZ + cell + 0.0f).put2d((baseX + 8.0f) * 0.00390625f + uBase, (baseZ + cell + 0.5f) * 0.00390625f + vBase).color(topX, topY, topZ, 0.8f).putVec3(0.0f, 0.0f, -1.0f).nextVertex();
                            builder.vertex3d(originX + 8.0f, cloudY + 0.0f, originZ + cell + 0.0f).put2d((baseX + 8.0f) * 0.00390625f + uBase, (baseZ + cell + 0.5f) * 0.00390625f + vBase).color(topX, topY, topZ, 0.8f).putVec3(0.0f, 0.0f, -1.0f).nextVertex();
                            builder.vertex3d(originX + 0.0f, cloudY + 0.0f, originZ + cell + 0.0f).put2d((baseX + 0.0f) * 0.00390625f + uBase, (baseZ + cell + 0.5f) * 0.00390625f + vBase).color(topX, topY, topZ, 0.8f).putVec3(0.0f, 0.0f, -1.0f).nextVertex();
                        }
                    }
                    if (gridZ <= 1) {
                        for (int cell = 0; cell < 8; ++cell) {
                            builder.vertex3d(originX + 0.0f, cloudY + 4.0f, originZ + cell + 1.0f - 9.765625E-4f).put2d((baseX + 0.0f) * 0.00390625f + uBase, (baseZ + cell + 0.5f) * 0.00390625f + vBase).color(topX, topY, topZ, 0.8f).putVec3(0.0f, 0.0f, 1.0f).nextVertex();
                            builder.vertex3d(originX + 8.0f, cloudY + 4.0f, originZ + cell + 1.0f - 9.765625E-4f).put2d((baseX + 8.0f) * 0.00390625f + uBase, (baseZ + cell + 0.5f) * 0.00390625f + vBase).color(topX, topY, topZ, 0.8f).putVec3(0.0f, 0.0f, 1.0f).nextVertex();
                            builder.vertex3d(originX + 8.0f, cloudY + 0.0f, originZ + cell + 1.0f - 9.765625E-4f).put2d((baseX + 8.0f) * 0.00390625f + uBase, (baseZ + cell + 0.5f) * 0.00390625f + vBase).color(topX, topY, topZ, 0.8f).putVec3(0.0f, 0.0f, 1.0f).nextVertex();
                            builder.vertex3d(originX + 0.0f, cloudY + 0.0f, originZ + cell + 1.0f - 9.765625E-4f).put2d((baseX + 0.0f) * 0.00390625f + uBase, (baseZ + cell + 0.5f) * 0.00390625f + vBase).color(topX, topY, topZ, 0.8f).putVec3(0.0f, 0.0f, 1.0f).nextVertex();
                        }
                    }
                    context.draw();
                }
            }
            this.renderChunkFoo.endRebuild();
        }
        GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
        GlStateManager.disableBlend();
        GlStateManager.enableCull();
    }

    /**
     * Empties the pending set and stops chunkSorter's own work; reloadRenderers calls it before
     * building a new grid.
     */
    protected void stopChunkUpdates() {
        this.pendingChunkUpdates.clear();
        this.chunkSorter.stopChunkUpdates();
    }

    static {
        moonTexture = new ResourceLocation(StringTable3.strings[0x1f97 & 0x3df]);
        sunTexture = new ResourceLocation(StringTable3.strings[0x23fc & 0xb9a]);
        worldBorderTexture = new ResourceLocation(StringTable3.strings[0x139e & 0x39a]);
        frustumPlanes = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(Direction2.VALUES)));
    }
}
