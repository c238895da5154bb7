package unnamed;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class Stat {
   
	private final TextComponent resource;
    public static NumberFormatter ratioFormatter;
    
    private final NumberFormatter formatter;
    /**
     * is the stat special? 
     */
    public boolean special;

    /**
     * Creates a stat with the given name and component. The default format is PlainFormatter
     * @param statName
     * @param resource
     */
    public Stat(String statName, TextComponent resource) {
        this(statName, resource, defaultFormatter);
    }
    
    /**
     * Creates a statistic with the given name, component, and format.
     * @param  statName the name of the statistic
     * @param resource the component representing the statistic
     * @param formatter  the formatter for form values of the statistic
     */
    public Stat(String statName, TextComponent resource, NumberFormatter formatter) {
        this.statName = statName;
        this.resource = resource;
        this.formatter = formatter;
        // statName must already be set here, because StatComponent reads it from this stat during
        // construction.
        this.objective = new StatComponent(this);
        // Every constructed stat enters Criteria.byKey here, even one whose register() is never
        // called or throws.
        Criteria.byKey.put(this.objective.getKey(), this.objective);
    }

    /**
     * @return whether this stat only counts once its parent is unlocked.
     */
    public boolean isDerived() {
        // Base stats are never derived, so StatTracker.addCount always counts them regardless of
        // any parent.
        return false;
    }
    private final Criteria objective;
    /**
     * string formated for printed values. 
     */
    static final NumberFormat integerFormat = NumberFormat.getIntegerInstance(Locale.US);
    /**
     * decimal place formatting for the displayed values
     */
    static final DecimalFormat decimalFormat = new DecimalFormat(Labels.strings[0x1776 & 0x43f6]);
    /**
     * the simple formatter
     */
    public static NumberFormatter defaultFormatter = new PlainFormatter();
    /**
     * time formatter.
     */
    public static NumberFormatter timeFormatter = new TimeFormatter();
    /**
     * The tenths formatter
     */
    public static NumberFormatter tenthsFormatter;
    
    
    
    /**
     * This formats the values that would normally be printed. 
     * @param value
     * @return the printed string
     */
    public String format(int value) {
        return this.formatter.format(value);
    }

    
    /**
     * Gets the resource component for this stat.
     * @return
     */
    public TextComponent createBaseResource() {
        TextComponent base = this.resource.copy();
        base.getStyle().setColor(ChatColor.STAT_COLOR);
        base.getStyle().setHoverEvent(new WorldPosKey(HoverAction.SHOW_STAT,
                new LeafNode(this.statName)));
        return base;
    }

    /**
     * The hash depends only on statName, matching equals, so stats can key the tracker's map.
     */
    @Override
    public int hashCode() {
        return this.statName.hashCode();
    }

    @SuppressWarnings("rawtypes")
    private Class<? extends JsonWritable> dataClass;

    /**
     * Set the class of the data this stat stores. 
     * @param dataClass the class to be set
     * @return this for the stat
     */
    @SuppressWarnings("rawtypes")
    public Stat setDataClass(Class<? extends JsonWritable> dataClass) {
        this.dataClass = dataClass;
        return this;
    }

    @SuppressWarnings("rawtypes")
    public Class<? extends JsonWritable> getDataClass() {
        return this.dataClass;
    }
    
    /**
     * Gets the objective of this stat.
     * @return 
     */
    public Criteria getObjective() {
        return this.objective;
    }

    public TextComponent buildDisplayPath() {
        final TextComponent base = this.createBaseResource();
        TextComponent path = new LeafNode(TextStrings.strings[0x13d2 & ~0x162e]).append(base).appendText(TextStrings.strings[~0x57d0 & 0x5443]);
        // The wrapper takes base's style, so the surrounding text gets the same colour and hover
        // event.
        path.setStyle(base.getStyle());
        return path;
    }

    /**
     * Equal only for the exact same runtime class and name, so a ListedStat and a plain Stat with
     * one name differ but hash alike.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && this.getClass() == other.getClass()) {
            Stat stat = (Stat) other;
            return this.statName.equals(stat.statName);
        } else {
            return false;
        }
    }

    /**
     * Add the stat to the registry
     * @return this stat to be saved as a field.
     */
    public Stat register() {
        // Names are unique: a duplicate throws RuntimeException before anything is added, so
        // allStats and statsByName stay in step.
        if (StatList.statsByName.containsKey(this.statName)) {
            throw new RuntimeException(Labels.strings[0x37f & 0x376e] + StatList.statsByName.get(this.statName).resource + Labels.strings[0x176f & 0x436f] + this.resource + Labels.strings[0x770 & 0x237e] + this.statName);
        } else {
            StatList.allStats.add(this);
            StatList.statsByName.put(this.statName, this);
            return this;
        }
    }
    /**
     * Set this as special. 
     * @return this stat
     */
    public Stat markSpecial() {
        // Returns this so it can be chained before register().
        this.special = true;
        return this;
    }
    public String toString() {
        return Labels.strings[0x779 & 0x4371] + this.statName + Labels.strings[0x4bf2 & 0x137e] + this.resource + Labels.strings[0x6b73 & 0x373] + this.special + Labels.strings[0x13fc & 0x6776] + this.formatter + Labels.strings[0x377 & 0x637d] + this.objective + '}';
    }
    /**
     * The name of the registered statistic.
     */
    public final String statName;

    static {
        // This block runs after the field initializers above, so ratioFormatter and
        // tenthsFormatter are null until Stat finishes initializing.
        ratioFormatter = new RatioFormatter();
        tenthsFormatter = new TenthsFormatter();
    }
}
