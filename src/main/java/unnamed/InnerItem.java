package unnamed;

import java.io.Serializable;

/**
 * Context handed on from the page that opened an action.
 */
public class InnerItem implements Serializable {
}
