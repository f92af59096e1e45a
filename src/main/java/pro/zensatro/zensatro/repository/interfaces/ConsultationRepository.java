package pro.zensatro.zensatro.repository.interfaces;

import pro.zensatro.zensatro.models.content.consultations.ConsultationsResponse;

import rx.Observable;

public interface ConsultationRepository {

    /**
     * Fetches the event's consultations; getCachedResponse reads only the current event's.
     */
    Observable<Void> load(int eventId);

    /**
     * The current event's consultations, or null before the first load.
     */
    Observable<ConsultationsResponse> getCachedResponse();

    /**
     * Likes the question or takes the like back, then reloads the current event's consultations.
     */
    Observable<Void> like(int questionId, boolean like);

}
