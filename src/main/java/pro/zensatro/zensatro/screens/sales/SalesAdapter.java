/*
 * Lays out a sales response as a list with an optional header row first, followed by one row per
 * sale, and is where the fragment reads the selected sales from. The header exists only when the
 * response has a non-empty title or description. Every position, count and view type is derived
 * from that same check, so they stay consistent with each other.
 */
package pro.zensatro.zensatro.screens.sales;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.Sale;
import pro.zensatro.zensatro.models.responses.SalesResponse;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;
import pro.zensatro.zensatro.support.utils.StringUtils;

public class SalesAdapter extends BaseAdapter<BaseViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_SIMPLE = 1;

    private SalesResponse response;

    public void update(SalesResponse response) {
        this.response = response;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return TYPE_HEADER;
        } else {
            return TYPE_SIMPLE;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return SaleHeaderHolder.create(parent);
            case TYPE_SIMPLE:
                return SaleHolder.create(parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // With a header, sale rows are shifted by one. For three sales the count is four, and
        // position 2 binds the sale at index 1.
        if (isHeaderPosition(position)) {
            ((SaleHeaderHolder) holder).bind(response);
        } else {
            ((SaleHolder) holder).bind(getItems().get(hasHeader() ? position - 1 : position));
        }
    }

    private boolean isHeaderPosition(int position) {
        return hasHeader() && position == 0;
    }

    private boolean hasHeader() {
        if (response == null) return false;
        String title = response.getHeader();
        String desc = response.getDesc();
        return StringUtils.isNonEmpty(title) || StringUtils.isNonEmpty(desc);
    }

    @Override
    public int getItemCount() {
        if (!hasHeader()) {
            return getItems().size();
        } else {
            return getItems().size() + 1;
        }
    }

    public List<Sale> getCheckedItems() {
        // getItems never returns null when the response itself is null, so this check covers a
        // response whose sales list is null.
        if (getItems() == null) {
            return new ArrayList<>();
        }
        List<Sale> result = new ArrayList<>();
        for (Sale current : getItems()) {
            if (current.isChecked()) {
                result.add(current);
            }
        }
        return result;
    }

    public void resetSelection() {
        // Clearing the flag on the shared Sale objects is what unchecks the rows; the full refresh
        // then rebinds every visible holder from them.
        for (Sale current : getItems()) {
            current.setChecked(false);
        }
        notifyDataSetChanged();
    }

    private List<Sale> getItems() {
        if (response == null) return new ArrayList<>();
        return response.getSales();
    }
}
