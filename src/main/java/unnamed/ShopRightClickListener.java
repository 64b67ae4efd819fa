/*
 * Only a second name for ShopLeftClickListener: it passes both arguments on and overrides nothing.
 */
package unnamed;

/** The right product of a row opens its action as the left one does. */
public final class ShopRightClickListener extends ShopLeftClickListener {
    public ShopRightClickListener(ShopHomeGridAdapter adapter, LinkItem item) {
        super(adapter, item);
    }
}
