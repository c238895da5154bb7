/*
 * Formats the owner's game type id, name and variant, plus its visible flag, through a
 * GameStringTable format string. The result is a crash-report detail computed when call runs.
 */
package unnamed;

import java.util.concurrent.Callable;

class GameTypeDescriber implements Callable {
    final WorldSettings owner;

    GameTypeDescriber(WorldSettings settings) {
        owner = settings;
    }

    @Override
    public Object call() {
        return describe();
    }

    public String describe() {
        return String.format(
                GameStringTable.strings[0x60b & 0x136f],
                Integer.valueOf(owner.gameType.getId()),
                owner.gameType.getName(),
                Integer.valueOf(owner.gameType.getVariant()),
                Boolean.valueOf(owner.visible)
        );
    }
}
