package unnamed;

/** What a link inside a page does. */
public enum ActionType {
    NONE, ACTION, ACTIONGROUP
}
