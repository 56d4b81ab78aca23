package com.example.oymcandroidphone.entity.myaccount;

import com.neweggcn.lib.json.annotations.SerializedName;

import java.io.Serializable;

/**
 * 网站返回的积分数据实体类
 *
 */
public class PointRequestResult implements Serializable {

	private static final long serialVersionUID = 7194919271175820895L;
	
	/**
	 * code and Description carry the error; result holds the data of a normal reply.
	 */
	@SerializedName("Code")
	private int code;			// 错误码
	
	/**
	 * The JSON key is spelled "Discription" and must stay so; only the Java field may be renamed.
	 */
	@SerializedName("Discription")
	private String Description;	// 错误描述
	
	@SerializedName("Result")
	private PointResult result;	// 正常返回的数据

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
		return Description;
	}

	/**
	 * @param Description the description to set
	 */
	public void setDescription(String Description) {
		this.Description = Description;
	}

	/**
	 * @return the result
	 */
	public PointResult getResult() {
		return result;
	}

	/**
	 * @param result the result to set
	 */
	public void setResult(PointResult result) {
		this.result = result;
	}

	
	@Override
	public String toString() {
		// Includes result, which prints its own point count and product list.
		return "PointRequestResult [code=" + code + ", Description="
				+ Description + ", result=" + result + "]";
	}
	
	
}
