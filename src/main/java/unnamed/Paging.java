/*
 * Two plain int counters with no logic and, unlike PageInfo, no next page.
 */
package unnamed;

/** Which page an answer holds, of how many. */
public class Paging {
    public int page;
    public int pageCount;
}
