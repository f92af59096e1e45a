package pro.zensatro.zensatro.events;

import pro.zensatro.zensatro.models.content.users.Attendee;

/**
 * An attendee's favourite flag was toggled; senderId lets the screen that did it skip its own post.
 */
public class FavoriteAttendeeEvent {

    /**
     * Subscribers compare it with their own id. Two screens with the same id would both skip the
     * event.
     */
    private final int senderId;
    private final Attendee attendee;

    public FavoriteAttendeeEvent(int senderId, Attendee attendee) {
        this.senderId = senderId;
        this.attendee = attendee;
    }

    public int getSenderId() {
        return senderId;
    }

    public Attendee getAttendee() {
        return attendee;
    }
}
