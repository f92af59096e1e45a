/*
 * Network methods share one shape: build an ApiMap, call the event API, let
 * ApiResponse.handleError turn a server error into a failed stream, unwrap the data and write it
 * to the default Realm in a transaction, then close the instance. load replaces the whole event
 * list, loadEventInfo upserts one event, and loadBanners and loadPhotos replace only one event's
 * rows. Joining and leaving set the cached event's flag only when the server answers true.
 * getEvent and getBannerSync return detached copies or null, while the banner actions, addPhoto
 * and removePhoto reach only the server.
 */
package pro.zensatro.zensatro.repository.implementations;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.Banner;
import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.models.content.photo.Photo;
import pro.zensatro.zensatro.repository.interfaces.EventRepository;
import pro.zensatro.zensatro.support.filters.base.Filter;
import pro.zensatro.zensatro.support.utils.StringUtils;

import rx.Observable;

/**
 * Events of the organiser, the current event, joining, banners and the event's photos: fetched
 * from the event API and cached in the default Realm.
 */
public class DefaultEventRepository implements EventRepository {

    @Override
    public Observable<Void> load() {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .withBrendingData()
                .build();

        return ApiFactory.getEventApi().getEvents(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(events -> {
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(objectRealm -> {
                        // Every cached event is deleted, not just some, so events missing from the
                        // reply disappear; setLowerCase runs before the insert so each stored
                        // event carries its nameLowerCase.
                        objectRealm.where(Event.class).findAll().deleteAllFromRealm();
                        for (Event event : events) {
                            setLowerCase(event);
                        }
                        objectRealm.insertOrUpdate(events);
                    });
                    realm.close();
                    return Observable.just(null);
                });
    }

    /**
     * A null name leaves nameLowerCase untouched, so only named events get a lower-cased copy;
     * String.toLowerCase uses the default locale.
     */
    private void setLowerCase(Event event) {
        if (event.getName() != null) event.setNameLowerCase(event.getName().toLowerCase());
    }

    @Override
    public Observable<List<Event>> getCachedList(Filter<Event> filter) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<Event> query = realm.where(Event.class);
            if (filter != null) {
                query = filter.filter(query);
            }
            // The optional filter narrows the query first, and the results are sorted by start
            // date in Realm's default ascending order.
            List<Event> events = realm.copyFromRealm(query.findAllSorted(Event.FIELD_START_DATE));
            realm.close();
            return events;
        });
    }

    @Override
    public Event getCurrentEvent() {
        // The id is read from AccessManager on every call, so the result follows a change of
        // current event; it is null when that event is not cached.
        return getEvent(AccessManager.getInstance().getCurrentEventId());
    }

    @Override
    public Event getEvent(int eventId) {
        Realm realm = Realm.getDefaultInstance();
        Event event = realm.where(Event.class).equalTo(Event.FIELD_ID, eventId).findFirst();
        Event result = event == null ? null : realm.copyFromRealm(event);
        realm.close();
        return result;
    }

    @Override
    public Observable<Void> loadEventInfo(int eventId) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .withEventId(eventId)
                .build();

        return ApiFactory.getEventApi().getEventInfo(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(event -> {
                    Realm realm = Realm.getDefaultInstance();
                    // setLowerCase runs before the write so this single event gets the same
                    // lower-cased name as the list load; insertOrUpdate replaces only the event
                    // with the same primary key and leaves the others in place.
                    setLowerCase(event);
                    realm.executeTransaction(objectRealm -> objectRealm.insertOrUpdate(event));
                    realm.close();
                    return Observable.just(null);
                });
    }

    @Override
    public Observable<Boolean> addInSchedule(int eventId, String promo) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .withEventId(eventId)
                .build();
        // The promo is added only when StringUtils.isNonEmpty accepts it; otherwise the key is
        // left out of the request.
        if (StringUtils.isNonEmpty(promo)) {
            apiMap.put("promo", promo);
        }

        // The server's Boolean goes through setMyEvent and is emitted unchanged, so subscribers
        // still see false when the server declined.
        return ApiFactory.getEventApi().addInSchedule(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .map(result -> setMyEvent(eventId, result, true));
    }

    @Override
    public Observable<Boolean> removeFromSchedule(int eventId) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .withEventId(eventId)
                .build();

        return ApiFactory.getEventApi().removeFromSchedule(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .map(result -> setMyEvent(eventId, result, false));
    }

    /**
     * Stores the joined flag on the cached event when the server accepted the change.
     */
    private Boolean setMyEvent(int eventId, Boolean result, boolean isMyEvent) {
        // Boolean.TRUE.equals treats a null result like false: nothing is written, and the null is
        // emitted as it came.
        if (Boolean.TRUE.equals(result)) {
            Realm realm = Realm.getDefaultInstance();
            Event event = realm.where(Event.class).equalTo(Event.FIELD_ID, eventId).findFirst();
            if (event != null) {
                // The managed event is changed in place inside a transaction; an event that is not
                // cached is skipped, yet the result is still returned.
                realm.executeTransaction(objectRealm -> event.setMyEvent(isMyEvent));
            }
            realm.close();
        }
        return result;
    }

    @Override
    public Observable<List<String>> getCities() {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            List<String> cities = new ArrayList<>();
            // Cities keep the order in which findAll yields the events, and contains drops repeats
            // with a linear scan; events in cities A, B, A give [A, B].
            for (Event event : realm.where(Event.class).findAll()) {
                String city = event.getCity();
                if (StringUtils.isNonEmpty(city) && !cities.contains(city)) {
                    cities.add(city);
                }
            }
            realm.close();
            return cities;
        });
    }

    @Override
    public Observable<Void> loadBanners(int eventId) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .withEventId(eventId)
                .build();

        return ApiFactory.getEventApi().getBanners(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(banners -> {
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(objectRealm -> {
                        // Only this event's banners are replaced; banners cached for other events
                        // stay.
                        objectRealm.where(Banner.class).equalTo(Banner.FIELD_EVENT_ID, eventId).findAll().deleteAllFromRealm();
                        for (Banner banner : banners) {
                            banner.setEventId(eventId);
                        }
                        objectRealm.insertOrUpdate(banners);
                    });
                    realm.close();
                    return Observable.just(null);
                });
    }

    @Override
    public Banner getBannerSync(int eventId, int section) {
        Realm realm = Realm.getDefaultInstance();
        Banner banner = realm.where(Banner.class)
                .equalTo(Banner.FIELD_EVENT_ID, eventId)
                .equalTo(Banner.FIELD_SECTION, section)
                .findFirst();
        // When several banners share the event and section, findFirst returns just one; null means
        // no banner is cached for that section.
        Banner result = banner == null ? null : realm.copyFromRealm(banner);
        realm.close();
        return result;
    }

    @Override
    public Observable<Void> viewBanner(int bannerId) {
        return bannerAction("view", bannerId);
    }

    @Override
    public Observable<Void> clickBanner(int bannerId) {
        return bannerAction("click", bannerId);
    }

    @Override
    public Observable<Void> followBanner(int bannerId) {
        return bannerAction("follow", bannerId);
    }

    private Observable<Void> bannerAction(String action, int bannerId) {
        // Only the session, the banner id and the action are sent, and the action is "view",
        // "click" or "follow" from the three callers; the reply's data passes through as the Void
        // result.
        ApiMap apiMap = ApiMap.builder()
                .withSession()
                .build();
        apiMap.put("bannerId", String.valueOf(bannerId));
        apiMap.put("action", action);

        return ApiFactory.getEventApi().bannerAction(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData);
    }

    @Override
    public Observable<Void> loadPhotos(int eventId) {
        // Unlike the other loads here, no language parameter is added.
        ApiMap apiMap = ApiMap.builder()
                .withSession()
                .withEventId(eventId)
                .build();

        return ApiFactory.getEventApi().getPhotos(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(photos -> {
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(objectRealm -> {
                        objectRealm.where(Photo.class).equalTo("eventId", eventId).findAll().deleteAllFromRealm();
                        for (Photo photo : photos) {
                            photo.setEventId(eventId);
                        }
                        objectRealm.insertOrUpdate(photos);
                    });
                    realm.close();
                    return Observable.just(null);
                });
    }

    @Override
    public Observable<Void> addPhoto(File image) {
        ApiMap apiMap = ApiMap.builder()
                .withSession()
                .withEventId()
                .build();

        // Sent as the support request sends its image: one multipart part named "image".
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), image);
        // The file is sent as a form-data body whose part carries the file's own name as its
        // filename.
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("image", image.getName(), requestFile)
                .build();

        // A successful upload emits null; this call leaves the cached photo list unchanged.
        return ApiFactory.getEventApi().addPhoto(apiMap, body)
                .flatMap(ApiResponse::handleError)
                .flatMap(response -> Observable.just(null));
    }

    @Override
    public Observable<Photo> removePhoto(Photo photo) {
        ApiMap apiMap = ApiMap.builder()
                .withSession()
                .withEventId()
                .build();
        apiMap.put("photoId", String.valueOf(photo.getId()));

        // After the server accepts the removal, the same Photo object that was passed in is
        // emitted; the cached row is not deleted here.
        return ApiFactory.getEventApi().removePhoto(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(response -> photo);
    }
}
