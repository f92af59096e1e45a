/*
 * Base for a social network link: subclasses supply the uLogin and display string ids, the active
 * and inactive icon ids and an enabled flag, and value holds the link. Instance methods bind this
 * state to an ImageView, and the static helpers build the known networks to list their uLogin
 * names or to match one by name.
 */
package pro.zensatro.zensatro.models.content.socials;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import pro.zensatro.zensatro.support.utils.IntentHelper;
import pro.zensatro.zensatro.support.utils.StringUtils;

public abstract class SocialNetwork {
	protected String value;

	protected abstract int getULoginNameId();

	protected abstract int getDisplayNameId();

	protected abstract int getActiveResId();

	protected abstract int getInactiveResId();

	public abstract boolean isEnabled();

	public String getULoginName(Context context) {
		return context.getString(getULoginNameId());
	}

	public String getDisplayName(Context context) {
		return context.getString(getDisplayNameId());
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isEmpty() {
		return StringUtils.isEmpty(value);
	}

	public void setImageForView(ImageView imageView) {
		// An enabled network shows the inactive icon while value is empty and the active one
		// otherwise; a disabled one is hidden with GONE and gets no image.
		if (this.isEnabled()) {
			imageView.setImageResource(this.isEmpty() ? getInactiveResId() : getActiveResId());
		} else {
			imageView.setVisibility(View.GONE);
		}
	}

	public void addClickIntentListener(ImageView imageView, Context context) {
		imageView.setOnClickListener(v -> {
			// value is read when the click happens, so a later setValue changes the target, and an
			// empty or null value makes the click do nothing.
			if (StringUtils.isEmpty(value)) {
				return;
			}

			IntentHelper.wrapSiteIntent(context, this.value);
		});
	}

	private static SocialNetwork[] getSocialNetworks() {
		// Builds new instances on each call, ordered Google, Facebook, Vk, so name lists follow
		// that order and the setValue in getSocialNetwork touches no shared object.
		return new SocialNetwork[]{
				new GoogleSocialNetwork(null),
				new FacebookSocialNetwork(null),
				new VkSocialNetwork(null)
		};
	}

	public static String[] getSocialNetworkNames(Context context) {
		SocialNetwork[] socialNetworks = getSocialNetworks();
		String[] socialNetworkNames = new String[socialNetworks.length];
		for (int i = 0; i < socialNetworks.length; i++) {
			socialNetworkNames[i] = socialNetworks[i].getULoginName(context);
		}
		return socialNetworkNames;
	}

	// Looks up a network by its uLogin name and assigns the given value; null if none matches
	public static SocialNetwork getSocialNetwork(Context context, String networkName, String networkValue) {
		SocialNetwork[] socialNetworks = getSocialNetworks();
		for (SocialNetwork socialNetwork : socialNetworks) {
			// equals is called on the resource string, so a null networkName matches nothing and
			// the method returns null.
			if (socialNetwork.getULoginName(context).equals(networkName)) {
				socialNetwork.setValue(networkValue);
				return socialNetwork;
			}
		}
		return null;
	}
}
