/*
 * Shows one banner for the current event full screen and reports its view, click and follow to the
 * event repository. onCreate loads the banner for the section extra synchronously, draws it with
 * Glide and schedules the screen to close after Constants.BANNER_DELAY. A tap on the image reports
 * a click once and, if the banner has a link, stops the timer and asks whether to open it. The
 * close button stops the timer and finishes.
 */
package pro.zensatro.zensatro.screens.common;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Constants;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.Banner;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.support.utils.StringUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BannerActivity extends BaseActivity {

    @BindView(R.id.banner_image)
    ImageView bannerView;
    /**
     * Only the auto-close callback is posted here, so removeCallbacksAndMessages(null) cancels
     * just that timer.
     */
    private Handler handler;
    private Banner banner;

    /**
     * True after the first tap on the image, so the click is reported at most once per screen.
     */
    private boolean bannerTaped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no section extra, the section defaults to 0.
        int bannerSection = getIntent().getIntExtra(Extras.EXTRA_BANNER_SECTION, 0);
        int eventId = AccessManager.getInstance().getCurrentEventId();
        // Fetched synchronously before anything is drawn; every later step reads this banner.
        banner = RepositoryProvider.provideEventRepository().getBannerSync(eventId, bannerSection);
        Glide.with(this)
                .load(banner.getImage())
                .asBitmap()
                .encoder(new BitmapEncoder(Bitmap.CompressFormat.PNG, 100))
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(bannerView);
        viewBanner();
        handler = new Handler();
        // Closes the screen after the delay unless a tap on a linked banner or the close button
        // cancels it first.
        handler.postDelayed(this::finish, Constants.BANNER_DELAY);
        bannerTaped = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banner;
    }

    @OnClick(R.id.banner_image)
    public void onBannerClick() {
        if (!bannerTaped) {
            clickBanner();
        }
        bannerTaped = true;
        // Without a link, the tap only counts as a click; the timer keeps running, so the screen
        // still closes after the delay.
        if (StringUtils.isEmpty(banner.getHref())) {
            return;
        }
        // Stops auto-close so that finish cannot remove the dialog while the user is deciding.
        handler.removeCallbacksAndMessages(null);
        showDialog();
    }

    @OnClick(R.id.banner_close)
    public void onCloseClick() {
        handler.removeCallbacksAndMessages(null);
        finish();
    }

    private void showDialog() {
        new MaterialDialog.Builder(this)
                .title(R.string.common_banner_link_text)
                .positiveText(R.string.dialog_yes)
                .onPositive((dialog, which) -> {
                    // The follow is reported before the link opens in WebViewActivity and this
                    // screen finishes.
                    followBanner();
                    openBannerHref();
                    finish();
                })
                .negativeText(R.string.dialog_no)
                .onNegative(((dialog, which) -> finish()))
                .cancelable(false)
                .build()
                .show();
    }

    private void clickBanner() {
        // The request runs on an io thread, and both its result and any error are ignored; the
        // subscription is added to compositeSubscription.
        compositeSubscription.add(RepositoryProvider.provideEventRepository()
                .clickBanner(banner.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                }, throwable -> {
                }));
    }

    private void viewBanner() {
        // Reported once per onCreate, before the auto-close timer is posted.
        compositeSubscription.add(RepositoryProvider.provideEventRepository()
                .viewBanner(banner.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                }, throwable -> {
                }));
    }

    private void followBanner() {
        // Only reached from the Yes button of the link dialog.
        compositeSubscription.add(RepositoryProvider.provideEventRepository()
                .followBanner(banner.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                }, throwable -> {
                }));
    }

    private void openBannerHref() {
        WebViewActivity.startActivity(this, banner.getHref());
    }

}
