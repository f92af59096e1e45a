package pro.zensatro.zensatro.screens.gallery.list;

import pro.zensatro.zensatro.models.content.photo.Photo;

/**
 * One cell of the gallery grid: a date row or a photo, with the photo's index in the sorted list.
 */
public class GalleryAdapterData {

    private final int type;
    private final Photo photo;
    /**
     * This is the index in the sorted photo list, not in the grid, which also holds date rows. For
     * a grid of date, photo, photo, date, photo, the last photo is cell 4 but has photoPosition 2.
     */
    private final int photoPosition;

    public GalleryAdapterData(int type, Photo photo, int photoPosition) {
        this.type = type;
        this.photo = photo;
        this.photoPosition = photoPosition;
    }

    public int getType() {
        return type;
    }

    public Photo getPhoto() {
        return photo;
    }

    public int getPhotoPosition() {
        return photoPosition;
    }
}
