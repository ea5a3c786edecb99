/*
 * Maps a two-way on/off control onto Switch's integer state model and adds two transitional
 * states. Subclasses implement setState(boolean) and supply images. The int setState, getNextState
 * and the generateStateData methods translate between ints, booleans and StateData, which carries
 * an image and localized on, off or unknown text.
 */
package bt.android.elixir.helper;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.Utils;

/**
 * Pseudo-switch implementation (on-off states), with support for transitional states (turning-on, turning-off).
 */
public abstract class OnOffSwitch extends Switch {
	/**
	 * Off state
	 */
	public static final int STATE_OFF = 0;
	/**
	 * On state
	 */
	public static final int STATE_ON = 1;
	/**
	 * Turning on state
	 */
	public static final int STATE_TURNING_ON = 2;
	/**
	 * Turning off state
	 */
	public static final int STATE_TURNING_OFF = 3;

	/**
	 * @param context Activity/context handle
	 */
	protected OnOffSwitch(Context context) {
		super(context);
	}

	/**
	 * @return true if the switch is "on"
	 */
	public boolean isOn() {
		return getState() == STATE_ON;
	}

	@Override
	public void setState(int state) {
		// Only STATE_ON means on; STATE_TURNING_ON and any other value switch it off.
		setState(state == STATE_ON);
	}
	
	/**
	 * @param state new state
	 */
	abstract public void setState(boolean state);

	@Override
	public int getNextState() {
		int s = getState();
		// ON, TURNING_OFF or any unlisted value toggles to OFF; OFF, TURNING_ON and STATE_UNKNOWN
		// toggle to ON.
		return s != STATE_OFF && s != STATE_TURNING_ON && s != STATE_UNKNOWN ? STATE_OFF : STATE_ON;
	}

	@Override
	public CharSequence getStateChangeMessage(int state) {
		// Any state other than STATE_ON gets the turning-off message.
		return context.getText(state == STATE_ON ? R.string.switch_turning_on : R.string.switch_turning_off);
	}

	protected int generateStateFromBoolean(boolean state) {
		return state ? STATE_ON : STATE_OFF;
	}

	protected int generateStateFromBooleanString(String state) {
		// "1" is on, "0" is off, and any other string is unknown.
		return Utils.equals(state, "1") ? STATE_ON : (Utils.equals(state, "0") ? STATE_OFF : STATE_UNKNOWN);
	}
	
	protected StateData generateOnStateData(ImageData image) {
		return new StateData(STATE_ON, image, context.getText(R.string.boolean_on));
	}

	protected StateData generateOffStateData(ImageData image) {
		return new StateData(STATE_OFF, image, context.getText(R.string.boolean_off));
	}

	protected StateData generateUnknownStateData(ImageData image) {
		return new StateData(STATE_UNKNOWN, image, context.getText(R.string.unknown));
	}
	
	protected StateData generateStateData(int state, ImageData onImage, ImageData offImage) {
		// The transitional states reuse the settled images, and unknown shows the off image.
		return generateStateData(state, onImage, onImage, offImage, offImage, offImage);
	}

	protected StateData generateStateData(int state, ImageData onImage, ImageData offImage, ImageData unknownImage) {
		return generateStateData(state, onImage, onImage, offImage, offImage, unknownImage);
	}
	
	protected StateData generateStateData(int state, ImageData onImage, ImageData turningOffImage, ImageData offImage,
			ImageData turningOnImage, ImageData unknownImage) {
		// A transitional state is labelled with the state it is leaving: turning on reads as off
		// and turning off reads as on, each with its own image.
		switch(state) {
			case STATE_ON: return generateOnStateData(onImage);
			case STATE_OFF: return generateOffStateData(offImage);
			case STATE_TURNING_ON: return generateOffStateData(turningOnImage);
			case STATE_TURNING_OFF: return generateOnStateData(turningOffImage);
			default: return generateUnknownStateData(unknownImage);
		}
	}
}
