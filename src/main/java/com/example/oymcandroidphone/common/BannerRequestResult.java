package com.example.oymcandroidphone.common;

import com.neweggcn.lib.json.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the shop service with the banners of one memo.
 *
 */
public class BannerRequestResult implements Serializable {

	private static final long serialVersionUID = -8907186339906318643L;

	@SerializedName("Code")
	private int code;	// error code, 0 when the call succeeded

	@SerializedName("Discription")
	private String description;	// error description (the service spells the key so)

	@SerializedName("Result")
	private List<Banner> result;	// the banners

	/**
	 * @return the code
	 */
	public int getCode() {
		return code;
	}

	/**
	 * @param code the code to set
	 */
	public void setCode(int code) {
		this.code = code;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the result
	 */
	public List<Banner> getResult() {
		return result;
	}

	/**
	 * @param result the result to set
	 */
	public void setResult(List<Banner> result) {
		this.result = result;
	}

	/**
	 * One banner: its picture and the page it opens.
	 *
	 */
	public static class Banner implements Serializable {

		private static final long serialVersionUID = 3283504794315334565L;

		@SerializedName("Memo")
		private String memo;	// the place the banner is shown at

		@SerializedName("Title")
		private String title;

		@SerializedName("ImageUrl")
		private String imageUrl;	// picture of the banner

		@SerializedName("LinkUrl")
		private String linkUrl;	// page the banner opens

		/**
		 * @return the memo
		 */
		public String getMemo() {
			return memo;
		}

		/**
		 * @param memo the memo to set
		 */
		public void setMemo(String memo) {
			this.memo = memo;
		}

		/**
		 * @return the title
		 */
		public String getTitle() {
			return title;
		}

		/**
		 * @param title the title to set
		 */
		public void setTitle(String title) {
			this.title = title;
		}

		/**
		 * @return the imageUrl
		 */
		public String getImageUrl() {
			return imageUrl;
		}

		/**
		 * @param imageUrl the imageUrl to set
		 */
		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		/**
		 * @return the linkUrl
		 */
		public String getLinkUrl() {
			return linkUrl;
		}

		/**
		 * @param linkUrl the linkUrl to set
		 */
		public void setLinkUrl(String linkUrl) {
			this.linkUrl = linkUrl;
		}
	}
}
