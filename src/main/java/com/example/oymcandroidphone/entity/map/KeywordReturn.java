package com.example.oymcandroidphone.entity.map;

import com.neweggcn.lib.json.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the shop service with the map keywords.
 *
 */
public class KeywordReturn implements Serializable {

	private static final long serialVersionUID = -8302193421795284035L;

	@SerializedName("Result")
	private List<Keyword> keywords;	// the keywords of both kinds

	/**
	 * @return the keywords
	 */
	public List<Keyword> getKeywords() {
		return keywords;
	}

	/**
	 * @param keywords the keywords to set
	 */
	public void setKeywords(List<Keyword> keywords) {
		this.keywords = keywords;
	}
}
