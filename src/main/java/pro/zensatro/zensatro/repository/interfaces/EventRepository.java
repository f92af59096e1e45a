package pro.zensatro.zensatro.repository.interfaces;

import java.io.File;
import java.util.List;

import pro.zensatro.zensatro.models.content.Banner;
import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.models.content.photo.Photo;
import pro.zensatro.zensatro.support.filters.base.Filter;

import rx.Observable;

public interface EventRepository {

    /**
     * Fetches the organiser's events into the cache, replacing the cached list.
     */
    Observable<Void> load();

    /**
     * The cached events by start date; a null filter gives them all.
     */
    Observable<List<Event>> getCachedList(Filter<Event> filter);

    /**
     * The cached current event, or null.
     */
    Event getCurrentEvent();

    /**
     * Any cached event by id, not only the current one; synchronous.
     */
    Event getEvent(int eventId);

    /**
     * Fetches the details of one event.
     */
    Observable<Void> loadEventInfo(int eventId);

    /**
     * Joins the event for the signed-in user; a private event needs its promo code.
     */
    Observable<Boolean> addInSchedule(int eventId, String promo);

    /**
     * The counterpart of addInSchedule; it takes no promo code.
     */
    Observable<Boolean> removeFromSchedule(int eventId);

    /**
     * The distinct cities of the cached events, as a list the caller may change.
     */
    Observable<List<String>> getCities();

    Observable<Void> loadBanners(int eventId);

    /**
     * Synchronous read of the cached banner for the event and section.
     */
    Banner getBannerSync(int eventId, int section);

    /**
     * viewBanner, clickBanner and followBanner report what the user did with a banner, by its id.
     */
    Observable<Void> viewBanner(int bannerId);

    Observable<Void> clickBanner(int bannerId);

    Observable<Void> followBanner(int bannerId);

    /**
     * Fills the cache that PhotoRepository reads.
     */
    Observable<Void> loadPhotos(int eventId);

    /**
     * Uploads a photo to the current event's gallery.
     */
    Observable<Void> addPhoto(File image);

    /**
     * Deletes the photo on the server and emits it, for PhotoRepository.removePhoto.
     */
    Observable<Photo> removePhoto(Photo photo);
}
