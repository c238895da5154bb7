/*
 * Loads an image from a resource path and uploads it under this texture's GL id. Two upload flags
 * come from an optional JSON metadata file next to the image. A serializer registry built once at
 * class load decodes a named metadata section into a FlagList. Missing, null or unreadable
 * metadata yields a FlagList with both flags false and an empty list.
 */
package unnamed;

import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import lombok.SneakyThrows;
import org.apache.commons.io.IOUtils;

public class ResourceImageTexture extends AbstractGlTexture {

    /**
     * Static, so every texture shares the one registry and its registered section serializers.
     */
    private static final MetadataSerializerRegistry serializer = createSerializer();

    private static MetadataSerializerRegistry createSerializer() {
        MetadataSerializerRegistry serializerregistry = new MetadataSerializerRegistry();
        serializerregistry.registerSerializer(new FilterDeserializer(), FlagList.class);
        serializerregistry.registerSerializer(new FontMetadataSerializer(), FontMetadata.class);
        serializerregistry.registerSerializer(new AnimationMetadataSerializer(), AnimationMetadata.class);
        serializerregistry.registerSerializer(new ModelPairAdapter(), PackReference.class);
        serializerregistry.registerSerializer(new PackEntrySetSerializer(), PackEntrySet.class);
        return serializerregistry;
    }

    private final String resourcePath;


    public ResourceImageTexture(String pathIn) {
        this.resourcePath = pathIn;
    }


    @Override
    @SneakyThrows
    public void loadTexture(ResourceProvider resourceManager) {

        // Any GL id already held is released before the new image is read.
        releaseGlId();

        InputStream inputstream = AttribLocations.getResourceStream(this.resourcePath);

        if (inputstream == null)

        {
            // @SneakyThrows lets this checked FileNotFoundException leave loadTexture without a
            // throws clause.
            throw new FileNotFoundException(StringTable2.strings[((0xb77 & 0x37d))] + this.resourcePath);
        } else {

            try {
                BufferedImage bufferedimage = TextureUtil.readImage(inputstream);
                // The metadata is read while the image stream is still open. The finally block
                // closes the image stream even when reading or uploading throws.
                FlagList filter = this.readMetadata();
                TextureUtil.uploadImageSized(this.getGlTextureId(), bufferedimage, filter.isEnabled(), filter.isVisible());
            } finally {
                IOUtils.closeQuietly(inputstream);
            }
        }
    }

    private FlagList readMetadata() {

        // The metadata path is the image path plus a table suffix, and s1 names the section that
        // is looked up.
        String s = this.resourcePath + CommonStrings.strings[0x41f8 & 0x7f0];
        String s1 = CommonStrings.strings[0x201f & ~0x2b64];
        InputStream inputstream = AttribLocations.getResourceStream(s);

        if (inputstream != null) {
            MetadataSerializerRegistry serializerregistry = serializer;


            BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(inputstream));
            Object object;

            try {
                // getSection may return null, and the default FlagList is returned then.
                FlagList s2 = (FlagList) serializerregistry.getSection(s1, (new JsonParser()).parse(bufferedreader).getAsJsonObject());
                if (s2 != null)

                {
                    return s2;
                }

                return new FlagList(false, false, new ArrayList<Integer>());
            } catch (RuntimeException runtimeexception) {
                ModLog.warn(StringTable2.strings[((0x37e & 0x3376))] + s);
                ModLog.warn(CommonStrings.strings[((0x1018 & ~0x7dcb))] + runtimeexception.getClass().getName() + CommonStrings.strings[~0x7ca8 & 0x17f] + runtimeexception.getMessage());
                object = new FlagList(false, false, new ArrayList<Integer>());
            } finally {

                // Closing the reader and then the stream happens on every path, including the
                // early returns above.
                IOUtils.closeQuietly(bufferedreader);
                IOUtils.closeQuietly(inputstream);
            }

            return (FlagList) object;
        } else {
            return new FlagList(false, false, new ArrayList<Integer>());
        }
    }

}
