/*
 * Finds generated resource ids by field name through reflection on the app's R classes.
 */
package bt.android.elixir.util;

import bt.android.elixir.R;

import java.lang.reflect.Field;

public class ResourceUtil {
	/**
	 * An unknown name gives null here, while the drawable, layout and string lookups wrap the
	 * failure in a RuntimeException.
	 */
	public static Integer getIdByName(final String name) {
		Integer result = null;
		
		try {
			Field field = R.id.class.getDeclaredField(name);

            // The fields are static, so no instance is passed.
            result = field.getInt(null);
		}
		catch (Exception e) {
		}
		
		return result;
	}
	
	public static int getDrawableByName(final String name) {
		try
		{
		    final Field field = R.drawable.class.getDeclaredField(name);
	
		    return field.getInt(null);
		}
		catch (Exception e)
		{
		    throw new RuntimeException(e);
		}
	}
	
	public static int getLayoutByName(final String name) {
		try
		{
		    final Field field = R.layout.class.getDeclaredField(name);
	
		    return field.getInt(null);
		}
		catch (Exception e)
		{
		    throw new RuntimeException(e);
		}
	}
	
	public static int getStringByName(final String name) {
		try
		{
		    final Field field = R.string.class.getDeclaredField(name);
	
		    return field.getInt(null);
		}
		catch (Exception e)
		{
		    throw new RuntimeException(e);
		}
	}
}
