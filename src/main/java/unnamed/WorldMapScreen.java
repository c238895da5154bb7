package unnamed;

import java.util.Random;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * Scrollable, zoomable map of nodes on a 24-unit grid over a tiled block background. It shows
 * loading text until refresh() is first called. Until then, drags, zoom, easing and the return
 * button are all ignored.
 */
public class WorldMapScreen extends GameScreen implements LoadingTips {
	private static final ResourceLocation mapTexture = new ResourceLocation(GameStringTable.strings[0x19cf ^ 0x1808]);
	protected int viewWidth = 256;
	protected int viewHeight = 202;
	/**
	 * Value of minimum allowed map x offset
	 */
	private static final int minOffsetX = Achievements.maxStackB * 24 - 112;
	/**
	 * Value of maximum allowed map x offset
	 */
	private static final int maxOffsetX = Achievements.slotCountB * 24 - 77;
	/**
	 * Value of minimum allowed map y offset
	 */
	private static final int minOffsetY = Achievements.slotCountA * 24 - 112;
	/**
	 * Value of maximum allowed map y offset
	 */
	private static final int maxOffsetY = Achievements.maxStackA * 24 - 77;
	/**
	 * Reference to the {@link GameScreen} to return to from this map screen
	 */
	protected GameScreen parentScreen;
	/**
	 * Reference to the {@link StatTracker} which tells which map nodes are unlocked or available
	 */
	private final StatTracker mapState;
	/**
	 * The current zoom level of the map
	 * <p>
	 * A value of one means no zoom, two means zoomed out by 2x.
	 */
	protected float zoom = 1.0F;
	/**
	 * The current x offset on the map
	 */
	protected double offsetX;
	/**
	 * The current y offset on the map
	 */
	protected double offsetY;
	/**
	 * The last x offset on the map
	 */
	protected double prevOffsetX;
	/**
	 * The last y offset on the map
	 */
	protected double prevOffsetY;
	/**
	 * The target x offset on the map
	 */
	protected double targetX;
	/**
	 * The target y offset on the map
	 */
	protected double targetY;
	/**
	 * The state of the mouse button dragging on the map
	 */
	private int dragState;
	/**
	 * Value of the mouse x coordinate last recorded while dragging the map
	 */
	protected int lastMouseX;
	/**
	 * Value of the mouse y coordinate last recorded while dragging the map
	 */
	protected int lastMouseY;
	/**
	 * Flag noting whether the map should be rendered as loading text
	 *
	 * @see #refresh()
	 */
	private boolean loading = true;

	/**
	 * Constructs a new world map screen using the specified parent screen and stat-tracker
	 *
	 * @param parentScreen The GameScreen to go back to when the return button is pressed
	 * @param statTracker  The tracker that tells which nodes are unlocked or available
	 */
	public WorldMapScreen(GameScreen parentScreen, StatTracker statTracker) {
		this.parentScreen = parentScreen;
		this.mapState = statTracker;
		// Integer division makes both halves 70. A root at column 5, row 3 starts at x = 120 - 70
		// - 12 = 38 and y = 72 - 70 = 2. All three offset pairs start equal, so the first frames
		// neither ease nor interpolate.
		final int width = 141;
		final int height = 141;
		int dx = width / 2;
		int dy = height / 2;

		// Centres the view on the root node
		this.targetX = this.offsetX = this.prevOffsetX = (double)(Achievements.openInventory.column * 24 - dx - 12);
		this.targetY = this.offsetY = this.prevOffsetY = (double)(Achievements.openInventory.row * 24 - dy);
	}

	/**
	 * Grabs the texture for the default state of the specified block
	 *
	 * @param block The block for which to get the texture
	 * @return The texture of the block's default state
	 */
	private AtlasSprite getBlockTexture(Block block) {
		return GameClient2.getInstance().getBlockRenderer().getBlockModels().getTexture(block.getDefaultState());
	}

	/**
	 * Draws the translated title text in the top left corner of the map
	 */
	protected void drawTitleText() {
		// Leftmost x coordinate of the map view
		int xOffset = (this.width - this.viewWidth) / 2;
		// Topmost y coordinate of the map view
		int yOffset = (this.height - this.viewHeight) / 2;
		// 4210752 is 0x404040, dark grey. The title sits 15 by 5 pixels inside the panel's
		// top-left corner.
		this.fontRenderer.drawString(Translations.translate(GameStringTable.strings[0x45c3 ^ 0x4400]), xOffset + 15, yOffset + 5, 4210752);
	}

	/**
	 * Called when the screen has initialized
	 */
	@Override
	public void initGui() {
		// Requests the data needed to show the map
		this.mc.getNetHandler().sendPacket(new WrappedRef(Payload.REQUEST_STATS));
		// Removes previous buttons
		this.buttons.clear();
		// Adds the button that returns to the parent screen
		this.buttons.add(new ButtonWithOption(1, this.width / 2 + 24, this.height / 2 + 74, 80, 20, Translations.translate(Strings2.strings[0xc7d ^ 0xc04])));
	}

	/**
	 * Called every tick
	 */
	@Override
	public void updateScreen() {
		// Only runs after loading. prev is saved before moving so renderMap can interpolate
		// between the last two ticks with partialTicks.
		if (!this.loading) {
			// Sets the previous offsets to the current offsets
			this.prevOffsetX = this.offsetX;
			this.prevOffsetY = this.offsetY;
			// Sets offset changes to the difference between offset and target
			double deltaOffsetX = this.targetX - this.offsetX;
			double deltaOffsetY = this.targetY - this.offsetY;
			// If the difference is less than 2 pixels
			if (deltaOffsetX * deltaOffsetX + deltaOffsetY * deltaOffsetY < 4.0D) {
				// Sets the current offsets to the target offsets
				this.offsetX += deltaOffsetX;
				// Snapping within 2 units lets the easing finish instead of approaching the target
				// forever.
				this.offsetY += deltaOffsetY;
			} else {
				// Moves 85% of the way to the target offsets
				this.offsetX += deltaOffsetX * 0.85D;
				// 10 units away moves 8.5, leaving 1.5. On the next tick 1.5 * 1.5 = 2.25 < 4, so
				// it snaps.
				this.offsetY += deltaOffsetY * 0.85D;
			}
		}
	}

	/**
	 * Renders the map background, the links between nodes, the nodes and the tooltip of the hovered node
	 *
	 * @param mouseX       The x position of the mouse in pixels
	 * @param mouseY       The y position of the mouse in pixels
	 * @param partialTicks Value parameter representing the progress between the last tick and the next tick
	 */
	protected void renderMap(int mouseX, int mouseY, float partialTicks) {
		// Integer offsets derived from previous offsets(before the scheduled update) and current offsets(changed
		// during the scheduled update) according to partial ticks(a value representing progress from the last
		// tick to the next tick)
		int partialTickOffsetX = MathHelper.floor(this.prevOffsetX + (this.offsetX - this.prevOffsetX) * (double)partialTicks);
		// With prev 10, current 18 and partialTicks 0.5, this gives floor(14.0) = 14.
		int partialTickOffsetY = MathHelper.floor(this.prevOffsetY + (this.offsetY - this.prevOffsetY) * (double)partialTicks);

		// Makes sure offsets are within bounds
		if (partialTickOffsetX < WorldMapScreen.minOffsetX) {
			partialTickOffsetX = WorldMapScreen.minOffsetX;
		}
		if (partialTickOffsetY < WorldMapScreen.minOffsetY) {
			partialTickOffsetY = WorldMapScreen.minOffsetY;
		}
		if (partialTickOffsetX >= WorldMapScreen.maxOffsetX) {
			// Upper bounds are exclusive, so values at or past the maximum become max - 1.
			partialTickOffsetX = WorldMapScreen.maxOffsetX - 1;
		}
		if (partialTickOffsetY >= WorldMapScreen.maxOffsetY) {
			partialTickOffsetY = WorldMapScreen.maxOffsetY - 1;
		}

		// Leftmost x coordinate of the map view
		int xOffset = (this.width - this.viewWidth) / 2;
		// Topmost y coordinate of the map view
		int yOffset = (this.height - this.viewHeight) / 2;
		// The actual x of the map
		int mapX = xOffset + 16;
		// The actual y of the map
		int mapY = yOffset + 17;

		this.zLevel = 0.0F;
		// The background tiles use GL_GEQUAL. Links and nodes switch back to GL_LEQUAL below.
		GlStateManager.depthFunc(GL11.GL_GEQUAL);
		GlStateManager.pushMatrix();
		// The map origin goes to the panel's inner corner, pushed back 200 in z. The matrix is
		// popped after the nodes so the frame, buttons and tooltip draw unscaled.
		GlStateManager.translate(mapX, mapY, -200.0F);
		// Dividing by zoom draws map units smaller, so zoom 2 shows twice as much map.
		GlStateManager.scale(1.0F / this.zoom, 1.0F / this.zoom, 0.0F);
		GlStateManager.enableTexture2D();
		GlStateManager.disableLighting();
		GlStateManager.enableRescaleNormal();
		GlStateManager.enableColorMaterial();
		// The column index of the first background tile
		int texIndexX = partialTickOffsetX + 288 >> 4;
		// The row index of the first background tile
		int texIndexY = partialTickOffsetY + 288 >> 4;
		// The x offset in pixels inside the first background tile
		int offX = (partialTickOffsetX + 288) % 16;
		// The y offset in pixels inside the first background tile
		int offY = (partialTickOffsetY + 288) % 16;
		// The +288 above keeps the tile sums non-negative for offsets down to -288, where >> 4 and
		// % 16 agree. For example, offset -82 gives 206: tile 12, 14 pixels in. One Random is
		// reused and reseeded per tile.
		Random random = new Random();
		// Size of a background tile in the y direction, scaled by the zoom
		float ux = 16.0F / this.zoom;
		// Size of a background tile in the x direction, scaled by the zoom
		float uy = 16.0F / this.zoom;

		// Loops through the "rows" of textures on the map
		for (int i = 0; i * ux - offY < 155; i++) {
			// Rows darken with depth: row 0 gives 0.6, row 25 gives 0.3, row 50 gives 0.
			float uyColorMultiplier = 0.6F - (float)(texIndexY + i) / 25.0F * 0.3F;
			// Sets the color of the textures
			GlStateManager.color(uyColorMultiplier, uyColorMultiplier, uyColorMultiplier, 1.0F);

			// Loops through the "columns" of textures on the map
			for (int k = 0; k * uy - offX < 224; k++) {
				// The seed depends only on the session UUID hash and the tile position. A tile
				// therefore picks the same block every frame, and a given UUID always gets the
				// same layout.
				random.setSeed((long)(this.mc.getGameSession().getUuid().hashCode() + texIndexX + k + (texIndexY + i) * 16));
				// nextInt needs 1 + row > 0, so rows must be non-negative. The result lies in
				// row/2 .. row + row/2. Row 20 gives 10..30, so deeper rows pass the bedrock
				// cutoff of 37 more often.
				int num = random.nextInt(1 + texIndexY + i) + (texIndexY + i) / 2;
				// Sand remains only when num is 0, which row 0 always yields.
				AtlasSprite blockState = this.getBlockTexture(ObjectRegistry.sand);

				// If the random value is at most 37 and the row is not row 35
				if (num <= 37 && texIndexY + i != 35) {
					if (num == 22) { // Picks one of two blocks at random
						if (random.nextInt(2) == 0) {
							blockState = this.getBlockTexture(ObjectRegistry.diamondOre);
						} else {
							blockState = this.getBlockTexture(ObjectRegistry.redstoneOre);
						}
					} else if (num == 10) {
						blockState = this.getBlockTexture(ObjectRegistry.ironOre);
					} else if (num == 8) {
						blockState = this.getBlockTexture(ObjectRegistry.coalOre);
					} else if (num > 4) {
						blockState = this.getBlockTexture(ObjectRegistry.stone);
					} else if (num > 0) {
						blockState = this.getBlockTexture(ObjectRegistry.dirt);
					}
				} else {
					// Row 35 and any num above 37 are bedrock.
					blockState = this.getBlockTexture(ObjectRegistry.bedrock);
				}

				this.mc.getTextureManager().bindTexture(SpriteAtlas.atlasLocation);
				// Tiles are 16 map units apart, and the matrix scale shrinks them to 16/zoom on
				// screen. The loop bounds measure against the 224 by 155 view.
				this.drawTexturedRectFromIcon(k * 16 - offX, i * 16 - offY, blockState, 16, 16);
			}
		}

		GlStateManager.enableDepth();
		GlStateManager.depthFunc(GL11.GL_LEQUAL);
		// Link lines and arrow heads come from the map texture.
		this.mc.getTextureManager().bindTexture(WorldMapScreen.mapTexture);

		// Iterates through all nodes, skipping nodes without a parent
		for (int l = 0; l < Achievements.allItems.size(); ++l) {
			TextWidget spellAchievement = Achievements.allItems.get(l);
			// If the node has a parent
			if (spellAchievement.parent != null) {
				// Calculates x offset of this node
				int nodeDx = spellAchievement.column * 24 - partialTickOffsetX + 11;
				// Calculates y offset of this node
				int nodeDy = spellAchievement.row * 24 - partialTickOffsetY + 11;
				// Parent node x offset
				int parentX = spellAchievement.parent.column * 24 - partialTickOffsetX + 11;
				// Parent node y offset
				int parentY = spellAchievement.parent.row * 24 - partialTickOffsetY + 11;
				// If the node has been unlocked
				boolean state = this.mapState.isUnlocked(spellAchievement);
				// If the node is available
				boolean col = this.mapState.isAvailable(spellAchievement);
				// Visibility depth of the node; links of nodes deeper than 4 are not drawn
				int temp = this.mapState.getDepth(spellAchievement);

				if (temp <= 4) {
					// Colours are ARGB, defaulting to opaque black 0xFF000000. Unlocked takes
					// precedence over available.
					int lineColor = -16777216;

					if (state) { // Sets color to grey
						lineColor = -6250336;
					} else if (col) { // Sets color to green
						lineColor = -16711936;
					}

					// The link is an L: horizontal along the child's row to the parent's column,
					// then vertical to the parent's row. The +11 above puts both ends at node
					// centres.
					this.drawHorizontalLine(nodeDx, parentX, nodeDy, lineColor);
					this.drawVerticalLine(parentX, nodeDy, parentY, lineColor);

					// The arrow head sits on the child's edge facing the parent. A child at the
					// parent's exact position gets none.
					if (nodeDx > parentX) {// Works like  ▸
						this.drawTexturedModalRect(nodeDx - 11 - 7, nodeDy - 5, 114, 234, 7, 11);
					} else if (nodeDx < parentX) {// Works like  ◂
						this.drawTexturedModalRect(nodeDx + 11, nodeDy - 5, 107, 234, 7, 11);
					} else if (nodeDy > parentY) {// Works like  ▾
						this.drawTexturedModalRect(nodeDx - 5, nodeDy - 11 - 7, 96, 234, 11, 7);
					} else if (nodeDy < parentY) {// Works like  ▴
						this.drawTexturedModalRect(nodeDx - 5, nodeDy + 11, 96, 241, 11, 7);
					}
				}
			}
		}

		// If icons overlap, the last hovered node in list order wins. The mouse is compared in map
		// units, scaled by zoom: 40 px from the corner at zoom 2 is 80 units.
		TextWidget itemWidget = null;
		// Gets the actual x mouse coordinate to the map pixel coordinate
		float dx = (float)(mouseX - mapX) * this.zoom;
		// Gets the actual y mouse coordinate to the map pixel coordinate
		float dy = (float)(mouseY - mapY) * this.zoom;
		LightingHelper.enableItemLighting();
		GlStateManager.disableLighting();
		GlStateManager.enableRescaleNormal();
		GlStateManager.enableColorMaterial();
		// Loops through all nodes
		for (int j = 0; j < Achievements.allItems.size(); ++j) {
			// A node up to 24 units past the left or top edge still draws partly. The right and
			// bottom limits grow with zoom.
			TextWidget achievement = Achievements.allItems.get(j);
			// Calculates x offset of the node
			int nodeDx = achievement.column * 24 - partialTickOffsetX;
			// Calculates y offset of the node
			int nodeDy = achievement.row * 24 - partialTickOffsetY;

			// If the node lies inside the visible part of the map
			if (nodeDx >= -24 && nodeDy >= -24 && (float)nodeDx <= 224.0F * this.zoom && (float)nodeDy <= 155.0F * this.zoom) {
				// Visibility depth of the node; nodes deeper than 4 are not drawn
				int temp = this.mapState.getDepth(achievement);
				// If the node has been unlocked
				boolean state = this.mapState.isUnlocked(achievement);
				// If the node is available
				boolean col = this.mapState.isAvailable(achievement);
				// Depth 4 falls through to the darkest tint. Deeper nodes continue before the
				// hover test, so they can't be hovered either.
				float otherCol;

				// If the node has been unlocked
				if (state) {
					otherCol = 0.75F;
					// Sets node texture color to slightly grayish
					GlStateManager.color(otherCol, otherCol, otherCol, 1.0F);
				} else if (col) {// If the node is available
					otherCol = 1.0F;
					// Sets node texture color to purely white
					GlStateManager.color(otherCol, otherCol, otherCol, 1.0F);
				} else if (temp < 3) {
					otherCol = 0.3F;
					// Sets node texture color to dark gray
					GlStateManager.color(otherCol, otherCol, otherCol, 1.0F);
				} else if (temp == 3) {
					otherCol = 0.2F;
					// Sets node texture color to darker gray
					GlStateManager.color(otherCol, otherCol, otherCol, 1.0F);
				} else {
					// Nodes deeper than 4 are skipped
					if (temp != 4) {
						continue;
					}
					otherCol = 0.1F;
					// Sets node texture color to nearly black
					GlStateManager.color(otherCol, otherCol, otherCol, 1.0F);
				}

				this.mc.getTextureManager().bindTexture(WorldMapScreen.mapTexture);
				// Selected nodes use the frame 26 pixels further right in the texture.
				if (achievement.isSelected()) {
					// The frame used for selected nodes
					this.drawTexturedModalRect(nodeDx - 2, nodeDy - 2, 26, 202, 26, 26);
				} else {
					// The "frame" around nodes
					this.drawTexturedModalRect(nodeDx - 2, nodeDy - 2, 0, 202, 26, 26);
				}

				// Unavailable icons draw dark with effects off. Effects must be switched back on
				// after the item render, so this check and the one below have to stay paired.
				if (!this.mapState.isAvailable(achievement)) {
					otherCol = 0.1F;
					GlStateManager.color(otherCol, otherCol, otherCol, 1.0F);
					this.drawContext.setRenderEffects(false);
				}

				GlStateManager.enableLighting();
				GlStateManager.enableCull();
				this.drawContext.renderItemWithEffects(achievement.style, nodeDx + 3, nodeDy + 3);
				// Restores ordinary alpha blending after the item render.
				GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
				GlStateManager.disableLighting();

				if (!this.mapState.isAvailable(achievement)) {
					this.drawContext.setRenderEffects(true);
				}

				// Reset so the tint does not carry into the next node.
				GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);

				// If the mouse hovers over the icon of the node
				if (dx >= (float)nodeDx && dx <= (float)(nodeDx + 22) && dy >= (float)nodeDy && dy <= (float)(nodeDy + 22)) {
					itemWidget = achievement;
				}
			}
		}

		GlStateManager.disableDepth();
		GlStateManager.enableBlend();
		// Popping first makes the frame draw unscaled in screen space, over any tiles that spill
		// past the view.
		GlStateManager.popMatrix();
		GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
		this.mc.getTextureManager().bindTexture(WorldMapScreen.mapTexture);
		// Re-draws the actual frame around the map(since the map texture was covered up)
		this.drawTexturedModalRect(xOffset, yOffset, 0, 0, this.viewWidth, this.viewHeight);
		this.zLevel = 0.0F;
		GlStateManager.depthFunc(GL11.GL_LEQUAL);
		GlStateManager.disableDepth();
		GlStateManager.enableTexture2D();
		// Draws the buttons
		super.drawScreen(mouseX, mouseY, partialTicks);

		// If a node is hovered
		if (itemWidget != null) {
			// Gets its display name
			String itemName = itemWidget.createBaseResource().getUnformattedText();
			// The tooltip comes after the buttons so it overlays them.
			String itemDescription = itemWidget.getText();
			// x coordinate of the description gradient box(with text drawn onto it)
			int dsculY = mouseX + 12;
			// y coordinate of the description gradient box(with text drawn onto it)
			int desX = mouseY - 4;
			// Visibility depth of the hovered node
			int temp = this.mapState.getDepth(itemWidget);

			// If node is available
			if (this.mapState.isAvailable(itemWidget)) {
				// minimum width of description is 120
				int initialMin = Math.max(this.fontRenderer.getStringWidth(itemName), 120);
				// Height of the wrapped description text
				int descriptionHeight = this.fontRenderer.getWrappedHeight(itemDescription, initialMin);

				// Unlocked nodes get an extra line below the description
				if (this.mapState.isUnlocked(itemWidget)) {
					// The box also reserves 12 for the name line above. With 20 px of wrapped text
					// on an unlocked node, it spans desX - 3 to desX + 47.
					descriptionHeight += 12;
				}

				// dsculY is the left x and desX the top y of the box
				this.drawGradientRect(dsculY - 3, desX - 3, dsculY + initialMin + 3, desX + descriptionHeight + 3 + 12, -1073741824, -1073741824);
				// Draws description text
				this.fontRenderer.drawSplitString(itemDescription, dsculY, desX + 12, initialMin, -6250336);

				// Unlocked nodes get an extra line of text below the description
				if (this.mapState.isUnlocked(itemWidget)) {
					this.fontRenderer.drawStringWithShadow(Translations.translate(GameStringTable.strings[0x67 ^ 0x1a3]), dsculY, desX + descriptionHeight + 4, -7302913);
				}
			} else if (temp == 3) { // The name is replaced by a placeholder title
				// Available takes precedence over depth. In this branch and the next, the hovered
				// node's parent is read, so such nodes need a parent.
				itemName = Translations.translate(GameStringTable.strings[0x5d5 ^ 0x410]);
				int initialMin = Math.max(this.fontRenderer.getStringWidth(itemName), 120);
				// The actual description text
				String s2 = new TranslatableComponent(GameStringTable.strings[0x7c01 ^ 0x7dc7], new Object[]{itemWidget.parent.createBaseResource()}).getUnformattedText();
				// Draws a gradient box behind the text
				this.drawGradientRect(dsculY - 3, desX - 3, dsculY + initialMin + 3, desX + this.fontRenderer.getWrappedHeight(s2, initialMin) + 12 + 3, -1073741824, -1073741824);
				// Draws description text
				this.fontRenderer.drawSplitString(s2, dsculY, desX + 12, initialMin, -9416624);
			} else if (temp < 3) {
				// minimum width of description is 120
				int initialMin = Math.max(this.fontRenderer.getStringWidth(itemName), 120);
				// The actual description text
				String s2 = new TranslatableComponent(GameStringTable.strings[0x49e6 ^ 0x4820], new Object[]{itemWidget.parent.createBaseResource()}).getUnformattedText();
				// Draws a gradient box behind the text
				this.drawGradientRect(dsculY - 3, desX - 3, dsculY + initialMin + 3, desX + this.fontRenderer.getWrappedHeight(s2, initialMin) + 12 + 3, -1073741824, -1073741824);
				// Draws description text
				this.fontRenderer.drawSplitString(s2, dsculY, desX + 12, initialMin, -9416624);
			} else { // too deep to show anything
				// A null name skips the title line below, so nothing at all is drawn.
				itemName = null;
			}

			// Selected nodes get their own name colour in both states: 0xFFFFFF80 instead of white
			// when available, 0xFF808040 instead of 0xFF808080 otherwise.
			if (itemName != null)
				this.fontRenderer.drawStringWithShadow(itemName, dsculY, desX, this.mapState.isAvailable(itemWidget) ? (itemWidget.isSelected() ? -128 : -1) : (itemWidget.isSelected() ? -8355776 : -8355712));
		}

		GlStateManager.enableDepth();
		GlStateManager.enableLighting();
		LightingHelper.disableLighting();
	}

	/**
	 * The game is paused only once loading has finished
	 */
	@Override
	public boolean doesGuiPauseGame() {
		return !this.loading;
	}

	/**
	 * Draws the loading text, or the map and its title once loading has finished
	 *
	 * @param mouseX       The x position of the mouse in pixels
	 * @param mouseY       The y position of the mouse in pixels
	 * @param partialTicks Value parameter representing the progress between the last tick and the next tick
	 * @see #renderMap(int, int, float) Exact method which renders the map
	 */
	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		if (this.loading) {
			this.drawScreenBackground();
			this.drawCenteredString(this.fontRenderer, Translations.translate(GameStringTable.strings[0x16f2 ^ 0x1730]), this.width / 2, this.height / 2, 16777215);
			// The tip index advances every 150 ms and wraps; at 3000 ms it is 20 % TIPS.length.
			// TIPS must be non-empty.
			this.drawCenteredString(this.fontRenderer, LoadingTips.TIPS[(int) (GameClient2.getTimeMillis() / 150 % LoadingTips.TIPS.length)], this.width / 2, this.height / 2 + this.fontRenderer.fontHeight * 2, 16777215);
		} else {
			/*
			 * Drags and moves the map with mouse (clicked and held) by moving the offsets by the distance the mouse
			 * moved since the last recorded mouse coordinates; the dragState is reset below when the mouse is no
			 * longer pressed.
			 */
			if (Mouse.isButtonDown(0)) {
				// The drag area is 224 by 155, starting 8 px right of and 17 px below the panel
				// corner.
				int xOffset = (this.width - this.viewWidth) / 2;
				int yOffset = (this.height - this.viewHeight) / 2;
				int moveX1 = xOffset + 8;
				int moveY1 = yOffset + 17;

				// If the mouse is pressed inside the map area
				if ((this.dragState == 0 || this.dragState == 1) && mouseX >= moveX1 && mouseX < moveX1 + 224 && mouseY >= moveY1 && mouseY < moveY1 + 155) {
					// The first frame only records the mouse, so the map doesn't jump by the
					// distance since the last drag.
					if (this.dragState == 0) { // If the mouse button has been pressed down
						this.dragState = 1;
					} else { // Offsets x and y of map are changed while dragging(never when zooming)
						// GameScreen pixels times zoom give map units: a 10 px drag at zoom 2 moves
						// 20.
						this.offsetX -= (double)((float)(mouseX - this.lastMouseX) * this.zoom);
						this.offsetY -= (double)((float)(mouseY - this.lastMouseY) * this.zoom);
						// prev and target follow the offset, so neither the tick easing nor the
						// render interpolation pulls it back.
						this.prevOffsetY = this.targetY = this.offsetY;
						this.prevOffsetX = this.targetX = this.offsetX;
					}

					this.lastMouseX = mouseX;
					this.lastMouseY = mouseY;
				}
			} else {
				// Releasing the button anywhere ends the drag.
				this.dragState = 0;
			}

			// getDWheel returns the wheel motion since the last call and clears it. Any non-zero
			// value is one 0.25 step, whatever its size.
			int clickCount = Mouse.getDWheel();
			float lastZoom = this.zoom;

			// If zooming out(further)
			if (clickCount < 0) {
				this.zoom += 0.25F;
			} else if (clickCount > 0) { // If zooming in(closer)
				this.zoom -= 0.25F;
			}

			// Make sure zoom always remains between 1.0 and 2.0 inclusive
			this.zoom = MathHelper.clamp(this.zoom, 1.0F, 2.0F);

			// Going from zoom 1 to 1.25, width grows 256 to 320, so offsetX moves back 32. Height
			// grows 202 to 252.5, so offsetY moves back 25.25. Shifting by half the growth keeps
			// the centre fixed.
			if (this.zoom != lastZoom) {
				float swidth = lastZoom * this.viewWidth;
				float sheight = lastZoom * this.viewHeight;
				float smwidth = this.zoom * this.viewWidth;
				float smheight = this.zoom * this.viewHeight;
				// Changes in x and y in terms of whether zooming in or zooming out
				float diffX = smwidth - swidth;
				float diffY = smheight - sheight;
				// Keeps the centre of the view in place while zooming
				this.offsetX -= (double)(diffX * 0.5F);
				this.offsetY -= (double)(diffY * 0.5F);
				this.prevOffsetY = this.targetY = this.offsetY;
				this.prevOffsetX = this.targetX = this.offsetX;
			}

			// Makes sure offsets stay within bounds and that the map does not get dragged off the screen
			if (this.targetX < (double) WorldMapScreen.minOffsetX) {
				// Only targets are clamped. Offsets may lie outside while dragging: renderMap
				// clamps what it draws, and updateScreen eases the offset back to the target.
				this.targetX = (double) WorldMapScreen.minOffsetX;
			}
			if (this.targetY < (double) WorldMapScreen.minOffsetY) {
				this.targetY = (double) WorldMapScreen.minOffsetY;
			}
			if (this.targetX >= (double) WorldMapScreen.maxOffsetX) {
				this.targetX = (double) (WorldMapScreen.maxOffsetX - 1);
			}
			if (this.targetY >= (double) WorldMapScreen.maxOffsetY) {
				this.targetY = (double) (WorldMapScreen.maxOffsetY - 1);
			}

			// The title is drawn last with lighting and depth off, and both are restored
			// afterwards.
			this.drawScreenBackground();
			this.renderMap(mouseX, mouseY, partialTicks);
			GlStateManager.disableLighting();
			GlStateManager.disableDepth();
			this.drawTitleText();
			GlStateManager.enableLighting();
			GlStateManager.enableDepth();
		}
	}

	/**
	 * Called when a button is pressed
	 * <p>
	 * Once loading has finished, button 1 returns to the parent screen.
	 *
	 * @param button The pressed button
	 */
	@Override
	protected void buttonClicked(GuiButton button) {
		// Ignored while loading.
		if (!this.loading && button.id == 1) {
			this.mc.setScreen(this.parentScreen);
		}
	}


	/**
	 * Called every time a key is typed
	 * <p>
	 * This function closes the screen when the bound key is pressed.
	 *
	 * @param typedChar The character typed on the keyboard
	 * @param keyCode   The integer value of the character typed on the keyboard
	 */
	@Override
	protected void keyTyped(char typedChar, int keyCode) {
		// If the bound key has been pressed
		if (keyCode == this.mc.options.keyInventory.getKeyCode()) {
			// The inventory key closes the map entirely rather than returning to parentScreen,
			// then pauses.
			this.mc.setScreen(null);
			this.mc.pauseGame();
		} else {
			super.keyTyped(typedChar, keyCode); // Default behavior
		}
	}

	@Override
	public void refresh() {
		// Only the first call has an effect, and nothing here sets loading back to true.
		if (this.loading) {
			this.loading = false;
		}
	}
}
