package unnamed;

import java.util.concurrent.Callable;

/**
 * Crash report detail: the damage value of the stack being drawn.
 */
class ItemDataDetail implements Callable<String> {
    final ItemRenderer2 renderer;
    final ItemStack stack;

    ItemDataDetail(ItemRenderer2 renderer, ItemStack stack) {
        this.renderer = renderer;
        this.stack = stack;
    }

    @Override
    public String call() {
        return String.valueOf(this.stack.getDamage());
    }
}
