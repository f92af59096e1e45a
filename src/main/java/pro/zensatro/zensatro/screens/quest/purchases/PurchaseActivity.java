/*
 * Shows one prize: onCreate reads the prize id from the intent, loads that prize from the
 * purchases repository cache on an I/O thread and hands it to showPurchase on the main thread,
 * which fills the views or closes the page. startActivity is the entry point that puts the id into
 * the intent.
 */
package pro.zensatro.zensatro.screens.quest.purchases;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.models.content.quest.Purchase;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.BaseActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A quest prize: picture, name, its price in points and description, from the cache.
 */
public class PurchaseActivity extends BaseActivity {

    @BindView(R.id.quest_purchase_image)
    ImageView purchaseImageView;
    @BindView(R.id.quest_purchase_name)
    TextView purchaseNameView;
    @BindView(R.id.quest_purchase_points)
    TextView purchasePointsView;
    @BindView(R.id.quest_purchase_desc)
    TextView purchaseDescView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives id 0.
        compositeSubscription.add(RepositoryProvider.providePurchasesRepository()
                .getCachedPurchase(getIntent().getIntExtra(Extras.ExtrasQuest.EXTRA_PURCHASE_ID, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showPurchase, this::handleError));
    }

    private void showPurchase(Purchase purchase) {
        // A null result closes the screen instead of leaving empty views.
        if (purchase == null) {
            finish();
            return;
        }
        purchaseNameView.setText(purchase.getName());
        // The points go through the quest_points format string, so the shown text depends on that
        // resource.
        purchasePointsView.setText(getString(R.string.quest_points, purchase.getPoints()));
        purchaseDescView.setText(purchase.getDesc());
        // If the image fails to load, the quest placeholder is shown instead.
        Glide.with(this).load(purchase.getImage()).error(R.drawable.placeholder_quest).into(purchaseImageView);
    }

    /**
     * Puts the id under the same extra key that onCreate reads.
     */
    public static void startActivity(Context context, int purchaseId) {
        Intent starter = new Intent(context, PurchaseActivity.class);
        starter.putExtra(Extras.ExtrasQuest.EXTRA_PURCHASE_ID, purchaseId);
        context.startActivity(starter);
    }
}
