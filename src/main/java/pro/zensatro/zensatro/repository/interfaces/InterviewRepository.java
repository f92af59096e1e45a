package pro.zensatro.zensatro.repository.interfaces;

import java.util.List;

import pro.zensatro.zensatro.models.content.surveys.Answer;
import pro.zensatro.zensatro.models.content.surveys.Questionnaire;
import pro.zensatro.zensatro.models.content.surveys.Result;
import pro.zensatro.zensatro.models.content.surveys.Survey;

import rx.Observable;

public interface InterviewRepository {

    /**
     * Caches the event's questionnaires with their surveys.
     */
    Observable<Void> loadQuestionnaires(int eventId);

    /**
     * Takes no event id; it reads what loadQuestionnaires cached.
     */
    Observable<List<Questionnaire>> getCachedQuestionnairesList();

    /**
     * The cached surveys of a questionnaire, in their order.
     */
    Observable<List<Survey>> getCachedSurveys(int questionnaireId);

    /**
     * A detached copy of a cached survey, or null.
     */
    Survey survey(int surveyId);

    /**
     * Stores the survey's fields (the voted flag) in the cache.
     */
    void save(Survey survey);

    /**
     * The answers to choose from; their ids are what vote takes.
     */
    Observable<List<Answer>> loadSurvey(int surveyId);

    /**
     * The survey's results.
     */
    Observable<List<Result>> loadSurveyResults(int surveyId);

    /**
     * customAnswer goes with answerId 0; answerIds are further answers of a multiple-answer
     * survey, or null.
     */
    Observable<Void> vote(int surveyId, int answerId, String customAnswer, List<Integer> answerIds);

}
