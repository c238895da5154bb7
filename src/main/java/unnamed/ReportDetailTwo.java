/*
 * A Callable that returns the captured stack's damage value as text through String.valueOf. call
 * simply delegates to describe, and the stack is fixed at construction.
 */
package unnamed;

import java.util.concurrent.Callable;

class ReportDetailTwo  implements Callable {
    final ItemStack stack;
    final ItemRenderer2 itemRenderer;

    ReportDetailTwo(ItemRenderer2 itemRenderer, ItemStack stack)
    {
        this.itemRenderer = itemRenderer;
        this.stack = stack;
    }

    public String describe()
    {
        return String.valueOf(this.stack.getDamage());
    }

    @Override
    public Object call()
    {
        return this.describe();
    }
}
