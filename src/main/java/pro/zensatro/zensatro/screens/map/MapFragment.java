/*
 * Shows a zoomable map image with rectangular stand records, highlights stands whose partner is a
 * favourite, and lets the user tap a stand to see its details and open its partner screen. init
 * fetches the map by the id in the arguments and picks an initial record from the partner and
 * place arguments. It then loads the image with Glide, whose callback stores the source bitmap and
 * calls updateMap. updateMap draws highlights on a copy of that bitmap and installs it and the
 * PhotoViewAttacher; updateSelectedStand then fills the info panel and places the marker. Taps and
 * zoom changes come back through onPhotoTap and onMatrixChanged, which share mRecords,
 * mSelectedRecord and mSrcBitmap.
 */
package pro.zensatro.zensatro.screens.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.models.content.Partner;
import pro.zensatro.zensatro.models.content.map.Map;
import pro.zensatro.zensatro.models.content.map.MapRecord;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.PartnerRepository;
import pro.zensatro.zensatro.screens.base.fragments.BaseEmptyFragment;
import pro.zensatro.zensatro.screens.base.interfaces.Updating;
import pro.zensatro.zensatro.screens.partners.PartnerActivity;
import pro.zensatro.zensatro.support.utils.StringUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import uk.co.senab.photoview.DefaultOnDoubleTapListener;
import uk.co.senab.photoview.PhotoViewAttacher;

public class MapFragment extends BaseEmptyFragment implements
        PhotoViewAttacher.OnPhotoTapListener,
        View.OnClickListener,
        PhotoViewAttacher.OnMatrixChangedListener, Updating {

	/**
	 * Set by setMap before the fragment resumes, because onResume does nothing while it is null;
	 * init later replaces it with the copy read from the map repository.
	 */
	private Map                mMap;
	@BindView(R.id.map_info_layout)
	ViewGroup             infoLayout;
	@BindView(R.id.map_info_place)
	TextView              infoPlaceTextView;
	@BindView(R.id.map_info_title)
	TextView              infoTitleTextView;
	@BindView(R.id.map_info_group)
	TextView              infoGroupTextView;
	@BindView(R.id.map_info_button)
	View infoButton;
	@BindView(R.id.map_marker)
	ImageView             marker;
	@BindView(R.id.map_image)
	ImageView             mapImageView;
	/**
	 * The image exactly as Glide delivered it. Highlights go onto a copy, so each updateMap starts
	 * from unmarked pixels. While it is null, taps are ignored and the empty layout shows.
	 */
	Bitmap         mSrcBitmap;
	/**
	 * Stand rectangles in the bitmap's own pixel coordinates, taken from the map fetched by init.
	 */
	private List<MapRecord>    mRecords;
	private MapRecord mSelectedRecord;
	private Drawable              mOverlay;
	/**
	 * Created once, on the first completed updateMap, and reused on later redraws.
	 */
	private PhotoViewAttacher     mAttacher;
	private PartnerRepository mRepository;
	/**
	 * True once init has fetched the map record, which happens before the image arrives; onResume
	 * then only redraws instead of reloading.
	 */
	private boolean               mInit;

	/**
	 * Sets the map and forces a full reload; init still fetches the map by the id in the arguments
	 * and overwrites the one passed here.
	 */
	public void update(Map map) {
		setMap(map);
		mInit = false;
		init();
	}

	@Override
	public int getEmptyImage() {
		return R.drawable.placeholder_map;
	}

	@Override
	public int getEmptyText() {
		return R.string.map_empty;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_map;
	}

	public void setMap(Map map) {
		mMap = map;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		mRepository = RepositoryProvider.providePartnerRepository();

		infoLayout.setOnClickListener(this);
		marker.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void updateEmptyVisibility() {
		if (emptyLayout != null) {
			// The empty layout stays visible until a source bitmap exists, including after a
			// failed image load.
			emptyLayout.setVisibility(mSrcBitmap == null ? View.VISIBLE : View.GONE);
		}
	}

	@Override
    public void onResume() {
        super.onResume();
        // Without a map set through setMap or update, the screen stays unloaded on resume.
        if (mMap == null) {
            return;
        }
        if (mInit) {
            updateMap();
        } else {
            init();
        }
    }

    private Uri getMapUri() {
        // The base address comes from the zensatro.content system property when it is set, and the
        // map's image path is appended to it.
        return Uri.parse(System.getProperty("zensatro.content", "https://content.example//") + mMap.getImage());
    }

	private void init() {
		// Selection and bitmap are cleared first, so taps and redraws see no stale state while the
		// new load runs.
		mInit = false;
		mSelectedRecord = null;
		mSrcBitmap = null;
		if (getArguments() == null) {
			return;
		}
		// A missing id key reads as 0, the Bundle default.
		int mapId = getArguments().getInt(Extras.ExtrasMap.EXTRA_MAP_ID);

        compositeSubscription.add(RepositoryProvider.provideMapRepository()
                .getCachedObject(mapId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mMap = result;
                    mRecords = mMap.getRecords();

                    if (getArguments() != null &&
                            getArguments().containsKey(Extras.ExtrasPartner.EXTRA_PARTNER_ID)) {
                        int partnerId = getArguments()
                                .getInt(Extras.ExtrasPartner.EXTRA_PARTNER_ID);
						int standId = getArguments()
								.getInt(Extras.ExtrasPartner.EXTRA_PLACE_ID);
						// The first record matching either the place id or the partner id is
						// selected; a missing place key reads as 0.
						for (MapRecord mapRecord : mRecords) {
							if (mapRecord.getId() == standId || mapRecord.getPartnerId() == partnerId) {
								mSelectedRecord = mapRecord;
								break;
							}
						}
					}

					mInit = true;
					Glide.with(getContext())
							.load(getMapUri())
							.asBitmap().encoder(new BitmapEncoder(Bitmap.CompressFormat.PNG, 100))
							.into(new BitmapImageViewTarget(mapImageView) {
								@Override
								protected void setResource(Bitmap resource) {
									// super shows the plain image right away; updateMap replaces
									// it with the highlighted copy once the partner lookups
									// finish.
									super.setResource(resource);
									mSrcBitmap = resource;
									updateMap();
									updateEmptyVisibility();
								}

								@Override
								public void onLoadFailed(Exception e, Drawable errorDrawable) {
									super.onLoadFailed(e, errorDrawable);
									updateEmptyVisibility();
								}
							});
				}, this::handleError));
	}

    final void updateMap() {
        // A recycled or missing bitmap, or a fragment with no context, leaves the current image in
        // place.
        if (mSrcBitmap == null || mSrcBitmap.isRecycled() || getContext() == null) {
            return;
        }

		mOverlay = ContextCompat.getDrawable(getContext(), R.drawable.map_selection);

		// Drawing needs a mutable bitmap; the Canvas writes into this copy and never into
		// mSrcBitmap.
		final Bitmap bitmap = mSrcBitmap.copy(Bitmap.Config.ARGB_8888, true);
		final Canvas canvas = new Canvas(bitmap);

		Observable<Pair<MapRecord, Partner>> recordsWithPartners =
				Observable.create(subscriber -> {
					for (MapRecord mapRecord : mRecords) {
						int partnerId = mapRecord.getPartnerId();
						if (partnerId > 0) {
							Partner partner = mRepository.getCachedObjectSync(partnerId);
							if (partner != null) {
								Pair<MapRecord, Partner> record = new Pair<>(mapRecord, partner);
								subscriber.onNext(record);
							}
						}
					}
					subscriber.onCompleted();
				});
		compositeSubscription.add(recordsWithPartners
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(value -> {
					MapRecord mapRecord = value.first;
					Partner partner = value.second;
					// Highlight the stands of favourite partners
					if (partner != null && partner.isFavorite()) {
						// Rect takes left, top, right, bottom: a stand at 100,50 sized 40 by 30
						// gives 100,50,140,80 in bitmap pixels.
						Rect rect = new Rect(
								mapRecord.getX(),
								mapRecord.getY(),
								mapRecord.getX() + mapRecord.getWidth(),
								mapRecord.getY() + mapRecord.getHeight());
						mOverlay.setBounds(rect);
						mOverlay.draw(canvas);
					}
				}, this::handleError, () -> {
					// The highlighted copy is shown only on completion; an error skips this and
					// leaves the plain image from Glide.
					mapImageView.setImageBitmap(bitmap);
					if (mAttacher == null) {
						mAttacher = new PhotoViewAttacher(mapImageView);
						mAttacher.setOnPhotoTapListener(this);
						mAttacher.setOnMatrixChangeListener(this);
						// Swallow double taps so they don't zoom the map
						mAttacher.setOnDoubleTapListener(new DefaultOnDoubleTapListener(mAttacher) {
							@Override
							public boolean onDoubleTap(MotionEvent e) {
								return true;
							}
						});
					}
					updateSelectedStand();
				}));
	}

	private void updateSelectedStand() {
		if (mSelectedRecord == null) {
			marker.setVisibility(View.INVISIBLE);
			infoLayout.setVisibility(View.GONE);
			return;
		}
		marker.setVisibility(View.VISIBLE);
		updateMarkerPosition();
		infoLayout.setVisibility(View.VISIBLE);

		String place = mSelectedRecord.getStandNumber();
		infoPlaceTextView.setVisibility(StringUtils.isEmpty(place) ? View.GONE : View.VISIBLE);
		infoPlaceTextView.setText(place);

		String title = mSelectedRecord.getName();
		infoTitleTextView.setVisibility(StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
		infoTitleTextView.setText(title);

		// A record with partner id 0 shows only its own place and name. With a partner, the
		// partner's name replaces the record's, and the group line shows the partner's group,
		// itself a Partner looked up by group id.
		if (mSelectedRecord.getPartnerId() == 0) {
			infoGroupTextView.setVisibility(View.GONE);
			infoButton.setVisibility(View.GONE);
		} else {
			Partner partner = mRepository.getCachedObjectSync(mSelectedRecord.getPartnerId());
			if (partner == null) {
				infoGroupTextView.setVisibility(View.GONE);
				infoButton.setVisibility(View.GONE);
				// An uncached partner leaves the record's own name in the title.
				return;
			}
			Partner group = mRepository.getCachedObjectSync(partner.getGroupId());
			if (group != null) {
				infoGroupTextView.setText(group.getName());
				infoGroupTextView.setVisibility(View.VISIBLE);
			} else {
				infoGroupTextView.setVisibility(View.GONE);
			}
			infoTitleTextView.setText(partner.getName());
			infoTitleTextView.setVisibility(View.VISIBLE);
			infoButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
		// The listener gives x and y as fractions 0..1 of the displayed image. Multiplying by the
		// bitmap size brings them into the pixel space of MapRecord. Example: a 2000 px wide
		// bitmap tapped at x = 0.25 gives 500. The tests are strict, so a tap on a stand's edge
		// misses it. The first record that matches wins. A tap while the image reloads is ignored.
		if (mSrcBitmap == null) {
			return;
		}
		float bitmapX = (mSrcBitmap.getWidth() * x);
		float bitmapY = (mSrcBitmap.getHeight() * y);
		mSelectedRecord = null;
		for (MapRecord mapRecord : mRecords) {

			int left = mapRecord.getX();
			int right = mapRecord.getX() + mapRecord.getWidth();
			int top = mapRecord.getY();
			int bottom = mapRecord.getY() + mapRecord.getHeight();

			if (left < bitmapX && bitmapX < right && top < bitmapY && bitmapY < bottom) {
				mSelectedRecord = mapRecord;
				break;
			}
		}
		updateSelectedStand();
	}

	// PhotoView 1.2.4 (Maven Central's last) has no outside-tap callback; nothing calls this
	public void onOutsidePhotoTap() {
		// do nothing
	}

	private void updateMarkerPosition() {
		if (mAttacher != null && mSelectedRecord != null) {
			Matrix matrix = mAttacher.getDisplayMatrix();
			float[] values = new float[9];
			matrix.getValues(values);
			// Only the X scale is read, and it is applied to Y as well; a view point is the bitmap
			// point times scale plus translation.
			float scale = values[Matrix.MSCALE_X];
			float translateX = values[Matrix.MTRANS_X];
			float translateY = values[Matrix.MTRANS_Y];
			if (marker.getMeasuredWidth() == 0) {
				marker.setTranslationX(0);
				marker.setTranslationY(0);
			}
			// Place the marker centred horizontally over the stand, its bottom at the stand's centre
			float dX = mSelectedRecord.getWidth() / 2 -
					marker.getMeasuredWidth() / 2 / scale;
			float dY = mSelectedRecord.getHeight() / 2 -
					marker.getMeasuredHeight() / scale;
			// Example with scale 2, a stand at x 100 with width 40 and y 60 with height 30, and a
			// 20 by 24 marker: dX = 20 - 5 = 15 and dY = 15 - 12 = 3, so ox = 230 + translateX and
			// oy = 126 + translateY. The marker spans 230..250, centred on 240, and its bottom
			// sits at 150, the stand centre. The int halves truncate odd sizes.
			float ox = (mSelectedRecord.getX() + dX) * scale + translateX;
			float oy = (mSelectedRecord.getY() + dY) * scale + translateY;
			marker.setTranslationX(ox);
			marker.setTranslationY(oy);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == infoLayout) {
			// Taps on the panel do nothing without a selection, and records without a positive
			// partner id open nothing.
			if (mSelectedRecord == null) {
				return;
			}
			int partnerId = mSelectedRecord.getPartnerId();

			if (partnerId > 0) {
				PartnerActivity.startActivity(getContext(), partnerId);
			}
		}
	}

	@Override
	public void onMatrixChanged(RectF rect) {
		// Zooming or panning moves the image under the marker, so its screen position is
		// recomputed.
		updateMarkerPosition();
	}

	@Override
	public void update() {
		// Reloads from the arguments; init replaces the current map when the fetch succeeds.
		init();
	}
}
