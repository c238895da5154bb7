/*
 * Builds a fixed page of player tabs once, at construction, from the client connection's player
 * info. The info is copied, sorted case-insensitively by profile name, and filtered to drop
 * entries whose getSkinType() is GameMode.SPECTATOR. Clicking this entry hands itself to the
 * controller as the current tab group, whose tabs are that list. It is interactable only while the
 * list has entries.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

/**
 * The spectator menu's "teleport to a player" entry: opens a page with one tab per online player
 * who is not a spectator, sorted by name.
 */
public class PlayerListTab implements Tab, TabGroup {

    private final List<Tab> players = Lists.newArrayList();

    public PlayerListTab() {
        GameClient2 game = GameClient2.getInstance();
        List<PlayerInfo> infos = Lists.newArrayList(game.player.connection.getPlayerInfoMap());
        // Sorting a copy leaves the connection's collection untouched, and Collections.sort is
        // stable, so names that differ only in case keep their incoming order.
        Collections.sort(infos, (first, second) -> first.getGameProfile().getName().compareToIgnoreCase(second.getGameProfile().getName()));

        for (PlayerInfo info : infos) {
            if (info.getSkinType() != GameMode.SPECTATOR) {
                this.players.add(new PlayerTab(info.getGameProfile()));
            }
        }
    }

    @Override
    public List<Tab> getTabs() {
        // Returns the live list, which only the constructor fills, so players who join or leave
        // afterwards are not reflected.
        return this.players;
    }

    @Override
    public TextComponent getTitle() {
        return new TranslatableComponent(Tokens.of(PlayerListTab.class, 0));
    }

    @Override
    public void onClick(TabController controller) {
        controller.setTabGroup(this);
    }

    @Override
    public void draw(float tint, int alpha) {
        GuiDrawer.drawScaledTexturedRect(0, 0, 0.0F, 0.0F, 16, 16, 16, 16, 256.0F, 256.0F);
    }

    @Override
    public boolean isInteractable() {
        return !this.players.isEmpty();
    }
}
