/*
 * Marks a boundary object that carries paging data through getPageInfo.
 */
package com.example.oymcandroidphone.entity;

/**
 * 含分页信息的边界对象<br>
 * 列表类业务参数，返回数据
 * 
 *
 */
public interface HasPageInfo {

	PageInfo getPageInfo();
}
