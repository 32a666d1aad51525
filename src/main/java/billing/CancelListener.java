package billing;

import android.content.DialogInterface;

/**
 * Closes the dialog and changes nothing else.
 */
public final class CancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
