/*
 * Holds only the server's id for a picture, 0 until set.
 */
package unnamed;

/** A picture on the server. */
public class UploadedPic {
    public long id;
}
