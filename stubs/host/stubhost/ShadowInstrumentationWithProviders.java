// Stand-in for what a device does at a program's start and the Robolectric host does not: the
// device creates the content providers of the app's manifest (androidx.startup's, which starts
// ProcessLifecycleOwner, and utilcode's, which initialises utilcode) before Application.onCreate.
package stubhost;

import android.app.Application;
import android.app.Instrumentation;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.ContentProvider;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

@Implements(Instrumentation.class)
public class ShadowInstrumentationWithProviders extends ShadowInstrumentation {

    @Implementation
    protected void callApplicationOnCreate(Application app) throws Exception {
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA)
                .providers;
        if (providers != null) {
            for (ProviderInfo info : providers) { if (info.name.contains(System.getProperty("skipprov","XX"))) continue;
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
            }
        }
        app.onCreate();
    }
}
