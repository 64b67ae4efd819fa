/*
 * Pairs a shop id with its freight info, which starts as a fresh FreightInfo rather than null.
 */
package unnamed;

/** One shop's delivery: shopType is the shop's id. */
public class ShopFreight {
    public int shopType;
    public FreightInfo result = new FreightInfo();
}
