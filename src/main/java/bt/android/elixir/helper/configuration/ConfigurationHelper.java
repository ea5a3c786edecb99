/*
 * Interface for turning the device's current configuration into display text, with one getter per
 * setting. The implementations in this package return a localized label, the raw number, or null
 * for a setting they do not read.
 */
package bt.android.elixir.helper.configuration;

public interface ConfigurationHelper {
    public String getFontScale();
    public CharSequence getHardKeyboardHidden();
    public CharSequence getKeyboard();
    public CharSequence getKeyboardHidden();
    public String getMcc();
    public String getMnc();
    public String getLocale();
    public CharSequence getNavigation();
    public CharSequence getNavigationHidden();
    public CharSequence getOrientation();
    public CharSequence getScreenLayoutLong();
    public CharSequence getScreenLayoutSize();
    public CharSequence getTouchscreen();
    public CharSequence getUiNight();
    public CharSequence getUiType();
}
