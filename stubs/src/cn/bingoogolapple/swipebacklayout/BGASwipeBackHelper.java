// Stand-in for BGASwipeBackLayout's BGASwipeBackHelper (swipe-to-close for activities). The app only calls
// init(); no activity uses swipe-back, so there is nothing to set up.
package cn.bingoogolapple.swipebacklayout;

import android.app.Application;
import android.view.View;

import java.util.List;

public class BGASwipeBackHelper {

    /** The list names views whose own horizontal swipes the helper must leave alone. */
    public static void init(Application application, List<Class<? extends View>> problemViewClassList) {
    }
}
