/*
 * Wires BannerActivity to its layout. The banner image is bound to bannerView and, like the close
 * button, gets a debouncing click listener that calls the activity's handler; unbind removes all
 * of this again.
 */
package pro.zensatro.zensatro.screens.common;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class BannerActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BannerActivity target;

    private View view2131296330;
    private View view2131296329;

    public BannerActivity_ViewBinding(BannerActivity target) {
        // Without an explicit source, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public BannerActivity_ViewBinding(final BannerActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // One lookup serves both the field and the click handler, so the id must resolve to an
        // ImageView, or castView throws.
        view = Utils.findRequiredView(source, R.id.banner_image, "field 'bannerView' and method 'onBannerClick'");
        target.bannerView = Utils.castView(view, R.id.banner_image, "field 'bannerView'", ImageView.class);
        view2131296330 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBannerClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.banner_close, "method 'onCloseClick'");
        // The close button view is kept only so unbind can remove its listener; it has no field on
        // the activity.
        view2131296329 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
    }

    @Override
    public void unbind() {
        BannerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bannerView = null;

        // Listeners are removed before the views are dropped, so a late click cannot reach the
        // activity after unbind.
        view2131296330.setOnClickListener(null);
        view2131296330 = null;
        view2131296329.setOnClickListener(null);
        view2131296329 = null;

        // The base binding is cleared last, after this class's own views.
        super.unbind();
    }
}
