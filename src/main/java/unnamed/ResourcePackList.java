/*
 * Draws the mod manager's entries as 32-pixel rows with a 2-pixel gap between them. Each row shows
 * an optional icon, the pack name and up to two wrapped description lines over an optional colored
 * background. render makes two passes over the reversed list: the first finds the widest text to
 * size every row, and the second draws. The width is kept in a field, so getWidth reports the size
 * from the last render and 0 before any render.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.awt.Color;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class ResourcePackList extends AbstractSizedElement
{
    private final SettingBuilder iconSetting;
    private final SettingBuilder backgroundColorSetting;
    private final SettingBuilder backgroundSetting;
    private final SettingBuilder descriptionSetting;
    private final SettingBuilder shadowSetting;
    private int width;
    
    public ResourcePackList() {
        super(StringTable.strings[161]);
        new SettingBuilder(this,
            StringTable.strings[162]);
        this.iconSetting = new SettingBuilder(this,
            StringTable.strings[163]).setBoolean(true);
        this.descriptionSetting = new SettingBuilder(this,
            StringTable.strings[164]).setBoolean(true);
        this.backgroundSetting = new SettingBuilder(this,
            Strings2.strings[386]).setBoolean(true);
        // The default is black at alpha 75 out of 255.
        this.backgroundColorSetting = new SettingBuilder(this,
            Strings2.strings[388]).setIntPair(new Color(0,
            0,
            0,
            75).getRGB(),
            0);
        this.shadowSetting = new SettingBuilder(this,
            Strings2.strings[390]).setBoolean(true);
    }
    
    @Override
    public int getWidth() {
        return this.width;
    }
    
    @Override
    public int getHeight() {
        // The height is the rows plus the gaps between them: three entries give 3 * 32 + 2 * 2 =
        // 100.
        return this.game.getModManager().getEntries().size() * 32 + (this.game.getModManager().getEntries().size() - 1) * 2;
    }
    
    @Override
    public void render(final float x, final float y) {
        GlStateManager.pushMatrix();
        this.width = 0;
        int offsetY = 0;
        // Lists.reverse gives a reversed view, so the last entry is drawn at the top.
        for (final ResourcePackEntry entry : (List<ResourcePackEntry>) (List) Lists.reverse(this.game.getModManager().getEntries())) {
            // The 38 covers the 36-pixel text offset beside the icon plus a 2-pixel margin;
            // without the icon the text starts at 2, so 4 is added.
            this.width = Math.max(this.width, this.game.fontRenderer.getStringWidth(entry.getPackName()) + (this.iconSetting.getBooleanValue() ? 38 : 4));
            if (!this.descriptionSetting.getBooleanValue()) {
                continue;
            }
            // Only the first two lines of the description, wrapped at 157 pixels, count toward the
            // width, matching what the drawing pass shows.
            final List<String> lines = this.game.fontRenderer.splitToLines(entry.getDescription(), 157);
            for (int i = 0; i < 2 && i < lines.size(); ++i) {
                this.width = Math.max(this.width, this.game.fontRenderer.getStringWidth(lines.get(i)) + (this.iconSetting.getBooleanValue() ? 38 : 4));
            }
        }
        for (final ResourcePackEntry entry : (List<ResourcePackEntry>) (List) Lists.reverse(this.game.getModManager().getEntries())) {
            if (this.backgroundSetting.getBooleanValue()) {
                ColorUtils.drawRect(x, y + offsetY, x + this.width, y + offsetY + 32.0f, this.backgroundColorSetting.getIntValue());
            }
            if (this.iconSetting.getBooleanValue()) {
                entry.bindTexture(this.game.getTextureManager());
                GlStateManager.enableBlend();
                GlStateManager.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
                GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
                ColorUtils.drawTexturedRect(x, y + offsetY, 0.0f, 0.0f, 32, 32, 32.0f, 32.0f);
                GlStateManager.disableBlend();
            }
            // Without the description, the name moves down 10 pixels toward the middle of the row.
            ColorUtils.drawString(entry.getPackName(), x + (this.iconSetting.getBooleanValue() ? 36 : 2), y + (this.descriptionSetting.getBooleanValue() ? 0 : 10) + offsetY + 1.0f, 0xFFFFFF, this.shadowSetting.getBooleanValue());
            if (this.descriptionSetting.getBooleanValue()) {
                final List<String> lines = this.game.fontRenderer.splitToLines(entry.getDescription(), 157);
                for (int i = 0; i < 2 && i < lines.size(); ++i) {
                    ColorUtils.drawString(lines.get(i), x + (this.iconSetting.getBooleanValue() ? 36 : 2), y + offsetY + 11.0f + 10 * i, 0x808080, this.shadowSetting.getBooleanValue());
                }
            }
            // The step of 34 is the row height plus the gap, the same step that getHeight assumes.
            offsetY += 34;
        }
        GlStateManager.popMatrix();
    }
}
