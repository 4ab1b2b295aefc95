/*
 * Generic helper that runs a single ORMLite operation per call on whatever entity class it is
 * given. Each method opens a fresh DatabaseHelpers from the context, fetches the DAO for the
 * entity's class and runs one create, query, update or delete. The helper is closed in finally,
 * even after an early return. No state is kept between calls, and SQLException is logged at info
 * level under TAG, then turned into -1, false or an empty list.
 */
package com.zhy.mappostion.beandb;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DbHelper<T> {
	private static final String TAG="DbHelper";
	
	public int create(T po,Context context){
		int flag=-1;
		DatabaseHelpers db=new DatabaseHelpers(context);
		try {
			// The DAO is raw-typed and chosen from the runtime class of po, so any mapped entity
			// works here.
			Dao poDao=db.getDao(po.getClass());
			flag=poDao.create(po);
		} catch (SQLException e) {
			Log.i(TAG, "create"+e);
		}finally{
			if(db!=null){
				db.close();
			}
		}
		return flag;
	}
	public boolean exists(T po,Map<String, Object> where,Context context){
		DatabaseHelpers db=new DatabaseHelpers(context);
		try {
			Dao poDao=db.getDao(po.getClass());
			// queryForFieldValues requires every column in the map to equal its value; an empty
			// result means no match.
			List<T> poList=poDao.queryForFieldValues(where);
			if(poList.size()>0){
				return true;
			}
		} catch (SQLException e) {
			Log.i(TAG, "exists"+e);
		}finally{
			if(db!=null){
				db.close();
			}
		}
		return false;
	}
	public int createIfNotExists(T po,Map<String, Object> where,Context context){
		DatabaseHelpers db=new DatabaseHelpers(context);
		try {
			Dao poDao=db.getDao(po.getClass());
			List<T> poList=poDao.queryForFieldValues(where);
			// Inserts only when no row matches where; -1 comes back both when a match already
			// exists and on error.
			if(poList.size()<1){
				return poDao.create(po);
			}
		} catch (SQLException e) {
			Log.i(TAG, "createIfNotExists"+e);
		}finally{
			if(db!=null){
				db.close();
			}
		}
		return -1;
	}
	public List<T> queryForEq(Class<T> po,String fieldName, Object value,Context context){
		DatabaseHelpers db=new DatabaseHelpers(context);
		try {
			// Takes a Class because there is no instance to read it from; the DAO is typed with an
			// Integer id.
			Dao<T,Integer> poDao=db.getDao(po);
			return poDao.queryForEq(fieldName, value);
		} catch (SQLException e) {
			Log.i(TAG, "queryForEq"+e);
		}finally{
			if(db!=null){
				db.close();
			}
		}
		// After an error the caller gets an empty list, not null, and queryForAll does the same.
		return new ArrayList<T>();
	}
	
	public int remove(T po,Context context){
		DatabaseHelpers db=new DatabaseHelpers(context);
		try {
			Dao poDao=db.getDao(po.getClass());
			return poDao.delete(po);
		} catch (SQLException e) {
			Log.i(TAG, "remove"+e);
		}finally{
			if(db!=null){
				db.close();
			}
		}
		return -1;
	}
	public int update(T po,Context context){
		DatabaseHelpers db=new DatabaseHelpers(context);
		try {
			Dao poDao=db.getDao(po.getClass());
			return poDao.update(po);
		} catch (SQLException e) {
			Log.i(TAG, "update"+e);
		}finally{
			if(db!=null){
				db.close();
			}
		}
		return -1;
	}
	
	public List<T> queryForAll(Class<T> po,Context context){
		DatabaseHelpers db=new DatabaseHelpers(context);
		try {
			Dao<T,Integer> poDao=db.getDao(po);
			return poDao.queryForAll();
		} catch (SQLException e) {
			Log.i(TAG, "queryForAll"+e);
		}finally{
			if(db!=null){
				db.close();
			}
		}
		return new ArrayList<T>();
	}	
	
}
