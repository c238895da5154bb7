/*
 * A Callable that returns the captured stack's item as text through String.valueOf. A null item
 * gives "null". call simply delegates to describe.
 */
package unnamed;

import java.util.concurrent.Callable;

class ReportDetailOne implements Callable
{
    final ItemStack stack;

    final ItemRenderer2 itemRenderer;

    ReportDetailOne(ItemRenderer2 itemRenderer, ItemStack stack)
    {
        this.itemRenderer = itemRenderer;
        this.stack = stack;
    }

    public String describe()
    {
        return String.valueOf(this.stack.getItem());
    }

    @Override
    public Object call()
    {
        return this.describe();
    }
}
