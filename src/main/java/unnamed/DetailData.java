/*
 * A plain holder with no defaults for the post or either page, so each may be null until it is
 * set.
 */
package unnamed;

import java.util.ArrayList;

/** A post, with the first page of its reposts and of its comments, and the actions of its tabs. */
public class DetailData {
    public DetailItem status;
    public Page reposts;
    public Page comments;
    public ActionItem sourceAction;
    public ActionItem footerAction;

    public static class Page {
        /**
         * items starts empty, so a page can be iterated without a null check.
         */
        public ArrayList<DetailItem> items = new ArrayList<DetailItem>();
        /** The page after this one, null when there is none. */
        public Integer nextPage;
    }
}
