package bt.android.util.pref;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceCategory;
import android.view.View;
import android.widget.ImageView;

import bt.android.elixir.R;

/**
 * Category header with an icon before its title. The icon is shown by this class's own layout,
 * since Preference only shows icons from API 11.
 */
public class IconPreferenceCategory extends PreferenceCategory
{
   private Drawable icon;

   public IconPreferenceCategory( Context context )
   {
      super( context );
      setLayoutResource( R.layout.icon_preference_category );
   }

   @Override
   public void setIcon( Drawable icon )
   {
      this.icon = icon;
      notifyChanged();
   }

   @Override
   protected void onBindView( View view )
   {
      super.onBindView( view );
      ImageView imageView = (ImageView) view.findViewById( R.id.icon );
      if ( imageView != null )
      {
         imageView.setImageDrawable( this.icon );
         imageView.setVisibility( this.icon != null ? View.VISIBLE : View.GONE );
      }
   }
}
