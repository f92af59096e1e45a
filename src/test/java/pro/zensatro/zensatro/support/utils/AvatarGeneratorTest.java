/*
 * Builds list avatars through AvatarGenerator for attendees with only an id, name and e-mail set,
 * and checks the text and colour drawn.
 */
package pro.zensatro.zensatro.support.utils;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.app.zensaTroApp;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.support.widgets.TextDrawable;

import static org.junit.Assert.assertEquals;

/** Letter avatars as the lists show them: initials from the name, else the e-mail; colour by id. */
@RunWith(RobolectricTestRunner.class)
public class AvatarGeneratorTest {

    private static TextDrawable avatar(int id, String name, String email) {
        Attendee attendee = new Attendee();
        attendee.setId(id);
        attendee.setName(name);
        attendee.setEmail(email);
        return AvatarGenerator.getInstance().getAttendeeListAvatar(attendee);
    }

    @Test
    public void lettersAndColours() {
        // Takes the initials of the first two words, and the third word is ignored. A single word
        // gives its first two letters in upper case.
        assertEquals("AM", avatar(1, "Anna Maria Lee", null).getText());
        assertEquals("BO", avatar(2, "boris", null).getText());
        // An empty name falls back to the e-mail. With neither set, the text is empty.
        assertEquals("KA", avatar(3, "", "kate@example.com").getText());
        assertEquals("", avatar(4, null, null).getText());
        int color3 = ContextCompat.getColor(zensaTroApp.getInstance(), R.color.avatar_text_color3);
        // Id 13 is expected to select avatar_text_color3, so the colour is driven by the id, not
        // the name.
        assertEquals(color3, avatar(13, "X", null).getPaint().getColor());
    }
}
