/*
 * Reads a text model format line by line and builds a ModelFile, then flattens each model's faces
 * into arrays ready for drawing. parseModels decides what each line means from its first token.
 * Local "current" variables track the last model, vertex, skeleton, sequence, timeline and track
 * that were opened, so each child line attaches to the most recent parent line before it.
 * buildMeshes is meant to run after parseModels: faces hold indices into the file-wide pools, and
 * fillVertex resolves them into per-corner slots.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;

public class ModelParser
{
	public static ModelFile parseModels(InputStream in)
	{
		List<String> lines = readLines(in);
		
		List<Vertex> vertices = new ArrayList<>();
		List<Vec2> uvs = new ArrayList<>();
		List<Vec32> normals = new ArrayList<>();
		List<ModelEntry> models = new ArrayList<>();
		Map<String, ModelGroup> sequences = new HashMap<>();
		Map<String, ModelSkeleton> sprites = new HashMap<>();

		ModelEntry model = null;
		ModelSkeleton sprite = null;
		Vertex currentVertex = null;
		
		ModelGroup sequence = null;
		
		Timeline timeline = null;
		
		KeyframeTrack track = null;
		
		// Bone counter for the current skeleton. It is reset on each skeleton line, so every
		// skeleton numbers its bones from 0.
		int boneIndex = 0;
		
		for (String line: lines)
		{
			String[] tkns = line.split(StringTable.strings[191]);
			
			// The first token of a line tells what the line defines
			String firstToken = tkns[0];
			
			// Lines whose first token matches no branch are ignored.
			if (firstToken.equals(StringTable.strings[192]))
			{
				models.add(model = new ModelEntry(tkns[1]));
				if (currentVertex != null)
					currentVertex.normalizeWeights();
				// Starting a model also closes the open vertex and skeleton, so weight and bone
				// lines need a new vertex or skeleton line before them.
				sprite = null;
				currentVertex = null;
			}
			else if (firstToken.equals(StringTable.strings[193]))
			{
				model.spriteName = tkns[1];
			}
			else if (firstToken.equals(StringTable.strings[194]))
			{
				// The previous vertex is normalized when the next vertex or model line arrives, or
				// after the last line.
				if (currentVertex != null)
					currentVertex.normalizeWeights();
				vertices.add(currentVertex = new Vertex(
						Float.parseFloat(tkns[1]), 
						Float.parseFloat(tkns[2]), 
						Float.parseFloat(tkns[3]))
					);
			}
			else if (firstToken.equals(StringTable.strings[196]))
			{
				uvs.add(new Vec2(
						Float.parseFloat(tkns[1]), 
						Float.parseFloat(tkns[2]))
					);
			}
			else if (firstToken.equals(StringTable.strings[195]))
			{
				float weightAW = Float.parseFloat(tkns[2]);
				// Zero weights never reach the vertex. Small non-zero weights are removed later by
				// normalizeWeights.
				if (weightAW == 0)
					continue;
					
				// Weights attach to the most recently read vertex, so a weight line needs a vertex
				// line before it in the same model.
				currentVertex.boneWeights.add(new BoneWeight(
						tkns[1], 
						weightAW
					));
			}
			else if (firstToken.equals(StringTable.strings[197]))
			{
				normals.add(new Vec32(
						Float.parseFloat(tkns[1]), 
						Float.parseFloat(tkns[2]), 
						Float.parseFloat(tkns[3])
					));
			}
			else if (firstToken.equals(GameStringTable.strings[824]))
			{
				// Face references index the file-wide pools, not pools kept per model.
				model.meshes.add(new Face(
						tkns[1], 
						tkns[2], 
						tkns[3]
					));	
			}
			else if (firstToken.equals(StringTable.strings[198]))
			{
				boneIndex = 0;
				sprite = new ModelSkeleton(tkns[1]);
				sprites.put(sprite.name, sprite);
			}
			else if (firstToken.equals(StringTable.strings[199]))
			{
				sprite.texturePath = tkns[1];
			}
			else if (firstToken.equals(StringTable.strings[200]))
			{
				// A bone line needs at least 22 tokens: two names, three position values, then the
				// sixteen matrix values.
				Vec32 bonePos = new Vec32(
						Float.parseFloat(tkns[3]), 
						Float.parseFloat(tkns[4]), 
						Float.parseFloat(tkns[5])
					);
				
				Matrix4 skin = new Matrix4();
				
				// tokens 6 to 21 hold the 16 matrix values
				float[] values = new float[16];
				for (int i = 6;  i < 22;  i++)
					values[i - 6] = Float.parseFloat(tkns[i]);
				
				// The loaded values are transposed before the bone is built.
				skin.fromArray(values).transpose();
				
				sprite.addBone(new ModelBone(
						boneIndex++,
						tkns[1], 
						tkns[2], 
						bonePos,
						skin
					));
			}
			else if (firstToken.equals(StringTable.strings[201]))
			{
				// A repeated sequence name replaces the earlier map entry, and later timeline
				// lines go to the new sequence.
				sequences.put(tkns[1], sequence = new ModelGroup(tkns[1]));
			}
			else if (firstToken.equals(StringTable.strings[202]))
			{
				sequence.children.put(tkns[1], timeline = new Timeline(tkns[1]));
			}
			else if (firstToken.equals(StringTable.strings[203]))
			{
				// Tracks take a name and an integer read from the third token, and are kept in
				// file order within the current timeline.
				timeline.tracks.add(track = new KeyframeTrack(tkns[1], Integer.parseInt(tkns[2])));
			}
			else if (firstToken.equals(StringTable.strings[204]))
			{
				// The whole token array goes to Keyframe.parse, so that method decides which
				// tokens it reads.
				track.keyframes.add(Keyframe.parse(tkns));
			}
		}
		
		if (currentVertex != null)
			currentVertex.normalizeWeights();
		
		return new ModelFile(
				vertices, 
				uvs, 
				normals, 
				
				models,
				sequences,
				sprites
			);
	}
	
	public static List<String> readLines(InputStream in)
	{
		List<String> out = new ArrayList<>();
		// Uses the platform default charset. Closing the reader also closes the given stream.
		try (var reader = new BufferedReader(new InputStreamReader(in)))
		{
			String line;
			while ((line = reader.readLine()) != null)
				out.add(line);
		}
		catch (Exception e)
		{
			// On a read error the lines read so far are returned, so failure gives a partial or
			// empty list instead of an exception.
			e.printStackTrace();
		}
		return out;
	}
	
	public static Map<String, ModelData> buildMeshes(ModelFile file)
	{
		Map<String, ModelData> out = new HashMap<>();

		for (ModelEntry entry: file.models)
		{
			List<Integer> indexList = new ArrayList<>();
			
			List<Face> faces = entry.meshes;
			
			// Every face corner gets its own slot: the first face fills corners 0 to 2, the second
			// 3 to 5, and so on. Sizes scale with the face count times three corners.
			int[] boneIndices = new int[faces.size() * 3 * 4];
			float[] weights = new float[faces.size() * 3 * 3];
			
			float[] uvs = new float[faces.size() * 3 * 4];
			
			float[] normals = new float[faces.size() * 3 * 2];
			
			float[] all = new float[faces.size() * 3 * 4];

			// Bone slots start at -1, so a corner with fewer than four influences keeps -1 in its
			// unused slots.
			Arrays.fill(boneIndices, -1);
			Arrays.fill(all, -3.642857F * 0.27450982F);
			
			int i = 0;
			
			for (Face face: faces)
			{
				VertexRef[] faceVertex = face.refs;
				for (int j = 0, l = faceVertex.length;  j < l;  j++)					
					fillVertex(i++, faceVertex[j], entry, file, indexList, uvs, normals, weights, all, boneIndices);
			}
			
			// The index list is just 0 to n-1 in corner order, so no vertices are shared. Two
			// faces give the indices 0 to 5.
			out.put(entry.name, new ModelData(
				uvs,
				normals,
				weights,
				all, 
				boneIndices, 
				ArrayUtils.toPrimitive(indexList.toArray(new Integer[0])),
				entry
			));
		}
		return out;
	}
	
	/**
	 * Writes one corner at slot order, with a stride of 4 for positions, weights and bone slots, 2
	 * for uvs and 3 for normals. A reference left at -1 leaves that section at its initial fill.
	 */
	private static void fillVertex(int order, VertexRef faceReference, ModelEntry entry, ModelFile file, List<Integer> indices, float[] positions, float[] uvs, float[] normals, float[] weights, int[] boneIndices)
	{
			indices.add(order);
		
			if (faceReference.posIndex >= 0)
			{
				Vertex vertex = file.vertices.get(faceReference.posIndex);
				
				positions[order * 4] = vertex.posX;
				positions[order * 4 + 1] = vertex.posY;
				positions[order * 4 + 2] = vertex.posZ;
				// The fourth component is set to 1, making each position a homogeneous point.
				positions[order * 4 + 3] = 1;
				
				if (entry != null)
				{
					// at most four bone influences per vertex
					for (int i = 0;  i < Math.min(vertex.boneWeights.size(), 4);  i++)
					{
						// Weights keep the order they were added in during parsing, after
						// normalizeWeights has run on them.
						BoneWeight weight = vertex.boneWeights.get(i);
						
						// The bone is found by name in the model's resolved skeleton, and its
						// order is written as the bone slot.
						ModelBone bone = entry.sprite.bonesByName.get(weight.name); 
						
						weights[order * 4 + i] = weight.weight;
						boneIndices[order * 4 + i] = bone.order;
					}
				}
					
			}
		
			if (faceReference.uvIndex >= 0)
			{
				Vec2 uv = file.texCoords.get(faceReference.uvIndex);
				uvs[order * 2] = uv.x;
				// V is flipped to 1 - v, so 0.25 becomes 0.75.
				uvs[order * 2 + 1] = 1 - uv.y;
			}
			
			if (faceReference.normalIndex >= 0)
			{
				Vec32 normal = file.normals.get(faceReference.normalIndex);
				normals[order * 3] = normal.x;
				normals[order * 3 + 1] = normal.y;
				normals[order * 3 + 2] = normal.z;
			}
		
	}
}
