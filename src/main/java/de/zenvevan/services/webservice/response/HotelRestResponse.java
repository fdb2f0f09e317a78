/*
 * Answer holder for the hotel calls: Gson fills hotel or hotelsGroups, and the one-argument
 * constructor lets code wrap a hotel it already has in the same type.
 */
package de.zenvevan.services.webservice.response;

import java.util.ArrayList;

import de.zenvevan.data.hotel.Hotel;
import de.zenvevan.data.hotel.HotelsGroup;

/**
 * JSON: "hotel" (check-in, checked hotel) or "hotelsGroups" (participating hotels by brand).
 */
public class HotelRestResponse extends BaseRestResponse {

    private Hotel hotel;
    /**
     * Starts as an empty list, so getHotelsGroups is not null when the JSON has no hotelsGroups
     * key.
     */
    private ArrayList<HotelsGroup> hotelsGroups = new ArrayList<>();

    public HotelRestResponse() {
    }

    public HotelRestResponse(Hotel hotel) {
        this.hotel = hotel;
    }

    public Hotel getHotel() {
        return hotel;
    }

    public void setHotel(Hotel hotel) {
        this.hotel = hotel;
    }

    public ArrayList<HotelsGroup> getHotelsGroups() {
        return hotelsGroups;
    }

    public void setHotelsGroups(ArrayList<HotelsGroup> hotelsGroups) {
        this.hotelsGroups = hotelsGroups;
    }
}
