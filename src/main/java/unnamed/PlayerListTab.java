package unnamed;

public class PlayerListTab implements Tab {
}
