// Stand-in for the Flutter embedding (Flutter is not served here): the route the Dart app starts on,
// which no Dart code reads here.
package io.flutter.embedding.engine.systemchannels;

public class NavigationChannel {
    public void setInitialRoute(String initialRoute) {
    }
}
