/*
 * Used by both the order list answer and the comment page answer; Serializable.
 */
package unnamed;

/** Which page of a list an answer holds, of how many, and the page after it (0 when there is none). */
public class PageInfo implements java.io.Serializable {
    public int currentPage;
    public int pageCount;
    public int nextPage;
}
