package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;

/**
 * The client's own features. Their screens and the HUD need a window; the profiler chart's data
 * does not. The renderer begins one section a frame and switches from pass to pass inside it, so a
 * frame closes all it opened and the chart shows the passes side by side.
 */
class ClientFeaturesTest {
    @Test
    void framesProfiledPassByPassCloseTheirSectionsAndChartThePassesAsSiblings() throws Exception {
        // A section's start reads a display switch from the options, which are made without their
        // constructor (it needs the display).
        Field unsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        Field settings = DisplayManager.class.getDeclaredField("settings");
        settings.setAccessible(true);
        settings.set(null, ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(GameSettings.class));
        SectionProfiler profiler = new SectionProfiler();
        profiler.enabled = true;
        String idle = profiler.getCurrentSection();

        for (int frame = 0; frame < 3; frame++) {
            profiler.startSection("root");
            profiler.beginSection("level");
            for (String pass : new String[] {"clear", "camera", "terrain", "entities"}) {
                profiler.switchSection(pass);
            }
            profiler.endSection();
            profiler.endSection();
            assertEquals(idle, profiler.getCurrentSection());
        }

        List<ProfileEntry> chart = profiler.getSectionBreakdown("root");
        Set<String> passes = chart.subList(1, chart.size()).stream().map(entry -> entry.name).collect(Collectors.toSet());
        assertTrue(passes.containsAll(Set.of("level", "clear", "camera", "terrain", "entities")), passes.toString());
        assertEquals(100.0, chart.get(0).relativePercent);
    }

    /** An emote's loops count down once per wrap, however many bones it moves. */
    @Test
    void aLoopingAnimationCountsOneLoopPerWrapOverAllItsBones() {
        ModelGroup group = new ModelGroup("emote");
        ModelSkeleton skeleton = new ModelSkeleton("player");
        for (String name : new String[] {"arm", "leg"}) {
            group.children.put(name, new Timeline(name));
            skeleton.addBone(new ModelBone(skeleton.boneList.size(), name, null, null, new Matrix4()));
        }
        AnimationPlayer player = new AnimationPlayer(group, true);
        player.length = 10;
        player.loops = 3;
        player.time = 9.5f;
        player.applyTo(skeleton, 1.0f);
        assertEquals(2, player.loops);
        assertFalse(player.isFinished());
    }

    private static <T> T bare(Class<T> type) throws Exception {
        Field unsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        return type.cast(((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(type));
    }

    /** A model point turns with the mob's yaw about the vertical, as the model is drawn. */
    @Test
    void aModelPointTurnsWithTheYawAboutTheVerticalAxis() throws Exception {
        SkeletonData data = new SkeletonData();
        data.scale = 1;
        Creeper mob = bare(Creeper.class);
        mob.rotationYaw = 90;
        Vec4 point = new MobRenderer(null, data).computeTransform(mob, new ModelBone(0, "body", null, null, new Matrix4()), 1, 1, 0, 1);
        assertArrayEquals(new float[] {0, 1, 1}, new float[] {point.x, point.y, point.z}, 1e-5f);
    }

    /** A lit mob's light leaves with the mob, and not when a mob comes into the world. */
    @Test
    void aDynamicLightIsDroppedWhenItsEntityLeavesTheWorld() throws Exception {
        Field settings = DisplayManager.class.getDeclaredField("settings");
        settings.setAccessible(true);
        settings.set(null, bare(GameSettings.class));
        Field field = DynamicLights.class.getDeclaredField("trackers");
        field.setAccessible(true);
        Creeper mob = bare(Creeper.class);
        ((java.util.Map<Integer, DynamicLight>) field.get(null)).put(mob.getEntityId(), new DynamicLight(mob));
        RenderGlobal renderer = bare(RenderGlobal.class);
        renderer.onBlockEntityAdded(mob);
        assertEquals(1, DynamicLights.getTrackerCount());
        renderer.onBlockEntityRemoved(mob);
        assertEquals(0, DynamicLights.getTrackerCount());
    }
}
