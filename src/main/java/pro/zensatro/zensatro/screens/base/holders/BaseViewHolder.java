/*
 * Base for list row holders: each holder's annotated views are bound to its row view, and rows
 * share one way to inflate their layout.
 */
package pro.zensatro.zensatro.screens.base.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * Row holder whose views are bound as soon as the constructor returns.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public static View generateView(ViewGroup parent, @LayoutRes int layoutRes) {
        // The parent supplies the layout params, but attachToRoot is false because the
        // RecyclerView adds the row itself.
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }
}
