/*
 * Writes the located province and city into the my_location text view as one string with no
 * separator, such as "GuangdongShenzhen". Because it is a Runnable, it can be posted to the UI
 * thread.
 */
package unnamed;

import android.widget.TextView;

import com.valnevo.miyuan.R;
import com.valnevo.miyuan.lbs.LocationResult;
import com.valnevo.miyuan.ui.EditMyInfoActivity;

public class LocationTextRunnable implements Runnable {
    final EditMyInfoActivity activity;
    final LocationResult locationResult;

    public LocationTextRunnable(EditMyInfoActivity activity, LocationResult locationResult) {
        this.activity = activity;
        this.locationResult = locationResult;
    }

    @Override
    public void run() {
       ((TextView)activity.findViewById(R.id.my_location)).
                setText(locationResult.province + locationResult.city);
    }
}
