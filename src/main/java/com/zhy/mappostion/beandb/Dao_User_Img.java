/*
 * Wraps one ORMLite DAO for User_Img rows, fetched in the constructor from
 * DatabaseHelpers.getHelper. It offers insert, update, delete and lookups by id or by the phone
 * column. Each method catches SQLException and prints it. Methods that return a value then give
 * -1, 0 or null instead of throwing.
 */
package com.zhy.mappostion.beandb;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class Dao_User_Img {
	private DatabaseHelpers helper;
	private Dao<User_Img, Integer> userDaoOpe;
	private Context context;
	public Dao_User_Img(Context context) {
		this.context=context;
		try{
			this.helper=DatabaseHelpers.getHelper(context);
			// If getHelper or getDao throws, the error is only printed and userDaoOpe stays null.
			userDaoOpe=helper.getDao(User_Img.class);
		}catch(SQLException e){
			e.printStackTrace();
		}
	}
	
	//添加操作
	public int add(User_Img user){
		// -1 marks a failed insert; otherwise the value is the row count that ORMLite's create
		// reports.
		int iret=-1;
		try {
            iret = userDaoOpe.create(user);
        } catch (SQLException e) {
            e.printStackTrace();
        }
		return iret;
	}
	
	
	//修改操作
	public int edt(User_Img user){
		int iret=-1;
		try {
            iret = userDaoOpe.update(user);
        } catch (SQLException e) {
            e.printStackTrace();
        }
		return iret;
	}
	
	
	//删除
	public void del(User_Img user){
		try{
			userDaoOpe.delete(user);
		}catch(SQLException e){
			e.printStackTrace();
		}
	}
	
	
	//ID删除
	public void delid(int id){
		try{
			userDaoOpe.deleteById(id);
		}catch(SQLException e){
			e.printStackTrace();
		}
	}
	
	
	//ID 查询
	public User_Img get(int id){
		User_Img article=null;
		try{
			article=userDaoOpe.queryForId(id);
		}catch(SQLException e){
			e.printStackTrace();
		}
		return article;
	}
	
	
	//按手机号统计记录数
	public int listByActID(String userph){
		List<User_Img> list = null;
		try{
			// Counts every row whose phone column equals userph; gives 0 on error as well as when
			// nothing matches.
			list = userDaoOpe.queryBuilder().where().eq("phone", userph).query();
		}catch(SQLException e){
			e.printStackTrace();
		}
		return list!=null?list.size():0;
	}
	
	public User_Img listByUserId(String phone) {
		User_Img user= null;
		try {
			List<User_Img> list = userDaoOpe.queryBuilder().where().eq("phone", phone).query();
			// Several rows may share a phone; only the first one returned is used, and null comes
			// back if there are none.
			if (list != null && list.size() > 0)
				user = list.get(0);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return user;
	}
	
	
	//查询用户信息
		public User_Img FindUser(){
			User_Img user= null;
			try {
				// Reads the whole table with no ordering and returns its first row, or null when
				// the table is empty.
				List<User_Img> list = userDaoOpe.queryBuilder().query();
				if (list != null && list.size() > 0)
					user = list.get(0);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			return user;
		}
	
}
