package bt.android.util;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class EmailUtil
{
   /**
    * Builds a send intent with subject, body and the file attached; a null file attaches nothing.
    */
   public static Intent generateEmailIntent( String subject, String text, File attachment )
   {
      Intent intent = new Intent( Intent.ACTION_SEND );
      intent.setType( "message/rfc822" );
      intent.putExtra( Intent.EXTRA_SUBJECT, subject );
      intent.putExtra( Intent.EXTRA_TEXT, text );
      if ( attachment != null )
         intent.putExtra( Intent.EXTRA_STREAM, Uri.fromFile( attachment ) );
      return intent;
   }
}
