/*
 * Draws the sidebar scoreboard objective taken from game.inGameGui.focusedEntity. While a
 * ColorEditorScreen is open and no objective is set, it uses a cached five-line preview instead.
 * render filters the scores, keeps at most 15 and sizes every row to the widest text, objective
 * title included. It draws rows from the bottom up with the title in a 10 px band above the top
 * row and stores the resulting size for getWidth and getHeight. Outside the editor it clears
 * focusedEntity after drawing, so something must set it again before each frame for the board to
 * keep showing.
 */
package unnamed;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ScoreboardOverlay extends AbstractSizedElement
{
    private final SettingBuilder shadowToggle;
    private final SettingBuilder highlightColor;
    private final SettingBuilder headerLabel;
    private final SettingBuilder showTimeToggle;
    private final SettingBuilder showIconsToggle;
    /**
     * Height and width are only updated by render after drawing an objective; on frames with
     * nothing to draw they keep their previous values.
     */
    private int contentHeight;
    private int contentWidth;
    private CounterDefinition menu;
    public static ScoreboardOverlay instance;

    public ScoreboardOverlay()
    {
        super(Strings2.strings[384], 14);
        instance = this;
        new SettingBuilder(this, Strings2.strings[385]);
        showIconsToggle = new SettingBuilder(this, Strings2.strings[386]).setBoolean(true);
        showTimeToggle = new SettingBuilder(this, Strings2.strings[387]).setBoolean(false);
        new SettingBuilder(this, Strings2.strings[327]);
        // ARGB defaults: black with alpha 0x50 (80) for row highlights and 0x78 (120) for the
        // title band.
        highlightColor = new SettingBuilder(this, Strings2.strings[388]).setIntPair(0x50000000, 0);
        headerLabel = new SettingBuilder(this, Strings2.strings[389]).setIntPair(0x78000000, 0);
        shadowToggle = new SettingBuilder(this, Strings2.strings[390]).setBoolean(false);
        setActive(true);

        setPosition(new ValuePair(Anchor.SCOREBOARD, 1F, 1F));
    }


    @Override
    public int getWidth()
    {
        return contentWidth;
    }

    @Override
    public int getHeight()
    {
        return contentHeight;
    }

    // preview objective shown while no real objective is displayed
    private CounterDefinition createMenu()
    {
        // Built once on its own new Scoreboard and cached in menu. It holds five entries with
        // values 4 down to 0.
        if (menu == null)
        {
            Scoreboard scoreboard = new Scoreboard();
            this.menu = new CounterDefinition(scoreboard, Strings2.strings[392], Criteria.DUMMY);
            menu.setDisplayName(ChatColor.HEADER_COLOR + Strings2.strings[393]);
            scoreboard.getOrCreateScore(Strings2.strings[394], menu)
                    .setValue(4);
            scoreboard.getOrCreateScore(ChatColor.SECONDARY_COLOR + Strings2.strings[395], menu)
                    .setValue(3);
            scoreboard.getOrCreateScore(Strings2.strings[73], menu)
                    .setValue(2);
            scoreboard.getOrCreateScore(ChatColor.HEADER_COLOR + Strings2.strings[396], menu)
                    .setValue(1);
            scoreboard
                    .getOrCreateScore(ChatColor.PREFIX_COLOR + Strings2.strings[16] + ChatColor.SUFFIX_COLOR + Strings2.strings[397],
                            menu)
                    .setValue(0);
        }
        return menu;
    }

    @Override
    public void render(float x, float y)
    {
        CounterDefinition objective = game.inGameGui.focusedEntity;

        if (game.currentScreen instanceof ColorEditorScreen && objective == null)
        {
            objective = createMenu();
        }
        // Nothing is drawn and the stored size is left unchanged when there is no objective.
        if (objective == null)
        {
            return;
        }
        Scoreboard scoreboard = objective.getRegistry();
        Collection<Counter> collection = scoreboard.getSortedScores(objective);
        List<Counter> visibleScores = new ArrayList<>();

        for (Counter score : collection)
        {
            // Entries with a null name are skipped, as are those whose name starts with the hidden
            // prefix string.
            if (score.getDisplayName() != null && !score.getDisplayName().startsWith(
                    Strings2.strings[391]))
            {
                visibleScores.add(score);
            }
        }

        // at most 15 entries are shown
        if (visibleScores.size() > 15)
        {
            // Drops entries from the front of the filtered list, counted as collection.size() -
            // 15. For 20 scores that all pass the filter, 5 are skipped and the last 15 remain.
            visibleScores = Lists.newArrayList(Iterables.skip(visibleScores, collection.size() - 15));
        }
        // The width starts at the title's width so the title always fits inside the rows'
        // background.
        int maxTitleWidth = game.fontRenderer.getStringWidth(objective.getDisplayName());

        for (Counter score : visibleScores)
        {
            ScoreTeam team = scoreboard.getPlayerTeam(score.getDisplayName());
            String counterString = ScoreTeam.format(team, score.getDisplayName()) // get the player colored name
                    + Strings2.strings[343]
                    + ChatColor.SCORE_COLOR
                    + score.getValue();
            maxTitleWidth = Math.max(maxTitleWidth, game.fontRenderer.getStringWidth(counterString));
        }
        // The constant product is about 10, reserving the title band. With a font height of 9 and
        // 3 rows, maxY is y+37, rows sit at y+28, y+19 and y+10, and the title at y+1.
        int maxY = (int) (y + 0.6585366F * 15.1851845F + visibleScores.size() * game.fontRenderer.fontHeight);
        int minX = (int) (x);
        int idx = 0;

        for (Counter score : visibleScores)
        {
            ++idx;
            ScoreTeam team = scoreboard.getPlayerTeam(score.getDisplayName());
            String playerName = ScoreTeam.format(team, score.getDisplayName());
            // The first entry in the list is drawn lowest and each later one a row higher.
            int scoreIdx = maxY - idx * game.fontRenderer.fontHeight;
            int maxX = (int) (x + 2.0F + maxTitleWidth);

            if (showIconsToggle.getBooleanValue())
            {

                ColorUtils.drawRect(minX, scoreIdx, maxX, scoreIdx + game.fontRenderer.fontHeight, highlightColor.getIntValue());
            }
            game.fontRenderer.drawString(playerName, minX + 2, scoreIdx,
                    0xFFFFFFFF, shadowToggle.getBooleanValue());

            if (showTimeToggle.getBooleanValue())
            {
                String s = ChatColor.SCORE_COLOR + Strings2.strings[16] + score.getValue();
                // The value is right-aligned against maxX.
                game.fontRenderer.drawString(s, maxX - game.fontRenderer.getStringWidth(s), scoreIdx, 0xFFFFFFFF,
                        shadowToggle.getBooleanValue());
            }

            // Only the topmost row gets the title drawn above it.
            if (idx == visibleScores.size())
            {
                String objectiveTitle = objective.getDisplayName();

                if (showIconsToggle.getBooleanValue())
                {
                    // A band one font height tall for the title, then a 1 px strip in the row
                    // colour that joins it to the top row.
                    ColorUtils.drawRect(minX, scoreIdx - game.fontRenderer.fontHeight - 1, maxX, scoreIdx - 1, headerLabel.getIntValue());
                    ColorUtils.drawRect(minX, scoreIdx - 1, maxX, scoreIdx, highlightColor.getIntValue());
                }
                // Centred over the measured width that starts at x+2.
                game.fontRenderer.drawString(objectiveTitle,
                        minX + 2 + maxTitleWidth / 2
                                - game.fontRenderer.getStringWidth(objectiveTitle) / 2,
                        scoreIdx - game.fontRenderer.fontHeight, 0xFFFFFFFF,
                        shadowToggle.getBooleanValue());
            }
        }
        // Reduces to 2 + maxTitleWidth, the same right edge the rows use.
        contentWidth = (int) (x + 2.0F + maxTitleWidth - x);
        // Rows plus the 10 px title band; 3 rows at font height 9 give 37.
        contentHeight = idx * game.fontRenderer.fontHeight + 10;
        if (!(game.currentScreen instanceof ColorEditorScreen))
        {
            // While the editor is open the objective is kept, so the preview or the current board
            // stays visible.
            game.inGameGui.focusedEntity = null;
        }
    }
}
