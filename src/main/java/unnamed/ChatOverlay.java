package unnamed;

public class ChatOverlay {
}
