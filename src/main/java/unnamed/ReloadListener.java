/*
 * Responds to a resource reload by running ImageUtils.reloadResources; the provider argument is
 * not used.
 */
package unnamed;

final class ReloadListener implements ResourceListener {
    @Override
    public void applyTo(ResourceProvider provider) {
        ImageUtils.reloadResources();
    }
}
