/*
 * Shows one chat row per entry. update swaps in both lists at once and redraws everything, and a
 * tap on a row hands its chatmate to the listener.
 */
package pro.zensatro.zensatro.screens.chat.list;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.chat.ChatMessage;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;

/**
 * The chats, each as its last message and its chatmate (the two lists go in step).
 */
public class ChatsAdapter extends BaseAdapter<ChatHolder> {

    private List<ChatMessage> lastMessages = new ArrayList<>();
    private List<Attendee> chatmates = new ArrayList<>();
    private Listener listener;

    /**
     * The lists are kept as given, not copied, and must be the same length: the count comes from
     * lastMessages, so a shorter chatmates list fails on binding.
     */
    public void update(List<ChatMessage> lastMessages, List<Attendee> chatmates) {
        this.lastMessages = lastMessages;
        this.chatmates = chatmates;
        notifyDataSetChanged();
    }

    @Override
    public ChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ChatHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(ChatHolder holder, int position) {
        Attendee chatmate = chatmates.get(position);
        holder.bind(lastMessages.get(position), chatmate);
        // The click captures this row's chatmate; with no listener set, a tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onChatClick(chatmate);
        });
    }

    @Override
    public int getItemCount() {
        return lastMessages.size();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {

        void onChatClick(Attendee chatmate);
    }
}
