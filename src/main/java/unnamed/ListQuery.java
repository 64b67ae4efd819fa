/*
 * Mutable query state: listId is set in the constructor, while categoryId starts empty and may be
 * changed.
 */
package unnamed;

/** Which list a page shows, and the category chosen in it ("" for none). */
public class ListQuery {
    public int listId;
    public String categoryId = "";

    public ListQuery(int listId) {
        this.listId = listId;
    }
}
