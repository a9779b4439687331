/*
 * Keeps a logged-in user's profile in a private preferences store and mirrors it as a JSON file on
 * external storage, so that a profile missing from preferences can be restored from the file.
 * getUserInfo reads preferences first. When the stored id is 0, it falls back to
 * getUserInfoFromSD, and any profile found there goes back through saveUserInfo, which rewrites
 * both copies. Per-user score and achievement strings live in separate stores, keyed by a prefix
 * plus the numeric user id. A "game" store holds a user-agent string and a cached recommendation
 * JSON, which getRecommendList returns with many per-game fields stripped.
 */
package com.cyrerel.utils.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.cyrerel.beans.UserInfo;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户登录信息管理类
 * 
 */
public class PreferenceUtil {
	// 用户信息部分
	private static final String StoreUserData = "user";
	/**
	 * Name of the score store and also its key prefix, so user 42's score sits under "score42".
	 */
	private static final String StoreScoreData = "score";
	/**
	 * Name of the achievement store; its keys use the ACHIEVE prefix instead of this name.
	 */
	private static final String StoreAchieveData = "achieve";

	// 用户信息缓存字段
	private static final String USER_ID = "userId";
	private static final String ACCOUNT = "account";
	private static final String NICKNAME = "nickname";
	private static final String LOGIN_IMSI = "loginImsi";
	private static final String PHONE_NUMBER = "phoneNumber";
	/**
	 * Appended to the external storage root; the write, read and delete of the file copy all build
	 * the same path from it.
	 */
	public static final String USER_FILE_PATH = "//egame//userinfo.txt";

	// 普通缓存字段
	private static final String ACHIEVE = "achieveIds";
	/**
	 * This flag is kept in the user store, not the game store, so clearUserData resets it to
	 * "first time" as well.
	 */
	private static final String FRIST_WEB = "fristWeb";

	// 游戏信息部分
	public static final String SHARED_GAME = "game";

	public static final String SHARE_UA = "UA";

	public static final String SHARE_RECOMMEND_LIST = "gameRecommend";

	// 获取用户信息
	public static UserInfo getUserInfo(Context context) {
		SharedPreferences share = context.getSharedPreferences(StoreUserData,
				Context.MODE_PRIVATE);
		// 0 is what comes back when no id is stored, and it stands for "no user cached".
		int userId = share.getInt(USER_ID, 0);
		UserInfo userInfo = null;
		if (userId != 0) {
			String account = share.getString(ACCOUNT, "");
			String nickname = share.getString(NICKNAME, "");
			String imsi = share.getString(LOGIN_IMSI, "");
			String phoneNumber = share.getString(PHONE_NUMBER, "");
			userInfo = new UserInfo(userId, account, nickname, imsi,
					phoneNumber);
		} else {
			// Reached only when preferences hold no id; a file copy found here is saved back, so
			// the next call is served from preferences.
			UserInfo user = getUserInfoFromSD(context);
			if (user != null) {
				saveUserInfo(context, user);
				userInfo = user;
			}
		}
		// Null when neither preferences nor the file yield a user.
		return userInfo;
	}

	// 保存用户
	public static void saveUserInfo(Context context, UserInfo userInfo) {
		SharedPreferences share = context.getSharedPreferences(StoreUserData,
				Context.MODE_PRIVATE);
		// commit writes synchronously, so the preferences copy is in place before the file copy is
		// written below.
		share.edit().putInt(USER_ID, userInfo.getUserID())
				.putString(ACCOUNT, userInfo.getAccount())
				.putString(NICKNAME, userInfo.getNickname())
				.putString(LOGIN_IMSI, userInfo.getImsi())
				.putString(PHONE_NUMBER, userInfo.getPhoneNumber()).commit();
		// Every save also rewrites the external file, which keeps both copies in step.
		saveUserInfoToSD(context, userInfo);
	}

	// 保存用户信息至SD卡
	public static void saveUserInfoToSD(Context context, UserInfo userInfo) {
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			String sdPath = Environment.getExternalStorageDirectory()
					.getPath();
			String fileName = sdPath + USER_FILE_PATH;
			JSONObject tempObject = new JSONObject();
			try {
				tempObject.put(USER_ID, userInfo.getUserID());
				tempObject.put(ACCOUNT, userInfo.getAccount());
				tempObject.put(NICKNAME, userInfo.getNickname());
				tempObject.put(LOGIN_IMSI, userInfo.getImsi());
				tempObject.put(PHONE_NUMBER, userInfo.getPhoneNumber());
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Stored as UTF-8 text; getUserInfoFromSD reads the whole content back and parses it
			// with JSONObject.
			FileHelper.writeStringToFile(fileName, tempObject.toString(),
					"utf-8");
		} else {
			// Without mounted storage, only the preferences copy exists.
			L.d("没有插入存储卡");
		}
	}

	/**
	 * 从SD卡获取用户信息
	 */
	public static UserInfo getUserInfoFromSD(Context context) {
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		UserInfo user = null;
		if (sdCardExist) {
			String sdPath = Environment.getExternalStorageDirectory()
					.getPath();
			String data = FileHelper.readSDFile(sdPath + USER_FILE_PATH);
			// Null or empty content leaves user null, the same result as unmounted storage.
			if (data != null && !"".equals(data)) {
				try {
					JSONObject jobj = new JSONObject(data);
					// optInt gives 0 for a missing or non-numeric id, so the check below rejects
					// such a file just as it rejects a zero or negative id.
					int userId = jobj.optInt(USER_ID);
					if (userId > 0) {
						String account = jobj.optString(ACCOUNT);
						String nickname = jobj.optString(NICKNAME);
						String imsi = jobj.optString(LOGIN_IMSI);
						String phoneNumber = jobj.optString(PHONE_NUMBER);
						user = new UserInfo(userId, account, nickname, imsi,
								phoneNumber);
					}
				} catch (JSONException exception) {
					exception.printStackTrace();
				}
			}
		}
		return user;
	}

	// 清空用户数据（连同SD卡上的副本）
	public static void clearUserData(Context context) {
		SharedPreferences share = context.getSharedPreferences(StoreUserData,
				Context.MODE_PRIVATE);
		// clear removes every key in the user store, the first-web flag included.
		share.edit().clear().commit();
		// Deleting the file copy keeps getUserInfo from restoring the user out of it afterwards.
		new File(Environment.getExternalStorageDirectory().getPath() + USER_FILE_PATH).delete();
	}

	// 获取缓存的总分值
	public static int getSaveScore(Context context, int userId) {
		SharedPreferences share = context.getSharedPreferences(StoreScoreData,
				Context.MODE_PRIVATE);
		// A user with no saved score gets 0.
		return share.getInt(StoreScoreData + userId, 0);
	}

	// 本地缓存积分
	public static void saveScore(Context context, int userId, int score) {
		SharedPreferences share = context.getSharedPreferences(StoreScoreData,
				Context.MODE_PRIVATE);
		share.edit().putInt(StoreScoreData + userId, score).commit();
	}

	/**
	 * 清空用户积分
	 */
	public static void clearScore(Context context, int userId) {
		SharedPreferences share = context.getSharedPreferences(StoreScoreData,
				Context.MODE_PRIVATE);
		share.edit().remove(StoreScoreData + userId).commit();
	}

	// 获取保存的用户成就id
	public static String getSaveAchieveIds(Context context, int userId) {
		SharedPreferences share = context.getSharedPreferences(
				StoreAchieveData, Context.MODE_PRIVATE);
		// Gives an empty string when nothing is saved for this user; the stored string is returned
		// as is, without parsing.
		return share.getString(ACHIEVE + userId, "");
	}

	// 本地保存成就id
	public static void saveAchieveId(Context context, int userId,
			String achieveIds) {
		SharedPreferences share = context.getSharedPreferences(
				StoreAchieveData, Context.MODE_PRIVATE);
		share.edit().putString(ACHIEVE + userId, achieveIds).commit();
	}

	/**
	 * 清空用户成就
	 */
	public static void clearAchieve(Context context, int userId) {
		SharedPreferences share = context.getSharedPreferences(
				StoreAchieveData, Context.MODE_PRIVATE);
		share.edit().remove(ACHIEVE + userId).commit();
	}

	/**
	 * 是否为第一次进入网页类游戏，调用后即标记为已进入
	 */
	public static boolean isFristWeb(Context context) {
		SharedPreferences share = context.getSharedPreferences(StoreUserData,
				Context.MODE_PRIVATE);
		// The default is true, so the first call on a fresh store returns true and every later
		// call returns false.
		boolean value = share.getBoolean(FRIST_WEB, true);
		if (value) {
			// Written only on the call that sees true; later calls just read.
			share.edit().putBoolean(FRIST_WEB, false).commit();
		}
		return value;
	}

	/**
	 * 保存UA
	 */
	public static void saveUa(Context context, String ua) {
		SharedPreferences share = context.getSharedPreferences(SHARED_GAME,
				Context.MODE_PRIVATE);
		share.edit().putString(SHARE_UA, ua).commit();
	}

	/**
	 * 获取ua
	 */
	public static String getUa(Context context) {
		SharedPreferences share = context.getSharedPreferences(SHARED_GAME,
				Context.MODE_PRIVATE);
		// Fallback returned when no UA has been saved.
		return share.getString(SHARE_UA, "MOT-XT800");
	}

	/**
	 * 保存游戏推荐列表
	 */
	public static void saveRecommendList(Context context, String gameListStr) {
		SharedPreferences share = context.getSharedPreferences(SHARED_GAME,
				Context.MODE_PRIVATE);
		share.edit().putString(SHARE_RECOMMEND_LIST, gameListStr).commit();
	}

	/**
	 * 获取游戏推荐列表，去掉不需要的字段；解析失败时返回空字符串
	 */
	public static String getRecommendList(Context context) {
		SharedPreferences share = context.getSharedPreferences(SHARED_GAME,
				Context.MODE_PRIVATE);
		// An absent or empty list makes the JSONObject constructor throw, so that case ends in the
		// catch and returns "".
		String recommendStr = share.getString(SHARE_RECOMMEND_LIST, "");
		int i, size;
		try {
			JSONObject recommendJson = new JSONObject(recommendStr);
			// getJSONArray throws when "gameListByHot" is missing or is not an array, which also
			// ends in "".
			JSONArray array = recommendJson.getJSONArray("gameListByHot");
			JSONObject tempJson;
			for (i = 0, size = array.length(); i < size; i++) {
				tempJson = array.getJSONObject(i);
				// Removing an absent key does nothing, so entries that lack some of these fields
				// pass through unharmed.
				tempJson.remove("typeName");
				tempJson.remove("servicedsc");
				tempJson.remove("className");
				tempJson.remove("typeCode");
				tempJson.remove("packageName");
				tempJson.remove("osName");
				tempJson.remove("status");
				tempJson.remove("tag");
				tempJson.remove("userScore");
				tempJson.remove("serviceCode");
				tempJson.remove("score");
				tempJson.remove("money");
				tempJson.remove("payName");
				tempJson.remove("payCode");
				tempJson.remove("isPackageFlag");
				tempJson.remove("modifyDate");
				tempJson.remove("cpId");
				tempJson.remove("cpcode");
				tempJson.remove("counts");
				tempJson.remove("classCode");
				tempJson.remove("feelCode");
				tempJson.remove("feelName");
				tempJson.remove("osCode");
				tempJson.remove("cpname");
				tempJson.remove("channelcode");
				tempJson.remove("entityId");
				tempJson.remove("commentTimes");
				tempJson.remove("fileSize");
				tempJson.remove("deployTime");
				tempJson.remove("wapUrl");
				tempJson.remove("manuFactureId");
				tempJson.remove("modelId");
				tempJson.remove("sharedTimes");
				tempJson.remove("hotFlag");
				tempJson.remove("isFavorite");
				tempJson.remove("packageVersionCode");
				tempJson.remove("packageVersionName");
			}
			// Only the gameListByHot entries are trimmed; other top-level keys come out as stored,
			// and the stored preference itself is left unchanged.
			recommendStr = recommendJson.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			// Any parse failure yields "" instead of the raw stored text.
			recommendStr = "";
		}

		return recommendStr;
	}

	public static final String SHARE_LOG_KEY_CHANNEL = "CHANNEL";
	public static final String SHARE_LOG_KEY_SUBCHANNEL = "SUBCHANNEL";
}
