/*
 * One preset row: the label shown, the icon drawn beside it and the parsed SettingsBuilder.
 */
package unnamed;

class TypeEntry {
    public String label;
    public ResourceLocation icon;
    public SettingsBuilder type;

    public TypeEntry(String namespace, ResourceLocation resource, SettingsBuilder settings) {
        this.label = namespace;
        this.icon = resource;
        this.type = settings;
    }
}
