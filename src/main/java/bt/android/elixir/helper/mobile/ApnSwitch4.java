/*
 * Turns mobile data on and off by renaming APN rows in the telephony carriers provider. Turning it
 * off appends a suffix to each chosen row's apn and to every non-mms token of its type; turning it
 * on strips the suffix from every row that carries it. The switch reads as on only when the
 * mobile_data secure setting is positive and no suffixed row is counted. Before disabling, the
 * preferred APN id is stored in preferences, and each change ends with a broadcast of ACTION.
 */
package bt.android.elixir.helper.mobile;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;

import bt.android.elixir.R;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.OnOffSwitch;
import bt.android.elixir.helper.StateData;
import bt.android.elixir.util.ImageData;
import bt.android.util.IntentUtil;
import bt.android.util.pref.PreferencesUtil;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

public class ApnSwitch4 extends OnOffSwitch {

    private static final String ID = "_id";
    
    private static final String TYPE = "type";

    private static final String APN = "apn";
    
    /** Database suffix used to disable APN */
    private static final String SUFFIX = "-elixir";

    /**
     * In these LIKE patterns the apn must end with the suffix, while the type may contain it
     * anywhere because it is a comma list such as "default-elixir,mms".
     */
    private static final String DB_LIKE_SUFFIX = "%"+SUFFIX;
    
    private static final String DB_LIKE_TYPE_SUFFIX = "%"+SUFFIX+"%";

    protected static final Uri CONTENT_URI = Uri.parse("content://telephony/carriers");
    protected static final Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");

    protected static String PROP_APN_PREFERRED_APN = "_apn_preferred_apn";

    public static String ACTION = "bt.android.elixir.actions.MOBILE_DATA_SWITCH";

    private ContentResolver contentResolver;

    /**
     * While this is false, disabling touches only rows whose current column is set.
     */
    private boolean mDisableAll = false;
	
	protected ApnSwitch4(Context context) {
		super(context);
		contentResolver = context.getContentResolver();
	}

	@Override
	public Integer getRequirements() {
		// Without telephony, this returns the telephony requirement string instead of the parent's
		// requirements.
		return (Helpers.getMobile(context).hasTelephony() ? super.getRequirements() : Integer.valueOf(R.string.requirement_telephony));
	}

	@Override
	public int getState() {
		// A failed count query returns -1, which also counts as no disabled rows.
		return generateStateFromBoolean(getMobileDataSettings() > 0 && countDisabledApns() <= 0);
	}
	
	@Override
	public StateData getStateData() {
		return generateStateData(getState(),
			new ImageData("mobile_data_on", R.drawable.mobile_data_on),
			new ImageData("mobile_data_off", R.drawable.mobile_data_off));
	}

	@Override
	public boolean canChangeState() {
		// The setting defaults to -1 when absent, so the switch cannot change state on a device
		// without it.
		return getMobileDataSettings() > 0;
	}
	
	@Override
	public void setState(boolean on) {
		if (on) {
			enableAllInDb();
		} else {
			// The preferred APN is read before the rows are renamed; -1 is stored when no
			// preferred row is returned.
			long preferredApnId = getPreferredApn();
			disableAllInDb();
			PreferencesUtil.putLong(context, PROP_APN_PREFERRED_APN, preferredApnId);
		}
		Intent intent = new Intent(ACTION);
		context.sendBroadcast(intent);
	}

	@Override
	public boolean canOpenSettings() {
		return true;
	}
	
	@Override
	public void openSettings() {
		Intent intent = IntentUtil.generateActionIntent(Settings.ACTION_WIRELESS_SETTINGS);
		context.startActivity(intent);
	}

	private int getMobileDataSettings() {
		return Settings.Secure.getInt(contentResolver, "mobile_data", -1);
	}

	private int countDisabledApns() {
		return executeCountQuery("apn like ? or type like ?", new String[] { DB_LIKE_SUFFIX, DB_LIKE_TYPE_SUFFIX });
	}

	private int executeCountQuery(String whereQuery, String[] whereParams) {
		Cursor cursor = null;
		try {
			cursor = contentResolver.query(CONTENT_URI, new String[] { "count(*)" }, whereQuery, whereParams, null);
			// Returns -1 when the provider gives no cursor or an empty one, and the cursor is
			// closed either way.
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getInt(0);
			} else {
				return -1;
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	private void enableAllInDb() {
		List<ApnData> apns = getDisabledApns();
		enableApnList(apns);
	}

	private void disableAllInDb() {
		List<ApnData> apns = getEnabledApns();
		if (!apns.isEmpty()) {
			disableApnList(apns);
		}
	}

	private List<ApnData> getEnabledApns() {
		// Selects rows whose type is null or is not exactly mms in any case. A type such as
		// "default,mms" still matches, but a row with only mms is left alone.
		String query = "(not lower(type)='mms' or type is null)";
		if (!mDisableAll) {
			query += " and current is not null";
		}
		return selectApnInfo(query, null);
	}

	private List<ApnData> getDisabledApns() {
		return selectApnInfo("apn like ? or type like ?", new String[] { DB_LIKE_SUFFIX, DB_LIKE_TYPE_SUFFIX });
	}

	private void enableApnList(List<ApnData> apns) {
		for (ApnData apnInfo : apns) {
			ContentValues values = new ContentValues();
			values.put(APN, removeSuffix(apnInfo.apn));

			String newApnType = removeComplexSuffix(apnInfo.type);
			// A type of just "-elixir" strips to "" and is written back as NULL, which reverses
			// addComplexSuffix turning a null type into the bare suffix.
			if ("".equals(newApnType)) {
				values.putNull(TYPE);
			} else {
				values.put(TYPE, newApnType);
			}
			contentResolver.update(CONTENT_URI, values, ID + "=?", new String[] { String.valueOf(apnInfo.id) });
		}
	}

	private void disableApnList(List<ApnData> apns) {
		for (ApnData apnInfo : apns) {
			ContentValues values = new ContentValues();
			values.put(APN, addSuffix(apnInfo.apn));
			values.put(TYPE, addComplexSuffix(apnInfo.type));
			contentResolver.update(CONTENT_URI, values, ID + "=?", new String[] { String.valueOf(apnInfo.id) });
		}
	}

	private List<ApnData> selectApnInfo(String whereQuery, String[] whereParams) {
		Cursor cursor = null;
		try {
			// The column order ID, APN, TYPE is the order in which createApnList reads values by
			// index.
			cursor = contentResolver.query(CONTENT_URI, new String[] { ID, APN, TYPE }, whereQuery, whereParams, null);
			if (cursor == null) {
				// A null cursor yields an empty immutable list, so callers can iterate without
				// checking.
				return Collections.emptyList();
			}
			return createApnList(cursor);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	public static String addSuffix(String currentName) {
		return (currentName == null) ? SUFFIX : (currentName + SUFFIX);
	}
	
	/**
	 * Example: "default, supl,mms" becomes "default-elixir,supl-elixir,mms". Tokens are trimmed,
	 * mms tokens stay unchanged, and a null type becomes the bare suffix.
	 */
	public String addComplexSuffix(String complexString) {
	    if (complexString != null) {
	        StringBuilder builder = new StringBuilder(complexString.length());
	        StringTokenizer tokenizer = new StringTokenizer(complexString, ",");
	        
	        while (tokenizer.hasMoreTokens()) {
                String str = tokenizer.nextToken().trim();
	            if ("mms".equals(str)) {
	                builder.append(str);
	            } else {
	                builder.append(ApnSwitch4.addSuffix(str));
	            }
                if (tokenizer.hasMoreTokens()) {
                    builder.append(",");
                }
            }
	        
	        return builder.toString();
	    } else {
	        return SUFFIX;
	    }
    }

    public static String removeSuffix(String currentName) {
        // Expects a non-null name. "internet-elixir" becomes "internet", and a name without the
        // suffix is returned as it is.
        return (currentName.endsWith(SUFFIX)) ? currentName.substring(0, currentName.length() - SUFFIX.length()) : currentName;
	}
    
    /**
     * Reverses addComplexSuffix one token at a time, so "default-elixir,mms" gives "default,mms";
     * null gives an empty string.
     */
    public static String removeComplexSuffix(String complexString) {
        if (complexString != null) {
            StringBuilder builder = new StringBuilder(complexString.length());
            StringTokenizer tokenizer = new StringTokenizer(complexString, ",");
            
            while (tokenizer.hasMoreTokens()) {
                String str = tokenizer.nextToken().trim();
                builder.append(ApnSwitch4.removeSuffix(str));
                if (tokenizer.hasMoreTokens()) {
                    builder.append(",");
                }
            }
            
            return builder.toString();
        } else {
            return "";
        }
	}

	private List<ApnData> createApnList(Cursor cursor) {
		List<ApnData> result = new LinkedList<ApnData>();
		while (cursor.moveToNext()) {
			result.add(new ApnData(cursor.getLong(0), cursor.getString(1), cursor.getString(2)));
		}
		return result;
	}

	private long getPreferredApn() {
		// Returns the id of the first row from the preferred-APN URI, or -1 if there is none.
		Cursor cursor = contentResolver.query(PREFERRED_APN_URI, new String[] { ID }, null, null, null);
		try {
			return ((cursor != null && cursor.moveToFirst()) ? cursor.getLong(0) : -1);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
