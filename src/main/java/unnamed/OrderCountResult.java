/*
 * JsonBinder fills the status and the five counts; the counts are ints, so any the binder does not
 * set stay 0.
 */
package unnamed;

import org.json.JSONObject;

/**
 * How many of the user's orders are in each of the five states the user page shows.
 */
public class OrderCountResult {
    public LoadResult status;
    public int firstStatusCount;
    public int secondStatusCount;
    public int thirdStatusCount;
    public int fourthStatusCount;
    public int fifthStatusCount;

    public OrderCountResult(JSONObject json) {
        JsonBinder.bind(this, json);
    }
}
