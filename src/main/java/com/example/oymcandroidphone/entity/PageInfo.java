package com.example.oymcandroidphone.entity;

/**
 * 分页信息
 *
 */
public class PageInfo {
}
