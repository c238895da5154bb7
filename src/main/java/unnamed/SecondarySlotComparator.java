/*
 * Orders SourcedStat rows for SecondarySlotList by a related stat chosen by that list's
 * sortColumn, with item id as the fallback.
 */
package unnamed;

import java.util.Comparator;

class SecondarySlotComparator implements Comparator
{
    final ModeSelectScreen2 screen;
    final SecondarySlotList owner;

    public int compareSlots(SourcedStat slot1, SourcedStat slot2)
    {
        int sourceId1 = Item.getIdFromItem(slot1.getSource());
        int sourceId2 = Item.getIdFromItem(slot2.getSource());
        Stat stat1 = null;
        Stat stat2 = null;

        // Columns 0, 1 and 2 read entityStats, achievementStats and generalStats at the item id.
        // Any other value leaves both stats null.
        if (owner.sortColumn == 0)
        {
            stat1 = StatList.entityStats[sourceId1];
            stat2 = StatList.entityStats[sourceId2];
        }
        else if (owner.sortColumn == 1)
        {
            stat1 = StatList.achievementStats[sourceId1];
            stat2 = StatList.achievementStats[sourceId2];
        }
        else if (owner.sortColumn == 2)
        {
            stat1 = StatList.generalStats[sourceId1];
            stat2 = StatList.generalStats[sourceId2];
        }

        // A row with a stat sorts before one without. Two present stats compare by their value
        // difference times sortOrder, so sortOrder 1 with values 2 and 7 gives −5 and puts the
        // smaller value first.
        if (stat1 != null || stat2 != null)
        {
            if (stat1 == null)
            {
                return 1;
            }

            if (stat2 == null)
            {
                return -1;
            }

            int staterValue1 = owner.statsScreen.mapState.getValue(stat1);
            int staterValue2 = owner.statsScreen.mapState.getValue(stat2);

            if (staterValue1 != staterValue2)
            {
                return (staterValue1 - staterValue2) * owner.sortOrder;
            }
        }

        // Equal values and missing stats fall back to ascending item id.
        return sourceId1 - sourceId2;
    }

    @Override
    public int compare(Object o, Object o1)
    {
        return compareSlots((SourcedStat)o, (SourcedStat)o1);
    }

    SecondarySlotComparator(SecondarySlotList owner, ModeSelectScreen2 screen)
    {
        this.owner = owner;
        this.screen = screen;
    }
}
