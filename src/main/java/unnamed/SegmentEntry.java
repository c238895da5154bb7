/*
 * Two private string fields, name and id, that the JSON reader sets, since the class has no
 * constructor or setter for them.
 */
package unnamed;

/**
 * One entry of a Segment2 list as the status reply gives it: a name and its id. The reply is read
 * by Gson, which fills the fields.
 */
public class SegmentEntry
{
    private String name;
    private String id;
}
