/*
 * Fits images, mostly decoded from drawable resources, to the display width while keeping their
 * aspect ratio. Some methods set the image on an ImageView, one only resizes a view, and one
 * overlays one bitmap centred on another. Screen size comes from the activity's default display,
 * through DisplayMetrics in one method and Display.getSize in the others.
 */
package com.elrazo.hkshanghutong.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class BitmapUtils {
    public static void setImageScale(Activity activity, ImageView view, int source) {
        // The resource is decoded at full size and scaled only at draw time by the image matrix
        // built below.
        Bitmap BitmapOrg = BitmapFactory.decodeResource(activity.getResources(), source);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The ratio of screen width to bitmap width, applied as it is. A 2160 px bitmap on a
        // 1080 px screen gives 0.5, and a 540 px bitmap gives 2.
        float scale = dm.widthPixels / (float) BitmapOrg.getWidth();
        view.setScaleType(ImageView.ScaleType.MATRIX);
        view.setAdjustViewBounds(true);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        view.setImageMatrix(matrix);
        view.setMaxWidth(dm.widthPixels);
        // The height cap is the larger of the screen height and the bitmap height, so a 1920 px
        // screen with a 3000 px bitmap allows 3000.
        view.setMaxHeight(dm.heightPixels > BitmapOrg.getHeight() ? dm.heightPixels : BitmapOrg.getHeight());
        view.setImageBitmap(BitmapOrg);

        if (BitmapOrg != null && BitmapOrg.isRecycled()) {
            BitmapOrg.recycle();
        }
    }


    public static void scaleImage(Activity activity, ImageView view, int source) {
        Point point = new Point();
        activity.getWindow().getWindowManager().getDefaultDisplay().getSize(point);
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), source);
        if (bitmap == null) return;
        // Height scaled to keep the aspect ratio at screen width: a 1000×2000 bitmap on a 1080 px
        // screen becomes 1080×2160.
        int pictureHeight = Math.round(bitmap.getHeight() * point.x * 1.0f / bitmap.getWidth());
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, point.x, pictureHeight, false);
        // The crop needs the view's measured height, which is only known after layout, so it is
        // done just before drawing.
        view.getViewTreeObserver().addOnPreDrawListener(() -> {
            // After the first crop the source is recycled and the listener stays registered, so
            // every later pre-draw returns here. Returning true lets drawing go on.
            if (scaledBitmap.isRecycled()) {
                return true;
            }
            // A zero measured height is replaced by 1 because Bitmap.createBitmap rejects a height
            // of 0.
            int height = view.getMeasuredHeight() == 0 ? 1 : view.getMeasuredHeight();
            // The offset keeps the bottom rows: a 2160 px bitmap in a 1500 px view keeps rows 660
            // to 2159. If the view is taller, top is negative and the bitmap is used uncropped.
            int top = scaledBitmap.getHeight() - height;
            Bitmap newBitmap = top < 0 ? scaledBitmap : Bitmap.createBitmap(scaledBitmap, 0, top, scaledBitmap.getWidth(), height);

            // The scaled bitmap is recycled only when a new cropped bitmap was made, so the
            // uncropped case never recycles the bitmap it is about to show.
            if (!newBitmap.equals(scaledBitmap)) {
                scaledBitmap.recycle();
                System.gc();
            }

            view.setImageBitmap(newBitmap);
            return true;
        });
    }

    public static void scaleImage2(Activity activity, ImageView view, int source) {
        Point point = new Point();
        activity.getWindow().getWindowManager().getDefaultDisplay().getSize(point);
        Bitmap resDrawable = BitmapFactory.decodeResource(activity.getResources(), source);
        if (resDrawable == null) return;
        // Same width-fit scaling as scaleImage, with no crop and no wait for layout.
        int height = Math.round(resDrawable.getHeight() * point.x * 1.0f / resDrawable.getWidth());
        view.setImageBitmap(Bitmap.createScaledBitmap(resDrawable, point.x, height, false));
    }


    /**
     * 等比放大缩小图片
     *
     * @param activity 在需要等比缩放的view添加下方属性
     *                 android:adjustViewBounds="true"
     *                 android:scaleType="fitCenter"
     * @param view     需要等比缩放的view
     * @param imgWidth 需要等比缩放的view原图宽度
     */
    public static void setImageScale(Activity activity, View view, float imgWidth, float imgHeight) {

        Point point = new Point();
        activity.getWindow().getWindowManager().getDefaultDisplay().getSize(point);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The height follows the image's aspect ratio at screen width: a 750×1334 image on a 1080
        // px screen gives 1334 × 1080 / 750 = 1920.96, which rounds to 1921. The view's existing
        // layout params are replaced, with the width set to MATCH_PARENT.
        layoutParams.height = Math.round(imgHeight * point.x * 1.0f / imgWidth);
        view.setLayoutParams(layoutParams);
    }

    /**
     * 作用：合并图片
     */
    public static Bitmap mergeBitmap(Bitmap bmp1, Bitmap bmp2) {
        // The result takes bmp1's size and config, so any part of bmp2 outside that area is
        // clipped.
        Bitmap bmpOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmpOverlay);

        // The base is drawn first so the overlay ends up on top of it.
        canvas.drawBitmap(bmp1, new Matrix(), null);

        Matrix matrix1 = new Matrix();
        // The overlay is centred on the base. A 400 px square base with a 100 px square overlay
        // places it at (150, 150).
        canvas.drawBitmap(bmp2, (bmp1.getWidth() / 2) - (bmp2.getWidth() / 2), (bmp1.getHeight() / 2) - (bmp2.getHeight() / 2), null);
        return bmpOverlay;
    }


}
