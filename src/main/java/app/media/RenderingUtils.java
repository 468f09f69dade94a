/*
 * Static helpers for rendering: an empty prepare, a pass-through to
 * FrameRenderRequest.syncAndDraw, and an ImageReader factory.
 */
package app.media;

import android.graphics.HardwareRenderer;
import android.media.ImageReader;

public final class RenderingUtils {
    public static void prepare() {
    }

    public static void syncAndDraw(HardwareRenderer.FrameRenderRequest frameRenderRequest) {
        frameRenderRequest.syncAndDraw();
    }

    public static ImageReader newImageReader(int width, int height) {
        long flags = 768L;

        // Format 1 is RGBA_8888 with up to 3 images, and usage 768 joins HardwareBuffer bits 0x100
        // and 0x200, GPU sampled image and GPU colour output.
        return ImageReader.newInstance(width, height, 1, 3, flags);
    }
}
