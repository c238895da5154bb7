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
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class CreditsScreen extends GameScreen
{
  /**
   * Logo texture, drawn as two halves placed side by side.
   */
  private static final ResourceLocation LOGO = new ResourceLocation(Labels.strings[0x53fd & 0xeff]);
  private static final ResourceLocation VIGNETTE = new ResourceLocation(Labels.strings[0x62ff & 0xafe]);
  /**
   * Null until the first initGui, which loads it once and keeps it for later calls.
   */
  private List<String> lines;
  private final float SCROLL_SCALE = 0.5F;
  private int ticks;
  private int totalHeight;
  private static final Logger LOGGER4 = LogManager.getLogger();

  /**
   * Both ways out of the screen come here: it sends a respawn packet, then closes the screen.
   */
  private void returnToMenu()
  {
    this.mc.player.connection.sendPacket(new WrappedRef(Payload.RESPAWN));
    this.mc.setScreen((GameScreen)null);
  }

  @Override
  public void initGui()
  {
    if (this.lines == null) {
      this.lines = Lists.newArrayList();
      try
      {
        String marker = Lang.strings[~0x4fef & 0x4070] + ChatColor.WHITE + ChatColor.OBFUSCATED + ChatColor.GREEN + ChatColor.AQUA;
        int wrapWidth = 274;
        InputStream stream = this.mc.getResourceManager().getResource(new ResourceLocation(Labels.strings[0xefe & 0x2f6])).getInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, Charsets.UTF_8));

        // Fixed seed, so the scrambled runs get the same lengths on every load.
        Random random = new Random(8124371L);
        String line;
        while ((line = reader.readLine()) != null) {
          line = line.replaceAll(Labels.strings[0x2ff & 0x57f7], this.mc.getGameSession().getUsername());
          // In the loop below, the body splits the line around the first marker and the update
          // step rebuilds it, so the loop runs until no marker is left. Each run is the first 3 to
          // 6 characters of a table string.
          String before;
          String after;

          // each marker is replaced by a scrambled run of random length
          for (;line.contains(marker); line = before + ChatColor.WHITE + ChatColor.OBFUSCATED + Labels.strings[~0x5d07 & 0x42f9].substring(0, random.nextInt(4) + 3) + after)
          {
            int markerIndex = line.indexOf(marker);
            before = line.substring(0, markerIndex);
            after = line.substring(markerIndex + marker.length());
          }

          // After each source line is wrapped to 274 pixels, one Lang table entry is appended.
          this.lines.addAll(this.mc.fontRenderer.splitTextToWidth(line, wrapWidth));
          this.lines.add(Lang.strings[0x150 & 0x411]);
        }
        stream.close();

        // Eight copies of a Lang entry separate the first text from the second.
        for (int separator = 0; separator < 8; separator++) {
          this.lines.add(Lang.strings[0x1335 & ~0x1f25]);
        }

        InputStream secondStream = this.mc.getResourceManager().getResource(new ResourceLocation(Labels.strings[0x12fb & 0xaf9])).getInputStream();
        BufferedReader secondReader = new BufferedReader(new InputStreamReader(secondStream, Charsets.UTF_8));
        String secondLine;

        while ((secondLine = secondReader.readLine()) != null) {
          secondLine = secondLine.replaceAll(Labels.strings[~0x4d00 & 0x3f7], this.mc.getGameSession().getUsername());
          secondLine = secondLine.replaceAll(Labels.strings[0x1aa9 & 0x7a8], Labels.strings[~0x3504 & 0x23fa]);
          this.lines.addAll(this.mc.fontRenderer.splitTextToWidth(secondLine, wrapWidth));
          this.lines.add(Lang.strings[0x18 & 0x20b0]);
        }
        secondStream.close();
        // Each line takes 12 pixels, matching the step in drawScreen. If an exception is thrown
        // before this point, totalHeight keeps its previous value.
        this.totalHeight = (this.lines.size() * 12);
      } catch (Exception exception) {
        LOGGER4.error(Labels.strings[0x22fb & 0x12fb], exception);
      }
    }
  }

  @Override
  public void drawScreen(int mouseX, int mouseY, float partialTicks)
  {
    drawGradient(mouseX, mouseY, partialTicks);
    RenderContext context = RenderContext.getSharedContext();
    VertexBuilder buffer = context.getBuffer();
    int columnWidth = 274;
    int left = this.width / 2 - columnWidth / 2;
    int logoTop = this.height + 50;
    // Content moves up half a pixel per tick; partialTicks smooths the motion between ticks.
    float scroll = -(this.ticks + partialTicks);
	getClass();
    scroll *= 0.5F;
    GlStateManager.pushMatrix();
    GlStateManager.translate(0.0F, scroll, 0.0F);
    this.mc.getTextureManager().bindTexture(LOGO);
    GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
    // Two 155x44 cuts, taken from texture rows 0 and 45, form a logo 310 pixels wide. It starts 50
    // pixels below the bottom of the screen.
    drawTexturedModalRect(left, logoTop, 0, 0, 155, 44);
    drawTexturedModalRect(left + 155, logoTop, 0, 45, 155, 44);
    // Text begins 200 pixels below the top of the logo.
    int lineTop = logoTop + 200;

    for (int index = 0; index < this.lines.size(); index++) {
      // Once the last line would rise above the middle of the screen, the translate pushes it
      // back, so the final line stops just above the centre.
      if (index == this.lines.size() - 1) {
        float overshoot = lineTop + scroll - (this.height / 2 - 6);
        if (overshoot < 0.0F) {
          GlStateManager.translate(0.0F, -overshoot, 0.0F);
        }
      }

      // Lines wholly above or below the screen are skipped. The 20-pixel margin keeps a line drawn
      // until it has fully left the top.
      if (lineTop + scroll + 12.0F + 8.0F > 0.0F && lineTop + scroll < this.height) {
        String line = this.lines.get(index);
        // Lines with this prefix lose their first 3 characters and are centred in the 274-pixel
        // column; all other lines are left-aligned.
        if (line.startsWith(Labels.strings[0x43fc & 0x2fd])) {
          this.fontRenderer.drawStringWithShadow(line.substring(3), left + (columnWidth - this.fontRenderer.getStringWidth(line.substring(3))) / 2, lineTop, 16777215);
        } else {
          // Reseeding per line from the index and ticks/4 makes the font's random output repeat
          // for 4 ticks, then change, and differ from line to line.
          this.fontRenderer.random.setSeed(index * 4238972211L + this.ticks / 4);
          this.fontRenderer.drawStringWithShadow(line, left, lineTop, 16777215);
        }
      }

      lineTop += 12;
    }
    GlStateManager.popMatrix();
    this.mc.getTextureManager().bindTexture(VIGNETTE);
    GlStateManager.enableBlend();
    // The blend gives dest*(1-src), so the brighter the vignette texel, the darker the scene under
    // it.
    GlStateManager.blendFunc(GL11.GL_ZERO, GL11.GL_ONE_MINUS_SRC_COLOR);
    int screenWidth = this.width;
    int screenHeight = this.height;
    buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexColorFormat);
    buffer.vertex3d(0.0D, screenHeight, this.zLevel).put2d(0.0D, 1.0D).color(1.0F, 1.0F, 1.0F, 1.0F).nextVertex();
    buffer.vertex3d(screenWidth, screenHeight, this.zLevel).put2d(1.0D, 1.0D).color(1.0F, 1.0F, 1.0F, 1.0F).nextVertex();
    buffer.vertex3d(screenWidth, 0.0D, this.zLevel).put2d(1.0D, 0.0D).color(1.0F, 1.0F, 1.0F, 1.0F).nextVertex();
    buffer.vertex3d(0.0D, 0.0D, this.zLevel).put2d(0.0D, 0.0D).color(1.0F, 1.0F, 1.0F, 1.0F).nextVertex();
    context.uploadBuffer();
    GlStateManager.disableBlend();
    super.drawScreen(mouseX, mouseY, partialTicks);
  }

  private void drawGradient(int mouseX, int mouseY, float partialTicks)
  {
    RenderContext context = RenderContext.getSharedContext();
    VertexBuilder buffer = context.getBuffer();
    this.mc.getTextureManager().bindTexture(GuiDrawer.BUTTON_TEXTURES);
    buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexColorFormat);
    int screenWidth = this.width;
	// Texture V is offset by -0.25 per tick, half the speed of the text. Both corners keep the
	// screen height between them.
	float bottomV = (this.ticks + partialTicks) * 0.5F;
	getClass();
	bottomV = 0.0F - bottomV * 0.5F;
    float topV = this.height;
	float var9 = (this.ticks + partialTicks) * 0.5F;
	getClass();
    topV = this.height - var9 * 0.5F;
    var9 = 0.015625F;
    // Brightness rises by 0.02 per tick, so it reaches 1 after 50 ticks. It is capped by the
    // closing fade and then by 1.
    float brightness = (this.ticks + partialTicks - 0.0F) * 0.02F;
    float scrollDistance = (this.totalHeight + this.height + this.height + 24);
    getClass();
    // scrollDistance / 0.5 is the closing tick used in updateScreen. This fade is 1 at 220 ticks before
    // closing and 0 at 20 ticks before.
    float fadeOut = (scrollDistance / 0.5F - 20.0F - (this.ticks + partialTicks)) * 0.005F;
    if (fadeOut < brightness) {
      brightness = fadeOut;
    }
    if (brightness > 1.0F) {
      brightness = 1.0F;
    }
    // Squaring and scaling caps the colour at 96/255. For example, at tick 25 the value 0.5
    // becomes 0.25*96/255, about 0.094.
    brightness = brightness * brightness * 96.0F / 255.0F;
    buffer.vertex3d(0.0D, this.height, this.zLevel).put2d(0.0D, bottomV * var9).color(brightness, brightness, brightness, 1.0F).nextVertex();
    buffer.vertex3d(screenWidth, this.height, this.zLevel).put2d(screenWidth * var9, bottomV * var9).color(brightness, brightness, brightness, 1.0F).nextVertex();
    buffer.vertex3d(screenWidth, 0.0D, this.zLevel).put2d(screenWidth * var9, topV * var9).color(brightness, brightness, brightness, 1.0F).nextVertex();
    buffer.vertex3d(0.0D, 0.0D, this.zLevel).put2d(0.0D, topV * var9).color(brightness, brightness, brightness, 1.0F).nextVertex();
    context.uploadBuffer();
  }

  @Override
  public void updateScreen() {
    TargetTracker tracker = this.mc.getTargetTracker();
    JsonResourceManager sounds = this.mc.getSoundHandler();
    // The first update switches the tracker to the credits target and resumes sounds.
    if (this.ticks == 0) {
      tracker.clearTarget();
      tracker.setTarget(TrackerTarget.CREDITS);
      sounds.resumeSounds();
    }
    sounds.tick();
    this.ticks += 1;
    // The scroll covers the text plus two screen heights plus 24 pixels, at 0.5 pixels per tick.
    // For example, totalHeight 1200 and height 240 give 1704/0.5 = 3408 ticks.
    float scrollDistance = (this.totalHeight + this.height + this.height + 24);
	getClass();
    if (this.ticks > scrollDistance / 0.5F) {
      returnToMenu();
    }
  }

  @Override
  public boolean doesGuiPauseGame()
  {
    // The game is paused while the credits run.
    return true;
  }

  @Override
  protected void keyTyped(char typedChar, int keyCode) {
    // Escape leaves the credits early.
    if (keyCode == Keyboard.KEY_ESCAPE)
      returnToMenu();
  }
}
