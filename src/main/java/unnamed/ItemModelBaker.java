/*
 * Builds a flat item model from up to five texture layers. Each layer becomes a 16x16 slab from z
 * 7.5 to 8.5. Thin edge quads are added wherever an opaque pixel meets a transparent one or the
 * sprite border. collectFaces scans the pixels, addOrMergeFace groups the edges into FaceSpan
 * runs, and buildFaceQuads turns each run into a BlockElement with matching UVs.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import org.lwjgl.util.vector.Vector3f;

public class ItemModelBaker {

	/**
	 * Order matters: bakeModel stops at the first name the source model lacks, and a layer's index
	 * here becomes its tint index.
	 */
	public static final List<String> layerNames = Lists.newArrayList(new String[] { StringConstants.strings[0x4bbb & ~0x7844],
			StringConstants.strings[0x3bc & 0x7fd], StringConstants.strings[0x3bf & 0x23bd], StringConstants.strings[0x43ff & ~0x6841],
			StringConstants.strings[0x3ff & ~0x3840] });

	private void addFaceIfVisible(FaceType faceType, List<FaceSpan> faces, int[] pixels, int x, int y, int width,
			int height, boolean visible) {
		// A face is added only for a visible pixel whose neighbour, in the face type's offset
		// direction, is transparent or outside the sprite.
		boolean shouldAdd = isTransparentOrOutside(pixels, x + faceType.getOffsetX(), y + faceType.getOffsetY(), width,
				height) && visible;
		if (shouldAdd) {
			addOrMergeFace(faces, faceType, x, y);
		}

	}

	// Collects the edges where an opaque pixel borders a transparent pixel or the sprite border.
	private List<FaceSpan> collectFaces(AtlasSprite sprite) {
		int width = sprite.getWidth();
		int height = sprite.getHeight();
		List<FaceSpan> faces = Lists.newArrayList();

		// All frames feed one list, so an animated sprite gets the union of every frame's edges.
		for (int frameIndex = 0; frameIndex < sprite.getFrameCount(); ++frameIndex) {
			// Only the first array of each frame is scanned.
			int[] pixels = sprite.getFrame(frameIndex)[0];

			for (int y = 0; y < height; ++y) {
				for (int x = 0; x < width; ++x) {
					boolean isVisible = !isTransparentOrOutside(pixels, x, y, width, height);
					addFaceIfVisible(FaceType.FRONT, faces, pixels, x, y, width, height, isVisible);
					addFaceIfVisible(FaceType.BACK, faces, pixels, x, y, width, height, isVisible);
					addFaceIfVisible(FaceType.LEFT, faces, pixels, x, y, width, height, isVisible);
					addFaceIfVisible(FaceType.RIGHT, faces, pixels, x, y, width, height, isVisible);
				}
			}
		}

		return faces;
	}

	public BlockModel makeItemModel(SpriteAtlas atlas, BlockModel itemModel) { return this.bakeModel(atlas, itemModel); }

	public BlockModel bakeModel(SpriteAtlas modelBakery, BlockModel itemModel) {
		Map<String, String> textures = Maps.newHashMap();
		List<BlockElement> allElements = Lists.newArrayList();

		// Layers must be contiguous: if the second name is missing, later names are skipped even
		// when present.
		for (int i = 0; i < ItemModelBaker.layerNames.size(); ++i) {
			String layerName = ItemModelBaker.layerNames.get(i);
			if (!itemModel.hasTexture(layerName)) {
				break;
			}

			String textureName = itemModel.resolveTexture(layerName);
			textures.put(layerName, textureName);
			// Every layer that gets this far adds at least its slab, even if the sprite's edges
			// yield no quads.
			AtlasSprite sprite = modelBakery.getSpriteOrMissing(new ResourceLocation(textureName).toString());
			allElements.addAll(buildLayerQuads(i, layerName, sprite));
		}

		if (allElements.isEmpty()) {
			// Null here means the source model has no texture for the first layer name.
			return null;
		}

		// Adds one extra texture entry: the source model's own value if it resolves one, otherwise
		// the value stored for a layer above.
		textures.put(Strings2.strings[~0x7c48 & 0x43af],
				itemModel.hasTexture(Strings2.strings[0x4bb7 & 0x13a7]) ? itemModel
						.resolveTexture(Strings2.strings[0x3b7 & ~0x7850])
						: textures.get(StringConstants.strings[0x47fb & 0x3bb]));
		// The result has no parent, so its transforms are flattened from the source model's chain.
		// The top-level and ambient-occlusion flags are both false.
		return new BlockModel(allElements, textures, false, false, itemModel.getTransforms());
	}

	private void addOrMergeFace(List<FaceSpan> faces, FaceType faceType, int x, int y) {
		// Spans are keyed by face type plus the fixed coordinate: the row for horizontal types,
		// the column otherwise. The first match is extended, so a row with gaps still yields one
		// span from its lowest to its highest edge pixel.
		FaceSpan existingFaceSpan = null;
		for (FaceSpan faceSpan : faces) {
			if (faceSpan.getFaceType() != faceType) {
				continue;
			}

			int fixed = faceType.isHorizontal() ? y : x;
			if (faceSpan.getFixed() == fixed) {
				existingFaceSpan = faceSpan;
				break;
			}
		}

		int fixed = faceType.isHorizontal() ? y : x;
		int start = faceType.isHorizontal() ? x : y;
		if (existingFaceSpan == null) {
			faces.add(new FaceSpan(faceType, start, fixed));
		} else {
			existingFaceSpan.extend(start);
		}

	}

	private List<BlockElement> buildFaceQuads(AtlasSprite sprite, String bltexture, int tintIndex) {
		// Model y is 16 minus the scaled pixel row, because rows count downward. Example with a
		// 16x16 sprite: a FRONT span on row 3 covering x 2..5 gives minX 2, maxX 6 and y 3. The
		// quad runs from (2, 13, 7.5) to (6, 13, 8.5), with U 2..6 and V 3.2 at both ends, since
		// scaleV is 16/15.
		float textureW = sprite.getWidth();
		float textureH = sprite.getHeight();
		List<BlockElement> faceQuads = Lists.newArrayList();

		for (FaceSpan faceSpan : collectFaces(sprite)) {
			float minX = 0.0F;
			float minY = 0.0F;
			float maxX = 0.0F;
			float maxY = 0.0F;
			float minU = 0.0F;
			float maxU = 0.0F;
			float minV = 0.0F;
			float maxV = 0.0F;
			float scaleU = 0.0F;
			float scaleV = 0.0F;
			float start = faceSpan.getStart();
			float end = faceSpan.getEnd();
			float fixed = faceSpan.getFixed();
			FaceType faceType = faceSpan.getFaceType();
			switch (faceType) {
			case FRONT:
				minV = minY = maxY = fixed;
				minU = minX = start;
				maxY = fixed;
				maxV = fixed;
				// Adding 1 makes the span's far edge include its last pixel.
				maxU = maxX = end + 1.0F;
				scaleU = 16.0F / textureW;
				scaleV = 16.0F / (textureH - 1.0F);
				break;
			case BACK:
				minY = fixed + 1.0F;
				minU = minX = start;
				maxY = fixed + 1.0F;
				maxV = fixed;
				minV = fixed;
				maxU = maxX = end + 1.0F;
				scaleU = 16.0F / textureW;
				scaleV = 16.0F / (textureH - 1.0F);
				break;
			case LEFT:
				minX = fixed;
				maxV = minY = start;
				maxX = fixed;
				maxU = fixed;
				minU = fixed;
				minV = maxY = end + 1.0F;
				// Vertical edge types divide U by width minus one and V by the full height, the
				// reverse of the horizontal types.
				scaleU = 16.0F / (textureW - 1.0F);
				scaleV = 16.0F / textureH;
				break;
			case RIGHT:
				minX = fixed + 1.0F;
				minY = start;
				maxX = fixed + 1.0F;
				maxU = fixed;
				minU = fixed;
				minV = maxY = end + 1.0F;
				maxV = start;
				scaleU = 16.0F / (textureW - 1.0F);
				scaleV = 16.0F / textureH;
			}

			// Geometry always scales by the full sprite size, unlike the UV scales above.
			float blockScale = 16.0F / textureW;
			float blockScaleY = 16.0F / textureH;
			float fromX = minX * blockScale;
			float toX = maxX * blockScale;
			float fromY = minY * blockScaleY;
			float toY = maxY * blockScaleY;
			float flippedFromY = 16.0F - fromY;
			float flippedToY = 16.0F - toY;
			float uvMinU = minU * scaleU;
			float uvMaxU = maxU * scaleU;
			float uvMinV = minV * scaleV;
			float uvMaxV = maxV * scaleV;
			Map<Direction2, BlockFace> faceMap = Maps.newHashMap();
			faceMap.put(faceType.getFaceName(), new BlockFace(null, tintIndex, bltexture,
					new BlockFaceUv(new float[] { uvMinU, uvMinV, uvMaxU, uvMaxV }, 0)));
			// FRONT and BACK become zero-height strips across X, and LEFT and RIGHT become
			// zero-width strips along Y. All of them span the slab's z range.
			switch (faceType) {
			case FRONT:
				faceQuads.add(new BlockElement(new Vector3f(fromX, flippedFromY, 7.5F), new Vector3f(toX,
						flippedFromY, 8.5F), faceMap, null, true));
				break;
			case BACK:
				faceQuads.add(new BlockElement(new Vector3f(fromX, flippedToY, 7.5F), new Vector3f(toX,
						flippedToY, 8.5F), faceMap, null, true));
				break;
			case LEFT:
				faceQuads.add(new BlockElement(new Vector3f(fromX, flippedFromY, 7.5F), new Vector3f(fromX,
						flippedToY, 8.5F), faceMap, null, true));
				break;
			case RIGHT:
				faceQuads.add(new BlockElement(new Vector3f(toX, flippedFromY, 7.5F), new Vector3f(toX,
						flippedToY, 8.5F), faceMap, null, true));
			}
		}

		return faceQuads;
	}

	private List<BlockElement> buildLayerQuads(int tintIndex, String bltexture, AtlasSprite sprite) {
		Map<Direction2, BlockFace> faceMap = Maps.newHashMap();
		// SOUTH maps U from 0 to 16 and NORTH from 16 to 0, so the image is flipped horizontally
		// on the north face.
		faceMap.put(Direction2.SOUTH, new BlockFace(null, tintIndex, bltexture, new BlockFaceUv(new float[] { 0.0F,
				0.0F, 16.0F, 16.0F }, 0)));
		faceMap.put(Direction2.NORTH, new BlockFace(null, tintIndex, bltexture, new BlockFaceUv(new float[] { 16.0F, 0.0F,
				0.0F, 16.0F }, 0)));
		List<BlockElement> elements = Lists.newArrayList();
		elements.add(new BlockElement(new Vector3f(0.0F, 0.0F, 7.5F), new Vector3f(16.0F, 16.0F, 8.5F),
				faceMap, null, true));
		elements.addAll(buildFaceQuads(sprite, bltexture, tintIndex));
		return elements;
	}

	private boolean isTransparentOrOutside(int[] pixels, int x, int y, int width, int height) {
		// Alpha is the top byte: 0x80FFFFFF has alpha 128 and counts as opaque, while 0x00FFFFFF
		// counts as transparent. Out-of-range coordinates return before the array is indexed.
		return x < 0 || y < 0 || x >= width || y >= height || (pixels[y * width + x] >> 24 & 255) == 0;
	}

}
