/*
 * Base fragment for screens with an empty-state placeholder: ButterKnife binds the layout, image
 * and text, and once the activity exists the image and text are filled from the EmptyLayout
 * getters.
 */
package pro.zensatro.zensatro.screens.base.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.interfaces.EmptyLayout;

public abstract class BaseEmptyFragment extends BaseFragment implements EmptyLayout {

    @BindView(R.id.empty_layout)
    public View emptyLayout;

    @BindView(R.id.empty_image)
    public ImageView emptyImage;

    @BindView(R.id.empty_text)
    public TextView emptyText;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        updateEmpty();
    }

    protected void updateEmpty() {
        // The views are null after the bindings are cleared, and the update is skipped then.
        if (emptyImage != null && emptyText != null) {
            emptyImage.setImageResource(getEmptyImage());
            emptyText.setText(getEmptyText());
        }
    }

    /**
     * Subclasses decide when the placeholder shows; BaseListFragment fades it by adapter item
     * count.
     */
    protected abstract void updateEmptyVisibility();
}
