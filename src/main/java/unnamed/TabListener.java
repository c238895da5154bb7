/*
 * Callback that TabController.notifyListener invokes, passing the controller itself.
 */
package unnamed;

public interface TabListener {

    void onChanged(TabController controller);
}
