/*
 * Serializable choice with both strings starting empty; JsonBinder builds it through its
 * no-argument constructor.
 */
package unnamed;

import java.io.Serializable;

/**
 * One choice of a form row: the label shown and the value sent.
 */
public class ListOption implements Serializable {
    public String label = "";
    public String value = "";
}
