// Stand-in for the Flutter engine (Flutter is not served here): holds the stand-in Dart side and
// the navigation channel so that the app's engine set-up, caching and channels run; it renders
// nothing.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.systemchannels.NavigationChannel;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final NavigationChannel navigationChannel = new NavigationChannel();

    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public NavigationChannel getNavigationChannel() {
        return navigationChannel;
    }

    // The stand-in holds no isolate or native resources, so there is nothing to release.
    public void destroy() {
    }
}
