package unnamed;

import java.util.concurrent.Callable;

/**
 * Crash report detail: the tag of the stack being drawn.
 */
class ItemTagDetail implements Callable<String> {
    final ItemRenderer2 renderer;
    final ItemStack stack;

    ItemTagDetail(ItemRenderer2 renderer, ItemStack stack) {
        this.renderer = renderer;
        this.stack = stack;
    }

    @Override
    public String call() {
        return String.valueOf(this.stack.getTag());
    }
}
