/*
 * Holds one process-wide SharedPreferences and its editor as static fields, so game code can read
 * and write typed settings by key without passing a context around. init must be called with an
 * activity first. Until then every getter returns the supplied default and every setter does
 * nothing.
 */
package com.privelix.yzddQC;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

public class GameOption { 
	
	private GameOption()
	{};
	
	private static SharedPreferences smPf = null;
	private static SharedPreferences.Editor smPfedit = null;
	
	public static void init(Activity ct) 
	{
		// A null activity leaves any earlier preferences in place, so a later call with null does
		// not reset them.
		if( ct != null )
		{
			// Private mode: the values are visible only to this app, and getPreferences
			// keys the file by the activity's class.
			smPf = ct.getPreferences(Activity.MODE_PRIVATE);
			// One editor is created here and is shared by all setters until init runs again.
			smPfedit = smPf.edit();
		}
	}
	
	public static boolean getBoolean(String strKey, boolean bDefValue)
	{
		boolean ret = bDefValue;
		
		if( smPf != null )
		{
			// If the key holds a value of another type, the typed getter throws
			// ClassCastException; the error is logged and the default is returned, so
			// getBoolean("k", true) on a stored int yields true.
			try
			{
			   ret = smPf.getBoolean(strKey, bDefValue);
			}
			catch (ClassCastException e)
			{
				Log.e("GameOption.getBoolean Method Error", "Key = " + strKey);
			}
		}
		
		return ret;
	}
	
	public static int getInt(String strKey, int iDefValue)
	{
		int ret = iDefValue;
		if( smPf != null )
		{
			try
			{
			    ret = smPf.getInt(strKey, iDefValue);
			}
			catch (ClassCastException e)
			{
				Log.e("GameOption.getInt Method Error", "Key = " + strKey);
			}
		}
		
		return ret;
	}
	
	public static long getLong(String strKey, long lDefValue)
	{
		long ret = lDefValue;
		if( smPf != null )
		{
			try
			{
			    ret = smPf.getLong(strKey, lDefValue);
			}
			catch (ClassCastException e)
			{
				Log.e("GameOption.getLong Method Error", "Key = " + strKey);
			}
		}
		return ret;
	}
	
	public static float getFloat(String strKey, float fDefValue)
	{
		float ret = fDefValue;
		if( smPf != null )
		{
			try
			{
			    ret = smPf.getFloat(strKey, fDefValue);
			}
			catch (ClassCastException e)
			{
				Log.e("GameOption.getFloat Method Error", "Key = " + strKey);
			}
		}
		
		return ret;
	}
	
	public static String getString(String strKey, String strDefValue)
	{
		String ret = strDefValue;
		if( smPf != null )
		{
			try
			{
			    ret = smPf.getString(strKey, strDefValue);
			}
			catch (ClassCastException  e)
			{
				Log.e("Option.getString Method Error", "Key = " + strKey);
			}
		}
	
		return ret;
	}
	
	public static void setBoolean(String strKey, boolean bValue)
	{
		if( smPfedit != null )
		{
			smPfedit.putBoolean(strKey, bValue);
			// commit writes synchronously before returning, so each setter call performs its own
			// write.
			smPfedit.commit();
		}
	}
	
	public static void setInt(String strKey, int iValue)
	{
		if( smPfedit != null )
		{
			smPfedit.putInt(strKey, iValue);
			smPfedit.commit();
		}
	}
	
	public static void setLong(String strKey, long lValue)
	{
		if( smPfedit != null )
		{
			smPfedit.putLong(strKey, lValue);
			smPfedit.commit();
		}
	}
	
	public static void setFloat(String strKey, float fValue)
	{
		if( smPfedit != null )
		{
			smPfedit.putFloat(strKey, fValue);
			smPfedit.commit();
		}
	}
	
	public static void setString(String strKey, String strValue)
	{
		if( smPfedit != null )
		{
			smPfedit.putString(strKey, strValue);
			smPfedit.commit();
		}
	}
}
