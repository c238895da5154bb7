/*
 * Entity model whose constructor marks the model as not a child.
 */
package unnamed;

public class ConfigDefaults extends EntityModel {
    public ConfigDefaults() {
        this.isChild = false;
    }
}
