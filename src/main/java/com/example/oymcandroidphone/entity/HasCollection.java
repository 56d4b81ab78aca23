package com.example.oymcandroidphone.entity;

import java.util.Collection;

/**
 * 含集合的边界对象<br>
 * 如列表类业务的返回数据
 * 
 *
 * @param <T>
 */
public interface HasCollection<T> {
	
	/**
	 * Lets list results be returned generically, as CBCollectionResolver does.
	 */
	public Collection<T> getList();
	
}
