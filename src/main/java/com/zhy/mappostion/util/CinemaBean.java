/*
 * Plain data holder for one cinema entry, with every value kept as a String except btnFlag. It has
 * no logic: each field is read and written only through its own getter and setter. Coordinates are
 * stored as text. distance holds text with a km, m, 千米 or 米 suffix, which
 * cinemainfoDistanceComparator parses back into metres when sorting.
 */
package com.zhy.mappostion.util;

public class CinemaBean {
	/**
	 * Starts true for each new bean; only setBtnFlag changes it.
	 */
	private boolean btnFlag = true;
	private String fatherNo;
	/**
	 * cinemaNo and cinemano are separate fields, as are cinemaName and cinemaname; setting one
	 * leaves the other untouched.
	 */
	private String cinemaNo;
	private String cinemaName;
	private String cityNo;
	//经纬度
	private String longitude;
	private String latitude;
	private String address;
	private String status;
	private String hours;
	private String tel;
	private String logopath;
	private String rim;
	private String cinemano;
	private String route;
	private String device;
	private String parkintro;
	private String cinemaname;
	private String hallintro;
	/**
	 * Starts as the empty string rather than null. cinemainfoDistanceComparator counts an empty
	 * distance as 0, so unset entries sort ahead of any entry with a positive distance.
	 */
	private String distance = "";
	private String actNo;
	
	public String getFatherNo() {
		return fatherNo;
	}
	public void setFatherNo(String fatherNo) {
		this.fatherNo = fatherNo;
	}
	public String getCinemaNo() {
		return cinemaNo;
	}
	public void setCinemaNo(String cinemaNo) {
		this.cinemaNo = cinemaNo;
	}
	public String getCinemaName() {
		return cinemaName;
	}
	public void setCinemaName(String cinemaName) {
		this.cinemaName = cinemaName;
	}
	public String getCityNo() {
		return cityNo;
	}

	public void setCityNo(String cityNo) {
		this.cityNo = cityNo;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getHours() {
		return hours;
	}
	public void setHours(String hours) {
		this.hours = hours;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getLogopath() {
		return logopath;
	}
	public void setLogopath(String logopath) {
		this.logopath = logopath;
	}
	public String getRim() {
		return rim;
	}
	public void setRim(String rim) {
		this.rim = rim;
	}
	public String getCinemano() {
		return cinemano;
	}
	public void setCinemano(String cinemano) {
		this.cinemano = cinemano;
	}
	public String getRoute() {
		return route;
	}
	public void setRoute(String route) {
		this.route = route;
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
	public String getHallintro() {
		return hallintro;
	}
	public void setHallintro(String hallintro) {
		this.hallintro = hallintro;
	}
	public boolean isBtnFlag() {
		return btnFlag;
	}
	public void setBtnFlag(boolean btnFlag) {
		this.btnFlag = btnFlag;
	}
	public String getActNo() {
		return actNo;
	}
	public void setActNo(String actNo) {
		this.actNo = actNo;
	}
	public String getDistance() {
		return distance;
	}
	/**
	 * No format check is done here; if the comparator cannot parse the text before the unit as a
	 * number, the sort throws NumberFormatException.
	 */
	public void setDistance(String distance) {
		this.distance = distance;
	}

	
}
