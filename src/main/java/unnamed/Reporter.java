/*
 * Receives a name, index, title and description, and can be reset.
 */
package unnamed;

public interface Reporter {

    void setName(String name);

    void setIndex(int index);

    void reset();

    void setTitle(String title);

    void setDescription(String description);
}
