/*
 * A serializable pinboard profile with a name, an image URL, an email and a registration flag that
 * defaults to false.
 */
package de.zenvevan.data.user

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The image URL maps to the JSON key image.
 */
data class PinboardProfile(var name: String? = null,
                            @SerializedName(value = "image")
                           var imageUrl: String? = null,
                           var email: String? = null,
                           var isRegistered: Boolean = false) : Serializable
