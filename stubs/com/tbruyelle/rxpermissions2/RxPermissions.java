// Replacement for tbruyelle's RxPermissions (not served): Android runtime permissions asked through a headless fragment.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** 发出一个 Boolean：所有权限都已授予时为 true */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                // A new fragment is added for every subscription that still lacks a permission,
                // whereas the library looks up one fragment by its tag and reuses it.
                PermissionsFragment fragment = new PermissionsFragment();
                fragment.emitter = emitter;
                FragmentManager manager = activity.getFragmentManager();
                manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
                manager.executePendingTransactions();
                fragment.requestPermissions(missing.toArray(new String[missing.size()]), 42);
            }
        });
    }

    /** 接收系统权限对话框结果的无界面 Fragment，答复后移除自己 */
    public static class PermissionsFragment extends Fragment {
        ObservableEmitter<Boolean> emitter;

        public PermissionsFragment() {
            setRetainInstance(true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted = granted && result == PackageManager.PERMISSION_GRANTED;
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}
