// Stand-in for the Flutter embedding (Flutter is not served here): the messenger between the app
// and the Dart side of an engine. Only what the app's code calls, plus what the stand-in Dart side
// needs to reach the handlers the app registers.
package io.flutter.plugin.common;

public interface BinaryMessenger {

    /** Registers (or with null removes) the handler of calls that Dart makes on a channel. */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** A call from the app to Dart on a channel; result may be null. */
    void send(String channel, MethodCall call, MethodChannel.Result result);
}
