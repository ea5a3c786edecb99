/*
 * Builds Intents and PendingIntents for starting activities, sending broadcasts and starting
 * services. Most activity intents go through generateIntent, which adds an optional category, type
 * and component and sets the NEW_TASK and RESET_TASK_IF_NEEDED flags. The PendingIntent helpers
 * wrap those builders, and the activity and broadcast variants return null for a null intent.
 * hasActivity reports whether any installed activity resolves an intent before it is fired.
 */
package bt.android.util;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentUtil
{
   public static Intent generateIntent( String action, String category, String type, ComponentName component )
   {
      Intent intent = new Intent( action );

      if ( category != null )
         intent.addCategory( category );

      if ( type != null )
         intent.setType( type );

      if ( component != null )
         intent.setComponent( component );

      // setFlags replaces any earlier flags. NEW_TASK is required when an activity is started from
      // a context that is not an activity, such as a widget or service.
      intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED );
      return intent;
   }

   public static Intent generateActivityIntent( String packageName, String className )
   {
      ComponentName component = new ComponentName( packageName, className );
      // MAIN plus LAUNCHER aimed at an explicit component starts a named app the way a home screen
      // launcher does.
      return IntentUtil.generateIntent( Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER, null, component );
   }

   public static Intent generateActivityIntent( Context context, Class<?> activityClass )
   {
      Intent intent = new Intent( context, activityClass );
      // Same flags as generateIntent, applied to an explicit class intent.
      intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED );
      return intent;
   }

   public static Intent generateActionTypeIntent( String action, String category, String type )
   {
      return IntentUtil.generateIntent( action, category, type, null );
   }

   public static Intent generateActionIntent( String action )
   {
      return IntentUtil.generateIntent( action, null, null, null );
   }

   public static Intent generateIntent( Context context, Class<?> cls )
   {
      // No flags are set, so this suits service intents such as the one built for
      // generateServicePendingIntent.
      return new Intent( context, cls );
   }

   public static Intent generateMarketIntent( String packageName )
   {
      // The market URI opens the store details page for the package; only NEW_TASK is added.
      Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( "market://details?id=" + packageName ) );
      intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
      return intent;
   }

   public static Intent generateEmailIntent( String email )
   {
      // fromParts builds a mailto URI with the address as its scheme-specific part, and
      // ACTION_SENDTO targets apps that handle that scheme.
      Intent intent = new Intent( Intent.ACTION_SENDTO, Uri.fromParts( "mailto", email, null ) );
      intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
      return intent;
   }

   public static PendingIntent generateActivityPendingIntent( Context context, int requestCode, Intent intent )
   {
      // With FLAG_UPDATE_CURRENT, an existing matching PendingIntent with the same request code
      // keeps its identity but takes this intent's extras. The request code keeps otherwise equal
      // intents apart.
      return ( intent == null ) ? null : PendingIntent.getActivity( context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT );
   }

   public static PendingIntent generateActivityPendingIntent( Context context, int requestCode, String packageName, String className )
   {
      Intent intent = IntentUtil.generateActivityIntent( packageName, className );
      return IntentUtil.generateActivityPendingIntent( context, requestCode, intent );
   }

   public static PendingIntent generateActionTypePendingIntent( Context context, int requestCode, String action, String category, String type )
   {
      Intent intent = IntentUtil.generateActionTypeIntent( action, category, type );
      return IntentUtil.generateActivityPendingIntent( context, requestCode, intent );
   }

   public static PendingIntent generateActionPendingIntent( Context context, int requestCode, String action )
   {
      Intent intent = IntentUtil.generateActionIntent( action );
      return IntentUtil.generateActivityPendingIntent( context, requestCode, intent );
   }

   public static PendingIntent generateBroadcastPendingIntent( Context context, int requestCode, Intent intent )
   {
      // With flags 0, an existing matching PendingIntent is returned unchanged and keeps its
      // earlier extras.
      return ( intent == null ) ? null : PendingIntent.getBroadcast( context, requestCode, intent, 0 );
   }

   public static PendingIntent generateServicePendingIntent( Context context, int requestCode, Intent intent )
   {
      return PendingIntent.getService( context, requestCode, intent, 0 );
   }

   public static PendingIntent generateServicePendingIntent( Context context, int requestCode, Class<?> cls )
   {
      Intent intent = IntentUtil.generateIntent( context, cls );
      return IntentUtil.generateServicePendingIntent( context, requestCode, intent );
   }

   public static boolean hasActivity( Context context, Intent intent )
   {
      boolean hasAction = false;
      // resolveActivity returns null when no activity matches the intent.
      ComponentName cn = intent.resolveActivity( context.getPackageManager() );
      if ( cn != null )
      {
         hasAction = true;
      }
      return hasAction;
   }

}
