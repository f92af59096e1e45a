/*
 * Describes Google as a SocialNetwork: the overrides hand the base class its string and drawable
 * resource ids, and isEnabled asks the configuration whether Google is supported.
 */
package pro.zensatro.zensatro.models.content.socials;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.managers.ConfigurationManager;

public class GoogleSocialNetwork extends SocialNetwork {

	public GoogleSocialNetwork(String value) {
		this.value = value;
	}

	@Override
	protected int getULoginNameId() {
		return R.string.social_ulogin_google;
	}

	@Override
	protected int getDisplayNameId() {
		return R.string.social_google;
	}

	@Override
	protected int getActiveResId() {
		return R.drawable.ic_social_google_active;
	}

	@Override
	protected int getInactiveResId() {
		return R.drawable.ic_social_google_inactive;
	}

	@Override
	public boolean isEnabled() {
		// Asked anew on every call, so a configuration change shows at once.
		return ConfigurationManager.getInstance().isSocGoogleSupported();
	}
}
