/*
 * List screen base: a bound RecyclerView with a subclass-owned adapter, a placeholder that fades
 * in when the adapter is empty and out when it has items, and the soft keyboard hidden when the
 * user starts dragging the list.
 */
package pro.zensatro.zensatro.screens.base.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Constants;
import pro.zensatro.zensatro.support.utils.KeyboardUtils;

public abstract class BaseListFragment<T extends RecyclerView.Adapter> extends BaseEmptyFragment {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    protected T adapter;
    protected ViewPropertyAnimator emptyAnimator;

    @CallSuper
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        addKeyboardHidingOnScroll();
        // The placeholder starts fully transparent; the first updateEmptyVisibility call fades it
        // to its real state.
        emptyLayout.setAlpha(0);
    }

    protected void updateEmptyVisibility() {

        // Target alpha is 1 for an empty adapter and 0 otherwise; the adapter must be set before
        // this runs.
        boolean hasItems = adapter.getItemCount() > 0;
        int alpha = hasItems ? 0 : 1;

        // Cancelling a running fade lets only the latest state animate.
        if (emptyAnimator != null) {
            emptyAnimator.cancel();
        }

        emptyAnimator = emptyLayout.animate().alpha(alpha).setDuration(Constants.SEARCH_PLACEHOLDER_DURATION)
                .withStartAction(() -> {
                    if (!hasItems) {
                        updateEmpty();
                        if (emptyLayout != null) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .withEndAction(() -> {
                    if (hasItems) {
                        updateEmpty();
                        if (emptyLayout != null) {
                            emptyLayout.setVisibility(View.GONE);
                        }
                    }
                });

        emptyAnimator.start();
    }

    @CallSuper
    @Override
    public void onPause() {
        super.onPause();

        // A cancelled fade skips its end action, so nothing touches the views after the pause.
        if (emptyAnimator != null) {
            emptyAnimator.cancel();
        }
    }

    protected void addKeyboardHidingOnScroll() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // Hides the keyboard only when a drag begins, not while flinging or settling.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    KeyboardUtils.hideSoftKeyboard(getActivity());
                }
            }
        });
    }
}
