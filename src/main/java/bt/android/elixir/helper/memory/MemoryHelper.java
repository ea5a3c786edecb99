/*
 * Contract for reading device memory data, memory limits and related launch actions.
 */
package bt.android.elixir.helper.memory;

import bt.android.elixir.action.Action;

import java.util.List;

public interface MemoryHelper {
	
	MemoryData getMemoryData();
	
	String getMemoryLimit();
	
	String getMaxMemoryForVM();

	List<Action> getActions();

}
