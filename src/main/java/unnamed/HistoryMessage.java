/*
 * Plain message record. The strings start empty, and the sender starts as a new MessageUser.
 */
package unnamed;

/**
 * One message of a conversation; id 0 stands for the row that loads older messages.
 */
public class HistoryMessage {
    public int id;
    public boolean isSelf;
    public String time = "";
    public String content = "";
    public String avatarUrl = "";
    public int goodsId;
    public MessageUser user = new MessageUser();
}
