package unnamed;

import com.google.common.collect.Lists;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Random;

import org.apache.commons.io.Charsets;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Scrolling credits screen. Text moves half a pixel per tick, and the screen closes itself once
 * everything has scrolled past.
 */
public class CreditsScreen extends GameScreen
{
  private static final ResourceLocation LOGO = new ResourceLocation(Labels.strings[0x53fd & 0xeff]);
  private static final ResourceLocation VIGNETTE = new ResourceLocation(Labels.strings[0x62ff & 0xafe]);
  private List<String> lines;
  private final float SCROLL_SCALE = 0.5F;
  private int ticks;
  private int totalHeight;
  private static final Logger LOGGER4 = LogManager.getLogger();

  /**
   * Sends the respawn request, then clears the screen. Both Escape and reaching the end of the
   * scroll end up here.
   */
  private void returnToMenu()
  {
    this.mc.player.connection.sendPacket(new WrappedRef(Payload.RESPAWN));
    this.mc.setScreen((GameScreen)null);
  }

  @Override
  public void initGui()
  {
    // The lines are built only once. A later initGui, such as after a resize, keeps the existing
    // list and totalHeight.
    if (this.lines == null) {
      this.lines = Lists.newArrayList();
      try
      {
        // Marker searched for in every line of the first file: a string followed by four colour
        // codes.
        String var1 = Lang.strings[~0x4fef & 0x4070] + ChatColor.WHITE + ChatColor.OBFUSCATED + ChatColor.GREEN + ChatColor.AQUA;
        // Wrap width in pixels. drawScreen uses the same 274 as its column width, so the two must
        // change together.
        int var2 = 274;
        InputStream var3 = this.mc.getRenderPipeline().getResource(new ResourceLocation(Labels.strings[0xefe & 0x2f6])).getInputStream();
        BufferedReader var4 = new BufferedReader(new InputStreamReader(var3, Charsets.UTF_8));

        // Fixed seed, so the scrambled runs get the same lengths every time the credits are built.
        Random var5 = new Random(8124371L);
        String var6;
        while ((var6 = var4.readLine()) != null) {
          var6 = var6.replaceAll(Labels.strings[0x2ff & 0x57f7], this.mc.getGameSession().getUsername());
          String var7;
          String var8;

          // each marker is replaced by a scrambled run of random length
          for (;var6.contains(var1); var6 = var7 + ChatColor.WHITE + ChatColor.OBFUSCATED + Labels.strings[~0x5d07 & 0x42f9].substring(0, var5.nextInt(4) + 3) + var8)
          {
            // The loop re-tests contains after each replacement, so every marker on a line is
            // replaced. Each run is 3 to 6 characters (nextInt(4) + 3), so the source string needs
            // at least 6.
            int var9 = var6.indexOf(var1);
            var7 = var6.substring(0, var9);
            var8 = var6.substring(var9 + var1.length());
          }

          // One source line may wrap into several entries. One extra entry is added after each
          // source line.
          this.lines.addAll(this.mc.fontRenderer.splitTextToWidth(var6, var2));
          this.lines.add(Lang.strings[0x150 & 0x411]);
        }
        var3.close();

        // Eight more entries separate the first file from the second.
        for (int var10 = 0; var10 < 8; var10++) {
          this.lines.add(Lang.strings[0x1335 & ~0x1f25]);
        }

        InputStream var11 = this.mc.getRenderPipeline().getResource(new ResourceLocation(Labels.strings[0x12fb & 0xaf9])).getInputStream();
        BufferedReader var12 = new BufferedReader(new InputStreamReader(var11, Charsets.UTF_8));
        String var13;

        while ((var13 = var12.readLine()) != null) {
          var13 = var13.replaceAll(Labels.strings[~0x4d00 & 0x3f7], this.mc.getGameSession().getUsername());
          var13 = var13.replaceAll(Labels.strings[0x1aa9 & 0x7a8], Labels.strings[~0x3504 & 0x23fa]);
          this.lines.addAll(this.mc.fontRenderer.splitTextToWidth(var13, var2));
          this.lines.add(Lang.strings[0x18 & 0x20b0]);
        }
        var11.close();
        // Each entry is 12 pixels tall, matching the step in drawScreen. For example, 100 entries
        // give 1200.
        this.totalHeight = (this.lines.size() * 12);
      } catch (Exception var14) {
        LOGGER4.error(Labels.strings[0x22fb & 0x12fb], var14);
      }
    }
  }

  @Override
  public void drawScreen(int par1, int par2, float par3)
  {
    drawGradient(par1, par2, par3);
    RenderContext var4 = RenderContext.getSharedContext();
    VertexBuilder var5 = var4.getBuffer();
    int var6 = 274;
    int var7 = this.width / 2 - var6 / 2;
    // The logo starts 50 pixels below the bottom edge and scrolls into view.
    int var8 = this.height + 50;
    // Scroll offset in pixels, including the partial tick for smooth motion. For example, 100.5
    // ticks gives -50.25.
    float var9 = -(this.ticks + par3);
	getClass();
    var9 *= 0.5F;
    GlStateManager.pushMatrix();
    GlStateManager.translate(0.0F, var9, 0.0F);
    this.mc.getTextureManager().bindTexture(LOGO);
    GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
    // The logo is drawn as two 155-pixel halves side by side, taken from two rows of the texture.
    drawTexturedModalRect(var7, var8, 0, 0, 155, 44);
    drawTexturedModalRect(var7 + 155, var8, 0, 45, 155, 44);
    // Text starts 200 pixels below the top of the logo.
    int var10 = var8 + 200;

    for (int var11 = 0; var11 < this.lines.size(); var11++) {
      // Once the last entry would rise above height / 2 - 6, this translation cancels the
      // remaining scroll, so it stops near the centre.
      if (var11 == this.lines.size() - 1) {
        float var12 = var10 + var9 - (this.height / 2 - 6);
        if (var12 < 0.0F) {
          GlStateManager.translate(0.0F, -var12, 0.0F);
        }
      }

      // Only entries that overlap the visible area are drawn.
      if (var10 + var9 + 12.0F + 8.0F > 0.0F && var10 + var9 < this.height) {
        String var15 = this.lines.get(var11);
        // Entries with this prefix are centred and drawn without their first three characters. All
        // others are left-aligned.
        if (var15.startsWith(Labels.strings[0x43fc & 0x2fd])) {
          this.fontRenderer.drawStringWithShadow(var15.substring(3), var7 + (var6 - this.fontRenderer.getStringWidth(var15.substring(3))) / 2, var10, 16777215);
        } else {
          // Seeding by entry index and ticks / 4 gives each entry its own sequence, which changes
          // only every 4 ticks.
          this.fontRenderer.random.setSeed(var11 * 4238972211L + this.ticks / 4);
          this.fontRenderer.drawStringWithShadow(var15, var7, var10, 16777215);
        }
      }

      var10 += 12;
    }
    GlStateManager.popMatrix();
    // Drawn after popMatrix, so the vignette stays fixed over the whole screen.
    this.mc.getTextureManager().bindTexture(VIGNETTE);
    GlStateManager.enableBlend();
    // GL_ZERO and GL_ONE_MINUS_SRC_COLOR: the screen darkens where the vignette texture is bright.
    GlStateManager.blendFunc(0, 769);
    int var16 = this.width;
    int var17 = this.height;
    var5.begin(7, DefaultVertexFormats.positionTexColorFormat);
    var5.vertex3d(0.0D, var17, this.zLevel).put2d(0.0D, 1.0D).color(1.0F, 1.0F, 1.0F, 1.0F).nextVertex();
    var5.vertex3d(var16, var17, this.zLevel).put2d(1.0D, 1.0D).color(1.0F, 1.0F, 1.0F, 1.0F).nextVertex();
    var5.vertex3d(var16, 0.0D, this.zLevel).put2d(1.0D, 0.0D).color(1.0F, 1.0F, 1.0F, 1.0F).nextVertex();
    var5.vertex3d(0.0D, 0.0D, this.zLevel).put2d(0.0D, 0.0D).color(1.0F, 1.0F, 1.0F, 1.0F).nextVertex();
    var4.uploadBuffer();
    GlStateManager.disableBlend();
    super.drawScreen(par1, par2, par3);
  }

  /**
   * Tiled background that scrolls and fades in at the start and out at the end.
   */
  private void drawGradient(int par1, int par2, float par3)
  {
    RenderContext var4 = RenderContext.getSharedContext();
    VertexBuilder var5 = var4.getBuffer();
    this.mc.getTextureManager().bindTexture(GuiDrawer.BUTTON_TEXTURES);
    var5.begin(7, DefaultVertexFormats.positionTexColorFormat);
    int var6 = this.width;
	// The background moves a quarter pixel per tick, half the speed of the text.
	float var7 = (this.ticks + par3) * 0.5F;
	getClass();
	var7 = 0.0F - var7 * 0.5F;
    float var8 = this.height;
	float var9 = (this.ticks + par3) * 0.5F;
	getClass();
    var8 = this.height - var9 * 0.5F;
    // 1/64: the texture repeats every 64 screen pixels.
    var9 = 0.015625F;
    // Fade-in reaches full brightness after 50 ticks.
    float var10 = (this.ticks + par3 - 0.0F) * 0.02F;
    float var11 = (this.totalHeight + this.height + this.height + 24);
    getClass();
    // var11 / 0.5 is the closing tick used in updateScreen. This fade is 1 at 220 ticks before
    // closing and 0 at 20 ticks before.
    float var12 = (var11 / 0.5F - 20.0F - (this.ticks + par3)) * 0.005F;
    if (var12 < var10) {
      var10 = var12;
    }
    if (var10 > 1.0F) {
      var10 = 1.0F;
    }
    // Squared for a gentler curve, then capped at 96/255 brightness.
    var10 = var10 * var10 * 96.0F / 255.0F;
    var5.vertex3d(0.0D, this.height, this.zLevel).put2d(0.0D, var7 * var9).color(var10, var10, var10, 1.0F).nextVertex();
    var5.vertex3d(var6, this.height, this.zLevel).put2d(var6 * var9, var7 * var9).color(var10, var10, var10, 1.0F).nextVertex();
    var5.vertex3d(var6, 0.0D, this.zLevel).put2d(var6 * var9, var8 * var9).color(var10, var10, var10, 1.0F).nextVertex();
    var5.vertex3d(0.0D, 0.0D, this.zLevel).put2d(0.0D, var8 * var9).color(var10, var10, var10, 1.0F).nextVertex();
    var4.uploadBuffer();
  }

  @Override
  public void updateScreen() {
    TargetTracker var1 = this.mc.getTargetTracker();
    JsonResourceManager var2 = this.mc.getHudRenderer();
    // On the first tick only, the target is set to CREDITS and the bindings are cleared.
    if (this.ticks == 0) {
      var1.clearTarget();
      var1.setTarget(TrackerTarget.CREDITS);
      var2.resumeSounds();
    }
    var2.tick();
    this.ticks += 1;
    float var3 = (this.totalHeight + this.height + this.height + 24);
	getClass();
    // Closes after the text plus two screen heights plus 24 pixels have scrolled by. For example,
    // totalHeight 1200 and height 240 give 1704 / 0.5 = 3408 ticks.
    if (this.ticks > var3 / 0.5F) {
      returnToMenu();
    }
  }

  @Override
  public boolean doesGuiPauseGame()
  {
    return true;
  }

  @Override
  protected void keyTyped(char par1, int par2) {
    // Key code 1 leaves the credits early.
    if (par2 == 1)
      returnToMenu();
  }
}
