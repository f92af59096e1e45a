package pro.zensatro.zensatro.repository.implementations;

import io.realm.Realm;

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
                .flatMap(response -> {
                    final Realm realm = Realm.getDefaultInstance();

                    realm.executeTransaction(objectRealm -> {
                        objectRealm.where(ConsultationsResponse.class).equalTo(ConsultationsResponse.FIELD_EVENT_ID, eventId).findAll().deleteAllFromRealm();
                        objectRealm.where(ConsultationQuestion.class).equalTo("eventId", eventId).findAll().deleteAllFromRealm();

                        response.setEventId(eventId);
                        for (ConsultationQuestion question : response.getQuestions()) {
                            question.setEventId(eventId);
                        }
                        objectRealm.insertOrUpdate(response);
                    });

                    realm.close();
                    return Observable.just(null);
                });
    }

    @Override
    public Observable<ConsultationsResponse> getCachedResponse() {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            ConsultationsResponse response = realm.where(ConsultationsResponse.class)
                    .equalTo(ConsultationsResponse.FIELD_EVENT_ID, AccessManager.getInstance().getCurrentEventId())
                    .findFirst();
            ConsultationsResponse detachedResponse = response == null ? null : realm.copyFromRealm(response);
            realm.close();
            return detachedResponse;
        });
    }

    @Override
    public Observable<Void> like(int questionId, boolean like) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .build();
        apiMap.put("questionId", String.valueOf(questionId));
        apiMap.put("like", like ? "1" : "0");

        return ApiFactory.getConsultationApi().likeQuestion(apiMap)
                .flatMap(ApiResponse::handleError)
                .flatMap(response -> load(AccessManager.getInstance().getCurrentEventId()));
    }
}
