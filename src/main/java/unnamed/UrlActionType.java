/*
 * Enum with two constants; UrlAction.actionType holds one of them, or null.
 */
package unnamed;

/** An action link opens the page's action of that index; an action group link the server's action list. */
public enum UrlActionType {
    ACTION, ACTIONGROUP
}
