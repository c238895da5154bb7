package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.google.common.collect.ImmutableMap;
import java.lang.reflect.Field;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;
import org.lwjgl.util.vector.Vector3f;

/**
 * Block models, face UVs, vertex layouts and atlas packing. BakedQuad, VertexBuilder and AtlasSprite
 * ask DisplayManager, whose set-up stops on a hidden string: quads are not baked here, and the
 * atlas test's sprites are made without their constructor.
 */
class RenderingTest {

    private static BlockModel child(String parent, Map<String, String> textures, ModelTransforms display) {
        return new BlockModel(new ResourceLocation(parent), textures, true, true, display);
    }

    private static Transformation turn(float y) {
        return new Transformation(new Vector3f(0, y, 0), new Vector3f(), new Vector3f(1, 1, 1));
    }

    private static ModelTransforms display(Transformation thirdPerson, Transformation gui) {
        Transformation none = Transformation.DEFAULT;
        return new ModelTransforms(thirdPerson, none, none, gui, none, none);
    }

    private static float[] corner(BlockFaceUv uv, int i) {
        return new float[] {uv.getU(i), uv.getV(i)};
    }

    @Test
    void childModelTakesItsParentsElementsTexturesAndDisplay() {
        Map<Direction2, BlockFace> faces = new EnumMap<>(Direction2.class);
        faces.put(Direction2.NORTH, new BlockFace(Direction2.NORTH, 0, "#side", new BlockFaceUv(null, 0)));
        faces.put(Direction2.WEST, new BlockFace(null, -1, "#side", new BlockFaceUv(null, 0)));
        faces.put(Direction2.EAST, new BlockFace(null, -1, "#side", new BlockFaceUv(new float[] {1, 2, 3, 4}, 0)));
        BlockElement slab = new BlockElement(new Vector3f(0, 0, 4), new Vector3f(16, 8, 12), faces, null, true);
        BlockModel parent = new BlockModel(List.of(slab), ImmutableMap.of("particle", "#side"), true, true, display(turn(45), turn(30)));
        Map<String, String> textures = ImmutableMap.of("top", "blocks/stone_top", "side", "blocks/stone");
        BlockModel child = child("block/half_slab", textures, display(Transformation.DEFAULT, turn(90)));
        // linked as ModelBaker.linkModels links the loaded models
        Map<ResourceLocation, BlockModel> models = ImmutableMap.of(new ResourceLocation("block/half_slab"), parent,
            new ResourceLocation("block/slab"), child);
        models.values().forEach(m -> m.linkParent(models));
        BlockModel.checkCircularParents(models);

        assertTrue(child.isFullyResolved());
        assertSame(parent.getElements(), child.getElements());
        assertEquals("blocks/stone_top", child.resolveTexture("#top"));
        assertEquals("blocks/stone", child.resolveTexture("particle"));
        assertEquals(turn(90), child.getTransforms().gui);
        assertEquals(turn(45), child.getTransforms().thirdPerson);
        // a face without UVs maps the part of the texture the element covers, v growing downward
        assertArrayEquals(new float[] {0, 8}, corner(faces.get(Direction2.NORTH).uv, 0));
        assertArrayEquals(new float[] {16, 16}, corner(faces.get(Direction2.NORTH).uv, 2));
        assertArrayEquals(new float[] {4, 8, 12, 16}, faces.get(Direction2.WEST).uv.uvs);
        assertArrayEquals(new float[] {1, 2, 3, 4}, faces.get(Direction2.EAST).uv.uvs);
    }

    @Test
    void brokenChainsAndUnresolvedVariablesAreCaught() {
        BlockModel orphan = child("block/missing", ImmutableMap.of("a", "#b", "b", "#a"), ModelTransforms.DEFAULT);
        orphan.linkParent(Map.of());
        assertFalse(orphan.isFullyResolved());
        assertTrue(orphan.getElements().isEmpty());
        assertFalse(orphan.hasTexture("a"));
        assertFalse(orphan.hasTexture("none"));

        Map<ResourceLocation, BlockModel> loop = ImmutableMap.of(new ResourceLocation("block/a"), child("block/b", Map.of(), ModelTransforms.DEFAULT),
            new ResourceLocation("block/b"), child("block/a", Map.of(), ModelTransforms.DEFAULT));
        loop.values().forEach(m -> m.linkParent(loop));
        assertThrows(BlockStateException.class, () -> BlockModel.checkCircularParents(loop));
    }

    @Test
    void variantsAndFaceUvsTurnByQuarterTurns() {
        assertEquals(Direction2.EAST, ModelRotation.X0_Y90.rotateFacing(Direction2.NORTH));
        assertEquals(Direction2.EAST, ModelRotation.X90_Y90.rotateFacing(Direction2.UP));
        assertSame(ModelRotation.X270_Y90, ModelRotation.fromXY(-90, 450));
        assertNull(ModelRotation.fromXY(45, 0));
        for (ModelRotation rotation : ModelRotation.values()) {
            EnumSet<Direction2> turned = EnumSet.noneOf(Direction2.class);
            for (Direction2 face : Direction2.values()) {
                turned.add(rotation.rotateFacing(face));
            }
            assertEquals(6, turned.size(), rotation.name());
        }
        float[] point = {0, 0, 0};
        ModelRotation.X0_Y90.rotatePoint(point);
        assertArrayEquals(new float[] {1, 0, 0}, point, 1e-6F);

        BlockFaceUv straight = new BlockFaceUv(new float[] {0, 0, 16, 16}, 0);
        for (int turns = 1; turns < 4; turns++) {
            BlockFaceUv turned = new BlockFaceUv(new float[] {0, 0, 16, 16}, turns * 90);
            for (int i = 0; i < 4; i++) {
                assertArrayEquals(corner(straight, (i + turns) % 4), corner(turned, i));
                assertEquals(i, turned.unrotatedIndex((i + turns) % 4));
            }
        }
    }

    @Test
    void vertexLayoutsPlaceEachElementAfterTheLast() {
        VertexFormat block = DefaultVertexFormats.blockVertexFormat;
        assertEquals(7, block.getIntSize());
        assertEquals(12, block.getColorOffset());
        assertEquals(24, block.getUvOffset(1));
        assertEquals(28, VertexFormats.createLayoutB().getNormalOffset());
        VertexElement position = DefaultVertexFormats.positionElement;
        assertEquals(12, new VertexFormat().addElement(position).addElement(position).getSize());
        assertEquals(VertexUsage.UV, new VertexElement(1, VertexAttribType.FLOAT, VertexUsage.COLOR, 2).getUsage());
    }

    @Test
    void atlasPacksSpritesApartInsideAPowerOfTwoSheet() throws Exception {
        TextureStitcher stitcher = new TextureStitcher(128, 128, true, 0, 3); // as SpriteAtlas: 3 mip levels
        for (int size : new int[] {16, 16, 4, 8, 4, 16, 8}) {
            stitcher.addSprite(sprite(size));
        }
        stitcher.stitch();
        int width = stitcher.getCurrentWidth();
        int height = stitcher.getCurrentHeight();
        assertEquals(0, (width & width - 1) | (height & height - 1));
        List<AtlasSprite> placed = stitcher.getStitchedSprites();
        assertEquals(7, placed.size());
        for (AtlasSprite a : placed) {
            assertTrue(a.getOriginX() + a.getWidth() <= width && a.getOriginY() + a.getHeight() <= height);
            assertEquals(0, (a.getOriginX() | a.getOriginY()) % 8, "mip alignment");
            assertEquals(a.getOriginX() / (float) width, a.getMinU(), 1e-3F);
            for (AtlasSprite b : placed) {
                assertTrue(a == b || a.getOriginX() + a.getWidth() <= b.getOriginX() || b.getOriginX() + b.getWidth() <= a.getOriginX()
                    || a.getOriginY() + a.getHeight() <= b.getOriginY() || b.getOriginY() + b.getHeight() <= a.getOriginY(), "overlap");
            }
        }
        TextureStitcher small = new TextureStitcher(32, 32, true, 0, 0);
        small.addSprite(sprite(64));
        assertThrows(CrashException.class, small::stitch);
    }

    @Test
    void aChunkMarkedDirtyHasTheVisibleChunksWorkedOutAgainWithTheCameraStill() throws Exception {
        RenderGlobal renderer = allocate(RenderGlobal.class); // its constructor needs GL
        ChunkGrid grid = allocate(ChunkGrid.class);
        grid.sizeX = grid.height = grid.sizeZ = 1;
        grid.chunks = new WorldRenderer2[] {allocate(WorldRenderer2.class)};
        Field frustum = RenderGlobal.class.getDeclaredField("viewFrustum");
        frustum.setAccessible(true);
        frustum.set(renderer, grid);
        renderer.onAreaUpdate(0, 0, 0, 15, 256, 15); // a column's data arrives, as PacketDispatcher.readChunk marks it
        assertTrue(grid.chunks[0].isNeedsUpdate());
        assertTrue(renderer.needsRebuild, "setupTerrain's flood fill runs again");
    }

    @Test
    void theFrameGoesThroughItsFramebufferWithTheSkyOnAndNotWithAntialiasing() throws Exception {
        GameSettings options = allocate(GameSettings.class); // its constructor needs the display
        options.showXpOrbs = true; // the sky, on by default
        options.showTooltips = true; // framebuffers chosen
        GameClient2 game = allocate(GameClient2.class);
        game.options = options;
        Field settings = DisplayManager.class.getDeclaredField("settings");
        Field instance = GameClient2.class.getDeclaredField("instance");
        Field samples = DisplayManager.class.getDeclaredField("antialiasSamples");
        for (Field field : new Field[] {settings, instance, samples}) {
            field.setAccessible(true);
        }
        Object before = settings.get(null);
        settings.set(null, options);
        instance.set(null, game);
        GlCompat.fboSupported = true;
        try {
            assertTrue(DisplayManager.isSkyEnabled());
            assertTrue(GlCompat.isFboEnabled());
            samples.set(null, 4);
            assertFalse(GlCompat.isFboEnabled());
        } finally {
            samples.set(null, 0);
            instance.set(null, null);
            settings.set(null, before);
            GlCompat.fboSupported = false;
        }
    }

    @Test
    void theModernGlCheckFollowsTheDetectedVersion() {
        Version before = DisplayManager.glVersion; // cached, so no context is asked
        try {
            DisplayManager.glVersion = new Version(4, 5);
            assertTrue(DisplayManager.isModernGlVersion());
            DisplayManager.glVersion = new Version(2, 1);
            assertFalse(DisplayManager.isModernGlVersion());
        } finally {
            DisplayManager.glVersion = before;
        }
    }

    @Test
    void bothGuiScalesFollowTheGuiScaleOptionNotTheMipLevels() throws Exception {
        GameClient2 game = allocate(GameClient2.class);
        game.options = allocate(GameSettings.class);
        game.options.particleMode = 2; // the GUI scale option, saved as guiScale
        game.options.guiScale = 4; // the mip levels
        game.packManager = allocate(LanguageManager.class);
        game.displayWidth = 1920;
        game.displayHeight = 1080;
        Field instance = GameClient2.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, game);
        try {
            assertEquals(2, new ScaledResolution(game).getScale());
            assertEquals(2, ScaleUtil.getGuiScale());
        } finally {
            instance.set(null, null);
        }
    }

    private static <T> T allocate(Class<T> type) throws Exception {
        Field unsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        return type.cast(((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(type));
    }

    private static AtlasSprite sprite(int size) throws Exception {
        AtlasSprite sprite = allocate(AtlasSprite.class);
        sprite.setWidth(size);
        sprite.setHeight(size);
        return sprite;
    }
}
