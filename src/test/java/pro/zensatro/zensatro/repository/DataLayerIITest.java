/*
 * Exercises chat, surveys and vendor meetings against TestServer with the sample data, including a
 * chat seen from two signed-in users in turn. setUp has to run in this order. It resets the server
 * state, then initialises Hawk and Realm by hand on the plain Application from Config. It then
 * signs user 1 in and loads event 1 and makes it current. get blocks on each repository call, so
 * every step finishes before the next one starts; signIn switches the signed-in user in the middle
 * of a test.
 */
package pro.zensatro.zensatro.repository;

import android.app.Application;

import com.orhanobut.hawk.Hawk;

import io.realm.Realm;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pro.zensatro.zensatro.TestServer;
import pro.zensatro.zensatro.api.response.ApiError;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.chat.ChatMessage;
import pro.zensatro.zensatro.models.content.surveys.Result;
import pro.zensatro.zensatro.models.content.vendors.Invite;
import pro.zensatro.zensatro.models.content.vendors.InviteItem;
import pro.zensatro.zensatro.repository.interfaces.ChatRepository;
import pro.zensatro.zensatro.repository.interfaces.InterviewRepository;
import pro.zensatro.zensatro.repository.interfaces.VendorRepository;
import pro.zensatro.zensatro.support.filters.vendors.VendorAcceptedFilter;

import rx.Observable;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Chat, surveys and meetings through their repositories, against the server replacement with the
 * sample data: Spring Forum (event 1), Anna (user 1) and Boris (user 2) signed in by promo code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataLayerIITest {

    @Before
    public void setUp() throws Exception {
        // Resetting the server state here gives every test the same data, whatever earlier tests
        // changed.
        TestServer.start(new String(Files.readAllBytes(Paths.get("stubs/server/sample-data.json")), StandardCharsets.UTF_8));
        // Config uses a plain Application, so storage must be initialised here before any
        // repository is used.
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        Realm.init(RuntimeEnvironment.getApplication());
        signIn("ANNA-SPRING");
        RepositoryProvider.provideEventRepository().loadEventInfo(1).toBlocking().first();
        // The repositories below read the current event from AccessManager, so it is set from the
        // cache that the line before filled.
        AccessManager.getInstance().setCurrentEvent(RepositoryProvider.provideEventRepository().getEvent(1));
    }

    private static void signIn(String promo) {
        // Promo-code sign-in for event 1, blocking so that the new user is in place before the
        // next call.
        RepositoryProvider.provideUserRepository().authByPromo(promo, 1, "device").toBlocking().first();
    }

    private static <T> T get(Observable<T> call) {
        // first() blocks, and throws NoSuchElementException if the Observable completes without an
        // item.
        return call.toBlocking().first();
    }

    @Test
    public void chatMessageSentByOneUserIsReadByTheOther() {
        ChatRepository chat = RepositoryProvider.provideChatRepository();
        get(RepositoryProvider.provideAttendeeRepository().load(1));
        get(chat.sendMessage(2, "Coffee at noon?", 0));
        // Messages are cached per chat partner: user 1 wrote to user 2, so the chat keyed 2 holds
        // the text.
        assertEquals("Coffee at noon?", last(get(chat.getCachedMessages(2))).getText());

        signIn("BORIS-SPRING");
        // Signed in as user 2, checkChats for event 1 returns the ids of chats with news; the
        // first one is user 1, the sender.
        List<Integer> changed = get(chat.checkChats(1));
        assertEquals(1, (int) changed.get(0));
        get(chat.loadChats(1, changed));
        // From user 2's side the same chat is keyed by user 1.
        ChatMessage message = last(get(chat.getCachedMessages(1)));
        assertEquals("Coffee at noon?", message.getText());
        assertEquals("Anna Petrova", message.getAuthor().getName());
        // A freshly loaded incoming message is not yet read.
        assertFalse(message.isRead());
        // Once loadChats has stored the changes, a second check reports nothing new.
        assertTrue(get(chat.checkChats(1)).isEmpty());
    }

    @Test
    public void surveyVoteChangesItsResults() {
        InterviewRepository interview = RepositoryProvider.provideInterviewRepository();
        get(interview.loadQuestionnaires(1));
        assertFalse(interview.survey(1).isVoted());
        // Answer 3 of survey 1 starts at 0 percent in the sample data.
        assertEquals(0, percent(get(interview.loadSurveyResults(1)), 3));

        get(interview.vote(1, 3, null, null));
        // Results are fetched again after the vote, and answer 3 moves from 0 to 33 percent.
        assertEquals(33, percent(get(interview.loadSurveyResults(1)), 3));
        get(interview.loadQuestionnaires(1));
        // The voted flag comes from the questionnaires, so they are reloaded before it is checked.
        assertTrue(interview.survey(1).isVoted());

        TestSubscriber<Void> again = new TestSubscriber<>();
        // A second vote on the same survey is refused. The TestSubscriber collects the error
        // instead of throwing it, and the error is an ApiError with code 9002.
        interview.vote(1, 2, null, null).subscribe(again);
        assertEquals(9002, ((ApiError) again.getOnErrorEvents().get(0)).getCode());
    }

    @Test
    public void acceptingAnInviteMovesItToTheMeetings() {
        VendorRepository vendors = RepositoryProvider.provideVendorRepository();
        get(vendors.load(1));
        // Event 1 starts with 2 invites, and invite 1 is among those not yet accepted.
        assertEquals(2, vendors.getInvitesCount());
        assertTrue(inviteIds(vendors, false).contains(1));

        get(vendors.setState(Invite.STATE_ACCEPTED, 1, null));
        assertFalse(inviteIds(vendors, false).contains(1));
        assertTrue(inviteIds(vendors, true).contains(1));
        assertEquals(1, vendors.getInvitesCount());
    }

    private static ChatMessage last(List<ChatMessage> messages) {
        return messages.get(messages.size() - 1);
    }

    /**
     * Returns the percent for one answer id. A missing answer fails the test rather than returning
     * 0, so the 0 checked above is a real value.
     */
    private static int percent(List<Result> results, int answerId) {
        for (Result result : results) {
            if (result.getId() == answerId) return result.getPercent();
        }
        throw new AssertionError("no result for answer " + answerId);
    }

    /**
     * Collects the ids of the Invite rows in the cached list under the accepted or not-accepted
     * filter; other InviteItem kinds in the list are skipped.
     */
    private static List<Integer> inviteIds(VendorRepository vendors, boolean accepted) {
        VendorAcceptedFilter filter = new VendorAcceptedFilter();
        filter.update(accepted);
        List<Integer> ids = new ArrayList<>();
        for (InviteItem item : get(vendors.loadFromCache(filter))) {
            if (item instanceof Invite) ids.add(((Invite) item).getId());
        }
        return ids;
    }
}
