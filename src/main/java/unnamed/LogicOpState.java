package unnamed;

/**
 * The opcode starts at 5379, so a first logicOp(5379) is skipped.
 */
class LogicOpState
{
    public int opcode;
    public CapabilityToggle logicOp;
    
    LogicOpState() {
        this.logicOp = new CapabilityToggle(3058);
        this.opcode = 5379;
    }
}
