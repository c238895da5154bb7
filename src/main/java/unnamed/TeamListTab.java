/*
 * Builds the spectator menu's team pages once, at construction, from the scoreboard teams and
 * player list as they stand then; nothing refreshes them later. Each TeamTab matches its team's
 * member names against the connection's player info, keeps a PlayerTab per match and sorts them by
 * title. Clicking either level hands that object to the controller as the new tab group. Each
 * level is interactable only while its list is not empty.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.mojang.authlib.GameProfile;

import java.util.Collections;
import java.util.List;

/**
 * The spectator menu's "teleport to a team member" entry: opens a page with one tab per team
 * that has players online, each opening a page of those players.
 */
public class TeamListTab implements Tab, TabGroup {

    private final List<Tab> teams = Lists.newArrayList();

    public TeamListTab() {
        GameClient2 game = GameClient2.getInstance();

        // Teams with no listed members online are left out.
        for (ScoreTeam team : game.world.getScoreboard().getTeams()) {
            TeamTab tab = new TeamTab(team);

            if (!tab.players.isEmpty()) {
                this.teams.add(tab);
            }
        }
    }

    @Override
    public List<Tab> getTabs() {
        // Returns the list itself, not a copy.
        return this.teams;
    }

    @Override
    public TextComponent getTitle() {
        return new LeafNode(StringTable.strings[548]);
    }

    @Override
    public void onClick(TabController controller) {
        controller.setTabGroup(this);
    }

    @Override
    public void draw(float tint, int alpha) {
        // Draws a 16 by 16 region at u 16, v 0 from a 256 by 256 texture.
        GuiDrawer.drawScaledTexturedRect(0, 0, 16.0F, 0.0F, 16, 16, 16, 16, 256.0F, 256.0F);
    }

    @Override
    public boolean isInteractable() {
        return !this.teams.isEmpty();
    }

    /** One team: its colour as the icon, its online players as the page it opens. */
    static class TeamTab implements Tab, TabGroup {

        private final ScoreTeam team;
        private final List<Tab> players = Lists.newArrayList();

        TeamTab(ScoreTeam team) {
            this.team = team;
            GameClient2 game = GameClient2.getInstance();

            // Compares every member name with every player entry. A name that matches two entries
            // adds two tabs.
            for (String name : team.getTags()) {
                for (PlayerInfo info : game.player.connection.getPlayerInfoMap()) {
                    GameProfile profile = info.getGameProfile();

                    if (profile.getName().equals(name)) {
                        this.players.add(new PlayerTab(profile));
                    }
                }
            }

            // Sorts by unformatted title using plain String order, which is case-sensitive.
            Collections.sort(this.players, (first, second) -> first.getTitle().getUnformattedText().compareTo(second.getTitle().getUnformattedText()));
        }

        @Override
        public List<Tab> getTabs() {
            return this.players;
        }

        @Override
        public TextComponent getTitle() {
            return new LeafNode(this.team.getDisplayName());
        }

        @Override
        public void onClick(TabController controller) {
            controller.setTabGroup(this);
        }

        @Override
        public void draw(float tint, int alpha) {
            // -1 has every bit set, so after the mask below it is white. It is used when the team
            // has no colour index.
            int color = -1;
            ChatColor chatColor = this.team.getColor();

            if (chatColor != null && chatColor.getColorIndex() >= 0) {
                // charAt(1) takes the second character of the colour's string form as the code the
                // font renderer looks up.
                color = GameClient2.getInstance().fontRenderer.getColorCode(ChatColor.byColorIndex(chatColor.getColorIndex()).toString().charAt(1));
            }

            // Alpha fills the top byte over the colour's low 24 bits, so alpha 255 with white
            // gives 0xFFFFFFFF. The rect fills 1 to 15, inside the 16-pixel icon.
            GuiDrawer.drawRect(1, 1, 15, 15, alpha << 24 | color & 16777215);
        }

        @Override
        public boolean isInteractable() {
            return !this.players.isEmpty();
        }
    }
}
