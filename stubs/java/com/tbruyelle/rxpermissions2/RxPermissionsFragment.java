// Part of the stand-in for RxPermissions for RxJava 2 (com.tbruyelle.rxpermissions2), which is not
// served by the Maven registry: the headless fragment that asks the system and gets its answer.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.ObservableEmitter;

/** UI-less fragment that requests permissions and emits each answer to the emitter that asked. */
public class RxPermissionsFragment extends Fragment {

    private final SparseArray<ObservableEmitter<Boolean>> pending = new SparseArray<>();
    private final List<Object[]> queued = new ArrayList<>();
    private int nextRequestCode = 1;

    public RxPermissionsFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Object[]> waiting = new ArrayList<>(queued);
        queued.clear();
        for (Object[] request : waiting) {
            @SuppressWarnings("unchecked")
            ObservableEmitter<Boolean> emitter = (ObservableEmitter<Boolean>) request[1];
            request((String[]) request[0], emitter);
        }
    }

    void request(String[] permissions, ObservableEmitter<Boolean> emitter) {
        if (getHost() == null || !isAdded()) {
            queued.add(new Object[]{permissions, emitter});
            return;
        }
        // Request codes must fit in 16 bits.
        int requestCode = nextRequestCode;
        // Each request gets its own code from 1 to 255 and its own emitter. RxPermissions sends
        // every request with one fixed code and matches the answers by permission name.
        nextRequestCode = nextRequestCode >= 0xff ? 1 : nextRequestCode + 1;
        pending.put(requestCode, emitter);
        requestPermissions(permissions, requestCode);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ObservableEmitter<Boolean> emitter = pending.get(requestCode);
        if (emitter == null) {
            return;
        }
        pending.remove(requestCode);
        // An empty result means the request was interrupted: nothing was granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (!emitter.isDisposed()) {
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}
