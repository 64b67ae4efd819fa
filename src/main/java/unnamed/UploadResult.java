/*
 * Upload reply; JsonBinder.bind fills status and pics, and pics starts as an empty list rather
 * than null.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The answer to a picture uploaded: the ids the server gave it.
 */
public class UploadResult {
    public LoadResult status;
    public ArrayList<UploadedPic> pics = new ArrayList<UploadedPic>();

    public UploadResult(JSONObject json) {
        JsonBinder.bind(this, json);
    }
}
