package bt.android.elixir.util;

public class Utils {
	/**
	 * Null-safe equality in which two nulls count as equal.
	 */
	public static boolean equals(Object o1, Object o2) {
		if (o1 == null && o2 == null) {
			return true;
		}
		
		if (o1 == null || o2 == null) {
			return false;
		}
		
		return o1.equals(o2);
	}
	
	/**
	 * Returns whether a string is null or an empty string.
	 * @param value the string to test
	 * @return <code>true</code> if the value is null or an empty string <code>""</code>
	 */
	public static boolean isEmpty(CharSequence value) {
		return value == null || value.length() == 0;
	}
	
	/**
	 * Returns whether a string is not null and not an empty string.
	 * @param value the string to test
	 * @return <code>true</code> if the value is not null and not an empty string <code>""</code>
	 */
	public static boolean notEmpty(CharSequence value) {
		return !isEmpty(value);
	}
	
	/**
	 * Returns the first not null object or <code>null</code>.
	 * @param objects objects to evaluate
	 * @return the first object that is not <code>null</code>
	 */
	public static <T> T coalesce(T... objects) {
		for (T object : objects) {
			if (object != null) {
				return object; 
			}
		}
		
		return null;
	}
	
	/**
	 * True when any bit of flag is set in value, not necessarily all; e.g. value 4 and flag 6 give
	 * true.
	 */
	public static boolean hasFlag(int value, int flag) {
		return (value & flag) > 0;
	}
}
