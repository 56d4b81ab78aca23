/*
 * Checked exception that CBContentResolver.query() may throw; it adds no state.
 */
package com.example.oymcandroidphone.entity;

/**
 * 业务异常
 *
 */
public class BizException extends Exception {
	private static final long serialVersionUID = 1L;
}
