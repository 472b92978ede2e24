// Replacement for Curzibn's Luban OnCompressListener (not served): told on the main thread how compression went.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
