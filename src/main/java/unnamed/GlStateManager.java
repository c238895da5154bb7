/*
 * Keeps a single static mirror of fixed-function OpenGL state. Each setter compares its arguments
 * with a cached copy held in one of the small state objects, and calls GL11 or GlCompat only when
 * they differ, so repeated state changes are dropped. The caches assume every change goes through
 * this class: after a direct GL call, or a popState, they can be out of step, and a later request
 * that matches the cache is then skipped. Texture bindings and enable flags are kept per unit and
 * indexed by activeTexture. While HudOverlay.drawingOverlay is set, blend and colour calls are
 * rewritten, and enableBlend and disableBlend record HudOverlay.overlayVisible, which color reads.
 */
package unnamed;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL13;

public class GlStateManager
{
    private static final ShadeState shadeState;
    private static final AlphaState alphaState = new AlphaState();
    private static final BlendState2 blendState;
    private static final LogicOpState logicOpState;
    /**
     * The GL unit enum minus GlCompat.texture0UnitConst, used as the index into textureUnits.
     */
    public static int activeTexture;
    public static final ColorState currentColor;
    private static final TexGenState texGenState;
    private static final DepthState depthState;
    private static final ColorMaskState colorMaskState;
    /**
     * When false, clear drops every request.
     */
    public static boolean clearEnabled;
    /**
     * Holds 32 per-unit caches; activeTexture must stay within 0..31.
     */
    public static final TextureUnit[] textureUnits;
    private static final PolygonOffsetState polygonOffsetState;
    private static final DepthTestState depthTestState;
    private static final FogState fogState;
    /**
     * One toggle for each of lights 0..7.
     */
    private static final CapabilityToggle[] lightEnables;
    private static final CapabilityToggle rescaleNormal;
    private static final StencilState stencilState;
    private static final CapabilityToggle normalize;
    private static final CullState cullState;
    /**
     * Starts at GL_SMOOTH, so a first setShadeModel(GL_SMOOTH) makes no GL call.
     */
    private static int shadeModel;
    /**
     * Toggles GL_LIGHTING; enableLighting and disableLighting use it.
     */
    private static final CapabilityToggle normalizeState;
    
    static {
        normalizeState = new CapabilityToggle(GL11.GL_LIGHTING);
        lightEnables = new CapabilityToggle[8];
        shadeState = new ShadeState();
        blendState = new BlendState2();
        logicOpState = new LogicOpState();
        texGenState = new TexGenState();
        depthState = new DepthState();
        stencilState = new StencilState();
        cullState = new CullState();
        polygonOffsetState = new PolygonOffsetState();
        depthTestState = new DepthTestState();
        normalize = new CapabilityToggle(GL11.GL_NORMALIZE);
        GlStateManager.shadeModel = GL11.GL_SMOOTH;
        rescaleNormal = new CapabilityToggle(GL12.GL_RESCALE_NORMAL);
        colorMaskState = new ColorMaskState();
        fogState = new FogState();
        currentColor = new ColorState();
        GlStateManager.activeTexture = 0;
        textureUnits = new TextureUnit[32];
        GlStateManager.clearEnabled = true;
        // GL_LIGHT0 + i gives the eight consecutive light enums, and the array size of 8 limits
        // the light index that enableLight and disableLight accept.
        for (int i = 0; i < 8; ++i) {
            GlStateManager.lightEnables[i] = new CapabilityToggle(GL11.GL_LIGHT0 + i);
        }
        // Each unit gets its own GL_TEXTURE_2D toggle and starts with binding 0.
        for (int i = 0; i < GlStateManager.textureUnits.length; ++i) {
            GlStateManager.textureUnits[i] = new TextureUnit();
        }
    }
    
    public static void setShadeModel(final int mode) {
        if (mode != GlStateManager.shadeModel) {
            GlStateManager.shadeModel = mode;
            GL11.glShadeModel(mode);
        }
    }
    
    /**
     * The call is skipped only when both values match; a change in either one resends both.
     */
    public static void colorMaterial(final int face, final int mode) {
        if (face != GlStateManager.shadeState.face || mode != GlStateManager.shadeState.mode) {
            GlStateManager.shadeState.face = face;
            GlStateManager.shadeState.mode = mode;
            GL11.glColorMaterial(face, mode);
        }
    }
    
    public static void setFogDensity(final float density) {
        // Floats are compared with !=, so a NaN density never matches and is sent to GL on every
        // call.
        if (density != GlStateManager.fogState.fogDensity) {
            GlStateManager.fogState.fogDensity = density;
            GL11.glFogf(GL11.GL_FOG_DENSITY, density);
        }
    }
    
    public static void enableTexGen(final TexGen texGen) {
        // Toggles the capability of the chosen coordinate; getTexGen falls back to S for any other
        // value.
        getTexGen(texGen).texGenState.enable();
    }
    
    public static void deleteTexture(final int texture) {
        // Name 0 is ignored.
        if (texture != 0) {
            GL11.glDeleteTextures(texture);
            // GL drops a deleted bound texture back to 0, so every unit caching this name is reset
            // to 0 as well. Without this, a later bindTexture with a reused name would be skipped.
            for (final TextureUnit unit : GlStateManager.textureUnits) {
                if (unit.boundTexture == texture) {
                    unit.boundTexture = 0;
                }
            }
        }
    }
    
    public static void popMatrix() {
        GL11.glPopMatrix();
    }
    
    public static void loadIdentity() {
        GL11.glLoadIdentity();
    }
    
    public static void blendFunc(final int srcFactor, final int dstFactor) {
        // While an overlay is drawn, the factors are always sent with fixed third and fourth
        // arguments GL_ONE and GL_ONE_MINUS_SRC_ALPHA, and blendState is not updated, so it keeps
        // the values from before the overlay.
        if (HudOverlay.drawingOverlay) {
            GlCompat.blendFuncSeparate(srcFactor, dstFactor, GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_ALPHA);
        }
        else if (srcFactor != GlStateManager.blendState.srcFactor || dstFactor != GlStateManager.blendState.dstFactor) {
            GlStateManager.blendState.srcFactor = srcFactor;
            GlStateManager.blendState.dstFactor = dstFactor;
            GL11.glBlendFunc(srcFactor, dstFactor);
        }
    }
    
    public static void translate(final double x, final double y, final double z) {
        GL11.glTranslated(x, y, z);
    }
    
    public static void disableFog() {
        GlStateManager.fogState.fog.disable();
    }
    
    /**
     * Only overlay calls whose last argument differs from GL_ONE_MINUS_SRC_ALPHA are replaced.
     * An overlay call with GL_ONE_MINUS_SRC_ALPHA takes the normal cached path.
     */
    public static void blendFuncSeparate(final int srcFactor, final int dstFactor, final int dstAlpha, final int srcAlpha) {
        if (HudOverlay.drawingOverlay && srcAlpha != GL11.GL_ONE_MINUS_SRC_ALPHA) {
            // As in blendFunc's overlay path, nothing is written to blendState here.
            GlCompat.blendFuncSeparate(srcFactor, dstFactor, GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_ALPHA);
        }
        else if (srcFactor != GlStateManager.blendState.srcFactor || dstFactor != GlStateManager.blendState.dstFactor || dstAlpha != GlStateManager.blendState.dstAlpha || srcAlpha != GlStateManager.blendState.srcAlpha) {
            // All four values must match to skip the call; otherwise they are cached and sent
            // through GlCompat rather than GL11.
            GlStateManager.blendState.srcFactor = srcFactor;
            GlStateManager.blendState.dstFactor = dstFactor;
            GlStateManager.blendState.dstAlpha = dstAlpha;
            GlStateManager.blendState.srcAlpha = srcAlpha;
            GlCompat.blendFuncSeparate(srcFactor, dstFactor, dstAlpha, srcAlpha);
        }
    }
    
    public static void depthMask(final boolean flag) {
        if (flag != GlStateManager.depthTestState.depthMask) {
            GlStateManager.depthTestState.depthMask = flag;
            GL11.glDepthMask(flag);
        }
    }
    
    public static void translatef(final float x, final float y, final float z) {
        GL11.glTranslatef(x, y, z);
    }
    
    public static void scale(final double x, final double y, final double z) {
        GL11.glScaled(x, y, z);
    }
    
    public static void enableLight(final int light) {
        // The light is a 0-based index, not a GL_LIGHTn enum: enableLight(2) toggles GL_LIGHT0 +
        // 2. Values outside 0..7 throw ArrayIndexOutOfBoundsException.
        GlStateManager.lightEnables[light].enable();
    }
    
    public static void clear(final int mask) {
        // This is the only check; the mask is passed on unchanged.
        if (GlStateManager.clearEnabled) {
            GL11.glClear(mask);
        }
    }
    
    public static void enableCull() {
        GlStateManager.cullState.cull.enable();
    }
    
    public static void enableRescaleNormal() {
        GlStateManager.rescaleNormal.enable();
    }
    
    public static void matrixMode(final int mode) {
        GL11.glMatrixMode(mode);
    }
    
    private static TexGenCoord getTexGen(final TexGen texGen) {
        // A null texGen throws NullPointerException at the switch.
        switch (texGen) {
            case S: {
                return GlStateManager.texGenState.texGenS;
            }
            case T: {
                return GlStateManager.texGenState.texGenT;
            }
            case R: {
                return GlStateManager.texGenState.texGenR;
            }
            case Q: {
                return GlStateManager.texGenState.texGenQ;
            }
            default: {
                return GlStateManager.texGenState.texGenS;
            }
        }
    }
    
    public static void cullFace(final int mode) {
        // The cache starts at GL_BACK, so cullFace(GL_BACK) is skipped until another face has been
        // set.
        if (mode != GlStateManager.cullState.cullFace) {
            GlStateManager.cullState.cullFace = mode;
            GL11.glCullFace(mode);
        }
    }
    
    public static int getBoundTexture() {
        // Reads the cache only, not GL; 0 means nothing has been bound through this class on this
        // unit.
        return GlStateManager.textureUnits[GlStateManager.activeTexture].boundTexture;
    }
    
    public static void setActiveTexture(final int texture) {
        // Takes a GL unit enum: texture0UnitConst + 3 stores 3, so textureUnits[3] holds that
        // unit's cache. A unit outside 0..31 makes later textureUnits lookups throw.
        if (GlStateManager.activeTexture != texture - GlCompat.texture0UnitConst) {
            GlStateManager.activeTexture = texture - GlCompat.texture0UnitConst;
            GlCompat.activeTexture(texture);
        }
    }
    
    public static void enableBlend() {
        // Blending turned on during an overlay marks it visible, and color then passes alpha below
        // 1 through unchanged.
        if (HudOverlay.drawingOverlay) {
            HudOverlay.overlayVisible = true;
        }
        GlStateManager.blendState.blend.enable();
    }
    
    public static void checkTextureState() {
        // Runs only on the render thread. It queries GL's active unit and 2D binding, and logs a
        // message when they differ from the cache; a cached binding of 0 is never reported. The GL
        // binding read here belongs to GL's active unit, which is not always the cached unit.
        if (DisplayManager.isOnRenderThread()) {
            final int glActiveUnit = GL11.glGetInteger(GL13.GL_ACTIVE_TEXTURE);
            final int glBoundTexture = GL11.glGetInteger(GL11.GL_TEXTURE_BINDING_2D);
            final int activeUnit = getActiveTextureUnit();
            final int boundTexture = getBoundTexture();
            if (boundTexture > 0 && (glActiveUnit != activeUnit || glBoundTexture != boundTexture)) {
                DisplayManager.logMessage(Strings.strings[0x1865 & 0x6777] + activeUnit + Strings.strings[0x10f7 & 0x2566] + glActiveUnit + Strings.strings[~0x7718 & 0x1467] + boundTexture + Strings.strings[~0x3f87 & 0x106a] + glBoundTexture);
            }
        }
    }
    
    public static void enableLighting() {
        GlStateManager.normalizeState.enable();
    }
    
    public static void colorMask(final boolean red, final boolean green, final boolean blue, final boolean alpha) {
        // Any single channel that differs resends all four.
        if (red != GlStateManager.colorMaskState.maskRed || green != GlStateManager.colorMaskState.maskGreen || blue != GlStateManager.colorMaskState.maskBlue || alpha != GlStateManager.colorMaskState.maskAlpha) {
            GlStateManager.colorMaskState.maskRed = red;
            GlStateManager.colorMaskState.maskGreen = green;
            GlStateManager.colorMaskState.maskBlue = blue;
            GlStateManager.colorMaskState.maskAlpha = alpha;
            GL11.glColorMask(red, green, blue, alpha);
        }
    }
    
    public static void enableTexture2D() {
        // Acts on the cached active unit only; call setActiveTexture first to reach another unit.
        GlStateManager.textureUnits[GlStateManager.activeTexture].texture2d.enable();
    }
    
    public static void pushMatrix() {
        GL11.glPushMatrix();
    }
    
    public static void disableAlpha() {
        GlStateManager.alphaState.alphaTest.disable();
    }
    
    public static void clearDepth(final double depth) {
        // The cache starts at 1.0, the GL default, so clearDepth(1.0) is skipped until another
        // depth has been set.
        if (depth != GlStateManager.depthState.depthValue) {
            GlStateManager.depthState.depthValue = depth;
            GL11.glClearDepth(depth);
        }
    }
    
    public static void enableFog() {
        GlStateManager.fogState.fog.enable();
    }
    
    public static void enableColorLogic() {
        GlStateManager.logicOpState.logicOp.enable();
    }
    
    public static void resetColor() {
        // All three locals point to currentColor. Setting every channel to -1 makes the next color
        // call differ from the cache and reach GL, even when it repeats the last colour; GL itself
        // is not changed here.
        final ColorState colorState = GlStateManager.currentColor;
        final ColorState currentColor = GlStateManager.currentColor;
        final ColorState currentColor2 = GlStateManager.currentColor;
        GlStateManager.currentColor.alpha = -1.0f;
        currentColor2.blue = -1.0f;
        currentColor.green = -1.0f;
        colorState.red = -1.0f;
    }
    
    public static void viewport(final int x, final int y, final int width, final int height) {
        GL11.glViewport(x, y, width, height);
    }
    
    public static void disableColorLogic() {
        GlStateManager.logicOpState.logicOp.disable();
    }
    
    public static void disableLighting() {
        GlStateManager.normalizeState.disable();
    }
    
    public static void scale(final float x, final float y, final float z) {
        GL11.glScalef(x, y, z);
    }
    
    public static void disableColorMaterial() {
        GlStateManager.shadeState.colorMaterial.disable();
    }
    
    public static void color(float red, float green, float blue, float alpha) {
        // When an overlay is drawn with blending off, alpha below 1 is raised to 1 and the call
        // runs again; the rerun has alpha 1.0 and takes the cached path. Example: color(1, 1, 1,
        // 0.5f) in that state sends glColor4f(1, 1, 1, 1).
        if (!HudOverlay.overlayVisible && HudOverlay.drawingOverlay && alpha < 1.0f) {
            alpha = 1.0f;
            color(red, green, blue, alpha);
        }
        else if (red != GlStateManager.currentColor.red || green != GlStateManager.currentColor.green || blue != GlStateManager.currentColor.blue || alpha != GlStateManager.currentColor.alpha) {
            GlStateManager.currentColor.red = red;
            GlStateManager.currentColor.green = green;
            GlStateManager.currentColor.blue = blue;
            GlStateManager.currentColor.alpha = alpha;
            GL11.glColor4f(red, green, blue, alpha);
        }
    }
    
    public static void texGeni(final TexGen texGen, final int mode) {
        // The mode starts at -1, so the first texGeni call for each coordinate always reaches GL.
        final TexGenCoord coord = getTexGen(texGen);
        if (mode != coord.mode) {
            coord.mode = mode;
            GL11.glTexGeni(coord.coord, GL11.GL_TEXTURE_GEN_MODE, mode);
        }
    }
    
    public static void bindCurrentTexture() {
        // Makes no comparison: it always sends the active unit's cached name, which sets GL back
        // to match the cache.
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, GlStateManager.textureUnits[GlStateManager.activeTexture].boundTexture);
    }
    
    public static void enablePolygonOffset() {
        GlStateManager.polygonOffsetState.polygonOffsetFill.enable();
    }
    
    public static void disableCull() {
        GlStateManager.cullState.cull.disable();
    }
    
    public static void setFogEnd(final float value) {
        if (value != GlStateManager.fogState.fogEnd) {
            GlStateManager.fogState.fogEnd = value;
            GL11.glFogf(GL11.GL_FOG_END, value);
        }
    }
    
    public static void pushState() {
        // Saves the enable and lighting attribute groups on GL's own stack. The toggles here are
        // not touched, and popState restores GL without updating them.
        GL11.glPushAttrib(GL11.GL_ENABLE_BIT | GL11.GL_LIGHTING_BIT);
    }
    
    public static void enableNormalize() {
        GlStateManager.normalize.enable();
    }
    
    public static void setFogStart(final float end) {
        // The parameter is named end but sets GL_FOG_START.
        if (end != GlStateManager.fogState.fogStart) {
            GlStateManager.fogState.fogStart = end;
            GL11.glFogf(GL11.GL_FOG_START, end);
        }
    }
    
    public static void callList(final int list) {
        GL11.glCallList(list);
    }
    
    public static void disableTexGen(final TexGen texGen) {
        getTexGen(texGen).texGenState.disable();
    }
    
    public static void getFloat(final int name, final FloatBuffer buffer) {
        // Queries GL directly; the caches are neither read nor updated.
        GL11.glGetFloat(name, buffer);
    }
    
    public static void disableLight(final int light) {
        GlStateManager.lightEnables[light].disable();
    }
    
    public static void alphaFunc(final int func, final float ref) {
        // The cached reference starts at -1, so the first alphaFunc call with a reference in 0..1
        // always reaches GL.
        if (func != GlStateManager.alphaState.alphaFunc || ref != GlStateManager.alphaState.alphaRef) {
            GlStateManager.alphaState.alphaFunc = func;
            GlStateManager.alphaState.alphaRef = ref;
            GL11.glAlphaFunc(func, ref);
        }
    }
    
    public static void enableAlpha() {
        GlStateManager.alphaState.alphaTest.enable();
    }
    
    public static void disableTexture2D() {
        GlStateManager.textureUnits[GlStateManager.activeTexture].texture2d.disable();
    }
    
    public static void disablePolygonOffset() {
        GlStateManager.polygonOffsetState.polygonOffsetFill.disable();
    }
    
    public static void ortho(final double left, final double right, final double bottom, final double top, final double zNear, final double zFar) {
        GL11.glOrtho(left, right, bottom, top, zNear, zFar);
    }
    
    public static void popState() {
        GL11.glPopAttrib();
    }
    
    public static void rotate(final float angle, final float x, final float y, final float z) {
        GL11.glRotatef(angle, x, y, z);
    }
    
    public static void clearColor(final float red, final float green, final float blue, final float alpha) {
        // The cache starts at all zero from DepthState, so a first clearColor(0, 0, 0, 0) is
        // skipped.
        if (red != GlStateManager.depthState.clearColorState.red || green != GlStateManager.depthState.clearColorState.green || blue != GlStateManager.depthState.clearColorState.blue || alpha != GlStateManager.depthState.clearColorState.alpha) {
            GlStateManager.depthState.clearColorState.red = red;
            GlStateManager.depthState.clearColorState.green = green;
            GlStateManager.depthState.clearColorState.blue = blue;
            GlStateManager.depthState.clearColorState.alpha = alpha;
            GL11.glClearColor(red, green, blue, alpha);
        }
    }
    
    public static void disableDepth() {
        GlStateManager.depthTestState.depthTest.disable();
    }
    
    public static void setFogMode(final int mode) {
        // The cache starts at GL_EXP.
        if (mode != GlStateManager.fogState.fogMode) {
            GlStateManager.fogState.fogMode = mode;
            GL11.glFogi(GL11.GL_FOG_MODE, mode);
        }
    }
    
    public static void disableBlend() {
        // Records that the overlay is no longer blended, so color starts forcing alpha to 1.
        if (HudOverlay.drawingOverlay) {
            HudOverlay.overlayVisible = false;
        }
        GlStateManager.blendState.blend.disable();
    }
    
    public static int getActiveTextureUnit() {
        // Reverses setActiveTexture: a cached index of 3 returns texture0UnitConst + 3.
        return GlCompat.texture0UnitConst + GlStateManager.activeTexture;
    }
    
    public static void disableRescaleNormal() {
        GlStateManager.rescaleNormal.disable();
    }
    
    public static void disableNormalize() {
        GlStateManager.normalize.disable();
    }
    
    public static void enableDepth() {
        GlStateManager.depthTestState.depthTest.enable();
    }
    
    public static int genTextures() {
        // Names made here do not raise highestTextureName; only generateTexture tracks them.
        return GL11.glGenTextures();
    }
    
    public static void depthFunc(final int func) {
        if (func != GlStateManager.depthTestState.depthFunc) {
            GlStateManager.depthTestState.depthFunc = func;
            GL11.glDepthFunc(func);
        }
    }
    
    public static void color3f(final float red, final float green, final float blue) {
        color(red, green, blue, 1.0f);
    }
    
    public static void setLogicOp(final int opcode) {
        if (opcode != GlStateManager.logicOpState.opcode) {
            GlStateManager.logicOpState.opcode = opcode;
            GL11.glLogicOp(opcode);
        }
    }
    
    public static void bindTexture(final int texture) {
        // The cache is kept per unit: rebinding the same name on the same unit is skipped, but
        // binding it on another unit still calls GL.
        if (texture != GlStateManager.textureUnits[GlStateManager.activeTexture].boundTexture) {
            GlStateManager.textureUnits[GlStateManager.activeTexture].boundTexture = texture;
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
        }
    }
    
    public static void texGen(final TexGen texGen, final int name, final FloatBuffer params) {
        // Passes the parameters straight to GL with no caching.
        GL11.glTexGen(getTexGen(texGen).coord, name, params);
    }
    
    public static void doPolygonOffset(final float factor, final float units) {
        // Both values start at 0, so doPolygonOffset(0, 0) is skipped until other values have been
        // set.
        if (factor != GlStateManager.polygonOffsetState.factor || units != GlStateManager.polygonOffsetState.units) {
            GlStateManager.polygonOffsetState.factor = factor;
            GlStateManager.polygonOffsetState.units = units;
            GL11.glPolygonOffset(factor, units);
        }
    }
    
    public static void enableColorMaterial() {
        GlStateManager.shadeState.colorMaterial.enable();
    }
    
    public static void multMatrix(final FloatBuffer matrix) {
        GL11.glMultMatrix(matrix);
    }
    
    public static void deleteTexturesBuffer(final IntBuffer textures) {
        // Deletes each name from position 0 up to the limit through deleteTexture, so unit caches
        // are cleared and zero entries are skipped. The final rewind leaves the position at 0 for
        // reuse.
        textures.rewind();
        while (textures.position() < textures.limit()) {
            deleteTexture(textures.get());
        }
        textures.rewind();
    }

    // The callers' other names for the calls above.

    public static void translate(final float x, final float y, final float z) { translatef(x, y, z); }

    public static void enableTexture() { enableTexture2D(); }

    public static void disableTexture() { disableTexture2D(); }

    public static void enableAlphaTest() { enableAlpha(); }

    public static void disableAlphaTest() { disableAlpha(); }

    public static void enableCullFace() { enableCull(); }

    public static void disableCullFace() { disableCull(); }

    public static void enableDepthTest() { enableDepth(); }

    public static void disableDepthTest() { disableDepth(); }

    public static void shadeModel(final int mode) { setShadeModel(mode); }

    public static void tryBlendFuncSeparate(final int srcFactor, final int dstFactor, final int dstAlpha, final int srcAlpha) { blendFuncSeparate(srcFactor, dstFactor, dstAlpha, srcAlpha); }

    public static void setBlendFunc(final int srcFactor, final int dstFactor) { blendFunc(srcFactor, dstFactor); }

    public static void color4f(final float red, final float green, final float blue, final float alpha) { color(red, green, blue, alpha); }

    public static void setColor(final float red, final float green, final float blue, final float alpha) { color(red, green, blue, alpha); }

    public static void colorRgb(final float red, final float green, final float blue) { color3f(red, green, blue); }

    public static void activeTexture(final int texture) { setActiveTexture(texture); }

    public static void setActiveTextureUnit(final int texture) { setActiveTexture(texture); }

    public static void setDepthMask(final boolean flag) { depthMask(flag); }

    public static void setMatrixMode(final int mode) { matrixMode(mode); }

    public static void bindTextureId(final int texture) { bindTexture(texture); }

    /** The largest texture name handed out through generateTexture. */
    private static int highestTextureName;

    public static int generateTexture() {
        // highestTextureName starts at 0; each call raises it to the new name when that name is
        // larger.
        final int name = genTextures();
        highestTextureName = Math.max(highestTextureName, name);
        return name;
    }

    public static int getHighestTextureName() {
        return highestTextureName;
    }

    public static void saveAttributes() { pushState(); }

    public static void pushAttributes() { pushState(); }

    public static void restoreAttributes() { popState(); }

    public static void popAttributes() { popState(); }

    public static void resetBlend() { enableBlend(); }

    public static void enableBlendFunc() { enableBlend(); }

    public static void enableBlendState() { enableBlend(); }

    public static void resetState() { disableLighting(); }

    /**
     * Does exactly what resetState does: it only turns lighting off.
     */
    public static void beginOverlay() { disableLighting(); }

    public static void restoreRenderState() { enableLighting(); }

    public static void setupOverlay() { disableFog(); }

    public static void resetRenderState() { resetColor(); }

    public static void setupRenderState() { enableRescaleNormal(); }

    public static void enableStandardItemLighting() { enableRescaleNormal(); }

    public static void enableAlphaBlend() { enableBlend(); }

    public static void disableAlphaBlend() { disableBlend(); }

    public static void enableAlphaTestState() { enableAlpha(); }

    public static void disableTextureUnit() { disableTexture2D(); }

    /**
     * Alpha is fixed at 1.0, and the overlay alpha rule never applies to it.
     */
    public static void color(final float red, final float green, final float blue) { color3f(red, green, blue); }

    /**
     * The arguments are passed on in the same positions.
     */
    public static void blendFunc(final int srcFactor, final int dstFactor, final int srcAlpha, final int dstAlpha) { blendFuncSeparate(srcFactor, dstFactor, srcAlpha, dstAlpha); }
}
