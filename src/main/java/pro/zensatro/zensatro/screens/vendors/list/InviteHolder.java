/*
 * View holder for one invite row, built from one of two layouts by its static factories and filled
 * by bind from an Invite. Its view fields are set by InviteHolder_ViewBinding, where only the
 * timeline layout may be absent.
 */
package pro.zensatro.zensatro.screens.vendors.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.vendors.Invite;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;
import pro.zensatro.zensatro.support.utils.DateUtils;
import pro.zensatro.zensatro.support.utils.StringUtils;

public class InviteHolder extends BaseViewHolder {

  @BindView(R.id.invite_timeline_layout)
  ViewGroup timelineLayout;
  @BindView(R.id.invite_date)
  TextView dateView;
  @BindView(R.id.invite_vendor)
  TextView vendorView;
  @BindView(R.id.invite_place)
  public TextView placeView;

  public InviteHolder(View view) {
    super(view);
  }

  public void bind(Invite invite) {
    dateView.setText(DateUtils.formatInviteTime(invite));
    vendorView.setText(invite.getVendorName());
    // Holders are recycled, so visibility is set in both branches: an empty place name hides the
    // view, and any other name shows it again.
    if (StringUtils.isEmpty(invite.getPlaceName())) {
      placeView.setVisibility(View.GONE);
    } else {
      placeView.setVisibility(View.VISIBLE);
      placeView.setText(invite.getPlaceName());
    }

    // Null when the inflated layout has no timeline view, because the binding looks it up as
    // optional.
    if (timelineLayout != null) {
      timelineLayout.setSelected(invite.isCurrent());
    }
  }

  public static InviteHolder createInviteHolder(ViewGroup parent) {
    return new InviteHolder(
      generateView(parent, R.layout.item_list_invite)
    );
  }

  public static InviteHolder createMeetingHolder(ViewGroup parent) {
    return new InviteHolder(
      generateView(parent, R.layout.item_list_invite_accepted)
    );
  }
}
