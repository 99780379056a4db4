/*
 * Hosts a LiveFragment, adding it to the fragment container of its layout when the activity is
 * created; the empty pointer-capture override leaves capture changes unhandled.
 */
package cn.pellara.broadcast.ui.live;

import android.os.Bundle;

import cn.pellara.broadcast.R;
import cn.pellara.broadcast.ui.main.LiveFragment;

import com.talrolix.commonlib.base.AbsActivity;

public class LiveActivity extends AbsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh fragment is created and added on each call to onCreate.
        LiveFragment liveFragment = new LiveFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment, liveFragment)
                .commit();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live;
    }
}
