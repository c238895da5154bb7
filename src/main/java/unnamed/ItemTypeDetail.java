package unnamed;

import java.util.concurrent.Callable;

/**
 * Crash report detail: the item of the stack being drawn.
 */
class ItemTypeDetail implements Callable<String> {
    final ItemRenderer2 renderer;
    final ItemStack stack;

    ItemTypeDetail(ItemRenderer2 renderer, ItemStack stack) {
        this.renderer = renderer;
        this.stack = stack;
    }

    @Override
    public String call() {
        return String.valueOf(this.stack.getItem());
    }
}
