package unnamed;

/** Handed to a list's adapter with its items. */
public interface ItemRenderer {
}
