package app.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.britefen.zip.ui.widget.privacy.PrivacyDialogFragment;
import com.britefen.zip.R;

/**
 * Dialog of {@link PrivacyDialogFragment}; pressing back removes the whole task
 * instead of only closing the dialog.
 */
public final class PrivacyDialog extends Dialog {
    public final PrivacyDialogFragment fragment;

    public PrivacyDialog(final PrivacyDialogFragment fragment, final Context context) {
        // The second argument is a theme resource id passed through unchanged.
        super(context, R.style.PrivacyDialogTheme);
        this.fragment = fragment;
    }

    /**
     * super.onBackPressed is never called. With no activity attached, back does nothing and the
     * dialog stays open.
     */
    @Override
    public final void onBackPressed() {
        final Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finishAndRemoveTask();
        }
    }
}
