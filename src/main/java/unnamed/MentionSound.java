/*
 * Plays a sound when an incoming chat message contains the local player's name, unless the message
 * also contains any of the ignored strings. The constructor registers the object, fills the ignore
 * list, stores itself in the static instance and builds its settings. onChat reads toggleOption on
 * every call, and getScale maps scaleOption to a float.
 */
package unnamed;

import java.awt.Color;

public class MentionSound extends GameObject {
    /**
     * Set by the constructor, so it refers to the most recently built instance.
     */
    public static MentionSound instance;

    public final SettingBuilder soundOption;

    public final SettingBuilder scaleOption;

    public final SettingBuilder toggleOption;

    public final SettingBuilder offsetOption;

    public final SettingBuilder glowOption;

    public final SettingBuilder keyOption;

    public final SettingBuilder debugOption;

    public final SettingBuilder enabledOption;

    public final SettingBuilder colorOption;

    public final SettingBuilder chatOption;

    private final ResourceLocation soundId = new ResourceLocation(GameStringTable.strings[0x3ef & 0x42ff & (0x36ef & ~0x5800)]);
    /**
     * Filled once in the constructor and checked against each message in onChat.
     */
    private final String[] ignoredStrings = new String[0x4087 & ~0x5cfc]; 

    public float getScale() {
        // The last three arguments are products that come to about 10, 0.001 and 0.01.
        return MathHelper.interpolate(
                this.scaleOption.getIntegerValue(),
                1.0F,
                1.1666666F * 8.571429F,
                1.9591837F * 0.0005104167F,
                0.0147058815F * 0.68F
        );
    }

    public void onChat(TextComponent component) {
        // Nothing happens while the toggle is off or before a player exists, since the name check
        // needs the player.
        if (!this.toggleOption.getBooleanValue()) return;
        if (game.player == null) return;

        String msg = component.getUnformattedText();
        // Matching is plain, case-sensitive substring containment, so an ignored string anywhere
        // in the message suppresses the sound.
        for (String ignored : this.ignoredStrings) {
            if (msg.contains(ignored)) return;
        }
        if (msg.contains(game.player.getName())) {
            // The sound is built from soundId and passed to the game's sound handler.
            game.getSoundHandler().addParticle(ParticleFactory.createScaled(this.soundId, 1.0F));
        }
    }

    public MentionSound() {

        super(StringTable2.strings[0x2dff & 0x69db & (0x43fe & ~0x5c25)], 0x222e & 0x100f);

        this.ignoredStrings[0x5424 & 0x2000] = StringTable2.strings[0x43db & 0xbdb & (0x11fb & 0x3fdb)];
        this.ignoredStrings[0x1837 & 0x309] = StringTable2.strings[0x5bde & ~0x2621 & (~0x4c22 & ~0x7202)];
        this.ignoredStrings[0x8e & 0x1632] = StringTable2.strings[0x63ff & 0x45fd & (0x39ff & 0x37df)];

        // instance is assigned before the options are built.
        instance = this;
        // This builder's result is not stored in any field.
        new SettingBuilder(this, StringTable2.strings[0x23df & 0x6ddf & (~0x5a21 & ~0x6220)]);

        chatOption = new SettingBuilder(this, StringTable2.strings[0x29df & ~0x5420 & (~0x7020 & ~0x5820)])
        .setBoolean((0x545 & ~0x77de) != 0);

        debugOption = new SettingBuilder(this, StringTable2.strings[~0x360b & 0x41f7 & (~0x2002 & ~0x4014)])
        .setBoolean((0x819 & 0x4022) != 0);

        colorOption = new SettingBuilder(this, StringTable2.strings[~0x2608 & ~0xe08 & (~0x1206 & 0x1de9)])
        .setIntPair(new Color(~0x6fb6 & 0x332, 0x4e10 & 0x186, 0xa00 & 0x4418, 0x20b2 & 0x1a73).getRGB(), ~0x5bfb & 0x982);

        glowOption = new SettingBuilder(this, StringTable2.strings[0x61f6 & ~0x6e05 & (~0x1615 & ~0x7205)])
        .setBoolean((0x2103 & ~0x3bb6) != 0);

        soundOption = new SettingBuilder(this, StringTable2.strings[0x19fb & 0x2fff & (0x67e3 & 0x51fb)])
        .setBoolean((0x7481 & 0x73) != 0);

        keyOption = new SettingBuilder(this, StringTable2.strings[~0x3202 & ~0x3a0b & (0x3be5 & ~0x4c02)])
        .setBoolean((~0x39ef & 0x1100) != 0);

        offsetOption = new SettingBuilder(this, StringTable2.strings[0x39f5 & 0x49ed & (0x15ef & 0x77fd)])
        .setObject(Integer.valueOf(0x3bea & ~0x7803)).setRgb(~0x6d89 & 0x8ed, ~0x56ef & 0x644b, 0x2a45 & 0x501);

        toggleOption = new SettingBuilder(this, StringTable2.strings[0xde6 & ~0x3418 & (0x63fe & 0x1df6)])
        .setBoolean((~0x735e & 0x2050) != 0);

        enabledOption = new SettingBuilder(this, StringTable2.strings[~0x1800 & ~0x5400 & (0x4be7 & ~0x6e00)])
        .setBoolean((~0x5b48 & 0x101) != 0);

        scaleOption = new SettingBuilder(this, StringTable2.strings[0x23f9 & 0x23fb & (~0x2007 & 0x49e9)])
        .setObject(Integer.valueOf(0x23 & 0x3887)).setRgb(0x241 & ~0x6be6, 0x420a & ~0x7ff1, 0x481 & ~0x1fee);

        // The active state is set last, after every option exists.
        setActive((0x3003 & ~0x7fea) != 0);
    }
}
