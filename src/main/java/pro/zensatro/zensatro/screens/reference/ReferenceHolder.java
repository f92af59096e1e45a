/*
 * Row holder for one reference that shows only its name; create inflates the reference row layout
 * under the given parent and wraps it.
 */
package pro.zensatro.zensatro.screens.reference;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.reference.Reference;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

public class ReferenceHolder extends BaseViewHolder {

    @BindView(R.id.reference_name)
    TextView nameView;

    public ReferenceHolder(View view) {
        super(view);
    }

    /**
     * Sets the name on every bind, so a recycled row never keeps the previous reference's name.
     */
    public void bind(Reference reference) {
        nameView.setText(reference.getName());
    }

    public static ReferenceHolder create(ViewGroup parent) {
        return new ReferenceHolder(generateView(parent, R.layout.item_list_reference));
    }
}
