/*
 * Carries a vehicle id and a list of data watcher entries. The sending side takes the entries from
 * a DataWatcher, and the receiving side rebuilds them from the buffer. The list encoding itself is
 * left to DataWatcher's static helpers.
 */
package unnamed;

import java.util.List;

public class EntityPassengers implements PacketListener {

    private int vehicleId;

    private List<WatchedEntry> passengers;

    public EntityPassengers() {
    }

    public EntityPassengers(int vehicleId, DataWatcher dataWatcher, boolean full) {
        this.vehicleId = vehicleId;
        // When full is true, every watched entry is taken; otherwise only the entries the watcher
        // reports as changed.
        if (full) {
            this.passengers = dataWatcher.getAllWatched();
        } else {
            this.passengers = dataWatcher.getChanged();
        }
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public List<WatchedEntry> getPassengers() {
        return passengers;
    }

    @Override
    public void read(PacketBuffer buffer) {
        vehicleId = buffer.readVarInt();
        passengers = DataWatcher.readWatchedListFromPacketBuffer(buffer);
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeVarInt(vehicleId);
        DataWatcher.writeWatchedListToPacketBuffer(passengers, buffer);
    }

    @Override
    public void handle(PacketHandler handler) {
        handle((ClientPacketVisitor) handler);
    }

    public void handle(ClientPacketVisitor visitor) {
        visitor.visit(this);
    }
}
