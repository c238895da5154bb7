/*
 * Builds a cube-shaped item model from one atlas sprite, with a single full-size quad on every
 * face. buildModelFromName looks the sprite up in the game's texture atlas and then hands it to
 * buildModel.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.util.vector.Vector3f;

public class ItemModelFactory {
    public static WorldProvider2 buildModel(AtlasSprite sprite, int flags) {
        // The general quad list stays empty. All quads go into the per-direction lists, in
        // Direction2.ALL order.
        List<BakedQuad> quads = new ArrayList();
        Direction2[] directions = Direction2.ALL;
        List<List<BakedQuad>> faces = new ArrayList<>(directions.length);

        for (Direction2 dir : directions) {
            List<BakedQuad> list = new ArrayList<>();
            list.add(buildFaceQuad(dir, sprite, flags));
            faces.add(list);
        }

        return new ImmutableModel(quads, faces, true, true, sprite, ModelTransforms.DEFAULT);
    }

    public static WorldProvider2 buildModelFromName(String name, int flags) {
        AtlasSprite sprite = DisplayManager.getGame().getTextureAtlas().getSprite(name);
        return buildModel(sprite, flags);
    }

    private static BakedQuad buildFaceQuad(Direction2 dir, AtlasSprite sprite, int flags) {
        Vector3f from = new Vector3f();
        // The quad spans the whole block from 0 to 16 on each axis. The UV rectangle covers the
        // full sprite, with rotation 0.
        Vector3f to = new Vector3f(16.0F, 16.0F, 16.0F);
        float[] uv = new float[] { 0.0F, 0.0F, 16.0F, 16.0F };
        BlockFaceUv faceUv = new BlockFaceUv(uv, 0);
        BlockFace blockFace = new BlockFace(dir, flags, Strings2.strings[0x41b7 & ~0x5e78] + dir.getName(), faceUv);
        ModelRotation transform = ModelRotation.IDENTITY;
        return new QuadBakery().bakeQuad(from, to, blockFace, sprite, dir, transform, null, false, true);
    }
}
