package unnamed;

public enum EntityFilter {
}
