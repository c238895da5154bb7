/*
 * Shows a title, a message wrapped to the screen width and two answer buttons. Clicking either
 * button reports the answer to the listener together with the screen's id. initGui builds the
 * buttons and rewraps the message. setEnableDelay greys the buttons out, and updateScreen counts
 * the delay down once per tick and turns them back on. drawScreen paints the title and wrapped
 * lines in white before the base screen draws.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class ConfirmScreen2 extends GameScreen
{
  /**
   * Gets every answer; the screen itself does nothing else on a click.
   */
  protected ConfirmListener listener;
  protected String title;
  private final String message;
  private final List<String> wrappedLines = Lists.newArrayList();
  /**
   * Ticks left before the buttons turn back on; updateScreen decrements it each tick.
   */
  private int enableDelay;
  /**
   * Passed back unchanged so that one listener can tell several confirm screens apart.
   */
  protected int buttonId;
  protected String yesText;
  protected String noText;

  @Override
  public void initGui()
  {
    // Yes is button 0 at centre-155 and no is button 1 at centre+5, both on the row at
    // height/6+96.
    this.buttons.add(new ButtonWithOption(0, this.width / 2 - 155, this.height / 6 + 96, this.yesText));
    this.buttons.add(new ButtonWithOption(1, this.width / 2 - 155 + 160, this.height / 6 + 96, this.noText));
    // Cleared first so that calling initGui again, for example after a resize, does not append a
    // second copy of the lines.
    this.wrappedLines.clear();
    this.wrappedLines.addAll(this.fontRenderer.splitTextToWidth(this.message, this.width - 50));
  }

  @Override
  protected void buttonClicked(GuiButton par1GuiButton)
  {
    // Button 0 is the yes button, so only that button reports true.
    this.listener.onResult(par1GuiButton.id == 0, this.buttonId);
  }

  /**
   * Only buttons already in the list are disabled, so this takes effect when called after initGui
   * has added them.
   */
  public void setEnableDelay(int delay) {
    this.enableDelay = delay;
    Iterator iterator = this.buttons.iterator();
    while (iterator.hasNext())
      ((GuiButton)iterator.next()).enabled = false;
  }

  public ConfirmScreen2(ConfirmListener confirmListener, String titleText, String messageText, String yesLabel, String noLabel, int id)
  {
    this.listener = confirmListener;
    this.title = titleText;
    this.message = messageText;
    this.yesText = yesLabel;
    this.noText = noLabel;
    this.buttonId = id;
  }

  /**
   * Same as the full constructor, but both button labels are translated from fixed Captions
   * entries.
   */
  public ConfirmScreen2(ConfirmListener confirmListener, String titleText, String messageText, int id)
  {
    this.listener = confirmListener;
    this.title = titleText;
    this.message = messageText;
    this.buttonId = id;
    this.yesText = Translator.translate(Captions.strings[18614 & 62]);
    this.noText = Translator.translate(Captions.strings[0x2b77 & ~0x6fc8]);
  }

  @Override
  public void updateScreen()
  {
    super.updateScreen();
    // The buttons turn on only on the tick where the counter reaches exactly zero; for example, a
    // delay of 20 re-enables them on the 20th update.
    if (--this.enableDelay == 0) {
      Iterator iterator = this.buttons.iterator();
      while (iterator.hasNext())
        ((GuiButton)iterator.next()).enabled = true;
    }
  }

  @Override
  public void drawScreen(int mouseX, int mouseY, float partialTicks)
  {
    drawScreenBackground();
    drawCenteredString(this.fontRenderer, this.title, this.width / 2, 70, 16777215);
    // Wrapped lines start 20 pixels under the title and step down by one font height each.
    int lineY = 90;

    for (Iterator iterator = this.wrappedLines.iterator(); iterator.hasNext(); lineY += this.fontRenderer.fontHeight)
    {
      String line = (String)iterator.next();
      drawCenteredString(this.fontRenderer, line, this.width / 2, lineY, 16777215);
    }
    super.drawScreen(mouseX, mouseY, partialTicks);
  }
}
