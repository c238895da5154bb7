package unnamed;

import com.google.common.collect.ComparisonChain;
import com.google.common.collect.Ordering;

import java.util.Comparator;
import java.util.List;

import org.lwjgl.opengl.GL11;

/**
 * The list of players shown while the player-list key is held: a header, up to eighty names in
 * columns of at most twenty with their connection quality and the score of the objective shown
 * in the list, and a footer. Players are ordered by team, then by name.
 */
public class HotbarOverlay extends GuiDrawer {

    private static final Ordering<PlayerInfo> ORDERING = Ordering.from(new Comparator<PlayerInfo>() {
        @Override
        public int compare(PlayerInfo first, PlayerInfo second) {
            ScoreTeam firstTeam = first.getTeam();
            ScoreTeam secondTeam = second.getTeam();
            return ComparisonChain.start()
                    .compare(firstTeam != null ? firstTeam.getName() : "", secondTeam != null ? secondTeam.getName() : "")
                    .compare(first.getGameProfile().getName(), second.getGameProfile().getName())
                    .result();
        }
    });

    private final GameClient2 mc;
    private TextComponent footer;
    private TextComponent header;
    private boolean visible;

    public HotbarOverlay(GameClient2 mc, InGameHud hud) {
        this.mc = mc;
    }

    /** The name a player is listed under: its own display name, else the name with its team's colours. */
    public String getPlayerName(PlayerInfo info) {
        return info.getPublicKey() != null ? info.getPublicKey().getFormattedText() : ScoreTeam.format(info.getTeam(), info.getGameProfile().getName());
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setHeader(TextComponent header) {
        this.header = header;
    }

    public void setFooter(TextComponent footer) {
        this.footer = footer;
    }

    public void resetFooterHeader() {
        this.header = null;
        this.footer = null;
    }

    public void reset() {
        this.resetFooterHeader();
    }

    public void render(int width, Scoreboard scoreboard, CounterDefinition objective) {
        FontRenderer2 font = this.mc.fontRenderer;
        List<PlayerInfo> players = ORDERING.sortedCopy(this.mc.player.connection.getPlayerInfoMap());
        int nameWidth = 0;
        int scoreWidth = 0;

        for (PlayerInfo info : players) {
            nameWidth = Math.max(nameWidth, font.getStringWidth(this.getPlayerName(info)));

            if (objective != null) {
                scoreWidth = Math.max(scoreWidth, font.getStringWidth(" " + scoreboard.getOrCreateScore(info.getGameProfile().getName(), objective).getValue()));
            }
        }

        players = players.subList(0, Math.min(players.size(), 80));
        int count = players.size();
        int rows = count;
        int columns;

        for (columns = 1; rows > 20; rows = (count + columns - 1) / columns) {
            ++columns;
        }

        int columnWidth = Math.min(columns * (9 + nameWidth + scoreWidth + 13), width - 50) / columns;
        int left = width / 2 - (columnWidth * columns + (columns - 1) * 5) / 2;
        int top = 10;
        int listWidth = columnWidth * columns + (columns - 1) * 5;
        List<String> headerLines = null;
        List<String> footerLines = null;

        if (this.header != null) {
            headerLines = font.splitTextToWidth(this.header.getFormattedText(), width - 50);

            for (String line : headerLines) {
                listWidth = Math.max(listWidth, font.getStringWidth(line));
            }
        }

        if (this.footer != null) {
            footerLines = font.splitTextToWidth(this.footer.getFormattedText(), width - 50);

            for (String line : footerLines) {
                listWidth = Math.max(listWidth, font.getStringWidth(line));
            }
        }

        if (headerLines != null) {
            drawRect(width / 2 - listWidth / 2 - 1, top - 1, width / 2 + listWidth / 2 + 1, top + headerLines.size() * font.fontHeight, Integer.MIN_VALUE);

            for (String line : headerLines) {
                font.drawString(line, (float) (width / 2 - font.getStringWidth(line) / 2), (float) top, -1);
                top += font.fontHeight;
            }

            ++top;
        }

        drawRect(width / 2 - listWidth / 2 - 1, top - 1, width / 2 + listWidth / 2 + 1, top + rows * 9, Integer.MIN_VALUE);

        for (int index = 0; index < count; ++index) {
            int column = index / rows;
            int row = index % rows;
            int x = left + column * columnWidth + column * 5;
            int y = top + row * 9;
            drawRect(x, y, x + columnWidth, y + 8, 553648127);
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateManager.enableAlpha();
            GlStateManager.enableBlend();
            GlStateManager.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
            PlayerInfo info = players.get(index);
            font.drawString(this.getPlayerName(info), (float) x, (float) y, -1);

            if (objective != null) {
                String score = ChatColor.YELLOW.toString() + scoreboard.getOrCreateScore(info.getGameProfile().getName(), objective).getValue();
                int scoreLeft = x + nameWidth + 1;
                int scoreRight = scoreLeft + scoreWidth;

                if (scoreRight - scoreLeft > 5) {
                    font.drawString(score, (float) (scoreRight - font.getStringWidth(score)), (float) y, 16777215);
                }
            }

            this.drawPing(columnWidth, x, y, info);
        }

        if (footerLines != null) {
            top = top + rows * 9 + 1;
            drawRect(width / 2 - listWidth / 2 - 1, top - 1, width / 2 + listWidth / 2 + 1, top + footerLines.size() * font.fontHeight, Integer.MIN_VALUE);

            for (String line : footerLines) {
                font.drawString(line, (float) (width / 2 - font.getStringWidth(line) / 2), (float) top, -1);
                top += font.fontHeight;
            }
        }
    }

    /** Five bars for a quick connection down to one, or a cross while the latency is unknown. */
    protected void drawPing(int width, int x, int y, PlayerInfo info) {
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.mc.getTextureManager().bindTexture(ICONS_TEXTURE);
        int latency = info.getLatency();
        int level;

        if (latency < 0) {
            level = 5;
        } else if (latency < 150) {
            level = 0;
        } else if (latency < 300) {
            level = 1;
        } else if (latency < 600) {
            level = 2;
        } else if (latency < 1000) {
            level = 3;
        } else {
            level = 4;
        }

        this.zLevel += 100.0F;
        this.drawTexturedModalRect(x + width - 11, y, 0, 176 + level * 8, 10, 8);
        this.zLevel -= 100.0F;
    }
}
