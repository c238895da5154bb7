/*
 * Draws and drives a radial selection wheel over the game view. Opening it records the player's
 * yaw and pitch, and while it is open the player's look rotation acts as a cursor held within a
 * circle around that saved view. Each rendered frame clamps the rotation, lays out six wedge
 * slices for the current page of registry entries, and records which slice the cursor is over. It
 * also animates page changes made with the mouse buttons and closes the wheel once its key is
 * released or the player is blocking. Closing restores the saved rotation; if a slice was hovered
 * in the last frame, it sends that value when connected and applies it locally. tick() opens the
 * wheel and render() must run every frame to draw, select and close it, while the other public
 * methods are drawing helpers built on a shared vertex buffer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class RadialMenu {
	/**
	 * Value of the slice under the cursor, or 0xffffffff (-1) when there is none. render resets it
	 * each frame and drawSlice sets it, so close() acts on whatever the last drawn frame picked.
	 */
	private int hoveredValue;

	private final GameClient2 game;
	/**
	 * Key-to-value map used by getCount. It is null when the platform or registry is unavailable,
	 * and open() refuses to activate in that case, so getCount only runs with a non-null map.
	 */
	private final Map<String, Integer> counts;
	/**
	 * Page currently shown; updateScroll keeps it between 0 and the last page index.
	 */
	private int scrollOffset;
	private long lastScrollTime;
	/**
	 * Page the wheel last came to rest on. It catches up with scrollOffset only after both mouse
	 * buttons are released and the first animation phase is over, which limits stepping to one
	 * page per click and decides which page arrows are drawn.
	 */
	private int settledOffset;
		/**-1 or 1 right after stepping down or up, -2 or 2 while settling, 0 when idle*/
	private int scrollState;
	/**
	 * Time the wheel was opened, which drives the grow-in animation in render.
	 */
	private long openTime;
	/**
	 * Screen metrics are captured at open and reused for every frame while the wheel stays open.
	 */
	private ScaledResolution metrics;
	private boolean active;
	/**
	 * Yaw and pitch at the moment of opening; the cursor is measured from them, and the view is
	 * put back to them on close.
	 */
	private float savedX, savedY;
	private final ResourceLocation backgroundTexture = new ResourceLocation(Strings2.table[151]);
	private final ResourceLocation highlightTexture  = new ResourceLocation(Strings2.table[150]);
	private final ResourceLocation iconTexture 	     = new ResourceLocation(Strings2.table[152]);
	private final ResourceLocation wheelTexture		 = new ResourceLocation(Strings2.table[149]);

	public RadialMenu(GameClient2 game) {
		active = false;
		savedX = savedY = 0.0F;
		hoveredValue = 0xffffffff;
		scrollOffset = 0;
		settledOffset = 0;
		scrollState = 0;
		lastScrollTime = 0L;
		this.game = game;
		// Any missing piece leaves counts null, which keeps the wheel from ever opening.
		if (!this.game.gameOptions.isSupportedPlatform || game.gameOptions.worldRegistry == null || game.gameOptions.worldRegistry.keysById == null)
			this.counts = null;
		else
			this.counts = game.gameOptions.worldRegistry.idsByKey;
	}
	
	public void open() {
		// Does nothing while already open, when the menu is disabled in options, or when no counts
		// map exists.
		if (!active && !game.options.menuDisabled && counts != null) {
			if (!game.gameOptions.networkManager.isConnected()) {
				// Connecting here lets close() send the chosen value once the connection is up;
				// close() still applies the value locally if it is not.
				game.gameOptions.networkManager.connect();
			}
			this.active = true;
			metrics = new ScaledResolution(game);
			// Each opening starts on the first page.
			scrollOffset = 0;
			savedX = game.player.rotationYaw;
			savedY = game.player.rotationPitch;
			openTime = System.currentTimeMillis();
		}	
	}
	
	public void close() {
		if (active) {
			this.active = false;
			// The wheel borrows the look rotation as its cursor, so the original view is restored
			// first.
			game.player.rotationYaw = savedX;
			game.player.rotationPitch = savedY;
			// Nothing is sent or applied when no slice was hovered on the last drawn frame.
			if (hoveredValue != 0xffffffff) {
				if (game.gameOptions.networkManager.isConnected())
					game.gameOptions.networkManager.sendPacket(new ValuePacket2(game.player.getId(), hoveredValue));
				game.gameOptions.applyValue(game.player.getId(), hoveredValue);
			}
		}
	}

	/**
	 * Once per game tick while the wheel's module is on: pressing the wheel key opens it; render
	 * closes it again once the key is let go.
	 */
	public void tick() {
		// open() ignores calls while the wheel is active, so further charges while the key is held
		// have no effect.
		if (game.options.keyExtraB.consumeCharge()) {
			open();
		}
	}

	/**
	 * Keeps the look rotation within a circle of radius upperLimit degrees around the saved view
	 * by pulling it back along the line to the centre. Example: scaled height 240 gives 240/4/3 =
	 * 20. A yaw 30 degrees right of the saved one, with equal pitch, has distance 30 and scale
	 * 20/30, so yaw becomes saved+20.
	 */
	public void moveTowardTarget() {
		if (active) {
			double upperLimit = metrics.getScaledHeight() / 4.0 / 3.0;
			float legacyY = this.savedY;
			float legacyX = this.savedX;
			// The circle's centre pitch is moved so the whole circle stays within -90 to 90; with
			// a limit of 20 and a saved pitch of 80, the centre becomes 70.
			if (legacyY + upperLimit > 90.0) {
				legacyY = (float) (90.0 - upperLimit);
			}
			if (legacyY - upperLimit < -90.0) {
				legacyY = (float) (-90.0 + upperLimit);
			}
			float trueX = game.player.rotationYaw;
			float trueY = game.player.rotationPitch;
			double deltaX = legacyX - trueX;
			double deltaY = legacyY - trueY;
			double radialDistance = Math.sqrt(deltaX * deltaX + deltaY * deltaY);
			if (radialDistance > upperLimit) {
				double dirXPart = trueX - legacyX;
				double dirYPart = trueY - legacyY;
				double scaleFactor = upperLimit / radialDistance;
				double translateX = dirXPart * scaleFactor;
				double translateY = dirYPart * scaleFactor;
				trueX = (float) (legacyX + translateX);
				trueY = (float) (legacyY + translateY);
				// Previous rotations are set too, so the clamped view does not interpolate from
				// the unclamped one.
				game.player.rotationYaw = trueX;
				game.player.prevRotationYaw = trueX;
				game.player.rotationPitch = trueY;
				game.player.prevRotationPitch = trueY;
			}
		}
	}

	/**
	 * Steps a page only when the wheel is at rest: the left button goes back and the right button
	 * goes forward, with maxOffset being the last page index. A step sets the state to -1 or 1.
	 * After 100 ms it doubles to -2 or 2, and after another 100 ms it returns to 0.
	 */
	private void updateScroll(int maxOffset) {
		if (settledOffset != scrollOffset || scrollState != 0) {
			// A held button keeps settledOffset behind, so holding it steps just once; the
			// catch-up also waits out the ±1 phase.
			if (!Mouse.isButtonDown(1) && !Mouse.isButtonDown(0) && scrollState != -1 && scrollState != 1)
				settledOffset = scrollOffset;
		} else {
			// Pressing both buttons in the same call steps back then forward, leaving the page
			// unchanged but the state at 1.
			if (Mouse.isButtonDown(0) && scrollOffset > 0) {
				--scrollOffset;
				scrollState = -1;
				lastScrollTime = System.currentTimeMillis();
			}
			if (Mouse.isButtonDown(1) && scrollOffset < maxOffset) {
				++scrollOffset;
				scrollState = 1;
				lastScrollTime = System.currentTimeMillis();
			}
		}
		if (scrollState == -1 || scrollState == 1) {
			long spinDownTime = 100L;
			if (lastScrollTime + spinDownTime < System.currentTimeMillis()) {
				scrollState *= 2;
				lastScrollTime = System.currentTimeMillis();
			}
		}
		if (scrollState == -2 || scrollState == 2) {
			long delayTime = 100L;
			if (lastScrollTime + delayTime < System.currentTimeMillis()) {
				scrollState = 0;
				lastScrollTime = System.currentTimeMillis();
			}
		}
	}

	public void render() {
		if (active) {
			if (!game.player.isBlocking()) {
				game.rightClickDelay = 2;
				moveTowardTarget();
				// Same limit as moveTowardTarget: a quarter of the scaled height divided by three.
				double offsetRadius = metrics.getScaledHeight() / 4.0 / 3.0;
				double centerX = metrics.getScaledWidth() / 2.0;
				double centerY = metrics.getScaledHeight() / 2.0;
				double actualX = savedX;
				double actualY = savedY;
				// Mirrors the pitch clamp in moveTowardTarget, so the cursor is measured from the
				// same centre.
				if (actualY + offsetRadius > 90.0)
					actualY = (float) (90.0 - offsetRadius);
				if (actualY - offsetRadius < -90.0)
					actualY = (float) (-90.0 + offsetRadius);
				// Elapsed time is capped at 2000 ms, where exp(-20) makes the shrink term
				// negligible. With scaled height 240 the radius is 50 at opening, about 56.3 after
				// 100 ms, and close to 60 after that.
				long diff = System.currentTimeMillis() - openTime;
				if (diff > 2000)
					diff = 2000L;
				// the wheel grows to its full size shortly after opening
				double radius = metrics.getScaledHeight() / 4.0 - Math.exp(-diff / 100.0) * 10.0;
				// The deltas are angular offsets in degrees from the saved view, used directly as
				// screen units.
				double deltaXPart = actualX - game.player.rotationYaw;
				double deltaYPart = actualY - game.player.rotationPitch;
				double towardCursor = Math.sqrt(deltaXPart * deltaXPart + deltaYPart * deltaYPart);
				// The crosshair moves 1.5 screen units per degree against the delta's sign: a yaw
				// 10 degrees past the centre gives delta -10 and puts it 15 units right of centre.
				double arrowX = centerX - deltaXPart * 1.5;
				double arrowY = centerY - deltaYPart * 1.5;
				GlStateManager.pushMatrix();
				// In position mode 0 the wheel itself shifts by the delta, the other way from the
				// crosshair, so the cursor travels 2.5 units per degree relative to the wheel.
				if (game.options.wheelPositionMode == 0) {
					centerX += deltaXPart;
					centerY += deltaYPart;
				}
				// Six slices per page, so 14 entries give ceil(14/6) = 3 pages, and page offset 2
				// starts at entry 12.
				int totalSlices = game.gameOptions.worldRegistry.keysById.keySet().size();
				int sliceCount = 6;
				int first = scrollOffset * sliceCount;
				int pageCount = (int) Math.ceil((double) totalSlices / (double) sliceCount);
				if (isCompactMode())
					drawTextCentered(Strings2.table[153], centerX, centerY - radius - 5.0);
				// 1 + scrollOffset is added as numbers before the string join, so the label shows
				// a 1-based page number followed by the page count.
				drawScaledText(1 + scrollOffset + Strings2.table[6] + pageCount, centerX, centerY + radius - 5.0, 0.7);
				// render scroll arrows
				double px = 9.0;
				double py = 6.0;
				// Swings between 0 and 0.5 with time since the last scroll step, so the arrow for
				// the direction being stepped pulses up to 1.5 times its size.
				double narrowness = Math.abs(Math.sin((System.currentTimeMillis() - lastScrollTime) / (Math.PI * 9.0)) / 2.0);
				// A back arrow appears only when a page exists before the resting page, and a
				// forward arrow only when one exists after it.
				if (settledOffset > 0) {
					GL11.glColor4f(1, 1, 1, 1);
					double effectScale = scrollState == -1 ? narrowness + 1.0 : 1.0;
					game.getTextureManager().bindTexture(wheelTexture);
					// Alpha 1.1 is above 1, so drawScaledRegion skips its blend setup and draws
					// with the white colour set just above. The back arrow uses the left half of
					// the wheel texture (u 0, width 127.5); the forward arrow uses the right half.
					drawScaledRegion(centerX - px * effectScale / 2.0 - radius / 2.0, centerY + radius - 2.0 - py * effectScale / 2.0, 0.0, 0.0, 127.5, 255.0, px * effectScale, py * effectScale, 1.1F);
					game.getTextureManager().bindTexture(highlightTexture);
					drawScaledRegion(centerX - px * effectScale / 2.0 - radius / 2.0 + 10.0 + 2.0, centerY + radius - 4.0 - py * effectScale / 2.0, 127.0, 0.0, 127.0, 255.0, 7.0 * effectScale, 10.0 * effectScale, 1.1F);
				}
				if (settledOffset < pageCount - 1) {
					double effectScale = scrollState == 1 ? narrowness + 1.0 : 1.0;
					GL11.glColor4f(1, 1, 1, 1);
					game.getTextureManager().bindTexture(wheelTexture);
					drawScaledRegion(centerX - px * effectScale / 2.0 + radius / 2.0, centerY + radius - 2.0 - py * effectScale / 2.0, 127.5, 0.0, 127.5, 255.0, px * effectScale, py * effectScale, 1.1F);
					game.getTextureManager().bindTexture(highlightTexture);
					drawScaledRegion(centerX - px * effectScale / 2.0 + radius / 2.0 - 10.0, centerY + radius - 4.0 - py * effectScale / 2.0, 0.0, 0.0, 127.0, 255.0, 7.0 * effectScale, 10.0 * effectScale, 1.1F);
				}
				GlStateManager.enableAlphaTestState();
				GlStateManager.enableAlphaBlend();
				// Cleared before the slices are drawn, so only a slice hovered in this frame can
				// set it.
				hoveredValue = 0xffffffff;
				// slide the wheel sideways while it steps to another page
				if (scrollState != 0) {
					// Grows by one radius per 100 ms of the current phase. In phase ±1 the wheel
					// slides away from the centre. In phase ±2 it starts one radius off on the
					// opposite side and slides back, so a forward step leaves to the left and
					// returns from the right.
					double fraction = (System.currentTimeMillis() - lastScrollTime) * 0.01 * radius;
					if (scrollState != 1 && scrollState != -1) {
						if (scrollState == 2)
							centerX += radius - fraction;
						else
							centerX -= radius - fraction;
					} else if (scrollState == -1) {
						centerX += fraction;
					} else {
						centerX -= fraction;
					}
				}
				if (scrollOffset != 0xffffffff) {
					// Slices fill from slice 5 down to 0 while the entry index rises, so a page's
					// first entry lands in slice 5. With 8 entries on page offset 1, entries 6 and
					// 7 fill slices 5 and 4 and slices 3 to 0 get a null key. When the lookup
					// yields null, drawSlice draws an empty wedge without label or hover.
					for (int index = totalSlices, slice = sliceCount - 1; slice >= 0; slice--) {
						Integer itemStringID = first >= index ?
												null
												: new ArrayList<>(game.gameOptions.worldRegistry.keysById.keySet()).get(first);
						String spriteText = itemStringID == null ?
														null
														: game.gameOptions.worldRegistry.keysById.get(itemStringID);
						SpriteAnimator s = game.gameOptions.worldRegistry.entries.get(spriteText);
						drawSlice(centerX, centerY, radius, sliceCount, slice, arrowX, arrowY, towardCursor, s);
						++first;
					}
				}
				GlStateManager.enableAlphaTest();
				GlStateManager.disableAlphaBlend();
				GlStateManager.popMatrix();
				// When the cursor sits exactly at the centre, the crosshair is snapped to whole
				// units so it draws on the pixel grid.
				if (deltaXPart == 0.0 && deltaYPart == 0.0) {
					arrowX = (int) arrowX;
					arrowY = (int) arrowY;
				}
				// crosshair at the cursor position
				drawColoredRect(arrowX, arrowY - 4.0, arrowX + 1, arrowY + 5.0, 0x7fffffff);
				drawColoredRect(arrowX - 4.0, arrowY, arrowX + 5.0, arrowY + 1, 0x7fffffff);
				// Scrolling and the close check run after drawing, so the frame that closes the
				// wheel has already set hoveredValue.
				updateScroll(pageCount - 1);
				if (!game.options.keyExtraB.isKeyDown()) {
					close();
				}
			} else {
				// Blocking closes the wheel at once, which still applies the value hovered in the
				// last drawn frame.
				close();
			}
		}
	}

	/**
	 * Draws one wedge of the ring between radius/5 and radius, plus a dark centre triangle and
	 * either an icon in compact mode or a label, and marks the slice hovered. Slice n spans from
	 * 300 + 60n degrees to 60 degrees further, since anchorAngle is 2π/3 + π. The 0.02-radian
	 * anglePadding trims each side to leave gaps between wedges.
	 */
	private void drawSlice(double centerX, double centerY, double radius, int sliceCount, int sliceNumber, double mouseX, double mouseY, double deltaXy, SpriteAnimator spriteAnimator) {
		double circleSegment = Math.PI * 2.0;
		double anglePadding = 0.02;
		double ringInset = 1.0;
		double anchorAngle = circleSegment / 3.0 + Math.PI;
		double outerX1 = centerX + radius * Math.cos(sliceNumber * circleSegment / sliceCount + anglePadding + anchorAngle);
		double outerY1 = centerY + radius * Math.sin(sliceNumber * circleSegment / sliceCount + anglePadding + anchorAngle);
		double outerX2 = centerX + radius * Math.cos((sliceNumber + 1) * circleSegment / sliceCount - anglePadding + anchorAngle);
		double outerY2 = centerY + radius * Math.sin((sliceNumber + 1) * circleSegment / sliceCount - anglePadding + anchorAngle);
		double realRadius = radius / 5.0;
		double trueX1 = centerX + realRadius * Math.cos(sliceNumber * circleSegment / sliceCount + anglePadding + anchorAngle);
		double trueY1 = centerY + realRadius * Math.sin(sliceNumber * circleSegment / sliceCount + anglePadding + anchorAngle);
		double trueX2 = centerX + realRadius * Math.cos((sliceNumber + 1) * circleSegment / sliceCount - anglePadding + anchorAngle);
		double trueY2 = centerY + realRadius * Math.sin((sliceNumber + 1) * circleSegment / sliceCount - anglePadding + anchorAngle);
		// The centre triangle reaches one unit short of the ring's inner edge and has no padding.
		double px = radius / 5.0 - ringInset;
		double px1 = centerX + px * Math.cos(sliceNumber * circleSegment / sliceCount + anchorAngle);
		double py1 = centerY + px * Math.sin(sliceNumber * circleSegment / sliceCount + anchorAngle);
		double px2 = centerX + px * Math.cos((sliceNumber + 1) * circleSegment / sliceCount + anchorAngle);
		double py2 = centerY + px * Math.sin((sliceNumber + 1) * circleSegment / sliceCount + anchorAngle);
		double cx = metrics.getScaledWidth() / 2;
		// slices fade out the further they are moved from the screen centre while scrolling
		double depthFactor = scrollState == 0 ? 1.0 : 1.0 - 1.0 / radius * Math.abs(cx - centerX);
		// Hover tests the whole wedge down to the centre, not only the ring, and a cursor within 6
		// degrees of the saved view picks nothing. In compact mode nothing is ever hovered.
		boolean hovered = !isCompactMode() && (spriteAnimator != null && isPointInTriangle(mouseX, mouseY, outerX1, outerY1, centerX, centerY, outerX2, outerY2) && Math.abs(deltaXy) > 6.0);
		double hoverStrength = hovered ? 0.5 : 0.1;
		double baseColor = hoverStrength * depthFactor;
		double innerRingAlpha = (hovered ? 0.6 : 0.5) * depthFactor;
		// anti-jaggies
		GL11.glEnable(GL11.GL_LINE_SMOOTH);
		GL11.glHint(GL11.GL_LINE_SMOOTH_HINT, GL11.GL_NICEST);
		GL11.glLineWidth(2.0F);
		game.getTextureManager().bindTexture(backgroundTexture);
		GlStateManager.enableAlphaTestState();
		GlStateManager.enableAlphaBlend();
		// draw slice fill
		GL11.glBegin(GL11.GL_QUADS);
			GL11.glColor4d(baseColor, baseColor, baseColor, innerRingAlpha);
			GL11.glVertex3d(trueX1, trueY1, 0);
			GL11.glVertex3d(trueX2, trueY2, 0);
			GL11.glVertex3d(outerX2, outerY2, 0);
			GL11.glVertex3d(outerX1, outerY1, 0);
		GL11.glEnd();
		// anti-aliased wireframe
		GL11.glBegin(GL11.GL_LINE_LOOP);
			GL11.glColor4d(0, 0, 0, 0.5 * depthFactor);
			GL11.glVertex3d(trueX1, trueY1, 0);
			GL11.glVertex3d(trueX2, trueY2, 0);
			GL11.glVertex3d(outerX2, outerY2, 0);
			GL11.glVertex3d(outerX1, outerY1, 0);
		GL11.glEnd();
		// draw arc tail
		GL11.glBegin(GL11.GL_TRIANGLES);
			GL11.glColor4d(0.3, 0.3, 0.3, 0.5 * depthFactor);
			GL11.glVertex3d(px2, py2, 0);
			GL11.glVertex3d(px1, py1, 0);
			GL11.glVertex3d(centerX, centerY, 0);
		GL11.glEnd();
		// arc edge
		GL11.glBegin(GL11.GL_LINES);
			GL11.glColor4d(0.2, 0.2, 0.2, 0.9 * depthFactor);
			GL11.glVertex3d(px2, py2, 0);
			GL11.glVertex3d(px1, py1, 0);
		GL11.glEnd();

		// A key missing from counts gives 0, which close() treats as a real selection.
		if (spriteAnimator != null && !isCompactMode() && hovered)
			hoveredValue = getCount(spriteAnimator.prefix);
		if (spriteAnimator != null && isCompactMode()) {
			double iconDistance = radius / 1.7;
			double iconCenterX = centerX + iconDistance * Math.cos((sliceNumber + 0.5) * circleSegment / sliceCount + anchorAngle);
			double iconCenterY = centerY + iconDistance * Math.sin((sliceNumber + 0.5) * circleSegment / sliceCount + anchorAngle);
			double iconSize = radius / 4.0;
			GlStateManager.color3f(1.0F, 1.0F, 1.0F);
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1);
			game.getTextureManager().bindTexture(iconTexture);
			drawWithFullAlpha(iconCenterX - iconSize / 2.0, iconCenterY - iconSize / 2.0, 255.0, 255.0, iconSize, iconSize);
		}
		if (spriteAnimator != null) {
			double labelDistance = radius / 1.7;
			double labelCenterX = centerX + labelDistance * Math.cos((sliceNumber + 0.5) * circleSegment / sliceCount + anchorAngle);
			double labelCenterY = centerY + labelDistance * Math.sin((sliceNumber + 0.5) * circleSegment / sliceCount + anchorAngle);
			double resizeFactor = 0.5;
			String before = scrollOffset == 0xffffffff ? Strings2.table[154] : Strings2.table[16];
			// The width limit is in unscaled font units, px*2 divided by 0.5, so radius 60 (px 11)
			// allows 44 units, with at most two lines.
			List<String> wrapped = trimWrappedLines(before + spriteAnimator.suffix, (int) (px * 2.0 / resizeFactor), 2);
			int lineOffset = 0;
			for (String line : wrapped) {
				// Text scale follows depthFactor, so labels shrink as the wheel slides during a
				// page change; lines sit 6 screen units apart.
				drawScaledText(line, labelCenterX, labelCenterY + lineOffset + labelDistance / 4.0, radius / 70.0 * resizeFactor * depthFactor);
				lineOffset += 6;
			}
		}
	}
	
	private boolean isCompactMode() {
		return game.player.clientStats.isActive();
	}
	
	/**
	 * Finds the point's side of each edge from the sign of crossProduct. A point exactly on an
	 * edge gives 0 and falls in the non-negative branch.
	 */
	private boolean isPointInTriangle(double px, double py, double v1x, double v1y, double v2x, double v2y, double v3x, double v3y) {
		// the point is inside when it lies on the same side of all three edges
		int one = crossProduct(px, py, v1x, v1y, v2x, v2y) < 0d ? ~0x7d9a & 0x1 : 0x4a5 & 64;
		int two = crossProduct(px, py, v2x, v2y, v3x, v3y) < 0d ? 0xa03 & ~0xfee : 0x3 & 0x8f8;
		int three = crossProduct(px, py, v3x, v3y, v1x, v1y) < 0d ? 0x40ad & ~0x4fee : 0x1214 & 0x4048;
		if (((one == two) && (two == three)))
			return (0x301 & ~0x6f74) != 0;
		return (0x6064 & 0x402) != 0;
	}

	/**
	 * Twice the signed area of triangle (a, b, c); its sign tells on which side of the line
	 * through c and b the point a lies.
	 */
	private double crossProduct(double ax, double ay, double bx, double by, double cx, double cy) {
		return (ax - cx) * (by - cy) - (bx - cx) * (ay - cy);
	}
	
	/**
	 * Corners may come in either order, and after the swaps start holds the larger coordinates.
	 * Colour is packed ARGB, so 0x7fffffff is white at alpha 127/255, about 0.5.
	 */
	public void drawColoredRect(double startX, double startY, double endX, double endY, int color) {
		double temp;
		if (startX < endX) {
			temp = startX;
			startX = endX;
			endX = temp;
		}
		if (startY < endY) {
			temp = startY;
			startY = endY;
			endY = temp;
		}
		float alpha = (float) (color >> 24 & 255) / 255.0F;
		float red = (float) (color >> 16 & 255) / 255.0F;
		float green = (float) (color >> 8 & 255) / 255.0F;
		float blue = (float) (color & 255) / 255.0F;

        RenderContext context = RenderContext.getSharedContext();
        VertexBuilder builder = context.getBuffer();

		GlStateManager.enableAlphaBlend();
		// Texturing is turned off for the flat fill and turned back on afterwards.
		GlStateManager.disableTextureUnit();
		GlStateManager.blendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA,
										 GL11.GL_ONE, GL11.GL_ZERO);
		GlStateManager.color(red, green, blue, alpha);
		
		int quads = GL11.GL_QUADS;
		builder.begin(quads, DefaultVertexFormats.positionFormat);
			builder.vertex3d(startX, endY, 0).nextVertex();
			builder.vertex3d(endX, endY, 0).nextVertex();
			builder.vertex3d(endX, startY, 0).nextVertex();
			builder.vertex3d(startX, startY, 0).nextVertex();
        context.uploadBuffer();

		GlStateManager.enableTexture();
		GlStateManager.disableAlphaBlend();
	
	}
	
	/**
	 * Alpha 1 still passes the alpha <= 1 test, so blending is enabled at full opacity.
	 */
	public void drawWithFullAlpha(double x, double y, double widthPart, double heightPart, double displayWidth, double displayHeight) {
		drawScaledTexture(x, y, widthPart, heightPart, displayWidth, displayHeight, 1.0F);
	}

	/**
	 * Scales by display size over source size and divides the position by the same ratios, so the
	 * quad lands at (x, y) with the display size while sampling widthPart by heightPart texels.
	 * Example: 255 texels shown at 15 units gives a ratio of 1/17. Blending is set up only for
	 * alpha at or below 1.
	 */
	public void drawScaledTexture(double x, double y, double widthPart, double heightPart, double displayWidth, double displayHeight, float alpha) {
		GL11.glPushMatrix();
		double xRatio = displayWidth / widthPart;
		double yRatio = displayHeight / heightPart;
		GL11.glScaled(xRatio, yRatio, 0);
		if (alpha <= 1) {
			GlStateManager.enableAlphaTestState();
			GlStateManager.enableAlphaBlend();
			GlStateManager.color(1, 1, 1, alpha);
		}
		drawTexturedRect(x / xRatio, y / yRatio, x / xRatio + widthPart, y / yRatio + heightPart);
		if (alpha <= 1) {
			GlStateManager.enableAlphaTest();
			GlStateManager.disableAlphaBlend();
		}
		GL11.glPopMatrix();
	}
	
	/**
	 * The texture origin is fixed at (0, 0) and the texels used equal the quad size, so a 255-unit
	 * quad samples 255/256 of the sheet.
	 */
	public void drawTexturedRect(double x1, double y1, double x2, double y2) {
		double u1 = 0;
		double v1 = 0;
		double fullTexWidth = x2 - x1;
		double fullTexHeight = y2 - y1;
		// texture coordinates are given in pixels of a 256x256 sheet
		float xScaleMult = 0.00390625F;
		float yScaleMult = 0.00390625F;

        RenderContext context = RenderContext.getSharedContext();
        VertexBuilder builder = context.getBuffer();
		int quads = GL11.GL_QUADS;
		builder.begin(quads, DefaultVertexFormats.positionTexFormat);
			builder.vertex3d(x1 + 0.0D, y1 + fullTexHeight, 0).put2d((float) (u1 + 0.0D) * xScaleMult, (float) (v1 + fullTexHeight) * yScaleMult).nextVertex();
			builder.vertex3d(x1 + fullTexWidth, y1 + fullTexHeight, 0).put2d((float) (u1 + fullTexWidth) * xScaleMult, (float) (v1 + fullTexHeight) * yScaleMult).nextVertex();
			builder.vertex3d(x1 + fullTexWidth, y1 + 0.0D, 0).put2d((float) (u1 + fullTexWidth) * xScaleMult, (float) (v1 + 0.0D) * yScaleMult).nextVertex();
			builder.vertex3d(x1 + 0.0D, y1 + 0.0D, 0).put2d((float) (u1 + 0.0D) * xScaleMult, (float) (v1 + 0.0D) * yScaleMult).nextVertex();
        context.uploadBuffer();
	}
	
	/**
	 * Same scaling as drawScaledTexture but with a source offset (u, v); the width passed on
	 * reduces to widthPart.
	 */
	public void drawScaledRegion(double x, double y, double u, double v, double widthPart, double heightPart, double displayWidth, double displayHeight, float alpha) {
		GL11.glPushMatrix();
		double xRatio = displayWidth / widthPart;
		double yRatio = displayHeight / heightPart;
		GL11.glScaled(xRatio, yRatio, 0);
		if (alpha <= 1) {
			GlStateManager.enableAlphaTestState();
			GlStateManager.enableAlphaBlend();
			GlStateManager.color(1, 1, 1, alpha);
		}
		drawRect(x / xRatio, y / yRatio, u, v, x / xRatio + widthPart - x / xRatio, y / yRatio + heightPart - y / yRatio);
		if (alpha <= 1) {
			GlStateManager.enableAlphaTest();
			GlStateManager.disableAlphaBlend();
		}
		GL11.glPopMatrix();
	}

	private void drawRect(double x, double y, double u, double v, double widthPart, double heightPart) {
		// texture coordinates are given in pixels of a 256x256 sheet
		float xScaleMult = 0.00390625F;
		float yScaleMult = 0.00390625F;

        RenderContext context = RenderContext.getSharedContext();
        VertexBuilder builder = context.getBuffer();
		int quads = GL11.GL_QUADS;
		builder.begin(quads, DefaultVertexFormats.positionTexFormat);
			builder.vertex3d(x + 0.0D, y + heightPart, 0).put2d((float) (u + 0.0D) * xScaleMult, (float) (v + heightPart) * yScaleMult).nextVertex();
			builder.vertex3d(x + widthPart, y + heightPart, 0).put2d((float) (u + widthPart) * xScaleMult, (float) (v + heightPart) * yScaleMult).nextVertex();
			builder.vertex3d(x + widthPart, y + 0.0D, 0).put2d((float) (u + widthPart) * xScaleMult, (float) (v + 0.0D) * yScaleMult).nextVertex();
			builder.vertex3d(x + 0.0D, y + 0.0D, 0).put2d((float) (u + 0.0D) * xScaleMult, (float) (v + 0.0D) * yScaleMult).nextVertex();
        context.uploadBuffer();
	}

	/**
	 * Coordinates are divided by factor so the text lands at (x, y) on screen after scaling; with
	 * factor 0.5, x 100 becomes 200 in scaled space.
	 */
	public void drawScaledText(String text, double x, double y, double factor) {
		GL11.glPushMatrix();
		GL11.glScaled(factor, factor, factor);
		drawTextCentered(text, x / factor, y / factor);
		GL11.glPopMatrix();
	}

	/**
	 * Same as drawScaledText, without centring.
	 */
	public void drawScaledLabel(String text, double x, double y, double factor) {
		GL11.glPushMatrix();
		GL11.glScaled(factor, factor, factor);
		drawLabel(text, x / factor, y / factor);
		GL11.glPopMatrix();
	}

	/**
	 * Shifts the text left by half the font's measured width.
	 */
	public void drawTextCentered(String text, double x, double y) {
		drawLabel(text, x - game.fontRenderer.getStringWidth(text) / 2, y);
	}
	
	public void drawLabel(String text, double x, double y) {
		game.fontRenderer.drawString(text, (float) x, (float) y, 0xffffff, true);
	}

	/**
	 * Three wrapped lines with maxLines 2 return the first two; fewer lines than maxLines come
	 * back unchanged.
	 */
	public List<String> trimWrappedLines(String text, int width, int maxLines) {
		List<String> wrapped = splitText(text, width);
		if (wrapped.size() < maxLines)
			return wrapped;
		List<String> newWrappedLines = new ArrayList<>();
		int i = 0;
		for (String line : wrapped) {
			++i;
			newWrappedLines.add(line);
			if (i >= maxLines)
				break;
		}
		return newWrappedLines;
	}

	/**
	 * Widths below 10 are raised to 10 before wrapping.
	 */
	public List<String> splitText(String text, int width) {
		if (width < 10) {
			width = 10;
		}
		return game.fontRenderer.wrapLines(text, width);
	}
	
	/**
	 * Missing keys yield 0 rather than the -1 sentinel.
	 */
	private int getCount(String spriteKey) {
		return counts.getOrDefault(spriteKey, 0);
	}
}
