/*
 * Loads the cached maps on an io thread and, back on the main thread, puts one MapFragment into
 * the map container. The map is chosen from the fragment's arguments: with a partner id it is the
 * first map holding a matching record, otherwise the first map in the list. The chosen map and its
 * id go to the child fragment together with the original arguments.
 */
package pro.zensatro.zensatro.screens.map;

import android.os.Bundle;

import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.models.content.map.Map;
import pro.zensatro.zensatro.models.content.map.MapRecord;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.fragments.BaseFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Gives a MapFragment the current event's map: the drawer's map item opens it without arguments
 * (the first map); MapActivity passes a partner and a stand (the map holding them, selected).
 */
public class MapHostFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map_host;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The subscription is added to compositeSubscription, and showMap and handleError both run
        // on the main thread because of observeOn.
        compositeSubscription.add(RepositoryProvider.provideMapRepository().getCachedList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showMap, this::handleError));
    }

    private void showMap(List<Map> maps) {
        // The arguments are copied, so adding EXTRA_MAP_ID does not change this fragment's own
        // arguments.
        Bundle arguments = getArguments() == null ? new Bundle() : new Bundle(getArguments());
        Map map = findMap(maps, arguments);
        MapFragment fragment = new MapFragment();
        // With an empty map list the MapFragment is still shown, but it gets no arguments and no
        // map.
        if (map != null) {
            arguments.putInt(Extras.ExtrasMap.EXTRA_MAP_ID, map.getId());
            fragment.setArguments(arguments);
            fragment.setMap(map);
        }
        getChildFragmentManager().beginTransaction().replace(R.id.map_container, fragment).commit();
    }

    private static Map findMap(List<Map> maps, Bundle arguments) {
        // A missing EXTRA_PLACE_ID reads as 0. The maps are scanned in list order and the first
        // record whose id equals the place or whose partner equals the partner wins. Example: with
        // partner 7 and place 9, map A has records (place 5, partner 2) and map B has (place 9,
        // partner 7), so B is returned.
        if (arguments.containsKey(Extras.ExtrasPartner.EXTRA_PARTNER_ID)) {
            int partnerId = arguments.getInt(Extras.ExtrasPartner.EXTRA_PARTNER_ID);
            int placeId = arguments.getInt(Extras.ExtrasPartner.EXTRA_PLACE_ID);
            for (Map map : maps) {
                for (MapRecord record : map.getRecords()) {
                    if (record.getId() == placeId || record.getPartnerId() == partnerId) return map;
                }
            }
        }
        // If no record matches, or there is no partner id, the first map is used, and null only
        // when the list is empty.
        return maps.isEmpty() ? null : maps.get(0);
    }
}
