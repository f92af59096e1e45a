/*
 * Keeps the chat list current in three steps: the cached chats are shown at once, then a network
 * round fetches the chats with news and the attendees, then the cache is shown again. The adapter
 * is built in onActivityCreated, before onResume first calls update, so every cache read finds it.
 * A ChatsUpdatedEvent triggers only the cache read.
 */
package pro.zensatro.zensatro.screens.chat.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.events.ChatsUpdatedEvent;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.managers.AuthHelper;
import pro.zensatro.zensatro.models.content.chat.ChatMessage;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.AttendeeRepository;
import pro.zensatro.zensatro.repository.interfaces.ChatRepository;
import pro.zensatro.zensatro.screens.attendees.selection.SelectAttendeeActivity;
import pro.zensatro.zensatro.screens.base.fragments.BaseListFragment;
import pro.zensatro.zensatro.screens.base.interfaces.Updating;
import pro.zensatro.zensatro.screens.chat.room.ChatRoomActivity;
import pro.zensatro.zensatro.services.ChatService;
import pro.zensatro.zensatro.support.widgets.SeparatorDecoration;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The chats of the signed-in user in the current event, newest first; the menu starts a chat with
 * an attendee chosen in SelectAttendeeActivity. While it is shown, ChatService polls and each
 * ChatsUpdatedEvent reloads the list from the cache.
 */
public class ChatsFragment extends BaseListFragment<ChatsAdapter> implements ChatsAdapter.Listener, Updating {

    /**
     * Both are set in onCreate and used by every load below.
     */
    private ChatRepository repository;
    private AttendeeRepository attendeeRepository;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_default_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        repository = RepositoryProvider.provideChatRepository();
        attendeeRepository = RepositoryProvider.provideAttendeeRepository();
    }

    @Override
    public int getEmptyImage() {
        return R.drawable.placeholder_chats;
    }

    @Override
    public int getEmptyText() {
        return R.string.chat_empty;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here, after the base has set up recyclerView and before onResume first calls
        // update.
        adapter = new ChatsAdapter();
        adapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SeparatorDecoration(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Started on each resume and stopped on each pause, so polling only runs while the list is
        // in front.
        getContext().startService(new Intent(getContext(), ChatService.class));
        update();
    }

    @Override
    public void onPause() {
        super.onPause();
        getContext().stopService(new Intent(getContext(), ChatService.class));
    }

    /**
     * Loads the chats that have new messages, and the attendees, then shows the cache.
     */
    @Override
    public void update() {
        loadFromCache();
        // Without a signed-in user, only the cached chats are shown and nothing is fetched.
        if (!AccessManager.getInstance().isUserSignedIn()) return;
        int eventId = AccessManager.getInstance().getCurrentEventId();
        // zip waits for one result from each side, the chats fetched for the ids checkChats
        // returns and the event's attendees, and throws both away. It only marks the point where
        // both caches are filled, so the second cache read can match chats to chatmates. An error
        // on either side goes to handleError and skips that read.
        compositeSubscription.add(Observable.zip(
                repository.checkChats(eventId).flatMap(chatmateIds -> repository.loadChats(eventId, chatmateIds)),
                attendeeRepository.load(eventId), (chats, attendees) -> null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> loadFromCache(), this::handleError));
    }

    /**
     * Chats whose chatmate is not cached yet wait for the attendees to load.
     */
    private void loadFromCache() {
        compositeSubscription.add(repository.getCachedChats()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chats -> {
                    // Two lists built in step, so row i pairs lastMessages[i] with chatmates[i];
                    // for example, three cached chats with one chatmate missing give two rows.
                    List<ChatMessage> lastMessages = new ArrayList<>();
                    List<Attendee> chatmates = new ArrayList<>();
                    for (ChatMessage chat : chats) {
                        // A synchronous cache lookup, run on the main thread inside the
                        // subscriber.
                        Attendee chatmate = attendeeRepository.getCachedObjectSync(chat.getChatmateId());
                        if (chatmate == null) continue;
                        lastMessages.add(chat);
                        chatmates.add(chatmate);
                    }
                    adapter.update(lastMessages, chatmates);
                    // Runs after each reload, so the empty image and text follow the filtered
                    // count rather than the raw cache.
                    updateEmptyVisibility();
                }, this::handleError));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatsUpdated(ChatsUpdatedEvent event) {
        // Only rereads the cache; fetching is left to update.
        loadFromCache();
    }

    @Override
    public void onChatClick(Attendee chatmate) {
        ChatRoomActivity.startActivity(getContext(), chatmate);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.chats_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item falls through to the default handling.
        if (item.getItemId() != R.id.action_add) return super.onOptionsItemSelected(item);
        // Starting the picker is handed to AuthHelper with the host activity, so it can wait for a
        // sign-in whose result comes back through that activity.
        AuthHelper.getInstance().call(getBaseActivity(), () -> startActivity(new Intent(getContext(), SelectAttendeeActivity.class)));
        return true;
    }
}
