/*
 * Describes the owner's version number for a crash report. It starts from a default label and
 * swaps in one of two other labels when the version is 19132 or 19133. It then formats the number
 * together with the label. Any other version, for example 19000, keeps the default label.
 */
package unnamed;

import java.util.concurrent.Callable;

class VersionSupplier
        implements Callable {
    final WorldSettings owner;

    VersionSupplier(WorldSettings levelInfo) {
        this.owner = levelInfo;
    }

    @Override
    public Object call() {
        return describe();
    }

    public String describe() {
        String version = GameStringTable.strings[0x204 & ~0x148b];

        try {
            switch (this.owner.version) {
                case 19132:
                    version = GameStringTable.strings[0x4205 & 0x12a7];
                    break;
                case 19133:
                    version = GameStringTable.strings[0x3686 & 0xb0e];
                    break;
            }
        } catch (Throwable throwable) {
        }

        return String.format(
                GameStringTable.strings[0x2627 & 0x424f], Integer.valueOf(this.owner.version), version
        );
    }
}
