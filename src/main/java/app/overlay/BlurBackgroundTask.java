/*
 * Looks up the overlay's background bitmap in the shared bitmap cache, blurs it with RenderScript
 * when blurring is enabled and the radius is usable, and hands the resulting drawable to the main
 * thread. The work runs in doWork on a background task. The drawable reaches the main handler
 * wrapped in a PostedAction together with this task. When no bitmap is cached under the overlay's
 * key, nothing is posted.
 */
package app.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import billing.PostedAction;

import runtime.Services;

import util.BackgroundTask;
import util.Threads;

public final class BlurBackgroundTask extends BackgroundTask {

    public final OverlayController owner;

    public BlurBackgroundTask(OverlayController owner) {
        this.owner = owner;
    }

    @Override
    public final void doWork() {
        // The key comes from the owner's overlay options; a missing entry skips the whole method
        // body.
        Bitmap bitmap = Services.instance.bitmapCache.bitmaps.get(this.owner.overlayInfo.options.backgroundBitmapKey);

        if (bitmap != null) {

            BitmapDrawable result;
            boolean blurEnabled = this.owner.overlayInfo.options.blurEnabled;
            float blurRadius = this.owner.overlayInfo.options.blurRadius;
            Context context = this.owner.activity;

            // ScriptIntrinsicBlur accepts radii in (0, 25], so any other radius falls back to the
            // original bitmap. For example, 30.0 or 0.0 gives the unblurred image, while 25.0 is
            // blurred.
            if (!blurEnabled || blurRadius <= 0.0f || blurRadius > 25.0f) {
                result = new BitmapDrawable(context.getResources(), bitmap);
            } else {
                try {
                    // Makes a same-size, unfiltered copy that feeds the input allocation;
                    // createBitmap then gives an output bitmap with the same dimensions and
                    // config.
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                            bitmap.getWidth(), bitmap.getHeight(), false);

                    Bitmap resultBitmap = Bitmap.createBitmap(scaledBitmap);
                    RenderScript rs = RenderScript.create(context);
                    // U8_4 means four unsigned bytes per pixel, matching 32-bit bitmaps.
                    ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

                    Allocation allocation = Allocation.createFromBitmap(rs, scaledBitmap);
                    Allocation outAllocation = Allocation.createFromBitmap(rs, resultBitmap);

                    theIntrinsic.setRadius(blurRadius);
                    theIntrinsic.setInput(allocation);
                    theIntrinsic.forEach(outAllocation);
                    // Blurred pixels must be copied back before the allocations are destroyed
                    // below.
                    outAllocation.copyTo(resultBitmap);
                    allocation.destroy();
                    outAllocation.destroy();
                    theIntrinsic.destroy();
                    rs.destroy();

                    result = new BitmapDrawable(context.getResources(), resultBitmap);
                } catch (RuntimeException runtimeException) {
                    result = new BitmapDrawable(context.getResources(), bitmap);
                }
            }

            Threads.mainHandler.post(new PostedAction(this, result, 1));
        }
    }
}
