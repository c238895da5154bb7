/*
 * A Callable that returns the captured stack's tag as text through String.valueOf. A null tag
 * gives "null". call simply delegates to describe.
 */
package unnamed;

import java.util.concurrent.Callable;

class ReportDetailThree implements Callable {
    final ItemStack stack;

    final ItemRenderer2 itemRenderer;

    public String describe()
    {
        return String.valueOf(this.stack.getTag());
    }


    ReportDetailThree(ItemRenderer2 itemRenderer, ItemStack stack)
    {
        this.itemRenderer = itemRenderer;
        this.stack = stack;
    }

    @Override
    public Object call()
    {
        return this.describe();
    }
}
