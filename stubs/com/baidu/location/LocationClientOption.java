// Stand-in for the Baidu location SDK (not served by any registry): the settings of a LocationClient.
package com.baidu.location;

public class LocationClientOption {
	boolean openGps;
	String coorType; // kept only: fixes come as Android gives them (WGS84), unconverted
	int scanSpan;    // ms between fixes; 0 means one fix per start()

	public LocationClientOption() {
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpanMillis) {
		this.scanSpan = scanSpanMillis;
	}
}
