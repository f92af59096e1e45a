/*
 * Holds the ids of the current event and the signed-in user in memory and mirrors them in Hawk
 * storage so they survive restarts. A lazily created singleton reads both ids from Hawk once. The
 * setters write to storage and then to the field, and 0 stands for no event or no user. The
 * signed-in checks treat any positive id as signed in, and they can first clear an id whose
 * repository record is missing.
 */
package pro.zensatro.zensatro.managers;

import com.orhanobut.hawk.Hawk;

import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.models.content.users.User;
import pro.zensatro.zensatro.repository.RepositoryProvider;

public class AccessManager {

    private static final String PREFERENCE_CURRENT_EVENT_ID = "current_event_id";
    private static final String PREFERENCE_CURRENT_USER_ID = "current_user_id";

    /**
     * volatile together with the second null check inside the lock makes the double-checked
     * creation publish one fully built instance to all threads.
     */
    private static volatile AccessManager instance;
    private static final Object lock = new Object();

    private int currentEventId;
    private int currentUserId;

    /**
     * Reads Hawk on the first getInstance call, so Hawk must already be initialised; missing keys
     * default to 0.
     */
    private AccessManager() {
        currentEventId = Hawk.get(PREFERENCE_CURRENT_EVENT_ID, 0);
        currentUserId = Hawk.get(PREFERENCE_CURRENT_USER_ID, 0);
    }

    public static AccessManager getInstance(){
        AccessManager localInstance = instance;
        if (localInstance == null){
            synchronized (lock){
                localInstance = instance;
                if (localInstance == null){
                    instance = localInstance = new AccessManager();
                }
            }
        }
        return localInstance;
    }

    public int getCurrentEventId() {
        return currentEventId;
    }

    private void setCurrentEventId(int eventId) {
        Hawk.put(PREFERENCE_CURRENT_EVENT_ID, eventId);
        currentEventId = eventId;
    }

    /**
     * A null event leaves the stored id unchanged and returns false.
     */
    public boolean setCurrentEvent(Event event) {
        if (event == null) {
            return false;
        }

        setCurrentEventId(event.getId());
        return true;
    }

    public void resetEvent() {
        setCurrentEventId(0);
    }

    public int getCurrentUserId() {
        return currentUserId;
    }

    private void setCurrentUserId(int userId) {
        Hawk.put(PREFERENCE_CURRENT_USER_ID, userId);
        currentUserId = userId;
    }

    public void resetUser() {
        setCurrentUserId(0);
    }

    public boolean setCurrentUser(User user) {
        if (user == null) {
            return false;
        }
        setCurrentUserId(user.getId());
        return true;
    }

    /**
     * When needRepositoryCheck is true and the repository has no current user, the id is first
     * reset to 0, so the result becomes false.
     */
    public boolean isUserSignedIn(boolean needRepositoryCheck) {
        if (needRepositoryCheck && RepositoryProvider.provideUserRepository().getCurrentUser() == null) {
            resetUser();
        }
        return currentUserId > 0;
    }

    public boolean isUserSignedIn() {
        return isUserSignedIn(false);
    }

    /**
     * Always consults the event repository, unlike isUserSignedIn(), which skips the repository
     * check by default.
     */
    public boolean isEventSignedIn() {
        if (RepositoryProvider.provideEventRepository().getCurrentEvent() == null) {
            resetEvent();
        }
        return currentEventId > 0;
    }
}
