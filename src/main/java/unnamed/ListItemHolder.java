/*
 * Package-private wrapper with a single reference to the FavoriteRemoveTask, fixed at
 * construction.
 */
package unnamed;

/** Holds the favourite the server removed, through the task that removed it, for its row to go. */
final class ListItemHolder {
    final FavoriteRemoveTask owner;

    ListItemHolder(FavoriteRemoveTask owner) {
        this.owner = owner;
    }
}
