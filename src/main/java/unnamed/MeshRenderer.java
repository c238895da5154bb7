/*
 * Uploads a mesh's arrays from ModelData into GL buffer objects when constructed, skins vertices
 * on the CPU with the model's bone matrices, and draws indexed triangles through legacy
 * client-state arrays. The constructor prepares the skeleton and then calls init, which creates
 * the client buffers and GL buffer names that refreshVertexBuffer and render rely on.
 * refreshVertexBuffer re-uploads the skinned result into the vertex buffer only. An optional
 * RenderState2 passed to render supplies texture, color, alpha and shading, and can skip the draw.
 */
package unnamed;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL15;

public class MeshRenderer
{
	public FloatBuffer vertexBuffer;
	public FloatBuffer normalBuffer;
	public FloatBuffer texCoordBuffer;
	public IntBuffer indexBuffer;

	public int vertexBufferId;
	public int normalBufferId;
	public int texCoordBufferId;
	public int indexBufferId;

	public ModelSkeleton model;

	public String name;

	public ModelData data;

	public ConfigSection owner;

	/**
	 * After this the client buffers are null, so a later refreshVertexBuffer throws
	 * NullPointerException, and render would bind names that were already deleted.
	 */
	public void deleteBuffers()
	{
		GL15.glDeleteBuffers(vertexBufferId);
		GL15.glDeleteBuffers(normalBufferId);
		GL15.glDeleteBuffers(texCoordBufferId);
		GL15.glDeleteBuffers(indexBufferId);
		vertexBuffer = null;
		normalBuffer = null;
		texCoordBuffer = null;
		indexBuffer = null;
	}

	private void init()
	{
		// Each client buffer is sized to its source array and flipped so its limit equals that
		// length, which glBufferData uses as the upload size; the vertex, normal and tex-coord
		// buffers take data.uvs, data.weights and data.normals respectively.
		vertexBuffer = BufferUtils.createFloatBuffer(data.uvs.length);
		vertexBuffer.put(data.uvs).flip();
		normalBuffer = BufferUtils.createFloatBuffer(data.weights.length);
		normalBuffer.put(data.weights).flip();
		texCoordBuffer = BufferUtils.createFloatBuffer(data.normals.length);
		texCoordBuffer.put(data.normals).flip();
		indexBuffer = BufferUtils.createIntBuffer(data.indices.length);
		indexBuffer.put(data.indices).flip();

		vertexBufferId = GL15.glGenBuffers();
		GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, vertexBufferId);
		// This is the only buffer that refreshVertexBuffer re-uploads, so it uses DYNAMIC_DRAW
		// while the others use STATIC_DRAW.
		GL15.glBufferData(GL15.GL_ARRAY_BUFFER, vertexBuffer, GL15.GL_DYNAMIC_DRAW);
		normalBufferId = GL15.glGenBuffers();
		GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, normalBufferId);
		GL15.glBufferData(GL15.GL_ARRAY_BUFFER, normalBuffer, GL15.GL_STATIC_DRAW);
		texCoordBufferId = GL15.glGenBuffers();
		GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, texCoordBufferId);
		GL15.glBufferData(GL15.GL_ARRAY_BUFFER, texCoordBuffer, GL15.GL_STATIC_DRAW);
		indexBufferId = GL15.glGenBuffers();
		GL15.glBindBuffer(GL15.GL_ELEMENT_ARRAY_BUFFER, indexBufferId);
		GL15.glBufferData(GL15.GL_ELEMENT_ARRAY_BUFFER, indexBuffer, GL15.GL_STATIC_DRAW);
		// Unbinding both targets keeps later GL calls from writing into these buffers.
		GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, 0);
		GL15.glBindBuffer(GL15.GL_ELEMENT_ARRAY_BUFFER, 0);
	}

	public void refreshVertexBuffer()
	{
		// clear resets the position to 0 and the limit to capacity; the computed array has the
		// same length as data.uvs, so it fills the buffer exactly before flip.
		vertexBuffer.clear();
		vertexBuffer.put(computeVertexLighting()).flip();

		GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, vertexBufferId);
		GL15.glBufferData(GL15.GL_ARRAY_BUFFER, vertexBuffer, GL15.GL_DYNAMIC_DRAW);
		GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, 0);
	}

	// Blends each 4-component vertex by up to four weighted bone transforms;
	// vertices without any weight keep their original position.
	public float[] computeVertexLighting()
	{
		Vec4 vec = new Vec4();
		Vec4 out = new Vec4(0, 0, 0, 0);
		float[] uvs = data.uvs;
		float[] aoColorsA = new float[uvs.length];
		Matrix4[] bones = model.bones;
		// Four floats per vertex, so 12 floats give 3 vertices; weights come from data.positions
		// and bone indices from data.boneIndices, both read with the same i*4+j stride.
		int vertexCount = aoColorsA.length / 4;
		for(int i = 0; i < vertexCount; i++)
		{
			int boneCount = 0;
			for(int j = 0; j < 4; j++)
			{
				float w = data.positions[i * 4 + j];
				if(w > 0)
				{
					int index = data.boneIndices[i * 4 + j];
					vec.set(uvs[i * 4], uvs[i * 4 + 1], uvs[i * 4 + 2], 1);
					bones[index].transform(vec);
					// Weights 0.75 and 0.25 on bones 1 and 2 give out = 0.75*B1(v) + 0.25*B2(v);
					// weights of 0 or below are skipped.
					out.add(vec.scale(w));
					boneCount++;
				}
			}

			if(boneCount == 0)
			{
				out.set(uvs[i * 4], uvs[i * 4 + 1], uvs[i * 4 + 2], 1);
			}
			aoColorsA[i * 4] = out.x;
			aoColorsA[i * 4 + 1] = out.y;
			aoColorsA[i * 4 + 2] = out.z;
			aoColorsA[i * 4 + 3] = out.w;
			// out is reused across vertices, so it must be zeroed before the next vertex
			// accumulates into it.
			out.set(0, 0, 0, 0);
		}

		return aoColorsA;
	}

	public void render(RenderState2 state)
	{
		if(state != null && !state.enabled)
		{
			return;
		}
		if(state != null)
		{
			state.bindTexture();
			int color = state.color;
			// The low 24 bits are unpacked as RGB and the top byte is ignored: 0x00ff8000 gives
			// 1.0, 128/255 ≈ 0.502 and 0, with alpha taken from state.alpha.
			GL11.glColor4f((color >> 16 & 0xff) / 255.0F, (color >> 8 & 0xff) / 255.0F, (color & 0xff) / 255.0F, state.alpha);
			if(state.smoothShading)
			{
				GL11.glShadeModel(GL11.GL_SMOOTH);
			}
		}
		GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, vertexBufferId);
		// Four floats per vertex match the layout computeVertexLighting writes; tex coords are
		// read two floats per vertex.
		GL11.glVertexPointer(4, GL11.GL_FLOAT, 0, 0L);
		GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, normalBufferId);
		GL11.glNormalPointer(GL11.GL_FLOAT, 0, 0L);
		GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, texCoordBufferId);
		GL11.glTexCoordPointer(2, GL11.GL_FLOAT, 0, 0L);
		GL11.glEnableClientState(GL11.GL_VERTEX_ARRAY);
		GL11.glEnableClientState(GL11.GL_NORMAL_ARRAY);
		GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
		GL15.glBindBuffer(GL15.GL_ELEMENT_ARRAY_BUFFER, indexBufferId);
		// The count is the number of indices, not triangles.
		GL11.glDrawElements(GL11.GL_TRIANGLES, data.indices.length, GL11.GL_UNSIGNED_INT, 0L);
		GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, 0);
		GL11.glDisableClientState(GL11.GL_VERTEX_ARRAY);
		GL11.glDisableClientState(GL11.GL_NORMAL_ARRAY);
		GL11.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
		// Color is reset to opaque white afterwards, and flat shading is restored only when this
		// call switched to smooth.
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		if(state != null && state.smoothShading)
		{
			GL11.glShadeModel(GL11.GL_FLAT);
		}
	}

	public MeshRenderer(ConfigSection owner, String name, ModelData data)
	{
		this.owner = owner;
		this.name = name;
		this.data = data;
		this.model = this.data.model.sprite;
		// prepare runs before init and before any refresh reads model.bones.
		this.model.prepare();
		init();
	}
}
