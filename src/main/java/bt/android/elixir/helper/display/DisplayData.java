package bt.android.elixir.helper.display;

/**
 * Display properties as display-ready strings, except the pixel sizes.
 */
public interface DisplayData {
	
	/**
	 * @return The logical density of the display. This is a scaling factor 
	 * for the Density Independent Pixel unit, where one DIP is one pixel on
	 * an approximately 160 dpi screen (for example a 240x320, 1.5"x2" screen),
	 * providing the baseline of the system's display. Thus on a 160dpi screen
	 * this density value will be 1.0; on a 120 dpi screen it would be 0.75;
	 * etc.
	 */
	public String getDensity();
	
	/**
	 * @return The screen density expressed as dots-per-inch. 
	 */
	public String getDensityDpi();
	
	/**
	 * @return A scaling factor for fonts displayed on the display. This is the
	 * same as getDensity(), except that it may be adjusted in smaller increments
	 * at runtime based on a user preference for the font size.
	 */
	public String getScaledDensity();
	
	/**
	 * @return The height of the display in pixels. 
	 */
	public int getHeightPixels();
	
	/**
	 * @return The width of the display in pixels. 
	 */
	public int getWidthPixels();
	
	/**
	 * @return The exact physical pixels per inch of the screen in the X dimension.
	 */
	public String getXDpi();
	
	/**
	 * @return The exact physical pixels per inch of the screen in the Y dimension.
	 */
	public String getYDpi();
	
	/**
	 * @return The pixel format of the raw pixel data.
	 * @see android.graphics.PixelFormat
	 */
	public String getPixelFormat();
	
	/**
	 * @return Returns the rate at which the display is currently being refreshed,
	 * in frames per second.
	 */
	public String getRefreshRate();
	
	/**
	 * @return The rotation of the display relative to its natural orientation,
	 * as readable text in degrees, or null if it isn't available.
	 */
	public String getRotation();

}
