/*
 * A list row that shows the date of a group of invites. createHolder inflates the row layout under
 * the parent, and bind writes the date into it as "dd.MM.yyyy", using the device's time zone and
 * language, through DateUtils.formatDate.
 */
package pro.zensatro.zensatro.screens.vendors.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.vendors.InviteHeader;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;
import pro.zensatro.zensatro.support.utils.DateUtils;

public class InviteHeaderHolder extends BaseViewHolder {

  @BindView(R.id.invite_header_date)
  TextView dateView;

  public InviteHeaderHolder(View view) {
    super(view);
  }

  /**
   * The header's date is formatted on each bind, so a recycled row shows the date of the header it
   * was last bound to.
   */
  public void bind(InviteHeader header) {
    dateView.setText(DateUtils.formatDate(header.getDate()));
  }

  public static InviteHeaderHolder createHolder(ViewGroup parent) {
    return new InviteHeaderHolder(generateView(parent, R.layout.item_list_invite_header));
  }
}
