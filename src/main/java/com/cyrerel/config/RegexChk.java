/*
 * Static validators for user input: each public check matches a regular expression against the
 * whole string, and checkInput picks a rule by type code, weighing each non-ASCII character as two
 * when it measures length.
 */
package com.cyrerel.config;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexChk {
	/**
	 * matches() must cover the whole input, so any ^ in the patterns adds nothing.
	 */
	private static boolean startCheck(String reg, String string){
	    boolean tem = false;
	    Pattern pattern = Pattern.compile(reg);
	    Matcher matcher = pattern.matcher(string);
	    tem = matcher.matches();
	    return tem;
	}
	
	public static boolean checkUsername(String username) { //起头不能为数字
	    // A letter, then 5 to 24 letters, digits or underscores: "a12345" passes, "1abcde" fails.
	    String reg = "^[a-zA-Z][0-9A-Za-z_]{5,24}";
	    return startCheck(reg, username);
	}
	
	public static boolean checkNickname(String nickname) {  
	    String reg = "[\u4e00-\u9fa5]{2,8}";
	    return startCheck(reg, nickname);
	}
	
	public static boolean checkPw(String pw) {
	    String reg = "[0-9A-Za-z]{6,25}";
	    return startCheck(reg, pw);
	}
	
	public static boolean checkCellPhone(String cellPhoneNr) {
	    String reg  = "^[1][\\d]{10}";
	    return startCheck(reg, cellPhoneNr);
	}
	
	public static boolean checkEmailWithSuffix(String email) {
	    String regex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
	    return startCheck(regex, email);
	}
	
	/**
	 * 按类型检查输入的字符串
	 * @param type 1 昵称 2 手机号码 3 邮箱 4 40个字符以内 5 120个字符以内，其他类型不检查
	 * @param str 待验证的字符串
	 * @return true 验证通过  false 不通过
	 */
	public static boolean checkInput(String type, String str) {
		boolean flag = false;
		if ("1".equals(type)) {//4-16个字符，只能是汉字、字母、数字和下划线
			// Weighted length is checked first: "中文" weighs 4 and passes, "ab" weighs 2 and fails.
			if (strlength(str) >= 4 && strlength(str) <= 16) {
				String regex = "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D\\w]{1,16}$";  		
				Pattern p = Pattern.compile(regex);
				flag = p.matcher(str).matches();
			}
		} else if ("2".equals(type)) {// 手机号码
			flag = checkCellPhone(str);
		} else if ("3".equals(type)) {// 邮箱
			flag = checkEmailWithSuffix(str);
		} else if ("4".equals(type)) {// 只有长度的限制，40个字符以内 
			if (strlength(str) <= 40) {
				flag = true;
			}
		} else if ("5".equals(type)) {// 120个字符以内 
			if (strlength(str) <= 120) {
				flag = true;
			}
		} else{
			flag = true;
		}
		
		
		return flag;
	}
	
	private static boolean isLetter(char c) {
		boolean isCharacter = false;
		int i = 128;
		if (c / i == 0)
			isCharacter = true;
		return isCharacter;
	}

	/**
	 * 获得字符串MyStr的长度，非ASCII字符算两个字符
	 * @param MyStr 字符串，为null时长度为0
	 * @return 长度
	 */
	private static int strlength(String MyStr) {
			int MyStrLength;
			if (MyStr == null) {
				MyStrLength = 0;
			} else {
				char MyStrList[] = MyStr.toCharArray();
				MyStrLength = 0;
				for (int i = 0; i < MyStrList.length; i++) {
					// Each UTF-16 unit adds 1, plus 1 more when it is not ASCII, so "ab中" is 4;
					// null is 0 and so passes types 4 and 5.
					MyStrLength++;
					if (!isLetter(MyStrList[i]))
						MyStrLength++;
				}
			}
			return MyStrLength;
	} 
}
