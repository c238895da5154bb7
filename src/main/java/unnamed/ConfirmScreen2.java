package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

/**
 * Two-button confirmation screen that reports the choice and buttonId to its ConfirmListener.
 */
public class ConfirmScreen2 extends GameScreen
{
  protected ConfirmListener listener;
  protected String title;
  private final String message;
  private final List<String> wrappedLines = Lists.newArrayList();
  private int enableDelay;
  protected int buttonId;
  protected String yesText;
  protected String noText;

  @Override
  public void initGui()
  {
    this.buttons.add(new ButtonWithOption(0, this.width / 2 - 155, this.height / 6 + 96, this.yesText));
    this.buttons.add(new ButtonWithOption(1, this.width / 2 - 155 + 160, this.height / 6 + 96, this.noText));
    this.wrappedLines.clear();
    this.wrappedLines.addAll(this.fontRenderer.splitTextToWidth(this.message, this.width - 50));
  }

  @Override
  protected void buttonClicked(GuiButton par1GuiButton)
  {
    // Only button 0 reports true. buttonId lets one listener tell several prompts apart.
    this.listener.onResult(par1GuiButton.id == 0, this.buttonId);
  }

  public void setEnableDelay(int par1) {
    this.enableDelay = par1;
    Iterator var2 = this.buttons.iterator();
    while (var2.hasNext())
      ((GuiButton)var2.next()).enabled = false;
  }

  public ConfirmScreen2(ConfirmListener par1, String par2, String par3, String par4, String par5, int par6)
  {
    this.listener = par1;
    this.title = par2;
    this.message = par3;
    this.yesText = par4;
    this.noText = par5;
    this.buttonId = par6;
  }

  /**
   * This short form uses translated default captions for both buttons.
   */
  public ConfirmScreen2(ConfirmListener par1, String par2, String par3, int par4)
  {
    this.listener = par1;
    this.title = par2;
    this.message = par3;
    this.buttonId = par4;
    this.yesText = Translator.translate(Captions.strings[18614 & 62]);
    this.noText = Translator.translate(Captions.strings[0x2b77 & ~0x6fc8]);
  }

  @Override
  public void updateScreen()
  {
    super.updateScreen();
    // Only the tick where the count reaches exactly 0 enables the buttons. A delay left at 0 goes
    // straight negative and changes nothing.
    if (--this.enableDelay == 0) {
      Iterator var1 = this.buttons.iterator();
      while (var1.hasNext())
        ((GuiButton)var1.next()).enabled = true;
    }
  }

  @Override
  public void drawScreen(int par1, int par2, float par3)
  {
    drawScreenBackground();
    drawCenteredString(this.fontRenderer, this.title, this.width / 2, 70, 16777215);
    int var4 = 90;

    // Wrapped lines are stacked one font line apart from y = 90, below the title at 70.
    for (Iterator var5 = this.wrappedLines.iterator(); var5.hasNext(); var4 += this.fontRenderer.fontHeight)
    {
      String var6 = (String)var5.next();
      drawCenteredString(this.fontRenderer, var6, this.width / 2, var4, 16777215);
    }
    super.drawScreen(par1, par2, par3);
  }
}
