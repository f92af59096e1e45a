package pro.zensatro.zensatro.screens.program.parallel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

/**
 * A header row of the parallel speeches list; the row is the text view itself.
 */
public class ParallelSpeechHeaderHolder extends BaseViewHolder {

    public ParallelSpeechHeaderHolder(View itemView) {
        super(itemView);
    }

    /**
     * The cast needs the root of item_list_header to be a TextView; any other root throws a
     * ClassCastException here.
     */
    public void bind(String header) {
        ((TextView) itemView).setText(header);
    }

    public static ParallelSpeechHeaderHolder create(ViewGroup parent) {
        return new ParallelSpeechHeaderHolder(BaseViewHolder.generateView(parent, R.layout.item_list_header));
    }
}
