package unnamed;

public class TrackerTarget {
}
