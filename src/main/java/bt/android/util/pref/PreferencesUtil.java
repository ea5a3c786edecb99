package bt.android.util.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;

/**
 * Reads and writes the application's default shared preferences, and builds preferences stored
 * there.
 */
public class PreferencesUtil
{
   protected static SharedPreferences getPreferences( Context context )
   {
      return PreferenceManager.getDefaultSharedPreferences( context );
   }

   public static String getString( Context context, String key )
   {
      return PreferencesUtil.getString( context, key, null );
   }

   public static String getString( Context context, String key, String defValue )
   {
      return PreferencesUtil.getPreferences( context ).getString( key, defValue );
   }

   public static boolean getBoolean( Context context, String key, boolean defValue )
   {
      return PreferencesUtil.getPreferences( context ).getBoolean( key, defValue );
   }

   public static void putString( Context context, String key, String value )
   {
      PreferencesUtil.getPreferences( context ).edit().putString( key, value ).commit();
   }

   public static void putBoolean( Context context, String key, boolean value )
   {
      PreferencesUtil.getPreferences( context ).edit().putBoolean( key, value ).commit();
   }

   public static void putLong( Context context, String key, long value )
   {
      PreferencesUtil.getPreferences( context ).edit().putLong( key, value ).commit();
   }

   /**
    * A null summary resource leaves the preference without a summary.
    */
   public static Preference createCheckBoxPreference( Context context, String key, int titleRes, Integer summaryRes, boolean defValue )
   {
      CheckBoxPreference pref = new CheckBoxPreference( context );
      pref.setKey( key );
      pref.setTitle( titleRes );
      if ( summaryRes != null )
         pref.setSummary( summaryRes );
      pref.setDefaultValue( defValue );
      return pref;
   }

   public static Preference createEditTextPreference( Context context, String key, int titleRes, String defValue )
   {
      EditTextPreference pref = new EditTextPreference( context );
      pref.setKey( key );
      pref.setTitle( titleRes );
      pref.setDialogTitle( titleRes );
      pref.setDefaultValue( defValue );
      return pref;
   }
}
