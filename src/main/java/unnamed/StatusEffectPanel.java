/*
 * Lists the player's active status effects, one 22-pixel row each with an icon, the name with its
 * level and a gray second line. The panel sizes itself from what it drew. When no effects are
 * active and the color editor screen is open, it draws two sample effects at a fixed 97 by 44 size
 * instead. With the limit setting on, the second line blinks once an effect's remaining time
 * reaches ten seconds. Real effects are timed by their own duration, and the preview is timed by
 * the clock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public class StatusEffectPanel extends AbstractSizedElement
{
    private final SettingBuilder shadowSetting;
    private final SettingBuilder limitSetting;
    private int width;
    private int height;
    
    public StatusEffectPanel() {
        super(ClassNameTable.strings[36], 20);
        new SettingBuilder(this, StringTable.strings[111]);
        this.shadowSetting = new SettingBuilder(this, Strings2.strings[390]).setBoolean(true);
        new SettingBuilder(this, ClassNameTable.strings[37]);
        this.limitSetting = new SettingBuilder(this, ClassNameTable.strings[38]).setBoolean(true);
        this.setActive(true);
        this.setPlacement(new ValuePair(Anchor.TOP_LEFT, 1.0f, 38.0f));
    }
    
    @Override
    public void render(final float x, final float y) {
        if (this.game.player.getActiveEffects() != null && this.game.player.getActiveEffects().size() > 0) {
            this.drawEffects(this.game.player.getActiveEffects(), x, y, false);
        }
        else if (this.game.currentScreen instanceof ColorEditorScreen) {
            this.onHover(x, y);
        }
    }
    
    // false every other half second once the duration is down to the limit
    private boolean shouldCompact(final int duration, final int limit) {
        // Returns true when the second line should be drawn. With the limit on and a limit of 10,
        // duration 150 gives 150 / 20 = 7 and 150 % 20 = 10, so the result is false; duration 140
        // gives a remainder of 0, so the result is true.
        return !(this.limitSetting.getBooleanValue() && duration / 20 <= limit && duration % 20 >= 10);
    }
    
    @Override
    public int getWidth() {
        return this.width;
    }
    
    @Override
    public int getHeight() {
        return this.height;
    }
    
    @Override
    public void onHover(final float x, final float y) {
        this.width = 97;
        this.height = 44;
        // sample effects for the preview
        final ArrayList<EffectInstance> list = new ArrayList<EffectInstance>();
        list.add(new EffectInstance(StatusEffect2.healthBoost.id, 500, 1));
        // A duration of 60 gives 60 / 20 = 3, which is below 10, so this sample blinks when the
        // limit setting is on.
        list.add(new EffectInstance(StatusEffect2.speed.id, 60));
        this.drawEffects(list, x, y, true);
    }
    
    private void drawEffects(final Collection<EffectInstance> collection, final float x, final float y, final boolean preview) {
        if (collection != null) {
            GlStateManager.pushMatrix();
            GlStateManager.disableBlend();
            GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
            int lineY = (int) y;
            final int lineHeight = 22;
            if (!preview) {
                this.width = 0;
                // Real effects reset the size on every draw, while the preview keeps the fixed
                // size set in onHover.
                this.height = 22 * collection.size();
            }
            for (final EffectInstance effectInstance : collection) {
                final StatusEffect2 effect = StatusEffect2.byId[effectInstance.getEffectId()];
                if (effect.hasStatusIcon()) {
                    GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
                    this.game.getTextureManager().bindTexture(PlayerPreviewScreen.BACKGROUND_TEXTURE);
                    // Icons sit 8 to a row in 18-pixel cells starting at v = 198: index 10 gives u
                    // = 2 * 18 = 36 and v = 198 + 18 = 216.
                    ColorUtils.INSTANCE.drawTexturedRect(x + 6.0f, lineY + 2, effect.getStatusIconIndex() % 8 * 18, 198 + effect.getStatusIconIndex() / 8 * 18, 18, 18);
                }
                String text = Translations.translate(effect.getName(), new Object[0]);
                // Amplifiers 1 to 3 get a translated level suffix; any other amplifier shows the
                // name alone.
                if (effectInstance.getAmplifier() == 1) {
                    text = text + Strings2.strings[73] + Translations.translate(StringTable.strings[158], new Object[0]);
                }
                else if (effectInstance.getAmplifier() == 2) {
                    text = text + Strings2.strings[73] + Translations.translate(StringTable.strings[159], new Object[0]);
                }
                else if (effectInstance.getAmplifier() == 3) {
                    text = text + Strings2.strings[73] + Translations.translate(StringTable.strings[160], new Object[0]);
                }
                ColorUtils.drawString(text, x + 10.0f + 18.0f, lineY + 3, 0xFFFFFF, this.shadowSetting.getBooleanValue());
                // The preview divides the clock into 50 ms units and takes them modulo 20, so the
                // line shows in the first half of each second. Real effects go through
                // shouldCompact with a limit of 10.
                if (preview ? (!this.limitSetting.getBooleanValue() || effectInstance.getDuration() / 20 >= 10 || GameClient2.getTimeMillis() / 50L % 20L < 10L) : this.shouldCompact(effectInstance.getDuration(), 10)) {
                    ColorUtils.drawString(StatusEffect2.getDescriptionId(effectInstance), x + 10.0f + 18.0f, lineY + 3 + 10, 0x7F7F7F, this.shadowSetting.getBooleanValue());
                }
                if (!preview) {
                    this.width = Math.max(this.width, 30 + this.game.fontRenderer.getStringWidth(text));
                }
                lineY += lineHeight;
            }
            GlStateManager.popMatrix();
        }
    }
}
