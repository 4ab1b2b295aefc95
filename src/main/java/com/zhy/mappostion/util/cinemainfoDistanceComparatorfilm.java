/*
 * Sorts showCinemaList entries by ascending distance, converting each distance text into metres
 * first. Entries whose distance is null or empty count as 0 and come first.
 */
package com.zhy.mappostion.util;

import java.util.Comparator;

public class cinemainfoDistanceComparatorfilm implements Comparator<showCinemaList> {

	// 按距离排序
	
	@Override
	public int compare(showCinemaList c1, showCinemaList c2) {
		Double c1Distance = 0d;				
		Double c2Distance = 0d;
		if(c1.getDistance() != null && c1.getDistance() != ""){
			c1Distance = distanceChangeDouble(c1.getDistance());
		}
		if(c2.getDistance() != null && c2.getDistance() != ""){
			c2Distance = distanceChangeDouble(c2.getDistance());			
		}
		// The value equals compareTo's own result, so nearer entries come first.
		return c1Distance.compareTo(c2Distance) != 0 ? c1Distance.compareTo(c2Distance) : 0;
	}
	
	/**
	 * "km" is tested before "m" because "km" contains "m". Kilometres are converted to metres, so
	 * "1.5km" gives 1500.
	 */
	private Double distanceChangeDouble(String distance){
		Double disDouble = 0d;
		// The unit must follow at least one character; with no known unit the value stays 0, and
		// an unparseable number throws from compare.
		if(distance.indexOf("km") > 0){
			disDouble = Double.parseDouble((distance.split("km")[0])) * 1000;
		}else if(distance.indexOf("m") > 0){
			disDouble = Double.parseDouble((distance.split("m")[0]));
		}
		
		// Checked after the Latin units and overriding them when present; "2千米" gives 2000.
		if(distance.indexOf("千米") > 0){
			disDouble = Double.parseDouble((distance.split("千米")[0])) * 1000;
		}else if(distance.indexOf("米") > 0){
			disDouble = Double.parseDouble((distance.split("米")[0]));
		}
		
		return disDouble;
	}
}
