/*
 * Feeds a list of purchases into recycler rows and reports which purchase a tapped row belongs to.
 * update swaps in a whole new list and redraws every row, and onBindViewHolder fills a row and
 * hooks up its click. The listener is read only when a tap happens, so it may be set after rows
 * are bound.
 */
package pro.zensatro.zensatro.screens.quest.purchases;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.quest.Purchase;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;

public class PurchasesAdapter extends BaseAdapter<PurchaseHolder> {

    private List<Purchase> purchases = new ArrayList<>();

    private ItemClickListener listener;

    public void update(List<Purchase> purchases) {
        // The given list is held as it is, not copied, so later changes to it show up on the next
        // redraw.
        this.purchases = purchases;
        notifyDataSetChanged();
    }

    @Override
    public PurchaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return PurchaseHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(PurchaseHolder holder, int position) {
        final Purchase purchase = purchases.get(position);
        holder.setData(purchase);
        holder.rootView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(purchase);
            }
        });
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return purchases.size();
    }

    interface ItemClickListener {
        void onItemClick(Purchase purchase);
    }
}
