package pro.zensatro.zensatro.repository.interfaces;

import pro.zensatro.zensatro.models.content.quest.QuestQuestion;
import pro.zensatro.zensatro.models.responses.QuestDataResponse;

import rx.Observable;

public interface QuestRepository {

    /**
     * Fills what loadFromCache and getCachedQuestion read.
     */
    Observable<Void> load(int eventId);

    /**
     * A detached copy of the current event's data; an empty one before the first load.
     */
    Observable<QuestDataResponse> loadFromCache();

    /**
     * One cached question by id; answer takes the same id.
     */
    Observable<QuestQuestion> getCachedQuestion(int questionId);

    /**
     * Sends the answer, then reloads the event's quest.
     */
    Observable<Void> answer(int eventId, int questionId, String answer);

}
