/*
 * Binds one EntertainmentRecord into a card: an optional picture sized to the screen width, a
 * gradient strip whose height depends on whether a picture exists, and name, description, address
 * and phone lines. Empty text fields are hidden, and a tap on the phone line hands the number to
 * IntentHelper.
 */
package pro.zensatro.zensatro.screens.entertainment;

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
import pro.zensatro.zensatro.models.content.entertainment.EntertainmentRecord;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;
import pro.zensatro.zensatro.support.utils.IntentHelper;
import pro.zensatro.zensatro.support.utils.StringUtils;

public class EntertainmentRecordHolder extends BaseViewHolder {

    @BindView(R.id.record_gradient)
    LinearLayout gradientView;
    @BindView(R.id.record_picture)
    ImageView imageView;
    @BindView(R.id.record_name)
    TextView nameView;
    @BindView(R.id.record_desc)
    TextView descView;
    @BindView(R.id.record_address)
    TextView addressView;
    @BindView(R.id.record_phone)
    TextView phoneView;

    public EntertainmentRecordHolder(View view) {
        super(view);
    }

    public void bind(EntertainmentRecord entertainmentRecord) {
        // Width comes from the system display metrics; height keeps a 1.89 ratio, so a 1080 px
        // wide screen gives 1080 / 1.89 = 571.4, truncated to 571.
        int width = Resources.getSystem().getDisplayMetrics()
                .widthPixels;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = width;
        params.height = (int) (width / 1.89f);
        this.imageView.setLayoutParams(params);

        ViewGroup.LayoutParams gradientParams = gradientView.getLayoutParams();
        float scale = getContext().getResources().getDisplayMetrics()
                .density;

        // getPicture must not be null, since isEmpty is called on it directly. Each branch sets
        // visibility both ways because holders are reused for other records.
        if (entertainmentRecord.getPicture().isEmpty()) {
            imageView.setVisibility(View.GONE);
            // 22 dp converted to pixels with half-up rounding: at density 3.0, 22 * 3 + 0.5 =
            // 66.5, truncated to 66.
            gradientParams.height = (int) ((22 * scale) + 0.5f);
            gradientView.setLayoutParams(gradientParams);
        } else {
            imageView.setVisibility(View.VISIBLE);
            // With a picture the strip grows to 36 dp, e.g. 108 px at density 3.0.
            gradientParams.height = (int) ((36 * scale) + 0.5f);
            gradientView.setLayoutParams(gradientParams);

            // Glide decodes as a bitmap, caches it encoded as PNG at quality 100, crops to fill
            // the view and shows placeholder_event_page if loading fails.
            Glide.with(getContext())
                    .load(entertainmentRecord.getPicture())
                    .asBitmap()
                    .encoder(new BitmapEncoder(Bitmap.CompressFormat.PNG, 100))
                    .error(R.drawable.placeholder_event_page)
                    .centerCrop()
                    .into(imageView);
        }
        nameView.setText(entertainmentRecord.getName());
        String desc = entertainmentRecord.getDescription();
        descView.setText(desc);
        descView.setVisibility(StringUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);

        String address = entertainmentRecord.getAddress();
        addressView.setText(address);
        addressView.setVisibility(StringUtils.isEmpty(address) ? View.GONE : View.VISIBLE);

        String phone = entertainmentRecord.getPhone();
        phoneView.setText(phone);
        phoneView.setVisibility(StringUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
        // The lambda captures this record's phone, so the listener is replaced on every bind.
        phoneView.setOnClickListener(v -> IntentHelper.wrapDialIntent(getContext(), phone));
    }

    public static EntertainmentRecordHolder create(ViewGroup parent) {
        return new EntertainmentRecordHolder(generateView(parent, R.layout.item_list_record));
    }
}
