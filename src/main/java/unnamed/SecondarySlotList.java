/*
 * Sortable table built from StatList.generalStatList for ModeSelectScreen2. The constructor keeps
 * only rows with some positive related value and installs SecondarySlotComparator, which reads
 * this list's sortColumn and sortOrder. Each row shows the item, its entityStats value, its
 * achievementStats value and the row's own stat. These sit in columns at x offsets 115, 165 and
 * 215, which the header icons also use.
 */
package unnamed;

import com.google.common.collect.Lists;

class SecondarySlotList extends SortableListWidget
{
    final ModeSelectScreen2 statsScreen;

    @Override
    protected void drawSlot(int i, int j, int k, int l, int i1, int j1)
    {
        // The item is drawn at j+40, and each cell is told whether the row index is even.
        SourcedStat sourcedStat = getEntry(i);
        Item source = sourcedStat.getSource();
        statsScreen.drawStack(j + 40, k, source);
        int sourceId = Item.getIdFromItem(source);
        drawNameCell(StatList.entityStats[sourceId], j + 115, k, i % 2 == 0);
        drawNameCell(StatList.achievementStats[sourceId], j + 165, k, i % 2 == 0);
        drawNameCell(sourcedStat, j + 215, k, i % 2 == 0);
    }

    public SecondarySlotList(ModeSelectScreen2 modeSelectScreen, GameClient2 game)
    {
        super(modeSelectScreen, game);
        statsScreen = modeSelectScreen;
        entries = Lists.newArrayList();
        java.util.Iterator iterator = StatList.generalStatList.iterator();

        do
        {
            if (!iterator.hasNext())
            {
                break;
            }

            SourcedStat sourcedStat = (SourcedStat)iterator.next();
            // A row is kept if its own value is positive. Otherwise it is kept only if the
            // entityStats or achievementStats entry for its item id exists and is positive, and it
            // is dropped if neither holds.
            boolean flag = modeSelectScreen.mapState.getValue(sourcedStat) > 0;

            if (flag)
            {
                entries.add(sourcedStat);
            }
            else
            {
                int sourceId = Item.getIdFromItem(sourcedStat.getSource());

                if (StatList.entityStats[sourceId] != null && modeSelectScreen.mapState.getValue(StatList.entityStats[sourceId]) > 0)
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
        comparator = new SecondarySlotComparator(this, modeSelectScreen);
    }

    @Override
    protected void drawHeader(int i, int j, RenderContext renderContext)
    {
        super.drawHeader(i, j, renderContext);

        // Header icons sit 18 units left of each column offset, and the one matching hoveredButton
        // is shifted one unit right and down. The third argument is 72, 18 and 36 for the three
        // columns.
        if (hoveredButton == 0)
        {
            statsScreen.drawTexturedRect((i + 115 - 18) + 1, (j + 1) + 1, 72, 18);
        }
        else
        {
            statsScreen.drawTexturedRect((i + 115) - 18, j + 1, 72, 18);
        }

        if (hoveredButton == 1)
        {
            statsScreen.drawTexturedRect((i + 165 - 18) + 1, (j + 1) + 1, 18, 18);
        }
        else
        {
            statsScreen.drawTexturedRect((i + 165) - 18, j + 1, 18, 18);
        }

        if (hoveredButton == 2)
        {
            statsScreen.drawTexturedRect((i + 215 - 18) + 1, (j + 1) + 1, 36, 18);
        }
        else
        {
            statsScreen.drawTexturedRect((i + 215) - 18, j + 1, 36, 18);
        }
    }

    @Override
    protected String getColumnTitle(int i)
    {
        // Index 1 gives Lang.strings[413] and index 2 gives 414. Index 0, or any other index,
        // falls through to EffectStrings.strings[251].
        return i == 1 ? Lang.strings[413] : i == 2 ? Lang.strings[414] : EffectStrings.strings[251];
    }
}
