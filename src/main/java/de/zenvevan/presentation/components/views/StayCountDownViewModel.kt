package de.zenvevan.presentation.components.views

/**
 * An upcoming stay as the count-down tile shows it; hotelId is the hotel to check in at.
 */
class StayCountDownViewModel(var hotelName: String, var hotelId: Int, var daysLeftText: String)
