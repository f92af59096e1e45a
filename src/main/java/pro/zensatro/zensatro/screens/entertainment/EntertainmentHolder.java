/*
 * Holds one list row that shows an entertainment's name, inflated from item_list_reference by
 * create.
 */
package pro.zensatro.zensatro.screens.entertainment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.entertainment.Entertainment;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

public class EntertainmentHolder extends BaseViewHolder {

    @BindView(R.id.reference_name) TextView nameView;

    public EntertainmentHolder(View view) {
        super(view);
    }

    /**
     * Only the name is shown; nameView is filled by its binding before bind can be called.
     */
    public void bind(Entertainment entertainment) {
        nameView.setText(entertainment.getName());
    }

    public static EntertainmentHolder create(ViewGroup parent) {
        return new EntertainmentHolder(generateView(parent, R.layout.item_list_reference));
    }
}
