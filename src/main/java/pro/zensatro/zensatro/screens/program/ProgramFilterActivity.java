/*
 * Lets the user pick program filters by place, by section and by a now-only switch, then returns
 * them to the caller as activity result extras. onCreate loads the current event's places and
 * sections. It hides a filter that has one or no entries, and otherwise puts an empty entry first.
 * It then applies the ids and the flag passed in the starting intent. The chosen ids live in
 * placeId and sectionId, where 0 shows as the all label. The switch keeps its own state until
 * close reads it into the result.
 */
package pro.zensatro.zensatro.screens.program;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.speech.Place;
import pro.zensatro.zensatro.models.content.speech.Section;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.support.widgets.filters.SwitchFilterView;
import pro.zensatro.zensatro.support.widgets.filters.TextFilterView;

public class ProgramFilterActivity extends BaseActivity {

    @BindView(R.id.filters_place)
    TextFilterView placeFilterView;
    @BindView(R.id.filters_section)
    TextFilterView sectionFilterView;
    @BindView(R.id.filters_now)
    SwitchFilterView nowFilterView;

    /**
     * Holds the current selection; 0 means no filter and is displayed with the filters_all string.
     */
    private int placeId;
    private int sectionId;

    private List<Place> places;
    private List<Section> sections;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_program_filter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The lists are changed in place below, so the repository must return lists that allow
        // insertion.
        int eventId = AccessManager.getInstance().getCurrentEventId();
        places = RepositoryProvider.provideSpeechRepository().getPlaces(eventId);
        if (places.size() <= 1) {
            placeFilterView.setVisibility(View.GONE);
        } else {
            places.add(0, Place.getEmptyPlace(this));
        }
        sections = RepositoryProvider.provideSpeechRepository().getSections(eventId);
        if (sections.size() <= 1) {
            sectionFilterView.setVisibility(View.GONE);
        } else {
            sections.add(0, Section.getEmptySection(this));
        }

        // Missing extras fall back to 0 and false, which show as no filter.
        updatePlaceFilter(getIntent().getIntExtra(Extras.ExtrasSpeech.EXTRA_PLACE_ID, 0));
        updateSectionFilter(getIntent().getIntExtra(Extras.ExtrasSpeech.EXTRA_SECTION_ID, 0));
        updateNowFilter(getIntent().getBooleanExtra(Extras.ExtrasSpeech.EXTRA_ONLY_NOW, false));
    }

    private void showPlacesDialog() {
        // Finds the index of the current place so the dialog opens with it checked; with no match
        // the first entry is preselected.
        int selected = 0;
        for (int i = 0; i < places.size(); i++) {
            if (places.get(i).getId() == placeId) {
                selected = i;
                break;
            }
        }
        new MaterialDialog.Builder(this)
                .title(R.string.filters_place_select)
                .items(places)
                .itemsColor(getCompatColor(R.color.ui_text_gray_dark))
                .itemsCallbackSingleChoice(selected, (dialog, itemView, which, text) -> {
                    updatePlaceFilter(places.get(which));
                    return false;
                })
                .positiveText(R.string.dialog_ok)
                .negativeText(R.string.dialog_cancel)
                .build()
                .show();
    }

    private void showSectionsDialog() {
        int selected = 0;
        for (int i = 0; i < sections.size(); i++) {
            if (sections.get(i).getId() == sectionId) {
                selected = i;
                break;
            }
        }
        new MaterialDialog.Builder(this)
                .title(R.string.filters_section_select)
                .items(sections)
                .itemsColor(getCompatColor(R.color.ui_text_gray_dark))
                .itemsCallbackSingleChoice(selected, (dialog, itemView, which, text) -> {
                    updateSectionFilter(sections.get(which));
                    return false;
                })
                .positiveText(R.string.dialog_ok)
                .negativeText(R.string.dialog_cancel)
                .build()
                .show();
    }

    private void updateNowFilter(boolean nowOnly) {
        nowFilterView.setChecked(nowOnly);
    }

    /**
     * Stores the id and shows either the all label for 0 or the matching place's name. A non-zero
     * id must be present in places, because getPlace yields null otherwise.
     */
    private void updatePlaceFilter(int id) {
        placeId = id;
        Place place = getPlace(id);
        placeFilterView.setValue(id == 0 ? getString(R.string.filters_all) : place.getName());
    }

    private void updatePlaceFilter(Place place) {
        updatePlaceFilter(place.getId());
    }

    /**
     * Does the same for sections: 0 shows the all label, and any other id must match an entry in
     * sections.
     */
    private void updateSectionFilter(int id) {
        sectionId = id;
        Section section = getSection(id);
        sectionFilterView.setValue(id == 0 ? getString(R.string.filters_all) : section.getName());
    }

    private void updateSectionFilter(Section section) {
        updateSectionFilter(section.getId());
    }

    /**
     * Linear search that returns the first place with this id, or null when none matches.
     */
    private Place getPlace(int id) {
        for (Place p : places) {
            if (p.getId() == id) {
                return p;
            }
        }
        return null;
    }

    private Section getSection(int id) {
        for (Section s : sections) {
            if (s.getId() == id) {
                return s;
            }
        }
        return null;
    }

    @OnClick(R.id.filters_ok)
    public void onOkClick() {
        close();
    }

    /**
     * Resets all three filters to their defaults and closes, so the caller receives 0, 0 and
     * false.
     */
    @OnClick(R.id.filters_clear)
    public void onClearClick() {
        updatePlaceFilter(0);
        updateSectionFilter(0);
        updateNowFilter(false);
        close();
    }

    @OnClick(R.id.filters_place)
    public void onPlaceFilterClick() {
        showPlacesDialog();
    }

    @OnClick(R.id.filters_section)
    public void onSectionFilterClick() {
        showSectionsDialog();
    }

    /**
     * Packs the current state under the same extra keys the intent is read with, sets RESULT_OK
     * and finishes. Both the OK and clear buttons end here with RESULT_OK.
     */
    private void close() {
        Bundle data = new Bundle();
        data.putInt(Extras.ExtrasSpeech.EXTRA_PLACE_ID, placeId);
        data.putInt(Extras.ExtrasSpeech.EXTRA_SECTION_ID, sectionId);
        data.putBoolean(Extras.ExtrasSpeech.EXTRA_ONLY_NOW, nowFilterView.isChecked());

        Intent intent = new Intent();
        intent.putExtras(data);
        setResult(RESULT_OK, intent);

        finish();
    }
}
