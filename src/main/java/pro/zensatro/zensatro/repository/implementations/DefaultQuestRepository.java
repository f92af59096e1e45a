/*
 * Caches an event's quest as one response object and sends answers to it. answer posts a single
 * answer and then reruns load for the same event, so its Observable finishes only after the
 * refreshed quest has been stored and loadFromCache returns the server's view. With nothing
 * cached, loadFromCache emits an empty QuestDataResponse rather than null.
 */
package pro.zensatro.zensatro.repository.implementations;

import io.realm.Realm;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.quest.QuestQuestion;
import pro.zensatro.zensatro.models.responses.QuestDataResponse;
import pro.zensatro.zensatro.repository.interfaces.QuestRepository;

import rx.Observable;

public class DefaultQuestRepository implements QuestRepository {

    @Override
    public Observable<Void> load(int eventId) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .withEventId(eventId)
                .build();

        // The requested event id is set on the response before it is stored.
        return ApiFactory.getQuestApi().getQuest(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(response -> EventCache.replace(QuestDataResponse.class, eventId, response, objectRealm -> response.setEventId(eventId)));
    }

    @Override
    public Observable<QuestDataResponse> loadFromCache() {
        return Observable.fromCallable(() -> {
            QuestDataResponse response = EventCache.readCurrent(QuestDataResponse.class);
            return response == null ? new QuestDataResponse() : response;
        });
    }

    @Override
    public Observable<QuestQuestion> getCachedQuestion(int questionId) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            QuestQuestion question = realm.where(QuestQuestion.class).equalTo("id", questionId).findFirst();
            // A detached copy, or null for an unknown id, so the result stays usable after close.
            QuestQuestion detachedQuestion = question == null ? null : realm.copyFromRealm(question);
            realm.close();
            return detachedQuestion;
        });
    }

    @Override
    public Observable<Void> answer(int eventId, int questionId, String answer) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .withEventId(eventId)
                .build();
        apiMap.put("questionId", String.valueOf(questionId));
        apiMap.put("answer", answer);

        // The answer reply's data is not used; if the reload fails, the whole call reports an
        // error even though the answer itself was already accepted.
        return ApiFactory.getQuestApi().answerQuest(apiMap)
                .flatMap(ApiResponse::handleError)
                .flatMap(response -> load(eventId));
    }
}
