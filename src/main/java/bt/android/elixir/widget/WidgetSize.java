/*
 * Holds a widget's column and row count and maps it to the provider class name, so 4x1 gives
 * "bt.android.elixir.widget.Widget4x1Provider".
 */
package bt.android.elixir.widget;

public class WidgetSize
{
	public int columns;
	public int rows;

	public WidgetSize(int columns, int rows)
	{
		this.columns = columns;
		this.rows = rows;
	}

	public String getProviderClassName()
	{
		return "bt.android.elixir.widget.Widget" + this.columns + "x" + this.rows + "Provider";
	}
}
