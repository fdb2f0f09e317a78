/*
 * Converts bitmaps to and from Base64 text, optionally joined to a data-URI style prefix with a
 * comma.
 */
package de.zenvevan.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayOutputStream

/**
 * Helper class used for encoding/decoding of images encoded in base64 format
 */
object ImageEncodeUtils {
    const val JPG_BASE64_PREFIX = "data:image/jpg;base64"

    fun getBase64EncodedImage(bitmap: Bitmap): String {
        val stream = ByteArrayOutputStream()
        // Quality 100 keeps the most JPEG detail at the cost of the largest output.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        val byteArray = stream.toByteArray()

        // The DEFAULT flag wraps the text with line breaks, which decoding with DEFAULT accepts.
        return Base64.encodeToString(byteArray, Base64.DEFAULT)
    }

    fun getBase64DecodedImage(imageString: String): Bitmap {
        val decodedString = Base64.decode(imageString, Base64.DEFAULT)

        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
    }

    fun getBase64EncodedImageWithPrefix(bitmap: Bitmap, prefix: String): String {
        return "$prefix,${getBase64EncodedImage(bitmap)}"
    }

    fun getBase64DecodedImageWithPrefix(imageString: String, prefix: String): Bitmap {
        // removePrefix strips the prefix only when the string starts with it; otherwise the whole
        // string is decoded.
        return getBase64DecodedImage(imageString.removePrefix(prefix))
    }
}
