/*
 * Renderer listener whose b method throws a NullPointerException on every call.
 */
package app.media;

public final class RenderListener implements io.flutter.embedding.engine.renderer.c_2 {
    @Override
    public final void b() {
        throw null;
    }
}
