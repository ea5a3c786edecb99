/*
 * Slot that launches an app activity, identified by package and class. getValue starts from the
 * previous value and fills in only what is missing: the label, the icon when absent or still the
 * platform default, and the tap intent. While the icon stays default it sets refreshNeeded, so the
 * update task retries within 60 s.
 */
package bt.android.elixir.widget.instance;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;

import bt.android.elixir.action.Action;
import bt.android.elixir.action.LaunchActivityAction;
import bt.android.elixir.action.LaunchElixirAction;
import bt.android.elixir.app.ElixirActivity;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.packages.PackagesHelper;
import bt.android.elixir.util.ApiUtil;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.SlotValue;
import bt.android.elixir.widget.type.AppLauncherType;

public class AppLauncherInstance extends AbstractInstance
{
	protected ComponentName componentName;
	
	public AppLauncherInstance(ComponentName componentName)
	{
		this.componentName = componentName;
	}
	
	@Override
	public SlotId getId()
	{
		// Example: package "pkg" and class "pkg.Main" give the key "pkg|pkg.Main".
		return new SlotId(AppLauncherType.INSTANCE, componentName.getPackageName() + "|" + componentName.getClassName());
	}

	@Override
	public SlotValue getValue(final Context context, final SlotValue oldValue, long maxTime)
	{
		// Building on oldValue lets a label, icon and intent resolved earlier be reused instead of
		// looked up again.
		final SlotValue result = new SlotValue(oldValue);
		final PackagesHelper pHelper = Helpers.getPackages(context);
		
		if (result.label == null || result.label.length() == 0)
		{
			final CharSequence title = pHelper.getActivityName(componentName);
			result.setLabel(title);
		}
		
		// refresh icon if default
		if (result.image == null || result.image.hasImageRes(android.R.drawable.sym_def_app_icon))
		{
			ImageData imageData = new ImageData(null, android.R.drawable.sym_def_app_icon);
			// From API 8 the icon is referenced by URI; older platforms load the Drawable and pass
			// a bitmap.
			if (ApiUtil.hasApi(8))
			{
				final Uri uri = pHelper.getActivityIconUri(componentName);
				if (uri != null)
				{
					imageData = new ImageData(uri);
				}
			}
			else
			{
				final Drawable fullImage = pHelper.getActivityIcon(componentName);
				if (fullImage != null)
				{
					// Drawables that are not bitmaps keep the default icon and so cause a retry.
					if (fullImage instanceof BitmapDrawable)
					{
						Bitmap bitmap = ((BitmapDrawable) fullImage).getBitmap();
						final Bitmap.Config conf = bitmap.getConfig();
						// Bitmaps that are not ARGB_8888 or exceed 72 px on either side are
						// redrawn; for example, a 96x96 icon is scaled down to 72x72.
						if (conf != Bitmap.Config.ARGB_8888 || bitmap.getWidth() > 72 || bitmap.getHeight() > 72)
						{
							imageData = createFromBitmap(bitmap);
						}
						else
						{
							imageData = new ImageData(bitmap);
						}
					}
				}
			}
			
			// A default icon marks the value for retry, which WidgetUpdateTask turns into an alarm
			// at most 60 s away.
			if (imageData.hasImageRes(android.R.drawable.sym_def_app_icon))
			{
				Log.i("Elixir", "Refresh is needed for: " + componentName);
				result.refreshNeeded = true;
			}
				
			result.setImage(imageData);
		}
		
		if (result.intent == null)
		{
			// The app's own ElixirActivity is launched through LaunchElixirAction; any other
			// activity uses a generic launch action with the resolved label.
			Action action = componentName.getClassName().equals(ElixirActivity.class.getName()) ? new LaunchElixirAction() : new LaunchActivityAction(result.label, componentName.getPackageName(), componentName.getClassName());
			final PendingIntent intent = action.generatePendingIntent(context, this);
			result.setIntent(intent);
		}
		
		return result;
	}
	
	/**
	 * Scales the whole source into a 72x72 ARGB_8888 bitmap without keeping its aspect ratio, so
	 * 96x48 is stretched; running out of memory falls back to the default icon, which then
	 * triggers a retry.
	 */
	protected ImageData createFromBitmap(final Bitmap fullImage)
	{
		final int iconW = 72;
		final int iconH = 72;
		
		ImageData imageData;
		try
		{
			final Bitmap iconBitmap = Bitmap.createBitmap(iconW, iconH, Bitmap.Config.ARGB_8888);
			final Canvas canvas = new Canvas(iconBitmap);
		    final Paint paint = new Paint();
		    paint.setAlpha(255);
		    paint.setAntiAlias(true);
		    
		    final Rect srcRect = new Rect(0, 0, fullImage.getWidth(), fullImage.getHeight());
		    final Rect destRect = new Rect(0, 0, iconW, iconH);
		    
		    canvas.drawBitmap(fullImage, srcRect, destRect, paint);
		    
			imageData = new ImageData(iconBitmap);
		}
		catch (OutOfMemoryError oome)
		{
			Log.i("Elixir", oome.getMessage(), oome);
			
			imageData = new ImageData(null, android.R.drawable.sym_def_app_icon);
		}

		return imageData;
	}
}
