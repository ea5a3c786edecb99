package bt.android.elixir.helper.mobile;

/**
 * One row of the APN table: its id, apn name and type, as ApnSwitch4 reads and rewrites them.
 */
class ApnData {
	long id;
	String apn;
	String type;
	
	/**
	 * The fields are package-visible and not final, so they can be changed in place.
	 */
	ApnData(long id, String apn, String type) {
		this.id = id;
		this.apn = apn;
		this.type = type;
	}
}
