/*
 * The cart page's data, bound from the server's JSON in the constructor. It is serializable
 * together with its rows and the other parts it holds.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/** The user's cart: its rows, the address it goes to and the key that submits it once. */
public class CartResult implements Serializable {
    public LoadResult status;
    public ArrayList<CartProduct> rows = new ArrayList<CartProduct>();
    public ActionItem checkoutAction;
    public boolean hasReceiver;
    public ReceiverInfo receiver;
    public String orderIdentity = "";

    public CartResult(JSONObject json) {
        JsonBinder.bind(this, json);
    }
}
