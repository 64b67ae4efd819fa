/*
 * One piece of text, starting as "" rather than null; sharing joins these in order.
 */
package unnamed;

/** A piece of a post's text. */
public class TextSegment {
    public String text = "";
}
