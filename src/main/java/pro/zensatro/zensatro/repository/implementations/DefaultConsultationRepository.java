/*
 * load fetches the event's consultation response and hands it to EventCache.replace with a
 * callback that clears the event's cached questions and stamps the event id on the response and on
 * each of its questions. getCachedResponse reads the current event's response back through
 * EventCache.readCurrent. like sends a vote and then reloads the current event.
 */
package pro.zensatro.zensatro.repository.implementations;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.consultations.ConsultationQuestion;
import pro.zensatro.zensatro.models.content.consultations.ConsultationsResponse;
import pro.zensatro.zensatro.repository.interfaces.ConsultationRepository;

import rx.Observable;

public class DefaultConsultationRepository implements ConsultationRepository {

    @Override
    public Observable<Void> load(int eventId) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .withEventId(eventId)
                .build();

        return ApiFactory.getConsultationApi().getConsultations(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(response -> EventCache.replace(ConsultationsResponse.class, eventId, response, objectRealm -> {
                    // Old questions are removed inside the callback; stamping each new question
                    // with the event id lets this same query find them on the next load.
                    objectRealm.where(ConsultationQuestion.class).equalTo("eventId", eventId).findAll().deleteAllFromRealm();

                    response.setEventId(eventId);
                    for (ConsultationQuestion question : response.getQuestions()) {
                        question.setEventId(eventId);
                    }
                }));
    }

    @Override
    public Observable<ConsultationsResponse> getCachedResponse() {
        return Observable.fromCallable(() -> EventCache.readCurrent(ConsultationsResponse.class));
    }

    @Override
    public Observable<Void> like(int questionId, boolean like) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .build();
        apiMap.put("questionId", String.valueOf(questionId));
        // The flag is sent as "1" when like is true and "0" otherwise.
        apiMap.put("like", like ? "1" : "0");

        // Only after the server accepts the vote is the whole current event reloaded, not the
        // question's own event; the returned stream completes with that load.
        return ApiFactory.getConsultationApi().likeQuestion(apiMap)
                .flatMap(ApiResponse::handleError)
                .flatMap(response -> load(AccessManager.getInstance().getCurrentEventId()));
    }
}
