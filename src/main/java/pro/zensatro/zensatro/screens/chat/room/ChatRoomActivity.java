/*
 * Shows and sends the messages of one chat, identified only by the chatmate id from the starting
 * intent. Every screen update is a read of the cached messages: at resume, after the network load
 * of the messages, after a send, after a missing chatmate is loaded, and on each
 * ChatsUpdatedEvent. parentId carries the reply state between onAnswerClick, onReplyCancelClick
 * and onSendClick.
 */
package pro.zensatro.zensatro.screens.chat.room;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.events.ChatsUpdatedEvent;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.chat.ChatMessage;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.ChatRepository;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.services.ChatService;
import pro.zensatro.zensatro.support.widgets.chat.ChatNewMessagesDecoration;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The chat with one attendee: the messages, answering one of the chatmate's, and sending. While it
 * is open, ChatService polls and each ChatsUpdatedEvent reloads the messages from the cache.
 */
public class ChatRoomActivity extends BaseActivity implements ChatMessagesAdapter.Listener {

    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.chat_input) EditText inputView;
    @BindView(R.id.chat_reply_layout) View replyLayout;
    @BindView(R.id.chat_reply_text) TextView replyTextView;

    private ChatRepository repository;
    private ChatMessagesAdapter adapter = new ChatMessagesAdapter();
    /**
     * Read from the intent; it is 0 when the extra is missing.
     */
    private int chatmateId;
    /**
     * Id of the message being answered, or 0 when the next message is not a reply.
     */
    private int parentId;

    public static void startActivity(Context context, Attendee attendee) {
        startActivity(context, attendee.getId(), false);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity; the attendee overload
     * always passes false.
     */
    public static void startActivity(Context context, int attendeeId, boolean newTask) {
        Intent intent = new Intent(context, ChatRoomActivity.class);
        intent.putExtra(Extras.ExtrasChat.EXTRA_CHATMATE_ID, attendeeId);
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_room;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chatmateId = getIntent().getIntExtra(Extras.ExtrasChat.EXTRA_CHATMATE_ID, 0);
        repository = RepositoryProvider.provideChatRepository();

        adapter.setListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The list fills from the bottom, so a short chat sits next to the input.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ChatNewMessagesDecoration(adapter));
        recyclerView.setAdapter(adapter);
        // Comes after the adapter is attached, since a loaded chatmate triggers a cache read into
        // it.
        showChatmate();
    }

    /**
     * The chatmate's name as the title; an attendee not cached yet is loaded first.
     */
    private void showChatmate() {
        Attendee chatmate = RepositoryProvider.provideAttendeeRepository().getCachedObjectSync(chatmateId);
        if (chatmate != null) {
            setTitle(chatmate.getName());
            return;
        }
        // Loads this one attendee and reads it back from the cache. If it is still missing, the
        // title stays unset, and the messages are shown either way.
        compositeSubscription.add(RepositoryProvider.provideAttendeeRepository()
                .load(AccessManager.getInstance().getCurrentEventId(), chatmateId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    Attendee loaded = RepositoryProvider.provideAttendeeRepository().getCachedObjectSync(chatmateId);
                    if (loaded != null) setTitle(loaded.getName());
                    loadFromCache();
                }, this::handleError));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause keep the calls paired; EventBus
        // throws when an object is registered twice.
        EventBus.getDefault().register(this);
        startService(new Intent(this, ChatService.class));
        compositeSubscription.add(repository.loadMessages(AccessManager.getInstance().getCurrentEventId(), chatmateId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> loadFromCache(), this::handleError));
        // Shows what is cached at once, without waiting for the network load started above.
        loadFromCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        stopService(new Intent(this, ChatService.class));
    }

    private void loadFromCache() {
        compositeSubscription.add(repository.getCachedMessages(chatmateId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(messages -> {
                    adapter.update(messages);
                    // Jumps to the newest message after each read; an empty list is not scrolled,
                    // since its last position would be -1.
                    if (adapter.getItemCount() > 0) recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                }, this::handleError));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatsUpdated(ChatsUpdatedEvent event) {
        loadFromCache();
    }

    @OnClick(R.id.chat_send)
    void onSendClick() {
        String text = inputView.getText().toString().trim();
        // Whitespace-only input is trimmed to nothing and sends nothing.
        if (text.isEmpty()) return;
        // doOnSubscribe sits below subscribeOn, so showLoading runs on the calling main thread.
        // doOnEach sits below observeOn and hides the dialog on the result, on completion or on an
        // error; hideLoading tolerates being called more than once.
        compositeSubscription.add(repository.sendMessage(chatmateId, text, parentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnEach(it -> hideLoading())
                .subscribe(it -> {
                    inputView.setText(null);
                    // Clears the reply state, so the next message goes out with parentId 0; on
                    // failure the text and the reply are kept for another try.
                    onReplyCancelClick();
                    loadFromCache();
                }, this::handleError));
    }

    @Override
    public void onAnswerClick(ChatMessage message) {
        // For example, answering message 42 makes the next send call sendMessage(chatmateId, text,
        // 42).
        parentId = message.getId();
        replyTextView.setText(message.getText());
        replyLayout.setVisibility(View.VISIBLE);
        inputView.requestFocus();
    }

    @OnClick(R.id.chat_reply_cancel)
    void onReplyCancelClick() {
        parentId = 0;
        replyLayout.setVisibility(View.GONE);
    }
}
