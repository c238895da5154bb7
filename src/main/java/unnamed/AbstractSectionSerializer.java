/*
 * Empty abstract base that the section deserializers extend, adding no members of its own.
 */
package unnamed;

public abstract class AbstractSectionSerializer<T extends Section> implements SectionSerializer<T> {
    
}
