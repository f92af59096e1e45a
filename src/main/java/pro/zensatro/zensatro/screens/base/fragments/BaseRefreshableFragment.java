/*
 * List fragment with pull-to-refresh: once the activity exists it makes itself the
 * SwipeRefreshLayout listener, so subclasses implement onRefresh, and applies the activity's color
 * scheme.
 */
package pro.zensatro.zensatro.screens.base.fragments;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;

public abstract class BaseRefreshableFragment<T extends BaseAdapter> extends BaseListFragment<T> implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;

    @CallSuper
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // super runs first so list and placeholder setup finish before refresh wiring.
        super.onActivityCreated(savedInstanceState);

        swipeRefreshLayout.setOnRefreshListener(this);
        setSwipeRefreshLayoutColorScheme(swipeRefreshLayout);
    }
}
