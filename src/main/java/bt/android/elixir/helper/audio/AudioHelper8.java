/*
 * Extends AudioHelper7 so that SCO availability off call is reported as yes/no text instead of
 * null.
 */
package bt.android.elixir.helper.audio;

import android.content.Context;

import bt.android.elixir.util.StringUtil;

public class AudioHelper8 extends AudioHelper7 {

	public AudioHelper8(Context context) {
		super(context);
	}
	
	@Override
	public CharSequence isBluetoothScoAvailableOffCall() {
		return StringUtil.getYesNoText(context, manager.isBluetoothScoAvailableOffCall());
	}

}
