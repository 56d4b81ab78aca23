/*
 * Base for a loader whose query returns a collection or fails with an I/O, service or business
 * exception that the caller must handle.
 */
package com.example.oymcandroidphone.framework.content;

import com.example.oymcandroidphone.entity.BizException;
import com.example.oymcandroidphone.entity.HasCollection;
import com.example.oymcandroidphone.webservice.ServiceException;

import java.io.IOException;

/**
 * 异步加载
 *
 */
public abstract class CBCollectionResolver<T> {
	
	public abstract HasCollection<T> query() throws IOException, ServiceException, BizException;
	
}
