/*
 * JsonBinder fills all parts from the page JSON in the constructor; each nested type is a plain
 * holder for one block of the page.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A commodity page as the server sends it: the commodity, its shop, the second button, the link
 * block, the gallery and the description's HTML.
 */
public class PageBundle {
    public LoadResult result;
    /**
     * The page title; it starts empty, not null.
     */
    public String title = "";
    public Body body = new Body();
    /**
     * Starts as an empty Commodity, so page.commodity is non-null even before binding.
     */
    public Commodity commodity = new Commodity();
    public Shop shop = new Shop();
    public Secondary secondary = new Secondary();
    public Link link = new Link();
    public ArrayList<ImageItem2> gallery = new ArrayList<ImageItem2>();
    /** An article's actions, which its "action:N" links open, and its own web address ("" for none). */
    public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
    public String webUrl = "";
    /** A post page's post. */
    public DetailData post;

    public PageBundle(JSONObject json) {
        JsonBinder.bind(this, json);
    }

    public static class Body {
        public String html = "";
    }

    /** The commodity; its first picture is "" when it has none. */
    public static class Commodity {
        public ActionItem action;
        /**
         * Starts with one empty entry, so pictures[0] can be read before anything is bound.
         */
        public String[] pictures = {""};
        public String title = "";
        public String subtitle = "";
        public String price = "";
        public String originalPrice = "";
        public String discount = "";
        public String sales = "";
        public String remark = "";
        /**
         * Null by default, as is Secondary's button; a page without this button leaves it null.
         */
        public Button button;
    }

    public static class Shop {
        public ActionItem action;
        public String title = "";
        public String subtitle = "";
        public String summary = "";
    }

    public static class Secondary {
        public ActionItem action;
        public Button button;
    }

    public static class Link {
        public ActionItem action;
        public String text = "";
        public String imageUrl = "";
        public String icon = "";
    }

    /** A button; style 0, 1 or 2 picks its background. */
    public static class Button {
        public boolean visible;
        public String text = "";
        public boolean disabled;
        public int style;
    }
}
