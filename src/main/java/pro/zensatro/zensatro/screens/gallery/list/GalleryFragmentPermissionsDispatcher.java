/*
 * Wraps the fragment's camera and picker actions in runtime permission checks. If every permission
 * in the set is already held, the action runs at once. Otherwise the fragment requests the set,
 * and the action runs from onRequestPermissionsResult only when all of it comes back granted. A
 * denial ends the flow silently.
 */
package pro.zensatro.zensatro.screens.gallery.list;

import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("all")
final class GalleryFragmentPermissionsDispatcher {
  private static final int REQUEST_CAPTUREIMAGE = 2;

  private static final int REQUEST_SELECTIMAGE = 3;

  /**
   * Camera capture needs storage and camera access; picking needs only storage.
   */
  private static final String[] PERMISSION_CAPTUREIMAGE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private static final String[] PERMISSION_SELECTIMAGE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private GalleryFragmentPermissionsDispatcher() {
  }

  static void captureImageWithPermissionCheck(GalleryFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_CAPTUREIMAGE)) {
      target.captureImage();
    } else {
      target.requestPermissions(PERMISSION_CAPTUREIMAGE, REQUEST_CAPTUREIMAGE);
    }
  }

  static void selectImageWithPermissionCheck(GalleryFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SELECTIMAGE)) {
      target.selectImage();
    } else {
      target.requestPermissions(PERMISSION_SELECTIMAGE, REQUEST_SELECTIMAGE);
    }
  }

  /**
   * The fragment forwards its permission results here, and any code other than 2 or 3 is ignored.
   */
  static void onRequestPermissionsResult(GalleryFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CAPTUREIMAGE:
      // verifyPermissions returns true only if every entry in grantResults is granted.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.captureImage();
      }
      break;
      case REQUEST_SELECTIMAGE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.selectImage();
      }
      break;
    }
  }
}
