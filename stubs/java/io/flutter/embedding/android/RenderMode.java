// Stand-in for the Flutter embedding (Flutter is not served here): how a Flutter view would draw.
package io.flutter.embedding.android;

public enum RenderMode {
    surface,
    texture,
    image
}
