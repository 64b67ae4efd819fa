/*
 * Bound in the constructor. Detail holds the title, price, content, picture URLs and the options
 * that can be bought; config says whether the detail reloads when the page returns.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A product page: the product's detail and how the page is kept.
 */
public class ProductPage {
    public LoadResult status;
    public Detail detail = new Detail();
    public PageConfig config = new PageConfig();

    public ProductPage(JSONObject json) {
        JsonBinder.bind(this, json);
    }

    public static class Detail {
        public String title = "";
        public Price price = new Price();
        public String content = "";
        public ArrayList<String> pics = new ArrayList<String>();
        public ArrayList<Sku> skus = new ArrayList<Sku>();
    }

    /** One option of the product that can be bought. */
    public static class Sku {
        public long id;
        public String name = "";
    }
}
