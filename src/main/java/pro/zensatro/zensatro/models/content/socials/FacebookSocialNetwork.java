/*
 * Describes Facebook as a SocialNetwork: the overrides give the string and drawable resource ids
 * the base class works with, and isEnabled asks the configuration whether Facebook is supported.
 */
package pro.zensatro.zensatro.models.content.socials;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.managers.ConfigurationManager;

public class FacebookSocialNetwork extends SocialNetwork {

	public FacebookSocialNetwork(String value) {
		this.value = value;
	}

	@Override
	protected int getULoginNameId() {
		return R.string.social_ulogin_facebook;
	}

	@Override
	protected int getDisplayNameId() {
		return R.string.social_facebook;
	}

	@Override
	protected int getActiveResId() {
		return R.drawable.ic_social_facebook_active;
	}

	@Override
	protected int getInactiveResId() {
		return R.drawable.ic_social_facebook_inactive;
	}

	/**
	 * Reads the ConfigurationManager singleton on each call, so the answer follows the current
	 * configuration.
	 */
	@Override
	public boolean isEnabled() {
		return ConfigurationManager.getInstance().isSocFacebookSupported();
	}
}
