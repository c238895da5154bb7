package unnamed;

import java.util.concurrent.Callable;

/**
 * Crash report detail: whether the stack being drawn has the enchantment glint.
 */
class ItemFoilDetail implements Callable<String> {
    final ItemRenderer2 renderer;
    final ItemStack stack;

    ItemFoilDetail(ItemRenderer2 renderer, ItemStack stack) {
        this.renderer = renderer;
        this.stack = stack;
    }

    @Override
    public String call() {
        return String.valueOf(this.stack.isFoil());
    }
}
