package unnamed;

/** What a link inside a page asks for: to be loaded in the page, or an action with its parameter. */
public class UrlAction {
    public boolean openInWebView;
    public ActionType type = ActionType.NONE;
    public String param = "";
}
