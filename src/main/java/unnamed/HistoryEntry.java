/*
 * Immutable record of one history page: its address and whether it was the reader's content or a
 * web page.
 */
package unnamed;

/** A page in a web view's history: the reader's own content, or a web address. */
public class HistoryEntry {
    public final String url;
    public final boolean content;
    public final boolean web;

    public HistoryEntry(String url, boolean content, boolean web) {
        this.url = url;
        this.content = content;
        this.web = web;
    }
}
