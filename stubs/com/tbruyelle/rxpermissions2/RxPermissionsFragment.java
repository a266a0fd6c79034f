// Stand-in for RxPermissions' headless fragment: requests permissions and passes the answers to RxPermissions.
package com.tbruyelle.rxpermissions2;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissionsFragment extends Fragment {
    private final SparseArray<PublishSubject<Boolean>> pending = new SparseArray<>();
    private int nextRequestCode = 1;

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    Observable<Boolean> request(String[] permissions) {
        // Request codes cycle 1, 2, … 200, then back to 1 (200 % 200 + 1), with one subject per
        // request. The library instead uses one fixed request code and keeps one subject per
        // permission name.
        int requestCode = nextRequestCode;
        nextRequestCode = nextRequestCode % 200 + 1;
        PublishSubject<Boolean> answer = PublishSubject.create();
        pending.put(requestCode, answer);
        requestPermissions(permissions, requestCode);
        return answer;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PublishSubject<Boolean> answer = pending.get(requestCode);
        if (answer == null) {
            return;
        }
        pending.remove(requestCode);
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        answer.onNext(allGranted);
        answer.onComplete();
    }
}
