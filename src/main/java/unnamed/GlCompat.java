/*
 * Chooses, for the current OpenGL context, between core entry points and their ARB or EXT
 * extension versions, and offers static wrappers that send each call to the chosen one.
 * initCapabilities has to run first. It reads the context's capabilities, sets private routing
 * flags such as useArbShaderObjects and framebufferBackend, fills the public token fields with
 * matching core or extension values, and appends a readable summary to capabilitiesString. The
 * other wrappers only read those flags, so a call made before initialization follows the fields'
 * default values. The framebuffer wrappers also check fboSupported and do nothing, or return -1,
 * when no framebuffer path exists.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.opengl.ARBFragmentShader;
import org.lwjgl.opengl.ARBFramebufferObject;
import org.lwjgl.opengl.ARBMultitexture;
import org.lwjgl.opengl.ARBShaderObjects;
import org.lwjgl.opengl.ARBTextureEnvCombine;
import org.lwjgl.opengl.ARBVertexBufferObject;
import org.lwjgl.opengl.ARBVertexShader;
import org.lwjgl.opengl.ContextCapabilities;
import org.lwjgl.opengl.EXTBlendFuncSeparate;
import org.lwjgl.opengl.EXTFramebufferObject;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL14;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;
import org.lwjgl.opengl.GLContext;

import oshi.SystemInfo;
import oshi.hardware.Processor;

public class GlCompat {
    /**
     * Texture unit tokens for units 0 to 2. initCapabilities sets them to the ARB_multitexture
     * values when only that extension exists and to the GL13 values otherwise. Each one is 0 until
     * that call.
     */
    public static int texture0UnitConst;
    public static int texture1UnitConst;
    public static int texture2UnitConst;

    /**
     * Texture-environment combine tokens. initCapabilities fills all nineteen from one family,
     * either ARB_texture_env_combine or GL13, using the same rule as the texture units, so the two
     * sets are never mixed.
     */
    public static int combineEnvConst;
    public static int combineInterpolateConst;
    public static int combinePrimaryColorConst;
    public static int combineConstantConst;
    public static int combinePreviousConst;
    public static int combineRgbConst;
    public static int source0RgbConst;
    public static int source1RgbConst;
    public static int source2RgbConst;
    public static int operand0RgbConst;
    public static int operand1RgbConst;
    public static int operand2RgbConst;
    public static int combineAlphaConst;
    public static int source0AlphaConst;
    public static int source1AlphaConst;
    public static int source2AlphaConst;
    public static int operand0AlphaConst;
    public static int operand1AlphaConst;
    public static int operand2AlphaConst;

    /**
     * True when separate blending has to use the EXT entry point, that is, when the extension is
     * present but core 1.4 is not.
     */
    public static boolean useBlendFuncSeparateExt;
    /**
     * True when core 1.4 or the EXT extension offers separate RGB and alpha blend factors;
     * fboSupported also depends on it.
     */
    private static boolean blendFuncSeparateSupported;
    /**
     * True only when separate blending exists and at least one framebuffer path (core 3.0, ARB or
     * EXT) is present; every framebuffer wrapper checks it.
     */
    public static boolean fboSupported;

    /**
     * Selects the framebuffer entry points: 0 is core GL30, 1 is ARB_framebuffer_object, 2 is
     * EXT_framebuffer_object. It is assigned only on the fboSupported branch of initCapabilities.
     */
    private static int framebufferBackend;
    /**
     * Framebuffer, renderbuffer, attachment and status tokens taken from the same family as
     * framebufferBackend, so a result of checkFramebufferStatus can be compared with
     * framebufferCompleteConst and the incomplete-status fields.
     */
    public static int framebufferBindConst;
    public static int renderbufferConst;
    public static int colorAttachment0Const;
    public static int depthAttachmentConst;
    public static int framebufferCompleteConst;
    public static int framebufferIncompleteAttachmentConst;
    public static int framebufferIncompleteMissingAttachmentConst;
    public static int framebufferIncompleteDrawBufferConst;
    public static int framebufferIncompleteReadBufferConst;

    /**
     * Copy of the context's OpenGL 2.1 flag; when it is true, the shader wrappers use the core
     * GL20 calls.
     */
    public static boolean openGl21Supported;
    /**
     * Routes every shader and uniform wrapper: true sends calls to ARBShaderObjects and
     * ARBVertexShader, false sends them to GL20. It is assigned only when shader support was
     * found.
     */
    private static boolean useArbShaderObjects;
    /**
     * Shader type and status tokens that match useArbShaderObjects. compileStatusConst and
     * linkStatusConst pair with getShaderParameter and getProgramParameter.
     */
    public static int vertexShaderTypeConst;
    public static int linkStatusConst;
    public static int fragmentShaderTypeConst;
    public static int compileStatusConst;

    /**
     * True with core 2.1, or with all three ARB shader extensions reported together.
     */
    private static boolean shaderObjectsSupported;
    /**
     * True only when both framebuffers and shaders are available; isFboShaderReady returns it.
     */
    public static boolean fboShaderReady;
    /**
     * True with core 1.5 or with the ARB vertex buffer extension.
     */
    public static boolean vboSupported;
    /**
     * True only when the ARB buffer extension exists without core 1.5; bindBuffer, bufferData,
     * genBuffer and deleteBuffer use it to pick their entry point.
     */
    private static boolean useArbVertexBufferObject;
    /**
     * Assigned only when vboSupported is true; otherwise they keep their previous value, which is
     * 0 on the first run.
     */
    public static int arrayBufferConst;
    public static int bufferStaticDrawConst;

    /**
     * True when the lower-cased GL_VENDOR string contains StringTable.strings[676].
     */
    public static boolean vendorWorkaroundActive;
    /**
     * initCapabilities sets this to true only for that vendor when VBOs are supported; this class
     * never resets it.
     */
    public static boolean vendorFlagged;

    /**
     * Last S and T values passed to multiTexCoord2f for unit texture1UnitConst; both start at 0.
     */
    public static float lastTexCoordT = 0.0F;
    public static float lastTexCoordS = 0.0F;

    /**
     * Routes activeTexture, clientActiveTexture and multiTexCoord2f. It is true only when
     * ARB_multitexture exists without core 1.3.
     */
    private static boolean useArbMultitexture;
    /**
     * Chooses the token family for the combine fields. True picks the ARB tokens, which happens
     * only when core 1.3 is absent. False picks the GL13 tokens, which is also the choice when
     * neither is reported.
     */
    private static boolean combineEnvSupported;
    /**
     * Readable capability summary. It starts as Strings2.values[16] and initCapabilities appends
     * to it, so running initialization twice appends a second summary after the first.
     */
    private static String capabilitiesString = Strings2.values[16];
    /**
     * Processor description built by initCapabilities; it stays null if that lookup throws.
     */
    private static String cpuName;
    public GlCompat() {
    }

    /**
     * Looks up a vertex attribute index in a linked program, using the ARB or the GL20 call
     * according to useArbShaderObjects.
     */
    public static int getAttribLocation(int program, CharSequence name) {
        return useArbShaderObjects ? ARBVertexShader.glGetAttribLocationARB(program, name) : GL20.glGetAttribLocation(program, name);
    }

    /**
     * Returns a new framebuffer name from the backend chosen in initCapabilities. It returns -1
     * when fboSupported is false or when framebufferBackend holds a value outside 0 to 2, so a -1
     * result means no framebuffer was created.
     */
    public static int genFramebuffer() {
        if (!fboSupported) {
            return -1;
        } else {
            switch (framebufferBackend) {
                case 0 -> {
                    return GL30.glGenFramebuffers();
                }
                case 1 -> {
                    return ARBFramebufferObject.glGenFramebuffers();
                }
                case 2 -> {
                    return EXTFramebufferObject.glGenFramebuffersEXT();
                }
                default -> {
                    return -1;
                }
            }
        }
    }

    /**
     * Binds a buffer object through ARB when useArbVertexBufferObject is set and through GL15
     * otherwise; pass arrayBufferConst as target so the token belongs to the same family.
     */
    public static void bindBuffer(int target, int buffer) {
        if (useArbVertexBufferObject) {
            ARBVertexBufferObject.glBindBufferARB(target, buffer);
        } else {
            GL15.glBindBuffer(target, buffer);
        }

    }

    /**
     * LWJGL sets as many float uniforms, starting at location, as the buffer has floats remaining;
     * the ARB and GL20 calls take the same arguments.
     */
    public static void setUniform1f(int location, FloatBuffer value) {
        if (useArbShaderObjects) {
            ARBShaderObjects.glUniform1ARB(location, value);
        } else {
            GL20.glUniform1(location, value);
        }

    }

    /**
     * Switches the server-side texture unit; pass texture0UnitConst and its siblings so the token
     * matches the ARB or core call.
     */
    public static void activeTexture(int texture) {
        if (useArbMultitexture) {
            ARBMultitexture.glActiveTextureARB(texture);
        } else {
            GL13.glActiveTexture(texture);
        }

    }

    /**
     * Calls DisplayManager.initialize before GLContext.getCapabilities, which reads the context
     * current on this thread. Features are then decided in this order: multitexture, texture
     * combine, separate blending, framebuffers, shaders, vertex buffers, vendor handling and CPU
     * name. The framebuffer decision uses the blending result. Fields a branch does not assign
     * keep their earlier values.
     */
    public static void initCapabilities() {
        DisplayManager.initialize();
        ContextCapabilities glCapabilities = GLContext.getCapabilities();
        // Core 1.3 takes priority over the extension: when OpenGL13 is true, useArbMultitexture is
        // false even if GL_ARB_multitexture is also reported. The combine flag below follows the
        // same rule.
        useArbMultitexture = glCapabilities.GL_ARB_multitexture && !glCapabilities.OpenGL13;
        combineEnvSupported = glCapabilities.GL_ARB_texture_env_combine && !glCapabilities.OpenGL13;
        if (useArbMultitexture) {
            capabilitiesString += StringTable.strings[647];
            texture0UnitConst = ARBMultitexture.GL_TEXTURE0_ARB;
            texture1UnitConst = ARBMultitexture.GL_TEXTURE1_ARB;
            texture2UnitConst = ARBMultitexture.GL_TEXTURE2_ARB;
        } else {
            capabilitiesString += StringTable.strings[648];
            texture0UnitConst = GL13.GL_TEXTURE0;
            texture1UnitConst = GL13.GL_TEXTURE1;
            texture2UnitConst = GL13.GL_TEXTURE2;
        }

        if (combineEnvSupported) {
            capabilitiesString += StringTable.strings[649];
            combineEnvConst = ARBTextureEnvCombine.GL_COMBINE_ARB;
            combineInterpolateConst = ARBTextureEnvCombine.GL_INTERPOLATE_ARB;
            combinePrimaryColorConst = ARBTextureEnvCombine.GL_PRIMARY_COLOR_ARB;
            combineConstantConst = ARBTextureEnvCombine.GL_CONSTANT_ARB;
            combinePreviousConst = ARBTextureEnvCombine.GL_PREVIOUS_ARB;
            combineRgbConst = ARBTextureEnvCombine.GL_COMBINE_RGB_ARB;
            source0RgbConst = ARBTextureEnvCombine.GL_SOURCE0_RGB_ARB;
            source1RgbConst = ARBTextureEnvCombine.GL_SOURCE1_RGB_ARB;
            source2RgbConst = ARBTextureEnvCombine.GL_SOURCE2_RGB_ARB;
            operand0RgbConst = ARBTextureEnvCombine.GL_OPERAND0_RGB_ARB;
            operand1RgbConst = ARBTextureEnvCombine.GL_OPERAND1_RGB_ARB;
            operand2RgbConst = ARBTextureEnvCombine.GL_OPERAND2_RGB_ARB;
            combineAlphaConst = ARBTextureEnvCombine.GL_COMBINE_ALPHA_ARB;
            source0AlphaConst = ARBTextureEnvCombine.GL_SOURCE0_ALPHA_ARB;
            source1AlphaConst = ARBTextureEnvCombine.GL_SOURCE1_ALPHA_ARB;
            source2AlphaConst = ARBTextureEnvCombine.GL_SOURCE2_ALPHA_ARB;
            operand0AlphaConst = ARBTextureEnvCombine.GL_OPERAND0_ALPHA_ARB;
            operand1AlphaConst = ARBTextureEnvCombine.GL_OPERAND1_ALPHA_ARB;
            operand2AlphaConst = ARBTextureEnvCombine.GL_OPERAND2_ALPHA_ARB;
        } else {
            capabilitiesString += StringTable.strings[650];
            combineEnvConst = GL13.GL_COMBINE;
            combineInterpolateConst = GL13.GL_INTERPOLATE;
            combinePrimaryColorConst = GL13.GL_PRIMARY_COLOR;
            combineConstantConst = GL13.GL_CONSTANT;
            combinePreviousConst = GL13.GL_PREVIOUS;
            combineRgbConst = GL13.GL_COMBINE_RGB;
            source0RgbConst = GL13.GL_SOURCE0_RGB;
            source1RgbConst = GL13.GL_SOURCE1_RGB;
            source2RgbConst = GL13.GL_SOURCE2_RGB;
            operand0RgbConst = GL13.GL_OPERAND0_RGB;
            operand1RgbConst = GL13.GL_OPERAND1_RGB;
            operand2RgbConst = GL13.GL_OPERAND2_RGB;
            combineAlphaConst = GL13.GL_COMBINE_ALPHA;
            source0AlphaConst = GL13.GL_SOURCE0_ALPHA;
            source1AlphaConst = GL13.GL_SOURCE1_ALPHA;
            source2AlphaConst = GL13.GL_SOURCE2_ALPHA;
            operand0AlphaConst = GL13.GL_OPERAND0_ALPHA;
            operand1AlphaConst = GL13.GL_OPERAND1_ALPHA;
            operand2AlphaConst = GL13.GL_OPERAND2_ALPHA;
        }

        // Example: a context with OpenGL14 and the EXT extension gets blendFuncSeparateSupported
        // true and useBlendFuncSeparateExt false, so blendFuncSeparate calls GL14.
        useBlendFuncSeparateExt = glCapabilities.GL_EXT_blend_func_separate && !glCapabilities.OpenGL14;
        blendFuncSeparateSupported = glCapabilities.OpenGL14 || glCapabilities.GL_EXT_blend_func_separate;
        // A framebuffer path alone is not enough. Without separate blending, fboSupported stays
        // false and every framebuffer wrapper either does nothing or returns -1.
        fboSupported = blendFuncSeparateSupported && (glCapabilities.GL_ARB_framebuffer_object || glCapabilities.GL_EXT_framebuffer_object || glCapabilities.OpenGL30);
        if (fboSupported) {
            capabilitiesString += StringTable.strings[651];
            // Core 3.0 is checked first, then ARB, then EXT, so a context that reports both
            // OpenGL30 and GL_ARB_framebuffer_object gets backend 0 with the GL30 tokens.
            if (glCapabilities.OpenGL30) {
                capabilitiesString += StringTable.strings[652];
                framebufferBackend = 0;
                framebufferBindConst = GL30.GL_FRAMEBUFFER;
                renderbufferConst = GL30.GL_RENDERBUFFER;
                colorAttachment0Const = GL30.GL_COLOR_ATTACHMENT0;
                depthAttachmentConst = GL30.GL_DEPTH_ATTACHMENT;
                framebufferCompleteConst = GL30.GL_FRAMEBUFFER_COMPLETE;
                framebufferIncompleteAttachmentConst = GL30.GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT;
                framebufferIncompleteMissingAttachmentConst = GL30.GL_FRAMEBUFFER_INCOMPLETE_MISSING_ATTACHMENT;
                framebufferIncompleteDrawBufferConst = GL30.GL_FRAMEBUFFER_INCOMPLETE_DRAW_BUFFER;
                framebufferIncompleteReadBufferConst = GL30.GL_FRAMEBUFFER_INCOMPLETE_READ_BUFFER;
            } else if (glCapabilities.GL_ARB_framebuffer_object) {
                capabilitiesString += StringTable.strings[653];
                framebufferBackend = 1;
                framebufferBindConst = ARBFramebufferObject.GL_FRAMEBUFFER;
                renderbufferConst = ARBFramebufferObject.GL_RENDERBUFFER;
                colorAttachment0Const = ARBFramebufferObject.GL_COLOR_ATTACHMENT0;
                depthAttachmentConst = ARBFramebufferObject.GL_DEPTH_ATTACHMENT;
                framebufferCompleteConst = ARBFramebufferObject.GL_FRAMEBUFFER_COMPLETE;
                framebufferIncompleteMissingAttachmentConst = ARBFramebufferObject.GL_FRAMEBUFFER_INCOMPLETE_MISSING_ATTACHMENT;
                framebufferIncompleteAttachmentConst = ARBFramebufferObject.GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT;
                framebufferIncompleteDrawBufferConst = ARBFramebufferObject.GL_FRAMEBUFFER_INCOMPLETE_DRAW_BUFFER;
                framebufferIncompleteReadBufferConst = ARBFramebufferObject.GL_FRAMEBUFFER_INCOMPLETE_READ_BUFFER;
            } else if (glCapabilities.GL_EXT_framebuffer_object) {
                capabilitiesString += StringTable.strings[654];
                framebufferBackend = 2;
                framebufferBindConst = EXTFramebufferObject.GL_FRAMEBUFFER_EXT;
                renderbufferConst = EXTFramebufferObject.GL_RENDERBUFFER_EXT;
                colorAttachment0Const = EXTFramebufferObject.GL_COLOR_ATTACHMENT0_EXT;
                depthAttachmentConst = EXTFramebufferObject.GL_DEPTH_ATTACHMENT_EXT;
                framebufferCompleteConst = EXTFramebufferObject.GL_FRAMEBUFFER_COMPLETE_EXT;
                framebufferIncompleteMissingAttachmentConst = EXTFramebufferObject.GL_FRAMEBUFFER_INCOMPLETE_MISSING_ATTACHMENT_EXT;
                framebufferIncompleteAttachmentConst = EXTFramebufferObject.GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT_EXT;
                framebufferIncompleteDrawBufferConst = EXTFramebufferObject.GL_FRAMEBUFFER_INCOMPLETE_DRAW_BUFFER_EXT;
                framebufferIncompleteReadBufferConst = EXTFramebufferObject.GL_FRAMEBUFFER_INCOMPLETE_READ_BUFFER_EXT;
            }
        } else {
            // On the unsupported path, each requirement is listed with a per-flag marker:
            // Strings2.values[16] when the flag is present and StringTable.strings[657] when it is
            // absent. The summary therefore shows which part was missing.
            capabilitiesString += StringTable.strings[655];
            capabilitiesString = capabilitiesString
                    + StringTable.strings[656]
                    + (
                    glCapabilities.OpenGL14
                            ? Strings2.values[16]
                            : StringTable.strings[657]
            )
                    + StringTable.strings[658];
            capabilitiesString = capabilitiesString
                    + StringTable.strings[659]
                    + (
                    glCapabilities.GL_EXT_blend_func_separate
                            ? Strings2.values[16]
                            : StringTable.strings[657]
            )
                    + StringTable.strings[658];
            capabilitiesString = capabilitiesString
                    + StringTable.strings[660]
                    + (
                    glCapabilities.OpenGL30
                            ? Strings2.values[16]
                            : StringTable.strings[657]
            )
                    + StringTable.strings[658];
            capabilitiesString = capabilitiesString
                    + StringTable.strings[661]
                    + (
                    glCapabilities.GL_ARB_framebuffer_object
                            ? Strings2.values[16]
                            : StringTable.strings[657]
            )
                    + StringTable.strings[662];
            capabilitiesString = capabilitiesString
                    + StringTable.strings[663]
                    + (
                    glCapabilities.GL_EXT_framebuffer_object
                            ? Strings2.values[16]
                            : StringTable.strings[657]
            )
                    + StringTable.strings[664];
        }

        openGl21Supported = glCapabilities.OpenGL21;
        // Because && binds tighter than ||, this reads as GL21 or all three ARB extensions. For
        // example, GL_ARB_shader_objects and GL_ARB_vertex_shader without GL_ARB_fragment_shader,
        // and without 2.1, give false.
        shaderObjectsSupported = openGl21Supported
                || glCapabilities.GL_ARB_vertex_shader && glCapabilities.GL_ARB_fragment_shader && glCapabilities.GL_ARB_shader_objects;
        capabilitiesString += StringTable.strings[665] + (
                shaderObjectsSupported
                        ? Strings2.values[16]
                        : StringTable.strings[657]
        ) + StringTable.strings[666];
        if (shaderObjectsSupported) {
            // Core 2.1 is preferred over the ARB shader objects even when both are available.
            if (glCapabilities.OpenGL21) {
                capabilitiesString += StringTable.strings[667];
                useArbShaderObjects = false;
                linkStatusConst = GL20.GL_LINK_STATUS;
                compileStatusConst = GL20.GL_COMPILE_STATUS;
                vertexShaderTypeConst = GL20.GL_VERTEX_SHADER;
                fragmentShaderTypeConst = GL20.GL_FRAGMENT_SHADER;
            } else {
                capabilitiesString += StringTable.strings[668];
                useArbShaderObjects = true;
                linkStatusConst = ARBShaderObjects.GL_OBJECT_LINK_STATUS_ARB;
                compileStatusConst = ARBShaderObjects.GL_OBJECT_COMPILE_STATUS_ARB;
                vertexShaderTypeConst = ARBVertexShader.GL_VERTEX_SHADER_ARB;
                fragmentShaderTypeConst = ARBFragmentShader.GL_FRAGMENT_SHADER_ARB;
            }
        } else {
            // These four diagnostic lines mirror the framebuffer ones; useArbShaderObjects and the
            // shader tokens are not assigned on this path.
            capabilitiesString = capabilitiesString
                    + StringTable.strings[669]
                    + (
                    glCapabilities.OpenGL21
                            ? Strings2.values[16]
                            : StringTable.strings[657]
            )
                    + StringTable.strings[658];
            capabilitiesString = capabilitiesString
                    + StringTable.strings[670]
                    + (
                    glCapabilities.GL_ARB_shader_objects
                            ? Strings2.values[16]
                            : StringTable.strings[657]
            )
                    + StringTable.strings[658];
            capabilitiesString = capabilitiesString
                    + StringTable.strings[671]
                    + (
                    glCapabilities.GL_ARB_vertex_shader
                            ? Strings2.values[16]
                            : StringTable.strings[657]
            )
                    + StringTable.strings[662];
            capabilitiesString = capabilitiesString
                    + StringTable.strings[672]
                    + (
                    glCapabilities.GL_ARB_fragment_shader
                            ? Strings2.values[16]
                            : StringTable.strings[657]
            )
                    + StringTable.strings[664];
        }

        fboShaderReady = fboSupported && shaderObjectsSupported;
        // Read before the VBO checks and used later for the vendor test; it is lower-cased with
        // the default locale before the contains check.
        String glVendor = GL11.glGetString(GL11.GL_VENDOR).toLowerCase();
        // As with the other features, core takes priority: when OpenGL15 is true, the ARB buffer
        // path is not used even if the extension is reported.
        useArbVertexBufferObject = !glCapabilities.OpenGL15 && glCapabilities.GL_ARB_vertex_buffer_object;
        vboSupported = glCapabilities.OpenGL15 || useArbVertexBufferObject;
        capabilitiesString
                += StringTable.strings[673]
                + (vboSupported ? Strings2.values[16] : StringTable.strings[657])
                + StringTable.strings[666];
        if (vboSupported) {
            if (useArbVertexBufferObject) {
                capabilitiesString += StringTable.strings[674];
                bufferStaticDrawConst = ARBVertexBufferObject.GL_STATIC_DRAW_ARB;
                arrayBufferConst = ARBVertexBufferObject.GL_ARRAY_BUFFER_ARB;
            } else {
                capabilitiesString += StringTable.strings[675];
                bufferStaticDrawConst = GL15.GL_STATIC_DRAW;
                arrayBufferConst = GL15.GL_ARRAY_BUFFER;
            }
        }

        // Vendor-specific handling: without VBO support the setting is capped at 16
        vendorWorkaroundActive = glVendor.contains(StringTable.strings[676]);
        // When VBOs are supported, the render distance cap is skipped and the vendor is only
        // recorded in vendorFlagged.
        if (vendorWorkaroundActive) {
            if (vboSupported) {
                vendorFlagged = true;
            } else {
                GameSetting.renderDistance.setMaxValue(16.0F);
            }
        }

        // Any Throwable is swallowed, including the one lst[0] throws when the processor array is
        // empty. cpuName then stays null and getCpuName returns its fallback.
        try {
            SystemInfo si = new SystemInfo();
            Processor[] lst = si.getHardware().getProcessors();
            // Formats the processor count and the first entry with the pattern
            // StringTable.strings[677], then replaces every match of the regular expression
            // StringTable.strings[678] with Strings2.values[73].
            cpuName = String.format(StringTable.strings[677], lst.length, lst[0]).replaceAll(StringTable.strings[678], Strings2.values[73]);
        } catch (Throwable ignored) {
        }

    }

    /**
     * LWJGL derives the number of vec4 values from the remaining floats divided by four; for
     * example, 8 remaining floats set two vec4 uniforms from location onward.
     */
    public static void setUniform4f(int location, FloatBuffer value) {
        if (useArbShaderObjects) {
            ARBShaderObjects.glUniform4ARB(location, value);
        } else {
            GL20.glUniform4(location, value);
        }

    }

    /**
     * Selects the client-side unit that texture coordinate arrays refer to, which is separate from
     * the unit activeTexture sets; the ARB-or-GL13 choice follows the same flag.
     */
    public static void clientActiveTexture(int texture) {
        if (useArbMultitexture) {
            ARBMultitexture.glClientActiveTextureARB(texture);
        } else {
            GL13.glClientActiveTexture(texture);
        }

    }

    /**
     * Returns the status from the chosen backend, for comparison with framebufferCompleteConst or
     * the incomplete-status fields. It returns -1 when fboSupported is false or when the backend
     * value is outside 0 to 2.
     */
    public static int checkFramebufferStatus(int target) {
        if (!fboSupported) {
            return -1;
        } else {
            switch (framebufferBackend) {
                case 0 -> {
                    return GL30.glCheckFramebufferStatus(target);
                }
                case 1 -> {
                    return ARBFramebufferObject.glCheckFramebufferStatus(target);
                }
                case 2 -> {
                    return EXTFramebufferObject.glCheckFramebufferStatusEXT(target);
                }
                default -> {
                    return -1;
                }
            }
        }
    }

    /**
     * Without any separate-blend support, this falls back to glBlendFunc with the RGB factors.
     * srcAlpha and dstAlpha are then dropped, and alpha is blended with the same factors as
     * colour.
     */
    public static void blendFuncSeparate(int srcRgb, int dstRgb, int srcAlpha, int dstAlpha) {
        if (blendFuncSeparateSupported) {
            if (useBlendFuncSeparateExt) {
                EXTBlendFuncSeparate.glBlendFuncSeparateEXT(srcRgb, dstRgb, srcAlpha, dstAlpha);
            } else {
                GL14.glBlendFuncSeparate(srcRgb, dstRgb, srcAlpha, dstAlpha);
            }
        } else {
            GL11.glBlendFunc(srcRgb, dstRgb);
        }

    }

    /**
     * Returns the summary built so far; before initCapabilities that is just Strings2.values[16].
     */
    public static String getCapabilitiesString() {
        return capabilitiesString;
    }

    /**
     * ARB shader objects use one info-log call for both shaders and programs; maxLength limits how
     * many characters are read back.
     */
    public static String getShaderInfoLog(int shader, int maxLength) {
        return useArbShaderObjects ? ARBShaderObjects.glGetInfoLogARB(shader, maxLength) : GL20.glGetShaderInfoLog(shader, maxLength);
    }

    /**
     * LWJGL sets remaining ints divided by two ivec2 values; 4 remaining ints set two.
     */
    public static void setUniform2i(int location, IntBuffer value) {
        if (useArbShaderObjects) {
            ARBShaderObjects.glUniform2ARB(location, value);
        } else {
            GL20.glUniform2(location, value);
        }

    }

    /**
     * Sets a fixed texture coordinate for the given unit. The record below is kept only for
     * texture1UnitConst, so coordinates for units 0 and 2 leave lastTexCoordS and lastTexCoordT
     * unchanged.
     */
    public static void multiTexCoord2f(int texture, float x, float y) {
        if (useArbMultitexture) {
            ARBMultitexture.glMultiTexCoord2fARB(texture, x, y);
        } else {
            GL13.glMultiTexCoord2f(texture, x, y);
        }

        // Remember the last coordinates set on the second texture unit
        if (texture == texture1UnitConst) {
            lastTexCoordS = x;
            lastTexCoordT = y;
        }

    }

    /**
     * LWJGL sets remaining ints divided by three ivec3 values; for example, 6 remaining ints set
     * two.
     */
    public static void setUniform3i(int location, IntBuffer value) {
        if (useArbShaderObjects) {
            ARBShaderObjects.glUniform3ARB(location, value);
        } else {
            GL20.glUniform3(location, value);
        }

    }

    /**
     * Does nothing when fboSupported is false. Otherwise it binds through the chosen backend; the
     * switch has no default, so an unknown backend value also does nothing.
     */
    public static void bindRenderbuffer(int target, int renderbuffer) {
        if (fboSupported) {
            switch (framebufferBackend) {
                case 0:
                    GL30.glBindRenderbuffer(target, renderbuffer);
                    break;
                case 1:
                    ARBFramebufferObject.glBindRenderbuffer(target, renderbuffer);
                    break;
                case 2:
                    EXTFramebufferObject.glBindRenderbufferEXT(target, renderbuffer);
            }
        }

    }

    /**
     * Frees one framebuffer name through the chosen backend. A -1 from genFramebuffer arises only
     * in states where this method skips the call, so handing it back with the state unchanged does
     * nothing.
     */
    public static void deleteFramebuffer(int framebuffer) {
        if (fboSupported) {
            switch (framebufferBackend) {
                case 0:
                    GL30.glDeleteFramebuffers(framebuffer);
                    break;
                case 1:
                    ARBFramebufferObject.glDeleteFramebuffers(framebuffer);
                    break;
                case 2:
                    EXTFramebufferObject.glDeleteFramebuffersEXT(framebuffer);
            }
        }

    }

    /**
     * Reads an integer shader parameter. Pass compileStatusConst so the token matches the entry
     * point; the ARB path expects GL_OBJECT_COMPILE_STATUS_ARB and the GL20 path expects
     * GL_COMPILE_STATUS.
     */
    public static int getShaderParameter(int shader, int pname) {
        return useArbShaderObjects ? ARBShaderObjects.glGetObjectParameteriARB(shader, pname) : GL20.glGetShaderi(shader, pname);
    }

    /**
     * Links the shaders attached with attachShader; read the result with
     * getProgramParameter(program, linkStatusConst) and errors with getProgramInfoLog.
     */
    public static void linkProgram(int program) {
        if (useArbShaderObjects) {
            ARBShaderObjects.glLinkProgramARB(program);
        } else {
            GL20.glLinkProgram(program);
        }

    }

    /**
     * Returns StringTable.strings[679] when initCapabilities has not run yet or when its processor
     * lookup failed.
     */
    public static String getCpuName() {
        return cpuName == null ? StringTable.strings[679] : cpuName;
    }

    /**
     * On the ARB path, deletion goes through glDeleteObjectARB, the same call deleteProgram uses,
     * because shaders and programs share one object type there.
     */
    public static void deleteShader(int shader) {
        if (useArbShaderObjects) {
            ARBShaderObjects.glDeleteObjectARB(shader);
        } else {
            GL20.glDeleteShader(shader);
        }

    }

    /**
     * Binds through the chosen backend and does nothing when framebuffers are unsupported; target
     * should be framebufferBindConst so the token family matches. Framebuffer name 0 returns to
     * the default framebuffer.
     */
    public static void bindFramebuffer(int target, int framebuffer) {
        if (fboSupported) {
            switch (framebufferBackend) {
                case 0:
                    GL30.glBindFramebuffer(target, framebuffer);
                    break;
                case 1:
                    ARBFramebufferObject.glBindFramebuffer(target, framebuffer);
                    break;
                case 2:
                    EXTFramebufferObject.glBindFramebufferEXT(target, framebuffer);
            }
        }

    }

    /**
     * Compiles the source given to shaderSource. Check success with getShaderParameter and
     * compileStatusConst, and read errors with getShaderInfoLog.
     */
    public static void compileShader(int shader) {
        if (useArbShaderObjects) {
            ARBShaderObjects.glCompileShaderARB(shader);
        } else {
            GL20.glCompileShader(shader);
        }

    }

    /**
     * Adds a shader to a program; this has to happen before linkProgram for the shader to take
     * part in the link.
     */
    public static void attachShader(int program, int shader) {
        if (useArbShaderObjects) {
            ARBShaderObjects.glAttachObjectARB(program, shader);
        } else {
            GL20.glAttachShader(program, shader);
        }

    }

    /**
     * Sends shader text held in a ByteBuffer; LWJGL reads the bytes between the buffer's position
     * and limit.
     */
    public static void shaderSource(int shader, ByteBuffer source) {
        if (useArbShaderObjects) {
            ARBShaderObjects.glShaderSourceARB(shader, source);
        } else {
            GL20.glShaderSource(shader, source);
        }

    }

    /**
     * Uploads the remaining bytes of data to the buffer bound at target. usage should come from
     * bufferStaticDrawConst so it belongs to the same ARB or GL15 family as the call.
     */
    public static void bufferData(int target, ByteBuffer data, int usage) {
        if (useArbVertexBufferObject) {
            ARBVertexBufferObject.glBufferDataARB(target, data, usage);
        } else {
            GL15.glBufferData(target, data, usage);
        }

    }

    /**
     * Follows the same -1 rule as genFramebuffer: -1 when fboSupported is false or the backend
     * value is outside 0 to 2.
     */
    public static int genRenderbuffer() {
        if (!fboSupported) {
            return -1;
        } else {
            switch (framebufferBackend) {
                case 0:
                    return GL30.glGenRenderbuffers();
                case 1:
                    return ARBFramebufferObject.glGenRenderbuffers();
                case 2:
                    return EXTFramebufferObject.glGenRenderbuffersEXT();
                default:
                    return -1;
            }
        }
    }

    /**
     * Returns the location that the setUniform methods take, from the ARB or GL20 call according
     * to useArbShaderObjects.
     */
    public static int getUniformLocation(int program, CharSequence name) {
        return useArbShaderObjects ? ARBShaderObjects.glGetUniformLocationARB(program, name) : GL20.glGetUniformLocation(program, name);
    }

    /**
     * LWJGL sets remaining floats divided by nine mat3 values; transpose true reads each matrix in
     * row-major order.
     */
    public static void setUniformMatrix3(int location, boolean transpose, FloatBuffer value) {
        if (useArbShaderObjects) {
            ARBShaderObjects.glUniformMatrix3ARB(location, transpose, value);
        } else {
            GL20.glUniformMatrix3(location, transpose, value);
        }

    }

    /**
     * LWJGL sets remaining floats divided by sixteen mat4 values, so 32 remaining floats set two
     * matrices; transpose true reads them in row-major order.
     */
    public static void setUniformMatrix4(int location, boolean transpose, FloatBuffer value) {
        if (useArbShaderObjects) {
            ARBShaderObjects.glUniformMatrix4ARB(location, transpose, value);
        } else {
            GL20.glUniformMatrix4(location, transpose, value);
        }

    }

    /**
     * Attaches one mipmap level of a texture to the bound framebuffer. attachment should be
     * colorAttachment0Const or depthAttachmentConst from the same family; nothing happens when
     * framebuffers are unsupported.
     */
    public static void framebufferTexture2D(int target, int attachment, int textarget, int texture, int levelOfDetail) {
        if (fboSupported) {
            switch (framebufferBackend) {
                case 0:
                    GL30.glFramebufferTexture2D(target, attachment, textarget, texture, levelOfDetail);
                    break;
                case 1:
                    ARBFramebufferObject.glFramebufferTexture2D(target, attachment, textarget, texture, levelOfDetail);
                    break;
                case 2:
                    EXTFramebufferObject.glFramebufferTexture2DEXT(target, attachment, textarget, texture, levelOfDetail);
            }
        }

    }

    /**
     * Uses glDeleteObjectARB on the ARB path, as deleteShader does, and glDeleteProgram on the
     * core path.
     */
    public static void deleteProgram(int program) {
        if (useArbShaderObjects) {
            ARBShaderObjects.glDeleteObjectARB(program);
        } else {
            GL20.glDeleteProgram(program);
        }

    }

    /**
     * Uses the same count rule as setUniform1f, but with integer values; it reaches the int
     * overload of the same LWJGL call.
     */
    public static void setUniform1i(int location, IntBuffer value) {
        if (useArbShaderObjects) {
            ARBShaderObjects.glUniform1ARB(location, value);
        } else {
            GL20.glUniform1(location, value);
        }

    }

    /**
     * LWJGL sets remaining floats divided by three vec3 values.
     */
    public static void setUniform3f(int location, FloatBuffer value) {
        if (useArbShaderObjects) {
            ARBShaderObjects.glUniform3ARB(location, value);
        } else {
            GL20.glUniform3(location, value);
        }

    }

    /**
     * Attaches a renderbuffer made by genRenderbuffer to the bound framebuffer; renderbuffertarget
     * should be renderbufferConst.
     */
    public static void framebufferRenderbuffer(int target, int attachment, int renderbuffertarget, int renderbuffer) {
        if (fboSupported) {
            switch (framebufferBackend) {
                case 0:
                    GL30.glFramebufferRenderbuffer(target, attachment, renderbuffertarget, renderbuffer);
                    break;
                case 1:
                    ARBFramebufferObject.glFramebufferRenderbuffer(target, attachment, renderbuffertarget, renderbuffer);
                    break;
                case 2:
                    EXTFramebufferObject.glFramebufferRenderbufferEXT(target, attachment, renderbuffertarget, renderbuffer);
            }
        }

    }

    /**
     * Allocates width by height storage for the bound renderbuffer in the given format; target
     * should be renderbufferConst, and nothing happens when framebuffers are unsupported.
     */
    public static void renderbufferStorage(int target, int internalFormat, int width, int height) {
        if (fboSupported) {
            switch (framebufferBackend) {
                case 0:
                    GL30.glRenderbufferStorage(target, internalFormat, width, height);
                    break;
                case 1:
                    ARBFramebufferObject.glRenderbufferStorage(target, internalFormat, width, height);
                    break;
                case 2:
                    EXTFramebufferObject.glRenderbufferStorageEXT(target, internalFormat, width, height);
            }
        }

    }

    /**
     * type should be vertexShaderTypeConst or fragmentShaderTypeConst so the token matches the
     * selected entry point.
     */
    public static int createShader(int type) {
        return useArbShaderObjects ? ARBShaderObjects.glCreateShaderObjectARB(type) : GL20.glCreateShader(type);
    }

    public static boolean isFboShaderReady() {
        return fboShaderReady;
    }

    /**
     * On the ARB path this uses the same info-log call as getShaderInfoLog; on the core path it
     * uses the program-specific one.
     */
    public static String getProgramInfoLog(int program, int maxLength) {
        return useArbShaderObjects ? ARBShaderObjects.glGetInfoLogARB(program, maxLength) : GL20.glGetProgramInfoLog(program, maxLength);
    }

    /**
     * Returns a program handle for attachShader, linkProgram and useProgram, made through the ARB
     * or the GL20 call.
     */
    public static int createProgram() {
        return useArbShaderObjects ? ARBShaderObjects.glCreateProgramObjectARB() : GL20.glCreateProgram();
    }

    /**
     * Sets a single int without a buffer, using the ARB or GL20 scalar call.
     */
    public static void setUniform1iValue(int location, int value) {
        if (useArbShaderObjects) {
            ARBShaderObjects.glUniform1iARB(location, value);
        } else {
            GL20.glUniform1i(location, value);
        }

    }

    /**
     * LWJGL sets remaining floats divided by four mat2 values.
     */
    public static void setUniformMatrix2(int location, boolean transpose, FloatBuffer value) {
        if (useArbShaderObjects) {
            ARBShaderObjects.glUniformMatrix2ARB(location, transpose, value);
        } else {
            GL20.glUniformMatrix2(location, transpose, value);
        }

    }

    /**
     * Deletes one buffer name with the same ARB-or-GL15 choice as genBuffer.
     */
    public static void deleteBuffer(int buffer) {
        if (useArbVertexBufferObject) {
            ARBVertexBufferObject.glDeleteBuffersARB(buffer);
        } else {
            GL15.glDeleteBuffers(buffer);
        }

    }

    /**
     * Installs a program for later drawing; in OpenGL, program 0 means no program is in use.
     */
    public static void useProgram(int program) {
        if (useArbShaderObjects) {
            ARBShaderObjects.glUseProgramObjectARB(program);
        } else {
            GL20.glUseProgram(program);
        }

    }

    /**
     * Combines hardware support with runtime state. It returns true only when DisplayManager
     * reports neither async loading nor multisampling, fboSupported is true, and
     * options.showTooltips is set.
     */
    public static boolean isFboEnabled() {
        return !DisplayManager.isAsyncLoad() && !DisplayManager.isMultisampled() && fboSupported && GameClient2.getInstance().options.showTooltips;
    }

    /**
     * Returns true only when DisplayManager reports no extra display, vboSupported is true, and
     * options.visualDefaults is set.
     */
    public static boolean isVboEnabled() {
        return !DisplayManager.hasExtraDisplay() && vboSupported && GameClient2.getInstance().options.visualDefaults;
    }

    /**
     * Frees one renderbuffer name through the chosen backend; it does nothing when framebuffers
     * are unsupported or the backend value is unknown.
     */
    public static void deleteRenderbuffer(int renderbuffer) {
        if (fboSupported) {
            switch (framebufferBackend) {
                case 0:
                    GL30.glDeleteRenderbuffers(renderbuffer);
                    break;
                case 1:
                    ARBFramebufferObject.glDeleteRenderbuffers(renderbuffer);
                    break;
                case 2:
                    EXTFramebufferObject.glDeleteRenderbuffersEXT(renderbuffer);
            }
        }

    }

    /**
     * Reads an integer program parameter; pair it with linkStatusConst, whose value matches
     * whichever entry point useArbShaderObjects selects.
     */
    public static int getProgramParameter(int program, int pname) {
        return useArbShaderObjects ? ARBShaderObjects.glGetObjectParameteriARB(program, pname) : GL20.glGetProgrami(program, pname);
    }

    /**
     * LWJGL sets remaining ints divided by four ivec4 values.
     */
    public static void setUniform4i(int location, IntBuffer value) {
        if (useArbShaderObjects) {
            ARBShaderObjects.glUniform4ARB(location, value);
        } else {
            GL20.glUniform4(location, value);
        }

    }

    /**
     * LWJGL sets remaining floats divided by two vec2 values; 6 remaining floats set three.
     */
    public static void setUniform2f(int location, FloatBuffer value) {
        if (useArbShaderObjects) {
            ARBShaderObjects.glUniform2ARB(location, value);
        } else {
            GL20.glUniform2(location, value);
        }

    }

    /**
     * Chooses by useArbVertexBufferObject alone, with no vboSupported check like the framebuffer
     * wrappers have, so it calls GL15 whenever the ARB path is off.
     */
    public static int genBuffer() {
        return useArbVertexBufferObject ? ARBVertexBufferObject.glGenBuffersARB() : GL15.glGenBuffers();
    }

    // The callers' other names for the calls above.

    public static void setClientActiveTexture(int texture) { clientActiveTexture(texture); }

    /**
     * Returns the same result as isFboEnabled, with the same four conditions.
     */
    public static boolean isFramebufferEnabled() { return isFboEnabled(); }

    /**
     * Returns the same result as isVboEnabled.
     */
    public static boolean useVbo() { return isVboEnabled(); }
}
