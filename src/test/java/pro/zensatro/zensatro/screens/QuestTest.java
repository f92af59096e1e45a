/*
 * Robolectric tests for the quest section against a test server seeded with DATA, in which
 * question 2 is hidden until question 1 is answered and there is one purchase. openQuest signs
 * Anna in, starts Main, visits event 1 and taps the drawer's quest item, then waits until the
 * section's child fragments include both the quest page and the purchases page. The helpers read
 * each laid-out row as its visible texts joined by " | " and build the next activity from the
 * intent Main recorded. One test answers questions and follows the points, the rows and the
 * complete dialog; the other opens a purchase, the quest info and an emptied purchase list.
 */
package pro.zensatro.zensatro.screens;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.TestServer;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.main.MainActivity;
import pro.zensatro.zensatro.screens.quest.purchases.PurchaseActivity;
import pro.zensatro.zensatro.screens.quest.purchases.PurchasesFragment;
import pro.zensatro.zensatro.screens.quest.quests.QuestFragment;
import pro.zensatro.zensatro.screens.quest.quests.QuestInfoActivity;
import pro.zensatro.zensatro.screens.quest.quests.QuestQuestionActivity;

import zensatro.server.EventsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The quest and its prizes, from the drawer of the event Anna visits; question 2 opens once question 1 is answered. */
@RunWith(RobolectricTestRunner.class)
public class QuestTest {
    /**
     * The stored answers are "2005" and "1200"; the test's " 2005 " still counts as right, so
     * surrounding spaces are ignored when answers are compared.
     */
    static final String DATA = "{\"users\": [{\"id\": 1, \"email\": \"anna@example.com\", \"password\": \"secret1\", \"name\": \"Anna\", \"avatarUrl\": \"\"}],"
            + "\"events\": [{\"id\": 1, \"orgId\": 114, \"name\": \"Spring Forum\", \"city\": \"Tyumen\", \"address\": \"\", \"place\": \"\", \"description\": \"\", \"picture\": \"\", \"icon\": \"\", \"start\": \"2030-05-20 10:00:00\", \"end\": \"2030-05-21 18:00:00\", \"isPrivate\": 0, \"multilang\": \"0\", \"eventOptions\": {\"myEvents\": 0, \"tabs\": [440]}}],"
            + "\"quests\": [{\"eventId\": 1, \"title\": \"Forum quest\", \"info\": \"Find the answers.\"}],"
            + "\"questQuestions\": [{\"id\": 1, \"eventId\": 1, \"name\": \"Sibir Soft\", \"desc\": \"Founded in?\", \"points\": 10, \"isAlwaysShow\": 1, \"answer\": \"2005\"},"
            + "{\"id\": 2, \"eventId\": 1, \"name\": \"Neft Group\", \"desc\": \"Pipeline km?\", \"points\": 20, \"isAlwaysShow\": 0, \"openedBy\": 1, \"answer\": \"1200\"}],"
            + "\"purchases\": [{\"id\": 1, \"eventId\": 1, \"name\": \"Forum mug\", \"desc\": \"A mug with the logo.\", \"image\": \"\", \"points\": 10}]}";

    private EventsServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /** Anna signs in, visits the event from its page and opens the drawer's quest item. */
    private void openQuest() {
        server = TestServer.start(DATA);
        // toBlocking().first() waits until the sign-in completes, so Main starts with a signed-in
        // user.
        RepositoryProvider.provideUserRepository().auth("anna@example.com", "secret1").toBlocking().first();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Joins event 1 from its page; the drawer items for the event's tabs come only after this.
        EventVisit.visit(main, 1);
        RecyclerView drawer = main.findViewById(R.id.drawer_list);
        // The quest row appears only once the event's drawer items load.
        TestServer.waitFor(() -> rows(drawer).contains(main.getString(R.string.drawer_quest)));
        // rows lists the children in order, so the index of the label is also the index of the
        // child to click.
        drawer.getChildAt(rows(drawer).indexOf(main.getString(R.string.drawer_quest))).performClick();
        // The quest and purchases pages are created asynchronously as children of the section, so
        // both are waited for.
        TestServer.waitFor(() -> page(PurchasesFragment.class) != null && page(QuestFragment.class) != null);
    }

    private <T extends Fragment> T page(Class<T> type) {
        // The host is the section in main_container; the pages live in its child fragment manager,
        // not in Main's.
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // Returns the first page of the requested type, or null until such a page exists.
        for (Fragment page : host.getChildFragmentManager().getFragments()) if (type.isInstance(page)) return type.cast(page);
        return null;
    }

    private RecyclerView list(Class<? extends Fragment> type) {
        // getView is null until the page has created its view; callers use this only after
        // openQuest's wait.
        return page(type).getView().findViewById(R.id.recycler_view);
    }

    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Only the children currently laid out are read, not every item in the adapter.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(text(list.getChildAt(i)));
        return rows;
    }

    /** The shown texts of a row, joined by " | ". */
    private static String text(View view) {
        // A hidden view and everything inside it count as empty, so a label such as "Answered"
        // appears only while it is visible.
        if (view.getVisibility() != View.VISIBLE) return "";
        // Any TextView, including EditText and Button, gives its own text and its children are not
        // visited.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        List<String> texts = new ArrayList<>();
        // The loop's condition fails at once for a view that is not a ViewGroup, and such a view
        // yields "".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = text(((ViewGroup) view).getChildAt(i));
            // Empty texts are skipped so the joined string has no doubled separators.
            if (!text.isEmpty()) texts.add(text);
        }
        return String.join(" | ", texts);
    }

    private <T extends Activity> T next(Class<T> type) {
        // Each call takes the next recorded start, so successive calls see successive intents.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building with the recorded intent hands the new activity the extras Main put in it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the question's row, sends the answer and waits for the server's verdict. */
    private QuestQuestionActivity answer(int row, String answer) {
        // The row number counts laid-out children, so 1 means the second row on screen.
        list(QuestFragment.class).getChildAt(row).performClick();
        QuestQuestionActivity question = next(QuestQuestionActivity.class);
        // The answer field is shown only once the question has loaded.
        TestServer.waitFor(() -> question.findViewById(R.id.quest_question_answer).isShown());
        ((EditText) question.findViewById(R.id.quest_question_answer)).setText(answer);
        // Clearing old toasts makes the wait below end on this answer's toast and not on an
        // earlier one.
        ShadowToast.reset();
        question.findViewById(R.id.quest_question_send).performClick();
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return question;
    }

    @Test
    public void rightAnswersEarnPointsOpenTheNextQuestionAndTheCupShowsTheCompleteDialog() {
        openQuest();
        RecyclerView questions = list(QuestFragment.class);
        TestServer.waitFor(() -> rows(questions).size() == 1);
        // Only question 1 is listed at first; question 2 waits for it.
        assertEquals(Arrays.asList("Sibir Soft | 10 points"), rows(questions));

        QuestQuestionActivity wrong = answer(0, "1999");
        assertEquals("Wrong answer, try again", ShadowToast.getTextOfLatestToast());
        assertFalse(wrong.isFinishing());
        // A wrong answer leaves the question open and writes nothing to questAnswers.
        assertEquals(0, server.state().table("questAnswers").size());

        // A right answer finishes the question activity.
        assertTrue(answer(0, " 2005 ").isFinishing());
        assertEquals("Right! You earned 10 points", ShadowToast.getTextOfLatestToast());
        // The question's 10 points are added to attendee 1's pointsEarned on the server.
        assertEquals(10, server.state().where("attendees", "id", 1).get(0).get("pointsEarned").getAsInt());
        // Pausing and resuming Main brings the section back to the foreground; the list shows the
        // new state only after that.
        controller.pause().resume();
        // Answering question 1 opens question 2, giving two rows.
        TestServer.waitFor(() -> rows(questions).size() == 2);
        assertEquals(Arrays.asList("Sibir Soft | 10 points | Answered", "Neft Group | 20 points"), rows(questions));

        answer(1, "1200");
        controller.pause().resume();
        // With both questions answered a third row appears; it is the cup tapped below.
        TestServer.waitFor(() -> rows(questions).size() == 3);
        assertEquals("Neft Group | 20 points | Answered", rows(questions).get(1));
        // the complete dialog shows by itself once, when every question is open
        List<Dialog> completes = new ArrayList<>();
        // Collects every shown dialog that has the complete layout's cross; exactly one means it
        // appeared by itself only once.
        for (Dialog shown : ShadowDialog.getShownDialogs()) if (shown.findViewById(R.id.quest_complete_cross) != null) completes.add(shown);
        assertEquals(1, completes.size());
        Dialog complete = completes.get(0);
        assertTrue(complete.isShowing());
        complete.findViewById(R.id.quest_complete_cross).performClick();
        // Tapping the third row, the cup, opens a new complete dialog rather than reusing the
        // first.
        questions.getChildAt(2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog == complete);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.quest_complete_cross).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void purchasesListOpensAPurchaseAndTheMenuTheQuestInfo() {
        openQuest();
        RecyclerView purchases = list(PurchasesFragment.class);
        TestServer.waitFor(() -> rows(purchases).size() == 1);
        purchases.getChildAt(0).performClick();
        PurchaseActivity purchase = next(PurchaseActivity.class);
        // The description fills in after the purchase loads from the server.
        TestServer.waitFor(() -> text(purchase.findViewById(R.id.quest_purchase_desc)).length() > 0);
        // The name view's parent holds the name, the points and the description, read in that
        // order.
        assertEquals("Forum mug | 10 points | A mug with the logo.", text((View) purchase.findViewById(R.id.quest_purchase_name).getParent()));

        // The handler is called directly with a RoboMenuItem, so no menu has to be inflated.
        page(PurchasesFragment.class).onOptionsItemSelected(new RoboMenuItem(R.id.action_quest_info));
        QuestInfoActivity info = next(QuestInfoActivity.class);
        TestServer.waitFor(() -> text(info.findViewById(R.id.quest_info_content)).length() > 0);
        assertEquals("Forum quest | Find the answers.", text((View) info.findViewById(R.id.quest_info_title).getParent()));

        // every purchase removed on the server: a refresh empties the list and shows the placeholder
        server.state().removeWhere("purchases", row -> true);
        // onRefresh is called directly to reload after every purchase row has been removed on the
        // server.
        page(PurchasesFragment.class).onRefresh();
        TestServer.waitFor(() -> rows(purchases).isEmpty());
        View empty = page(PurchasesFragment.class).getView().findViewById(R.id.empty_layout);
        TestServer.waitFor(() -> {
            // Each poll runs the main looper 200 ms ahead, so delayed posts run until the
            // placeholder becomes visible.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return empty.getVisibility() == View.VISIBLE;
        });
    }
}
