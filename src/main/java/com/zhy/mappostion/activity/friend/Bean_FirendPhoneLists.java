/*
 * Holds a result code and the tongxunlu list of Bean_FirendPhone entries; result is a primitive
 * int, so it reads 0 when never set, unlike the Integer result in the other holders.
 */
package com.zhy.mappostion.activity.friend;

import java.io.Serializable;
import java.util.List;

public class Bean_FirendPhoneLists implements Serializable{
	private int result;
	private List<Bean_FirendPhone> tongxunlu;
	
	
	public int getResult() {
		return result;
	}
	public void setResult(int result) {
		this.result = result;
	}
	public List<Bean_FirendPhone> getTongxunlu() {
		return tongxunlu;
	}
	public void setTongxunlu(List<Bean_FirendPhone> tongxunlu) {
		this.tongxunlu = tongxunlu;
	}
	@Override
	public String toString() {
		return "Bean_FirendPhoneLists [result=" + result + ", tongxunlu="
				+ tongxunlu + "]";
	}	
	
	
}
