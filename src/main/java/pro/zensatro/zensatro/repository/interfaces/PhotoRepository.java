package pro.zensatro.zensatro.repository.interfaces;

import java.util.List;

import pro.zensatro.zensatro.models.content.photo.Photo;

import rx.Observable;

/**
 * The current event's photos as EventRepository.loadPhotos cached them.
 */
public interface PhotoRepository {

    /**
     * Every cached photo of the current event.
     */
    Observable<List<Photo>> getAllPhotos();

    /**
     * Only the cached photos of the given user.
     */
    Observable<List<Photo>> getAllUserPhotos(int userId);

    /**
     * Marks every cached photo seen and emits them all.
     */
    Observable<List<Photo>> setAllPhotosReaded();

    /**
     * Toggles the user's like on the cached photo and emits its copy.
     */
    Observable<Photo> likeLocalPhoto(int photoId);

    /**
     * Sends the photo's like state to the server.
     */
    Observable<Void> likePhoto(Photo photo);

    /**
     * Drops the photo from the cache.
     */
    Observable<Void> removePhoto(Photo photo);
}
