package com.example.oymcandroidphone.entity.map;

import com.neweggcn.lib.json.annotations.SerializedName;

import java.io.Serializable;

/**
 * A map keyword.
 *
 */
public class Keyword implements Serializable {

	private static final long serialVersionUID = 4590918294016240934L;

	@SerializedName("Keyword")
	private String keyword;	// the word searched for

	@SerializedName("Type")
	private int type;	// 1 fast navigation, 2 hot search

	/**
	 * @return the keyword
	 */
	public String getKeyword() {
		return keyword;
	}

	/**
	 * @param keyword the keyword to set
	 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(int type) {
		this.type = type;
	}
}
