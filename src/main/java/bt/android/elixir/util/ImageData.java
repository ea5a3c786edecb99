/*
 * Holds one image in one of four forms (drawable, bitmap, URI, or a resource id tagged with an
 * icon-pack key) and draws it into an ImageView or a widget's RemoteViews. Before drawing, the
 * icon-pack id stored under globalIconPackPref is passed together with this object to
 * IconPack.getImage, and the ImageData returned is what gets shown. The fill helpers check the
 * forms in a fixed order and use the first one that is set.
 */
package bt.android.elixir.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RemoteViews;

import bt.android.elixir.skin.IconPack;
import bt.android.util.pref.PreferencesUtil;

public class ImageData {
	/**
	 * Preference key of the chosen icon pack; when it is unset, null is passed on to
	 * IconPack.getImage.
	 */
	protected static String PROP_ICON_PACK = "globalIconPackPref";
	
	public Drawable imageDrawable;
	public Bitmap imageBitmap;
	public Uri imageUri;
	public Integer imageRes;
	/**
	 * Set only by the resource constructor, together with imageRes.
	 */
	public String iconPackKey;
	
	public ImageData(Drawable imageDrawable) {
		this.imageDrawable = imageDrawable;
	}
	public ImageData(Bitmap imageBitmap) {
		this.imageBitmap = imageBitmap;
	}
	public ImageData(String iconPackKey, Integer imageRes) {
		this.iconPackKey = iconPackKey;
		this.imageRes = imageRes;
	}
	public ImageData(Uri imageUri) {
		this.imageUri = imageUri;
	}
	
	public void fillImageView(ImageView iv) {
		final String iconPack = PreferencesUtil.getString(iv.getContext(), PROP_ICON_PACK, null);
		
		fillImageView(IconPack.getImage(iconPack, this), iv);
	}
	
	/**
	 * Order is drawable, bitmap, URI, then resource id; if none is set the view is left unchanged.
	 * An out-of-memory error is logged and not rethrown, leaving the view as it was.
	 */
	private static void fillImageView(ImageData imageData, ImageView iv) {
		try {
			if (imageData.imageDrawable != null) {
				iv.setImageDrawable(imageData.imageDrawable);
			}
			else if (imageData.imageBitmap != null) {
				iv.setImageBitmap(imageData.imageBitmap);
			}
			else if (imageData.imageUri != null) {
				iv.setImageURI(imageData.imageUri);
			}
			else if (imageData.imageRes != null) {
				iv.setImageResource(imageData.imageRes);
			}
		} catch (OutOfMemoryError e) {
			Log.e("Elixir", e.getMessage(), e);
		}
	}
	
	public void fillRemoteViews(Context context, RemoteViews remoteViews, int imageViewId) {
		final String iconPack = PreferencesUtil.getString(context, PROP_ICON_PACK, null);
		
		fillRemoteViews(IconPack.getImage(iconPack, this), remoteViews, imageViewId);
	}
	
	/**
	 * RemoteViews has no drawable setter, so only the bitmap, URI and resource forms apply, and a
	 * drawable-only object sets nothing.
	 */
	private static void fillRemoteViews(ImageData imageData, RemoteViews remoteViews, int imageViewId) {
		if (imageData.imageBitmap != null) {
			remoteViews.setImageViewBitmap(imageViewId, imageData.imageBitmap);
		}
		else if (imageData.imageUri != null) {
			remoteViews.setImageViewUri(imageViewId, imageData.imageUri);
		}
		else if (imageData.imageRes != null) {
			remoteViews.setImageViewResource(imageViewId, imageData.imageRes);
		}
	}
	
	/**
	 * True only when both ids are non-null and equal; two nulls give false.
	 */
	public boolean hasImageRes(Integer imageRes) {
		return this.imageRes != null && imageRes != null && this.imageRes.equals(imageRes);
	}
	
	/**
	 * Returns the stored drawable or loads one from imageRes; the bitmap and URI forms give null,
	 * as does a load that runs out of memory.
	 */
	public Drawable getDrawable(Context context) {
		Drawable drawable = null;
		
		if (imageDrawable != null) {
			drawable = imageDrawable;
		}
		else if (imageRes != null) {
			final Resources res = context.getResources();
			if (res != null) {
				try {
					drawable = res.getDrawable(imageRes);
				}
				catch (OutOfMemoryError e) {
					Log.e("Elixir", e.getMessage(), e);
				}
			}
		}
		
		return drawable;
	}
	
	@Override
	public int hashCode() {
		// Follows the same order as toString: fixed 1 for a drawable, 3 for a bitmap, the URI's
		// own hash, the resource id itself, or 0 when empty.
		return imageDrawable != null ? 1 : imageBitmap != null ? 3 : imageUri != null ? imageUri.hashCode() : imageRes != null ? imageRes : 0;
	}
	
	@Override
	public String toString() {
		return imageDrawable != null ? "drawable" : imageBitmap != null ? "bitmap" : imageUri != null ? "uri" : imageRes != null ? Integer.toString(imageRes) : "empty";
	}
}
