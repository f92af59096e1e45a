/*
 * Holds per-event options read from JSON, a my-events flag and a list of tab ids, and maps numeric
 * section ids to drawer menu item ids and title strings. sections gives the drawer item for a
 * section id, and getSection builds navigation arguments holding the id and its title from
 * getSectionNameStringResId. For the two interview sections it also adds a page index and a
 * tab-specific button title.
 */
package pro.zensatro.zensatro.models.content.event;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.util.SparseIntArray;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.support.realm.RealmInt;

public class EventOptions extends RealmObject {

    /**
     * Keys of the Bundle built by getSection; whoever reads that Bundle must use these same
     * constants.
     */
    public static final String EXTRA_SECTION_ID = "SECTION_ID";
    public static final String EXTRA_SECTION_TITLE = "SECTION_TITLE";
    public static final String EXTRA_PAGE = "SECTION_PAGE";
    public static final String EXTRA_BUTTON_TITLE = "BUTTON_TITLE";

    /**
     * Numeric section ids used as keys in sections and as cases in getSectionNameStringResId, so a
     * new section needs an entry in both.
     */
    public static final int SECTION_CONTACTS = 249;
    public static final int SECTION_PARTNERS = 250;
    public static final int SECTION_PROGRAM = 285;
    public static final int SECTION_MY_PROGRAM = 520;
    public static final int SECTION_SURVEYS = 289;
    public static final int SECTION_ADS = 297;
    public static final int SECTION_SPEAKERS = 300;
    public static final int SECTION_USERS = 303;
    public static final int SECTION_REFERENCES = 330;
    public static final int SECTION_MAP = 364;
    public static final int SECTION_SALE = 432;
    public static final int SECTION_QUEST = 440;
    public static final int SECTION_CONSULTATION = 461;
    public static final int SECTION_CHAT = 488;
    public static final int SECTION_SELFIE = 534;
    public static final int SECTION_TWITTER = 533;
    public static final int SECTION_VENDORS = 599;
    public static final int SECTION_GALLERY = 750;
    public static final int SECTION_CUSTOM = 635;
    public static final int SECTION_BADGE = 679;
    public static final int SECTION_TEAMS = 820;
    public static final int SECTION_ENTERTAINMENTS = 909;
    public static final int SECTION_SUPPORT = 937;
    public static final int SECTION_QUESTIONNARIES = 391;

    /**
     * The anonymous subclass fills the map once, when the class is initialised. The keys are not
     * appended in ascending order (391 comes after 820), and SparseIntArray.append falls back to a
     * sorted put when a key is not larger than the last one, so lookups still work. Surveys and
     * questionnaires both map to the interview drawer item.
     */
    public static final SparseIntArray sections = new SparseIntArray() {{
        append(SECTION_CONTACTS, R.id.id_drawer_item_contacts);
        append(SECTION_PARTNERS, R.id.id_drawer_item_partners);
        append(SECTION_PROGRAM, R.id.id_drawer_item_program);
        append(SECTION_MY_PROGRAM, R.id.id_drawer_item_my_program);
        append(SECTION_SURVEYS, R.id.id_drawer_item_interview);
        append(SECTION_ADS, R.id.id_drawer_item_adverts);
        append(SECTION_SPEAKERS, R.id.id_drawer_item_speakers);
        append(SECTION_USERS, R.id.id_drawer_item_attendees);
        append(SECTION_REFERENCES, R.id.id_drawer_item_reference);
        append(SECTION_MAP, R.id.id_drawer_item_map);
        append(SECTION_SALE, R.id.id_drawer_item_sales);
        append(SECTION_QUEST, R.id.id_drawer_item_quest);
        append(SECTION_CONSULTATION, R.id.id_drawer_item_consultations);
        append(SECTION_CHAT, R.id.id_drawer_item_chat);
        append(SECTION_SELFIE, R.id.id_drawer_item_selfie);
        append(SECTION_TWITTER, R.id.id_drawer_item_twitter);
        append(SECTION_VENDORS, R.id.id_drawer_item_vendors);
        append(SECTION_CUSTOM, R.id.id_drawer_item_customs);
        append(SECTION_BADGE, R.id.id_drawer_item_badge);
        append(SECTION_GALLERY, R.id.id_drawer_item_gallery);
        append(SECTION_TEAMS, R.id.id_drawer_item_teams);
        append(SECTION_QUESTIONNARIES, R.id.id_drawer_item_interview);
        append(SECTION_ENTERTAINMENTS, R.id.id_drawer_item_entertainments);
        append(SECTION_SUPPORT, R.id.id_drawer_item_support);
    }};

    /**
     * Stores the section id with its title, and for the interview sections the page and button
     * title; context is not used.
     */
    public static Bundle getSection(final int sectionId, final Context context) {
        Bundle bundle = new Bundle();

        // The pair only carries the id and its title resource into the bundle; because the Pair is
        // raw, its Object values are cast back to int.
        Pair section = new Pair<>(sectionId, getSectionNameStringResId(sectionId));
        bundle.putInt(EventOptions.EXTRA_SECTION_ID, (int) section.first);
        bundle.putInt(EventOptions.EXTRA_SECTION_TITLE, (int) section.second);

        // The two interview sections share one drawer item, so EXTRA_PAGE (0 for questionnaires, 1
        // for surveys) and the matching tab title are what set them apart.
        if (sectionId == EventOptions.SECTION_QUESTIONNARIES) {
            bundle.putInt(EventOptions.EXTRA_PAGE, 0);
            bundle.putInt(EventOptions.EXTRA_BUTTON_TITLE, R.string.interview_tabs_questionnaires_title);
        } else if (sectionId == EventOptions.SECTION_SURVEYS) {
            bundle.putInt(EventOptions.EXTRA_PAGE, 1);
            bundle.putInt(EventOptions.EXTRA_BUTTON_TITLE, R.string.interview_tabs_surveys_title);
        } else {
            // Other sections reuse the section title as the button title and store no EXTRA_PAGE,
            // so a reader calling getInt on that key without a default gets 0.
            bundle.putInt(EventOptions.EXTRA_BUTTON_TITLE, bundle.getInt(EventOptions.EXTRA_SECTION_TITLE));
        }

        return bundle;
    }

    /**
     * Stored as 1 or 0 by setMyEvent; isMyEvent treats only 1 as true.
     */
    @SerializedName("myEvents")
    private int isMyEvent;

    @SerializedName("tabs")
    private RealmList<RealmInt> tabs;

    public RealmList<RealmInt> getTabs() {
        return this.tabs;
    }

    public boolean isMyEvent() {
        return this.isMyEvent == 1;
    }

    public void setMyEvent(final boolean isMyEvent) {
        this.isMyEvent = isMyEvent ? 1 : 0;
    }

    /**
     * Maps a section id to its title string resource. Unmatched ids, such as 0, get the contacts
     * title instead of failing. Questionnaires use the interview tab title rather than a drawer
     * title.
     */
    public static int getSectionNameStringResId(final int navigationItem) {
        switch (navigationItem) {
            case SECTION_CONTACTS:
                return R.string.drawer_contacts;
            case SECTION_PARTNERS:
                return R.string.drawer_partners;
            case SECTION_PROGRAM:
                return R.string.drawer_program;
            case SECTION_MY_PROGRAM:
                return R.string.drawer_my_program;
            case SECTION_SURVEYS:
                return R.string.drawer_surveys;
            case SECTION_ADS:
                return R.string.drawer_ads;
            case SECTION_SPEAKERS:
                return R.string.drawer_speakers;
            case SECTION_USERS:
                return R.string.drawer_attendees;
            case SECTION_REFERENCES:
                return R.string.drawer_references;
            case SECTION_MAP:
                return R.string.drawer_map;
            case SECTION_SALE:
                return R.string.drawer_sales;
            case SECTION_QUEST:
                return R.string.drawer_quest;
            case SECTION_CONSULTATION:
                return R.string.drawer_consultations;
            case SECTION_CHAT:
                return R.string.drawer_chat;
            case SECTION_SELFIE:
                return R.string.drawer_selfie;
            case SECTION_TWITTER:
                return R.string.drawer_twitter;
            case SECTION_VENDORS:
                return R.string.drawer_vendors;
            case SECTION_BADGE:
                return R.string.drawer_badge;
            case SECTION_GALLERY:
                return R.string.drawer_gallery;
            case SECTION_TEAMS:
                return R.string.drawer_teams;
            case SECTION_QUESTIONNARIES:
                return R.string.interview_tabs_questionnaires_title;
            case SECTION_ENTERTAINMENTS:
                return R.string.drawer_entertainments;
            case SECTION_SUPPORT:
                return R.string.drawer_support;
            default:
                return R.string.drawer_contacts;
        }
    }
}
