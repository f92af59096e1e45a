/*
 * Shows partners read from the repository cache, either all of them or only favorites, depending
 * on the EXTRA_ONLY_FAVORITE argument. The filter is set in onCreate and the adapter and list are
 * wired in onActivityCreated. The cached list is reloaded on each resume and on each update()
 * call, so a reload done elsewhere is picked up by calling update(). Tapping a simple partner row
 * opens PartnerActivity for that partner's id.
 */
package pro.zensatro.zensatro.screens.partners.list;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.models.content.Partner;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.fragments.BaseListFragment;
import pro.zensatro.zensatro.screens.base.interfaces.Updating;
import pro.zensatro.zensatro.screens.partners.PartnerActivity;
import pro.zensatro.zensatro.support.filters.partner.PartnerFavoriteFilter;
import pro.zensatro.zensatro.support.widgets.SeparatorDecoration;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PartnersFragment extends BaseListFragment<PartnersAdapter> implements Updating, PartnersAdapter.Listener {

    /**
     * Carries the favorites-only flag into every cache query; when the fragment has no arguments,
     * the filter keeps its initial state.
     */
    private PartnerFavoriteFilter favoriteFilter = new PartnerFavoriteFilter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            boolean favorite = bundle.getBoolean(Extras.EXTRA_ONLY_FAVORITE, false);
            favoriteFilter.update(favorite);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        adapter = new PartnersAdapter();
        // Stable ids work here because getItemId returns partner ids.
        adapter.setHasStableIds(true);
        adapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SeparatorDecoration(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_default_list;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadPartnersFromCache();
    }

    private void loadPartnersFromCache() {
        // The query runs on the io scheduler and results arrive on the main thread; the
        // subscription goes into compositeSubscription, which is held by the base class.
        compositeSubscription.add(RepositoryProvider.providePartnerRepository()
                .getCachedList(favoriteFilter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    hideLoading();
                    adapter.update(list);
                    // Called after the adapter update, so the empty placeholder reflects the new
                    // item count.
                    updateEmptyVisibility();
                }, throwable -> {
                    // Loading is hidden on both paths, so an error does not leave the indicator
                    // showing.
                    hideLoading();
                    handleError(throwable);
                }));
    }

    @Override
    public void update() {
        loadPartnersFromCache();
    }

    @Override
    public void onItemClick(Partner partner) {
        PartnerActivity.startActivity(getContext(), partner.getId());
    }

    @Override
    public int getEmptyImage() {
        return R.drawable.placeholder_partners;
    }

    @Override
    public int getEmptyText() {
        return R.string.partners_empty;
    }
}
