package pro.zensatro.zensatro.screens.chat.room;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.chat.ChatMessage;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;
import pro.zensatro.zensatro.screens.chat.room.holders.ChatMessageHeaderHolder;
import pro.zensatro.zensatro.screens.chat.room.holders.ChatMessageHolder;
import pro.zensatro.zensatro.screens.chat.room.holders.ChatMessageOtherHolder;
import pro.zensatro.zensatro.support.utils.DateUtils;
import pro.zensatro.zensatro.support.widgets.chat.ChatNewMessages;

/**
 * The messages of one chat, oldest first, with a date header before each day's first message. The
 * first unread message of the chatmate is the new-messages position, and stays so.
 */
public class ChatMessagesAdapter extends BaseAdapter<BaseViewHolder> implements ChatNewMessages {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_OWN = 1;
    private static final int TYPE_OTHER = 2;

    private List<ChatMessage> messages = new ArrayList<>();
    private List<ChatMessage> rows = new ArrayList<>();
    private List<Integer> types = new ArrayList<>();
    /**
     * Row index in rows, headers counted; NO_POSITION while the chatmate has no marked message.
     */
    private int newMessagesPosition = RecyclerView.NO_POSITION;
    /** The chatmate's first unread message as first shown: the mark stays on it once it is read. */
    private int newMessageId;
    private Listener listener;

    /**
     * Example: messages A and B on one day and C on the next give the rows [header A, A, B, header
     * C, C], five rows for three messages.
     */
    public void update(List<ChatMessage> messages) {
        // Kept for findMessage, which looks up reply parents among all messages, not among rows.
        this.messages = messages;
        rows.clear();
        types.clear();
        // Recomputed on each update; newMessageId is not reset, so the mark follows the same
        // message.
        newMessagesPosition = RecyclerView.NO_POSITION;
        int userId = AccessManager.getInstance().getCurrentUserId();
        // Null, so the first message always opens a header.
        Date day = null;
        for (ChatMessage message : messages) {
            // Compared by day: messages at 09:00 and 23:59 of one day share a header.
            Date messageDay = DateUtils.resetTimeOfDate(message.getDate());
            if (!messageDay.equals(day)) {
                day = messageDay;
                // The header row holds the day's first message, which then follows as its own row.
                rows.add(message);
                types.add(TYPE_HEADER);
            }
            boolean own = message.getAuthorId() == userId;
            if (!own && newMessagesPosition == RecyclerView.NO_POSITION
                    && (newMessageId == 0 ? !message.isRead() : message.getId() == newMessageId)) {
                newMessageId = message.getId();
                // The message's own index, taken before it is added and after any header just
                // added.
                newMessagesPosition = rows.size();
            }
            rows.add(message);
            types.add(own ? TYPE_OWN : TYPE_OTHER);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return types.get(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return ChatMessageHeaderHolder.create(parent);
            case TYPE_OWN:
                return ChatMessageHolder.create(parent);
            // Any other type is shown as the chatmate's.
            default:
                return ChatMessageOtherHolder.create(parent);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ChatMessage message = rows.get(position);
        if (holder instanceof ChatMessageHeaderHolder) {
            ((ChatMessageHeaderHolder) holder).bind(message);
            return;
        }
        // a run of one author's messages shows the avatar once
        boolean first = types.get(position - 1) == TYPE_HEADER || rows.get(position - 1).getAuthorId() != message.getAuthorId();
        ((ChatMessageHolder) holder).bind(message, findMessage(message.getParentId()), first);
        if (holder instanceof ChatMessageOtherHolder) {
            ((ChatMessageOtherHolder) holder).answerView.setOnClickListener(v -> {
                if (listener != null) listener.onAnswerClick(message);
            });
        }
    }

    private ChatMessage findMessage(int id) {
        for (ChatMessage message : messages) {
            if (id != 0 && message.getId() == id) return message;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getNewMessagesPosition() {
        return newMessagesPosition;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {

        void onAnswerClick(ChatMessage message);
    }
}
