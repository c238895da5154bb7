/*
 * Loads a text resource of sprite-name and rotation-mode lines into QuadRotator objects indexed by
 * each sprite's bound frame, and applies them to quads at render time. reload clears the array
 * first, so if the feature is off, the resource is missing or reading fails, no rotators remain;
 * the array is replaced only after every line is read. applyRotation finds the rotator for a
 * quad's sprite, hashes the block position with the face side to pick the steps and the uvLock
 * choice, then hands the quad to that rotator's cache.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class QuadRotatorRegistry
{

    /**
     * Sparse array whose index is a sprite's bound frame; unused slots hold null.
     */
    private static QuadRotator[] rotators = new QuadRotator[0];

    public QuadRotatorRegistry()
    {
        
    }

    public static void reload()
    {
        rotators = new QuadRotator[0];
        if (!DisplayManager.isBlendEnabled())
        {
            return;
        }
        String path = StringConstants.strings[0x1bde & ~0x7831];
        try
        {
            ResourceLocation resource = new ResourceLocation(path);
            if (!DisplayManager.hasResource(resource))
            {
                DisplayManager.logMessage(StringConstants.strings[~0x5c30 & 0x17cf] + path + StringConstants.strings[0x7d8 & ~0x7c2f]);
                return;
            }
            // Records whether the rotation file came from the root source; this changes the log
            // lines and limits which sprites the file may affect.
            boolean externalResource = DisplayManager.isResourceFromRoot(resource);
            InputStream in = DisplayManager.openResourceStream(resource);
            // Grows to the highest frame index seen before being copied into the array.
            List list = new ArrayList(256);
            String text = DisplayManager.readTextAscii(in);
            in.close();
            String[] lines = DisplayManager.splitTokens(text, StringBank.strings[0x16bb & 0x6bff]);
            if (externalResource)
            {
                DisplayManager.logMessage(StringConstants.strings[0x73d1 & 0x3f7] + path + StringTable.strings[0x3f6 & 0x72e]);
                DisplayManager.logMessage(StringConstants.strings[0xfde & 0x3d3]);
            }
            else
            {
                DisplayManager.logMessage(StringConstants.strings[0x4ff7 & 0x33d3] + path + StringTable.strings[0x6b36 & ~0x7899]);
            }
            SpriteAtlas textureMap = ImageUtils.getTextureManager();
            for (String line : lines)
            {
                line = line.trim();
                // Lines starting with a fixed prefix are ignored.
                if (!line.startsWith(StringPool.strings[0x2997 & 0x45a7]))
                {
                    String[] parameters = DisplayManager.splitTokens(line, StringPool.strings[0x11a7 & 0x6077]);
                    // Each line must split into exactly two tokens, a sprite name and a mode name;
                    // any other count is logged and skipped.
                    if (parameters.length != 2)
                    {
                        DisplayManager.logWarning(StringConstants.strings[0x63f4 & 0x7d4] + path + StringConstants.strings[0x3d5 & ~0x182a] + line);
                    }
                    else
                    {
                        String name = parameters[0].trim();
                        String rotStr = parameters[1].trim();
                        AtlasSprite icon = textureMap.getRegisteredSprite(StringPool.strings[0x609e & 0x8df] + name);
                        if (icon == null)
                        {
                            DisplayManager.logWarning(StringConstants.strings[0x63d6 & ~0x7009] + path + StringConstants.strings[0x63d5 & 0x3d7] + line);
                        }
                        else
                        {
                            int boundFrame = icon.getBoundFrame();
                            // A negative bound frame gives no usable index, so the line is logged
                            // and skipped.
                            if (boundFrame < 0)
                            {
                                DisplayManager.logWarning(StringConstants.strings[0x13f5 & ~0x5423] + path + StringConstants.strings[0xbd5 & 0x27f5] + line);
                            }
                            else
                            {
                                // an external rotation file only applies when the sprite source is external too
                                if (externalResource)
                                {
                                    ResourceLocation sourceResource = new ResourceLocation(StringTable.strings[0xfe2 & ~0x2c39]
                        + name + StringPool.strings[0x152 & 0x6547]);
                                    boolean sourceExternalResource = DisplayManager.isResourceFromRoot(sourceResource);
                                    if (!sourceExternalResource)
                                    {
                                        continue;
                                    }
                                }
                                QuadRotator rotator = new QuadRotator(rotStr);
                                // Modes that give an inactive rotator, including unknown names,
                                // are not stored.
                                if (rotator.isActive())
                                {
                                    // Pads with nulls up to boundFrame; an empty list and frame 3
                                    // gets four nulls, then slot 3 is set. A later line for the
                                    // same sprite overwrites the earlier rotator.
                                    while (list.size() <= boundFrame)
                                    {
                                        list.add(null);
                                    }
                                    list.set(boundFrame, rotator);
                                    DisplayManager.logMessage(StringConstants.strings[0x77d7 & 0x3ff] + name + StringTable.strings[0x2ba7 & 0x3b3] + rotStr);
                                }
                            }
                        }
                    }
                }
            }
            // Published only after every line is processed, so a failure part-way through leaves
            // the empty array.
            rotators = (QuadRotator[]) list.toArray(new QuadRotator[0]);
        }
        catch (FileNotFoundException e)
        {
            // A missing resource logs a warning and leaves the empty array set at the start.
            DisplayManager.logWarning(StringConstants.strings[0x3cf & ~0x5c20] + path + StringConstants.strings[0x3dc & 0x5bf2]);
        }
        catch (Exception e)
        {
            // Other failures print the stack trace; the rotators stay empty.
            e.printStackTrace();
        }
    }

    public static BakedQuad applyRotation(Vec3i pos, BakedQuad quad)
    {
        AtlasSprite atlasSprite = quad.getSprite();
        if (atlasSprite == null)
        {
            return quad;
        }
        else
        {
            QuadRotator rotator = getRotator(atlasSprite);
            if (rotator == null)
            {
                return quad;
            }
            else
            {
                // The hash depends on position and face side, so each block face gets the same
                // choice on every call.
                int hash = DisplayManager.hashWithSeed(pos, TileConnector.sideIndex(quad.getFace()));
                int steps = 0;
                boolean uvLock = false;
                if (rotator.rotation > 1)
                {
                    // The low two bits pick 0 to 3 quarter turns when the rotation count is 2 or
                    // 4.
                    steps = hash & 3;
                }
                if (rotator.rotation == 2)
                {
                    // Rounds down to an even count: hash 3 gives steps 2 and hash 1 gives 0, so
                    // half-turn mode yields only 0 or 2.
                    steps = steps / 2 * 2;
                }
                if (rotator.uvLock)
                {
                    // Bit 2 of the hash decides uvLock apart from the steps; hash 6 with rotation
                    // 4 and uvLock enabled gives steps 2, uvLock true and cache slot 6.
                    uvLock = (hash & 4) != 0;
                }
                return rotator.getRotatedQuad(quad, steps, uvLock);
            }
        }
    }

    public static QuadRotator getRotator(AtlasSprite sprite)
    {
        if (sprite == null)
        {
            return null;
        }
        else
        {
            int index = sprite.getBoundFrame();
            // A negative frame or one past the end of the array gives null, so the quad passes
            // through unchanged.
            return index >= 0 && index < rotators.length ? rotators[index] : null;
        }
    }
}
