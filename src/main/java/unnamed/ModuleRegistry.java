/*
 * Holds the game objects as an ordered set for display, plus a map from class to instance for
 * lookup. init only constructs objects and then re-sorts whatever modules already holds. Nothing
 * in this class adds to modules or modulesByType, so they are filled from outside it.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.LinkedHashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class ModuleRegistry {

    private LinkedHashSet<GameObject> modules;
    private ConcurrentHashMap<Class<? extends GameObject>, GameObject> modulesByType;

    /**
     * Both collections start empty, and getModule returns null until some entry for the class is
     * present.
     */
    public ModuleRegistry() {
        modulesByType = new ConcurrentHashMap<>();
        modules = Sets.newLinkedHashSet();
    }

    public void init() {
        new HotbarDisplay();
        new ChatLinkHandler();
        new ChatFilter();
        new UserFileList();
        new HitboxRenderer();
        new MentionSound();
        new HudCategory();
        new StatsLabel();
        new ConnectionStatusValue();
        new ProgressHud();
        new ScoreboardOverlay();
        new UptimeValue();
        new CompassHud();
        new OverlayWidget();
        new GameInfoEntry();
        new MemoryInfoEntry();
        new MiscCategory();
        new ItemCountValue();
        new HeartsModule();
        new ModuleBase();
        new ResourcePackList();
        new ClientSettings();
        new PromptScreen();
        new RenderCategory();
        new SettingsPanel2();
        new ZoomModule();
        new ParticleConfig();
        new ChunkInfoOverlay();
        new ComboTracker();
        new MiscSettings();
        new SpeedDisplay();
        new Base64ImageOverlay();
        new TimedValueOverlay();
        new SliderCategory();
        new DateDisplay();
        new StatusDisplay();
        new MotionBlur();
        new MobRenderer2();
        new ReloadScreen();
        new OptionsButtonsScreen();
        new StatusEffectPanel();
        new SettingsPanel();
        new ArmorOverlay();
        new FogScreen();
        // Objects whose getLiving is true come first, then the rest, and each group is ordered by
        // getConstantName. Example: living B, non-living A and living A sort as living A, living
        // B, non-living A. The sorted result is a new set, so a reference taken from getModules
        // before init still points at the old order.
        modules = modules.stream().sorted((m1, m2) -> m1.getLiving() && !m2.getLiving() ? -1 : !m1.getLiving() && m2.getLiving() ? 1 : m1.getConstantName().compareTo(m2.getConstantName())).collect(Collectors.toCollection(LinkedHashSet::new));
    }

    public ConcurrentHashMap<Class<? extends GameObject>, GameObject> getModulesByType() {
        return modulesByType;
    }

    public LinkedHashSet<GameObject> getModules() {
        return modules;
    }

    // The HUD editor and the module list ask for the same ordered set by these names.

    public LinkedHashSet<GameObject> getActors() {
        return getModules();
    }

    public LinkedHashSet<GameObject> getKeyBindings() {
        return getModules();
    }

    /**
     * Returns null when no instance is mapped to exactly this class; a subclass key does not
     * match.
     */
    public GameObject getModule(Class<? extends GameObject> type) {
        return modulesByType.get(type);
    }

}
