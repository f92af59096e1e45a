/*
 * Draws a "new messages" header above the list item whose adapter position comes from the shared
 * ChatNewMessages object. getItemOffsets reserves space above that item and, on first need,
 * creates, measures and lays out the header view. onDraw then paints that same cached header into
 * the reserved gap. The header is not added to the list here; it is measured and laid out by hand
 * so that drawing it has a size. onDraw relies on getItemOffsets having run for the item first,
 * since that is where the holder is created.
 */
package pro.zensatro.zensatro.support.widgets.chat;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ChatNewMessagesDecoration extends RecyclerView.ItemDecoration {

    /**
     * Cached header holder, created lazily in getItemOffsets and reused for every later offset and
     * draw; it is measured only once, at creation.
     */
    private ChatNewMessagesHolder holder;
    private ChatNewMessages chatNewMessages;

    public ChatNewMessagesDecoration(ChatNewMessages chatNewMessages) {
        this.chatNewMessages = chatNewMessages;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int newMessagesPosition = chatNewMessages.getNewMessagesPosition();
        // NO_POSITION means no marker is shown, so no item gets extra space.
        if (chatNewMessages == null || newMessagesPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        // Only the item at the marker position gets an offset; with marker 5, items 0-4 and 6
        // onward keep zero insets.
        if (position == newMessagesPosition) {
            // Проверяем, создан ли уже хэдер
            if (holder == null) {
                // Создаем View-хэдера
                holder = ChatNewMessagesHolder.create(parent);

                // Здесь мы задаём параметры layout для хэдера
                View header = holder.itemView;
                // Ширина по ширине списка, высота не ограничена; getChildMeasureSpec учитывает padding списка
                int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
                // UNSPECIFIED lets the header take whatever height its content wants, not capped
                // by the list height.
                int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredHeight(), View.MeasureSpec.UNSPECIFIED);

                // Combines the list-wide spec with the header's own layout width and height
                // (match_parent, wrap_content or fixed) to get the final child specs.
                int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                        parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
                int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                        parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);

                header.measure(childWidth, childHeight);
                // Laying out at the origin gives the view real width and height; the offset below
                // reads getHeight, and onDraw draws at this size.
                header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            }

            // Выставляем положительный отступ сверху
            outRect.set(0, holder.itemView.getHeight(), 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();

        int size = parent.getChildCount();
        for (int i = 0; i < size; i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);

            // Children without an adapter position, such as ones being removed, are skipped along
            // with every non-marker child.
            if (position == RecyclerView.NO_POSITION || position != chatNewMessages.getNewMessagesPosition())
                continue;

            View header = holder.itemView;
            c.save();

            final int left = 0; // Левую координату оставляем 0, чтобы начать у левого края списка.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            // getDecoratedTop is the item's top minus its top inset, i.e. the start of the gap
            // reserved in getItemOffsets; the item's bottom margin is then subtracted from it.
            int top = manager.getDecoratedTop(view) - params.bottomMargin;
            c.translate(left, top); // Сдвигаем Canvas к позиции хэдера
            header.draw(c);
            // restore undoes the translate so the next loop pass and other decorations draw from
            // the original origin.
            c.restore();
        }
    }
}
