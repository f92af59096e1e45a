/*
 * Lets the user pick a city and a date to filter events and returns both to the caller. The values
 * start from the intent extras and change through a city list dialog loaded from the event
 * repository and a date picker. close sends them back with RESULT_OK. A null city or date means no
 * filter and is shown with the "all" label; Clear sets both to null before closing.
 */
package pro.zensatro.zensatro.screens.events;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.support.utils.DateUtils;
import pro.zensatro.zensatro.support.utils.StringUtils;
import pro.zensatro.zensatro.support.widgets.filters.TextFilterView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EventFilterActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    @BindView(R.id.filters_city) TextFilterView cityFilter;
    @BindView(R.id.filters_date) TextFilterView dateFilter;
    /**
     * Null means every city.
     */
    private String cityValue;
    /**
     * Null means no date filter; otherwise it holds the chosen day after
     * DateUtils.resetTimeOfDate.
     */
    private Date dateValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateCityFilter(getIntent().getStringExtra(Extras.ExtrasEvent.EXTRA_CITY_FILTER));
        updateDateFilter((Date)getIntent().getSerializableExtra(Extras.ExtrasEvent.EXTRA_DATE_FILTER));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_filter;
    }

    /**
     * Cities are fetched again on every tap and sorted in natural String order before the dialog
     * opens; errors go to handleError.
     */
    private void loadCities() {
        compositeSubscription.add(
                RepositoryProvider.provideEventRepository().getCities()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(cities -> {
                            Collections.sort(cities);
                            showCityDialog(cities);
                        }, this::handleError)
        );
    }

    private void showCityDialog(List<String> cities) {
        // Inserting the "all" entry at index 0 keeps list indices equal to dialog positions; a
        // null cityValue, or one missing from the list, preselects 0.
        cities.add(0, getString(R.string.filters_city_all));
        int initValue = 0;
        for(int i=0; i<cities.size(); i++)
            if(cities.get(i).equals(cityValue)) {
                initValue = i;
                break;
            }
        new MaterialDialog.Builder(this)
                .title(R.string.filters_city_select)
                .items(cities)
                .itemsColor(getCompatColor(R.color.ui_text_gray_dark))
                .itemsCallbackSingleChoice(initValue,
                        (dialog, view, which, text) -> {
                            // Position 0 stores null so the "all" entry clears the city filter.
                            updateCityFilter(which == 0 ? null : text.toString());
                            return false;
                        })
                .positiveText(R.string.dialog_ok)
                .negativeText(R.string.dialog_cancel)
                .build()
                .show();
    }

    private void showDateDialog() {
        Calendar calendar = Calendar.getInstance();
        // Opens on the current filter date, or today when none is set.
        if(dateValue != null) calendar.setTime(dateValue);
        DatePickerDialog dp = DatePickerDialog.newInstance(this,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dp.show(this.getFragmentManager(), null);
    }

    private void updateCityFilter(String city) {
        cityValue = city;
        // An empty string gets the "all" label too, but cityValue keeps the empty string and
        // returns it as is.
        if(StringUtils.isEmpty(city)) cityFilter.setValue(getString(R.string.filters_all));
        else cityFilter.setValue(city);
    }

    private void updateDateFilter(Date date) {
        dateValue = date;
        if(dateValue == null) dateFilter.setValue(getString(R.string.filters_all));
        else dateFilter.setValue(DateUtils.formatDate(dateValue));
    }

    @OnClick(R.id.filters_ok)
    public void onOkClick() {
        close();
    }

    @OnClick(R.id.filters_clear)
    public void onClearClick() {
        updateCityFilter(null);
        updateDateFilter(null);
        close();
    }

    @OnClick(R.id.filters_city)
    public void onCityFilterClick() {
        loadCities();
    }

    @OnClick(R.id.filters_date)
    public void onDateFilterClick() {
        showDateDialog();
    }

    /**
     * Always returns RESULT_OK, with null extras for cleared filters.
     */
    private void close() {
        Bundle result = new Bundle();
        result.putString(Extras.ExtrasEvent.EXTRA_CITY_FILTER, cityValue);
        result.putSerializable(Extras.ExtrasEvent.EXTRA_DATE_FILTER, dateValue);
        Intent intent = new Intent();
        intent.putExtras(result);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // set() changes only year, month and day, keeping the current time of day, so the date
        // goes through DateUtils.resetTimeOfDate before being stored; monthOfYear is zero-based,
        // as Calendar.MONTH is.
        calendar.set(year, monthOfYear, dayOfMonth);
        updateDateFilter(DateUtils.resetTimeOfDate(calendar.getTime()));
    }
}
