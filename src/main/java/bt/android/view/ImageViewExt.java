/*
 * An ImageView that shows an ImageData when an ImageLoader hands one over.
 */
package bt.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import bt.android.elixir.util.ImageData;
import bt.android.util.ImageLoader;

/**
 * ImageView that an ImageLoader can fill.
 */
public class ImageViewExt extends ImageView implements ImageLoader.ImageDisplayer
{
   public ImageViewExt( Context context )
   {
      super( context );
   }

   public ImageViewExt( Context context, AttributeSet attrs )
   {
      super( context, attrs );
   }

   public void displayImage( ImageData image )
   {
      // A null image leaves the current drawable as it is.
      if ( image != null )
         image.fillImageView( this );
   }
}
