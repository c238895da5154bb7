package unnamed;

/**
 * The kind of build a version string names, by the marker in its suffix (VersionUtils). Version2
 * breaks ties between equal numbers by this order, so it runs from the earliest builds to the
 * final one: a version with no marker (UNKNOWN) is the release itself and comes last.
 */
public enum ReleaseType {
    SNAPSHOT,
    ALPHA,
    BETA,
    PRE_RELEASE,
    RELEASE_CANDIDATE,
    UNKNOWN
}
