/*
 * Draws a help box for the option button under the pointer once the pointer has rested for 700 ms.
 * Each render call compares the pointer with the stored position, hit-tests the button list, and
 * asks a ResponseSupplier button for its setting, whose key selects up to ten translated lines.
 * Render must run every frame so the stored position and timestamp keep following the pointer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class HoverTooltip
{
    private final GameScreen parentScreen;
    private int lastMouseX = 0;
    private int lastMouseY = 0;
    private long mouseMoveTimestamp = 0L;

    public HoverTooltip(GameScreen screen)
    {
        this.parentScreen = screen;
    }

    public void render(int mouseX, int mouseY, List<GuiButton> buttons)
    {
        // Moving the mouse more than 5 pixels restarts the hover delay
        if (Math.abs(mouseX - this.lastMouseX) > 5 || Math.abs(mouseY - this.lastMouseY) > 5)
        {
            lastMouseX = mouseX;
            lastMouseY = mouseY;
            mouseMoveTimestamp = System.currentTimeMillis();
            // The frame that detects movement never draws, so the box appears only after 700 ms
            // without a move of more than 5 pixels.
            return;
        }

        if (System.currentTimeMillis() < mouseMoveTimestamp + 700L)
        {
            return;
        }

        int left = parentScreen.width / 2 - 150;
        int top = parentScreen.height / 6 - 7;

        // A pointer in the upper area moves the box down 105 pixels. For example, screen height
        // 240 gives top 33; pointer y 100 is at most 131, so the box spans y 138 to 232.
        if (mouseY <= top + 98)
        {
            top += 105;
        }

        int right = left + 400 - 100;
        int bottom = top + 84 + 10;
        GuiButton hovered = this.findHitEntry(mouseX, mouseY, buttons);

        if (hovered instanceof ResponseSupplier)
        {
            final ResponseSupplier supplier = (ResponseSupplier) hovered;

            final GameSetting setting = supplier.getResponse();
            final String[] lines = getLines(setting);

            if (lines == null)
            {
                return;
            }

            OptionsScreen4.drawTexturedRect(this.parentScreen, left, top, right, bottom, -536870912, -536870912);

            for (int i = 0; i < lines.length; ++i)
            {
                String line = lines[i];
                int color = 14540253;

                if (line.endsWith(GameStringTable.strings[~0x2804 & 0x237b]))
                {
                    color = 16719904;
                }

                // Lines are spaced 11 pixels apart, starting 5 pixels inside the box.
                GameClient2.getInstance().fontRenderer.drawString(line, left + 5, top + 5 + i * 11, color);
            }
        }
    }

    private static String[] getLines(final GameSetting setting)
    {
        return loadLines(setting.getKey());
    }

    private static String[] loadLines(final String key)
    {
        List<String> lines = new ArrayList();

        for (int index = 0; index < 10; ++index)
        {
            int lineNumber = index + 1;
            // The null fallback makes a missing key detectable, so line numbers must start at 1
            // with no gaps, because the first missing number ends the list.
            String line = LanguageLoader.translateOr(key + GameStringTable.strings[~0x1848 & 0x3ef] + lineNumber, (String) null);

            if (line == null)
            {
                break;
            }

            lines.add(line);
        }

        if (lines.size() <= 0)
        {
            // With no lines the result is null, and render then draws no box.
            return null;
        }
        else
        {
            return lines.toArray(new String[0]);
        }
    }
    private GuiButton findHitEntry(final int x, final int y, final List<GuiButton> buttons)
    {
        for (final GuiButton button : buttons)
        {
            final int width = OptionsScreen4.getButtonX(button);
            final int height = OptionsScreen4.getButtonY(button);
            // Right and bottom edges are exclusive, the first containing button in list order
            // wins, and null means no hit.
            final boolean hit = x >= button.xPosition && y >= button.yPosition && x < button.xPosition + width && y < button.yPosition + height;

            if (hit)
            {
                return button;
            }
        }

        return null;
    }

    /** The option screens' name for render: the tooltip of the button under the pointer. */
    public void showTooltip(int mouseX, int mouseY, List<GuiButton> buttons)
    {
        this.render(mouseX, mouseY, buttons);
    }
}
