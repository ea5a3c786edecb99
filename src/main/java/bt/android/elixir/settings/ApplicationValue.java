/*
 * Stores an activity's package and class names as plain strings so the pair can be serialized. A
 * new ComponentName is built from them on each getComponentName call.
 */
package bt.android.elixir.settings;

import android.content.ComponentName;

import java.io.Serializable;

public class ApplicationValue implements Serializable {
	
	/**
	 * A fixed id keeps earlier serialized instances readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 7324363803165076553L;

	protected String packageName;
	protected String className;


	public ApplicationValue(String _packageName, String _className) {
		this.packageName = _packageName;
		this.className = _className;
	}
	
	public ApplicationValue(ComponentName componentName) {
		this(componentName.getPackageName(), componentName.getClassName());
	}

	public String getPackageName() {
		return packageName;
	}
	
	public String getClassName() {
		return className;
	}
	
	public ComponentName getComponentName() {
		return new ComponentName(packageName, className);
	}
	
}
