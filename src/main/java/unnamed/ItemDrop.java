package unnamed;

/**
 * Data handed from one spawned creature to the next of its group while a group is spawned, so
 * that they can share a choice (a colour, a variant). It carries nothing by itself; each creature
 * keeps its own implementation.
 */
public interface ItemDrop {
}
