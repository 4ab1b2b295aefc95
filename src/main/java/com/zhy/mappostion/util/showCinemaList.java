/*
 * Holds one cinema's details as plain strings. They are filled either all at once through the full
 * constructor or field by field through setters, and read back through matching getters. No value
 * is parsed, checked or converted, so the coordinates, distance and phone number keep whatever
 * text the source gave. Only distance starts as an empty string; every other field stays null
 * until it is set.
 */
package com.zhy.mappostion.util;

public class showCinemaList {

	/**
	 * Only this field has a non-null default, and the full constructor still overwrites it, even
	 * with null.
	 */
	private String distance="";//距离
	private String cinemano;//影院编号
	private String cityno;//城市编号
	private String address;//地址
	/**
	 * Latitude and longitude are stored as text, so callers must parse them before any numeric or
	 * map use.
	 */
	private String latitude;//纬度
	private String longitude;//经度
	private String tel;//电话
	
	private String rim;
	private String route;//公交路线
	private String hours;//营业时间
	private String hallintro;
	private String device;//硬件提供
	private String parkintro;//停车说明
	private String cinemaname;//影院名
	/**
	 * Leaves every field null except distance, for filling through the setters.
	 */
	public showCinemaList() {
		super();
	}

	/**
	 * Arguments follow field order except distance, which comes last after cinemaname; because all
	 * of them are strings, a misplaced argument silently swaps values.
	 */
	public showCinemaList(String cinemano, String cityno, String address,
			String latitude, String longitude, String tel, String rim,
			String route, String hours, String hallintro, String device,
			String parkintro, String cinemaname, String distance) {
		super();
		this.cinemano = cinemano;
		this.cityno = cityno;
		this.address = address;
		this.latitude = latitude;
		this.longitude = longitude;
		this.tel = tel;
		this.rim = rim;
		this.route = route;
		this.hours = hours;
		this.hallintro = hallintro;
		this.device = device;
		this.parkintro = parkintro;
		this.cinemaname = cinemaname;
		this.distance = distance;
	}

	public String getDistance() {
		return distance;
	}

	/**
	 * Accepts any text, including null, with no trimming or check.
	 */
	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getCinemano() {
		return cinemano;
	}

	public void setCinemano(String cinemano) {
		this.cinemano = cinemano;
	}

	public String getCityno() {
		return cityno;
	}

	public void setCityno(String cityno) {
		this.cityno = cityno;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getRim() {
		return rim;
	}

	public void setRim(String rim) {
		this.rim = rim;
	}

	public String getRoute() {
		return route;
	}

	public void setRoute(String route) {
		this.route = route;
	}

	public String getHours() {
		return hours;
	}

	public void setHours(String hours) {
		this.hours = hours;
	}

	public String getHallintro() {
		return hallintro;
	}

	public void setHallintro(String hallintro) {
		this.hallintro = hallintro;
	}

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public String getParkintro() {
		return parkintro;
	}

	public void setParkintro(String parkintro) {
		this.parkintro = parkintro;
	}

	public String getCinemaname() {
		return cinemaname;
	}

	public void setCinemaname(String cinemaname) {
		this.cinemaname = cinemaname;
	}

	@Override
	public String toString() {
		// Lists every field with distance last, as in the constructor; unset fields print as null.
		return "showCinemaList [cinemano=" + cinemano + ", cityno=" + cityno
				+ ", address=" + address + ", latitude=" + latitude
				+ ", longitude=" + longitude + ", tel=" + tel + ", rim=" + rim
				+ ", route=" + route + ", hours=" + hours + ", hallintro="
				+ hallintro + ", device=" + device + ", parkintro=" + parkintro
				+ ", cinemaname=" + cinemaname + ", distance=" + distance + "]";
	}

}
