package pro.zensatro.zensatro.screens.base.interfaces;

/**
 * A page that reloads its data from the cache when its host has loaded new data.
 */
public interface Updating {

    /**
     * Called by the host when it has new data; ChatsFragment also calls it itself on resume.
     */
    void update();
}
