/*
 * Requests runtime permissions and reports the outcome as a single Boolean. Permissions already
 * granted are dropped, and if none are left the result is true at once. Otherwise a headless
 * fragment, reused by tag, makes the request, and its result callback pushes the answer into a
 * subject handed out by request.
 */
package com.velmeria.amj.utils.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * 运行时权限申请，结果合并为一个Boolean：全部授予才为true
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        List<String> unGranted = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                unGranted.add(permission);
            }
        }
        if (unGranted.isEmpty()) {
            return Observable.just(true);
        }
        FragmentManager manager = mActivity.getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            // commitNow attaches the fragment synchronously, so it can call requestPermissions a
            // few lines later.
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        PublishSubject<Boolean> subject = PublishSubject.create();
        // Each request replaces the stored subject, so only the latest caller receives a result.
        fragment.mSubject = subject;
        fragment.requestPermissions(unGranted.toArray(new String[0]), REQUEST_CODE);
        return subject;
    }

    /**
     * 无界面的Fragment，接收权限申请结果
     */
    public static class PermissionsFragment extends Fragment {

        PublishSubject<Boolean> mSubject;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || mSubject == null) {
                return;
            }
            // True only when the result count matches the permission count and every result is
            // granted; for example, one denial out of two gives false.
            boolean granted = grantResults.length == permissions.length;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            PublishSubject<Boolean> subject = mSubject;
            // Cleared before emitting, so a repeated callback for this code finds null and returns
            // early.
            mSubject = null;
            subject.onNext(granted);
            subject.onComplete();
        }
    }
}
