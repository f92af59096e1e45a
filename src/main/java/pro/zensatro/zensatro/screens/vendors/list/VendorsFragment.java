/*
 * Shows one tab of vendor invites, either all invites or only accepted ones, chosen by a boolean
 * argument. onCreate sets the filter from the arguments, onActivityCreated builds the adapter with
 * that same filter object, and onResume or update reloads the list from the vendor repository
 * cache on an IO thread, delivering it on the main thread. Because one filter instance goes to
 * both the adapter and the repository, they read the same flag.
 */
package pro.zensatro.zensatro.screens.vendors.list;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.models.content.vendors.Invite;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.fragments.BaseListFragment;
import pro.zensatro.zensatro.screens.base.interfaces.Updating;
import pro.zensatro.zensatro.screens.vendors.InviteActivity;
import pro.zensatro.zensatro.support.filters.vendors.VendorAcceptedFilter;
import pro.zensatro.zensatro.support.widgets.SeparatorDecoration;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VendorsFragment extends BaseListFragment<VendorsAdapter> implements Updating, VendorsAdapter.Listener {
  private VendorAcceptedFilter acceptedFilter = new VendorAcceptedFilter();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle args = getArguments();
    // Without arguments the filter keeps whatever state its constructor gave it.
    if (args != null) {
      boolean onlyAccepted = args.getBoolean(Extras.ExtrasVendors.EXTRA_ACCEPTED, false);

      acceptedFilter.update(onlyAccepted);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    adapter = new VendorsAdapter(acceptedFilter);
    adapter.setListener(this);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.addItemDecoration(new SeparatorDecoration(getContext()));
    recyclerView.setAdapter(adapter);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_default_list;
  }

  /**
   * Called from onResume, which comes after onActivityCreated has made the adapter. Success and
   * error both hide the loading state first; success then swaps in the new list and refreshes the
   * empty placeholder.
   */
  private void loadFromCache() {
      compositeSubscription.add(
        RepositoryProvider.provideVendorRepository().loadFromCache(acceptedFilter)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(items -> {
            hideLoading();
            adapter.update(items);
            updateEmptyVisibility();
          }, e -> {
            hideLoading();
            handleError(e);
          })
      );
  }

  @Override
  public void onResume() {
    super.onResume();
    loadFromCache();
  }

  @Override
  public void update() {
    loadFromCache();
  }

  @Override
  public int getEmptyText() {
    // The empty message matches the tab: the meetings text when only accepted invites are shown,
    // the invites text otherwise.
    return acceptedFilter.isOnlyAccepted() ? R.string.vendors_meetings_empty : R.string.vendors_invites_empty;
  }

  @Override
  public void onItemClick(Invite invite) {
    InviteActivity.startActivity(getContext(), invite.getId());
  }

  @Override
  public int getEmptyImage() {
    return R.drawable.placeholder_vendors;
  }
}
