/*
 * A Callable that returns String.valueOf of the captured stack's isFoil result, so call yields
 * "true" or "false". call simply delegates to describe.
 */
package unnamed;

import java.util.concurrent.Callable;

class ReportDetailFour implements Callable {
    final ItemRenderer2 itemRenderer;
    final ItemStack stack;

    @Override
    public Object call()
    {
        return this.describe();
    }

    public String describe()
    {
        return String.valueOf(this.stack.isFoil());
    }

    ReportDetailFour(ItemRenderer2 itemRenderer, ItemStack stack)
    {
        this.itemRenderer = itemRenderer;
        this.stack = stack;
    }
}
