/*
 * A holder for the product page's keeping settings, reached through ProductPage.config.
 */
package unnamed;

/**
 * How the server wants a product page kept: whether its detail is loaded again each time the page
 * comes back to the front, and the page's id.
 */
public class PageConfig {
    public Options options = new Options();
    public int pageId;

    public static class Options {
        /**
         * Starts true, so reloading is the default.
         */
        public boolean refreshDetail = true;
    }
}
