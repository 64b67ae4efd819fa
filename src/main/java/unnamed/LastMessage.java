/*
 * Serializable, so it can travel as an Intent extra. Strings start empty and user starts as a new
 * MessageUser, so unbound keys never leave nulls.
 */
package unnamed;

import java.io.Serializable;

/**
 * A conversation of the user, by its newest message.
 */
public class LastMessage implements Serializable {
    public int id;
    public String name = "";
    public int unreadCount;
    public String content = "";
    public String time = "";
    public String avatarUrl = "";
    public MessageUser user = new MessageUser();
}
