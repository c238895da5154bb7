package unnamed;

public class NearestEntityTargetGoal extends Goal {
}
