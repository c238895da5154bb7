/*
 * Keeps the full waypoint list, saves it to a file in WorldRenderer.cacheDir with one waypoint per
 * line, and loads that file once on construction. A second list holds the waypoints that pass
 * isVisible: enabled, in the current dimension and tied to the current world or server. That list
 * changes only when updateVisible runs, which addWaypoint and removeWaypoint trigger before
 * saving. renderWaypoint turns a waypoint into an offset from the interpolated viewer position and
 * picks a scale from its distance. It then draws a label, a beacon plus label, or two boxes plus
 * label, depending on getRarity.
 */
package unnamed;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class WaypointManager
{
    /**
     * Rebuilt from scratch by updateVisible. The getter returns this same list, so callers see
     * each rebuild.
     */
    private final ArrayList<ProfileData> visibleWaypoints;
    /**
     * Keeps load and add order. Entries loaded from the file are not checked for duplicates, while
     * addWaypoint skips any that are equal.
     */
    private final List<ProfileData> waypoints;
    private final File waypointFile;
    private final GameClient2 game;
    /**
     * Bound by drawBeaconMarker before it draws its textured quad.
     */
    private final ResourceLocation beaconTexture;

    /**
     * Draws a camera-facing text plate at the given offset, moved to x + 0.5, z + 0.5 and raised
     * by the player's eye height. Depth testing and depth writes are off, so the plate shows
     * through terrain and hides nothing behind it. A null font renderer draws nothing.
     */
    private void drawLabel(final String message, final double x, final double y, final double z, final int red, final int green, final int blue, final float size) {
        final RenderManager renderManager = this.game.getRenderManager();
        final FontRenderer2 fontRenderer = renderManager.getFontRenderer();
        if (fontRenderer != null) {
            GlStateManager.pushMatrix();
            GL11.glNormal3f(0.0f, 1.0f, 0.0f);
            GlStateManager.translate(x + 0.5, y + this.game.player.getEyeHeight(), z + 0.5);
            GlStateManager.rotate(-this.game.gameOptions.camera.cos(renderManager.renderYaw), 0.0f, 1.0f, 0.0f);
            GlStateManager.rotate(this.game.gameOptions.camera.sin(renderManager.renderPitch), 1.0f, 0.0f, 0.0f);
            // Negative x and y scale flips both axes of the rotated space before the text is laid
            // out in it.
            GlStateManager.scale(-size, -size, size);
            GlStateManager.enableRescaleNormal();
            GlStateManager.enableBlend();
            GlStateManager.setDepthMask(false);
            GlStateManager.disableLighting();
            GlStateManager.disableDepthTest();
            GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
            final RenderContext renderContext = RenderContext.getSharedContext();
            final VertexBuilder builder = renderContext.getBuffer();
            // The plate runs from -halfWidth - 1 to halfWidth + 1 across and from -1 to 8 down. A
            // 40-wide string gives -21 to 21.
            final float halfWidth = fontRenderer.getStringWidth(message) / 2.0f;
            GlStateManager.disableTexture2D();
            // translucent background
            builder.begin(GL11.GL_QUADS, DefaultVertexFormats.positionColorFormat);
            builder.vertex3d(-halfWidth - 1.0, -1.0, 0.0).color4(red, green, blue, 64).nextVertex();
            builder.vertex3d(-halfWidth - 1.0, 8.0, 0.0).color4(red, green, blue, 64).nextVertex();
            builder.vertex3d(halfWidth + 1.0, 8.0, 0.0).color4(red, green, blue, 64).nextVertex();
            builder.vertex3d(halfWidth + 1.0, -1.0, 0.0).color4(red, green, blue, 64).nextVertex();
            renderContext.uploadBuffer();
            // outline
            builder.begin(GL11.GL_LINE_STRIP, DefaultVertexFormats.positionColorFormat);
            builder.vertex3d(-halfWidth - 1.0, -1.0, 0.0).color4(red, green, blue, 128).nextVertex();
            builder.vertex3d(-halfWidth - 1.0, 8.0, 0.0).color4(red, green, blue, 128).nextVertex();
            builder.vertex3d(halfWidth + 1.0, 8.0, 0.0).color4(red, green, blue, 128).nextVertex();
            builder.vertex3d(halfWidth + 1.0, -1.0, 0.0).color4(red, green, blue, 128).nextVertex();
            // Repeating the first vertex closes the line strip into a rectangle.
            builder.vertex3d(-halfWidth - 1.0, -1.0, 0.0).color4(red, green, blue, 128).nextVertex();
            renderContext.uploadBuffer();
            GlStateManager.enableTexture2D();
            fontRenderer.drawStringShadowable(message, -halfWidth, 0.0f, -1, false);
            GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
            GlStateManager.enableLighting();
            GlStateManager.enableDepthTest();
            GlStateManager.setDepthMask(true);
            GlStateManager.disableCullFace();
            GlStateManager.disableBlend();
            GlStateManager.popMatrix();
        }
    }

    public void updateVisible() {
        // The list is cleared first, so it never keeps waypoints that no longer pass, and it keeps
        // the full list's order.
        this.visibleWaypoints.clear();
        for (final ProfileData waypoint : this.waypoints) {
            if (this.isVisible(waypoint)) {
                this.visibleWaypoints.add(waypoint);
            }
        }
    }

    /**
     * Reads one waypoint per line through fromJson. A missing file is created empty, which
     * saveWaypoints needs because it only writes to an existing file. Any exception is logged and
     * ends the read; lines parsed before it stay loaded.
     */
    public void loadWaypoints() {
        try {
            if (this.waypointFile.exists()) {
                final BufferedReader reader = new BufferedReader(new FileReader(this.waypointFile));
                String line;
                while ((line = reader.readLine()) != null) {
                    // Appends without clearing or checking for duplicates, so a second call after
                    // construction would load every entry twice.
                    this.waypoints.add(ProfileData.fromJson(line));
                }
                reader.close();
            }
            else {
                this.waypointFile.createNewFile();
            }
        }
        catch (Exception exception) {
            this.game.gameOptions.getLogger().error(StringTable.strings[690], exception);
        }
    }

    /**
     * Holds what the last updateVisible kept, not a fresh check.
     */
    public ArrayList<ProfileData> getVisibleWaypoints() {
        return this.visibleWaypoints;
    }

    /**
     * Draws the beacon texture as a camera-facing quad at the block centre (each axis + 0.5),
     * using the same rotation and flipped scale as drawLabel. The quad's vertex colour is the
     * waypoint colour at full alpha, and u runs opposite to x to match the flip.
     */
    private void drawBeaconMarker(final double x, final double y, final double z, final int red, final int green, final int blue, final float size) {
        GlStateManager.pushMatrix();
        final RenderManager renderManager = this.game.getRenderManager();
        renderManager.textureManager.bindTexture(this.beaconTexture);
        GL11.glNormal3f(0.0f, 1.0f, 0.0f);
        GlStateManager.translate(x + 0.5, y + 0.5, z + 0.5);
        GlStateManager.rotate(-this.game.gameOptions.camera.cos(renderManager.renderYaw), 0.0f, 1.0f, 0.0f);
        GlStateManager.rotate(this.game.gameOptions.camera.sin(renderManager.renderPitch), 1.0f, 0.0f, 0.0f);
        GlStateManager.scale(-size, -size, size);
        // Moves 10 units along the flipped y axis, then scales 10 times so the unit quad covers 10
        // units. With the base size 0.026666667, that is about 0.27 world units across.
        GlStateManager.translate(0.0f, 10.0f, 0.0f);
        GlStateManager.scale(10.0f, 10.0f, 10.0f);
        GlStateManager.enableRescaleNormal();
        GlStateManager.enableBlend();
        GlStateManager.setDepthMask(false);
        GlStateManager.enableLighting();
        GlStateManager.enableTexture2D();
        final RenderContext renderContext = RenderContext.getSharedContext();
        final VertexBuilder builder = renderContext.getBuffer();
        builder.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexColorFormat);
        builder.vertex3d(-0.5, -0.5, 0.0).put2d(1.0, 1.0).color4(red, green, blue, 255).nextVertex();
        builder.vertex3d(-0.5, 0.5, 0.0).put2d(1.0, 0.0).color4(red, green, blue, 255).nextVertex();
        builder.vertex3d(0.5, 0.5, 0.0).put2d(0.0, 0.0).color4(red, green, blue, 255).nextVertex();
        builder.vertex3d(0.5, -0.5, 0.0).put2d(0.0, 1.0).color4(red, green, blue, 255).nextVertex();
        renderContext.uploadBuffer();
        GlStateManager.setDepthMask(true);
        GlStateManager.disableCullFace();
        GlStateManager.disableBlend();
        GlStateManager.popMatrix();
    }

    public void removeWaypoint(final ProfileData waypoint) {
        // List.remove drops the first entry equal to the argument. The visible list is then
        // rebuilt and the file rewritten.
        this.waypoints.remove(waypoint);
        this.updateVisible();
        this.saveWaypoints();
    }

    public boolean isVisible(final ProfileData waypoint) {
        // game.world must be set. The id is compared with the level-0 user id as a string when a
        // world is loaded, and with the session listener's ip otherwise.
        return waypoint.isEnabled() && waypoint.getCategory().dimensionId == this.game.world.worldProvider.getDimensionId() && waypoint.getId().equals(this.game.isWorldLoaded() ? String.valueOf(GameBase.getInstance().getLevel(0).getUserId()) : this.game.getSessionListener().ip);
    }

    public void renderWaypoint(final ProfileData waypoint, final float partialTicks) {
        // java.awt.Color reads the low 24 bits as RGB, so getLevel() doubles as the colour.
        final Color color = new Color(waypoint.getLevel());
        final int red = color.getRed();
        final int green = color.getGreen();
        final int blue = color.getBlue();
        final Entity viewer = this.game.getRenderViewEntity();
        // getMaxHealth, getHealth and getSlot serve as x, y and z. The viewer position is
        // interpolated by partialTicks: previous 10, current 11 and 0.25 give 10.25.
        double dx = waypoint.getMaxHealth() - (viewer.prevPosX + (viewer.posX - viewer.prevPosX) * partialTicks);
        double dy = waypoint.getHealth() - (viewer.prevPosY + (viewer.posY - viewer.prevPosY) * partialTicks);
        double dz = waypoint.getSlot() - (viewer.prevPosZ + (viewer.posZ - viewer.prevPosZ) * partialTicks);
        // Distance is measured to the block centre on x and z but not on y. The label shows it cut
        // to an int.
        final float distance = (float)Math.sqrt((dx + 0.5) * (dx + 0.5) + dy * dy + (dz + 0.5) * (dz + 0.5));
        final String label = waypoint.getName() + Strings2.strings[982] + (int)distance + StringTable.strings[692];
        float scale = 0.026666667f;
        // Up to 12 units the base scale stays. Beyond that the scale grows with distance, so at 24
        // it doubles to about 0.053 and the text keeps its on-screen size.
        if (distance > 12.0f) {
            final int maxDistance = this.game.options.renderDistance * 16;
            // The maximum is renderDistance × 16, so 8 gives 128.
            if (distance > maxDistance) {
                // pull far waypoints in to the render distance
                final float factor = maxDistance / distance;
                dx *= factor;
                dy *= factor;
                dz *= factor;
                scale *= maxDistance / 12.0f;
            }
            else {
                scale *= distance / 12.0f;
            }
        }
        // Any rarity other than LABEL, BEACON or BOX draws nothing.
        switch (waypoint.getRarity()) {
            case LABEL: {
                this.drawLabel(label, dx, dy, dz, red, green, blue, scale);
                break;
            }
            case BEACON: {
                this.drawBeaconMarker(dx, dy, dz, red, green, blue, scale);
                this.drawLabel(label, dx, dy, dz, red, green, blue, scale);
                break;
            }
            case BOX: {
                // Each box reaches from the waypoint's y up to sea level, so sea level 63 and y 40
                // give height 23; above sea level it reaches down instead. The faint wide box
                // (alpha 32, inset 0.3) goes first, then the denser narrow one (alpha 64, inset
                // 0.13), and the label last.
                this.drawWaypointBox(dx, dy, dz, red, green, blue, 32, this.game.world.getSeaLevel() - waypoint.getHealth(), 0.3);
                this.drawWaypointBox(dx, dy, dz, red, green, blue, 64, this.game.world.getSeaLevel() - waypoint.getHealth(), 0.13);
                this.drawLabel(label, dx, dy, dz, red, green, blue, scale);
                break;
            }
            default: {
                break;
            }
        }
    }

    public WaypointManager(final GameClient2 game) {
        this.game = game;
        this.beaconTexture = new ResourceLocation(StringTable.strings[688]);
        this.waypointFile = new File(WorldRenderer.cacheDir, StringTable.strings[689]);
        // Both lists must exist before loadWaypoints, which appends to waypoints. The visible list
        // stays empty until updateVisible runs.
        this.waypoints = new ArrayList<ProfileData>();
        this.visibleWaypoints = new ArrayList<ProfileData>();
        this.loadWaypoints();
    }

    public void addWaypoint(final ProfileData waypoint) {
        // Equality decides duplicates. A waypoint already present is not added again, but it still
        // triggers the refresh and the save, so changes made to it in place reach the file.
        if (!this.waypoints.contains(waypoint)) {
            this.waypoints.add(waypoint);
        }
        this.updateVisible();
        this.saveWaypoints();
    }

    /**
     * Draws the four upright sides of a square column, with no top or bottom, from 0 to height at
     * the given offset. Depth testing is off, so it shows through terrain.
     */
    private void drawWaypointBox(final double x, final double y, final double z, final int red, final int green, final int blue, final int alpha, final int height, final double inset) {
        GlStateManager.pushMatrix();
        GlStateManager.translate(x, y, z);
        GlStateManager.enableRescaleNormal();
        GlStateManager.setDepthMask(false);
        GlStateManager.disableLighting();
        GlStateManager.disableDepthTest();
        GlStateManager.enablePolygonOffset();
        GlStateManager.enableAlpha();
        GlStateManager.enableBlend();
        GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateManager.disableTexture2D();
        final RenderContext renderContext = RenderContext.getSharedContext();
        final VertexBuilder builder = renderContext.getBuffer();
        // The footprint spans edge to 1 - edge. Inset 0.3 gives 0.2 to 0.8, and inset 0.13 gives
        // 0.37 to 0.63.
        final double edge = 0.5 - inset;
        builder.begin(GL11.GL_QUADS, DefaultVertexFormats.positionColorFormat);
        builder.vertex3d(1.0 - edge, height, 1.0 - edge).color4(red, green, blue, alpha).nextVertex();
        builder.vertex3d(edge, height, 1.0 - edge).color4(red, green, blue, alpha).nextVertex();
        builder.vertex3d(edge, 0.0, 1.0 - edge).color4(red, green, blue, alpha).nextVertex();
        builder.vertex3d(1.0 - edge, 0.0, 1.0 - edge).color4(red, green, blue, alpha).nextVertex();
        builder.vertex3d(edge, height, 1.0 - edge).color4(red, green, blue, alpha).nextVertex();
        builder.vertex3d(edge, height, edge).color4(red, green, blue, alpha).nextVertex();
        builder.vertex3d(edge, 0.0, edge).color4(red, green, blue, alpha).nextVertex();
        builder.vertex3d(edge, 0.0, 1.0 - edge).color4(red, green, blue, alpha).nextVertex();
        builder.vertex3d(edge, height, edge).color4(red, green, blue, alpha).nextVertex();
        builder.vertex3d(1.0 - edge, height, edge).color4(red, green, blue, alpha).nextVertex();
        builder.vertex3d(1.0 - edge, 0.0, edge).color4(red, green, blue, alpha).nextVertex();
        builder.vertex3d(edge, 0.0, edge).color4(red, green, blue, alpha).nextVertex();
        builder.vertex3d(1.0 - edge, height, edge).color4(red, green, blue, alpha).nextVertex();
        builder.vertex3d(1.0 - edge, height, 1.0 - edge).color4(red, green, blue, alpha).nextVertex();
        builder.vertex3d(1.0 - edge, 0.0, 1.0 - edge).color4(red, green, blue, alpha).nextVertex();
        builder.vertex3d(1.0 - edge, 0.0, edge).color4(red, green, blue, alpha).nextVertex();
        renderContext.uploadBuffer();
        GlStateManager.resetColor();
        GlStateManager.enableCullFace();
        GlStateManager.enableTexture2D();
        GlStateManager.enableLighting();
        GlStateManager.enableDepthTest();
        GlStateManager.disablePolygonOffset();
        GlStateManager.setDepthMask(true);
        GlStateManager.disableBlend();
        GlStateManager.popMatrix();
    }

    /**
     * Writes each waypoint's toString on its own line, which loadWaypoints reads back with
     * fromJson. If the file is missing, only a warning is logged and nothing is written.
     */
    private void saveWaypoints() {
        try {
            if (this.waypointFile.exists()) {
                // FileWriter truncates the file, so the whole list is rewritten on every save.
                final BufferedWriter writer = new BufferedWriter(new FileWriter(this.waypointFile));
                for (final ProfileData waypoint : this.waypoints) {
                    writer.write(waypoint.toString());
                    writer.newLine();
                }
                writer.close();
            }
            else {
                this.game.gameOptions.getLogger().warn(StringTable.strings[691]);
            }
        }
        catch (Exception exception) {
            this.game.gameOptions.getLogger().error(StringTable.strings[691], exception);
        }
    }

    /**
     * Returns the live list, which WaypointListScreen indexes every frame. Changing it directly
     * skips both the save and the visible-list refresh.
     */
    public List<ProfileData> getWaypoints() {
        return this.waypoints;
    }

    /**
     * The waypoint list's first button: opens the selected waypoint in the edit screen, over the
     * list, so saving there replaces it and cancelling comes back to the list.
     */
    public void loadProfile(final ProfileData waypoint) {
        // The parent is whatever screen is current at the time of the call.
        this.game.setScreen(new EditProfileScreen(this.game.currentScreen, waypoint));
    }
}
