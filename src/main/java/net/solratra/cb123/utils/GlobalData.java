/*
 * Keeps app-wide values in the application's default SharedPreferences: the login token, a JSON
 * list of protocols looked up by type, and the time a code was last fetched. A lazily created
 * singleton holds the application reference. Each accessor reopens the preferences, and each write
 * is saved synchronously with commit.
 */
package net.solratra.cb123.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.solratra.cb123.application.App;
import net.solratra.cb123.model.response.ProtocolResult;

public class GlobalData {

	private static GlobalData mInstance;
	private final App mApplication;

	public static String magic_number = "1234567j";

	private GlobalData() {
		mApplication = App.getInstance();
	}

	public static GlobalData getInstance() {
		if (mInstance == null) {
			mInstance = new GlobalData();
		}

		return mInstance;
	}

	public String getToken() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mApplication);
		// With the debug flag set, the fixed substring in the stored token is replaced by
		// magic_number before it is returned. Otherwise the token is returned as stored, or empty
		// if none was saved.
		if (App.getInstance().DEBUG_FLAG) {
			return (sp.getString("token", "")).replace("9b8359ec", GlobalData.magic_number);
		}
		return (sp.getString("token", ""));
	}

	public void saveToken(String token) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mApplication);
		sp.edit().putString("token", token).commit();
	}

	public void saveProtocols(List<ProtocolResult> protocols) {
		// A null or empty list is ignored, so any previously saved list stays in place.
		if (protocols == null || protocols.size() == 0) {
			return;
		}
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mApplication);
		sp.edit().putString("protocols", JsonUtils.objectToStr(protocols)).commit();
	}

	public ProtocolResult getProtocol(String type) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mApplication);
		String protocolsJson = sp.getString("protocols", "");
		if (protocolsJson == null || "".equals(protocolsJson)) {
			return null;
		}
		// Parses the JSON that saveProtocols wrote and returns null when nothing is stored or
		// parsing yields no entries.
		List<ProtocolResult> protocols = JsonUtils.jsonToObject(protocolsJson,
				new TypeToken<List<ProtocolResult>>() {
				}.getType());
		if (protocols == null || protocols.size() == 0) {
			return null;
		}
		// A null type would throw here, so callers must pass one. The first entry with a matching
		// type wins, and null means no match.
		for (ProtocolResult pr : protocols) {
			if (type.equals(pr.type)) {
				return pr;
			}
		}
		return null;
	}

	public Long getCodeTime() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mApplication);
		// Returns 0 when no time has been saved.
		return sp.getLong("code_get_time", 0);
	}

	public void saveCodeTime(Long time) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mApplication);
		sp.edit().putLong("code_get_time", time).commit();
	}
}
