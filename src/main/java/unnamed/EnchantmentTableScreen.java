/*
 * Renders a container screen around a FloaterMenu. The screen has a background panel, an animated
 * 3D book, and three option rows built from the menu's enchantLevels, enchantClues and
 * enchantSeed. updateScreen calls updateBook once per tick, which saves the previous book values
 * and then advances the open amount and page flip. drawBackground blends those pairs with
 * partialTicks. Clicking a row first asks the menu to enchant locally; if it accepts, the slot
 * index is sent through playerController. Hovering a row shows a tooltip with the clue and,
 * outside creative mode, the requirements checked against foodLevel and the bookshelf count.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.Project;

public class EnchantmentTableScreen extends AbstractContainerScreen {
   private static final ResourceLocation BACKGROUND_TEXTURE = new ResourceLocation(Lang.strings[~0x36a8 & 0x223f]);
   private static final ResourceLocation BOOK_TEXTURE = new ResourceLocation(Lang.strings[0x38 & 0xa59]);
   private static final BookModel BOOK_MODEL = new BookModel();
   private final Spawnable nameSource;
   private final PlayerInventory playerContext;
   private final Random random = new Random();
   private final FloaterMenu enchantContainer;
   /**
    * Kept in 0..1 by updateBook. prevBookOpen and prevPageFlip hold the previous tick's values so
    * drawBackground can interpolate between ticks.
    */
   public float bookOpen;
   public float prevBookOpen;
   public float pageFlip;
   public float prevPageFlip;
   /**
    * Per-tick change applied to pageFlip, eased toward the capped distance from pageFlip to
    * pageOffset.
    */
   public float flipVelocity;
   /**
    * Page target that pageFlip moves toward; it shifts by -3..3 each draw when the item in slot 0
    * changes.
    */
   public float pageOffset;
   /**
    * Item seen in slot 0 at the last change; matchesStatic compares against it to detect a new
    * item.
    */
   ItemStack lastStack;
   public int tickCount;

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      super.drawScreen(mouseX, mouseY, partialTicks);
      boolean isCreative = this.mc.player.abilities.isCreativeMode;
      int bookshelfCount = this.enchantContainer.getBookshelfCount();

      for (int slot = 0; slot < 3; slot++) {
         int levelReq = this.enchantContainer.enchantLevels[slot];
         int clueId = this.enchantContainer.enchantClues[slot];
         int level = slot + 1;
         // The hit box is 108x17 at x 60, y 14+19*slot, so slot 2 covers y 52 to 68. The tooltip
         // appears only when the slot has a positive cost and a clue.
         if (this.isPointInRegion(60, 14 + 19 * slot, 108, 17, mouseX, mouseY) && levelReq > 0 && clueId >= 0) {
            List<String> tooltip = Lists.newArrayList();
            if (clueId >= 0 && Enchantment.getById(clueId & 0xFF) != null) {
               // The low byte of clueId selects the enchantment and the next byte is the level
               // passed to getFullName, so 0x0305 gives id 5 at level 3.
               String enchantName = Enchantment.getById(clueId & 0xFF).getFullName((clueId & 0xFF00) >> 8);
               tooltip.add(ChatColor.GRAY.toString() + ChatColor.WHITE + Translator.translate(Lang.strings[~0x7f6e & 0x4915], enchantName));
            }

            if (!isCreative) {
               if (clueId >= 0) {
                  tooltip.add(Lang.strings[~0x2d0b & 0x12]);
               }

               // A foodLevel below the slot's requirement adds a red line with that requirement
               // and skips the bookshelf and label lines.
               if (this.mc.player.foodLevel < levelReq) {
                  tooltip.add(ChatColor.RED + Lang.strings[0x3252 & 0x53a] + this.enchantContainer.enchantLevels[slot]);
               } else {
                  String levelText;
                  // Slot one uses its own key; slots two and three pass the count as an argument.
                  if (level == 1) {
                     levelText = Translator.translate(Lang.strings[0x403b & 0x2593]);
                  } else {
                     levelText = Translator.translate(Lang.strings[0x2094 & ~0x63e8], level);
                  }

                  // Slot n needs a bookshelf count of at least n, so a count of 2 makes slots 1
                  // and 2 green and slot 3 red.
                  if (bookshelfCount >= level) {
                     tooltip.add(ChatColor.GREEN + Lang.strings[0x14 & ~0x3ead] + levelText);
                  } else {
                     tooltip.add(ChatColor.RED + Lang.strings[0x4070 & 0x2290] + levelText);
                  }

                  String levelLabel;
                  if (level == 1) {
                     levelLabel = Translator.translate(Lang.strings[0x135 & 0x4895]);
                  } else {
                     levelLabel = Translator.translate(Lang.strings[0x6c5e & ~0x7fe9], level);
                  }

                  tooltip.add(ChatColor.GREEN + Lang.strings[0x9c & ~0x6fef] + levelLabel);
               }
            }

            this.drawHoveringTextList(tooltip, mouseX, mouseY);
            // Stops at the first hovered slot, so at most one tooltip is drawn.
            break;
         }
      }
   }

   public EnchantmentTableScreen(PlayerInventory playerContext, World world, Spawnable nameSource) {
      super(new FloaterMenu(playerContext, world));
      this.playerContext = playerContext;
      // The superclass holds the menu as container; the cast recovers the FloaterMenu type for its
      // enchant fields.
      this.enchantContainer = (FloaterMenu)this.container;
      this.nameSource = nameSource;
   }

   @Override
   protected void mouseClicked(int mouseX, int mouseY, int mouseButton) {
      super.mouseClicked(mouseX, mouseY, mouseButton);
      int left = (this.width - this.xSize) / 2;
      int top = (this.height - this.ySize) / 2;

      for (int i = 0; i < 3; i++) {
         int relX = mouseX - (left + 60);
         int relY = mouseY - (top + 14 + 19 * i);
         // Row i covers 108x19 starting 19*i below top+14, so the rows touch without overlapping
         // and one click hits at most one row.
         if (relX >= 0 && relY >= 0 && relX < 108 && relY < 19) {
            // The local enchant call must return true before the request goes out with the menu's
            // windowId and the row index.
            if (this.enchantContainer.enchant(this.mc.player, i)) {
               this.mc.playerController.enchantItem(this.enchantContainer.windowId, i);
            }
         }
      }
   }

   public void updateBook() {
      ItemStack stack = this.container.getSlot(0).getItem();
      // A changed item picks a new page target; an unchanged item keeps the current target.
      if (!ItemStack.matchesStatic(stack, this.lastStack)) {
         this.lastStack = stack;

         // keep drawing a new page target until it lies more than one page away
         do {
            this.pageOffset += this.random.nextInt(4) - this.random.nextInt(4);
         } while (!(this.pageFlip > this.pageOffset + 1.0F) && !(this.pageFlip < this.pageOffset - 1.0F));
      }

      this.tickCount++;
      // Previous values are saved before any update so drawBackground can blend from them.
      this.prevPageFlip = this.pageFlip;
      this.prevBookOpen = this.bookOpen;
      boolean hasEnchantable = false;

      // The book opens if any of the three slots has a nonzero level.
      for (int i = 0; i < 3; i++) {
         if (this.enchantContainer.enchantLevels[i] != 0) {
            hasEnchantable = true;
         }
      }

      if (hasEnchantable) {
         // With steps of 0.2 and the clamp below, a full open or close takes five ticks.
         this.bookOpen += 0.2F;
      } else {
         this.bookOpen -= 0.2F;
      }

      this.bookOpen = MathHelper.clamp(this.bookOpen, 0.0F, 1.0F);
      // The distance to the target is scaled by 0.4 and capped at 0.2, and velocity then moves 90%
      // of the way toward it. With pageOffset 3 and pageFlip 0, the step is 0.2 and velocity goes
      // from 0 to 0.18.
      float pageDelta = (this.pageOffset - this.pageFlip) * 0.4F;
      float maxDelta = 0.2F;
      float clampedDelta = MathHelper.clamp(pageDelta, -maxDelta, maxDelta);
      this.flipVelocity += (clampedDelta - this.flipVelocity) * 0.9F;
      this.pageFlip += this.flipVelocity;
   }

   @Override
   public void updateScreen() {
      super.updateScreen();
      this.updateBook();
   }

   @Override
   protected void drawForeground(int mouseX, int mouseY) {
      // The container's name is drawn at (12, 5) and the player's name 94 pixels above the bottom
      // of the panel.
      this.fontRenderer.drawStringIfEnabled(this.nameSource.getDisplayName().getFormattedText(), 12, 5, 4210752);
      this.fontRenderer.drawStringIfEnabled(this.playerContext.getDisplayName().getFormattedText(), 8, this.ySize - 96 + 2, 4210752);
   }

   @Override
   protected void drawBackground(float partialTicks, int mouseX, int mouseY) {
      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
      this.mc.getTextureManager().bindTexture(BACKGROUND_TEXTURE);
      int left = (this.width - this.xSize) / 2;
      int top = (this.height - this.ySize) / 2;
      this.drawTexturedModalRect(left, top, 0, 0, this.xSize, this.ySize);
      // Both matrices are pushed so the book's projection and viewport can be replaced here and
      // restored afterwards.
      GlStateManager.pushMatrix();
      GlStateManager.matrixMode(GL11.GL_PROJECTION);
      GlStateManager.pushMatrix();
      GlStateManager.loadIdentity();
      // With custom scaling on, the scaled resolution comes from the game options; otherwise a new
      // one is built from the client.
      ScaledResolution resolution = this.mc.gameOptions.config.options.customGuiScale.isEnabled()
         ? this.mc.gameOptions.getScaledResolution()
         : new ScaledResolution(this.mc);
      // Centers a 320 by 240 unit viewport in screen pixels. With a scaled width of 480 at scale
      // 2, x is (480-320)/2*2 = 160 and the width is 640.
      GlStateManager.viewport(
         (resolution.getScaledWidth() - 320) / 2 * resolution.getScale(),
         (resolution.getScaledHeight() - 240) / 2 * resolution.getScale(),
         320 * resolution.getScale(),
         240 * resolution.getScale()
      );
      GlStateManager.translate(-0.34F, 0.23F, 0.0F);
      // Uses a 90 degree field of view with aspect 1.3333334, matching the 320 by 240 viewport,
      // clipped between 9 and 80.
      Project.gluPerspective(90.0F, 1.3333334F, 9.0F, 80.0F);
      float scale = 1.0F;
      GlStateManager.matrixMode(GL11.GL_MODELVIEW);
      GlStateManager.loadIdentity();
      LightingHelper.enableLighting();
      GlStateManager.translate(0.0F, 3.3F, -16.0F);
      GlStateManager.scale(scale, scale, scale);
      float bookScale = 5.0F;
      GlStateManager.scale(bookScale, bookScale, bookScale);
      GlStateManager.rotate(180.0F, 0.0F, 0.0F, 1.0F);
      this.mc.getTextureManager().bindTexture(BOOK_TEXTURE);
      GlStateManager.rotate(20.0F, 1.0F, 0.0F, 0.0F);
      // Blends the previous and current open amount by partialTicks. At 0 the book is shifted by
      // (0.2, 0.1, 0.25) and turned -180 degrees; at 1 it is not shifted and is turned -90.
      float openAmount = this.prevBookOpen + (this.bookOpen - this.prevBookOpen) * partialTicks;
      GlStateManager.translate((1.0F - openAmount) * 0.2F, (1.0F - openAmount) * 0.1F, (1.0F - openAmount) * 0.25F);
      GlStateManager.rotate(-(1.0F - openAmount) * 90.0F - 90.0F, 0.0F, 1.0F, 0.0F);
      GlStateManager.rotate(180.0F, 1.0F, 0.0F, 0.0F);
      float page1Raw = this.prevPageFlip + (this.pageFlip - this.prevPageFlip) * partialTicks + 0.25F;
      float page2Raw = this.prevPageFlip + (this.pageFlip - this.prevPageFlip) * partialTicks + 0.75F;
      // Takes the fractional part of the interpolated flip, maps it by *1.6-0.3 and clamps it to
      // 0..1 below. With pageFlip 0, page1 is 0.25*1.6-0.3 = 0.1 and page2 is 0.75*1.6-0.3 = 0.9,
      // half a cycle apart.
      float page1 = (page1Raw - MathHelper.floor(page1Raw)) * 1.6F - 0.3F;
      float page2 = (page2Raw - MathHelper.floor(page2Raw)) * 1.6F - 0.3F;
      if (page1 < 0.0F) {
         page1 = 0.0F;
      }

      if (page2 < 0.0F) {
         page2 = 0.0F;
      }

      if (page1 > 1.0F) {
         page1 = 1.0F;
      }

      if (page2 > 1.0F) {
         page2 = 1.0F;
      }

      GlStateManager.enableRescaleNormal();
      BOOK_MODEL.render(null, 0.0F, page1, page2, openAmount, 0.0F, 0.0625F);
      GlStateManager.disableRescaleNormal();
      LightingHelper.disableLighting();
      // Projection mode must be selected before the viewport reset and pop, so that the projection
      // pushed earlier is the one restored; the modelview pop comes after.
      GlStateManager.matrixMode(GL11.GL_PROJECTION);
      GlStateManager.viewport(0, 0, this.mc.displayWidth, this.mc.displayHeight);
      GlStateManager.popMatrix();
      GlStateManager.matrixMode(GL11.GL_MODELVIEW);
      GlStateManager.popMatrix();
      LightingHelper.disableLighting();
      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
      // Reseeded every frame from enchantSeed before the loop. The loop makes one generate call
      // per slot, including slots with no level.
      NameGenerator.getInstance().setSeed(this.enchantContainer.enchantSeed);
      int bookshelfCount = this.enchantContainer.getBookshelfCount();

      for (int slot = 0; slot < 3; slot++) {
         int slotX = left + 60;
         int textX = slotX + 20;
         int textWidth = 86;
         String clueText = NameGenerator.getInstance().generate();
         this.zLevel = 0.0F;
         this.mc.getTextureManager().bindTexture(BACKGROUND_TEXTURE);
         int levelReq = this.enchantContainer.enchantLevels[slot];
         GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
         // A slot with no level draws only the empty row background, with no clue and no cost.
         if (levelReq == 0) {
            this.drawTexturedModalRect(slotX, top + 14 + 19 * slot, 0, 185, 108, 19);
         } else {
            String levelLabel = Lang.strings[0x301a & 0x794] + levelReq;
            FontRenderer2 unicodeFont = this.mc.textRenderer;
            int textColor = 6839882;
            int labelColor;
            // Outside creative mode, a slot is drawn as unavailable when the bookshelf count is
            // below slot+1 or foodLevel is below its cost.
            if ((bookshelfCount < slot + 1 || this.mc.player.foodLevel < levelReq) && !this.mc.player.abilities.isCreativeMode) {
               this.drawTexturedModalRect(slotX, top + 14 + 19 * slot, 0, 185, 108, 19);
               this.drawTexturedModalRect(slotX + 1, top + 15 + 19 * slot, 16 * slot, 239, 16, 16);
               // Masking with 16711422 and shifting right halves each color channel of textColor.
               unicodeFont.drawSplitString(clueText, textX, top + 16 + 19 * slot, textWidth, (textColor & 16711422) >> 1);
               labelColor = 4226832;
            } else {
               int relX = mouseX - (left + 60);
               int relY = mouseY - (top + 14 + 19 * slot);
               // The same 108x19 hit box as mouseClicked chooses the highlighted background and
               // the text color.
               if (relX >= 0 && relY >= 0 && relX < 108 && relY < 19) {
                  this.drawTexturedModalRect(slotX, top + 14 + 19 * slot, 0, 204, 108, 19);
                  textColor = 16777088;
               } else {
                  this.drawTexturedModalRect(slotX, top + 14 + 19 * slot, 0, 166, 108, 19);
               }

               this.drawTexturedModalRect(slotX + 1, top + 15 + 19 * slot, 16 * slot, 223, 16, 16);
               unicodeFont.drawSplitString(clueText, textX, top + 16 + 19 * slot, textWidth, textColor);
               labelColor = 8453920;
            }

            FontRenderer2 font = this.mc.fontRenderer;
            // Right-aligns the cost so it ends at textX+86, the clue width, 7 pixels below the
            // clue line.
            font.drawString(levelLabel, textX + 86 - font.getStringWidth(levelLabel), top + 16 + 19 * slot + 7, labelColor);
         }
      }
   }
}
