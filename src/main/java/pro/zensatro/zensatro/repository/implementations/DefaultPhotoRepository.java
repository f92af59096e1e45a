package pro.zensatro.zensatro.repository.implementations;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.List;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.photo.Photo;
import pro.zensatro.zensatro.repository.interfaces.PhotoRepository;

import rx.Observable;

/**
 * Reads and changes the current event's photos in the default Realm; likes also go to the server.
 * Lists are newest first, as the gallery grid shows them, so the slider opens the grid's index.
 */
public class DefaultPhotoRepository implements PhotoRepository {

    /**
     * Every read is limited to the event id AccessManager reports at call time.
     */
    private RealmQuery<Photo> eventPhotos(Realm realm) {
        return realm.where(Photo.class).equalTo("eventId", AccessManager.getInstance().getCurrentEventId());
    }

    @Override
    public Observable<List<Photo>> getAllPhotos() {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            // Newest first by date.
            List<Photo> photos = realm.copyFromRealm(eventPhotos(realm).findAllSorted("date", Sort.DESCENDING));
            realm.close();
            return photos;
        });
    }

    @Override
    public Observable<List<Photo>> getAllUserPhotos(int userId) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            // Same order as getAllPhotos, only this user's photos.
            List<Photo> photos = realm.copyFromRealm(eventPhotos(realm).equalTo("userId", userId).findAllSorted("date", Sort.DESCENDING));
            realm.close();
            return photos;
        });
    }

    /**
     * Photos keep no unread mark on the device, so this emits them all, as getAllPhotos does.
     */
    @Override
    public Observable<List<Photo>> setAllPhotosReaded() {
        return getAllPhotos();
    }

    @Override
    public Observable<Photo> likeLocalPhoto(int photoId) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            Photo photo = realm.where(Photo.class).equalTo("id", photoId).findFirst();
            // Same toggle as the screen: an unliked photo gets the user's like, a liked one loses it.
            realm.executeTransaction(objectRealm -> {
                boolean like = photo.getRatingYour() == 0;
                // Any non-zero ratingYour counts as liked. Example: 0 likes 5 becomes 1 likes 6,
                // and a second call returns 0 likes 5.
                photo.setRatingYour(like ? 1 : 0);
                photo.setLikes(photo.getLikes() + (like ? 1 : -1));
            });
            // Copied after the transaction so the result carries the new values and outlives
            // close.
            Photo result = realm.copyFromRealm(photo);
            realm.close();
            return result;
        });
    }

    @Override
    public Observable<Void> likePhoto(Photo photo) {
        ApiMap apiMap = ApiMap.builder()
                .withSession()
                .withEventId()
                .build();
        apiMap.put("photoId", String.valueOf(photo.getId()));
        // Sends the photo's ratingYour as given. After likeLocalPhoto, a new like sends 1 and an
        // unlike sends 0.
        apiMap.put("like", String.valueOf(photo.getRatingYour()));

        return ApiFactory.getEventApi().likePhoto(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(serverPhoto -> {
                    // The server's count includes the other users' likes given meanwhile.
                    Realm realm = Realm.getDefaultInstance();
                    Photo cached = realm.where(Photo.class).equalTo("id", photo.getId()).findFirst();
                    // Only the like count is taken from the server; ratingYour stays as set
                    // locally. Skipped when the photo is no longer cached or the server sent no
                    // data.
                    if (cached != null && serverPhoto != null) {
                        realm.executeTransaction(objectRealm -> cached.setLikes(serverPhoto.getLikes()));
                    }
                    realm.close();
                    return Observable.just(null);
                });
    }

    @Override
    public Observable<Void> removePhoto(Photo photo) {
        // Deletes from the local cache only; no server call. Emits null.
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(objectRealm ->
                    objectRealm.where(Photo.class).equalTo("id", photo.getId()).findAll().deleteAllFromRealm());
            realm.close();
            return null;
        });
    }
}
