/*
 * Shows a swipeable full-screen gallery of photos, either all photos or only the current user's,
 * starting at a page passed in the launch intent. onCreate reads the start position and the own
 * flag, then loadPhotos fetches the list off the main thread, and showPhotos rebuilds the pager,
 * hooks a page listener and fills both toolbars. The shared imagePosition field tracks the shown
 * page and drives liking, sharing, deleting and the owner check. setPhotoOwner sets myPhoto, which
 * onCreateOptionsMenu reads to show or hide delete, so invalidateOptionsMenu must follow it. Likes
 * and deletes go through repositories and then reload the list, which ends again in showPhotos.
 */
package pro.zensatro.zensatro.screens.gallery.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.photo.Photo;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.AttendeeRepository;
import pro.zensatro.zensatro.repository.interfaces.PhotoRepository;
import pro.zensatro.zensatro.screens.attendees.AttendeeActivity;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.support.utils.AvatarGenerator;
import pro.zensatro.zensatro.support.utils.DateUtils;
import pro.zensatro.zensatro.support.widgets.TextDrawable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImageSliderFullScreenActivity extends BaseActivity {
    /**
     * Intent extra keys: startActivity writes them and onCreate reads them, so both sides must use
     * the same constants.
     */
    private static final String IMAGE_POSITION_INTENT = "image_position_intent";
    private static final String IMAGE_ONLY_OWN_INTENT = "image_only_own_intent";

    @BindView(R.id.toolbar_text) TextView toolbarTitle;
    @BindView(R.id.image_pager) ViewPager imagePager;
    @BindView(R.id.like_counter_view) TextView likeCounterView;
    @BindView(R.id.icon_like_view) ImageView likeIcon;
    @BindView(R.id.user_name_view) TextView userNameView;
    @BindView(R.id.date_view) TextView photoDateView;
    @BindView(R.id.user_avatar) ImageView userAvatarView;

    private PhotoRepository photoRepository;
    private AttendeeRepository attendeeRepository;

    private List<Photo> photos = new ArrayList<>();
    private ImageViewPagerAdapter viewPagerAdapter;
    /**
     * Zero-based index into photos of the shown page; it is also the page restored after each
     * reload.
     */
    int imagePosition = 0;
    /**
     * When true, both loadPhotos and the reload after a like fetch only the current user's photos.
     */
    boolean own = false;
    /**
     * True when the shown photo's author is the current user; only this enables the delete menu
     * item.
     */
    boolean myPhoto = false;
    /**
     * Author id of the shown photo, set once the attendee lookup finishes; 0 means there is no
     * profile to open.
     */
    private int userId = 0;

    public static void startActivity(Context context, int startPosition, boolean onlyOwn){
        Intent intent = new Intent(context, ImageSliderFullScreenActivity.class);
        intent.putExtra(IMAGE_POSITION_INTENT, startPosition);
        intent.putExtra(IMAGE_ONLY_OWN_INTENT, onlyOwn);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gallery_full_screen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        photoRepository = RepositoryProvider.providePhotoRepository();
        attendeeRepository = RepositoryProvider.provideAttendeeRepository();

        setTitle("");
        viewPagerAdapter = new ImageViewPagerAdapter();

        // Missing extras fall back to the first page and the full gallery.
        if (getIntent() != null){
            imagePosition = getIntent().getIntExtra(IMAGE_POSITION_INTENT, 0);
            own = getIntent().getBooleanExtra(IMAGE_ONLY_OWN_INTENT, false);
        }

        // Loading is asynchronous, so the pager and toolbars stay empty until showPhotos runs.
        loadPhotos();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.gallery_photo_menu, menu);

        MenuItem item = menu.findItem(R.id.action_delete);

        // The menu can be built before any photo loads, when myPhoto is still false; setTopToolbar
        // calls invalidateOptionsMenu so the menu is rebuilt with the real owner check.
        if (!myPhoto) item.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_delete:
                removePhoto();
                break;
        }
        // Returns true for every item, including ones this switch does not handle.
        return true;
    }

    @OnClick(R.id.icon_like_view)
    public void onLikeClick() {
        setLike();
    }

    @OnClick(R.id.share_btn)
    public void onShareBtnClick() {
        sharePhoto();
    }

    @OnClick(R.id.user_avatar)
    public void onUserAvatarClick() {
        goToUserProfile();
    }

    @OnClick(R.id.user_name_view)
    public void onUserNameClick() {
        goToUserProfile();
    }

    private void goToUserProfile() {
        // Also 0 for the fallback organizer attendee, so tapping then does nothing.
        if (userId != 0) AttendeeActivity.startActivity(this, userId);
    }

    /**
     * Both branches load on the io scheduler, deliver to the main thread and end in showPhotos;
     * the subscription joins compositeSubscription.
     */
    private void loadPhotos(){
        if (own) {
            compositeSubscription.add(photoRepository.getAllUserPhotos(AccessManager.getInstance().getCurrentUserId())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showPhotos, this::handleError));
        } else {
            compositeSubscription.add(photoRepository.getAllPhotos()
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showPhotos, this::handleError));
        }
    }

    /**
     * Runs after every reload, including after a like or a delete, and replaces the adapter's
     * views each time. The page listener of the previous call is removed first.
     */
    private void showPhotos(List<Photo> photos) {
        // The list is replaced here so later index lookups read the new data.
        this.photos = photos;

        final List<String> photosUrls = getPhotosUrls(photos);

        viewPagerAdapter.setDataList(photosUrls, this, R.drawable.placeholder_gallery);

        // The adapter is set again so the pager rebuilds its pages from the freshly built views.
        imagePager.setAdapter(viewPagerAdapter);
        // After a delete, this is the position already moved back by removePhotoLocal.
        imagePager.setCurrentItem(imagePosition);
        imagePager.clearOnPageChangeListeners();
        imagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                imagePosition = position;
                // Pager positions are zero-based and the title is one-based: position 0 of 5
                // photos shows "1 из 5".
                setTopToolbar(position + 1, photosUrls.size());
                setBottomToolbar();
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        // Both toolbars are filled here directly, without waiting for a page change.
        setTopToolbar(imagePosition + 1, photosUrls.size());
        setBottomToolbar();
    }

    private List<String> getPhotosUrls(List<Photo> photos) {
        List<String> urls = new ArrayList<>();
        for (Photo photo : photos) urls.add(photo.getPhotoUrl());

        return urls;
    }

    /**
     * position is the one-based number shown in the title, while the owner check uses the
     * zero-based imagePosition field.
     */
    private void setTopToolbar(int position, int count) {
        setPhotoOwner(imagePosition);
        invalidateOptionsMenu();

        toolbarTitle.setText(position + " из " + count);
    }

    private void setBottomToolbar() {
        // Requires imagePosition to be inside photos.
        final Photo photo = photos.get(imagePosition);

        // Falls back to reloading the event's attendees when the photo author is not cached
        Subscription subscription = attendeeRepository.getCachedObject(photo.getUserId())
                .flatMap(attendee -> {
                    // On a cache miss, the current event's attendees are loaded and the cache is
                    // read again; the author may still be missing.
                    if (attendee == null)
                        return attendeeRepository.load(AccessManager.getInstance().getCurrentEventId())
                                .flatMap(attendees -> attendeeRepository.getCachedObject(photo.getUserId()));
                    else return Observable.just(attendee);

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attendee -> {
                    // A missing author becomes a placeholder with id 0 and the organizer name, so
                    // the name and avatar still show.
                    if (attendee == null) {
                        attendee = new Attendee();
                        attendee.setId(0);
                        attendee.setName(getString(R.string.organizator_name));
                    }
                    setUserAvatar(attendee);
                    userNameView.setText(attendee.getName());

                    photoDateView.setText(DateUtils.formatChatHeaderDate(photo.getDate()));
                    setLikes(photo);
                    userId = attendee.getId();
                }, this::handleError);

        compositeSubscription.add(subscription);
    }

    private void setUserAvatar(Attendee attendee) {
        // The generated text avatar is the placeholder while Glide loads the avatar URL and crops
        // it to a circle.
        TextDrawable avatar = AvatarGenerator.getInstance()
                                             .getAttendeeListAvatar(attendee);

        Glide.with(this)
             .load(attendee.getAvatar())
             .centerCrop()
             .placeholder(avatar)
             .bitmapTransform(new CropCircleTransformation(this))
             .crossFade()
             .into(userAvatarView);
    }

    private void setLikes(Photo photo) {
        // With likes > 0 the count is shown with the liked icon, otherwise the count is hidden;
        // the user's own rating then overrides the icon. For example, 3 likes and ratingYour 1
        // show "3" with the own-like icon.
        if (photo.getLikes() > 0) {
            likeCounterView.setText(String.valueOf(photo.getLikes()));
            likeCounterView.setVisibility(View.VISIBLE);
            likeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_gallery_like));
        } else {
            likeCounterView.setVisibility(View.GONE);
            likeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_gallery_like_none));
        }
        if (photo.getRatingYour() > 0) {
            likeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_gallery_like_my));
        }
    }

    private void setLike() {
        Photo photo = photos.get(imagePosition);

        // Toggles the user's rating: 0 becomes 1, anything else becomes 0. The like count moves
        // the same way; with 4 likes and ratingYour 0 the result is ratingYour 1 and 5 likes.
        int rating = photo.getRatingYour() == 0 ? 1 : 0;

        int deltaLikes = (rating == 1) ? 1 : -1;

        photo.setRatingYour(rating);
        photo.setLikes(photo.getLikes() + deltaLikes);

        // The local change is shown at once, before the server round trip; the chain then reloads
        // the photos this screen shows.
        setLikes(photo);

        // The chain runs the local like, sends the returned photo to the server, then reloads the
        // same list that loadPhotos chose, so showPhotos replaces the optimistic values.
        compositeSubscription.add(photoRepository.likeLocalPhoto(photo.getId())
                .flatMap(likedPhoto -> photoRepository.likePhoto(likedPhoto))
                .flatMap(photoList -> own ? photoRepository.getAllUserPhotos(AccessManager.getInstance().getCurrentUserId()) : photoRepository.getAllPhotos())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showPhotos, this::handleError));
    }

    private void setPhotoOwner(int position) {
        // An index past the end leaves myPhoto unchanged.
        if (photos != null && position < photos.size()) {
            myPhoto = photos.get(position).getUserId()
                    == AccessManager.getInstance().getCurrentUserId();
        }
    }

    private void sharePhoto() {
        // The view for the current page; it can only be shared once its drawable is a
        // BitmapDrawable.
        ImageView imageView = viewPagerAdapter.getShareImageView(imagePosition);
        Uri imageUri = getLocalBitmapUri(imageView);
        if (imageUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.setType("image/*");
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_photo)));
        }
    }

    /**
     * Writes the shown bitmap as a JPEG into the external cache directory and returns a
     * FileProvider content URI for it. It returns null if the view has no bitmap drawable or if
     * writing fails. The timestamped name gives each share its own file.
     */
    public Uri getLocalBitmapUri(ImageView imageView) {
        Uri bmpUri = null;

        if (imageView != null && imageView.getDrawable() instanceof BitmapDrawable) {
            BitmapDrawable bmpDrawable = (BitmapDrawable) imageView.getDrawable();
            Bitmap bmp = bmpDrawable.getBitmap();

            try {
                File file =  new File(getExternalCacheDir(), "share_image_" +
                                                             System.currentTimeMillis() + ".jpg");
                file.getParentFile().mkdirs();

                FileOutputStream out = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                // The authority string must match the authority of a FileProvider declared for the
                // app, or getUriForFile throws.
                bmpUri = FileProvider.getUriForFile(this, "pro.zensatro.forum72.provider", file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bmpUri;
    }

    /**
     * The photo is removed through the event repository and then the photo repository; the local
     * list changes only after both succeed.
     */
    private void removePhoto() {
        Photo photo = photos.get(imagePosition);

        compositeSubscription.add(RepositoryProvider.provideEventRepository().removePhoto(photo)
                .flatMap(removedPhoto -> photoRepository.removePhoto(removedPhoto))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> removePhotoLocal(), this::handleError));
    }

    private void removePhotoLocal() {
        // Removes by element rather than by index. If nothing remains, the screen closes;
        // otherwise it steps back one page unless it is already on the first, then reloads. For
        // example, deleting index 2 of 5 leaves imagePosition at 1.
        Photo photo = photos.get(imagePosition);
        photos.remove(photo);

        if (photos.isEmpty()) {
            onBackPressed();
        } else {
            if (imagePosition != 0) imagePosition--;

            loadPhotos();
        }
    }
}
