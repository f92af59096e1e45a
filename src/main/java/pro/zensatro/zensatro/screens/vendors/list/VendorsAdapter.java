/*
 * Recycler adapter for a mixed list of date headers and invites, where each item's getType picks
 * both the holder to create and how it is bound. VendorsFragment feeds it lists through update and
 * receives invite clicks through Listener. The VendorAcceptedFilter it is given decides which
 * invite layout is inflated and whether whole rows respond to clicks; it is read on each create
 * and bind rather than cached.
 */
package pro.zensatro.zensatro.screens.vendors.list;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.vendors.Invite;
import pro.zensatro.zensatro.models.content.vendors.InviteHeader;
import pro.zensatro.zensatro.models.content.vendors.InviteItem;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;
import pro.zensatro.zensatro.screens.map.MapActivity;
import pro.zensatro.zensatro.support.filters.vendors.VendorAcceptedFilter;

public class VendorsAdapter extends BaseAdapter<BaseViewHolder> {
  private List<? extends InviteItem> items = new ArrayList<>();
  private Listener listener;
  private VendorAcceptedFilter filter;

  public VendorsAdapter(VendorAcceptedFilter filter) {
    this.filter = filter;
  }

  /**
   * Keeps the given list itself rather than a copy, and redraws every row.
   */
  public void update(List<? extends InviteItem> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // 0 = date header, 1 = invite
    switch (viewType) {
      case 0: {
        return InviteHeaderHolder.createHolder(parent);
      }
      case 1: {
        return filter.isOnlyAccepted() ? InviteHolder.createMeetingHolder(parent) : InviteHolder.createInviteHolder(parent);
      }
    }

    return null;
  }

  @Override
  public void onBindViewHolder(BaseViewHolder holder, int position) {
    int viewType = getItemViewType(position);
    // The casts below rely on type 0 items being InviteHeader and type 1 items being Invite.
    InviteItem item = items.get(position);

    switch (viewType) {
      case 0: {
        InviteHeaderHolder headerHolder = (InviteHeaderHolder) holder;
        InviteHeader header = (InviteHeader) item;

        headerHolder.bind(header);
        break;
      }
      case 1: {
        InviteHolder inviteHolder = (InviteHolder) holder;
        Invite invite = (Invite) item;

        inviteHolder.bind(invite);
        inviteHolder.placeView.setOnClickListener(
          view -> MapActivity.startActivity(inviteHolder.getContext(), invite.getVendorId(), invite.getPlaceId())
        );
        // Only the non-accepted list opens invite details on a row tap; tapping the place opens
        // the map for that vendor and place in both lists.
        if (!filter.isOnlyAccepted()) {
          inviteHolder.itemView.setOnClickListener(
            view -> {
              // The listener is read at click time, so one set after binding still receives
              // clicks.
              if (listener != null) listener.onItemClick(invite);
            }
          );
        }
        break;
      }
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    return items.get(position).getType();
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  interface Listener {
    void onItemClick(Invite invite);
  }
}
