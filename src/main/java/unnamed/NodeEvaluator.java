package unnamed;

public abstract class NodeEvaluator {
}
