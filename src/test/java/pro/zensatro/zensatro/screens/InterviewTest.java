/*
 * Drives the event's interview screens against a local test server seeded from DATA. These cover
 * the questionnaire and survey tab pages, answering a survey with live results, custom answers,
 * and the consultation question list with likes. Each test first calls open(), which starts the
 * server, signs the user in through the repository, builds MainActivity and opens one drawer item.
 * Robolectric records started activities but does not launch them, so the tests build
 * QuestionnaireActivity, SurveyActivity and ConsultationQuestionActivity themselves from the
 * intents the previous screen recorded. The tests then check both the views and the server's state
 * tables.
 */
package pro.zensatro.zensatro.screens;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.TestServer;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.consultation.pages.ConsultationQuestionActivity;
import pro.zensatro.zensatro.screens.interview.questionnaires.QuestionnaireActivity;
import pro.zensatro.zensatro.screens.interview.surveys.SurveyActivity;
import pro.zensatro.zensatro.screens.main.MainActivity;

import zensatro.server.EventsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Questionnaires, surveys and consultations, from the drawer of an event Anna visits. */
@RunWith(RobolectricTestRunner.class)
public class InterviewTest {
    /**
     * The signed-in user has id 1; the votes and likes from user ids 2 and 3 belong to users
     * absent from the users table. Survey 1 already has one vote for each of its answers. Survey 3
     * allows a custom answer and has no fixed answers. Survey 4, the only survey of questionnaire
     * 3, already holds a vote from user 1, which is what the already-voted test relies on.
     */
    static final String DATA = "{\"users\": [{\"id\": 1, \"email\": \"anna@example.com\", \"password\": \"secret1\", \"name\": \"Anna\", \"avatarUrl\": \"\"}],"
            + "\"events\": [{\"id\": 1, \"orgId\": 114, \"name\": \"Spring Forum\", \"city\": \"Tyumen\", \"address\": \"\", \"place\": \"\", \"description\": \"\", \"picture\": \"\", \"icon\": \"\", \"start\": \"2030-05-20 10:00:00\", \"end\": \"2030-05-21 18:00:00\", \"isPrivate\": 0, \"multilang\": \"0\", \"eventOptions\": {\"myEvents\": 0, \"tabs\": [391, 461]}}],"
            + "\"questionnaires\": [{\"id\": 1, \"eventId\": 1, \"name\": \"Forum feedback\"}, {\"id\": 2, \"eventId\": 1, \"name\": \"Ideas\"}, {\"id\": 3, \"eventId\": 1, \"name\": \"Last year\"}],"
            + "\"surveys\": [" + survey(1, 1, "The program", "1", 0, "{\"id\": 1, \"name\": \"Excellent\"}, {\"id\": 2, \"name\": \"Good\"}") + ","
            + survey(3, 2, "Topics", "1", 1, "") + "," + survey(4, 3, "Dates", "2", 0, "{\"id\": 6, \"name\": \"Yes\"}") + "],"
            + "\"votes\": [{\"id\": 1, \"surveyId\": 1, \"userId\": 2, \"answerId\": 1}, {\"id\": 2, \"surveyId\": 1, \"userId\": 3, \"answerId\": 2}, {\"id\": 3, \"surveyId\": 4, \"userId\": 1, \"answerId\": 6}],"
            + "\"consultations\": [{\"eventId\": 1, \"info\": \"Ask the experts\", \"ads\": \"\"}],"
            + "\"consultationQuestions\": [{\"id\": 1, \"eventId\": 1, \"name\": \"Certificate?\", \"user\": \"Clara\", \"userId\": 3, \"answer\": \"At the desk\", \"likedBy\": []},"
            + "{\"id\": 2, \"eventId\": 1, \"name\": \"Course paid?\", \"user\": \"Boris\", \"userId\": 2, \"answer\": \"Yes\", \"likedBy\": [2, 3]},"
            + "{\"id\": 3, \"eventId\": 1, \"name\": \"Dinner?\", \"user\": \"Boris\", \"userId\": 2, \"answer\": \"\", \"likedBy\": [2, 3]}]}";

    /**
     * Set by open(); tests read server.state() to check what the app sent.
     */
    private EventsServer server;
    /**
     * Kept so the consultation test can pause and resume MainActivity to make its list load again.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /**
     * Builds one survey as JSON text; answers is the inner text of the answers array, so an empty
     * string gives a survey with no fixed answers.
     */
    private static String survey(int id, int questionnaireId, String name, String state, int custom, String answers) {
        return "{\"id\": " + id + ", \"eventId\": 1, \"questionnaireId\": " + questionnaireId + ", \"name\": \"" + name + "\", \"desc\": \"\", \"state\": \"" + state
                + "\", \"order\": 1, \"allowMultipleAnswers\": 0, \"allowCustomAnswer\": " + custom + ", \"linkedSpeechId\": 0, \"answers\": [" + answers + "]}";
    }

    /** Anna signs in, visits the event from its page and opens a drawer item. */
    private void open(int title) {
        // The server must be up before the sign-in below, which reaches it through the repository.
        server = TestServer.start(DATA);
        // toBlocking().first() waits for the sign-in result before MainActivity is built.
        RepositoryProvider.provideUserRepository().auth("anna@example.com", "secret1").toBlocking().first();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        EventVisit.visit(main, 1);
        RecyclerView drawer = main.findViewById(R.id.drawer_list);
        // The drawer fills its items only after the visit loads the event, so the click waits
        // until the item's title appears.
        TestServer.waitFor(() -> text(drawer).contains(main.getString(title)));
        row(drawer, main.getString(title)).performClick();
        // Waits until the clicked item has put its fragment into main_container and that fragment
        // has a view, since section() and page() read it.
        TestServer.waitFor(() -> section() != null && section().getView() != null);
    }

    private Fragment section() {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /**
     * The interview section hosts two tab pages as child fragments: position 0 is the
     * questionnaire list and 1 the survey list. Waiting for both keeps get(position) from failing
     * while the pager is still adding them.
     */
    private RecyclerView page(int position) {
        TestServer.waitFor(() -> section().getChildFragmentManager().getFragments().size() == 2);
        return section().getChildFragmentManager().getFragments().get(position).getView().findViewById(R.id.recycler_view);
    }

    /** The view's texts joined by " | ". */
    private static String text(View view) {
        // A TextView, EditText included, gives its own text; a group joins its children's
        // non-empty texts, and any other view yields an empty string. For example, a row holding a
        // title, an empty TextView and a status reads "Title | Status".
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        List<String> texts = new ArrayList<>();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = text(((ViewGroup) view).getChildAt(i));
            if (!text.isEmpty()) texts.add(text);
        }
        return String.join(" | ", texts);
    }

    /**
     * Reads only the rows the list has laid out as children, in display order.
     */
    private static List<String> rows(ViewGroup list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(text(list.getChildAt(i)));
        return rows;
    }

    /**
     * Returns the first child whose joined text contains the given text as a substring, so part of
     * a row is enough; the test fails when nothing matches.
     */
    private static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) if (text(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no row " + text);
    }

    /** Opens a questionnaire from the list, then one of its surveys. */
    private SurveyActivity openSurvey(String questionnaireName, String surveyName) {
        RecyclerView questionnaires = page(0);
        TestServer.waitFor(() -> questionnaires.getChildCount() == 3);
        row(questionnaires, questionnaireName).performClick();
        // The questionnaire is started for a result, so its intent comes from the for-result
        // record, while the survey below is a plain start.
        QuestionnaireActivity questionnaire = Robolectric.buildActivity(QuestionnaireActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView surveys = questionnaire.findViewById(R.id.recycler_view);
        // Waits until the questionnaire has loaded its surveys.
        TestServer.waitFor(() -> surveys.getChildCount() > 0);
        row(surveys, surveyName).performClick();
        return Robolectric.buildActivity(SurveyActivity.class, shadowOf(questionnaire).getNextStartedActivity()).setup().get();
    }

    @Test
    public void voteIsCountedAndResultsRefresh() {
        open(R.string.drawer_surveys);
        // Survey states "1" and "2" show as Going on and Finished.
        TestServer.waitFor(() -> page(1).getChildCount() == 3);
        assertEquals(Arrays.asList("The program | Going on", "Topics | Going on", "Dates | Finished"), rows(page(1)));

        SurveyActivity survey = openSurvey("Forum feedback", "The program");
        ViewGroup answers = survey.findViewById(R.id.ll_answers);
        // The program has two fixed answers, one row each.
        TestServer.waitFor(() -> answers.getChildCount() == 2);
        row(answers, "Excellent").findViewById(R.id.text_answer).performClick();
        View results = survey.findViewById(R.id.results_bars);
        // Survey 1 had one vote for each answer, so this user's vote makes Excellent 2 of 3 (67%)
        // and Good 1 of 3 (33%).
        TestServer.waitFor(() -> text(results).equals("Excellent | 67% | Good | 33%"));
        // The two fixture votes plus the one just cast.
        assertEquals(3, server.state().where("votes", "surveyId", 1).size());

        // Inserts another user's vote straight into the server's table, outside the app. Good then
        // has 2 of 4 votes, as does Excellent, so each shows 50%.
        JsonObject vote = new JsonObject();
        vote.addProperty("surveyId", 1);
        vote.addProperty("userId", 4);
        vote.addProperty("answerId", 2);
        server.state().insert("votes", vote);
        // Runs main-looper tasks due within the next 20 seconds, so the new percentages can come
        // from work the screen schedules itself and not from a user action.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        TestServer.waitFor(() -> text(results).equals("Excellent | 50% | Good | 50%"));
    }

    @Test
    public void finishedQuestionnaireIsAlreadyVotedAndCustomAnswerReachesServer() {
        open(R.string.drawer_surveys);
        RecyclerView questionnaires = page(0);
        TestServer.waitFor(() -> questionnaires.getChildCount() == 3);
        // Questionnaire 3's only survey already has a vote from this user, so tapping it shows a
        // toast instead of opening it.
        row(questionnaires, "Last year").performClick();
        assertEquals(main.getString(R.string.questionnaire_already_voted), ShadowToast.getTextOfLatestToast());

        SurveyActivity survey = openSurvey("Ideas", "Topics");
        // Survey 3 allows a custom answer and has no fixed ones, so the screen offers a text
        // field.
        TestServer.waitFor(() -> survey.findViewById(R.id.edit_answer) != null);
        ((EditText) survey.findViewById(R.id.edit_answer)).setText("Robotics");
        survey.findViewById(R.id.button_reply).performClick();
        // The survey screen finishes once its reply is accepted; the custom text is then stored as
        // text on the vote row.
        TestServer.waitFor(survey::isFinishing);
        assertEquals("Robotics", server.state().where("votes", "surveyId", 3).get(0).get("text").getAsString());
    }

    @Test
    public void questionnaireClosesWhenAllVotedAndListThanks() {
        open(R.string.drawer_surveys);
        RecyclerView questionnaires = page(0);
        TestServer.waitFor(() -> questionnaires.getChildCount() == 3);
        // Votes on survey 3, the only survey of questionnaire 2, directly through the repository,
        // then reloads the questionnaires, so the questionnaire opened below has nothing left to
        // answer.
        RepositoryProvider.provideInterviewRepository().vote(3, 0, "Robotics", null).toBlocking().first();
        RepositoryProvider.provideInterviewRepository().loadQuestionnaires(1).toBlocking().first();
        row(questionnaires, "Ideas").performClick();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        QuestionnaireActivity questionnaire = Robolectric.buildActivity(QuestionnaireActivity.class, intent).setup().get();
        // With every survey voted, the questionnaire finishes on its own with RESULT_OK.
        TestServer.waitFor(questionnaire::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(questionnaire).getResultCode());
        // Robolectric does not deliver results by itself, so the result is handed back to
        // MainActivity, which answers with the thanks toast.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals(main.getString(R.string.questionnaire_thank), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void consultationsInOrderAndLikedQuestionMovesUp() {
        open(R.string.drawer_consultations);
        RecyclerView list = section().getView().findViewById(R.id.recycler_view);
        TestServer.waitFor(() -> list.getChildCount() == 3);
        // Rows run from most to fewest likes; the two questions with 2 likes keep the order seen
        // here.
        assertEquals(Arrays.asList("Course paid? | Boris | Likes: 2", "Dinner? | Boris | Likes: 2", "Certificate? | Clara | Likes: 0"), rows(list));

        row(list, "Dinner?").performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ConsultationQuestionActivity page = Robolectric.buildActivity(ConsultationQuestionActivity.class, intent).setup().get();
        TextView likes = page.findViewById(R.id.consultation_likes);
        TestServer.waitFor(() -> likes.getText().toString().equals("Likes: 2"));
        // Question 3's answer is empty, so the page shows the no-answer text.
        assertEquals(page.getString(R.string.consultation_no_answer), ((TextView) page.findViewById(R.id.consultation_answer)).getText().toString());
        page.findViewById(R.id.consultation_like).performClick();
        TestServer.waitFor(() -> likes.getText().toString().equals("Likes: 3"));
        // The like is stored as the signed-in user's id 1 in likedBy, which held only 2 and 3
        // before.
        assertTrue(server.state().byId("consultationQuestions", 3).getAsJsonArray("likedBy").toString().contains("1"));

        // Pausing and resuming MainActivity makes the list load again, after which the question
        // with 3 likes comes first.
        controller.pause().resume();
        TestServer.waitFor(() -> rows(list).get(0).equals("Dinner? | Boris | Likes: 3"));
    }
}
