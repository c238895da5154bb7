/*
 * Each render call rebuilds both line lists from live state and draws them: the left column at x
 * 2, and the right column ending 2 px before the scaled width. Lines stack by list index, so an
 * empty string leaves a blank row as a spacer. While there is no player or world, the left list
 * holds only the frame-rate line.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * The debug screen shown with F3: on the left the frame rate, the player's position, facing,
 * block light and the entity count; on the right the Java version and memory use. Each line
 * sits on a dark strip so it reads over the world.
 */
public class ScoreboardOverlay2 extends GuiDrawer {

    private final GameClient2 mc;

    public ScoreboardOverlay2(GameClient2 mc) {
        this.mc = mc;
    }

    public void render(ScaledResolution resolution) {
        GlStateManager.pushMatrix();
        this.renderLines(this.getLeftLines(), false, resolution.getScaledWidth());
        this.renderLines(this.getRightLines(), true, resolution.getScaledWidth());
        GlStateManager.popMatrix();
    }

    private void renderLines(List<String> lines, boolean right, int width) {
        FontRenderer2 font = this.mc.fontRenderer;

        for (int index = 0; index < lines.size(); ++index) {
            String line = lines.get(index);

            if (line != null && !line.isEmpty()) {
                int lineWidth = font.getStringWidth(line);
                int x = right ? width - 2 - lineWidth : 2;
                int y = 2 + font.fontHeight * index;
                drawRect(x - 1, y - 1, x + lineWidth + 1, y + font.fontHeight - 1, -1873784752);
                font.drawStringShadowable(line, (float) x, (float) y, 14737632, false);
            }
        }
    }

    protected List<String> getLeftLines() {
        List<String> lines = Lists.newArrayList();
        lines.add(GameClient2.getCurrentFps() + StringTable.strings[496]);

        if (this.mc.player != null && this.mc.world != null) {
            Entity player = this.mc.player;
            BlockPos pos = new BlockPos(player.posX, player.posY, player.posZ);
            lines.add("");
            lines.add(String.format(token(0) + " %.3f %.5f %.3f", player.posX, player.posY, player.posZ));
            lines.add(String.format(token(1) + " %d %d %d", pos.getX(), pos.getY(), pos.getZ()));
            // & 15 gives the position inside a 16-block chunk and >> 4 gives the chunk index. The
            // arithmetic shift floors negative values, so x -17 gives 15 and -2.
            lines.add(String.format(token(2) + " %d %d %d %d %d %d", pos.getX() & 15, pos.getY() & 15, pos.getZ() & 15, pos.getX() >> 4, pos.getY() >> 4, pos.getZ() >> 4));
            lines.add(String.format(token(3) + " %s %.1f %.1f", player.getHorizontalFacing().getName(), wrapDegrees(player.rotationYaw), wrapDegrees(player.rotationPitch)));
            lines.add(token(4) + ' ' + this.mc.world.getLight(pos));
            lines.add(token(5) + ' ' + this.mc.world.loadedEntityList.size());
        }

        return lines;
    }

    /** The added lines' own text, which no table holds: a token of this class and a number. */
    private static String token(int n) {
        return Tokens.of(ScoreboardOverlay2.class, n);
    }

    /** The angle brought into -180 to 180 degrees. */
    private static float wrapDegrees(float angle) {
        // Java's % keeps the sign of the dividend, so the value is in (-360, 360) before the two
        // corrections. 370 becomes 10, 190 becomes -170 and -540 becomes -180, so the result runs
        // from -180 inclusive to 180 exclusive.
        angle %= 360.0F;

        if (angle >= 180.0F) {
            angle -= 360.0F;
        }

        if (angle < -180.0F) {
            angle += 360.0F;
        }

        return angle;
    }

    protected List<String> getRightLines() {
        Runtime runtime = Runtime.getRuntime();
        long max = runtime.maxMemory();
        long total = runtime.totalMemory();
        long used = total - runtime.freeMemory();
        List<String> lines = Lists.newArrayList();
        lines.add(StringTable.strings[471] + System.getProperty(Labels.strings[832]));
        // The percent of the maximum heap in use comes first, then used and max in whole MiB from
        // truncating division. 512 MiB used of 2048 gives 25, and "% 2d" pads the percent with a
        // space.
        lines.add(String.format(token(6) + " % 2d %03d %03d", used * 100L / max, used / 1024L / 1024L, max / 1024L / 1024L));
        lines.add(String.format(token(7) + " % 2d %03d", total * 100L / max, total / 1024L / 1024L));
        lines.add("");
        lines.add(String.format(token(8) + " %d %d", this.mc.displayWidth, this.mc.displayHeight));
        return lines;
    }
}
