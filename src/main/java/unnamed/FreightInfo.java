/*
 * Plain data for one delivery quote; message starts as an empty string, not null.
 */
package unnamed;

/** Code -1: no delivery there, 0: free delivery, 1: delivery costs freight. */
public class FreightInfo {
    public int code;
    public String message = "";
    public Price freight;
}
