/*
 * Holds the flags and strings that decide how a link is handled; the strings start as "" and
 * actionType starts null until set.
 */
package unnamed;

/**
 * What a link in a page asks for, as ApiClient.parseUrl reads it.
 */
public class UrlAction {
    /** A web address: the web view loads it itself. */
    public boolean openInWebView;
    /** Load the reader's content anew, from url and navId where they are not empty. */
    public boolean reload;
    public String url = "";
    public String navId = "";
    public UrlActionType actionType;
    public String actionValue = "";
}
