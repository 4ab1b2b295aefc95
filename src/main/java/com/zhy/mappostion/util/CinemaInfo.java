/*
 * Data holder for one cinema's details: identity, contact, route and introduction text, a position
 * string, an image path, a parking value, the lowest price and a few flags. It can be built empty
 * and filled through setters, or filled at once through the all-fields constructor, whose
 * parameters follow the field order. cinemainfoParkingComparator reads voType directly and parses
 * PARKING as a number to order these objects. toString prints every field.
 */
package com.zhy.mappostion.util;

public class CinemaInfo {
	private String cinemno;// 影院编号
	private String cinemname;// 影院名称
	private String city;// 所属城市
	private String tel;// 电话
	private String address;// 地址
	/**
	 * Unlike CinemaBean's distance this has no default and stays null until set.
	 */
	private String distance;// 距离 
	 private String information;   //是否可以到店选座、在线买票credible
	
	private String route;// 路线
	private String introduce;// 详细介绍
	
	/**
	 * Both coordinates live in this one string; this class never parses it.
	 */
	private String postion;//  top:纬度；left：经度
	private String photo;// 图片
	private String period;// (影院)开放时间
	// 图片信息表中信息
	private String IMGFILEPATH;
	/**
	 * cinemainfoParkingComparator parses this with Double.parseDouble, so it must hold numeric
	 * text when sorting; larger values sort first there.
	 */
	private String PARKING; // 停车信息
	private String sPrice;  //影院最低价格
	/**
	 * Public so the parking comparator can read it without a getter; lower values sort first
	 * there.
	 */
	public int voType;
	private boolean oftenShow;
	private boolean allShow;
	private int isfilm;
	
	/**
	 * Leaves every String null, voType and isfilm at 0 and both booleans false.
	 */
	public CinemaInfo(){
		
	}
	
	
	
	
	/**
	 * Parameters map one to one onto the fields in declaration order. iMGFILEPATH and pARKING
	 * differ from the upper-case field names, so those two assignments need no this.
	 */
	public CinemaInfo(String cinemno, String cinemname, String city,
			String tel, String address,
			String distance, String information, String route, String introduce,
			String postion, String photo, String period, String iMGFILEPATH,
			String pARKING, String sPrice, int voType, boolean oftenShow, boolean allShow,int isfilm) {
		super();
		this.cinemno = cinemno;
		this.cinemname = cinemname;
		this.city = city;
		this.tel = tel;
		this.address = address;
		this.distance = distance;
		this.information = information;
		this.route = route;
		this.introduce = introduce;
		this.postion = postion;
		this.photo = photo;
		this.period = period;
		IMGFILEPATH = iMGFILEPATH;
		PARKING = pARKING;
		this.sPrice = sPrice;
		this.voType = voType;
		this.oftenShow = oftenShow;
		this.allShow = allShow;
		this.isfilm = isfilm;
	}




	
	public int getIsfilm() {
		return isfilm;
	}




	public void setIsfilm(int isfilm) {
		this.isfilm = isfilm;
	}




	/**
	 * Named getsPrice, with a lower-case s after get, to match the field sPrice.
	 */
	public String getsPrice() {
		return sPrice;
	}
	public void setsPrice(String sPrice) {
		this.sPrice = sPrice;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public String getCinemname() {
		return cinemname;
	}
	public void setCinemname(String cinemname) {
		this.cinemname = cinemname;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getCinemno() {
		return cinemno;
	}
	public void setCinemno(String cinemno) {
		this.cinemno = cinemno;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getInformation() {
		return information;
	}
	public void setInformation(String information) {
		this.information = information;
	}
	public String getRoute() {
		return route;
	}
	public void setRoute(String route) {
		this.route = route;
	}
	public String getIntroduce() {
		return introduce;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	public String getPostion() {
		return postion;
	}
	public void setPostion(String postion) {
		this.postion = postion;
	}
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public String getPeriod() {
		return period;
	}
	public void setPeriod(String period) {
		this.period = period;
	}
	public String getIMGFILEPATH() {
		return IMGFILEPATH;
	}
	public void setIMGFILEPATH(String iMGFILEPATH) {
		IMGFILEPATH = iMGFILEPATH;
	}
	public String getPARKING() {
		return PARKING;
	}
	public void setPARKING(String pARKING) {
		PARKING = pARKING;
	}




	public int getVoType() {
		return voType;
	}




	public void setVoType(int voType) {
		this.voType = voType;
	}




	public boolean isOftenShow() {
		return oftenShow;
	}




	public void setOftenShow(boolean oftenShow) {
		this.oftenShow = oftenShow;
	}




	public boolean isAllShow() {
		return allShow;
	}




	public void setAllShow(boolean allShow) {
		this.allShow = allShow;
	}




	/**
	 * Lists all nineteen fields in declaration order; a null String prints as "null".
	 */
	@Override
	public String toString() {
		return "CinemaInfo [cinemno=" + cinemno + ", cinemname=" + cinemname
				+ ", city=" + city + ", tel=" + tel
				+ ", address=" + address + ", distance=" + distance
				+ ", information=" + information + ", route=" + route
				+ ", introduce=" + introduce + ", postion=" + postion
				+ ", photo=" + photo + ", period=" + period + ", IMGFILEPATH="
				+ IMGFILEPATH + ", PARKING=" + PARKING + ", sPrice=" + sPrice
				+ ", voType=" + voType + ", oftenShow=" + oftenShow
				+ ", allShow=" + allShow + ", isfilm=" + isfilm + "]";
	}
	
	
	

	
}
