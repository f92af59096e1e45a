/*
 * Runs each of three profile actions (camera capture, avatar selection and social connection) only
 * when its runtime permissions are held, and asks for them otherwise. Each action has its own
 * request code, and onRequestPermissionsResult uses that code to call the matching ProfileActivity
 * method once the grant results verify. The social action also needs its network argument, so that
 * argument is stored in a static pending request until the result arrives.
 */
package pro.zensatro.zensatro.screens.profile;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

import pro.zensatro.zensatro.models.content.socials.SocialNetwork;

final class ProfileActivityPermissionsDispatcher {

    /**
     * Calls captureImage immediately when the storage and camera permissions are held. Otherwise
     * it asks for them under code 5, and the action then runs only from
     * onRequestPermissionsResult.
     */
    static void captureImageWithPermissionCheck(ProfileActivity target) {
        if ((PermissionUtils.hasSelfPermissions(target, PERMISSION_CAPTUREIMAGE))) {
            target.captureImage();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CAPTUREIMAGE, REQUEST_CAPTUREIMAGE);
        }
    }

    static void selectAvatarWithPermissionCheck(ProfileActivity target) {
        if ((PermissionUtils.hasSelfPermissions(target, PERMISSION_SELECTAVATAR))) {
            target.selectAvatar();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SELECTAVATAR, REQUEST_SELECTAVATAR);
        }
    }

    /**
     * Request codes 5, 6 and 7 must stay distinct so that each result reaches the right case.
     */
    private static final int REQUEST_CAPTUREIMAGE = 5;

    private static final String[] PERMISSION_CAPTUREIMAGE = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    private static final int REQUEST_CONNECTSOCIAL = 6;

    private static final String[] PERMISSION_CONNECTSOCIAL = new String[] {Manifest.permission.READ_PHONE_STATE};

    private static final int REQUEST_SELECTAVATAR = 7;

    private static final String[] PERMISSION_SELECTAVATAR = new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * Holds at most one pending social connection; a second request made before the result arrives
     * replaces the first.
     */
    private static GrantableRequest PENDING_CONNECTSOCIAL;

    private ProfileActivityPermissionsDispatcher() { }

    /**
     * When verification fails for capture or avatar, the action is simply dropped and no method on
     * the activity is called.
     */
    static void onRequestPermissionsResult(ProfileActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CONNECTSOCIAL:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_CONNECTSOCIAL != null) {
                        PENDING_CONNECTSOCIAL.grant();
                    }
                }
                // Cleared whether or not permission was granted, so a later result cannot replay
                // an old network.
                PENDING_CONNECTSOCIAL = null;
                break;
            case REQUEST_CAPTUREIMAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.captureImage();
                }
                break;
            case REQUEST_SELECTAVATAR:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.selectAvatar();
                }
                break;
            default:
                break;
        }
    }

    static void connectSocialWithPermissionCheck(ProfileActivity target, SocialNetwork network) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CONNECTSOCIAL)) {
            target.connectSocial(network);
        } else {
            // The pending request is stored before asking, so the result handler can find it.
            PENDING_CONNECTSOCIAL = new ProfileActivityConnectSocialPermissionRequest(target, network);
            ActivityCompat.requestPermissions(target, PERMISSION_CONNECTSOCIAL, REQUEST_CONNECTSOCIAL);
        }
    }

    /**
     * Holds the network to connect with and a weak reference to the activity, so the pending
     * request does not keep the activity from being garbage collected.
     */
    private static final class ProfileActivityConnectSocialPermissionRequest implements GrantableRequest {
        private final WeakReference<ProfileActivity> weakTarget;
        private final SocialNetwork socialNetwork;

        private ProfileActivityConnectSocialPermissionRequest(ProfileActivity target, SocialNetwork network) {
            this.weakTarget = new WeakReference<>(target);
            this.socialNetwork = network;
        }

        @Override
        public void proceed() {
            ProfileActivity target = weakTarget.get();
            // The activity may already have been collected; in that case the request does nothing.
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_CONNECTSOCIAL, REQUEST_CONNECTSOCIAL);
        }

        @Override
        public void grant() {
            ProfileActivity target = weakTarget.get();
            if (target == null) return;
            target.connectSocial(socialNetwork);
        }

        /**
         * cancel does nothing; the pending field is cleared only in onRequestPermissionsResult.
         */
        @Override
        public void cancel() {
        }
    }
}
