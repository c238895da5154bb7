package unnamed;

public interface WorldBorderListener {
}
