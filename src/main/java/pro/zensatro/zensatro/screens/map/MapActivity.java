/*
 * Opens the event map screen and hosts a MapHostFragment in it. The start intent's extras become
 * the fragment's arguments, which the fragment uses to choose a map and a stand.
 */
package pro.zensatro.zensatro.screens.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.screens.base.BaseActivity;

/**
 * The map with a partner's (or a vendor's) stand selected.
 */
public class MapActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.drawer_map);
        // After a recreation the fragment manager restores the fragment it already holds, so a new
        // one is added only on the first creation.
        if (savedInstanceState == null) {
            MapHostFragment fragment = new MapHostFragment();
            // getExtras can be null when the screen is started without extras; MapHostFragment
            // handles a null bundle.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.map_host, fragment).commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    public static void startActivity(Context context, int partnerId, int placeId) {
        Intent starter = new Intent(context, MapActivity.class);
        // Both ids are always sent together; MapHostFragment checks only for the partner key
        // before it reads the place id.
        starter.putExtra(Extras.ExtrasPartner.EXTRA_PARTNER_ID, partnerId);
        starter.putExtra(Extras.ExtrasPartner.EXTRA_PLACE_ID, placeId);
        context.startActivity(starter);
    }
}
