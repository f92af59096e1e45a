package pro.zensatro.zensatro.models.content.vendors;

import java.util.Date;

/**
 * The date heading the invites of one day.
 */
public class InviteHeader implements InviteItem {

    private final Date date;

    public InviteHeader(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }

    @Override
    public int getType() {
        // 0 marks the date-header row type listed on InviteItem; invites return 1.
        return 0;
    }
}
