package com.example.oymcandroidphone.common;

import android.content.Context;

import com.example.oymcandroidphone.entity.myaccount.User;
import com.neweggcn.lib.json.Gson;

/**
 * 用户相关的存/取管理器
 *
 */
public class UserManager {

	/**
	 * 获取用户信息
	 * @param context
	 * @return
	 */
    public static User getUser(Context context){
        // A fresh Gson is created on every call; no parser is shared.
        Gson gson = new Gson();
        String userStr = "userStr";
        return gson.fromJson(userStr, User.class);
    }
}
