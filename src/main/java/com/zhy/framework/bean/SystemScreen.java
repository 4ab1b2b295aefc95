/*
 * ORMLite-mapped bean of one screen size in pixels, with id as the primary-key column and width
 * and high as plain columns. The no-argument constructor lets ORMLite build rows when it reads
 * them.
 */
package com.zhy.framework.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Size in px of the content root (R.id.root_layout_id), stored by StartActivity as row id 1.
 */
@DatabaseTable
public class SystemScreen {
	@DatabaseField(id = true)
	private int id;
	@DatabaseField
	private int width;
	@DatabaseField
	private int high;

	public SystemScreen() {
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHigh() {
		return high;
	}

	public void setHigh(int high) {
		this.high = high;
	}
}
