/*
 * Read-only scrolling list of every stat in StatList.allStatList, with one 10-unit row each. Each
 * row shows the stat's name on the left and its mapState value, formatted and right-aligned.
 * Selection and clicks do nothing.
 */
package unnamed;

class ScrollableRowList extends ScrollList
{
    final ModeSelectScreen2 statsScreen;

    public ScrollableRowList(ModeSelectScreen2 modeSelectScreen, GameClient2 game)
    {
        // The final argument, 10, matches the row height that getContentHeight multiplies by.
        super(game, modeSelectScreen.width, modeSelectScreen.height, 32, modeSelectScreen.height - 64, 10);
        statsScreen = modeSelectScreen;
        setSelectionEnabled(false);
    }


    @Override
    protected int getSlotCount()
    {
        return StatList.allStatList.size();
    }


    @Override
    protected boolean isSlotSelected(int i)
    {
        return false;
    }


    @Override
    protected void elementClicked(int i, boolean flag, int j, int k)
    {
    }


    @Override
    protected void updateContents()
    {
        statsScreen.drawScreenBackground();
    }


    @Override
    protected void drawSlot(int i, int j, int k, int l, int i1, int j1)
    {
        Stat stat = StatList.allStatList.get(i);
        // Even rows are drawn in white (16777215) and odd rows in 0x909090.
        statsScreen.drawString(statsScreen.fontRenderer, stat.createBaseResource().getUnformattedText(), j + 2, k + 1, i % 2 == 0 ? 16777215 : 0x909090);
        String s = stat.format(statsScreen.mapState.getValue(stat));
        // Subtracting the string width right-aligns the value so it ends at j+215. For example, a
        // value 20 units wide starts at j+195.
        statsScreen.drawString(statsScreen.fontRenderer, s, (j + 2 + 213) - statsScreen.fontRenderer.getStringWidth(s), k + 1, i % 2 == 0 ? 16777215 : 0x909090);
    }


    @Override
    protected int getContentHeight()
    {
        return getSlotCount() * 10;
    }
}
