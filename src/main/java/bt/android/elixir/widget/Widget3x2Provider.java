/*
 * Adds nothing; all behaviour is inherited from AbstractWidgetProvider.
 */
package bt.android.elixir.widget;

public class Widget3x2Provider extends AbstractWidgetProvider {

}
