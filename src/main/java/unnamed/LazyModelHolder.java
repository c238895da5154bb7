/*
 * Holds a world renderer and builds a ChunkUpdate for it on first request, reusing it until
 * setSource swaps the source.
 */
package unnamed;

public class LazyModelHolder {
	
	private WorldRenderer2 source;
	private ChunkUpdate cache;

	public void setSource(WorldRenderer2 wr) {
		source = wr;
		// Dropping the cache makes the next getCache build from the new source.
		cache = null;
	}

	public ChunkUpdate getCache() {
		if(cache==null){
			cache=new ChunkUpdate(source,null,0);
		}
		return cache;
	}

}
