/*
 * Orders CinemaInfo entries by voType ascending, then by parsed PARKING descending, so PARKING
 * "12" precedes "5". A null or non-numeric PARKING makes Double.parseDouble throw.
 */
package com.zhy.mappostion.util;

import java.util.Comparator;

public class cinemainfoParkingComparator implements Comparator<CinemaInfo>{

	@Override
	public int compare(CinemaInfo c1, CinemaInfo c2) {
		Integer VoType1 = c1.voType;
		Integer VoType2 = c2.voType;
		Double c1PARKING = Double.parseDouble(c1.getPARKING());
		Double c2PARKING = Double.parseDouble(c2.getPARKING());
		return VoType1.compareTo(VoType2) != 0 ? VoType1.compareTo(VoType2) : (c1PARKING > c2PARKING ? -1 : c1PARKING < c2PARKING ? 1 : 0); 
	}

}
