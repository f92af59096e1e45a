package pro.zensatro.zensatro.screens.main;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.drawer.DrawerItem;
import pro.zensatro.zensatro.models.drawer.SimpleDrawerItem;
import pro.zensatro.zensatro.models.drawer.SpaceDrawerItem;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

/**
 * The drawer's rows: SimpleDrawerItems as tappable rows, SpaceDrawerItems as blank gaps. The
 * selection is kept by id, so it survives an update with new items.
 */
public class DrawerAdapter extends BaseAdapter<BaseViewHolder> {

    private static final int TYPE_SIMPLE = 0;
    private static final int TYPE_SPACE = 1;

    private List<DrawerItem> items = new ArrayList<>();
    private Listener listener;
    private int selectedId;

    public void update(List<DrawerItem> items) {
        this.items = items;
        select(selectedId);
    }

    /**
     * Marks the item of that id selected when it allows selection; notifies in any case.
     */
    public void select(int id) {
        selectedId = id;
        for (DrawerItem item : items)
            if (item instanceof SimpleDrawerItem)
                ((SimpleDrawerItem) item).setSelected(item.getId() == id && ((SimpleDrawerItem) item).isAllowSelection());
        notifyDataSetChanged();
    }

    public SimpleDrawerItem findItem(int id) {
        for (DrawerItem item : items)
            if (item instanceof SimpleDrawerItem && item.getId() == id) return (SimpleDrawerItem) item;
        return null;
    }

    public List<DrawerItem> getItems() {
        return items;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof SpaceDrawerItem ? TYPE_SPACE : TYPE_SIMPLE;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SIMPLE) return DrawerItemHolder.create(parent);
        View space = new View(parent.getContext());
        space.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return new BaseViewHolder(space) {
        };
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        DrawerItem item = items.get(position);
        if (item instanceof SpaceDrawerItem) {
            holder.itemView.getLayoutParams().height = ((SpaceDrawerItem) item).getHeight();
            return;
        }
        ((DrawerItemHolder) holder).bind((SimpleDrawerItem) item);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onDrawerItemClick((SimpleDrawerItem) item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface Listener {
        void onDrawerItemClick(SimpleDrawerItem item);
    }
}
