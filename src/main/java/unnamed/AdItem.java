package unnamed;

/** An advertisement among a list's items. */
public class AdItem extends GridItem {
}
