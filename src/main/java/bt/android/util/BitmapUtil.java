package bt.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class BitmapUtil
{
   /**
    * Draws the bitmap into a launcher-sized ARGB_8888 square, keeping its aspect ratio and centring
    * it. May throw OutOfMemoryError.
    */
   public static Bitmap createIconBitmap( Context context, Bitmap bitmap )
   {
      final int size = context.getResources().getDimensionPixelSize( android.R.dimen.app_icon_size );
      final int w = bitmap.getWidth();
      final int h = bitmap.getHeight();

      int destW = size;
      int destH = size;
      if ( w > h )
         destH = Math.max( 1, size * h / w );
      else if ( h > w )
         destW = Math.max( 1, size * w / h );

      final Bitmap icon = Bitmap.createBitmap( size, size, Bitmap.Config.ARGB_8888 );
      final Canvas canvas = new Canvas( icon );
      final Paint paint = new Paint( Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG );
      final int left = ( size - destW ) / 2;
      final int top = ( size - destH ) / 2;
      canvas.drawBitmap( bitmap, new Rect( 0, 0, w, h ), new Rect( left, top, left + destW, top + destH ), paint );
      return icon;
   }
}
