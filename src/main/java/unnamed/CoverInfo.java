/*
 * A serializable album record: a name and picture file paths, both of which start empty rather
 * than null.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** An album of the phone's pictures: its name and the files of its pictures, newest first. */
public class CoverInfo implements Serializable {
    public String name = "";
    public ArrayList<String> paths = new ArrayList<String>();
}
