/*
 * Describes VK as a SocialNetwork: the overrides give the base class the string and drawable
 * resource ids, and isEnabled asks the configuration whether VK is supported.
 */
package pro.zensatro.zensatro.models.content.socials;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.managers.ConfigurationManager;

public class VkSocialNetwork extends SocialNetwork {

	public VkSocialNetwork(String value) {
		// Stored in the field inherited from SocialNetwork.
		this.value = value;
	}

	@Override
	protected int getULoginNameId() {
		return R.string.social_ulogin_vk;
	}

	@Override
	protected int getDisplayNameId() {
		return R.string.social_vk;
	}

	@Override
	protected int getActiveResId() {
		return R.drawable.ic_social_vk_active;
	}

	@Override
	protected int getInactiveResId() {
		return R.drawable.ic_social_vk_inactive;
	}

	@Override
	public boolean isEnabled() {
		return ConfigurationManager.getInstance().isSocVkSupported();
	}
}
