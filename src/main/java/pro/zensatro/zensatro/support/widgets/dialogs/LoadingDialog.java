/*
 * Material dialog subclass that sets FLAG_ALT_FOCUSABLE_IM on its window before starting. Its
 * Builder's build returns a LoadingDialog, so dialogs built through it get the flag.
 */
package pro.zensatro.zensatro.support.widgets.dialogs;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;

public class LoadingDialog extends MaterialDialog {

    protected LoadingDialog(Builder builder) {
        super(builder);
    }

    @Override
    protected void onStart() {
        Window window = getWindow();
        if (window != null) {
            // The flag changes how the window interacts with the input method; it is set before
            // super.onStart so it is in place when the dialog starts.
            window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        super.onStart();
    }

    /**
     * build is overridden so the builder's settings produce a LoadingDialog; the parent build
     * would return a plain MaterialDialog without the flag.
     */
    public static class Builder extends MaterialDialog.Builder {

        public Builder(@NonNull Context context) {
            super(context);
        }

        @Override
        public LoadingDialog build() {
            return new LoadingDialog(this);
        }

    }
}
