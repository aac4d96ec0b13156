// Stand-in for the uni-app mini-program runtime's SDK start (another program, which can't be had here): the ARouter provider at /uniapp/initializer. It only records that the SDK was initialised.
package stubuniapp;

import android.content.Context;
import android.util.Log;

import cn.cylemex.core.router.uniapp.IUniAppInitializer;

public class UniAppInitializer implements IUniAppInitializer {
    /** Whether the app has initialised the SDK. */
    public static volatile boolean initialized;

    @Override
    public void init(Context context) {
    }

    @Override
    public void uniSdkInitializer() {
        initialized = true;
        Log.i("UniApp", "uni-app SDK initialised");
    }
}
