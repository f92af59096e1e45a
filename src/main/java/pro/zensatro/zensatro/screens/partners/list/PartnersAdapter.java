/*
 * Feeds a partner list into a RecyclerView and picks a group holder or a simple holder for each
 * partner from isGroup(). Only simple rows get a click handler, which forwards the partner to the
 * listener set through setListener. Item ids come from the partner ids, so the adapter can be used
 * with stable ids.
 */
package pro.zensatro.zensatro.screens.partners.list;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.Partner;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

public class PartnersAdapter extends BaseAdapter<BaseViewHolder> {
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_SIMPLE = 1;

    private List<Partner> items = new ArrayList<>();
    private Listener listener;

    /**
     * Keeps the given list itself, not a copy, and redraws every row; the list must not be null,
     * since getItemCount reads its size.
     */
    public void update(List<Partner> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        switch (type) {
            case TYPE_GROUP:
                return PartnerGroupHolder.create(parent);
            case TYPE_SIMPLE:
                return PartnerSimpleHolder.create(parent);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        Partner partner = items.get(position);

        switch (type) {
            case TYPE_GROUP:
                ((PartnerGroupHolder) holder).bindView(partner);
                break;
            case TYPE_SIMPLE:
                PartnerSimpleHolder partnerHolder = (PartnerSimpleHolder) holder;
                partnerHolder.bindView(partner);
                // Set on every bind because holders are reused; the lambda captures this
                // position's partner. The null check runs at click time, so the listener may be
                // set after binding.
                partnerHolder.itemView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onItemClick(partner);
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // With stable ids turned on, each partner id should be unique within the list.
        return items.get(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        Partner partner = items.get(position);
        // Example: a partner whose isGroup() is true gets type 0 and a PartnerGroupHolder; any
        // other partner gets type 1 and a clickable PartnerSimpleHolder.
        return partner.isGroup() ? TYPE_GROUP : TYPE_SIMPLE;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    interface Listener {
        void onItemClick(Partner partner);
    }
}
