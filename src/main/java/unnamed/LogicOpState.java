package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Mirrors the logic-op toggle and the last opcode; the opcode starts at GL_COPY.
 */
class LogicOpState
{
    public int opcode;
    public CapabilityToggle logicOp;
    
    LogicOpState() {
        this.logicOp = new CapabilityToggle(GL11.GL_COLOR_LOGIC_OP);
        this.opcode = GL11.GL_COPY;
    }
}
