/*
 * Mutable holder for the presence fields: party id, size, max, details and state. updateFromServer
 * and PresenceListener write these fields, and PresenceThread.run reads them each pass to build
 * the activity.
 */
package unnamed;

class PresenceState {

    private String partyId;

    private int partyMax;

    private String details;

    private String state;

    private int partySize;

    public int getPartyMax() {
        return this.partyMax;
    }


    public int getPartySize() {
        return this.partySize;
    }

    public String getPartyId() {
        return this.partyId;
    }

    public String getDetails() {
        return this.details;
    }

    public String getState() {
        return this.state;
    }

    public PresenceState() {
    }

    public void setState(String newState) {
        this.state = newState;
    }

    public void setDetails(String newDetails) {
        this.details = newDetails;
    }


    /**
     * The result depends only on whether details, state and partyId are all null. Party size and
     * max play no part.
     */
    public boolean hasActivity() {
        return this.details == null && this.state == null && this.partyId == null ? (( 0x3310 & 0xe) != 0) : (( ~0x7abc & 5) != 0);
    }

    public void setPartySize(int quantity) {
        // Math.max raises any quantity below a fixed lower bound to that bound.
        this.partySize = Math.max(( 0x803 & 0x79), quantity);
    }

    public void setPartyMax(int capacity) {
        this.partyMax = Math.max(( 0xad & 0x1e11), capacity);
    }

    public void setPartyId(String identifier) {
        this.partyId = identifier;
    }

}
