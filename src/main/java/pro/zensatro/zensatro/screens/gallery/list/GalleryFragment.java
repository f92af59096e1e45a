/*
 * Shows the current event's photos in a three-column grid grouped under day headers, optionally
 * limited to one user, and lets the user upload a new photo from the camera or a picker.
 * loadPhotos fetches photos through the event repository, reads them and marks them read in the
 * photo repository, then hands the list to showPhotos. showPhotos filters, sorts and flattens that
 * list into adapter rows. A shared Handler reruns loadPhotos every ten minutes while the fragment
 * is resumed. Uploads pass through the permissions dispatcher to captureImage or selectImage and
 * return in onActivityResult, where the image is scaled, rotated, rewritten as JPEG and sent by
 * saveImage, which reloads the list on success.
 */
package pro.zensatro.zensatro.screens.gallery.list;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.GridLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.photo.Photo;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.PhotoRepository;
import pro.zensatro.zensatro.screens.base.fragments.BaseRefreshableFragment;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;
import pro.zensatro.zensatro.screens.base.interfaces.Updating;
import pro.zensatro.zensatro.screens.gallery.image.ImageSliderFullScreenActivity;
import pro.zensatro.zensatro.support.utils.DateUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GalleryFragment extends BaseRefreshableFragment<GalleryAdapter> implements Tracking, GalleryAdapter.OnClickListener, Updating {

    /**
     * Argument key for the user id; when the key is absent, userId stays 0 and every user's photos
     * are shown.
     */
    public static String GALLERY_FRAGMENT_USER_ID = "userId";
    /**
     * Static, so every instance of this fragment posts to the same handler, and stopUpdate clears
     * callbacks posted by any of them.
     */
    private static Handler timerHandler = new Handler();
    /**
     * Set by createTemporaryFile as a "file:" URI string; the camera result (request 11) reads it
     * back to find the file the camera wrote.
     */
    private String photoPath;
    /**
     * 0 means no user filter. Any other value keeps only that user's photos and is also passed to
     * the slider as a flag.
     */
    private int userId = 0;
    // set here too: a pager page can be told it is visible, and load, before onCreateView
    private PhotoRepository photoRepository = RepositoryProvider.providePhotoRepository();
    /**
     * Reloads and then reposts itself, so once started it repeats every 600000 ms (ten minutes)
     * until stopUpdate runs.
     */
    private Runnable timerRunnable;

    @Override
    public int getSimpleName() {
        return R.string.track_gallery;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gallery;
    }

    @Override
    public int getEmptyImage() {
        return R.drawable.placeholder_gallery;
    }

    @Override
    public int getEmptyText() {
        return R.string.gallery_empty;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        photoRepository = RepositoryProvider.providePhotoRepository();

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            userId = bundle.getInt(GALLERY_FRAGMENT_USER_ID);
        }
        setHasOptionsMenu(true);

        // timerRunnable exists only from this point on, and startUpdate posts whatever this field
        // holds.
        timerRunnable = () -> {
            loadPhotos();
            startUpdate();
        };
        startUpdate();
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.gallery_list_menu, menu);

        for (int index = 0; index < menu.size(); index++) {
            Drawable drawable = menu.getItem(index).getIcon();
            if (drawable != null) {
                // mutate gives this icon its own state, so the colour filter does not tint other
                // uses of the same drawable resource.
                drawable.mutate();
                int color = getResources().getColor(R.color.colorTabs);
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The add action opens the source chooser; every other item goes to the superclass.
        if (item.getItemId() == R.id.action_add) {
            addImageClick();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads at once on resume; the timer then handles later reloads.
        loadPhotos();
        startUpdate();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing drops pending reloads, so none run while the fragment is not resumed.
        stopUpdate();
    }

    private void startUpdate() {
        timerHandler.postDelayed(timerRunnable, 600000);
    }

    private void stopUpdate() {
        // Passing null removes every callback and message on the handler, not only timerRunnable.
        timerHandler.removeCallbacksAndMessages(null);
    }

    private void loadPhotos() {
        // The event repository first loads the current event's photos, then the photo repository
        // reads all stored photos and marks them read. The list emitted by that last step is what
        // showPhotos receives. The work runs on the io scheduler and results arrive on the main
        // thread. Errors go to handleError rather than stopping the spinner here.
        compositeSubscription.add(RepositoryProvider.provideEventRepository()
                .loadPhotos(AccessManager.getInstance().getCurrentEventId())
                .flatMap(ignored -> photoRepository.getAllPhotos())
                .flatMap(ignored -> photoRepository.setAllPhotosReaded())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    showPhotos(data);
                    swipeRefreshLayout.setRefreshing(false);
                }, this::handleError));
    }

    private void showPhotos(List<Photo> data) {
        List<Photo> allPhotos = getFilteredPhotos(data);
        allPhotos = getSortedPhotos(allPhotos);

        // Each load builds a fresh adapter, grid layout manager and span lookup, and installs them
        // before the data is set.
        adapter = new GalleryAdapter();
        adapter.setListener(this);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the adapter field at call time, so the lookup follows whichever adapter is
                // current. A photo takes one of the three columns and a date header takes all
                // three, which gives each day a full-width header row.
                switch (adapter.getItemViewType(position)) {
                    case GalleryAdapter.GALLERY_ITEM_PHOTO_TYPE:
                        return 1;
                    case GalleryAdapter.GALLERY_ITEM_DATE_TYPE:
                        return 3;
                    default:
                        return 1;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Set after setAdapter so that updateEmptyVisibility sees the new item count.
        adapter.setData(getDataForAdapter(allPhotos));
        updateEmptyVisibility();
    }

    /**
     * Sorts newest first again, then walks the list and emits a header row before the first photo
     * and before each photo whose day differs from the previous photo's day. Every row stores the
     * photo's index in the sorted list. Example: photos taken on the 3rd at 14:00, the 3rd at
     * 09:00 and the 2nd at 18:00 give header, photo 0, photo 1, header, photo 2.
     */
    private List<GalleryAdapterData> getDataForAdapter(List<Photo> sortedList) {
        Collections.sort(sortedList, (p1, p2) -> {
            // A photo without a date compares equal to every other photo, so it stays wherever the
            // sort leaves it.
            if (p1.getDate() == null || p2.getDate() == null) {
                return 0;
            }
            return p2.getDate().compareTo(p1.getDate());
        });

        List<GalleryAdapterData> resultList = new ArrayList<>();
        for (int i = 0; i < sortedList.size(); i++) {
            Photo item = sortedList.get(i);
            if (i == 0) {
                resultList.add(new GalleryAdapterData(GalleryAdapter.GALLERY_ITEM_DATE_TYPE, item, i));
                resultList.add(new GalleryAdapterData(GalleryAdapter.GALLERY_ITEM_PHOTO_TYPE, item, i));
            } else {
                Photo prevItem = sortedList.get(i - 1);
                Date prevItemDate = prevItem.getDate();
                // After a photo with no date, the next photo gets no header, whatever its own date
                // is.
                if (prevItemDate == null) {
                    resultList.add(new GalleryAdapterData(GalleryAdapter.GALLERY_ITEM_PHOTO_TYPE, item, i));
                    continue;
                }
                // Time of day is stripped, so two photos taken on the same day compare equal.
                Date prevDate = DateUtils.resetTimeOfDate(prevItemDate);
                Date currentDate = DateUtils.resetTimeOfDate(item.getDate());
                if (!prevDate.equals(currentDate)) {
                    resultList.add(new GalleryAdapterData(GalleryAdapter.GALLERY_ITEM_DATE_TYPE, item, i));
                    resultList.add(new GalleryAdapterData(GalleryAdapter.GALLERY_ITEM_PHOTO_TYPE, item, i));
                } else {
                    resultList.add(new GalleryAdapterData(GalleryAdapter.GALLERY_ITEM_PHOTO_TYPE, item, i));
                }
            }
        }
        return resultList;
    }

    private List<Photo> getFilteredPhotos(List<Photo> data) {
        if (userId == 0) {
            // The received list is returned as is, and getSortedPhotos then sorts that same list
            // in place.
            return data;
        }

        List<Photo> photos = new ArrayList<>();
        for (Photo photo : data) {
            if (photo.getUserId() == userId) {
                photos.add(photo);
            }
        }
        return photos;
    }

    private List<Photo> getSortedPhotos(List<Photo> data) {
        // Sorts newest first by date, in place, and returns the same list.
        Collections.sort(data, (p1, p2) -> {
            if (p1.getDate() == null || p2.getDate() == null) {
                return 0;
            }
            return p2.getDate().compareTo(p1.getDate());
        });
        return data;
    }

    @Override
    public void onPhotoClick(int position) {
        // position is the photo's index in the filtered, sorted list; the flag tells the slider
        // whether the gallery is limited to one user.
        ImageSliderFullScreenActivity.startActivity(getActivity(), position, userId != 0);
    }

    @Override
    public void onRefresh() {
        loadPhotos();
    }

    public void addImageClick() {
        // Index 0 of R.array.gallery starts the camera and index 1 starts the picker, each behind
        // a permission check.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.gallery_add_photo)
                .items(R.array.gallery)
                .itemsCallback((dialog, view, which, text) -> {
                    switch (which) {
                        case 0:
                            GalleryFragmentPermissionsDispatcher.captureImageWithPermissionCheck(this);
                            break;
                        case 1:
                            GalleryFragmentPermissionsDispatcher.selectImageWithPermissionCheck(this);
                            break;
                    }
                })
                .build()
                .show();
    }

    public void captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no app can handle the capture intent, nothing happens.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            Uri imageUri = getImageUri();
            // createTemporaryFile failed, so the camera has no file to write into.
            if (imageUri == null) {
                return;
            }
            // Each app that can answer the intent gets read and write access to the content URI,
            // so whichever one runs can write the output file.
            List<ResolveInfo> resInfoList = getActivity().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                getActivity().grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The result returns with request code 11, and the image is then in the file named by
            // photoPath.
            startActivityForResult(intent, 11);
        }
    }

    void selectImage() {
        try {
            Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
            pickIntent.setType("image/*");
            // The result returns with request code 12. If no app can pick images, the exception is
            // swallowed and nothing happens.
            startActivityForResult(pickIntent, 12);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the dispatcher rerun captureImage or selectImage once the permissions are granted.
        GalleryFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 11:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // photoPath is set only by createTemporaryFile; without it the captured
                        // file cannot be located.
                        if (photoPath == null) {
                            showToast("Ошибка при загрузке изображения. Пожалуйста, повторите.");
                            return;
                        }

                        // getPath on the parsed "file:" URI yields the plain absolute path.
                        Uri pathUri = Uri.parse(photoPath);
                        File photo = new File(pathUri.getPath());

                        Bitmap myBitmap = BitmapFactory.decodeFile(photo.getPath());
                        ExifInterface ei = new ExifInterface(photo.getAbsolutePath());
                        // A missing tag gives ORIENTATION_UNDEFINED, which skips the rotation
                        // below.
                        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                        int angle = exifToDegrees(orientation);
                        Matrix matrix = new Matrix();
                        if (orientation != ExifInterface.ORIENTATION_UNDEFINED) {
                            matrix.preRotate(angle);
                        }

                        // The image is scaled before it is rotated. The result then overwrites the
                        // camera's file as a JPEG at quality 100, and that file is uploaded.
                        Bitmap scaledImage = scaleDown(myBitmap, 1080f, true);

                        Bitmap rotatedBitmap = Bitmap.createBitmap(scaledImage, 0, 0, scaledImage.getWidth(), scaledImage.getHeight(), matrix, true);
                        try (FileOutputStream fileOutputStream = new FileOutputStream(photo)) {
                            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        }
                        saveImage(photo);
                    } catch (Exception exc) {
                        showToast("Ошибка при загрузке изображения. Пожалуйста, повторите.");
                    }
                }
                break;

            case 12:
                // Request 12 needs a returned content URI; any other result is ignored.
                if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                    try {
                        Uri imageUri = data.getData();
                        // A new file in Pictures/Camera receives the processed copy, while the
                        // picked original is left unchanged.
                        File photo = getImageFile();
                        if (photo == null) {
                            return;
                        }
                        // Stays UNDEFINED when the stream cannot be read, whereas a readable image
                        // without the tag gives ORIENTATION_NORMAL. Both cases map to 0 degrees.
                        int orientation = ExifInterface.ORIENTATION_UNDEFINED;
                        try (InputStream inputStream = getContext().getContentResolver().openInputStream(imageUri)) {
                            ExifInterface ei = new ExifInterface(inputStream);
                            orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                        } catch (IOException exception) {
                            exception.printStackTrace();
                        }
                        int angle = exifToDegrees(orientation);
                        Matrix matrix = new Matrix();
                        if (orientation != ExifInterface.ORIENTATION_UNDEFINED) {
                            matrix.preRotate(angle);
                        }

                        // Decoded at full size through the content resolver, then scaled and
                        // rotated as in the camera path.
                        Bitmap myBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
                        Bitmap scaledImage = scaleDown(myBitmap, 1080f, true);
                        Bitmap rotatedBitmap = Bitmap.createBitmap(scaledImage, 0, 0, scaledImage.getWidth(), scaledImage.getHeight(), matrix, true);
                        // Opened only now and closed also when compressing throws.
                        try (FileOutputStream fileOutputStream = new FileOutputStream(photo)) {
                            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        }
                        saveImage(photo);
                    } catch (Exception exc) {
                        showToast("Ошибка при загрузке изображения. Пожалуйста, повторите.");
                    }
                }
                break;

            case 13:
                // Request 13 takes the output URI from the result's extras and uploads the file at
                // that path directly, with no scaling or rotation.
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        showToast("intent is null");
                        return;
                    }
                    Bundle extras = data.getExtras();
                    Object res = extras.get(MediaStore.EXTRA_OUTPUT);
                    // A missing EXTRA_OUTPUT entry shows a toast instead of uploading.
                    if (res == null) {
                        showToast("uri is null");
                        return;
                    }

                    Uri uri = (Uri) res;
                    saveImage(new File(uri.getPath()));
                }
                break;
        }
    }

    /**
     * Fits the image inside a square of maxImageSize while keeping its aspect ratio, and enlarges
     * smaller images. Example: 4000x3000 with 1080 gives ratio min(0.27, 0.36) = 0.27 and a
     * 1080x810 result; 540x400 gives ratio 2 and a 1080x800 result.
     */
    private Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter) {
        float ratio = Math.min(maxImageSize / realImage.getWidth(), maxImageSize / realImage.getHeight());
        int width = Math.round(realImage.getWidth() * ratio);
        int height = Math.round(realImage.getHeight() * ratio);
        return Bitmap.createScaledBitmap(realImage, width, height, filter);
    }

    /**
     * Only the three pure rotations map to an angle; normal, undefined, flipped and transposed
     * values all give 0.
     */
    private static int exifToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }

    private Uri getImageUri() {
        File file = getImageFile();
        if (file != null) {
            // FileProvider turns the file into a content URI under this authority, which must
            // match a provider in the manifest whose paths cover the file.
            return FileProvider.getUriForFile(getActivity(), "pro.zensatro.forum72.provider", file);
        }
        return null;
    }

    private File getImageFile() {
        File file = null;
        // An IOException yields null, and every caller returns quietly on null.
        try {
            file = createTemporaryFile();
        } catch (IOException ignored) {
        }
        return file;
    }

    private void saveImage(File photo) {
        // Uploads the file through the event repository on the io scheduler and reloads the list
        // on success; failures go to handleError.
        compositeSubscription.add(RepositoryProvider.provideEventRepository()
                .addPhoto(photo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> loadPhotos(), this::handleError));
    }

    private File createTemporaryFile() throws IOException {
        // The timestamp plus the random suffix added by createTempFile give each capture its own
        // .jpg name in Pictures/Camera.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Camera");

        // If the directory cannot be made, createTempFile throws IOException, which getImageFile
        // turns into null.
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }

        File image = File.createTempFile(imageFileName, ".jpg", storageDir);

        // The camera result handler relies on this side effect; the "file:" prefix makes it a URI
        // string that onActivityResult parses back.
        photoPath = "file:" + image.getAbsolutePath();
        return image;
    }

    @Override
    public void update() {
        // Posts another timed reload on the shared handler.
        startUpdate();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads whenever a pager shows this page.
        if (isVisibleToUser) {
            loadPhotos();
        }
    }
}
