/*
 * A resource whose content is a bundled text resource with a placeholder replaced by the scale,
 * built fresh on each getInputStream call. The other accessors report absent or null.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ScaledResource implements ResourceEntry
{
    private final float scale;

    public ScaledResource(float scale)
    {
        this.scale = scale;
    }

    @Override
    public boolean isPresent()
    {
        return false;
    }

    @Override
    public String getName()
    {
        return null;
    }

    @Override
    public InputStream getInputStream()
    {
        StringBuilder builder = new StringBuilder();

        try(BufferedReader reader = new BufferedReader(
                new InputStreamReader(getClass().getResourceAsStream(ClassNameTable.strings[786]))))
        {
            String s;

            while((s = reader.readLine()) != null)
            {
                // Every occurrence of the placeholder in the line is replaced, and then a
                // separator string is appended.
                builder.append(s
                    .replace(ClassNameTable.strings[787], Float.toString(scale)))
                        .append(Strings2.strings[349]);
            }

        }
        catch(IOException e)
        {
            // If reading fails, the trace is printed and the text read up to that point is still
            // returned.
            e.printStackTrace();
        }

        // getBytes encodes with the platform default charset.
        return new ByteArrayInputStream(builder.toString().getBytes());
    }

    @Override
    public ResourceLocation getLocation()
    {
        return null;
    }

    @Override
    public <T extends Section> T getMeta(String sectionName)
    {
        return null;
    }
}
