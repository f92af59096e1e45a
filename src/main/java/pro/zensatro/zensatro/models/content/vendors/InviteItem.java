package pro.zensatro.zensatro.models.content.vendors;

/**
 * A row of the meetings list: 0 a date header (InviteHeader), 1 an invite.
 */
public interface InviteItem {
    /**
     * Returns 0 or 1 as listed above, so headers and invites can share one list.
     */
    int getType();
}
