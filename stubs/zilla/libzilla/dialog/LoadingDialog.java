// Replacement for zilla LibZilla's LoadingDialog (not served): a plain progress dialog.
package zilla.libzilla.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog extends ProgressDialog {
    public LoadingDialog(Context context) {
        super(context);
        setMessage("请稍候…");
        setCanceledOnTouchOutside(false);
    }

    public void show(String message) {
        setMessage(message);
        show();
    }
}
