package de.zenvevan.data.user

class UserHotelStay(
    var name: String = "",
    var slug: String = "",
    var hotelId: Int = 0
)
