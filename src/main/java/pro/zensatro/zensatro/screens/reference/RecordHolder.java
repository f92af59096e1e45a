/*
 * Fills one list row from a Record: a picture sized to the screen width, a name, and description,
 * address and phone lines that are hidden when empty. bind sizes the picture and the gradient
 * strip before it loads anything, so the row layout is fixed even if the image never arrives.
 * create inflates a row for an adapter. The fields are filled through the view ids named here by
 * RecordHolder_ViewBinding.
 */
package pro.zensatro.zensatro.screens.reference;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.reference.Record;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;
import pro.zensatro.zensatro.support.utils.IntentHelper;
import pro.zensatro.zensatro.support.utils.StringUtils;

public class RecordHolder extends BaseViewHolder {

    @BindView(R.id.record_name)
    TextView nameView;
    @BindView(R.id.record_desc)
    TextView descView;
    @BindView(R.id.record_address)
    TextView addressView;
    @BindView(R.id.record_phone)
    TextView phoneView;
    @BindView(R.id.record_picture)
    ImageView imageView;
    @BindView(R.id.record_gradient)
    LinearLayout gradientView;

    public RecordHolder(View view) {
        super(view);
    }

    public void bind(Record item) {
        // The width comes from the whole display in system resources, not from the parent, so the
        // picture always spans the screen.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;

        ViewGroup.LayoutParams imageLayout = imageView.getLayoutParams();
        imageLayout.width = width;
        // The height keeps a 1.89:1 ratio; on a 1080 px screen, 1080 / 1.89 = 571.4, which
        // truncates to 571 px.
        imageLayout.height = (int) (width / 1.89F);
        imageView.setLayoutParams(imageLayout);

        ViewGroup.LayoutParams gradientLayout = gradientView.getLayoutParams();
        float density = getContext().getResources().getDisplayMetrics().density;

        // Without a picture the gradient is 22 dp, and with one it is 36 dp; the +0.5 rounds to
        // the nearest pixel, so density 3 gives 66.5 → 66 px and 108.5 → 108 px.
        if (item.getPicture().isEmpty()) {
            imageView.setVisibility(View.GONE);
            gradientLayout.height = (int) ((22 * density) + 0.5f);
            gradientView.setLayoutParams(gradientLayout);
        } else {
            // Visibility is set in both branches because a recycled holder may still be GONE from
            // an earlier row.
            imageView.setVisibility(View.VISIBLE);
            gradientLayout.height = (int) ((36 * density) + 0.5f);
            gradientView.setLayoutParams(gradientLayout);
            // Glide decodes the picture as a bitmap, caches it as a PNG at quality 100,
            // centre-crops it into the box sized above, and shows the event placeholder if loading
            // fails.
            Glide.with(getContext())
                    .load(item.getPicture())
                    .asBitmap()
                    .encoder(new BitmapEncoder(Bitmap.CompressFormat.PNG, 100))
                    .error(R.drawable.placeholder_event_page)
                    .centerCrop()
                    .into(imageView);
        }
        nameView.setText(item.getName());

        String strDesc = item.getDescription();
        descView.setText(strDesc);
        // The description, address and phone lines are each shown or hidden again on every bind,
        // so a recycled row never keeps the previous record's state.
        descView.setVisibility(StringUtils.isEmpty(strDesc) ? View.GONE : View.VISIBLE);

        String strAddress = item.getAddress();
        addressView.setText(strAddress);
        addressView.setVisibility(StringUtils.isEmpty(strAddress) ? View.GONE : View.VISIBLE);

        String phone = item.getPhone();
        phoneView.setText(phone);
        phoneView.setVisibility(StringUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
        // The listener captures this bind's phone value, so a recycled row dials the number of the
        // record it now shows.
        phoneView.setOnClickListener(v -> IntentHelper.wrapDialIntent(getContext(), phone));
    }

    public static RecordHolder create(ViewGroup parent) {
        return new RecordHolder(generateView(parent, R.layout.item_list_record));
    }
}
