/*
 * A crash-report detail that yields the generator's canonical class name. Java returns null for
 * that name for anonymous and local classes.
 */
package unnamed;

import java.util.concurrent.Callable;

class GeneratorNameCallable implements Callable
{
    final StructureFeature generator;

    GeneratorNameCallable(StructureFeature generator)
    {
        this.generator = generator;
    }

    public String describe()
    {
        return this.generator.getClass().getCanonicalName();
    }

    @Override
    public Object call()
    {
        return this.describe();
    }
}
