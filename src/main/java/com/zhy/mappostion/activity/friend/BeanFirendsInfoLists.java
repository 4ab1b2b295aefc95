/*
 * Wraps an Integer result with a list of BeanFirendsInfoLists_Arr rows; it only stores them and
 * prints them, and each row's own toString is nested into the output.
 */
package com.zhy.mappostion.activity.friend;

import java.io.Serializable;
import java.util.List;

public class BeanFirendsInfoLists implements Serializable {
	private Integer result;
	private List<BeanFirendsInfoLists_Arr> arr;

	public Integer getResult() {
		return result;
	}

	public void setResult(Integer result) {
		this.result = result;
	}

	public List<BeanFirendsInfoLists_Arr> getArr() {
		return arr;
	}

	public void setArr(List<BeanFirendsInfoLists_Arr> arr) {
		this.arr = arr;
	}

	@Override
	public String toString() {
		return "BeanFirendsInfoLists [result=" + result + ", arr=" + arr + "]";
	}

}
