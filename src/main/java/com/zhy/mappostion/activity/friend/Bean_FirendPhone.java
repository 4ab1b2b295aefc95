/*
 * Represents one phone-contact entry with its number, name, flags and an optional UserInfo, and
 * orders entries by an index letter taken from the contact name. getSFirst turns a leading Han
 * character into the first letter of its pinyin through toPinYin and pinyin4j, turns any other
 * leading character into its upper-case form, and falls back to "#". Both compareTo and toString
 * call getSFirst, so the letter is rebuilt from the current name on each call and never goes
 * stale.
 */
package com.zhy.mappostion.activity.friend;

import com.zhy.framework.util.CommTools;
import com.zhy.mappostion.activity.my.UserInfo;

import java.io.Serializable;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

public class Bean_FirendPhone implements Serializable,
		Comparable<Bean_FirendPhone> {
	private String phoneNumber;
	private String contactName;
	//已经安装的软件
	private boolean bSim;
	/**
	 * status and haoyou start as "0" rather than null, so reading them before any setter returns
	 * "0".
	 */
	private String	status	    = "0";
	private String	haoyou	    = "0";
	

	private UserInfo user;
	
	private int ipostion;
	
	/**
	 * Only a scratch copy; getSFirst overwrites it on each call, so setting it elsewhere has no
	 * lasting effect.
	 */
	private String   sFirst  = "#";//排序
	public String  getSFirst(){
		// Resetting to "#" first means a null or blank name yields "#" rather than the letter from
		// an earlier name.
		sFirst   = "#";
		if(contactName!=null){
			String sName  =CommTools.sCheckString(contactName, "");
			if(!sName.equals("")){
					char c = sName.substring(0, 1).charAt(0);
					// 0x4E00 to 0x9FA5 is the CJK unified ideograph range; a Han first character
					// such as the one in a name read "wang" gives "W", while "alice" gives "A" and
					// "7up" gives "7".
					if( c>= 0x4E00 && c <=  0x9FA5){
						sFirst =toPinYin(c).substring(0, 1).toUpperCase();
					}else{
						sFirst =sName.substring(0, 1).toUpperCase();
					}
			}
		}
		return sFirst;
	}
	
	
	
	/**
	 * Takes the first reading returned for the character, without tone, so getSFirst gets a plain
	 * letter.
	 */
	public static String toPinYin(char c){
	    HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
	    // 转换为小写
	    format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
	    //不带音调
	    format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	    
	    // 只转换ü
	    format.setVCharType(HanyuPinyinVCharType.WITH_U_UNICODE);

	    String[] arr = null;
	    // The range check is repeated here so a call from outside getSFirst also returns "#" for
	    // non-Han input instead of asking pinyin4j.
	    if(c>= 0x4E00 && c <=  0x9FA5){
		    try {
		        arr = PinyinHelper.toHanyuPinyinStringArray(c, format);
		    } catch (Exception e) {
		        // 拼音转换发生异常
		        e.printStackTrace();
		    }
	    }
	    // A character with no reading, or a failed conversion, sorts under "#".
	    return arr == null || arr.length == 0 ? "#" : arr[0];
	}

	
	public int getIpostion() {
		return ipostion;
	}

	public void setIpostion(int ipostion) {
		this.ipostion = ipostion;
	}



	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public boolean getbSim() {
		return bSim;
	}

	public void setbSim(boolean bSim) {
		this.bSim = bSim;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getHaoyou() {
		return haoyou;
	}

	public void setHaoyou(String haoyou) {
		this.haoyou = haoyou;
	}

	public UserInfo getUser() {
		return user;
	}

	public void setUser(UserInfo user) {
		this.user = user;
	}
	

	
	@Override
	public String toString() {
		return "Bean_FirendPhone [phoneNumber=" + phoneNumber
				+ ", contactName=" + contactName + ", bSim=" + bSim
				+ ", status=" + status + ", haoyou=" + haoyou + ", user="
				+ user + ", ipostion=" + ipostion+",sFirst="+getSFirst() + "]";
	}



	@Override
	//按首字母排序
	public int compareTo(Bean_FirendPhone another) {
		// Plain String comparison of the letters means "#" (0x23) sorts before digits and both
		// sort before A to Z; two names with the same letter compare as equal.
		return this.getSFirst().compareTo(
				another.getSFirst());
	}

}
