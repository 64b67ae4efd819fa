package unnamed;

import java.io.Serializable;

/** An order, and the action that takes it on. */
public class OrderInfo implements Serializable {
    public ActionItem actionItem;
}
