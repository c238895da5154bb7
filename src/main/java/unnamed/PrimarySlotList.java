/*
 * Sortable table of item stats for ModeSelectScreen2. The constructor filters
 * StatList.itemStatList into entries and installs PrimarySlotComparator, which reads this list's
 * sortColumn and sortOrder. Each row shows the item, then its achievementStats value, its
 * generalStats value and the row's own stat. These sit in columns at x offsets 115, 165 and 215,
 * which the header icons use as well.
 */
package unnamed;

import com.google.common.collect.Lists;

class PrimarySlotList extends SortableListWidget
{
    final ModeSelectScreen2 statsScreen;

    @Override
    protected void drawHeader(int i, int j, RenderContext renderContext)
    {
        super.drawHeader(i, j, renderContext);

        // Each header icon sits 18 units left of its column offset. The icon whose index equals
        // hoveredButton is drawn one unit right and one unit down, and the third argument differs
        // per column (18, 36, 54).
        if (hoveredButton == 0)
        {
            statsScreen.drawTexturedRect((i + 115 - 18) + 1, (j + 1) + 1, 18, 18);
        }
        else
        {
            statsScreen.drawTexturedRect((i + 115) - 18, j + 1, 18, 18);
        }

        if (hoveredButton == 1)
        {
            statsScreen.drawTexturedRect((i + 165 - 18) + 1, (j + 1) + 1, 36, 18);
        }
        else
        {
            statsScreen.drawTexturedRect((i + 165) - 18, j + 1, 36, 18);
        }

        if (hoveredButton == 2)
        {
            statsScreen.drawTexturedRect((i + 215 - 18) + 1, (j + 1) + 1, 54, 18);
        }
        else
        {
            statsScreen.drawTexturedRect((i + 215) - 18, j + 1, 54, 18);
        }
    }

    @Override
    protected void drawSlot(int i, int j, int k, int l, int m, int n)
    {
        // The item is drawn at j+40, and each drawNameCell call is told whether the row index is
        // even.
        SourcedStat sourcedStat = getEntry(i);
        Item source = sourcedStat.getSource();
        statsScreen.drawStack(j + 40, k, source);
        int sourceId = Item.getIdFromItem(source);
        drawNameCell(StatList.achievementStats[sourceId], j + 115, k, i % 2 == 0);
        drawNameCell(StatList.generalStats[sourceId], j + 165, k, i % 2 == 0);
        drawNameCell(sourcedStat, j + 215, k, i % 2 == 0);
    }

    public PrimarySlotList(ModeSelectScreen2 modeSelectScreen, GameClient2 game)
    {
        super(modeSelectScreen, game);
        statsScreen = modeSelectScreen;
        entries = Lists.newArrayList();
        java.util.Iterator iterator = StatList.itemStatList.iterator();

        do
        {
            if (!iterator.hasNext())
            {
                break;
            }

            SourcedStat sourcedStat = (SourcedStat)iterator.next();
            // A stat is kept if its own value is positive. Otherwise it is kept only if the
            // generalStats or achievementStats entry for the same item id exists and has a
            // positive value. The loop breaks once the iterator runs out.
            boolean flag = modeSelectScreen.mapState.getValue(sourcedStat) > 0;

            if (flag)
            {
                entries.add(sourcedStat);
            }
            else
            {
                int sourceId = Item.getIdFromItem(sourcedStat.getSource());

                if (StatList.generalStats[sourceId] != null && modeSelectScreen.mapState.getValue(StatList.generalStats[sourceId]) > 0)
                {
                    flag = true;
                }
                else if (StatList.achievementStats[sourceId] != null && modeSelectScreen.mapState.getValue(StatList.achievementStats[sourceId]) > 0)
                {
                    flag = true;
                }

                if (flag)
                {
                    entries.add(sourcedStat);
                }
            }
        }
        while (true);

        // The comparator is created after entries is filled, and it holds this list so it can read
        // the current sort column and order.
        comparator = new PrimarySlotComparator(this, modeSelectScreen);
    }

    @Override
    protected String getColumnTitle(int i)
    {
        // Column 0 maps to Lang.strings[413], column 1 to 414, and every other index to 415.
        return i == 0 ? Lang.strings[413] : i == 1 ? Lang.strings[414] : Lang.strings[415];
    }
}
