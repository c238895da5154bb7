/*
 * Holds what one parsed file yields: the shared vertex, texture coordinate and normal pools, the
 * models, the animation sequences and the skeletons. The constructor links each model to its
 * skeleton by name, so the sprites map must be complete when the constructor runs.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public class ModelFile
{
	public List<Vec2> texCoords;
	public List<Vertex> vertices;
	public List<Vec32> normals;
	public List<ModelEntry> models;
	public Map<String, ModelGroup> sequences;
	public Map<String, ModelSkeleton> sprites;
	
	public ModelFile(List<Vertex> vertices,
				List<Vec2> texCoords, 
				List<Vec32> normals, 
				List<ModelEntry> models, 
				Map<String, ModelGroup> sequences, 
				Map<String, ModelSkeleton> sprites)
	{
		this.vertices = vertices;
		this.texCoords = texCoords;
		this.normals = normals;
		this.models = models;
		this.sequences = sequences;
		this.sprites = sprites;
		// A model whose spriteName is null or not a key of sprites gets a null sprite.
		for (ModelEntry entry: models)
			entry.sprite = sprites.get(entry.spriteName);
	}
	
	public void clear()
	{
		vertices.clear();
		texCoords.clear();
		normals.clear();
		models.clear();
	}
}
