/*
 * Maps icon keys to PNG files under elixir/skin/iconpack/<pack> on external storage. getFile and
 * hasImage resolve one key to <key>.png, getImage swaps an ImageData for the pack file when that
 * file exists and is readable, getPacks lists pack directories, and createPack makes one. Every
 * method except getFile first asks StorageUtil whether external storage can be read or saved.
 */
package bt.android.elixir.skin;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import bt.android.elixir.R;
import bt.android.elixir.util.ApiUtil;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.Utils;
import bt.android.elixir.util.notification.NotificationHelper;
import bt.android.util.StorageUtil;

import java.io.File;
import java.util.LinkedList;

public class IconPack
{
	public static File getFile(String iconPack, String key)
	{
		File directory = StorageUtil.getExternalDirectory("elixir/skin/iconpack/" + iconPack, false);
		return new File(directory, key + ".png");
	}

	/**
	 * Returns the given data unchanged when the pack name or key is empty, storage is unreadable,
	 * or the file is missing; e.g. pack "dark" and key "wifi_on" look for
	 * elixir/skin/iconpack/dark/wifi_on.png.
	 */
	public static ImageData getImage(String iconPack, ImageData data)
	{
		if (Utils.notEmpty(iconPack))
		{
			String key = data.iconPackKey;
			if (Utils.notEmpty(key) && StorageUtil.canReadExternalFile())
			{
				File directory = StorageUtil.getExternalDirectory("elixir/skin/iconpack/" + iconPack, false);
				File file = new File(directory, key + ".png");
				if (file.exists() && file.canRead())
				{
					if (ApiUtil.hasApi(Build.VERSION_CODES.FROYO))
					{
						return new ImageData(Uri.fromFile(file));
					}
					return new ImageData(Uri.parse(file.getAbsolutePath()));
				}
			}
		}
		return data;
	}

	public static boolean hasImage(String iconPack, String key)
	{
		if (StorageUtil.canReadExternalFile())
		{
			File directory = StorageUtil.getExternalDirectory("elixir/skin/iconpack/" + iconPack, false);
			if (directory.exists())
			{
				File file = new File(directory, key + ".png");
				if (file.exists() && file.canRead())
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Only subdirectories count as packs and plain files are skipped; the list is empty when
	 * storage is unreadable or the iconpack directory is absent.
	 */
	public static LinkedList<String> getPacks()
	{
		LinkedList<String> packs = new LinkedList<String>();
		if (StorageUtil.canReadExternalFile())
		{
			File directory = StorageUtil.getExternalDirectory("elixir/skin/iconpack", false);
			if (directory.exists())
			{
				for (File file : directory.listFiles())
				{
					if (file.isDirectory())
					{
						packs.add(file.getName());
					}
				}
			}
		}

		return packs;
	}

	public static void createPack(Context context, String pack)
	{
		if (StorageUtil.canSaveExternalFile())
		{
			// Passes true where the read paths pass false; if the directory still does not exist
			// afterwards, a toast shows its path.
			File directory = StorageUtil.getExternalDirectory("elixir/skin/iconpack/" + pack, true);
			if (!directory.exists())
			{
				NotificationHelper.notifyToast(context, context.getString(R.string.not_cant_create_directory, directory.getAbsolutePath()), true);
			}
		}
		else
		{
			NotificationHelper.notifyToast(context, R.string.not_no_external_storage, true);
		}
	}
}
