/*
 * Adds nothing; all behaviour is inherited from AbstractWidgetProvider.
 */
package bt.android.elixir.widget;

public class Widget4x3Provider extends AbstractWidgetProvider {

}
