/*
 * Questionnaires and their surveys are fetched per event and cached in the default Realm, while
 * loadSurvey and loadSurveyResults return server data without caching it. loadQuestionnaires
 * clears both tables for the event before it inserts the nested tree. getCachedQuestionnairesList
 * reads the current event's questionnaires, and getCachedSurveys reads one questionnaire's surveys
 * in order. survey and save read and write one detached Survey synchronously, and vote posts an
 * answer with the same surveyMap parameters the two loaders use.
 */
package pro.zensatro.zensatro.repository.implementations;

import io.realm.Realm;

import java.util.List;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.surveys.Answer;
import pro.zensatro.zensatro.models.content.surveys.Questionnaire;
import pro.zensatro.zensatro.models.content.surveys.Result;
import pro.zensatro.zensatro.models.content.surveys.Survey;
import pro.zensatro.zensatro.repository.interfaces.InterviewRepository;
import pro.zensatro.zensatro.support.utils.StringUtils;

import rx.Observable;

public class DefaultInterviewRepository implements InterviewRepository {

    @Override
    public Observable<Void> loadQuestionnaires(int eventId) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .withEventId(eventId)
                .build();

        return ApiFactory.getInterviewApi().getQuestionnaires(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(questionnaires -> {
                    final Realm realm = Realm.getDefaultInstance();

                    realm.executeTransaction(objectRealm -> {
                        objectRealm.where(Questionnaire.class).equalTo("eventId", eventId).findAll().deleteAllFromRealm();
                        // Surveys are deleted on their own because deleting questionnaires does
                        // not remove linked objects, while insertOrUpdate writes the nested
                        // surveys again. Both levels get the event id so these deletes find them
                        // next time.
                        objectRealm.where(Survey.class).equalTo("eventId", eventId).findAll().deleteAllFromRealm();
                        for (Questionnaire questionnaire : questionnaires) {
                            questionnaire.setEventId(eventId);
                            for (Survey survey : questionnaire.getSurveys()) {
                                survey.setEventId(eventId);
                            }
                        }
                        objectRealm.insertOrUpdate(questionnaires);
                    });

                    realm.close();
                    return Observable.just(null);
                });
    }

    @Override
    public Observable<List<Questionnaire>> getCachedQuestionnairesList() {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            // The event comes from AccessManager when the stream is subscribed, not from a
            // parameter, so it reads whichever event is current at that moment.
            List<Questionnaire> items = realm.copyFromRealm(realm.where(Questionnaire.class)
                    .equalTo("eventId", AccessManager.getInstance().getCurrentEventId())
                    .findAll());
            realm.close();
            return items;
        });
    }

    @Override
    public Observable<List<Survey>> getCachedSurveys(int questionnaireId) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            // Surveys are sorted ascending by their order field, so values 3, 1, 2 come back as 1,
            // 2, 3.
            List<Survey> items = realm.copyFromRealm(realm.where(Survey.class)
                    .equalTo("questionnaireId", questionnaireId)
                    .findAllSorted("order"));
            realm.close();
            return items;
        });
    }

    @Override
    public Survey survey(int surveyId) {
        Realm realm = Realm.getDefaultInstance();
        Survey survey = realm.where(Survey.class).equalTo("id", surveyId).findFirst();
        // A detached copy is returned, or null if the id is not cached; changes made to it reach
        // the cache only through save.
        Survey detachedSurvey = survey == null ? null : realm.copyFromRealm(survey);
        realm.close();
        return detachedSurvey;
    }

    @Override
    public void save(Survey survey) {
        Realm realm = Realm.getDefaultInstance();
        // insertOrUpdate overwrites the stored survey that has the same primary key with every
        // field of the given copy.
        realm.executeTransaction(objectRealm -> objectRealm.insertOrUpdate(survey));
        realm.close();
    }

    @Override
    public Observable<List<Answer>> loadSurvey(int surveyId) {
        return ApiFactory.getInterviewApi().getSurveyAnswers(surveyMap(surveyId))
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData);
    }

    @Override
    public Observable<List<Result>> loadSurveyResults(int surveyId) {
        return ApiFactory.getInterviewApi().getSurveyResults(surveyMap(surveyId))
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData);
    }

    @Override
    public Observable<Void> vote(int surveyId, int answerId, String customAnswer, List<Integer> answerIds) {
        ApiMap apiMap = surveyMap(surveyId);
        // answerId is sent on every vote, even when answerIds is also given.
        apiMap.put("answerId", String.valueOf(answerId));
        if (StringUtils.isNonEmpty(customAnswer)) {
            apiMap.put("customAnswer", customAnswer);
        }
        if (answerIds != null) {
            StringBuilder ids = new StringBuilder();
            for (Integer id : answerIds) {
                // The ids are joined with commas and no spaces, so [3, 7, 9] gives "3,7,9"; an
                // empty list sends an empty string, while a null list leaves the key out.
                ids.append(ids.length() > 0 ? "," : "").append(id);
            }
            apiMap.put("answerIds", ids.toString());
        }

        return ApiFactory.getInterviewApi().voteSurvey(apiMap)
                .flatMap(ApiResponse::handleError)
                .flatMap(response -> Observable.just(null));
    }

    /**
     * The answer, result and vote calls all send the same three parameters: language, session and
     * the survey id as a string.
     */
    private ApiMap surveyMap(int surveyId) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .build();
        apiMap.put("surveyId", String.valueOf(surveyId));
        return apiMap;
    }
}
