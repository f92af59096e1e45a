/*
 * RecyclerView adapter base that unregisters each recycled view holder from the default EventBus
 * before RecyclerView recycles the holder.
 */
package pro.zensatro.zensatro.screens.base.adapters;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

public abstract class BaseAdapter<VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    @Override
    public void onViewRecycled(VH holder) {

        EventBus.getDefault().unregister(holder);

        super.onViewRecycled(holder);
    }
}
