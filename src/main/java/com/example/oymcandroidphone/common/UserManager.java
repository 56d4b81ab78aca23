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
        // Null when no user was saved: fromJson gives null for a null string.
        String userStr = context.getSharedPreferences("user", Context.MODE_PRIVATE).getString("userStr", null);
        return gson.fromJson(userStr, User.class);
    }

    /**
     * 保存用户信息
     * @param context
     * @param user
     */
    public static void saveUser(Context context, User user){
        context.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("userStr", new Gson().toJson(user)).commit();
    }
}
