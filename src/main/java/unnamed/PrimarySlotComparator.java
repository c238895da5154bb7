/*
 * Orders SourcedStat rows for PrimarySlotList by the value of a related stat, which the owner's
 * sortColumn selects. Item id is the fallback when that does not decide.
 */
package unnamed;

import java.util.Comparator;

class PrimarySlotComparator implements Comparator
{
    final PrimarySlotList owner;
    final ModeSelectScreen2 screen;

    PrimarySlotComparator(PrimarySlotList owner, ModeSelectScreen2 screen)
    {
        this.owner = owner;
        this.screen = screen;
    }

    @Override
    public int compare(Object o, Object o1)
    {
        return compareSlots((SourcedStat)o, (SourcedStat)o1);
    }

    public int compareSlots(SourcedStat slot1, SourcedStat slot2)
    {
        int sourceId1 = Item.getIdFromItem(slot1.getSource());
        int sourceId2 = Item.getIdFromItem(slot2.getSource());
        Stat stat1 = null;
        Stat stat2 = null;

        // Columns 2, 0 and 1 read blockStats, achievementStats and generalStats at the item id.
        // Any other column leaves both stats null and goes straight to the id order.
        if (owner.sortColumn == 2)
        {
            stat1 = StatList.blockStats[sourceId1];
            stat2 = StatList.blockStats[sourceId2];
        }
        else if (owner.sortColumn == 0)
        {
            stat1 = StatList.achievementStats[sourceId1];
            stat2 = StatList.achievementStats[sourceId2];
        }
        else if (owner.sortColumn == 1)
        {
            stat1 = StatList.generalStats[sourceId1];
            stat2 = StatList.generalStats[sourceId2];
        }

        // A row whose stat exists sorts before one without. When both exist, the value difference
        // times sortOrder decides: values 5 and 3 with sortOrder −1 give −2, putting the larger
        // value first.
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

        // Equal values, or no stats on either side, fall back to ascending item id.
        return sourceId1 - sourceId2;
    }
}
