/*
 * Closes the update dialog built by UpdateCheckTask.showUpdateDialog when its cancel icon is
 * clicked.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

/**
 * 对话框关闭
 */
public class DialogDismissListener implements View.OnClickListener {
    public final UpdateChecker.UpdateCheckTask updateCheckTask;
    public final Dialog dialog;

    public DialogDismissListener(UpdateChecker.UpdateCheckTask updateCheckTask, Dialog dialog) {
        this.updateCheckTask = updateCheckTask;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // dismiss rather than cancel, so an OnCancelListener on the dialog is not invoked.
        dialog.dismiss();
    }
}
