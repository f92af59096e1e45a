/*
 * Navigation drawer entry holding a view ID, a string resource for its title and a drawable for
 * its icon, plus mutable selection and badge state. The constructors chain toward the
 * four-argument one. The ones that take only an ID fill the title and icon from two static switch
 * tables, and the three-argument forms default allowSelection to true. selected starts false and
 * badgeCount starts at 0 until the setters change them.
 */
package pro.zensatro.zensatro.models.drawer;

import pro.zensatro.zensatro.R;

public class SimpleDrawerItem implements DrawerItem {

    /**
     * The R.id value: it is the switch key for both lookup tables and the value returned through
     * DrawerItem.
     */
    private int id;
    private int titleId;
    private int iconId;
    private boolean selected;
    /**
     * Fixed at construction; unlike selected it has no setter, so an item built with false stays
     * that way.
     */
    private boolean allowSelection;
    private int badgeCount;

    /**
     * Full constructor that every other constructor ends up calling.
     */
    public SimpleDrawerItem(int id, int titleId, int iconId, boolean allowSelection) {
        this.id = id;
        this.titleId = titleId;
        this.iconId = iconId;
        this.allowSelection = allowSelection;
    }

    public SimpleDrawerItem(int id, int titleId, int iconId) {
        this(id, titleId, iconId, true);
    }

    /**
     * The lookups run inside the this(...) call, which is why getTitleId(int) and getIconId(int)
     * must be static: Java forbids calling instance methods in the arguments of an explicit
     * constructor invocation.
     */
    public SimpleDrawerItem(int id, boolean allowSelection) {
        this(id, getTitleId(id), getIconId(id), allowSelection);
    }

    /**
     * Looks up the title and icon from the ID and then takes the three-argument path, so
     * allowSelection becomes true; for example R.id.id_drawer_item_map yields R.string.drawer_map
     * and R.drawable.ic_drawer_map.
     */
    public SimpleDrawerItem(int id) {
        this(id, getTitleId(id), getIconId(id));
    }

    public int getId() {
        return id;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getIconId() {
        return iconId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Read-only flag telling callers whether this item may be marked selected; setSelected itself
     * does not check it.
     */
    public boolean isAllowSelection() {
        return allowSelection;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    /**
     * Maps a drawer item ID to its icon drawable. Keys and drawable names do not always match:
     * id_drawer_item_customs gives ic_bus and id_drawer_item_teams gives ic_drawer_result. Any ID
     * not listed, such as R.id.id_drawer_space, falls to default and returns 0.
     */
    private static int getIconId(int id) {
        switch (id) {
            case R.id.id_drawer_item_adverts:
                return R.drawable.ic_drawer_ads;
            case R.id.id_drawer_item_attendees:
                return R.drawable.ic_drawer_users;
            case R.id.id_drawer_item_badge:
                return R.drawable.ic_drawer_badge;
            case R.id.id_drawer_item_chat:
                return R.drawable.ic_drawer_chat;
            case R.id.id_drawer_item_customs:
                return R.drawable.ic_bus;
            case R.id.id_drawer_item_contacts:
                return R.drawable.ic_drawer_info;
            case R.id.id_drawer_item_consultations:
                return R.drawable.ic_drawer_consult;
            case R.id.id_drawer_item_events:
                return R.drawable.ic_drawer_events;
            case R.id.id_drawer_item_interview:
                return R.drawable.ic_drawer_interview;
            case R.id.id_drawer_item_gallery:
                return R.drawable.ic_drawer_gallery;
            case R.id.id_drawer_item_map:
                return R.drawable.ic_drawer_map;
            case R.id.id_drawer_item_my_events:
                return R.drawable.ic_drawer_my_events;
            case R.id.id_drawer_item_my_program:
                return R.drawable.ic_drawer_my_program;
            case R.id.id_drawer_item_partners:
                return R.drawable.ic_drawer_partners;
            case R.id.id_drawer_item_program:
                return R.drawable.ic_drawer_program;
            case R.id.id_drawer_item_entertainments:
                return R.drawable.ic_drawer_entertain;
            case R.id.id_drawer_item_quest:
                return R.drawable.ic_drawer_quest;
            case R.id.id_drawer_item_reference:
                return R.drawable.ic_drawer_catalog;
            case R.id.id_drawer_item_selfie:
                return R.drawable.ic_drawer_selfie;
            case R.id.id_drawer_item_speakers:
                return R.drawable.ic_drawer_speakers;
            case R.id.id_drawer_item_teams:
                return R.drawable.ic_drawer_result;
            case R.id.id_drawer_item_twitter:
                return R.drawable.ic_drawer_twitter;
            case R.id.id_drawer_item_vendors:
                return R.drawable.ic_drawer_vendors;
            case R.id.id_drawer_item_sales:
                return R.drawable.ic_drawer_sale;
            case R.id.id_drawer_item_profile:
                return R.drawable.ic_drawer_profile;
            case R.id.id_drawer_item_profile_exit:
                return R.drawable.ic_drawer_profile_exit;
            case R.id.id_drawer_item_support:
                return R.drawable.ic_drawer_support;
            case R.id.id_drawer_item_leave_event:
                return R.drawable.ic_drawer_leave_event;
            // 0 is never a valid Android resource ID, so callers must treat it as "no icon" rather
            // than pass it to a resource lookup.
            default:
                return 0;
        }
    }

    /**
     * Mirror of getIconId for the title string. Both switches list the same set of IDs, so an ID
     * gets both resources or neither, and a new drawer entry needs a case in both.
     */
    private static int getTitleId(int id) {
        switch (id) {
            case R.id.id_drawer_item_adverts:
                return R.string.drawer_ads;
            case R.id.id_drawer_item_attendees:
                return R.string.drawer_attendees;
            case R.id.id_drawer_item_badge:
                return R.string.drawer_badge;
            case R.id.id_drawer_item_chat:
                return R.string.drawer_chat;
            case R.id.id_drawer_item_customs:
                return R.string.drawer_transfer;
            case R.id.id_drawer_item_contacts:
                return R.string.drawer_contacts;
            case R.id.id_drawer_item_consultations:
                return R.string.drawer_consultations;
            case R.id.id_drawer_item_events:
                return R.string.drawer_events;
            // Here too the key differs from the resource name: id_drawer_item_interview maps to
            // R.string.drawer_surveys.
            case R.id.id_drawer_item_interview:
                return R.string.drawer_surveys;
            case R.id.id_drawer_item_gallery:
                return R.string.drawer_gallery;
            case R.id.id_drawer_item_map:
                return R.string.drawer_map;
            case R.id.id_drawer_item_my_events:
                return R.string.drawer_my_events;
            case R.id.id_drawer_item_my_program:
                return R.string.drawer_my_program;
            case R.id.id_drawer_item_partners:
                return R.string.drawer_partners;
            case R.id.id_drawer_item_program:
                return R.string.drawer_program;
            case R.id.id_drawer_item_entertainments:
                return R.string.drawer_entertainments;
            case R.id.id_drawer_item_quest:
                return R.string.drawer_quest;
            case R.id.id_drawer_item_reference:
                return R.string.drawer_references;
            case R.id.id_drawer_item_selfie:
                return R.string.drawer_selfie;
            case R.id.id_drawer_item_speakers:
                return R.string.drawer_speakers;
            case R.id.id_drawer_item_teams:
                return R.string.drawer_teams;
            case R.id.id_drawer_item_twitter:
                return R.string.drawer_twitter;
            case R.id.id_drawer_item_vendors:
                return R.string.drawer_vendors;
            case R.id.id_drawer_item_sales:
                return R.string.drawer_sales;
            case R.id.id_drawer_item_profile:
                return R.string.drawer_profile;
            case R.id.id_drawer_item_profile_exit:
                return R.string.drawer_profile_exit;
            case R.id.id_drawer_item_support:
                return R.string.drawer_support;
            case R.id.id_drawer_item_leave_event:
                return R.string.drawer_leave_event;
            // Unlisted IDs return 0 here as well, so an item built from such an ID alone has
            // neither a title nor an icon.
            default:
                return 0;
        }
    }
}
