/*
 * Draws item stacks in two ways: as GUI slot icons with a count label and damage bar, and as held
 * or placed models. Both use baked quad models looked up by item and metadata. The constructor
 * fills an ItemModelMesher with a name for each item and meta pair, plus resolver objects for five
 * items, and a resource reload rebuilds that mesher's cache. GUI drawing runs renderItemIntoGui,
 * then renderInternal, then renderModelLayers. World drawing runs renderItem or
 * renderItemWithModel, then renderModel, then renderModelLayers. Both paths end in renderLayers,
 * which batches every quad into one draw, and foil stacks get two extra glint passes over the
 * result.
 */
package unnamed;

import java.util.List;

import org.lwjgl.opengl.GL11;

/**
 * Implements ResourceListener, so applyTo is the hook through which a resource reload refreshes
 * the mesher's cached models; all drawing state lives in the fields below and is shared by every
 * render call on one instance.
 */
public class ItemRenderer2 implements ResourceListener {
  /**
   * Texture bound only during the two glint passes and replaced by the block atlas afterwards; its
   * path is read from the caption string table at a constant index expression.
   */
  private static final ResourceLocation GLINT_TEXTURE =
      new ResourceLocation(Captions.strings[0x6c7 & 0x1286]);
  /**
   * Maps each item and meta pair to a VariantKey and resolves stacks to models; it is built once
   * in the constructor, filled by registerModels, and handed out unchanged by both getModelManager
   * and getSpriteMapper.
   */
  private final ItemModelMesher itemModelMesher;
  /**
   * Used to bind the block atlas before item quads and the glint texture during glint passes, and
   * to switch the atlas blur and mipmap setting around each draw.
   */
  private final TextureManager textureManager;
  /**
   * Passed to the mesher when it is built; assigning a new value to this public field later does
   * not reach the mesher, which already received the original reference.
   */
  public BakedModelHolder textureAtlas;
  /**
   * Depth base for GUI items: applyHandTransform places the item at z = 100 + zLevel, and
   * renderItemIntoGui raises it by 50 only for the length of one draw.
   */
  public float zLevel;
  /**
   * True only while renderInternal runs; renderGlint reads it to skip the shader pipeline reset
   * and reselect for GUI items.
   */
  private boolean renderingGuiItem = false;
  /**
   * Holds the bow or fishing rod override location while renderModel draws a player's held item,
   * and is set back to null as soon as that draw returns.
   */
  private VariantKey currentModelLocation = null;

  /**
   * The mesher must exist before registerModels runs, because every registration call writes into
   * it; swapping the two statements would fail on the first registration.
   */
  public ItemRenderer2(TextureManager textureManager, BakedModelHolder textureAtlas) {
    this.textureManager = textureManager;
    this.textureAtlas = textureAtlas;
    this.itemModelMesher = new ItemModelMesher(textureAtlas);
    this.registerModels();
  }

  /**
   * Builds the GUI slot transform. It moves to (x, y) at depth 100 + zLevel, shifts 8 units to the
   * slot centre and flips z. The net scale is 0.5 × 64 = 32 for flat items and 0.5 × 40 = 20 for
   * 3D items. renderModelLayers then halves it again, so one model unit spans 16 units (one slot)
   * for a flat item and 10 units for a 3D item, before the model's own GUI transform.
   */
  private void applyHandTransform(int x, int y, boolean gui3d) {
    GlStateManager.translate(x, y, 100.0F + this.zLevel);
    GlStateManager.translate(8.0F, 8.0F, 0.0F);
    GlStateManager.scale(1.0F, 1.0F, -1.0F);
    GlStateManager.scale(0.5F, 0.5F, 0.5F);
    // 3D models are tilted 210 degrees about x and -135 degrees about y and drawn lit; flat models
    // only turn 180 degrees about x and are drawn unlit, so the lighting choice follows the same
    // flag as the rotation.
    if (gui3d) {
      GlStateManager.scale(40.0F, 40.0F, 40.0F);
      GlStateManager.rotate(210.0F, 1.0F, 0.0F, 0.0F);
      GlStateManager.rotate(-135.0F, 0.0F, 1.0F, 0.0F);
      GlStateManager.enableLighting();
    } else {
      GlStateManager.scale(64.0F, 64.0F, 64.0F);
      GlStateManager.rotate(180.0F, 1.0F, 0.0F, 0.0F);
      GlStateManager.disableLighting();
    }
  }

  /**
   * Writes only the quad's normal, taken from the direction vector of the face the quad belongs
   * to; drawLayer calls it last, after the quad's data and color are in the buffer.
   */
  private void drawTextured(VertexBuilder buffer, BakedQuad quad) {
    BlockPos normal = quad.getFace().getDirectionVec();
    buffer.putNormal(normal.getX(), normal.getY(), normal.getZ());
  }

  /**
   * Shorthand for registering an item at meta 0.
   */
  private void registerModel(Item item, String name) {
    this.registerModelOverride(item, 0, name);
  }

  /**
   * Each entry pairs an item with one metadata value and a model name read from a string table by
   * a constant index expression. Block entries go through drawLabel or drawLabelAt, which first
   * look up the block's item. Item entries go through registerModel or registerModelOverride. Five
   * items (potion, spawnEgg, banner, enchantedBook, filledMap) register a resolver object instead
   * of a fixed name. Nothing here depends on call order except that the mesher already exists.
   */
  private void registerModels() {
    // bfP gets three entries: meta 0 through drawLabel, then metas 1 and 2 through drawLabelAt,
    // each with its own name.
    this.drawLabel(Blocks.bfP, Lang.strings[0x3b8 & 0x733e]);
    this.drawLabelAt(Blocks.bfP, 1, Lang.strings[0x73b & 0x43f9]);
    this.drawLabelAt(Blocks.bfP, 2, Lang.strings[0x37ba & ~0x7cc0]);
    // Each of the sixteen DyeColor values registers bfa at that color's getMetadata value; bfK,
    // bhv, bfk and bhD below repeat the same sixteen-color pattern with their own names.
    this.drawLabelAt(Blocks.bfa, DyeColor.BLACK.getMetadata(), Lang.strings[~0x3890 & 0x23f5]);
    this.drawLabelAt(Blocks.bfa, DyeColor.BLUE.getMetadata(), Lang.strings[0x379 & 0x6b69]);
    this.drawLabelAt(Blocks.bfa, DyeColor.BROWN.getMetadata(), Lang.strings[0x3fa & 0x4b68]);
    this.drawLabelAt(Blocks.bfa, DyeColor.CYAN.getMetadata(), Lang.strings[0xb6b & ~0x1c84]);
    this.drawLabelAt(Blocks.bfa, DyeColor.GRAY.getMetadata(), Lang.strings[0x3ed & 0x236f]);
    this.drawLabelAt(Blocks.bfa, DyeColor.GREEN.getMetadata(), Lang.strings[0x3e7 & 0x1b67]);
    this.drawLabelAt(Blocks.bfa, DyeColor.LIGHT_BLUE.getMetadata(), Lang.strings[0x5379 & 0x371]);
    this.drawLabelAt(Blocks.bfa, DyeColor.LIME.getMetadata(), Lang.strings[~0x7810 & 0x4b7f]);
    this.drawLabelAt(Blocks.bfa, DyeColor.MAGENTA.getMetadata(), Lang.strings[0x3f2 & ~0x2881]);
    this.drawLabelAt(Blocks.bfa, DyeColor.ORANGE.getMetadata(), Lang.strings[0x637f & 0x17f3]);
    this.drawLabelAt(Blocks.bfa, DyeColor.PINK.getMetadata(), Lang.strings[0x36e & 0x436e]);
    this.drawLabelAt(Blocks.bfa, DyeColor.PURPLE.getMetadata(), Lang.strings[0x436e & 0xf7b]);
    this.drawLabelAt(Blocks.bfa, DyeColor.RED.getMetadata(), Lang.strings[0x4367 & ~0x6c99]);
    this.drawLabelAt(Blocks.bfa, DyeColor.LIGHT_GRAY.getMetadata(), Lang.strings[0x37c & 0x76c]);
    this.drawLabelAt(Blocks.bfa, DyeColor.WHITE.getMetadata(), Lang.strings[0x775 & 0x37e]);
    this.drawLabelAt(Blocks.bfa, DyeColor.YELLOW.getMetadata(), Lang.strings[0x372 & 0xf78]);
    // Meta values for bhu, bhz, beJ and later blocks come from the named enum constants'
    // getMetadata or getMeta, so changing a constant's number in its enum moves the registered
    // entry with it.
    this.drawLabelAt(Blocks.bhu, ArmorNameProvider.MOSSY.getMetadata(), Lang.strings[0x433f & 0x2b37]);
    this.drawLabelAt(Blocks.bhu, ArmorNameProvider.DEFAULT.getMetadata(), Lang.strings[0x3336 & 0x3b7]);
    this.drawLabelAt(Blocks.bhz, BlockNameProvider.COARSE_DIRT.getMetadata(), Lang.strings[0x258 & 0x229a]);
    this.drawLabelAt(Blocks.bhz, BlockNameProvider.DIRT.getMetadata(), Lang.strings[0x4216 & 0x331f]);
    this.drawLabelAt(Blocks.bhz, BlockNameProvider.PODZOL.getMetadata(), Lang.strings[~0x7de4 & 0x421b]);
    this.drawLabelAt(Blocks.beJ, BedType.SPECIAL.getMeta(), Lang.strings[0x2378 & 0xb7e]);
    this.drawLabelAt(Blocks.beJ, BedType.EMPTY.getMeta(), Lang.strings[0x37f & 0x1b77]);
    this.drawLabelAt(Blocks.beJ, BedType.PEONY.getMeta(), Lang.strings[~0x2c85 & 0x37f]);
    this.drawLabelAt(Blocks.beJ, BedType.ROSE.getMeta(), Lang.strings[~0x4482 & 0x3f9]);
    this.drawLabelAt(Blocks.beJ, BedType.NORMAL.getMeta(), Lang.strings[0x2775 & 0x3ff]);
    this.drawLabelAt(Blocks.beJ, BedType.LILAC.getMeta(), Lang.strings[~0x7488 & 0x57f6]);
    // bdZ takes four WoodType metadata values directly, without any offset.
    this.drawLabelAt(Blocks.bdZ, WoodType.BIRCH.getMetadata(), Lang.strings[0xbf9 & 0x12f1]);
    this.drawLabelAt(Blocks.bdZ, WoodType.JUNGLE.getMetadata(), Lang.strings[~0x780c & 0x2af2]);
    this.drawLabelAt(Blocks.bdZ, WoodType.OAK.getMetadata(), Lang.strings[0x57ef & ~0x7500]);
    this.drawLabelAt(Blocks.bdZ, WoodType.SPRUCE.getMetadata(), Lang.strings[0x2f2 & ~0x590f]);
    // bec subtracts 4 from the shared WoodType metadata, so its entries sit 4 below that
    // numbering; a WoodType metadata of 5 would register meta 1 here. bfU below uses the same
    // offset.
    this.drawLabelAt(Blocks.bec, WoodType.ACACIA.getMetadata() - 4, Lang.strings[0x6b5e & 0x135e]);
    this.drawLabelAt(Blocks.bec, WoodType.DARK_OAK.getMetadata() - 4, Lang.strings[0x177f & 0x43df]);
    // bht repeats bdZ's four wood values with no offset, each paired with its own name.
    this.drawLabelAt(Blocks.bht, WoodType.BIRCH.getMetadata(), Lang.strings[~0x3110 & 0x12ed]);
    this.drawLabelAt(Blocks.bht, WoodType.JUNGLE.getMetadata(), Lang.strings[~0x3110 & 0x3fe]);
    this.drawLabelAt(Blocks.bht, WoodType.OAK.getMetadata(), Lang.strings[0xbef & ~0x4914]);
    this.drawLabelAt(Blocks.bht, WoodType.SPRUCE.getMetadata(), Lang.strings[0x4aec & ~0x6c01]);
    this.drawLabelAt(Blocks.bfU, WoodType.ACACIA.getMetadata() - 4, Lang.strings[~0x3c97 & 0x1374]);
    this.drawLabelAt(Blocks.bfU, WoodType.DARK_OAK.getMetadata() - 4, Lang.strings[0x3e1 & ~0x149e]);
    // bhm registers six CrystalVariant values, one name each, at their getMetadata numbers.
    this.drawLabelAt(Blocks.bhm, CrystalVariant.CRACKED_STONE_BRICK.getMetadata(), Lang.strings[0xbab & 0x172b]);
    this.drawLabelAt(Blocks.bhm, CrystalVariant.STONE_BRICK.getMetadata(), Lang.strings[~0x74c8 & 0x232f]);
    this.drawLabelAt(Blocks.bhm, CrystalVariant.MOSSY_STONE_BRICK.getMetadata(), Lang.strings[0x132e & 0x2b6b]);
    this.drawLabelAt(Blocks.bhm, CrystalVariant.COBBLESTONE.getMetadata(), Lang.strings[0x33f & ~0x6c96]);
    this.drawLabelAt(Blocks.bhm, CrystalVariant.STONE.getMetadata(), Lang.strings[0x176e & 0x326]);
    this.drawLabelAt(Blocks.bhm, CrystalVariant.CHISELED_STONE_BRICK.getMetadata(), Lang.strings[~0x7cd3 & 0xb28]);
    // bge, and later bhw and beK, take all six WoodType values without the offset that bec and bfU
    // apply.
    this.drawLabelAt(Blocks.bge, WoodType.ACACIA.getMetadata(), Lang.strings[~0x6d1e & 0x43f1]);
    this.drawLabelAt(Blocks.bge, WoodType.BIRCH.getMetadata(), Lang.strings[~0x6d20 & 0x62df]);
    this.drawLabelAt(Blocks.bge, WoodType.DARK_OAK.getMetadata(), Lang.strings[0x12e2 & 0x3fe]);
    this.drawLabelAt(Blocks.bge, WoodType.JUNGLE.getMetadata(), Lang.strings[0xaf1 & ~0x7d1f]);
    this.drawLabelAt(Blocks.bge, WoodType.OAK.getMetadata(), Lang.strings[0x63fd & 0x2dd]);
    this.drawLabelAt(Blocks.bge, WoodType.SPRUCE.getMetadata(), Lang.strings[0x2df & 0x3de]);
    // bgS and bek use three enum constants each, read through getMeta rather than getMetadata.
    this.drawLabelAt(Blocks.bgS, DoublePlantType.UPPER.getMeta(), Lang.strings[0x76b & ~0x4c9c]);
    this.drawLabelAt(Blocks.bgS, DoublePlantType.TOP.getMeta(), Lang.strings[0x736c & 0x364]);
    this.drawLabelAt(Blocks.bgS, DoublePlantType.LOWER.getMeta(), Lang.strings[~0x3c11 & 0xb73]);
    this.drawLabelAt(Blocks.bek, FacingVariant.ALTERNATE.getMeta(), Lang.strings[~0x3483 & 0x23bc]);
    this.drawLabelAt(Blocks.bek, FacingVariant.DEFAULT.getMeta(), Lang.strings[0x233b & 0x3bf]);
    this.drawLabelAt(Blocks.bek, FacingVariant.AXIS_Y.getMeta(), Lang.strings[0xb3d & 0x433d]);
    // bgy registers nine FlowerType values through getMeta.
    this.drawLabelAt(Blocks.bgy, FlowerType.ALLIUM.getMeta(), Lang.strings[0x129a & 0x2a9e]);
    this.drawLabelAt(Blocks.bgy, FlowerType.BLUE_ORCHID.getMeta(), Lang.strings[0xe9f & 0x62d7]);
    this.drawLabelAt(Blocks.bgy, FlowerType.HOUSTONIA.getMeta(), Lang.strings[0xb9d & 0x529c]);
    this.drawLabelAt(Blocks.bgy, FlowerType.ORANGE_TULIP.getMeta(), Lang.strings[~0x6c5e & 0x6e5]);
    this.drawLabelAt(Blocks.bgy, FlowerType.OXEYE_DAISY.getMeta(), Lang.strings[0x2eeb & 0x42aa]);
    this.drawLabelAt(Blocks.bgy, FlowerType.PINK_TULIP.getMeta(), Lang.strings[0x43a7 & 0x22a7]);
    this.drawLabelAt(Blocks.bgy, FlowerType.POPPY.getMeta(), Lang.strings[0x2b5 & ~0x6d6a]);
    this.drawLabelAt(Blocks.bgy, FlowerType.RED_TULIP.getMeta(), Lang.strings[0x129e & ~0x1161]);
    this.drawLabelAt(Blocks.bgy, FlowerType.WHITE_TULIP.getMeta(), Lang.strings[~0x5c0b & 0x12ac]);
    // bem, bgB and bgI each register a small fixed set of variant metas, two or three entries per
    // block.
    this.drawLabelAt(Blocks.bem, PlantVariant.RED_SAND.getMetadata(), Lang.strings[0x3eb & 0x42fe]);
    this.drawLabelAt(Blocks.bem, PlantVariant.SAND.getMetadata(), Lang.strings[~0x2006 & 0x2ef]);
    this.drawLabelAt(Blocks.bgB, StoneVariant.CHISELED.getMetadata(), Lang.strings[0xafe & 0x26f6]);
    this.drawLabelAt(Blocks.bgB, StoneVariant.DEFAULT.getMetadata(), Lang.strings[~0x7c02 & 0x7ef5]);
    this.drawLabelAt(Blocks.bgB, StoneVariant.SMOOTH.getMetadata(), Lang.strings[0x2ff & ~0x6d08]);
    this.drawLabelAt(Blocks.bgI, EffectNameProvider.CHISELED.getMetadata(), Lang.strings[~0x5502 & 0x2f9]);
    this.drawLabelAt(Blocks.bgI, EffectNameProvider.DEFAULT.getMetadata(), Lang.strings[0x53fa & 0x26f8]);
    this.drawLabelAt(Blocks.bgI, EffectNameProvider.SMOOTH.getMetadata(), Lang.strings[0x46fb & 0x22fe]);
    this.drawLabelAt(Blocks.bhw, WoodType.ACACIA.getMetadata(), Lang.strings[0x6be7 & 0x2e7]);
    this.drawLabelAt(Blocks.bhw, WoodType.BIRCH.getMetadata(), Lang.strings[~0x6d18 & 0x2ed]);
    this.drawLabelAt(Blocks.bhw, WoodType.DARK_OAK.getMetadata(), Lang.strings[0x2ec & ~0x7816]);
    this.drawLabelAt(Blocks.bhw, WoodType.JUNGLE.getMetadata(), Lang.strings[0x2ef & 0x4ee6]);
    this.drawLabelAt(Blocks.bhw, WoodType.OAK.getMetadata(), Lang.strings[0x42eb & ~0x7d0c]);
    this.drawLabelAt(Blocks.bhw, WoodType.SPRUCE.getMetadata(), Lang.strings[0x2e4 & 0x42f4]);
    // beT registers plain metas 0 and 1, not values from an enum.
    this.drawLabelAt(Blocks.beT, 0, Lang.strings[0x2f3 & 0x2fb]);
    this.drawLabelAt(Blocks.beT, 1, Lang.strings[0x43f4 & ~0x4503]);
    this.drawLabelAt(Blocks.bfK, DyeColor.BLACK.getMetadata(), Lang.strings[0xb5e & ~0x7ce9]);
    this.drawLabelAt(Blocks.bfK, DyeColor.BLUE.getMetadata(), Lang.strings[0x139e & ~0x7484]);
    this.drawLabelAt(Blocks.bfK, DyeColor.BROWN.getMetadata(), Lang.strings[0x739 & ~0x3ca6]);
    this.drawLabelAt(Blocks.bfK, DyeColor.CYAN.getMetadata(), Lang.strings[0x235c & 0x31c]);
    this.drawLabelAt(Blocks.bfK, DyeColor.GRAY.getMetadata(), Lang.strings[0x535f & 0xb9e]);
    this.drawLabelAt(Blocks.bfK, DyeColor.GREEN.getMetadata(), Lang.strings[~0x5ce1 & 0x1b18]);
    this.drawLabelAt(Blocks.bfK, DyeColor.LIGHT_BLUE.getMetadata(), Lang.strings[0x43f6 & 0x2722]);
    this.drawLabelAt(Blocks.bfK, DyeColor.LIME.getMetadata(), Lang.strings[0x6320 & 0x1b24]);
    this.drawLabelAt(Blocks.bfK, DyeColor.MAGENTA.getMetadata(), Lang.strings[0x23ab & ~0x7c9c]);
    this.drawLabelAt(Blocks.bfK, DyeColor.ORANGE.getMetadata(), Lang.strings[0x3f2d & 0x366]);
    this.drawLabelAt(Blocks.bfK, DyeColor.PINK.getMetadata(), Lang.strings[0x31f & 0x237f]);
    this.drawLabelAt(Blocks.bfK, DyeColor.PURPLE.getMetadata(), Lang.strings[0x1b5b & ~0x7c44]);
    this.drawLabelAt(Blocks.bfK, DyeColor.RED.getMetadata(), Lang.strings[0x3b97 & 0x317]);
    this.drawLabelAt(Blocks.bfK, DyeColor.LIGHT_GRAY.getMetadata(), Lang.strings[0x4b1d & 0x13dd]);
    this.drawLabelAt(Blocks.bfK, DyeColor.WHITE.getMetadata(), Lang.strings[0x3e5 & ~0x7cd0]);
    this.drawLabelAt(Blocks.bfK, DyeColor.YELLOW.getMetadata(), Lang.strings[~0x5cda & 0x32b]);
    this.drawLabelAt(Blocks.bhv, DyeColor.BLACK.getMetadata(), Lang.strings[0x35e & ~0x4cb1]);
    this.drawLabelAt(Blocks.bhv, DyeColor.BLUE.getMetadata(), Lang.strings[0x4b52 & 0x2352]);
    this.drawLabelAt(Blocks.bhv, DyeColor.BROWN.getMetadata(), Lang.strings[0xb51 & 0x2757]);
    this.drawLabelAt(Blocks.bhv, DyeColor.CYAN.getMetadata(), Lang.strings[~0x5c83 & 0xbd5]);
    this.drawLabelAt(Blocks.bhv, DyeColor.GRAY.getMetadata(), Lang.strings[~0x7828 & 0x235e]);
    this.drawLabelAt(Blocks.bhv, DyeColor.GREEN.getMetadata(), Lang.strings[~0x74a7 & 0x3771]);
    this.drawLabelAt(Blocks.bhv, DyeColor.LIGHT_BLUE.getMetadata(), Lang.strings[0x4f5a & 0x137a]);
    this.drawLabelAt(Blocks.bhv, DyeColor.LIME.getMetadata(), Lang.strings[0x35c & ~0x5c25]);
    this.drawLabelAt(Blocks.bhv, DyeColor.MAGENTA.getMetadata(), Lang.strings[0x3df & 0x235b]);
    this.drawLabelAt(Blocks.bhv, DyeColor.ORANGE.getMetadata(), Lang.strings[0x135e & 0x675d]);
    this.drawLabelAt(Blocks.bhv, DyeColor.PINK.getMetadata(), Lang.strings[0x175f & ~0x7c08]);
    this.drawLabelAt(Blocks.bhv, DyeColor.PURPLE.getMetadata(), Lang.strings[0x437b & ~0x5cac]);
    this.drawLabelAt(Blocks.bhv, DyeColor.RED.getMetadata(), Lang.strings[0x234f & 0xb4f]);
    this.drawLabelAt(Blocks.bhv, DyeColor.LIGHT_GRAY.getMetadata(), Lang.strings[0x23f5 & 0x4757]);
    this.drawLabelAt(Blocks.bhv, DyeColor.WHITE.getMetadata(), Lang.strings[0x3dd & ~0x58a2]);
    this.drawLabelAt(Blocks.bhv, DyeColor.YELLOW.getMetadata(), Lang.strings[0x35d & 0x1bd9]);
    this.drawLabelAt(Blocks.bfk, DyeColor.BLACK.getMetadata(), Lang.strings[~0x2c81 & 0x33f]);
    this.drawLabelAt(Blocks.bfk, DyeColor.BLUE.getMetadata(), Lang.strings[~0x3099 & 0x3352]);
    this.drawLabelAt(Blocks.bfk, DyeColor.BROWN.getMetadata(), Lang.strings[0x2745 & 0x37b]);
    this.drawLabelAt(Blocks.bfk, DyeColor.CYAN.getMetadata(), Lang.strings[0x1366 & ~0x1c3b]);
    this.drawLabelAt(Blocks.bfk, DyeColor.GRAY.getMetadata(), Lang.strings[0x1377 & ~0x70b9]);
    this.drawLabelAt(Blocks.bfk, DyeColor.GREEN.getMetadata(), Lang.strings[~0x74bf & 0x4750]);
    this.drawLabelAt(Blocks.bfk, DyeColor.LIGHT_BLUE.getMetadata(), Lang.strings[0x27ca & ~0x34a5]);
    this.drawLabelAt(Blocks.bfk, DyeColor.LIME.getMetadata(), Lang.strings[~0x2020 & 0x348]);
    this.drawLabelAt(Blocks.bfk, DyeColor.MAGENTA.getMetadata(), Lang.strings[~0x7ca0 & 0x136b]);
    this.drawLabelAt(Blocks.bfk, DyeColor.ORANGE.getMetadata(), Lang.strings[0x434d & 0x134e]);
    this.drawLabelAt(Blocks.bfk, DyeColor.PINK.getMetadata(), Lang.strings[~0x7c38 & 0x2377]);
    this.drawLabelAt(Blocks.bfk, DyeColor.PURPLE.getMetadata(), Lang.strings[0x234f & 0x1b43]);
    this.drawLabelAt(Blocks.bfk, DyeColor.RED.getMetadata(), Lang.strings[~0x7cc0 & 0x4b7f]);
    this.drawLabelAt(Blocks.bfk, DyeColor.LIGHT_GRAY.getMetadata(), Lang.strings[0x4745 & ~0x7c98]);
    this.drawLabelAt(Blocks.bfk, DyeColor.WHITE.getMetadata(), Lang.strings[0x335d & ~0x3432]);
    this.drawLabelAt(Blocks.bfk, DyeColor.YELLOW.getMetadata(), Lang.strings[~0x7ca6 & 0xbcd]);
    // beR registers seven ItemNameProvider values; bfy and bfJ below follow with four and eight
    // values of their own enums.
    this.drawLabelAt(Blocks.beR, ItemNameProvider.ANDESITE.getMetadata(), Lang.strings[~0x5d20 & 0x12fb]);
    this.drawLabelAt(Blocks.beR, ItemNameProvider.SMOOTH_ANDESITE.getMetadata(), Lang.strings[0x2ade & 0x2dc]);
    this.drawLabelAt(Blocks.beR, ItemNameProvider.DIORITE.getMetadata(), Lang.strings[0x27db & ~0x7526]);
    this.drawLabelAt(Blocks.beR, ItemNameProvider.SMOOTH_DIORITE.getMetadata(), Lang.strings[~0x5d25 & 0x5adf]);
    this.drawLabelAt(Blocks.beR, ItemNameProvider.GRANITE.getMetadata(), Lang.strings[~0x7428 & 0x2df]);
    this.drawLabelAt(Blocks.beR, ItemNameProvider.SMOOTH_GRANITE.getMetadata(), Lang.strings[0x2f8 & 0x22d9]);
    this.drawLabelAt(Blocks.beR, ItemNameProvider.STONE.getMetadata(), Lang.strings[0x22f6 & ~0x7d20]);
    this.drawLabelAt(Blocks.bfy, ToolNameProvider.CRACKED.getMetadata(), Lang.strings[~0x7cd1 & 0x472e]);
    this.drawLabelAt(Blocks.bfy, ToolNameProvider.DEFAULT.getMetadata(), Lang.strings[0x43ac & ~0x64c3]);
    this.drawLabelAt(Blocks.bfy, ToolNameProvider.CHISELED.getMetadata(), Lang.strings[0x233f & ~0x6450]);
    this.drawLabelAt(Blocks.bfy, ToolNameProvider.MOSSY.getMetadata(), Lang.strings[0x432d & 0x23ad]);
    this.drawLabelAt(Blocks.bfJ, Registry.BRICK.getMetadata(), Lang.strings[~0x786c & 0x435d]);
    this.drawLabelAt(Blocks.bfJ, Registry.COBBLESTONE.getMetadata(), Lang.strings[0x2b50 & 0x4314]);
    // This one name comes from the Captions table instead of Lang; the tables are indexed
    // independently, so the same index expression would pick a different string in each.
    this.drawLabelAt(Blocks.bfJ, Registry.WOOD.getMetadata(), Captions.strings[0x43f1 & 0x11f3]);
    this.drawLabelAt(Blocks.bfJ, Registry.NETHERBRICK.getMetadata(), Lang.strings[0xb97 & ~0x1ce4]);
    this.drawLabelAt(Blocks.bfJ, Registry.QUARTZ.getMetadata(), Lang.strings[~0x54ab & 0x314]);
    this.drawLabelAt(Blocks.bfJ, Registry.SAND.getMetadata(), Lang.strings[0x32f & 0x279f]);
    this.drawLabelAt(Blocks.bfJ, Registry.SMOOTHBRICK.getMetadata(), Lang.strings[0x713 & 0x331a]);
    this.drawLabelAt(Blocks.bfJ, Registry.STONE.getMetadata(), Lang.strings[~0x3cb1 & 0x3b2f]);
    // bgY has only the DEFAULT variant registered; bgL gets three PlantType values through
    // getMeta.
    this.drawLabelAt(Blocks.bgY, TypedVariant.DEFAULT.getMetadata(), Lang.strings[0x4715 & 0x1315]);
    this.drawLabelAt(Blocks.bgL, PlantType.DEAD_BUSH.getMeta(), Lang.strings[0x3ff & 0x1afb]);
    this.drawLabelAt(Blocks.bgL, PlantType.FERN.getMeta(), Lang.strings[0x42fd & 0x6ff]);
    this.drawLabelAt(Blocks.bgL, PlantType.GRASS.getMeta(), Lang.strings[0x2fc & 0x2fd]);
    this.drawLabelAt(Blocks.beK, WoodType.ACACIA.getMetadata(), Lang.strings[0x13bc & ~0x70c9]);
    this.drawLabelAt(Blocks.beK, WoodType.BIRCH.getMetadata(), Lang.strings[0x17fb & 0x332]);
    this.drawLabelAt(Blocks.beK, WoodType.DARK_OAK.getMetadata(), Lang.strings[0x375 & 0x67bd]);
    this.drawLabelAt(Blocks.beK, WoodType.JUNGLE.getMetadata(), Lang.strings[0x1333 & ~0x5008]);
    this.drawLabelAt(Blocks.beK, WoodType.OAK.getMetadata(), Lang.strings[0x2bfe & 0x4330]);
    this.drawLabelAt(Blocks.beK, WoodType.SPRUCE.getMetadata(), Lang.strings[0x339 & 0x13b1]);
    this.drawLabelAt(Blocks.bhD, DyeColor.BLACK.getMetadata(), Lang.strings[~0x5c00 & 0x1afe]);
    this.drawLabelAt(Blocks.bhD, DyeColor.BLUE.getMetadata(), Lang.strings[0x7beb & 0x706]);
    this.drawLabelAt(Blocks.bhD, DyeColor.BROWN.getMetadata(), Lang.strings[0x303 & 0x57c1]);
    this.drawLabelAt(Blocks.bhD, DyeColor.CYAN.getMetadata(), Lang.strings[0x5b84 & 0x324]);
    this.drawLabelAt(Blocks.bhD, DyeColor.GRAY.getMetadata(), Lang.strings[0x34f & ~0x5cd9]);
    this.drawLabelAt(Blocks.bhD, DyeColor.GREEN.getMetadata(), Lang.strings[0x79a & ~0x34de]);
    this.drawLabelAt(Blocks.bhD, DyeColor.LIGHT_BLUE.getMetadata(), Lang.strings[0x72a & 0x39b]);
    this.drawLabelAt(Blocks.bhD, DyeColor.LIME.getMetadata(), Lang.strings[~0x3477 & 0x2379]);
    this.drawLabelAt(Blocks.bhD, DyeColor.MAGENTA.getMetadata(), Lang.strings[~0x74e4 & 0x472b]);
    this.drawLabelAt(Blocks.bhD, DyeColor.ORANGE.getMetadata(), Lang.strings[0xfac & 0x331c]);
    this.drawLabelAt(Blocks.bhD, DyeColor.PINK.getMetadata(), Lang.strings[~0x7cf0 & 0xb87]);
    this.drawLabelAt(Blocks.bhD, DyeColor.PURPLE.getMetadata(), Lang.strings[0xb07 & ~0x7c9c]);
    this.drawLabelAt(Blocks.bhD, DyeColor.RED.getMetadata(), Lang.strings[0x6aff & 0x2ff]);
    this.drawLabelAt(Blocks.bhD, DyeColor.LIGHT_GRAY.getMetadata(), Lang.strings[0x2b87 & 0x715]);
    this.drawLabelAt(Blocks.bhD, DyeColor.WHITE.getMetadata(), Lang.strings[~0x70f2 & 0x36d]);
    this.drawLabelAt(Blocks.bhD, DyeColor.YELLOW.getMetadata(), Lang.strings[0x1769 & 0x630f]);
    // From here most blocks register only meta 0 through drawLabel, reading names mostly from the
    // Labels table.
    this.drawLabel(Blocks.bhy, Labels.strings[0x3a5 & 0x4987]);
    this.drawLabel(Blocks.bhx, Labels.strings[0xb7c & 0x317c]);
    this.drawLabel(Blocks.bhG, Labels.strings[0x2971 & 0x4161]);
    this.drawLabel(Blocks.bfj, Labels.strings[~0x2f62 & 0xc9f]);
    this.drawLabel(Blocks.bgP, Labels.strings[0x1df & ~0x32a4]);
    this.drawLabel(Blocks.bgW, Labels.strings[~0x7d2c & 0xdb]);
    this.drawLabel(Blocks.bet, Labels.strings[0x2fd & 0x49d1]);
    this.drawLabel(Blocks.bet, Labels.strings[0x1d9 & 0x68d7]);
    this.drawLabel(Blocks.bdW, Labels.strings[0x3af & ~0x2ad4]);
    this.drawLabel(Blocks.beY, Labels.strings[0xc8 & 0x22ee]);
    this.drawLabel(Blocks.bfx, Labels.strings[~0x7ee0 & 0x1b45]);
    this.drawLabel(Blocks.bez, Labels.strings[0x107 & ~0x38f1]);
    this.drawLabel(Blocks.bgk, Labels.strings[0x4795 & 0x29d7]);
    this.drawLabel(Blocks.bfN, Labels.strings[0x37a7 & ~0x7f10]);
    this.drawLabel(Blocks.bgc, Labels.strings[0x109b & ~0x1662]);
    this.drawLabel(Blocks.bgJ, Labels.strings[0x19f6 & ~0x5f13]);
    this.drawLabel(Blocks.bgu, Labels.strings[~0x7810 & 0x987]);
    this.drawLabel(Blocks.bfW, Labels.strings[0x417b & ~0x4a88]);
    this.drawLabel(Blocks.bfg, Lang.strings[0x23fb & 0x1eff]);
    this.drawLabel(Blocks.bej, Labels.strings[0x36b7 & 0x40b6]);
    this.drawLabel(Blocks.bgR, Labels.strings[0xe2 & 0x14e2]);
    this.drawLabel(Blocks.bdV, Labels.strings[~0x7b1f & 0x21e9]);
    this.drawLabel(Blocks.bgT, Labels.strings[0x19af & ~0x7f10]);
    this.drawLabel(Blocks.bex, Labels.strings[0x3fe & 0x457f]);
    this.drawLabel(Blocks.bep, Labels.strings[~0x34a8 & 0x577]);
    this.drawLabel(Blocks.beX, Labels.strings[0x314f & 0x45cf]);
    this.drawLabel(Blocks.beW, Labels.strings[0x13e & 0x157a]);
    this.drawLabel(Blocks.bfz, Labels.strings[0x5168 & 0xbd2]);
    this.drawLabel(Blocks.bei, Labels.strings[0x363 & 0x21ce]);
    this.drawLabel(Blocks.beh, Lang.strings[0x43a1 & ~0x780e]);
    this.drawLabel(Blocks.bea, Labels.strings[~0x7c51 & 0x9af]);
    this.drawLabel(Blocks.beO, Labels.strings[0x41b6 & 0x13b0]);
    this.drawLabel(Blocks.beG, Labels.strings[0x41b2 & 0x9fa]);
    this.drawLabel(Blocks.bhn, Labels.strings[~0x7e0b & 0x1be]);
    this.drawLabel(Blocks.bgb, Labels.strings[0x1b7 & ~0x6649]);
    this.drawLabel(Blocks.bgD, Lang.strings[0x27f0 & ~0x7c5c]);
    this.drawLabel(Blocks.bhr, Labels.strings[0xdf4 & ~0x7c51]);
    this.drawLabel(Blocks.bfE, Labels.strings[~0x7659 & 0x1a6]);
    this.drawLabel(Blocks.bho, Labels.strings[0x1b8 & ~0x3611]);
    this.drawLabel(Blocks.bgA, Labels.strings[~0x5e55 & 0x51aa]);
    this.drawLabel(Blocks.bgj, Labels.strings[0x13ae & 0x1ec]);
    this.drawLabel(Blocks.bgQ, Labels.strings[0x1ed & 0x24e9]);
    this.drawLabel(Blocks.bhj, Lang.strings[0x36ef & ~0x3f42]);
    this.drawLabel(Blocks.bgr, Labels.strings[~0x7ad0 & 0x1961]);
    this.drawLabel(Blocks.bgn, Labels.strings[0x331f & ~0x7e50]);
    this.drawLabel(Blocks.bfw, Labels.strings[0x3f5 & 0x10b4]);
    this.drawLabel(Blocks.beP, Labels.strings[0xce & 0x70fb]);
    this.drawLabel(Blocks.bel, Labels.strings[0x44b3 & 0x2a7]);
    this.drawLabel(Blocks.bgd, Labels.strings[~0x7e63 & 0x4098]);
    this.drawLabel(Blocks.bhb, Labels.strings[0x4aaa & 0x5b6]);
    this.drawLabel(Blocks.beb, Labels.strings[0x197 & ~0x362c]);
    this.drawLabel(Blocks.bdU, Labels.strings[0x1cf & 0x419f]);
    this.drawLabel(Blocks.bfY, Labels.strings[~0x5691 & 0x516e]);
    this.drawLabel(Blocks.bga, Labels.strings[0x1178 & 0xffc]);
    this.drawLabel(Blocks.bew, Labels.strings[0x61c5 & 0x704]);
    this.drawLabel(Blocks.bgx, Labels.strings[0x51f & ~0x76a0]);
    this.drawLabel(Blocks.beV, Labels.strings[~0x7723 & 0xcc]);
    this.drawLabel(Blocks.bgM, Labels.strings[0x42e5 & 0xdad]);
    this.drawLabel(Blocks.beZ, Labels.strings[~0x6e04 & 0x438b]);
    this.drawLabel(Blocks.bfb, Labels.strings[0x9fd & 0x510a]);
    this.drawLabel(Blocks.bfI, Labels.strings[0x1ff & 0x115d]);
    this.drawLabel(Blocks.bes, Labels.strings[0x4aef & 0xff]);
    this.drawLabel(Blocks.beE, Labels.strings[~0x7f52 & 0x4fd]);
    this.drawLabel(Blocks.bgV, Labels.strings[~0x7f54 & 0x44eb]);
    this.drawLabel(Blocks.bgf, Labels.strings[0x46f4 & 0x11f4]);
    this.drawLabel(Blocks.bhH, Labels.strings[~0x7e93 & 0x177d]);
    this.drawLabel(Blocks.bfq, Labels.strings[0x119 & 0x4331]);
    this.drawLabel(Blocks.bed, Labels.strings[0x2524 & ~0x3e93]);
    this.drawLabel(Blocks.bgg, Labels.strings[0xef4 & 0xd4]);
    this.drawLabel(Blocks.bgs, Labels.strings[0x1af & ~0x5cd0]);
    this.drawLabel(Blocks.bfr, Labels.strings[0x7db & 0x490b]);
    this.drawLabel(Blocks.bgm, Labels.strings[~0x168c & 0x11bb]);
    this.drawLabel(Blocks.bgl, Labels.strings[~0x7e4b & 0x374]);
    this.drawLabel(Blocks.bfO, Labels.strings[0x93e & 0x1f7]);
    this.drawLabel(Blocks.bfo, Labels.strings[0x1cf1 & ~0x7f46]);
    this.drawLabel(Blocks.bfZ, Labels.strings[0xdf & 0x5db]);
    this.drawLabel(Blocks.bfL, Labels.strings[~0x6b01 & 0x29d6]);
    this.drawLabel(Blocks.bhc, Labels.strings[0x4d97 & ~0x7e40]);
    this.drawLabel(Blocks.beA, Labels.strings[0x6fd & 0xbf]);
    this.drawLabel(Blocks.bhh, Labels.strings[0x94a & 0x118e]);
    this.drawLabel(Blocks.bdY, Labels.strings[~0x7601 & 0x576]);
    this.drawLabel(Blocks.bfh, Labels.strings[~0x7684 & 0x477a]);
    this.drawLabel(Blocks.bfs, Labels.strings[0x42f8 & ~0x6f0f]);
    this.drawLabel(Blocks.bgw, Labels.strings[0x174 & ~0x6c8a]);
    this.drawLabel(Blocks.bgi, Labels.strings[0x146 & ~0x6eb8]);
    this.drawLabel(Blocks.bhl, Labels.strings[0x10fb & ~0x3f04]);
    this.drawLabel(Blocks.bgU, Labels.strings[0xf81 & 0x2128]);
    this.drawLabel(Blocks.beU, Labels.strings[0x8df & 0x10c9]);
    this.drawLabel(Blocks.bee, Labels.strings[0x34d & ~0x7e10]);
    this.drawLabel(Blocks.beD, Labels.strings[0x71df & 0x1bf]);
    this.drawLabel(Blocks.bhI, Labels.strings[0x51bf & 0x21cd]);
    this.drawLabel(Blocks.bha, Labels.strings[0x4199 & 0x1cb]);
    this.drawLabel(Blocks.bff, Lang.strings[~0x2f1d & 0x26aa]);
    this.drawLabel(Blocks.bfH, Labels.strings[0x1183 & 0xd2b]);
    this.drawLabel(Blocks.bfl, Labels.strings[0x10d & 0x2f0d]);
    this.drawLabel(Blocks.bgp, Labels.strings[0x379 & ~0x7624]);
    this.drawLabel(Blocks.bgZ, Labels.strings[0xbbc & 0x40b8]);
    this.drawLabel(Blocks.bhd, Labels.strings[0xb2d & ~0x7e90]);
    this.drawLabel(Blocks.bgN, Labels.strings[0x1b41 & 0x533]);
    this.drawLabel(Blocks.bgF, Labels.strings[0xbfd & ~0x7b0a]);
    this.drawLabel(Blocks.bfC, Labels.strings[0x40fb & ~0x610e]);
    this.drawLabel(Blocks.bfB, Labels.strings[0x18d2 & ~0x5d00]);
    this.drawLabel(Blocks.bhp, Labels.strings[0x2d7 & ~0x5600]);
    this.drawLabel(Blocks.beL, Labels.strings[~0x66e4 & 0x2179]);
    this.drawLabel(Blocks.bfn, Labels.strings[0x55f & 0x43d3]);
    this.drawLabel(Blocks.bfd, Labels.strings[0x672d & ~0x76d5]);
    this.drawLabel(Blocks.bfi, Labels.strings[0x135 & 0x6971]);
    this.drawLabel(Blocks.bev, Labels.strings[0x9fa & ~0x5f45]);
    this.drawLabel(Blocks.beS, Labels.strings[0x16f & 0x43f7]);
    this.drawLabel(Blocks.beC, Labels.strings[~0x7506 & 0x10f9]);
    // bfM is the one block in this run that goes through drawLabelAt with a FlowerType meta
    // instead of meta 0.
    this.drawLabelAt(Blocks.bfM, FlowerType.DANDELION.getMeta(), Lang.strings[0xad3 & 0x42bf]);
    this.drawLabel(Blocks.bfF, Labels.strings[0x8dd & ~0x7f00]);
    this.drawLabel(Blocks.bfc, Labels.strings[0x5ff & ~0x5e95]);
    this.drawLabel(Blocks.bhE, Labels.strings[0x951 & 0x6171]);
    // Plain items follow, each at meta 0 through registerModel, with names mostly from the
    // Captions table.
    this.registerModel(Items.ironShovel, Captions.strings[0x47fa & 0x1f7]);
    this.registerModel(Items.ironPickaxe, Captions.strings[0x11f3 & 0x6ff7]);
    this.registerModel(Items.ironAxe, Captions.strings[0x29f4 & 0x1f7]);
    this.registerModel(Items.flintAndSteel, Captions.strings[~0x7e0a & 0x55ff]);
    this.registerModel(Items.apple, Captions.strings[0x21f6 & 0x4df6]);
    // The bow gets four separate names at metas 0 to 3. The pull-state models that renderItem
    // picks by use time are fetched directly through the model manager and do not pass through
    // these metas.
    this.registerModelOverride(Items.bow, 0, Lang.strings[0x3bfb & 0x77b]);
    this.registerModelOverride(Items.bow, 1, Lang.strings[0x1b7c & ~0x3c81]);
    this.registerModelOverride(Items.bow, 2, Lang.strings[0xb7d & ~0x6c82]);
    this.registerModelOverride(Items.bow, 3, Lang.strings[0x37e & 0x43fe]);
    this.registerModel(Items.arrow, Captions.strings[0x504f & ~0x7f92]);
    // Coal registers two metas, 0 and 1, each with its own name.
    this.registerModelOverride(Items.coal, 0, Lang.strings[0x177f & 0x6b7f]);
    this.registerModelOverride(Items.coal, 1, Lang.strings[0x7780 & 0xbb6]);
    this.registerModel(Items.diamond, Labels.strings[~0x7de2 & 0x631c]);
    this.registerModel(Items.ironIngot, Captions.strings[0x35ff & ~0x3608]);
    this.registerModel(Items.goldIngot, Captions.strings[0x1fa & 0x6ff8]);
    this.registerModel(Items.ironSword, Captions.strings[~0x7a06 & 0x7bff]);
    this.registerModel(Items.woodenSword, Captions.strings[0x1fa & 0x5fa]);
    this.registerModel(Items.woodenShovel, Captions.strings[0x7fb & 0x59fb]);
    this.registerModel(Items.woodenPickaxe, Captions.strings[0x9fc & 0x71fe]);
    this.registerModel(Items.woodenAxe, Captions.strings[0x65fd & 0x1fd]);
    this.registerModel(Items.stoneSword, Captions.strings[0x43fe & 0x21fe]);
    this.registerModel(Items.stoneShovel, Captions.strings[0x2bff & 0x45ff]);
    this.registerModel(Items.stonePickaxe, Captions.strings[0x688 & ~0x2dee]);
    this.registerModel(Items.stoneAxe, Captions.strings[0x3a01 & ~0x7c6a]);
    this.registerModel(Items.diamondSword, Captions.strings[0x362 & ~0x7574]);
    this.registerModel(Items.diamondShovel, Captions.strings[0x2e83 & 0x21b]);
    this.registerModel(Items.diamondPickaxe, Captions.strings[0x46a4 & 0x1a06]);
    this.registerModel(Items.diamondAxe, Captions.strings[0x205 & ~0x5dd8]);
    this.registerModel(Items.stick, Captions.strings[0x2a6 & ~0x4df9]);
    this.registerModel(Items.bowl, Captions.strings[0x5bc7 & ~0x7dd8]);
    this.registerModel(Items.mushroomStew, Captions.strings[0x32c & 0x124b]);
    this.registerModel(Items.goldenSword, Captions.strings[0x1229 & 0x434d]);
    this.registerModel(Items.goldenShovel, Captions.strings[0x465e & 0x20b]);
    this.registerModel(Items.goldenPickaxe, Captions.strings[~0x58f4 & 0x1a0b]);
    this.registerModel(Items.goldenAxe, Captions.strings[0x30d & 0x422c]);
    this.registerModel(Items.string, Captions.strings[~0x6d70 & 0x426d]);
    this.registerModel(Items.feather, Captions.strings[0x432e & 0x260f]);
    this.registerModel(Items.gunpowder, Captions.strings[~0x7dd0 & 0x20f]);
    this.registerModel(Items.woodenHoe, Captions.strings[0x2eb2 & 0x125d]);
    this.registerModel(Items.stoneHoe, Captions.strings[0x6239 & 0xa55]);
    this.registerModel(Items.ironHoe, Captions.strings[~0x748c & 0x221a]);
    this.registerModel(Items.diamondHoe, Captions.strings[0x3a97 & 0x313]);
    this.registerModel(Items.goldenHoe, Captions.strings[0x527c & ~0x5868]);
    this.registerModel(Items.wheatSeeds, Captions.strings[0x295 & 0x2655]);
    this.registerModel(Items.wheat, Labels.strings[~0x5909 & 0x41e7]);
    this.registerModel(Items.bread, Captions.strings[0x23e & ~0x24a9]);
    this.registerModel(Items.leatherHelmet, Captions.strings[~0x1ce0 & 0x1ed7]);
    this.registerModel(Items.leatherChestplate, Captions.strings[0x2a1c & 0x473a]);
    this.registerModel(Items.leatherLeggings, Captions.strings[0x2d9 & 0x2219]);
    this.registerModel(Items.leatherBoots, Captions.strings[0x661a & 0x2fa]);
    this.registerModel(Items.chainmailHelmet, Captions.strings[0x23b & 0x629f]);
    this.registerModel(Items.chainmailChestplate, Captions.strings[~0x78c3 & 0x121c]);
    this.registerModel(Items.chainmailLeggings, Captions.strings[~0x7d62 & 0x71f]);
    this.registerModel(Items.chainmailBoots, Captions.strings[~0x1160 & 0x127e]);
    this.registerModel(Items.ironHelmet, Captions.strings[0xbff & 0x121f]);
    this.registerModel(Items.ironChestplate, Captions.strings[0x6ec & 0x6220]);
    this.registerModel(Items.ironLeggings, Captions.strings[0x325 & 0x2e21]);
    this.registerModel(Items.ironBoots, Captions.strings[0x26e & ~0x69cd]);
    this.registerModel(Items.diamondHelmet, Captions.strings[0x263 & 0x3a3]);
    this.registerModel(Items.diamondChestplate, Captions.strings[0x1676 & 0x224]);
    this.registerModel(Items.diamondLeggings, Captions.strings[~0x61da & 0x43b7]);
    this.registerModel(Items.diamondBoots, Captions.strings[0x3b27 & ~0x7d91]);
    this.registerModel(Items.goldenHelmet, Captions.strings[0x2227 & ~0x7dd8]);
    this.registerModel(Items.goldenChestplate, Captions.strings[0x626d & 0xa28]);
    this.registerModel(Items.goldenLeggings, Captions.strings[~0x3d96 & 0x63b]);
    this.registerModel(Items.goldenBoots, Captions.strings[~0x69c5 & 0xa2a]);
    this.registerModel(Items.flint, Captions.strings[0x236f & ~0x75d4]);
    this.registerModel(Items.porkchop, Captions.strings[0x22d & ~0x7c53]);
    this.registerModel(Items.cookedPorkchop, Captions.strings[0x2a6f & 0x2bd]);
    this.registerModel(Items.painting, Captions.strings[0x262e & ~0x2cd1]);
    this.registerModel(Items.goldenApple, Captions.strings[0x122f & ~0x5890]);
    // The golden apple has two entries, meta 0 through registerModel and meta 1 here, so the two
    // metas resolve to different models.
    this.registerModelOverride(Items.goldenApple, 1, Captions.strings[0xa2f & 0x43ef]);
    this.registerModel(Items.sign, Labels.strings[0x4ec & 0x7bed]);
    this.registerModel(Items.oakDoor, Lang.strings[0x43b2 & ~0x7c59]);
    this.registerModel(Items.spruceDoor, Labels.strings[0x43f8 & 0x5bf]);
    this.registerModel(Items.birchDoor, Labels.strings[0x33ba & ~0x7e45]);
    this.registerModel(Items.jungleDoor, Labels.strings[~0x7c03 & 0x49bd]);
    this.registerModel(Items.acaciaDoor, Labels.strings[0x5fe & 0x41bf]);
    this.registerModel(Items.darkOakDoor, Labels.strings[0x57da & 0x1c0]);
    this.registerModel(Items.bucket, Captions.strings[0x5270 & ~0x75ce]);
    this.registerModel(Items.waterBucket, Captions.strings[~0x55ce & 0x235]);
    this.registerModel(Items.lavaBucket, Captions.strings[0x27a & 0x2633]);
    this.registerModel(Items.minecart, Captions.strings[0xaf3 & ~0x28cc]);
    this.registerModel(Items.saddle, Captions.strings[0x3235 & ~0x31c3]);
    this.registerModel(Items.ironDoor, Labels.strings[0xf7 & ~0xf08]);
    this.registerModel(Items.redstone, Labels.strings[~0x7c2c & 0x79d2]);
    this.registerModel(Items.snowball, Captions.strings[0x2a3d & ~0x780a]);
    this.registerModel(Items.boat, Captions.strings[~0x69c9 & 0x3be]);
    this.registerModel(Items.leather, Labels.strings[~0x79ab & 0x2a34]);
    this.registerModel(Items.milkBucket, Captions.strings[~0x3980 & 0x3237]);
    this.registerModel(Items.brick, Labels.strings[0x4adc & 0x4f0]);
    this.registerModel(Items.clayBall, Captions.strings[0x278 & ~0x5c7]);
    this.registerModel(Items.reeds, Labels.strings[0x187 & ~0x66c8]);
    this.registerModel(Items.paper, Captions.strings[~0x3dc6 & 0x223f]);
    this.registerModel(Items.book, Captions.strings[0x23a & 0x2a3e]);
    this.registerModel(Items.slimeBall, Captions.strings[~0x7dc4 & 0x1a7f]);
    this.registerModel(Items.chestMinecart, Captions.strings[~0x7d82 & 0x5fbe]);
    this.registerModel(Items.furnaceMinecart, Captions.strings[~0x3942 & 0x33d]);
    this.registerModel(Items.egg, Captions.strings[0x33e & 0x123f]);
    this.registerModel(Items.compass, Lang.strings[~0x7a4e & 0x22f4]);
    this.registerModel(Items.fishingRod, Lang.strings[~0x6876 & 0x63e7]);
    // The fishing rod has a second name at meta 1 beside its meta 0 entry.
    this.registerModelOverride(Items.fishingRod, 1, Lang.strings[0x382 & ~0x6878]);
    this.registerModel(Items.clock, Lang.strings[0x52b7 & 0x28b1]);
    this.registerModel(Items.glowstoneDust, Captions.strings[0xa3f & 0x3ff]);
    // Raw fish use each FishType's getId as the meta, four values in all; cooked fish below
    // register only COD and SALMON.
    this.registerModelOverride(Items.fish, FishType.COD.getId(), Lang.strings[~0x7c34 & 0x793]);
    this.registerModelOverride(Items.fish, FishType.SALMON.getId(), Lang.strings[0x3fc & ~0x787a]);
    this.registerModelOverride(Items.fish, FishType.CLOWNFISH.getId(), Lang.strings[0x2bcd & 0x397]);
    this.registerModelOverride(Items.fish, FishType.ROTTEN.getId(), Lang.strings[0x3a6 & 0x1386]);
    this.registerModelOverride(Items.cookedFish, FishType.COD.getId(), Lang.strings[0x1387 & 0xbc7]);
    this.registerModelOverride(Items.cookedFish, FishType.SALMON.getId(), Lang.strings[0x398 & 0x638a]);
    // Dye metas come from getDyeDamage, a numbering separate from the getMetadata values used for
    // the colored blocks above, so the same color can register at different metas for dye and for
    // blocks.
    this.registerModelOverride(Items.dye, DyeColor.BLACK.getDyeDamage(), Lang.strings[0x3cb & ~0x1c72]);
    this.registerModelOverride(Items.dye, DyeColor.RED.getDyeDamage(), Lang.strings[0x63fa & ~0x7475]);
    this.registerModelOverride(Items.dye, DyeColor.GREEN.getDyeDamage(), Lang.strings[0x3af & ~0x3474]);
    this.registerModelOverride(Items.dye, DyeColor.BROWN.getDyeDamage(), Lang.strings[~0x7c72 & 0x78c]);
    this.registerModelOverride(Items.dye, DyeColor.BLUE.getDyeDamage(), Lang.strings[0x23ad & ~0x2070]);
    this.registerModelOverride(Items.dye, DyeColor.PURPLE.getDyeDamage(), Lang.strings[0x38f & ~0x3421]);
    this.registerModelOverride(Items.dye, DyeColor.CYAN.getDyeDamage(), Lang.strings[0x33af & ~0x7c30]);
    this.registerModelOverride(Items.dye, DyeColor.LIGHT_GRAY.getDyeDamage(), Lang.strings[0x2790 & ~0x7408]);
    this.registerModelOverride(Items.dye, DyeColor.GRAY.getDyeDamage(), Lang.strings[0x7b5 & 0x2393]);
    this.registerModelOverride(Items.dye, DyeColor.PINK.getDyeDamage(), Lang.strings[0x43da & 0x3b2]);
    this.registerModelOverride(Items.dye, DyeColor.LIME.getDyeDamage(), Lang.strings[0x2bd3 & ~0x6c48]);
    this.registerModelOverride(Items.dye, DyeColor.YELLOW.getDyeDamage(), Lang.strings[0x396 & 0x23f4]);
    this.registerModelOverride(Items.dye, DyeColor.LIGHT_BLUE.getDyeDamage(), Lang.strings[0x6795 & ~0x7442]);
    this.registerModelOverride(Items.dye, DyeColor.MAGENTA.getDyeDamage(), Lang.strings[0x43b7 & 0xfd6]);
    this.registerModelOverride(Items.dye, DyeColor.ORANGE.getDyeDamage(), Lang.strings[0x2fb7 & ~0x6c28]);
    this.registerModelOverride(Items.dye, DyeColor.WHITE.getDyeDamage(), Lang.strings[0x7d9 & ~0x7465]);
    this.registerModel(Items.bone, Captions.strings[~0x353e & 0x2258]);
    this.registerModel(Items.sugar, Captions.strings[~0x2dae & 0x22e9]);
    this.registerModel(Items.cake, Labels.strings[~0x364c & 0x51f]);
    this.registerModel(Items.bed, Labels.strings[0x4cb3 & 0x1f3]);
    this.registerModel(Items.repeater, Captions.strings[0x5266 & ~0x59b5]);
    this.registerModel(Items.cookie, Captions.strings[0x4a57 & 0x74b]);
    this.registerModel(Items.shears, Captions.strings[0x12c4 & ~0x74b0]);
    this.registerModel(Items.melon, Labels.strings[0x123 & 0x4133]);
    this.registerModel(Items.pumpkinSeeds, Captions.strings[0x464d & ~0x7598]);
    this.registerModel(Items.melonSeeds, Captions.strings[0x12d6 & 0x24f]);
    this.registerModel(Items.rawBeef, Captions.strings[~0x7db8 & 0x1eef]);
    this.registerModel(Items.cookedBeef, Captions.strings[0x268 & 0x6add]);
    this.registerModel(Items.rawChicken, Captions.strings[0x4269 & 0x64f]);
    this.registerModel(Items.cookedChicken, Captions.strings[0x7a4e & 0x24a]);
    this.registerModel(Items.rabbit, Captions.strings[~0x6d84 & 0x24b]);
    this.registerModel(Items.cookedRabbit, Captions.strings[0x24c & ~0x35a2]);
    this.registerModel(Items.mutton, Captions.strings[0x24d & 0xe4d]);
    this.registerModel(Items.cookedMutton, Captions.strings[0x24e & ~0x3931]);
    this.registerModel(Items.rabbitFoot, Captions.strings[0xbcf & 0x164f]);
    this.registerModel(Items.rabbitHide, Captions.strings[~0x2d2a & 0x252]);
    this.registerModel(Items.rabbitStew, Captions.strings[0x22f3 & 0x5b51]);
    this.registerModel(Items.rottenFlesh, Captions.strings[0x6d6 & 0x3352]);
    this.registerModel(Items.enderPearl, Captions.strings[0xa73 & 0x353]);
    this.registerModel(Items.blazeRod, Captions.strings[0x535c & ~0x75a9]);
    this.registerModel(Items.ghastTear, Captions.strings[~0x7522 & 0x755]);
    this.registerModel(Items.goldNugget, Captions.strings[0x125e & 0xb77]);
    this.registerModel(Items.netherWart, Labels.strings[0x6f38 & ~0x6ec5]);
    // The potion registers a TextureResolverA built with this renderer instead of a fixed name;
    // spawnEgg, banner, enchantedBook and filledMap below do the same with their own resolver
    // classes.
    this.itemModelMesher.register(Items.potion, new TextureResolverA(this));
    this.registerModel(Items.glassBottle, Captions.strings[0x16d7 & ~0x35a8]);
    this.registerModel(Items.spiderEye, Captions.strings[0x67de & 0x1258]);
    this.registerModel(Items.fermentedSpiderEye, Captions.strings[0x5ad9 & ~0x7d80]);
    this.registerModel(Items.blazePowder, Captions.strings[0x225a & ~0x3105]);
    this.registerModel(Items.magmaCream, Captions.strings[0xf5b & 0x27f]);
    this.registerModel(Items.brewingStand, Labels.strings[0x21bc & 0x457c]);
    this.registerModel(Items.cauldron, Labels.strings[0x9fe & 0x13e]);
    this.registerModel(Items.enderEye, Captions.strings[~0x6483 & 0x425c]);
    this.registerModel(Items.speckledMelon, Captions.strings[~0x7922 & 0x435f]);
    this.itemModelMesher.register(Items.spawnEgg, new TextureResolverB(this));
    this.registerModel(Items.experienceBottle, Captions.strings[0x725e & 0x35f]);
    this.registerModel(Items.fireCharge, Captions.strings[0x23ff & 0xe5f]);
    this.registerModel(Items.writableBook, Captions.strings[0x674 & 0x262]);
    this.registerModel(Items.emerald, Captions.strings[0x4363 & 0x32e9]);
    this.registerModel(Items.itemFrame, Lang.strings[0x27ec & 0xac3]);
    this.registerModel(Items.flowerPot, Labels.strings[0x9f3 & 0x2367]);
    this.registerModel(Items.carrot, Captions.strings[~0x6d1c & 0x67a]);
    this.registerModel(Items.potato, Captions.strings[~0x4d18 & 0x663]);
    this.registerModel(Items.bakedPotato, Captions.strings[0x664 & ~0x7c1b]);
    this.registerModel(Items.poisonousPotato, Captions.strings[0x1375 & 0x2ee7]);
    this.registerModel(Items.map, Lang.strings[0x2c2 & 0x2cb]);
    this.registerModel(Items.goldenCarrot, Captions.strings[0x626e & 0x1366]);
    // Skulls register five metas, 0 to 4, each with a separate name.
    this.registerModelOverride(Items.skull, 0, Lang.strings[~0x6c64 & 0x2b9b]);
    this.registerModelOverride(Items.skull, 1, Lang.strings[0x7dc & ~0x3c42]);
    this.registerModelOverride(Items.skull, 2, Lang.strings[0x2b9f & 0x43dd]);
    this.registerModelOverride(Items.skull, 3, Lang.strings[0x39e & ~0x7c01]);
    this.registerModelOverride(Items.skull, 4, Lang.strings[0x139f & 0x2b9f]);
    this.registerModel(Items.carrotOnAStick, Captions.strings[0x1b77 & 0x46e7]);
    this.registerModel(Items.netherStar, Captions.strings[0x47e8 & 0xa69]);
    this.registerModel(Items.pumpkinPie, Captions.strings[0x369 & 0x427d]);
    this.registerModel(Items.fireworkCharge, Captions.strings[0xf6a & 0x12ee]);
    this.registerModel(Items.comparator, Labels.strings[0x171 & ~0x7402]);
    this.registerModel(Items.netherbrick, Captions.strings[0xa7b & ~0x6910]);
    this.registerModel(Items.quartz, Captions.strings[0xf6c & 0x26f]);
    this.registerModel(Items.tntMinecart, Captions.strings[~0x7092 & 0x426d]);
    this.registerModel(Items.hopperMinecart, Captions.strings[0x6ee & 0x426e]);
    this.registerModel(Items.armorStand, Captions.strings[0x36f & 0x66ef]);
    this.registerModel(Items.ironHorseArmor, Captions.strings[0x273 & ~0x790f]);
    this.registerModel(Items.goldenHorseArmor, Captions.strings[0x6673 & 0x279]);
    this.registerModel(Items.diamondHorseArmor, Captions.strings[~0x7c8c & 0x272]);
    this.registerModel(Items.lead, Captions.strings[~0x5904 & 0x273]);
    this.registerModel(Items.nameTag, Captions.strings[0xa77 & 0x53f4]);
    this.itemModelMesher.register(Items.banner, new TextureResolverC(this));
    this.registerModel(Items.record13, Captions.strings[0x2275 & 0x5777]);
    this.registerModel(Items.recordCat, Captions.strings[0x277 & 0x5af6]);
    this.registerModel(Items.recordBlocks, Captions.strings[0x2277 & ~0x7d88]);
    this.registerModel(Items.recordChirp, Captions.strings[0x2fc & ~0x3486]);
    this.registerModel(Items.recordFar, Captions.strings[0x52f9 & ~0x7d80]);
    this.registerModel(Items.recordMall, Captions.strings[0x427a & ~0x7985]);
    this.registerModel(Items.recordMellohi, Captions.strings[~0x2180 & 0x227b]);
    this.registerModel(Items.recordStal, Captions.strings[0x137d & ~0x1d03]);
    this.registerModel(Items.recordStrad, Captions.strings[0x4a7d & 0x137d]);
    this.registerModel(Items.recordWard, Captions.strings[~0x80 & 0x2fe]);
    this.registerModel(Items.record11, Captions.strings[0x227f & ~0x3c00]);
    this.registerModel(Items.recordWait, Captions.strings[~0x5d3b & 0x382]);
    this.registerModel(Items.prismarineShard, Captions.strings[~0x7d4e & 0x383]);
    this.registerModel(Items.prismarineCrystals, Captions.strings[0x682 & ~0x3c3d]);
    this.itemModelMesher.register(Items.enchantedBook, new TextureResolverD(this));
    this.itemModelMesher.register(Items.filledMap, new TextureResolverE(this));
    // Block and item entries mix again here; the order of the registrations has no effect on the
    // mapping.
    this.drawLabel(Blocks.bgo, Labels.strings[0x215f & 0x1df]);
    this.registerModel(Items.fireworks, Captions.strings[0x1293 & ~0x5054]);
    this.registerModel(Items.commandBlockMinecart, Captions.strings[0x6af & 0x4294]);
    this.drawLabel(Blocks.bfX, Labels.strings[0x78f & ~0x6e55]);
    this.drawLabel(Blocks.bhC, Labels.strings[~0x7f26 & 0x8d9]);
    this.registerModel(Items.writtenBook, Captions.strings[0xa8d & 0x2d5]);
    // bhg and ber both register at BlockVariant.ALL_INSIDE's metadata, each with its own name.
    this.drawLabelAt(Blocks.bhg, BlockVariant.ALL_INSIDE.getMetadata(), Labels.strings[~0x4cc2 & 0x55f]);
    this.drawLabelAt(Blocks.ber, BlockVariant.ALL_INSIDE.getMetadata(), Labels.strings[~0x38c1 & 0x99e]);
    this.drawLabel(Blocks.bgK, Labels.strings[0x944 & ~0x7ebb]);
  }

  /**
   * Registers a block's item at meta 0.
   */
  private void drawLabel(Block block, String name) {
    this.drawLabelAt(block, 0, name);
  }

  /**
   * Copies one quad into the buffer. When the buffer has textures, the quad's UV array is written
   * and its UV mapper is attached to the last entry; otherwise the plain vertex array is written.
   * The color is applied after the data is put and the normal comes last, so every quad carries
   * one color and its face normal.
   */
  private void drawLayer(VertexBuilder buffer, BakedQuad quad, int color) {
    if (buffer.hasTextures()) {
      buffer.putRaw(quad.getUvs());
      buffer.setTextureOfLast(quad.getUvMapper());
    } else {
      buffer.putRaw(quad.getVertices());
    }

    buffer.setColorForAll(color);
    this.drawTextured(buffer, quad);
  }

  /**
   * Every entry builds a VariantKey from its own name plus a second string that is the same for
   * all registrations, then stores it in the mesher under the item and meta.
   */
  protected void registerModelOverride(Item item, int meta, String name) {
    this.itemModelMesher.register(item, meta, new VariantKey(name, Lang.strings[0x3a6 & ~0x2c19]));
  }

  /**
   * A null stack draws nothing. The count label and the damage bar are decided separately, so a
   * stack can show either, both or neither.
   */
  public void drawStackSize(FontRenderer2 font, ItemStack stack, int x, int y, String text) {
    if (stack != null) {
      // The label is drawn when the count is not 1 or when text is given. A plain stack of 1 with
      // null text gets no label, but explicit text is drawn even for a stack of 1.
      if (stack.count != 1 || text != null) {
        String label = text == null ? String.valueOf(stack.count) : text;
        // Counts below 1 with no text get a ChatColor.bMu prefix, so a count of 0 shows as that
        // prefix followed by "0". Given text is never prefixed.
        if (text == null && stack.count < 1) {
          label = ChatColor.bMu + String.valueOf(stack.count);
        }

        // Depth and lighting are off so the text draws regardless of the item's depth. Afterwards
        // lighting and depth are turned back on, but blend stays off.
        GlStateManager.disableLighting();
        GlStateManager.disableDepth();
        GlStateManager.disableBlend();
        // The text is right-aligned so it ends at x + 17, with its top at y + 9. For example, a
        // label 12 units wide starts at x + 5.
        font.drawString(label, x + 19 - 2 - font.getStringWidth(label), y + 6 + 3, 16777215);
        GlStateManager.enableLighting();
        GlStateManager.enableDepth();
      }

      if (stack.isDamaged()) {
        // Width and color both fall linearly with damage. With damage 25 of 100, width = round(13
        // - 3.25) = round(9.75) = 10 and barColor = round(255 - 63.75) = round(191.25) = 191. Full
        // damage gives width 0, and a stack with no damage is skipped by isDamaged.
        int barWidth = (int) Math.round(13.0D - stack.getDamageValue() * 13.0D / stack.getMaxDamage());
        int barColor = (int) Math.round(255.0D - stack.getDamageValue() * 255.0D / stack.getMaxDamage());
        GlStateManager.disableLighting();
        GlStateManager.disableDepth();
        // Textures and alpha test are switched off so the rectangles draw as flat vertex color;
        // blend is off as well.
        GlStateManager.disableTexture2D();
        GlStateManager.disableAlpha();
        GlStateManager.disableBlend();
        VertexBuilder buffer = RenderContext.getInstance().getBuffer();
        // Three rectangles are drawn in order, each over the last: a 13 by 2 black background, a
        // 12 by 1 track in ((255 - barColor) / 4, 64, 0), and the barWidth by 1 bar in (255 -
        // barColor, barColor, 0). With barColor 191 the track is (16, 64, 0) and the bar is (64,
        // 191, 0).
        this.drawRect(buffer, x + 2, y + 13, 13, 2, 0, 0, 0, 255);
        this.drawRect(buffer, x + 2, y + 13, 12, 1, (255 - barColor) / 4, 64, 0, 255);
        this.drawRect(buffer, x + 2, y + 13, barWidth, 1, 255 - barColor, barColor, 0, 255);
        // Alpha test, textures, lighting and depth are turned back on; blend is left off, as in
        // the label branch.
        GlStateManager.enableAlpha();
        GlStateManager.enableTexture2D();
        GlStateManager.enableLighting();
        GlStateManager.enableDepth();
      }
    }

  }

  /**
   * Each call is a separate batch: it begins a position-and-color quad, adds the corners (x, y),
   * (x, y + h), (x + w, y + h), (x + w, y) at z 0, and draws at once.
   */
  private void drawRect(VertexBuilder buffer, int x, int y, int width, int height, int red, int green, int blue, int alpha) {
    buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionColorFormat);
    buffer.vertex3d(x, y, 0.0D).color4(red, green, blue, alpha).nextVertex();
    buffer.vertex3d(x, y + height, 0.0D).color4(red, green, blue, alpha).nextVertex();
    buffer.vertex3d(x + width, y + height, 0.0D).color4(red, green, blue, alpha).nextVertex();
    buffer.vertex3d(x + width, y, 0.0D).color4(red, green, blue, alpha).nextVertex();
    RenderContext.getInstance().draw();
  }

  /**
   * Null text means the label, when drawn, is just the stack count.
   */
  public void drawStackSizeDefault(FontRenderer2 font, ItemStack stack, int x, int y) {
    this.drawStackSize(font, stack, x, y, (String)null);
  }

  /**
   * Finds the block's item through Item.getByKey, then registers that item at the given meta.
   */
  protected void drawLabelAt(Block block, int meta, String name) {
    Item item = Item.getByKey(block);
    this.registerModelOverride(item, meta, name);
  }

  /**
   * Returns true only when the mesher finds a model for the stack and that model reports isGui3d;
   * a missing model or a flat model gives false.
   */
  public boolean hasModel(ItemStack stack) {
    WorldProvider2 model = this.itemModelMesher.getItemModel(stack);
    return model != null && model.isGui3d();
  }

  /**
   * Draws the moving enchantment glint over geometry already drawn. Depth test GL_EQUAL with
   * depth writes off limits it to pixels the item itself wrote, and leaves the depth buffer
   * unchanged. Blending with GL_SRC_COLOR, GL_ONE adds the glint on top.
   */
  private void renderGlint(WorldProvider2 model) {
    // Three checks must all pass before any state changes: the glint option is on, custom items
    // are off or option C is set, and shaders are off or this is not the shadow pass. If any check
    // fails, nothing is drawn and no state is touched.
    if (GameClient.getInstance().worldSession.options.enchantmentGlint.getBooleanValue()) {
      if (!DisplayManager.isCustomItems() || FeatureFlags.isOptionC()) {
        if (!DisplayManager.isShaders() || !AttribLocations.isShadowPass) {
          GlStateManager.depthMask(false);
          GlStateManager.depthFunc(GL11.GL_EQUAL);
          GlStateManager.disableLighting();
          GlStateManager.blendFunc(GL11.GL_SRC_COLOR, GL11.GL_ONE);
          this.textureManager.bindTexture(GLINT_TEXTURE);
          // With shaders active and outside GUI drawing, the pipeline render state is reset before
          // the glint and selected again after it, in matching pairs.
          if (DisplayManager.isShaders() && !this.renderingGuiItem) {
            FramebufferPipeline.resetRenderState();
          }

          // The glint scrolls by changing the texture matrix, not the model.
          GlStateManager.matrixMode(GL11.GL_TEXTURE);
          GlStateManager.pushMatrix();
          // The scale of 8 and the division by 8 cancel, so one period moves the texture exactly
          // one width. Scale is applied last to the coordinates, giving 8 × (rotated uv + offset).
          // At 1500 ms into the 3000 ms cycle, offset = 0.5 / 8 = 0.0625, which shifts the texture
          // by 0.5 of its width.
          GlStateManager.scale(8.0F, 8.0F, 8.0F);
          float offset = (float)(GameClient2.getTimeMillis() % 3000L) / 3000.0F / 8.0F;
          GlStateManager.translate(offset, 0.0F, 0.0F);
          GlStateManager.rotate(-50.0F, 0.0F, 0.0F, 1.0F);
          // Both passes use the same fixed color from the options button. Because renderStackSize
          // passes no stack, tint indices are ignored and every quad takes this color.
          int glintColor = OptionsButtonsScreen.instance.leftButton.getIntValue();
          this.renderStackSize(model, glintColor);
          GlStateManager.popMatrix();
          GlStateManager.pushMatrix();
          GlStateManager.scale(8.0F, 8.0F, 8.0F);
          // The second pass uses a 4873 ms period, moves the opposite way and is rotated 10
          // degrees instead of -50, so the two stripes move at different speeds and angles. Each
          // pass is pushed and popped on the texture matrix stack so they do not compound.
          offset = (float)(GameClient2.getTimeMillis() % 4873L) / 4873.0F / 8.0F;
          GlStateManager.translate(-offset, 0.0F, 0.0F);
          GlStateManager.rotate(10.0F, 0.0F, 0.0F, 1.0F);
          this.renderStackSize(model, glintColor);
          GlStateManager.popMatrix();
          // Puts back the modelview matrix mode, normal alpha blending and depth
          // test GL_LEQUAL. Rebinding the atlas undoes the glint texture bind, so later item
          // quads sample the atlas again.
          GlStateManager.matrixMode(GL11.GL_MODELVIEW);
          GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
          GlStateManager.enableLighting();
          GlStateManager.depthFunc(GL11.GL_LEQUAL);
          GlStateManager.depthMask(true);
          this.textureManager.bindTexture(SpriteAtlas.atlasLocation);
          if (DisplayManager.isShaders() && !this.renderingGuiItem) {
            FramebufferPipeline.selectRenderState();
          }

        }
      }
    }
  }

  /**
   * Draws every quad of the model in one given color. No stack is passed, so tint lookups never
   * run; renderGlint uses this for both of its passes.
   */
  public void renderStackSize(WorldProvider2 model, int color) {
    this.renderLayers(model, color, (ItemStack)null);
  }

  /**
   * The color arrives as -1 from renderItemLayers, meaning per-quad tinting, or as a fixed value
   * from renderStackSize, which every quad then uses.
   */
  private void renderQuadList(VertexBuilder buffer, List quads, int color, ItemStack stack) {
    // tint colors only apply when no fixed color was given
    boolean useTint = color == -1 && stack != null;
    int count = quads.size();

    for (int index = 0; index < count; ++index) {
      BakedQuad quad = (BakedQuad)quads.get(index);
      int quadColor = color;
      // Only quads with a tint index take the item's tint color, which custom colors may replace
      // with the WorldColors value. Quads without one keep the color passed in, which is -1, all
      // bits set, on the tinting path.
      if (useTint && quad.hasTintIndex()) {
        quadColor = stack.getItem().getColorFromTint(stack, quad.getTintIndex());
        if (DisplayManager.isCustomColors()) {
          quadColor = WorldColors.getItemColorTint(stack, quad.getTintIndex(), quadColor);
        }

        // ORing with -16777216 sets the top eight bits, so a tint of 0x336699 becomes 0xFF336699;
        // a tint whose top byte was 0 can never reach the buffer that way.
        quadColor |= -16777216;
      }

      this.drawLayer(buffer, quad, quadColor);
    }

  }

  /**
   * Needs a model for the stack, since model.isGui3d is called with no null check. The slot
   * transform comes first, then the model's GUI transform, then the layers, so the model's
   * transform works in the slot's space. Blend is enabled here and left enabled afterwards.
   */
  public void renderInternal(ItemStack stack, int x, int y) {
    this.renderingGuiItem = true;
    WorldProvider2 model = this.itemModelMesher.getItemModel(stack);
    GlStateManager.pushMatrix();
    this.textureManager.bindTexture(SpriteAtlas.atlasLocation);
    // Blur and mipmapping are switched off for the draw; restoreLastBlurMipmap at the end puts
    // back whatever setting was active before.
    this.textureManager.getTexture(SpriteAtlas.atlasLocation).setBlurMipmap(false, false);
    GlStateManager.enableRescaleNormal();
    GlStateManager.enableAlpha();
    // Alpha test GL_GREATER 0.1 discards nearly transparent texels, so sprite edges leave no
    // dark fringe.
    GlStateManager.alphaFunc(GL11.GL_GREATER, 0.1F);
    GlStateManager.enableBlend();
    GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
    GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
    this.applyHandTransform(x, y, model.isGui3d());
    model.getTransforms().applyTransform(DisplayPosition.GUI);
    this.renderModelLayers(stack, model);
    GlStateManager.disableAlpha();
    GlStateManager.disableRescaleNormal();
    GlStateManager.disableLighting();
    GlStateManager.popMatrix();
    // The atlas is bound again before its previous blur and mipmap setting is restored, since that
    // restore acts on the atlas texture object.
    this.textureManager.bindTexture(SpriteAtlas.atlasLocation);
    this.textureManager.getTexture(SpriteAtlas.atlasLocation).restoreLastBlurMipmap();
    this.renderingGuiItem = false;
  }

  /**
   * A null stack or a stack with a null item draws nothing and leaves zLevel unchanged.
   */
  public void renderItemIntoGui(ItemStack stack, int x, int y) {
    if (stack != null && stack.getItem() != null) {
      // zLevel is raised by 50 while drawing, so with a base of 0 the item sits at depth 150 in
      // applyHandTransform. It is lowered again only after a normal return.
      this.zLevel += 50.0F;
      try {
        this.renderInternal(stack, x, y);
      } catch (Throwable e) {
        // wrap the failure in a crash report describing the stack
        CrashReport report = CrashReport.fromThrowable(e, Captions.strings[~0x7a00 & 0x29eb]);
        CrashCategory category = report.addSection(Captions.strings[0x5ec & ~0x5e12]);
        category.addDetail(Captions.strings[0x15ef & 0x9fd], new ReportDetailOne(this, stack));
        category.addDetail(Captions.strings[~0x6011 & 0x41ee], new ReportDetailTwo(this, stack));
        category.addDetail(Captions.strings[~0x3c00 & 0x35ef], new ReportDetailThree(this, stack));
        category.addDetail(Captions.strings[0x29f1 & 0x1f2], new ReportDetailFour(this, stack));
        throw new ReportedException(report);
      }
      this.zLevel -= 50.0F;
    }
  }

  // an odd number of negative scale axes mirrors the model, so the culled face flips
  private boolean hasNegativeVector(Transformation transform) {
    // XOR of the three sign tests is true when one or three axes are negative. For example, scale
    // (-1, 1, 1) gives true and (-1, -1, 1) gives false.
    return transform.scale.x < 0.0F ^ transform.scale.y < 0.0F ^ transform.scale.z < 0.0F;
  }

  /**
   * Flat models are doubled in size for world drawing and the draw color is reset to opaque white.
   * Both steps are skipped when the stack's item is null, but the model lookup still runs first.
   */
  private void applyItemTransform(ItemStack stack) {
    WorldProvider2 model = this.itemModelMesher.getItemModel(stack);
    if (stack.getItem() != null) {
      if (!model.isGui3d()) {
        GlStateManager.scale(2.0F, 2.0F, 2.0F);
      }

      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
    }

  }

  public void setShadowEnabled(boolean enabled) {
  }

  public void setRenderEffects(boolean enabled) {
    this.setShadowEnabled(enabled);
  }

  /**
   * Same as renderItemIntoGui, like the next two methods.
   */
  public void renderItem(ItemStack stack, int x, int y) {
    this.renderItemIntoGui(stack, x, y);
  }

  public void renderWithCrashReport(ItemStack stack, int x, int y) {
    this.renderItemIntoGui(stack, x, y);
  }

  public void renderItemWithEffects(ItemStack stack, int x, int y) {
    this.renderItemIntoGui(stack, x, y);
  }

  /**
   * Draws the overlays with the stack count as the label, through drawStackSizeDefault.
   */
  public void renderItemOverlays(FontRenderer2 font, ItemStack stack, int x, int y) {
    this.drawStackSizeDefault(font, stack, x, y);
  }

  @Override
  public void applyTo(ResourceProvider resourceManager) {
    this.itemModelMesher.rebuildCache();
  }

  /**
   * Both this getter and getSpriteMapper return the same mesher instance.
   */
  public ItemModelMesher getModelManager() {
    return this.itemModelMesher;
  }

  public ItemModelMesher getSpriteMapper() {
    return this.itemModelMesher;
  }

  /**
   * A null stack draws nothing. Otherwise the stack's normal model is drawn, with no player-based
   * override.
   */
  public void renderItemWithModel(ItemStack stack, DisplayPosition transformType) {
    if (stack != null) {
      WorldProvider2 model = this.itemModelMesher.getItemModel(stack);
      this.renderModel(stack, model, transformType);
    }

  }

  /**
   * Needs both a stack and an entity. Non-player entities always use the stack's normal model; for
   * players, a fishing rod or a bow being drawn can swap in a different model.
   */
  public void renderItem(ItemStack stack, LivingEntity entity, DisplayPosition transformType) {
    if (stack != null && entity != null) {
      WorldProvider2 model = this.itemModelMesher.getItemModel(stack);
      if (entity instanceof PlayerEntity) {
        PlayerEntity player = (PlayerEntity)entity;
        Item item = stack.getItem();
        VariantKey location = null;
        // A fishing rod whose player has a non-null pendingEffects uses a fixed alternate location
        // instead of the rod's registered model.
        if (item == Items.fishingRod && player.pendingEffects != null) {
          location = new VariantKey(Lang.strings[0x3d3 & 0x4bae], Lang.strings[~0x5c51 & 0x7b6]);
        } else if (item == Items.bow && player.getActiveItem() != null) {
          // useTicks is the maximum use duration minus getActiveItemTicks. With a maximum of 100
          // and 85 returned, useTicks is 15, which picks the middle branch. Values of 18 or more
          // pick the first branch, 14 to 17 the second, 1 to 13 the third, and 0 or less keep the
          // normal model.
          int useTicks = stack.getMaxUseDuration() - player.getActiveItemTicks();
          if (useTicks >= 18) {
            location = new VariantKey(Lang.strings[0xbfe & 0x237e], Lang.strings[0x3b6 & 0x63ae]);
          } else if (useTicks > 13) {
            location = new VariantKey(Lang.strings[0x3bfd & 0x477d], Lang.strings[~0x6c41 & 0xfa7]);
          } else if (useTicks > 0) {
            location = new VariantKey(Lang.strings[0x2ffc & ~0x6c83], Lang.strings[0x47a6 & 0x23a6]);
          }
        }

        // The field is set before renderModel and cleared after it, so it holds the override only
        // while that draw runs; it is null when no override applies.
        this.currentModelLocation = location;
        if (location != null) {
          // The override is fetched directly by location through the mesher's model manager,
          // bypassing the item and meta mapping.
          model = this.itemModelMesher.getModelManager().getModel(location);
        }
      }

      this.renderModel(stack, model, transformType);
      this.currentModelLocation = null;
    }

  }

  /**
   * Binds the atlas and turns off blur and mipmapping, applies the item transform, sets the alpha
   * test and blend, then draws inside a pushed matrix and undoes the matrix, culling, blend and
   * texture settings afterwards.
   */
  protected void renderModel(ItemStack stack, WorldProvider2 model, DisplayPosition transformType) {
    this.textureManager.bindTexture(SpriteAtlas.atlasLocation);
    this.textureManager.getTexture(SpriteAtlas.atlasLocation).setBlurMipmap(false, false);
    this.applyItemTransform(stack);
    GlStateManager.enableRescaleNormal();
    GlStateManager.alphaFunc(GL11.GL_GREATER, 0.1F);
    GlStateManager.enableBlend();
    // Color channels use standard alpha blending, while the alpha channel is written as the source
    // alpha (ONE, ZERO), so the stored alpha equals the item's own alpha.
    GlStateManager.blendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
    GlStateManager.pushMatrix();
    ModelTransforms transforms = model.getTransforms();
    // The transform for this display position is applied inside the pushed matrix, so popMatrix
    // later removes it.
    transforms.applyTransform(transformType);
    // A mirrored transform reverses the winding of every face, so front faces are culled
    // instead. Back-face culling is set again afterwards in every case.
    if (this.hasNegativeVector(transforms.getTransform(transformType))) {
      GlStateManager.cullFace(GL11.GL_FRONT);
    }

    this.renderModelLayers(stack, model);
    GlStateManager.cullFace(GL11.GL_BACK);
    GlStateManager.popMatrix();
    GlStateManager.disableRescaleNormal();
    GlStateManager.disableBlend();
    this.textureManager.bindTexture(SpriteAtlas.atlasLocation);
    this.textureManager.getTexture(SpriteAtlas.atlasLocation).restoreLastBlurMipmap();
  }

  /**
   * Works under the caller's transform. Scaling by 0.5 and then shifting by -0.5 maps a model
   * spanning 0 to 1 onto -0.25 to 0.25 around the origin. A null stack draws nothing.
   */
  public void renderModelLayers(ItemStack stack, WorldProvider2 model) {
    if (stack != null) {
      GlStateManager.pushMatrix();
      GlStateManager.scale(0.5F, 0.5F, 0.5F);
      if (model.isBuiltInRenderer()) {
        // Built-in models are turned 180 degrees about y, drawn in white by BuiltInItemRenderer,
        // and never get a glint on this path.
        GlStateManager.rotate(180.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.translate(-0.5F, -0.5F, -0.5F);
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.enableRescaleNormal();
        BuiltInItemRenderer.instance.render(stack);
      } else {
        // With custom items enabled, FeatureFlags.checkModel may replace the model before drawing;
        // the glint then draws over the replacement.
        if (DisplayManager.isCustomItems()) {
          model = FeatureFlags.checkModel(model);
        }

        GlStateManager.translate(-0.5F, -0.5F, -0.5F);
        this.renderItemLayers(model, stack);
        // The glint is drawn only for foil stacks, and is skipped when custom items are on and
        // option D is set.
        if (stack.isFoil() && (!DisplayManager.isCustomItems() || !FeatureFlags.isOptionD())) {
          this.renderGlint(model);
        }
      }

      GlStateManager.popMatrix();
    }

  }

  /**
   * Passes -1 with the stack, which turns on per-quad tinting in renderQuadList.
   */
  private void renderItemLayers(WorldProvider2 model, ItemStack stack) {
    this.renderLayers(model, -1, stack);
  }

  /**
   * Collects every quad into one batch and draws it once. The six per-face lists are added in
   * Direction2.VALUES order, then the general quads.
   */
  private void renderLayers(WorldProvider2 model, int color, ItemStack stack) {
    RenderContext tessellator = RenderContext.getInstance();
    VertexBuilder buffer = tessellator.getBuffer();
    boolean offsetEnabled = GameClient2.getInstance().getTextureAtlas().isCurrentAtlas();
    // The SOLID sort mode is used only when an extra display is present and the client's atlas
    // reports itself as current; both conditions are computed once per call.
    boolean useOffset = DisplayManager.hasExtraDisplay() && offsetEnabled;
    if (useOffset) {
      buffer.setSortMode(OffsetType.SOLID);
    }

    buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.entityVertexFormat);
    for (Direction2 facing : Direction2.VALUES) {
      this.renderQuadList(buffer, model.getFaceQuads(facing), color, stack);
    }

    this.renderQuadList(buffer, model.getGeneralQuads(), color, stack);
    tessellator.draw();
    // The sort mode is set back to null and the current texture rebound, but only if it was
    // changed above, so the builder is left as it was found.
    if (useOffset) {
      buffer.setSortMode((OffsetType)null);
      GlStateManager.bindCurrentTexture();
    }

  }
}
