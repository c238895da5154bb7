package unnamed;

public class AmbushGoal extends Goal {
}
