/*
 * Maps one User_Img row for ORMLite: a generated key plus phone and img strings, set through the
 * two-argument constructor.
 */
package com.zhy.mappostion.beandb;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Last signed-in phone and its avatar (a URL, or Base64 text after an upload).
 */
@DatabaseTable
public class User_Img {
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField(columnName = "phone")
	private String phone;
	@DatabaseField
	private String img;

	/**
	 * ORMLite builds the rows it reads through this no-argument constructor.
	 */
	public User_Img() {
	}

	public User_Img(String phone, String img) {
		this.phone = phone;
		this.img = img;
	}

	public String getPhone() {
		return phone;
	}

	public String getImg() {
		return img;
	}
}
