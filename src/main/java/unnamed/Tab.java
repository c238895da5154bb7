/*
 * Contract for one entry in a tab bar: its title, how it draws at an alpha, whether selecting it
 * again acts, and that action.
 */
package unnamed;

public interface Tab {

    void onClick(TabController controller);

    boolean isInteractable();

    void draw(float partialTicks, int alpha);

    TextComponent getTitle();
}
