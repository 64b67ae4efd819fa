/*
 * Plain holder of one tracking step; every field starts as an empty string.
 */
package unnamed;

/** Where a parcel was at a time ("yyyy-MM-dd HH:mm:ss"); dateLabel is the day shown above it, "" for none. */
public class LogisticNode {
    public String time = "";
    public String content = "";
    public String dateLabel = "";
}
