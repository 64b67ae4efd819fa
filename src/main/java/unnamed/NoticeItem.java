package unnamed;

/** A notice among a feed's entries. */
public class NoticeItem extends ImageEntry {
}
