/*
 * Switches shader programs and fixed-function GL state around the stages of a frame, using the
 * static flags, program table and texture handles kept in AttribLocations. Small helpers pick a
 * program per render stage or terrain layer, and paired helpers enable and disable the extra
 * vertex attribute arrays whose layout setupVertexPointers describes as a 56-byte interleaved
 * record. When its countdown runs out, renderShadowPass binds the shadow framebuffer and draws
 * terrain layers and entities from the shadow view. It then optionally builds mipmaps, rebinds the
 * main framebuffer and pops the matrices it pushed. While the pass runs it sets isShadowPass,
 * which makes the layer helpers below do nothing.
 */
package unnamed;

import java.nio.IntBuffer;

import org.lwjgl.opengl.EXTFramebufferObject;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

/**
 * Static render-state helpers for the shader pipeline: program switches around render stages,
 * vertex attribute setup, layer rendering and the shadow pass.
 */
public class FramebufferPipeline {

    /**
     * Only while shaders are active: it sets stateDirty and then calls disableStencilWrite, which
     * switches to the TERRAIN program. With shaders off nothing happens.
     */
    public static void markStateDirty() {
        if (AttribLocations.shadersActive) {
            AttribLocations.stateDirty = true;
            FramebufferPipeline.disableStencilWrite();
        }
    }

    /** Selects program 19 or 16 while shaders are active, program 0 otherwise. */
    public static void selectRenderState() {
        if (AttribLocations.shadersActive) {
            // useAlternateProgram chooses between HAND and ENTITIES. With shaders off the NONE
            // slot is selected instead.
            if (AttribLocations.useAlternateProgram()) {
                AttribLocations.useProgram(AttribLocations.HAND);
            } else {
                AttribLocations.useProgram(AttribLocations.ENTITIES);
            }
        } else {
            AttribLocations.useProgram(AttribLocations.NONE);
        }
    }

    /**
     * Unlike most neighbouring helpers, it selects ARMOR_GLINT without checking shadersActive.
     */
    public static void resetRenderState() {
        AttribLocations.useProgram(AttribLocations.ARMOR_GLINT);
    }

    /**
     * Depth writes are turned back on before TEXTURED_LIT is selected. With shaders off the depth
     * mask is left as it was.
     */
    public static void enableDepthMask() {
        if (AttribLocations.shadersActive) {
            GlStateManager.depthMask(true);
            AttribLocations.useProgram(AttribLocations.TEXTURED_LIT);
        }
    }

    /**
     * Only a program switch to TERRAIN while shaders are active; no stencil call is made here.
     */
    public static void disableStencilTest() {
        if (AttribLocations.shadersActive) {
            AttribLocations.useProgram(AttribLocations.TERRAIN);
        }
    }

    /**
     * Selects the same program as enableDepthMask but leaves the depth mask untouched.
     */
    public static void enableBlendState() {
        if (AttribLocations.shadersActive) {
            AttribLocations.useProgram(AttribLocations.TEXTURED_LIT);
        }
    }

    /**
     * Switches to program 11; when that resolves to the same program as 7, falls back to the
     * default draw buffers and disables depth writes.
     */
    public static void endStencilWrite() {
        if (AttribLocations.shadersActive) {
            AttribLocations.useProgram(AttribLocations.DAMAGED_BLOCK);
            // Compares the resolved GL ids, not the slot indexes. When both slots hold the same
            // id, draw buffers fall back to defaultDrawBuffers and depth writes stop. The mask is
            // not restored here, so a later call such as enableDepthMask has to turn it back on.
            if (AttribLocations.programIds[AttribLocations.DAMAGED_BLOCK] == AttribLocations.programIds[AttribLocations.TERRAIN]) {
                AttribLocations.setDrawBuffers(AttribLocations.defaultDrawBuffers);
                GlStateManager.depthMask(false);
            }
        }
    }

    /**
     * Same body as disableStencilTest; markStateDirty also reaches the TERRAIN switch through
     * here.
     */
    public static void disableStencilWrite() {
        if (AttribLocations.shadersActive) {
            AttribLocations.useProgram(AttribLocations.TERRAIN);
        }
    }

    /** Sets up the interleaved 56-byte vertex layout, including the extra shader attributes. */
    public static void setupVertexPointers() {
        // Offsets are byte offsets into the bound array buffer, with stride 56: position at 0-11
        // (3 floats), colour at 12-15 (4 bytes), unit 0 texcoord at 16-23 (2 floats), unit 1
        // texcoord at 24-27 (2 shorts), normal at 28-30 plus a pad byte, mid texcoord at 32-39,
        // tangent at 40-47 and entity data at 48-53. Bytes 54-55 are unused.
        GL11.glVertexPointer(3, GL11.GL_FLOAT, 56, 0L);
        GL11.glColorPointer(4, GL11.GL_UNSIGNED_BYTE, 56, 12L);
        GL11.glTexCoordPointer(2, GL11.GL_FLOAT, 56, 16L);
        // glTexCoordPointer applies to the client-active unit, so unit 1 is selected for the short
        // pair at offset 24. Unit 0 is then restored so later texcoord calls hit unit 0.
        GlCompat.setClientActiveTexture(GlCompat.texture1UnitConst);
        GL11.glTexCoordPointer(2, GL11.GL_SHORT, 56, 24L);
        GlCompat.setClientActiveTexture(GlCompat.texture0UnitConst);
        GL11.glNormalPointer(GL11.GL_BYTE, 56, 28L);
        // normalized is false, so short tangent and entity values reach the shader as plain
        // floats; for example, a short 300 arrives as 300.0.
        GL20.glVertexAttribPointer(AttribLocations.midTexCoordAttrib, 2, GL11.GL_FLOAT, false, 56, 32L);
        GL20.glVertexAttribPointer(AttribLocations.tangentAttrib, 4, GL11.GL_SHORT, false, 56, 40L);
        GL20.glVertexAttribPointer(AttribLocations.entityAttrib, 3, GL11.GL_SHORT, false, 56, 48L);
    }

    /**
     * Goes through translateMatrix, which only calls setPosition on the frustum.
     */
    public static void setFrustumPosition(Frustum matrix, double x, double y, double z) { translateMatrix(matrix, x, y, z); }

    /**
     * These four one-line entry points pass their arguments unchanged to helpers further down, and
     * the helper decides what runs; for example, renderHand lands in renderPostProcessLayer.
     */
    public static void renderWeatherPass(GameRenderer renderer, float partialTicks) { renderLayerUnshadowed(renderer, partialTicks); }

    public static void renderHandPrepass(GameRenderer renderer, float partialTicks) { renderOverlayLayer(renderer, partialTicks); }

    public static void renderHand(GameRenderer renderer, float partialTicks) { renderPostProcessLayer(renderer, partialTicks); }

    public static void renderItemInHand(HandRenderer itemRenderer, float partialTicks, boolean flag) { renderDepthPass(itemRenderer, partialTicks, flag); }

    /** Terrain layers: solid, cutout with mipmaps, cutout, then back to the general terrain program. */
    public static void beginSolidLayer() {
        AttribLocations.useProgram(AttribLocations.TERRAIN_SOLID);
    }

    public static void beginCutoutMippedLayer() {
        AttribLocations.useProgram(AttribLocations.TERRAIN_CUTOUT_MIP);
    }

    public static void beginCutoutLayer() {
        AttribLocations.useProgram(AttribLocations.TERRAIN_CUTOUT);
    }

    /**
     * Like the three begin helpers, it switches programs without checking shadersActive.
     */
    public static void endCutoutLayer() {
        AttribLocations.useProgram(AttribLocations.TERRAIN);
    }

    public static void translateMatrix(Frustum matrix, double x, double y, double z) {
        matrix.setPosition(x, y, z);
    }

    /**
     * Culling is turned off for shader layers here and turned on again in disableVertexArrays. The
     * two calls must be paired with the same blockRenderType, or cull state is left changed.
     */
    public static void enableVertexArrays(OffsetType blockRenderType) {
        if (AttribLocations.isShaderLayer(blockRenderType)) {
            GlStateManager.disableCull();
        }

        // useVbo is checked again in disableVertexArrays. If its result differs between the two
        // calls, these arrays stay enabled.
        if (GlCompat.useVbo()) {
            // GL_NORMAL_ARRAY is enabled together with the three extra attributes,
            // and only when VBOs are in use.
            GL11.glEnableClientState(GL11.GL_NORMAL_ARRAY);
            GL20.glEnableVertexAttribArray(AttribLocations.midTexCoordAttrib);
            GL20.glEnableVertexAttribArray(AttribLocations.tangentAttrib);
            GL20.glEnableVertexAttribArray(AttribLocations.entityAttrib);
        }
    }

    public static void disableVertexArrays(OffsetType blockRenderType) {
        if (GlCompat.useVbo()) {
            GL11.glDisableClientState(GL11.GL_NORMAL_ARRAY);
            GL20.glDisableVertexAttribArray(AttribLocations.midTexCoordAttrib);
            GL20.glDisableVertexAttribArray(AttribLocations.tangentAttrib);
            GL20.glDisableVertexAttribArray(AttribLocations.entityAttrib);
        }

        if (AttribLocations.isShaderLayer(blockRenderType)) {
            GlStateManager.enableCull();
        }
    }

    /**
     * pass goes into the argument slot where renderShadowPass passes its frame counter.
     */
    public static void dispatchRenderPass(
            RenderGlobal renderGlobal,
            Entity entity,
            double partialTicks,
            Frustum camera,
            int pass,
            boolean flag) {
        renderGlobal.setupTerrain(entity, partialTicks, camera, pass, flag);
    }

    /**
     * Counts down to the next shadow pass; when due, renders the scene into the shadow
     * framebuffer, then generates mipmaps for the shadow textures when enabled and restores
     * the main framebuffer.
     */
    public static void renderShadowPass(GameRenderer renderer, float partialTicks) {
        // With no shadow depth textures the countdown is never decremented. Otherwise it drops
        // once per call and the pass runs when it reaches 0 or below. For example, with interval 3
        // the countdown is reset to 3, the next calls give 2 and 1 and skip, and the third call
        // reaches 0 and renders. An interval of 1 or less renders on every call.
        if (AttribLocations.shadowDepthTextureCount > 0 && --AttribLocations.shadowPassCountdown <= 0) {
            GameClient2 gameClient = GameClient2.getInstance();
            gameClient.profiler.endStartSection(ClassNameTable.entries[0x39d & ~0x5ee2]);
            RenderGlobal renderGlobal = gameClient.debugOverlay;

            AttribLocations.isShadowPass = true;
            AttribLocations.shadowPassCountdown = AttribLocations.shadowPassInterval;
            // The perspective is saved and forced to 1 for the pass, and restored after the
            // translucent layer. As a result, the thirdPersonView == 2 test passed to
            // ActiveRenderInfo.update is false here.
            AttribLocations.savedPerspective = gameClient.options.thirdPersonView;
            gameClient.options.thirdPersonView = 1;
            AttribLocations.checkGlError(ClassNameTable.entries[~0x7ae1 & 0x19e]);
            // Both matrix stacks are pushed so the shadow matrices set up below can be discarded
            // by matching pops at the end, in reverse order.
            GL11.glMatrixMode(GL11.GL_PROJECTION);
            GL11.glPushMatrix();
            GL11.glMatrixMode(GL11.GL_MODELVIEW);
            GL11.glPushMatrix();
            gameClient.profiler.endStartSection(ArgStrings.entries[~0x7eaf & 0x211a]);
            // Binding comes first because the draw-buffer, read-buffer and attachment calls below
            // apply to the currently bound framebuffer.
            EXTFramebufferObject.glBindFramebufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, AttribLocations.shadowFramebuffer);
            AttribLocations.checkGlError(ClassNameTable.entries[0x39f & 0x691f]);
            AttribLocations.useProgram(AttribLocations.SHADOW);
            gameClient.profiler.endStartSection(ClassNameTable.entries[~0x7ecd & 0x6520]);

            renderer.setupCameraTransform(partialTicks);
            AttribLocations.setupShadowMatrices(partialTicks);
            ActiveRenderInfo.update(gameClient.player, gameClient.options.thirdPersonView == 2);

            AttribLocations.checkGlError(ClassNameTable.entries[~0x64de & 0x4536]);
            GL20.glDrawBuffers(AttribLocations.shadowDrawBuffers);
            AttribLocations.checkGlError(ClassNameTable.entries[~0x5e46 & 0xb27]);
            GL11.glReadBuffer(GL11.GL_NONE);
            AttribLocations.checkGlError(ClassNameTable.entries[0x6523 & 0x97e]);
            // Depth texture 0 is reattached on every pass; colour texture 0 is attached only when
            // at least one colour texture exists.
            EXTFramebufferObject.glFramebufferTexture2DEXT(
                    EXTFramebufferObject.GL_FRAMEBUFFER_EXT, EXTFramebufferObject.GL_DEPTH_ATTACHMENT_EXT, GL11.GL_TEXTURE_2D, AttribLocations.shadowDepthTextures.get(0), 0);

            if (AttribLocations.shadowColorTextureCount != 0) {
                EXTFramebufferObject.glFramebufferTexture2DEXT(
                        EXTFramebufferObject.GL_FRAMEBUFFER_EXT, EXTFramebufferObject.GL_COLOR_ATTACHMENT0_EXT, GL11.GL_TEXTURE_2D, AttribLocations.shadowColorTextures.get(0), 0);
            }

            AttribLocations.checkFramebufferStatus(ClassNameTable.entries[0x92b & ~0x6e9c]);
            GL11.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
            // Clears to white and clears colour only when a colour texture was attached; with a
            // count of 0 only the depth bit is cleared.
            GL11.glClear(AttribLocations.shadowColorTextureCount != 0 ? GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT : GL11.GL_DEPTH_BUFFER_BIT);
            AttribLocations.checkGlError(ArgStrings.entries[0x2932 & ~0x6e6f]);
            gameClient.profiler.endStartSection(ClassNameTable.entries[0x92c & 0x366]);

            Transform2 transform = FrustumCuller.getInstance();
            gameClient.profiler.endStartSection(ClassNameTable.entries[0x2135 & ~0x7ed2]);
            // The frustum is placed at the view entity's interpolated position, lastTick + (pos -
            // lastTick) * partialTicks. For example, lastTickPosX 10, posX 12 and partialTicks
            // 0.25 give 10.5.
            Frustum matrix = new Frustum(transform);

            Entity entity = gameClient.getRenderViewEntity();
            matrix.setPosition(
                    entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * partialTicks,
                    entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * partialTicks,
                    entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * partialTicks);

            GlStateManager.shadeModel(GL11.GL_SMOOTH);
            GlStateManager.enableDepth();
            GlStateManager.depthFunc(GL11.GL_LEQUAL);
            GlStateManager.depthMask(true);
            GlStateManager.colorMask(true, true, true, true);
            GlStateManager.disableCull();

            gameClient.profiler.endStartSection(ClassNameTable.entries[0x1936 & 0x567]);
            gameClient.getTextureManager().bindTexture(SpriteAtlas.LOCATION_BLOCKS);
            gameClient.profiler.endStartSection(ClassNameTable.entries[0xb67 & ~0x5ad0]);

            // setupTerrain receives the value read before the increment: a counter of 7 is passed
            // as 7 and the renderer keeps 8.
            int frameCounter = renderer.renderFrameCounter;
            renderer.renderFrameCounter = frameCounter + 1;
            renderGlobal.setupTerrain(entity, partialTicks, matrix, frameCounter, gameClient.player.isSpectator());
            gameClient.profiler.endStartSection(ClassNameTable.entries[0x59a8 & 0x12b]);
            gameClient.profiler.endStartSection(ClassNameTable.entries[0x6369 & 0x1139]);
            GlStateManager.matrixMode(GL11.GL_MODELVIEW);
            GlStateManager.pushMatrix();
            // The alpha test is off for the solid layer and back on for both cutout layers.
            GlStateManager.disableAlpha();
            renderGlobal.renderBlockLayer(OffsetType.SOLID, partialTicks, 2, entity);
            AttribLocations.checkGlError(ClassNameTable.entries[~0x7ad4 & 0x237e]);
            GlStateManager.enableAlpha();
            renderGlobal.renderBlockLayer(OffsetType.CUTOUT_MIPPED, partialTicks, 2, entity);
            AttribLocations.checkGlError(ClassNameTable.entries[0x36b & 0x21ab]);
            // Blur and mipmap are switched off on the block atlas only for the CUTOUT layer, then
            // restoreLastBlurMipmap puts back the prior setting.
            gameClient.getTextureManager().getTexture(SpriteAtlas.LOCATION_BLOCKS).setBlurMipmap(false, false);
            renderGlobal.renderBlockLayer(OffsetType.CUTOUT, partialTicks, 2, entity);
            AttribLocations.checkGlError(ClassNameTable.entries[0x273e & 0x49ec]);
            gameClient.getTextureManager().getTexture(SpriteAtlas.LOCATION_BLOCKS).restoreLastBlurMipmap();
            GlStateManager.shadeModel(GL11.GL_FLAT);
            GlStateManager.alphaFunc(GL11.GL_GREATER, 0.1f);
            GlStateManager.matrixMode(GL11.GL_MODELVIEW);
            // Popping and re-pushing gives entity rendering a fresh copy of the modelview matrix
            // saved before the terrain layers.
            GlStateManager.popMatrix();
            GlStateManager.pushMatrix();
            gameClient.profiler.endStartSection(ClassNameTable.entries[~0x2ec2 & 0xd6d]);
            renderGlobal.renderEntities(entity, matrix, partialTicks);
            AttribLocations.checkGlError(ClassNameTable.entries[0x16d & 0x513d]);
            GlStateManager.matrixMode(GL11.GL_MODELVIEW);
            GlStateManager.popMatrix();
            GlStateManager.depthMask(true);
            GlStateManager.disableBlend();
            GlStateManager.enableCull();
            GlStateManager.blendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
            GlStateManager.alphaFunc(GL11.GL_GREATER, 0.1f);

            // Copy the first shadow pass into the second depth texture
            if (AttribLocations.shadowDepthTextureCount >= 2) {
                // The copy goes into whatever texture is bound on unit 5 and covers shadowMapWidth
                // by shadowMapHeight from the origin. Unit 0 is made active again right after.
                GlStateManager.setActiveTexture(GL13.GL_TEXTURE5);
                AttribLocations.checkGlError(ClassNameTable.entries[0x3ef & 0x492e]);
                GL11.glCopyTexSubImage2D(
                        GL11.GL_TEXTURE_2D, 0, 0, 0, 0, 0, AttribLocations.shadowMapWidth, AttribLocations.shadowMapHeight);
                AttribLocations.checkGlError(ClassNameTable.entries[0x116f & 0x612f]);
                GlStateManager.setActiveTexture(GL13.GL_TEXTURE0);
            }

            GlStateManager.disableBlend();
            GlStateManager.depthMask(true);
            gameClient.getTextureManager().bindTexture(SpriteAtlas.LOCATION_BLOCKS);
            GlStateManager.shadeModel(GL11.GL_SMOOTH);
            AttribLocations.checkGlError(ClassNameTable.entries[0x570 & ~0x76c4]);
            // Draw buffers and framebuffer status are set and checked again before the optional
            // translucent layer draws.
            GL20.glDrawBuffers(AttribLocations.shadowDrawBuffers);
            AttribLocations.checkGlError(ClassNameTable.entries[0x4339 & 0x11b3]);
            AttribLocations.checkFramebufferStatus(ClassNameTable.entries[0x1134 & 0x338]);

            // The translucent layer is drawn into the shadow map only when
            // renderTranslucentShadows says so.
            if (AttribLocations.renderTranslucentShadows()) {
                gameClient.profiler.endStartSection(ClassNameTable.entries[0x3132 & ~0x7ecd]);
                renderGlobal.renderBlockLayer(OffsetType.TRANSLUCENT, partialTicks, 2, entity);
                AttribLocations.checkGlError(ClassNameTable.entries[0x7fa & 0x932]);
            }

            GlStateManager.shadeModel(GL11.GL_FLAT);
            GlStateManager.depthMask(true);
            GlStateManager.enableCull();
            GlStateManager.disableBlend();
            GL11.glFlush();
            AttribLocations.checkGlError(ClassNameTable.entries[0x533 & 0x393b]);
            // The pass flag and perspective are restored before mipmap work, so the layer helpers
            // work again from here on.
            AttribLocations.isShadowPass = false;
            gameClient.options.thirdPersonView = AttribLocations.savedPerspective;
            gameClient.profiler.endStartSection(ClassNameTable.entries[0xb35 & 0x55f4]);

            // Each texture gets mipmaps only if its own flag is set. The units used are 4 and 5
            // for depth textures 0 and 1, and 13 and 14 for colour textures 0 and 1. The min
            // filter is nearest-mipmap-nearest when the matching Nearest flag is set, else
            // linear-mipmap-linear. The textures stay bound on those units.
            if (AttribLocations.shadowMipmapsEnabled) {
                if (AttribLocations.shadowDepthTextureCount >= 1) {
                    if (AttribLocations.shadowDepthMipmap[0]) {
                        GlStateManager.setActiveTexture(GL13.GL_TEXTURE4);
                        GlStateManager.bindTexture(AttribLocations.shadowDepthTextures.get(0));
                        GL30.glGenerateMipmap(GL11.GL_TEXTURE_2D);
                        GL11.glTexParameteri(
                                GL11.GL_TEXTURE_2D,
                                GL11.GL_TEXTURE_MIN_FILTER,
                                AttribLocations.shadowDepthNearest[0] ? GL11.GL_NEAREST_MIPMAP_NEAREST : GL11.GL_LINEAR_MIPMAP_LINEAR);
                    }

                    // The second texture also needs a count of at least 2, so index 1 of the flag
                    // arrays is read only then.
                    if (AttribLocations.shadowDepthTextureCount >= 2 && AttribLocations.shadowDepthMipmap[1]) {
                        GlStateManager.setActiveTexture(GL13.GL_TEXTURE5);
                        GlStateManager.bindTexture(AttribLocations.shadowDepthTextures.get(1));
                        GL30.glGenerateMipmap(GL11.GL_TEXTURE_2D);
                        GL11.glTexParameteri(
                                GL11.GL_TEXTURE_2D,
                                GL11.GL_TEXTURE_MIN_FILTER,
                                AttribLocations.shadowDepthNearest[1] ? GL11.GL_NEAREST_MIPMAP_NEAREST : GL11.GL_LINEAR_MIPMAP_LINEAR);
                    }

                    // Unit 0 is made active again after each group so later binds go to the
                    // default unit.
                    GlStateManager.setActiveTexture(GL13.GL_TEXTURE0);
                }

                if (AttribLocations.shadowColorTextureCount >= 1) {
                    if (AttribLocations.shadowColorMipmap[0]) {
                        GlStateManager.setActiveTexture(GL13.GL_TEXTURE13);
                        GlStateManager.bindTexture(AttribLocations.shadowColorTextures.get(0));
                        GL30.glGenerateMipmap(GL11.GL_TEXTURE_2D);
                        GL11.glTexParameteri(
                                GL11.GL_TEXTURE_2D,
                                GL11.GL_TEXTURE_MIN_FILTER,
                                AttribLocations.shadowColorNearest[0] ? GL11.GL_NEAREST_MIPMAP_NEAREST : GL11.GL_LINEAR_MIPMAP_LINEAR);
                    }

                    if (AttribLocations.shadowColorTextureCount >= 2 && AttribLocations.shadowColorMipmap[1]) {
                        GlStateManager.setActiveTexture(GL13.GL_TEXTURE14);
                        GlStateManager.bindTexture(AttribLocations.shadowColorTextures.get(1));
                        GL30.glGenerateMipmap(GL11.GL_TEXTURE_2D);
                        GL11.glTexParameteri(
                                GL11.GL_TEXTURE_2D,
                                GL11.GL_TEXTURE_MIN_FILTER,
                                AttribLocations.shadowColorNearest[1] ? GL11.GL_NEAREST_MIPMAP_NEAREST : GL11.GL_LINEAR_MIPMAP_LINEAR);
                    }

                    GlStateManager.setActiveTexture(GL13.GL_TEXTURE0);
                }
            }

            AttribLocations.checkGlError(ClassNameTable.entries[0xb34 & 0x5576]);
            // The main framebuffer and its full viewport are restored. activeDrawBuffers is set to
            // null, and renderDepthPass reads this field as the set to restore.
            EXTFramebufferObject.glBindFramebufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, AttribLocations.mainFramebuffer);
            GL11.glViewport(0, 0, AttribLocations.renderWidth, AttribLocations.renderHeight);
            AttribLocations.activeDrawBuffers = null;
            gameClient.getTextureManager().bindTexture(SpriteAtlas.LOCATION_BLOCKS);
            AttribLocations.useProgram(AttribLocations.TERRAIN);
            // Pops modelview and then projection, matching the pushes at the start, and leaves the
            // matrix mode on modelview.
            GL11.glMatrixMode(GL11.GL_MODELVIEW);
            GL11.glPopMatrix();
            GL11.glMatrixMode(GL11.GL_PROJECTION);
            GL11.glPopMatrix();
            GL11.glMatrixMode(GL11.GL_MODELVIEW);
            AttribLocations.checkGlError(ClassNameTable.entries[0x13d & ~0x2a8a]);
        }
    }

    /** Renders the layer without shadows; skipped during the shadow pass. */
    public static void renderLayerUnshadowed(GameRenderer renderer, float partialTicks) {
        // Does nothing while the shadow pass is running. Otherwise beginUnshadowedLayer and
        // endUnshadowedLayer bracket the render call.
        if (!AttribLocations.isShadowPass) {
            AttribLocations.beginUnshadowedLayer();
            renderer.renderLayer(partialTicks, false, true, false);
            AttribLocations.endUnshadowedLayer();
        }
    }

    /** Renders the overlay layer unless in the shadow pass or the overlay is disabled. */
    public static void renderOverlayLayer(GameRenderer renderer, float partialTicks) {
        // The colour is reset to opaque white before drawing so a colour left by earlier draws
        // does not tint the layer.
        if (!AttribLocations.isShadowPass && !AttribLocations.isOverlayDisabled()) {
            AttribLocations.prepareLayer();
            AttribLocations.beginLayer();
            GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            renderer.renderLayer(partialTicks, true, false, false);
            AttribLocations.endLayer();
        }
    }

    /** Renders the post-process layer; skipped during the shadow pass. */
    public static void renderPostProcessLayer(GameRenderer renderer, float partialTicks) {
        if (!AttribLocations.isShadowPass) {
            AttribLocations.prepareLayer();
            // Unlike renderOverlayLayer, blending is enabled before beginLayer, there is no
            // overlay check, and the last renderLayer flag is true. Blend is not turned off here
            // afterwards.
            GlStateManager.enableBlend();
            AttribLocations.beginLayer();
            GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            renderer.renderLayer(partialTicks, true, false, true);
            AttribLocations.endLayer();
        }
    }

    /**
     * Optionally renders the item once with an always-pass depth test into its own draw buffers,
     * then renders it normally.
     */
    public static void renderDepthPass(
            HandRenderer itemRenderer, float partialTicks, boolean flag) {
        // Depth writes are turned on whether or not the extra depth pass runs.
        GlStateManager.depthMask(true);

        if (flag) {
            GlStateManager.depthFunc(GL11.GL_ALWAYS);
            GL11.glPushMatrix();
            // The current draw buffers are saved and swapped for itemDepthDrawBuffers, with
            // isItemDepthPass set only around this render. With GL_ALWAYS the item writes depth
            // whatever the scene depth is. Everything is put back before the normal draw.
            IntBuffer savedBuffer = AttribLocations.activeDrawBuffers;
            AttribLocations.setDrawBuffers(AttribLocations.itemDepthDrawBuffers);
            AttribLocations.isItemDepthPass = true;
            itemRenderer.renderItemInFirstPerson(partialTicks);
            AttribLocations.isItemDepthPass = false;
            AttribLocations.setDrawBuffers(savedBuffer);
            GL11.glPopMatrix();
        }

        // The normal render always runs with GL_LEQUAL and opaque white colour, and it leaves the
        // depth function at GL_LEQUAL.
        GlStateManager.depthFunc(GL11.GL_LEQUAL);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        itemRenderer.renderItemInFirstPerson(partialTicks);
    }
}
