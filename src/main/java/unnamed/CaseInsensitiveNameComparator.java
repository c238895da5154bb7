/*
 * Orders ChoiceOption objects by name, ignoring case; the raw compare casts both arguments, so
 * other element types throw ClassCastException.
 */
package unnamed;

import java.util.Comparator;

final class CaseInsensitiveNameComparator implements Comparator {


    public int compareNames(ChoiceOption choiceOption1, ChoiceOption choiceOption)
    {
        return choiceOption1.getName().compareToIgnoreCase(choiceOption.getName());
    }
    
    @Override
    public int compare(Object o, Object other)
    {
        return compareNames((ChoiceOption)o, (ChoiceOption)other);
    }
}
