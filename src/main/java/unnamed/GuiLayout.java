/*
 * Builds a chain of post-processing passes from a JSON resource and drives them each frame. The
 * constructor records the screen frame's size, builds an orthographic projection and calls load.
 * load first creates named framebuffers from one array, then creates one PostProcessor per entry
 * of a second array, wiring its input, output, extra sampler inputs and uniform values. Frames
 * whose size matches the view are tracked so resize can follow the screen. updateTime advances a
 * wrapping clock and calls process on every element in list order, and dispose frees the frames
 * and clears the element list.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.apache.commons.io.IOUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Matrix4f;

public class GuiLayout {
    /**
     * Passes in creation order; updateTime runs them in this order, and applyTransform always
     * targets the last one.
     */
    public final List<PostProcessor> elements;
    private final ResourceProvider resources;
    /**
     * Named framebuffers created by addFrame. The screen frame is never stored here, so it is
     * reached only through findFrame and dispose does not delete it.
     */
    private final Map<String, Framebuffer> frames;
    /**
     * Frames that were created at the view size; resize resizes only these, and custom-sized
     * frames keep their size.
     */
    private final List<Framebuffer> visibleFrames;
    /**
     * Output frame supplied by the caller; its texture size sets the projection and, on resize,
     * the view size.
     */
    private final Framebuffer screenFrame;
    private final String sourcePath;

    private Matrix4f projection;
    /**
     * Default size for new frames; the constructor takes it from screenFrame.width/height, while
     * resize takes it from the texture size.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * Accumulated time that updateTime keeps at most 20; divided by 20, it is the value passed to
     * each element.
     */
    private float animTime;
    /**
     * Previous raw time value, compared with the incoming one to detect when the time has wrapped.
     */
    private float lastTime;

    /**
     * Deletes every named frame, calls shaderInit on each element, then empties the element list,
     * so a later updateTime processes nothing.
     */
    public void dispose() {
        Iterator iterator = this.frames.values().iterator();

        while (iterator.hasNext()) {
            final Framebuffer frame = (Framebuffer) iterator.next();
            frame.delete();
        }

        iterator = this.elements.iterator();

        while (iterator.hasNext()) {
            final PostProcessor element = (PostProcessor) iterator.next();
            element.shaderInit();
        }

        this.elements.clear();
    }

    /**
     * The view size comes from the screen frame's texture size, not from the arguments. The
     * projection is rebuilt before the loop so every element receives the new matrix.
     */
    public void resize(final int width, final int height) {
        this.viewWidth = this.screenFrame.textureWidth;
        this.viewHeight = this.screenFrame.textureHeight;
        this.updateProjection();
        Iterator iterator = this.elements.iterator();

        while (iterator.hasNext()) {
            final PostProcessor element = (PostProcessor) iterator.next();
            element.setProjection(this.projection);
        }

        // Only frames that matched the view size when they were created follow the new size.
        iterator = this.visibleFrames.iterator();

        while (iterator.hasNext()) {
            final Framebuffer frame = (Framebuffer) iterator.next();
            frame.resize(width, height);
        }

    }

    /**
     * Creates a frame cleared to transparent black and stores it by name; a later put under the
     * same name replaces the map entry.
     */
    public void addFrame(final String name, final int width, final int height) {
        final Framebuffer frame = new Framebuffer(width, height, true);
        frame.setClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        this.frames.put(name, frame);
        // With a 1280x720 view, a 1280x720 frame is tracked for resize, while a 256x256 frame is
        // not.
        if (width == this.viewWidth && height == this.viewHeight) {
            this.visibleFrames.add(frame);
        }
    }

    /**
     * The view size must be set before load runs, because loadFrame uses it for string entries and
     * as the default width and height.
     */
    public GuiLayout(final TextureManager textureManager, final ResourceProvider resourceManager, final Framebuffer screenFrame, final ResourceLocation resourceLocation) throws IOException {
        this.elements = Lists.newArrayList();
        this.frames = Maps.newHashMap();
        this.visibleFrames = Lists.newArrayList();
        this.resources = resourceManager;
        this.screenFrame = screenFrame;
        this.animTime = 0.0F;
        this.lastTime = 0.0F;
        this.viewWidth = screenFrame.width;
        this.viewHeight = screenFrame.height;
        this.sourcePath = resourceLocation.toString();
        this.updateProjection();
        this.load(textureManager, resourceLocation);
    }

    /**
     * Reads the resource as UTF-8 JSON. Frames load before elements because loadElement resolves
     * its frame names against frames created here. A failure in any entry is wrapped with that
     * entry's index, and the outer catch adds the resource path as a section. The stream is closed
     * quietly in every case.
     */
    @SneakyThrows
    public void load(final TextureManager textureManager, final ResourceLocation resourceLocation) {
        final JsonParser parser = new JsonParser();
        InputStream stream = null;

        try {
            stream = this.resources.getResource(resourceLocation).getInputStream();
            final JsonObject json = parser.parse(IOUtils.toString(stream, Charsets.UTF_8)).getAsJsonObject();
            JsonArray array;
            Iterator iterator;
            // The frame array is optional; without it, elements can use only the screen frame.
            if (JsonHelper.hasArray(json, Strings.STRINGS[0x5b6c & 0x2277])) {
                array = json.getAsJsonArray(Strings.STRINGS[~0x359b & 0x1665]);
                int index = 0;
                iterator = array.iterator();

                while (iterator.hasNext()) {
                    final JsonElement element = (JsonElement) iterator.next();

                    try {
                        this.loadFrame(element);
                    } catch (Exception e) {
                        final ShaderException exception = ShaderException.wrap(e);
                        exception.addLine(Strings.STRINGS[0x26d & 0x6be5] + index + Lang.STRINGS[0x6103 & 0x12e3]);
                        throw exception;
                    }

                    ++index;
                }
            }

            // The element array is optional too; without it the layout has no passes and
            // updateTime does nothing.
            if (JsonHelper.hasArray(json, Strings.STRINGS[~0x3991 & 0x22e7])) {
                array = json.getAsJsonArray(Strings.STRINGS[0x3e7 & 0x167e]);
                int index = 0;
                iterator = array.iterator();

                while (iterator.hasNext()) {
                    final JsonElement element = (JsonElement) iterator.next();

                    try {
                        this.loadElement(textureManager, element);
                    } catch (Exception e) {
                        final ShaderException exception = ShaderException.wrap(e);
                        exception.addLine(Strings.STRINGS[0x226f & 0x43f7] + index + Lang.STRINGS[0x5003 & 0x23]);
                        throw exception;
                    }

                    ++index;
                }
            }
        } catch (Exception e) {
            final ShaderException exception = ShaderException.wrap(e);
            exception.pushSection(resourceLocation.getPath());
            throw exception;
        } finally {
            IOUtils.closeQuietly(stream);
        }
    }

    /**
     * Appends at the end of the list, so the new element becomes the one that applyTransform
     * addresses.
     */
    public PostProcessor addElement(final String name, final Framebuffer inputFrame, final Framebuffer outputFrame) {
        final PostProcessor element = new PostProcessor(this.resources, name, inputFrame, outputFrame);
        this.elements.add(this.elements.size(), element);
        return element;
    }

    // Orthographic projection covering the screen frame's texture
    private void updateProjection() {
        this.projection = new Matrix4f();
        this.projection.setIdentity();
        // Maps x from 0..textureWidth to -1..1 and y from 0..textureHeight to 1..-1; for width
        // 800, x = 400 gives 2/800*400 - 1 = 0.
        this.projection.m00 = 2.0F / this.screenFrame.textureWidth;
        this.projection.m11 = 2.0F / -this.screenFrame.textureHeight;
        this.projection.m22 = -0.0020001999F;
        this.projection.m33 = 1.0F;
        this.projection.m03 = -1.0F;
        this.projection.m13 = 1.0F;
        this.projection.m23 = -1.0001999F;
    }

    /**
     * A plain string entry makes a frame of that name at the view size. An object entry needs a
     * name, may give width and height (each defaulting to the view size), and is rejected if the
     * name is already taken.
     */
    @SneakyThrows
    private void loadFrame(final JsonElement jsonElement) {
        if (JsonHelper.isString(jsonElement)) {
            this.addFrame(jsonElement.getAsString(), this.viewWidth, this.viewHeight);
        } else {
            final JsonObject json = JsonHelper.getAsJsonObject(jsonElement, Strings.STRINGS[0x4268 & ~0x7d16]);
            final String name = JsonHelper.getString(json, Lang.STRINGS[0x77 & ~0xe04]);
            final int width = JsonHelper.getIntOrDefault(json, Labels.STRINGS[~0x3f93 & 0x26d], this.viewWidth);
            final int height = JsonHelper.getIntOrDefault(json, Labels.STRINGS[0xb6d & 0x506d], this.viewHeight);
            if (this.frames.containsKey(name)) {
                throw new ShaderException(name + Strings.STRINGS[~0x7916 & 0x4b69]);
            }

            this.addFrame(name, width, height);
        }

    }

    /**
     * Sets a uniform on the last element's shader, so at least one element must exist; loadElement
     * calls it right after adding its element. The count of floats picks the setter: three values,
     * for example, go to setVec3. An empty array sets nothing, and a fifth value overflows the
     * four-slot array, which is wrapped with its index like any other parse error.
     */
    @SneakyThrows
    private void applyTransform(final JsonElement jsonElement) {
        final JsonObject json = JsonHelper.getAsJsonObject(jsonElement, EffectStrings.STRINGS[0x318d & 0x1dd]);
        final String name = JsonHelper.getString(json, Lang.STRINGS[~0x7f88 & 0x5573]);
        final Uniform2 uniform = this.elements.get(this.elements.size() - 1).getShader().getSampler(name);
        // A name the shader does not know is reported as an error rather than skipped.
        if (uniform == null) {
            throw new ShaderException(Strings.STRINGS[0x227f & ~0x7c89] + name + Strings.STRINGS[~0x7401 & 0x226e]);
        } else {
            final float[] values = new float[4];
            int index = 0;

            for (final JsonElement valueElement : JsonHelper.getJsonArray(json, Captions.STRINGS[~0x7fab & 0x478])) {
                try {
                    values[index] = JsonHelper.getAsFloat(valueElement, Lang.STRINGS[0x125f & 0xa7b]);
                } catch (Exception e) {
                    final ShaderException exception = ShaderException.wrap(e);
                    exception.addLine(EffectStrings.STRINGS[0x6594 & 0x11d8] + index + Lang.STRINGS[0x83 & ~0x33e4]);
                    throw exception;
                }

                ++index;
            }

            switch (index) {
                case 1:
                    uniform.setFloat(values[0]);
                    break;
                case 2:
                    uniform.setVec2(values[0], values[1]);
                    break;
                case 3:
                    uniform.setVec3(values[0], values[1], values[2]);
                    break;
                case 4:
                    uniform.setVec4(values[0], values[1], values[2], values[3]);
            }

        }
    }

    /**
     * Resolves a frame name: null gives null, one reserved name gives screenFrame, and any other
     * name is looked up in frames, giving null when absent.
     */
    private Framebuffer findFrame(final String name) {
        return name == null ? null : (name.equals(Strings.STRINGS[~0x7d08 & 0x2377]) ? this.screenFrame : this.frames.get(name));
    }

    /**
     * Treats time as wrapping at 1. Going from lastTime 0.9 to time 0.1 advances the clock by (1 -
     * 0.9) + 0.1 = 0.2, while going from 0.3 to 0.5 advances it by 0.2 directly.
     */
    public void updateTime(final float time) {
        if (time < this.lastTime) {
            this.animTime += 1.0F - this.lastTime;
            this.animTime += time;
        } else {
            this.animTime += time - this.lastTime;
        }

        // Stores the new time, then subtracts 20 until animTime is at most 20; for example, 20.5
        // becomes 0.5, and each element receives 0.5 / 20 = 0.025.
        for (this.lastTime = time; this.animTime > 20.0F; this.animTime -= 20.0F) {

        }

        final Iterator iterator = this.elements.iterator();

        while (iterator.hasNext()) {
            final PostProcessor element = (PostProcessor) iterator.next();
            element.process(this.animTime / 20.0F);
        }

    }

    public final String getSourcePath() {
        return this.sourcePath;
    }

    /**
     * Looks up named frames only; unlike findFrame, it never returns the screen frame.
     */
    public Framebuffer getFrame(final String name) {
        return this.frames.get(name);
    }

    /**
     * Builds one pass from a name plus input and output frame names, both resolved through
     * findFrame so the screen frame can be used. An unknown frame name throws before the element
     * is added. Optional arrays of extra sampler inputs and of uniform values are then applied to
     * the new element, and each entry's failure is tagged with its index.
     */
    @SneakyThrows
    private void loadElement(final TextureManager textureManager, final JsonElement jsonElement) {
        final JsonObject json = JsonHelper.getAsJsonObject(jsonElement, Strings.STRINGS[~0x7595 & 0x437a]);
        final String name = JsonHelper.getString(json, Lang.STRINGS[0x2073 & 0x41f3]);
        final String inName = JsonHelper.getString(json, Strings.STRINGS[0x3fb & 0xa6b]);
        final String outName = JsonHelper.getString(json, Strings.STRINGS[0x2ec & 0x36c]);
        final Framebuffer inputFrame = this.findFrame(inName);
        final Framebuffer outputFrame = this.findFrame(outName);
        if (inputFrame == null) {
            throw new ShaderException(Strings.STRINGS[~0x7d90 & 0x62fd] + inName + Strings.STRINGS[~0x5c91 & 0x26f]);
        } else if (outputFrame == null) {
            throw new ShaderException(Strings.STRINGS[0x426f & ~0x7490] + outName + Strings.STRINGS[0x26f & 0x12ee]);
        } else {
            final PostProcessor processor = this.addElement(name, inputFrame, outputFrame);
            final JsonArray auxArray = JsonHelper.getJsonArrayOrDefault(json, Strings.STRINGS[~0x758c & 0x127c], (JsonArray) null);
            int index;
            Iterator iterator;
            JsonElement entry;
            if (auxArray != null) {
                index = 0;
                iterator = auxArray.iterator();

                while (iterator.hasNext()) {
                    entry = (JsonElement) iterator.next();

                    try {
                        final JsonObject auxJson = JsonHelper.getAsJsonObject(entry, Strings.STRINGS[0x1273 & 0x4b71]);
                        final String uniformName = JsonHelper.getString(auxJson, Lang.STRINGS[0xc73 & 0x10f3]);
                        final String frameName = JsonHelper.getString(auxJson, Lang.STRINGS[0x60cd & 0x2ed]);
                        final Framebuffer frame = this.findFrame(frameName);
                        // A name that is not a frame is treated as a texture resource; its
                        // existence is checked first, so a missing file gives a ShaderException
                        // naming it.
                        if (frame == null) {
                            final ResourceLocation location = new ResourceLocation(Strings.STRINGS[0x1276 & 0xf72] + frameName + Lang.STRINGS[0x166 & 0x114a]);

                            try {
                                this.resources.getResource(location);
                            } catch (FileNotFoundException e) {
                                throw new ShaderException(Strings.STRINGS[0x677 & 0x22f3] + frameName + Strings.STRINGS[0x726e & ~0x7591]);
                            }

                            // Binding must come before the glTexParameteri calls below, because
                            // those set filtering on whichever 2D texture is currently bound.
                            textureManager.bindTexture(location);
                            final Texture2 texture = textureManager.getTexture(location);
                            // For texture inputs, width and height are required in the entry
                            // rather than read from the texture.
                            final int width = JsonHelper.getInt(auxJson, Labels.STRINGS[0x24ee & 0x87d]);
                            final int height = JsonHelper.getInt(auxJson, Labels.STRINGS[0x7d & 0x16d]);
                            // The flag picks linear filtering when true and nearest filtering
                            // otherwise, for both minification and magnification.
                            if (JsonHelper.getBoolean(auxJson, Strings.STRINGS[0x2f7 & 0x4a74])) {
                                GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
                                GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
                            } else {
                                GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
                                GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
                            }

                            processor.addUniform(uniformName, Integer.valueOf(texture.getGlTextureId()), width, height);
                        } else {
                            // A frame input passes the frame itself, along with its texture size.
                            processor.addUniform(uniformName, frame, frame.textureWidth, frame.textureHeight);
                        }
                    } catch (Exception e) {
                        final ShaderException exception = ShaderException.wrap(e);
                        exception.addLine(Strings.STRINGS[0x5275 & ~0x7982] + index + Lang.STRINGS[0x3007 & 0xc3]);
                        throw exception;
                    }

                    ++index;
                }
            }

            final JsonArray uniformArray = JsonHelper.getJsonArrayOrDefault(json, EffectStrings.STRINGS[0x6f8d & 0x11c5], (JsonArray) null);
            if (uniformArray != null) {
                index = 0;
                iterator = uniformArray.iterator();

                while (iterator.hasNext()) {
                    entry = (JsonElement) iterator.next();

                    try {
                        // Each entry applies to this element, which addElement has just made the
                        // last in the list.
                        this.applyTransform(entry);
                    } catch (Exception e) {
                        final ShaderException exception = ShaderException.wrap(e);
                        exception.addLine(EffectStrings.STRINGS[0x31a6 & 0x986] + index + Lang.STRINGS[~0x7fa4 & 0x1483]);
                        throw exception;
                    }

                    ++index;
                }

            }
        }
    }
}
