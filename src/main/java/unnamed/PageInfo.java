package unnamed;

/** Which page of a list an answer holds, of how many. */
public class PageInfo {
    public int currentPage;
    public int pageCount;
}
