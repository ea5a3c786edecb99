package bt.android.util;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

/**
 * Stores a Parcelable as text: Base64 of the marshalled parcel, which holds the class name and the
 * object's fields. The same object always gives the same text.
 */
public class ParcelUtil
{
   public static String toString( Parcelable value )
   {
      Parcel parcel = Parcel.obtain();
      try
      {
         parcel.writeParcelable( value, 0 );
         return Base64.encodeToString( parcel.marshall(), Base64.NO_WRAP );
      }
      finally
      {
         parcel.recycle();
      }
   }

   /**
    * Returns null, never throws, when the text is not such a parcel (e.g. an older plain value).
    */
   @SuppressWarnings( "deprecation" )
   public static Parcelable fromString( String value, ClassLoader loader )
   {
      if ( value == null || value.length() == 0 )
         return null;

      Parcel parcel = null;
      try
      {
         byte[] data = Base64.decode( value, Base64.NO_WRAP );
         parcel = Parcel.obtain();
         parcel.unmarshall( data, 0, data.length );
         parcel.setDataPosition( 0 );
         return parcel.readParcelable( loader );
      }
      catch ( Throwable t )
      {
         return null;
      }
      finally
      {
         if ( parcel != null )
            parcel.recycle();
      }
   }
}
