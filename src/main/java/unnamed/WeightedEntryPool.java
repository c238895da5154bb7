/*
 * Named, categorized list of entries chosen at random by weight. getIndex sums the entry weights,
 * including the live totals of referenced pools. roll draws a number below that sum and walks the
 * list, subtracting each weight until the remainder goes negative. The chosen settings then have
 * pitch multiplied by scaleX and volume by scaleY; loadEntry sets both scales to 1.0.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class WeightedEntryPool implements IIndexedValue {
    private final ResourceLocation location;
    private final List<IIndexedValue<SoundSettings>> entries = Lists.newArrayList();
    private final Random random = new Random();
    private final SoundCategory category;
    private final double scaleX;
    private final double scaleY;

    public SoundSettings roll() {
        int totalWeight = this.getIndex();
        // This guard avoids calling nextInt with 0, for example when every entry refers to a
        // missing or empty pool.
        if (this.entries.isEmpty() || totalWeight == 0) {
            return JsonResourceManager.EMPTY;
        }
        // Example: weights 2 and 3 give a total of 5. Draws 0 and 1 reach a negative remainder at
        // the first entry; draws 2 to 4 leave 0 to 2 after it and reach a negative remainder at
        // the second.
        int nextInt = this.random.nextInt(totalWeight);
        Iterator iterator = this.entries.iterator();
        while (iterator.hasNext()) {
            IIndexedValue template = (IIndexedValue) iterator.next();
            nextInt -= template.getIndex();
            if (nextInt >= 0) {
                continue;
            }
            SoundSettings soundEvent = (SoundSettings) template.getValue();
            // When the chosen entry is a reference, its value comes from the target pool's roll,
            // which has already applied that pool's scales, so the scales multiply along a chain
            // of references.
            soundEvent.setPitch(soundEvent.getPitch() * this.scaleX);
            soundEvent.setVolume(soundEvent.getVolume() * this.scaleY);
            return soundEvent;
        }
        // Returned if the walk ends without the remainder going negative.
        return JsonResourceManager.EMPTY;
    }

    public WeightedEntryPool(ResourceLocation location, double x, double y, SoundCategory category) {
        this.location = location;
        this.scaleY = y;
        this.scaleX = x;
        this.category = category;
    }

    @Override
    public Object getValue() {
        return this.roll();
    }

    @Override
    public int getIndex() {
        int total = 0;

        Iterator iterator = this.entries.iterator();
        while (iterator.hasNext()) {
            IIndexedValue sound = (IIndexedValue) iterator.next();
            total += sound.getIndex();
        }

        return total;
    }

    public SoundCategory getCategory() {
        return this.category;
    }

    public void addEntry(IIndexedValue<SoundSettings> entry) {
        this.entries.add(entry);
    }

    public ResourceLocation getLocation() {
        return this.location;
    }
}
