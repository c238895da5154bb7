/*
 * Builds a page of settings. The constructor creates each setting as a SettingBuilder owned by
 * this screen, with a label from ColorStrings and a starting value, and stores what each builder
 * chain returns in a numbered field. The builders join the inherited components list as they are
 * created, and properties copies that list once the last one exists, so construction order fixes
 * the order of properties. Named fields then point at the same objects, so callers can reach a
 * setting without knowing its number. getRefreshRate supplies one starting value from the display,
 * and getUploadLevel reads the chosen index of one choice setting.
 */
package unnamed;

import java.awt.Color;
import java.awt.GraphicsEnvironment;

public class OptionsScreen extends GameObject
{
    /**
     * These are numbered holders for the built settings. A number says nothing about build order
     * or purpose, so find a setting by the assignment that fills it, and read it through a named
     * field below where one exists.
     */
    public final SettingBuilder optionButton1;
    public final SettingBuilder optionButton2;
    public final SettingBuilder optionButton3;
    public final SettingBuilder optionButton4;
    public final SettingBuilder optionButton5;
    public final SettingBuilder optionButton6;
    public final SettingBuilder optionButton7;
    public final SettingBuilder optionButton8;
    public final SettingBuilder optionButton9;
    public final SettingBuilder optionButton10;
    public final SettingBuilder optionButton11;
    public final SettingBuilder optionButton12;
    public final SettingBuilder optionButton13;
    public final SettingBuilder optionButton14;
    /** optionButton7 ("Inventory Mode": default, centre, right), when the inventory moves aside for the effect column (ItemPanelRenderer). */
    public final SettingBuilder effectsLayout;
    public final SettingBuilder optionButton15;
    public final SettingBuilder optionButton16;
    public final SettingBuilder optionButton17;
    public final SettingBuilder optionButton18;
    public final SettingBuilder optionButton19;
    public final SettingBuilder optionButton20;
    public final SettingBuilder optionButton21;
    public final SettingBuilder optionButton22;
    public final SettingBuilder optionButton23;
    public final SettingBuilder optionButton24;
    public final SettingBuilder optionButton25;
    public final SettingBuilder optionButton26;
    public final SettingBuilder optionButton27;
    public final SettingBuilder optionButton28;
    public final SettingBuilder optionButton29;
    public final SettingBuilder optionButton30;
    public final SettingBuilder optionButton31;
    public final SettingBuilder optionButton32;
    public final SettingBuilder optionButton33;
    public final SettingBuilder optionButton34;
    public final SettingBuilder optionButton35;
    public final SettingBuilder optionButton36;
    public final SettingBuilder optionButton37;
    public final SettingBuilder optionButton38;
    public final SettingBuilder optionButton39;
    public final SettingBuilder optionButton40;
    public final SettingBuilder optionButton41;
    public final SettingBuilder optionButton42;
    public final SettingBuilder optionButton43;
    public final SettingBuilder optionButton44;
    public final SettingBuilder optionButton45;
    public final SettingBuilder optionButton46;
    // The options under the names the game loop, the screens and the renderers read them by. The
    // page's labels stand in build order in StringTable 706-764 (the indices the constructor reads),
    // so each name points at the slot whose label names what its callers do. No label settles
    // shadedEdges, musicOption, iconSetting, zoomSetting, tickerSetting, blockHit and textures
    // (no caller): they keep the slots they were first given.
    public final SettingBuilder sliders;
    public final SettingBuilder compactScrollbar;
    public final SettingBuilder animateSelection;
    public final SettingBuilder shadedEdges;
    public final SettingBuilder hideBackground;
    public final SettingBuilder panorama;
    public final SettingBuilder spinningLogo;
    public final SettingBuilder musicOption;
    public final SettingBuilder achievementToasts;
    public final SettingBuilder iconSetting;
    public final SettingBuilder zoomSetting;
    public final SettingBuilder customGuiScale;
    public final SettingBuilder textures;
    public final SettingBuilder unfocusedFps;
    public final SettingBuilder menuFps;
    public final SettingBuilder hitParticles;
    public final SettingBuilder voidParticles;
    public final SettingBuilder preciseFps;
    public final SettingBuilder hurtCamera;
    public final SettingBuilder blockBreak;
    public final SettingBuilder noHitDelay;
    public final SettingBuilder borderlessFullscreen;
    public final SettingBuilder skipWorldGc;
    public final SettingBuilder tickerSetting;
    public final SettingBuilder minimalBobbing;
    public final SettingBuilder monitorToggle;
    public final SettingBuilder maxParticles;
    public final SettingBuilder showIcon;
    public final SettingBuilder showNames;
    public final SettingBuilder showBackground;
    public final SettingBuilder showOwn;
    public final SettingBuilder enchantmentGlint;
    public final SettingBuilder particles;
    /** Grass, flowers and other plants are drawn (BlockRenderer skips them when off). */
    public final SettingBuilder showPlants;
    /** Blocks can be hit while an item is in use (sword blocking, eating). */
    public final SettingBuilder blockHit;
    /** Reduced debug drawing: the hitbox debug view shows only the box, without the eye-height strip and look line. */
    public final SettingBuilder debugBoxes;
    /** The chunk upload throttle, from 0 (off) to 5 (the longest pause before each upload). */
    public final SettingBuilder lazyChunkLoading;
    /** Every setting of this page in the order built, as the settings file saves and loads them. */
    public final SettingBuilder[] properties;
    
    /**
     * Gives optionButton45 (menuFps) its starting value: the refresh rate of the display, or 60
     * when no rate can be read.
     */
    private int getRefreshRate() {
        // With no display, asking GraphicsEnvironment for screen devices throws HeadlessException,
        // so this check has to come first.
        if (GraphicsEnvironment.isHeadless()) {
            return 60;
        }
        // Only the first device in the array counts. With several monitors, this may not be the
        // one the window is on.
        int refreshRate = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()[0].getDisplayMode().getRefreshRate();
        // DisplayMode reports 0 (REFRESH_RATE_UNKNOWN) when the rate is unknown. A 144 Hz monitor
        // returns 144 unchanged, and an unknown rate falls back to 60.
        if (refreshRate == 0) {
            refreshRate = 60;
        }
        return refreshRate;
    }
    
    public OptionsScreen() {
        // GameObject receives the page's name and two fixed arguments. It owns the components list
        // that every SettingBuilder below joins, so this call must run before the first builder is
        // made.
        super(ColorStrings.strings[0x37d2 & 0x1ace & (0x23eb & 0x3fea)], ~0 & ~0, (~0x3d7e & 0xc12) != 0);
        // created only for its registration with this screen
        new SettingBuilder(this, ColorStrings.strings[0x12ef & ~0x2f90 & (~0x3880 & ~0x3880)]);
        // Choice settings are built in three steps: first the builder with its setObject value,
        // then its label array, then setStrings, whose return value fills the field. The local
        // variable is not read again after that.
        final SettingBuilder property2 = new SettingBuilder(this, ColorStrings.strings[~0x82c & ~0x5438 & (0x13c7 & 0x4aeb)]).setObject(0x80a & 0x5400);
        final String[] labels = new String[~0x5fac & 0x8a3];
        // Each slot of the array takes one ColorStrings entry, and a slot left unfilled would stay
        // a null label.
        labels[0x201c & 0x4800] = ColorStrings.strings[0x57e7 & 0x39f7 & (~0x1400 & ~0x1600)];
        labels[0x5069 & 0x2081] = ColorStrings.strings[0x17d5 & 0x3edd & (~0x5d3b & 0x63f4)];
        labels[0x2d1a & 0x62] = ColorStrings.strings[0x1afd & 0x1aef & (~0x3c20 & 0x6f7)];
        this.optionButton7 = property2.setStrings(labels);
        // An on/off setting gets a ColorStrings label and a starting state from setBoolean, and
        // registers at this point in the build order.
        this.optionButton46 = new SettingBuilder(this, ColorStrings.strings[0x17ff & 0x2ff & (~0x4029 & 0x3fcf)]).setBoolean((~0x7737 & 0x4001) != 0);
        this.optionButton21 = new SettingBuilder(this, ColorStrings.strings[~0x2c38 & 0x52c7 & (~0x6528 & 0x6ec7)]).setBoolean((0x4153 & 0x22a9) != 0);
        this.optionButton39 = new SettingBuilder(this, ColorStrings.strings[0x2ff9 & ~0x7017 & (~0x2d06 & ~0x2d26)]).setBoolean((0x20c1 & 0x1031) != 0);
        this.optionButton26 = new SettingBuilder(this, ColorStrings.strings[0x22dd & 0x27dd & (~0x2136 & ~0x6536)]).setBoolean((~0x7ffa & 0x4080) != 0);
        this.optionButton19 = new SettingBuilder(this, ColorStrings.strings[0x7bdf & 0x4fda & (0x32eb & ~0x4905)]).setBoolean((0x44a9 & 0x2013) != 0);
        this.optionButton11 = new SettingBuilder(this, ColorStrings.strings[0x77ff & 0x43fb & (~0x3934 & 0x32fb)]).setBoolean((6 & 0x2c10) != 0);
        this.optionButton17 = new SettingBuilder(this, ColorStrings.strings[0x43df & ~0x3123 & (0x3bfd & ~0x6412)]).setBoolean((~0x7bad & 0x5120) != 0);
        this.optionButton35 = new SettingBuilder(this, ColorStrings.strings[~0x6900 & 0x6cf & (~0x4110 & ~0x1522)]).setBoolean((~0x73e4 & 0x41) != 0);
        this.optionButton1 = new SettingBuilder(this, ColorStrings.strings[0x6df & ~0x7131 & (~0x7510 & ~0x6d11)]).setBoolean((~0x1da6 & 0x401) != 0);
        this.optionButton8 = new SettingBuilder(this, ColorStrings.strings[~0x4510 & 0x7fff & (0x3fdf & ~0x7d00)]).setBoolean((0x2001 & ~0x2d9e) != 0);
        this.optionButton24 = new SettingBuilder(this, ColorStrings.strings[0x6ffc & 0x16d4 & (~0x403 & ~0x42f)]).setBoolean((~0x7bfa & 0x4801) != 0);
        this.optionButton23 = new SettingBuilder(this, ColorStrings.strings[0x3db & ~0x6c04 & (0x4bd1 & 0x3ad3)]).setBoolean((0x120 & ~0x6f27) != 0);
        this.optionButton13 = new SettingBuilder(this, ColorStrings.strings[0xad7 & 0x4ed6 & (~0x482c & ~0x582c)]).setBoolean((0x20 & ~0x7ffb) != 0);
        this.optionButton34 = new SettingBuilder(this, ColorStrings.strings[~0x4504 & ~0x1100 & (0x7df & ~0x5008)]).setBoolean((0x5402 & ~0x7c3f) != 0);
        // No field keeps this builder, but it still takes its place in components and so in
        // properties. Removing it would shift every later setting in that order.
        new SettingBuilder(this, ColorStrings.strings[0x23fe & 0x6bdd & (0x3f7 & 0x5ef7)]);
        final SettingBuilder secondProperty = new SettingBuilder(this, ColorStrings.strings[0x3bff & 0x16dd & (0x42d5 & 0x62dd)]).setObject(~0x6f8d & 0x380);
        // getUploadLevel returns the selected position in this array, so the order of these
        // entries is the order of the levels.
        final String[] secondLabels = new String[0xe & ~0x7a99];
        secondLabels[0x22 & ~0x18ef] = ColorStrings.strings[0x22f7 & ~0x6d29 & (0x1bdf & ~0x2921)];
        secondLabels[0x113 & ~0x493a] = ColorStrings.strings[~0x2d00 & ~0x4d00 & (0x26df & ~0x6928)];
        secondLabels[0x14b & ~0x2fcd] = ColorStrings.strings[0x23ff & 0x6bff & (~0x7282 & 0xffd)];
        secondLabels[0x1823 & 0x25b] = ColorStrings.strings[~0x5a80 & 0x2d7f & (0x79fe & 0x4b7f)];
        secondLabels[0x1265 & ~0x7fe9] = ColorStrings.strings[~0x4080 & ~0x3880 & (~0x6a00 & 0x13ff)];
        secondLabels[0x2555 & 0x100d] = ColorStrings.strings[0x6ffa & 0x26fb & (~0x3d01 & ~0x2d27)];
        this.optionButton36 = secondProperty.setStrings(secondLabels);
        // A numeric setting takes a starting int from setObject and three more ints from setRgb,
        // whose meaning belongs to SettingBuilder. This one becomes unfocusedFps and
        // tickerSetting.
        this.optionButton15 = new SettingBuilder(this, ColorStrings.strings[~0x5d24 & 0x6af9 & (~0x7024 & ~0x3424)]).setObject(~0x7fe0 & 0x5e).setRgb(0x580d & 0x25, ~0x7f07 & 0x2af0, ~0x39fe & 0xa3);
        // Starts at the monitor's refresh rate, read once when the page is built. A 144 Hz display
        // gives 144, and an unknown or headless display gives 60.
        this.optionButton45 = new SettingBuilder(this, ColorStrings.strings[0x7ff & 0x7ff & (~0x1524 & ~0x1901)]).setObject(this.getRefreshRate()).setRgb(0x201e & 0x429f, 0xf0 & 0x4af4, 0x6025 & 9);
        this.optionButton32 = new SettingBuilder(this, ColorStrings.strings[~0x7c04 & ~0x6c24 & (0xfdf & 0xedf)]).setBoolean((0xc49 & 0x1011) != 0);
        this.optionButton6 = new SettingBuilder(this, ColorStrings.strings[0x12ff & ~0x7520 & (0x57fc & ~0x6823)]).setBoolean((0x20d5 & 0x101) != 0);
        this.optionButton22 = new SettingBuilder(this, ColorStrings.strings[0x32df & 0x43dd & (0x33df & ~0x4420)]).setBoolean((0x4020 & 0x3159) != 0);
        this.optionButton2 = new SettingBuilder(this, ColorStrings.strings[~0x7d00 & ~0x7c00 & (~0x1521 & 0x42de)]).setBoolean((~0x5e9a & 0x5003) != 0);
        this.optionButton10 = new SettingBuilder(this, ColorStrings.strings[0x6df & 0x6df & (0x33ff & 0x22ff)]).setBoolean((0x1c73 & ~0x3ffe) != 0);
        this.optionButton29 = new SettingBuilder(this, ColorStrings.strings[0x46ef & 0x7ec & (0x16f8 & 0x1af0)]).setBoolean((~0x77ea & 0x303) != 0);
        // Special subclasses take this screen twice, once as the owner every SettingBuilder receives
        // and once as their own extra argument.
        this.optionButton42 = new RefreshingOption(this, this, ColorStrings.strings[0x4ae1 & ~0x41e & (0x37ed & 0x13ff)]).setBoolean((0x1bc3 & 0x11) != 0);
        this.optionButton27 = new SettingBuilder(this, ColorStrings.strings[~0x6819 & ~0x6811 & (0x2eb & 0xbef)]).setBoolean((0x89 & 0x4421) != 0);
        this.optionButton38 = new SettingBuilder(this, ColorStrings.strings[~0x3c1c & 0x22ff & (0x57eb & 0x32e7)]).setBoolean((0x9c3 & 0x4220) != 0);
        this.optionButton4 = new SettingBuilder(this, ColorStrings.strings[0x46f6 & ~0x7919 & (~0x2c19 & ~0x102)]).setBoolean((0x4e5 & 0x1008) != 0);
        this.optionButton20 = new SettingBuilder(this, ColorStrings.strings[0x2ed & 0xaef & (~0x3c18 & ~0x3412)]).setBoolean((~0x6efe & 0x2859) != 0);
        this.optionButton5 = new SettingBuilder(this, ColorStrings.strings[0x6e7 & 0x7f7 & (~0x4519 & ~0x7918)]).setBoolean((0x1081 & 0x2841) != 0);
        this.optionButton16 = new SettingBuilder(this, ColorStrings.strings[0x7ef7 & ~0x2118 & (0x3ff & ~0x6000)]).setBoolean((0x9f5 & ~0x7bf6) != 0);
        this.optionButton12 = new CacheResetHandler(this, this, ColorStrings.strings[0x2bee & 0x3ee & (0x6ae8 & ~0x3005)]).setBoolean((0x13 & 0x481) != 0);
        this.optionButton44 = new SettingBuilder(this, ColorStrings.strings[0x57ef & 0xff9 & (0x12f9 & 0x7f9)]).setBoolean((0x1404 & ~0x35ce) != 0);
        this.optionButton30 = new SettingBuilder(this, ColorStrings.strings[~0x1905 & ~0x7d05 & (0x26ef & ~0x3110)]).setBoolean((0x251 & 0xd01) != 0);
        // This numeric setting is the one maxParticles points at, and its starting value is the
        // setObject int.
        this.optionButton37 = new SettingBuilder(this, ColorStrings.strings[0x42eb & ~0x5410 & (0x7aef & ~0x6414)]).setObject(0x43f8 & 0x1fec).setRgb(~0x3ef6 & 0x855, 0x4302 & 0x6000, ~0x5ffe & 0x50d1);
        // Another builder kept in no field. It counts only for its place in components and
        // properties.
        new SettingBuilder(this, ColorStrings.strings[~0x5c03 & 0x6ee & (0x7ed & ~0x7010)]);
        // The starting state is whatever GlCompat.isFboEnabled() returns while the page is built,
        // not a fixed constant.
        this.optionButton25 = new ToggleHandler2(this, this, ColorStrings.strings[~0x7812 & ~0x5d02 & (0x6aff & ~0x2d00)]).setBoolean(GlCompat.isFboEnabled());
        // An IntValueOption is a numeric setting built like the plain ones, with a starting int
        // and three setRgb ints, and it takes the screen in both roles.
        this.optionButton9 = new IntValueOption(this, this, ColorStrings.strings[~0x7d11 & ~0x6d11 & (0x5bfe & ~0x7c00)]).setObject(~0x7dc2 & 0x8fc).setRgb(0x4034 & 0x2115, ~0x2b0b & 0x9f2, ~0x5ffc & 0x1085);
        // Kept in no field, like the other unnamed builders. Its position still counts in
        // properties.
        new SettingBuilder(this, ColorStrings.strings[0x52ef & ~0x4d00 & (0x52ef & ~0x3010)]);
        this.optionButton40 = new SettingBuilder(this, ColorStrings.strings[~0x4d07 & ~0x5907 & (0x5ef3 & 0x37f3)]).setBoolean((0x429 & ~0x3ffe) != 0);
        this.optionButton28 = new SettingBuilder(this, ColorStrings.strings[0xef7 & 0x76f3 & (~0x240e & ~0x500e)]).setBoolean((0x1011 & 0x60a3) != 0);
        this.optionButton31 = new SettingBuilder(this, ColorStrings.strings[~0x4804 & ~0x550c & (0x66fa & ~0x2904)]).setBoolean((~0x7b7e & 0xa0b) != 0);
        this.optionButton18 = new SettingBuilder(this, ColorStrings.strings[0x1ff7 & ~0x6d0c & (~0x7c0c & ~0x7c08)]).setBoolean((~0x1ff1 & 0x1910) != 0);
        // setIntPair takes a colour as one packed int. java.awt.Color(r, g, b).getRGB() puts alpha
        // 255 in the top byte, so Color(255, 0, 0) would pack to 0xFFFF0000, which is -65536 as an
        // int. The second int goes alongside the colour.
        this.optionButton33 = new SettingBuilder(this, ColorStrings.strings[0x13f4 & 0x7afd & (~0x390b & ~0x680b)]).setIntPair(new Color(0x3afd & 0xd9, 0xdd & ~0x1d26, 0xf9 & ~0x1e26).getRGB(), 0x34 & 0x7041);
        // The third choice setting is built the same way as the others and becomes sliders.
        final SettingBuilder thirdProperty = new SettingBuilder(this, ColorStrings.strings[~0x7c08 & 0xaf7 & (~0x7102 & ~0x7002)]).setObject(~0x7dfa & 0x5c5b);
        final String[] thirdLabels = new String[0x4073 & 0x403];
        thirdLabels[0x2908 & ~0x7bfe] = ColorStrings.strings[~0x3109 & ~0x3009 & (0x43fe & 0xbff)];
        thirdLabels[0x2201 & 0x45] = ColorStrings.strings[~0x4c00 & 0x1bf7 & (~0x1900 & 0x56f7)];
        thirdLabels[0x180a & 0x4006] = ColorStrings.strings[0x46fd & 0x6f8 & (~0x6403 & ~0x2403)];
        this.optionButton14 = thirdProperty.setStrings(thirdLabels);
        // Another colour setting, packed through Color.getRGB the same way, with its own second
        // int.
        this.optionButton3 = new SettingBuilder(this, ColorStrings.strings[~0x5102 & ~0x7d06 & (0x7aff & 0x7eff)]).setIntPair(new Color(0x30ff & 0xff, 0x34ff & ~0x7400, 0xdff & 0x30ff).getRGB(), ~0x2f33 & 0x900);
        this.optionButton41 = new SettingBuilder(this, ColorStrings.strings[~0x7404 & ~0x7c05 & (0x3efb & 0x7efe)]).setBoolean((0x29 & ~0x63af) != 0);
        // An unnamed builder that holds a slot in the order of properties.
        new SettingBuilder(this, ColorStrings.strings[0x42ff & 0x46ff & (0x5ffb & 0x2fb)]);
        // This is the last builder made. Any setting that should appear in properties must be
        // created before properties is copied further down.
        this.optionButton43 = new ToggleOption(this, this, ColorStrings.strings[~0x6403 & 0x7aff & (0x2bfe & 0x32ff)]).setBoolean((3 & ~0x5f4e) != 0);
        // The named fields below create no builders and add nothing to components; each one points
        // at an object built above. Some objects carry several names: hideBackground and panorama
        // are both optionButton40, and showNames and showBackground are both optionButton27. A
        // change made through one name shows through the other.
        this.sliders = this.optionButton14;
        this.compactScrollbar = this.optionButton31;
        this.animateSelection = this.optionButton28;
        this.shadedEdges = this.optionButton39;
        this.hideBackground = this.optionButton40;
        this.panorama = this.optionButton40;
        this.spinningLogo = this.optionButton21;
        this.musicOption = this.optionButton17;
        this.achievementToasts = this.optionButton22;
        this.iconSetting = this.optionButton1;
        this.zoomSetting = this.optionButton8;
        this.customGuiScale = this.optionButton5;
        this.textures = this.optionButton34;
        this.unfocusedFps = this.optionButton15;
        this.menuFps = this.optionButton45;
        this.hitParticles = this.optionButton6;
        this.voidParticles = this.optionButton44;
        this.preciseFps = this.optionButton23;
        this.hurtCamera = this.optionButton2;
        // blockBreak and hitParticles are one object (optionButton6). So are noHitDelay and
        // zoomSetting (optionButton8), borderlessFullscreen and textures (optionButton34),
        // tickerSetting and unfocusedFps (optionButton15), and minimalBobbing and musicOption
        // (optionButton17).
        this.blockBreak = this.optionButton6;
        this.noHitDelay = this.optionButton8;
        this.borderlessFullscreen = this.optionButton34;
        this.skipWorldGc = this.optionButton4;
        this.tickerSetting = this.optionButton15;
        this.maxParticles = this.optionButton37;
        this.showIcon = this.optionButton19;
        this.showNames = this.optionButton27;
        this.showBackground = this.optionButton27;
        this.showOwn = this.optionButton26;
        this.enchantmentGlint = this.optionButton32;
        this.particles = this.optionButton29;
        this.showPlants = this.optionButton42;
        this.blockHit = this.optionButton30;
        // Copied from components after the last builder, so it holds every builder made above,
        // named or not, in build order. A builder created after this line would be missing from
        // properties. The alias lines that follow are fine because they make no builders.
        this.properties = this.components.toArray(new SettingBuilder[0]);
        this.minimalBobbing = this.optionButton17;
        this.effectsLayout = this.optionButton7;
        this.debugBoxes = this.optionButton24;
        this.lazyChunkLoading = this.optionButton36;
        // The switch that starts and stops the monitor thread (ToggleOption).
        this.monitorToggle = this.optionButton43;
    }

    /** The chosen chunk upload throttle level, as ChunkRenderDispatcher reads it. */
    public int getUploadLevel() {
        // Returns the position of the chosen entry in secondLabels, counted from 0, read from
        // optionButton36, the object lazyChunkLoading points at.
        return this.lazyChunkLoading.getSelectedIndex();
    }
}
