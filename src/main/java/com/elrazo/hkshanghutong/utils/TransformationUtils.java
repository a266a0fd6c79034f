/*
 * Glide target that shows a loaded bitmap and then sets the ImageView's height so the image keeps
 * its aspect ratio at the view's current width. The resizing happens each time Glide delivers a
 * resource through setResource.
 */
package com.elrazo.hkshanghutong.utils;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public class TransformationUtils extends ImageViewTarget<Bitmap> {
     private ImageView target;
     public TransformationUtils(ImageView view) {
      super(view);
       target=view;
     }
     @Override
     protected void setResource(Bitmap resource) {
       // view is the field inherited from the Glide target and holds the same ImageView as target.
       view.setImageBitmap(resource);
       int width = resource.getWidth();
       int height = resource.getHeight();
       int max;
       max=target.getWidth();
       // The 0.1 factors cancel, leaving viewWidth / bitmapWidth; a 1080-wide view and a 540x300
       // bitmap give a scale of 2 and a height of 600, while a view with no width yet gets height
       // 0.
       float scale=(float)(max*0.1)/(float)(width*0.1);
       int h=(int)(scale*height);
       ViewGroup.LayoutParams para=target.getLayoutParams();
       para.height=h;
       target.setLayoutParams(para);
     }
}
