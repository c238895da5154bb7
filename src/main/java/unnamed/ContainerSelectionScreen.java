package unnamed;

import io.netty.buffer.Unpooled;

/**
 * The beacon: one button per effect its pyramid's levels offer (the primary effects of levels one
 * to three on the left, the secondary of level four on the right, which may also repeat the chosen
 * primary as a stronger one), the payment slot, confirm (-1) and cancel (-2). Confirm sends the
 * choice to the server, which takes the payment.
 */
public class ContainerSelectionScreen extends AbstractContainerScreen {
    private static final ResourceLocation TEXTURE = new ResourceLocation(StringTable3.strings[~0x5c54 & 0xbf6]);
    private final IContainerInventory beacon;
    private GuiButton confirmButton;
    private boolean buttonsAdded;

    public ContainerSelectionScreen(IContainerInventory playerInventory, IContainerInventory beacon) {
        super(new BeaconContainer(playerInventory, beacon));
        this.beacon = beacon;
        this.xSize = 230;
        this.ySize = 219;
    }

    @Override
    public void initGui() {
        super.initGui();
        this.confirmButton = new IconButton(-1, this.guiLeft + 164, this.guiTop + 107, 90, 220);
        this.buttons.add(this.confirmButton);
        this.buttons.add(new IconButton(-2, this.guiLeft + 190, this.guiTop + 107, 112, 220));
        this.buttonsAdded = false;
        this.confirmButton.enabled = false;
    }

    @Override
    public void updateScreen() {
        super.updateScreen();
        int levels = this.beacon.getSlotStackLimit(0);
        int primary = this.beacon.getSlotStackLimit(1);

        // The effect buttons appear once the beacon's level has come from the server.
        if (!this.buttonsAdded && levels > 0) {
            this.buttonsAdded = true;

            for (int level = 0; level <= 2; ++level) {
                StatusEffect2[] effects = BeaconBlockEntity.effectsByLevel[level];
                int width = effects.length * 22 + (effects.length - 1) * 2;

                for (int i = 0; i < effects.length; ++i) {
                    EffectButton button = new EffectButton(level << 8 | effects[i].getId(), this.guiLeft + 76 + i * 24 - width / 2, this.guiTop + 22 + level * 25, effects[i], level);
                    button.enabled = level < levels;
                    this.buttons.add(button);
                }
            }

            StatusEffect2[] fourth = BeaconBlockEntity.effectsByLevel[3];
            int width = (fourth.length + 1) * 22 + fourth.length * 2;

            for (int i = 0; i < fourth.length; ++i) {
                EffectButton button = new EffectButton(3 << 8 | fourth[i].getId(), this.guiLeft + 167 + i * 24 - width / 2, this.guiTop + 47, fourth[i], 3);
                button.enabled = levels >= 4;
                this.buttons.add(button);
            }

            if (primary > 0) {
                EffectButton button = new EffectButton(3 << 8 | primary, this.guiLeft + 167 + fourth.length * 24 - width / 2, this.guiTop + 47, StatusEffect2.byId[primary], 3);
                button.enabled = levels >= 4;
                this.buttons.add(button);
            }
        }

        this.confirmButton.enabled = this.beacon.getStackInSlot(0) != null && primary > 0;
    }

    @Override
    protected void buttonClicked(GuiButton button) {
        if (button.id == -2) {
            this.mc.setScreen(null);
        } else if (button.id == -1) {
            PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
            buffer.writeInt(this.beacon.getSlotStackLimit(1));
            buffer.writeInt(this.beacon.getSlotStackLimit(2));
            this.mc.player.connection.sendPacket(new BufferedPayload(StringTable3.strings[0x43bf & 0x17df], buffer));
            this.mc.setScreen(null);
        } else if (button instanceof EffectButton) {
            if (((EffectButton) button).selected) {
                return;
            }

            int effect = button.id & 255;
            int level = button.id >> 8;
            this.beacon.setField(level < 3 ? 1 : 2, effect);
            this.buttons.clear();
            this.initGui();
            this.updateScreen();
        }
    }

    @Override
    protected void drawForeground(int mouseX, int mouseY) {
        for (GuiButton button : this.buttons) {
            if (button.isHovered() && button instanceof EffectButton) {
                this.drawHoveringText(Translator.translate(((EffectButton) button).effect.getName()), mouseX - this.guiLeft, mouseY - this.guiTop);
                break;
            }
        }
    }

    @Override
    protected void drawBackground(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.mc.getTextureManager().bindTexture(TEXTURE);
        this.drawTexturedModalRect(this.guiLeft, this.guiTop, 0, 0, this.xSize, this.ySize);
    }

    /** A square button drawn from the beacon's texture: its frame, and an icon over it. */
    class IconButton extends GuiButton {
        private final int iconU;
        private final int iconV;
        boolean selected;

        IconButton(int id, int x, int y, int iconU, int iconV) {
            super(id, x, y, 22, 22, "");
            this.iconU = iconU;
            this.iconV = iconV;
        }

        @Override
        public void drawButton(GameClient2 mc, int mouseX, int mouseY) {
            if (!this.visible) {
                return;
            }

            mc.getTextureManager().bindTexture(TEXTURE);
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            this.hovered = mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this.width && mouseY < this.yPosition + this.height;
            int u = 0;

            if (!this.enabled) {
                u += this.width * 2;
            } else if (this.selected) {
                u += this.width;
            } else if (this.hovered) {
                u += this.width * 3;
            }

            this.drawTexturedModalRect(this.xPosition, this.yPosition, u, 219, this.width, this.height);
            this.drawIcon(mc);
        }

        void drawIcon(GameClient2 mc) {
            this.drawTexturedModalRect(this.xPosition + 2, this.yPosition + 2, this.iconU, this.iconV, 18, 18);
        }
    }

    /** An effect to choose: its icon comes from the inventory texture's effect icons. */
    class EffectButton extends IconButton {
        final StatusEffect2 effect;

        EffectButton(int id, int x, int y, StatusEffect2 effect, int level) {
            super(id, x, y, 0, 0);
            this.effect = effect;
        }

        @Override
        public void drawButton(GameClient2 mc, int mouseX, int mouseY) {
            int level = this.id >> 8;
            this.selected = (this.id & 255) == ContainerSelectionScreen.this.beacon.getSlotStackLimit(level < 3 ? 1 : 2);
            super.drawButton(mc, mouseX, mouseY);
        }

        @Override
        void drawIcon(GameClient2 mc) {
            mc.getTextureManager().bindTexture(BACKGROUND_TEXTURE);
            int icon = this.effect.getIconIndex();
            this.drawTexturedModalRect(this.xPosition + 2, this.yPosition + 2, icon % 8 * 18, 198 + icon / 8 * 18, 18, 18);
        }
    }
}
