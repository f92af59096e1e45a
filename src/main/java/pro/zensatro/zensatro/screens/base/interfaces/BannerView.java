package pro.zensatro.zensatro.screens.base.interfaces;

/**
 * A screen that shows the event's full-screen banner of its section when resumed.
 */
public interface BannerView {

    /**
     * Which section's banner this screen shows.
     */
    int getSection();
}
