package de.zenvevan.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * attachToRoot false: the parent supplies layout params, and the caller adds the view.
 */
fun ViewGroup.inflate(layoutRes: Int): View = LayoutInflater.from(context).inflate(layoutRes, this, false)
