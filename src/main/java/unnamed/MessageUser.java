/*
 * Serializable holder with a single string field, params, starting empty.
 */
package unnamed;

import java.io.Serializable;

/**
 * The other person of a conversation, or a message's sender: params names them in a request.
 */
public class MessageUser implements Serializable {
    public String params = "";
}
