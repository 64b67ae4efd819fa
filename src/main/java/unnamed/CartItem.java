/*
 * A serializable offer record that cart rows carry in their offers list; checked marks whether the
 * user chose it.
 */
package unnamed;

import java.io.Serializable;

/**
 * An offer that a shop's goods may be bought with: type 1 takes toPrice off orders of fromPrice or
 * more, type 3 takes toPrice off, type 0 (status 0) is none. Choosing it adds option.price.
 */
public class CartItem implements Serializable {
    public int id;
    public int type;
    public int index;
    public int status;
    public boolean checked;
    public Price fromPrice = new Price();
    public Price toPrice = new Price();
    public Option option = new Option();

    public static class Option implements Serializable {
        /**
         * Kept as a string that defaults to "0", so an offer whose option carries no price adds
         * nothing.
         */
        public String price = "0";
    }
}
